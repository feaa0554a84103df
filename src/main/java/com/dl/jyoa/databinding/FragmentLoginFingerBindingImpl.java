package com.dl.jyoa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dl.jyoa.R;
import com.dl.jyoa.customviews.CommonToolbar;

/**
 * What the data-binding compiler makes of layout fragment_login_finger.
 */
public class FragmentLoginFingerBindingImpl extends FragmentLoginFingerBinding {
    /** Index 0 is the root (tagged "layout/fragment_login_finger_0"); the views with ids follow. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.ivFinger, 2);
        sViewsWithIds.put(R.id.tvFinger, 3);
        sViewsWithIds.put(R.id.tvGes, 4);
        sViewsWithIds.put(R.id.tvOther, 5);
    }

    public FragmentLoginFingerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentLoginFingerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (CommonToolbar) bindings[1],
                (ImageView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
