// Stands in for OkServer's OkDownload (com.lzy.okserver): makes download tasks that write into
// the folder set here.
package com.lzy.okserver;

import com.lzy.okgo.request.Request;
import com.lzy.okserver.download.DownloadTask;

public class OkDownload {
    private static final OkDownload INSTANCE = new OkDownload();

    private String folder;

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    /**
     * A null folder means the one set by setFolder; a null file name means the URL's last
     * segment.
     */
    public static DownloadTask request(String tag, String folder, String fileName, Request request) {
        return new DownloadTask(tag, folder != null ? folder : INSTANCE.folder, fileName, request);
    }
}
