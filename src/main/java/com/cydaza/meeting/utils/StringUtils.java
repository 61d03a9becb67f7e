package com.cydaza.meeting.utils;

/**
 * Text helpers of the meeting screens.
 */
public class StringUtils {

    /**
     * One entry per character, e.g. a stream's status "101" gives "1", "0", "1".
     */
    public static String[] toArray(String text) {
        String[] chars = new String[text.length()];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = String.valueOf(text.charAt(i));
        }
        return chars;
    }
}
