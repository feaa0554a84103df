/*
 * Hosts the safety settings screen. start stores a new SafeFragment in a static field and then
 * launches this activity, and initView attaches that fragment once and clears the field, so start
 * has to run before initView.
 */
package com.dl.jyoa.ui.setting.safe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.dl.jyoa.R;
import com.dl.jyoa.common.mvp.BaseActivity;
import com.dl.jyoa.common.mvp.BaseFragment;
import com.dl.jyoa.databinding.ActivityCommonBinding;

public class SafeActivity extends BaseActivity<ActivityCommonBinding> {
    @SuppressLint("StaticFieldLeak")
    private static BaseFragment startFragment;

    public static void start(Context context) {
        startFragment = SafeFragment.newInstance();
        Intent starter = new Intent(context, SafeActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        // If the activity was opened some other way, or initView runs again after the field was
        // cleared, no fragment is attached.
        if (startFragment != null) {
            initFragment(startFragment);
            startFragment = null;
        }
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }
}
