/*
 * Concrete presenter for that contract; its constructor passes the view to the base class, and
 * login has no body.
 */
package com.dl.jyoa.ui.login.pwd;

public class LoginPwdP extends LoginPwdControl.Presenter {


    public LoginPwdP(LoginPwdControl.View view) {
        super(view);
    }

    public void login() {


    }
}
