package com.dl.jyoa.ui.setting.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dl.jyoa.R;
import com.dl.jyoa.common.helper.UserSettingHelper;
import com.dl.jyoa.widget.lock.LockPatternView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GestureActivityTest {
    private final UserSettingHelper store = UserSettingHelper.getInstance();
    private GestureActivity a;
    private LockPatternView lock;

    @Before
    public void setUp() {
        store.init("u1");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GestureActivity.startForResult(host, 111);
        a = Robolectric.buildActivity(GestureActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        lock = a.findViewById(R.id.lock);
    }

    /** Draws through the given cells (row * 3 + column) with touches on their centres. */
    private void draw(int... cells) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= cells.length; i++) {
            int c = cells[Math.min(i, cells.length - 1)];
            float x = (c % 3 + 0.5f) * lock.getWidth() / 3, y = (c / 3 + 0.5f) * lock.getHeight() / 3;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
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
        draw(6, 4, 2, 5);
        assertEquals("请再次设置手势密码", text(R.id.tvMsg));
        assertFalse(store.hasGesture());
        draw(6, 4, 2, 5);
        assertEquals("6425", store.getUserSetting().getGesPwd());
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void shortAndMismatchedDrawingsAreRefusedAndBackStepsBack() {
        draw(0, 1, 2);
        assertEquals("最少绘制四个点", text(R.id.tvTips));
        draw(0, 1, 2, 5);
        draw(0, 1, 2, 4);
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
