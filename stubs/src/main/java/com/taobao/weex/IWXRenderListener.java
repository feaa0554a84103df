// Stand-in for Weex's render callbacks (com.taobao.weex.IWXRenderListener), which WeexActivity
// implements to show the rendered page.
package com.taobao.weex;

import android.view.View;

public interface IWXRenderListener {

    /** The page's view exists; the host shows it. */
    void onViewCreated(WXSDKInstance instance, View view);

    void onRenderSuccess(WXSDKInstance instance, int width, int height);

    void onRefreshSuccess(WXSDKInstance instance, int width, int height);

    void onException(WXSDKInstance instance, String errCode, String msg);
}
