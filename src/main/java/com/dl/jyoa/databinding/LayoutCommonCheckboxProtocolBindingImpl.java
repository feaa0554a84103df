package com.dl.jyoa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dl.jyoa.R;
import com.dl.jyoa.customviews.CommonCheckBox;

/**
 * What the data-binding compiler makes of layout layout_common_checkbox_protocol.
 */
public class LayoutCommonCheckboxProtocolBindingImpl extends LayoutCommonCheckboxProtocolBinding {
    /** Index 0 is the root (tagged "layout/layout_common_checkbox_protocol_0"); the views with ids follow. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cbIcon, 1);
        sViewsWithIds.put(R.id.tvContent, 2);
    }

    public LayoutCommonCheckboxProtocolBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LayoutCommonCheckboxProtocolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (CommonCheckBox) bindings[1],
                (TextView) bindings[2]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
