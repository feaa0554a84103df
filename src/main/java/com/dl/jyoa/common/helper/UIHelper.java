/*
 * Builds styled text spans for TextViews (colored, clickable and struck-through ranges) and sizes
 * a view to the status bar height. Each span method sets its span on the SpannableString it
 * receives or creates and returns that same object, so calls can be chained on one string. Ranges
 * follow SpannableString rules, with end exclusive.
 */
package com.dl.jyoa.common.helper;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;

import com.dl.jyoa.utils.DeviceUtils;

/**
 * 界面相关处理
 */

public class UIHelper {
    /**
     * 根据传入字符串来设置给定范围内文字的颜色
     *
     * @param spanStr
     * @param start
     * @param end
     * @param color
     * @return
     */
    public static SpannableString getColorString(SpannableString spanStr, int start, int end, int color) {
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        // Adds the span to the passed string rather than to a copy, so the caller's
        // SpannableString changes too.
        spanStr.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    /**
     * @param content  点击内容
     * @param start    点击开始
     * @param end      点击结束
     * @param color    点击内容颜色
     * @param listener 点击内容回调函数
     * @return
     */
    public static SpannableString getOnClickString(String content, int start, int end, int color, View.OnClickListener listener) {
        SpannableString string = new SpannableString(content);
        return getOnClickString(string, start, end, color, listener);
    }

    /**
     * @param spanStr  点击内容
     * @param start    点击开始
     * @param end      点击结束
     * @param color    点击内容颜色
     * @param listener 点击内容回调函数
     * @return
     */
    public static SpannableString getOnClickString(SpannableString spanStr, int start, int end, int color, final View.OnClickListener listener) {
        // The span draws in the given color with no underline, replacing the default link look; a
        // null listener leaves the range clickable but doing nothing.
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(color);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanStr;
    }

    /**
     * 添加中划线
     *
     * @param text
     * @param start
     * @param end
     * @return
     */
    public static SpannableString getStrikethroughString(CharSequence text, int start, int end) {
        // A negative start collapses the range to end, giving an empty span and no visible
        // strikethrough.
        if (start < 0) {
            start = end;
        }

        SpannableString spanStr = new SpannableString(text);
        // INCLUSIVE_EXCLUSIVE lets text inserted at start join the struck range, while text
        // inserted at end stays plain.
        spanStr.setSpan(new StrikethroughSpan(), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    /**
     * 设置为状态栏高度
     *
     * @param view
     */
    public static void setStatusBarHeight(View view) {
        int statusBarHeight = DeviceUtils.getStatusBarHeight(view.getContext());

        // A height of 0 or less leaves the layout untouched; the view must already have layout
        // params, since their height is set directly.
        if (statusBarHeight > 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = statusBarHeight;
            view.setLayoutParams(layoutParams);
        }
    }
}
