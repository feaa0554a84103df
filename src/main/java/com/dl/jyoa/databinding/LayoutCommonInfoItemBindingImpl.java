package com.dl.jyoa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dl.jyoa.R;

/**
 * What the data-binding compiler makes of layout layout_common_info_item.
 */
public class LayoutCommonInfoItemBindingImpl extends LayoutCommonInfoItemBinding {
    /** Index 0 is the root (tagged "layout/layout_common_info_item_0"); the views with ids follow. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.etLeft, 1);
        sViewsWithIds.put(R.id.tvLabel, 2);
        sViewsWithIds.put(R.id.etRight, 3);
        sViewsWithIds.put(R.id.ivRight, 4);
        sViewsWithIds.put(R.id.vLine, 5);
    }

    public LayoutCommonInfoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LayoutCommonInfoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (EditText) bindings[1],
                (TextView) bindings[2],
                (EditText) bindings[3],
                (ImageView) bindings[4],
                (View) bindings[5]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
