package com.cydaza.imsdk.moudule.ws.service;

import com.cydaza.imsdk.MessageProtocol;
import com.cydaza.imsdk.moudule.ws.callback_listener.MessageListener;
import com.cydaza.imsdk.moudule.ws.callback_listener.SignalListener;
import com.cydaza.imsdk.moudule.ws.callback_listener.WsSendMessageListener;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;

/**
 * Sends outgoing messages and handles incoming ones, one handler per MessageProtocol payload type.
 * Only retract handling also takes a ChatType. Signals are split into receiver-side and
 * sender-side handlers. Plugin messages share the OrderMessage type with signals. Custom signal
 * handling and ordinary messages each get their own listener setter.
 */
public interface IMessageClient {
    /**
     * 发送消息到服务端
     *
     * @param message  消息
     * @param listener 回调
     */
    void sendMessage(MessageProtocol.Message message, WsSendMessageListener listener);

    /**
     * 处理撤回消息
     *
     * @param message
     * @param chatType 聊天类型
     */
    void handleRetractMessage(MessageProtocol.RetractMessage message, ChatType chatType);

    /**
     * 处理系统消息
     *
     * @param message
     */
    void handleSystemMessage(MessageProtocol.SystemMessage message);

    /**
     * 处理单聊消息
     *
     * @param message
     */
    void handlePeerMessage(MessageProtocol.IMMessage message);

    /**
     * 处理群聊消息
     *
     * @param message
     */
    void handleGroupMessage(MessageProtocol.IMMessage message);

    /**
     * 处理回执消息
     *
     * @param message
     */
    void handleReceiptMessage(MessageProtocol.ReceiptMessage message);

    /**
     * 处理透传协议
     *
     * @param message
     */
    void handleTransMessage(MessageProtocol.TransMessage message);

    /**
     * 处理接收端信号
     *
     * @param message
     */
    void handleReceiverSignal(MessageProtocol.OrderMessage message);

    /**
     * 处理发送信号端信号
     *
     * @param message
     */
    void handleSendSignal(MessageProtocol.OrderMessage message);

    /**
     * 处理插件协议
     *
     * @param message
     */
    void handlePlugMessage(MessageProtocol.OrderMessage message);

    /**
     * 设置自定义信号处理消息
     *
     * @param signalListener
     */
    void setSignalListener(SignalListener signalListener);

    /**
     * 设置普通消息监听
     *
     * @param messageListener
     */
    void setMessageListenr(MessageListener messageListener);
}
