package com.dl.jyoa.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 居民身份证号码校验（GB 11643）
 */
public class IDUtil {
    /** 省级行政区划代码（号码前两位） */
    private static final Set<String> AREAS = new HashSet<>(Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64",
            "65", "71", "81", "82", "91"));
    /** 前17位的加权因子 */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** 加权和模11后对应的校验码 */
    private static final String CHECK_CODES = "10X98765432";

    /**
     * 校验身份证号码：合法时返回 "true"，否则返回原因。
     *
     * @param allowOld 是否接受15位的旧号码（无校验码，出生年份为19xx）
     */
    public static String verifyIdno(String idno, boolean allowOld) {
        if (idno == null || !(idno.length() == 18 || (allowOld && idno.length() == 15))) {
            return allowOld ? "身份证号码应为15位或18位" : "身份证号码应为18位";
        }
        boolean old = idno.length() == 15;
        String body = old ? idno : idno.substring(0, 17);
        if (!body.matches("[0-9]+")) {
            return old ? "15位身份证号码应全部为数字" : "18位身份证号码前17位应为数字";
        }
        String birth = old ? "19" + idno.substring(6, 12) : idno.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            Date date = format.parse(birth);
            if (date.after(new Date()) || Integer.parseInt(birth.substring(0, 4)) < 1900) {
                return "身份证号码中的出生日期不在有效范围内";
            }
        } catch (ParseException e) {
            return "身份证号码中的出生日期无效";
        }
        if (!AREAS.contains(idno.substring(0, 2))) {
            return "身份证号码的地区编码错误";
        }
        if (!old) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (idno.charAt(i) - '0') * WEIGHTS[i];
            }
            if (Character.toUpperCase(idno.charAt(17)) != CHECK_CODES.charAt(sum % 11)) {
                return "身份证号码的校验码错误";
            }
        }
        return "true";
    }
}
