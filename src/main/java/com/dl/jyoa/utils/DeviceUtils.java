package com.dl.jyoa.utils;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.dl.jyoa.MyApplication;
import com.seldarex.emm.third.EMMSDKUtil;

/**
 * 设备信息工具类
 */
public class DeviceUtils {

    /** 设备标识：系统的 ANDROID_ID */
    public static String getDeviceId() {
        return Settings.Secure.getString(MyApplication.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /** 状态栏高度(px)，取不到时为0 */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** 是否安装了EMM应用 */
    public static boolean isInstalledEMM(Context context) {
        return EMMSDKUtil.isInstallEMM(context);
    }

    /** 当前是否有可用的网络连接 */
    public static boolean isOpenNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
