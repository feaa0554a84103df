/*
 * Bridges JavaScript in a WebView to native features. Its @JavascriptInterface methods return
 * Gson-built JSON for system, device and remembered-account queries, and read, write and delete
 * key-value data through MUtils. They post navigation, login, title and dialog work to the
 * main-thread handler, because bridge calls arrive off the UI thread. Methods that take a JSON
 * argument first pass it through isJsonNoValid. The host must call setWebView before the privacy
 * dialog's buttons reply to the page, and setToolbar before setTitle has any visible effect.
 */
package com.dl.jyoa.ui.web;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dl.jyoa.bean.database.UserSettingBean;
import com.dl.jyoa.bean.web.WebJumpBean;
import com.dl.jyoa.common.helper.DialogHelper;
import com.dl.jyoa.common.helper.JsonHelper;
import com.dl.jyoa.common.helper.UserSettingHelper;
import com.dl.jyoa.common.mvp.BaseView;
import com.dl.jyoa.customviews.CommonToolbar;
import com.dl.jyoa.network.ParamsUtils;
import com.dl.jyoa.ui.login.LoginActivity;
import com.dl.jyoa.ui.prepare.welcome.WelcomeActivity;
import com.dl.jyoa.ui.setting.SettingActivity;
import com.dl.jyoa.utils.DeviceUtils;
import com.dl.jyoa.utils.MUtils;
import com.dl.jyoa.utils.Preconditions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WebCommon {
    /**
     * Bound to the main looper, so the Activity and view work queued by the bridge methods runs on
     * the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    private BaseView baseView;
    private CommonToolbar toolbar;
    /**
     * appName and deployId are only reported by getSystemInfo; they stay null until setAppName and
     * setDeployId are called.
     */
    private String appName;
    private String deployId;
    protected WebView mWebView;

    public WebCommon(BaseView view) {
        baseView = view;
    }

    @JavascriptInterface
    public String getSystemInfo() {
        //获取当前的版本信息
        HashMap<String, Object> hashMap = new HashMap();
        hashMap.put("deployId", deployId);
        hashMap.put("appName", appName);
        hashMap.put("appVersion", ParamsUtils.getAppVersion());
        hashMap.put("sysVersion", "android " + Build.VERSION.RELEASE);
        return new Gson().toJson(hashMap);
    }

    @JavascriptInterface
    public String getDevice() {
        //获取设备信息
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("deviceid", DeviceUtils.getDeviceId());
        hashMap.put("umtoken", MUtils.getString("Umeng_Token"));
        hashMap.put("appversion", ParamsUtils.getAppVersion());
        hashMap.put("mobiletype", Build.MODEL);
        hashMap.put("osversion", Build.VERSION.RELEASE);
        // policyStatus is "1" once the stored agreement flag is true, otherwise "0".
        hashMap.put("policyStatus", MUtils.getBoolean("IS_AGREE_SECRET_106") ? "1" : "0");
        return new Gson().toJson(hashMap);
    }

    @JavascriptInterface
    public void showPolicyVC() {
        //弹出隐私政策框
        Activity activity = baseView.getActivityContext();
        // The Activity is captured on the bridge thread, but the dialog is built inside the posted
        // runnable on the main thread.
        handler.post(() -> {
            showPrivacyDialog(activity);
        });
    }

    @JavascriptInterface
    public String getEMMUserInfo() {
        //获取EMMUserInfo
        HashMap<String, Object> hashMap = new HashMap();
        // Always answers with an empty JSON object.
        return new Gson().toJson(hashMap);
    }

    @JavascriptInterface
    public String getAllUser() {
        //获取全部登录账号
        HashMap<String, Object> hashMap = new HashMap();
        List<UserSettingBean> rememberList = UserSettingHelper.getInstance().getRememberList();
        List<String> arrayUsers = new ArrayList<>();
        // Only each remembered setting's key is sent, wrapped as {"array":[...]}; for example,
        // remembered keys "a" and "b" give {"array":["a","b"]}.
        for (UserSettingBean userSettingBean : rememberList) {
            arrayUsers.add(userSettingBean.getKey());
        }
        hashMap.put("array", arrayUsers);
        return new Gson().toJson(hashMap);
    }

    @JavascriptInterface
    public void deleteUser(String json) {
        //删除账号
        if (isJsonNoValid(json)) return;
        HashMap<String, Object> map = JsonHelper.getMap(json);
        if (map == null) return;
        // "loginno" is cast to String, so a non-string value throws ClassCastException on the
        // bridge thread.
        UserSettingHelper.getInstance().removeUser((String) map.get("loginno"));
    }

    @JavascriptInterface
    public String getData(String json) {
        //获取数据
        if (isJsonNoValid(json)) return "{}";
        // For example, {"key":"k"} reads k from category "app", and {"key":"k","business":"crm"}
        // reads it from "crm". A stored value that is absent comes back as "{}". If parsing yields
        // null, key "" is read from "app".
        HashMap<String, Object> map = JsonHelper.getMap(json);
        String key = "";
        String cat = "app";
        if (map != null) {
            key = (String) map.get("key");
            cat = Preconditions.emptyToDefault((String) map.get("business"), cat);
        }
        return MUtils.getString(cat, key, "{}");
    }

    @JavascriptInterface
    public String saveData(String json) {
        //保存数据
        if (isJsonNoValid(json)) return "1111";
        HashMap<String, Object> map = JsonHelper.getMap(json);
        String key = "";
        String cat = "app";
        String value = "{}";
        if (map != null) {
            key = (String) map.get("key");
            cat = Preconditions.emptyToDefault((String) map.get("business"), cat);
            // "data" is cast to String, so the page must send the stored value as a JSON string.
            value = (String) map.get("data");
        }
        // "0000" means the value was written; "1111" covers both rejected input and a failed
        // write.
        return MUtils.putString(cat, key, value) ? "0000" : "1111";
    }

    @JavascriptInterface
    public void deleteData(String json) {
        //删除数据
        if (isJsonNoValid(json)) return;
        HashMap<String, Object> map = JsonHelper.getMap(json);
        String key = "";
        String cat = "app";
        if (map != null) {
            key = (String) map.get("key");
            cat = Preconditions.emptyToDefault((String) map.get("business"), cat);
        }
        // If the JSON parses to null, this deletes key "" in category "app".
        MUtils.delete(cat, key);
    }

    @JavascriptInterface
    public void pop() {
        //回退
        handler.post(this::goBack);
    }

    @JavascriptInterface
    public void jumpApp(String json) {
        handler.post(() -> dispatchJump(json));
    }

    @JavascriptInterface
    public void loginSet(String json) {
        handler.post(() -> handleLogin(json));
    }

    @JavascriptInterface
    public void setTitle(String json) {
        handler.post(() -> applyTitle(json));
    }

    private void dispatchJump(String json) {
        if (isJsonNoValid(json)) return;
        Gson gson = new Gson();
        WebJumpBean jumpBean = gson.fromJson(json, WebJumpBean.class);
        String appName = "";
        String appId = "";
        String url = null;
        String deployId = "";
        String cacheType = "";
        // A missing jumpType is reported to the user and nothing opens; switching on a null enum
        // would throw NullPointerException.
        if (jumpBean.getJumpType() == null) {
            baseView.showMessage("jumpType must not be null");
            return;
        }
        HashMap<String, String> params = jumpBean.getParams();
        // Without params, url stays null and the other values stay empty strings, and they are
        // passed to the started screen as they are.
        if (params != null) {
            url = params.get("url");
            appId = params.get("appId");
            cacheType = params.get("cacheType");
            deployId = params.get("deployId");
            appName = params.get("appName");
        }

        switch (jumpBean.getJumpType()) {
            case web:
                WebActivity.start(baseView.getActivityContext(), url, deployId, appName);
                break;
            case weex:
                WeexActivity.start(baseView.getActivityContext(), url);
                break;
            case miniprogram:
                // This jump type only logs; no screen opens.
                Log.v("linm", "--->打开mPaaS H5");
                break;
            case guide:
                WelcomeActivity.start(baseView.getActivityContext());
                break;
            case setting:
                SettingActivity.start(baseView.getActivityContext());
                break;
        }
    }

    private void handleLogin(String json) {
        if (isJsonNoValid(json)) return;
        HashMap<String, Object> map = JsonHelper.getMap(json);
        if (map == null) return;
        String loginno = (String) map.get("loginno");
        // An absent or empty type becomes "0" before it is handed to LoginActivity.
        String type = Preconditions.emptyToDefault((String) map.get("type"), "0");
        // A non-empty loginno becomes the current account, and user settings are re-initialised
        // for it before the login screen opens.
        if (!Preconditions.isEmpty(loginno)) {
            MUtils.put("current_account", loginno);
            UserSettingHelper.getInstance().init(loginno);
        }
        Activity activity = baseView.getActivityContext();
        // The Activity may have finished between the JS call and this posted run, so no screen is
        // started then.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LoginActivity.start(activity, type);
    }

    private void applyTitle(String json) {
        if (isJsonNoValid(json)) return;
        HashMap<String, Object> map = JsonHelper.getMap(json);
        // The title is changed only when a toolbar has been set and the parsed map is non-empty.
        if (toolbar != null && !Preconditions.isEmpty(map)) {
            String title = (String) map.get("title");
            String color = (String) map.get("barColor");
            toolbar.setTitle(title);
            String isHidden = (String) map.get("hidden");
            // Only hidden == "1" passes true together with barColor; any other value passes false
            // with "-1".
            if (TextUtils.equals("1", isHidden)) {
                toolbar.setHiddenTitle(true, color);
            } else {
                toolbar.setHiddenTitle(false, "-1");
            }
        }
    }

    private void goBack() {
        baseView.back();
    }

    private void onPolicyAgreeClick(View v) {
        handler.post(() -> {
            notifyPolicyAccepted();
        });
    }

    private void onPolicyDeclineClick(View v) {
        handler.post(() -> {
            notifyPolicyDeclined();
        });
    }

    private void notifyPolicyAccepted() {
        // Calls the page's JSInterface.showPolicyVCCallBack with policyStatus "1"; mWebView must
        // already be set or this throws NullPointerException.
        mWebView.loadUrl("javascript:JSInterface.showPolicyVCCallBack({\"policyStatus\":\"1\"})");
    }

    private void notifyPolicyDeclined() {
        mWebView.loadUrl("javascript:JSInterface.showPolicyVCCallBack({\"policyStatus\":\"0\"})");
    }

    private void showPrivacyDialog(Activity activity) {
        DialogHelper.showPrivacyDialog(activity, (v) -> {
            onPolicyAgreeClick(v);
        }, (v) -> {
            onPolicyDeclineClick(v);
        });
    }

    private boolean isJsonNoValid(String json) {
        // The literal string "undefined" counts as missing as well. The message is shown only
        // while the view is not finishing, but true is returned either way.
        if (TextUtils.isEmpty(json) || TextUtils.equals("undefined", json)) {
            if (!baseView.isFinishing()) {
                baseView.showMessage("Json is null or undefined");
            }
            return true;
        } else {
            return false;
        }
    }


    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDeployId(String deployId) {
        this.deployId = deployId;
    }

    public void setToolbar(CommonToolbar toolbar) {
        this.toolbar = toolbar;
    }

    public void setWebView(WebView webView) {
        this.mWebView = webView;
    }
}
