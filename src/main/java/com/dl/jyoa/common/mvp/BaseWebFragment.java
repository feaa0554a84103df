/*
 * Base fragment that hosts a ScrollWebView supplied by a subclass, along with an optional
 * pull-to-refresh layout and a starting URL. initView gets the view, the layout and the URL from
 * the subclass hooks, sets up the WebView client and JavaScript bridge, and wires the refresh
 * listener. The first pull loads the URL and later pulls reload. Page-finished and error callbacks
 * stop the refresh animation and forward to overridable hooks. Back navigation walks the web
 * history first, and BaseFragment's stack methods are disabled. Two refresh keys are registered
 * with refreshHelper, and on destroy the WebView is hidden and torn down on a UI thread after a
 * delay.
 */
package com.dl.jyoa.common.mvp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dl.jyoa.MyApplication;
import com.dl.jyoa.common.helper.DialogHelper;
import com.dl.jyoa.common.helper.H5Helper;
import com.dl.jyoa.common.helper.WebViewHelper;
import com.dl.jyoa.ui.web.WebCommon;
import com.dl.jyoa.utils.DeviceUtils;
import com.dl.jyoa.utils.L;
import com.dl.jyoa.widget.MyWebViewRefreshLayout;
import com.dl.jyoa.widget.ScrollWebView;
import com.lcodecore.tkrefreshlayout.PullListener;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseWebFragment<T extends ViewDataBinding> extends BaseFragment<T> {

    //刷新时调用的关键字
    private static final int KeyLogin = 33;
    private static final int KeyRefreshEnter = 3;

    protected ScrollWebView mWebView;
    protected MyWebViewRefreshLayout refreshLayout;
    protected String mUrl;

    /**
     * 进入页面
     */
    private boolean enterPage() {
        // Returning true here, and false from refreshPage, is the result handed back to
        // refreshHelper, which holds both methods as callbacks.
        H5Helper.WebAction.pageEnter(mWebView);
        return true;
    }

    private void addRefreshEvent() {
        // Key 3 calls enterPage and is registered with true as the last argument; key 33 calls
        // refreshPage with false, and onMessageEvent later flags key 33.
        refreshHelper.addRefreshDataListener(KeyRefreshEnter, this::enterPage, true);
        refreshHelper.addRefreshDataListener(KeyLogin, this::refreshPage, false);
    }

    /**
     * 刷新页面
     */
    private boolean refreshPage() {
        H5Helper.WebAction.refreshWebview(mWebView);
        return false;
    }

    /**
     * 一些l webview的基础配置
     */
    private void initWebView() {
        // Runs before setWebViewClient, so any client WebViewHelper might set is replaced by the
        // one below.
        WebViewHelper.initWebView(mWebView);

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The field is copied to a local before the null check; the network toast is shown
                // only when a refresh layout exists and DeviceUtils reports no network.
                TwinklingRefreshLayout lay = refreshLayout;
                if (lay != null) {
                    lay.finishRefreshing();
                    if (!DeviceUtils.isOpenNetwork(getActivityContext())) {
                        showMessage("网络连接失败，请稍后再试");
                    }
                }
                // The subclass hook runs after the refresh animation is stopped and before the
                // default WebViewClient handling.
                BaseWebFragment.this.onPageFinished(view, url);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                // This is the older error callback with an error code and failing URL; the
                // subclass hook runs first, then the default, then the refresh animation is
                // stopped so a failed load does not leave the layout spinning.
                BaseWebFragment.this.onReceivedError(view, errorCode, description, failingUrl);

                super.onReceivedError(view, errorCode, description, failingUrl);
                TwinklingRefreshLayout lay = refreshLayout;
                if (lay != null) {
                    lay.finishRefreshing();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }

            @Override
            @Nullable
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);

            }

            // 拨打电话
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.v("用户单击超连接：" + url);

                // Phone links are not loaded in the WebView: returning true stops the load and a
                // call dialog opens instead. For example, "tel:12345" has no '/', so the start
                // index is the colon at 3 plus one and the number is "12345".
                if (url.startsWith("tel:") || url.startsWith("wtai:")) {
                    // Everything after the last '/', or with no '/' after the scheme, is passed as
                    // the number.
                    String num = url.substring(Math.max(url.lastIndexOf("/"), url.indexOf(":")) + 1);
                    DialogHelper.getCall(getActivityContext(), num).show(getCurrentFragmentManager());
                    return true;
                }
                // Other URLs go to the default handling, which lets the WebView load them itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

        });

        // The bridge is added after the client is set, using mWebView as both the target and the
        // view given to WebCommon.
        setWebInterface(mWebView);
    }

    /**
     * 加载基础的web
     */
    private void loadBaseUrl() {
        // Called only from the first pull of the refresh listener in initView, so without a
        // refresh layout nothing in this class loads mUrl.
        mWebView.loadUrl(mUrl);
    }

    @Override
    public boolean back() {
        // Web history is used first; only when the WebView has no earlier page does back fall
        // through to the fragment's own handling.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.back();
    }

    /**
     * 初始化webview和下拉刷新
     */
    @Override
    @CallSuper
    protected void initView() {
        // Order matters: mWebView must be set before initWebView uses it, and mUrl before the
        // first refresh loads it. Subclasses that override initView must call this one.
        mWebView = setWebView();
        refreshLayout = setRefreshLayout();
        mUrl = setUrl();
        initWebView();
        if (refreshLayout != null) {
            refreshLayout.setWebView(mWebView);
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadmore(false);
            refreshLayout.setOnRefreshListener(new PullListener() {
                // isFirst belongs to this listener instance, so the first pull loads mUrl and
                // every later pull reloads whatever page is showing; the onRefresh hook runs after
                // either.
                boolean isFirst = true;

                @Override
                public void onRefresh(boolean isPullDown) {
                    if (isFirst) {
                        loadBaseUrl();
                        isFirst = false;
                    } else {
                        mWebView.reload();
                    }
                    BaseWebFragment.this.onRefresh();
                }
            });
        }
        // Registered last, after mWebView is assigned, because both callbacks act on it.
        addRefreshEvent();
    }

    /**
     * 设置webview的地址
     *
     * @return 地址
     */
    @NonNull
    protected abstract String setUrl();

    /**
     * 设置刷新Layout
     *
     * @return 不设置则返回null
     */
    protected MyWebViewRefreshLayout setRefreshLayout() {
        // The default null makes initView skip all refresh wiring and makes onPageFinished skip
        // the network toast.
        return null;
    }

    /**
     * 设置webview
     *
     * @return WebView
     */
    @NonNull
    public abstract ScrollWebView setWebView();

    /**
     * These are empty hooks for subclasses. onReceivedError is called before the client's default
     * handling, onPageFinished after the refresh animation stops, and onRefresh after each pull.
     */
    protected void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

    }

    protected void onPageFinished(WebView view, String url) {

    }

    protected void onRefresh() {

    }

    /**
     * The four fragment-stack methods are final no-ops here: replace and replaceNoStack do
     * nothing, and backByClass and popAllStack always return false.
     */
    @Deprecated
    @Override
    public final void replace(BaseFragment fragment) {

    }

    @Deprecated
    @Override
    public final void replaceNoStack(BaseFragment fragment) {

    }

    @Deprecated
    @Override
    // 不可用不能返回某一个
    protected final <K extends BaseFragment> boolean backByClass(Class<K> clazz) {
        return false;
    }

    @Deprecated
    @Override
    // 不可用不能清空所有
    public final boolean popAllStack() {
        return false;
    }

    @Override
    protected boolean hasEventBus() {
        // Opting into the event bus is what lets onMessageEvent receive WebRefreshEvent.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 这里一定要倒计时以后才能调用
        if (mWebView != null) {
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.setVisibility(View.GONE);
            // The delay is ViewConfiguration's zoom-controls timeout in milliseconds, taken after
            // zoom controls are switched on and the view is hidden.
            long millis = ViewConfiguration.getZoomControlsTimeout();
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the Timer's own thread, so destruction is posted to a UI
                    // thread. It uses the fragment's activity if that is still present, otherwise
                    // the application's current activity; if both are null the WebView is not
                    // destroyed.
                    if (getActivityContext() != null) {
                        getActivityContext().runOnUiThread(this::destroyWebView);
                    } else {
                        Activity activity = MyApplication.getCurrentActivity();
                        if (activity != null) {
                            activity.runOnUiThread(this::destroyWebViewOnActivity);
                        }
                    }
                }

                private void destroyWebView() {
                    if (mWebView != null) {
                        ViewParent parent = mWebView.getParent();
                        if (null != parent) {
                            // Only RelativeLayout and LinearLayout parents are detached; a parent
                            // of any other type still holds the view when destroy is called.
                            if (parent instanceof RelativeLayout) {
                                ((RelativeLayout) parent).removeView(mWebView);
                            } else if (parent instanceof LinearLayout) {
                                ((LinearLayout) parent).removeView(mWebView);
                            }
                        }
                        mWebView.destroy();
                    }
                }
                // Same steps as destroyWebView, posted through the application's current activity
                // instead.
                private void destroyWebViewOnActivity() {
                    if (mWebView != null) {
                        ViewParent parent = mWebView.getParent();
                        if (null != parent) {
                            if (parent instanceof RelativeLayout) {
                                ((RelativeLayout) parent).removeView(mWebView);
                            } else if (parent instanceof LinearLayout) {
                                ((LinearLayout) parent).removeView(mWebView);
                            }
                        }
                        mWebView.destroy();
                    }
                }

            }, millis);
        }
    }

    @Subscribe
    public void onMessageEvent(BaseWebActivity.WebRefreshEvent event) {
        // Marks the KeyLogin entry, whose callback is refreshPage, instead of refreshing at once.
        refreshHelper.setNeedRefresh(KeyLogin, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Relies on initView having assigned mWebView; pause and resume are forwarded so the
        // WebView follows the fragment lifecycle.
        mWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @CallSuper
    protected void setWebInterface(WebView webView) {
        // The bridge object is exposed to page JavaScript as "android"; it is bound to mWebView,
        // which is the same view passed in when called from initWebView.
        WebCommon webCommon = new WebCommon(this);
        webCommon.setWebView(mWebView);
        webView.addJavascriptInterface(webCommon, "android");
    }

}
