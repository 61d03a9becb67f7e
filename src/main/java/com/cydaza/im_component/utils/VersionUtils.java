package com.cydaza.im_component.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.cydaza.im_component.service.AppUpdateService;

/**
 * The app's version, and the check for a newer one.
 */
public class VersionUtils {

    /**
     * The versionName of the manifest, or "" when it can't be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The update check runs in AppUpdateService; a download it starts is installed by the main
     * screen when the download manager reports it complete.
     */
    public static void versionCheck(Context context) {
        context.startService(new Intent(context, AppUpdateService.class));
    }
}
