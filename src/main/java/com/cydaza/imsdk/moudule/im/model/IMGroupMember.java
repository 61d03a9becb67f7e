/*
 * Holds one group member's ids, display data, role and index letter as plain fields, each with a
 * getter and setter. The fields keep the member JSON's snake_case because Gson matches JSON keys
 * to field names by default. DbSupport makes the object storable as a row.
 */
package com.cydaza.imsdk.moudule.im.model;

import com.ci123.dbmodule.litepalmannager.DbSupport;

import java.io.Serializable;

/**
 * A member of a group (Gson from the member lists), cached by gid. role is "owner", "admin" or
 * "member"; headWard is the letter the member lists are sorted and indexed by.
 */
public class IMGroupMember extends DbSupport implements Serializable {
    /**
     * Set only through setGid, never by a constructor, so a member parsed from a list belongs to a
     * group only after the caller assigns one.
     */
    private String gid;
    private String account_id;
    private String chat_id;
    private String nickname;
    private String avatar;
    private String role;
    private String appkey;
    private String channel;
    private String headWard;

    public IMGroupMember() {
    }

    /**
     * Fills the two ids alone; nickname, avatar, role, gid and headWard stay null until they are
     * set.
     */
    public IMGroupMember(String account_id, String chat_id) {
        this.account_id = account_id;
        this.chat_id = chat_id;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getChat_id() {
        return chat_id;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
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

    public String getHeadWard() {
        return headWard;
    }

    public void setHeadWard(String headWard) {
        this.headWard = headWard;
    }
}
