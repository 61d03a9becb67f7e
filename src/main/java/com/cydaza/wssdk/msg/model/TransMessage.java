/*
 * Body for command 37: a pass-through message with a type, a sender, a receiver string, content
 * and a timestamp.
 */
package com.cydaza.wssdk.msg.model;

/**
 * 透传消息
 */
public class TransMessage {
    public int Type;
    // FromUsername 应与当前应用认证成功时用户名相同
    public String FromUsername;
    // Receiver 可以是单个用户，中间同样用逗号分割
    public String Receiver;
    public String Content;
    /**
     * This name is lower-case, unlike the other fields, so its JSON key is timestamp while sibling
     * classes use Timestamp.
     */
    public long timestamp;

    public TransMessage(int type, String fromUsername, String receiver, String content, long timestamp) {
        Type = type;
        FromUsername = fromUsername;
        Receiver = receiver;
        Content = content;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "TransMessage{" +
                "Type=" + Type +
                ", FromUsername='" + FromUsername + '\'' +
                ", Receiver='" + Receiver + '\'' +
                ", Content='" + Content + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
