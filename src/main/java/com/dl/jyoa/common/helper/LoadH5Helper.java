/*
 * Holds one static InfoResp and reads its state. A missing response or state "1" makes isCheck
 * true, and state "3" makes isSkipEMM true.
 */
package com.dl.jyoa.common.helper;

import com.dl.jyoa.bean.network.InfoResp;

/**
 * 打开H5页面的帮助类
 */

public class LoadH5Helper {

    private static InfoResp infoResp;

    public static boolean isCheck(){
        if (infoResp == null ||"1".equals(infoResp.getState())){
            return true;
        }
        return false;
    }

    //跳过EMM验证
    public static boolean isSkipEMM(){
        if(infoResp != null && "3".equals(infoResp.getState())){
            return true;
        }
        return false;
    }

    public static InfoResp getInfoResp() {
        return infoResp;
    }

    public static void setInfoResp(InfoResp infoResp) {
        LoadH5Helper.infoResp = infoResp;
    }
}
