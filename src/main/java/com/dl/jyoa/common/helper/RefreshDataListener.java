package com.dl.jyoa.common.helper;

/**
 * 刷新数据接口
 */
public interface RefreshDataListener {
    /**
     * 获取数据
     */
    boolean refreshData();
}
