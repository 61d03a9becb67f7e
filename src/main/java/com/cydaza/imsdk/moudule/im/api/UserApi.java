/*
 * Sends POST requests to the IM server for login, data sync, profile, delivery address and friend
 * label endpoints, and hands each one to the shared IMAPiHttpUtils along with the caller's
 * ResultListener. Most methods start from getParams, which copies appkey, channel and token from
 * IMSdkClient into a new map, then add their own fields. LoginIM, dataSync and getLabelUser build
 * their maps from scratch instead. The single UserApi comes from a holder class, and its HTTP
 * helper is fetched on the first request. No response is handled here; each result goes straight
 * to the listener.
 */
package com.cydaza.imsdk.moudule.im.api;

import android.util.ArrayMap;

import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户相关接口
 */
public class UserApi {
    /**
     * Cached HTTP helper; it stays null until getHttp first runs.
     */
    IMAPiHttpUtils httpUtils;

    private UserApi() {
    }

    /**
     * The JVM initialises the holder class on the first call here, so the instance is created
     * lazily and only once.
     */
    public static UserApi getInstance() {
        return UserApiHolder.instance;
    }

    /**
     * Fills the cached field from IMAPiHttpUtils.getInstance on first use and returns that same
     * object afterwards; every request method in this class goes through here.
     */
    private IMAPiHttpUtils getHttp(){
        if (httpUtils != null){
            return httpUtils;
        } else {
            return httpUtils = IMAPiHttpUtils.getInstance();
        }
    }

    /**
     * 根据accon_Id登录IM
     *
     * @param accountID
     * @param callback
     */
    public void LoginIM(String accountID, ResultListener callback) {
        // Only account_id is sent; the common appkey, channel and token from getParams are not
        // added to this request.
        Map<String, String> params = new HashMap<>();
        params.put("account_id", accountID);
        getHttp().request("main.php/im/login/loginByAccountId.json", "post", params, callback);
    }

    /**
     * 数据同步接口
     *
     * @param appkey
     * @param channel
     * @param updatetoken
     * @param callback
     */
    public void dataSync(String appkey, String channel, String updatetoken, ResultListener callback) {
        // appkey, channel and token come from the arguments here, not from IMSdkClient.
        Map<String, String> params = new HashMap<>();
        params.put("appkey", appkey);
        params.put("channel", channel);
        params.put("token", updatetoken);
        getHttp().request("main.php/im/login/dataSync.json", "post", params, callback);
    }

    /**
     * android推送接口
     *
     * @param pushtoken
     * @param type
     * @param callback
     */
    public void setMyPushDeviceToken(String pushtoken, String type, ResultListener callback) {
        // The caller's type is sent as flag, while the type and platform fields hold fixed values;
        // the push token travels as content to the same setMyInfo endpoint that upDateMyInfo uses.
        Map<String, String> params = getParams();
        params.put("type", "12");
        params.put("content", pushtoken);
        params.put("flag", type);
        params.put("platform", "101");
        getHttp().request("main.php/v2/user/setMyInfo.json", "post", params, callback);
    }

    /**
     * 修改个人信息接口
     *
     * @param type
     * @param content
     * @param ResultListener
     */
    public void upDateMyInfo(int type, String content, ResultListener ResultListener) {
        // Same request as the four-argument overload, but with flag fixed at "0"; for example,
        // type 3 and content "x" post type=3, content=x, flag=0 plus the common fields.
        Map<String, String> params = getParams();
        params.put("type", String.valueOf(type));
        params.put("content", content);
        params.put("flag", "0");
        getHttp().request("main.php/v2/user/setMyInfo.json", "post", params, ResultListener);
    }

    /**
     * 修改个人信息接口
     *
     * @param type
     * @param flag
     * @param content
     * @param ResultListener
     */
    public void upDateMyInfo(int type, int flag, String content, ResultListener ResultListener) {
        // Both ints are sent as text, so type 2 and flag 1 give type=2 and flag=1 alongside
        // content and the common fields.
        Map<String, String> params = getParams();
        params.put("type", String.valueOf(type));
        params.put("content", content);
        params.put("flag", String.valueOf(flag));
        getHttp().request("main.php/v2/user/setMyInfo.json", "post", params, ResultListener);
    }

    /**
     * 获取收货地址接口
     *
     * @param resultListener
     */
    public void getAddress(ResultListener resultListener) {
        // The body carries only the common appkey, channel and token parameters.
        Map<String, String> params = getParams();
        getHttp().request("main.php/v2/user/getAddress.json", "post", params, resultListener);
    }

