/*
 * Cleans what the user types in an EditText into a money amount. On each edit, afterTextChanged
 * runs removeAllFormat, which keeps digits, one dot, two decimals and an optional leading minus.
 * It then runs parseMoney to rebuild the text shown on screen. If that text differs, it is written
 * back with setText. When this watcher is registered on the same EditText, that call re-enters
 * afterTextChanged, and the second pass reports the raw number to the callback.
 */
package com.dl.jyoa.common.helper.watcher;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dl.jyoa.utils.Preconditions;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能描述：格式化金额使用的TextWatcher
 * <p>
 * allow-negative : true/false
 * <p>
 * 如果把他设置为负数，那么负数将会被保存
 * <p>
 * 特别说明<br>
 * 支持 点后2位小数
 */
public class MoneyFormatTW implements TextWatcher {

    /**
     * When false, removeAllFormat drops every '-'; when true, it keeps only a '-' typed as the
     * first character.
     */
    private boolean allowNegative = false;
    private EditText editText;
    private TextChangeCallBack callBack;
    private int before = 0;
    private int after = 0;

    /**
     * 默认不允许负数
     */
    public MoneyFormatTW(EditText editText, TextChangeCallBack callBack) {
        this.editText = editText;
        this.callBack = callBack;
    }

    public MoneyFormatTW(EditText editText, boolean allowNegative, TextChangeCallBack callBack) {
        this.editText = editText;
        this.callBack = callBack;
        this.allowNegative = allowNegative;
    }

    /**
     * 将去掉格式的数字整理成显示用的文本，末尾的小数点保留
     */
    private String parseMoney(String value) {
        if (Preconditions.isEmpty(value)) return "";
        boolean containDot = false;
        StringBuilder sb = new StringBuilder();
        // A lone '-' is returned as is so a negative number can still be typed. Otherwise the sign
        // is written first and the rest is checked without it.
        if (value.startsWith("-")) {
            if (TextUtils.equals(value, "-")) {
                return "-";
            }
            //如果是-开头的， 去掉-
            sb.append('-');
            value = value.substring(1);
        }
        // Requires a digit before any dot, so ".5" fails here and only the sign or an empty string
        // comes back, which clears the field.
        Pattern pattern = Pattern.compile("^[0-9]+\\.?[0-9]*$");
        Matcher matcher = pattern.matcher(value);
        if (!matcher.find()) {
            return sb.toString();
        }
        if (value.endsWith(".")) {
            containDot = true;
            value = value.substring(0, value.length() - 1);
        }

        // "12.5" splits into two parts that are joined again with a dot. "12" gives one part, and
        // the stripped trailing dot is put back so "12." survives while typing.
        String[] values = value.split("\\.");
        if (values.length == 2) {
            int len = values[0].length();
            for (int i = 0; i < len; i++) {
                sb.append(values[0].charAt(i));
            }
            sb.append('.');
            sb.append(values[1]);
        } else if (values.length == 1) {
            int len = values[0].length();
            for (int i = 0; i < len; i++) {
                sb.append(values[0].charAt(i));
            }
            if (containDot) {
                sb.append('.');
            }
        }
        return sb.toString();
    }

    private String removeAllFormat(String value) {
        if (Preconditions.isEmpty(value)) return "";
        StringBuilder temp = new StringBuilder();
        int dotIndex = -1;
        for (int i = 0; i < value.length(); i++) {
            char a = value.charAt(i);
            if (dotIndex != -1) {
                // Counts the digits already kept after the dot. For "3.456", reaching '6' gives 4
                // - 2 = 2, so the loop stops at "3.45".
                if (temp.length() - dotIndex >= 2) {
                    break;
                }
                if (a >= '0' && a <= '9') {
                    temp.append(a);
                }
            } else {
                if (a >= '0' && a <= '9') {
                    // For example, "0123" yields "0". With negatives allowed, "-05" yields "-0"
                    // through the next check.
                    if (temp.length() > 0 && temp.charAt(0) == '0') break;// 0开头时不再接数字
                    if (allowNegative && temp.length() > 1 && (temp.charAt(0) == '-' && temp.charAt(1) == '0')) break;// -0开头时不再接数字
                    temp.append(a);
                } else if (a == '.') {
                    temp.append(a);
                    dotIndex = temp.length();// . 后的位置
                } else if (allowNegative && a=='-' && temp.length() == 0) {
                    temp.append(a);// 保存负数
                }
            }
        }
        return temp.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
        after = s.length();
        String rawData = removeAllFormat(s.toString());

        String result = parseMoney(rawData);

        if (TextUtils.equals(s.toString(), result)) {
            // 已经一样了，不需要继续再set，直接返回
            Selection.setSelection(s, s.length());
            if (callBack != null) {
                String rawResult = rawData;
                if (rawData.endsWith(".")) {
                    // 末尾的小数点不需要再返回
                    rawResult = rawData.substring(0,rawData.length() - 1);
                }
                callBack.textChange(rawResult);
            }
        } else {
            // Replacing the text fires the watchers again. The next pass finds the cleaned text
            // equal and takes the branch above.
            this.editText.setText(result);
        }
    }

    /**
     * 接口回调，返回原始数字（无格式化）
     */
    public interface TextChangeCallBack {
        /**
         * Can receive "" or "-" while the field holds no digits yet.
         */
        void textChange(String text);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Stores the length before the edit; afterTextChanged stores the length after it.
        before = s.length();
    }
}
