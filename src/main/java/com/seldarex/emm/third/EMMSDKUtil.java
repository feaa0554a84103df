/*
 * A static facade that forwards each call to one of two backends,
 * com.seldarex.emm.thirdparty.EMMToolsUtil or com.seldarex.emm.thirdapp.tools.EMMToolsUtil, or to
 * EMMSandboxUtil and EMMCameraUtil for containers and photos. The init methods first run
 * loadPluginDex, which loads the plugin through SdkLoader once and records in loadMode which init
 * family ran first. setDebugLog, openFile, openOnlineFile, onFeedBack and getTCPTunnleType pick
 * their backend from loadMode at call time, while the remaining methods use a fixed one. An init
 * call should therefore come before the switching methods if they are to reach the intended
 * backend.
 */
package com.seldarex.emm.third;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.seldarex.emm.dexload.SdkLoader;
import com.seldarex.emm.camera.EMMCameraUtil;
import com.seldarex.emm.camera.callback.PhotoCallBack;
import com.seldarex.emm.config.entity.EMMConfigBean;
import com.seldarex.emm.sandbox.EMMSandboxUtil;
import com.seldarex.emm.sandbox.container.DataContainer;
import com.seldarex.emm.sandbox.container.FileContainer;
import com.seldarex.emm.thirdapp.callback.EMMAuthCallBack;
import com.seldarex.emm.thirdapp.callback.EMMCallBack;
import com.seldarex.emm.thirdapp.tools.EMMToolsUtil;
import com.seldarex.emm.thirdparty.callback.EMMCallback;
import com.seldarex.emm.thirdparty.callback.EMMProxyCallback;
import com.seldarex.emm.thirdparty.callback.EMMThirdpartyStateCallback;

import java.util.Map;

/**
 * 开放的SDK集成方式操作类，建议第三方APP集成使用
 */
public class EMMSDKUtil {

    private final static String TAG = EMMSDKUtil.class.getName();
    /**
     * Set to true by the first loadPluginDex call and never reset, so later init calls skip
     * loading.
     */
    private static boolean isLoadDex = false;
    //加载SDK方式：1.第三方集成ARR包 2.openSdk
    private static int loadMode = 0;
    /**
     * Values stored in loadMode, which stays 0 until an init runs. INITTHIRDSDK comes from init
     * and initTunnelSDK(Application, String); INITOPENSDK comes from every init method taking an
     * EMMConfigBean. The switching methods test loadMode > INITTHIRDSDK, so 0 and 1 both route to
     * the thirdparty backend.
     */
    private final static int INITTHIRDSDK = 0X01;
    private final static int INITOPENSDK = 0X02;
    public static final int FROM_CAMERA = 1; //相机获取图片
    public static final int FROM_ALBUM = 2;   //相册获取图片
    public static final int IS_PHOTO = 110;
    public static final int IS_VIDEO = 111;


    /**
     * Two backends share the class name EMMToolsUtil. The thirdparty one is always written fully
     * qualified. The short name EMMToolsUtil is the imported com.seldarex.emm.thirdapp.tools one.
     */
    public static String getSerial() {
        return com.seldarex.emm.thirdparty.EMMToolsUtil.getSerial();
    }

    public static String getArguments(Context context) {
        return com.seldarex.emm.thirdparty.EMMToolsUtil.getArguments(context);
    }

    public static Map<String, String> getLocation() {
        return com.seldarex.emm.thirdparty.EMMToolsUtil.getLocation();
    }

    public static String getMessage() {
        return com.seldarex.emm.thirdparty.EMMToolsUtil.getMessage();
    }

    /**
     * Like the other getters above it, this always reads from the thirdparty backend.
     */
    public static String getUsername() {
        return com.seldarex.emm.thirdparty.EMMToolsUtil.getUsername();
    }

    public static String getGatewayKey() {
        return com.seldarex.emm.thirdparty.EMMToolsUtil.getGatewayKey();
    }

    public static EMMThirdpartyStateCallback getCallback() {
        return com.seldarex.emm.thirdparty.EMMToolsUtil.getCallback();
    }

    public static void authUserName(Context context, String number, String verificationCode, EMMCallBack callback) {
        com.seldarex.emm.thirdapp.tools.EMMToolsUtil.authUserName(context, number, verificationCode, callback);
    }

    /**
     * Differs from the overload above only by parameter types; EMMAuthCallBack selects the variant
     * taking a gateway address and port.
     */
    public static void authUserName(Context context, String gatwayIp, String port, EMMAuthCallBack authCallBack) {
        com.seldarex.emm.thirdapp.tools.EMMToolsUtil.authUserName(context, gatwayIp, port, authCallBack);
    }

