package com.dl.jyoa.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dl.jyoa.customviews.CommonEditText;

/**
 * Views of layout layout_common_edittext that the code reaches.
 */
public abstract class LayoutCommonEdittextBinding extends LayoutBinding {
    @NonNull
    public final CommonEditText et;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivEye;

    protected LayoutCommonEdittextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CommonEditText et,
            ImageView ivClear,
            ImageView ivEye) {
        super(_bindingComponent, _root, _localFieldCount);
        this.et = et;
        this.ivClear = ivClear;
        this.ivEye = ivEye;
    }
}
