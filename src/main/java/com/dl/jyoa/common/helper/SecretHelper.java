/*
 * Masks bank account numbers, ID numbers and mobile numbers with asterisks for display, choosing
 * how many leading and trailing characters stay visible from the input length, and switches an
 * EditText between hidden and plain password display. For non-empty input each masking method
 * keeps the output the same length as the input, except getBankAccoWith4Digit, which returns "- -"
 * or the last four characters. The methods are static and independent of each other.
 */
package com.dl.jyoa.common.helper;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.dl.jyoa.utils.Preconditions;

/**
 * 脱敏相关字符串处理
 */
public class SecretHelper {
    /**
     * 银行卡后4位
     *
     * @param bankAcco
     * @return
     */
    public static String getBankAccoWith4Digit(String bankAcco) {
        // Fewer than four characters, such as "123", give the placeholder; "6222021234" gives
        // "1234".
        if (Preconditions.isEmpty(bankAcco) || bankAcco.length() < 4) {
            return "- -";
        } else {
            return bankAcco.substring(bankAcco.length() - 4);
        }
    }

    /**
     * 获取 身份证显示前六位， 隐藏生日（即7~14）
     *
     * @param idno
     * @param defaultStr
     * @return
     */
    public static String getIdnoHideBirthday(String idno, String defaultStr) {
        if (Preconditions.isEmpty(idno)) {
            return defaultStr;
        }

        StringBuilder builder = new StringBuilder();

        int len = idno.length();
        // Eighteen characters keep the first 6 and last 4 and hide 8, e.g. "123456789012345678"
        // becomes "123456********5678"; fifteen characters hide 6 and keep the last 3.
        if (len == 18) {
            builder.append(idno.substring(0, 6));
            builder.append("********");
            builder.append(idno.substring(14, 18));
        } else if (len == 15) {
            builder.append(idno.substring(0, 6));
            builder.append("******");
            builder.append(idno.substring(12, 15));
        } else if (len >= 4) {
            // 中间4位用*代替
            int begin = (len - 4) / 2;
            builder.append(idno.substring(0, begin));
            builder.append("****");
            int end = begin + 4;
            builder.append(idno.substring(end, len));
        } else {
            builder.append(idno);
        }

        return builder.toString();
    }

    /**
     * 获取手机号中间带星号的字符串格式
     *
     * @param mobile
     * @param defaultStr
     * @return
     */
    public static String getSecretMobile(String mobile, String defaultStr) {
        if (Preconditions.isEmpty(mobile)) {
            return defaultStr;
        }

        StringBuilder builder = new StringBuilder();

        int len = mobile.length();
        // Eleven characters keep the first 3 and last 4, so "12345678901" becomes "123****8901";
        // other lengths use the same middle-four rule as getIdnoHideBirthday.
        if (len == 11) {
            // 显示前3位，中间用*代替，显示后4位
            builder.append(mobile.substring(0, 3));
            builder.append("****");
            builder.append(mobile.substring(7, 11));
        } else if (len >= 4) {
            // 中间4位用*代替
            int begin = (len - 4) / 2;
            builder.append(mobile.substring(0, begin));
            builder.append("****");
            int end = begin + 4;
            builder.append(mobile.substring(end, len));
        } else {
            builder.append(mobile);
        }

        return builder.toString();
    }

    public static String getSecretIdno(String idno, String defaultStr) {
        if (Preconditions.isEmpty(idno)) {
            return defaultStr;
        }

        StringBuilder builder = new StringBuilder();

        int len = idno.length();
        // Keeps 3 characters at each end and stars everything between, so 6 characters come back
        // unchanged and 18 characters get 12 stars; under 6 characters are returned as is.
        if (len >= 6) {
            // 显示前3位，中间用*代替，显示后3位
            builder.append(idno, 0, 3);
            for (int i = 3; i < len - 3; i++) {
                builder.append("*");
            }
            builder.append(idno, len - 3, len);
        } else {
            builder.append(idno);
        }

        return builder.toString();
    }

    /**
     * @param pwd
     * @param b   显示或者不显示
     */
    public static void setCanSeePwd(EditText pwd, boolean b) {
        // Both branches put the cursor back at the end of the text after swapping the
        // transformation method.
        if (b) {
            pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pwd.setSelection(pwd.getText().length());
        } else {
            pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwd.setSelection(pwd.getText().length());
        }
    }

    /**
     * 获取银行卡脱敏样式 （同样可用于身份证号）
     * 中间以星号隐藏
     *
     * @param bankAcco
     * @param defaultStr
     * @return
     */
    public static String getSecretBankacco(String bankAcco, String defaultStr) {
        if (Preconditions.isEmpty(bankAcco)) {
            return defaultStr;
        }

        int len = bankAcco.length();
        final int begin;
        final int end;
        // Visible head and tail by length: over 15 keeps 6 and 4 (19 digits give 6, 9 stars, 4),
        // exactly 15 keeps 6 and 3, 8 to 14 keeps 3 and 4, 4 to 7 keeps 2 and 2 (length 4 gets no
        // stars), and shorter input returns unchanged.
        if (len > 15) {
            begin = 6;
            end = 4;
        } else if (len == 15) {
            begin = 6;
            end = 3;
        } else if (len >= 8) {
            begin = 3;
            end = 4;
        } else if (len >= 4) {
            begin = 2;
            end = 2;
        } else {
            return bankAcco;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(bankAcco, 0, begin);
        for (int i = begin; i < len - end; i++) {
            builder.append("*");
        }
        builder.append(bankAcco, len - end, len);

        return builder.toString();
    }

    /**
     * 获取指定位数的替换内容
     *
     * @param content
     * @param start
     * @param end
     * @return 星号字符串
     */
    public static String getSecretStar(String content, int start, int end) {
        return getSecretStar(content, start, end, "");
    }

    /**
     * 将 begin 至 end 之间的字符替换为星号
     *
     * @param content
     * @param begin
     * @param end
     * @return 星号字符串
     */
    public static String getSecretStar(String content, int begin, int end, String defaultContent) {
        if (Preconditions.isEmpty(content)) {
            return defaultContent;
        }

        int len = content.length();
        // end is exclusive and must not pass the string's length, with 0 <= begin <= end;
        // otherwise defaultContent is returned. Example: "abcdef" with begin 1 and end 3 gives
        // "a**def".
        if (len < end || begin > end || begin < 0) {
            return defaultContent;
        }

        StringBuilder builder = new StringBuilder();

        builder.append(content.substring(0, begin));
        for (int i = begin; i < end; i++) {
            builder.append("*");
        }
        builder.append(content.substring(end));

        return builder.toString();
    }
}
