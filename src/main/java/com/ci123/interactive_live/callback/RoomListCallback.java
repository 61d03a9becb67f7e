/*
 * Delivers a room list as RoomEntity objects, or an error code with message.
 */
package com.ci123.interactive_live.callback;

import com.ci123.interactive_live.bean.RoomEntity;

import java.util.List;

public interface RoomListCallback {
    void onSuccess(List<RoomEntity> roomList);
    void onError(int code, String message);
}
