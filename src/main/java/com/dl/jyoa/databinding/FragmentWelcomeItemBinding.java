package com.dl.jyoa.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dl.jyoa.widget.ResizableImageView;

/**
 * Views of layout fragment_welcome_item that the code reaches.
 */
public abstract class FragmentWelcomeItemBinding extends LayoutBinding {
    @NonNull
    public final ResizableImageView ivImg;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final LinearLayout llIndex;

    @NonNull
    public final ImageView ivIndex;

    @NonNull
    public final LinearLayout llBtn;

    @NonNull
    public final Button btnLogin;

    protected FragmentWelcomeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ResizableImageView ivImg,
            TextView tvRight,
            TextView tvMsg,
            LinearLayout llIndex,
            ImageView ivIndex,
            LinearLayout llBtn,
            Button btnLogin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImg = ivImg;
        this.tvRight = tvRight;
        this.tvMsg = tvMsg;
        this.llIndex = llIndex;
        this.ivIndex = ivIndex;
        this.llBtn = llBtn;
        this.btnLogin = btnLogin;
    }
}
