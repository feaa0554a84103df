/*
 * Linear layout manager whose measured height is size times one row height, with each row's size
 * taken from measureView's minimums. No children are measured.
 */
package com.dl.jyoa.common.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyLayoutManager extends LinearLayoutManager {

    private View measureView;
    private int size = 1;
    public MyLayoutManager(Context context){
        super(context);
    }
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // chooseSize returns the exact spec size, or otherwise the larger of padding and minimum,
        // capped by an AT_MOST size. With no measureView, only the padding counts.
        int width = chooseSize(widthSpec, getPaddingLeft() + getPaddingRight(),
                measureView == null ? 0 : ViewCompat.getMinimumWidth(measureView));
        // Padding is multiplied too. For example, an unspecified spec with padding 10, a minimum
        // of 48 and size 3 gives 48 × 3 = 144.
        int height = chooseSize(heightSpec, getPaddingTop() + getPaddingBottom(),
                measureView == null ? 0 : ViewCompat.getMinimumHeight(measureView)) * size;
        setMeasuredDimension(width, height);

    }

    public void setSize(int size) {
        this.size = size;
    }
    public void setView(View view){
        this.measureView=view;
    }
}
