/*
 * Receiver for incoming message events: batches of IMSdkMessage for single and group chats, with
 * separate methods for online and offline batches, plus protocol receipts, transfers, retractions
 * tagged with their ChatType, and custom system messages.
 */
package com.cydaza.imsdk.moudule.im.listener;

import com.cydaza.imsdk.MessageProtocol;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;

import java.util.ArrayList;

/**
 * 接收im消息的处理
 */
public interface IMMessageListener {

    void singleChatMessge(ArrayList<IMSdkMessage> imMessages);

    void singleChatOfflineMessage(ArrayList<IMSdkMessage> imMessages);

    void groupChatMessage(ArrayList<IMSdkMessage> imSdkMessage);

    void groupChatOfflienMessage(ArrayList<IMSdkMessage> imSdkMessage);

    void receiptMessage(MessageProtocol.ReceiptMessage receipt);

    void transMessage(MessageProtocol.TransMessage receipt);

    void retractMessage(MessageProtocol.RetractMessage msg, ChatType chatType);

    void customSystemMessage(MessageProtocol.SystemMessage systemMessage);

}
