// Stands in for the EMM SDK's backend (the EMM app, its server and its tunnel are not rebuilt).
// Here: hands out the sandbox containers: files under files/emm/<user>/file, data in the app's
// SharedPreferences.
package com.seldarex.emm.sandbox;

import android.content.Context;

import com.seldarex.emm.sandbox.container.DataContainer;
import com.seldarex.emm.sandbox.container.FileContainer;
import com.seldarex.emm.sandbox.container.SandboxDataContainer;
import com.seldarex.emm.sandbox.container.SandboxFileContainer;

/**
 * Entry to the EMM sandbox.
 */
public class EMMSandboxUtil {

    /** The current EMM user's file container. */
    public static FileContainer getFileContainer(Context context) {
        return new SandboxFileContainer(EMMInternalUtil.getUserFilePath(context));
    }

    /** Not encrypted. */
    public static DataContainer getDataContainer(Context context, String sharedPrefName) {
        return getDataContainer(context, sharedPrefName, false);
    }

    public static DataContainer getDataContainer(Context context, String name, boolean needEncrypt) {
        return new SandboxDataContainer(context, name, needEncrypt);
    }
}
