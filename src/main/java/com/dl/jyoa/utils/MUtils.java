/*
 * Wraps MMKV key-value storage, and init must run before any other call. After that, put stores
 * primitives natively and other objects as Gson JSON, while the typed getters and getObj read them
 * back with fallback defaults. Most methods use the default instance; the mmkvId overloads address
 * a separately named store whose keys are independent of the default one. putWithAes and
 * getStringWithAes layer encryption over put and getString, so a key written by one must be read
 * by the other.
 */
package com.dl.jyoa.utils;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

import org.litepal.util.cipher.CipherUtil;

public class MUtils {

  public static void init(Context context) {
    // Sets up MMKV's storage directory and returns its root path, which is logged.
    String root = MMKV.initialize(context);
    Log.d("MMKV", root);
  }

  public static boolean put(String key, Object obj) {
    MMKV defaultMMKV = MMKV.defaultMMKV();
    // A null value deletes the key instead of storing anything, so a later getter returns its
    // default.
    if (obj == null) {
      defaultMMKV.removeValueForKey(key);
      return true;
    }
    if (obj instanceof String) {
      return defaultMMKV.encode(key, (String) obj);
    } else if (obj instanceof Integer) {
      return defaultMMKV.encode(key, (int) obj);
    } else if (obj instanceof Long) {
      return defaultMMKV.encode(key, (long) obj);
    } else if (obj instanceof Float) {
      return defaultMMKV.encode(key, (float) obj);
    } else if (obj instanceof Boolean) {
      return defaultMMKV.encode(key, (boolean) obj);
    } else { // 如果不是上面的数据，直接用json存储
      return defaultMMKV.encode(key, new Gson().toJson(obj));
    }
  }

  public static String getString(String key) {
    return getString(key, null);
  }

  public static int getInt(String key, int defaultValue) {
    MMKV defaultMMKV = MMKV.defaultMMKV();
    return defaultMMKV.getInt(key, defaultValue);
  }

  public static Set<String> getStringSet(String key, HashSet<String> defaultValue) {
    return MMKV.defaultMMKV().getStringSet(key, defaultValue);
  }

  public static boolean getBoolean(String key) {
    return getBoolean(key, false);
  }

  public static boolean getBoolean(String key, boolean defaultValue) {
    MMKV defaultMMKV = MMKV.defaultMMKV();
    return defaultMMKV.getBoolean(key, defaultValue);
  }

  public static String getString(String key, String defaultValue) {
    MMKV defaultMMKV = MMKV.defaultMMKV();
    return defaultMMKV.getString(key, defaultValue);
  }

  public static void remove(String... keys) {
    if (Preconditions.isEmpty(keys)) return;
    MMKV defaultMMKV = MMKV.defaultMMKV();
    for (String key : keys) {
      defaultMMKV.removeValueForKey(key);
    }
  }

  public static void delete(String mmkvId, String key) {
    MMKV mmkv = MMKV.mmkvWithID(mmkvId);
    mmkv.removeValueForKey(key);
  }

  /** 读取json并解析，失败时返回默认值 */
  public static <T> T getObj(String key, @NonNull Type classOfT, T defaultValue) {
    MMKV defaultMMKV = MMKV.defaultMMKV();
    String json = defaultMMKV.getString(key, null);
    // A missing key or empty string returns the default. A Gson parse failure is caught and also
    // returns the default, so callers see no parse exception.
    if (Preconditions.isEmpty(json)) return defaultValue;
    try {
      return new Gson().fromJson(json, classOfT);
    }
    catch (Exception e) {
      return defaultValue;
    }
  }

  public static float getFloat(String key, float defaultValue) {
    MMKV defaultMMKV = MMKV.defaultMMKV();
    return defaultMMKV.getFloat(key, defaultValue);
  }

  public static long getLong(String key, long defaultValue){
    MMKV defaultMMKV = MMKV.defaultMMKV();
    return defaultMMKV.getLong(key, defaultValue);
  }

  public static String getString(String mmkvId, String key, String defaultValue) {
    MMKV mmkv = MMKV.mmkvWithID(mmkvId);
    return mmkv.getString(key, defaultValue);
  }

  public static boolean putString(String mmkvId, String key, String value) {
    MMKV mmkv = MMKV.mmkvWithID(mmkvId);
    return mmkv.encode(key, value);
  }

  public static void putStringSet(String key, Set<String> set) {
    MMKV defaultMMKV = MMKV.defaultMMKV();
    defaultMMKV.putStringSet(key, set);
  }

  //带aes加密的
  public static boolean putWithAes(String key, String s) {
    // The value is encrypted before put stores it, so the stored value is ciphertext that
    // getStringWithAes decrypts.
    return put(key, CipherUtil.aesEncrypt(s));
  }

  public static String getStringWithAes(String key) {
    // Reads from the default store with a null default, so a missing key passes null to
    // aesDecrypt.
    String string = getString(key);
    return CipherUtil.aesDecrypt(string);
  }
}
