package com.dl.jyoa.common.mvp;

/**
 * <p>
 * activity接口
 */
public interface ActivityInterface {

    /**
     * 获取当前页是否在栈顶
     */
    boolean isVisi();

}
