package com.dl.jyoa.databinding;

import android.view.View;


/**
 * Binding of layout pop_login_userid; the code reaches none of its views.
 */
public abstract class PopLoginUseridBinding extends LayoutBinding {
    protected PopLoginUseridBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
