package com.dl.jyoa.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dl.jyoa.MyApplication;
import com.dl.jyoa.R;
import com.dl.jyoa.bean.network.InfoResp;
import com.dl.jyoa.common.helper.LoadH5Helper;
import com.dl.jyoa.ui.login.LoginActivity;
import com.dl.jyoa.ui.setting.SettingFragment;
import com.dl.jyoa.widget.ScrollWebView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.seldarex.emm.sandbox.EMMInternalUtil;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The main page: start URL by state, EMM tunnel, refresh layout, tel: links and the page events. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    private static final String CHECK_PAGE = "https://static.example/mobile-oa/official-business/index.html";
    private static final String PAGE = "http://127.0.0.1:18080/index.html";
    /** The private key of BaseConfig.SM2_PUBLIC_KEY, the server side's. */
    private static final String SM2_PRIVATE_KEY = "ed2855e1b96a7c6abf83d0e4c9b939774a2132fdab291b21f4cdb0ec07627971";

    @Before
    public void setUp() throws Exception {
        LoadH5Helper.setInfoResp(null);
        EMMInternalUtil.setEMMPackageName(EMMInternalUtil.DEFAULT_EMM_PACKAGE);
        Class<?> tools = com.seldarex.emm.thirdparty.EMMToolsUtil.class;
        java.lang.reflect.Field ready = tools.getDeclaredField("sReady");
        ready.setAccessible(true);
        ready.set(null, false);
    }

    /** MainActivity created and started: the first load has run, pageEnter (on resume) not yet. */
    private static ActivityController<MainActivity> main() {
        return Robolectric.buildActivity(MainActivity.class).create().start();
    }

    private static ShadowWebView web(MainActivity activity) {
        return shadowOf((ScrollWebView) activity.findViewById(R.id.web));
    }

    private static void pull(ViewGroup view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (float y = fromY; y <= toY; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    private static String decrypt(String cipherHex, boolean sm2, byte[] sm4Key) throws Exception {
        byte[] in = Hex.decode(cipherHex);
        if (sm2) {
            X9ECParameters x9 = GMNamedCurves.getByName("sm2p256v1");
            ECDomainParameters domain = new ECDomainParameters(x9.getCurve(), x9.getG(), x9.getN(), x9.getH());
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            engine.init(false, new ECPrivateKeyParameters(new BigInteger(SM2_PRIVATE_KEY, 16), domain));
            return new String(engine.processBlock(in, 0, in.length), StandardCharsets.UTF_8);
        }
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding());
        cipher.init(false, new KeyParameter(sm4Key));
        byte[] out = new byte[cipher.getOutputSize(in.length)];
        int len = cipher.processBytes(in, 0, in.length, out, 0);
        len += cipher.doFinal(out, len);
        return new String(out, 0, len, StandardCharsets.UTF_8);
    }

    @Test
    public void emmModeStartsTunnelAndSendsEncryptedEmmUser() throws Exception {
        InfoResp info = new InfoResp();
        info.setUrl(PAGE);
        info.setState("2");
        LoadH5Helper.setInfoResp(info);
        // The EMM app fills the SDK's store; PrepareActivity then initialises the SDK.
        MyApplication app = MyApplication.getApplication();
        app.getSharedPreferences("emm_sdk_store", Context.MODE_PRIVATE).edit()
                .putString("username", "zhangsan").putString("ssoToken", "sso-7f3a").commit();
        app.initEMMSdk();

        MainActivity activity = main().get();
        assertEquals("启动代理成功", ShadowToast.getTextOfLatestToast());
        String url = web(activity).getLastLoadedUrl();
        assertTrue(url, url.startsWith(PAGE + "?userInfo="));
        Uri uri = Uri.parse(url);
        String key = decrypt(uri.getQueryParameter("key"), true, null);
        assertEquals(16, key.length());
        JSONObject user = new JSONObject(decrypt(uri.getQueryParameter("userInfo"), false, key.getBytes(StandardCharsets.UTF_8)));
        assertEquals("zhangsan", user.getString("username"));
        assertEquals("sso-7f3a", user.getString("SSOToken"));
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) assertFalse(item.msg, item.msg.contains("userInfo="));
    }

    @Test
    public void firstLoadThroughRefreshLayoutPullReloadsAndMidPageTouchesGoToWebView() {
        ActivityController<MainActivity> controller = main();
        MainActivity activity = controller.get();
        ViewGroup lay = activity.findViewById(R.id.refreshLay);
        View header = null;
        for (int i = 0; i < lay.getChildCount(); i++) {
            if (lay.getChildAt(i) instanceof SinaRefreshView) header = lay.getChildAt(i);
        }
        ScrollWebView webView = activity.findViewById(R.id.web);
        assertEquals(CHECK_PAGE, web(activity).getLastLoadedUrl());
        assertEquals(View.VISIBLE, header.getVisibility());
        controller.resume().visible();
        web(activity).getWebViewClient().onPageFinished(webView, CHECK_PAGE);
        assertEquals(View.GONE, header.getVisibility());

        pull(lay, 10, 400);
        assertEquals(1, web(activity).getReloadInvocations());
        web(activity).getWebViewClient().onPageFinished(webView, CHECK_PAGE);

        // Scrolled mid-page, the same gesture belongs to the web view: no refresh.
        List<Integer> seen = new ArrayList<>();
        webView.setOnTouchListener((v, e) -> seen.add(e.getActionMasked()));
        webView.scrollTo(0, 100);
        pull(lay, 10, 400);
        assertEquals(1, web(activity).getReloadInvocations());
        assertTrue(seen.toString(), seen.contains(MotionEvent.ACTION_MOVE) && seen.contains(MotionEvent.ACTION_UP));
    }

    @Test
    public void telLinkOpensCallDialog() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScrollWebView webView = activity.findViewById(R.id.web);
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:10086"));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String content = ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString();
        assertEquals("确定拨打电话\n10086", content);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        dialog.findViewById(R.id.tvConfirm).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:10086", call.getDataString());
    }

    @Test
    public void logoutEventReloadsStartUrlAndLoginSetBlockReachesPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().post(new SettingFragment.LogoutEvent());
        assertEquals(CHECK_PAGE, web(activity).getLastLoadedUrl());

        String json = "{\"result\":\"1\",\"type\":\"0\"}";
        EventBus.getDefault().post(new LoginActivity.LoginSetBlockEvent(json));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:JSInterface.loginSetBlock(" + json + ")", web(activity).getLastLoadedUrl());
    }
}
