package com.cydaza.im_component.entity.official_account;

/**
 * An official account seen recently: avatar, name, and whether it has a new message (1) or not (0).
 */
public class RecentOfficial {
    private String avatar;
    private String name;
    private int hasNewMsg;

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

    public void setHasNewMsg(int hasNewMsg) {
        this.hasNewMsg = hasNewMsg;
    }
}
