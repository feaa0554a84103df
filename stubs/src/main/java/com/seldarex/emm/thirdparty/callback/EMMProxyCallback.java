// Stands in for the EMM SDK's backend (the EMM app, its server and its tunnel are not rebuilt).
// Here: the answer to initTunnel: success once the SDK is initialised, an error before.
package com.seldarex.emm.thirdparty.callback;

/**
 * Result of EMMSDKUtil.initTunnel.
 */
public interface EMMProxyCallback {

    void onError(int errorCode, String errorMessage);

    void onSuccess();
}
