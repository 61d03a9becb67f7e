package com.ci123.mini_program.trace;

import android.util.Log;

/**
 * Debug log of the mini-program framework.
 */
public class MPTrace {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
