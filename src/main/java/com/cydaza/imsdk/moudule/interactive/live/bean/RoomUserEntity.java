/*
 * Carries one live-room member exactly as deserialized: it has no constructor or setter, so only
 * reflection fills the fields, and every getter hands back its field unchanged.
 */
package com.cydaza.imsdk.moudule.interactive.live.bean;

import java.io.Serializable;

/**
 * A member of a live room, as getRoomUserList.json lists it.
 */
public class RoomUserEntity implements Serializable {
    private String account_id;
    private String chat_id;
    private String nickname;
    private String avatar;
    private String role;
    /**
     * The camera and microphone states stay strings as the JSON gives them; nothing here turns
     * them into booleans.
     */
    private String camera_status;
    private String microphone_status;

    public String getAccount_id() {
        return account_id;
    }

    public String getChat_id() {
        return chat_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRole() {
        return role;
    }

    public String getCamera_status() {
        return camera_status;
    }

    public String getMicrophone_status() {
        return microphone_status;
    }
}
