/*
 * Hands routed IM traffic to the application's listeners and sends outgoing protobuf messages
 * through IMClient's task queue. IMClient.handleMessage calls the handle methods by command code,
 * and each forwards to the registered MessageListener or SignalListener. sendMessage needs
 * IMClient to report a login, then pushes a Task whose callback turns an error, a failed result or
 * a receipt into WsSendMessageListener calls. replyMessage builds a receipt for a received message
 * and sends it along the same path without a listener.
 */
package com.cydaza.imsdk.moudule.ws.client;

import com.ci123.cifilemodule.CISpManager;
import com.orhanobut.logger.Logger;
import com.cydaza.imsdk.MessageProtocol;
import com.cydaza.imsdk.moudule.im.utils.LoggerUtils;
import com.cydaza.imsdk.moudule.ws.callback_listener.MessageListener;
import com.cydaza.imsdk.moudule.ws.callback_listener.SignalListener;
import com.cydaza.imsdk.moudule.ws.callback_listener.WsSendMessageListener;
import com.cydaza.imsdk.moudule.ws.service.IImClient;
import com.cydaza.imsdk.moudule.ws.service.IMessageClient;
import com.cydaza.imsdk.moudule.ws.task.Task;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;
import com.cydaza.imsdk.moudule.ws.utils.CmdCode;
import com.cydaza.imsdk.moudule.ws.utils.MsgReturnType;

public class MessageClitent implements IMessageClient{

    /**
     * Package-private; the single instance comes from getInstance, created lazily by the holder
     * class.
     */
    MessageClitent(){}

    private static class SingleHoler{
        public static final MessageClitent CLITENT = new MessageClitent();
    }

    public static MessageClitent getInstance() {
        return SingleHoler.CLITENT;
    }

    /**
     * May stay null. Peer, group, pass-through and custom system messages are then only logged,
     * while receipts and retractions are dropped silently.
     */
    private MessageListener messageListener;

    /**
     * Also optional; with none set, all three signal kinds are dropped without logging.
     */
    private SignalListener signalListener;

    @Override
    public void setMessageListenr(MessageListener listenr) {
        this.messageListener = listenr;
    }

    @Override
    public void setSignalListener(SignalListener listener) {
        this.signalListener = listener;
    }

    @Override
    public void handlePeerMessage(MessageProtocol.IMMessage messge) {
        if (messageListener == null)
            Logger.d("消息监听为null");
        else
            messageListener.singleChatMessge(messge);
    }

    @Override
    public void handleGroupMessage(MessageProtocol.IMMessage messge) {
        if (messageListener == null)
            Logger.d("消息监听为null");
        else
            messageListener.groupChatMessage(messge);
    }

    @Override
    public void handleTransMessage(MessageProtocol.TransMessage transMessage) {
        if (messageListener == null)
            Logger.d("消息监听为null");
        else
            messageListener.transMessage(transMessage);
    }

    /**
     * The id is narrowed to int because switch cannot take a long, and an id beyond int range
     * wraps: 4294967297 becomes 1.
     */
    @Override
    public void handleSystemMessage(MessageProtocol.SystemMessage messge) {
        //系统消息分拣
        int code = (int)(messge.getSystemMsgId());
        switch (code) {
            //异地登录
            case CmdCode.SYS_ANOTHER: {
                // The listener is fetched before disconnect clears the queue, stops the heartbeat,
                // calls stopConnect and sets login state 0. It is then notified only after that
                // teardown. getUserClient creates a UserClient if none exists, so this lookup
                // cannot hit a null client.
                IImClient.AnotherLoginListener anotherLoginListener = IMClient.getInstance().getUserClient().getAnotherLoginListener();

                //断开连接
                IMClient.getInstance().disconnect();

                if (anotherLoginListener != null) {
                    Logger.d("异地登录账号登录");
                    anotherLoginListener.onAnotherLogin();
                }
                break;
            }

            //自定义普通系统消息
            case CmdCode.SYS_CUSTOM: {
                if (messageListener == null)
                    Logger.d("消息监听为null");
                else
                    messageListener.customSystemMessage(messge);
                break;
            }

            // Other ids are logged and not forwarded, so a new system message kind needs its own
            // case.
            default:{
                Logger.d("收到未知系统消息");
                break;
            }
        }
    }

