package com.dl.jyoa.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views of layout layout_common_info_item that the code reaches.
 */
public abstract class LayoutCommonInfoItemBinding extends LayoutBinding {
    @NonNull
    public final EditText etLeft;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final EditText etRight;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final View vLine;

    protected LayoutCommonInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etLeft,
            TextView tvLabel,
            EditText etRight,
            ImageView ivRight,
            View vLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etLeft = etLeft;
        this.tvLabel = tvLabel;
        this.etRight = etRight;
        this.ivRight = ivRight;
        this.vLine = vLine;
    }
}
