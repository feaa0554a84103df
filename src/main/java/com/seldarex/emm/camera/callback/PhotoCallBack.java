package com.seldarex.emm.camera.callback;

import com.seldarex.emm.camera.model.PhotoResultBean;

import java.util.List;

public interface PhotoCallBack {

    /**
     * 拍摄照片回调
     * @param list
     */
    void callBackListen(List<PhotoResultBean> list);
}
