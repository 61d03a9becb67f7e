/*
 * Holds process-wide SDK settings in static fields. init fills the app key and a bootstrap server
 * URL from values looked up by AppUtil.getMetaData, while CiDataImp.init writes the data server
 * and token directly. The getters return whatever was stored, so they yield null until the
 * matching setup has run.
 */
package com.ci123.cidata.android.sdk.internal;

import android.content.Context;
import android.text.TextUtils;

import com.ci123.cidata.android.sdk.internal.utils.AppUtil;
import com.ci123.cidata.android.sdk.internal.utils.LogUtil;

public class AppConfig {

    private static String sBaseServer = "https://data-gateway.example";
    private static String sDefaultServer = sBaseServer + "/api/app/config";
    private static String sAppKey;
    private static String sServerUrl;
    public static String sDataServer = null;
    public static String sToken = null;

    /**
     * Returns false when CIDATA_APP_KEY is missing or empty, leaving the key and server URL
     * unchanged. The server URL is optional and falls back to the base server plus
     * /api/app/config.
     */
    public static boolean init(Context context) {
        String appKey = AppUtil.getMetaData(context, "CIDATA_APP_KEY");
        if (TextUtils.isEmpty(appKey)) {
            LogUtil.e("CIDATA_APP_KEY not found");
            return false;
        }
        sAppKey = appKey;

        String server = AppUtil.getMetaData(context, "CIDATA_SERVER_URL");
        if (TextUtils.isEmpty(server)) {
            sServerUrl = sDefaultServer;
            LogUtil.i("use default bootstrap server:" + sDefaultServer);
        } else {
            sServerUrl = server;
            LogUtil.i("bootstrap server set to:" + server);
        }
        return true;

    }

    public static String appKey() {
        return sAppKey;
    }

    public static String getServer() {
        return sServerUrl;
    }

    public static String getDataServer() {
        return sDataServer;
    }

    public static String getToken() {
        return sToken;
    }

    public static String getBaseServer() {
        return sBaseServer;
    }

    public static String getVersionName() {
       return "1.0.3";
    }
}
