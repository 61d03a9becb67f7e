/*
 * Reports the outcome of joining a room: an error code and message, or a token, a room string and
 * Zego stream info.
 */
package com.cydaza.imsdk.moudule.interactive.live.listener;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.List;

public interface JoinRoomCallBack {
    void onError(int code, String msg);

    void onSuccess(String token, String zroom, List<ZegoStreamInfo> zegoStreamInfo);


}
