/*
 * RxJava observer that shows a progress dialog on an activity while a request runs, and hides it
 * on completion or error. The activity is held weakly; if it is already gone at construction, no
 * dialog is created and show and dismiss do nothing. A cancelable dialog disposes the subscription
 * when dismissed. onComplete is guarded so its work happens once, and onNext is left to
 * subclasses.
 */
package com.dl.jyoa.common.mvp;

import android.content.DialogInterface;

import com.dl.jyoa.customviews.MyProgressDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public abstract class DialogSubscriber<T> implements Observer<T> {

    private Disposable disposable;
    private MyProgressDialog pd;
    private boolean isComplete = false;
    private WeakReference<BaseActivity> mContext;

    public DialogSubscriber(BaseActivity context, boolean canCancel) {
        this.mContext = new WeakReference<>(context);
        initDialog(canCancel);
    }

    private void initDialog(boolean canCancel) {
        if (mContext.get() == null) {
            return;
        }
        pd = new MyProgressDialog();
        pd.setCancelable(canCancel);
        if (canCancel) {
            pd.addOnDismissListener(this::onDialogCancelled);
        }
    }

    private void showDialog() {
        BaseActivity context = mContext.get();
        if (context == null) {
            return;
        }
        if (pd != null && !pd.isShow()) {
            pd.show(context.getCurrentFragmentManager(), "");
        }
    }

    private void dismissDialog() {
        if (pd != null && pd.isShow()) {
            pd.dismissAllowingStateLoss();
        }
    }

    // 点击取消网络请求
    private void onDialogCancelled(DialogInterface dialog) {
        onCancelProgress();
        onComplete();
    }

    // 取消进度
    private void onCancelProgress() {
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }


    @Override
    public void onError(Throwable e) {
        dismissDialog();
        // onError also ends through onComplete, so a later onComplete call does nothing.
        onComplete();
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
        showDialog();
    }

    @Override
    public void onComplete() {
        if (isComplete) {
            return;
        }
        // The flag is set before dismissing, so if the dismiss listener fires and calls onComplete
        // again, that call returns at once.
        isComplete = true;
        dismissDialog();
    }

}
