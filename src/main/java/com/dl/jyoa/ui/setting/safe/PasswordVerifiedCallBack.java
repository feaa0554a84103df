/*
 * Adapts PwdDialog.CheckSucCallBack so that a successful check calls onPasswordVerified on the
 * SafeFragment given to the constructor.
 */
package com.dl.jyoa.ui.setting.safe;

import com.dl.jyoa.widget.PwdDialog;

public final class PasswordVerifiedCallBack implements PwdDialog.CheckSucCallBack {
    public final SafeFragment fragment;

    public PasswordVerifiedCallBack(SafeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void suc() {
        fragment.onPasswordVerified();
    }
}
