package com.cydaza.im_component.utils;

import com.cydaza.imsdk.callback.ResCallBack;

import java.util.HashMap;
import java.util.Map;

//应用层用户相关方法
public class UserApi {

    private UserApi() {

    }

    /**
     * The holder's class initialization creates the instance once, on first access.
     */
    public static synchronized UserApi getInstance() {
        return UserApiHolder.instance;
    }

    private static class UserApiHolder {
        private static final UserApi instance = new UserApi();
    }

    /**
     * 登录
     * @param username
     * @param password
     * @param sub_org_key
     * @param callback
     */
    public void LoginOA(String username, String password, String sub_org_key, final ResCallBack callback) {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("sub_org_key", sub_org_key);
        // Each call builds its own HttpUtils, and so its own OkHttpClient.
        HttpUtils httpUtils = new HttpUtils();
        // The callback fires on an OkHttp worker thread.
        httpUtils.request("Common/login", "post", params, callback);
    }

    /**
     * 根据名称检索集团
     * @param name
     * @param callback
     */
    public void searchOrganization(String name, final ResCallBack callback) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.request("Common/searchOrganization", "post", params, callback);
    }
}
