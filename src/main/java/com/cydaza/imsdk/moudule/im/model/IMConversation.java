/*
 * Describes one conversation; extending DbSupport lets the database module store it, and
 * Serializable lets it be passed whole. Most string fields start as empty strings, but
 * is_external, sub_org_name, chatID, gid and accountID start as null. The int and long fields
 * start at 0. Each constructor fills a different subset of fields and leaves the rest at those
 * defaults. The one rule the class keeps, checked by check(), is that conversationId must not be
 * empty.
 */
package com.cydaza.imsdk.moudule.im.model;

import android.text.TextUtils;

import com.ci123.dbmodule.litepalmannager.DbSupport;

import java.io.Serializable;

public class IMConversation extends DbSupport implements Serializable {

    /**
     * appkey
     */
    private String appkey = "";

    /**
     * channel
     */
    private String channel = "";

    /**
     * 会话ID
     */
    private String conversationId = "";

    /**
     * 会话内容
     */
    private String msg = "";

    /**
     * 置顶时间
     */
    private long topping_time = 0;

    /**
     * 0 未置顶  1:置顶
     */
    private String isTopping = "";

    /**
     * 免打扰
     */
    private String disturb = "";

    /**
     * im_type  chat_type
     */
    private int chat_type;

    /**
     * 未读数量
     */
    private int unread_num;

    /**
     * 名称
     */
    private String name = "";

    /**
     * 头像
     */
    private String avatar = "";

    /**
     * 创建时间
     */
    private long create;

    /**
     * 小提示
     */
    private String remind = "";

    /**
     * 最新消息id
     */
    private String lastMsgId = "";

    /**
     * 最新消息的UserName
     */
    private String lastNickName = "";


    /**
     * Separate from chat_type; both are ints that default to 0 and are set independently.
     */
    private int type;

    private String is_external;

    private String sub_org_name;

    /**
     * Separate from conversationId; nothing in this class relates the two.
     */
    private String chatID;

    /**
     * Only the nine-argument constructor fills gid, by copying conversationId; on other paths it
     * stays null unless setGid is called.
     */
    private String gid;

    /**
     * Filled only by the seven-argument constructor or by setAccountID.
     */
    private String accountID;

    /**
     * An int defaulting to 0; only the nine-argument constructor and setRetract change it.
     */
    private int retract;

    /**
     * Leaves every field at its declared default, so check() fails until conversationId is set.
     */
    public IMConversation() {
    }

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }


    /**
     * Sets only conversationId; a null argument replaces the empty-string default with null.
     */
    public IMConversation(String conversationId) {
        this.conversationId = conversationId;
    }

    /*
        字段 conversationId  name lastMsgId
     */
    public IMConversation(String appkey, String channel, String conversationId, String name, String lastMsgId) {
        // chat_type is not set here and stays 0; avatar stays empty and gid stays null.
        this.conversationId = conversationId;
        this.name = name;
        this.lastMsgId = lastMsgId;
        this.appkey = appkey;
        this.channel = channel;
    }

    /*
        字段  conversationID, name,avatar,chat_type
     */
    public IMConversation(String appkey, String channel, String conversationId, String name, String avatar, int chat_type) {
        // lastMsgId stays empty and gid stays null with this constructor.
        this.appkey = appkey;
        this.channel = channel;
        this.conversationId = conversationId;
        this.name = name;
        this.avatar = avatar;
        this.chat_type = chat_type;
    }

    /**
     * The only constructor that sets isTopping, disturb and retract; gid is copied from
     * conversationId below.
     */
    public IMConversation(String appkey, String channel, String conversationId, String isTopping, String disturb, int chat_type, String name, String avatar, int retract) {
        this.appkey = appkey;
        this.channel = channel;
        this.conversationId = conversationId;
        this.isTopping = isTopping;
        this.disturb = disturb;
        this.chat_type = chat_type;
        this.name = name;
        this.avatar = avatar;
        // Makes getGid() equal getConversationId() for objects built here, e.g. conversationId
        // "g1" gives gid "g1".
        this.gid = conversationId;
        this.retract = retract;
    }

    /**
     * Sets accountID rather than gid, and leaves chat_type at 0.
     */
    public IMConversation(String appkey, String channel, String conversationId, String accountID, String name, String avatar, String lastMsgId) {
        this.conversationId = conversationId;
        this.name = name;
        this.accountID = accountID;
        this.avatar = avatar;
        this.lastMsgId = lastMsgId;
        this.appkey = appkey;
        this.channel = channel;
    }

    public String getConversationId() {
        return conversationId;
    }

    /**
     * No check runs here; passing null or "" makes check() throw later.
     */
    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getTopping_time() {
        return topping_time;
    }

    public void setTopping_time(long topping_ime) {
        this.topping_time = topping_ime;
    }

    public String getIsTopping() {
        return isTopping;
    }

    public void setIsTopping(String isTopping) {
        this.isTopping = isTopping;
    }

    public String getDisturb() {
        return disturb;
    }

    public void setDisturb(String disturb) {
        this.disturb = disturb;
    }

    public int getChat_type() {
        return chat_type;
    }

    public void setChat_type(int chat_type) {
        this.chat_type = chat_type;
    }

    public int getUnread_num() {
        return unread_num;
    }

    public void setUnread_num(int unread_num) {
        this.unread_num = unread_num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getCreate() {
        return create;
    }

    public void setCreate(long create) {
        this.create = create;
    }

    public String getRemind() {
        return remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public String getLastMsgId() {
        return lastMsgId;
    }

    public void setLastMsgId(String lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    public String getLastNickName() {
        return lastNickName;
    }

    public void setLastNickName(String lastNickName) {
        this.lastNickName = lastNickName;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIs_external() {
        return is_external;
    }

    public void setIs_external(String is_external) {
        this.is_external = is_external;
    }

    public String getSub_org_name() {
        return sub_org_name;
    }

    public void setSub_org_name(String sub_org_name) {
        this.sub_org_name = sub_org_name;
    }

    public String getChatID() {
        return chatID;
    }

    public void setChatID(String chatID) {
        this.chatID = chatID;
    }

    public int getRetract() {
        return retract;
    }

    public void setRetract(int retract) {
        this.retract = retract;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so an id of either kind raises
     * IllegalArgumentException, an unchecked exception callers need not declare.
     */
    public void check() {
        if (TextUtils.isEmpty(conversationId)) {
            throw new IllegalArgumentException("conversation 的必要参数缺失，请检查参数");
        }
    }

    @Override
    public String toString() {
        // Leaves out appkey, channel, lastMsgId, lastNickName, type and the id fields; chat_type
        // and retract are printed in quotes even though they are ints.
        return "IMConversation{" +
                "conversationId='" + conversationId + '\'' +
                ", msg='" + msg + '\'' +
                ", topping_time=" + topping_time +
                ", isTopping='" + isTopping + '\'' +
                ", disturb='" + disturb + '\'' +
                ", chat_type='" + chat_type + '\'' +
                ", unread_num=" + unread_num +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", create=" + create +
                ", remind='" + remind + '\'' +
                ", retract='" + retract + '\'' +
                '}';
    }
}
