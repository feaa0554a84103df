/*
 * Reuses WelcomeActivity's screen but shows a fragment handed over through a static field.
 * startToWelcome stores a fresh WelcomeFragment and launches the activity. initView attaches that
 * fragment once and clears the field, so a later create without a new startToWelcome call attaches
 * nothing.
 */
package com.dl.jyoa.ui.prepare;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.dl.jyoa.R;
import com.dl.jyoa.common.mvp.BaseFragment;
import com.dl.jyoa.ui.prepare.welcome.WelcomeActivity;
import com.dl.jyoa.ui.prepare.welcome.WelcomeFragment;

/**
 * @Description 启动的时候显示的
 */

public class SplashActivity extends WelcomeActivity {

    @SuppressLint("StaticFieldLeak")
    private static BaseFragment startFragment;

    public static void startToWelcome(Context context) {
        startFragment = WelcomeFragment.newInstance();
        context.startActivity(new Intent(context, SplashActivity.class));
    }

    @Override
    protected void initView() {
        // Null when the activity starts any other way than through startToWelcome, or is created
        // again after the fragment was already used.
        if (startFragment != null) {
            initFragment(startFragment);
            startFragment = null;
        }
    }

    /**
     * 获取layout
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }
}
