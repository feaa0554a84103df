package com.dl.jyoa.ui.prepare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.viewpager.widget.ViewPager;

import com.dl.jyoa.R;
import com.dl.jyoa.TestUtil;
import com.dl.jyoa.common.helper.LoadH5Helper;
import com.dl.jyoa.ui.main.MainActivity;
import com.dl.jyoa.ui.prepare.welcome.WelcomeActivity;
import com.dl.jyoa.ui.prepare.welcome.WelcomeFragment;
import com.dl.jyoa.utils.MUtils;
import com.dl.jyoa.widget.PromptPrivacyDialog;
import com.seldarex.emm.sandbox.EMMInternalUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Launch flow: privacy dialog, welcome on first run, the info request and the move to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class PrepareActivityTest {
    private static final String CHECK_PAGE = "https://static.example/mobile-oa/official-business/index.html";
    private static final String PAGE = "http://127.0.0.1:18080/index.html";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server;
    private File data;

    @Before
    public void setUp() throws Exception {
        LoadH5Helper.setInfoResp(null);
        EMMInternalUtil.setEMMPackageName(EMMInternalUtil.DEFAULT_EMM_PACKAGE);
        // The EMM stand-in's init state outlives a test.
        java.lang.reflect.Field ready = com.seldarex.emm.thirdparty.EMMToolsUtil.class.getDeclaredField("sReady");
        ready.setAccessible(true);
        ready.set(null, false);
        data = tmp.newFolder();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
    }

    /** Installs the EMM app's package, as the device would have it. */
    private static void installEmm() {
        PackageInfo info = new PackageInfo();
        info.packageName = EMMInternalUtil.DEFAULT_EMM_PACKAGE;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    private void record(String url, String state) throws Exception {
        Files.write(new File(data, "info.json").toPath(),
                ("{\"url\":\"" + url + "\",\"state\":\"" + state + "\"}").getBytes(StandardCharsets.UTF_8));
        if (server == null) server = TestUtil.startServer(data);
    }

    /**
     * A later start (agreed, not first run) from the launcher, up to the MainActivity it opens,
     * created and started: the first load has run, pageEnter's script (on resume) not yet.
     */
    private Activity launchToMain() {
        MUtils.put("IS_AGREE_SECRET_106", true);
        MUtils.put("Is_First", false);
        Activity prepare = Robolectric.buildActivity(PrepareActivity.class, launcher()).setup().get();
        TestUtil.idleUntil(prepare::isFinishing);
        Intent next = shadowOf(prepare).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).create().start().get();
    }

    private static String loadedUrl(Activity main) {
        return shadowOf((WebView) main.findViewById(R.id.web)).getLastLoadedUrl();
    }

    /** The welcome page with the given text, among the pages of the activity's WelcomeFragment. */
    private static View page(FragmentActivity activity, String msg) {
        Fragment welcome = activity.getSupportFragmentManager().findFragmentByTag(WelcomeFragment.class.getName());
        assertEquals(3, ((ViewPager) welcome.getView().findViewById(R.id.vp)).getAdapter().getCount());
        for (Fragment f : welcome.getChildFragmentManager().getFragments()) {
            View v = f.getView();
            if (msg.equals(((TextView) v.findViewById(R.id.tvMsg)).getText().toString())) return v;
        }
        throw new AssertionError("no welcome page " + msg);
    }

    @Test
    public void launcherShowsPrivacyDialogOnFirstStart() {
        Robolectric.buildActivity(PrepareActivity.class, launcher()).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PromptPrivacyDialog && dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.tvProtocol)).getText().toString().contains("《乐享云办公隐私政策》"));
    }

    @Test
    public void agreeStoresFlagThenWelcomeThenMainAndNextStartSkipsDialog() throws Exception {
        record(PAGE, "3");
        Activity prepare = Robolectric.buildActivity(PrepareActivity.class, launcher()).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvConfirm).performClick();
        assertTrue(MUtils.getBoolean("IS_AGREE_SECRET_106"));
        assertFalse(dialog.isShowing());

        ShadowActivity.IntentForResult forResult = shadowOf(prepare).getNextStartedActivityForResult();
        assertEquals(WelcomeActivity.class.getName(), forResult.intent.getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, forResult.intent).setup().get();
        page(welcome, "一站式内容平台");
        page(welcome, "智能移动办公");
        View last = page(welcome, "随时随地管理");
        assertEquals(View.VISIBLE, last.findViewById(R.id.llBtn).getVisibility());
        last.findViewById(R.id.btnLogin).performClick();
        assertTrue(welcome.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(welcome).getResultCode());

        // The welcome result goes on to the info request and MainActivity.
        shadowOf(prepare).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        TestUtil.idleUntil(prepare::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(prepare).getNextStartedActivity().getComponent().getClassName());
        assertEquals("3", LoadH5Helper.getInfoResp().getState());

        // The next start shows no dialog and no welcome: straight to the request.
        int dialogs = ShadowDialog.getShownDialogs().size();
        Activity again = Robolectric.buildActivity(PrepareActivity.class, launcher()).setup().get();
        TestUtil.idleUntil(again::isFinishing);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void declineGoesOnAndSkipTextEndsWelcome() {
        Activity prepare = Robolectric.buildActivity(PrepareActivity.class, launcher()).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        assertFalse(MUtils.getBoolean("IS_AGREE_SECRET_106"));

        Intent intent = shadowOf(prepare).getNextStartedActivityForResult().intent;
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
        View first = page(welcome, "一站式内容平台");
        first.findViewById(R.id.tvRight).performClick();
        assertTrue(welcome.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(welcome).getResultCode());
    }

    @Test
    public void recordStateSelectsTheMainPage() throws Exception {
        record(PAGE, "3");
        assertEquals(PAGE, loadedUrl(launchToMain()));
        record(PAGE, "1");
        assertEquals(CHECK_PAGE, loadedUrl(launchToMain()));
        // Neither mode starts the EMM tunnel.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emmStateWithoutEmmAppTurnsToCheckModeAndWithItInitsSdk() throws Exception {
        record(PAGE, "2");
        assertEquals(CHECK_PAGE, loadedUrl(launchToMain()));
        assertEquals("", LoadH5Helper.getInfoResp().getUrl());
        assertEquals("1", LoadH5Helper.getInfoResp().getState());
        assertNull(ShadowToast.getTextOfLatestToast());

        installEmm();
        String url = loadedUrl(launchToMain());
        assertTrue(url, url.startsWith(PAGE + "?userInfo="));
        // The tunnel only starts once the SDK has been initialised.
        assertEquals("启动代理成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverStoppedEndsInCheckMode() {
        assertEquals(CHECK_PAGE, loadedUrl(launchToMain()));
        assertNull(LoadH5Helper.getInfoResp());
    }

    @Test
    public void cancelledPermissionRequestIsNoGrant() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionsActivity.startForResult(host, 0, Manifest.permission.CAMERA);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        PermissionsActivity perm = Robolectric.buildActivity(PermissionsActivity.class, intent).setup().get();
        perm.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[0]);
        assertFalse(perm.isFinishing());
    }

    @Test
    public void splashStartToWelcomeShowsWelcomePages() {
        Activity host = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SplashActivity.startToWelcome(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, page(splash, "一站式内容平台").findViewById(R.id.tvRight).getVisibility());
        page(splash, "随时随地管理").findViewById(R.id.btnLogin).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());
    }
}
