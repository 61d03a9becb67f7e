package com.cydaza.im_component.entity;

import java.io.Serializable;

/**
 * The conversation whose chat history is searched (handed to the record search in its arguments):
 * the receiver's id, the chat type, the chat's name and organisation, and, once a result is picked,
 * the keyword and the time of the message found.
 */
public class IMSearchConversation implements Serializable {
    private String receiver;
    private int chatType;
    private String chatName;
    private String appkey;
    private String channel;
    private String searchKey;
    private long lastTime;

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }
}
