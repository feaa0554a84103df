/*
 * Base activity that binds its layout through data binding, sets a white status bar with dark
 * text, and routes back presses, outside-touch keyboard hiding and activity results to handlers
 * that fragments or other objects register. onCreate runs in a fixed order: binding, optional
 * EventBus registration, initView, initListener and setStatusBar, all skipped when getLayoutId
 * returns 0, and then the home-key receiver is registered in either case. currentFragment tracks
 * the shown fragment for showFragment and getCurrentView, and setCurrentFragment also makes that
 * fragment the back-key handler. The home-key receiver sets the shared user_click flag that
 * ActivityLifecycleListener clears.
 */
package com.dl.jyoa.common.mvp;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dl.jyoa.R;
import com.dl.jyoa.common.helper.LogoutHelper;
import com.dl.jyoa.common.helper.RefreshInActivityHelper;
import com.dl.jyoa.utils.ColorUtils;
import com.dl.jyoa.utils.DensityUtil;
import com.dl.jyoa.utils.L;
import com.dl.jyoa.utils.Preconditions;
import com.dl.jyoa.utils.StatusBarUtil;
import com.dl.jyoa.utils.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity implements BaseView, ActivityInterface {

    public BaseFragment currentFragment;

    /**
     * Created on first add; onActivityResult calls each entry in the order added.
     */
    private List<OnActivityResultCallBack> onActivityResultCallBacks;

    public interface OnActivityResultCallBack {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public void addOnActivityResultCallBack(OnActivityResultCallBack onActivityResultCallBack) {
        if (onActivityResultCallBacks == null) {
            onActivityResultCallBacks = new ArrayList<>();
        }
        onActivityResultCallBacks.add(onActivityResultCallBack);
    }

    public void removeOnActivityResultCallBack(OnActivityResultCallBack onActivityResultCallBack) {
        if (onActivityResultCallBacks != null)
            onActivityResultCallBacks.remove(onActivityResultCallBack);
    }

    public interface OnFragmentKeyDown {
        boolean onKeyDown(int keyCode, KeyEvent event);
    }

    public void setCurrentFragment(BaseFragment currentFragment) {
        this.currentFragment = currentFragment;
        // Assigning a BaseFragment here compiles because BaseFragment is an OnFragmentKeyDown;
        // passing null clears both fields.
        onFragmentKeyDown = currentFragment;
    }

    private OnFragmentKeyDown onFragmentKeyDown;

    public interface OnFragmentHideKeyBoard {
        void onHideKeyBoard(View currentView, float yPosition);
    }

    private OnFragmentHideKeyBoard onFragmentHideKeyBoard;

    public void setOnFragmentHideKeyBoard(OnFragmentHideKeyBoard onFragmentHideKeyBoard) {
        this.onFragmentHideKeyBoard = onFragmentHideKeyBoard;
    }


    /**
     * Second chance at a back press, asked only when the current fragment did not consume it;
     * returning true keeps super.onKeyDown from running.
     */
    protected boolean onActivityKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    protected T mBinding;

    private SystemBarTintManager tintManager;

    /**
     * Built as a field initializer with this activity; onResume calls touchOnResume on it each
     * time unless hasRefreshHelper is overridden to return false.
     */
    protected RefreshInActivityHelper refreshHelper = new RefreshInActivityHelper(this);

    //当前页面布局id
    private int layoutId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.i("onCreateView: " + getClass().getSimpleName());
        DensityUtil.setDefault(this);
        layoutId = getLayoutId();
        // A layout id of 0 leaves mBinding null and skips view setup, EventBus registration and
        // the status bar, logging only a warning.
        if (layoutId != 0) {
            mBinding = DataBindingUtil.setContentView(this, layoutId);
            if (hasEventBus()) {
                EventBus.getDefault().register(this);
            }
            initView();
            initListener();
            setStatusBar();
        } else {
            L.w("onCreate: Error contentView");
        }
        // Registered even without a layout, and unregistered in onDestroy.
        registerReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasRefreshHelper()) {
            refreshHelper.touchOnResume();
        }
    }

    protected abstract void initView();

    protected void initListener() {

    }

    protected abstract int getLayoutId();

    protected boolean hasEventBus() {
        return false;
    }

    protected boolean hasRefreshHelper() {
        return true;
    }

    /**
     * 全局设置状态栏颜色为白底黑字
     */

    public void setStatusBar() {
        setTitleTextBlack();
        setStatusColor(ColorUtils.getColor(R.color.white));
    }


    public void setStatusColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Color 0 makes the bar transparent on API 21 and up; below that it turns the status
            // and navigation bar tints off instead.
            if (color == 0) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                getWindow().setStatusBarColor(color);
            }
        } else {

            // Created once and reused by later calls.
            if (tintManager == null) {
                tintManager = new SystemBarTintManager(this);
            }

            if (color == 0) {
                tintManager.setStatusBarTintEnabled(false);//禁用状态栏背景
                tintManager.setNavigationBarTintEnabled(false);//禁用导航栏
            } else {
                tintManager.setStatusBarTintEnabled(true);//启用状态栏背景
                tintManager.setNavigationBarTintEnabled(true);//启用导航栏
                tintManager.setTintColor(color);
            }
        }
    }

    /**
     * 设置状态栏为白底黑字
     */
    public void setTitleTextBlack() {
        StatusBarUtil.StatusBarLightMode(this);
    }


    /**
     * 设置状态栏为黑底白字
     */
    public void setTitleTextWhite() {
        StatusBarUtil.StatusBarDarkMode(this);
    }

    @Override
    public void beLogout() {
        LogoutHelper.getInstance().beLogout(this);
    }

    @Override
    public FragmentManager getCurrentFragmentManager() {
        return getSupportFragmentManager();
    }

    public boolean popAllStack() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() == 0) {
            return true;
        } else {
            // Makes the fragment whose tag equals the first back-stack entry's name current, then
            // pops every entry including that one; true is returned in both branches.
            BaseFragment fragmentByTag = (BaseFragment) manager.findFragmentByTag(manager.getBackStackEntryAt(0).getName());
            setCurrentFragment(fragmentByTag);
            manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            return true;
        }
    }

    @Override
    public boolean back() {
        finish();
        return true;
    }

    @Override
    public BaseActivity getActivityContext() {
        return this;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a first, non-repeated back press is routed: the current fragment is asked first,
        // then onActivityKeyDown, and super runs only if neither returns true.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            boolean isConsumed = false;
            if (onFragmentKeyDown != null) {
                // A NullPointerException thrown by the fragment's handler is swallowed and counted
                // as not consumed.
                try {
                    isConsumed = onFragmentKeyDown.onKeyDown(keyCode, event);
                } catch (NullPointerException nullPointerException) {
                }
            }
            if (isConsumed) {
                return true;
            } else {
                if (onActivityKeyDown(keyCode, event)) {
                    return true;
                }
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 软键盘隐藏
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (onFragmentHideKeyBoard != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // Acts only on ACTION_DOWN while a listener is set and focus sits in an EditText or
            // KeyboardView; the touch point is compared with that view's rectangle from
            // getLocationInWindow.
            if (v instanceof EditText || v instanceof KeyboardView) {
                int[] l = {0, 0};
                v.getLocationInWindow(l);
                int top = l[1];
                int bottom = top + v.getHeight();
                int left = l[0];
                int right = left + v.getWidth();

                float x = ev.getX();
                float y = ev.getY();
                boolean inBottom = y >= top && y <= bottom;
                boolean inLeft = x >= left;
                boolean inRight = x <= right;
                // A touch outside the rectangle notifies the listener with the touch y; the event
                // is passed on to super in every case.
                if (!(inBottom && inLeft && inRight)) {
                    onFragmentHideKeyBoard.onHideKeyBoard(v,y);
                }
            }

        }
        return super.dispatchTouchEvent(ev);
    }

    protected void initFragment(BaseFragment fragment) {
        // Replaces the contentPanel content with a fragment tagged by its class name; unlike
        // setCurrentFragment this leaves onFragmentKeyDown as it was.
        currentFragment = fragment;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.contentPanel, fragment, fragment.getClass().getName()).commit();
    }

    protected void showFragment(BaseFragment fragment) {
        if (currentFragment == fragment) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // A fragment not yet added is added without a tag and an added one is just shown; the
        // current one is hidden in both cases.
        if (!fragment.isAdded()) {
            transaction.hide(currentFragment).add(R.id.contentPanel, fragment).commit();
        } else {
            transaction.hide(currentFragment).show(fragment).commit();
        }
        setCurrentFragment(fragment);
    }

    @Override
    @Nullable
    public BaseView getCurrentView() {
        if (isFinishing()) {
            return null;
        }
        if (currentFragment != null) {
            // The fragment is returned only while visible and not detached; otherwise the activity
            // answers, and a finishing activity gives null.
            return currentFragment.isVisible() && !currentFragment.isDetached() ? currentFragment : this;
        } else {
            return this;
        }
    }

    @Override
    public boolean isLive() {
        return !isDestroyed() && !isFinishing();
    }

    private HomeWatcherReceiver mHomeWatcherReceiver = null;

    private void registerReceiver() {
        mHomeWatcherReceiver = new HomeWatcherReceiver();
        final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(mHomeWatcherReceiver, homeFilter);
    }

    public class HomeWatcherReceiver extends BroadcastReceiver {
        private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
        private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
        private static final String SYSTEM_DIALOG_REASON_HOME_KEY_LONG = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                // Both a home press and a recent-apps press set the shared flag that
                // ActivityLifecycleListener clears on the next start.
                if (TextUtils.equals(SYSTEM_DIALOG_REASON_HOME_KEY, reason)) {
                    ActivityLifecycleListener.user_click = true;
                } else if (TextUtils.equals(SYSTEM_DIALOG_REASON_HOME_KEY_LONG, reason)) {
                    ActivityLifecycleListener.user_click = true;
                }
            }
        }
    }

    @Override
    public boolean isVisi() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> new2OldActivityList = null;
        try {
            // A failure is printed and leaves the list null, which makes the method return false.
            new2OldActivityList = am.getRunningTasks(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Matches by containment, so a top activity named com.x.MainActivity would also satisfy a
        // class named com.x.Main.
        return !Preconditions.isEmpty(new2OldActivityList) && new2OldActivityList.get(0).topActivity.getClassName().contains(getClass().getName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!Preconditions.isEmpty(onActivityResultCallBacks)) {
            for (OnActivityResultCallBack onActivityResultCallBack : onActivityResultCallBacks) {
                onActivityResultCallBack.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the conditional EventBus registration in onCreate, so hasEventBus must give the
        // same answer at both points.
        if (hasEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mHomeWatcherReceiver != null){
            try {
                // A failure to unregister is printed rather than thrown.
                unregisterReceiver(mHomeWatcherReceiver);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }


}
