/*
 * A plain data holder in which each accessor reads or writes one field exactly as given, with no
 * checks or derived values. Any rule linking entries, such as which one is current, has to be kept
 * by the callers.
 */
package com.cydaza.im_component.entity;

/**
 * An organisation (channel) the user has logged in to: its hosts, the saved login, and its unread count.
 */
public class ChannelEntity {

    /**
     * account, accountId and pwd together make up the saved login for this organisation; pwd is
     * stored exactly as it is set.
     */
    private String account;
    private String accountId;
    private String pwd;
    private String appkey;
    private String channel;
    private String channelName;
    private String subOrgKey;
    private String channelHost;
    private String sdkHost;
    private String channelServiceID;
    private String channelAuthorization;
    private String avatar;
    /**
     * Written through setLastLoginTime; this class gives the number no unit.
     */
    private long lastLoginTime;
    /**
     * Nothing here limits how many entries have this flag set, so a caller switching organisations
     * must clear it on the others itself.
     */
    private boolean currentLogin;
    /**
     * Replaced as a whole by setUnreadNum; the class neither adds to it nor checks for negative
     * values.
     */
    private int unreadNum;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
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

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelHost() {
        return channelHost;
    }

    public String getSubOrgKey() {
        return subOrgKey;
    }

    public void setSubOrgKey(String subOrgKey) {
        this.subOrgKey = subOrgKey;
    }

    public void setChannelHost(String channelHost) {
        this.channelHost = channelHost;
    }

    public String getSdkHost() {
        return sdkHost;
    }

    public void setSdkHost(String sdkHost) {
        this.sdkHost = sdkHost;
    }

    public String getChannelServiceID() {
        return channelServiceID;
    }

    public void setChannelServiceID(String channelServiceID) {
        this.channelServiceID = channelServiceID;
    }

    public String getChannelAuthorization() {
        return channelAuthorization;
    }

    public void setChannelAuthorization(String channelAuthorization) {
        this.channelAuthorization = channelAuthorization;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public boolean isCurrentLogin() {
        return currentLogin;
    }

    public void setCurrentLogin(boolean currentLogin) {
        this.currentLogin = currentLogin;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }
}
