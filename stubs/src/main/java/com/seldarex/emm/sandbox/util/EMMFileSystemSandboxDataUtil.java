// Stands in for the EMM SDK's backend (the EMM app, its server and its tunnel are not rebuilt).
// Here: reads the list of intercepted paths from the SDK's store (key "interceptFiles", a JSON
// array of absolute paths, which the EMM app would write).
package com.seldarex.emm.sandbox.util;

import android.content.Context;

import com.seldarex.emm.sandbox.EMMInternalUtil;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Sandbox data of the file system policy.
 */
public class EMMFileSystemSandboxDataUtil {

    /**
     * @return the intercepted paths, empty when none are set
     */
    public static List<String> getInterceptFiles(Context context) {
        List<String> files = new ArrayList<>();
        String json = EMMInternalUtil.getStore(context).getString(EMMInternalUtil.KEY_INTERCEPT_FILES, null);
        if (json != null) {
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    files.add(array.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return files;
    }
}
