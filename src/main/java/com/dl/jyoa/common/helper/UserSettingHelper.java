/*
 * Keeps one settings record per account, stored with LitePal, and exposes the current account's
 * record through a lazily created singleton. The constructor runs init with the value
 * MUtils.getString gives for "current_account". init loads every stored record into accoList and
 * picks or creates the record whose key matches. Every setter changes that record and persists it
 * through saveOrUpdata, which stamps the update time that getRememberList sorts by. After logout
 * the current record is null, so init must run again before any getter or setter is used.
 */
package com.dl.jyoa.common.helper;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dl.jyoa.bean.database.UserSettingBean;
import com.dl.jyoa.common.helper.finger.FingerprintHelper;
import com.dl.jyoa.utils.MUtils;
import com.dl.jyoa.utils.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class UserSettingHelper {
    public static UserSettingHelper getInstance() {
        return Holder.instance;
    }

    /**
     * The current account's record: set by init, and null only between logout and the next init.
     */
    private UserSettingBean userSetting;
    /**
     * Every record loaded by init plus any created since; removeUser and updateUser only act on
     * records held here.
     */
    private List<UserSettingBean> accoList;

    /**
     * 保存
     */
    private void saveOrUpdata(UserSettingBean userSetting) {
        // The timestamp is refreshed on every save, so any setter or updateUser moves that account
        // to the front of getRememberList; LitePal's save inserts a new row or updates an existing
        // one.
        userSetting.setUpdateTime(System.currentTimeMillis());
        userSetting.save();
    }

    /**
     * 获取曾经的账号列表
     */
    public List<UserSettingBean> getAccoList() {
        return accoList;
    }

    /**
     * @return 动态上一次刷新时间
     */
    public String getLastPushRefreshTime() {
        return userSetting.getLastpushrefreshtime();
    }

    /**
     * @return 点差上一次刷新时间
     */
    public String getLastTradeRefreshTime() {
        return userSetting.getLasttraderefreshtime();
    }

    /**
     * @return 获取未读消息数目
     */
    public int getMsgNum() {
        return userSetting.getMsgNum();
    }

    /**
     * 获取记住密码的账号列表，按更新时间倒序
     */
    public List<UserSettingBean> getRememberList() {
        List<UserSettingBean> temp = new ArrayList<>();
        if (!Preconditions.isEmpty(accoList)) {
            for (UserSettingBean item : accoList) {
                if (item.isRemember()) {
                    temp.add(item);
                }
            }
        }
        // Newest first: records stamped 200 and 100 come back as 200, 100; Long.compare avoids the
        // overflow that subtracting two longs could cause.
        Collections.sort(temp, (o1, o2) -> Long.compare(o2.getUpdateTime(), o1.getUpdateTime()));
        return temp;
    }

    /**
     * 获取手势密码输入错误次数
     *
     * @return 错误次数
     */
    public int getGesErrTime() {
        return userSetting.getGesErrTime();
    }

    /**
     * 获取登陆时的输入密码
     */
    public String getUserPwd() {
        return userSetting.getLoginPwd();
    }

    /**
     * 得到用户设置相关的内容
     */
    @NonNull
    public UserSettingBean getUserSetting() {
        return userSetting;
    }

    /**
     * @return 是否支持并开启了指纹登录
     */
    public boolean hasFinger() {
        return FingerprintHelper.getInstance().supportFingerprint() && userSetting.isUseFingerLogin();
    }

    public boolean hasGesture() {
        return userSetting.hasGes();
    }

    public boolean hasTime() {
        // Allows gesture entry while fewer than five failures are recorded: 4 gives true, 5 gives
        // false.
        return getGesErrTime() < 5;
    }

    public void init(String key) {

        // Cleared first so a record from the previous account is never kept when the new key has
        // no match.
        userSetting = null;

        accoList = LitePal.findAll(UserSettingBean.class);
        // Replaced with a fresh list when the lookup is reported empty, so the add below always
        // has a list to work on.
        if (Preconditions.isEmpty(accoList)) {
            accoList = new ArrayList<>();
        }
        // No break, so if several records share the key, the last one in the list wins.
        for (UserSettingBean temp : accoList) {
            if (TextUtils.equals(key, temp.getKey())) {
                userSetting = temp;
            }
        }
        // An unknown key gets a new record, added both to the cached list and to the database.
        if (userSetting == null) {
            userSetting = new UserSettingBean(key);
            accoList.add(userSetting);
            saveOrUpdata(userSetting);
        }
    }

    /**
     * 是否开启资产加密
     */
    public boolean isSecretAssets() {
        return userSetting.isSecretAssets();
    }

    public boolean loginCheckGes(String gesPwd) {
        // Either outcome is saved, so the failure count survives restarts; e.g. a count of 4 plus
        // one wrong gesture becomes 5 and hasTime turns false.
        boolean isSame = TextUtils.equals(gesPwd, userSetting.getGesPwd());
        if (isSame) {
            userSetting.setGesErrTime(0);
            saveOrUpdata(userSetting);
        } else {
            userSetting.setGesErrTime(userSetting.getGesErrTime() + 1);
            saveOrUpdata(userSetting);
        }
        return isSame;
    }

    /**
     * 用户登出
     */
    public void logout() {
        // Only drops the reference; stored records are untouched, and getters and setters
        // dereference null until init runs again.
        userSetting = null;
    }

    /**
     * 清除手势密码
     */
    public void removeGes() {
        userSetting.setGesErrTime(0);
        userSetting.setGesPwd("");
        saveOrUpdata(userSetting);
    }

    /**
     * 删除指定用户设置文件
     */
    public void removeUser(UserSettingBean user) {
        if (!Preconditions.isEmpty(accoList) && user != null) {
            // Records not in the cached list are neither deleted nor removed.
            if (accoList.contains(user)) {
                user.delete();
                accoList.remove(user);

            }
        }
    }

    /**
     * 保存密码
     *
     * @param psw
     */
    public void saveUserPwd(String psw) {
        userSetting.setLoginPwd(psw);
        saveOrUpdata(userSetting);
    }

    /**
     * 设置指纹
     *
     * @param newSet
     */
    public void setFinger(boolean newSet) {
        // Returns early when nothing changes, so the update time and remember-list order stay put.
        if (userSetting.isUseFingerLogin() == newSet) {
            return;
        }
        userSetting.setUseFingerLogin(newSet);
        saveOrUpdata(userSetting);
    }

    public void setGesture(String gesture) {
        userSetting.setGesErrTime(0);
        userSetting.setGesPwd(gesture);
        saveOrUpdata(userSetting);
    }

    /**
     * 上一次动态刷新时间
     *
     * @param lastPushRefreshTime
     */
    public void setLastPushRefreshTime(String lastPushRefreshTime) {
        userSetting.setLastpushrefreshtime(lastPushRefreshTime);
        saveOrUpdata(userSetting);
    }

    /**
     * 上一次点差刷新时间
     *
     * @param lastTradeRefreshTime
     */
    public void setLastTradeRefreshTime(String lastTradeRefreshTime) {
        userSetting.setLasttraderefreshtime(lastTradeRefreshTime);
        saveOrUpdata(userSetting);
    }

    /**
     * 设置消息数目
     *
     * @param msgNum 消息数目
     */
    public void setMsgNum(int msgNum) {
        userSetting.setMsgNum(msgNum);
        saveOrUpdata(userSetting);

    }

    /**
     * 设置是否加密资产
     */
    public void setSecretAssets(boolean isSecret) {
        userSetting.setSecretAssets(isSecret);
        saveOrUpdata(userSetting);

        // Posted after saving, so subscribers that read getUserSetting already see the new value.
        EventBus.getDefault().post(new AssetsSecret(isSecret));
    }

    /**
     * 更新用户设置文件
     */
    public void updateUser(UserSettingBean user) {
        if (!Preconditions.isEmpty(accoList) && user != null) {
            if (accoList.contains(user)) {
                // Saving also refreshes the update time, which reorders getRememberList.
                saveOrUpdata(user);
            }
        }
    }

    private UserSettingHelper() {
        // Runs once, on the first getInstance call.
        init(MUtils.getString("current_account"));
    }

    /**
     * 删除指定用户设置文件
     */
    public void removeUser(String key) {
        if (!Preconditions.isEmpty(accoList) && !Preconditions.isEmpty(key)) {
            UserSettingBean userSettingBean = null;
            // As in init, no break: the last record with the key is the one deleted.
            for (UserSettingBean temp : accoList) {
                if (TextUtils.equals(key, temp.getKey())) {
                    userSettingBean = temp;
                }
            }
            if (userSettingBean != null) {
                userSettingBean.delete();
                accoList.remove(userSettingBean);
            }
        }
    }

    /**
     * The holder class is initialized by the JVM only on first access, which makes creation lazy
     * and thread-safe without locking.
     */
    private static class Holder {
        private static UserSettingHelper instance = new UserSettingHelper();
    }

    /**
     * EventBus payload posted by setSecretAssets carrying the new setting.
     */
    public static class AssetsSecret {
        public boolean isSecret;

        public AssetsSecret(boolean isSecret) {
            this.isSecret = isSecret;
        }
    }
}
