package com.dl.jyoa.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;

/**
 * 拍照相关工具类
 */
public class TakePhotoUtils {

    /**
     * 获得uri的bitmap
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri, BitmapFactory.Options options) {
        // Declared outside the try so the finally block can close the descriptor on every return
        // path, including after a decode or an IOException.
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            if (uri != null) {
                parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
                if (parcelFileDescriptor != null) {
                    FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                    // The options are passed straight through, so callers control sampling and
                    // bounds-only decoding; BitmapFactory returns null when the stream cannot be
                    // decoded, and that null is returned as is.
                    return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (IOException e) {
            // An unreadable or missing Uri makes openFileDescriptor throw FileNotFoundException,
            // an IOException subclass, so the caller gets null instead of an exception.
            return null;
        } finally {
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Defaults to the FileProvideUtils Uri, the form that takePhoto hands to the camera app.
     */
    public static Uri getPicUri(Activity activity, String path, String filename) {
        return getPicUri(activity, path, filename, false);
    }

    /**
     * 刷新相册
     */
    public static void refreshAlbum(Activity activity, String path, String filename) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = getPicUri(activity, path, filename, true);
        scanIntent.setData(contentUri);
        activity.sendBroadcast(scanIntent);
    }

    /**
     * 选择图片
     */
    public static void selectPic(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 裁剪图片方法实现
     */

    public static void startImageZoom(Activity activity, Uri inUri, int requestCode, Uri outUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(inUri, "image/*");
        intent.putExtra("crop", true);
        intent.putExtra("return-data", false);// 不返回Bitmap，结果写入output指定的Uri
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("output", outUri);
        FileProvideUtils.setIntentUriPermission(intent, true);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * 拍照
     */
    public static void takePhoto(Activity activity, String parent, String filename, int code) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full-size image to this Uri; getPicUri creates
        // the target file first if it does not exist.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getPicUri(activity, parent, filename));
        FileProvideUtils.setIntentUriPermission(intent, true);
        // If no app handles the capture Intent, startActivityForResult throws; the exception is
        // only printed, so the caller's onActivityResult is never invoked for this code.
        try {
            activity.startActivityForResult(intent, code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Uri getPicUri(Activity activity, String path, String filename, boolean fromFile) {
        File file = new File(path, filename);
        // An existing file is reused as is; only a missing one is replaced by the File that
        // FileUtils.makeFilePath returns.
        if (!file.exists()) {
            file = FileUtils.makeFilePath(path, filename);
        }
        Uri fileUri;
        if (fromFile) {
            fileUri = Uri.fromFile(file);
        } else {
            fileUri = FileProvideUtils.getUriForFile(activity, file);
        }
        return fileUri;
    }

    public static Uri getPicUri(Activity activity, File file) {
        return getPicUri(activity, file, false);
    }

    /**
     * Same Uri choice as the path-based overload, but the File is used as given and nothing is
     * created on disk.
     */
    public static Uri getPicUri(Activity activity, File file, boolean fromFile) {
        Uri fileUri;
        if (fromFile) {
            fileUri = Uri.fromFile(file);
        } else {
            fileUri = FileProvideUtils.getUriForFile(activity, file);
        }
        return fileUri;
    }
}
