package com.dl.jyoa.bean.database;

import android.text.TextUtils;

import org.litepal.crud.LitePalSupport;

/**
 * One account's settings, a row in LitePal's UserSettingBean table, found by {@link #getKey()}
 * (the account's login number).
 */
public class UserSettingBean extends LitePalSupport {
    private String key;
    /** Time of the last save, for ordering the accounts. */
    private long updateTime;
    /** Whether the account is offered in the page's account list. */
    private boolean remember;
    private String loginPwd;
    private String gesPwd;
    private int gesErrTime;
    private boolean useFingerLogin;
    private boolean secretAssets;
    private int msgNum;
    private String lastpushrefreshtime;
    private String lasttraderefreshtime;

    /** For LitePal, which fills the fields when reading. */
    public UserSettingBean() {
    }

    /**
     * A new account's settings. An account that logged in is remembered; the record made before
     * any login (no key) is not.
     */
    public UserSettingBean(String key) {
        this.key = key;
        this.remember = !TextUtils.isEmpty(key);
    }

    public String getKey() {
        return key;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isRemember() {
        return remember;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public String getGesPwd() {
        return gesPwd;
    }

    public void setGesPwd(String gesPwd) {
        this.gesPwd = gesPwd;
    }

    /** Whether a gesture password is set. */
    public boolean hasGes() {
        return !TextUtils.isEmpty(gesPwd);
    }

    public int getGesErrTime() {
        return gesErrTime;
    }

    public void setGesErrTime(int gesErrTime) {
        this.gesErrTime = gesErrTime;
    }

    public boolean isUseFingerLogin() {
        return useFingerLogin;
    }

    public void setUseFingerLogin(boolean useFingerLogin) {
        this.useFingerLogin = useFingerLogin;
    }

    public boolean isSecretAssets() {
        return secretAssets;
    }

    public void setSecretAssets(boolean secretAssets) {
        this.secretAssets = secretAssets;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    public String getLastpushrefreshtime() {
        return lastpushrefreshtime;
    }

    public void setLastpushrefreshtime(String lastpushrefreshtime) {
        this.lastpushrefreshtime = lastpushrefreshtime;
    }

    public String getLasttraderefreshtime() {
        return lasttraderefreshtime;
    }

    public void setLasttraderefreshtime(String lasttraderefreshtime) {
        this.lasttraderefreshtime = lasttraderefreshtime;
    }
}
