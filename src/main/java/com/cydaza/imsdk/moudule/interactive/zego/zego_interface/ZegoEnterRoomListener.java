/*
 * Receives the outcome of entering a room: success carries an error code and an array of stream
 * info, and fail carries an SdkError.
 */
package com.cydaza.imsdk.moudule.interactive.zego.zego_interface;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.cydaza.imsdk.utils.SdkError;

public interface ZegoEnterRoomListener {

    void success(int errorCode, ZegoStreamInfo[] zegoStreamInfos);

    void fail(SdkError sdkError);


}
