// Stands in for the EMM SDK's backend (the EMM app, its server and its tunnel are not rebuilt).
// Here: the DataContainer on the app's SharedPreferences of the given name. The encrypt flag is
// only kept: the SDK's cipher (NativeCipher) needs a native library that cannot load here, so
// values are stored plain. Doubles are kept as text, arrays as JSON array text.
package com.seldarex.emm.sandbox.container;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.util.Arrays;

/**
 * DataContainer in SharedPreferences; every change is committed at once.
 */
public class SandboxDataContainer implements DataContainer {

    private final SharedPreferences mPrefs;
    private final File mFile;
    private boolean mEncrypt;

    public SandboxDataContainer(Context context, String name, boolean needEncrypt) {
        mPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        mFile = new File(context.getApplicationInfo().dataDir, "shared_prefs/" + name + ".xml");
        mEncrypt = needEncrypt;
    }

    /** True when the preferences file is on disk (written by the first change). */
    @Override
    public boolean isExists() {
        return mFile.exists();
    }

    @Override
    public boolean delete(String key) {
        return mPrefs.edit().remove(key).commit();
    }

    @Override
    public boolean clear() {
        return mPrefs.edit().clear().commit();
    }

    @Override
    public boolean put(String key, String value) {
        return mPrefs.edit().putString(key, value).commit();
    }

    @Override
    public boolean put(String key, Boolean value) {
        return value == null ? delete(key) : mPrefs.edit().putBoolean(key, value).commit();
    }

    @Override
    public boolean put(String key, Double value) {
        return put(key, value == null ? null : value.toString());
    }

    @Override
    public boolean put(String key, Integer value) {
        return value == null ? delete(key) : mPrefs.edit().putInt(key, value).commit();
    }

    @Override
    public boolean put(String key, Long value) {
        return value == null ? delete(key) : mPrefs.edit().putLong(key, value).commit();
    }

    @Override
    public boolean put(String key, Boolean[] values) {
        return putArr(key, values);
    }

    @Override
    public boolean put(String key, Double[] values) {
        return putArr(key, values);
    }

    @Override
    public boolean put(String key, Integer[] values) {
        return putArr(key, values);
    }

    @Override
    public boolean put(String key, String[] values) {
        return putArr(key, values);
    }

    @Override
    public String getString(String key) {
        return getString(key, null);
    }

    @Override
    public String getString(String key, String value) {
        Object v = mPrefs.getAll().get(key);
        return v == null ? value : v.toString();
    }

    @Override
    public Boolean getBoolean(String key) {
        return getBoolean(key, null);
    }

    @Override
    public Boolean getBoolean(String key, Boolean value) {
        String v = getString(key);
        return v == null ? value : Boolean.valueOf(v);
    }

    @Override
    public Double getDouble(String key) {
        return getDouble(key, null);
    }

    @Override
    public Double getDouble(String key, Double value) {
        String v = getString(key);
        return v == null ? value : Double.valueOf(v);
    }

    @Override
    public Integer getInt(String key) {
        return getInt(key, null);
    }

    @Override
    public Integer getInt(String key, Integer value) {
        String v = getString(key);
        return v == null ? value : Integer.valueOf(v);
    }

    @Override
    public Long getLong(String key, Long value) {
        String v = getString(key);
        return v == null ? value : Long.valueOf(v);
    }

    @Override
    public Boolean[] getBooleanArr(String key) {
        JSONArray a = getArr(key);
        if (a == null) {
            return null;
        }
        Boolean[] r = new Boolean[a.length()];
        for (int i = 0; i < r.length; i++) {
            r[i] = a.optBoolean(i);
        }
        return r;
    }

    @Override
    public Double[] getDoubleArr(String key) {
        JSONArray a = getArr(key);
        if (a == null) {
            return null;
        }
        Double[] r = new Double[a.length()];
        for (int i = 0; i < r.length; i++) {
            r[i] = a.optDouble(i);
        }
        return r;
    }

    @Override
    public Integer[] getIntArr(String key) {
        JSONArray a = getArr(key);
        if (a == null) {
            return null;
        }
        Integer[] r = new Integer[a.length()];
        for (int i = 0; i < r.length; i++) {
            r[i] = a.optInt(i);
        }
        return r;
    }

    @Override
    public String[] getStringArr(String key) {
        JSONArray a = getArr(key);
        if (a == null) {
            return null;
        }
        String[] r = new String[a.length()];
        for (int i = 0; i < r.length; i++) {
            r[i] = a.optString(i);
        }
        return r;
    }

    /** Nothing to release: SharedPreferences stay cached by the system. */
    @Override
    public void close() {
    }

    @Override
    public boolean isEncrypt() {
        return mEncrypt;
    }

    @Override
    public void setEncrypt(boolean bool) {
        mEncrypt = bool;
    }

    private boolean putArr(String key, Object[] values) {
        return put(key, values == null ? null : new JSONArray(Arrays.asList(values)).toString());
    }

    private JSONArray getArr(String key) {
        String v = getString(key);
        try {
            return v == null ? null : new JSONArray(v);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
