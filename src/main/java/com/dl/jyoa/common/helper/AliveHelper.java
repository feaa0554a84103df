/*
 * Tracks whether the app has spent long enough with no resumed activity to raise the isNeedGes
 * flag. After init registers it, the resume and pause callbacks keep a count of resumed
 * activities. When that count drops to zero the leave time is stamped, and the next resume
 * compares it against limitTime. The flag stays set until setNeedGes clears it, and no leave time
 * is recorded while it is set.
 */
package com.dl.jyoa.common.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class AliveHelper implements Application.ActivityLifecycleCallbacks {

    private int aliveNum = 0;

    private long leaveTime = -1;
    /**
     * Five minutes in milliseconds: 5 × 60 × 1000 = 300000.
     */
    private static final long limitTime = 5 * 60 * 1000;
    private boolean isNeedGes = false;

    private AliveHelper() {
    }

    private static class Holder {
        static AliveHelper instance = new AliveHelper();
    }

    public static AliveHelper getInstance() {
        return Holder.instance;
    }

    public void destory(Application application) {
        application.unregisterActivityLifecycleCallbacks(this);
    }

    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        aliveNum++;
        long now = System.currentTimeMillis();
        // A leaveTime of -1 means no absence is being timed, so switching between two of the app's
        // activities never raises the flag.
        if (leaveTime != -1 && now - leaveTime >= limitTime) {
            isNeedGes = true;
        }
        leaveTime = -1;
    }

    public boolean isNeedGes() {
        return isNeedGes;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (aliveNum > 0) {
            aliveNum--;
        }
        if (aliveNum == 0 && !isNeedGes) {
            leaveTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public void setNeedGes(boolean needGes) {
        isNeedGes = needGes;
    }
}
