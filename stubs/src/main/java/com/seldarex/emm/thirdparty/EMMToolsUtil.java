// Stands in for the EMM SDK's backend (the EMM app, its server and its tunnel are not rebuilt).
// Here: the third-party (AAR) backend of EMMSDKUtil with its state on the device: init records
// the EMM package and marks the SDK ready, initTunnel answers from that, user data comes from the
// SDK's store (EMMInternalUtil.STORE_NAME, which the EMM app would fill), files and URLs go to a
// viewing intent.
package com.seldarex.emm.thirdparty;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Browser;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.seldarex.emm.log.DebugLogger;
import com.seldarex.emm.sandbox.EMMInternalUtil;
import com.seldarex.emm.thirdparty.callback.EMMCallback;
import com.seldarex.emm.thirdparty.callback.EMMProxyCallback;
import com.seldarex.emm.thirdparty.callback.EMMThirdpartyStateCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Third-party backend. Return codes: SUCCESS, or one of the ERROR_ codes. Store keys besides
 * EMMInternalUtil's: "message", "arguments", "gatewayKey", "latitude", "longitude", "locationName",
 * "banScreenshot" (boolean), "tcpTunnelType" (int).
 */
public class EMMToolsUtil {

    public static final int SUCCESS = 0;
    public static final int ERROR_NOT_INIT = -1;
    public static final int ERROR_FILE_NOT_EXIST = -2;
    public static final int ERROR_NO_VIEWER = -3;
    public static final int ERROR_NO_SERVER = -4;
    /** Broadcast the EMM app sends to third-party apps (registerThirdpartyAppReceiver). */
    public static final String ACTION_THIRDPARTY_APP = "com.seldarex.emm.action.THIRDPARTY_APP";
    private static final String TAG = "EMMToolsUtil";
    private static final String EXTRA_PACKAGE = "emmPackageName";
    private static final String EXTRA_SERIAL = "serial";

    private static Context sContext;
    private static boolean sReady;
    private static String sSerial;
    private static EMMThirdpartyStateCallback sCallback;
    private static boolean sReplaceLauncher;

    /** Records the EMM package (empty keeps the current one) and marks the SDK ready. */
    public static int init(Application application, String packegnName) {
        sContext = application;
        if (!TextUtils.isEmpty(packegnName)) {
            EMMInternalUtil.setEMMPackageName(packegnName);
        }
        sReady = true;
        return SUCCESS;
    }

    public static int init(Application application, String serial, EMMThirdpartyStateCallback thirdpartyStateCallback) {
        sSerial = serial;
        sCallback = thirdpartyStateCallback;
        int code = init(application, null);
        thirdpartyStateCallback.onStateChanged(code);
        return code;
    }

    public static int initTunnelSDK(Application application, String serial) {
        sSerial = serial;
        return init(application, null);
    }

    /** Init in another process from the data getEMMData gave. */
    public static void initMultiProcessSDK(Context context, String serial, Intent getEMMdataIntent) {
        sContext = context.getApplicationContext();
        sSerial = serial;
        EMMInternalUtil.setEMMPackageName(getEMMdataIntent.getStringExtra(EXTRA_PACKAGE));
        sReady = true;
    }

    /** The SDK's state for initMultiProcessSDK in another process. */
    public static Intent getEMMData() {
        return new Intent().putExtra(EXTRA_PACKAGE, EMMInternalUtil.getEMMPackageName()).putExtra(EXTRA_SERIAL, sSerial);
    }

    /** No tunnel is built here: success once initialised, an error before. */
    public static void initTunnel(Activity activity, EMMProxyCallback proxyCallback) {
        if (sReady) {
            proxyCallback.onSuccess();
        } else {
            proxyCallback.onError(ERROR_NOT_INIT, "EMM SDK not initialised");
        }
    }

