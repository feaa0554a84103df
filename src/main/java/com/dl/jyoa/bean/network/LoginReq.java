package com.dl.jyoa.bean.network;

/**
 * Request bean of the password login; the login itself is not built (LoginPwdP.login is empty).
 */
public class LoginReq {
}
