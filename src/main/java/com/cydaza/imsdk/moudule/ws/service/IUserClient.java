/*
 * Contract for a user session: log in with an ID and result callback, listen for a login
 * elsewhere, log out, and query whether logged in.
 */
package com.cydaza.imsdk.moudule.ws.service;

public interface IUserClient {

    /**
     * 账号登录ws
     */
    void login(String uesrId, IImClient.LoginCallback callback) throws Exception;


    /**
     * 设置账号被其他登录监听
     *
     * @param anotherLoginListener
     */

    void setAnotherLoginListener(IImClient.AnotherLoginListener anotherLoginListener) throws Exception;


    /**
     * 退出登陆
     */
    void logOut();

    /**
     * 返回登录状态 true 以登录
     *
     * @return
     */
    boolean isLogin();
}
