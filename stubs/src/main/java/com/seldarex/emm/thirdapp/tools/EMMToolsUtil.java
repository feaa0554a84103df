// Stands in for the EMM SDK's backend (the EMM app, its server and its tunnel are not rebuilt).
// Here: the open-SDK backend of EMMSDKUtil. Its inits do what the third-party init does (record
// the EMM package, mark the SDK ready), login state and tokens come from the SDK's store
// (EMMInternalUtil.STORE_NAME, which the EMM app would fill), config is kept there too, files and
// URLs go to the same viewing intent, and the watermark is a view over the activity.
package com.seldarex.emm.thirdapp.tools;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldarex.emm.config.entity.EMMConfigBean;
import com.seldarex.emm.sandbox.EMMInternalUtil;
import com.seldarex.emm.sandbox.container.SandboxFileContainer;
import com.seldarex.emm.thirdapp.callback.EMMAuthCallBack;
import com.seldarex.emm.thirdapp.callback.EMMCallBack;
import com.seldarex.emm.util.StorageUtil;

import java.io.File;
import java.util.Map;

/**
 * Open-SDK backend. Return codes are the third-party backend's (SUCCESS, ERROR_...). Store keys
 * besides EMMInternalUtil's: "config_<key>", "redirectPath", "offlineWatermark" (boolean).
 */
public class EMMToolsUtil {

    private static final int ERROR_NO_SERVER = com.seldarex.emm.thirdparty.EMMToolsUtil.ERROR_NO_SERVER;
    private static final String WATERMARK_TAG = "emm_watermark";

    private static boolean sAutoUploadLog;
    private static int sUploadLogLevel;

    public static int initOpenSDK(Application application, EMMConfigBean emmConfigBean) {
        return com.seldarex.emm.thirdparty.EMMToolsUtil.init(application, emmConfigBean.getEmmPackageName());
    }

    public static int initGatewayOpenSDK(Application application, EMMConfigBean emmConfigBean) {
        return initOpenSDK(application, emmConfigBean);
    }

    public static int initTunnelAndWaterMark(Application application, EMMConfigBean emmConfigBean) {
        return initOpenSDK(application, emmConfigBean);
    }

    public static int initWaterMarkSDK(Application application, EMMConfigBean emmConfigBean) {
        return initOpenSDK(application, emmConfigBean);
    }

    public static int initTunnelSDK(Application application, EMMConfigBean emmConfigBean) {
        return initOpenSDK(application, emmConfigBean);
    }

    /** The scene type selects features of the EMM app; here every scene inits the same way. */
    public static int initOpenSDKByScenes(Application application, EMMConfigBean emmConfigBean, int type) {
        return initOpenSDK(application, emmConfigBean);
    }

    public static int initTunnelSDKByScenes(Application application, EMMConfigBean emmConfigBean, int type) {
        return initOpenSDK(application, emmConfigBean);
    }

    /** Succeeds when the EMM app has logged this user in (the store's user name is number). */
    public static void authUserName(Context context, String number, String verificationCode, EMMCallBack callback) {
        if (!TextUtils.isEmpty(number) && number.equals(EMMInternalUtil.getUsername(context))) {
            callback.onSuccess();
        } else {
            callback.onError(com.seldarex.emm.thirdparty.EMMToolsUtil.ERROR_NOT_INIT, "user not logged in to EMM");
        }
    }

    /** Gateway authentication: the SSO token of the logged-in user. */
    public static void authUserName(Context context, String gatwayIp, String port, EMMAuthCallBack authCallBack) {
        refreshToken(context, authCallBack);
    }

