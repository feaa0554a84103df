// Stands in for the EMM SDK's backend (the EMM app, its server and its tunnel are not rebuilt).
// Here: the result of gateway authentication and token refresh: the SSO token or an error.
package com.seldarex.emm.thirdapp.callback;

/**
 * Result of authUserName(context, gatewayIp, port, callback) and refreshToken.
 */
public interface EMMAuthCallBack {

    void onSuccess(String token);

    void onError(int errorCode, String errorMessage);
}
