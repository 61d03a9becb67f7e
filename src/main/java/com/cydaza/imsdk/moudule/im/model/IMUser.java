package com.cydaza.imsdk.moudule.im.model;

import com.ci123.dbmodule.litepalmannager.DbSupport;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;

import java.io.Serializable;

/**
 * The logged-in user, as loginByAccountId returns it (Gson). appkey, channel and token are the
 * common parameters of later requests; chat_id is the user's id on the socket.
 */
public class IMUser extends DbSupport implements Serializable {
    public String account_id;
    public String chat_id;
    public String personal_account;
    public String name;
    public String nickname;
    public String avatar;
    public String gender;
    public String signature;
    public String area;
    public String appkey;
    public String channel;
    public String token;

    /** The logged-in user, or null before any login. */
    public static IMUser getUser() {
        return IMSdkClient.getInstance().getImLoginClient().getUserInfo();
    }

    public String getAccount_id() {
        return account_id;
    }

    public String getChat_id() {
        return chat_id;
    }

    public String getPersonal_account() {
        return personal_account;
    }

    public String getName() {
        return name;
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

    public String getAppkey() {
        return appkey;
    }

    public String getChannel() {
        return channel;
    }
}
