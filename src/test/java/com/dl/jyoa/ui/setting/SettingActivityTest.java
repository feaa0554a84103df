package com.dl.jyoa.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dl.jyoa.R;
import com.dl.jyoa.ui.main.MainActivity;
import com.dl.jyoa.ui.setting.safe.SafeActivity;
import com.dl.jyoa.widget.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private int logouts;

    @Subscribe
    public void onLogout(SettingFragment.LogoutEvent event) {
        logouts++;
    }

    @Test
    public void safetyItemOpensSafeScreenAndLogoutConfirms() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SettingActivity.start(host);
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        a.findViewById(R.id.itemSetting).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SafeActivity.class.getName(), next.getComponent().getClassName());

        EventBus.getDefault().register(this);
        try {
            a.findViewById(R.id.tvConfirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            PromptDialog dialog = (PromptDialog) a.getSupportFragmentManager().findFragmentByTag("");
            assertEquals("退出登录成功", ((TextView) dialog.requireView().findViewById(R.id.tvTitle)).getText().toString());
            assertNull(shadowOf(a).getNextStartedActivity());
            assertEquals(0, logouts);
            dialog.requireView().findViewById(R.id.tvConfirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertNull(a.getSupportFragmentManager().findFragmentByTag(""));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, logouts);
    }
}
