/*
 * A WebView that sorts each scroll change into one of three cases: reaching the bottom, being at
 * the top, or somewhere in between. It forwards the change to every registered listener through
 * the matching OnScrollChangeListener callback. Exactly one of the three callbacks fires per
 * scroll change, for each listener in the order it was added. Listeners can only be added, never
 * removed.
 */
package com.dl.jyoa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.dl.jyoa.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class ScrollWebView extends WebView {

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public List<OnScrollChangeListener> listenerList;

    /**
     * The list is created lazily on the first add, when Preconditions.isEmpty reports it empty.
     */
    public void addOnScrollChangeListener(OnScrollChangeListener listener) {
        if (Preconditions.isEmpty(listenerList))
            listenerList = new ArrayList<>();
        listenerList.add(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        float scale = getScale();
        float webViewContentHeight = getContentHeight() * scale;//webview内容的高度
        float webViewCurrentHeight = (getHeight() + getScrollY());//当前webview的高度
        // Content height is in CSS pixels, so it is multiplied by the scale before it is compared
        // with the visible bottom edge. Example: content 2000 at scale 1.5 gives 3000; view height
        // 800 plus scrollY 2200 also gives 3000, so the difference 0 is under 1 and onPageEnd
        // fires. The bottom test runs first, so a page that exactly fits the view reports end
        // rather than top.
        float leaveHeight = Math.abs(webViewContentHeight - webViewCurrentHeight);
        if (leaveHeight < 1) {
            if (!Preconditions.isEmpty(listenerList)) {
                for (OnScrollChangeListener listener : listenerList) {
                    listener.onPageEnd(l, t, oldl, oldt);
                }
            }
        } else if (getScrollY() == 0) {
            if (!Preconditions.isEmpty(listenerList)) {
                for (OnScrollChangeListener listener : listenerList) {
                    listener.onPageTop(l, t, oldl, oldt);
                }
            }
        } else {
            if (!Preconditions.isEmpty(listenerList)) {
                for (OnScrollChangeListener listener : listenerList) {
                    listener.onScrollChanged(l, t, oldl, oldt);
                }
            }
        }
    }


    public interface OnScrollChangeListener {

        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);

    }
}
