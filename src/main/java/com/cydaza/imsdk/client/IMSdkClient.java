package com.cydaza.imsdk.client;

import android.content.Context;
import android.util.Log;

import com.ci123.cifilemodule.CIFileManager;
import com.ci123.dbmodule.litepalmannager.DbManager;
import com.cydaza.msgsdk.client.ImMsgClient;
import com.cydaza.wssdk.sub.IMSDKService;

import java.util.HashMap;
import java.util.Map;

/**
 * 主入口
 * 先调用 init 再用 login 登陆
 */
public class IMSdkClient {

    public Context context;
    public String apihost;
    public String msgApiHost;
    public String appkey;
    public String channel;
    public String token;

    private String im_reqeustStack;

    public IMConversationClient imConversationClient;
    public IMFriendClient imFriendClient;
    public IMGroupClient imGroupClient;
    public IMMessageClient imMessageClient;
    public IMLoginClient imLoginClient;
    public IMOfficeClient imOfficeClient;

    private Map<String, String> headers = new HashMap<>();
    private IMSdkClient() {
    }

    public static IMSdkClient getInstance() {
        return Singleton.imSdkClient;
    }

    //私有类，不会被引用到，只有被调用getInstance（）时，才会装载并初始化
    private static class Singleton {
        /**
         * Holder idiom: the JVM builds this instance once, on the first getInstance call, and
         * class initialization makes that thread-safe.
         */
        private static IMSdkClient imSdkClient = new IMSdkClient();
    }

    /**
     * 初始化 IM
     */
    public void init(Context context, String appkey,String apihost,String msgApiHost) {
        // The shared DB and file managers and ImMsgClient are set up before any sub-client is
        // built. Calling init again replaces all six sub-clients with new instances.
        DbManager.getInstance().init(context);
        CIFileManager.getInstance().init(context);
        ImMsgClient.getInstance().init(context, appkey,msgApiHost);
        this.context = context;
        this.apihost = apihost;
        this.msgApiHost = msgApiHost;
        imConversationClient = new IMConversationClient(context);
        imFriendClient = new IMFriendClient(context);
        imGroupClient = new IMGroupClient(context);
        imMessageClient = new IMMessageClient(context);
        imLoginClient = new IMLoginClient(context);
        imOfficeClient = new IMOfficeClient(context);
    }

    /*
     * 设置用户配置 appkey,channel,token;
     *
     * @param appkey
     * @param channel
     * @param token
     */
    public void setUserConfig(String appkey, String channel, String token) {
        // The appkey is stored only here. init passes its appkey to ImMsgClient but does not keep
        // it, so getAppkey returns null until this is called.
        this.appkey = appkey;
        this.channel = channel;
        this.token = token;
        ImMsgClient.getInstance().setAppkeyChannel(appkey,channel);
    }

    /*
     * 设置用户配置 交易流水号
     *
     * @param im_reqeustStack
     * @param requestStack
     */
    public void setRequestStack(String im_reqeustStack,String requestStack) {
        // im_reqeustStack stays in this client for its own headers, while requestStack goes to
        // ImMsgClient. The stored value takes effect only on the next setHeaders call.
        this.im_reqeustStack = im_reqeustStack;
        ImMsgClient.getInstance().setReqeuestStack(requestStack);
        Log.i("imsdk", "setRequestStack: "+im_reqeustStack);

    }

    /**
     * 设置加入自定义的请求头   RequestStack 购买接口流水
     * @param headers1
     */
    public void setHeaders(Map<String, String> headers1){
        // Headers accumulate, and a later value replaces an earlier one for the same key.
        // ImMsgClient receives only the map passed in, without RequestStack. A null argument
        // throws NullPointerException here.
        headers.putAll(headers1);
        ImMsgClient.getInstance().setHeaders(headers1);
        // RequestStack is written after the merge, so it overrides any RequestStack in headers1.
        // It is written only when im_reqeustStack is non-null, and an empty value is sent as "".
        if (headers != null && im_reqeustStack != null) {
            headers.put("RequestStack", (im_reqeustStack != null && im_reqeustStack.length() > 0)? im_reqeustStack :"");
        }
    }
    public Map<String, String> getHeaders(){
        // Returns the internal map itself, so changes made by the caller affect every later use.
        return headers;
    }

    public String getApihost() {
        return apihost;
    }

    public IMConversationClient getImConversationClient() {
        return imConversationClient;
    }

    public IMFriendClient getImFriendClient() {
        return imFriendClient;
    }

    public IMGroupClient getImGroupClient() {
        return imGroupClient;
    }

    public IMMessageClient getImMessageClient() {
        return imMessageClient;
    }

    public IMLoginClient getImLoginClient() {
        return imLoginClient;
    }

    public IMOfficeClient getImOfficeClient() {
        return imOfficeClient;
    }

    public void setNetCallback(IMSDKService.NetCallback netCallback) {
        ImMsgClient.getInstance().setNetCallback(netCallback);
    }

    public String getToken() {
        return token;
    }

    public String getChannel() {
        return channel;
    }

    public String getAppkey() {
        return appkey;
    }

    public boolean isLogin() {
        // Login state comes from the websocket state in ImMsgClient. This class does not keep its
        // own copy.
        return ImMsgClient.getInstance().isWsLogin();
    }

}
