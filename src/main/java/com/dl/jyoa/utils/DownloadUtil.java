/*
 * Downloads a URL into the app's private download folder with OkDownload and reports the outcome
 * through DownloadCallBack. The task is keyed by the url, saved to OkDownload's records and
 * started at once. Only errors and completion reach the callback.
 */
package com.dl.jyoa.utils;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;

public class DownloadUtil {

    public static void downloadFileAndOpen(Activity mActivity, String url, DownloadCallBack listener) {
        // Sets the folder for OkDownload as a whole, and this happens again on every call.
        OkDownload.getInstance().setFolder(mActivity.getFilesDir().getAbsolutePath() + "/download/");
        OkDownload.request(url, null, null, OkGo.get(url))
                .save()
                .register(new DownloadListener(url) {
                    @Override
                    public void onStart(Progress progress) {
                    }

                    @Override
                    public void onProgress(Progress progress) {
                        float fraction = progress.fraction;
                        // A fraction outside 0 to 100 is reset to 0; progress is never forwarded
                        // to the callback.
                        if (fraction < 0 || fraction > 100) progress.fraction = 0f;
                    }

                    @Override
                    public void onError(Progress progress) {
                        // The exception's message may be null, and it is passed on as it is.
                        listener.onErr(progress.exception.getMessage());
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        listener.onSuc(file);
                    }

                    @Override
                    public void onRemove(Progress progress) {
                    }
                })
                .start();
    }

    /**
     * onSuc receives the finished file and onErr the error message; both are called from
     * OkDownload's listener.
     */
    public interface DownloadCallBack {
        void onSuc(File file);

        void onErr(String message);
    }

}
