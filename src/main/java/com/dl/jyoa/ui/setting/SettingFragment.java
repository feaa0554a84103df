/*
 * Settings page with two actions: opening the security screen and logging out. Logout shows a
 * one-button prompt. Confirming it dismisses the dialog, starts MainActivity and then posts a
 * LogoutEvent on the default EventBus for any subscribers.
 */
package com.dl.jyoa.ui.setting;

import android.os.Bundle;
import android.view.View;

import com.dl.jyoa.R;
import com.dl.jyoa.common.mvp.BaseFragment;
import com.dl.jyoa.databinding.FragmentSettingBinding;
import com.dl.jyoa.ui.main.MainActivity;
import com.dl.jyoa.ui.setting.safe.SafeActivity;
import com.dl.jyoa.widget.PromptDialog;

import org.greenrobot.eventbus.EventBus;

public class SettingFragment extends BaseFragment<FragmentSettingBinding> {

    /**
     * Carries no data; its type alone signals logout to EventBus subscribers.
     */
    public static class LogoutEvent {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void setPresenter() {

    }

    private void onSafeClick(View view) {
        SafeActivity.start(getActivityContext());
    }

    private void onLogoutClick(View view) {
        PromptDialog promptDialog = new PromptDialog();
        // The confirm listener captures this promptDialog so that onLogoutConfirm dismisses the
        // same instance that was shown.
        promptDialog.setTitleText("退出登录成功").setConfirmText("我知道了").setOnConfirmListener(view1 -> onLogoutConfirm(promptDialog, view1)).show(getCurrentFragmentManager());
    }

    private void onLogoutConfirm(PromptDialog promptDialog, View view) {
        promptDialog.dismiss();
        MainActivity.start(getActivityContext());
        // The event is posted after MainActivity.start has been called, so subscribers react once
        // the move to the main screen is already requested.
        EventBus.getDefault().post(new LogoutEvent());
    }

    public static SettingFragment newInstance() {
        Bundle args = new Bundle();
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.itemSetting.setOnClickListener(this::onSafeClick);
        mBinding.tvConfirm.setOnClickListener(this::onLogoutClick);
    }

    @Override
    protected void initView() {

    }

}
