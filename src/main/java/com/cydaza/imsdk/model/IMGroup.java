/*
 * Record for one group: its id, name, description, avatar, owner, the current user's role, and
 * settings such as mute, visibility, member limit, member-only access, invite rights, top and
 * disturb. All thirteen fields are Strings, each behind a getter and setter that store or return
 * it as given, with no checks or conversions. The class extends DbSupport and implements
 * Serializable, and toString prints every field in declaration order.
 */
package com.cydaza.imsdk.model;

import com.ci123.dbmodule.litepalmannager.DbSupport;

import java.io.Serializable;

public class IMGroup extends DbSupport implements Serializable {
    private String gid;
    private String name;
    private String desc;
    private String avatar;
    private String owner;   // 群主
    private String role;   // 我在这个群的角色
    /**
     * mute, is_public, member_only and allow_invite are flags kept as free text. This class does
     * not define which strings mean yes or no.
     */
    private String mute;   // 群禁言
    private String is_public;   // 是否公开群
    /**
     * The limit is stored as a String. A caller that needs it as a number must parse it and handle
     * null or non-numeric text itself.
     */
    private String max_member;   // 最大群成员数
    private String member_only;   // 是否只有群成员才能通过 api 读取跟本群有关的信息
    private String allow_invite;   // 群成员是否可以邀请好友
    /**
     * top and disturb are Strings here, while IMFriend keeps its disturb and top as ints. The same
     * kind of setting therefore has a different type in the two records, and values cannot be
     * copied between them without conversion.
     */
    private String top;
    private String disturb;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getMute() {
        return mute;
    }

    public void setMute(String mute) {
        this.mute = mute;
    }

    public String getIs_public() {
        return is_public;
    }

    public void setIs_public(String is_public) {
        this.is_public = is_public;
    }

    public String getMax_member() {
        return max_member;
    }

    public void setMax_member(String max_member) {
        this.max_member = max_member;
    }

    public String getMember_only() {
        return member_only;
    }

    public void setMember_only(String member_only) {
        this.member_only = member_only;
    }

    public String getAllow_invite() {
        return allow_invite;
    }

    public void setAllow_invite(String allow_invite) {
        this.allow_invite = allow_invite;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getDisturb() {
        return disturb;
    }

    public void setDisturb(String disturb) {
        this.disturb = disturb;
    }

    @Override
    public String toString() {
        return "IMGroup{" +
                "gid='" + gid + '\'' +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", avatar='" + avatar + '\'' +
                ", owner='" + owner + '\'' +
                ", role='" + role + '\'' +
                ", mute='" + mute + '\'' +
                ", is_public='" + is_public + '\'' +
                ", max_member='" + max_member + '\'' +
                ", member_only='" + member_only + '\'' +
                ", allow_invite='" + allow_invite + '\'' +
                ", top='" + top + '\'' +
                ", disturb='" + disturb + '\'' +
                '}';
    }
}
