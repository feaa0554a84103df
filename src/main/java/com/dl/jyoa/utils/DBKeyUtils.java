/*
 * Builds the database key as 16 stored random characters followed by 16 characters taken from the
 * MD5 of a KeyStore signature. The result is cached in syskey_db once per process, and later calls
 * return the cache.
 */
package com.dl.jyoa.utils;

import com.dl.jyoa.MyApplication;
import com.dl.jyoa.network.ParamsUtils;

import java.security.SecureRandom;
import java.util.Random;

public class DBKeyUtils {
    private static String syskey_db = null;
    private final static String SYSKEY_ALIAS = "app_db_key_alias";
    private final static String SYSKEY_PWD = "DB_KEY_PASSWORD_PLACEHOLDER";

    //生成随机字符串
    private static String RandomString(int c) {
        // Picks c characters uniformly from the 62 letters and digits, using SecureRandom.
        Random r = new SecureRandom();
        StringBuffer buffer = new StringBuffer();
        String s = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        for (int i = 0; i < c; i++) {
            int index = r.nextInt(s.length());
            buffer.append(s.charAt(index));
        }
        return buffer.toString();
    }

    public static String getDataBaseKey() {
        if (!Preconditions.isEmpty(syskey_db)) return syskey_db;
        try {
            //确保密钥库中存在密钥
            if (!KeyStoreUtil.isHaveKeyStore(SYSKEY_ALIAS)) {
                KeyStoreUtil.creatKeys(MyApplication.getApplication(), SYSKEY_ALIAS);
            }
            String syskey_db1 = KeyStoreUtil.sign(SYSKEY_PWD, SYSKEY_ALIAS);
            // The random half is stored under "aaa", so the same prefix is reused on later
            // launches.
            String syskey_db2 = MUtils.getString("aaa");  //生成或获取16位随机字符串
            if (Preconditions.isEmpty(syskey_db2)) {
                syskey_db2 = RandomString(16);
                MUtils.put("aaa", syskey_db2);
            }
            // substring(16) keeps everything after the first 16 characters of the MD5 string.
            String syskey_db3 = ParamsUtils.getMD5Str(syskey_db1).substring(16);  //取签名生成md5，再截取后16位
            syskey_db = syskey_db2 + syskey_db3;
            return syskey_db;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any exception nothing is cached, so the next call retries, and this call returns the
        // fixed fallback string.
        return "DB_KEY_PASSWORD_PLACEHOLDER";
    }
}
