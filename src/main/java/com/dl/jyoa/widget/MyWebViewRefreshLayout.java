/*
 * Pull-to-refresh container that decides, for each touch event, whether the ScrollWebView child or
 * the TwinklingRefreshLayout itself handles it. The web view reports through scroll callbacks
 * whether it is at its top, at its end, or in between. isDispatch combines that state with the
 * drag direction. In the middle, every event goes straight to the web view. At an edge, only a
 * drag moving away from that edge is forwarded, so the layout can handle pulls past the edge. No
 * forwarding happens until setWebView is called.
 */
package com.dl.jyoa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

public class MyWebViewRefreshLayout extends TwinklingRefreshLayout {
    private ScrollWebView myChildView;
    private int mTouchSlop;
    private float mLastFocusY;
    /**
     * Starts true because a fresh page sits at its top before any scroll callback arrives.
     */
    private boolean isTop = true;
    private boolean isBottom;

    public MyWebViewRefreshLayout(Context context) {
        this(context, null);
    }

    public MyWebViewRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyWebViewRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setConfig();
        // Minimum movement in pixels before a MOVE counts as a directional drag in isDispatch.
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    private void setConfig() {
        setHeaderView(new SinaRefreshView(getContext()));
        setBottomView(new LoadingView(getContext()));
    }

    private void setWebViewListener() {
        if (myChildView != null) {
            // The three callbacks keep isTop and isBottom mutually exclusive; both are false while
            // the page is mid-scroll.
            myChildView.addOnScrollChangeListener(new ScrollWebView.OnScrollChangeListener() {
                @Override
                public void onPageEnd(int l, int t, int oldl, int oldt) {
                    isBottom = true;
                    isTop = false;
                }

                @Override
                public void onPageTop(int l, int t, int oldl, int oldt) {
                    isBottom = false;
                    isTop = true;
                }

                @Override
                public void onScrollChanged(int l, int t, int oldl, int oldt) {
                    isBottom = false;
                    isTop = false;
                }

            });
        }
    }

    public void setWebView(ScrollWebView webView) {
        myChildView = webView;
        setWebViewListener();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (myChildView != null && isDispatch(event)) {
            // A forwarded event never reaches super, so the refresh header and footer do not react
            // to it.
            return myChildView.dispatchTouchEvent(event);
        } else {
            return super.dispatchTouchEvent(event);
        }
    }

    public boolean isDispatch(MotionEvent ev) {
        // Mid-page, every action, DOWN included, is forwarded without recording mLastFocusY.
        if (!isBottom && !isTop) {
            return true;
        }

        boolean reval = false;
        int y = (int) ev.getY();

        switch (ev.getAction()) {       //判断事件类型
            case MotionEvent.ACTION_DOWN:       //按下事件不处理，只记录纵坐标，返回false
                reval = false;
                mLastFocusY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example with slop 8: last y 300, new y 290 gives a difference of 10 > 8 and y -
                // last = -10, an upward swipe forwarded unless at the bottom. Moves within the
                // slop return false and keep the old reference y, so small moves add up.
                if ((int) Math.abs(mLastFocusY - y) > mTouchSlop) {
                    if (y - mLastFocusY < 0) {      //上划
                        reval = !isBottom;
                    } else {        //下划
                        reval = !isTop;
                    }

                    mLastFocusY = y;        //更新y坐标
                }
                break;
            case MotionEvent.ACTION_UP:         //UP事件返回false
            case MotionEvent.ACTION_CANCEL:
                // At an edge, UP and CANCEL stay with the refresh layout; any other action also
                // falls through to false.
                reval = false;
                break;
        }
        return reval;
    }
}
