/*
 * Turns Zego's login-completion result into IEnterRoomCallback calls. Error code 0 counts as
 * success: the room's existing streams are converted to StreamInfo beans and passed to onSuccess.
 * Any other code goes to onError as a message that includes that code.
 */
package com.ci123.ilivesdk.zego.adapter;

import com.ci123.ilivesdk.bean.StreamInfo;
import com.ci123.ilivesdk.callback.IEnterRoomCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public class ZegoLoginCompletionCallbackAdapter implements IZegoLoginCompletionCallback {

    IEnterRoomCallback enterRoomCallback;
    public ZegoLoginCompletionCallbackAdapter(IEnterRoomCallback enterRoomCallback) {

        this.enterRoomCallback = enterRoomCallback;
    }

    @Override
    public void onLoginCompletion(int errorCode, ZegoStreamInfo[] zegoStreamInfo) {

        if (errorCode == 0){

           // The output array has the same length as the input, so an empty stream list yields an
           // empty array, and i marks the slot each converted entry fills.
           StreamInfo[] streamInfo = new StreamInfo[zegoStreamInfo.length];
            int i = 0;
            for (ZegoStreamInfo zegoStream : zegoStreamInfo){

                streamInfo[i] = new StreamInfo();
                streamInfo[i].userID = zegoStream.userID;
                streamInfo[i].streamID = zegoStream.streamID;
                streamInfo[i].extraInfo = zegoStream.extraInfo;
                streamInfo[i].userName = zegoStream.userName;

                i++;
            }

            enterRoomCallback.onSuccess(errorCode, streamInfo);

        }else {

            enterRoomCallback.onError("登录失败,code="+errorCode);
        }
    }
}