    public static boolean isInstallEMM(Context context) {
        try {
            context.getPackageManager().getPackageInfo(EMMInternalUtil.getEMMPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getEMMPackageName() {
        return EMMInternalUtil.getEMMPackageName();
    }

    public static void setEMMPackageName(Context context, String packegnName) {
        sContext = context.getApplicationContext();
        EMMInternalUtil.setEMMPackageName(packegnName);
    }

    public static String getSerial() {
        return sSerial;
    }

    public static EMMThirdpartyStateCallback getCallback() {
        return sCallback;
    }

    /** The store's values need a context, so they are null before any init. */
    public static String getUsername() {
        return value(EMMInternalUtil.KEY_USERNAME);
    }

    public static String getSSOToken() {
        return value(EMMInternalUtil.KEY_SSO_TOKEN);
    }

    public static String getMessage() {
        return value("message");
    }

    public static String getGatewayKey() {
        return value("gatewayKey");
    }

    public static String getLocationName() {
        return value("locationName");
    }

    public static Map<String, String> getLocation() {
        Map<String, String> map = new HashMap<>();
        map.put("latitude", value("latitude"));
        map.put("longitude", value("longitude"));
        return map;
    }

    public static String getArguments(Context context) {
        return EMMInternalUtil.getStore(context).getString("arguments", null);
    }

    public static boolean isNeedBanScreenshot() {
        return sContext != null && EMMInternalUtil.getStore(sContext).getBoolean("banScreenshot", false);
    }

    public static int getTCPTunnleType(Context context) {
        return EMMInternalUtil.getStore(context).getInt("tcpTunnelType", 0);
    }

    public static void setDebugLog(Context context, boolean isDebug) {
        DebugLogger.setDebug(isDebug);
    }

    public static void setReplaceLauncher(boolean isReplaceLauncher) {
        sReplaceLauncher = isReplaceLauncher;
    }

    /** Empties the app's cache folder. */
    public static void clearCache() {
        if (sContext != null) {
            com.seldarex.emm.thirdapp.tools.EMMToolsUtil.clearAppCacheData(sContext);
        }
    }

    /** There is no EMM server to send feedback to: it is logged. */
    public static void onFeedBack(Context context, String name, String describe, String image) {
        DebugLogger.log(Log.INFO, TAG, "feedback " + name + ": " + describe + " " + image);
    }

    public static void goToEMMApp(Activity activity, String packegnName) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packegnName);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    /** Opens the URL in the EMM app. */
    public static void goToEMMH5(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(EMMInternalUtil.getEMMPackageName()));
    }

    /** Hands broadcasts of ACTION_THIRDPARTY_APP to the callback. */
    public static void registerThirdpartyAppReceiver(Context context, EMMCallback callback) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                callback.onCallback(intent);
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_THIRDPARTY_APP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static int openFile(Context mContext, String filePath) {
        return openFile(mContext, filePath, null, null);
    }

    public static int openFile(Context mContext, String filePath, String headIcon) {
        return openFile(mContext, filePath, headIcon, null);
    }

    /**
     * Shows the file with a viewing app. headIcon and fileKey (the file's cipher key) have no use
     * here: files are plain.
     */
    public static int openFile(Context mContext, String filePath, String headIcon, String fileKey) {
        File file = new File(filePath);
        if (!file.isFile()) {
            return ERROR_FILE_NOT_EXIST;
        }
        String ext = filePath.substring(filePath.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return view(mContext, intent);
    }

    public static int openOnlineFile(Context mContext, String url) {
        return openOnlineFile(mContext, url, null, null, null);
    }

    /** Shows the URL with a viewing app; authorization and cookies go along as request headers. */
    public static int openOnlineFile(Context mContext, String url, String authorization, String headIcon, Map<String, String> cookie) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        Bundle headers = new Bundle();
        if (!TextUtils.isEmpty(authorization)) {
            headers.putString("Authorization", authorization);
        }
        if (cookie != null && !cookie.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : cookie.entrySet()) {
                sb.append(sb.length() == 0 ? "" : "; ").append(e.getKey()).append('=').append(e.getValue());
            }
            headers.putString("Cookie", sb.toString());
        }
        if (!headers.isEmpty()) {
            intent.putExtra(Browser.EXTRA_HEADERS, headers);
        }
        return view(mContext, intent);
    }

    private static int view(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return SUCCESS;
        } catch (ActivityNotFoundException e) {
            DebugLogger.log(Log.WARN, TAG, "no app to view " + intent.getData());
            return ERROR_NO_VIEWER;
        }
    }

    private static String value(String key) {
        return sContext == null ? null : EMMInternalUtil.getStore(sContext).getString(key, null);
    }
}
