/*
 * Body for command 36, a server notice. The two-argument constructor sets only the kind and the
 * content, so the sender, receiver, message id and timestamp stay null or 0.
 */
package com.cydaza.wssdk.msg.model;

public class SystemMessage {
    // Sender 可选
    public String Sender;
    // Receiver 可以是单个用户，也可以为空
    public String Receiver;
    public String Content;
    /**
     * 1 普通消息
     * 2 聊天室相关消息
     * 10 自定义消息
     */
    public int SystemMsgId;
    public long MsgId;
    public long Timestamp;

    public SystemMessage() {
    }

    public SystemMessage(int systemMsgId, String content) {
        SystemMsgId = systemMsgId;
        Content = content;
    }
}
