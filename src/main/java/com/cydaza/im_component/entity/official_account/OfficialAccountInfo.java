package com.cydaza.im_component.entity.official_account;

/**
 * One row of the official account list: the account's avatar and name, and its last message with
 * the time it came.
 */
public class OfficialAccountInfo {
    private String avatar;
    private String name;
    private String lastMsg;
    private String lastMsgTime;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public String getLastMsgTime() {
        return lastMsgTime;
    }

    public void setLastMsgTime(String lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }
}
