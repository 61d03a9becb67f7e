/*
 * Body for command 2, carrying the application key, channel, user id, device id and platform id in
 * one JSON object. The public field names become the JSON keys, so renaming a field changes the
 * wire format.
 */
package com.cydaza.wssdk.msg.model;

public class AuthTokenMessage {
    public String Appkey, Cichannel, Userid, DeviceId;
    public int PlatformId;

    public AuthTokenMessage(String appkey, String cichannel, String userid, String deviceId, int platformId) {
        Appkey = appkey;
        Cichannel = cichannel;
        Userid = userid;
        DeviceId = deviceId;
        PlatformId = platformId;
    }

    @Override
    public String toString() {
        return "AuthTokenMessage{" +
                "Appkey='" + Appkey + '\'' +
                ", Cichannel='" + Cichannel + '\'' +
                ", Userid='" + Userid + '\'' +
                ", DeviceId='" + DeviceId + '\'' +
                ", PlatformId=" + PlatformId +
                '}';
    }
}
