package com.cydaza.imsdk.api;

import android.util.Log;

import com.cydaza.imsdk.callback.ResCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 会话使用的接口
 */
public class ConversationApi {

    //第三层接口类
    IMAPiHttpUtils imApiHttpUtils = new IMAPiHttpUtils();

    private ConversationApi() {

    }

    public static synchronized ConversationApi getInstance() {
        return ConversationHolder.instance;
    }

    private static class ConversationHolder {
        private static final ConversationApi instance = new ConversationApi();
    }

    /**
     * 会话列表
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param page 页码
     * @param perPage 每页条数
     */
    public void getSessionList(String appkey, String channel, String token, int page, int perPage, ResCallBack back) {
        Map<String, String> params = new HashMap<>();
        params.put("appkey",appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("page",String.valueOf(page));
        params.put("per_page",String.valueOf(perPage));
        imApiHttpUtils.request("main.php/v2/session/getList.json", "post",params,back);
    }

    /**
     * 删除会话列表
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param chat_type 1:单聊 2:群聊
     * @param to
     */
    public void deleteSession(String appkey, String channel, String token, int chat_type, String to, ResCallBack back) {
        Map<String, String> params = new HashMap<>();
        params.put("appkey",appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("chat_type",String.valueOf(chat_type));
        params.put("to",to);
        imApiHttpUtils.request("main.php/v2/session/delete.json", "post",params,back);
    }

    /**
     * 会话置顶
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param chat_type 1:单聊 2:群聊
     * @param to
     * @param status 置顶状态  0：不置顶   1：置顶
     */
    public void topping(String appkey, String channel, String token, int chat_type, String to,int status, ResCallBack back) {
        Map<String, String> params = new HashMap<>();
        params.put("appkey",appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("chat_type",String.valueOf(chat_type));
        params.put("to",to);
        params.put("status",String.valueOf(status));
        imApiHttpUtils.request("main.php/v2/session/topping.json", "post",params,back);
    }

    /**
     * 会话免打扰
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param chat_type 1:单聊 2:群聊
     * @param to
     * @param status 是否设置免打扰 0:否,1:是
     */
    public void disturb(String appkey, String channel, String token, int chat_type, String to,int status, ResCallBack back) {
        Map<String, String> params = new HashMap<>();
        params.put("appkey",appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("chat_type",String.valueOf(chat_type));
        params.put("to",to);
        params.put("status",String.valueOf(status));
        imApiHttpUtils.request("main.php/v2/session/disturb.json", "post",params,back);
    }

    /**
     * 处理群的@消息
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param gid gid
     */
    public void handleRemind(String appkey, String channel, String token, String gid, ResCallBack back) {
        Map<String, String> params = new HashMap<>();
        params.put("appkey",appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("gid",gid);
        Log.e("handleRemind",gid);
        imApiHttpUtils.request("main.php/v2/group/handleRemind.json", "post",params,back);
    }


    /**
     * 获取未读消息
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param chat_type chat_type 1:单聊 2:群聊
     * @param other_id 消息对像 单聊为用户id 群聊为群id
     */
    public void unReadMessage(String appkey, String channel, String token, int chat_type, String other_id, ResCallBack back) {
        Map<String, String> params = new HashMap<>();
        params.put("appkey",appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("chat_type",String.valueOf(chat_type));
        params.put("other_id",other_id);
        imApiHttpUtils.request("main.php/v2/message/unReadMessage.json", "post",params,back);
    }



}
