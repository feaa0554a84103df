/*
 * Serves as the base for fragments shown as child items inside another fragment. The refresh
 * lifecycle is forwarded (init, resume and visibility changes) to RefreshInFragmentItemHelper
 * while hasItemRefreshHelper() returns true. The BaseFragment back, key and replace operations are
 * made final no-ops, and those that return a value return false.
 */
package com.dl.jyoa.common.mvp;

import android.view.KeyEvent;

import androidx.annotation.CallSuper;
import androidx.databinding.ViewDataBinding;

import com.dl.jyoa.common.helper.RefreshInFragmentItemHelper;

public abstract class BaseItemFragment<T extends ViewDataBinding> extends BaseFragment<T> {
    protected BaseFragment parentFragment;
    /**
     * Built with this fragment at construction; it is consulted only while hasItemRefreshHelper()
     * is true.
     */
    protected RefreshInFragmentItemHelper refreshTouchHelper = new RefreshInFragmentItemHelper(this);

    @Override
    @CallSuper
    protected void initView() {
        if (hasItemRefreshHelper())
            refreshTouchHelper.touchOnInit();
    }

    /**
     * Overriding this to return false skips all three helper calls.
     */
    protected boolean hasItemRefreshHelper() {
        return true;
    }

    /**
     * Final and empty, so item fragments cannot add anything here.
     */
    @Override
    protected final void initActivityCallBack() {

    }

    @Override
    @Deprecated
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false reports every key as unhandled by this fragment.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasItemRefreshHelper())
            refreshTouchHelper.touchOnResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (hasItemRefreshHelper())
            refreshTouchHelper.touchOnSetUserVisibleHint(isVisibleToUser);
    }


    /**********************back******************************/
    @Override
    @Deprecated
    public final boolean back() {
        // Following the BaseView contract, false means this view makes no effective back move.
        return false;
    }

    @Override
    @Deprecated
    public final boolean popAllStack() {
        return false;
    }

    @Override
    @Deprecated
    protected final <K extends BaseFragment> boolean backByClass(Class<K> clazz) {
        return false;
    }


    /**********************fragment management******************************/
    @Override
    @Deprecated
    public final void replace(BaseFragment fragment) {

    }

    @Override
    @Deprecated
    public final void replaceNoStack(BaseFragment fragment) {

    }
}
