/*
 * Maps between a raw string and its formatted form using a pattern in which each '#' takes the
 * next raw character and any other character is a literal separator, with the pattern repeating
 * from its start when it runs out. format and parse convert whole strings. getRealEditPosition and
 * getFormatEditPosition translate positions in each direction by stepping through the pattern in
 * the same cyclic way, which is how the text watcher rebuilds its raw text and cursor.
 */
package com.dl.jyoa.common.helper.watcher.idno;

public class MyStringFormat {

    private char[] pattern;

    public MyStringFormat(String pattern) {
        this.pattern = pattern.toCharArray();
    }


    /**
     * format {@param charSequence}<br>
     *
     * @param charSequence 输入charSequence
     * @param nullSeq      返回nullSeq
     */
    public String format(CharSequence charSequence, String nullSeq) {

        if (charSequence == null || charSequence.length() == 0)
            return nullSeq;

        char[] arr = charSequence.toString().toCharArray();

        StringBuilder builder = new StringBuilder();
        int j = -1;
        // The loop ends once every input character is used, so a literal that would follow the
        // last one is left off: with pattern "## ##", "12" gives "12", "1234" gives "12 34" and
        // "123456" gives "12 3456" as the pattern wraps.
        for (int i = 0; i < arr.length; ) {

            j++;
            j = j % pattern.length;

            if (pattern[j] == '#') {
                builder.append(arr[i++]);
            } else {
                builder.append(pattern[j]);
            }
        }
        return builder.toString();
    }

    /**
     * 反格式化字符串中坐标为{@param pos}的字符在格式化之后的字符串中处于什么位置
     *
     * @param unFormatStr 输入unFormatStr
     * @param pos         字符在反格式化字符串中的位置
     * @return 位置未知则返回-1
     */
    public int getFormatEditPosition(CharSequence unFormatStr, int pos) {

        if (unFormatStr == null || unFormatStr.length() == 0 || pos < -1 || pos > unFormatStr.length())
            return -1;

        char[] arr = unFormatStr.toString().toCharArray();

        int col = -1;
        //用来控制模式
        int i = -1;
        int j = 0;
        // Walks the pattern until the pos-th '#' is reached and returns how many slots that took,
        // which is the formatted index just past that character; with "## ##" and pos 2 the slots
        // are #, #, space, #, giving 4, while pos -1 gives 0.
        while (col < arr.length && pos != col) {

            i++;
            i = i % pattern.length;

            if (pattern[i] == '#') {
                col++;
            }
            j++;
        }
        return j;
    }

    /**
     * {@param startInFormat}起{@param count}个字符在反格式化的字符串中是什么位置
     *
     * @param unFormatStr   输入unFormatStr
     * @param startInFormat 字符在formated strig中的位置
     * @param count         字符个数
     * @return 位置未知则返回-1
     */
    public int getRealEditPosition(CharSequence unFormatStr, int startInFormat, int count) {

        if (unFormatStr == null || unFormatStr.length() == 0)
            return -1;

        int endInFormat = startInFormat + count;
        // A start of 0 also yields -1, as no raw character precedes it.
        if (startInFormat <= 0 || endInFormat > unFormatStr.length())
            return -1;

        int real = -1;

        //用来控制模式
        int i = -1;

        //获取开始位置
        for (int j = 0; j < startInFormat; j++) {

            i++;
            i = i % pattern.length;

            if (pattern[i] == '#') {
                real++;
            }
        }

        // Each literal inside the replaced range pulls the result back one, so deleting the space
        // at index 2 of "12 34" under "## ##" returns 0 and the watcher then drops the '2' before
        // the space.
        for (int j = startInFormat; j < endInFormat; j++) {

            i++;
            i = i % pattern.length;

            if (pattern[i] != '#') {
                real--;
            }
        }
        return real;
    }

    /**
     * 解析{@param formatStr}<br>
     *
     * @param formatStr 输入formatStr
     * @param nullStr   返回nullStr
     */
    public String parse(CharSequence formatStr, String nullStr) {

        if (formatStr == null || formatStr.length() == 0)
            return nullStr;

        char[] arr = formatStr.toString().toCharArray();

        StringBuilder builder = new StringBuilder();
        int j = -1;
        for (int i = 0; i < arr.length; i++) {

            j++;
            j = j % pattern.length;

            if (pattern[j] == '#') {
                builder.append(arr[i]);
            }
        }
        return builder.toString();
    }

    /**
     * Reverses arr in place and returns the same array.
     */
    public static char[] desc(char[] arr) {

        if (arr == null || arr.length == 0)
            return arr;

        int length = arr.length;

        int half = length / 2;

        for (int i = 0; i < half; i++) {
            char temp = arr[i];
            arr[i] = arr[length - i - 1];
            arr[length - i - 1] = temp;
        }
        return arr;
    }

    public static void main(String[] args) {

        String head = "1234567890";

        System.out.println(desc(head.toCharArray()));

    }
}