    @Override
    public void handleReceiptMessage(MessageProtocol.ReceiptMessage messge) {
        if (messageListener != null)
            messageListener.receiptMessage(messge);
    }

    @Override
    public void handleRetractMessage(MessageProtocol.RetractMessage messge,ChatType chatType) {
        if (messageListener != null)
            messageListener.retractMessage(messge,chatType);
    }

    @Override
    public void handleSendSignal(MessageProtocol.OrderMessage orderMessage) {
        if (signalListener!=null)
            signalListener.sendSignal(orderMessage);
    }

    @Override
    public void handleReceiverSignal(MessageProtocol.OrderMessage orderMessage) {
        if (signalListener!=null)
            signalListener.replySignal(orderMessage);
    }

    @Override
    public void handlePlugMessage(MessageProtocol.OrderMessage orderMessage) {
        if (signalListener!=null)
            signalListener.plugSignal(orderMessage);
    }

    @Override
    public void sendMessage(final MessageProtocol.Message contentMessage, final WsSendMessageListener listener) {
        // Login is checked before queueing. Without a login, the listener gets onfail(201, ...)
        // and nothing is pushed.
        if (!IMClient.getInstance().checkLogin()){
            if (listener!=null)
                listener.onfail(201,"ws未登录");
            return;
        }

        // The listener may be null, as replyMessage passes it, so every call on it below is
        // guarded.
        IMClient.getInstance().getTaskQueue().push(new Task(contentMessage, new Task.TaskCallback() {
            @Override
            public void onTaskEnd(final MessageProtocol.Message message, final com.cydaza.imsdk.moudule.ws.utils.Error error) {
                // A queue-level error goes to onfail with the error's own code and text, and the
                // original outgoing message is logged.
                if (error != null){
                    if (listener != null)
                        listener.onfail(error.code, error.msg);
                    LoggerUtils.logError("消息发送失败\n"+contentMessage.toString());
                }else {
                    // A reply counts as failure only when both its receipt and order-receipt
                    // fields are null; then the result message's code and text go to onfail.
                    if (message.getReceiptMsg() == null && message.getOrderReceiptMsg() == null){
                        MessageProtocol.ResultMessage resultMsg = message.getResultMsg();

                        //失败
                        if (listener != null)
                            listener.onfail(resultMsg.getCode(), resultMsg.getMsg());
                        LoggerUtils.logError("消息发送失败\n"+contentMessage.toString());
                    }else {
                        //成功
                        LoggerUtils.logMessage("收到消息回执\n"+message.toString());
                        if (listener != null){
                            // The plain receipt takes priority; an order receipt is passed only
                            // when the receipt is null.
                            MessageProtocol.ReceiptMessage receiptMsg = message.getReceiptMsg();
                            if (receiptMsg != null){
                                listener.onSuccess(receiptMsg);
                            }else {
                                MessageProtocol.OrderReceiptMessage orderReceiptMsg = message.getOrderReceiptMsg();
                                if (orderReceiptMsg != null){
                                    listener.onSuccess(orderReceiptMsg);
                                }
                            }
                        }
                    }
                }
            }
        }));
    }


    /**
     * Addresses the receipt back to the original sender, with the locally stored userID as
     * receiver and the current time as timestamp. It is sent with no listener, so a failure or a
     * missing login is never reported to the caller.
     */
    public void replyMessage(String senderUserId, long msgId, MsgReturnType msgReturnType){
        try {
            MessageProtocol.ReceiptMessage receiptMsg = MessageProtocol.ReceiptMessage.newBuilder().setSender(senderUserId)
                    .setReceiver(CISpManager.getInstance().get("userID", ""))
                    .setMsgId(msgId).setMsgStatus(msgReturnType.getValue()).setTimestamp(System.currentTimeMillis()).build();

            // Takes the next sequence number from IMClient when built, and uses version 1, as the
            // heartbeat does.
            MessageProtocol.Message receiptMessage = MessageProtocol.Message.newBuilder().setReceiptMsg(receiptMsg)
                    .setCmd(CmdCode.MSG_RETRUN_RECEIPT).setSeq(IMClient.getInstance().getSeq()).setVersion(1).build();
            sendMessage(receiptMessage,null);
        } catch (Exception e) {
            // Any exception while building or queueing, including one from getSeq, is rethrown as
            // IllegalArgumentException, which handleMessage does not catch.
            throw new IllegalArgumentException("回复消息参数异常");
        }
    }
}
