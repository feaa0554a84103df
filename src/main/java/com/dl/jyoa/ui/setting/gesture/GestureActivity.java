/*
 * Hosts GesFragment in the common layout for a caller that wants a result. startForResult stores a
 * new GesFragment in a static field and launches the activity. initView adds it through
 * initFragment if one is present and clears the field in every case, so a later initView with no
 * new start call adds nothing. The RESULT_OK comes from GesFragment after a confirmed gesture.
 */
package com.dl.jyoa.ui.setting.gesture;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import com.dl.jyoa.R;
import com.dl.jyoa.common.mvp.BaseActivity;
import com.dl.jyoa.common.mvp.BaseFragment;
import com.dl.jyoa.databinding.ActivityCommonBinding;

public class GestureActivity extends BaseActivity<ActivityCommonBinding> {

    @SuppressLint("StaticFieldLeak")
    private static BaseFragment startFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    public static void startForResult(Activity activity, int requestCode) {
        startFragment = GesFragment.newInstance();
        Intent intent = new Intent(activity, GestureActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView() {
        if (startFragment != null) {
            initFragment(startFragment);
        }
        startFragment = null;
    }


}
