/*
 * Body for command 41: who changed which room, the action type, and a key and value pair, all held
 * as strings.
 */
package com.cydaza.wssdk.msg.model;

//订阅的房间状态改变
public class ModifyMessage {
    public String FromUsername;
    public String RoomId;
    public String Type; //要动作
    public String Key;
    public String Value;

    public ModifyMessage() {
    }

    public ModifyMessage(String fromUsername, String roomId, String type, String key, String value) {
        FromUsername = fromUsername;
        RoomId = roomId;
        Type = type;
        Key = key;
        Value = value;
    }
}
