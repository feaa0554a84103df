/*
 * Callback pair for reporting a login success, with an isEMM flag, or an error for a view.
 */
package com.dl.jyoa.ui.login;

import com.dl.jyoa.common.mvp.BaseView;

public interface LoginCallBack {
    void loginSuc(BaseView baseView, boolean isEMM);

    void loginErr(BaseView baseView);
}
