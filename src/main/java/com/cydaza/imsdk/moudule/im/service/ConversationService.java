/*
 * Declares conversation operations keyed by a ChatType plus a conversation id: mute and pin flags,
 * paging the session list, deletion, reminder handling and unread marking. getConversationById
 * hands back its matching conversations directly as a list instead of through a listener.
 */
package com.cydaza.imsdk.moudule.im.service;

import com.cydaza.imsdk.moudule.im.listener.IMConversationCallback;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;

import java.util.List;

/**
 * Every operation returns nothing and reports its outcome only through the callback passed in.
 */
public interface ConversationService {

    /**
     * The flag is an int rather than a boolean, as is top in topping, so which values mean on or
     * off is set by the implementing class.
     */
    void disturb(ChatType chatType, String conversationID, int disturb, ResultListener callBack);

    void topping(ChatType chatType, String conversationID, int top, ResultListener callBack);

    void getSessionList(int page, int pageSize, IMConversationCallback callBack);

    void deleteSession(ChatType chatType, String conversationId, ResultListener callback);

    void handleRemind(String targetId,ResultListener callBack);

    void conversationUnread(String conversationID, ChatType chatType, ResultListener callBack);

    List<IMConversation> getConversationById(String id);
}
