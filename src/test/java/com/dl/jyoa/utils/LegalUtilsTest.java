package com.dl.jyoa.utils;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class LegalUtilsTest {

    @Test
    public void idCardsAreCheckedInFullOrByLengthOnly() {
        assertFalse(LegalUtils.isIdCardUnValid("11010519491231002x", false));
        assertFalse(LegalUtils.isIdCardUnValid("110105491231002", false));
        assertTrue(LegalUtils.isIdCardUnValid("110105194912310021", false));
        assertTrue(LegalUtils.isIdCardUnValid("320102198702290019", false));
        assertTrue(LegalUtils.isIdCardUnValid("990105194912310026", false));
        assertTrue(LegalUtils.isIdCardUnValid("110105194912310A2X", false));
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        assertEquals("身份证号码中的出生日期不在有效范围内", IDUtil.verifyIdno("110105" + nextYear + "0101001X", true));
        assertEquals("身份证号码应为18位", IDUtil.verifyIdno("110105491231002", false));
        // With shouldAuto only the length counts.
        assertFalse(LegalUtils.isIdCardUnValid("ABCDEFGHIJKLMNOPQR", true));
        assertTrue(LegalUtils.isIdCardUnValid("ABCDEFGHIJKLMNOPQ", true));
    }

    @Test
    public void idNumbersAreCheckedByTheTypeTheirLengthGives() {
        assertTrue(LegalUtils.isIdNoUnValid("1234567890123"));
        assertFalse(LegalUtils.isIdNoUnValid("12345678901"));
        assertFalse(LegalUtils.isIdNoUnValid("1234567890"));
        assertTrue(LegalUtils.isIdNoUnValid("12345678901", "8"));
        assertFalse(LegalUtils.isIdNoUnValid("123456789012", "8"));
        assertTrue(LegalUtils.isIdNoUnValid("1381234567", "10"));
        assertTrue(LegalUtils.isIdNoUnValid("110105194912310021", "5", false));
        assertEquals("0", LegalUtils.getIdtype("110105491231002", null));
    }

    @Test
    public void textFieldsFollowTheirPatterns() {
        assertFalse(LegalUtils.isEmailUnValid("zhang.san_01@mail.example.com"));
        assertTrue(LegalUtils.isEmailUnValid("zhang@"));
        assertTrue(LegalUtils.isEmailUnValid("zhang@mailxcom"));
        assertTrue(LegalUtils.isEmailUnValid("a..@example.com"));
        assertTrue(LegalUtils.isEmailUnValid("a b@example.com"));
        assertFalse(LegalUtils.isLoginPwdUnValid("012345"));
        assertTrue(LegalUtils.isLoginPwdUnValid("12345a"));
        assertTrue(LegalUtils.isZipcodeUnValid("1000101"));
        assertFalse(LegalUtils.isVerifyUnValid("a1b2c3"));
        assertTrue(LegalUtils.hasChinese("abc汉d"));
        assertFalse(LegalUtils.hasChinese("abc，d"));
    }
}
