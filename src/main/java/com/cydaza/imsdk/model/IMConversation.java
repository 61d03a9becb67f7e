/*
 * Record for one chat conversation: its ids, last message text, pin and mute settings, type,
 * unread count, name, avatar, owning account or group, creation time, and last-message id and
 * nickname. Each of the sixteen private fields has one getter and one setter that return or store
 * it unchanged, with no validation or derived values. The class extends DbSupport and implements
 * Serializable, so all sixteen non-transient fields take part in Java serialization.
 */
package com.cydaza.imsdk.model;

import com.ci123.dbmodule.litepalmannager.DbSupport;

import java.io.Serializable;

public class IMConversation extends DbSupport implements Serializable {
    private String conversationId;
    private String chat_id;
    private String msg;
    /**
     * topping_time and create are primitive longs, so an unset time reads 0 rather than null. This
     * class does not fix the unit of either value.
     */
    private long topping_time; // 置顶时间
    /**
     * The flag is held as text while its time is a long. Which strings mean on or off is not
     * decided here, so compare them in the form the producer writes them.
     */
    private String isTopping ; //是否置顶
    private String disturb;  //免打扰设置
    /**
     * chat_type and unread_num are ints, so a conversation built without them reads type 0 and 0
     * unread. Nothing here keeps unread_num from going negative.
     */
    private int chat_type;  //会话类型
    private int unread_num; // 未读消息数量
    private String name;  //名称
    private String avatar;  //头像
    private String account_id;
    private String group_id;
    private long create;//会话创建时间
    private String remind;
    private String lastMsgId;
    private String lastNickName;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getChat_id() {
        return chat_id;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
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

    public void setTopping_time(long topping_time) {
        this.topping_time = topping_time;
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

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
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

    /**
     * The output does not map one-to-one onto the fields. chat_type is printed in quotes although
     * it is an int. account_id appears twice, the second time under the label user_id. lastMsgId
     * and lastNickName are not printed.
     */
    @Override
    public String toString() {
        return "IMConversation{" +
                "conversationId='" + conversationId + '\'' +
                ", chat_id='" + chat_id + '\'' +
                ", msg='" + msg + '\'' +
                ", topping_time=" + topping_time +
                ", isTopping='" + isTopping + '\'' +
                ", disturb='" + disturb + '\'' +
                ", chat_type='" + chat_type + '\'' +
                ", unread_num=" + unread_num +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", account_id='" + account_id + '\'' +
                ", group_id='" + group_id + '\'' +
                ", create=" + create +
                ", user_id='" + account_id + '\'' +
                ", remind='" + remind + '\'' +
                '}';
    }
}
