package com.cydaza.imsdk.api;

import android.util.Log;

import com.google.gson.Gson;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 用户API接口
 */

public class UserApi {
    /**
     * Wraps the login, profile, address and contact-label endpoints. All of them except testLogin
     * share this one IMAPiHttpUtils.
     */
    IMAPiHttpUtils imApiHttpUtils;

    private UserApi() {
        imApiHttpUtils = new IMAPiHttpUtils();
    }

    /**
     * The holder class loads on the first call, creating the instance and its IMAPiHttpUtils, with
     * the api host read then, exactly once.
     */
    public static synchronized UserApi getInstance() {
        return UserApiHolder.instance;
    }

    private static class UserApiHolder {
        private static final UserApi instance = new UserApi();
    }

    /**
     * 测试用登录接口
     *
     * @param appkey   appkey
     * @param channel  channel
     * @param phone    手机号
     * @param password 密码
     * @param callBack 返回回调接口
     */
    public void testLogin(String appkey, String channel, String phone, String password, ResCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("appkey", appkey);
        params.put("channel", channel);
        params.put("phone", phone);
        params.put("password", password);
        // testLogin goes through CeshiHp rather than imApiHttpUtils, so the host captured by this
        // class does not apply to it.
        CeshiHp ceshiHp = new CeshiHp();

        ceshiHp.request("main.php/im/test/loginAccount.json", "post", params, callBack);
    }

    /**
     * 真实用户登录接口
     * @param accountId
     * @param callBack
     */
    public void LoginIM(String accountId,ResCallBack callBack){
        // Only account_id is sent here, without appkey, channel or token. The headers from
        // IMSdkClient are still added inside request.
        Map<String,String> map = new HashMap<>();
        map.put("account_id",accountId);
        // This logs the host IMSdkClient holds at call time. The request itself uses the host
        // imApiHttpUtils read when it was created.
        Log.e("User","LoginIM: "+IMSdkClient.getInstance().getApihost());
        imApiHttpUtils.request("main.php/im/login/loginByAccountId.json","post",map,callBack);
    }

    /**
     * 同步数据接口
     * @param appKey
     * @param channel
     * @param token
     * @param callBack
     */
    public void dataSync(String appKey, String channel, String token, ResCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("appkey", appKey);
        map.put("channel", channel);
        map.put("token", token);
        imApiHttpUtils.request("main.php/im/login/dataSync.json", "post", map, callBack);
    }

    /**
     * 修改用户信息
     * @param appKey
     * @param channel
     * @param token
     * @param type
     * @param content
     * @param callBack
     */
    public void upDateMyInfo(String appKey, String channel, String token, int type, String content, ResCallBack callBack){
        Map<String,String> map = new HashMap<>();
        map.put("appkey",appKey);
        map.put("channel",channel);
        map.put("token",token);
        // type is sent as decimal text. content is passed through unchanged.
        map.put("type",String.valueOf(type));
        map.put("content",content);
        imApiHttpUtils.request("main.php/v2/user/setMyInfo.json","post",map,callBack);
    }

    /**
     * 获取收货地址
     * @param appKey
     * @param channel
     * @param token
     * @param callBack
     */
    public void getAddress (String appKey , String channel , String token , ResCallBack callBack){
        Map<String,String> map = new HashMap<>();
        map.put("appkey",appKey);
        map.put("channel",channel);
        map.put("token",token);
        imApiHttpUtils.request("main.php/v2/user/getAddress.json" , "post" ,map,callBack);
    }

    /**
     * 新增收货地址
     * @param appkey
     * @param channel
     * @param token
     * @param contactPerson
     * @param phone
     * @param area
     * @param address
     * @param postcode
     * @param callBack
     */
    public void addAddress(String appkey, String channel, String token, String contactPerson, String phone, String area, String address,
                           String postcode, ResCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("appkey", appkey);
        map.put("channel", channel);
        map.put("token", token);
        map.put("contact_person", contactPerson);
        map.put("phone", phone);
        map.put("area", area);
        map.put("address", address);
        map.put("postcode", postcode);
        imApiHttpUtils.request("main.php/v2/user/addAddress.json", "post", map, callBack);
    }

    /**
     * 更新收货地址
     * @param appkey
     * @param channel
     * @param token
     * @param addressId
     * @param contactPerson
     * @param phone
     * @param area
     * @param address
     * @param postcode
     * @param callBack
     */
    public void updateAddress(String appkey, String channel, String token,int addressId,String contactPerson, String phone, String area, String address,
                              String postcode, ResCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("appkey", appkey);
        map.put("channel", channel);
        map.put("token", token);
        // addressId is sent as decimal text, e.g. 12 becomes "12". The other fields go through
        // unchanged.
        map.put("address_id",String.valueOf(addressId));
        map.put("contact_person", contactPerson);
        map.put("phone", phone);
        map.put("area", area);
        map.put("address", address);
        map.put("postcode", postcode);
        imApiHttpUtils.request("main.php/v2/user/updateAddress.json", "post", map, callBack);
    }

