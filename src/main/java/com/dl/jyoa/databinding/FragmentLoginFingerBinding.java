package com.dl.jyoa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dl.jyoa.customviews.CommonToolbar;

/**
 * Views of layout fragment_login_finger that the code reaches.
 */
public abstract class FragmentLoginFingerBinding extends LayoutBinding {
    @NonNull
    public final CommonToolbar title;

    @NonNull
    public final ImageView ivFinger;

    @NonNull
    public final TextView tvFinger;

    @NonNull
    public final TextView tvGes;

    @NonNull
    public final TextView tvOther;

    protected FragmentLoginFingerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CommonToolbar title,
            ImageView ivFinger,
            TextView tvFinger,
            TextView tvGes,
            TextView tvOther) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.ivFinger = ivFinger;
        this.tvFinger = tvFinger;
        this.tvGes = tvGes;
        this.tvOther = tvOther;
    }
}
