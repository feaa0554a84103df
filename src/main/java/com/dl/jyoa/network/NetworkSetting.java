package com.dl.jyoa.network;

/**
 * How a view subscriber presents a request: progress dialog, whether the user may cancel it, and
 * error dialogs. The default shows both dialogs and cannot be cancelled.
 */
public class NetworkSetting {
    private final boolean isShowProgress;
    private final boolean isCancel;
    private final boolean isShowErrDialog;

    public NetworkSetting() {
        this(true, false, true);
    }

    public NetworkSetting(boolean isShowProgress, boolean isCancel, boolean isShowErrDialog) {
        this.isShowProgress = isShowProgress;
        this.isCancel = isCancel;
        this.isShowErrDialog = isShowErrDialog;
    }

    public boolean isShowProgress() {
        return isShowProgress;
    }

    public boolean isCancel() {
        return isCancel;
    }

    public boolean isShowErrDialog() {
        return isShowErrDialog;
    }
}
