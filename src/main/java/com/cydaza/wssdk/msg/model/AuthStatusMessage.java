package com.cydaza.wssdk.msg.model;

/**
 * Body decoded for MSG_AUTH_STATUS. The no-arg constructor allows it to be created during parsing.
 */
public class AuthStatusMessage {
    // name为UTF8编码
    public String Username;
    // 0：认证成功，
    // 1：已登录,
    // 2：退出登录,
    // 3：appuuid错误
    // 4：密码错误
    // 5：用户未注册
    // 6：应用未注册
    public int Status;

    public AuthStatusMessage() {
    }

    public AuthStatusMessage(String username, int status) {
        Username = username;
        Status = status;
    }
}
