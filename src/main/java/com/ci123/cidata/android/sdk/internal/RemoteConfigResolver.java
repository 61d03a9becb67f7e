/*
 * Resolves the RemoteConfig from the bootstrap server, keeps the current one, and notifies the
 * single registered listener when it changes. init sets the bootstrap server from
 * AppConfig.getServer and then requests. mStat stops requests from overlapping, and both the
 * response and the error path set it to STAT_UPDATED so that a later request can run.
 * reportInvalidServer resets to the default config and requests again when the reported URL is the
 * current one or the config is still the default.
 */
package com.ci123.cidata.android.sdk.internal;

import com.ci123.cidata.android.sdk.internal.utils.AppInfo;
import com.ci123.cidata.android.sdk.internal.utils.LogUtil;
import com.ci123.cidata.android.sdk.internal.utils.NetUtil;
import com.ci123.cidata.android.sdk.service.CiDataService;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 通过bootstrap server获取remoteConfig
 */
public class RemoteConfigResolver {
    private static final int STAT_INIT = 0;
    private static final int STAT_UPDATING = 1;
    private static final int STAT_UPDATED = 2;

    private static RemoteConfigResolver sInstance;

    private String mBootstrapServer = "";
    private RemoteConfig mCurrentConfig = RemoteConfig.defaultConfig;
    /**
     * Only STAT_UPDATING blocks a new request; STAT_INIT and STAT_UPDATED both allow one.
     */
    private int mStat = STAT_INIT;
    private ConfigUpdatedCallback mUpdateCallback;

    public static RemoteConfigResolver getInstance() {
        if (sInstance == null) {
            sInstance = new RemoteConfigResolver();
        }
        return sInstance;
    }

    public void init() {
        setBootStrapServer(AppConfig.getServer());
        requestUpdate();
    }

    public void setBootStrapServer(String server) {
        mBootstrapServer = server;
    }

    public void requestUpdate() {
        if (mStat == STAT_UPDATING) {
            return;
        }

        LogUtil.i("begin resolve server from " + mBootstrapServer);
        mStat = STAT_UPDATING;
        HashMap<String, String> params = new HashMap<>();
        // The query parameters come from AppInfo.
        AppInfo.getInstance().writeTo(params);
        NetUtil.httpGetJson(CiDataService.getContext(), params, mBootstrapServer, new NetUtil.HttpGetJsonCallback() {
            @Override
            public void onResponse(JSONObject obj) {
                mStat = STAT_UPDATED;
                LogUtil.i("bootstrap server response:" + obj.toString());
                RemoteConfig newConfig = RemoteConfig.createFromResponse(obj);
                updateConfig(newConfig);
            }

            @Override
            public void onError(Exception e) {
                // On error the current config is kept unchanged.
                mStat = STAT_UPDATED;
                LogUtil.e("request bootstrap server error");
                e.printStackTrace();
            }
        });
    }

    public String getPreferredServer() {
        return mCurrentConfig.serverUrl;
    }

    public void reportInvalidServer(String invalidServer) {
        LogUtil.i("report invalid server:" + invalidServer);
        // Example: if the current URL is "X" and a different server fails, nothing happens. While
        // the config is still the default, every report starts a request, and mStat throttles
        // these.
        if (mCurrentConfig.equals(RemoteConfig.defaultConfig) ||
                invalidServer.equals(mCurrentConfig.serverUrl)) {
            updateConfig(RemoteConfig.defaultConfig);
            requestUpdate();
        }
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setServerUpdateCallback(ConfigUpdatedCallback listener) {
        mUpdateCallback = listener;
    }

    private void updateConfig(RemoteConfig newConfig) {
        // An equal config is ignored, so the listener fires only on a real change, and resetting
        // an already-default config does not call it.
        if (mCurrentConfig.equals(newConfig)) {
            return;
        }

        mCurrentConfig = newConfig;
        if (mUpdateCallback != null) {
            mUpdateCallback.onCallback(newConfig);
        }
    }

    public interface ConfigUpdatedCallback {
        void onCallback(RemoteConfig config);
    }
}
