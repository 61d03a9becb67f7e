/*
 * Static helpers that convert between date strings and timestamps using SimpleDateFormat patterns
 * in the device's default time zone. The string converters work in milliseconds, while the two
 * "today" methods return seconds.
 */
package com.cydaza.meeting.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    public static Long dateToTimeStamp(String fromat, String date) {
        SimpleDateFormat format = new SimpleDateFormat(fromat);
        // The date must match the pattern from its first character. With a ParsePosition, parse
        // returns null instead of throwing, so a mismatch ends in a NullPointerException from
        // getTime.
        return format.parse(date, new ParsePosition(0)).getTime();
    }

    public static String getDate(String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);//格式大小写有区别
        return dateFormat.format(new Date());
    }

    public static String getDateByTimestamp(long time, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);//格式大小写有区别
        return dateFormat.format(new Date(time));
    }

    public static long getTodayTimeStamp() {
        Calendar current = Calendar.getInstance();
        current.set(Calendar.HOUR_OF_DAY, 0);
        current.set(Calendar.MINUTE, 0);
        current.set(Calendar.SECOND, 0);
        current.set(Calendar.MILLISECOND, 0);
        // Local midnight in seconds, not milliseconds, so it cannot be passed straight to
        // getDateByTimestamp.
        return Long.valueOf(current.getTimeInMillis() / 1000);
    }


    public static long getTodayEndTimestamp(){
        // Adds one day in seconds, for example a midnight of 1,700,000,000 gives 1,700,086,400,
        // the next local midnight on a 24-hour day.
        return getTodayTimeStamp()+86400;
    }
}
