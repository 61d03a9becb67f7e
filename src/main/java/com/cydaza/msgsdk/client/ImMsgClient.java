/*
 * Connects an Android app to a websocket IM layer reached through IMClient and to an HTTP API
 * under apiHost, and exposes one process-wide instance through getInstance. Outgoing chat messages
 * go to the HTTP package endpoint first, after a file upload when a file is given. The message
 * string the server returns is then pushed over the websocket, and the result goes to the caller's
 * callback. Order, forward and transmission messages go straight to the websocket. Incoming
 * traffic arrives through the MsgCallBack registered in init, is converted with Gson and is mostly
 * handed to the app's MessageCallback on the main thread. init has to run first because it stores
 * apiHost and wires these callbacks, and appkey, channel and headers are shared state read by the
 * HTTP requests.
 */
package com.cydaza.msgsdk.client;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ci123.cinetwork.CiNetworkClient;
import com.ci123.cinetwork.callback.ResultCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cydaza.msgsdk.callback.AnotherLoginCallback;
import com.cydaza.msgsdk.callback.SignalingListener;
import com.cydaza.msgsdk.msg.MessageService;
import com.cydaza.wssdk.client.IMClient;
import com.cydaza.wssdk.client.MessageClient;
import com.cydaza.wssdk.msg.Constant;
import com.cydaza.wssdk.msg.Message;
import com.cydaza.wssdk.msg.model.Command;
import com.cydaza.wssdk.msg.model.ForwardMessage;
import com.cydaza.wssdk.msg.model.IMMessage;
import com.cydaza.wssdk.msg.model.OrderMessage;
import com.cydaza.wssdk.msg.model.ResultMessage;
import com.cydaza.wssdk.msg.model.SystemMessage;
import com.cydaza.wssdk.msg.model.TransMessage;
import com.cydaza.wssdk.sub.IMSDKService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImMsgClient implements MessageService {
    private final String TAG = ImMsgClient.class.getSimpleName();
    private Context context;
    /**
     * Base URL that every endpoint path is appended to by plain string concatenation, so it needs
     * its trailing separator; it stays null until init runs.
     */
    private String apiHost;
    /**
     * Set by setAppkeyChannel and sent as the appkey and channel params of the offline-sync and
     * token requests; sendMessage takes its own copies as arguments instead.
     */
    private String appkey;
    private String channel;
    /**
     * Value copied into the RequestStack header; it is only read inside setHeaders, so it has to
     * be set before that call to be sent.
     */
    private String im_mes_requestStack;
    private ArrayList<IMMessage> list = new ArrayList<>();
    /**
     * App listener for incoming messages. It is read at each delivery, so replacing it affects the
     * next message, and while it is null incoming messages are converted but not delivered.
     */
    private IMSDKService.MessageCallback messageCallback;
    private String token;
    private ReConnectStatusCallback reConnectStatusCallback;
    /**
     * Headers attached to the HTTP requests of this class. setHeaders adds to this map and never
     * clears it, so keys from earlier calls stay unless overwritten.
     */
    public Map<String,String> headers = new HashMap<>();
    /**
     * Returns the instance held by the nested Singleton interface. Interface fields are implicitly
     * static and final, so the instance is created once, when Singleton is first initialized, and
     * JVM class initialization keeps that creation to a single time across threads.
     */
    public static ImMsgClient getInstance(){
        return Singleton.msgClient;
    }

    /**
     * Sends in two stages: the HTTP package endpoint builds the message, then its msg string is
     * pushed over the websocket. With a file, the upload runs first and the post happens inside
     * its success callback; without one, content and point are posted at once. Both branches share
     * ciResult, so outcomes reach callBack through onSuccess or onError, and transport or parse
     * failures arrive as 207 with request_error.
     */
    @Override
    public void sendMessage( final String appkey, final String channel,final String from, final int chatType,final String msgType,
                             final String receiver,final String content, final File file,  final String ext, final long timestamp,
                             final String point, final boolean isOriginal, final SendMessageCallBack callBack) {
        final ResultCallback ciResult = new ResultCallback() {
            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onResponse(Response response) {
                if (response.code() == 200){
                    ResponseBody body = response.body();
                    Map<String,Object> result;
                    try {
                        // fastjson parses the body into a JSONObject, which is a Map. A body that
                        // is not a JSON object fails the cast or the lookups below, and the catch
                        // reports it as 207 request_error.
                        result= (Map<String, Object>) JSON.parse(body != null ? body.string() : "");
                        // The casts expect ret and code to be JSON integers, and a missing ret
                        // unboxes null and throws into the catch. For example,
                        // {"ret":1,"data":{"msg":"m"}} goes on to the websocket push, while
                        // {"ret":0,"code":3,"msg":"x"} calls onError(3, null, "x").
                        int ret= (int) result.get("ret");
                        if (ret==1){
                            Map data= (Map) result.get("data");
                            // The server's data.msg string becomes the IMMessage content, tagged
                            // with the caller's sender, receiver and timestamp rather than with
                            // values from the response.
                            IMMessage imMessage = new IMMessage(from,receiver,timestamp,data.get("msg").toString());
                            int messageType;
                            // Only chatType 0 takes type 4; every other value, such as 1 or 2,
                            // takes type 8.
                            if (chatType == 0) {
                                //单聊
                                messageType = 4;
                            } else {
                                //群聊
                                messageType = 8;
                            }
                            Message message = new Message(messageType, 0, 1, imMessage);
                            // When the websocket is not logged in, the message has already been
                            // packaged on the server but nothing is pushed, and the caller gets
                            // 201 unLogin.
                            if (IMClient.getInstance().isWsLogin()) {
                                IMClient.getInstance().pushTask(message, new IMSDKService.ResultCallback() {
                                    @Override
                                    public void onResult(ResultMessage message) {
                                        // Codes 201, 204, 205, 206 and 207 are reported as errors,
                                        // and every other code counts as success. Both paths pass
                                        // the data.msg string, so the caller can match the result
                                        // to the packaged message.
                                        if (message.Code == 207|| message.Code == 201||message.Code == 204||message.Code == 205||message.Code == 206){
                                            callBack.onError(message.Code,data.get("msg").toString(),message.Msg);
                                        }else {
                                            callBack.onSuccess(data.get("msg").toString(),message);
                                        }
                                    }
                                });
                            } else callBack.onError(201,null,"unLogin");

                        }else {
                            String msg= (String) result.get("msg");
                            int code= (int) result.get("code");
                            callBack.onError(code,null,msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.onError(207,null,"request_error");
                    }
                }else {
                    callBack.onError(207,null,"request_error");

                }
            }

            @Override
            public void onError(int code, String msg) {
                callBack.onError(207,null,"request_error");
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

        };
        if (file != null) {
            // The upload callback decides what follows. On success the file metadata is posted
            // through ciResult; on failure the upload's state and message go to callBack directly
            // and no post is made.
            FileUpload.upLoadFile("", "", file, "", new FileUpload.OnUploadCallback() {
                @Override
                public void onSuccess(String url, int width, int height, int size, int duration) {
                    Map<String, String> params = new HashMap<>();
                    params.put("appkey", appkey);
                    params.put("channel", channel);
                    params.put("type", msgType);
                    // flag 2 is only sent on the file path; the text path sends no flag.
                    params.put("flag", String.valueOf(2));

                    //传送url address
                    params.put("file_url", url);
                    //传送文件大小
                    params.put("file_size", String.valueOf(size));
                    //传送文件名称
                    params.put("file_name", file.getName());
                    //音频需携带音频时长
                    params.put("duration", String.valueOf(duration));
                    //图片文件时需携带图片的宽和高
                    params.put("width", String.valueOf(width));
                    params.put("height", String.valueOf(height));
                    //是否原图  1原图  0普通图
                    params.put("origin_image", isOriginal ? "1" : "0");

                    //客户端透传字段
                    if (!TextUtils.isEmpty(ext)) {
                        JSONObject extJSON = null;
                        try {
                            // Malformed ext JSON is only logged, and the request still goes out
                            // without ext params.
                            extJSON = new JSONObject(ext);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (extJSON != null) {
                            Iterator<String> keys = extJSON.keys();

                            while (keys.hasNext()) {
                                String key = keys.next();
                                String value = extJSON.optString(key);
                                params.put("ext_key", key);
                                params.put("ext_value", value);
                            }
                        }
                    }

                    CiNetworkClient.post().url(apiHost + "main.php/json/msg/package")
                            .headers(headers)
                            .params(params)
                            .build()
                            .enqueue(ciResult);
                }

                @Override
                public void onError(int state, String errorMsg) {
                    callBack.onError(state,errorMsg,errorMsg);
                }
            });
            Map<String, String> params = new HashMap<>();
            params.put("appkey", appkey);
            params.put("channel", channel);
            params.put("type", msgType);

        } else {
            Map<String, String> params = new HashMap<>();
            params.put("appkey", appkey);
            params.put("channel", channel);
            params.put("type", msgType);
            //文字信息
            params.put("content", content);
            // A null or empty point is sent as an empty string, so the param is always present.
            params.put("point", TextUtils.isEmpty(point)? "":point);

            //客户端透传字段
            if (!TextUtils.isEmpty(ext)){

                JSONObject extJSON = null;
                try {
                    extJSON = new JSONObject(ext);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (extJSON != null) {
                    Iterator<String> keys = extJSON.keys();

                    while (keys.hasNext()){
                        String key = keys.next();
                        String value = extJSON.optString(key);
                        params.put("ext_key", key);
                        params.put("ext_value", value);
                    }
                }
            }

            CiNetworkClient.post().url(apiHost + "main.php/json/msg/package")
                    .headers(headers)
                    .params(params)
                    .build()
                    .enqueue(ciResult);
        }

    }

    @Override
    public void sendOderMessage(final String sender, final List<String> receivers, final int chatType, final Command command, final int flag, final SendOrderMessageCallback callback) {
        // Builds the order frame from the caller's arguments with no HTTP step, unlike
        // sendMessage.
        OrderMessage orderMessage = new OrderMessage(sender, receivers, chatType, command);
        int messageType;
        // flag 0 maps to message type 204 and every other value to 205, so flag 1 and flag 2 both
        // send 205.
        if (flag == 0) {
            messageType = 204;
        } else {
            messageType = 205;
        }
        Message message = new Message(messageType, 0, 1, orderMessage);
        // When the websocket is not logged in, nothing is pushed and the caller gets 201 unLogin
        // at once.
        if (IMClient.getInstance().isWsLogin()) {
            IMClient.getInstance().pushTask(message, new IMSDKService.ResultCallback() {
                @Override
                public void onResult(ResultMessage message) {
                    // Uses the same error-code set as sendMessage; any other code, including ones
                    // not listed, is passed to onSuccess with the whole ResultMessage.
                    if (message.Code == 207|| message.Code == 201||message.Code == 204||message.Code == 205||message.Code == 206){
                        callback.onError(message.Code,message.Msg);
                    }else {
                        callback.onSuccess(message);
                    }
                }
            });
        } else callback.onError(201,"unLogin");
    }

    @Override
    public void forwardingMessage(final int fwdType,final String fwdContent,final List fwdFrom,final List fwdMetaData,final List<String> idListByAppKey,final List<String> idListByChannel,final long destId,final ForWardingMessageCallback callback) {
        // The forward description is wrapped as it is into a Constant.IM_MSG_FORWARD frame. No
        // HTTP call is made, and result codes are split into error and success the same way as for
        // orders.
        ForwardMessage forwardMessage = new ForwardMessage(fwdType,fwdContent,fwdFrom,fwdMetaData,idListByAppKey,idListByChannel,destId);
        Message message = new Message(Constant.IM_MSG_FORWARD, 0, 1, forwardMessage);
        if (IMClient.getInstance().isWsLogin()) {
            IMClient.getInstance().pushTask(message, new IMSDKService.ResultCallback() {
                @Override
                public void onResult(ResultMessage message) {
                    if (message.Code == 207|| message.Code == 201||message.Code == 204||message.Code == 205||message.Code == 206){
                        callback.onError(message.Code,message.Msg);
                    }else {
                        callback.onSuccess(message);
                    }
                }
            });
        } else callback.onError(201,"unLogin");
    }

    @Override
    public void sendTransMessage(final String from, final String to, final String body, final int transType, final IMSDKService.ResultCallback callback) {
        // checkIsLogin decides whether to continue and receives the callback. On false the method
        // returns without pushing, and any report to the caller is left to checkIsLogin. The 0L
        // passed to TransMessage is a fixed value, not the current time.
        if (!IMClient.getInstance().checkIsLogin(callback)) return;
        TransMessage transMessage = new TransMessage(transType, from, to, body, 0L);
        Message message = new Message(Constant.MSG_TRANSMISSION, 0, 1, transMessage);
        // Unlike the other senders, the raw ResultMessage goes to callback without splitting its
        // code into error or success.
        IMClient.getInstance().pushTask(message, callback);
    }

    @Override
    public void setMessageCallback(IMSDKService.MessageCallback messageCallback) {
        this.messageCallback = messageCallback;
    }

    /**
     * Round-trips Body through Gson JSON to turn whatever object the frame decoded into an
     * IMMessage. Fields whose JSON names match are copied and the rest keep their defaults.
     */
    private IMMessage transIMMessage(Message message){
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        String str = gson.toJson(message.Body);
        return gson.fromJson(str,IMMessage.class);
    }

    /**
     * The message is converted on the calling thread and then delivered on the main thread as a
     * one-element list; without a callback the conversion still runs but nothing is delivered.
     */
    private void handlePeerIMMessage(final Message message){
        final IMMessage imMessage = transIMMessage(message);
        if (messageCallback != null) {
            IMClient.getInstance().switchMainThread(new Runnable() {
                @Override
                public void run() {
                    // A fresh list is built for each message, so the listener may keep or change
                    // it without affecting other deliveries.
                    ArrayList<IMMessage> list = new ArrayList<>();
                    list.add(imMessage);
                    messageCallback.onPeerMessage(list);
                }
            });

        }
    }

    /**
     * Unlike the other handlers, this calls the listener on whatever thread the message client
     * uses, without switching to the main thread.
     */
    private void handleMessageResult(String messageResult){
        if (messageCallback != null) {
            messageCallback.onMessageResult(messageResult);
        }
    }

    /**
     * Same flow as handlePeerIMMessage, but the list goes to onGroupMessage.
     */
    private void handleGroupIMMessage(Message message){
        final IMMessage imMessage = transIMMessage(message);
        if (messageCallback != null) {
            IMClient.getInstance().switchMainThread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<IMMessage> list = new ArrayList<>();
                    list.add(imMessage);
                    messageCallback.onGroupMessage(list);
                }
            });
        }
    }

    private void handleTransMessage(Message message){
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        String str = gson.toJson(message.Body);
        // Converted by the same Gson round trip as transIMMessage, but into TransMessage.
        final TransMessage transMessage = gson.fromJson(str, TransMessage.class);
        if (messageCallback != null) {
            IMClient.getInstance().switchMainThread(new Runnable() {
                @Override
                public void run() {
                    messageCallback.onTransMessage(transMessage);
                }
            });

        }
    }

    private void handleSysMessage(Message message){
        Log.e("ImMsgClient",message.toString());
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        String str = gson.toJson(message.Body);
        final SystemMessage systemMessage = gson.fromJson(str, SystemMessage.class);
        // Only SYS_CUSTOM and SYS_ANOTHER are handled; any other SystemMsgId is ignored after the
        // log line above.
        switch (systemMessage.SystemMsgId) {
            // custom system message
            case Constant.SYS_CUSTOM:
                if (messageCallback != null) {
                    IMClient.getInstance().switchMainThread(new Runnable() {
                        @Override
                        public void run() {
                            messageCallback.onCustomSystemMessage(systemMessage);
                        }
                    });
                }
                break;
            // logged in on another device
            case Constant.SYS_ANOTHER:
                // The disconnect happens only when an another-login callback is registered, and
                // without one the connection stays open. The socket is closed first, and the
                // callback runs later on the main thread.
                if (IMClient.getInstance().getUserClient().getAnotherLoginCallback() != null) {
                    IMClient.getInstance().disconnect();
                    IMClient.getInstance().switchMainThread(new Runnable() {
                        @Override
                        public void run() {
                            IMClient.getInstance().getUserClient().getAnotherLoginCallback().onAnotherLogin();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Passes the raw content string to onRetractMessage on the main thread, with no Gson
     * conversion.
     */
    private void handleRetractMessage(final String content) {
        if (messageCallback != null) {
            IMClient.getInstance().switchMainThread(new Runnable() {
                @Override
                public void run() {
                    messageCallback.onRetractMessage(content);
                }
            });
        }
    }

    private void handleLiveMessage(final String content) {
        if (messageCallback != null) {
            IMClient.getInstance().switchMainThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * Call this before any send or request. It stores apiHost for the HTTP calls, initializes
     * IMClient with the websocket hosts and registers the bridge that routes each inbound kind to
     * the private handlers above.
     */
    public void init(Context context, String hosts, String apiHost) {
        this.context = context;
        this.apiHost = apiHost;
        IMClient.getInstance().init(context, hosts);
        // Each bridge method forwards to the private handler of the same name. ImMsgClient.this is
        // needed because the anonymous class declares methods with those names and would otherwise
        // call itself.
        IMClient.getInstance().getMessageClient().setMsgCallBack(new MessageClient.MsgCallBack() {
            @Override
            public void handlePeerIMMessage(Message message) {
                ImMsgClient.this.handlePeerIMMessage(message);
            }

            @Override
            public void handleGroupIMMessage(Message message) {
                ImMsgClient.this.handleGroupIMMessage(message);
            }

            @Override
            public void handleTransMessage(Message message) {
                ImMsgClient.this.handleTransMessage(message);
            }

            @Override
            public void handleSysMessage(Message message) {
                ImMsgClient.this.handleSysMessage(message);
            }

            @Override
            public void handleMessageResult(String messageResult) {
                ImMsgClient.this.handleMessageResult(messageResult);
            }

            @Override
            public void handleRetractMessage(String content) {
                ImMsgClient.this.handleRetractMessage(content);
            }

            @Override
            public void handleLiveMessage(String content) {
                ImMsgClient.this.handleLiveMessage(content);
            }
        });

        // Reconnect notices move to the main thread, and the null check happens there, so a
        // listener set later with setReConnectStatus still receives them.
        IMClient.getInstance().getUserClient().setReconnectStatusCallback(new IMSDKService.ReconnectStatusCallback() {
            @Override
            public void onConnected(final String s) {
                IMClient.getInstance().switchMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (reConnectStatusCallback != null) {
                            reConnectStatusCallback.onConnected(s);
                        }
                    }
                });
            }
        });

    }

    /**
     * Stores the pair for this class's HTTP params and passes it to IMClient for the websocket
     * side; requests made before this call put null into their appkey and channel params.
     */
    public void setAppkeyChannel(String appkey, String channel) {
        this.appkey = appkey;
        this.channel = channel;
        IMClient.getInstance().setAppkeyChannel(appkey, channel);
    }

    public void setReqeuestStack(String im_mes_requestStack) {
        this.im_mes_requestStack = im_mes_requestStack;
    }

    /**
     * Merges the given headers into the shared map, then sets RequestStack from
     * im_mes_requestStack, or to an empty string when that is null or empty. Because the value is
     * read here, setReqeuestStack has to come first, and a later change needs another setHeaders
     * call. A null argument makes putAll throw.
     */
    public void setHeaders(Map<String, String> headers) {
        this.headers.putAll(headers);
        if (this.headers!=null)this.headers.put("RequestStack",im_mes_requestStack!=null && im_mes_requestStack.length() > 0?im_mes_requestStack:"");
    }

    public String getApiHost(){
        return apiHost;
    }
    /**
     * Logs in over the websocket user client. The sending methods check isWsLogin and report 201
     * unLogin until it returns true.
     */
    public void wsLogin(String token,IMSDKService.LoginCallback callback) {
        IMClient.getInstance().getUserClient().login(token,callback);
    }

    /**
     * The app callback is wrapped and null-checked on each call. handleSysMessage looks up this
     * wrapper on SYS_ANOTHER, so registering it, even with a null argument, also makes that case
     * disconnect.
     */
    public void setAnotherLoginCallback(final AnotherLoginCallback anotherLoginCallback) {
        IMClient.getInstance().getUserClient().setAnotherLoginCallback(new IMSDKService.AnotherLoginCallback() {
            @Override
            public void onAnotherLogin() {
                if (anotherLoginCallback != null) {
                    anotherLoginCallback.onAnotherLogin();
                }
            }
        });
    }

    public void setNetCallback(IMSDKService.NetCallback netCallback) {
        IMClient.getInstance().setNetCallback(netCallback);
    }

    private SignalingListener signalingListener;

    /**
     * The listener is stored only while none is held, so later calls keep the first one. The
     * wrapper registered with the message client reads the field on each signal.
     */
    public void setSignalinListener(SignalingListener signalinListener) {
        if (signalingListener==null)
            this.signalingListener=signalinListener;
        IMClient.getInstance().getMessageClient().setignalingListener(new com.cydaza.wssdk.callback.SignalingListener() {
            @Override
            public void listen(String content) {
                if (signalingListener!=null)
                    signalingListener.listen(content);
            }
        });
    }

    public void sendReadMsgResult(String sender, String receiver, long msgId) {
        // Sends a receipt for msgId through IMClient, with the last argument fixed at 2.
        IMClient.getInstance().return_receive(sender, receiver, msgId, 2);
    }

    public void disconnect(){
        IMClient.getInstance().disconnect();
    }

    public boolean isWsLogin(){
        return IMClient.getInstance().isWsLogin();
    }

    /**
     * Syncs offline messages in two steps. The first request, sent without a sender, returns in
     * data.single the ids of peers with pending messages, and getPeerOffMsg is then called once
     * per id. Each batch goes to messageCallback.onPeerMessage directly from the response
     * callback, without switchMainThread. Network errors, non-200 codes and a ret other than 1
     * produce no callback.
     */
    public void getOfflineMsgMumber(final String to, final String token){
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onResponse(Response response) {
                if (response.code() == 200){
                    String result;
                    try {
                        result=response.body().string();
                        JSONObject jsonObject = new JSONObject(result);
                        int ret = jsonObject.optInt("ret");
                        if (ret==1){
                            JSONObject data = jsonObject.optJSONObject("data");
                            // For example, single = ["a","b"] makes two getPeerOffMsg requests,
                            // and each one delivers its own list.
                            JSONArray senders = data.getJSONArray("single");
                            for (int i=0;i<senders.length();i++){
                                 getPeerOffMsg(senders.getString(i), to, token, new MessageService.PeerSyncCallBack() {
                                    @Override
                                    public void onPeerSyncList(ArrayList<IMMessage> list) {
                                        if (messageCallback!= null)
                                            messageCallback.onPeerMessage(list);
                                    }
                                });
                            }
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("appkey", appkey);
        params.put("channel", channel);
        params.put("token",token);
        params.put("user_id",to);


        CiNetworkClient.post().url(apiHost + "main.php/json/offline/getPeerOfflineMsg")
                .params(params).headers(headers)
                .build()
                .enqueue(resultCallback);
    }

    /**
     * Fetches the pending messages from one sender. Each entry of data.msg is parsed by Gson into
     * an IMMessage, and the whole list goes to callBack in one call. callBack is invoked only when
     * ret is 1 and parsing succeeds; other failures are at most logged.
     */
    public void getPeerOffMsg(final String sender, String userId, String token, final MessageService.PeerSyncCallBack callBack){
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onResponse(Response response) {
                if (response.code() == 200){
                    String result;
                    try {
                        result = response.body().string();
                        JSONObject jsonObject = new JSONObject(result);
                        int ret = jsonObject.optInt("ret");
                        if (ret==1){
                            JSONObject data = jsonObject.optJSONObject("data");
                            JSONArray msgs = data.getJSONArray("msg");
                            ArrayList<IMMessage> list = new ArrayList<>();

                            for (int n = 0;n<msgs.length();n++){
                                Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
                                list.add(gson.fromJson(msgs.getString(n),IMMessage.class));
                            }
                            callBack.onPeerSyncList(list);
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("appkey", appkey);
        params.put("channel", channel);
        params.put("token",token);
        params.put("user_id",userId);
        params.put("sender",sender);


        CiNetworkClient.post().url(apiHost + "main.php/json/offline/getPeerOfflineMsg")
                .params(params).headers(headers)
                .build()
                .enqueue(resultCallback);
    }

    public void setReConnectStatus(ReConnectStatusCallback reConnectStatusCallback) {
        this.reConnectStatusCallback = reConnectStatusCallback;
    }

    /**
     * Adapts the message client's retract callback to the app's ResultCallback. Success reports an
     * empty string, and errors pass their code and message to failed.
     */
    public void retractMsg(String sender, String receiver, long destId, int chatType,final com.cydaza.msgsdk.callback.ResultCallback callback){
        IMClient.getInstance().getMessageClient().retractMsg(sender,receiver,destId,chatType,new IMSDKService.ReTractCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess("");
            }

            @Override
            public void onError(int code, String errorMsg) {
                callback.failed(code,errorMsg);
            }
        });
    }

    /**
     * Requests upload credentials for fileName. Here success is signalled by state == 1, not by
     * ret as in the other endpoints. For example, {"state":1,"data":{...}} gives
     * onSuccess(upload_host, access_host, token, file_key), with optString turning any missing key
     * into an empty string, while state 0 gives onError with the body's code and msg.
     */
    public void getToken(final String fileName, final OnGetTokenResult getTokenResult){
        HashMap<String, String> params = new HashMap<>();
        params.put("appkey", appkey);
        params.put("channel", channel);
        params.put("file_name", fileName);

        CiNetworkClient.post().url(apiHost + "main.php/json/upload/getToken")
                .params(params).headers(headers)
                .build()
                .enqueue(new ResultCallback() {
                    @Override
                    public void onResponse(Response response) {
                        if (response.code() == 200){
                            ResponseBody body = response.body();
                            if (body != null) {
                                try {
                                    String result = body.string();
                                    JSONObject root = new JSONObject(result);
                                    int code = root.optInt("state");
                                    if (code==1){
                                        JSONObject data = root.optJSONObject("data");
                                        String accessHost = data.optString("access_host");
                                        String uploadHost = data.optString("upload_host");
                                        String token = data.optString("token");
                                        String fileKey = data.optString("file_key");
                                        getTokenResult.onSuccess(uploadHost,accessHost,token,fileKey);
                                    }else {
                                        getTokenResult.onError(root.optInt("code"),root.optString("msg"));
                                    }
                                } catch (IOException | JSONException e) {
                                    e.printStackTrace();
                                    // Parse failures are reported with the HTTP status, which is
                                    // 200 in this branch, together with the exception text.
                                    getTokenResult.onError(response.code(),e.getMessage());
                                }
                            }
                        }else {
                            getTokenResult.onError(response.code(),response.message());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getTokenResult.onError(code,msg);
                    }

                    @Override
                    public void onProgress(float progress) {

                    }

                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onAfter() {

                    }
                });

    }

    /**
     * Package-private, so only classes in this package can supply the token result handler.
     */
    interface OnGetTokenResult{
        void onError(int errorCode, String msg);

        void onSuccess(String uploadUrl, String accessUrl, String token, String fileKey);
    }

    private interface Singleton{
        /**
         * Constructed when getInstance first touches Singleton; no other code in this class
         * creates an ImMsgClient.
         */
        ImMsgClient msgClient = new ImMsgClient();
    }

}
