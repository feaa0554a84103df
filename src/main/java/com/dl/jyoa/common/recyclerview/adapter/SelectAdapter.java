/*
 * Adapter base that tracks one selected position alongside its data; replacing the data resets the
 * selection, to 0 unless another position is passed.
 */
package com.dl.jyoa.common.recyclerview.adapter;

import android.content.Context;

import com.dl.jyoa.common.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public abstract class SelectAdapter<T> extends BaseRecyclerAdapter<T> {
    /**
     * Holds -1 until the first setDatas call.
     */
    protected int selectPosition = -1;

    public SelectAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void setDatas(List<T> datas) {
        setDatas(datas, 0);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public void setDatas(List<T> datas, int selectPosition) {
        super.setDatas(datas);
        this.selectPosition = selectPosition;
    }
}
