package com.dl.jyoa.utils;

import android.util.Log;

/**
 * 日志工具类，统一使用一个TAG
 */
public class L {
    private static final String TAG = "jyoa";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
