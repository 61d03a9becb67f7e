package com.cydaza.imsdk.moudule.ws.service;

import android.content.Context;

import com.cydaza.imsdk.MessageProtocol;
import com.cydaza.imsdk.moudule.ws.utils.Error;

/**
 * Connection-level operations, plus the callback types that UserClient uses to report login,
 * reconnect and network state.
 */
public interface IImClient {

    /**
     * 进行服务器连接
     *
     * @param context
     * @param userID
     */
    void init(Context context, String userID);

    /**
     * 公钥渠道的设置
     *
     * @param appkey
     * @param channel
     */
    void setAppkeyChannel(String appkey, String channel);


    /**
     * 发送登录结果回调接口
     */
    interface ResultCallback {
        /**
         * UserClient treats code 200 as success. Any other code carries the server or task error
         * code and message.
         */
        void onResult(MessageProtocol.ResultMessage resultMessage);
    }

    /**
     * 断开与服务器的链接
     */
    void disconnect();

    /**
     * 发送心跳
     */
    void sendHeartBeat();

    /**
     * 设置服务器连接状态监听
     *
     * @param netListener
     */
    void setNetListener(NetListener netListener);

    /**
     * 账号被其他登录回调
     */
    interface AnotherLoginListener {
        void onAnotherLogin();
    }

    /**
     * 登录 用户ws回调
     */
    interface LoginCallback {
        /**
         * On success error is null. In UserClient a failed auth passes a null userID.
         */
        void onLoginStatus(String userID, Error error);
    }


    /**
     * 监听 重新连接和连接成功
     */
    interface NetListener {
        /**
         * 连接服务器成功
         *
         * @param reconnected
         */
        void onConnect(boolean reconnected);

        /**
         * 与服务器断开连接
         */
        void onDisconnect();

        /**
         * 服务器尝试连接中
         */
        void onTryReconnect();

        /**
         * 与服务器网络连接失败
         */
        void onNetFail();
    }

    /**
     * 监听 在线登录回调
     */
    interface ReconnectStatusListener {
        /**
         * Called after every successful auth, including reconnects, with the stored user ID.
         */
        void onConnected(String UserID);
    }

    /**
     * 检测是否用户登录
     */
    boolean checkLogin();

    /**
     * 检测是否用户登录 带接口回调参数
     *
     * @param callback
     * @return
     */
    boolean checkLogin(ResultCallback callback);

}
