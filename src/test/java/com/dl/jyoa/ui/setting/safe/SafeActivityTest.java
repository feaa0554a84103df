package com.dl.jyoa.ui.setting.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dl.jyoa.R;
import com.dl.jyoa.common.helper.UserSettingHelper;
import com.dl.jyoa.common.helper.finger.FingerprintHelper;
import com.dl.jyoa.customviews.CommonCheckBox;
import com.dl.jyoa.ui.setting.gesture.GestureActivity;
import com.dl.jyoa.widget.FingerDialog;
import com.dl.jyoa.widget.PromptDialog;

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

@RunWith(RobolectricTestRunner.class)
public class SafeActivityTest {
    private final UserSettingHelper store = UserSettingHelper.getInstance();
    private ActivityController<SafeActivity> controller;
    private SafeActivity a;

    @Before
    public void setUp() {
        store.init("u1");
        FingerprintHelper.getInstance().stopFingerprintRecognition();
    }

    private void start() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SafeActivity.start(host);
        controller = Robolectric.buildActivity(SafeActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        a = controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean checked(int id) {
        return ((CommonCheckBox) a.findViewById(id)).isChecked();
    }

    private boolean shown(int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Clicks a button of the open dialog of the given type. */
    private void inDialog(Class<? extends Fragment> type, int id) {
        idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) f.requireView().findViewById(id).performClick();
        }
        idle();
    }

    private String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToast)).getText().toString();
    }

    @Test
    public void gestureSwitchOpensSetupAndRefreshesOnReturn() {
        start();
        assertFalse(checked(R.id.cbGes));
        assertFalse(shown(R.id.itemGesModify));
        assertFalse(shown(R.id.rlFinger));
        a.findViewById(R.id.cbGes).performClick();
        Intent setup = shadowOf(a).getNextStartedActivity();
        assertEquals(GestureActivity.class.getName(), setup.getComponent().getClassName());
        // the setup screen stores a gesture and returns
        controller.pause().stop();
        store.setGesture("0125");
        shadowOf(a).receiveResult(setup, Activity.RESULT_OK, null);
        controller.restart().start().resume();
        idle();
        assertTrue(checked(R.id.cbGes));
        assertTrue(shown(R.id.itemGesModify));
    }

    @Test
    public void gestureOffAsksThenRemovesAndModifyOpensSetup() {
        store.setGesture("0125");
        start();
        assertTrue(checked(R.id.cbGes));
        a.findViewById(R.id.itemGesModify).performClick();
        assertEquals(GestureActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.cbGes).performClick();
        inDialog(PromptDialog.class, R.id.tvCancel);
        assertTrue(checked(R.id.cbGes));
        assertTrue(store.hasGesture());
        a.findViewById(R.id.cbGes).performClick();
        inDialog(PromptDialog.class, R.id.tvConfirm);
        assertFalse(checked(R.id.cbGes));
        assertFalse(shown(R.id.itemGesModify));
        assertFalse(store.hasGesture());
        assertTrue(shadowOf(a).getNextStartedActivity() == null);
    }

    @Test
    public void fingerprintSwitchChecksFingerAndClears() {
        ShadowFingerprintManager device = Shadow.extract(RuntimeEnvironment.getApplication()
                .getSystemService(FingerprintManager.class));
        device.setIsHardwareDetected(true);
        device.setDefaultFingerprints(1);
        start();
        assertTrue(shown(R.id.rlFinger));
        assertFalse(checked(R.id.cbFinger));
        // cancelled from the dialog: stays off
        a.findViewById(R.id.cbFinger).performClick();
        inDialog(FingerDialog.class, R.id.tvCancel);
        assertFalse(checked(R.id.cbFinger));
        assertFalse(store.hasFinger());

        a.findViewById(R.id.cbFinger).performClick();
        device.authenticationSucceeds();
        idle();
        assertTrue(store.hasFinger());
        assertEquals("指纹登录开启成功", toast());

        a.findViewById(R.id.cbFinger).performClick();
        inDialog(PromptDialog.class, R.id.tvConfirm);
        assertFalse(store.hasFinger());
        assertEquals("指纹解锁关闭成功", toast());
    }
}
