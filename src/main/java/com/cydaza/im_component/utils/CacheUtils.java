/*
 * Stores the login channel and a push device token as strings through CISpManager, each under a
 * fixed key.
 */
package com.cydaza.im_component.utils;

import android.text.TextUtils;

import com.ci123.cifilemodule.CISpManager;

public class CacheUtils {

    public static String getLoginChannel() {
        // Returns an empty string when nothing has been stored.
        return CISpManager.getInstance().get("im_org_account_list", "");
    }

    public static void setLoginChannel(String channel) {
        // Null or empty input is ignored, so this setter can't clear a stored value.
        if (TextUtils.isEmpty(channel)) return;
        CISpManager.getInstance().put("im_org_account_list", channel);
    }

    public static void setDeviceToken(String deviceToken){
        if (TextUtils.isEmpty(deviceToken)) return;
        CISpManager.getInstance().put("im_umeng_device_token", deviceToken);
    }

    public static String getDeviceToken(){
        return CISpManager.getInstance().get("im_umeng_device_token","");
    }
}
