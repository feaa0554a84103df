/*
 * Calls functions on the page's JSInterface object from native code by posting a javascript: URL
 * load to each WebView's message queue.
 */
package com.dl.jyoa.common.helper;

import android.webkit.WebView;

public class H5Helper {

    public static class WebAction {

        public static void loginSetBlock(WebView webView, String message) {
            // message is inserted verbatim as the call's argument, so it must already be a valid
            // JavaScript expression such as JSON text.
            webView.post(() -> webView.loadUrl("javascript:JSInterface.loginSetBlock(" + message + ")"));
        }

        public static void getWXInvoiceListCallBack(WebView webView, String message) {
            webView.post(() -> webView.loadUrl("javascript:JSInterface.getWXInvoiceListCallBack(" + message + ")"));
        }

        public static void refreshWebview(WebView webView){
            webView.post(()->webView.loadUrl("javascript:JSInterface.refreshWebview(\"\")"));
        }

        public static void pageEnter(WebView webView){
            webView.post(()->webView.loadUrl("javascript:JSInterface.pageEnter(\"\")"));
        }

    }


}
