package com.dl.jyoa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Views of layout fragment_welcome that the code reaches.
 */
public abstract class FragmentWelcomeBinding extends LayoutBinding {
    @NonNull
    public final ViewPager vp;

    protected FragmentWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ViewPager vp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vp = vp;
    }
}
