package com.dl.jyoa.ui.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dl.jyoa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/** Weex page, opened by the page's bridge call jumpApp with jumpType "weex". */
@RunWith(RobolectricTestRunner.class)
public class WeexActivityTest {

    @Test
    public void bridgeOpensWeexPageThatShowsRenderedViewAndPassesLifecycle() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.start(caller, "http://127.0.0.1:18080/index.html", "d1", "应用");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        WebCommon bridge = (WebCommon) shadowOf(web.<android.webkit.WebView>findViewById(R.id.webView)).getJavascriptInterface("android");
        bridge.jumpApp("{\"jumpType\":\"weex\",\"params\":{\"url\":\"http://127.0.0.1:18080/page.js\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(web).getNextStartedActivity();
        assertEquals(WeexActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<WeexActivity> controller = Robolectric.buildActivity(WeexActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        assertEquals("http://127.0.0.1:18080/page.js", ((TextView) content.getChildAt(0)).getText().toString());

        assertEquals("resumed", state(controller.get()));
        controller.pause();
        assertEquals("paused", state(controller.get()));
        controller.stop();
        assertEquals("stopped", state(controller.get()));
        controller.destroy();
        assertEquals("destroyed", state(controller.get()));
    }

    /** The lifecycle state the Weex instance was last told. */
    private static String state(WeexActivity activity) throws Exception {
        Field f = activity.mWXSDKInstance.getClass().getDeclaredField("mState");
        f.setAccessible(true);
        return (String) f.get(activity.mWXSDKInstance);
    }
}
