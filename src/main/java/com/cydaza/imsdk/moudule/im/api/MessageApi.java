/*
 * Wraps the message and session endpoints: offline messages, read receipts and read state,
 * history, server push and unread counts. Each method starts from the appkey, channel and token
 * map built by getParams, adds its own fields and posts it through the shared IMAPiHttpUtils
 * request. Results arrive only through the ResultListener. The class is a lazily created singleton
 * that caches the HTTP helper on first use.
 */
package com.cydaza.imsdk.moudule.im.api;

import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;

import java.util.HashMap;
import java.util.Map;

public class MessageApi {

    IMAPiHttpUtils httpUtils;

    private MessageApi() {}

    /**
     * Holder-based singleton; the instance is built when MessageApiHolder is first referenced.
     */
    public static synchronized MessageApi getInstance() {
        return MessageApiHolder.INSTANCE;
    }

    /**
     * Caches the shared helper in the package-private field on first call.
     */
    private IMAPiHttpUtils getHttp() {
        if (httpUtils != null) return httpUtils;
        else return httpUtils = IMAPiHttpUtils.getInstance();
    }

    /**
     * 离线消息
     */
    public void getOfflineMsgNum(ResultListener resultListener) {
        String api = "main.php/v2/message/getOfflineMsg.json";
        String method = "post";
        // Sends only the shared appkey, channel and token parameters.
        Map<String, String> params = getParams();

        getHttp().request(api, method, params, resultListener);
    }

    /**
     * 获取群离线消息
     */
    public void getGroupOfflineMsg(String gid, ResultListener resultListener) {
        String api = "main.php/v2/message/getGroupOfflineMsg.json";
        String method = "post";

        Map<String, String> params = getParams();
        params.put("gid", gid);

        getHttp().request(api, method, params, resultListener);

    }


    /**
     * 群消息回执
     */
    public void groupMessageResult(String gid, String lastMsgId, ResultListener resultListener) {
        String api = "main.php/v2/message/receipt.json";
        String method = "post";

        Map<String, String> params = getParams();
        params.put("gid", gid);
        // lastMsgId is sent under the key "last_id".
        params.put("last_id", lastMsgId);

        getHttp().request(api, method, params, resultListener);

    }

    /**
     * 获取到消息的读取信息
     */
    public void getMsgStastic(String gid, long msgid, int flag, int page, int per_page, ResultListener resultListener) {
        String api = "main.php/v2/message/getMsgStastic.json";
        String method = "post";
        Map<String, String> params = getParams();
        params.put("gid", gid);
        // msgid and flag are always sent, e.g. msgid 12345 becomes "12345"; page and per_page only
        // when non-zero.
        params.put("msgid", String.valueOf(msgid));
        params.put("flag", String.valueOf(flag));
        if (page != 0) params.put("page", String.valueOf(page));
        if (per_page != 0) params.put("per_page", String.valueOf(per_page));

        getHttp().request(api, method, params, resultListener);
    }

    /**
     * 同步已读状态到服务器
     */
    public void synchReadStatus(ResultListener resultListener) {
        String api = "main.php/v2/message/singleReceipt.json";
        String method = "post";
        Map<String, String> params = getParams();
        // Like getOfflineMsgNum, this sends no fields of its own beyond the shared three.
        getHttp().request(api, method, params, resultListener);
    }

    /**
     * 单聊离线消息
     */
    public void getPeerOfflineMsg(String accountID, ResultListener resultListener) {
        String api = "main.php/v2/message/getSingleOfflineMsg.json";
        String method = "post";
        Map<String, String> params = getParams();
        // The peer's id goes under "account_id".
        params.put("account_id", accountID);

        getHttp().request(api, method, params, resultListener);
    }


    /**
     * 服务器推送消息到接收者
     */
    public void pushMsg(String receiver, String type, String content, ResultListener resultListener) {
        String api = "main.php/v2/message/pushMsg.json";
        String method = "post";
        Map<String, String> params = getParams();
        params.put("receiver", receiver);
        params.put("type", type);
        params.put("content", content);

        getHttp().request(api, method, params, resultListener);
    }


    /**
     * 获取历史消息
     */

    public void getHistoryMsgList(String conversationID, ChatType chat_type, String search,
                                  long last_msg_id, int page, int per_page, ResultListener resultListener) {
        String api = "main.php/v2/message/getList.json";
        String method = "post";
        Map<String, String> params = getParams();
        params.put("to", conversationID);
        // chat_type is sent as its getValue() number, so a null chat_type throws before any
        // request is made.
        params.put("chat_type", String.valueOf(chat_type.getValue()));
        // search is stored even when null, unlike GroupApi.getGroupList, which drops empty
        // searches; last_msg_id is always sent, 0 included.
        params.put("search", search);
        params.put("last_msg_id", String.valueOf(last_msg_id));
        if (page != 0) params.put("page", String.valueOf(page));
        if (per_page != 0) params.put("per_page", String.valueOf(per_page));

        getHttp().request(api, method, params, resultListener);
    }


    /**
     * 设置会话消息已读
     */
    public void readAllMsg(String to, int chat_type, ResultListener resultListener) {
        String api = "main.php/v2/session/setSessionRead.json";
        String method = "post";
        Map<String, String> params = getParams();
        params.put("to", to);
        // Here chat_type is a raw int, not the ChatType enum used by getHistoryMsgList.
        params.put("chat_type", String.valueOf(chat_type));
        getHttp().request(api, method, params, resultListener);
    }


    /**
     * 获取未读消息数
     */
    public void getOtherMsgCount(String orgList, ResultListener resultListener) {
        String api = "main.php/v2/message/unreadNum.json";
        String method = "post";
        Map<String, String> params = getParams();
        // The orgList argument is sent under "organization" as the caller formatted it.
        params.put("organization", orgList);
        getHttp().request(api, method, params, resultListener);
    }


    /**
     * Same shared parameters as in GroupApi, read from IMSdkClient at call time into a new map
     * each time.
     */
    private Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("appkey", IMSdkClient.getInstance().getAppkey());
        params.put("channel", IMSdkClient.getInstance().getChannel());
        params.put("token", IMSdkClient.getInstance().getToken());
        return params;
    }


    private static class MessageApiHolder {
        private static final MessageApi INSTANCE = new MessageApi();
    }

}
