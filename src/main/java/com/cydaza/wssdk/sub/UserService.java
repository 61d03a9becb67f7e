/*
 * Declares login by token with a status callback, a login-state check, logout, and a hook for
 * being logged in elsewhere.
 */
package com.cydaza.wssdk.sub;

public interface UserService {
    /**
     * 登录
     *
     * @param token
     */
    void login(String token, IMSDKService.LoginCallback callback);

    /**
     * 是否处于登录状态
     *
     * @return
     */
    boolean isLogin();

    void logout();

    /**
     * 手机在用户在其他设备上登录之后被挤下线(重复登录)
     */
    void setAnotherLoginCallback(IMSDKService.AnotherLoginCallback callback);
}
