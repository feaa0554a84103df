// Stand-in for TwinklingRefreshLayout's animation callback: a header calls it when its finishing
// animation is over, so the layout can hide it.
package com.lcodecore.tkrefreshlayout;

public interface OnAnimEndListener {

    void onAnimEnd();
}
