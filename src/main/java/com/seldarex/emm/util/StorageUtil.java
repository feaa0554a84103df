package com.seldarex.emm.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtil {
    //判断存储卡是否挂载
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static File getCacheDirectory(Context context) {
        File appCacheDir = null;
        if (isExternalStorageMounted()) {
            appCacheDir = context.getExternalCacheDir();
        } else {
            appCacheDir = context.getCacheDir();
        }
        if (appCacheDir == null) {
            appCacheDir = context.getFilesDir();
        }
        if (!appCacheDir.exists()) {
            appCacheDir.mkdirs();
        }
        return appCacheDir;
    } 
}
