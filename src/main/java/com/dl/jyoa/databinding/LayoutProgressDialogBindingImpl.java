package com.dl.jyoa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * What the data-binding compiler makes of layout layout_progress_dialog.
 */
public class LayoutProgressDialogBindingImpl extends LayoutProgressDialogBinding {
    /** Only the root (tagged "layout/layout_progress_dialog_0") is mapped. */
    private static final SparseIntArray sViewsWithIds = null;

    public LayoutProgressDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private LayoutProgressDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
