package com.dl.jyoa.common.helper.finger.core;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * Fingerprint authentication on the platform FingerprintManager (API 23 and up; below it nothing
 * is supported). Results go to the listener set through setFingerprintManager.
 */
public class FingerprintCore {

    /**
     * Null below API 23.
     */
    private FingerprintManager mFingerprintManager;
    private IFingerprintResultListener mResultListener;
    private CancellationSignal mCancellationSignal;
    private boolean mAuthenticating;
    /**
     * Unrecognised fingers since the last success or reset.
     */
    private int mFailedTimes;

    private final FingerprintManager.AuthenticationCallback mAuthCallback = new FingerprintManager.AuthenticationCallback() {
        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            mAuthenticating = false;
            mFailedTimes = 0;
            if (mResultListener != null) {
                mResultListener.onSuccess();
            }
        }

        /**
         * The sensor keeps listening after an unrecognised finger.
         */
        @Override
        public void onAuthenticationFailed() {
            mFailedTimes++;
            if (mResultListener != null) {
                mResultListener.onFailed(mFailedTimes, 0);
            }
        }

        /**
         * Ends the authentication. Lockout stops the sensor for a while and is reported as onStop;
         * any other error, a cancel included, as onError.
         */
        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            mAuthenticating = false;
            if (mResultListener == null) {
                return;
            }
            if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                    || errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT) {
                mResultListener.onStop(errorCode);
            } else {
                mResultListener.onError(errorCode);
            }
        }
    };

    public FingerprintCore(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mFingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        }
    }

    public void setFingerprintManager(IFingerprintResultListener listener) {
        mResultListener = listener;
    }

    /**
     * The device has a fingerprint sensor.
     */
    public boolean isSupport() {
        return mFingerprintManager != null && mFingerprintManager.isHardwareDetected();
    }

    public boolean isHasEnrolledFingerprints() {
        return mFingerprintManager != null && mFingerprintManager.hasEnrolledFingerprints();
    }

    public boolean isAuthenticating() {
        return mAuthenticating;
    }

    /**
     * Starts listening for a finger; onStart gets true when earlier tries have failed.
     */
    public void startAuthenticate() {
        mCancellationSignal = new CancellationSignal();
        mAuthenticating = true;
        mFingerprintManager.authenticate(null, mCancellationSignal, 0, mAuthCallback, null);
        if (mResultListener != null) {
            mResultListener.onStart(mFailedTimes > 0);
        }
    }

    public void cancelAuthenticate() {
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
        mAuthenticating = false;
    }

    public int getmFailedTimes() {
        return mFailedTimes;
    }

    public void resetmFailedTimes() {
        mFailedTimes = 0;
    }

    public void onDestroy() {
        cancelAuthenticate();
        mResultListener = null;
    }

    /**
     * Results of an authentication.
     */
    public interface IFingerprintResultListener {
        /**
         * An error other than lockout ended the authentication (FingerprintManager error code).
         */
        void onError(int code);

        /**
         * A finger was not recognised; failedTimes counts them, vendorCode is 0 from the platform.
         */
        void onFailed(int failedTimes, int vendorCode);

        void onStart(boolean recovery);

        /**
         * Too many failures locked the sensor (FingerprintManager lockout code).
         */
        void onStop(int reasonCode);

        void onSuccess();
    }
}
