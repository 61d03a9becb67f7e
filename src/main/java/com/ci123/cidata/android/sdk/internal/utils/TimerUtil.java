/*
 * Schedules a Runnable to run after a delay on the calling thread's Looper.
 */
package com.ci123.cidata.android.sdk.internal.utils;

import android.os.Handler;

public class TimerUtil {
	/**
	 * 调用系统方法实现的timeout
	 */
	public static void setTimeout(Runnable runnable, long delayMillis) {
		// Needs a thread with a Looper.
		Handler handler = new Handler();
		handler.postDelayed(runnable, delayMillis);
	}

}
