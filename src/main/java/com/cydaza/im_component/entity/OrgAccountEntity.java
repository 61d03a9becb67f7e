/*
 * Holds one organisation account. The identity and login fields have only getters. Only the
 * current-login flag and the unread count have setters. Fields that nothing sets keep the Java
 * defaults: null, 0 or false.
 */
package com.cydaza.im_component.entity;

/**
 * An account of the user in one organisation, as saved after each login, with its unread count.
 */
public class OrgAccountEntity {

    private String phone;
    private String accountId;
    private String appkey;
    private String channel;
    private String subOrgName;
    private long lastLoginTime;
    private boolean currentLogin;
    private int unreadNum;

    public String getPhone() {
        return phone;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getChannel() {
        return channel;
    }

    public String getSubOrgName() {
        return subOrgName;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public boolean isCurrentLogin() {
        return currentLogin;
    }

    /**
     * The current-login flag can change after the object is built, unlike the identity fields
     * above it.
     */
    public void setCurrentLogin(boolean currentLogin) {
        this.currentLogin = currentLogin;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }
}
