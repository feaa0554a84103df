/*
 * Hosts MainFragment in the common layout and initialises the EMM SDK's network layer unless
 * LoadH5Helper reports check mode or an EMM skip. getStartIntent and startWithIntent build launch
 * intents that carry an optional index or a nested intent, while start launches the activity bare.
 * Any key event routed to onActivityKeyDown finishes the activity.
 */
package com.dl.jyoa.ui.main;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.dl.jyoa.R;
import com.dl.jyoa.common.helper.LoadH5Helper;
import com.dl.jyoa.common.mvp.BaseActivity;
import com.dl.jyoa.databinding.ActivityCommonBinding;
import com.dl.jyoa.utils.EMMSdkUtil;

public class MainActivity extends BaseActivity<ActivityCommonBinding> {
    private static boolean isFirst = true;

    public static Intent getStartIntent(Context context, int index) {
        Intent i = new Intent(context, MainActivity.class);
        // A negative index, such as the -1 passed by startWithIntent, adds no "index" extra.
        if (index >= 0)
            i.putExtra("index", index);
        return i;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    public static void startWithIntent(Context context, Intent intent) {
        Intent i = getStartIntent(context, -1);
        // The caller's intent travels as the "startIntent" extra of the launch intent.
        i.putExtra("startIntent", intent);
        context.startActivity(i);
    }

    /**
     * 控件相关的初始化
     */
    @Override
    protected void initView() {
        initFragment(MainFragment.newInstance());

        // EMM network setup runs only when neither helper flag is set.
        if (LoadH5Helper.isCheck()||LoadH5Helper.isSkipEMM()){

        }else {
            EMMSdkUtil.getInstance().initNet(this);
        }
    }

    @Override
    protected boolean onActivityKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the key as handled after finishing, whatever keyCode arrived.
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取layout
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }
}
