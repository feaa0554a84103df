// Stands in for the EMM SDK's backend (the EMM app, its server and its tunnel are not rebuilt).
// Here: lists files into the JSON array EMMSandboxContentProvider returns for "getAppFiles".
package com.seldarex.emm.sandbox.util;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Each element: {"path", "name", "size", "lastModified", "isIntercept"}. For the user's files
 * "path" is the container key (relative to the listed folder), which the provider's openFile takes
 * as "content://<authority>/<key>"; for intercepted files it is the absolute path, opened with
 * "?isIntercept=true".
 */
public class FileControl {

    /**
     * Adds every file under path (directories walked) to array.
     *
     * @param array       the array to add to; null starts a new one
     * @param isIntercept true: elements carry absolute paths; false: paths relative to path
     * @return the array, or null when path is no directory and array was null
     */
    public static JSONArray getAllFiles(Context context, String path, JSONArray array, boolean isIntercept) {
        File root = new File(path);
        if (!root.isDirectory()) {
            return array;
        }
        JSONArray result = array == null ? new JSONArray() : array;
        walk(root, root, result, isIntercept);
        return result;
    }

    /** Adds one intercepted file (absolute path). */
    public static void addFile(Context context, String file, JSONArray array) {
        add(new File(file), file, true, array);
    }

    private static void walk(File root, File dir, JSONArray array, boolean isIntercept) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                walk(root, f, array, isIntercept);
            } else {
                add(f, isIntercept ? f.getPath() : f.getPath().substring(root.getPath().length() + 1), isIntercept, array);
            }
        }
    }

    private static void add(File f, String path, boolean isIntercept, JSONArray array) {
        try {
            array.put(new JSONObject().put("path", path).put("name", f.getName()).put("size", f.length())
                    .put("lastModified", f.lastModified()).put("isIntercept", isIntercept));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
