/*
 * Declares a typed key-value store. It has put overloads for String, Boolean, Double, Integer and
 * Long, and for arrays of every one of these but Long, with matching getters. It also has delete,
 * clear, an existence check, close, and an encryption flag read by isEncrypt and set by
 * setEncrypt. EMMSDKUtil hands out instances through its getDataContainer methods.
 */
package com.seldarex.emm.sandbox.container;

/**
 * 数据容器接口
 */
public interface DataContainer {

    boolean isExists();

    boolean delete(String key);

    boolean clear();

    boolean put(String key, String value);

    Boolean getBoolean(String key, Boolean value);

    Boolean[] getBooleanArr(String key);

    Double getDouble(String key);

    Double getDouble(String key, Double value);

    Double[] getDoubleArr(String key);

    String getString(String key);

    String[] getStringArr(String key);

    Integer[] getIntArr(String key);

    Boolean getBoolean(String key);

    boolean put(String key, Boolean value);

    boolean put(String key, Double value);


    boolean put(String key, Integer value);

    Integer getInt(String key);

    boolean put(String key, Long value);

    Integer getInt(String key, Integer value);

    String getString(String key, String value);

    /**
     * Long is the only value type with no one-argument getter and no array form.
     */
    Long getLong(String key, Long value);

    boolean put(String key, Boolean[] values);

    boolean put(String key, Double[] values);


    void close();

    boolean put(String key, Integer[] values);

    boolean put(String key, String[] values);

    boolean isEncrypt();

    void setEncrypt(boolean bool);
}
