/*
 * Call instruction carried inside an OrderMessage: who is called, a flag, the room and group ids,
 * and a Reply code. Each field is public and also has a plain getter and setter. The class is
 * Serializable, so it can be written with Java serialisation as well as JSON.
 */
package com.cydaza.wssdk.msg.model;

import java.io.Serializable;
import java.util.List;

public class Command implements Serializable {
    /**
     * 呼叫用户列表
     */

    public List<String> CallUser;
    public int Flag;

    public String RoomId;
    //群组
    public String GroupId;
    /**
     * 0：超管呼叫, 1：助理呼叫顾客, 2：顾客拨打热线
     */

    public int Reply;

    public int getFlag() {
        return Flag;
    }

    public void setFlag(int flag) {
        Flag = flag;
    }

    /**
     * Returns the list itself, so changes the caller makes to it show in this object.
     */
    public List<String> getCallUser() {
        return CallUser;
    }

    public void setCallUser(List<String> callUser) {
        CallUser = callUser;
    }


    public String getRoomId() {
        return RoomId;
    }

    public void setRoomId(String roomId) {
        RoomId = roomId;
    }

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }

    public int getReply() {
        return Reply;
    }

    public void setReply(int reply) {
        Reply = reply;
    }

    @Override
    public String toString() {
        return "Command{" +
                "Flag=" + Flag +
                ", CallUser=" + CallUser +
                ", RoomId='" + RoomId + '\'' +
                ", GroupId='" + GroupId + '\'' +
                ", Reply=" + Reply +
                '}';
    }
}
