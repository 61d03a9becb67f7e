/*
 * Translates Zego room events into ILiveRoomCallback calls. Kick-out, disconnect, reconnect and
 * temporary-break events pass through as received. Before they are forwarded, stream-list events
 * copy each ZegoStreamInfo into a library StreamInfo carrying the user ID, stream ID, extra info
 * and user name. Custom commands are forwarded without the sender's user name.
 */
package com.ci123.ilivesdk.zego.adapter;

import com.ci123.ilivesdk.bean.StreamInfo;
import com.ci123.ilivesdk.callback.ILiveRoomCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public class ZegoRoomCallbackAdapter implements IZegoRoomCallback {

    ILiveRoomCallback roomCallback;
    public ZegoRoomCallbackAdapter(ILiveRoomCallback roomCallback) {

        this.roomCallback = roomCallback;
    }

    @Override
    public void onKickOut(int errorCode, String room, String roomSession) {
        roomCallback.onKickOut(errorCode, room, roomSession);
    }

    @Override
    public void onDisconnect(int errorCode, String room) {

        roomCallback.onDisconnect(errorCode, room);
    }

    @Override
    public void onReconnect(int errorCode, String room) {
        roomCallback.onReconnect(errorCode, room);
    }

    @Override
    public void onTempBroken(int errorCode, String room) {
        roomCallback.onTempBroken(errorCode, room);
    }

    @Override
    public void onStreamUpdated(int stateCode, ZegoStreamInfo[] streamList, String room) {

        // The converted array keeps the length and order of streamList. With two incoming streams,
        // slots 0 and 1 are filled in that order and passed on together with the room.
        StreamInfo[] streamInfos = new StreamInfo[streamList.length];
        int i = 0;
        for (ZegoStreamInfo zegoStream: streamList){

            streamInfos[i] = new StreamInfo();
            streamInfos[i].userID = zegoStream.userID;
            streamInfos[i].streamID = zegoStream.streamID;
            streamInfos[i].extraInfo = zegoStream.extraInfo;
            streamInfos[i].userName = zegoStream.userName;

            i++;
        }
        // 2001 = stream added, 2002 = stream deleted; both pass through unchanged
        int newStateCode;
        // Every branch yields the incoming value, so any code reaches onStreamUpdated unchanged,
        // and a mapping added to this switch would change what listeners see.
        switch (stateCode){
            case 2001:
                newStateCode = 2001;
                break;
            case 2002:
                newStateCode = 2002;
                break;
            default:
                newStateCode = stateCode;
                break;
        }
        roomCallback.onStreamUpdated(newStateCode, streamInfos, room);
    }

    @Override
    public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamList, String room) {

        // This is the same field-by-field copy as for stream updates, and only these four fields
        // reach the listener.
        StreamInfo[] streamInfos = new StreamInfo[streamList.length];
        int i = 0;
        for (ZegoStreamInfo zegoStream: streamList){

            streamInfos[i] = new StreamInfo();
            streamInfos[i].userID = zegoStream.userID;
            streamInfos[i].streamID = zegoStream.streamID;
            streamInfos[i].extraInfo = zegoStream.extraInfo;
            streamInfos[i].userName = zegoStream.userName;

            i++;
        }
        roomCallback.onStreamExtraInfoUpdated(streamInfos, room);
    }

    @Override
    public void onRecvCustomCommand(String userID, String userName, String content, String roomID) {

        roomCallback.onRecvCustomCommand(userID, content, roomID);
    }
}
