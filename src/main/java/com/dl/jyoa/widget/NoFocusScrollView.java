/*
 * NestedScrollView that does not scroll by itself to bring a focused child into view.
 */
package com.dl.jyoa.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * <p>不会因子控件获得焦点而自动滚动的scrollview</p>
 */
public class NoFocusScrollView extends NestedScrollView {
    public NoFocusScrollView(Context context) {
        super(context);
    }

    public NoFocusScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoFocusScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // Reporting a zero delta tells NestedScrollView that no scroll is needed to reveal the
        // child rectangle, so focus changes keep the current scroll position.
        return 0;
    }

}
