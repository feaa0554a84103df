// Stands in for the EMM SDK's backend (the EMM app, its server and its tunnel are not rebuilt).
// Here: the result of the open SDK's user, log and logout calls.
package com.seldarex.emm.thirdapp.callback;

/**
 * Result of an open-SDK call.
 */
public interface EMMCallBack {

    void onSuccess();

    void onError(int errorCode, String errorMessage);
}
