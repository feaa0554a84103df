// Stands in for the EMM SDK's backend (the EMM app, its server and its tunnel are not rebuilt).
// Here: told the SDK's state when init(application, serial, callback) has run.
package com.seldarex.emm.thirdparty.callback;

/**
 * State listener given to EMMSDKUtil.init(Application, String, EMMThirdpartyStateCallback).
 */
public interface EMMThirdpartyStateCallback {

    /** state is EMMToolsUtil.SUCCESS once the SDK is ready. */
    void onStateChanged(int state);
}
