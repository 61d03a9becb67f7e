/*
 * Android helpers for CiData: manifest meta-data lookup, activity naming, checking whether the
 * current process is the one declared for CiDataService, and a stable device id. Each method takes
 * a Context and asks the package manager, activity manager or settings provider for its answer.
 * getDeviceIdSafe also reads and writes CacheUtil as a fallback store.
 */
package com.ci123.cidata.android.sdk.internal.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import com.ci123.cidata.android.sdk.service.CiDataService;

import java.util.List;
import java.util.UUID;

public class AppUtil {

    /**
     * The application's <meta-data> value under name, as text; null when it is not set.
     */
    public static String getMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data at all. Both that case
            // and a missing name give null.
            Object value = info.metaData == null ? null : info.metaData.get(name);
            // Non-string values come back as their toString text, so an integer meta-data of 5
            // gives "5".
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getActivityName(Activity activity) {
        return activity.getClass().getName();
    }

    /**
     * True in the process that the manifest gives CiDataService.
     */
    public static boolean isServiceProcess(Context context) {
        try {
            // The process name the manifest gives the service component.
            String serviceProcess = context.getPackageManager().getServiceInfo(new ComponentName(context, CiDataService.class), 0).processName;
            // Compares it with the name of the process this code is running in, as found by
            // processName.
            return TextUtils.equals(serviceProcess, processName(context));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Finds the running process whose pid matches ours. Gives null when the system returns no list
     * or none of the entries matches.
     */
    private static String processName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /**
     * The device's ANDROID_ID, needing no permission; where there is none, a random id made once
     * and saved.
     */
    public static String getDeviceIdSafe(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            // CacheUtil gives "" for a missing key, so isEmpty covers both "never saved" and
            // "empty".
            id = CacheUtil.getString(context, "device_id");
            if (TextUtils.isEmpty(id)) {
                // Saved right away, so later calls in the same install return this same id instead
                // of a new random one.
                id = UUID.randomUUID().toString();
                CacheUtil.setString(context, "device_id", id);
            }
        }
        return id;
    }
}
