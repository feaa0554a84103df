package com.dl.jyoa.common.helper.watcher;

import static org.junit.Assert.*;

import android.widget.EditText;

import com.dl.jyoa.common.helper.watcher.idno.IdnoFormatTW;
import com.dl.jyoa.common.helper.watcher.idno.MyStringFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FormatWatcherTest {
    private final EditText et = new EditText(RuntimeEnvironment.getApplication());
    private final List<String> got = new ArrayList<>();

    /** Types each character at the cursor, as the keyboard does. */
    private void type(String chars) {
        for (char c : chars.toCharArray()) {
            et.getText().insert(et.getSelectionStart(), String.valueOf(c));
        }
    }

    private void backspace() {
        int at = et.getSelectionStart();
        et.getText().delete(at - 1, at);
    }

    @Test
    public void moneyKeepsTwoDecimalsOneLeadingZeroAndReportsTheRawNumber() {
        et.addTextChangedListener(new MoneyFormatTW(et, got::add));
        type("12.345");
        assertEquals("12.34", et.getText().toString());
        assertEquals(5, et.getSelectionStart());
        assertEquals("[1, 12, 12, 12.3, 12.34, 12.34]", got.toString());
        et.setText("");
        type("-05a");
        assertEquals("0", et.getText().toString());
        got.clear();
        et.setText("7.");
        assertEquals("7.", et.getText().toString());
        assertEquals("[7]", got.toString());
        et.setText("1x2y.3z4w5");
        assertEquals("12.34", et.getText().toString());

        EditText neg = new EditText(RuntimeEnvironment.getApplication());
        neg.addTextChangedListener(new MoneyFormatTW(neg, true, null));
        neg.setText("-08.5-");
        assertEquals("-0", neg.getText().toString());
        neg.setText("-3.5-");
        assertEquals("-3.5", neg.getText().toString());
    }

    @Test
    public void idnoGroupsTheDigitsAndKeepsTheCursorAfterTheEdit() {
        et.addTextChangedListener(new IdnoFormatTW(et, new MyStringFormat("#### "), got::add));
        type("622202123");
        assertEquals("6222 0212 3", et.getText().toString());
        assertEquals(11, et.getSelectionStart());
        assertEquals("622202123", got.get(got.size() - 1));
        assertEquals(9, got.size());
        // Inserting in the middle shifts the following digits into the next groups.
        et.setSelection(2);
        type("9");
        assertEquals("6292 2021 23", et.getText().toString());
        assertEquals(3, et.getSelectionStart());
        backspace();
        assertEquals("6222 0212 3", et.getText().toString());
        assertEquals(2, et.getSelectionStart());
        // Deleting a separator takes the digit before it with it.
        et.setSelection(5);
        backspace();
        assertEquals("6220 2123", et.getText().toString());
        assertEquals(3, et.getSelectionStart());
        assertEquals("62202123", got.get(got.size() - 1));
        et.setText("11010519491231002X");
        assertEquals("1101 0519 4912 3100 2X", et.getText().toString());
        assertEquals(22, et.getSelectionStart());
    }
}
