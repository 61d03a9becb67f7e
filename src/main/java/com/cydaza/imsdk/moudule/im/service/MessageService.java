/*
 * Declares message operations: paging message lists, sending chat, order, plugin and transfer
 * messages, forwarding, collecting, searching, deleting and retracting, plus read state and
 * offline messages. List results come back through IMSdkMessageListListener, and sends report
 * through IMSendMessageListener or WsSendMessageListener. Other outcomes go through
 * ResultListener, while the read-marking and offline calls take no listener at all.
 */
package com.cydaza.imsdk.moudule.im.service;

import com.cydaza.imsdk.MessageProtocol;
import com.cydaza.imsdk.moudule.im.listener.ForwardMessageListener;
import com.cydaza.imsdk.moudule.im.listener.IMSdkMessageListListener;
import com.cydaza.imsdk.moudule.im.listener.IMSendMessageListener;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.im.model.RelayUser;
import com.cydaza.imsdk.moudule.im.utils.ForwardType;
import com.cydaza.imsdk.moudule.im.utils.OrderCmdType;
import com.cydaza.imsdk.moudule.ws.callback_listener.WsSendMessageListener;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public interface MessageService {

    /**
     * A page can be anchored by msgId or by msgTimeSta, and all of them are passed on every call.
     */
    void getMessageList(String conversationID, String sessionTo, String searchKeyWord, ChatType chatType, long msgTimeSta,
                        long msgId, int page, boolean flag, String msgIdLast, IMSdkMessageListListener callback);

    /**
     * No callback is taken, so callers are not told whether marking as read succeeded. The
     * offline-message methods below behave the same way.
     */
    void groupMessageRead(List<IMSdkMessage> messageList);

    void singleMessageRead(IMSdkMessage message);

    void getSingleOffline(String accountId);

    void getGroupOfflineMessages(String groupId);

    void getOfflineMsg();

    /**
     * The messages and the RelayUser targets are separate lists combined under one ForwardType and
     * one msg string, with the outcome reported on ForwardMessageListener.
     */
    void forwardMessage(List<IMSdkMessage> forwardMessage, List<RelayUser> forwards,
                    ForwardType forwardType, String msg, ForwardMessageListener callback);

    void collect(IMSdkMessage message, int type, ResultListener callBack);

    void getCollectList(int page, int pageSize, IMSdkMessageListListener callBack);

    void getLocalImageList(String conversationId, IMSdkMessageListListener callBack);

    void getMsgDetail(String messageId, IMSdkMessageListListener callback);

    void readAllMsg(String receiverChatID, String chatName, ChatType chatType, ResultListener callBack);

    void getOtherOrgMsgCount(JSONArray orgs, ResultListener callBack);

    void clearHistory(String conversationID, ResultListener resCallBack);

    void sendMessage(IMSdkMessage message, IMSendMessageListener callBack);

    void searchChatHistory(String conversationId, int perPage, int page, String key, IMSdkMessageListListener callBack);

    void deleteMessages(List<IMSdkMessage> msgIdList, ResultListener callBack);

    /**
     * Identifies the message by the receiver id, a numeric msgId and the ChatType, while
     * deleteMessages above takes whole IMSdkMessage objects.
     */
    void retractMsg(String receiverChatID, long msgId, ChatType chatType, ResultListener callBack);

    /**
     * Like the read-marking calls above, it takes no listener, so a status change sent here
     * reports nothing back to the caller.
     */
    void readReceive(String receiverUserID, long msgId, int status);

    void synchReadStatus(ResultListener callBack);

    /**
     * Overloads groupMessageRead: this form names the group and a msgId and reports through a
     * ResultListener, unlike the list form, which takes no listener.
     */
    void groupMessageRead(String groupId, long msgId, ResultListener callBack);

    /**
     * sendOrderMessage and sendDefineOrderMessage share the user list, the int type and the
     * OrderCommand, and only this one also takes an OrderCmdType.
     */
    void sendOrderMessage(List<String> userIds, int type, MessageProtocol.OrderCommand orderCommand,
                         OrderCmdType command, WsSendMessageListener callback);

    void sendDefineOrderMessage(List<String> userIds, int type, MessageProtocol.OrderCommand orderCommand,
                         WsSendMessageListener callback);

    void sendPluginMessage(int sendType, Map<String, String> command, String receiverUserID, int type, int reply,
                         WsSendMessageListener callback);

    void sendTranseMessage(MessageProtocol.TransMessage message, WsSendMessageListener callback);

    void getMsgStastic(String receiverChatID, long msgId, int isRead, int page, int perPage,
                       ResultListener callback);
}
