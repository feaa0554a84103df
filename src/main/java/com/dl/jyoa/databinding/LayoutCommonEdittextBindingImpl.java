package com.dl.jyoa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dl.jyoa.R;
import com.dl.jyoa.customviews.CommonEditText;

/**
 * What the data-binding compiler makes of layout layout_common_edittext.
 */
public class LayoutCommonEdittextBindingImpl extends LayoutCommonEdittextBinding {
    /** Index 0 is the root (tagged "layout/layout_common_edittext_0"); the views with ids follow. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.et, 1);
        sViewsWithIds.put(R.id.ivClear, 2);
        sViewsWithIds.put(R.id.ivEye, 3);
    }

    public LayoutCommonEdittextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LayoutCommonEdittextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (CommonEditText) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[3]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
