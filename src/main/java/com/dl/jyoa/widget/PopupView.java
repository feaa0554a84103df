/*
 * Wraps a PopupWindow around a data-bound layout shown at the bottom of an activity. The
 * constructor inflates the binding, and prapare() must run before showAtLocation because it
 * creates the PopupWindow. When hasChangeBg is set, prapare dims the activity window to alpha 0.7,
 * and onDismiss restores 1.0 before notifying every registered listener in order. hasAnim is read
 * only in prapare, and hasChangeBg is read both there and at dismiss.
 */
package com.dl.jyoa.widget;

import android.app.Activity;
import android.app.Service;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dl.jyoa.R;
import com.dl.jyoa.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class PopupView<T extends ViewDataBinding> implements PopupWindow.OnDismissListener {
    private Activity mComtext;
    private View mCurrentView;
    private PopupWindow mPopupWindow;
    private List<PopupWindow.OnDismissListener> onDismissListenerList;
    private boolean hasChangeBg = true;
    private boolean hasAnim = true;
    private T binding;

    public PopupView(Activity activity, @LayoutRes int layoutId) {
        mComtext = activity;
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        mCurrentView = layoutInflater.inflate(layoutId, null);

        // The view shown is the binding root, which replaces the view inflated just above, so
        // getBinding() refers to the views that are actually displayed.
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), layoutId, null, false);
        mCurrentView = binding.getRoot();
    }

    public void showAtLocation(View parentView) {
        // mPopupWindow is null until prapare() runs, so calling this first throws a
        // NullPointerException.
        mPopupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    private void changeWindow(boolean changeAlpha) {
        // Window attributes are left untouched once the activity is finishing.
        if (mComtext != null && !mComtext.isFinishing()) {
            WindowManager.LayoutParams params = mComtext.getWindow()
                    .getAttributes();
            if (changeAlpha) {
                params.alpha = 0.7f;
            } else {
                params.alpha = 1.0f;
            }
            mComtext.getWindow().setAttributes(params);
        }

    }

    public void addOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        // The list is created lazily; adding the same listener twice makes it run twice, and
        // removeOnDismissListener drops only its first occurrence.
        if (onDismissListenerList == null) {
            onDismissListenerList = new ArrayList<>();
        }
        onDismissListenerList.add(onDismissListener);
    }

    public void removeOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        if (onDismissListenerList == null) {
            return;
        }
        onDismissListenerList.remove(onDismissListener);
    }

    public void dismiss() {
        // Does nothing while the activity is finishing or when the popup is not showing; cleanup
        // happens in onDismiss, which PopupWindow calls.
        if (mComtext != null && !mComtext.isFinishing()) {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }
    }

    @Override
    public void onDismiss() {
        if (hasChangeBg) {
            // Restores full window opacity first, undoing the 0.7 dim that prapare applied when
            // the same flag was set.
            changeWindow(false);
        }

        if (Preconditions.isEmpty(onDismissListenerList)) {
            return;
        }

        for (PopupWindow.OnDismissListener onDismissListener : onDismissListenerList) {
            onDismissListener.onDismiss();
        }
    }

    /**
     * 创建并配置PopupWindow
     */
    public PopupWindow prapare() {

        mPopupWindow = new PopupWindow(mCurrentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置点击窗口外边窗口消失
        mPopupWindow.setOutsideTouchable(true);
        // 设置此参数获得焦点
        mPopupWindow.setFocusable(true);
        // A transparent drawable, so only the inflated layout is visible.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (hasAnim) {
            mPopupWindow.setAnimationStyle(R.style.PopupAnimation2);
        }

        mPopupWindow.update();
        mPopupWindow.setOnDismissListener(this);

        // The dim is applied when the popup is prepared, not when it is shown, so the window stays
        // dimmed from this call until the popup is dismissed.
        if (hasChangeBg) {
            changeWindow(true);
        }

        // Each call builds a new PopupWindow and overwrites the field, so an earlier window can no
        // longer be closed through dismiss().
        return mPopupWindow;
    }

    public T getBinding() {
        return binding;
    }

    public boolean isHasChangeBg() {
        return hasChangeBg;
    }

    public void setHasChangeBg(boolean hasChangeBg) {
        this.hasChangeBg = hasChangeBg;
    }

    public boolean isHasAnim() {
        return hasAnim;
    }

    public void setHasAnim(boolean hasAnim) {
        this.hasAnim = hasAnim;
    }

    public PopupWindow getmPopupWindow() {
        return mPopupWindow;
    }
}
