/*
 * Provides a base activity around a WebView. Subclasses supply the WebView, an optional
 * TwinklingRefreshLayout and the URL. initView installs a JavaScript bridge named "android",
 * common settings and a WebViewClient that forwards most callbacks to an optional child client.
 * With a refresh layout, the first pull loads mUrl and later pulls reload the page. back() walks
 * the web history first. A WebRefreshEvent received through EventBus marks a refreshHelper key
 * stale. On destroy the WebView is hidden and then destroyed after a delay.
 */
package com.dl.jyoa.common.mvp;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dl.jyoa.MyApplication;
import com.dl.jyoa.common.helper.H5Helper;
import com.dl.jyoa.common.helper.WebViewHelper;
import com.dl.jyoa.ui.web.WebCommon;
import com.dl.jyoa.utils.DeviceUtils;
import com.lcodecore.tkrefreshlayout.PullListener;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseWebActivity<T extends ViewDataBinding> extends BaseActivity<T> {
    /**
     * Keys under which listeners are registered with refreshHelper; onMessageEvent marks KeyLogin
     * as needing a refresh.
     */
    private static final int KeyLogin = 33;
    private static final int KeyRefreshEnter = 3;
    /**
     * Optional client that receives forwarded callbacks; it is read on each callback, so
     * setChildClient takes effect whenever it is called.
     */
    private WebViewClient childClient;
    protected String mUrl;
    protected WebView mWebView;
    protected TwinklingRefreshLayout refreshLayout;

    private boolean pageEnter() {
        H5Helper.WebAction.pageEnter(mWebView);
        return true;
    }

    private void addRefreshEvent() {
        // The two listeners are registered with different third arguments: true for
        // KeyRefreshEnter and false for KeyLogin.
        refreshHelper.addRefreshDataListener(KeyRefreshEnter, () -> pageEnter(), true);
        refreshHelper.addRefreshDataListener(KeyLogin, () -> refreshWebView(), false);
    }

    private boolean refreshWebView() {
        H5Helper.WebAction.refreshWebview(mWebView);
        return false;
    }

    private void startRefreshing() {
        refreshLayout.startRefresh();
    }

    private void loadWebUrl() {
        mWebView.loadUrl(mUrl);
    }

    @Override
    public boolean back() {
        // Web history is consumed first; only when the WebView cannot go back does the activity's
        // own back run.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.back();
    }

    @Override
    @CallSuper
    protected void initView() {
        // These assignments must come first, because setWebInterface, initWebView and the refresh
        // listener all read mWebView and mUrl.
        mWebView = setWebView();
        refreshLayout = setRefreshLayout();
        mUrl = setUrl();
        setWebInterface(mWebView);
        initWebView();
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadmore(false);
            refreshLayout.setOnRefreshListener(new PullListener() {
                // Per-listener state: the first refresh loads mUrl because nothing has loaded yet,
                // and later refreshes reload the current page, which may differ from mUrl after
                // navigation.
                boolean isFirst = true;

                @Override
                public void onRefresh(boolean isRefresh) {
                    if (isFirst) {
                        mWebView.loadUrl(mUrl);
                        isFirst = false;
                    } else {
                        mWebView.reload();
                    }
                }
            });
        }
        // Registered last, once mWebView is set up, because both listeners act on it.
        addRefreshEvent();
    }

    protected void initWebView() {
        WebViewHelper.initWebView(mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            /**
             * 回调函数更全的onPageCommitVisible():内容载入，但未绘制
             */
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                // onPageCommitVisible exists only from API 23, hence the TargetApi annotation.
                super.onPageCommitVisible(view, url);
                if (childClient != null)
                    childClient.onPageCommitVisible(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                if (childClient != null)
                    childClient.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Ends the pull-to-refresh animation and warns when there is no network; both
                // happen only when a refresh layout exists.
                if (refreshLayout != null) {
                    refreshLayout.finishRefreshing();
                    if (!DeviceUtils.isOpenNetwork(getActivityContext()))
                        showMessage("网络连接失败，请稍后再试");
                }
                super.onPageFinished(view, url);
                if (childClient != null)
                    childClient.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (childClient != null)
                    childClient.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Errors also end the refresh animation, so it does not keep spinning after a
                // failed load.
                if (refreshLayout != null)
                    refreshLayout.finishRefreshing();

                if (childClient != null)
                    childClient.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the load, and childClient is not consulted.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With no child client this returns false, and the WebView loads the URL itself;
                // otherwise the child decides.
                return childClient != null && childClient.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * WebView加载URL
     */
    protected void loadUrl() {
        // Posting defers the work to the WebView's message queue. With a refresh layout, the load
        // goes through startRefresh, whose onRefresh listener performs the first loadUrl.
        if (refreshLayout != null)
            mWebView.post(() -> startRefreshing());
        else
            mWebView.post(() -> loadWebUrl());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // Zoom controls are enabled and the view hidden now; removal and destroy() wait
            // getZoomControlsTimeout() milliseconds on a Timer, which cancels itself in its single
            // run.
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.setVisibility(View.GONE);
            long timeout = ViewConfiguration.getZoomControlsTimeout();
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    // destroy() is sent to a UI thread: this activity's if getActivityContext()
                    // returns one, otherwise MyApplication's current activity, and it is skipped
                    // when both are null.
                    if (getActivityContext() != null) {
                        getActivityContext().runOnUiThread(() -> destroyWebViewInActivity());
                    } else {
                        Activity activity = MyApplication.getCurrentActivity();
                        if (activity != null)
                            activity.runOnUiThread(() -> destroyWebViewInCurrentActivity());
                    }
                }

                private void destroyWebViewInActivity() {
                    if (mWebView != null) {
                        // Detaches the WebView before destroying it; only RelativeLayout and
                        // LinearLayout parents are handled, and other parents keep it attached.
                        ViewParent parent = mWebView.getParent();
                        if (parent != null) {
                            if (parent instanceof RelativeLayout) {
                                ((RelativeLayout) parent).removeView(mWebView);
                            } else if (parent instanceof LinearLayout) {
                                ((LinearLayout) parent).removeView(mWebView);
                            }
                        }
                        mWebView.destroy();
                    }
                }

                private void destroyWebViewInCurrentActivity() {
                    if (mWebView != null) {
                        ViewParent parent = mWebView.getParent();
                        if (parent != null) {
                            if (parent instanceof RelativeLayout) {
                                ((RelativeLayout) parent).removeView(mWebView);
                            } else if (parent instanceof LinearLayout) {
                                ((LinearLayout) parent).removeView(mWebView);
                            }
                        }
                        mWebView.destroy();
                    }
                }
            }, timeout);
        }
    }

    @Subscribe
    public void onMessageEvent(WebRefreshEvent event) {
        // Only flags KeyLogin; refreshHelper decides when refreshWebView runs. Events arrive
        // because hasEventBus() returns true.
        refreshHelper.setNeedRefresh(KeyLogin, true);
    }

    @Override
    protected boolean hasEventBus() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The WebView pauses and resumes with the activity; mWebView must have been set by
        // initView before these run.
        mWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    protected void setChildClient(WebViewClient client) {
        childClient = client;
    }

    /**
     * The default null means loadUrl loads directly and the page callbacks skip all refresh-layout
     * handling.
     */
    protected TwinklingRefreshLayout setRefreshLayout() {
        return null;
    }

    @NonNull
    protected abstract String setUrl();

    @NonNull
    public abstract WebView setWebView();

    protected void setWebInterface(WebView webView) {
        WebCommon common = new WebCommon(getActivityContext());
        common.setWebView(mWebView);//设置请求webView
        // Exposes the WebCommon bridge to page scripts under the name "android".
        webView.addJavascriptInterface(common, "android");//设置可执行的js交互对象
    }

    /**
     * Empty event class whose type alone triggers onMessageEvent.
     */
    public static class WebRefreshEvent {

    }
}
