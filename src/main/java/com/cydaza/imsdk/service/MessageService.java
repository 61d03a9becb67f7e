package com.cydaza.imsdk.service;

import com.cydaza.imsdk.callback.ForwardMessageCallBack;
import com.cydaza.imsdk.callback.IMSdkMessageListCallback;
import com.cydaza.imsdk.callback.IMSendMessageCallback;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.callback.SendOrderMessageCallback;
import com.cydaza.imsdk.model.IMForward;
import com.cydaza.imsdk.model.IMSdkMessage;
import com.cydaza.wssdk.msg.model.Command;

import java.util.List;

import org.json.JSONArray;

public interface MessageService {

    /**
     * A page can be anchored by msgId with direction or by firstMsgTime and lastMsgTime, and all
     * of them are passed on every call.
     */
    void getMessageList(String targetId, String msgId, String direction, int chatType, long firstMsgTime,
                        long lastMsgTime, int pageSize, boolean reverse, String groupId, IMSdkMessageListCallback callback);

    /**
     * No callback is taken, so callers are not told whether marking as read succeeded. The
     * offline-message methods below behave the same way.
     */
    void updateMessageRead(List<IMSdkMessage> messageList, int contactType);

    void getPeerOfflineMessages(String userId);

    void getGroupOfflineMessages(String groupId);

    void getOfflineMsg();

    void forwarding(List<IMSdkMessage> forwardMessage, List<IMForward> messageList,
                    int targetType, String targetIds, ForwardMessageCallBack callback);

    void collect(IMSdkMessage message, int creatorId, ResCallBack callBack);

    void getCollectList(int page, int pageSize, IMSdkMessageListCallback callBack);

    void getLocalImageList(String targetId, IMSdkMessageListCallback callBack);

    void getMsgDetail(String messageId, IMSdkMessageListCallback callback);

    /**
     * timestamp is a String here, while groupMessageRead takes a long.
     */
    void readAllMsg(String senderId, String timestamp, int chatType, ResCallBack callBack);

    void getOtherOrgMsgCount(JSONArray orgs, ResCallBack callBack);

    void clearHistory(String chatId, ResCallBack resCallBack);

    void sendMessage(IMSdkMessage message, IMSendMessageCallback callBack);

    void searchChatHistroy(String targetId, int pageIndex, int pageSize, String key, IMSdkMessageListCallback callBack);

    void deleteMessages(List<IMSdkMessage> msgIdList, ResCallBack callBack);

    /**
     * msgIdList is a single String, not a List as in deleteMessages.
     */
    void pushMessage(String targetId, int targetType, String msgIdList, ResCallBack callBack);

    void retractMsg(String messageId, String targetId, long sendTime,int type, ResCallBack callBack);

    void groupMessageRead(String groupId, long timeStamp, ResCallBack callBack);

    /**
     * pageSize is a long here, unlike the int page sizes elsewhere in this interface.
     */
    void locateToMessage(String targetId, String timestamp, int chat_group, long pageSize,
                         IMSdkMessageListCallback callback);

    void singleReceipt(ResCallBack callBack);

    void sendOderMessage(String groupId, List<String> userIds, int number, Command command,
                         int reqId, SendOrderMessageCallback callback);

    void getMsgStastic(String groupId, long time, int reqType, int pageSize, int users,
                       ResCallBack callback);
}