    /**
     * 修改通讯录标签
     * @param appkey
     * @param channel
     * @param token
     * @param account_id
     * @param label
     * @param callBack
     */
    public void setLabel(String appkey,String channel,String token,String account_id,String label,ResCallBack callBack){
        Map<String ,String> map = new HashMap<>();
        map.put("appkey",appkey);
        map.put("channel",channel);
        map.put("token",token);
        // This call uses the singular key "account_id", while createLabel sends "account_ids".
        map.put("account_id",account_id);
        map.put("label",label);
        imApiHttpUtils.request("main.php/v2/friend/setLabel.json","post",map,callBack);
    }

    /**
     * 获取标签列表
     * @param appkey
     * @param channel
     * @param token
     * @param callback
     */
    public void getLabelList(String appkey,String channel,String token,ResCallBack callback){
        Map<String , String> map = new HashMap<>();
        map.put("appkey" ,appkey);
        map.put("channel",channel);
        map.put("token",token);
        imApiHttpUtils.request("main.php/v2/friend/getLabelList.json","post",map,callback);
    }

    /**
     *获取人脉下标签的好友
     * @param appkey
     * @param channel
     * @param token
     * @param label_id
     * @param callBack
     */
    public void getLabelUser(String appkey, String channel, String token, int label_id, ResCallBack callBack){
        Map<String ,String> map = new HashMap<>();
        map.put("appkey" ,appkey);
        map.put("channel",channel);
        map.put("token",token);
        // label_id is an int here but a String in delLabel and setLabelName. Either way it reaches
        // the server as text.
        map.put("label_id",String.valueOf(label_id));
        imApiHttpUtils.request("main.php/v2/friend/getLabelUser.json","post",map,callBack);
    }

    /**
     *修改通讯录备注
     * @param appkey
     * @param channel
     * @param token
     * @param accountId
     * @param note
     * @param callBack
     */
    public void setNote(String appkey,String channel,String token,String accountId , String note,ResCallBack callBack){
        Map<String ,String> map = new HashMap<>();
        map.put("appkey" ,appkey);
        map.put("channel",channel);
        map.put("token",token);
        map.put("account_id",accountId);
        map.put("note",note);
        imApiHttpUtils.request("main.php/v2/friend/setNote.json","post",map,callBack);
    }

    /**
     *新增标签
     * @param appkey
     * @param channel
     * @param token
     * @param account_id
     * @param label
     * @param callBack
     */
    public void createLabel(String appkey, String channel, String token , List<String> account_id , String label, ResCallBack callBack){
        Map<String ,String> map = new HashMap<>();
        map.put("appkey" ,appkey);
        map.put("channel",channel);
        map.put("token",token);
        // The ids are sent as one JSON array under "account_ids", e.g. ["1","2"]. A null list goes
        // out as the text "null".
        map.put("account_ids",new Gson().toJson(account_id));
        map.put("label",label);
        imApiHttpUtils.request("main.php/v2/friend/createLabel.json","post",map,callBack);
    }
    
    /**
     * 删除标签
     * /friend/delLabel
     * @param appkey
     * @param channel
     * @param token
     * @param labelId 标签id
     * @param callBack
     */
    public void delLabel(String appkey, String channel, String token,String labelId, ResCallBack callBack){
        Map<String ,String> map = new HashMap<>();
        map.put("appkey" ,appkey);
        map.put("channel",channel);
        map.put("token",token);
        map.put("label_id",labelId);
        imApiHttpUtils.request("main.php/v2/friend/delLabel.json","post",map,callBack);
    }

    /**
     * 修改标签名称
     * /friend/setLabelName
     * @param appkey
     * @param channel
     * @param token
     * @param labelId 标签id
     * @param labelName 标签名称
     * @param callBack
     */
    public void setLabelName(String appkey, String channel, String token, String labelId,String labelName,ResCallBack callBack){
        Map<String ,String> map = new HashMap<>();
        map.put("appkey" ,appkey);
        map.put("channel",channel);
        map.put("token",token);
        map.put("label_id",labelId);
        // The new name goes under the key "label", the same key setLabel and createLabel use.
        map.put("label",labelName);
        imApiHttpUtils.request("main.php/v2/friend/setLabelName.json","post",map,callBack);
    }


}
