/*
 * Identifies one message to withdraw by app key, channel, sender, receiver and message id, with
 * bean getters and setters for each field. Message.getType maps no command to this class.
 */
package com.cydaza.wssdk.msg.model;

public class RetractMessage{

    public String Appkey;
    public String Cichannel;
    // FromUserid 应与当前应用认证成功时用户名相同
    public String FromUserid;
    // Receiver 可以是单个用户，也可以是群聊，以逗号分割
    public String Receiver;
    public long MsgId;

    public RetractMessage(String appkey, String cichannel, String fromUserid, String receiver, long msgId) {
        Appkey = appkey;
        Cichannel = cichannel;
        FromUserid = fromUserid;
        Receiver = receiver;
        MsgId = msgId;
    }

    public String getAppkey() {
        return Appkey;
    }

    public void setAppkey(String appkey) {
        Appkey = appkey;
    }

    public String getCichannel() {
        return Cichannel;
    }

    public void setCichannel(String cichannel) {
        Cichannel = cichannel;
    }

    public String getFromUserid() {
        return FromUserid;
    }

    public void setFromUserid(String fromUserid) {
        FromUserid = fromUserid;
    }

    public String getReceiver() {
        return Receiver;
    }

    public void setReceiver(String receiver) {
        Receiver = receiver;
    }

    public long getMsgId() {
        return MsgId;
    }

    public void setMsgId(long msgId) {
        MsgId = msgId;
    }

    @Override
    public String toString() {
        // MsgId is wrapped in single quotes even though it is a number, so an id of 42 prints as
        // MsgId='42'.
        return "RetractMessage{" +
                "Appkey='" + Appkey + '\'' +
                ", Cichannel='" + Cichannel + '\'' +
                ", FromUserid='" + FromUserid + '\'' +
                ", Receiver='" + Receiver + '\'' +
                ", MsgId='" + MsgId + '\'' +
                '}';
    }
}
