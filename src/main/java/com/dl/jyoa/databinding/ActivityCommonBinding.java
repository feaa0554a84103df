package com.dl.jyoa.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout activity_common; the code reaches none of its views.
 */
public abstract class ActivityCommonBinding extends ViewDataBinding {
    protected ActivityCommonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
