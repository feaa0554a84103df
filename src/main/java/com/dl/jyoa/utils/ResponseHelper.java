package com.dl.jyoa.utils;

import com.dl.jyoa.network.BaseResp;

/**
 * Reads a response's status code.
 */
public class ResponseHelper {
    /**
     * Success, the default of InitCallBack.getRespSucCode.
     */
    public static final String SUC_CODE = "0000";
    /**
     * The session is no longer valid and the user has to log in again.
     */
    public static final String LOGOUT_CODE = "401";

    public static boolean networkPass(BaseResp<?> resp) {
        return SUC_CODE.equals(resp.getResponseMsg().getCode());
    }

    public static boolean networkBeLogout(BaseResp.ResponseMsg msg) {
        return msg != null && LOGOUT_CODE.equals(msg.getCode());
    }
}
