/*
 * Turns an RxJava stream of BaseResp into simpler callbacks: success, failure with a response
 * message, logout, error, cancel and finish. onNext sorts each response: File and Bitmap payloads
 * pass whenever their data is non-null, and every other response is classified by ResponseHelper.
 * onError reports through onErr and then calls onComplete, so the finish hook also runs on the
 * error path. isSuc records whether any response reached onSuccess.
 */
package com.dl.jyoa.network.subscriber;

import android.graphics.Bitmap;

import androidx.annotation.CallSuper;

import com.dl.jyoa.network.BaseResp;
import com.dl.jyoa.utils.ResponseHelper;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.reflect.Type;

/**
 *
 * 基础 isOnComplete 返回是否被 oncomplete
 */

public abstract  class BaseSubscriber<T> implements Observer<BaseResp<T>> {
    /**
     * Guards onComplete so that onFinish runs at most once, even when onComplete is reached from
     * both onError and a cancel path.
     */
    private boolean isOnComplete;
    private boolean isSuc;
    Disposable disposable;

    public boolean isSuc() {
        return isSuc;
    }

    @Override
    public final void onComplete() {
        // A repeated call, for example after onError has already completed, returns without
        // calling onFinish again.
        if (isOnComplete){
            return;
        }
        isOnComplete = true;
        onFinish();
    }

    @Override
    public final void onError(@NonNull Throwable e) {
        onErr(e);
        // Rx delivers onError instead of onComplete, so the error path completes itself to reach
        // onFinish.
        onComplete();
    }

    @CallSuper
    @Override
    public void onSubscribe(Disposable d) {
        // Kept so that subclasses can dispose the request, as the cancelable progress dialog does.
        disposable = d;
    }

    @Override
    @CallSuper
    public void onNext(BaseResp<T> resp) {

        Type type = resp.getType();
        // Raw File and Bitmap responses are judged only by their data. Null data reaches onFail
        // with a null message.
        if (type == File.class || type == Bitmap.class){
            if (resp.getData() == null){
                onFail(null);
                return;
            }
            isSuc = true;
            onSuccess(resp.getData());
            return;
        }
        // Any other response is classified by ResponseHelper: a pass goes to onSuccess, a logout
        // message goes to onLogout, and anything else goes to onFail with the message.
        if (ResponseHelper.networkPass(resp)){
            isSuc = true;
            onSuccess(resp.getData());
        }else if (ResponseHelper.networkBeLogout(resp.getResponseMsg())){
            onLogout();
        }else {
            onFail(resp.getResponseMsg());
        }
    }

    protected abstract void onSuccess(T data);

    public void onFail(BaseResp.ResponseMsg msg){};
    public void onErr(Throwable e){};

    protected void onFinish(){}

    public void onCancel() {

    }

    public void onLogout(){};
}
