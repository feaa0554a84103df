package com.dl.jyoa.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.dl.jyoa.customviews.CommonToolbar;

/**
 * Views of layout activity_web that the code reaches.
 */
public abstract class ActivityWebBinding extends LayoutBinding {
    @NonNull
    public final CommonToolbar title;

    @NonNull
    public final WebView webView;

    protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CommonToolbar title,
            WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.webView = webView;
    }
}
