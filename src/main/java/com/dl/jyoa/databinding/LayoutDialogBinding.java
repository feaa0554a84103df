package com.dl.jyoa.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views of layout layout_dialog that the code reaches.
 */
public abstract class LayoutDialogBinding extends LayoutBinding {
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final View vLine;

    @NonNull
    public final TextView tvConfirm;

    protected LayoutDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvTitle,
            TextView tvContent,
            TextView tvCancel,
            View vLine,
            TextView tvConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.tvCancel = tvCancel;
        this.vLine = vLine;
        this.tvConfirm = tvConfirm;
    }
}
