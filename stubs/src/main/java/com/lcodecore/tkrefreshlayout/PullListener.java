// Stand-in for TwinklingRefreshLayout's refresh listener: the base web screens hand one to
// TwinklingRefreshLayout.setOnRefreshListener and load or reload their page in it.
package com.lcodecore.tkrefreshlayout;

/**
 * Told when the layout starts refreshing.
 */
public interface PullListener {

    /**
     * @param isRefresh true for a refresh at the top (pull down), false for loading more at the
     *                  bottom (pull up)
     */
    void onRefresh(boolean isRefresh);
}
