package com.dl.jyoa.network;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dl.jyoa.BuildConfig;
import com.dl.jyoa.MyApplication;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 请求参数相关工具类
 */
public class ParamsUtils {

    /** 应用版本名（versionName），取不到包信息时用 BuildConfig 的 */
    public static String getAppVersion() {
        Context context = MyApplication.getApplication();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return BuildConfig.VERSION_NAME;
        }
    }

    /** str（UTF-8）的 MD5，32位小写十六进制 */
    public static String getMD5Str(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(32);
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
