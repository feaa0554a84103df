/*
 * Converts between date strings, Date objects and epoch milliseconds with SimpleDateFormat, and
 * does calendar arithmetic and validation on yyyyMMdd strings. The string-to-string parseDate
 * overloads parse through getDate and format through parseDate(Date, …). They return a
 * caller-supplied default instead of throwing, and getTime, getAge and getAfterDate build on them.
 * A new formatter is created on each call, so the methods share no state.
 */
package com.dl.jyoa.common.helper;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dl.jyoa.utils.Preconditions;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期格式化帮助类
 */

public class DateHelper {

    public static String parseDate(String dateString, @NonNull String fromFormat, @NonNull String toFormat) {
        // Empty, unparseable or unformattable input yields the placeholder string "- -".
        return parseDate(dateString, fromFormat, toFormat, "- -");
    }

    public static String parseDate(String dateString, @NonNull String fromFormat, @NonNull String toFormat, String defaultString) {
        if (Preconditions.isEmpty(dateString)) {
            return defaultString;
        }

        // The catch also covers an invalid toFormat pattern, which makes SimpleDateFormat throw.
        try {
            Date date = getDate(dateString, fromFormat);

            if (date == null) {
                return defaultString;
            }

            return parseDate(date, toFormat);
        } catch (Exception e) {
            return defaultString;
        }
    }

    public static String parseDate(long milles, @NonNull String toFormat) {
        return parseDate(new Date(milles), toFormat);
    }

    public static String parseDate(Date date, @NonNull String toFormat) {
        DateFormat toFormatter = new SimpleDateFormat(toFormat);
        return toFormatter.format(date);
    }

    public static long parseTime(String dateString, @NonNull String fromFormat) {
        // Returns 0 when the string is empty or does not parse.
        return parseTime(dateString, fromFormat, 0);
    }

    public static long parseTime(String dateString, @NonNull String fromFormat, long defaultTime) {
        if (Preconditions.isEmpty(dateString)) {
            return defaultTime;
        }
        Date date = getDate(dateString, fromFormat);

        if (date == null) {
            return defaultTime;
        }

        return date.getTime();
    }

    public static Date getDate(String dateString, @NonNull String fromFormat) {
        return getDate(dateString, fromFormat, null);
    }

    public static Date getDate(String dateString, @NonNull String fromFormat, Date defaultDate) {
        if (Preconditions.isEmpty(dateString)) {
            return defaultDate;
        }

        try {
            // Hyphens and colons are stripped from both the pattern and the input before parsing,
            // so the separators need not match. For example, "12:30:45" against "HH:mm:ss" becomes
            // "123045" against "HHmmss".
            fromFormat = fromFormat.replace("-", "");
            fromFormat = fromFormat.replace(":", "");

            dateString = dateString.replace("-", "");
            dateString = dateString.replace(":", "");

            DateFormat fromFormatter = new SimpleDateFormat(fromFormat);
            return fromFormatter.parse(dateString);
        } catch (Exception e) {
            return defaultDate;
        }
    }

    /**
     * Formats year as yyyyMMdd and time as HHmmss, then joins the two results. Each part falls
     * back to defaultString on its own, so a bad time still keeps the formatted date in front of
     * it.
     */
    public static String getTime(String year, String time, String yearFormat, String toFormat, String defaultString){
        if (Preconditions.isEmpty(year)) {
            return defaultString;
        }
        if(Preconditions.isEmpty(time)){
            return parseDate(year, "yyyyMMdd", yearFormat, defaultString);
        }

        return parseDate(year, "yyyyMMdd", yearFormat, defaultString)+parseDate(time, "HHmmss", toFormat, defaultString);
    }

    /**
     * 返回传入的年月日往前往后的期数的年月日
     * @param date 指定时间
     * @param dayStep 往前往后多少天
     * @param weekStep 往前往后多少周
     * @param monthStep 往前往后多少月
     * @param yearStep 往前往后多少年
     * @return 传入的时间前后步长期数的 日期
     */
    public static String getDateBeforeOrAfter(Date date, int dayStep, int weekStep, int monthStep, int yearStep) {
        Calendar _calendar = Calendar.getInstance();
        _calendar.setTime(date);
        // Steps are added in order: day, week, month, then year, so a day past the month's end
        // rolls into the next month before the week is applied. The result is always yyyyMMdd.
        _calendar.add(Calendar.DATE, dayStep);
        _calendar.add(Calendar.WEEK_OF_YEAR, weekStep);
        _calendar.add(Calendar.MONTH, monthStep);
        _calendar.add(Calendar.YEAR, yearStep);
        return DateHelper.parseDate(_calendar.getTime(), "yyyyMMdd");
    }

