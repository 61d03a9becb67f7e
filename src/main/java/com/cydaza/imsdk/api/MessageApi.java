/*
 * Wraps the IM message and session endpoints. Each method copies its arguments into a fresh map
 * under the server's field names and posts it through one shared IMAPiHttpUtils, which reports the
 * result to the given ResCallBack. The single instance is built the first time getInstance runs,
 * and at that moment its IMAPiHttpUtils reads the API host. No method validates its arguments;
 * numeric ones are sent as decimal strings, and two methods leave out paging fields that are zero.
 */
package com.cydaza.imsdk.api;

import com.cydaza.imsdk.callback.ResCallBack;

import java.util.HashMap;
import java.util.Map;

public class MessageApi {

    /**
     * The one http helper used by every method here; its host is fixed when this singleton is
     * created.
     */
    IMAPiHttpUtils imApihttpUtils;

    private MessageApi() {
        imApihttpUtils = new IMAPiHttpUtils();
    }

    /**
     * The JVM initializes MessageApiHolder only on the first call here, so the instance and its
     * host lookup happen once, lazily, and after that every caller gets the same object.
     */
    public static synchronized MessageApi getInstance() {
        return MessageApiHolder.instance;
    }

    private static class MessageApiHolder {
        private static final MessageApi instance = new MessageApi();
    }

    /**
     * 获取离线消息数量
     * @param appkey
     * @param channel
     * @param token
     * @param callBack
     */
    public void getOfflineMsgNum(String appkey, String channel, String token, ResCallBack callBack) {
        // A new map per call keeps concurrent requests from sharing parameters.
        Map<String, String> params = new HashMap<>();
        params.put("appkey", appkey);
        params.put("channel", channel);
        params.put("token", token);
        imApihttpUtils.request("main.php/v2/message/getOfflineMsg.json", "post", params, callBack);
    }

    /**
     * 获取群聊离线消息
     * @param appkey
     * @param channel
     * @param token
     * @param groupId
     * @param callBack
     */
    public void getGroupOfflineMsg(String appkey, String channel, String token, String groupId, ResCallBack callBack){
        Map<String, String> params = new HashMap<>();
        params.put("appkey", appkey);
        params.put("channel", channel);
        params.put("token", token);
        params.put("gid", groupId);
        imApihttpUtils.request("main.php/v2/message/getGroupOfflineMsg.json", "post", params, callBack);
    }

    /**
     * Posts to the receipt endpoint; the message id given by the caller is sent under the field
     * name "last_id".
     */
    public void groupMessageResult(String appkey, String channel, String token, String groupId, String msgId, ResCallBack callBack){
        Map<String, String> params = new HashMap<>();
        params.put("appkey", appkey);
        params.put("channel", channel);
        params.put("token", token);
        params.put("gid", groupId);
        params.put("last_id",msgId);
        imApihttpUtils.request("main.php/v2/message/receipt.json", "post", params, callBack);
    }

    /**
     *获取消息回执信息
     * @param appkey
     * @param channel
     * @param token
     * @param gid
     * @param msgid
     * @param flag
     * @param page
     * @param per_page
     * @param callBack
     */
    public void getMsgStastic(String appkey, String channel, String token, String gid, long msgid , int flag ,int page ,int per_page, ResCallBack callBack){
        // The msgid long and the flag int are sent as decimal strings, e.g. 1024 becomes "1024".
        Map<String, String> params = new HashMap<>();
        params.put("appkey", appkey);
        params.put("channel", channel);
        params.put("token", token);
        params.put("gid", gid);
        params.put("msgid",String.valueOf(msgid));
        params.put("flag",String.valueOf(flag));
        // A zero page or per_page is omitted so the server picks its own value; with page=2 and
        // per_page=0 only page=2 is sent, and negative values are sent as they are.
        if(page!=0)
            params.put("page",String.valueOf(page));
        if(per_page!=0)
            params.put("per_page",String.valueOf(per_page));
        imApihttpUtils.request("main.php/v2/message/getMsgStastic.json","post",params,callBack);
    }

