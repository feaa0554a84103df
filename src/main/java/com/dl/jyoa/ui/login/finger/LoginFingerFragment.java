/*
 * Fingerprint screen shown inside LoginActivity. Its GestureType separates verification (Login,
 * CheckAlive) from setup (every other type). The fingerprint prompt opens when the view is set up
 * and again when the text or icon is tapped. The gesture link switches to LoginGesFragment with
 * the same type. Every way out goes through loginSuc, which builds a {result, type} JSON and hands
 * it to LoginActivity.loginSuc. result is "1" only after a successful fingerprint check; the back
 * paths send "0".
 */
package com.dl.jyoa.ui.login.finger;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.dl.jyoa.R;
import com.dl.jyoa.common.helper.UserSettingHelper;
import com.dl.jyoa.common.helper.finger.FingerprintHelper;
import com.dl.jyoa.common.mvp.BaseFragment;
import com.dl.jyoa.databinding.FragmentLoginFingerBinding;
import com.dl.jyoa.ui.login.LoginActivity;
import com.dl.jyoa.ui.login.gesture.GestureType;
import com.dl.jyoa.ui.login.gesture.LoginGesFragment;
import com.dl.jyoa.ui.login.pwd.LoginPwdControl;
import com.dl.jyoa.ui.login.pwd.LoginPwdP;
import com.dl.jyoa.utils.Preconditions;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 摸指纹界面
 */
public class LoginFingerFragment extends BaseFragment<FragmentLoginFingerBinding> implements LoginPwdControl.View {

    /**
     * Created in setPresenter with this fragment as its view.
     */
    private LoginPwdControl.Presenter loginP;
    /**
     * Set through newInstance, which also stores it in the arguments for a recreated fragment.
     */
    private GestureType gestureType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_finger;
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.title.setLeftListener(this::onTitleBackClick);
        mBinding.tvFinger.setOnClickListener(this::onFingerTextClick);
        mBinding.ivFinger.setOnClickListener(this::onFingerIconClick);
        mBinding.tvGes.setOnClickListener(this::onGesClick);
        mBinding.tvOther.setOnClickListener(this::onOtherClick);
    }

    private void onTitleBackClick(View view) {
        // Title back reports result "0". type is "1" for Login and CheckAlive and "0" for other
        // types, so a failed setup sends {"result":"0","type":"0"}.
        if (gestureType == GestureType.Login || gestureType == GestureType.CheckAlive) {
            loginSuc("0","1");
        }else {
            loginSuc("0","0");
        }
    }

    private void onFingerTextClick(View view) {
        showDialog();
    }


    private void onFingerIconClick(View view) {
        showDialog();
    }

    private void onGesClick(View view) {
        // Passes the same type so that the gesture screen continues the same flow.
        replaceNoStack(LoginGesFragment.newInstance(gestureType));
    }

    private void onOtherClick(View view) {
        // Goes through back, which always sends {"result":"0","type":"1"}, even during setup where
        // title back sends type "0".
        back();
    }

    public static LoginFingerFragment newInstance(GestureType gestureType) {
        Bundle args = new Bundle();
        LoginFingerFragment fragment = new LoginFingerFragment();
        // Set directly for immediate use. The argument copy restores it when the system recreates
        // the fragment and this field starts out null.
        fragment.gestureType = gestureType;
        args.putSerializable("gestureType", gestureType);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        // After recreation the field is null, so the type is read back from the arguments.
        if (gestureType == null) gestureType = (GestureType) requireArguments().getSerializable("gestureType");
        // INVISIBLE keeps the link's layout space when no gesture is set.
        mBinding.tvGes.setVisibility(UserSettingHelper.getInstance().hasGesture() ? View.VISIBLE : View.INVISIBLE);
        showDialog();
    }

    private void showDialog() {
        showFingerDialog();
    }


    /**
     * 显示指纹登录对话框
     */
    private void showFingerDialog() {
        FingerprintHelper.getInstance().checkFinger(this, new FingerprintHelper.SetFingerListener() {

            // err and cancel leave the screen open. The user can tap to retry or choose the
            // gesture or other route.
            @Override
            public void err() {

            }

            @Override
            public void cancel() {

            }

            // Outside Login and CheckAlive this enables fingerprint login and confirms it; the
            // result is "1", with type "1" for Login and CheckAlive and "0" otherwise.
            @Override
            public void suc() {
                Map<String,String> map = new HashMap<>();
                if (gestureType == GestureType.Login || gestureType == GestureType.CheckAlive) {
                    map.put("result","1");
                    map.put("type","1");

                }else {
                    map.put("result","1");
                    map.put("type","0");
                    // With this flag set, a later LoginActivity.start with type "1" opens the
                    // fingerprint screen first.
                    UserSettingHelper.getInstance().setFinger(true);
                    showMessageTick("指纹登录开启成功");
                }
                loginSuc(map.get("result"), map.get("type"));
            }
        });
    }

    @Override
    public boolean back() {
        loginSuc("0","1");
        return true;
    }

    @Override
    protected void setPresenter() {
        loginP = new LoginPwdP(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hidden, the activity's own status bar style is restored. When shown again, the
        // title text is set black.
        if (hidden) {
            getActivityContext().setStatusBar();
        } else {
            getActivityContext().setTitleTextBlack();
        }
    }


    public void loginSuc(String resultStatus, String resultType) {
        Map<String,String> map = new HashMap<>();
        map.put("result",resultStatus);
        map.put("type",resultType);
        // The cast assumes the host is LoginActivity. Gson turns the HashMap into an object such
        // as {"result":"1","type":"0"}, with key order not fixed.
        if (!Preconditions.isEmpty(getActivityContext())) {
            ((LoginActivity) getActivityContext()).loginSuc(new Gson().toJson(map));
        }
    }
}
