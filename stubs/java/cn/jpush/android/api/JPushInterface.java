/*
 * Stand-in for the JPush client library (not served, and its push service can't run here): there
 * is no push connection, so stopping push has nothing to stop.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void stopPush(Context context) {
    }
}
