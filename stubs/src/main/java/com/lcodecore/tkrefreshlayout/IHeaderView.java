// Stand-in for TwinklingRefreshLayout's header contract: the view shown above the content while
// the user pulls down and while a refresh runs (implemented by DBFundRefreshView and
// SinaRefreshView).
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {

    /** The view the layout shows. */
    View getView();

    /**
     * While the finger pulls down.
     *
     * @param fraction      pulled distance / header height; 1 or more means a release refreshes
     * @param maxHeadHeight the most the header is pulled out
     * @param headHeight    the distance pulled now, at most maxHeadHeight
     */
    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    /** When the finger lets go before the pull was long enough to refresh. */
    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    /** The refresh has started. */
    void startAnim(float maxHeadHeight, float maxBottomHeight);

    /** The refresh is done; call animEndListener when the header may be hidden. */
    void onFinish(OnAnimEndListener animEndListener);

    /** Back to the state before any pull, after the header was hidden. */
    void reset();
}
