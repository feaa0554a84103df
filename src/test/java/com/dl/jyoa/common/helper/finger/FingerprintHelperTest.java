package com.dl.jyoa.common.helper.finger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.widget.TextView;

import com.dl.jyoa.R;
import com.dl.jyoa.ui.setting.SettingActivity;
import com.dl.jyoa.widget.FingerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FingerprintHelperTest {
    private final FingerprintHelper helper = FingerprintHelper.getInstance();
    private final StringBuilder calls = new StringBuilder();
    private ShadowFingerprintManager device;
    private SettingActivity host;

    @Before
    public void setUp() {
        helper.stopFingerprintRecognition();
        device = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        host = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** Starts a check that records which listener calls arrive; returns its dialog. */
    private FingerDialog check() {
        helper.checkFinger(host, new FingerprintHelper.SetFingerListener() {
            @Override
            public void suc() {
                calls.append("suc ");
            }

            @Override
            public void err() {
                calls.append("err ");
            }

            @Override
            public void stop() {
                calls.append("stop ");
            }

            @Override
            public void cancel() {
                calls.append("cancel ");
            }
        });
        idle();
        return (FingerDialog) host.getSupportFragmentManager().findFragmentByTag("");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean dialogShown() {
        return host.getSupportFragmentManager().findFragmentByTag("") != null;
    }

    @Test
    public void supportFollowsHardwareAndEnrolledFingers() {
        assertFalse(helper.supportFingerprint());
        assertEquals(FingerprintHelper.HARDWARE_ERROR, helper.getUnsupportType());
        device.setIsHardwareDetected(true);
        assertFalse(helper.supportFingerprint());
        assertEquals(FingerprintHelper.NONE_FINGERPRINT, helper.getUnsupportType());
        device.setDefaultFingerprints(1);
        assertTrue(helper.supportFingerprint());
    }

    @Test
    public void rejectedFingerRetriesAndThirdGivesUp() {
        device.setIsHardwareDetected(true);
        device.setDefaultFingerprints(1);
        FingerDialog dialog = check();
        assertEquals("指纹验证", ((TextView) dialog.requireView().findViewById(R.id.tvTitle)).getText().toString());
        device.authenticationFails();
        assertEquals("再试一次", ((TextView) dialog.requireView().findViewById(R.id.tvTitle)).getText().toString());
        device.authenticationFails();
        idle();
        assertTrue(dialogShown());
        assertEquals("", calls.toString());
        device.authenticationFails();
        idle();
        assertFalse(dialogShown());
        assertEquals("err ", calls.toString());
        // the sensor no longer listens
        assertThrows(IllegalStateException.class, device::authenticationSucceeds);
    }

    @Test
    public void acceptedFingerSucceedsDialogCancelsLockoutStops() {
        device.setIsHardwareDetected(true);
        device.setDefaultFingerprints(1);
        check();
        device.authenticationSucceeds();
        idle();
        assertFalse(dialogShown());
        assertEquals("suc ", calls.toString());

        check().requireView().findViewById(R.id.tvCancel).performClick();
        idle();
        assertFalse(dialogShown());
        assertEquals("suc cancel ", calls.toString());
        assertThrows(IllegalStateException.class, device::authenticationSucceeds);

        check();
        FingerprintManager.AuthenticationCallback callback =
                ReflectionHelpers.getStaticField(ShadowFingerprintManager.class, "pendingCallback");
        callback.onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_LOCKOUT, "locked");
        idle();
        assertFalse(dialogShown());
        assertEquals("suc cancel stop ", calls.toString());
    }
}
