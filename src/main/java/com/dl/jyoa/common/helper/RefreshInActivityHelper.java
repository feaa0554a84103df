/*
 * Ties the refresh state kept by BaseRefreshHelper to an activity, running a refresh at once only
 * while the hosting activity implements ActivityInterface, is not finishing and reports isVisi().
 * Both setNeedRefresh overloads check that gate after updating the state; when it fails, the
 * pending state waits for touchOnResume, the onResume hook.
 */
package com.dl.jyoa.common.helper;

import android.app.Activity;

import com.dl.jyoa.common.mvp.ActivityInterface;
import com.dl.jyoa.common.mvp.BaseView;

/**
 * 在activity要刷新的时候用到
 */
public class RefreshInActivityHelper extends BaseRefreshHelper {
    private BaseView baseView;

    public RefreshInActivityHelper(BaseView baseRefreshView) {
        this.baseView = baseRefreshView;
    }

    /**
     * 在activity中要刷新的时候，请调用此函数而不是setForce()
     *
     * @param force
     */
    public void setNeedRefresh(boolean force) {
        setForce(force);

        if (hasNeedRefresh()) {
            Activity activity = baseView.getActivityContext();
            if (activity instanceof ActivityInterface
                    && !activity.isFinishing()
                    && ((ActivityInterface) activity).isVisi()) {
                refreshData();
            }
        }
    }

    /**
     * onResume的触发函数
     */
    public void touchOnResume() {
        // Only hasNeedRefresh is checked here, without the activity-state gate used by the
        // setters.
        if (hasNeedRefresh()) {
            refreshData();
        }
    }

    @Override
    public boolean setNeedRefresh(int key, boolean needRefresh) {
        // The parent's result is returned unchanged; this override only adds an immediate refresh
        // when the parent returns true and needRefresh is set.
        boolean has = super.setNeedRefresh(key, needRefresh);

        if (has && needRefresh) {
            // 此时才发起刷新
            Activity activity = baseView.getActivityContext();
            if (activity instanceof ActivityInterface
                    && !activity.isFinishing()
                    && ((ActivityInterface) activity).isVisi()) {
                refreshData(key, true);
            }
        }

        return has;
    }
}
