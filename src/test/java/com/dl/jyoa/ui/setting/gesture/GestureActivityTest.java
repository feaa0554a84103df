package com.dl.jyoa.ui.setting.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dl.jyoa.R;
import com.dl.jyoa.TestUtil;
import com.dl.jyoa.common.helper.UserSettingHelper;
import com.dl.jyoa.widget.lock.LockPatternView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GestureActivityTest {
    private final UserSettingHelper store = UserSettingHelper.getInstance();
    private ActivityController<GestureActivity> controller;
    private GestureActivity a;
    private LockPatternView lock;

    @Before
    public void setUp() {
        store.init("u1");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GestureActivity.startForResult(host, 111);
        controller = Robolectric.buildActivity(GestureActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        a = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        lock = a.findViewById(R.id.lock);
    }


    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void back() {
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void drawTwiceStoresGestureAndReturnsOk() {
        assertEquals("为了您的账户安全，请绘制手势密码", text(R.id.tvMsg));
        TestUtil.drawPattern(lock, 6, 4, 2, 5);
        assertEquals("请再次设置手势密码", text(R.id.tvMsg));
        assertFalse(store.hasGesture());
        TestUtil.drawPattern(lock, 6, 4, 2, 5);
        assertEquals("6425", store.getUserSetting().getGesPwd());
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void screenRecreatedBySystemStartsAgainAtTheFirstDrawing() {
        TestUtil.drawPattern(lock, 6, 4, 2, 5);
        a = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        lock = a.findViewById(R.id.lock);
        assertEquals("为了您的账户安全，请绘制手势密码", text(R.id.tvMsg));
        TestUtil.drawPattern(lock, 0, 1, 2, 5);
        TestUtil.drawPattern(lock, 0, 1, 2, 5);
        assertEquals("0125", store.getUserSetting().getGesPwd());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void shortAndMismatchedDrawingsAreRefusedAndBackStepsBack() {
        TestUtil.drawPattern(lock, 0, 1, 2);
        assertEquals("最少绘制四个点", text(R.id.tvTips));
        TestUtil.drawPattern(lock, 0, 1, 2, 5);
        TestUtil.drawPattern(lock, 0, 1, 2, 4);
        assertEquals("与第一次密码不一致，请重新绘制", text(R.id.tvTips));
        assertFalse(store.hasGesture());
        assertFalse(a.isFinishing());
        back();
        assertEquals("为了您的账户安全，请绘制手势密码", text(R.id.tvMsg));
        assertFalse(a.isFinishing());
        back();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertFalse(store.hasGesture());
    }
}