    public static void uploadEMMLog(Context context, EMMCallBack callBack) {
        com.seldarex.emm.thirdapp.tools.EMMToolsUtil.uploadEMMLog(context, callBack);
    }

    public static void setAutoUploadLog(boolean isAuto) {
        com.seldarex.emm.thirdapp.tools.EMMToolsUtil.setAutoUploadLog(isAuto);
    }

    public static void setAutoUploadLog(boolean isAuto, int logLevel) {
        com.seldarex.emm.thirdapp.tools.EMMToolsUtil.setAutoUploadLog(isAuto, logLevel);
    }

    public static void logout(Context context, EMMCallBack callBack) {
        com.seldarex.emm.thirdapp.tools.EMMToolsUtil.logout(context, callBack);
    }

    /**
     * Login state comes from the thirdapp backend whatever loadMode holds.
     */
    public static boolean isLogin(Context context) {
        return com.seldarex.emm.thirdapp.tools.EMMToolsUtil.isLogin(context);
    }

    public static void saveConfig(Context context, String key, String value) {
        com.seldarex.emm.thirdapp.tools.EMMToolsUtil.saveConfig(context, key, value);
    }

    public static String getConfig(Context context, String key) {
        return com.seldarex.emm.thirdapp.tools.EMMToolsUtil.getConfig(context, key);
    }

    public static void removeWatermark(Activity activity) {
        com.seldarex.emm.thirdapp.tools.EMMToolsUtil.removeWatermark(activity);
    }

    public static void createWaterMark(Activity activity) {
        com.seldarex.emm.thirdapp.tools.EMMToolsUtil.createWaterMark(activity);
    }

    public static void setOpenOfflineWatermark(Context context, boolean isOpenOfflineWatermark) {
        com.seldarex.emm.thirdapp.tools.EMMToolsUtil.setOpenOfflineWatermark(context, isOpenOfflineWatermark);
    }

    public static void setNeedRedirectPath(Context context, String redirectPath) {
        com.seldarex.emm.thirdapp.tools.EMMToolsUtil.setNeedRedirectPath(context, redirectPath);
    }

    /**
     * Loads the plugin with INITOPENSDK before delegating; if init(...) already ran, loadMode
     * stays INITTHIRDSDK and the switching methods keep using the thirdparty backend.
     */
    public static int initOpenSDK(Application application, EMMConfigBean emmConfigBean) {
        loadPluginDex(application, INITOPENSDK);
        return com.seldarex.emm.thirdapp.tools.EMMToolsUtil.initOpenSDK(application, emmConfigBean);
    }

    public static int initGatewayOpenSDK(Application application, EMMConfigBean emmConfigBean) {
        loadPluginDex(application, INITOPENSDK);
        return com.seldarex.emm.thirdapp.tools.EMMToolsUtil.initGatewayOpenSDK(application, emmConfigBean);
    }

    public static int initTunnelAndWaterMark(Application application, EMMConfigBean emmConfigBean) {
        loadPluginDex(application, INITOPENSDK);
        return com.seldarex.emm.thirdapp.tools.EMMToolsUtil.initTunnelAndWaterMark(application, emmConfigBean);
    }

    public static int initWaterMarkSDK(Application application, EMMConfigBean emmConfigBean) {
        loadPluginDex(application, INITOPENSDK);
        return com.seldarex.emm.thirdapp.tools.EMMToolsUtil.initWaterMarkSDK(application, emmConfigBean);
    }

    public static int initTunnelSDK(Application application, EMMConfigBean emmConfigBean) {
        loadPluginDex(application, INITOPENSDK);
        return com.seldarex.emm.thirdapp.tools.EMMToolsUtil.initTunnelSDK(application, emmConfigBean);
    }

    public static int initOpenSDKByScenes(Application application, EMMConfigBean emmConfigBean, int type) {
        loadPluginDex(application, INITOPENSDK);
        return com.seldarex.emm.thirdapp.tools.EMMToolsUtil.initOpenSDKByScenes(application, emmConfigBean, type);
    }

    public static int initTunnelSDKByScenes(Application application, EMMConfigBean emmConfigBean, int type) {
        loadPluginDex(application, INITOPENSDK);
        return com.seldarex.emm.thirdapp.tools.EMMToolsUtil.initTunnelSDKByScenes(application, emmConfigBean, type);
    }

    /**
     * 只加载一次SDK
     *
     * @param mode 等于1 第三方集成arr
     *             等于2 openSdk
     */
    private static void loadPluginDex(Application application, int mode) {
        // The flag is set before SdkLoader.load runs, so a load that throws is not retried later,
        // and the first caller's mode wins: initOpenSDK after init leaves loadMode at 1.
        if (!isLoadDex) {
            Log.i(TAG, "load emmsdk start");
            isLoadDex = true;
            loadMode = mode;
            SdkLoader.load(application);
            Log.i(TAG, "load emmsdk end");
        }
    }

