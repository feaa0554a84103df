package com.dl.jyoa.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import com.dl.jyoa.R;
import com.dl.jyoa.common.helper.UserSettingHelper;
import com.dl.jyoa.customviews.CommonToolbar;
import com.dl.jyoa.ui.login.LoginActivity;
import com.dl.jyoa.ui.login.gesture.LoginGesFragment;
import com.dl.jyoa.ui.prepare.welcome.WelcomeActivity;
import com.dl.jyoa.ui.setting.SettingActivity;
import com.dl.jyoa.utils.MUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/** The page's bridge object "android", taken from a started WebActivity's web view. */
@RunWith(RobolectricTestRunner.class)
public class WebCommonTest {
    private WebActivity activity;
    private WebView webView;
    private WebCommon bridge;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The account store is a singleton: reload it from this test's fresh database, as its constructor does.
        UserSettingHelper.getInstance().init(MUtils.getString("current_account"));
        // The intent WebActivity.start builds (it is called from an activity).
        Intent intent = new Intent(app, WebActivity.class).putExtra("url", "http://127.0.0.1:18080/page.html")
                .putExtra("deployId", "dep-7").putExtra("appName", "办公");
        activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        idle();
        webView = activity.setWebView();
        bridge = (WebCommon) shadowOf(webView).getJavascriptInterface("android");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Map<?, ?> json(String s) {
        return new Gson().fromJson(s, Map.class);
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void systemInfoAndDeviceDescribeAppAndDevice() {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        MUtils.put("Umeng_Token", "tok");
        Map<?, ?> info = json(bridge.getSystemInfo());
        assertEquals("dep-7", info.get("deployId"));
        assertEquals("办公", info.get("appName"));
        assertEquals("1.1.2", info.get("appVersion"));
        assertEquals("android " + Build.VERSION.RELEASE, info.get("sysVersion"));

        Map<?, ?> device = json(bridge.getDevice());
        assertEquals("1.1.2", device.get("appversion"));
        assertEquals(Build.MODEL, device.get("mobiletype"));
        assertEquals(Build.VERSION.RELEASE, device.get("osversion"));
        assertEquals("0", device.get("policyStatus"));
        assertEquals("a1b2", device.get("deviceid"));
        assertEquals("tok", device.get("umtoken"));
    }

    @Test
    public void showPolicyVcAnswersThePageAndDeviceReportsAgreement() {
        bridge.showPolicyVC();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tvCancel).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("javascript:JSInterface.showPolicyVCCallBack({\"policyStatus\":\"0\"})", shadowOf(webView).getLastLoadedUrl());
        assertEquals("0", json(bridge.getDevice()).get("policyStatus"));

        bridge.showPolicyVC();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        idle();
        assertEquals("javascript:JSInterface.showPolicyVCCallBack({\"policyStatus\":\"1\"})", shadowOf(webView).getLastLoadedUrl());
        assertEquals("1", json(bridge.getDevice()).get("policyStatus"));
    }

    @Test
    public void dataIsStoredPerBusinessUntilDeleted() {
        assertEquals("0000", bridge.saveData("{\"business\":\"mail\",\"key\":\"draft\",\"data\":\"{\\\"a\\\":1}\"}"));
        assertEquals("0000", bridge.saveData("{\"business\":\"flow\",\"key\":\"draft\",\"data\":\"f\"}"));
        assertEquals("0000", bridge.saveData("{\"key\":\"draft\",\"data\":\"app\"}"));
        assertEquals("{\"a\":1}", bridge.getData("{\"business\":\"mail\",\"key\":\"draft\"}"));
        assertEquals("f", bridge.getData("{\"business\":\"flow\",\"key\":\"draft\"}"));
        assertEquals("app", bridge.getData("{\"business\":\"\",\"key\":\"draft\"}"));
        assertEquals("{}", bridge.getData("{\"business\":\"mail\",\"key\":\"other\"}"));

        bridge.deleteData("{\"business\":\"mail\",\"key\":\"draft\"}");
        assertEquals("{}", bridge.getData("{\"business\":\"mail\",\"key\":\"draft\"}"));
        assertEquals("f", bridge.getData("{\"business\":\"flow\",\"key\":\"draft\"}"));
        assertEquals("app", bridge.getData("{\"key\":\"draft\"}"));
    }

