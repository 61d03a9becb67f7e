/*
 * Manages one user's login over the shared websocket client. login stores the user ID and starts
 * the connection. When the socket reports it is connected, onWebSocketConnected sends an
 * auth-token message through the task queue and turns the server's reply into login callbacks and
 * listener events. loginState is volatile because it is read and written across threads: 0 means
 * logged out or rejected, 1 means connected and awaiting the auth reply, and 2 means
 * authenticated.
 */
package com.cydaza.imsdk.moudule.ws.client;

import android.text.TextUtils;

import com.ci123.cifilemodule.CISpManager;
import com.orhanobut.logger.Logger;
import com.cydaza.imsdk.MessageProtocol;
import com.cydaza.imsdk.moudule.ws.service.IImClient;
import com.cydaza.imsdk.moudule.ws.service.IUserClient;
import com.cydaza.imsdk.moudule.ws.task.Task;
import com.cydaza.imsdk.moudule.ws.utils.CmdCode;
import com.cydaza.imsdk.moudule.ws.utils.Error;
import com.cydaza.imsdk.utils.CiDataUtils;

public final class UserClient implements IUserClient {
    private CISpManager spManager = CISpManager.getInstance();
    private IMClient imclient = IMClient.getInstance();

    private IImClient.LoginCallback loginCallback;
    private IImClient.AnotherLoginListener anotherLoginListener;
    private IImClient.ReconnectStatusListener reconnectStatusListener;
    IImClient.NetListener netListener;


    private volatile int loginState = 0;

    /**
     * 登入逻辑
     */
    @Override
    public void login(String userID, IImClient.LoginCallback callback) {
        // An empty or null ID returns without calling the callback, so the caller gets no result
        // at all.
        if (TextUtils.isEmpty(userID)) {
            Logger.d("登录失败，原因userID，登录回调不能为null");
            return;
        }

        Error error = null;
        // Only state 2 refuses a login, so a login while state 1 (auth pending) calls startConnect
        // again.
        if (loginState == 2) {
            error = new Error(202, "账号以登录无需重复登录");
        }

        // The callback is stored even when the login is refused, replacing any earlier one. The
        // auth reply reports to whichever callback was stored last.
        this.loginCallback = callback;
        if (null != error) {
            callback.onLoginStatus(userID, error);
            return;
        }
        // This is stored after the duplicate-login check because sendAccess reads the user ID
        // back from spManager, not from this argument.
        spManager.put("userID", userID);
        imclient.getWsClient().startConnect();

    }

    //链接成功准备发送验证消息进行登录
    public void onWebSocketConnected() {
        setLoginState(1);
        imclient.sendHeartBeat();
        // The lambda runs on a ThreadPool thread, so every callback and listener below is invoked
        // off the caller's thread. Code 200 means accepted and 202 means rejected. Other codes
        // come from the task itself: 201 for a send failure or interrupt, and 206 after 150 s
        // without a reply.
        sendAccess((r) -> {
            Logger.d("正好验证返回结果\n" + r.toString());
            if (r.getCode() == 200) {
                setLoginState(2);
                CiDataUtils.startConnection(imclient.isReconnecting(), imclient.getRetryCount());
                // The reconnecting flag picks the onConnect argument. A first connection passes
                // false and also clears the reconnect status.
                if (imclient.isReconnecting()) {
                    if (null != netListener) {
                        netListener.onConnect(true);
                    }
                    imclient.setReconnected(true);
                } else {
                    if (null != netListener) {
                        netListener.onConnect(false);
                    }
                    imclient.setReconnectStatus(false);
                    imclient.setReconnected(false);
                }
                if (null != loginCallback) {
                    loginCallback.onLoginStatus(spManager.get("userID", ""), null);
                }
                Logger.d("用户ws账号认证成功");
                if (null != reconnectStatusListener) {
                    reconnectStatusListener.onConnected(spManager.get("userID", ""));
                }
            } else {
                // Any non-200 code drops the state back to 0, and the callback gets a null ID with
                // the result's code and message.
                setLoginState(0);
                imclient.setReconnectStatus(false);
                if (null != loginCallback) {
                    loginCallback.onLoginStatus(null, new Error(r.getCode(), r.getMsg()));
                    Logger.d("账号为：" + spManager.get("userID", "") + "的用户账号验证不通过");
                }
            }
        });
    }

    @Override
    public void setAnotherLoginListener(IImClient.AnotherLoginListener anotherLoginListener) {
        this.anotherLoginListener = anotherLoginListener;
    }

    public void setReconnectStatusListener(IImClient.ReconnectStatusListener reconnectStatusListener) {
        this.reconnectStatusListener = reconnectStatusListener;
    }

    @Override
    public void logOut() {
        // Once the ID is removed, sendAccess would send an empty user ID until login stores one
        // again.
        spManager.remove("userID");
        setLoginState(0);
        imclient.getWsClient().stopConnect();
        CiDataUtils.closeConnection();
    }

    @Override
    public boolean isLogin() {
        return loginState == 2;
    }


    public void setLoginState(int loginState) {
        this.loginState = loginState;
    }

    public IImClient.AnotherLoginListener getAnotherLoginListener() {
        return anotherLoginListener;
    }

    /**
     * Builds an auth message from the stored user ID and a seq from IMClient, then queues it as a
     * Task. The Task outcome is mapped to a ResultMessage: status 1 gives 200, any other status
     * gives 202, and a task error copies its code and message.
     */
    private void sendAccess(final IImClient.ResultCallback callback) {
        try {
            MessageProtocol.AuthTokenMessage authTokenMessage = MessageProtocol.AuthTokenMessage.newBuilder()
                    .setUserId(spManager.get("userID", ""))
                    .setPlatformId(CmdCode.PLATFORM_ANDROID).build();
            MessageProtocol.Message message = MessageProtocol.Message.newBuilder()
                    .setCmd(CmdCode.MSG_AUTH_TOKEN)
                    .setSeq(IMClient.getInstance().getSeq())
                    .setVersion(1)
                    .setAuthTokenMsg(authTokenMessage)
                    .build();
            IMClient.getInstance().getTaskQueue().push(new Task(message, (t, e) -> {
                Logger.d("执行contaskEnd");
                MessageProtocol.ResultMessage call = null;
                if (e == null) {
                    if (t.getAuthStatusMsg().getStatus() == 1) {
                        call = MessageProtocol.ResultMessage.newBuilder()
                                .setCode(200)
                                .setMsg("login_success").build();
                    } else {
                        // 验证不通过
                        call = MessageProtocol.ResultMessage.newBuilder()
                                .setCode(202)
                                .setMsg("login_error").build();
                    }
                } else {
                    // 任务出错或超时
                    call = MessageProtocol.ResultMessage.newBuilder()
                            .setCode(e.code)
                            .setMsg(e.msg).build();
                }
                callback.onResult(call);
            }));
        } catch (Exception e) {
            // If building or queuing throws, the exception is only printed and callback never
            // runs.
            e.printStackTrace();
        }
    }

    public void setNetListener(IImClient.NetListener netListener) {
        // Null is ignored, so a listener once set cannot be cleared here.
        if (null != netListener)
            this.netListener = netListener;
    }
}
