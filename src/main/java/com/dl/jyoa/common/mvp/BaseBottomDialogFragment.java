package com.dl.jyoa.common.mvp;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding dialog fragment shown across the bottom of the screen: full width, height from its
 * layout. The layout root becomes the dialog's content through the fragment's view.
 */
public abstract class BaseBottomDialogFragment<T extends ViewDataBinding> extends BaseDialogFragment<T> {

    @Override
    protected Dialog initDialog(Activity context) {
        return new Dialog(context);
    }

    @Override
    protected void setWindow(@Nullable Window window) {
        super.setWindow(window);
        if (window == null) {
            return;
        }
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }
}
