/*
 * Body for command 20: a room chat message with a sender, a receiver string and content. The
 * no-argument constructor leaves all three fields null.
 */
package com.cydaza.wssdk.msg.model;

public class RoomMessage {
    // FromUserid 应与当前应用认证成功时用户名相同
    public String FromUserid;
    // Receiver 可以是单个用户，中间同样用逗号分割
    public String Receiver;
    public String Content;

    public RoomMessage() {
    }

    public RoomMessage(String fromUserid, String receiver, long timestamp, String content) {
        FromUserid = fromUserid;
        Receiver = receiver;
        Content = content;
    }
}
