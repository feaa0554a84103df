/*
 * Provides a dialog base that inflates a data-binding layout, wraps its root in an AlertDialog and
 * records whether the dialog is shown. onCreateDialog inflates the binding when getLayoutId() is
 * nonzero and passes it to initDialog. onCreateView hands the same root back. onViewCreated runs
 * init() and then the InitedCallBack. The cancelable flag is applied when the dialog is created,
 * or at once if the dialog is already shown. onDismiss clears the shown flag and then notifies the
 * registered dismiss listeners in the order they were added.
 */
package com.dl.jyoa.common.mvp;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDialogFragment<T extends ViewDataBinding> extends DialogFragment {
    /**
     * Called after init() on each onViewCreated; it receives the binding, which is null when
     * getLayoutId() returns 0.
     */
    private InitedCallBack<T> initedCallBack;
    /**
     * Starts false, so the dialog is neither cancelable nor dismissed by outside touches until
     * setCancelable(true) is called.
     */
    private boolean cancelable;
    protected T binding;
    /**
     * Created on first use; addOnDismissListener keeps it free of duplicates.
     */
    private List<DialogInterface.OnDismissListener> dismissListenerList;

    /**
     * Tracks calls to show and dismiss rather than the window state: it is set in both show
     * overloads and cleared in dismiss, dismissAllowingStateLoss and onDismiss.
     */
    private boolean isShow;

    /**
     * 设置观察者，onDismiss调用后会回调
     */
    public boolean addOnDismissListener(DialogInterface.OnDismissListener listener) {
        // Returns true only when the listener is added; a null listener or one already present (by
        // equals) returns false.
        if (listener == null) {
            return false;
        }
        if (dismissListenerList == null) {
            dismissListenerList = new ArrayList<>();
        }
        if (!dismissListenerList.contains(listener)) {
            dismissListenerList.add(listener);
            return true;
        }
        return false;
    }

    @Override
    public void dismiss() {
        isShow = false;
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        isShow = false;
        super.dismissAllowingStateLoss();
    }

    @LayoutRes
    protected abstract int getLayoutId();


    /**
     * The default reads binding.getRoot(), so a subclass whose getLayoutId() returns 0 must
     * override this, because binding stays null in that case.
     */
    protected Dialog initDialog(Activity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(binding.getRoot());

        return builder.create();
    }

    protected abstract void init();

    public boolean isShow() {
        return isShow;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getLayoutId() != 0) {
            // A null parent with attachToRoot false leaves the root detached, so the dialog
            // builder can adopt it.
            binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), getLayoutId(), null,
                    false);
        }
        Dialog dialog = initDialog(getActivity());
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        // Calls the DialogFragment version directly, because this class's override only stores the
        // flag and touches the dialog while it is shown.
        super.setCancelable(cancelable);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Requests a window without a title bar for the dialog created in onCreateDialog.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return binding != null ? binding.getRoot() : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        isShow = false;
        super.onDismiss(dialogInterface);
        // Listeners run after super.onDismiss, in the order they were added.
        if (dismissListenerList != null) {
            for (DialogInterface.OnDismissListener listener : dismissListenerList) {

                listener.onDismiss(dialogInterface);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applies the window styling on every start; subclasses extend setWindow to change it
        // further.
        setWindow(getDialog().getWindow());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init() runs first, so the callback sees the binding after the subclass has set it up.
        init();
        if (initedCallBack != null) {
            initedCallBack.inited(binding);
        }
    }

    /**
     * 移除观察者
     */
    public void removeOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (listener == null) {
            return;
        }
        if (dismissListenerList == null) {
            dismissListenerList = new ArrayList<>();
        }
        // Removing a listener that is not registered changes nothing.
        dismissListenerList.remove(listener);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        // While the dialog is not shown, only the flag is stored, and onCreateDialog applies it
        // the next time.
        if (isShow) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.setCancelable(this.cancelable);
                dialog.setCanceledOnTouchOutside(this.cancelable);
            }
        }
    }

    public void setInitedCallBack(InitedCallBack<T> initedCallBack) {
        this.initedCallBack = initedCallBack;
    }

    protected void setWindow(@Nullable Window window) {
        if (window != null) {
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The flag is set before the fragment transaction runs, so isShow() is true immediately
        // after this call.
        isShow = true;
        super.show(manager, tag);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        isShow = true;
        return super.show(transaction, tag);
    }

    public interface InitedCallBack<T extends ViewDataBinding> {
        void inited(T t);
    }
}
