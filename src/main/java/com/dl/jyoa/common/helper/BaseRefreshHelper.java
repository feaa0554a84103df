/*
 * Keeps int-keyed refresh listeners, a pending flag per key and a running count of pending keys.
 * Callers register listeners and mark keys through setNeedRefresh. A subclass then calls
 * refreshData() to run either every listener (force mode) or only the pending ones, and
 * hasNeedRefresh reports whether a pass has any work. Each flag write goes through changeSize
 * first, so needRefreshSize always equals the number of true flags.
 */
package com.dl.jyoa.common.helper;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.annotation.NonNull;

import com.dl.jyoa.utils.L;

/**
 * 刷新数据帮助类
 */
public class BaseRefreshHelper {

    protected final SparseArray<RefreshDataListener> sa;
    protected final SparseBooleanArray needRefreshSA;

    protected BaseRefreshHelper() {
        sa = new SparseArray<>();
        needRefreshSA = new SparseBooleanArray();
    }

    public void addRefreshDataListener(int key, @NonNull RefreshDataListener listener, boolean needRefresh) {
        sa.put(key, listener);
        // SparseBooleanArray.get yields false for an absent key, so a new key counts as not
        // pending before the update.
        boolean oldState = needRefreshSA.get(key);
        changeSize(oldState, needRefresh);
        needRefreshSA.put(key, needRefresh);
    }

    /**
     * oldValue 旧的值 newValue 新的值
     */
    protected void changeSize(boolean oldValue, boolean newValue) {
        // Only a real transition moves the count: false to true adds one and true to false
        // subtracts one, so writing the same value twice leaves it unchanged.
        if (oldValue != newValue) {
            if (oldValue) {
                needRefreshSize--;
            } else {
                needRefreshSize++;
            }
        }
    }

    protected boolean hasNeedRefresh() {
        return isForce || needRefreshSize > 0;
    }

    protected void refreshData(int key, boolean isClean) {
        RefreshDataListener refreshListener = sa.get(key);
        if (refreshListener != null) {
            boolean refresh = refreshListener.refreshData();
            // On a normal pass a key's flag is cleared only when refreshData returns false.
            // Returning true leaves the key pending for the next pass.
            if (isClean && !refresh) {
                changeSize(needRefreshSA.get(key), false);
                needRefreshSA.put(key, false);
            }
        } else {
            L.e("why the key not found???");
        }
    }

    public void removeRefreshDataListener(int key) {
        sa.remove(key);
        boolean oldState = needRefreshSA.get(key);
        changeSize(oldState, false);
        needRefreshSA.delete(key);
    }

    private boolean isForce = false;

    public void setForce(boolean force) {
        isForce = force;
    }

    public boolean setNeedRefresh(int key, boolean needRefresh) {
        RefreshDataListener refreshListener = sa.get(key);
        if (refreshListener != null) {
            boolean oldState = needRefreshSA.get(key);
            changeSize(oldState, needRefresh);
            needRefreshSA.put(key, needRefresh);
            return true;
        }
        return false;
    }

    public void removeRefreshDataListener(@NonNull RefreshDataListener listener) {
        // indexOfValue compares by identity, and if the same listener is registered under several
        // keys, only the first match is removed.
        int index = sa.indexOfValue(listener);
        if (index >= 0) {
            int key = sa.keyAt(index);
            removeRefreshDataListener(key);
        }
    }

    /**
     * 需要刷新的数量
     */
    private int needRefreshSize = 0;

    protected void refreshData() {
        // Force mode calls every listener with isClean false, so pending flags are left as they
        // were; isForce is reset after either branch.
        if (isForce) {
            for (int i = sa.size() - 1; i >= 0; i--) {
                refreshData(sa.keyAt(i), false);
            }
        } else {
            for (int i = needRefreshSA.size() - 1; i >= 0; i--) {
                if (needRefreshSA.valueAt(i)) {
                    refreshData(needRefreshSA.keyAt(i), true);
                }
            }
        }
        isForce = false;
    }

}
