// Stand-in for TwinklingRefreshLayout's stock header: a line of text that follows the pull
// ("下拉刷新", "释放刷新", "正在刷新", "刷新完成").
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

public class SinaRefreshView extends FrameLayout implements IHeaderView {
    private final TextView tvState;

    public SinaRefreshView(Context context) {
        super(context);
        tvState = new TextView(context);
        tvState.setText("下拉刷新");
        addView(tvState, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        tvState.setText(fraction < 1f ? "下拉刷新" : "释放刷新");
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        tvState.setText("下拉刷新");
    }

    @Override
    public void startAnim(float maxHeadHeight, float maxBottomHeight) {
        tvState.setText("正在刷新");
    }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) {
        tvState.setText("刷新完成");
        animEndListener.onAnimEnd();
    }

    @Override
    public void reset() {
        tvState.setText("下拉刷新");
    }
}
