/*
 * Single-method interface that supplies a token string when asked.
 */
package com.dl.jyoa.network.callback;

/**
 * 提供 Token
 */
public interface TokenCallBack {
    String getToken();
}
