package com.dl.jyoa.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views of layout layout_pwd_dialog that the code reaches.
 */
public abstract class LayoutPwdDialogBinding extends LayoutBinding {
    @NonNull
    public final EditText et;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    protected LayoutPwdDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText et,
            TextView tvCancel,
            TextView tvConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.et = et;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }
}
