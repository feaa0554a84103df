/*
 * Declares a view/presenter contract pair: a View interface extending BaseView, and an abstract
 * Presenter that takes such a View and hands it to BasePresenter.
 */
package com.dl.jyoa.ui.login.pwd;

import com.dl.jyoa.common.mvp.BasePresenter;
import com.dl.jyoa.common.mvp.BaseView;

public class LoginPwdControl {


    /**
     * @note view
     */
    public interface View extends BaseView {

    }


    /**
     * @note presenter
     */
    public static abstract class Presenter extends BasePresenter<View> {

        protected Presenter(View view) {
            super(view);
        }

    }
}
