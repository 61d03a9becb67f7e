package com.cydaza.imsdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class DataUtils {

    /**
     * True while less than two minutes have passed since time (ms), the window in which a sent
     * message may be retracted.
     */
    public static boolean is2Minute(long time) {
        return System.currentTimeMillis() - time < 2 * 60 * 1000;
    }

    /**
     * time (ms) as local date and time, e.g. "2024-05-01 14:30".
     */
    public static String timeToDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
