// Stands in for the EMM SDK's backend (the EMM app, its server and its tunnel are not rebuilt).
// Here: takes a photo/video with the system camera (MediaStore capture into a temp file) or picks
// one with the gallery picker, and hands the result to the PhotoCallBack.
package com.seldarex.emm.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.seldarex.emm.camera.callback.PhotoCallBack;
import com.seldarex.emm.camera.model.PhotoResultBean;
import com.seldarex.emm.third.EMMSDKUtil;
import com.seldarex.emm.util.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Photo capture and pick. getPhoto starts the camera or picker with fromType as request code; the
 * activity hands a RESULT_OK result to getEmmPhotoOrVideo, which answers the callback.
 */
public class EMMCameraUtil {

    private static PhotoCallBack sCallBack;
    private static int sPhotoType;
    private static File sTempFile;
    private static Uri sTempUri;

    /**
     * @param fromType  EMMSDKUtil.FROM_CAMERA or FROM_ALBUM (also the request code)
     * @param photoType EMMSDKUtil.IS_PHOTO or IS_VIDEO
     * @param authority FileProvider authority for the capture file; empty: a file:// Uri
     */
    public static void getPhoto(Activity activity, int fromType, int photoType, String authority, PhotoCallBack photoCallBack) {
        sCallBack = photoCallBack;
        sPhotoType = photoType;
        boolean video = photoType == EMMSDKUtil.IS_VIDEO;
        Intent intent;
        if (fromType == EMMSDKUtil.FROM_CAMERA) {
            File dir = getTempDir(activity);
            dir.mkdirs();
            sTempFile = new File(dir, System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
            sTempUri = TextUtils.isEmpty(authority) ? Uri.fromFile(sTempFile)
                    : FileProvider.getUriForFile(activity, authority, sTempFile);
            intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, sTempUri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_PICK).setType(video ? "video/*" : "image/*");
        }
        activity.startActivityForResult(intent, fromType);
    }

    /**
     * Answers getPhoto's callback: the capture file for the camera, uri (the picker's result data)
     * for the album.
     */
    public static void getEmmPhotoOrVideo(Activity activity, int fromType, Uri uri) {
        List<PhotoResultBean> list = new ArrayList<>();
        if (fromType == EMMSDKUtil.FROM_CAMERA) {
            list.add(new PhotoResultBean(sTempFile.getPath(), sTempUri, sPhotoType));
        } else {
            list.add(new PhotoResultBean(null, uri, sPhotoType));
        }
        sCallBack.callBackListen(list);
    }

    /** Deletes the capture files. */
    public static void deleteTempPhoto(Context context) {
        File[] files = getTempDir(context).listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private static File getTempDir(Context context) {
        return new File(StorageUtil.getCacheDirectory(context), "emm_photo");
    }
}
