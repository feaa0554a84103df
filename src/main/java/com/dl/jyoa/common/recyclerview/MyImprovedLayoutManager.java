/*
 * Linear layout manager that sizes the RecyclerView to the total height of its first size items,
 * capped at the item count, plus vertical padding. It falls back to the default measure when there
 * are no items.
 */
package com.dl.jyoa.common.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyImprovedLayoutManager extends LinearLayoutManager {
    private int size = 1;
    private boolean isAuto;
    public MyImprovedLayoutManager(Context context){
        super(context);
    }
    @Override
    public boolean isAutoMeasureEnabled() {
        // false unless setAutoMeasure is called.
        return isAuto;
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {

        if (state.getItemCount() > 0) {
            int height = 0;
            // For example, size 3 with 5 items of 40px and padding 8 top and 8 bottom gives 120 +
            // 16 = 136px.
            int count = state.getItemCount() < size ? state.getItemCount() : size;
            for (int i = 0; i < count; i++) {
                View view = recycler.getViewForPosition(i);
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                view.measure(ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), lp.width),
                        ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), lp.height));
                height += view.getMeasuredHeight();
            }
            height+=getPaddingBottom()+getPaddingTop();
            // The width is the spec's size as given, whatever the spec mode.
            setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), height);
        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }

    public void setAutoMeasure(boolean auto){
        this.isAuto=auto;
    }
    public void setSize(int size){
        this.size =size;
    }
}
