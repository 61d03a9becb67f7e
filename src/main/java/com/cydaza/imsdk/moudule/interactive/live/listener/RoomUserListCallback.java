/*
 * Delivers a list of RoomUserEntity objects through onSuccess, or an error code and message
 * through onErorr.
 */
package com.cydaza.imsdk.moudule.interactive.live.listener;

import com.cydaza.imsdk.moudule.interactive.live.bean.RoomUserEntity;

import java.util.List;

public interface RoomUserListCallback {
    void onErorr(int code, String msg);

    void onSuccess(List<RoomUserEntity> roomEntityList);

}
