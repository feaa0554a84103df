package com.dl.jyoa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dl.jyoa.R;
import com.dl.jyoa.widget.MyWebViewRefreshLayout;
import com.dl.jyoa.widget.ScrollWebView;

/**
 * What the data-binding compiler makes of layout fragment_main_home.
 */
public class FragmentMainHomeBindingImpl extends FragmentMainHomeBinding {
    /** Index 0 is the root (tagged "layout/fragment_main_home_0"); the views with ids follow. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.refreshLay, 1);
        sViewsWithIds.put(R.id.web, 2);
    }

    public FragmentMainHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentMainHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (MyWebViewRefreshLayout) bindings[1],
                (ScrollWebView) bindings[2]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
