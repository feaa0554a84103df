package com.dl.jyoa.databinding;

import android.view.View;


/**
 * Binding of layout fragment_login_pwd; the code reaches none of its views.
 */
public abstract class FragmentLoginPwdBinding extends LayoutBinding {
    protected FragmentLoginPwdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
