/*
 * Applies the same activity gate as the activity helper, adding a hidden flag for fragments that
 * are shown and hidden through onHiddenChanged. isHidden changes only in touchOnHiddenChange;
 * while it is true, the setters and touchOnResume leave the need-refresh state pending, and
 * un-hiding runs any pending refresh right away.
 */
package com.dl.jyoa.common.helper;

import android.app.Activity;

import com.dl.jyoa.common.mvp.ActivityInterface;
import com.dl.jyoa.common.mvp.BaseView;

/**
 * 用在fragment
 */
public class RefreshInFragmentHelper extends BaseRefreshHelper {
    private BaseView baseView;
    /**
     * Starts false, so the fragment counts as shown until touchOnHiddenChange(true) arrives.
     */
    private boolean isHidden;

    public RefreshInFragmentHelper(BaseView baseRefreshView) {
        this.baseView = baseRefreshView;
    }

    /**
     * 在activity中要刷新的时候，请调用此函数而不是setForce()
     *
     * @param force
     */
    public void setNeedRefresh(boolean force) {
        setForce(force);

        if (hasNeedRefresh() && !isHidden) {
            Activity activity = baseView.getActivityContext();
            if (activity instanceof ActivityInterface
                    && !activity.isFinishing()
                    && ((ActivityInterface) activity).isVisi()) {
                refreshData();
            }
        }
    }

    /**
     * fragment的onHiddenChanged触发函数
     *
     * @param hidden
     */
    public void touchOnHiddenChange(boolean hidden) {
        // The flag is stored before the check, so later setter and resume calls see the new state
        // even when no refresh runs now.
        this.isHidden = hidden;
        if (!hidden && hasNeedRefresh()) {
            refreshData();
        }
    }

    /**
     * fragment的触发函数
     */
    public void touchOnResume() {
        // Resume refreshes only when the fragment is shown, and it skips the activity-state gate.
        if (!isHidden && hasNeedRefresh()) {
            refreshData();
        }
    }

    @Override
    public boolean setNeedRefresh(int key, boolean needRefresh) {
        boolean has = super.setNeedRefresh(key, needRefresh);

        if (has && needRefresh && !isHidden) {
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
