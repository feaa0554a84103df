/*
 * Logs each of the five fingerprint callbacks through L.e, with its arguments in the message, and
 * does nothing else. Subclasses can override single callbacks and leave the rest logging.
 */
package com.dl.jyoa.common.helper.finger.core;

import com.dl.jyoa.common.mvp.BaseView;
import com.dl.jyoa.utils.L;

public class SimpleIFingerprintResultListener implements FingerprintCore.IFingerprintResultListener {

    private BaseView baseView;
    private boolean showTip = true;

    public SimpleIFingerprintResultListener(BaseView baseView) {
        this.baseView = baseView;
    }

    /**
     * Chains to the one-argument constructor so the view is stored first, then replaces the
     * default showTip of true.
     */
    public SimpleIFingerprintResultListener(BaseView baseView, boolean showTip) {
        this(baseView);
        this.showTip = showTip;
    }

    @Override
    public void onError(int code) {
        L.e("onError("+ code +")");
    }

    @Override
    public void onFailed(int failedTimes, int vendorCode) {
        L.e("onFailed("+failedTimes+","+vendorCode+")");
    }

    @Override
    public void onStart(boolean recovery) {
        L.e("onStart("+recovery+")");
    }

    @Override
    public void onStop(int reasonCode) {
        L.e("onStop("+reasonCode+")");
    }

    @Override
    public void onSuccess() {
        L.e("onSuccess");
    }
}
