/*
 * Pins down how TimeUtils renders chat timestamps at growing ages: time only, "昨天" plus time,
 * weekday plus time, then full date. It also checks whole-month counting in compareDate and
 * string-to-millis parsing, including the 0 returned for text that does not parse.
 */
package com.cydaza.im_component.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimeUtilsTest {

    /**
     * Builds a local time some days back at a set hour and minute; the seconds and milliseconds
     * stay at the current clock values, which the minute-level formats ignore.
     */
    private static long daysAgoAt(int days, int hour, int minute) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DAY_OF_MONTH, -days);
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        return time.getTimeInMillis();
    }

    @Test
    public void chatTimesGrowLongerWithAge() {
        assertEquals("10:05", TimeUtils.QQFormatTime(daysAgoAt(0, 10, 5)));
        assertEquals("昨天 09:30", TimeUtils.QQFormatTime(daysAgoAt(1, 9, 30)));
        Calendar threeDaysAgo = Calendar.getInstance();
        threeDaysAgo.setTimeInMillis(daysAgoAt(3, 8, 0));
        String[] week = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        // The expected weekday comes from the same calendar, so the test passes on any run date;
        // DAY_OF_WEEK starts at 1 for Sunday, hence the minus one.
        assertEquals(week[threeDaysAgo.get(Calendar.DAY_OF_WEEK) - 1] + " 08:00", TimeUtils.QQFormatTime(threeDaysAgo.getTimeInMillis()));
        long old = new GregorianCalendar(2019, Calendar.MARCH, 4, 7, 45).getTimeInMillis();
        assertEquals("2019-03-04 07:45", TimeUtils.QQFormatTime(old));
        assertEquals("2019年03月04日", TimeUtils.formateYearMonthDate(old));
    }

    @Test
    public void cacheAgeCountsWholeMonths() {
        long from = new GregorianCalendar(2024, Calendar.JANUARY, 15).getTimeInMillis();
        // From 15 January, 14 April is one day short of three whole months, so the count is 2; on
        // 15 April it reaches 3.
        assertEquals(2, TimeUtils.compareDate(from, new GregorianCalendar(2024, Calendar.APRIL, 14).getTimeInMillis(), 1));
        assertEquals(3, TimeUtils.compareDate(from, new GregorianCalendar(2024, Calendar.APRIL, 15).getTimeInMillis(), 1));
        // Identical instants are zero months apart.
        assertEquals(0, TimeUtils.compareDate(System.currentTimeMillis(), System.currentTimeMillis(), 1));
    }

    @Test
    public void workCircleDatesParseToTheirMillis() {
        long expected = new GregorianCalendar(2023, Calendar.JUNE, 1, 12, 30, 15).getTimeInMillis();
        assertEquals(expected, TimeUtils.Date2TimeStamp("2023-06-01 12:30:15", "yyyy-MM-dd HH:mm:ss"));
        // A string that does not match the pattern yields 0 instead of throwing.
        assertEquals(0, TimeUtils.Date2TimeStamp("not a date", "yyyy-MM-dd HH:mm:ss"));
    }
}
