/*
 * Base RecyclerView adapter that keeps items in one list it owns and inflates each row as a
 * data-binding layout. onCreateViewHolder inflates the single layoutId into a BaseViewHolder, and
 * onBindViewHolder passes the stored click listener to that holder before handing the item to the
 * subclass's bindHolder. The list-changing methods alter mDatas in place and then call
 * notifyDataSetChanged. The position helpers check positions against getItemCount so that a stale
 * holder position can be caught.
 */
package com.dl.jyoa.common.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.jyoa.utils.L;
import com.dl.jyoa.utils.Preconditions;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * data_binding基本Adapter
 *
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected final Context context;
    /**
     * Created once in the constructor and never replaced, so a reference from getDatas stays in
     * step with the adapter.
     */
    protected List<T> mDatas;
    private OnItemClickListener onItemClickListener;
    private final int layoutId;
    /**
     * Found by getViewType on its first call from the first item's class, then reused for every
     * later item.
     */
    private Field typeField;

    public void addDatas(List<T> datas) {
        // Null or empty input returns early without a notify.
        if (Preconditions.isEmpty(datas))
            return;
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void clear() {
        setDatas(new ArrayList<>());
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public T getItem(int position) {
        // An empty list or position >= size throws NullPointerException. For example, size 3 and
        // position 3 throws. A negative position is left to List.get.
        if (mDatas == null || mDatas.size() == 0 || mDatas.size() <= position) {
            throw new NullPointerException();
        }
        return mDatas.get(position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public int getUseblePosition(BaseViewHolder viewHolder) {
        // getAdapterPosition returns -1 while an update is pending, and that value falls into the
        // rejected range.
        int position = viewHolder.getAdapterPosition();
        if (position < 0 || position >= getItemCount()) {
            position = -1;
        }
        return position;
    }

    /**
     * Returns null instead of throwing for a holder that getUseblePosition rejects.
     */
    public T getUsebleItem(BaseViewHolder viewHolder) {
        int position = getUseblePosition(viewHolder);
        if (position < 0) {
            return null;
        } else {
            return getItem(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Default type for every row, so onCreateViewHolder sees one type; getViewType is
        // separate.
        return super.getItemViewType(position);
    }

    public int getViewType(int position) {
        T t = mDatas.get(position);
        // The flag is set before the scan, so a class with no @ViewType field gives -1 on every
        // later call without another scan.
        if (!isAlreadySetTypeField) {
            isAlreadySetTypeField = true;
            for (Field field : t.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                if (field.isAnnotationPresent(ViewType.class)) {
                    typeField = field;
                    try {
                        return field.getInt(t);
                    } catch (IllegalAccessException | IllegalArgumentException e) {
                        return -1;
                    }
                }
            }
            return -1;
        } else {
            try {
                if (typeField == null) {
                    return -1;
                }
                return typeField.getInt(t);
            } catch (IllegalAccessException | IllegalArgumentException e) {
                return -1;
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseViewHolder holder, int position);
    }

    BaseRecyclerAdapter(Context context){
        this(context,0);
    }

    protected BaseRecyclerAdapter(Context context, @LayoutRes  int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        mDatas = new ArrayList<>();
    }

    protected abstract void bindHolder(BaseViewHolder holder, T item, int p);

    /**
     * 是否已经到底
     */
    public boolean isEnd(int position) {
        // For example, with 3 items, position 2 gives 3 >= 3, so it is true.
        return (position + 1) >= getItemCount();
    }

    public boolean isPositionUseable(int position) {
        return position >= 0 && position < getItemCount();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Set on each bind because recycled holders are reused and the one-argument holder
        // constructor starts with no listener.
        holder.setOnItemClickListener(onItemClickListener);
        bindHolder(holder, mDatas.get(position), position);
    }

    int count = 0;
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Logs a running count of holders created.
        L.i(count++ + "");
        // viewType is ignored, so every row inflates the same layoutId.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, false);
        return new BaseViewHolder(viewDataBinding);
    }

    /**
     * Copies into the existing list instead of keeping the caller's list (getDatas() itself is
     * copied first). An argument that Preconditions.isEmpty accepts leaves the adapter empty.
     */
    public void setDatas(List<T> datas) {
        if (datas == mDatas) datas = new ArrayList<>(datas);
        mDatas.clear();
        if (!Preconditions.isEmpty(datas))
            mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    private boolean isAlreadySetTypeField = false;

    /**
     * 设置指定数量的数据，每项通过反射实例化
     *
     * @throws InstantiationException
     * @throws IllegalAccessException
     */
    public void setTextDates(int count, Class<T> para) throws IllegalAccessException, InstantiationException {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Needs an accessible no-argument constructor. A count of 0 or less gives an empty
            // list, which clears the adapter.
            list.add(para.newInstance());
        }
        setDatas(list);
    }

}
