// Stands in for the EMM SDK's backend (the EMM app, its server and its tunnel are not rebuilt).
// Here: the loader of the SDK's plugin dex. No plugin ships with the app, so nothing is loaded.
package com.seldarex.emm.dexload;

import android.app.Application;
import android.util.Log;

import com.seldarex.emm.log.DebugLogger;

/**
 * Loads the EMM SDK plugin (EMMSDKUtil calls it once per process).
 */
public class SdkLoader {

    /**
     * @return false: there is no plugin to load, the backends are linked in directly
     */
    public static boolean load(Application application) {
        DebugLogger.log(Log.INFO, "SdkLoader", "no EMM plugin to load");
        return false;
    }
}
