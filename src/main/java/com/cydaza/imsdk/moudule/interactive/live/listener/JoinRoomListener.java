/*
 * Reports the outcome of joining a room: a failure code and message, or a token, a RoomInfoEntity
 * and a list of Zego stream info.
 */
package com.cydaza.imsdk.moudule.interactive.live.listener;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.cydaza.imsdk.moudule.interactive.live.bean.RoomInfoEntity;

import java.util.List;

public interface JoinRoomListener {
    void onFail(int code, String msg);

    void onSuccess(String token, RoomInfoEntity roomInfoEntity, List<ZegoStreamInfo> zegoStreamInfo);

}
