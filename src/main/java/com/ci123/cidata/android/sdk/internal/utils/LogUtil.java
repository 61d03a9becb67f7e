/*
 * Writes CiData's log lines under one tag. Only the info level is gated on CiDataService's debug
 * flag.
 */
package com.ci123.cidata.android.sdk.internal.utils;

import android.util.Log;

import com.ci123.cidata.android.sdk.service.CiDataService;

/**
 * CiData's log (tag "CiData"); information lines only in debug mode (CiData.setDebug).
 */
public class LogUtil {

    private static final String TAG = "CiData";

    /**
     * Dropped unless debug mode is on.
     */
    public static void i(String msg) {
        if (CiDataService.isDebug()) {
            Log.i(TAG, msg);
        }
    }

    /**
     * Warnings and errors are written whether or not debug mode is on.
     */
    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }
}
