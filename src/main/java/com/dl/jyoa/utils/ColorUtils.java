/*
 * Colour helpers: one reads a colour resource through the application's Resources, and one tints a
 * character range of a string.
 */
package com.dl.jyoa.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import com.dl.jyoa.MyApplication;

public class ColorUtils {
    @ColorInt
    public static int getColor(@ColorRes int id) {
        // The colour is resolved through the application context, not an Activity.
        return MyApplication.getApplication().getResources().getColor(id);
    }

    /**
     * 字段部分变色
     *
     * @param allString 所有内容
     * @param start     变色开始
     * @param end       变色结束
     * @param color     变色颜色
     * @return 返回部分变色之后的字符串
     */
    public static SpannableString getColorString(String allString, int start, int end, int color) {
        // Null or empty input gives an empty string with no span. Otherwise start must not exceed
        // end and both must lie within the text, or setSpan throws; for example, "Total: 42" with
        // 7 and 9 colours "42".
        if (Preconditions.isEmpty(allString)) {
            return new SpannableString("");
        }
        SpannableString spannableString = new SpannableString(allString);
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
