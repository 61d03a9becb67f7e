/*
 * Record for one contact: account and chat ids, profile fields, block state, name, appkey,
 * channel, organisation name and per-contact settings. Most fields have a plain getter and setter.
 * sub_org_name, disturb, top and is_friend have only getters. The class extends DbSupport,
 * implements Serializable, and carries LitePal and Gson annotations that shape one stored column
 * and one JSON key.
 */
package com.cydaza.imsdk.moudule.im.model;

import com.ci123.dbmodule.litepalmannager.DbSupport;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.annotation.Column;

public class IMFriend extends DbSupport implements Serializable {
    private String account_id;
    private String nickname;
    private String avatar;
    private String gender;
    /**
     * LitePal column rule: chat_id must be unique among stored rows, and a row saved without a
     * value for it gets the default "unknown".
     */
    @Column(unique = true,defaultValue = "unknown")
    private String chat_id;
    private String headWord; //昵称首字符

    /**
     * Gson reads the JSON key "id" into user_id and writes user_id back out as "id". The name
     * user_id itself is not used as a JSON key.
     */
    @SerializedName("id")
    private String user_id; //服务器返回的 id 字段
    /**
     * This is a primitive int, so a friend built without it reads 0.
     */
    private int is_block ;
    private String name;
    private String appkey;
    private String channel;
    /**
     * The four fields from here down have no setter in this class. They change only when set by
     * reflection, for example when Gson fills fields of the same name from JSON; otherwise they
     * stay null or 0.
     */
    private String sub_org_name;
    /**
     * disturb and top are 1 when set; is_friend is the text "true" or "false".
     */
    private int disturb;
    private int top;
    private String is_friend;

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getChat_id() {
        return chat_id;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    public String getHeadWord() {
        return headWord;
    }

    public void setHeadWord(String headWord) {
        this.headWord = headWord;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getIs_block() {
        return is_block;
    }

    public void setIs_block(int is_block) {
        this.is_block = is_block;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getSub_org_name() {
        return sub_org_name;
    }

    public int getDisturb() {
        return disturb;
    }

    public int getTop() {
        return top;
    }

    public String getIs_friend() {
        return is_friend;
    }

    /**
     * Prints only the first eight fields, from account_id through is_block. name, appkey, channel,
     * sub_org_name, disturb, top and is_friend do not appear, so the output does not show the
     * settings fields.
     */
    @Override
    public String toString() {
        return "IMFriend{" +
                "account_id='" + account_id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", gender='" + gender + '\'' +
                ", chat_id='" + chat_id + '\'' +
                ", headWord='" + headWord + '\'' +
                ", user_id='" + user_id + '\'' +
                ", is_block=" + is_block +
                '}';
    }
}
