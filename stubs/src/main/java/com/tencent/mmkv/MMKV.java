// Stand-in for MMKV (com.tencent.mmkv), the key-value store MUtils keeps its settings in. The
// served AAR needs its JNI library, which cannot load on the JVM, so here each store is an
// Android SharedPreferences file (the default store and one per ID), every write committed at once.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.Set;

public class MMKV {
    private static Context sContext;
    private final SharedPreferences mPrefs;

    private MMKV(String id) {
        mPrefs = sContext.getSharedPreferences(id, Context.MODE_PRIVATE);
    }

    /**
     * Must run before any store is opened.
     *
     * @return the folder the stores are kept in
     */
    public static String initialize(Context context) {
        sContext = context.getApplicationContext();
        return new File(sContext.getApplicationInfo().dataDir, "shared_prefs").getAbsolutePath();
    }

    public static MMKV defaultMMKV() {
        return new MMKV("mmkv.default");
    }

    /** The store of this ID, separate from the default one and from other IDs. */
    public static MMKV mmkvWithID(String mmapID) {
        return new MMKV(mmapID);
    }

    public boolean encode(String key, String value) {
        return mPrefs.edit().putString(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return mPrefs.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return mPrefs.edit().putLong(key, value).commit();
    }

    public boolean encode(String key, float value) {
        return mPrefs.edit().putFloat(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return mPrefs.edit().putBoolean(key, value).commit();
    }

    public MMKV putStringSet(String key, Set<String> values) {
        mPrefs.edit().putStringSet(key, values).commit();
        return this;
    }

    public String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return mPrefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return mPrefs.getLong(key, defValue);
    }

    public float getFloat(String key, float defValue) {
        return mPrefs.getFloat(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    public Set<String> getStringSet(String key, Set<String> defValues) {
        return mPrefs.getStringSet(key, defValues);
    }

    public void removeValueForKey(String key) {
        mPrefs.edit().remove(key).commit();
    }
}
