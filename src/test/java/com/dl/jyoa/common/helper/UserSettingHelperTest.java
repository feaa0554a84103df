package com.dl.jyoa.common.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dl.jyoa.bean.database.UserSettingBean;
import com.dl.jyoa.utils.MUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserSettingHelperTest {

    /** A new helper, as at app start: it reads the current account's settings from the database. */
    private static UserSettingHelper reopen(String account) throws Exception {
        MUtils.put("current_account", account);
        Constructor<UserSettingHelper> c = UserSettingHelper.class.getDeclaredConstructor();
        c.setAccessible(true);
        return c.newInstance();
    }

    private static List<String> remembered(UserSettingHelper helper) {
        List<String> keys = new ArrayList<>();
        for (UserSettingBean bean : helper.getRememberList()) keys.add(bean.getKey());
        return keys;
    }

    @Test
    public void accountSettingsSurviveANewHelper() throws Exception {
        UserSettingHelper helper = reopen("");
        helper.init("a");
        helper.setGesture("0125");
        helper.loginCheckGes("0124");
        helper.loginCheckGes("0124");
        helper.setFinger(true);
        Thread.sleep(5); // init stamps the record with the wall clock
        helper.init("b");
        helper.setGesture("3478");

        helper = reopen("a");
        assertEquals("0125", helper.getUserSetting().getGesPwd());
        assertEquals(2, helper.getGesErrTime());
        assertTrue(helper.getUserSetting().isUseFingerLogin());
        // the account-less record is not remembered; the latest saved comes first
        assertEquals(3, helper.getAccoList().size());
        assertEquals("[b, a]", remembered(helper).toString());
        assertTrue(helper.loginCheckGes("0125"));
        helper.setFinger(false);

        helper = reopen("a");
        assertEquals(0, helper.getGesErrTime());
        assertFalse(helper.getUserSetting().isUseFingerLogin());
        helper.removeGes();
        helper.removeUser("b");

        helper = reopen("a");
        assertFalse(helper.hasGesture());
        assertEquals("[a]", remembered(helper).toString());
        helper.removeUser(helper.getUserSetting());
        assertEquals("[]", remembered(reopen("")).toString());
    }
}
