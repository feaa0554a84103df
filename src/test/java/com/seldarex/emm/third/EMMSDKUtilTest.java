package com.seldarex.emm.third;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dl.jyoa.MyApplication;
import com.dl.jyoa.utils.EMMSdkUtil;
import com.seldarex.emm.sandbox.container.DataContainer;
import com.seldarex.emm.sandbox.container.FileContainer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The EMM facade as the app uses it, on the EMM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EMMSDKUtilTest {
    private MyApplication app;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // The SDK's state is static and outlives the app of an earlier test: back to "not initialised".
        setStatic(com.seldarex.emm.thirdparty.EMMToolsUtil.class, "sReady", false);
        setStatic(com.seldarex.emm.thirdparty.EMMToolsUtil.class, "sContext", null);
        app = (MyApplication) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("emm_sdk_store", Context.MODE_PRIVATE).edit()
                .putString("username", "zhang").putString("ssoToken", "tok-1").commit();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void tunnelStartsAfterInitAndUserComesFromEmm() {
        EMMSdkUtil.getInstance().initNet(activity);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("启动代理失败"));
        assertFalse(EMMSdkUtil.isProxyStartStatus());

        app.initEMMSdk();
        EMMSdkUtil.getInstance().initNet(activity);
        assertEquals("启动代理成功", ShadowToast.getTextOfLatestToast());
        assertTrue(EMMSdkUtil.isProxyStartStatus());
        assertEquals("zhang", EMMSDKUtil.getUsername());
        assertEquals("tok-1", EMMSDKUtil.getSSOToken());
    }

    @Test
    public void filesAndUrlsOpenInViewer() throws Exception {
        app.initEMMSdk();
        assertEquals(0, EMMSDKUtil.openOnlineFile(activity, "http://127.0.0.1:18080/protocol.pdf"));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:18080/protocol.pdf", view.getDataString());

        File file = new File(activity.getFilesDir(), "a.pdf");
        Files.write(file.toPath(), new byte[]{1});
        assertEquals(0, EMMSDKUtil.openFile(activity, file.getPath(), "icon"));
        view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.fromFile(file), view.getData());
        assertEquals("application/pdf", view.getType());

        assertTrue(EMMSDKUtil.openFile(activity, new File(activity.getFilesDir(), "none.pdf").getPath()) < 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void containersStoreReadListAndDelete() {
        FileContainer files = EMMSDKUtil.getFileContainer(app);
        assertTrue(files.putFile(new ByteArrayInputStream("内容".getBytes(StandardCharsets.UTF_8)), "docs/a.txt"));
        assertEquals(new File(app.getFilesDir(), "emm/zhang/file/docs/a.txt"), files.getFile("docs/a.txt"));
        assertEquals("内容", EMMSDKUtil.getFileContainer(app).getStr("docs/a.txt"));
        assertEquals("a.txt", files.containsFiles("docs")[0].getName());
        assertTrue(files.deleteFile("docs/a.txt"));
        assertFalse(files.isExistFile("docs/a.txt"));

        DataContainer data = EMMSDKUtil.getDataContainer(app, "biz");
        assertTrue(data.put("name", "李") && data.put("n", 7) && data.put("flags", new Boolean[]{true, false}));
        DataContainer again = EMMSDKUtil.getDataContainer(app, "biz", true);
        assertEquals("李", again.getString("name"));
        assertEquals(Integer.valueOf(7), again.getInt("n"));
        assertArrayEquals(new Boolean[]{true, false}, again.getBooleanArr("flags"));
        assertTrue(again.delete("name"));
        assertNull(data.getString("name"));
        assertTrue(data.clear());
        assertNull(again.getInt("n"));
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
