package com.dl.jyoa;

import android.app.Application;
import android.os.Environment;

import com.dl.jyoa.common.BaseConfig;
import com.dl.jyoa.common.mvp.ActivityLifecycleListener;
import com.dl.jyoa.common.mvp.BaseActivity;
import com.dl.jyoa.utils.MUtils;
import com.seldarex.emm.third.EMMSDKUtil;

import org.litepal.LitePal;

import java.lang.ref.WeakReference;

/**
 * The app's Application: sets up the key-value store, the database, the activity tracking and the
 * photo folder before the first screen.
 */
public class MyApplication extends Application {

    private static MyApplication application;

    private ActivityLifecycleListener activityLifecycleListener;

    public static MyApplication getApplication() {
        return application;
    }

    /**
     * The BaseActivity resumed last, or null when none is tracked or it has been collected.
     */
    public static BaseActivity getCurrentActivity() {
        WeakReference<BaseActivity> current = application.activityLifecycleListener.getCurrentActivity();
        return current == null ? null : current.get();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        MUtils.init(this);
        LitePal.initialize(this);
        activityLifecycleListener = new ActivityLifecycleListener();
        registerActivityLifecycleCallbacks(activityLifecycleListener);
        // App-specific external pictures folder, covered by the FileProvider's external_files path.
        BaseConfig.saveDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/";
    }

    /**
     * Initialises the EMM SDK as a third-party integration (the backend that serves the tunnel, user
     * name and SSO token this app uses), bound to the EMM app whose installation PrepareActivity has
     * just checked.
     */
    public void initEMMSdk() {
        EMMSDKUtil.init(this, EMMSDKUtil.getEMMPackageName());
    }
}
