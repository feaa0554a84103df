// Stand-in for TwinklingRefreshLayout (the pull-to-refresh layout of com.lcodecore): a FrameLayout
// around the web view. A pull down while the content is at its top, or startRefresh, shows the
// header and calls the PullListener with true; a pull up at the bottom (when load more is on)
// shows the bottom view and calls it with false. finishRefreshing hides them again.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    /** The pull that starts a refresh; the header is this tall. */
    private final float mHeadHeight;
    private final float mMaxHeadHeight;
    private final int mTouchSlop;
    private IHeaderView mHeader;
    private View mBottom;
    private PullListener mListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mRefreshing;
    /** 1 while a pull down is followed, -1 for a pull up, 0 otherwise. */
    private int mPull;
    private float mDownY;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHeadHeight = 60 * getResources().getDisplayMetrics().density;
        mMaxHeadHeight = 2 * mHeadHeight;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Replaces the header; it stays hidden until a pull or a refresh. */
    public void setHeaderView(IHeaderView header) {
        if (mHeader != null) removeView(mHeader.getView());
        mHeader = header;
        header.getView().setVisibility(GONE);
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, (int) mHeadHeight, Gravity.TOP));
    }

    /** Replaces the view shown at the bottom while more is loaded. */
    public void setBottomView(View bottom) {
        if (mBottom != null) removeView(mBottom);
        mBottom = bottom;
        bottom.setVisibility(GONE);
        addView(bottom, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    public void setOnRefreshListener(PullListener listener) {
        mListener = listener;
    }

    /** Shows the header and calls the listener with true, at once. */
    public void startRefresh() {
        mRefreshing = true;
        if (mHeader != null) {
            show(mHeader.getView());
            mHeader.startAnim(mMaxHeadHeight, mHeadHeight);
        }
        if (mListener != null) mListener.onRefresh(true);
    }

    /** Ends a refresh or load more: hides the bottom view, and the header once its finish is over. */
    public void finishRefreshing() {
        mRefreshing = false;
        if (mBottom != null) mBottom.setVisibility(GONE);
        if (mHeader != null) mHeader.onFinish(this::hideHeader);
    }

    private void startLoadMore() {
        mRefreshing = true;
        if (mBottom != null) show(mBottom);
        if (mListener != null) mListener.onRefresh(false);
    }

    private void show(View view) {
        view.setVisibility(VISIBLE);
        // Children inflated from XML are added after the header, so it is brought over them.
        view.bringToFront();
    }

    private void hideHeader() {
        mHeader.getView().setVisibility(GONE);
        mHeader.reset();
    }

    private boolean canContentScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mBottom && (mHeader == null || child != mHeader.getView())
                    && child.canScrollVertically(direction)) return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    /**
     * Follows a gesture. A move beyond the touch slop becomes a pull when the content cannot scroll
     * further that way; letting go after a pull of the header's height refreshes (or loads more).
     *
     * @return true while a pull is followed, so the layout takes the gesture from the content
     */
    private boolean track(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPull == 0 && !mRefreshing) {
                    if (dy > mTouchSlop && mEnableRefresh && !canContentScroll(-1)) mPull = 1;
                    else if (dy < -mTouchSlop && mEnableLoadmore && !canContentScroll(1)) mPull = -1;
                }
                if (mPull == 1 && mHeader != null) {
                    show(mHeader.getView());
                    mHeader.onPullingDown(dy / mHeadHeight, mMaxHeadHeight, Math.max(0, Math.min(dy, mMaxHeadHeight)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (mPull == 1 && up && dy >= mHeadHeight) {
                    startRefresh();
                } else if (mPull == -1 && up && -dy >= mHeadHeight) {
                    startLoadMore();
                } else if (mPull == 1 && mHeader != null) {
                    mHeader.onPullReleasing(dy / mHeadHeight, mMaxHeadHeight, Math.max(0, Math.min(dy, mMaxHeadHeight)));
                    hideHeader();
                }
                mPull = 0;
                break;
        }
        return mPull != 0;
    }
}
