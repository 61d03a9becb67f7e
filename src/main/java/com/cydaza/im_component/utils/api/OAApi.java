package com.cydaza.im_component.utils.api;

import android.content.Context;

import com.cydaza.im_component.entity.ChannelEntity;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.interactive.live.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The organisation's mini-program apps, asked of its back end on the host the login set (with the
 * login's Authorization and RequestStack headers). Results come on the main thread.
 */
public class OAApi {

    private OAApi() {

    }

    public static synchronized OAApi getInstance() {
        return OAApiHolder.instance;
    }

    private static class OAApiHolder {
        private static final OAApi instance = new OAApi();
    }

    /**
     * The mini-program apps there are: a JSON array of {appid, name, url, version}.
     */
    public void getMiniProgramList(Context context, final ResultListener callback) {
        HttpUtils.getInstance().request("main.php/json/mini_program/getList.json", "post", new HashMap<String, String>(), callback);
    }

    /**
     * The apps the channel (organisation) has: {items: [{appid, id, root_deploy_response}]}, where
     * root_deploy_response is the JSON text of the app's host, appkey and channel.
     */
    public void getMyChannelMiniApp(Context context, ChannelEntity channel, final ResultListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appkey", channel.getAppkey());
        params.put("channel", channel.getChannel());
        HttpUtils.getInstance().request("main.php/json/mini_program/getChannelApp.json", "post", params, callback);
    }
}
