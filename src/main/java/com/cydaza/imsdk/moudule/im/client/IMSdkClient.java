package com.cydaza.imsdk.moudule.im.client;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.ci123.cifilemodule.CIFileManager;
import com.ci123.dbmodule.litepalmannager.DbManager;
import com.cydaza.imsdk.moudule.im.api.IMAPiHttpUtils;
import com.cydaza.imsdk.moudule.message.MsgClient;
import com.cydaza.imsdk.moudule.ws.client.IMClient;
import com.cydaza.imsdk.moudule.ws.service.IImClient;

import org.json.JSONException;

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
     * 初始化 IM: the IM API and message hosts and the socket URL come later, from updateHost.
     */
    public void init(Context context) {
        // The shared DB and file managers are set up before any sub-client is
        // built. Calling init again replaces all six sub-clients with new instances.
        DbManager.getInstance().init(context);
        CIFileManager.getInstance().init(context);
        this.context = context;
        imConversationClient = new IMConversationClient(context);
        imFriendClient = new IMFriendClient(context);
        imGroupClient = new IMGroupClient(context);
        imMessageClient = new IMMessageClient(context);
        imLoginClient = new IMLoginClient(context);
        imOfficeClient = new IMOfficeClient(context);
    }

    /**
     * 初始化 IM with its hosts: wsUrl is the socket's URL, apihost the IM API host and msgApiHost the
     * message host (each ends with "/").
     */
    public void init(Context context, String wsUrl,String apihost,String msgApiHost) {
        init(context);
        updateHost(apihost, wsUrl);
        this.msgApiHost = msgApiHost;
        MsgClient.getInstance().updateHost(msgApiHost);
    }

    /**
     * One host for the IM API and the messages (with its scheme, ending with "/"); the socket is at
     * the root of the same server: ws:// for http://, wss:// for https://.
     */
    public void updateHost(String host) {
        Uri uri = Uri.parse(host);
        String scheme = "https".equals(uri.getScheme()) ? "wss" : "ws";
        updateHost(host, scheme + "://" + uri.getEncodedAuthority() + "/");
    }

    /**
     * The IM API and message host, and the socket's URL. A socket made for an earlier URL is closed.
     */
    public void updateHost(String httpHost, String wsHost) {
        this.apihost = httpHost;
        this.msgApiHost = httpHost;
        IMAPiHttpUtils.getInstance().setHost(httpHost);
        MsgClient.getInstance().updateHost(httpHost);
        if (IMClient.getInstance().getWsClient() != null) {
            IMClient.getInstance().getWsClient().stopConnect();
        }
        MsgClient.getInstance().init(context, wsHost);
    }

    /**
     * The service path (JSON array text, the RequestStack) and the Authorization token that the IM
     * API and the message host are called with.
     */
    public void setServiceID(String servicePath, String token) {
        this.im_reqeustStack = servicePath;
        Map<String, String> authorization = new HashMap<>();
        authorization.put("Authorization", token);
        setHeaders(authorization);
        try {
            MsgClient.getInstance().setServiceID(servicePath, token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
     * 设置用户配置 appkey,channel,token;
     *
     * @param appkey
     * @param channel
     * @param token
     */
    public void setUserConfig(String appkey, String channel, String token) {
        // The appkey is stored only here, so getAppkey returns null until this is called.
        this.appkey = appkey;
        this.channel = channel;
        this.token = token;
        MsgClient.getInstance().setAppkeyChannel(appkey,channel);
    }

    /*
     * 设置用户配置 交易流水号
     *
     * @param im_reqeustStack
     * @param requestStack
     */
    public void setRequestStack(String im_reqeustStack,String requestStack) {
        // im_reqeustStack stays in this client for its own headers, while requestStack goes to
        // MsgClient. The stored value takes effect only on the next setHeaders call.
        this.im_reqeustStack = im_reqeustStack;
        MsgClient.getInstance().headers.put("RequestStack", requestStack);
        Log.i("imsdk", "setRequestStack: "+im_reqeustStack);

    }

    /**
     * 设置加入自定义的请求头   RequestStack 购买接口流水
     * @param headers1
     */
    public void setHeaders(Map<String, String> headers1){
        // Headers accumulate, and a later value replaces an earlier one for the same key.
        // MsgClient receives only the map passed in, without RequestStack. A null argument
        // throws NullPointerException here.
        headers.putAll(headers1);
        MsgClient.getInstance().headers.putAll(headers1);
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

    public void setNetCallback(IImClient.NetListener netCallback) {
        IMClient.getInstance().setNetListener(netCallback);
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
        // Login state comes from the websocket state in IMClient. This class does not keep its
        // own copy.
        return IMClient.getInstance().checkLogin();
    }

}
