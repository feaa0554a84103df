package com.dl.jyoa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views of layout layout_title that the code reaches.
 */
public abstract class LayoutTitleBinding extends LayoutBinding {
    @NonNull
    public final View vStatusBar;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSub;

    @NonNull
    public final ImageView ivRight;

    protected LayoutTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View vStatusBar,
            RelativeLayout rlContent,
            ImageView ivLeft,
            TextView tvTitle,
            TextView tvSub,
            ImageView ivRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vStatusBar = vStatusBar;
        this.rlContent = rlContent;
        this.ivLeft = ivLeft;
        this.tvTitle = tvTitle;
        this.tvSub = tvSub;
        this.ivRight = ivRight;
    }
}
