// Stands in for the EMM SDK's backend (the EMM app, its server and its tunnel are not rebuilt).
// Here: the EMM app's package name (a default, changed by init / setEMMPackageName) and the
// SDK's own store, SharedPreferences "emm_sdk_store", which the EMM app would fill.
package com.seldarex.emm.sandbox;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * State the SDK shares between its parts.
 */
public class EMMInternalUtil {

    public static final String DEFAULT_EMM_PACKAGE = "com.seldarex.emm.app";
    /** Name of the store and the keys the EMM app fills. */
    public static final String STORE_NAME = "emm_sdk_store";
    public static final String KEY_USERNAME = "username";
    public static final String KEY_SSO_TOKEN = "ssoToken";
    public static final String KEY_EMM_TOKEN = "emmToken";
    /** JSON array of absolute paths the EMM app intercepts (EMMFileSystemSandboxDataUtil). */
    public static final String KEY_INTERCEPT_FILES = "interceptFiles";

    private static String sEMMPackageName = DEFAULT_EMM_PACKAGE;

    public static String getEMMPackageName() {
        return sEMMPackageName;
    }

    public static void setEMMPackageName(String packageName) {
        sEMMPackageName = packageName;
    }

    public static SharedPreferences getStore(Context context) {
        return context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
    }

    /** The EMM user; empty before the EMM app has logged one in. Names the user's sandbox folder. */
    public static String getUsername(Context context) {
        return getStore(context).getString(KEY_USERNAME, "");
    }

    /** The user's sandbox folder, files/emm/<user>/file (as EMMSandboxContentProvider computes it). */
    public static String getUserFilePath(Context context) {
        return context.getFilesDir().getPath() + "/emm/" + getUsername(context) + "/file";
    }
}
