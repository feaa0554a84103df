package com.dl.jyoa.common.helper;

import static org.junit.Assert.*;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecretHelperTest {

    @Test
    public void masksCardsIdsAndPhonesByLength() {
        assertEquals("7890", SecretHelper.getBankAccoWith4Digit("6222021234567890"));
        assertEquals("- -", SecretHelper.getBankAccoWith4Digit("789"));
        assertEquals("110105********002X", SecretHelper.getIdnoHideBirthday("11010519491231002X", "-"));
        assertEquals("110105******002", SecretHelper.getIdnoHideBirthday("110105491231002", "-"));
        assertEquals("123****890", SecretHelper.getIdnoHideBirthday("1234567890", "-"));
        assertEquals("138****5678", SecretHelper.getSecretMobile("13812345678", "-"));
        assertEquals("12****78", SecretHelper.getSecretMobile("12345678", "-"));
        assertEquals("110************02X", SecretHelper.getSecretIdno("11010519491231002X", "-"));
        assertEquals("abcdef", SecretHelper.getSecretIdno("abcdef", "-"));
        assertEquals("622202******7890", SecretHelper.getSecretBankacco("6222021234567890", "-"));
        assertEquals("622202******890", SecretHelper.getSecretBankacco("622202123456890", "-"));
        assertEquals("123*5678", SecretHelper.getSecretBankacco("12345678", "-"));
        assertEquals("12*45", SecretHelper.getSecretBankacco("12345", "-"));
        assertEquals("a**def", SecretHelper.getSecretStar("abcdef", 1, 3));
        assertEquals("-", SecretHelper.getSecretStar("abc", 1, 4, "-"));
    }

    @Test
    public void showsOrHidesThePasswordWithTheCursorAtTheEnd() {
        EditText pwd = new EditText(RuntimeEnvironment.getApplication());
        pwd.setText("secret");
        pwd.setSelection(0);
        SecretHelper.setCanSeePwd(pwd, true);
        assertSame(HideReturnsTransformationMethod.getInstance(), pwd.getTransformationMethod());
        assertEquals(6, pwd.getSelectionStart());
        pwd.setSelection(2);
        SecretHelper.setCanSeePwd(pwd, false);
        assertSame(PasswordTransformationMethod.getInstance(), pwd.getTransformationMethod());
        assertEquals(6, pwd.getSelectionEnd());
    }
}
