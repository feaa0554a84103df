package com.dl.jyoa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dl.jyoa.customviews.CommonCheckBox;
import com.dl.jyoa.widget.lock.LockPatternView;

/**
 * Views of layout fragment_setting_ges that the code reaches.
 */
public abstract class FragmentSettingGesBinding extends LayoutBinding {
    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final CommonCheckBox cb1;

    @NonNull
    public final CommonCheckBox cb2;

    @NonNull
    public final CommonCheckBox cb3;

    @NonNull
    public final CommonCheckBox cb4;

    @NonNull
    public final CommonCheckBox cb5;

    @NonNull
    public final CommonCheckBox cb6;

    @NonNull
    public final CommonCheckBox cb7;

    @NonNull
    public final CommonCheckBox cb8;

    @NonNull
    public final CommonCheckBox cb9;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final LockPatternView lock;

    @NonNull
    public final RelativeLayout rlBtn;

    protected FragmentSettingGesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivLeft,
            CommonCheckBox cb1,
            CommonCheckBox cb2,
            CommonCheckBox cb3,
            CommonCheckBox cb4,
            CommonCheckBox cb5,
            CommonCheckBox cb6,
            CommonCheckBox cb7,
            CommonCheckBox cb8,
            CommonCheckBox cb9,
            TextView tvMsg,
            TextView tvTips,
            LockPatternView lock,
            RelativeLayout rlBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLeft = ivLeft;
        this.cb1 = cb1;
        this.cb2 = cb2;
        this.cb3 = cb3;
        this.cb4 = cb4;
        this.cb5 = cb5;
        this.cb6 = cb6;
        this.cb7 = cb7;
        this.cb8 = cb8;
        this.cb9 = cb9;
        this.tvMsg = tvMsg;
        this.tvTips = tvTips;
        this.lock = lock;
        this.rlBtn = rlBtn;
    }
}
