/*
 * Sends session-list requests: listing, deleting, pinning, do-not-disturb, clearing an @ reminder
 * and marking a session unread. Each method takes a fresh map from getParams with appkey, channel
 * and token read from IMSdkClient, adds its fields as strings, and posts it through a lazily
 * cached IMAPiHttpUtils. Replies go only to the ResultListener passed in. One instance is shared
 * through ConversationHolder.
 */
package com.cydaza.imsdk.moudule.im.api;

import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 会话列表接口
 */

public class ConversationApi {

    IMAPiHttpUtils httpUtils;

    private ConversationApi() {
    }

    /**
     * Synchronizes on the class. The single instance itself comes from ConversationHolder's class
     * initialization.
     */
    public synchronized static ConversationApi getInstance() {
        return ConversationHolder.instance;
    }

    /**
     * Stores IMAPiHttpUtils.getInstance() the first time and returns the stored reference
     * afterwards.
     */
    private IMAPiHttpUtils getHttp() {
        if (httpUtils != null) {
            return httpUtils;
        } else {
            httpUtils = IMAPiHttpUtils.getInstance();
            return httpUtils;
        }
    }


    /**
     * 获取会话列表
     */
    public void getSessionList(int page, int per_page, ResultListener ResultListener) {
        Map<String, String> map = getParams();
        map.put("page", String.valueOf(page));
        // This endpoint's page size key is per_page, whereas the chat-room list calls use
        // page_limit.
        map.put("per_page", String.valueOf(per_page));
        getHttp().request(Api.SESSION_LIST, "post", map, ResultListener);
    }

    /**
     * 删除会话
     */
    public void deleteSession(int chat_type, String conversationID, ResultListener ResultListener) {
        Map<String, String> map = getParams();
        map.put("chat_type", String.valueOf(chat_type));
        map.put("to", conversationID);// 会话ID
        getHttp().request(Api.SESSION_DELETE, "post", map, ResultListener);
    }

    /**
     * 会话置顶
     */
    public void topping(int chatType, String conversationID, int status, ResultListener ResultListener) {
        Map<String, String> map = getParams();
        map.put("chat_type", String.valueOf(chatType));
        map.put("to", conversationID);
        map.put("status", String.valueOf(status));
        getHttp().request(Api.SESSION_TOP, "post", map, ResultListener);
    }

    /**
     * 会话免打扰
     */
    public void disturb(int chat_type, String conversationID, int status, ResultListener ResultListener) {
        Map<String, String> map = getParams();
        map.put("chat_type", String.valueOf(chat_type));
        map.put("to", conversationID);
        map.put("status", String.valueOf(status));
        getHttp().request(Api.SESSTON_DISTURB, "post", map, ResultListener);
    }

    /**
     * 取消@
     *
     * @param session_id
     */
    public void handleRemind(String session_id, ResultListener ResultListener) {
        Map<String, String> map = getParams();
        // The session ID is sent under the key gid to the group/handleRemind path, not a session
        // path.
        map.put("gid", session_id);
        getHttp().request(Api.SESSION_HANDLE_REMIND, "post", map, ResultListener);
    }


    /**
     * Posts chat_type and to to session/setSessionUnread.json, the same path that Api also names
     * MSG_CONVERSATION_UNREAD.
     */
    public void unReadMessage(int chat_type, String to, ResultListener callBack) {
        Map<String, String> map = getParams();
        map.put("chat_type", String.valueOf(chat_type));
        map.put("to", to);
        getHttp().request(Api.SESSIONS_UNREAD, "post", map, callBack);

    }

    /**
     * Uses a new HashMap per call and has no try block, so an exception from IMSdkClient reaches
     * the public method's caller.
     */
    private Map<String, String> getParams() {
        String appkey = IMSdkClient.getInstance().getAppkey();
        String channel = IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        Map<String, String> map = new HashMap<>();
        map.put("appkey", appkey);
        map.put("channel", channel);
        map.put("token", token);
        return map;
    }

    private static class ConversationHolder {
        private static final ConversationApi instance = new ConversationApi();
    }

}
