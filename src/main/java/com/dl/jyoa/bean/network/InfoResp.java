package com.dl.jyoa.bean.network;

/**
 * The start page and the mode: state "1" is check mode, "3" skips EMM, any other needs EMM.
 */
public class InfoResp {
    private String url;
    private String state;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