    public static boolean isNeedBanScreenshot() {
        return com.seldarex.emm.thirdparty.EMMToolsUtil.isNeedBanScreenshot();
    }

    /**
     * Container getters delegate to EMMSandboxUtil directly, so neither loadPluginDex nor loadMode
     * affects them.
     */
    public static FileContainer getFileContainer(Context context) {
        return EMMSandboxUtil.getFileContainer(context);
    }

    public static DataContainer getDataContainer(Context context, String sharedPrefName) {
        return EMMSandboxUtil.getDataContainer(context, sharedPrefName);
    }

    public static DataContainer getDataContainer(Context context, String name, boolean needEncrypt) {
        return EMMSandboxUtil.getDataContainer(context, name, needEncrypt);
    }

    /**
     * Passes an empty authority to EMMCameraUtil; the five-argument overload lets the caller
     * supply one.
     */
    public static void getPhoto(Activity activity, int fromType, int photoType, final PhotoCallBack photoCallBack) {
        EMMCameraUtil.getPhoto(activity, fromType, photoType, "", photoCallBack);
    }

    public static void getPhoto(Activity activity, int fromType, int photoType, String authority, final PhotoCallBack
            photoCallBack) {
        EMMCameraUtil.getPhoto(activity, fromType, photoType, authority, photoCallBack);
    }

    public static void getEmmPhotoOrVideo(Activity activity, int fromType, Uri uri) {
        EMMCameraUtil.getEmmPhotoOrVideo(activity, fromType, uri);
    }

    public static void deleteTempPhoto(Context context) {
        EMMCameraUtil.deleteTempPhoto(context);
    }

    public static void setDebugLog(Context context, boolean isDebug) {
        // A loadMode of 2 goes to the thirdapp backend, while 0 (before any init) and 1 both go to
        // the thirdparty backend.
        if (loadMode > INITTHIRDSDK) {
            com.seldarex.emm.thirdapp.tools.EMMToolsUtil.setDebugLog(context, isDebug);
        } else {
            com.seldarex.emm.thirdparty.EMMToolsUtil.setDebugLog(context, isDebug);
        }
    }

    /**
     * The token comes from the thirdapp backend whatever loadMode holds, while getEMMPackageName
     * and setEMMPackageName below always use the thirdparty one.
     */
    public static String getEMMtoken(Context context, String packegnName) {
        return com.seldarex.emm.thirdapp.tools.EMMToolsUtil.getEMMtoken(context, packegnName);
    }

    public static String getEMMPackageName() {
        return com.seldarex.emm.thirdparty.EMMToolsUtil.getEMMPackageName();
    }

    public static void setEMMPackageName(Context context, String packegnName) {
        com.seldarex.emm.thirdparty.EMMToolsUtil.setEMMPackageName(context, packegnName);
    }

    public static void goToEMMApp(Activity activity, String packegnName) {
        com.seldarex.emm.thirdparty.EMMToolsUtil.goToEMMApp(activity, packegnName);
    }

    public static void goToEMMH5(Activity activity, String url) {
        com.seldarex.emm.thirdparty.EMMToolsUtil.goToEMMH5(activity, url);
    }

    /**
     * Loads the plugin with INITTHIRDSDK unless an earlier init already did, then returns the
     * thirdparty backend's int result.
     */
    public static int init(Application application, String packegnName) {
        loadPluginDex(application, INITTHIRDSDK);
        return com.seldarex.emm.thirdparty.EMMToolsUtil.init(application, packegnName);
    }

    public static int init(Application application, String serial, EMMThirdpartyStateCallback thirdpartyStateCallback) {
        loadPluginDex(application, INITTHIRDSDK);
        return com.seldarex.emm.thirdparty.EMMToolsUtil.init(application, serial, thirdpartyStateCallback);
    }

    public static int initTunnelSDK(Application application, String serial) {
        loadPluginDex(application, INITTHIRDSDK);
        return com.seldarex.emm.thirdparty.EMMToolsUtil.initTunnelSDK(application, serial);
    }

    /**
     * Unlike the init methods, this and initTunnel do not call loadPluginDex, so isLoadDex and
     * loadMode stay as they were.
     */
    public static void initMultiProcessSDK(Context context, String serial, Intent getEMMdataIntent) {
        com.seldarex.emm.thirdparty.EMMToolsUtil.initMultiProcessSDK(context, serial, getEMMdataIntent);
    }

    public static Intent getEMMData() {
        return com.seldarex.emm.thirdparty.EMMToolsUtil.getEMMData();
    }

