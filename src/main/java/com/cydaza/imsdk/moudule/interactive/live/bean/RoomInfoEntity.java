package com.cydaza.imsdk.moudule.interactive.live.bean;

import java.io.Serializable;

/**
 * A call room as LiveClient hands it to the screens: the server's room id, the Zego room and
 * this user's stream in it, and the room's IM group.
 */
public class RoomInfoEntity implements Serializable {
    private String roomID;
    private String zegoRoomId;
    private String zegoStreamId;
    private String appkey;
    private String channel;
    private String gid;

    public String getRoomID() {
        return roomID;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public void setZegoRoomId(String zegoRoomId) {
        this.zegoRoomId = zegoRoomId;
    }

    public String getZegoStreamId() {
        return zegoStreamId;
    }

    public void setZegoStreamId(String zegoStreamId) {
        this.zegoStreamId = zegoStreamId;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }
}
