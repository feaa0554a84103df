/*
 * RecyclerView decoration that reserves a gap after each child and fills it with a solid colour.
 * getItemOffsets sets the gap size, and onDraw paints it for the children currently attached,
 * choosing drawVertical or drawHorizontal with the same mOrientation test. Both use mItemSize, so
 * the painted strip always matches the reserved gap.
 */
package com.dl.jyoa.common.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider mItemSize pixels thick after each item. An mOrientation of
 * RecyclerView.VERTICAL puts it below each item, and any other value puts it to the right.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private int mOrientation = RecyclerView.VERTICAL;
    private int mItemSize = 1;
    private Paint mPaint;

    public DividerItemDecoration(Context context, float size, @ColorInt  int color) {
        // size is in dp and is changed to pixels, then cut to an int. For example, 0.5dp at
        // density 1.5 gives 0.75, which becomes 0 and draws nothing.
        this.mItemSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, context.getResources()
                .getDisplayMetrics());
        this.mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mPaint.setColor(color);
        this.mPaint.setStyle(Paint.Style.FILL);
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        // The strip covers the parent's height inside its vertical padding.
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        int count = parent.getChildCount();

        for (int i = 0; i < count; ++i) {
            View child = parent.getChildAt(i);
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // It starts after the child's right margin, so it sits in the offset that
            // getItemOffsets added past that margin.
            int left = child.getRight() + layoutParams.rightMargin;
            int right = left + this.mItemSize;
            c.drawRect(left, top, right, bottom, this.mPaint);
        }

    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int count = parent.getChildCount();

        for (int i = 0; i < count; ++i) {
            View child = parent.getChildAt(i);
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Placed after the bottom margin, the strip falls inside the bottom offset that
            // getItemOffsets reserves.
            int top = child.getBottom() + layoutParams.bottomMargin;
            int bottom = top + this.mItemSize;
            c.drawRect(left, top, right, bottom, this.mPaint);
        }

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (this.mOrientation == RecyclerView.VERTICAL) {
            // Only the bottom edge grows, so the last item also gets a gap.
            outRect.set(0, 0, 0, this.mItemSize);
        } else {
            outRect.set(0, 0, this.mItemSize, 0);
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (this.mOrientation == RecyclerView.VERTICAL) {
            this.drawVertical(c, parent);
        } else {
            this.drawHorizontal(c, parent);
        }

    }
}
