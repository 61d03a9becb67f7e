/*
 * Body for command 38, the result of a send: a status Code and text Msg, plus addressing, message
 * id, status and timestamps, with Relay as a raw list.
 */
package com.cydaza.wssdk.msg.model;

import java.util.List;

public class ResultMessage {
    public String Appkey;
    public String Cichannel;
    public String FromUserid;// 发消息默认为自身
    public String Receiver;
    public long MsgId;
    public int MsgStatus;
    public long Timestamp;
    public int Code;
    // 1504 非法消息
    // 1505 消息发送者被禁言
    // 1506 接收方已存在
    public String Msg;
    public List Relay;
    // 合并聊天记录
    public String MergeContent;

    public long ServerTimestamp;

    /**
     * Sets only Code and Msg, so every other field stays null or 0 unless filled by parsing.
     */
    public ResultMessage(int code, String msg) {
        Code = code;
        Msg = msg;
    }

    @Override
    public String toString() {
        return "ResultMessage{" +
                "Appkey='" + Appkey + '\'' +
                ", Cichannel='" + Cichannel + '\'' +
                ", FromUserid='" + FromUserid + '\'' +
                ", Receiver='" + Receiver + '\'' +
                ", MsgId=" + MsgId +
                ", MsgStatus=" + MsgStatus +
                ", Timestamp=" + Timestamp +
                ", Code=" + Code +
                ", Msg='" + Msg + '\'' +
                ", Relay=" + Relay +
                ", MergeContent='" + MergeContent + '\'' +
                '}';
    }
}