    /**
     *个人消息回执
     * @param appkey
     * @param channel
     * @param token
     * @param callBack
     */
    public void singleReceipt(String appkey, String channel, String token, ResCallBack callBack){
        Map<String , String> map = new HashMap<>();
        map.put("appkey", appkey);
        map.put("channel", channel);
        map.put("token", token);
        // Sends only the three common fields; nothing identifies a particular message.
        imApihttpUtils.request("main.php/v2/message/singleReceipt.json","post",map,callBack);
    }
    
    /**
     *获取单聊离线消息
     * @param appKey
     * @param channel
     * @param token
     * @param sender 消息发送者的ID
     * @param callBack
     */
    public void getPeerOfflineMsg(String appKey, String channel, String token, String sender, ResCallBack callBack){
        Map<String,String> map = new HashMap<>();
        map.put("appkey",appKey);
        map.put("channel",channel);
        map.put("token",token);
        // The sender's ID limits the offline messages to one peer conversation.
        map.put("sender",sender);
        imApihttpUtils.request("main.php/v2/message/getSingleOfflineMsg.json","post",map,callBack);
    }

    /**
     * 消息推送接口，服务端使用
     * @param appKey
     * @param channel
     * @param token
     * @param receiver
     * @param type
     * @param content
     * @param callBack
     */
    public void pushMsg(String appKey, String channel, String token, String receiver, String type, String content, ResCallBack callBack){
        Map<String, String> map = new HashMap<>();
        map.put("appkey", appKey);
        map.put("channel", channel);
        map.put("token", token);
        map.put("receiver", receiver);
        map.put("type", type);
        map.put("content", content);
        // All six values are sent as given, with type and content passed through as strings.
        imApihttpUtils.request("main.php/v2/message/pushMsg.json", "post", map, callBack);
    }

    /**
     * 获取聊天历史记录数据
     * @param appKey
     * @param channel
     * @param token
     * @param to
     * @param chatType
     * @param search
     * @param lastMsgId
     * @param page
     * @param perPage
     * @param callBack
     */
    public void getHistoryMsgList(String appKey, String channel, String token, String to, int chatType, String search, long lastMsgId, int page, int perPage,
                                  ResCallBack callBack) {
        // Unlike page fields, last_msg_id is always sent, so 0 goes to the server as "0";
        // chat_type is sent as its decimal value.
        Map<String, String> map = new HashMap<>();
        map.put("appkey", appKey);
        map.put("channel", channel);
        map.put("token", token);
        map.put("to", to);
        map.put("chat_type", String.valueOf(chatType));
        map.put("search", search);
        map.put("last_msg_id", String.valueOf(lastMsgId));
        // page and per_page follow the same rule as in getMsgStastic: zero means the field is left
        // out.
        if (page != 0) {
            map.put("page", String.valueOf(page));
        }
        if (perPage != 0) {
            map.put("per_page", String.valueOf(perPage));
        }
        imApihttpUtils.request("main.php/v2/message/getList.json", "post", map, callBack);
    }

    /**
     * Marks a whole session read through the session endpoint rather than a message endpoint; the
     * peer is sent as "other_id" together with the chat type.
     */
    public void readAllMsg(String appKey, String channel, String token, String otherId, int chatType, ResCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("appkey", appKey);
        map.put("channel", channel);
        map.put("token", token);
        map.put("other_id", otherId);
        map.put("chat_type", String.valueOf(chatType));
        imApihttpUtils.request("main.php/v2/session/setSessionRead.json", "post", map, callBack);
    }

    /**
     * Asks the unread-count endpoint, scoped by the organization value.
     */
    public void getOtherMsgCount(String appKey,String channel,String token,String organization,ResCallBack callBack){
        Map<String,String> map = new HashMap<>();
        map.put("appkey", appKey);
        map.put("channel", channel);
        map.put("token", token);
        map.put("organization", organization);
        imApihttpUtils.request("main.php/v2/message/unreadNum.json", "post", map, callBack);
    }
}
