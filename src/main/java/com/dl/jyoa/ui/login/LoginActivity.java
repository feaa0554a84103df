/*
 * Hosts the gesture and fingerprint screens. The static start chooses the first fragment from a
 * type string and launches the activity. initView, or onNewIntent for an existing instance, shows
 * that pending fragment once and then clears it. loginSuc posts the fragment's JSON result as a
 * LoginSetBlockEvent on EventBus and closes the activity. start must therefore run before the
 * activity is created or re-delivered its intent.
 */
package com.dl.jyoa.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dl.jyoa.R;
import com.dl.jyoa.common.helper.UserSettingHelper;
import com.dl.jyoa.common.mvp.BaseActivity;
import com.dl.jyoa.common.mvp.BaseFragment;
import com.dl.jyoa.databinding.ActivityCommonFullScreenBinding;
import com.dl.jyoa.ui.login.finger.LoginFingerFragment;
import com.dl.jyoa.ui.login.gesture.GestureType;
import com.dl.jyoa.ui.login.gesture.LoginGesFragment;
import com.dl.jyoa.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity<ActivityCommonFullScreenBinding> {

    @SuppressLint("StaticFieldLeak")
    private static BaseFragment startFragment;

    public static void start(Context context, String type) {
        //0为设置手势，1为登录验证
        if (TextUtils.equals("0", type)) {
            //设置手势
            startFragment = LoginGesFragment.newInstance(GestureType.Set);
        } else if (TextUtils.equals("1", type)) {
            // Fingerprint takes priority when both fingerprint and gesture are enabled.
            if (UserSettingHelper.getInstance().hasFinger()) {
                //登录 有无指纹
                startFragment = LoginFingerFragment.newInstance(GestureType.Login);
            } else if (UserSettingHelper.getInstance().hasGesture()) {
                //登录 有无手势
                startFragment = LoginGesFragment.newInstance(GestureType.Login);
            }
        }
        // Launched in every case, even when no fragment was chosen.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_full_screen;
    }

    @Override
    protected void initView() {
        if (startFragment != null) {
            initFragment(startFragment);
        }
        startFragment = null;


    }

    public void loginSuc(String json) {
        // Subscribers receive the result JSON built by the fragment before the activity closes.
        EventBus.getDefault().post(new LoginSetBlockEvent(json));
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The existing stack is popped before the new pending fragment is added.
        popAllStack();
        if (startFragment != null) {
            initFragment(startFragment);
        }
        startFragment = null;
        // Makes getIntent return the newest intent.
        setIntent(intent);
    }

    @Override
    public void setStatusBar() {
        setTitleTextWhite();
        StatusBarUtil.transparencyBar(getActivityContext());
    }


    public static class LoginEMMEvent {
        private String json;

        public LoginEMMEvent(String json) {
            this.json = json;
        }

        public String getJson() {
            return json;
        }

        public void setJson(String json) {
            this.json = json;
        }
    }

    /**
     * Posted by loginSuc with the fragment's result JSON.
     */
    public static class LoginSetBlockEvent {
        private String json;

        public LoginSetBlockEvent(String json) {
            this.json = json;
        }

        public String getJson() {
            return json;
        }

        public void setJson(String json) {
            this.json = json;
        }
    }
}
