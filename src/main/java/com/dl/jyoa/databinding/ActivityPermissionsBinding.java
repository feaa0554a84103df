package com.dl.jyoa.databinding;

import android.view.View;


/**
 * Binding of layout activity_permissions; the code reaches none of its views.
 */
public abstract class ActivityPermissionsBinding extends LayoutBinding {
    protected ActivityPermissionsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