    /**
     * 建立网络隧道
     */
    public static void initTunnel(Activity activity, EMMProxyCallback proxyCallback) {
        com.seldarex.emm.thirdparty.EMMToolsUtil.initTunnel(activity, proxyCallback);
    }

    public static boolean isInstallEMM(Context context) {
        return com.seldarex.emm.thirdparty.EMMToolsUtil.isInstallEMM(context);
    }

    public static void registerThirdpartyAppReceiver(Context context, EMMCallback callback) {
        com.seldarex.emm.thirdparty.EMMToolsUtil.registerThirdpartyAppReceiver(context, callback);
    }

    /**
     * clearCache goes to the thirdparty backend, while clearAppCacheData below goes to thirdapp;
     * neither checks loadMode.
     */
    public static void clearCache() {
        com.seldarex.emm.thirdparty.EMMToolsUtil.clearCache();
    }

    public static boolean clearAppCacheData(Context context) {
        return com.seldarex.emm.thirdapp.tools.EMMToolsUtil.clearAppCacheData(context);
    }

    public static void setReplaceLauncher(boolean isReplaceLauncher) {
        com.seldarex.emm.thirdparty.EMMToolsUtil.setReplaceLauncher(isReplaceLauncher);
    }

    public static int openFile(Context mContext, String filePath) {
        if (loadMode > INITTHIRDSDK) {
            // EMMToolsUtil here is the imported thirdapp class, reached only when loadMode is
            // INITOPENSDK.
            return EMMToolsUtil.openFile(mContext, filePath);
        } else {
            return com.seldarex.emm.thirdparty.EMMToolsUtil.openFile(mContext, filePath);
        }
    }

    public static int openFile(Context mContext, String filePath, String headIcon) {
        if (loadMode > INITTHIRDSDK) {
            // The thirdapp call is widened to its four-argument openFile with an empty fileKey,
            // while the thirdparty backend gets the three-argument form.
            return EMMToolsUtil.openFile(mContext, filePath, headIcon, "");
        } else {
            return com.seldarex.emm.thirdparty.EMMToolsUtil.openFile(mContext, filePath, headIcon);
        }
    }

    public static int openFile(Context mContext, String filePath, String headIcon, String fileKey) {
        if (loadMode > INITTHIRDSDK) {
            return EMMToolsUtil.openFile(mContext, filePath, headIcon, fileKey);
        } else {
            return com.seldarex.emm.thirdparty.EMMToolsUtil
                    .openFile(mContext, filePath, headIcon, fileKey);
        }
    }

    public static int openOnlineFile(Context mContext, String url) {
        if (loadMode > INITTHIRDSDK) {
            return EMMToolsUtil.openOnlineFile(mContext, url);
        } else {
            return com.seldarex.emm.thirdparty.EMMToolsUtil.openOnlineFile(mContext, url);
        }
    }

    /**
     * authorization, headIcon and cookie pass unchanged to whichever backend loadMode selects.
     */
    public static int openOnlineFile(Context mContext, String url, String authorization, String headIcon, Map<String, String> cookie) {
        if (loadMode > INITTHIRDSDK) {
            return EMMToolsUtil.openOnlineFile(mContext, url, authorization, headIcon, cookie);
        } else {
            return com.seldarex.emm.thirdparty.EMMToolsUtil
                    .openOnlineFile(mContext, url, authorization, headIcon, cookie);
        }
    }

    /**
     * Always uses the thirdapp backend, regardless of loadMode.
     */
    public static void refreshToken(Context context, final EMMAuthCallBack authCallBack) {
        EMMToolsUtil.refreshToken(context, authCallBack);
    }

    /**
     * Routed by loadMode like openFile; both backends take the same four arguments.
     */
    public static void onFeedBack(Context context, String name, String describe, String image) {
        if (loadMode > INITTHIRDSDK) {
            EMMToolsUtil.onFeedBack(context, name, describe, image);
        } else {
            com.seldarex.emm.thirdparty.EMMToolsUtil.onFeedBack(context, name, describe, image);
        }
    }

    public static String getSSOToken() {
        return com.seldarex.emm.thirdparty.EMMToolsUtil.getSSOToken();
    }

    public static int getTCPTunnleType(Context context) {
        // The same switch as openFile: 2 picks thirdapp, and 0 or 1 picks thirdparty.
        if (loadMode > INITTHIRDSDK) {
            return EMMToolsUtil.getTCPTunnleType(context);
        } else {
            return com.seldarex.emm.thirdparty.EMMToolsUtil.getTCPTunnleType(context);
        }
    }

    /**
     * Always reads from the thirdparty backend, like getLocation.
     */
    public static String getLocationName() {
        return com.seldarex.emm.thirdparty.EMMToolsUtil.getLocationName();
    }
}
