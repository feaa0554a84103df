// Stands in for OkServer's DownloadTask (com.lzy.okserver.download): downloads on a background
// thread through OkHttp 3 into the folder and reports start, progress, finish or error to the
// listeners on the main thread. No task list is kept, so save() records nothing.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Object tag;
    private final String folder;
    private final String fileName;
    private final Request request;
    private final List<DownloadListener> listeners = new ArrayList<>();
    private final Progress progress = new Progress();

    public DownloadTask(Object tag, String folder, String fileName, Request request) {
        this.tag = tag;
        this.folder = folder;
        this.fileName = fileName;
        this.request = request;
    }

    public DownloadTask save() {
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        listeners.add(listener);
        return this;
    }

    public void start() {
        new Thread(this::download, "OkDownload-" + tag).start();
    }

    private void download() {
        post(l -> l.onStart(progress));
        File file = null;
        try (Response response = request.execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + request.getUrl());
            }
            List<String> segments = HttpUrl.get(request.getUrl()).pathSegments();
            file = new File(folder, fileName != null ? fileName : segments.get(segments.size() - 1));
            file.getParentFile().mkdirs();
            ResponseBody body = response.body();
            long total = body.contentLength();
            long done = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    done += n;
                    progress.fraction = (float) done / total;
                    post(l -> l.onProgress(progress));
                }
            }
            File result = file;
            post(l -> l.onFinish(result, progress));
        } catch (IOException | RuntimeException e) {
            // A partial file is removed so it is never taken for a finished one.
            if (file != null) file.delete();
            progress.exception = e;
            post(l -> l.onError(progress));
        }
    }

    private void post(Consumer<DownloadListener> call) {
        MAIN.post(() -> {
            for (DownloadListener l : listeners) call.accept(l);
        });
    }
}
