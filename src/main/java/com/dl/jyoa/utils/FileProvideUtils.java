package com.dl.jyoa.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * FileProvider 相关工具类
 */
public class FileProvideUtils {
    /** 与清单中 FileProvider 的 authorities 一致 */
    public static final String AUTHORITY = "com.dl.jyoa.fileprovider";

    /** 文件的 content:// Uri，文件须在 file_paths.xml 声明的目录下 */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, AUTHORITY, file);
    }

    /** 授予接收方读取 Uri 的权限，writable 时同时授予写入权限 */
    public static void setIntentUriPermission(Intent intent, boolean writable) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (writable) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }
}
