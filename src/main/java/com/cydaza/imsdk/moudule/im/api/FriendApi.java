/*
 * Sends friend, blacklist, notification and user-lookup requests. Each method starts from
 * getParams, which holds appkey, channel and token from IMSdkClient, then adds its own keys and
 * posts through a lazily cached IMAPiHttpUtils. The listener-taking methods hand the reply to the
 * ResultListener. The user-lookup overloads without a listener go through syncRequest instead and
 * return its String. One instance is shared through FriendApiHolder.
 */
package com.cydaza.imsdk.moudule.im.api;

import com.google.gson.Gson;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 好友相关接口
 */

public class FriendApi {

    IMAPiHttpUtils httpUtils;

    private FriendApi() {
    }

    /**
     * Synchronizes on the class, while FriendApiHolder's initialization creates the single
     * instance.
     */
    public synchronized static FriendApi getInstance() {
        return FriendApiHolder.instance;
    }

    /**
     * Keeps the first IMAPiHttpUtils.getInstance() result and reuses it on later calls.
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
     * 添加好友请求
     */
    public void addFriend(String to_account_id, String message, ResultListener ResultListener) {
        Map<String, String> map = getParams();
        // The target user's ID goes under the key account_id, and the request text under message.
        map.put("account_id", to_account_id);
        map.put("message", message);
        getHttp().request(Api.FRIEND_ADD, "post", map, ResultListener);
    }

    /**
     * 好友审批回调
     */
    public void handRequest(String to_account_id, int status, ResultListener ResultListener) {
        Map<String, String> map = getParams();
        map.put("account_id", to_account_id);
        map.put("status", String.valueOf(status));
        getHttp().request(Api.FRIEND_REQUEST, "post", map, ResultListener);
    }

    /**
     * 获取好友列表
     */
    public void getFriendList(String flag, ResultListener ResultListener) {
        Map<String, String> map = getParams();
        // flag is forwarded unchanged, with no default.
        map.put("flag", flag);
        getHttp().request(Api.FRIEND_LIST, "post", map, ResultListener);
    }

    /**
     * 好友关系校验
     *
     * @param user_info
     * @param flag 非0时请求参数flag为1，为0时不传flag
     * @param listener
     */
    public void friendCheck(String user_info, int flag, ResultListener listener) {
        Map<String, String> map = getParams();
        map.put("user_info", user_info);
        // Any non-zero flag collapses to "1", so flag 5 sends "1" while 0 leaves the key out
        // entirely.
        if (flag != 0) {
            map.put("flag", String.valueOf(1));
        }
        getHttp().request(Api.FRIEND_CHECK, "post", map, listener);
    }


    /**
     * 获取未处理好友申请
     */
    public void getNotifyFriendList(ResultListener ResultListener) {
        Map<String, String> map = getParams();
        getHttp().request(Api.FRIEND_NOTICE_LIST, "post", map, ResultListener);
    }

    /**
     * 添加黑名单
     */
    public void addUserBlock(String block_users, int flag, ResultListener listener) {
        Map<String, String> map = getParams();
        map.put("block_users", block_users);// user_info
        // flag is sent as decimal text next to the block_users string, which is posted exactly as
        // the caller built it.
        map.put("flag", String.valueOf(flag));
        getHttp().request(Api.FRIEND_ADD_BLACK, "post", map, listener);
    }

    /**
     * 去除黑名单
     *
     * @param block_users user_info 数组
     */
    public void deleteUserBlock(String block_users, ResultListener listener) {
        Map<String, String> map = getParams();
        map.put("block_users", block_users);// user_info
        getHttp().request(Api.FRIEND_REMOVE_BLACK, "post", map, listener);
    }

    /**
     * 黑名单列表
     */
    public void getUserBlockList(int page, int per_page, ResultListener ResultListener) {
        Map<String, String> map = getParams();
        map.put("page", String.valueOf(page));
        map.put("per_page", String.valueOf(per_page));
        getHttp().request(Api.FRIEND_BLACK_LIST, "post", map, ResultListener);
    }

    /**
     * 删除好友
     *
     * @param userInfo
     * @param ResultListener
     */
    public void deleteFriend(String userInfo, ResultListener ResultListener) {
        Map<String, String> map = getParams();
        map.put("user_info", userInfo);
        getHttp().request(Api.FRIEND_DELETE, "post", map, ResultListener);
    }

