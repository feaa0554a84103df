package com.dl.jyoa.common.helper;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class NumberHelperTest {

    @Test
    public void parsesPlainAndPercentTextAndFallsBack() {
        assertEquals(0.125, NumberHelper.getDouble("12.5%", 9), 1e-12);
        assertEquals(9, NumberHelper.getDouble("abc", 9), 0);
        assertEquals(7, NumberHelper.getInt("1.5", 7));
        // An unparsable value takes the parsed default; an unparsable default gives null.
        assertEquals(new BigDecimal("5"), NumberHelper.getBigDecimal("x", "5"));
        assertNull(NumberHelper.getBigDecimal("x", "y"));
        assertEquals("1.24", NumberHelper.getBigDecimal("1.235", null, 2).toPlainString());
        assertEquals("1000", NumberHelper.getNumString("1E+3"));
    }

    @Test
    public void arithmeticRoundsHalfUpAndUsesTheSideThatParses() {
        assertEquals("3.00", NumberHelper.add("1", "2"));
        assertEquals("3.75", NumberHelper.add("1.5", "2.25", -1));
        assertEquals("1.00", NumberHelper.add("1", "x"));
        assertEquals("-", NumberHelper.add("x", "y", "-"));
        assertEquals("-2.00", NumberHelper.sub("x", "2"));
        assertEquals("3.0", NumberHelper.multiply("1.5", "2", -1, "-"));
        assertEquals("0.01", NumberHelper.multiply("0.105", "0.1", 2, "-"));
        assertEquals("0.67", NumberHelper.divide("2", "3", 2, "-"));
        assertEquals("-", NumberHelper.divide("1", "0", 2, "-"));
        assertEquals(0, NumberHelper.compare("1.004", "1.0", 2));
        assertTrue(NumberHelper.compare("1.004", "1.0", -1) > 0);
        assertEquals(-1, NumberHelper.compare("x", "-5", 2));
    }

    @Test
    public void formatsMoneyNumbersAndPercents() {
        assertEquals("1,234,567.89", NumberHelper.parseMoney("1234567.891"));
        assertEquals("-", NumberHelper.parseMoney("abc", "-"));
        assertEquals("+5.00", NumberHelper.parseNumber("5", 2, true));
        // The plus sign needs a value above zero after rounding to the shown places.
        assertEquals("0.00", NumberHelper.parseNumber("0.001", 2, true));
        assertEquals("12.34%", NumberHelper.parsePercent("0.1234"));
        assertEquals("5.00%", NumberHelper.parsePercent("5%"));
        assertEquals("5.0%", NumberHelper.parsePercent("5", "-", 1, false));
        assertEquals("-", NumberHelper.parsePercent("abc", "-", 2, true));
    }
}