    /**
     * 新增收货地址接口
     *
     * @param contact_person
     * @param phone
     * @param area
     * @param address
     * @param postCode
     * @param callBack
     */
    public void addAddress(String contact_person, String phone, String area, String address, String postCode,
                           ResultListener callBack) {
        Map<String, String> params = getParams();
        params.put("contact_person", contact_person);
        params.put("phone", phone);
        params.put("area", area);
        params.put("address", address);
        params.put("postcode", postCode);
        getHttp().request("main.php/v2/user/addAddress.json", "post", params, callBack);
    }

    /**
     * 修改收货地址接口
     *
     * @param address_id
     * @param contact_person
     * @param phone
     * @param area
     * @param address
     * @param postCode
     * @param callBack
     */
    public void updateAddress(String address_id, String contact_person, String phone, String area, String address,
                              String postCode, ResultListener callBack) {
        Map<String, String> params = getParams();
        // address_id is already a String, so String.valueOf changes nothing except that a null id
        // is sent as the text "null".
        params.put("address_id",String.valueOf(address_id));
        params.put("contact_person", contact_person);
        params.put("phone", phone);
        params.put("area", area);
        params.put("address", address);
        params.put("postcode", postCode);
        getHttp().request("main.php/v2/user/updateAddress.json", "post", params, callBack);
    }

    /**
     * 添加好友标签接口
     *
     * @param user_info
     * @param label
     * @param callBack
     */
    public void setLabel(String user_info, String label, ResultListener callBack) {
        Map<String, String> params = getParams();
        // The user identifier goes out as account_id and the label argument as label_id, whereas
        // createLabel sends the same kind of arguments as user_info and label.
        params.put("account_id", user_info);
        params.put("label_id", label);
        getHttp().request("main.php/v2/friend/setLabel.json", "post", params, callBack);
    }

    /**
     * 获取标签列表
     *
     * @param callBack
     */
    public void getLabelList(ResultListener callBack) {
        Map<String, String> params = getParams();
        getHttp().request("main.php/v2/friend/getLabelList.json", "post", params, callBack);
    }

    /**
     * 获取标签用户
     *
     * @param label_id
     * @param callBack
     */
    public void getLabelUser(String label_id, ResultListener callBack) {
        // Only label_id is sent; this map skips getParams, so no appkey, channel or token are
        // added.
        Map<String, String> params = new HashMap<>();
        params.put("label_id", label_id);
        getHttp().request("main.php/v2/friend/getLabelUser.json", "post", params, callBack);
    }

    /**
     * 删除标签用户
     *
     * @param label_id
     * @param account_id
     * @param listener
     */
    public void removeLabelUser(String label_id, String account_id, ResultListener listener) {
        Map<String, String> params = getParams();
        params.put("account_id", account_id);
        params.put("label_id", label_id);
        // Posts both ids to removeLabel.json on top of the common parameters.
        getHttp().request("main.php/v2/friend/removeLabel.json", "post", params, listener);
    }

    /**
     * 设置备注
     *
     * @param user_info
     * @param note
     * @param callBack
     */
    public void setNote(String user_info, String note, ResultListener callBack) {
        Map<String, String> params = getParams();
        params.put("account_id", user_info);
        params.put("note", note);
        getHttp().request("main.php/v2/friend/setNote.json", "post", params, callBack);
    }

    /**
     * 创建标签接口
     *
     * @param user_info
     * @param label
     * @param callBack
     */
    public void createLabel(String user_info, String label, ResultListener callBack) {
        Map<String, String> params = getParams();
        params.put("user_info", user_info);
        params.put("label", label);
        getHttp().request("main.php/v2/friend/createLabel.json", "post", params, callBack);
    }

    /**
     * 删除标签接口
     *
     * @param label_id
     * @param callBack
     */
    public void delLabel(String label_id, ResultListener callBack) {
        Map<String, String> params = getParams();
        params.put("label_id", label_id);
        getHttp().request("main.php/v2/friend/delLabel.json", "post", params, callBack);
    }

    /**
     * 更新标签
     *
     * @param label_id
     * @param label
     * @param callBack
     */
    public void setLabelName(String label_id, String label, ResultListener callBack) {
        Map<String, String> params = getParams();
        params.put("label_id", label_id);
        params.put("label", label);
        getHttp().request("main.php/v2/friend/setLabelName.json", "post", params, callBack);
    }

    /**
     * 获取公共参数
     *
     * @return
     */
    private Map<String, String> getParams() {
        // Each call builds a fresh map, so callers can add keys without affecting other requests.
        // The values are read from IMSdkClient at call time, so a token changed after login is
        // used by the next request. A caller that puts one of these keys again overwrites it.
        Map<String, String> map = new ArrayMap<>();
        map.put("appkey", IMSdkClient.getInstance().getAppkey());
        map.put("channel", IMSdkClient.getInstance().getChannel());
        map.put("token", IMSdkClient.getInstance().getToken());
        return map;
    }

    /**
     * Holder class for the lazily created singleton.
     */
    private static class UserApiHolder {
        private final static UserApi instance = new UserApi();
    }

}
