package com.seldarex.emm.sandbox.contentprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.seldarex.emm.third.EMMSDKUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The sandbox provider as the EMM app calls it. */
@RunWith(RobolectricTestRunner.class)
public class EMMSandboxContentProviderTest {
    private static final String EMM = "com.seldarex.emm.app";
    private Context app;
    private EMMSandboxContentProvider provider;
    private File userDir;
    private File intercepted;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        EMMSDKUtil.setEMMPackageName(app, EMM);
        userDir = new File(app.getFilesDir(), "emm/zhang/file");
        intercepted = new File(app.getFilesDir(), "shared/c.txt");
        write(new File(userDir, "a.txt"), "A");
        write(new File(userDir, "docs/b.pdf"), "B");
        write(intercepted, "C");
        app.getSharedPreferences("emm_sdk_store", Context.MODE_PRIVATE).edit().putString("username", "zhang")
                .putString("interceptFiles", new JSONArray().put(intercepted.getPath()).toString()).commit();
        provider = Robolectric.setupContentProvider(EMMSandboxContentProvider.class);
        shadowOf(provider).setCallingPackage(EMM);
    }

    @Test
    public void getAppFilesListsUserAndInterceptedFiles() throws Exception {
        JSONArray list = new JSONArray(provider.call("getAppFiles", null, null).getString("getAppFiles"));
        Map<String, Boolean> paths = new HashMap<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            paths.put(o.getString("path"), o.getBoolean("isIntercept"));
        }
        Map<String, Boolean> expected = new HashMap<>();
        expected.put("a.txt", false);
        expected.put("docs/b.pdf", false);
        expected.put(intercepted.getPath(), true);
        assertEquals(expected, paths);

        shadowOf(provider).setCallingPackage("com.other.app");
        assertNull(provider.call("getAppFiles", null, null));
    }

    @Test
    public void openFileReadsContainerAndInterceptedFilesOnly() throws Exception {
        Uri b = Uri.parse("content://com.dl.jyoa.emm.sandbox/docs/b.pdf");
        assertEquals("B", read(provider.openFile(b, "r")));
        try (FileOutputStream os = new FileOutputStream(provider.openFile(b, "rw").getFileDescriptor())) {
            os.write('X');
            fail("opened writable");
        } catch (IOException expected) {
        }
        assertEquals("C", read(provider.openFile(intercept(intercepted.getPath()), "r")));
        // An intercepted path must lie under the user's folder or an intercepted entry.
        write(new File(app.getFilesDir(), "secret.txt"), "S");
        assertNull(provider.openFile(intercept(new File(app.getFilesDir(), "secret.txt").getPath()), "r"));
        assertNull(provider.openFile(intercept(userDir.getPath() + "/../../../secret.txt"), "r"));
        assertNull(provider.openFile(Uri.parse("content://com.dl.jyoa.emm.sandbox/../../../secret.txt"), "r"));

        shadowOf(provider).setCallingPackage("com.other.app");
        assertNull(provider.openFile(b, "r"));
    }

    @Test
    public void deleteAppFilesDeletesOnlyAppFiles() throws Exception {
        File outside = new File(app.getFilesDir(), "keep.txt");
        write(outside, "K");
        assertTrue(delete(new File(userDir, "a.txt").getPath()));
        assertFalse(new File(userDir, "a.txt").exists());
        assertTrue(delete("docs/b.pdf"));
        assertFalse(new File(userDir, "docs/b.pdf").exists());
        assertFalse(delete(outside.getPath()));
        assertFalse(delete("../../../keep.txt"));
        assertTrue(outside.exists());

        shadowOf(provider).setCallingPackage("com.other.app");
        assertNull(provider.call("deleteAppFiles", null, extras(intercepted.getPath())));
        assertTrue(intercepted.exists());
    }

    private boolean delete(String path) {
        return provider.call("deleteAppFiles", null, extras(path)).getBoolean("deleteAppFiles");
    }

    private static Bundle extras(String... paths) {
        Bundle b = new Bundle();
        b.putStringArrayList("deleteAppFiles", new ArrayList<>(Arrays.asList(paths)));
        return b;
    }

    private static Uri intercept(String path) {
        return new Uri.Builder().scheme("content").authority("com.dl.jyoa.emm.sandbox").path(path)
                .appendQueryParameter("isIntercept", "true").build();
    }

    private static String read(ParcelFileDescriptor pfd) throws Exception {
        try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(pfd)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(file)) {
            os.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
