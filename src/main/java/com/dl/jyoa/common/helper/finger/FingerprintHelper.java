/*
 * Wraps a single FingerprintCore, built from the application context, behind a lazily created
 * singleton. checkFinger builds a verify dialog, installs a result listener, shows the dialog and
 * starts recognition; the listener maps success, repeated failure, stop and dialog cancel onto
 * SetFingerListener callbacks. supportFingerprint checks the hardware and then enrolled
 * fingerprints, recording the reason in unsupportType when either is missing. Start and stop calls
 * go straight to the core, and a start is skipped while authentication is already running.
 */
package com.dl.jyoa.common.helper.finger;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.dl.jyoa.MyApplication;
import com.dl.jyoa.common.helper.DialogHelper;
import com.dl.jyoa.common.helper.finger.core.FingerprintCore;
import com.dl.jyoa.common.helper.finger.core.SimpleIFingerprintResultListener;
import com.dl.jyoa.common.mvp.BaseView;
import com.dl.jyoa.widget.FingerDialog;

/**
 * 指纹验证工具类
 */
public class FingerprintHelper {

    /**
     * Codes stored in unsupportType by supportFingerprint.
     */
    public static final  int     HARDWARE_ERROR  = 1;//设备不支持指纹
    public static final  int     NONE_FINGERPRINT = 2;//没有录入指纹
    /**
     * Opens the general system settings screen, not a fingerprint-specific page.
     */
    private static final String ACTION_SETTING   = Settings.ACTION_SETTINGS;
    /**
     * Stays 0 until supportFingerprint fails, and a later successful check does not reset it.
     */
    private              int    unsupportType;
    private              FingerprintCore mFingerprintCore;


    public static FingerprintHelper getInstance() {
        return Holder.instance;
    }


    private static class Holder {
        /**
         * Built with the application context, so the singleton holds no activity.
         */
        static FingerprintHelper instance = new FingerprintHelper(MyApplication.getApplication());
    }

    private void initFingerprintCore(Context context) {
        mFingerprintCore = new FingerprintCore(context);
    }

    private FingerprintHelper(Context context) {
        initFingerprintCore(context);

    }

    public static void openFingerPrintSettingPage(Context context) {
        Intent intent = new Intent(ACTION_SETTING);
        // NEW_TASK lets a non-activity context start the screen; any failure to start, such as a
        // missing activity, is ignored.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }


    /**
     * Order matters: the listener is installed before recognition starts, so the first result
     * already reaches this dialog.
     */
    public void checkFinger(BaseView baseView, SetFingerListener listener) {
        FingerDialog dialog =
                DialogHelper.getFingerVerify(v -> {
                    onVerifyDialogCancel(listener, v);
                });

        setFingerprintManager(new SimpleIFingerprintResultListener(
                baseView, false) {
            // Guards onStop so the dialog is dismissed and listener.stop called only once per
            // start; onStart clears it.
            boolean isStop;

            @Override
            public void onFailed(int failedTimes, int vendorCode) {
                super.onFailed(failedTimes, vendorCode);
                // time starts at 1 and grows by one per retry: failures one and two retry with a
                // new title, and the third (time 3) stops recognition and reports err.
                if (time >= 3) {
                    FingerprintHelper.this.stopFingerprintRecognition();
                    dialog.dismiss();
                    if (listener != null) {
                        listener.err();
                    }
                } else {
                    time++;
                    dialog.setTitle("再试一次");
                    FingerprintHelper.this.startFingerprintRecognition();
                }
            }

            @Override
            public void onStart(boolean immediately) {
                super.onStart(immediately);
                isStop = false;
            }

            @Override
            public void onStop(int initiative) {
                super.onStop(initiative);
                if (isStop) return;
                isStop = true;
                dialog.dismiss();
                if (listener != null) {
                    listener.stop();
                }
            }

            // Declared after the methods but initialized when the anonymous listener is created,
            // before any callback.
            private int time = 1;

            @Override
            public void onSuccess() {
                super.onSuccess();
                dialog.dismiss();
                if (listener != null) {
                    listener.suc();
                }
            }
        });
        dialog.show(baseView.getCurrentFragmentManager(), "");

        startFingerprintRecognition();

    }

    public void destroy() {
        if (mFingerprintCore != null) {
            mFingerprintCore.onDestroy();
        }
    }


    public int getFailedTimes() {

        return mFingerprintCore.getmFailedTimes();
    }

    public int getUnsupportType() {
        return unsupportType;
    }

    private void onVerifyDialogCancel(SetFingerListener listener, View v) {
        stopFingerprintRecognition();
        if (listener != null) {
            listener.cancel();
        }
    }

    public void resetFailedTimes() {
        mFingerprintCore.resetmFailedTimes();
    }

    public void setFingerprintManager(FingerprintCore.IFingerprintResultListener listener) {
        if (listener != null) {
            mFingerprintCore.setFingerprintManager(listener);
        }
    }

    public void startFingerprintRecognition() {
        // Prevents a second authenticate call, for example when onFailed retries while a session
        // is still running.
        if (mFingerprintCore.isAuthenticating()) {
            return;
        }

        mFingerprintCore.startAuthenticate();
    }

    public void stopFingerprintRecognition() {
        mFingerprintCore.cancelAuthenticate();
    }

    public boolean supportFingerprint() {
        if (mFingerprintCore.isSupport()) {
            if (mFingerprintCore.isHasEnrolledFingerprints()) {
                return true;
            } else {
                unsupportType = NONE_FINGERPRINT;
                return false;
            }
        } else {
            unsupportType = HARDWARE_ERROR;
            return false;
        }
    }

    public interface SetFingerListener {
        //指纹验证成功
        void suc();

        //指纹验证失败
        void err();

        //指纹验证停止
        default void stop() {
            err();
        }

        //取消指纹验证
        default void cancel() {
            err();
        }
    }
}
