package com.dl.jyoa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dl.jyoa.R;
import com.dl.jyoa.customviews.CommonToolbar;

/**
 * What the data-binding compiler makes of layout activity_web.
 */
public class ActivityWebBindingImpl extends ActivityWebBinding {
    /** Index 0 is the root (tagged "layout/activity_web_0"); the views with ids follow. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.webView, 2);
    }

    public ActivityWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (CommonToolbar) bindings[1],
                (WebView) bindings[2]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
