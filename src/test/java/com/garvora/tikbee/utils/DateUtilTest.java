/*
 * Checks with JUnit 4 the week and period results of DateUtil for sample dates: week bounds before
 * and after a day, seven consecutive days, Monday-to-Sunday ranges between two dates, time
 * differences and dotted dates. An unparsable date must give an empty result, not an exception.
 */
package com.garvora.tikbee.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The week and period rules that the schedule, leave and history screens rest on. */
public class DateUtilTest {

    @Test
    public void weekBoundsGoBackOrForwardSevenDays() {
        // 2026-12-16 is a Wednesday
        assertArrayEquals(new String[]{"2026-12-09", "2026-12-15"}, DateUtil.getWeekBounds("2026-12-16", 0));
        // An offset of 0 gives the seven days before the date (the 9th to the 15th for the 16th).
        // An offset of 1 gives the seven days after it (the 17th to the 23rd).
        assertArrayEquals(new String[]{"2026-12-17", "2026-12-23"}, DateUtil.getWeekBounds("2026-12-16", 1));
        // new String[2] holds two nulls, so unreadable text must give a two-slot array with both
        // bounds null.
        assertArrayEquals(new String[2], DateUtil.getWeekBounds("not a date", 0));
    }

    @Test
    public void nextSevenDaysCrossTheMonthEnd() {
        assertEquals(Arrays.asList("2026-12-28", "2026-12-29", "2026-12-30", "2026-12-31", "2027-01-01",
                "2027-01-02", "2027-01-03"), DateUtil.getNextSevenDays("2026-12-28"));
        // An unparsable start gives an empty list rather than null or an exception.
        assertTrue(DateUtil.getNextSevenDays("x").isEmpty());
    }

    @Test
    public void weekRangesSplitMondayToSunday() throws Exception {
        List<CycleTime> ranges = DateUtil.getWeekRanges("2026-12-02", "2026-12-20");
        // The first range starts on the start date, a Wednesday, and ends on its Sunday. The
        // others are whole Monday-to-Sunday weeks up to the end date.
        assertEquals("[2026-12-02-2026-12-06, 2026-12-07-2026-12-13, 2026-12-14-2026-12-20]", labels(ranges));
        // Saturday to Monday: the odd boundary list repeats the end
        assertEquals("[2026-12-05-2026-12-06, 2026-12-07-2026-12-07]", labels(DateUtil.getWeekRanges("2026-12-05", "2026-12-07")));
        // When the start lies after the end, only the end date remains, as a one-day range.
        assertEquals("[2026-12-07-2026-12-07]", labels(DateUtil.getWeekRanges("2026-12-09", "2026-12-07")));
        // a Sunday start is a week of its own
        assertEquals("[2026-12-06-2026-12-06, 2026-12-07-2026-12-13]", labels(DateUtil.getWeekRanges("2026-12-06", "2026-12-13")));
    }

    @Test
    public void timeDiffTruncatesAndIgnoresNonPositive() {
        // 1 and 7200 are 7199 apart: divided by 3600 and truncated this is 1, divided by 60 it is
        // 119, as the expected values show.
        assertEquals(1, DateUtil.getTimeDiff(1, 7200, 2));
        assertEquals(119, DateUtil.getTimeDiff(1, 7200, 1));
        // An end before the start, and a start of 0, both give 0.
        assertEquals(0, DateUtil.getTimeDiff(7200, 1, 0));
        assertEquals(0, DateUtil.getTimeDiff(0, 7200, 0));
        assertEquals("2026.12.17", DateUtil.toDotDate("2026-12-17"));
    }

    /**
     * Joins the ranges as "[start-end, start-end]" so that one assertEquals compares every range
     * and their order.
     */
    private static String labels(List<CycleTime> ranges) {
        StringBuilder sb = new StringBuilder("[");
        for (CycleTime t : ranges) {
            // The builder starts with "[", so a length above 1 means one range is already written
            // and needs a separator.
            if (sb.length() > 1) sb.append(", ");
            sb.append(t.getStartTimeStr()).append('-').append(t.getEndTimeStr());
        }
        return sb.append(']').toString();
    }
}
