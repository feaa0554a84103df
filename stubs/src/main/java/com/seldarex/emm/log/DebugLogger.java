// Stands in for the EMM SDK's backend (the EMM app, its server and its tunnel are not rebuilt).
// Here: the SDK's logger, written to android.util.Log; below INFO only while debug logging is on.
package com.seldarex.emm.log;

import android.util.Log;

/**
 * Logger of the EMM SDK. level is an android.util.Log priority.
 */
public class DebugLogger {

    private static boolean sDebug = false;

    /** Set by EMMSDKUtil.setDebugLog. */
    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void log(int level, String tag, String msg) {
        if (sDebug || level >= Log.INFO) {
            Log.println(level, tag, msg);
        }
    }

    public static void log(int level, String tag, String msg, Throwable t) {
        log(level, tag, msg + '\n' + Log.getStackTraceString(t));
    }
}
