package com.dl.jyoa.common.helper;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DateHelperTest {

    private static Date day(String yyyyMMdd) {
        return DateHelper.getDate(yyyyMMdd, "yyyyMMdd");
    }

    @Test
    public void stepsMoveTheDateByWholeFieldsLikeGetChangeTime() {
        // The last days of December fall in week 1 of the next year: a zero step keeps the date.
        assertEquals("20241230", DateHelper.getDateBeforeOrAfter(day("20241230"), 0, 0, 0, 0));
        assertEquals("20250106", DateHelper.getDateBeforeOrAfter(day("20241230"), 0, 1, 0, 0));
        assertEquals(DateHelper.parseDate(new Date(), "yyyyMMdd"), DateHelper.getToday());
        // A month step ends on the last day of a shorter month, as getChangeTime does.
        Date jan31 = day("20240131");
        assertEquals("20240229", DateHelper.parseDate(DateHelper.getChangeTime(jan31.getTime(), 0, 1, 0), "yyyyMMdd"));
        assertEquals(DateHelper.parseDate(DateHelper.getChangeTime(jan31.getTime(), 0, 1, 0), "yyyyMMdd"),
                DateHelper.getDateBeforeOrAfter(jan31, 0, 0, 1, 0));
        // The day goes first and rolls into the next month before the month step.
        assertEquals("20240301", DateHelper.getDateBeforeOrAfter(jan31, 1, 0, 1, 0));
        assertEquals("20230228", DateHelper.getDateBeforeOrAfter(day("20240229"), 0, 0, 0, -1));
    }

    @Test
    public void parsesWithOrWithoutSeparatorsAndFallsBack() {
        assertEquals("05/01/2024", DateHelper.parseDate("2024-01-05", "yyyyMMdd", "dd/MM/yyyy"));
        assertEquals("- -", DateHelper.parseDate("", "yyyyMMdd", "yyyy"));
        assertEquals("?", DateHelper.parseDate("notadate", "yyyyMMdd", "yyyy", "?"));
        assertEquals(5L, DateHelper.parseTime("bad", "yyyyMMdd", 5L));
        assertEquals("2024-01-05 09:30", DateHelper.getTime("20240105", "093000", "yyyy-MM-dd", " HH:mm", "-"));
        assertEquals("2024-01-05-", DateHelper.getTime("20240105", "xx", "yyyy-MM-dd", " HH:mm", "-"));
    }

    @Test
    public void validatesComparesAndCountsYearsAndDays() {
        assertTrue(DateHelper.verifyDate("20240229"));
        assertFalse(DateHelper.verifyDate("20241301"));
        assertFalse(DateHelper.verifyDate("2024011"));
        assertEquals(-1, DateHelper.compareDate("2024-01-02", "2024-01-01", "yyyy-MM-dd"));
        assertEquals(1, DateHelper.compareDate("", "2024-01-02", "yyyy-MM-dd"));
        assertEquals(-1, DateHelper.compareDate("2024-01-02", null, "yyyy-MM-dd"));

        Date today = day(DateHelper.getToday());
        assertEquals("30", DateHelper.getAge(DateHelper.getDateBeforeOrAfter(today, 0, 0, 0, -30), "-"));
        assertEquals("29", DateHelper.getAge(DateHelper.getDateBeforeOrAfter(today, 1, 0, 0, -30), "-"));
        assertNull(DateHelper.getAge("19901350", "-"));
        String born = DateHelper.getDateBeforeOrAfter(today, 0, 0, 0, -30);
        assertEquals("30", DateHelper.getAge(born.substring(0, 4) + "-" + born.substring(4, 6) + "-" + born.substring(6), "-"));
        // Whole days ahead, counted down from now: midnight four days on is 3 days and some hours.
        assertEquals(3, DateHelper.getAfterDate(DateHelper.getDateBeforeOrAfter(today, 4, 0, 0, 0), "yyyyMMdd", -9));
        assertEquals(-9, DateHelper.getAfterDate("x", "yyyyMMdd", -9));
    }
}
