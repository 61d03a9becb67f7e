/*
 * Holds the fields that describe the app and merges them, together with DeviceInfo's fields, into
 * a parameter map. init fills the single shared instance once from the Context and AppConfig.
 * writeTo then copies these fields into any map the caller passes.
 */
package com.ci123.cidata.android.sdk.internal.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ci123.cidata.android.sdk.internal.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's fields (and the device's, see DeviceInfo) that go with every event and with the
 * bootstrap request, under internal keys ("__app_version", ...).
 */
public class AppInfo {

    private static final AppInfo sInstance = new AppInfo();

    /**
     * Filled only by init. It is empty, so writeTo adds no app fields, until init has run.
     */
    private final Map<String, String> mFields = new HashMap<>();

    public static AppInfo getInstance() {
        return sInstance;
    }

    public static void init(Context context) {
        Map<String, String> fields = sInstance.mFields;
        fields.put(Util.INTERNAL_KEY("app_key"), AppConfig.appKey());
        fields.put(Util.INTERNAL_KEY("app_package"), context.getPackageName());
        try {
            // If the package can't be found, app_version is left out and the other fields are
            // still set.
            fields.put(Util.INTERNAL_KEY("app_version"), context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        fields.put(Util.INTERNAL_KEY("sdk_version"), AppConfig.getVersionName());
    }

    /**
     * Overwrites any key in params that has the same name. Device fields are written last, so they
     * win on a clash with app fields. DeviceInfo.init must have run, or no device fields are
     * added.
     */
    public void writeTo(Map<String, String> params) {
        params.putAll(mFields);
        params.putAll(DeviceInfo.sFields);
    }
}
