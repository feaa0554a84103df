/*
 * A pull-to-refresh header that inflates a layout with two frame-animated image views and adds it
 * as its only child. The refresh layout calls startAnim when refreshing begins, which starts both
 * animations and shows the main loading view. reset stops the main animation again. Drag progress
 * does not change the header, and getView returns this frame itself for the host to place.
 */
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;
import com.lcodecore.tkrefreshlayout.R;

public class DBFundRefreshView extends FrameLayout implements IHeaderView {

    private ImageView loadingView;
    private ImageView loadingBeforeView;

    public DBFundRefreshView(Context context) {
        this(context, null);
    }

    public DBFundRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DBFundRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The inflated layout must give both image views AnimationDrawable drawables, because reset
     * and startAnim cast them and would throw otherwise.
     */
    private void init() {
        View headerView = View.inflate(getContext(), R.layout.view_sinaheader2, null);
        loadingView = headerView.findViewById(R.id.ivLoading);
        loadingBeforeView = headerView.findViewById(R.id.ivLoadingBefore);

        addView(headerView);
    }

    /**
     * Completion is reported immediately, so the refresh layout gets no finishing animation from
     * this header.
     */
    @Override
    public void onFinish(OnAnimEndListener animEndListener) {
        animEndListener.onAnimEnd();
    }

    @Override
    public void reset() {
        // Only loadingView's animation is stopped here; its visibility is left as startAnim set
        // it.
        AnimationDrawable animInView = (AnimationDrawable) loadingView.getDrawable();
        animInView.stop();
    }

    @Override
    public void startAnim(float maxHeadHeight, float maxBottomHeight) {
        AnimationDrawable animInView = (AnimationDrawable) loadingBeforeView.getDrawable();
        animInView.start();
        loadingView.setVisibility(VISIBLE);
        animInView = (AnimationDrawable) loadingView.getDrawable();
        animInView.start();
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
    }

    @Override
    public View getView() {
        return this;
    }
}
