/*
 * Dialog fragment with a title, a content text and a cancel button on the dialog_finger layout.
 * Title and content can be set before or after the view binding exists. Each setter stores the
 * value and writes it to the view when the binding is present, and init copies the stored
 * non-empty values into the views. Cancel runs the optional listener, then always dismisses.
 */
package com.dl.jyoa.widget;

import android.view.View;

import com.dl.jyoa.R;
import com.dl.jyoa.common.mvp.BaseDialogFragment;
import com.dl.jyoa.databinding.DialogFingerBinding;
import com.dl.jyoa.utils.Preconditions;

public class FingerDialog extends BaseDialogFragment<DialogFingerBinding> {

    private CharSequence content;
    private CharSequence title;

    private View.OnClickListener cancelListener;

    private void cancelClicked(View v) {
        if (cancelListener != null) {
            cancelListener.onClick(v);
        }
        // Dismisses whether or not a listener was set, and only after the listener has run.
        dismiss();
    }

    @Override
    protected void init() {
        // Empty or null values leave the layout's own default text in place.
        if (!Preconditions.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }
        if (!Preconditions.isEmpty(content)) {
            binding.tvContent.setText(content);
        }
        binding.tvCancel.setOnClickListener((View v) -> {
            cancelClicked(v);
        });
    }

    public FingerDialog setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public FingerDialog setContent(CharSequence content) {
        this.content = content;
        if (binding != null) {
            binding.tvContent.setText(content);
        }
        return this;
    }

    public FingerDialog setTitle(CharSequence title) {
        this.title = title;

        if (binding != null) {
            binding.tvTitle.setText(title);
        }
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_finger;
    }
}
