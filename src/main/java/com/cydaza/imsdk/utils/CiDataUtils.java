/*
 * Reports SDK analytics events through CiData.CustomEvent.send, with one static method per event:
 * connection start and close, message send, receive and pull, and group build and destroy. Each
 * call builds a fresh string-to-string map, stamps it with the current epoch-millisecond time and
 * the appkey read from the LiveClient singleton, and sends it under a fixed event name. No state
 * is kept between calls, so they can run in any order, but LiveClient.getInstance() must return a
 * usable instance before any of them is called.
 */
package com.cydaza.imsdk.utils;

import com.ci123.cidata.android.sdk.CiData;
import com.cydaza.imsdk.moudule.interactive.live.client.LiveClient;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/*
 *CiData统计管理
 */
public class CiDataUtils {

    /**
     * is_first_time is always sent empty and sdk_version is fixed at "1"; the two arguments are
     * only turned into text, so (true, 3) sends is_reconnection "true" and reconnection_num "3".
     */
    public static void startConnection(boolean isReconnectionExpansion, int reconnections) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("is_first_time", "");
        eventMap.put("sdk_version", "1");
        eventMap.put("connect_time", String.valueOf(new Date().getTime()));
        eventMap.put("appkey", LiveClient.getInstance().appkey);
        eventMap.put("is_reconnection", String.valueOf(isReconnectionExpansion));
        eventMap.put("reconnection_num", String.valueOf(reconnections));
        CiData.CustomEvent.send("sdk_start_connection", eventMap);
    }

    public static void closeConnection() {
        Map<String, String> eventMap = new HashMap<>();
        // Every call reports an active disconnect, since no parameter lets a caller report a
        // dropped connection.
        eventMap.put("is_active_disconnect", String.valueOf(true));
        eventMap.put("disconnect_time", String.valueOf(new Date().getTime()));
        // The version key is spelled sdk_vision here, unlike sdk_version in startConnection, so
        // the two events carry the version under different names.
        eventMap.put("sdk_vision", "1");
        eventMap.put("appkey", LiveClient.getInstance().appkey);
        CiData.CustomEvent.send("sdk_close_connection", eventMap);
    }

    /*
     *msgType 消息的类型
     * chatType 聊天类型
     * chatWidth 跟谁聊
     * sendStatus 信息发送状态
     * msgId 消息id
     * sender 发送人chatid
     * */
    public static void sendMessage(String msgType, int chatType, String chatWidth, String sendStatus, long msgId, String sender) {
        // Null string arguments are put into the map as they are; HashMap accepts null values.
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("msg_type", msgType);
        eventMap.put("chat_type", String.valueOf(chatType));
        // The chatWidth parameter is reported under the chat_with key.
        eventMap.put("chat_with", chatWidth);
        eventMap.put("send_time", String.valueOf(new Date().getTime()));
        eventMap.put("appkey", LiveClient.getInstance().appkey);
        eventMap.put("send_status", sendStatus);
        // msgId is sent as its decimal text, so 42 becomes "42".
        eventMap.put("msg_id", String.valueOf(msgId));
        eventMap.put("send_chat_id", sender);
        CiData.CustomEvent.send("send_message", eventMap);
    }

    /*
     * chatType 聊天类型
     * chatWidth 跟谁聊
     * msgId 消息id
     * receiver 收消息人chatid
     * */
    public static void receiveMessage(int chatType, String chatWidth, long msgId, String receiver) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("chat_type", String.valueOf(chatType));
        eventMap.put("chat_with", chatWidth);
        eventMap.put("receive_time", String.valueOf(new Date().getTime()));
        eventMap.put("appkey", LiveClient.getInstance().appkey);
        eventMap.put("msg_id", String.valueOf(msgId));
        // The receiver's chat id goes under receive_chat_id, while sendMessage uses send_chat_id
        // for the sender.
        eventMap.put("receive_chat_id", receiver);
        CiData.CustomEvent.send("receive_message", eventMap);
    }

    /*
     * chatType 聊天类型
     * chatWidth 跟谁聊
     * pollMessageCount 拉取消息数量
     * */
    public static void pullMessage(int chatType, String chatWidth, int pollMessageCount) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("chat_type", String.valueOf(chatType));
        eventMap.put("chat_with", chatWidth);
        eventMap.put("pull_time", String.valueOf(new Date().getTime()));
        // The pulled-message count is reported under the mes_number key.
        eventMap.put("mes_number", String.valueOf(pollMessageCount));
        eventMap.put("appkey", LiveClient.getInstance().appkey);
        CiData.CustomEvent.send("pull_message", eventMap);
    }

    public static void buildGroup(String groupId) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("build_time", String.valueOf(new Date().getTime()));
        eventMap.put("appkey", LiveClient.getInstance().appkey);
        // buildGroup and destroyGroup send the same group_id key and differ only in the time key
        // and event name.
        eventMap.put("group_id", groupId);
        CiData.CustomEvent.send("build_group", eventMap);
    }

    public static void destroyGroup(String groupId) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("destroy_time", String.valueOf(new Date().getTime()));
        eventMap.put("appkey", LiveClient.getInstance().appkey);
        eventMap.put("group_id", groupId);
        CiData.CustomEvent.send("destroy_group", eventMap);

    }

}
