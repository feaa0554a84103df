/*
 * A privacy-prompt dialog with a content text and confirm and cancel buttons, set up through
 * chainable setters. The setters only store values in fields. onCreate inflates the layout, and
 * init then copies the text and listeners onto the views. Text and listeners set after the dialog
 * is first created are therefore not applied. Links in the text respond to taps through
 * LinkMovementMethod when the span flag is on.
 */
package com.dl.jyoa.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.dl.jyoa.R;

public class PromptPrivacyDialog extends AlertDialog {

    private TextView content, confirm, cancel;
    private View.OnClickListener confirmListener, cancelListener;
    private CharSequence content_text;
    //文本是否有字体点击效果
    private boolean isSpanClick = false;

    public PromptPrivacyDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_privacy_dialog);
        init();
    }

    /**
     * Null listeners are passed through as they are. This class never dismisses the dialog on a
     * click, so each listener must do that itself. Empty or null text leaves the layout's own text
     * in place.
     */
    private void init() {
        content = findViewById(R.id.tvProtocol);
        confirm = findViewById(R.id.tvConfirm);
        cancel = findViewById(R.id.tvCancel);
        confirm.setOnClickListener(confirmListener);
        cancel.setOnClickListener(cancelListener);
        if (!TextUtils.isEmpty(content_text)) {
            content.setText(content_text);
            if (isSpanClick) {
                content.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    public PromptPrivacyDialog setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public PromptPrivacyDialog setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public PromptPrivacyDialog setContentText(CharSequence text) {
        this.content_text = text;
        return this;
    }

    /**
     * Unlike the other setters, this one also works after creation: if the views exist, the
     * movement method is applied at once, otherwise init applies it. Passing false does not remove
     * a movement method that is already set.
     */
    public void setSpanCilck(boolean spanCilck) {
        isSpanClick = spanCilck;
        if (content != null && isSpanClick) {
            content.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

}
