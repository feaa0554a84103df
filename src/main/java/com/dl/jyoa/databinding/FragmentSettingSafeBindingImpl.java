package com.dl.jyoa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dl.jyoa.R;
import com.dl.jyoa.customviews.CommonCheckBox;
import com.dl.jyoa.customviews.CommonInfoItem;

/**
 * What the data-binding compiler makes of layout fragment_setting_safe.
 */
public class FragmentSettingSafeBindingImpl extends FragmentSettingSafeBinding {
    /** Index 0 is the root (tagged "layout/fragment_setting_safe_0"); the views with ids follow. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cbGes, 1);
        sViewsWithIds.put(R.id.itemGesModify, 2);
        sViewsWithIds.put(R.id.rlFinger, 3);
        sViewsWithIds.put(R.id.cbFinger, 4);
    }

    public FragmentSettingSafeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentSettingSafeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (CommonCheckBox) bindings[1],
                (CommonInfoItem) bindings[2],
                (RelativeLayout) bindings[3],
                (CommonCheckBox) bindings[4]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
