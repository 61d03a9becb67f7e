/*
 * Immutable result of the bootstrap request, holding the data server URL and an active flag.
 * createFromResponse reads "url" (default "") and "active" (default true), so a response without
 * either field equals defaultConfig. equals and hashCode compare both fields, which lets
 * RemoteConfigResolver ignore a config that has not changed.
 */
package com.ci123.cidata.android.sdk.internal;

import com.ci123.cidata.android.sdk.internal.utils.LogUtil;

import org.json.JSONObject;

public final class RemoteConfig {
    /**
     * Empty URL and active, used before any response arrives and whenever a server is reported
     * invalid.
     */
    public static final RemoteConfig defaultConfig = new RemoteConfig("", true);

    public final String serverUrl;
    public final boolean active;

    public static RemoteConfig createFromResponse(JSONObject obj) {
        try {
            String serverUrl = obj.optString("url", "");
            boolean active = obj.optBoolean("active", true);
            return new RemoteConfig(serverUrl, active);
        } catch (Exception e) {
            LogUtil.e("RemoteConfig", "parse remote config failed");
            return defaultConfig;
        }
    }

    private RemoteConfig(String serverUrl, boolean active) {
        this.serverUrl = serverUrl;
        this.active = active;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RemoteConfig that = (RemoteConfig) o;

        if (active != that.active) return false;
        return serverUrl != null ? serverUrl.equals(that.serverUrl) : that.serverUrl == null;

    }

    @Override
    public int hashCode() {
        int result = serverUrl != null ? serverUrl.hashCode() : 0;
        result = 31 * result + (active ? 1 : 0);
        return result;
    }
}
