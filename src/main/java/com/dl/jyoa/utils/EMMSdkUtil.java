/*
 * Process-wide singleton that starts the SDK network tunnel and records whether it came up.
 * initNet gives initTunnel a callback that sets the static proxyStartStatus and shows a toast with
 * the outcome. isProxyStartStatus reads that flag, which stays false until onSuccess runs and
 * returns to false after an error.
 */
package com.dl.jyoa.utils;

import android.app.Activity;
import android.widget.Toast;

import com.seldarex.emm.third.EMMSDKUtil;
import com.seldarex.emm.thirdparty.callback.EMMProxyCallback;

public class EMMSdkUtil {
    /**
     * The flag is static, so it is shared by the whole process rather than held per instance.
     */
    private static boolean proxyStartStatus = false;
    private static EMMSdkUtil emmSdkUtil = new EMMSdkUtil();

    private EMMSdkUtil() {
    }

    public static EMMSdkUtil getInstance() {
        return emmSdkUtil;
    }

    /**
     * Always returns null.
     */
    private int[] peopleWithSatisfy(int number, int[] values) {
        return null;
    }

    public void initNet(Activity activity) {
        EMMSDKUtil.initTunnel(activity, new EMMProxyCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                proxyStartStatus = false;
                // The failure toast appends the SDK's errorMessage to the fixed text.
                Toast.makeText(activity, "启动代理失败" + errorMessage, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess() {
                proxyStartStatus = true;
                Toast.makeText(activity, "启动代理成功", Toast.LENGTH_LONG).show();
            }
        });
    }

    public static boolean isProxyStartStatus() {
        return proxyStartStatus;
    }

}
