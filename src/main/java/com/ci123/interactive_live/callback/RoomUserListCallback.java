/*
 * Delivers one page of room members as RoomUserEntity objects, or an error code and message.
 */
package com.ci123.interactive_live.callback;

import com.ci123.interactive_live.bean.RoomUserEntity;

import java.util.List;

public interface RoomUserListCallback {
    void onSuccess(List<RoomUserEntity> list);

    void onErorr(int code, String message);
}
