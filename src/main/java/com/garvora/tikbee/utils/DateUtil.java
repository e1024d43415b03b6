/*
 * Static helpers that turn yyyy-MM-dd strings into neighbouring days and week spans, and that give
 * the difference between two integer timestamps in a chosen unit. Every date method parses and
 * formats through the one shared DATE_FORMAT and moves by whole days with Calendar.add, so results
 * are calendar days in the default time zone. getWeekBounds, getNextSevenDays and
 * getCurrentWeekBounds swallow errors and return empty or null-filled results, while getWeekRanges
 * lets ParseException reach the caller.
 */
package com.garvora.tikbee.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtil {
    /**
     * Parses and formats every date in this class; the pattern has no time part, so parsed dates
     * fall at midnight and only the day survives formatting.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 通过某天获取上一周或下一周的时间段
     */
    public static String[] getWeekBounds(String date, int type) {
        // Slot 0 gets the span start and slot 1 the end; if parsing fails, both slots stay null
        // because the exception below is swallowed.
        String[] items = new String[2];
        try {
            SimpleDateFormat sdf = DATE_FORMAT;
            Date currentDate = sdf.parse(date);
            Calendar c = Calendar.getInstance();
            c.setTime(currentDate);
            // 上周
            if (type == 0) {
                // Type 0 steps back 7 days and then forward 6, giving the seven days that end the
                // day before the input; for a Wednesday input that is the previous Wednesday
                // through Tuesday.
                c.add(Calendar.DATE, -7);
                items[0] = sdf.format(c.getTime());
                c.add(Calendar.DATE, 6);
                items[1] = sdf.format(c.getTime());
            } else {
                // 本周+1
                c.add(Calendar.DATE, 1);
                // Any other type starts the day after the input and ends 6 days later, so a
                // Wednesday input yields Thursday through the following Wednesday.
                items[0] = sdf.format(c.getTime());
                c.add(Calendar.DATE, 6);
                items[1] = sdf.format(c.getTime());
            }
        } catch (Exception e) {
        }
        return items;
    }

    /**
     * 获取某天起连续7天的日期
     */
    public static List<String> getNextSevenDays(String date) {
        // Stays empty when the input cannot be parsed.
        List<String> sevenDays = new ArrayList<String>();
        try {
            Date currentDate = DATE_FORMAT.parse(date);
            Calendar c = Calendar.getInstance();
            c.setTime(currentDate);
            Calendar nextWeek = Calendar.getInstance();
            nextWeek.setTime(currentDate);
            nextWeek.add(Calendar.DATE, 7);
            // Both calendars start at the same midnight and move by whole days, so the loop stops
            // after seven entries: the input day and the six after it.
            while (c.getTime().getTime() < nextWeek.getTime().getTime()) {
                sevenDays.add(DATE_FORMAT.format(c.getTime()));
                c.add(Calendar.DATE, 1);
            }
        } catch (Exception e) {
        }
        return sevenDays;
    }

    /**
     * 将日期区间按周（周一至周日）拆分为多个时间段
     */
    public static List<CycleTime> getWeekRanges(String startTimeStr, String endTimeStr) throws ParseException {
        // Collects boundary dates in start/end pairs; the final loop turns entries 0-1, 2-3 and so
        // on into CycleTime ranges, so the list must end with an even count.
        List<String> dateList = new ArrayList<>();
        List<CycleTime> data = new ArrayList<>();
        Date startDate = DATE_FORMAT.parse(startTimeStr);
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        startCalendar.setTime(startDate);

        Date endDate = DATE_FORMAT.parse(endTimeStr);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        endCalendar.setTime(endDate);

        boolean isFirst = true;
        // Walks each day strictly before the end date; the end date itself is appended after the
        // loop.
        while (startCalendar.getTime().getTime() < endCalendar.getTime().getTime()) {

            // 起始日以及每个周一、周日作为分段边界
            if (isFirst || startCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY || startCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                // The start day opens the first range, every Sunday closes a range and every
                // Monday opens the next one.
                dateList.add(DATE_FORMAT.format(startCalendar.getTime()));
                // A Sunday start must both open and close its range, so it is stored twice and
                // forms a one-day pair, which keeps the following Monday in an opening slot.
                if (isFirst && startCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    dateList.add(DATE_FORMAT.format(startCalendar.getTime()));
                }
                isFirst = false;
            }
            startCalendar.add(Calendar.DATE, 1);
        }
        // Trace: a Wednesday start and a Thursday end eight days later give Wednesday, Sunday and
        // Monday from the loop, then Thursday here, so the ranges are Wednesday–Sunday and
        // Monday–Thursday.
        dateList.add(DATE_FORMAT.format(endCalendar.getTime()));
        // An odd count means the last boundary opened a range with no close, as when the end is a
        // Monday or equals the start, so the end date is added again and that range covers just
        // the end day; if the end precedes the start, the loop never runs and the single range
        // runs from end to end.
        if (dateList.size() % 2 != 0) {
            dateList.add(DATE_FORMAT.format(endCalendar.getTime()));
        }

        // Only even indexes start a pair, so each boundary is used exactly once.
        for (int i = 0; i < dateList.size() - 1; i++) {
            if (i % 2 == 0) {
                CycleTime temp = new CycleTime();
                temp.setStartTimeStr(dateList.get(i));
                temp.setEndTimeStr(dateList.get(i + 1));
                data.add(temp);
            }
        }

        return data;
    }

    /**
     * 获取当前周的时间段
     */
    public static String[] getCurrentWeekBounds() {
        String[] items = new String[2];
        try {
            Date date = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Calendar numbers the days Sunday 1 through Saturday 7, so Monday is 2.
            int day = cal.get(Calendar.DAY_OF_WEEK); //1 2 3 4 5 6 7

            // Treating Sunday as 8 makes it the last day of a Monday-first week instead of the
            // first.
            if (day == Calendar.SUNDAY) day = day + 7;

            // Moves back to that week's Monday: a Wednesday (4) moves by 2 - 4 = -2 days, and a
            // Sunday (8) by 2 - 8 = -6.
            cal.add(Calendar.DAY_OF_MONTH, Calendar.MONDAY - day);

            items[0] = DATE_FORMAT.format(cal.getTime());

            // Monday plus six days is the Sunday that closes the same week.
            cal.add(Calendar.DAY_OF_MONTH, 6);

            items[1] = DATE_FORMAT.format(cal.getTime());

        } catch (Exception e) {
        }
        return items;
    }

    /**
     * @param type 0：秒，1：分钟；2：小时；3：天
     */
    public static long getTimeDiff(int timeFrom, int timeTo, int type) {
        long timeDiff = 0L;
        // Zero in either argument, equal values or a reversed pair all give 0.
        if (timeFrom == 0 || timeTo == 0 || timeTo - timeFrom <= 0) {
            timeDiff = 0L;
        } else {
            // Each unit uses integer division, which truncates: a gap of 3599 gives 59 for type 1
            // and 0 for type 2. A type outside 0–3 matches no case and leaves 0.
            switch (type) {
                case 0:
                    timeDiff = timeTo - timeFrom;
                    break;
                case 1:
                    try {
                        timeDiff = (timeTo - timeFrom) / 60;
                    } catch (Exception e) {
                        timeDiff = 0L;
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        timeDiff = (timeTo - timeFrom) / 60 / 60;
                    } catch (Exception e) {
                        timeDiff = 0L;
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        timeDiff = (timeTo - timeFrom) / 60 / 60 / 24;
                    } catch (Exception e) {
                        timeDiff = 0L;
                        e.printStackTrace();
                    }
                    break;
            }
        }
        return timeDiff;
    }

    public static String toDotDate(String time) {
        // Replaces every hyphen, turning a yyyy-MM-dd string into yyyy.MM.dd form; a null argument
        // throws NullPointerException.
        time = time.replace("-", ".");
        return time;
    }
}
