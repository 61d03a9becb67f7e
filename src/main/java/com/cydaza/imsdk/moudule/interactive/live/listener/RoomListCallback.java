/*
 * Delivers a list of RoomEntity objects on success, or an error code and message.
 */
package com.cydaza.imsdk.moudule.interactive.live.listener;

import com.cydaza.imsdk.moudule.interactive.live.bean.RoomEntity;

import java.util.List;

public interface RoomListCallback {
    void onError(int code, String msg);

    void onSuccess(List<RoomEntity> roomEntityList);

}
