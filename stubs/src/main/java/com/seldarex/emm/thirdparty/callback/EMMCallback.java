// Stands in for the EMM SDK's backend (the EMM app, its server and its tunnel are not rebuilt).
// Here: receives the broadcasts the EMM app sends to third-party apps.
package com.seldarex.emm.thirdparty.callback;

import android.content.Intent;

/**
 * Registered by EMMSDKUtil.registerThirdpartyAppReceiver.
 */
public interface EMMCallback {

    /** A broadcast of EMMToolsUtil.ACTION_THIRDPARTY_APP arrived. */
    void onCallback(Intent intent);
}
