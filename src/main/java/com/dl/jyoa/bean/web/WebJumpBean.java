package com.dl.jyoa.bean.web;

import java.util.HashMap;

/**
 * 页面通过 jumpApp 传来的跳转参数（Gson 解析）
 */
public class WebJumpBean {
    /** 跳转目标，取值与 JSON 中的 jumpType 同名 */
    public enum JumpType {
        web, weex, miniprogram, guide, setting
    }

    private JumpType jumpType;
    /** url、appId、cacheType、deployId、appName 等 */
    private HashMap<String, String> params;

    public JumpType getJumpType() {
        return jumpType;
    }

    public HashMap<String, String> getParams() {
        return params;
    }
}
