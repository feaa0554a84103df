package com.dl.jyoa.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.dl.jyoa.customviews.CommonCheckBox;
import com.dl.jyoa.customviews.CommonInfoItem;

/**
 * Views of layout fragment_setting_safe that the code reaches.
 */
public abstract class FragmentSettingSafeBinding extends LayoutBinding {
    @NonNull
    public final CommonCheckBox cbGes;

    @NonNull
    public final CommonInfoItem itemGesModify;

    @NonNull
    public final RelativeLayout rlFinger;

    @NonNull
    public final CommonCheckBox cbFinger;

    protected FragmentSettingSafeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CommonCheckBox cbGes,
            CommonInfoItem itemGesModify,
            RelativeLayout rlFinger,
            CommonCheckBox cbFinger) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbGes = cbGes;
        this.itemGesModify = itemGesModify;
        this.rlFinger = rlFinger;
        this.cbFinger = cbFinger;
    }
}
