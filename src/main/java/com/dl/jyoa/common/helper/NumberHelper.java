/*
 * Parses numeric strings into BigDecimal and derives doubles, ints, plain strings, arithmetic
 * results, comparisons and display strings from them, returning a caller-supplied default instead
 * of throwing. Almost every method funnels input through getBigDecimal(String, String), which
 * treats null, empty and the literal "0.00" as missing, turns a string containing "%" into a
 * fraction, and falls back to a second string when parsing fails. The arithmetic methods round
 * HALF_UP when given a non-negative scale, while parseNumber and parsePercent build a
 * DecimalFormat pattern and hand it to parse for grouped output. The methods hold no state, so
 * they can be called in any order.
 */
package com.dl.jyoa.common.helper;

import android.text.TextUtils;

import com.dl.jyoa.utils.Preconditions;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * @Description: 数字类辅助函数
 */
public class NumberHelper {
    /**
     * 根据字符串获取Double
     * @param num
     * @param defaultValue
     * @return
     */
    public static double getDouble(String num, double defaultValue) {
        // Empty input short-circuits; otherwise the value goes through getBigDecimal, so "50%"
        // yields 0.5 and "0.00" yields defaultValue rather than 0.0.
        if (Preconditions.isEmpty(num)) {
            return defaultValue;
        }

        try {
            BigDecimal bigDecimal = getBigDecimal(num);
            if (bigDecimal != null) {
                return bigDecimal.doubleValue();
            }
        } catch (Exception e) {
            // nothing
        }

        return defaultValue;
    }

    /**
     * Same path as getDouble, narrowed with floatValue; "0.00" and unparseable text give
     * defaultValue.
     */
    public static float getFloat(String num, float defaultValue) {
        if (Preconditions.isEmpty(num)) {
            return defaultValue;
        }

        try {
            BigDecimal bigDecimal = getBigDecimal(num);
            if (bigDecimal != null) {
                return bigDecimal.floatValue();
            }
        } catch (Exception e) {
            // nothing
        }

        return defaultValue;
    }

    /**
     * 根据字符串获取Int
     * @param num
     * @param defaultValue
     * @return
     */
    public static int getInt(String num, int defaultValue) {
        if (Preconditions.isEmpty(num)) {
            return defaultValue;
        }

        try {
            // Parses with Integer.valueOf directly, not getBigDecimal, so "1.5", "10%", "0.00" or
            // values beyond int range throw here and end in defaultValue.
            return Integer.valueOf(num);
        } catch (Exception e) {

        }

        return defaultValue;
    }

    /**
     * 获取BigDecimal
     *
     * @param num
     * @return
     */
    public static BigDecimal getBigDecimal(String num) {
        // A null fallback means failures and missing input return null, which the callers below
        // check for.
        return getBigDecimal(num, null);
    }

    /**
     * 获取BigDecimal
     *
     * @param num
     * @param defaultNum
     * @return
     */
    public static BigDecimal getBigDecimal(String num, String defaultNum) {
        // Null, empty or exactly "0.00" count as missing and go to the fallback; other zero
        // spellings such as "0" or "0.0" still parse to zero.
        if (!Preconditions.isEmpty(num)
                && !TextUtils.equals("0.00", num)) {

            try {
                if (num.contains("%")) {
                    // Every "%" is stripped and the rest is divided by 100 at 30 decimals HALF_UP,
                    // e.g. "12.5%" gives 0.125 padded with zeros to 30 places.
                    return new BigDecimal(num.replaceAll("%", "")).divide(new BigDecimal(100), 30, BigDecimal.ROUND_HALF_UP);
                } else {
                    return new BigDecimal(num);
                }
            } catch (Exception e) {
                // Unparseable text such as "abc" resolves the fallback through the single-argument
                // overload, so the fallback has no fallback of its own.
                if (Preconditions.isEmpty(defaultNum)) {
                    return null;
                } else {
                    return getBigDecimal(defaultNum);
                }
            }

        }

        if (Preconditions.isEmpty(defaultNum)) {
            return null;
        } else {
            return getBigDecimal(defaultNum);
        }
    }

