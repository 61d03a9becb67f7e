/*
 * Holds private static strings for the Android calendar content provider URIs and for the name,
 * account name, type and display name of a local calendar; it declares no methods.
 */
package com.ci123.meeting.utils;

public class CalendarUtils {
    private static String CALENDER_URI = "content://com.android.calendar/calendars";
    private static String CALENDER_EVENT_URI = "content://com.android.calendar/events";
    private static String CALENDER_REMINDER_URI = "content://com.android.calendar/reminders";
    private static String CALENDARS_NAME = "CiMeeting";
    private static String CALENDARS_ACCOUNT_NAME = "SAMPLECO@sampleco.example";
    private static String CALENDARS_ACCOUNT_TYPE = "com.android.sampleco";
    private static String CALENDARS_DISPLAY_NAME = "SAMPLECO账户";
}
