/*
 * Keeps a TextView showing its text in a MyStringFormat layout while tracking the raw string
 * behind it. beforeTextChanged parses the old text and copies the raw prefix up to the edit point.
 * onTextChanged appends the typed characters and the raw tail from realEditStartPosition + 1 +
 * before, then raises isFormating. afterTextChanged then calls setText with the formatted string,
 * and that setText runs this watcher again: the nested before call returns at once, the nested on
 * call clears the flag, and the nested after call places the cursor and reports the raw string to
 * the listener.
 */
package com.dl.jyoa.common.helper.watcher.idno;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.TextView;

public class IdnoFormatTW implements TextWatcher {
    private TextView tv;
    private MyStringFormat format;
    private StringChangeListener listener;
    private boolean isFormating;
    private int realEditStartPosition;
    private int formatEditPosition;
    private String realStr;

    public IdnoFormatTW(TextView tv, MyStringFormat format, StringChangeListener listener) {
        this.tv = tv;
        this.format = format;
        this.listener = listener;
    }

    public void setStringChangeListener(StringChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        if (isFormating)
            return;
        //获取真实字符串
        builder = new StringBuilder();
        realStr = format.parse(charSequence, "");
        realEditStartPosition = format.getRealEditPosition(charSequence.toString(), start, count);

        // realEditStartPosition is -1 for an edit at position 0, so no prefix is copied and the
        // whole raw string comes from the tail.
        if (realEditStartPosition >= 0) {
            builder.append(realStr.substring(0, realEditStartPosition + 1));
        }
    }

    private StringBuilder builder;

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (isFormating) {
            isFormating = false;
            return;
        }
        if (count > 0) {
            String substring = charSequence.toString().substring(start, start + count);
            builder.append(substring);
        }
        // Taken before the tail is appended, so the cursor lands just after the last typed
        // character.
        formatEditPosition = format.getFormatEditPosition(builder.toString(), builder.length() - 1);

        int newStart = realEditStartPosition + 1 + before;
        if (newStart < realStr.length()) {
            String substring = realStr.substring(newStart, realStr.length());
            builder.append(substring);
        }

        realStr = builder.toString();
        isFormating = true;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (isFormating) {
            tv.setText(format.format(realStr, ""));
        } else {
            if (formatEditPosition >= 0)
                Selection.setSelection(editable, formatEditPosition);
            if (listener != null)
                listener.afterChange(realStr);
        }
    }

    public interface StringChangeListener {
        void afterChange(String realStr);
    }
}
