package com.dl.jyoa.databinding;

import android.view.View;


/**
 * Binding of layout activity_common_full_screen; the code reaches none of its views.
 */
public abstract class ActivityCommonFullScreenBinding extends LayoutBinding {
    protected ActivityCommonFullScreenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
