/*
 * Supplies the token for common request headers and the success code, "0000" by default.
 */
package com.dl.jyoa.network.callback;

/**
 * 公共请求头、成功标识码
 */
public interface InitCallBack {
    String getToken();

    default String getRespSucCode() {
        return "0000";
    }
}
