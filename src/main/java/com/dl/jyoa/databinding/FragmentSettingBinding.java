package com.dl.jyoa.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dl.jyoa.customviews.CommonInfoItem;

/**
 * Views of layout fragment_setting that the code reaches.
 */
public abstract class FragmentSettingBinding extends LayoutBinding {
    @NonNull
    public final CommonInfoItem itemSetting;

    @NonNull
    public final TextView tvConfirm;

    protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CommonInfoItem itemSetting,
            TextView tvConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemSetting = itemSetting;
        this.tvConfirm = tvConfirm;
    }
}
