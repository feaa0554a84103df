/*
 * Measurement is overridden only while a drawable is set; without one, the normal ImageView
 * measurement runs unchanged.
 */
package com.dl.jyoa.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 宽度取测量宽度、高度按图片宽高比计算的ImageView
 */
public class ResizableImageView extends AppCompatImageView {

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizableImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Drawable d = getDrawable();
        if (d != null) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // The height is rounded up. For example, width 1000 with a 300×100 drawable gives
            // 1000*100/300 = 333.3, which is measured as 334. The height spec is never read, so
            // the parent's height limit does not constrain the result.
            int height = (int) Math.ceil((float) width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
