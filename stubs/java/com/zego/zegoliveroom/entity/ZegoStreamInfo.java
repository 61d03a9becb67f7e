/* Stand-in for Zego's LiveRoom audio/video SDK (a device and renderer that can't be had here): the members the app calls, nothing more. It shows no video and carries no sound. */
package com.zego.zegoliveroom.entity;

/** A stream in a room: who publishes it and its extra info. */
public class ZegoStreamInfo {
    public String userID = "";
    public String userName = "";
    public String streamID = "";
    public String extraInfo = "";
}
