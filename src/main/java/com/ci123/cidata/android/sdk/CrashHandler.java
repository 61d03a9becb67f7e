package com.ci123.cidata.android.sdk;

import com.ci123.cidata.android.sdk.internal.CiDataImp;

/**
 * Reports an uncaught exception to CiData (event __AppCrashed) before the handler that was set
 * before it (the platform's, which ends the process) takes it.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler sInstance = new CrashHandler();

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public static CrashHandler getInstance() {
        return sInstance;
    }

    public void init() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            CiDataImp.onCrash(thread, ex);
        } catch (RuntimeException e) {
            // not connected to the service yet: nothing to report to
            e.printStackTrace();
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
