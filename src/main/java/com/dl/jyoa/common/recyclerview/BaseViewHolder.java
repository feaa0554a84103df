/*
 * Holds the binding and root view for one adapter row. The root is tagged with the holder, and
 * clicks on it go through onClick to the item listener with the current adapter position. findView
 * caches child lookups by id so that later binds do not search the tree again.
 */
package com.dl.jyoa.common.recyclerview;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Recyclerview通用ViewHolder
 *
 */
public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private BaseRecyclerAdapter.OnItemClickListener onItemClickListener;
    private SparseArray<View> mViews;
    private ViewDataBinding binding;
    private final View mCurrentView;
    public BaseViewHolder(ViewDataBinding binding) {
        this(binding, null);
    }

    public BaseViewHolder(ViewDataBinding binding, BaseRecyclerAdapter.OnItemClickListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        mCurrentView = binding.getRoot();
        mViews = new SparseArray<>();
        mCurrentView.setTag(this);
        this.onItemClickListener = listener;
        mCurrentView.setOnClickListener(this);
    }

    /**
     * 获取控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int resid) {
        View view = mViews.get(resid);
        if (view == null) {
            // A lookup that finds no view stores null, which reads back as a miss, so it is
            // searched again on the next call.
            view = mCurrentView.findViewById(resid);
            mViews.put(resid, view);
        }
        return (T) view;
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewDataBinding> T getBinding() {
        return (T) binding;
    }

    public View getCurrentView() {
        return mCurrentView;
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // This can be -1 if the click comes during a pending update; the adapter's
            // getUseblePosition rejects that value.
            onItemClickListener.onItemClick(this, getAdapterPosition());
        }
    }

    public void setOnClickByIds(View.OnClickListener lis, @IdRes int... ids) {
        for (int id : ids) {
            // An id not in this layout makes findView return null, and this call then throws.
            findView(id).setOnClickListener(lis);
        }
    }

    protected void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

}
