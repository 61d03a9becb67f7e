package com.cydaza.wssdk.sub;

import com.cydaza.wssdk.msg.model.RoomMessage;

/**
 * Room calls report through IMSDKService.ResultCallback. Room events come through the RoomCallback
 * set here.
 */
public interface RoomService {
    /**
     * 进入房间
     *
     * @param roomId
     * @param callback
     */
    void enterRoom(String roomId, IMSDKService.ResultCallback callback);

    /**
     * 离开房间
     *
     * @param callback
     */
    void leaveRoom(IMSDKService.ResultCallback callback);

    /**
     * 发送房间消息
     *
     * @param msg
     */
    RoomMessage sendRoomMessage(String msg, IMSDKService.ResultCallback callback);

    /**
     * 设置房间回调
     *
     * @param roomCallback
     */
    void setRoomCallback(IMSDKService.RoomCallback roomCallback);
}
