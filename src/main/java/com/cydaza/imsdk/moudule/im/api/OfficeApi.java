/*
 * Wraps the friend-circle endpoints: listing posts, checking for new ones and publishing a post.
 * Each method builds on getParams, adds its fields and posts through the shared IMAPiHttpUtils
 * request, and results arrive only through the ResultListener. The single instance lives in a
 * public static holder class.
 */
package com.cydaza.imsdk.moudule.im.api;

import com.google.gson.Gson;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfficeApi {

    /**
     * Cached helper, filled on first use by getHttp.
     */
    private IMAPiHttpUtils httpUtils;
    private OfficeApi() {}

    /**
     * Returns the holder's instance; the holder and its field are public, so they can also be read
     * directly.
     */
    public static OfficeApi getInstance() {
        return Singleton.officeApi;
    }

    private IMAPiHttpUtils getHttp() {
        if (httpUtils != null) return httpUtils;
        else return httpUtils = IMAPiHttpUtils.getInstance();
    }

    /**
     * 获取朋友圈列表
     */
    public void getFriendCircleList(int per_page, String id,int flag, ResultListener listener){
        String api = "main.php/v2/friend_circle/getFriendCircleList.json";
        String method = "post";
        Map<String, String> params = getParams();
        params.put("per_page",String.valueOf(per_page));
        // An empty id is replaced by "0", e.g. getFriendCircleList(10, "", 1, l) sends id=0; a
        // null id throws on isEmpty.
        if (id.isEmpty())id="0";
        params.put("id",id);
        params.put("flag",String.valueOf(flag));

        getHttp().request(api, method, params,  listener);
    }

    public void getNewCircle(ResultListener listener){
        String api = "main.php/v2/friend_circle/getNewCircle.json";
        String method = "post";
        Map<String, String> params = getParams();
        getHttp().request(api, method, params,  listener);

    }

    /**
     * 发布朋友圈
     */
    public void createFriendCircle(int type,
                                   String content,
                                   List<String> resource_url,
                                   String resource_size,
                                   String forward_content,
                                   String forward_url,
                                   String position,
                                   int jurisdiction_type,
                                   List<String> account_id,
                                   String label_id,//绑定标签
                                   List<String> remind_account,//提醒人
                                   ResultListener listener){

        String api = "main.php/v2/friend_circle/createFriendCircle.json";
        String method = "post";
        Map<String, String> params = getParams();
        params.put("type",String.valueOf(type));
        params.put("content",content);
        // The list is sent as a JSON array string, e.g. ["a.jpg","b.jpg"]; Gson turns a null list
        // into "null".
        params.put("resource_url",new Gson().toJson(resource_url));
        params.put("resource_size",resource_size);
        // The optional fields are added only when non-empty, while content, resource_size and
        // position are always put, even when null.
        if (forward_content!=null && !forward_content.isEmpty())params.put("forward_content",forward_content);
        if (forward_url!=null && !forward_url.isEmpty())params.put("forward_url",forward_url);
        params.put("position",position);
        params.put("jurisdiction_type",String.valueOf(jurisdiction_type));
        // Visibility accounts go out as a JSON array only when the list has entries; otherwise the
        // key is absent.
        if (account_id!=null && account_id.size()>0)params.put("account_id",new Gson().toJson(account_id));
        if (label_id!=null&&!label_id.isEmpty())params.put("label_id",label_id);
        // Reminded accounts follow the same rule: a JSON array when there are entries, nothing
        // when the list is null or empty.
        if (remind_account!=null&&remind_account.size()!=0)params.put("remind_account",new Gson().toJson(remind_account));

        getHttp().request(api,method,params,listener);


    }

    /**
     * Builds a new map of appkey, channel and token, read from IMSdkClient on each call.
     */
    private Map<String, String> getParams() {
        String appkey = IMSdkClient.getInstance().getAppkey();
        String channel = IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        Map<String, String> params = new HashMap<>();
        params.put("appkey", appkey);
        params.put("channel", channel);
        params.put("token", token);
        return params;
    }

    /**
     * Initialised when first referenced, which builds the one OfficeApi.
     */
    public static class Singleton {
        public static final OfficeApi officeApi = new OfficeApi();
    }

}