    public static void refreshToken(Context context, EMMAuthCallBack authCallBack) {
        if (isLogin(context)) {
            authCallBack.onSuccess(EMMInternalUtil.getStore(context).getString(EMMInternalUtil.KEY_SSO_TOKEN, ""));
        } else {
            authCallBack.onError(com.seldarex.emm.thirdparty.EMMToolsUtil.ERROR_NOT_INIT, "user not logged in to EMM");
        }
    }

    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(EMMInternalUtil.getUsername(context));
    }

    /** Removes the user and its tokens from the store. */
    public static void logout(Context context, EMMCallBack callBack) {
        EMMInternalUtil.getStore(context).edit().remove(EMMInternalUtil.KEY_USERNAME)
                .remove(EMMInternalUtil.KEY_SSO_TOKEN).remove(EMMInternalUtil.KEY_EMM_TOKEN).apply();
        callBack.onSuccess();
    }

    /** There is no EMM server to upload to. */
    public static void uploadEMMLog(Context context, EMMCallBack callBack) {
        callBack.onError(ERROR_NO_SERVER, "no EMM server");
    }

    public static void setAutoUploadLog(boolean isAuto) {
        sAutoUploadLog = isAuto;
    }

    public static void setAutoUploadLog(boolean isAuto, int logLevel) {
        sAutoUploadLog = isAuto;
        sUploadLogLevel = logLevel;
    }

    public static void saveConfig(Context context, String key, String value) {
        EMMInternalUtil.getStore(context).edit().putString("config_" + key, value).apply();
    }

    public static String getConfig(Context context, String key) {
        return EMMInternalUtil.getStore(context).getString("config_" + key, null);
    }

    /** The EMM app's token; one EMM app per device here, so the package does not select a store. */
    public static String getEMMtoken(Context context, String packegnName) {
        return EMMInternalUtil.getStore(context).getString(EMMInternalUtil.KEY_EMM_TOKEN, null);
    }

    public static void setOpenOfflineWatermark(Context context, boolean isOpenOfflineWatermark) {
        EMMInternalUtil.getStore(context).edit().putBoolean("offlineWatermark", isOpenOfflineWatermark).apply();
    }

    public static void setNeedRedirectPath(Context context, String redirectPath) {
        EMMInternalUtil.getStore(context).edit().putString("redirectPath", redirectPath).apply();
    }

    /** Lays the user name over the activity's content as a watermark. */
    public static void createWaterMark(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content.findViewWithTag(WATERMARK_TAG) != null) {
            return;
        }
        TextView mark = new TextView(activity);
        mark.setTag(WATERMARK_TAG);
        mark.setText(EMMInternalUtil.getUsername(activity));
        mark.setAlpha(0.15f);
        mark.setRotation(-30);
        mark.setGravity(android.view.Gravity.CENTER);
        content.addView(mark, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void removeWatermark(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View mark = content.findViewWithTag(WATERMARK_TAG);
        if (mark != null) {
            content.removeView(mark);
        }
    }

    public static void setDebugLog(Context context, boolean isDebug) {
        com.seldarex.emm.thirdparty.EMMToolsUtil.setDebugLog(context, isDebug);
    }

    /** Empties the app's cache folder; true when all of it went. */
    public static boolean clearAppCacheData(Context context) {
        boolean ok = true;
        File[] files = StorageUtil.getCacheDirectory(context).listFiles();
        if (files != null) {
            for (File f : files) {
                ok &= SandboxFileContainer.delete(f);
            }
        }
        return ok;
    }

    public static int openFile(Context mContext, String filePath) {
        return com.seldarex.emm.thirdparty.EMMToolsUtil.openFile(mContext, filePath);
    }

    public static int openFile(Context mContext, String filePath, String headIcon, String fileKey) {
        return com.seldarex.emm.thirdparty.EMMToolsUtil.openFile(mContext, filePath, headIcon, fileKey);
    }

    public static int openOnlineFile(Context mContext, String url) {
        return com.seldarex.emm.thirdparty.EMMToolsUtil.openOnlineFile(mContext, url);
    }

    public static int openOnlineFile(Context mContext, String url, String authorization, String headIcon, Map<String, String> cookie) {
        return com.seldarex.emm.thirdparty.EMMToolsUtil.openOnlineFile(mContext, url, authorization, headIcon, cookie);
    }

    public static void onFeedBack(Context context, String name, String describe, String image) {
        com.seldarex.emm.thirdparty.EMMToolsUtil.onFeedBack(context, name, describe, image);
    }

    public static int getTCPTunnleType(Context context) {
        return com.seldarex.emm.thirdparty.EMMToolsUtil.getTCPTunnleType(context);
    }
}
