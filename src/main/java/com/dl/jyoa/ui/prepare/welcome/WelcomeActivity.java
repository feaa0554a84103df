/*
 * Hosts the welcome pager in the common layout and ends with RESULT_OK when a page calls toNext.
 * Both start methods put a new WelcomeFragment in a static field before launching. initView hands
 * it to initFragment once and then clears it, so the fragment has to be created before the
 * activity exists.
 */
package com.dl.jyoa.ui.prepare.welcome;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.dl.jyoa.R;
import com.dl.jyoa.common.mvp.BaseActivity;
import com.dl.jyoa.common.mvp.BaseFragment;
import com.dl.jyoa.databinding.ActivityCommonBinding;

public class WelcomeActivity extends BaseActivity<ActivityCommonBinding> {

    @SuppressLint("StaticFieldLeak")
    private static BaseFragment startFragment;

    public static void start(Context context) {
        startFragment = WelcomeFragment.newInstance();
        Intent intent = new Intent(context, WelcomeActivity.class);
        context.startActivity(intent);
    }

    public static void startForResult(BaseActivity activity, int requestCode) {
        startFragment = WelcomeFragment.newInstance();
        Intent intent = new Intent(activity, WelcomeActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    public void toNext() {
        // This result reaches the caller of startForResult; after a plain start it is set, but no
        // caller asked for it.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void initView() {
        if (startFragment != null) {
            initFragment(startFragment);
            // Clearing the field means a later initView with no new start call adds no second copy
            // of the fragment.
            startFragment = null;
        }
    }
}
