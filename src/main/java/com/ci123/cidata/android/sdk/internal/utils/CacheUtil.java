package com.ci123.cidata.android.sdk.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * CiData's saved values (events not yet sent, user id, event number, ...), in the preferences
 * file "cidata" of the process that uses them (the service's).
 */
public class CacheUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("cidata", Context.MODE_PRIVATE);
    }

    /**
     * "" when the key is not saved.
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0);
    }

    public static void setLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void clear(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