    public static String getToday() {
        return getDateBeforeOrAfter(new Date(), 0, 0, 0, 0);
    }

    public static int getAfterDate(String dateStr, String formatFrom, int defaultValue) {
        Date date = getDate(dateStr, formatFrom);
        if (date == null) {
            return defaultValue;
        }
        long timeAfter = date.getTime() - System.currentTimeMillis();
        // Counts whole days from now to the date, truncated toward zero: 36 hours ahead gives 1,
        // 12 hours ahead gives 0, and 36 hours behind gives -1.
        return (int) (timeAfter / (1000 * 60 * 60 * 24));
    }

    /**
     * 在getDateBeforeOrAfter参数的基础上，改变时间
     *
     * @param today 被改变的时间
     * @param year  改变年份（正数为增加，负数减去）
     * @param month 改变月份（正数为增加，负数减去）
     * @param day   改变天数（正数为增加，负数减去）
     */
    public static long getChangeTime(long today, int year, int month, int day) {
        Calendar calNow = Calendar.getInstance();
        calNow.setTimeInMillis(today);
        // Year is applied before month and month before day, so adding one month to the 31st first
        // clamps to the last day of a shorter month.
        calNow.add(Calendar.YEAR, year);
        calNow.add(Calendar.MONTH, month);
        calNow.add(Calendar.DAY_OF_MONTH, day);
        return calNow.getTimeInMillis();
    }

    /*
     *  日期字符串合法性校验，合法返回true，不合法返回false
     */
    public static boolean verifyDate(String str) {
        if ((str == null) || (str.length() != 8)) return false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            Date date = sdf.parse(str);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            DecimalFormat df = new DecimalFormat("00");
            // SimpleDateFormat is lenient, so a value such as month 13 parses by rolling into the
            // next year. Formatting the parsed fields back and comparing them with the input
            // rejects such values.
            String time = new StringBuffer().append(cal.get(Calendar.YEAR)).append(
                    df.format(cal.get(Calendar.MONTH) + 1)).append(
                    df.format(cal.get(Calendar.DATE))).toString();
            return str.equals(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 比较两个时间的大小
     */
    public static int compareDate(String time1, String time2, String pattern){
        // Empty strings rank as earliest: an empty time1 returns 1 and an empty time2 returns -1.
        // Otherwise the result is -1 when time1 is later and 1 when it is earlier, and a parse
        // failure returns 0.
        if(TextUtils.isEmpty(time1) && TextUtils.isEmpty(time2)){
            return 0;
        }
        if(TextUtils.isEmpty(time1)){
            return 1;
        }
        if(TextUtils.isEmpty(time2)){
            return -1;
        }
        DateFormat sdf = new SimpleDateFormat(pattern);

        Date dt1 = null;
        Date dt2 = null;

        try {
            dt1 = sdf.parse(time1);
            dt2 = sdf.parse(time2);

            if (dt1.getTime() > dt2.getTime()) {
                return -1;
            } else if (dt1.getTime() < dt2.getTime()) {
                return 1;
            } else {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     *计算年龄
     */
    public static String getAge(String time, String symm) {
        // time must be a valid yyyyMMdd once the symm separators are removed; anything else
        // returns null.
        if (time == null || !verifyDate(time.replace(symm, ""))){
            return null;
        }

        if (Preconditions.isEmpty(time)) {
            return null;
        }

        int nowTime = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()).replace(symm, ""));
        int birthTime = Integer.parseInt(time.replace(symm, ""));

        // Subtracting yyyyMMdd integers and dividing by 10000 gives completed years. Thirty years
        // apart, with today's MMdd 0315 and a birth MMdd of 0520, the difference is 300000 − 205 =
        // 299795, which gives 29.
        int age = (nowTime - birthTime) / 10000;

        return age + "";
    }
}
