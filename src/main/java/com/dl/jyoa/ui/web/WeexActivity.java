/*
 * Renders a Weex page from the URL handed to start and forwards the Activity lifecycle to its
 * WXSDKInstance. initView reads the "url" extra, creates the instance with this Activity as render
 * listener, and requests an asynchronous render. When Weex creates the root view, onViewCreated
 * makes it the content view. The success, refresh and exception callbacks do nothing.
 */
package com.dl.jyoa.ui.web;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dl.jyoa.R;
import com.dl.jyoa.common.mvp.BaseActivity;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

/**
 * Description: 承载Weex页面的Activity
 */

public class WeexActivity extends BaseActivity implements IWXRenderListener {
    WXSDKInstance mWXSDKInstance;
    private String url;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WeexActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        url = getIntent().getStringExtra("url");
        mWXSDKInstance = new WXSDKInstance(this);
        mWXSDKInstance.registerRenderListener(this);
        // "WXSample" is the page name given to Weex, and the options and initial data are both
        // null; a null url from the caller is passed through unchanged.
        mWXSDKInstance.renderByUrl("WXSample", url, null, null, WXRenderStrategy.APPEND_ASYNC);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The lifecycle forwards are null-guarded because each one is skipped until initView has
        // created the instance.
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mWXSDKInstance) {
            mWXSDKInstance.onActivityPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != mWXSDKInstance) {
            mWXSDKInstance.onActivityResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != mWXSDKInstance) {
            mWXSDKInstance.onActivityStop();
        }
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // Replaces the layout from getLayoutId with the view Weex rendered.
        setContentView(view);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }
}
