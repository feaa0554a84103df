package com.dl.jyoa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * What the data-binding compiler makes of layout activity_common_full_screen.
 */
public class ActivityCommonFullScreenBindingImpl extends ActivityCommonFullScreenBinding {
    /** Only the root (tagged "layout/activity_common_full_screen_0") is mapped. */
    private static final SparseIntArray sViewsWithIds = null;

    public ActivityCommonFullScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private ActivityCommonFullScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
