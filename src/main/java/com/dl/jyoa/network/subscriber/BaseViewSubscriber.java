/*
 * Binds a request to a screen. The progress dialog is built in the constructor, shown in
 * onSubscribe and hidden from onFinish. Failures and errors become message dialogs, and logout
 * becomes beLogout on the view. The view is held weakly and rechecked before each use, so a gone
 * or finishing activity receives nothing. NetworkSetting decides whether the dialog is shown,
 * whether it is cancelable and whether error dialogs appear.
 */
package com.dl.jyoa.network.subscriber;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dl.jyoa.common.mvp.BaseView;
import com.dl.jyoa.common.mvp.MsgInterface;
import com.dl.jyoa.customviews.MyProgressDialog;
import com.dl.jyoa.network.BaseResp;
import com.dl.jyoa.network.NetworkSetting;
import com.dl.jyoa.network.exception.MsgException;
import com.dl.jyoa.utils.Preconditions;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.net.ConnectException;

public abstract class BaseViewSubscriber<T> extends BaseSubscriber<T> {

    /**
     * Weak, so a pending request does not keep the screen alive. get() may return null at any
     * time.
     */
    @Nullable
    private final WeakReference<BaseView> mBaseView;
    @NonNull
    private final NetworkSetting setting;
    /**
     * Stays null when progress is off or no usable view existed at construction. In that case
     * showDialog does nothing.
     */
    private MyProgressDialog pd;
    /**
     * Bound to the main looper, so the dismissal runs on the UI thread whichever thread completes
     * the stream.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public BaseViewSubscriber(@Nullable BaseView baseView) {
        this(baseView, null);
    }

    public BaseViewSubscriber(@Nullable BaseView baseView, @Nullable NetworkSetting setting) {
        mBaseView = new WeakReference<>(baseView);
        // A null setting falls back to a default NetworkSetting, so later code never null-checks
        // it.
        if (setting == null) {
            setting = new NetworkSetting();
        }
        this.setting = setting;
        // The dialog is built here so that its cancel flag and dismiss listener are in place
        // before onSubscribe shows it.
        initDialog(this.setting.isCancel());
    }

    private void hideProgressDialog() {
        if (!setting.isShowProgress()) return;
        if (pd != null && pd.getDialog() != null && pd.getDialog().isShowing()) {
            pd.dismissAllowingStateLoss();
        }
    }

    /**
     * Runs whenever a cancelable dialog is dismissed, including by hideProgressDialog. If the
     * stream is still live, the user cancelled, so it is disposed and onCancel is reported. The
     * onComplete guard makes the final call a no-op when the request had already finished.
     */
    private void onDialogDismissed(DialogInterface dialogInterface) {
        if (!disposable.isDisposed()) {
            disposable.dispose();
            onCancel();
        }
        onComplete();
    }

    private void dismissDialog() {
        BaseView view = getUsableBaseView();
        if (view == null) return;
        // Posted 100 ms later on the main thread. This is skipped entirely when the screen is no
        // longer usable.
        handler.postDelayed(() -> hideProgressDialog(), 100);
    }

    private BaseView getUsableBaseView() {
        if (mBaseView == null) return null;
        BaseView baseView = mBaseView.get();
        if (baseView == null) return null;
        Activity activity = baseView.getActivityContext();
        // A finishing activity counts as unusable, so no dialog is attached to it.
        if (activity == null || activity.isFinishing()) return null;
        return baseView;
    }

    private void initDialog(boolean isCancel) {
        BaseView view = getUsableBaseView();
        if (view == null) return;
        if (!setting.isShowProgress()) return;
        pd = new MyProgressDialog();
        pd.setCancelable(isCancel);
        if (isCancel) {
            // Only cancelable dialogs get this listener, so only they can dispose the request.
            pd.addOnDismissListener((dialog) -> onDialogDismissed(dialog));
        }
    }

    private void showDialog() {
        if (!setting.isShowProgress()) return;
        BaseView view = getUsableBaseView();
        if (view == null) return;
        if (pd != null) {
            pd.show(view.getCurrentFragmentManager(), "pd");
        }
    }

    @Override
    public void onErr(Throwable e) {
        e.printStackTrace();
        // A MsgException with message "Logout" goes to onLogout even when error dialogs are off.
        // "NoAction" shows nothing, and any other MsgException text is shown as is.
        // ConnectException gets a fixed network-failure text, and every other error gets a fixed
        // "under maintenance" text.
        boolean isMsgExc = e instanceof MsgException;
        if (isMsgExc && TextUtils.equals("Logout", e.getMessage())) {
            onLogout();
            return;
        } else if (setting.isShowErrDialog()) {
            MsgInterface msg = getUsableBaseView();
            if (msg == null) return;
            if (isMsgExc) {
                if (TextUtils.equals("NoAction", e.getMessage())){
                    return;
                }
                msg.showMessageDialog(e.getMessage());
            } else if (e instanceof ConnectException) {
                msg.showMessageDialog("网络连接失败，请稍后再试");
            } else {
                msg.showMessageDialog("正在维护中，请稍后再试");
            }
        }
    }

    @Override
    public void onFail(BaseResp.ResponseMsg msg) {
        if (!setting.isShowErrDialog()){
            return;
        }
        MsgInterface msgInterface = getUsableBaseView();
        // Nothing is shown for a null message, such as a failed File or Bitmap response, or for
        // empty text.
        if (msgInterface == null || msg == null || Preconditions.isEmpty(msg.getMsg())) return;
        msgInterface.showMessageDialog(msg.getMsg());
    }

    @CallSuper
    @Override
    public void onFinish() {
        // Overrides must call this, or the progress dialog stays on screen.
        dismissDialog();
    }

    @Override
    public void onLogout() {
        BaseView msgInterface = getUsableBaseView();
        if (msgInterface == null) return;
        msgInterface.beLogout();
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        // super runs first so that the disposable is stored before the dialog can be dismissed and
        // its listener reads it.
        showDialog();
    }
}
