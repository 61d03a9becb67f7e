/*
 * Collects the device's OS, version, maker, model and screen size into a shared static map.
 * AppInfo.writeTo reads that map directly, so init must run first.
 */
package com.ci123.cidata.android.sdk.internal.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Map;

/**
 * The device's fields that AppInfo adds to every event.
 */
public class DeviceInfo {

    /**
     * Package-private so AppInfo can read it. It stays empty until init is called.
     */
    static final Map<String, String> sFields = new HashMap<>();

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        sFields.put(Util.INTERNAL_KEY("os"), "Android");
        sFields.put(Util.INTERNAL_KEY("os_version"), Build.VERSION.RELEASE);
        sFields.put(Util.INTERNAL_KEY("manufacturer"), Build.MANUFACTURER);
        sFields.put(Util.INTERNAL_KEY("model"), Build.MODEL);
        // Width then height in pixels for the current display metrics, for example "1080x1920".
        sFields.put(Util.INTERNAL_KEY("screen"), metrics.widthPixels + "x" + metrics.heightPixels);
    }
}