    /**
     * Rounds the resolved value HALF_UP to scale, e.g. ("2.345", null, 2) gives 2.35; a null
     * result stays null.
     */
    public static BigDecimal getBigDecimal(String num, String defaultNum, int scale) {
        BigDecimal bigDecimal = getBigDecimal(num, defaultNum);

        return bigDecimal == null ? null : bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 获取 不带逗号的数字
     *
     * @param num
     * @return
     */
    public static String getNumString(String num) {
        return getNumString(num, "");
    }

    public static String getNumString(String num, String defaultValue) {
        if (Preconditions.isEmpty(num)) {
            return defaultValue;
        }

        // toPlainString avoids exponent notation, so "1E+3" comes back as "1000", while "1,000"
        // does not parse and gives defaultValue.
        BigDecimal bigDecimal = getBigDecimal(num);
        return bigDecimal != null ? bigDecimal.toPlainString() : defaultValue;
    }

    /**
     * 加法
     *
     * @param num1
     * @param num2
     * @return
     */
    public static String add(String num1, String num2) {
        // When both operands are missing the answer is "0.00"; otherwise the result is rounded to
        // two decimals.
        return add(num1, num2, "0.00");
    }

    public static String add(String num1, String num2, String defaultNum) {
        return add(num1, num2, defaultNum, 2);
    }

    public static String add(String num1, String num2, int scale) {
        return add(num1, num2, "0.00", scale);
    }

    public static String add(String num1, String num2, String defaultNum, int scale) {
        BigDecimal bigDecimal1 = getBigDecimal(num1);
        BigDecimal bigDecimal2 = getBigDecimal(num2);
        // A missing operand counts as absent rather than zero: the other operand is returned
        // alone, rounded to scale unless scale is negative, e.g. add("1.005", null) gives "1.01";
        // only when both are missing is defaultNum returned, unrounded.
        if (bigDecimal1 == null || bigDecimal2 == null) {
            if (bigDecimal1 != null) {
                return scale < 0 ? bigDecimal1.toPlainString() : bigDecimal1.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
            } else if (bigDecimal2 != null) {
                return scale < 0 ? bigDecimal2.toPlainString() : bigDecimal2.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
            } else {
                return defaultNum;
            }
        }
        // A negative scale keeps the exact sum, e.g. add("0.1", "0.25", -1) gives "0.35".
        return scale < 0 ? bigDecimal1.add(bigDecimal2).toPlainString() : bigDecimal1.add(bigDecimal2).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 减法
     *
     * @param num1
     * @param num2
     * @return
     */
    public static String sub(String num1, String num2) {
        return sub(num1, num2, "0.00");
    }

    public static String sub(String num1, String num2, String defaultNum) {
        return sub(num1, num2, defaultNum, 2);
    }

    /**
     * Unlike add, every branch applies setScale, with no separate path for a negative scale.
     */
    public static String sub(String num1, String num2, String defaultNum, int scale) {
        BigDecimal bigDecimal1 = getBigDecimal(num1);
        BigDecimal bigDecimal2 = getBigDecimal(num2);
        if (bigDecimal1 == null || bigDecimal2 == null) {
            if (bigDecimal1 != null) {
                return bigDecimal1.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
            } else if (bigDecimal2 != null) {
                // With only num2 present the result is its negation, e.g. sub(null, "3") gives
                // "-3.00".
                return bigDecimal2.negate().setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
            } else {
                return defaultNum;
            }
        }
        return bigDecimal1.subtract(bigDecimal2).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 乘法
     *
     * @param num1
     * @param num2
     * @return
     */
    public static String multiply(String num1, String num2, String defaultNum) {
        return multiply(num1, num2, -1, defaultNum);
    }

    public static String multiply(String num1, String num2, int scale, String defaultNum) {
        // Empty text returns defaultNum up front; a "0.00" or unparseable operand becomes null
        // inside the try, the multiply call then throws NullPointerException and the catch also
        // returns defaultNum.
        if (Preconditions.isEmpty(num1)
                || Preconditions.isEmpty(num2)) {
            return defaultNum;
        }

        try {
            BigDecimal bigDecimal1 = getBigDecimal(num1);
            BigDecimal bigDecimal2 = getBigDecimal(num2);
            // A negative scale keeps every digit of the product, e.g. "1.5" times "1.5" gives
            // "2.25", while scale 1 rounds it HALF_UP to "2.3".
            return scale < 0 ? bigDecimal1.multiply(bigDecimal2).toPlainString() : bigDecimal1.multiply(bigDecimal2).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {

        }

        return defaultNum;
    }

    /**
     * 除法
     *
     * @param num1
     * @param num2
     * @param defaultNum
     * @return
     */
    public static String divide(String num1, String num2, int scale, String defaultNum) {
        // Rounds the quotient HALF_UP to scale digits, e.g. divide("1", "3", 2, d) gives "0.33".
        return divide(num1, num2, scale, BigDecimal.ROUND_HALF_UP, defaultNum);
    }

    public static String divide(String num1, String num2, int scale, int roundingMode, String defaultNum) {
        if (Preconditions.isEmpty(num1)
                || Preconditions.isEmpty(num2)) {
            return defaultNum;
        }

        try {
            BigDecimal bigDecimal1 = getBigDecimal(num1);
            BigDecimal bigDecimal2 = getBigDecimal(num2);
            // Division by zero raises ArithmeticException and a missing operand raises
            // NullPointerException; both are caught and give defaultNum, so divide("1", "0.00", 2,
            // "--") returns "--".
            return bigDecimal1.divide(bigDecimal2, scale, roundingMode).toPlainString();
        } catch (Exception e) {

        }

        return defaultNum;
    }

    /**
     * 比较大小
     *
     * @param num1
     * @param num2
     * @return num1 > num2 > 0
     * num1 < num2 < 0
     * num1 == num2 = 0
     */
    public static int compare(String num1, String num2, int scale) {
        BigDecimal bigDecimal1 = getBigDecimal(num1);
        BigDecimal bigDecimal2 = getBigDecimal(num2);

        // Missing values, including "0.00", sort below every present one and two missing values
        // count as equal, so compare("0.00", "-5", 2) returns -1.
        if (bigDecimal1 == null && bigDecimal2 == null) {
            return 0;
        } else if (bigDecimal1 == null) {
            return -1;
        } else if (bigDecimal2 == null) {
            return 1;
        }

        // Rounding both sides first makes near values equal at that precision, e.g. "1.004" and
        // "1.001" at scale 2 both become 1.00 and compare as 0; a negative scale compares exact
        // values, and compareTo ignores trailing zeros.
        if (scale >= 0) {
            bigDecimal1 = bigDecimal1.setScale(scale, BigDecimal.ROUND_HALF_UP);
            bigDecimal2 = bigDecimal2.setScale(scale, BigDecimal.ROUND_HALF_UP);
        }

        return bigDecimal1.compareTo(bigDecimal2);
    }

    /**
     * Missing input gives defaultValue; otherwise the magnitude is returned, e.g. "-3.456" with
     * scale 2 gives "3.46", and a negative scale keeps every digit.
     */
    public static String getAbsoluteValue(String content, String defaultValue, int scale) {
        BigDecimal bigDecimal = getBigDecimal(content);
        if (bigDecimal == null) {
            return defaultValue;
        }

        if (scale < 0) {
            return bigDecimal.abs().toPlainString();
        } else {
            return bigDecimal.abs().setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
        }
    }

    /**
     * 数字+逗号+小数点
     *
     * @param num
     * @return
     */
    public static String parseMoney(String num) {
        return parseMoney(num, "0.00");
    }

    public static String parseMoney(String num, String defaultStr) {
        // Two decimals with grouping, e.g. "1234567.891" formats as "1,234,567.89".
        return parseNumber(num, defaultStr, 2, false);
    }

    /**
     * 数字+逗号+小数点+4位
     *
     * @param num
     * @return
     */
    public static String parseNetvalue(String num) {
        // Four decimals with grouping, e.g. "1.23456" gives "1.2346".
        return parseNumber(num, "0.00", 4, false);
    }

    /**
     * 截取多少位小数点 , 加上逗号+可选正号
     *
     * @param num
     * @param len
     * @param isPositive 大于0是否显示正号
     * @return
     */
    public static String parseNumber(String num, int len, boolean isPositive) {
        return parseNumber(num, "0.00", len, isPositive);
    }

    public static String parseNumber(String num, String defaultStr, int len, boolean isPositive) {
        if (Preconditions.isEmpty(num)) {
            return defaultStr;
        }

        // The pattern gains a point and len zeros, so len 0 gives ",###,##0" with no decimals and
        // len 3 gives ",###,##0.000"; grouping is every three digits.
        StringBuilder mFormatString = new StringBuilder(",###,##0");
        for (int i = 0; i < len; i++) {
            if (i == 0) {
                mFormatString.append(".");
            }
            mFormatString.append("0");
        }

        String result = parse(num, mFormatString.toString(), defaultStr);
        // The plus sign is added only when the value, rounded HALF_UP to len decimals, is above
        // zero, so "0.004" with len 2 stays "0.00" while "12.5" becomes "+12.50"; unparseable
        // input compares below zero and gets no sign.
        if (!isPositive
                || compare(num, "0", len) <= 0) {
            return result;
        }

        return "+" + result;
    }

    /**
     * 百分比
     *
     * @param num
     * @return
     */
    public static String parsePercent(String num) {
        // Formats through the pattern's percent sign, so "0.1234" gives "12.34%".
        return parsePercent(num, "0.00", 2, true);
    }

    /**
     * 百分比
     *
     * @param num
     * @param defaultStr 默认字符串
     * @param isShowB    是否由格式化添加百分号（数值乘以100），否则直接在尾部追加百分号
     * @return
     */
    public static String parsePercent(String num, String defaultStr, int digit,
                                      boolean isShowB) {
        if (Preconditions.isEmpty(num)) {
            return defaultStr;
        }

        StringBuilder mFormatString = new StringBuilder(",###,##0");
        for (int i = 0; i < digit; i++) {
            if (i == 0) {
                mFormatString.append(".");
            }
            mFormatString.append("0");
        }

        // A "%" in a DecimalFormat pattern multiplies the value by 100 and prints the sign, so
        // 0.05 formats as "5.00%"; without it the number is formatted as is and "%" is appended
        // below, so "5" gives "5.00%".
        if (isShowB) {
            mFormatString.append("%");
        }

        // Passing null as the default lets a failed format be detected here and replaced by
        // defaultStr.
        String result = parse(num, mFormatString.toString(), null);
        if (Preconditions.isEmpty(result)) {
            return defaultStr;
        }

        if (isShowB) {
            return result;
        } else {
            return result + "%";
        }
    }

    public static String parse(String num, String strFormat, String defaultStr) {
        if (Preconditions.isEmpty(num)) {
            return defaultStr;
        }

        try {
            BigDecimal bigDecimal = getBigDecimal(num);
            // DecimalFormat rounds HALF_EVEN by default, unlike the HALF_UP used elsewhere in this
            // class, so "2.345" formatted to two decimals gives "2.34".
            DecimalFormat df = new DecimalFormat(strFormat);
            // A null BigDecimal makes format throw IllegalArgumentException, as does an invalid
            // pattern; the catch turns both into defaultStr.
            return df.format(bigDecimal);
        } catch (Exception e) {
        }

        return defaultStr;
    }
}
