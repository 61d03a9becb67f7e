/*
 * Holds the target of a relayed message: the receiver's chat id, its ChatType, and the appkey and
 * channel. All four are set in the constructor, and each can be replaced through its own setter.
 */
package com.cydaza.imsdk.moudule.im.model;

import com.cydaza.imsdk.moudule.ws.utils.ChatType;

/**
 * im转发用户model
 */
public class RelayUser {

    private String receiverChatID;
    private ChatType chatType;
    private String appkey;
    private String channel;

    public RelayUser(String receverChtID, ChatType chatType, String appkey, String channel) {
        this.receiverChatID = receverChtID;
        this.chatType = chatType;
        this.appkey = appkey;
        this.channel = channel;
    }

    public String getReceiverChatID() {
        return receiverChatID;
    }

    public void setReceiverChatID(String receiverChatID) {
        this.receiverChatID = receiverChatID;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public String toString() {
        // Printed under the label IMForward, with the chat id shown as receiver, so log lines use
        // those names rather than the class and field names.
        return "IMForward{" +
                "receiver='" + receiverChatID + '\'' +
                ", chatType=" + chatType +
                ", appkey='" + appkey + '\'' +
                ", channel='" + channel + '\'' +
                '}';
    }
}
