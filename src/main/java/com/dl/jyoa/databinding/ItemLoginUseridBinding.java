package com.dl.jyoa.databinding;

import android.view.View;


/**
 * Binding of layout item_login_userid; the code reaches none of its views.
 */
public abstract class ItemLoginUseridBinding extends LayoutBinding {
    protected ItemLoginUseridBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
