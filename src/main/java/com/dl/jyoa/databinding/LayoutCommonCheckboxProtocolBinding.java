package com.dl.jyoa.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dl.jyoa.customviews.CommonCheckBox;

/**
 * Views of layout layout_common_checkbox_protocol that the code reaches.
 */
public abstract class LayoutCommonCheckboxProtocolBinding extends LayoutBinding {
    @NonNull
    public final CommonCheckBox cbIcon;

    @NonNull
    public final TextView tvContent;

    protected LayoutCommonCheckboxProtocolBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CommonCheckBox cbIcon,
            TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbIcon = cbIcon;
        this.tvContent = tvContent;
    }
}
