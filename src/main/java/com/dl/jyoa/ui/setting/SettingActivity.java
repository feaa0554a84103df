/*
 * Hosts the settings screen in the common layout. start stores a fresh SettingFragment in a static
 * field before launching. initView passes it to initFragment once and clears it, so only the first
 * initView after each start call adds the fragment.
 */
package com.dl.jyoa.ui.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.dl.jyoa.R;
import com.dl.jyoa.common.mvp.BaseActivity;
import com.dl.jyoa.common.mvp.BaseFragment;
import com.dl.jyoa.databinding.ActivityCommonBinding;

public class SettingActivity extends BaseActivity<ActivityCommonBinding> {

    @SuppressLint("StaticFieldLeak")
    private static BaseFragment startFragment;

    public static void start(Context context){
        startFragment = SettingFragment.newInstance();
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    @Override
    protected void initView() {
        if (startFragment != null) {
            initFragment(startFragment);
            startFragment = null;
        }
    }



}
