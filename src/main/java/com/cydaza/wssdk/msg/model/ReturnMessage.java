/*
 * Body for command 11, a delivery or read receipt. It names the app key, channel, sender and
 * receiver of a message, its id, a status of 0 for delivered or 1 for read, and a timestamp.
 */
package com.cydaza.wssdk.msg.model;

public class ReturnMessage {
    public String Appkey;
    public String Cichannel;
    // FromUserid 应与当前应用认证成功时用户名相同
    public String FromUserid;
    // Receiver 可以是单个用户，也可以是群聊，以逗号分割
    public String Receiver;
    public long MsgId;
    // MsgStatus 0:送达 1:已读
    public int MsgStatus;
    public long Timestamp;

    /**
     * Takes every field, so a receipt built here is complete without any later assignment.
     */
    public ReturnMessage(String appkey, String cichannel, String fromUserid, String receiver, long msgId, int msgStatus, long timestamp) {
        Appkey = appkey;
        Cichannel = cichannel;
        FromUserid = fromUserid;
        Receiver = receiver;
        MsgId = msgId;
        MsgStatus = msgStatus;
        Timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "ReturnMessage{" +
                "Appkey='" + Appkey + '\'' +
                ", Cichannel='" + Cichannel + '\'' +
                ", FromUserid='" + FromUserid + '\'' +
                ", Receiver='" + Receiver + '\'' +
                ", MsgId=" + MsgId +
                ", MsgStatus=" + MsgStatus +
                ", Timestamp=" + Timestamp +
                '}';
    }
}
