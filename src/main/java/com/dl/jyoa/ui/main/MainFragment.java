/*
 * Loads the app's main H5 page in a ScrollWebView with pull-to-refresh, on top of BaseWebFragment.
 * setUrl picks the page: a fixed page in check mode, the server-supplied URL when EMM is skipped,
 * or otherwise that URL plus query parameters. Those parameters carry EMM user data encrypted with
 * SM4 under a random key, and the key itself is SM2-encrypted. initView applies the keyboard
 * workaround and the result callback before super.initView, then installs its own chrome client
 * and starts a refresh. EventBus events push login data into the page or reload the start URL
 * after logout.
 */
package com.dl.jyoa.ui.main;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.dl.jyoa.R;
import com.dl.jyoa.common.helper.H5Helper;
import com.dl.jyoa.common.helper.LoadH5Helper;
import com.dl.jyoa.common.mvp.BaseWebFragment;
import com.dl.jyoa.databinding.FragmentMainHomeBinding;
import com.dl.jyoa.ui.login.LoginActivity;
import com.dl.jyoa.ui.setting.SettingFragment;
import com.dl.jyoa.utils.AndroidBug5497Workaround;
import com.dl.jyoa.utils.Preconditions;
import com.dl.jyoa.utils.SMUtils;
import com.dl.jyoa.widget.MyWebViewRefreshLayout;
import com.dl.jyoa.widget.ScrollWebView;
import com.seldarex.emm.third.EMMSDKUtil;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MainFragment extends BaseWebFragment<FragmentMainHomeBinding> {

    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 控件相关的初始化
     */
    @Override
    protected void initView() {
        //这里调用下，让fragment之下的webview键盘在显示的时候不在输入框下方
        AndroidBug5497Workaround.assistActivity(getActivity(),false);

        setOnActivityResultCallBack(this::onActivityResult);

        super.initView();

        // Installed after super.initView, so this client replaces any chrome client set earlier on
        // the same WebView.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // An empty message shows no dialog, but the alert is still cancelled and reported
                // as handled.
                if (!Preconditions.isEmpty(message))
                    new AlertDialog.Builder(getActivityContext())
                            .setMessage(message)
                            .setNeutralButton("确定", (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .show();
                // cancel() releases the page's alert() call at once, so the script continues while
                // the native dialog may still be open.
                result.cancel();

                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        // Triggers the refresh layout's refresh once all setup above has run.
        refreshLayout.startRefresh();


    }

    @Subscribe
    public void loginSetBlock(LoginActivity.LoginSetBlockEvent event) {
        // Passes the event's JSON to the page through H5Helper.
        H5Helper.WebAction.loginSetBlock(mWebView, event.getJson());
    }

    @Subscribe
    public void logout(SettingFragment.LogoutEvent event) {
        // Loads mUrl from the base class again, taking the page back to its start address.
        mWebView.loadUrl(mUrl);
    }

    @Override
    protected MyWebViewRefreshLayout setRefreshLayout() {
        return mBinding.refreshLay;
    }

    @NonNull
    @Override
    protected String setUrl() {
        // Check mode is tested first, so it wins when both check mode and the EMM skip are set.
        if(LoadH5Helper.isCheck()){
            return "https://static.example/mobile-oa/official-business/index.html";
        } else if (LoadH5Helper.isSkipEMM()) {
            return LoadH5Helper.getInfoResp().getUrl();
        } else {
            // Only this branch reads EMM credentials; every other JSON field is sent as an empty
            // string.
            String username = EMMSDKUtil.getUsername();
            String ssoToken = EMMSDKUtil.getSSOToken();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("username", username);
                jsonObject.put("userName_CN", "");
                jsonObject.put("deviceUUID", "");
                jsonObject.put("emmToken", "");
                jsonObject.put("serialNumber", "");
                jsonObject.put("loginUserInformations", "");
                jsonObject.put("SSOToken", ssoToken);
            } catch (JSONException e) {
                // If a put throws, the exception is only printed, and whatever was already added
                // is still encrypted and sent.
                e.printStackTrace();
            }
            // A new random key is generated on every call, so each URL carries different
            // ciphertext; the key reaches the URL only in SM2-encrypted form.
            String key = SMUtils.generateRandomKey(16);
            String mingWen = jsonObject.toString();
            String userInfo = SMUtils.sm4EncryptData(mingWen, key);
            String encryptedKey = SMUtils.sm2EncryptData(key);
            // The result has the shape baseUrl?userInfo=<SM4 ciphertext>&key=<SM2 ciphertext>,
            // with both values inserted exactly as SMUtils returns them.
            String s = LoadH5Helper.getInfoResp().getUrl() + String.format("?userInfo=%1$s&key=%2$s", userInfo, encryptedKey);
            Log.d("MainFragment","url:"+LoadH5Helper.getInfoResp().getUrl());
            return  s;
        }
    }


    /**
     * 注入Presenter
     */
    @Override
    protected void setPresenter() {

    }

    @NonNull
    @Override
    public ScrollWebView setWebView() {
        return mBinding.web;
    }

    /**
     * 获取layout
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_home;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false reports the key as not consumed by this fragment.
        return false;
    }

}
