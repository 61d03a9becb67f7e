package com.cydaza.imsdk.api;

import com.google.gson.Gson;
import com.cydaza.imsdk.callback.ResCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendApi {
    //第三层接口类
    IMAPiHttpUtils imApiHttpUtils = new IMAPiHttpUtils();

    private FriendApi() {

    }

    public static synchronized FriendApi getInstance() {
        return FriendApi.FriendApiHolder.instance;
    }

    private static class FriendApiHolder {
        private static final FriendApi instance = new FriendApi();
    }

    /**
     * 添加好友
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param account_id 用户账号
     * @param message 验证信息
     */
    public void addFriend(String appkey, String channel, String token, String account_id, String message, ResCallBack back) {
        Map<String, String> params = new HashMap<>();
        params.put("appkey",appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("account_id",account_id);
        params.put("message",message);
        imApiHttpUtils.request("main.php/v2/friend/add.json", "post",params,back);
    }

    /**
     * 处理添加申请
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param from_id 请求添加的用户信息
     * @param status 0:拒绝，1:同意
     */
    public void handRequest(String appkey, String channel, String token, String from_id, int status, ResCallBack back) {
        Map<String, String> params = new HashMap<>();
        params.put("appkey",appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("account_id",from_id);
        params.put("status",String.valueOf(status));
        imApiHttpUtils.request("main.php/v2/friend/handRequest.json", "post",params,back);
    }

    /**
     * 好友列表
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param flag 获取非互加好友传1
     */
    public void getFriendList(String appkey, String channel, String token, String flag,ResCallBack back) {
        Map<String, String> params = new HashMap<>();
        params.put("appkey",appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("flag",flag);
        imApiHttpUtils.request("main.php/v2/friend/getList.json", "post",params,back);
    }

    /**
     * 获取有申请过的好友列表
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param back 回调
     */
    public void getNotifyFriendList(String appkey, String channel, String token, ResCallBack back) {
        Map<String, String> params = new HashMap<>();
        params.put("appkey",appkey);
        params.put("channel",channel);
        params.put("token",token);
        imApiHttpUtils.request("main.php/v2/notify/getFriendList.json", "post",params,back);
    }

    /**
     * 检查是否好友
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param account_id 用户账号
     * @param back 回调
     */
    public void checkFriend(String appkey, String channel, String token, String account_id, ResCallBack back){
        Map<String, String> params = new HashMap<>();
        params.put("appkey",appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("account_id",account_id);
        imApiHttpUtils.request("main.php/v2/friend/check.json", "post",params,back);
    }


    /**
     * 拉黑
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param account_id 用户账号
     * @param flag 拉黑标志
     * @param back 回调
     */
    public void addUserBlock(String appkey, String channel, String token, String account_id, int flag, ResCallBack back){
        Map<String, String> params = new HashMap<>();
        params.put("appkey",appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("account_id",account_id);
        params.put("flag",String.valueOf(flag));
        imApiHttpUtils.request("main.php/v2/block/addUser.json", "post",params,back);
    }


    /**
     * 从拉黑中删除
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param account_id 用户账号
     * @param back 回调
     */
    public void deleteUserBlock(String appkey, String channel, String token, String account_id, ResCallBack back){
        Map<String, String> params = new HashMap<>();
        params.put("appkey",appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("account_id",account_id);
        imApiHttpUtils.request("main.php/v2/block/deleteUser.json", "post",params,back);
    }

    /**
     * 获取拉黑列表
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param page 第几页
     * @param perPage 每页返回条数
     * @param back 回调
     */
    public void  getUserBlockList(String appkey, String channel, String token, int page, int perPage, ResCallBack back) {
        Map<String, String> params = new HashMap<>();
        params.put("appkey",appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("page",String.valueOf(page));
        params.put("per_page",String.valueOf(perPage));
        imApiHttpUtils.request("main.php/v2/block/getList.json", "post",params,back);
    }



    /**
     * 删除好友
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param account_id 用户账号
     * @param back 回调
     */
    public void  deleteFriend(String appkey, String channel, String token, String account_id, ResCallBack back) {
        Map<String, String> params = new HashMap<>();
        params.put("appkey",appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("account_id",account_id);
        imApiHttpUtils.request("main.php/v2/friend/delFriend.json", "post",params,back);
    }


    /**
     * 获取未读好友邀请通知
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param back 回调
     */
    public void  getFriendNotifyNum(String appkey, String channel, String token, ResCallBack back) {
        Map<String, String> params = new HashMap<>();
        params.put("appkey",appkey);
        params.put("channel",channel);
        params.put("token",token);
        imApiHttpUtils.request("main.php/v2/notify/getFriendNotifyNum.json", "post",params,back);
    }

    /**
     * 设置好友邀请已读
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param id 数组
     * @param back 回调
     */
    public void  readFriendNotify(String appkey, String channel, String token, List<String> id,ResCallBack back) {
        Map<String, String> params = new HashMap<>();
        params.put("appkey",appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("id",new Gson().toJson(id));
        imApiHttpUtils.request("main.php/v2/notify/readFriendNotify.json", "post",params,back);
    }


    /**
     * 上传文件（只组装参数，不发起请求）
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param file file
     * @param back 回调
     */
    public void  upload(String appkey, String channel, String token, File file, ResCallBack back) {
        Map<String, String> params = new HashMap<>();
        params.put("appkey",appkey);
        params.put("channel",channel);
        params.put("token",token);
    }

    /**
     * 获取userInfo（只组装参数，不发起请求）
     * @param appkey appkey
     * @param channel channel
     * @param token token
     * @param account_id account_id 个人账号
     * @param back 回调
     */
    public void  getUserInfo(String appkey, String channel, String token, String account_id,ResCallBack back) {
        Map<String, String> params = new HashMap<>();
        params.put("appkey",appkey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("account_id",account_id);
    }

}
