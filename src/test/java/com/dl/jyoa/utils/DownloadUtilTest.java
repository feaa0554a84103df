package com.dl.jyoa.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dl.jyoa.TestUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** DownloadUtil.downloadFileAndOpen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DownloadUtilTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private HttpServer server;
    private File file;
    private String error;

    @Before
    public void setUp() throws Exception {
        Files.write(new File(data.getRoot(), "report.doc").toPath(), new byte[]{1, 2, 3, 4, 5});
        server = TestUtil.startServer(data.getRoot());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void fileLandsInDownloadFolderOrErrorIsReported() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        download(activity, "http://127.0.0.1:18080/report.doc");
        assertNull(error);
        assertEquals(new File(activity.getFilesDir(), "download/report.doc"), file);
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5}, Files.readAllBytes(file.toPath()));

        file = null;
        download(activity, "http://127.0.0.1:18080/gone.doc");
        assertNull(file);
        assertTrue(error, error.contains("404"));
        assertFalse(new File(activity.getFilesDir(), "download/gone.doc").exists());
    }

    private void download(Activity activity, String url) {
        error = null;
        DownloadUtil.downloadFileAndOpen(activity, url, new DownloadUtil.DownloadCallBack() {
            @Override
            public void onSuc(File f) {
                file = f;
            }

            @Override
            public void onErr(String message) {
                error = message;
            }
        });
        TestUtil.idleUntil(() -> file != null || error != null);
    }
}
