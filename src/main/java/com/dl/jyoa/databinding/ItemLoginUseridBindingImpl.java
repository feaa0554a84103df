package com.dl.jyoa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * What the data-binding compiler makes of layout item_login_userid.
 */
public class ItemLoginUseridBindingImpl extends ItemLoginUseridBinding {
    /** Only the root (tagged "layout/item_login_userid_0") is mapped. */
    private static final SparseIntArray sViewsWithIds = null;

    public ItemLoginUseridBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private ItemLoginUseridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
