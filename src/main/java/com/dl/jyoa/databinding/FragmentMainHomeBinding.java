package com.dl.jyoa.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.dl.jyoa.widget.MyWebViewRefreshLayout;
import com.dl.jyoa.widget.ScrollWebView;

/**
 * Views of layout fragment_main_home that the code reaches.
 */
public abstract class FragmentMainHomeBinding extends LayoutBinding {
    @NonNull
    public final MyWebViewRefreshLayout refreshLay;

    @NonNull
    public final ScrollWebView web;

    protected FragmentMainHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MyWebViewRefreshLayout refreshLay,
            ScrollWebView web) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLay = refreshLay;
        this.web = web;
    }
}
