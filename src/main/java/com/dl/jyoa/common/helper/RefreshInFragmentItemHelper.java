/*
 * Refresh helper for fragments inside a ViewPager, combining the refresh state from
 * BaseRefreshHelper with two flags: isVis, set by touchOnSetUserVisibleHint, and isInit, set once
 * by touchOnInit. The setters and the visibility hint refresh only after both flags are true, and
 * the setters also require the hosting activity to pass the ActivityInterface visibility gate.
 * touchOnInit covers the case where the page became visible before initialization finished.
 */
package com.dl.jyoa.common.helper;

import android.app.Activity;

import com.dl.jyoa.common.mvp.ActivityInterface;
import com.dl.jyoa.common.mvp.BaseView;

/**
 * 刷新辅助类
 * 放在ViewPager里用的:setUserVisibleHint
 */
public class RefreshInFragmentItemHelper extends BaseRefreshHelper {
    private BaseView baseView;
    private boolean isVis;
    /**
     * Stays false until touchOnInit, so visibility hints that arrive before the view is ready only
     * record isVis.
     */
    private boolean isInit;

    public RefreshInFragmentItemHelper(BaseView baseRefreshView) {
        this.baseView = baseRefreshView;
    }

    /**
     * 在activity中要刷新的时候，请调用此函数而不是setForce()
     *
     * @param force
     */
    public void setNeedRefresh(boolean force) {
        setForce(force);

        if (hasNeedRefresh()
                && isVis
                && isInit) {
            Activity activity = baseView.getActivityContext();
            if (activity instanceof ActivityInterface
                    && !activity.isFinishing()
                    && ((ActivityInterface) activity).isVisi()) {
                refreshData();
            }
        }
    }

    /**
     * 初始化完成后，可见时自动触发一次刷新
     */
    public void touchOnInit() {
        // Refreshes without consulting hasNeedRefresh, so a page that is visible at init always
        // loads once; isInit is set afterwards either way.
        if (isVis) {
            refreshData();
        }
        isInit = true;
    }

    /**
     * fragment的触发函数
     */
    public void touchOnResume() {
        // isInit is not checked here, only visibility and the pending state.
        if (isVis && hasNeedRefresh()) {
            refreshData();
        }
    }

    /**
     * fragment触发函数
     *
     * @param isVisible
     */
    public void touchOnSetUserVisibleHint(boolean isVisible) {
        this.isVis = isVisible;
        if (isVis && isInit && hasNeedRefresh()) {
            refreshData();
        }
    }

    @Override
    public boolean setNeedRefresh(int key, boolean needRefresh) {
        boolean has = super.setNeedRefresh(key, needRefresh);

        if (has
                && needRefresh
                && isVis
                && isInit) {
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
