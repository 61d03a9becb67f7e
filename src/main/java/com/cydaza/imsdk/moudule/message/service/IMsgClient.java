/*
 * Declares the message-level client API. It covers initialization with a context and an API
 * address. It covers sending one message described by chat type, message type, sender, receiver,
 * optional file, video URL and text content, with a MsgSendListener for the result. It also covers
 * registering listeners for incoming messages and login-elsewhere notices, fetching an upload
 * token for a tag, and setting the app key and channel.
 */
package com.cydaza.imsdk.moudule.message.service;

import android.content.Context;

import com.cydaza.imsdk.moudule.message.Listener.MsgSendListener;
import com.cydaza.imsdk.moudule.message.Listener.TokenListener;
import com.cydaza.imsdk.moudule.message.utils.MessageType;
import com.cydaza.imsdk.moudule.ws.callback_listener.MessageListener;
import com.cydaza.imsdk.moudule.ws.service.IImClient;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;

import java.io.File;

public interface IMsgClient {
    //初始化
    void init(Context context,String imApi);

    //发送信息
    void sendMessage(final ChatType chatType, final MessageType messageType,
                     final String senderId, final String receiverId,
                     final File file, final String videoUrl, final String content,
                     final boolean readReceipt, final MsgSendListener msgSendListener);

    //消息监听
    void setMessageListener(MessageListener messageListener);

    //登录通知
    void setAnotherLoginListener(IImClient.AnotherLoginListener anotherLoginListener);

    /**
     * 获取upToken
     * @param tag 标识
     */
    void getFileToken(String tag, TokenListener tokenListener);

    /**
     * 设置channel和key
     * @param APPKEY APPKEY
     * @param CHANNEL CHANNEL
     */
    void setAppkeyChannel(String APPKEY, String CHANNEL);
}
