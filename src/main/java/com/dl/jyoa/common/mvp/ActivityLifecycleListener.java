/*
 * Tracks BaseActivity instances through the application lifecycle callbacks: the latest resumed
 * one is held as currentActivity, and every resume appends a weak reference to mList, so an
 * activity resumed twice appears twice until it is destroyed. antiHiJack counts started minus
 * stopped activities. user_click, set by BaseActivity's home-key receiver, is cleared on every
 * start, or 300 ms after a stop if no activity is started at that moment. destory finishes every
 * live, unfinished entry and empties the list.
 */
package com.dl.jyoa.common.mvp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    private WeakReference<BaseActivity> currentActivity;
    private List<WeakReference<BaseActivity>> mList = new ArrayList<>();
    public static int antiHiJack = 0;
    //用户主动点击
    public static boolean user_click = false;
    /**
     * Posts to the looper of the thread that built this listener.
     */
    private Handler handler = new Handler(Looper.myLooper());

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        antiHiJack++;
        user_click = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            currentActivity = new WeakReference<>(baseActivity);
            mList.add(new WeakReference<BaseActivity>(baseActivity));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        antiHiJack--;
        handler.postDelayed(() -> {
            if (antiHiJack == 0) {
                if (user_click) {
                    user_click = false;
                }
            }
        }, 300);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (int i = 0; i < mList.size(); i++) {
            Activity temp = mList.get(i).get();
            if (temp != null && activity == temp) {
                mList.remove(i);
                // Steps back after a removal so the entry shifted into slot i is checked too.
                i--;
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    public WeakReference<BaseActivity> getCurrentActivity() {
        return currentActivity;
    }

    public List<WeakReference<BaseActivity>> getmList() {
        return mList;
    }

    public void destory() {
        try {
            for (WeakReference<BaseActivity> item : mList) {
                BaseActivity activity = item.get();
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // The list is emptied even if finishing one activity throws.
            mList.clear();
        }
    }
}
