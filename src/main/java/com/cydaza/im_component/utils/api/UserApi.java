package com.cydaza.im_component.utils.api;

import com.cydaza.im_component.utils.Constant;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.interactive.live.utils.HttpUtils;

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
    public void LoginOA(String username, String password, String sub_org_key, final ResultListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("sub_org_key", sub_org_key);
        // Goes to the host set last on the shared HttpUtils (LoginUtils sets the organisation's).
        HttpUtils httpUtils = HttpUtils.getInstance();
        // The callback is posted to the main thread.
        httpUtils.request("Common/login", "post", params, callback);
    }

    /**
     * 根据名称检索集团
     * @param name
     * @param callback
     */
    public void searchOrganization(String name, final ResultListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        HttpUtils httpUtils = HttpUtils.getInstance();
        httpUtils.setHost(Constant.SEARCH_CHANNEL_HOST);
        httpUtils.request("", "post", params, callback);
    }
}
