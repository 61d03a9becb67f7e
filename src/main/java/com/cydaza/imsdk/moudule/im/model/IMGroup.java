/*
 * Describes one group and its settings; extending DbSupport lets the database module store it, and
 * Serializable lets it be passed whole. Yes/no settings such as mute, top and disturb, and even
 * max_member, are held as strings, while number and retract are ints. No constructor is declared,
 * so every string starts as null and both ints start at 0. check() requires appkey, channel and
 * gid, and IMCacheManager uses getGid as the key for cached groups.
 */
package com.cydaza.imsdk.moudule.im.model;

import android.text.TextUtils;

import com.ci123.dbmodule.litepalmannager.DbSupport;

import java.io.Serializable;

public class IMGroup extends DbSupport implements Serializable {

    /**
     * 群id
     */
    private String gid;

    /**
     * 群名称
     */
    private String name;

    /**
     * 群描述
     */
    private String desc;
    /**
     * 群头像
     */
    private String avatar;
    /**
     * Prints the descriptive fields and flags, but not appkey, channel, number or host_name.
     */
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
                ", retract='" + retract + '\'' +
                '}';
    }



    /**
     * 群主
     */
    private String owner;

    /**
     * 用户的角色
     */
    private String role;

    /**
     * 0：否，1， 是
     * 是否开启全员禁言
     * 0禁言关闭， 1禁言开启
     */
    private String mute;

    /**
     * 是否为公开群:0，非公开，1，公开
     */
    private String is_public;

    /**
     * 最大群成员数
     */
    private String max_member;

    /**
     * 是否指定群成员可见0，否，1，是
     */
    private String member_only;

    /**
     * 是否允许邀请
     */
    private String allow_invite;

    /**
     * 置顶标识：0，不置顶，1，置顶
     */
    private String top;

    /**
     * 免打扰标识：0，不免打扰，1，免打扰
     */
    private String disturb;

    /**
     * Required by check(), together with channel and gid.
     */
    private String appkey;

    private String channel;

    /**
     * 人数
     */
    private int number;

    private String host_name;

    /**
     * An int defaulting to 0, like number.
     */
    private int retract;


    /**
     * IMCacheManager.addIMGroup uses this as its key, so a later group with the same gid replaces
     * the cached one and a null gid becomes a null key.
     */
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

    /**
     * Held as a string, so any comparison with the int number needs it parsed first.
     */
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

    public String getHost_name() {
        return host_name;
    }

    public void setHost_name(String host_name) {
        this.host_name = host_name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getRetract() {
        return retract;
    }

    public void setRetract(int retract) {
        this.retract = retract;
    }

    /**
     * Throws a checked Exception, so callers must catch or declare it; a new IMGroup fails until
     * all three fields are set, and "" counts as missing just like null.
     */
    public void check() throws Exception {
        if (TextUtils.isEmpty(appkey) || TextUtils.isEmpty(channel) || TextUtils.isEmpty(gid)) {
            throw new Exception("imgroup 必要属性缺失，请检查");
        }
    }
}
