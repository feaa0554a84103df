package com.dl.jyoa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.dl.jyoa.R;

/**
 * What the data-binding compiler makes of layout fragment_welcome.
 */
public class FragmentWelcomeBindingImpl extends FragmentWelcomeBinding {
    /** Index 0 is the root (tagged "layout/fragment_welcome_0"); the views with ids follow. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.vp, 1);
    }

    public FragmentWelcomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentWelcomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ViewPager) bindings[1]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
