package com.dl.jyoa.model;

import android.app.Activity;

import com.dl.jyoa.utils.DownloadUtil;

import java.io.File;

/**
 * Fetches the protocol documents.
 */
public class ProtocolModel {
    private static final ProtocolModel INSTANCE = new ProtocolModel();

    public static ProtocolModel getInstance() {
        return INSTANCE;
    }

    /**
     * Downloads the PDF into the app's download folder; the result arrives on the main thread.
     */
    public void downloadPDF(Activity activity, String url, DownLoadPDF callBack) {
        DownloadUtil.downloadFileAndOpen(activity, url, new DownloadUtil.DownloadCallBack() {
            @Override
            public void onSuc(File file) {
                callBack.success(file);
            }

            @Override
            public void onErr(String message) {
                callBack.failed();
            }
        });
    }

    public interface DownLoadPDF {
        void success(File file);

        void failed();
    }
}