    @Test
    public void emptyUndefinedOrNonObjectJsonIsRefused() {
        assertEquals("1111", bridge.saveData(""));
        assertEquals("Json is null or undefined", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        assertEquals("{}", bridge.getData("undefined"));
        assertEquals("Json is null or undefined", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        bridge.jumpApp(null);
        idle();
        assertEquals("Json is null or undefined", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        bridge.deleteUser("null");
        bridge.loginSet("null");
        idle();
        assertNull(nextStarted());
    }

    @Test
    public void loginSetRemembersAccountsAndDeleteUserForgetsOne() {
        assertEquals("[]", json(bridge.getAllUser()).get("array").toString());
        bridge.loginSet("{\"loginno\":\"u1\",\"type\":\"0\"}");
        idle();
        assertEquals("u1", MUtils.getString("current_account"));
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        assertNotNull(loginActivity.getSupportFragmentManager().findFragmentByTag(LoginGesFragment.class.getName()));

        bridge.loginSet("{\"loginno\":\"u2\"}");
        idle();
        assertEquals("u2", MUtils.getString("current_account"));
        assertNotNull(nextStarted());
        assertEquals(new HashSet<>(Arrays.asList("u1", "u2")),
                new HashSet<>((List<?>) json(bridge.getAllUser()).get("array")));

        bridge.deleteUser("{\"loginno\":\"u1\"}");
        assertEquals("[u2]", json(bridge.getAllUser()).get("array").toString());
        UserSettingHelper.getInstance().init("u2");
        assertEquals("[u2]", json(bridge.getAllUser()).get("array").toString());
    }

    @Test
    public void jumpAppOpensTheScreenOfItsJumpType() {
        bridge.jumpApp("{\"jumpType\":\"web\",\"params\":{\"url\":\"http://x/a.html\",\"deployId\":\"d2\",\"appName\":\"A\"}}");
        idle();
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://x/a.html", web.getStringExtra("url"));
        assertEquals("d2", web.getStringExtra("deployId"));
        assertEquals("A", web.getStringExtra("appName"));

        bridge.jumpApp("{\"jumpType\":\"weex\",\"params\":{\"url\":\"http://x/w.js\"}}");
        idle();
        Intent weex = nextStarted();
        assertEquals(WeexActivity.class.getName(), weex.getComponent().getClassName());
        assertEquals("http://x/w.js", weex.getStringExtra("url"));

        bridge.jumpApp("{\"jumpType\":\"guide\"}");
        idle();
        assertEquals(WelcomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        bridge.jumpApp("{\"jumpType\":\"setting\"}");
        idle();
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());

        bridge.jumpApp("{\"params\":{\"url\":\"http://x/a.html\"}}");
        idle();
        assertEquals("jumpType must not be null", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void setTitleShowsOrHidesTheToolbarTitle() {
        CommonToolbar toolbar = activity.findViewById(R.id.title);
        assertEquals("办公", toolbar.getTitle());
        bridge.setTitle("{\"title\":\"审批\",\"hidden\":\"0\"}");
        idle();
        assertEquals("审批", toolbar.getTitle());
        assertEquals(View.VISIBLE, toolbar.getBinding().rlContent.getVisibility());

        bridge.setTitle("{\"title\":\"全屏\",\"hidden\":\"1\",\"barColor\":\"0\"}");
        idle();
        assertEquals(View.GONE, toolbar.getBinding().rlContent.getVisibility());
    }

    @Test
    public void popGoesBackInThePageThenClosesTheScreen() {
        shadowOf(webView).setCanGoBack(true);
        bridge.pop();
        idle();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        shadowOf(webView).setCanGoBack(false);
        bridge.pop();
        idle();
        assertTrue(activity.isFinishing());
    }
}
