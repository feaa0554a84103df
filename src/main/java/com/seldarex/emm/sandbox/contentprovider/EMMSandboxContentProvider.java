/*
 * Serves files to the EMM app through two entry points, call and openFile; the insert, query,
 * update, delete, getType and onCreate overrides do no work and return fixed values. From KITKAT
 * on, both entry points compare the calling package with EMMInternalUtil.getEMMPackageName() and
 * return null on a mismatch. call either lists the files under the user directory and the
 * intercept paths as JSON text, or deletes requested files; openFile returns a read-only
 * descriptor. getUserFilePath and isAppFile together decide which real paths may be touched: those
 * at or below the user directory or an intercept path.
 */
package com.seldarex.emm.sandbox.contentprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldarex.emm.log.DebugLogger;
import com.seldarex.emm.sandbox.EMMInternalUtil;
import com.seldarex.emm.sandbox.EMMSandboxUtil;
import com.seldarex.emm.sandbox.util.EMMFileSystemSandboxDataUtil;
import com.seldarex.emm.sandbox.util.FileControl;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/*
 * 接受EMM调用，来传递数据
 * */
public class EMMSandboxContentProvider extends ContentProvider {

    private static final String TAG = "EMMSandboxContentProvider";
    private static UriMatcher mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs,
                        @Nullable String sortOrder) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }


    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // getCallingPackage is only consulted on KITKAT or newer; a foreign caller gets null
        // rather than an empty Bundle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            String packageName = getCallingPackage();
            DebugLogger.log(1, TAG, "packageName:" + packageName);
            if (!EMMInternalUtil.getEMMPackageName().equals(packageName)) {
                return null;
            }
        }
        DebugLogger.log(1, TAG, "method:" + method);

        Bundle bundle = new Bundle();
        // Starts from the user directory listing, then adds each intercept path that exists,
        // recursing into directories; the JSON text is stored under the key "getAppFiles", the
        // method name itself.
        if ("getAppFiles".equals(method)) {
            String userPath = getUserFilePath();
            JSONArray jsonArray = FileControl.getAllFiles(getContext(), userPath, null, false);
            if (jsonArray == null) {
                jsonArray = new JSONArray();
            }
            List<String> interceptFiles = EMMFileSystemSandboxDataUtil.getInterceptFiles(getContext());

            if (interceptFiles != null && !interceptFiles.isEmpty()) {
                for (String file : interceptFiles) {
                    if (TextUtils.isEmpty(file)) {
                        continue;
                    }
                    File iFile = new File(file);
                    if (!iFile.exists()) {
                        continue;
                    }
                    if (iFile.isDirectory()) {
                        // The value this call returns is not kept; jsonArray, passed in here, is
                        // the array that is sent back.
                        FileControl.getAllFiles(getContext(), file, jsonArray, true);
                    } else {
                        FileControl.addFile(getContext(), file, jsonArray);
                    }
                }
            }
            DebugLogger.log(2, "getAllFiles", "call:" + (null != jsonArray ? jsonArray.toString() : " jsonArray is null"));
            if (jsonArray != null) {
                DebugLogger.log(1, TAG, "jsonArray:" + jsonArray.toString());
                bundle.putString(method, jsonArray.toString());
            } else {
                DebugLogger.log(1, TAG, "jsonArray ==null");
            }
        } else if ("deleteAppFiles".equals(method)) {
            boolean deleteResult = false;
            if (extras != null) {
                try {
                    ArrayList<String> filePaths = extras.getStringArrayList("deleteAppFiles");
                    if (filePaths != null && !filePaths.isEmpty()) {
                        for (String filePath : filePaths) {
                            File delFile = new File(filePath);
                            // An existing regular file is deleted only when isAppFile places it
                            // under an allowed base, since && skips delete otherwise; any other
                            // string is tried as a FileContainer key.
                            if (delFile.exists() && delFile.isFile()) {
                                deleteResult = isAppFile(filePath) && delFile.delete();
                            } else {
                                deleteResult = EMMSandboxUtil.getFileContainer(getContext()).deleteFile(filePath);
                            }
                        }
                    }
                } catch (Exception e) {
                    // After an exception the reply is still sent, and says false.
                    deleteResult = false;
                    DebugLogger.log(4, TAG, "deleteAppFiles error", e);
                }
            }
            bundle.putBoolean("deleteAppFiles", deleteResult);
        }
        return bundle;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                String packageName = getCallingPackage();
                DebugLogger.log(1, TAG, "packageName:" + packageName);
                if (!EMMInternalUtil.getEMMPackageName().equals(packageName)) {
                    return null;
                }
            }
            String filePath = uri.getPath();
            // With isIntercept=true the URI path is a real file path that must pass isAppFile;
            // otherwise it names a FileContainer key.
            boolean isIntercept = uri.getBooleanQueryParameter("isIntercept", false); // 判断是否是拦截文件
            DebugLogger.log(2, TAG, " uriPath:" + filePath + " ,isIntercept = " + isIntercept);
            File file;
            if (isIntercept) {
                if (!isAppFile(filePath)) {
                    DebugLogger.log(2, TAG, "file is not an app file:" + filePath);
                    return null;
                }
                file = new File(filePath);
            } else {
                // Drops the leading slash to form the key, so /docs/a.pdf becomes docs/a.pdf.
                filePath = uri.getPath().substring(1);
                file = EMMSandboxUtil.getFileContainer(getContext()).getFile(filePath);
            }
            DebugLogger.log(2, TAG, " uri:" + uri.getPath() + ",filePath:" + filePath);
            // A null or missing file is only logged; the open below then throws, and the catch
            // turns that into a null result.
            if (file == null || !file.exists()) {
                DebugLogger.log(2, TAG, "file is not exists:");
            }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (Throwable throwable) {
            DebugLogger.log(4, TAG, "openFile error, uri=" + uri, throwable);
        }
        return null;
    }

    /**
     * Builds <filesDir>/emm/<username>/file from whatever getUsername returns; getAppFiles and
     * isAppFile both rely on it.
     */
    private String getUserFilePath() {
        return getContext().getFilesDir().getPath() + "/emm/" + EMMInternalUtil.getUsername(getContext()) + "/file";
    }

    /**
     * Canonicalises the target and each base, resolving .. and links, then accepts an exact match
     * or a prefix that ends in a separator. With base /x/file, /x/file/a.txt passes, /x/file2
     * fails, and /x/file/../b resolves outside and fails. An empty path or an IOException yields
     * false, and empty bases are skipped.
     */
    private boolean isAppFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            String target = new File(path).getCanonicalPath();
            List<String> bases = new ArrayList<>();
            bases.add(getUserFilePath());
            List<String> interceptFiles = EMMFileSystemSandboxDataUtil.getInterceptFiles(getContext());
            if (interceptFiles != null) {
                bases.addAll(interceptFiles);
            }
            for (String base : bases) {
                if (TextUtils.isEmpty(base)) {
                    continue;
                }
                String basePath = new File(base).getCanonicalPath();
                if (target.equals(basePath) || target.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator)) {
                    return true;
                }
            }
        } catch (IOException e) {
            DebugLogger.log(4, TAG, "isAppFile error", e);
        }
        return false;
    }
}
