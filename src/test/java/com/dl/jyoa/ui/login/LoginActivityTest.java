package com.dl.jyoa.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dl.jyoa.R;
import com.dl.jyoa.TestUtil;
import com.dl.jyoa.common.helper.UserSettingHelper;
import com.dl.jyoa.common.helper.finger.FingerprintHelper;
import com.dl.jyoa.customviews.CommonCheckBox;
import com.dl.jyoa.widget.FingerDialog;
import com.dl.jyoa.widget.PromptDialog;
import com.dl.jyoa.widget.lock.LockPatternView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Gesture and fingerprint unlock, started as the page's loginSet starts them. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String SET_OK = "{\"result\":\"1\",\"type\":\"0\"}";
    private static final String LOGIN_OK = "{\"result\":\"1\",\"type\":\"1\"}";
    private final List<String> events = new ArrayList<>();
    private UserSettingHelper store;

    @Subscribe
    public void onEvent(LoginActivity.LoginSetBlockEvent event) {
        events.add(event.getJson());
    }

    @Before
    public void setUp() {
        store = UserSettingHelper.getInstance();
        store.init("u1");
        FingerprintHelper.getInstance().stopFingerprintRecognition();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private LoginActivity start(String type) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginActivity.start(host, type);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowFingerprintManager fingerDevice() {
        ShadowFingerprintManager device = Shadow.extract(RuntimeEnvironment.getApplication()
                .getSystemService(FingerprintManager.class));
        device.setIsHardwareDetected(true);
        device.setDefaultFingerprints(1);
        return device;
    }


    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T dialog(LoginActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        return null;
    }

    private static void click(LoginActivity a, Class<? extends Fragment> type, int id) {
        dialog(a, type).requireView().findViewById(id).performClick();
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether each preview box shows its checked image (the filled disc) or its unchecked one (a ring). */
    private static String previewBoxes(Activity a) {
        int[] ids = {R.id.cb1, R.id.cb2, R.id.cb3, R.id.cb4, R.id.cb5, R.id.cb6, R.id.cb7, R.id.cb8, R.id.cb9};
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            GradientDrawable d = (GradientDrawable) ((CommonCheckBox) a.findViewById(id)).getDrawable();
            sb.append(d.getColor() != null ? 'x' : '.');
        }
        return sb.toString();
    }

    @Test
    public void setGestureTwiceStoresItAndPostsResult() {
        LoginActivity a = start("0");
        click(a, PromptDialog.class, R.id.tvConfirm);
        View root = a.getWindow().getDecorView();
        assertEquals("为了您的账户安全，请绘制手势密码", text(root, R.id.tvMsg));
        assertEquals(".........", previewBoxes(a));
        LockPatternView lock = a.findViewById(R.id.lock);
        TestUtil.drawPattern(lock, 0, 1, 2, 5);
        assertEquals("xxx..x...", previewBoxes(a));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(".........", previewBoxes(a));
        assertEquals("请再次设置手势密码", text(root, R.id.tvMsg));
        // a dot passed over between two others is drawn too
        TestUtil.drawPattern(lock, 0, 2, 5);
        assertEquals("0125", store.getUserSetting().getGesPwd());
        assertTrue(events.isEmpty());
        click(a, PromptDialog.class, R.id.tvConfirm);
        assertEquals("[" + SET_OK + "]", events.toString());
        assertTrue(a.isFinishing());
    }

    @Test
    public void setRejectsShortAndMismatchedDrawingsAndStepsBack() {
        LoginActivity a = start("0");
        click(a, PromptDialog.class, R.id.tvConfirm);
        View root = a.getWindow().getDecorView();
        LockPatternView lock = a.findViewById(R.id.lock);
        TestUtil.drawPattern(lock, 0, 1, 2);
        assertEquals("最少绘制四个点", text(root, R.id.tvTips));
        TestUtil.drawPattern(lock, 0, 1, 2, 5);
        assertEquals("请再次设置手势密码", text(root, R.id.tvMsg));
        TestUtil.drawPattern(lock, 3, 4, 5, 8);
        assertEquals("与第一次密码不一致，请重新绘制", text(root, R.id.tvTips));
        assertFalse(store.hasGesture());
        // back, and the "reset" link, return to the first drawing
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("为了您的账户安全，请绘制手势密码", text(root, R.id.tvMsg));
        assertEquals("跳过此步骤", text(root, R.id.rlJump));
        TestUtil.drawPattern(lock, 6, 7, 8, 5);
        assertEquals("重置", text(root, R.id.rlJump));
        a.findViewById(R.id.rlJump).performClick();
        assertEquals("为了您的账户安全，请绘制手势密码", text(root, R.id.tvMsg));
        assertTrue(events.isEmpty());
        // skip in the first step, cancel in the second
        a.findViewById(R.id.rlJump).performClick();
        TestUtil.drawPattern(lock, 6, 7, 8, 5);
        a.findViewById(R.id.tvRight).performClick();
        String cancel = "{\"result\":\"0\",\"type\":\"0\"}";
        assertEquals("[" + cancel + ", " + cancel + "]", events.toString());
        assertFalse(store.hasGesture());
    }

    @Test
    public void loginWithStoredGestureCountsWrongDrawings() {
        store.setGesture("0125");
        LoginActivity a = start("1");
        View root = a.getWindow().getDecorView();
        assertEquals("输入手势密码解锁", text(root, R.id.tvMsg));
        LockPatternView lock = a.findViewById(R.id.lock);
        TestUtil.drawPattern(lock, 0, 3, 6, 7);
        assertEquals("手势密码错误1次（输入5次需重新登录）", text(root, R.id.tvTips));
        TestUtil.drawPattern(lock, 0, 1);
        TestUtil.drawPattern(lock, 0, 3, 6, 7);
        assertEquals("手势密码错误2次（输入5次需重新登录）", text(root, R.id.tvTips));
        assertTrue(events.isEmpty());
        TestUtil.drawPattern(lock, 0, 1, 2, 5);
        assertEquals("[" + LOGIN_OK + "]", events.toString());
        assertEquals(0, store.getGesErrTime());
    }

    @Test
    public void fiveWrongDrawingsAskForLoginAndForgetSwitchPostTheirCodes() {
        store.setGesture("0125");
        LoginActivity a = start("1");
        LockPatternView lock = a.findViewById(R.id.lock);
        for (int i = 0; i < 4; i++) TestUtil.drawPattern(lock, 0, 3, 6, 7);
        assertNull(dialog(a, PromptDialog.class));
        TestUtil.drawPattern(lock, 0, 3, 6, 7);
        click(a, PromptDialog.class, R.id.tvConfirm);
        assertEquals("[{\"result\":\"2\",\"type\":\"1\"}]", events.toString());

        events.clear();
        a = start("1");
        a.findViewById(R.id.tvChange).performClick();
        a.findViewById(R.id.tvForget).performClick();
        idle();
        assertTrue(store.hasGesture());
        click(a, PromptDialog.class, R.id.tvConfirm);
        assertFalse(store.hasGesture());
        String relogin = "{\"result\":\"0\",\"type\":\"1\"}";
        assertEquals("[" + relogin + ", " + relogin + "]", events.toString());
    }

    @Test
    public void gestureLoginRecreatedBySystemKeepsItsMode() {
        store.setGesture("0125");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginActivity.start(host, "1");
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().recreate();
        idle();
        LoginActivity a = controller.get();
        assertEquals("输入手势密码解锁", text(a.getWindow().getDecorView(), R.id.tvMsg));
        TestUtil.drawPattern(a.findViewById(R.id.lock), 0, 1, 2, 5);
        assertEquals("[" + LOGIN_OK + "]", events.toString());
    }

    @Test
    public void fingerprintLoginPostsLoginResult() {
        ShadowFingerprintManager device = fingerDevice();
        store.setFinger(true);
        LoginActivity a = start("1");
        assertNotNull(dialog(a, FingerDialog.class));
        device.authenticationSucceeds();
        idle();
        assertNull(dialog(a, FingerDialog.class));
        assertEquals("[" + LOGIN_OK + "]", events.toString());
    }

    @Test
    public void gestureSetOffersFingerprintAndEnablesIt() {
        ShadowFingerprintManager device = fingerDevice();
        LoginActivity a = start("0");
        assertEquals("是否启用指纹解锁", text(dialog(a, PromptDialog.class).requireView(), R.id.tvTitle));
        click(a, PromptDialog.class, R.id.tvConfirm);
        FingerDialog finger = dialog(a, FingerDialog.class);
        device.authenticationFails();
        assertEquals("再试一次", text(finger.requireView(), R.id.tvTitle));
        assertFalse(store.getUserSetting().isUseFingerLogin());
        device.authenticationSucceeds();
        idle();
        assertTrue(store.hasFinger());
        assertEquals("指纹登录开启成功", text(ShadowToast.getLatestToast().getView(), R.id.tvToast));
        assertEquals("[" + SET_OK + "]", events.toString());
    }
}
