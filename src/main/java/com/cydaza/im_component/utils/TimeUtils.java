package com.cydaza.im_component.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times of the chat lists and message rows. Timestamps are milliseconds.
 */
public class TimeUtils {

    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * Today "HH:mm", yesterday "昨天 HH:mm", 2 to 6 days ago "星期X HH:mm", earlier this year
     * "MM-dd HH:mm", before that "yyyy-MM-dd HH:mm".
     */
    public static String QQFormatTime(long timestamp) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timestamp);
        String hourMinute = format(timestamp, "HH:mm");
        long days = dayNumber(now) - dayNumber(time);
        if (days == 0) {
            return hourMinute;
        }
        if (days == 1) {
            return "昨天 " + hourMinute;
        }
        if (days > 1 && days < 7) {
            return WEEK_DAYS[time.get(Calendar.DAY_OF_WEEK) - 1] + " " + hourMinute;
        }
        if (time.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return format(timestamp, "MM-dd HH:mm");
        }
        return format(timestamp, "yyyy-MM-dd HH:mm");
    }

    /** "yyyy年MM月dd日" */
    public static String formateYearMonthDate(long timestamp) {
        return format(timestamp, "yyyy年MM月dd日");
    }

    /**
     * The time between two timestamps in whole units: stype 0 days, 1 months, 2 years.
     */
    public static int compareDate(long start, long end, int stype) {
        Calendar from = Calendar.getInstance();
        from.setTimeInMillis(start);
        Calendar to = Calendar.getInstance();
        to.setTimeInMillis(end);
        int years = to.get(Calendar.YEAR) - from.get(Calendar.YEAR);
        int months = years * 12 + to.get(Calendar.MONTH) - from.get(Calendar.MONTH);
        if (to.get(Calendar.DAY_OF_MONTH) < from.get(Calendar.DAY_OF_MONTH)) {
            months--;
        }
        switch (stype) {
            case 1:
                return months;
            case 2:
                return months / 12;
            default:
                return (int) (dayNumber(to) - dayNumber(from));
        }
    }

    /**
     * Milliseconds of a date written in the given pattern; 0 when it doesn't parse.
     */
    public static long Date2TimeStamp(String date, String format) {
        try {
            Date parsed = new SimpleDateFormat(format, Locale.getDefault()).parse(date);
            return parsed == null ? 0 : parsed.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** A chronometer's "mm:ss" or "h:mm:ss" text in seconds, e.g. "02:05" gives 125. */
    public static int chronometerSeconds(String text) {
        int seconds = 0;
        for (String part : text.split(":")) {
            seconds = seconds * 60 + Integer.parseInt(part);
        }
        return seconds;
    }

    private static String format(long timestamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timestamp));
    }

    /** Days since the epoch in the local time zone. */
    private static long dayNumber(Calendar calendar) {
        long local = calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        return Math.floorDiv(local, 24L * 60 * 60 * 1000);
    }
}