    /**
     * 获取未读好友通知
     *
     * @param ResultListener
     */
    public void getFriendNotifyNum(ResultListener ResultListener) {
        Map<String, String> map = getParams();
        getHttp().request(Api.FRIEND_NOTIFY_NUM, "post", map, ResultListener);
    }

    /**
     * 读取好友通知
     */
    public void readFriendNotify(List<String> ids, ResultListener resCallBack) {
        Map<String, String> map = getParams();
        // A new compact Gson is used here rather than a shared one. For example, ids ["7","9"] is
        // sent under id as ["7","9"].
        map.put("id", new Gson().toJson(ids));
        getHttp().request(Api.FRIEND_READ_NOTIFY, "post", map, resCallBack);
    }

    /**
     * 通过accountID 查找用户信息
     */
    public void getUserInfo(String account_id, ResultListener resCallBack) {
        Map<String, String> map = getParams();
        map.put("query_user_id", account_id);
        getHttp().request(Api.FRIEND_INFO_BY_ACCOUNTID, "post", map, resCallBack);
    }

    /**
     * Same query as the listener version, but it takes no listener and returns syncRequest's
     * String straight to the caller.
     */
    public String getUserInfo(String account_id) {
        Map<String, String> map = getParams();
        map.put("query_user_id", account_id);
        return getHttp().syncRequest(Api.FRIEND_INFO_BY_ACCOUNTID, map);
    }

    /**
     * 通过personalAccount 查找用户信息
     */
    public void getUserInfoByID(String account_id, ResultListener resCallBack) {
        Map<String, String> map = getParams();
        map.put("personal_account", account_id);
        getHttp().request(Api.USER_INFO_BY_ACCOUNTID, "post", map, resCallBack);
    }

    /**
     * Returns syncRequest's String for the personal_account query on USER_INFO_BY_ACCOUNTID.
     */
    public String getUserInfoByID(String account_id) {
        Map<String, String> map = getParams();
        map.put("personal_account", account_id);
        return getHttp().syncRequest(Api.USER_INFO_BY_ACCOUNTID, map);
    }

    /**
     * Sends the chat ID under the personal_account key to FRIEND_INFO_BY_CHATID and returns
     * syncRequest's String.
     */
    public String getUserInfoByChatID(String chatID) {
        Map<String, String> map = getParams();
        map.put("personal_account", chatID);
        return getHttp().syncRequest(Api.FRIEND_INFO_BY_CHATID, map);
    }


    /**
     * Listener form of the chat-ID lookup, with the same personal_account key and path.
     */
    public void getUserInfoByChatID(String chatID, ResultListener resCallBack) {
        Map<String, String> map = getParams();
        map.put("personal_account", chatID);
        getHttp().request(Api.FRIEND_INFO_BY_CHATID, "post", map, resCallBack);
    }

    /**
     * 获取通信录渠道
     *
     * @param callback
     */
    public void getChannel(ResultListener callback) {
        // Sends only the common fields to friend/getAddressGroup. The groupCode that
        // getChannelUsers takes comes from this endpoint's group list.
        Map<String, String> map = getParams();
        getHttp().request(Api.FRIEND_ADDRESS_GROUP, "post", map, callback);
    }

    /**
     * 获取通信录渠道内用户
     *
     * @param callback
     */
    public void getChannelUsers(String groupCode, ResultListener callback) {
        Map<String, String> map = getParams();
        map.put("group_code", groupCode);
        getHttp().request(Api.FRIEND_GROUP_USERLIST, "post", map, callback);
    }


    /**
     * Builds a new HashMap with initial capacity 10 for the three common keys plus each method's
     * extras. Exceptions from IMSdkClient are not caught here.
     */
    private Map<String, String> getParams() {
        String appkey = IMSdkClient.getInstance().getAppkey();
        String channel = IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        Map<String, String> map = new HashMap<>(10);
        map.put("appkey", appkey);
        map.put("channel", channel);
        map.put("token", token);
        return map;
    }

    private static class FriendApiHolder {
        private static final FriendApi instance = new FriendApi();
    }


}
