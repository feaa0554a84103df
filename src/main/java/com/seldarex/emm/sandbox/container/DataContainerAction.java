/*
 * Declares the same key-value operations as DataContainer, grouped by value type, but without
 * isEncrypt or setEncrypt; neither interface extends the other. Every put returns a boolean, and
 * every getter returns a boxed type or a boxed array. String, Boolean, Double and Integer each get
 * a one-argument getter, an overload whose second argument has the result's type, and an array
 * getter.
 */
package com.seldarex.emm.sandbox.container;

/**
 * mdm 数据容器接口
 */
public interface DataContainerAction {

    /**
     * 判断容器文件在磁盘中是否存在
     *
     * @return
     */
    boolean isExists();

    boolean delete(String key);

    boolean clear();

    // ============================== put string的键值对 =========================== //
    boolean put(String key, String value);

    boolean put(String key, String[] values);

    String getString(String key);

    String getString(String key, String value);

    String[] getStringArr(String key);
    // ============================== put string的键值对 =========================== //

    // ============================== put boolean的键值对 =========================== //
    boolean put(String key, Boolean value);

    boolean put(String key, Boolean[] values);

    Boolean getBoolean(String key);

    Boolean[] getBooleanArr(String key);

    Boolean getBoolean(String key, Boolean value);
    // ============================== put boolean的键值对 =========================== //

    // ============================== put double的键值对 =========================== //
    boolean put(String key, Double value);

    boolean put(String key, Double[] values);

    Double getDouble(String key);

    Double[] getDoubleArr(String key);

    Double getDouble(String key, Double value);
    // ============================== put double的键值对 =========================== //

    // ============================== put Integer的键值对 =========================== //
    boolean put(String key, Integer value);

    boolean put(String key, Integer[] values);

    Integer getInt(String key);

    Integer[] getIntArr(String key);

    Integer getInt(String key, Integer value);
    // ============================== put Integer的键值对 =========================== //

    // ============================== put Long的键值对 =========================== //
    boolean put(String key, Long value);

    /**
     * Long is the only type here with no array put, no array getter and no one-argument getter, so
     * reading a Long always takes a second Long argument.
     */
    Long getLong(String key, Long value);
    // ============================== put Long的键值对 =========================== //

    void close();
}
