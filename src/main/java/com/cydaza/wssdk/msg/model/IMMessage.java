/*
 * Body for commands 4 and 8: a chat message with a sender, a receiver string, text content, a
 * timestamp and a message id.
 */
package com.cydaza.wssdk.msg.model;

public class IMMessage {
    // FromUserid 应与当前应用认证成功时用户名相同
    public String FromUserid;
    // Receiver 可以是单个用户，中间同样用逗号分割
    public String Receiver;
    public String Content;
    public long Timestamp;
    /**
     * The constructor does not set this field, so it stays 0 on locally built messages until
     * assigned; unlike the message ids in other classes here, it is an int rather than a long.
     */
    public int MsgId;

    public IMMessage(String fromUserid, String receiver, long timestamp, String content) {
        FromUserid = fromUserid;
        Receiver = receiver;
        Content = content;
        Timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "IMMessage{" +
                "FromUserid='" + FromUserid + '\'' +
                ", Receiver='" + Receiver + '\'' +
                ", Content='" + Content + '\'' +
                ", Timestamp=" + Timestamp +
                ", msgId=" + MsgId +
                '}';
    }
}
