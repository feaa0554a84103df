package com.dl.jyoa.databinding;

import android.view.View;


/**
 * Binding of layout activity_common; the code reaches none of its views.
 */
public abstract class ActivityCommonBinding extends LayoutBinding {
    protected ActivityCommonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
