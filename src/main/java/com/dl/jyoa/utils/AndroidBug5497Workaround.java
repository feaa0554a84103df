/*
 * Resizes an Activity's content view when the soft keyboard shows or hides. assistActivity hooks a
 * global-layout listener onto the first child of android.R.id.content, so the content view must
 * already be set. On each layout pass, possiblyResizeChildOfContent compares the visible window
 * height with the root view height and sets that child's layout height. The instance stays alive
 * only through that listener.
 */
package com.dl.jyoa.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Android软键盘弹出与隐藏监听工具类
 */
public class AndroidBug5497Workaround {

    // To use this class, simply invoke assistActivity() on an Activity that already has its content view set.

    private View mChildOfContent;
    /**
     * The usable height at the last resize. It starts at 0, so the first layout pass always sets a
     * height.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;
    private boolean hasStatusBar;

    private int screenHeight;
    private int navBarHeight;

    private AndroidBug5497Workaround(Activity activity, boolean hasStatusBar) {
        //获得根视图布局
        FrameLayout content = activity.findViewById(android.R.id.content);
        //获得根视图中的第一个子元素,是用户在界面上添加的元素
        mChildOfContent = content.getChildAt(0);
        // The navigation bar height is the threshold below which a height drop is not treated as a
        // keyboard.
        navBarHeight = DensityUtil.getNavigationBarHeightIfRoom(activity);
        this.hasStatusBar = hasStatusBar;
        //给根元素重新设置一监听,根据键盘隐藏或显示,改变其可用高度
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        possiblyResizeChildOfContent();
                    }
                });
        //获得其LayoutParams属性
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    public static void assistActivity(Activity activity, boolean hasStatusBar) {
        new AndroidBug5497Workaround(activity, hasStatusBar);
    }

    /**
     * With a status bar, the height is the visible frame's height (bottom minus top); without one
     * it is bottom, which also counts the area above top.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        //该方法返回全局视图的可视窗口大小
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        //弹出输入法，根全局视图可见区域就会比屏幕大小要小。当不弹出输入法，全局视图可视区域就是屏幕大小
        return hasStatusBar ? (r.bottom - r.top) : r.bottom;
    }

    private void possiblyResizeChildOfContent() {
        //获得当前根视图的高度
        screenHeight = mChildOfContent.getRootView().getHeight();
        int usableHeightNow = computeUsableHeight();
        //与未弹出键盘状态时的高度进行比较
        if (usableHeightNow != usableHeightPrevious) {
            //可用高度和屏幕高度的差
            int heightDifference = screenHeight - usableHeightNow;

            // Example with screen 2000 and nav bar 120: a keyboard leaving 1200 visible gives a
            // difference of 800, which exceeds 500, so the height becomes 1200. A difference of
            // 100 restores MATCH_PARENT, and a difference of 300 sets the height to 2000.
            if (heightDifference <= navBarHeight) {
                // 小于导航栏高度，键盘已隐藏或横竖屏切换导致
                frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            } else if (heightDifference > (screenHeight / 4)) {
                //重新设置虚拟布局高度
                frameLayoutParams.height = screenHeight - heightDifference;
            } else {
                //虚拟布局高度与根布局保持一致
                frameLayoutParams.height = screenHeight;
            }
            //让调整过高度的布局重新绘制
            mChildOfContent.requestLayout();
            //记录原始的可用单位高度,便于对比计算
            usableHeightPrevious = usableHeightNow;
        }
    }
}
