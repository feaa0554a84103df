package com.dl.jyoa.databinding;

import android.view.View;


/**
 * Binding of layout layout_progress_dialog; the code reaches none of its views.
 */
public abstract class LayoutProgressDialogBinding extends LayoutBinding {
    protected LayoutProgressDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
