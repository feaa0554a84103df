/*
 * Two-button dialog fragment on the dialog_finger_open layout. Cancel and confirm each run their
 * own optional listener and then dismiss the dialog. The listeners are read only at click time, so
 * they can be set before or after the dialog is shown.
 */
package com.dl.jyoa.widget;

import android.view.View;

import com.dl.jyoa.R;
import com.dl.jyoa.common.mvp.BaseDialogFragment;
import com.dl.jyoa.databinding.DialogFingerOpenBinding;

public class FingerOpenDialog extends BaseDialogFragment<DialogFingerOpenBinding> {
    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;

    private void cancelClicked(View v) {
        if (cancelListener != null) {
            cancelListener.onClick(v);
        }
        dismiss();
    }

    private void confirmClicked(View v) {
        if (confirmListener != null) {
            confirmListener.onClick(v);
        }
        // Runs after the listener, so a listener that itself dismisses leads to a second dismiss
        // call here.
        dismiss();
    }

    @Override
    protected void init() {
        binding.tvCancel.setOnClickListener((View v) -> {
            cancelClicked(v);
        });
        binding.tvConfirm.setOnClickListener((View v) -> {
            confirmClicked(v);
        });
    }

    public FingerOpenDialog setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public FingerOpenDialog setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_finger_open;
    }

}
