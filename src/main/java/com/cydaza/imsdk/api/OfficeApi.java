/*
 * Builds friend-circle requests and posts them through its own IMAPiHttpUtils, whose host is read
 * when the singleton is created. The instance lives in a public nested class and is created on
 * first access. List arguments are serialized by Gson into JSON array strings. Optional fields of
 * createFriendCircle are left out when null or empty.
 */
package com.cydaza.imsdk.api;

import com.google.gson.Gson;
import com.cydaza.imsdk.callback.ResCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 办公相关Api
 */

public class OfficeApi {
    private IMAPiHttpUtils imaPiHttpUtils;

    private OfficeApi() {
        imaPiHttpUtils = new IMAPiHttpUtils();
    }

    /**
     * Being public, this nested class exposes officeApi directly as well as through getInstance;
     * either access triggers the one-time construction.
     */
    public static class Singleton {
        public static final OfficeApi officeApi = new OfficeApi();
    }

    public static final OfficeApi getInstance() {
        return Singleton.officeApi;
    }

    /**
     * 获取朋友圈列表
     * @param appkey
     * @param channel
     * @param token
     * @param per_page
     * @param id
     * @param flag
     * @param callBack
     */
    public void getFriendCircleList(String appkey, String channel, String token, int per_page, String id, int flag, ResCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("appkey", appkey);
        params.put("channel", channel);
        params.put("token", token);
        params.put("per_page", String.valueOf(per_page));
        // id must be non-null because isEmpty is called on it; an empty id is sent as "0", while
        // "37" is sent unchanged.
        params.put("id", id.isEmpty() ? "0" : id);
        params.put("flag", String.valueOf(flag));
        imaPiHttpUtils.request("main.php/v2/friend_circle/getFriendCircleList.json", "post", params, callBack);
    }

    /**
     * 获取最新朋友圈
     *
     * @param appkey
     * @param channel
     * @param token
     * @param callBack
     */
    public void getNewCircle(String appkey, String channel, String token, ResCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("appkey", appkey);
        params.put("channel", channel);
        params.put("token", token);
        imaPiHttpUtils.request("main.php/v2/friend_circle/getNewCircle.json", "post", params, callBack);
    }

    /**
     * Required fields are always sent; optional forward, visibility-account, label and remind
     * fields are added only when they have content.
     */
    public void createFriendCircle(String appKey, String channel, String token, int type, String content, List<String> resourceUrl,
                                   String resourceSize, String forwardContent, String forwardUrl, String position, int jurisdictionType,
                                   List<String> accoundIds, String labelId, List<String> remindAccount, ResCallBack callBack){
        Map<String, String> params = new HashMap<>();
        params.put("appkey",appKey);
        params.put("channel",channel);
        params.put("token",token);
        params.put("type",String.valueOf(type));
        params.put("content",content);
        // resource_url is always sent; ["a.jpg","b.jpg"] becomes the string ["a.jpg","b.jpg"], and
        // a null list becomes the text null.
        params.put("resource_url",new Gson().toJson(resourceUrl));
        params.put("resource_size",resourceSize);
        // Forward fields are omitted when null or empty instead of being sent blank.
        if(forwardContent != null && !forwardContent.isEmpty()){
            params.put("forward_content",forwardContent);
        }
        if(forwardUrl != null && !forwardUrl.isEmpty()){
            params.put("forward_url",forwardUrl);
        }
        params.put("position",position);
        params.put("jurisdiction_type",String.valueOf(jurisdictionType));
        // The account list is sent as a JSON array under the singular key "account_id", and only
        // when it has at least one entry.
        if(accoundIds != null && accoundIds.size()>0){
            params.put("account_id",new Gson().toJson(accoundIds));
        }
        if(labelId != null && !labelId.isEmpty()){
            params.put("label_id",labelId);
        }
        // remind_account follows the same rule: it is omitted for a null or empty list.
        if(remindAccount != null && remindAccount.size() != 0){
            params.put("remind_account",new Gson().toJson(remindAccount));
        }
        imaPiHttpUtils.request("main.php/v2/friend_circle/createFriendCircle.json","post",params,callBack);
    }
}
