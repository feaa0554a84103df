/*
 * Applies one fixed configuration to a WebView: JavaScript and DOM storage on, zoom with hidden
 * controls, default caching plus an app cache in the context's cache directory, a plain
 * WebChromeClient, a rewritten user agent and file-access limits. It ends by removing two named
 * JavaScript interfaces and requesting focus.
 */
package com.dl.jyoa.common.helper;

import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewHelper {
    /**
     * 初始化webView
     */
    public static void initWebView(WebView mWebView) {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);//是否使用js
        settings.setSupportZoom(true);//是否支持缩放

        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setBuiltInZoomControls(true);

        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 设置应用缓存
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes.
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        mWebView.setWebChromeClient(new WebChromeClient());

        String appCachePath = mWebView.getContext().getCacheDir().getAbsolutePath();
        //隐藏缩放控件
        settings.setDisplayZoomControls(false);
        settings.setAppCachePath(appCachePath);
        // CUPCAKE is API level 3, so this block runs on effectively every device; its distinct
        // effect is the user agent change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            settings.setAllowFileAccess(true);
            settings.setBuiltInZoomControls(true);
            // Wraps the current string in a fixed prefix and suffix, so running this twice on one
            // WebView nests them.
            settings.setUserAgentString(
                    "JQEMMSafeBrowser " + settings.getUserAgentString() + ".hxphone");

        }
        settings.setAllowFileAccess(true);
        // Pages loaded from file URLs can neither read other file URLs nor reach other origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowContentAccess(true);
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        mWebView.requestFocus();

    }


}
