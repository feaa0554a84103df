/*
 * Holds the view a presenter drives, fixed at construction.
 */
package com.dl.jyoa.common.mvp;

public abstract class BasePresenter<T extends BaseView> {

    protected final T mView;


    protected BasePresenter(T view) {
        this.mView = view;

    }


}
