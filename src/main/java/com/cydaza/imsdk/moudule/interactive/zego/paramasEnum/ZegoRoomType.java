/*
 * Lists the two room roles, host and audience, with int codes 1 and 2.
 */
package com.cydaza.imsdk.moudule.interactive.zego.paramasEnum;

public enum ZegoRoomType {
    Host(1),
    Audience(2);
    int type;

    ZegoRoomType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
