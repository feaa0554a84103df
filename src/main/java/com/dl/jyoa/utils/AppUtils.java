package com.dl.jyoa.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * 应用工具类
 */
public class AppUtils {
    /** 压缩后图片长边的上限(px) */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * 在 io 线程把图片压缩成 JPEG 副本（缓存目录 compress/ 下），按原顺序发出副本的 FileProvider Uri 数组
     */
    public static Observable<Uri[]> compressPicture(Context context, Uri[] uris) {
        Context app = context.getApplicationContext();
        return Observable.fromCallable(() -> {
            String dir = new File(app.getCacheDir(), "compress").getPath();
            Uri[] result = new Uri[uris.length];
            for (int i = 0; i < uris.length; i++) {
                File out = FileUtils.makeFilePath(dir, "compress_" + System.currentTimeMillis() + "_" + i + ".jpg");
                Bitmap bitmap = decodeSampled(app.getContentResolver(), uris[i]);
                try (OutputStream os = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
                } finally {
                    bitmap.recycle();
                }
                result[i] = FileProvideUtils.getUriForFile(app, out);
            }
            return result;
        }).subscribeOn(Schedulers.io());
    }

    /** 先读尺寸，再按2的幂采样解码，使长边不超过 MAX_SIDE */
    private static Bitmap decodeSampled(ContentResolver resolver, Uri uri) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        try (InputStream in = resolver.openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                throw new IllegalArgumentException("not an image: " + uri);
            }
            return bitmap;
        }
    }
}
