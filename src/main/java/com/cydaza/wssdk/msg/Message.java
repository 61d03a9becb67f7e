/*
 * Wraps one protocol frame made of a command number, a sequence number, a version and a body
 * object. To send, build it with a ready body and call toData, which serialises the body to JSON
 * bytes. To receive, build it with raw bytes; the constructor calls fromData, which picks the body
 * class from Cmd through getType and parses the JSON into it. Cmd must therefore be set before
 * fromData runs, which the byte constructor does.
 */
package com.cydaza.wssdk.msg;

import com.alibaba.fastjson.JSON;
import com.cydaza.wssdk.msg.model.AckMessage;
import com.cydaza.wssdk.msg.model.AuthStatusMessage;
import com.cydaza.wssdk.msg.model.AuthTokenMessage;
import com.cydaza.wssdk.msg.model.ForwardMessage;
import com.cydaza.wssdk.msg.model.GroupSyncKeyMessage;
import com.cydaza.wssdk.msg.model.IMMessage;
import com.cydaza.wssdk.msg.model.ModifyMessage;
import com.cydaza.wssdk.msg.model.OrderMessage;
import com.cydaza.wssdk.msg.model.ResultMessage;
import com.cydaza.wssdk.msg.model.ReturnMessage;
import com.cydaza.wssdk.msg.model.Room;
import com.cydaza.wssdk.msg.model.RoomMessage;
import com.cydaza.wssdk.msg.model.StateMessage;
import com.cydaza.wssdk.msg.model.SyncKeyMessage;
import com.cydaza.wssdk.msg.model.SystemMessage;
import com.cydaza.wssdk.msg.model.TransMessage;

import java.lang.reflect.Type;

public class Message implements IMessage {
    /**
     * This field is public and mutable, and fromData reads Cmd at call time, so changing Cmd first
     * changes how a later fromData call decodes.
     */
    public int Cmd;
    public int Seq;
    public int Version;
    public Object Body;

    public Message(int cmd, int seq, int version, byte[] data) {
        this.Cmd = cmd;
        this.Seq = seq;
        this.Version = version;
        // This call runs after Cmd is assigned because getType switches on it; for example, Cmd 4
        // parses the bytes as an IMMessage.
        fromData(data);
    }

    public Message(int cmd, int seq, int version, Object body) {
        this.Cmd = cmd;
        this.Seq = seq;
        this.Version = version;
        this.Body = body;
    }

    @Override
    public byte[] toData() {
        // Only Body is serialised, so Cmd, Seq and Version are not part of these bytes. getBytes
        // uses the platform default charset, and so does the String built in fromData.
        return JSON.toJSONString(this.Body).getBytes();
    }

    @Override
    public void fromData(byte[] data) {
        this.Body = JSON.parseObject(new String(data), getType());
    }

    protected Type getType() {
        // Several commands share a class: 4 and 8 both give IMMessage, 18, 19 and 39 give Room,
        // and 204 and 205 give OrderMessage. Commands with no case here, such as 1 or 9, fall to
        // default and yield null.
        switch (this.Cmd) {
            case Constant.MSG_AUTH_TOKEN:
                return AuthTokenMessage.class;
            case Constant.MSG_AUTH_STATUS:
                return AuthStatusMessage.class;
            case Constant.MSG_IM:
                return IMMessage.class;
            case Constant.MSG_ACK:
                return AckMessage.class;
            case Constant.MSG_GROUP_IM:
                return IMMessage.class;
            case Constant.LIVE_SENDER_KEY:
            case Constant.LIVE_RECEIVER_KEY:
                return OrderMessage.class;
            case Constant.MSG_ENTER_ROOM:
                return Room.class;
            case Constant.MSG_LEAVE_ROOM:
                return Room.class;
            case Constant.MSG_ROOM_IM:
                return RoomMessage.class;
            case Constant.MSG_RETRUN_RECEIPT:
                return ReturnMessage.class;
            case Constant.MSG_SYNC_KEY:
            case Constant.MSG_SYNC:
            case Constant.MSG_SYNC_BEGIN:
            case Constant.MSG_SYNC_END:
            case Constant.MSG_SYNC_NOTIFY:
                return SyncKeyMessage.class;
            case Constant.MSG_GROUP_SYNC_KEY:
            case Constant.MSG_SYNC_GROUP:
            case Constant.MSG_SYNC_GROUP_BEGIN:
            case Constant.MSG_SYNC_GROUP_END:
            case Constant.MSG_SYNC_GROUP_NOTIFY:
                return GroupSyncKeyMessage.class;
            case Constant.MSG_SYSTEM:
                return SystemMessage.class;
            case Constant.MSG_TRANSMISSION:
                return TransMessage.class;
            case Constant.MSG_RESULT:
                return ResultMessage.class;
            case Constant.MSG_ROOM_GET_STATE:
                return Room.class;
            case Constant.MSG_ROOM_STATE:
                return StateMessage.class;
            case Constant.IM_MSG_FORWARD:
                return ForwardMessage.class;
            case Constant.MSG_ROOM_SET_STATE:
                return ModifyMessage.class;
            default:
                return null;
        }
    }

    @Override
    public String toString() {
        return "Message{" +
                "Cmd=" + Cmd +
                ", Seq=" + Seq +
                ", Version=" + Version +
                ", Body=" + Body +
                '}';
    }
}
