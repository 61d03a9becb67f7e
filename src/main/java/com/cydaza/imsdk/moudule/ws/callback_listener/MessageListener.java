/*
 * Receives incoming traffic by kind: single and group chat messages, custom system messages,
 * pass-through messages, receipts, and retractions tagged with their chat type. MessageClitent
 * forwards routed messages to the registered instance.
 */
package com.cydaza.imsdk.moudule.ws.callback_listener;

import com.cydaza.imsdk.MessageProtocol;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;

public interface MessageListener {
    void singleChatMessge(MessageProtocol.IMMessage messge);
    void groupChatMessage(MessageProtocol.IMMessage messge);
    void customSystemMessage(MessageProtocol.SystemMessage messge);
    void transMessage(MessageProtocol.TransMessage messge);
    void receiptMessage(MessageProtocol.ReceiptMessage messge);
    void retractMessage(MessageProtocol.RetractMessage messge,ChatType chatType);
}
