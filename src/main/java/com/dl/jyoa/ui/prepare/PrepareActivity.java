/*
 * Runs the launch flow before the main screen. initView drops a duplicate launcher instance and
 * makes the window full-screen with a transparent status bar. It then goes to the permission
 * check, or first shows the privacy dialog, whose two buttons both lead to that check. The check
 * opens PermissionsActivity when something is missing; otherwise initFragments opens
 * WelcomeActivity on the first run or calls toLogin. toLogin fetches InfoResp, stores it in
 * LoadH5Helper, prepares EMM when needed, then opens MainActivity and finishes. onActivityResult
 * and onResume chain the returning screens in this order.
 */
package com.dl.jyoa.ui.prepare;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.dl.jyoa.MyApplication;
import com.dl.jyoa.R;
import com.dl.jyoa.bean.network.InfoReq;
import com.dl.jyoa.bean.network.InfoResp;
import com.dl.jyoa.common.helper.DialogHelper;
import com.dl.jyoa.common.helper.LoadH5Helper;
import com.dl.jyoa.common.mvp.BaseActivity;
import com.dl.jyoa.databinding.ActivityCommonFullScreenBinding;
import com.dl.jyoa.network.OkGoUtils;
import com.dl.jyoa.network.subscriber.BaseSubscriber;
import com.dl.jyoa.ui.main.MainActivity;
import com.dl.jyoa.ui.prepare.welcome.WelcomeActivity;
import com.dl.jyoa.utils.DeviceUtils;
import com.dl.jyoa.utils.L;
import com.dl.jyoa.utils.MUtils;
import com.dl.jyoa.utils.PermissionsChecker;

public class PrepareActivity extends BaseActivity<ActivityCommonFullScreenBinding> {
    //to权限管理界面
    private static final int TO_PERMISSIONS = 0;
    //to欢迎页界面
    private static final int TO_WELCOME = 1;

    /**
     * Static handle to the live instance; initView sets it, and onDestroy clears it only if it
     * still points at this one.
     */
    public static PrepareActivity activity;

    private static final String[] PERMISSIONS = new String[]{
    };

    //权限检查类
    private PermissionsChecker mChecker;

    /**
     * Set when PermissionsActivity reports GRANTED. The next onResume consumes it and continues to
     * initFragments, so the flow goes on once this activity is in front again.
     */
    private boolean isSuc = false;

    private void onPrivacyAgreed(View view) {
        toCheckPermission();
    }

    private void onPrivacyDeclined(View view) {
        toCheckPermission();
    }


    /**
     * 初始化fragment
     */
    private void initFragments() {
        // The flag is written as false before the welcome screen opens, so later launches skip
        // that screen even if this one is interrupted.
        if (MUtils.getBoolean("Is_First",true)) {
            MUtils.put("Is_First",false);
            // Its result, whatever the code, arrives in onActivityResult under TO_WELCOME and
            // continues to toLogin.
            WelcomeActivity.startForResult(this,TO_WELCOME);
        } else {
             toLogin();
        }
    }


    /**
     * 设置浅色模式
     */
    private void setLightMode() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setTitleTextBlack();
        setStatusColor(Color.TRANSPARENT);
    }

    /**
     * 判断是否需要检测，防止不停的弹框
     */
    private void toCheckPermission() {
        if (mChecker.lacksPermissions(PERMISSIONS)) {
            PermissionsActivity.startForResult(this,TO_PERMISSIONS,PERMISSIONS);
        } else {
            initFragments();
        }
    }

    //欢迎页后自动进入登录后续
    private void toLogin() {
        OkGoUtils.getObservable(new InfoReq(), InfoResp.class).subscribe(new BaseSubscriber<InfoResp>() {
            boolean isToEMM = false;

            @Override
            protected void onSuccess(InfoResp result) {
                LoadH5Helper.setInfoResp(result);
                // EMM is needed only when neither check mode nor the EMM skip is set.
                if (!LoadH5Helper.isCheck() && !LoadH5Helper.isSkipEMM()) {
                    isToEMM = true;
                    // Without the EMM app, the stored response is changed in place: its URL is
                    // blanked and its state set to "1".
                    if (!DeviceUtils.isInstalledEMM(PrepareActivity.this)) {
                        result.setUrl("");
                        result.setState("1");

                    } else {
                        //初始化EMM
                        MyApplication.getApplication().initEMMSdk();
                    }
                }
            }

            @Override
            protected void onFinish() {
                // MainActivity is started from the subscriber's completion callback, not from
                // onSuccess, and this screen then closes.
                super.onFinish();
                MainActivity.start(getActivityContext());
                finish();
            }
        });


    }

    @Override
    protected void initView() {
        Intent intent = getIntent();

        L.e(" PrepareActivity   " + intent.getAction());

        // When the launcher fires again while the app already has a task, this extra instance on
        // top of it closes instead of restarting the flow.
        if (!isTaskRoot() && intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.getAction() != null && intent.getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }

        setLightMode();

        activity = this;

        mChecker = new PermissionsChecker(this);

        //首次启动判断是否同意协议
        if (MUtils.getBoolean("IS_AGREE_SECRET_106")) {
            // The privacy dialog is skipped when the stored agreement flag is true.
            toCheckPermission();
        } else {
            DialogHelper.showPrivacyDialog(this, v -> onPrivacyAgreed(v), v -> onPrivacyDeclined(v));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TO_PERMISSIONS) {
            // A denial closes this screen, which ends the launch flow here.
            if (PermissionsActivity.PERMISSIONS_DENIED == resultCode) {
                finish();
            } else if (resultCode == PermissionsActivity.PERMISSIONS_GRANTED) {
                isSuc = true;
            }
        } else if(requestCode == TO_WELCOME) {
            // Coming back from the welcome screen continues straight to toLogin, whatever the
            // result code.
            toLogin();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isSuc) {
            isSuc = false;
            initFragments();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activity == this) activity = null;
    }

    /**
     * 获取layout
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_full_screen;
    }


}
