/*
 * Ties a fragment to the shared CountdownHelper, keyed by getClass().hashCode() so every instance
 * of one class uses the same key. The countdown is resumed in initView and when the fragment is
 * shown, paused when it is hidden or its view is destroyed, and its key is deleted in onDestroy.
 * Ticks and finish reach the subclass only while the fragment is attached and visible.
 */
package com.dl.jyoa.common.mvp;

import androidx.annotation.CallSuper;
import androidx.databinding.ViewDataBinding;

import com.dl.jyoa.common.helper.CountdownHelper;

/**
 * 倒计时存在的fragment使用的基类
 */
public abstract class BaseCountDownFragment<T extends ViewDataBinding> extends BaseFragment<T> implements CountdownHelper.OnCountDownListener {

    protected CountdownHelper countdownHelper;

    public BaseCountDownFragment() {
    }

    @Override
    @CallSuper
    protected void initView() {
        countdownHelper = CountdownHelper.getInstance();
        countdownHelper.onResume(getClass().hashCode(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        countdownHelper.delete(getClass().hashCode());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        countdownHelper.onPause();
    }


    @Override
    public final void onFinish() {
        if (!isDetached() && isVisible()) {
            onCountDownFinish();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            countdownHelper.onPause();
        } else {
            countdownHelper.onResume(getClass().hashCode(), this);
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (!isDetached() && isVisible()) {
            onCountDownTick(millisUntilFinished);
        } else {
            // A tick arriving while hidden or detached cancels the countdown.
            countdownHelper.cancel();
        }
    }

    protected abstract void onCountDownFinish();

    protected abstract void onCountDownTick(long millisUntilFinished);

}
