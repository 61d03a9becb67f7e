/*
 * Single shared client for the messaging HTTP backend and the websocket IM layer. Setup comes
 * first. init starts the socket client, setAppkeyChannel supplies the appkey and channel that
 * getParams adds to every request, updateHost sets the base URL, and setServiceID fills the shared
 * headers. sendMessage asks the backend to package a message, optionally after uploading a file
 * through FileUpLoad. It then wraps the returned msg text in protobuf IMMessage and Message
 * objects and sends them over the websocket. getFileToken, saveResInfo and getResAccessAddr are
 * asynchronous POSTs that read a {state, data} JSON reply and report through their listener.
 */
package com.cydaza.imsdk.moudule.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ci123.cifilemodule.CISpManager;
import com.ci123.cinetwork.CiNetworkClient;
import com.ci123.cinetwork.callback.ResultCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.cydaza.imsdk.MessageProtocol;
import com.cydaza.imsdk.moudule.message.Listener.MsgSendListener;
import com.cydaza.imsdk.moudule.message.Listener.ResAccessAddrCallback;
import com.cydaza.imsdk.moudule.message.Listener.SaveResCallback;
import com.cydaza.imsdk.moudule.message.Listener.TokenListener;
import com.cydaza.imsdk.moudule.message.model.ResAccess;
import com.cydaza.imsdk.moudule.message.service.IMsgClient;
import com.cydaza.imsdk.moudule.message.utils.MessageType;
import com.cydaza.imsdk.moudule.ws.callback_listener.MessageListener;
import com.cydaza.imsdk.moudule.ws.callback_listener.WsSendMessageListener;
import com.cydaza.imsdk.moudule.ws.client.IMClient;
import com.cydaza.imsdk.moudule.ws.client.MessageClitent;
import com.cydaza.imsdk.moudule.ws.service.IImClient;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;
import com.cydaza.imsdk.moudule.ws.utils.CmdCode;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MsgClient implements IMsgClient {


    /**
     * JSON object appended as the last element of the RequestStack header array built in
     * setServiceID.
     */
    public static final String IM_MSG_REQUEST = "{\"appid\":\"YOUR_APP_ID\",\"channelAlias\":\"default\"}";
    /**
     * Shared by every request this client makes; setServiceID clears it and fills it again, so
     * later requests pick up the new values.
     */
    public Map<String, String> headers = new HashMap<>();
    /**
     * Request paths are appended with plain string concatenation, so this base URL must end with
     * "/". For example, a base ending in "/" plus "main.php/json/msg/package" gives a well-formed
     * path.
     */
    private String host;
    private String appkey;
    private String channel;
    private final MessageClitent messageClient;
    private final CISpManager spManager;
    private Context context;
    /**
     * Caller's reconnect listener, notified by the wrapper registered in init; null means
     * reconnects are not reported.
     */
    private IImClient.ReconnectStatusListener listener;


    /**
     * Holder idiom: the instance is created when getInstance first touches Holder, and JVM class
     * initialization makes that creation happen once across threads.
     */
    private static class Holder {
        private static final MsgClient INSTANCE = new MsgClient();
    }

    public static MsgClient getInstance() {
        return Holder.INSTANCE;
    }


    /**
     * Private, so getInstance is the only way to obtain the client; the websocket and preference
     * singletons are captured once here.
     */
    private MsgClient() {

        messageClient = MessageClitent.getInstance();
        spManager = CISpManager.getInstance();
    }


    @Override
    public void init(Context context, String socketUrl) {
        this.context = context;
        IMClient.getInstance().init(context, socketUrl);
        // The wrapper reads the listener field at callback time, so setReconnectListener works
        // whether it is called before or after init.
        IMClient.getInstance().getUserClient().setReconnectStatusListener(new IImClient.ReconnectStatusListener() {
            @Override
            public void onConnected(String username) {
                if (listener != null) {
                    listener.onConnected(username);
                }

            }
        });
    }

    public void updateHost(String newHost) {
        this.host = newHost;
    }


    public void setReconnectListener(IImClient.ReconnectStatusListener listener) {
        this.listener = listener;

    }


    @Override
    public void sendMessage(final ChatType chatType, final MessageType msgType, final String receiverChatID, final String content, final File resFile, final String extraInfo, String resKey, final boolean is_original, final MsgSendListener listener) {

        // Created before the upload starts; the upload success callback later adds its fields to
        // this same map.
        Map<String, String> param = getParams();
        // One callback serves both the file path and the text path. It turns the package reply
        // into a websocket send.
        final ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onResponse(Response response) {
                // Any non-200 status, an empty body, ret other than 1, or a parse exception all
                // end in onFail(207, "request_error").
                if (response.code() == 200) {
                    try {
                        String responseStr =  response.body().string();
                        Logger.t("msgClient").d("消息封装结果：\n" + responseStr);
                        if (!TextUtils.isEmpty(responseStr)) {
                            JSONObject responseJson = new JSONObject(responseStr);
                            // ret == 1 marks success, and data.msg holds the packaged content that
                            // becomes the IM message body.
                            if (responseJson.optInt("ret") == 1) {
                                final JSONObject data = responseJson.getJSONObject("data");

                                //消息封装生成
                                MessageProtocol.IMMessage imMessage = MessageProtocol.IMMessage.newBuilder()
                                        .setSender(spManager.get("userID", ""))
                                        .setReceiver(receiverChatID)
                                        .setTimestamp(System.currentTimeMillis())
                                        .setContent(data.getString("msg"))
                                        .build();

                                // A chat type value of 1 selects the single-chat command and any
                                // other value the group command; the sequence number comes from
                                // IMClient.
                                MessageProtocol.Message wsMessage = MessageProtocol.Message.newBuilder()
                                        .setCmd(chatType.getValue() == 1 ? CmdCode.MSG_SINGLE_IM : CmdCode.MSG_GROUP_IM)
                                        .setSeq(IMClient.getInstance().getSeq())
                                        .setVersion(1)
                                        .setImMsg(imMessage)
                                        .build();


                                // The receipt is cast to ReceiptMessage, and the listener gets the
                                // packaged msg text together with that receipt.
                                messageClient.sendMessage(wsMessage, new WsSendMessageListener() {
                                    @Override
                                    public <T> void onSuccess(T receipt) {
                                        listener.onSuccess(data.optString("msg"), (MessageProtocol.ReceiptMessage) receipt);

                                    }

                                    @Override
                                    public void onfail(int code, String msg) {
                                        listener.onFail(code, msg);

                                    }
                                });
                            } else {
                                listener.onFail(207, "request_error");
                            }

                        } else {
                            listener.onFail(207, "request_error");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.t("msgClient").d("消息封装层消息解析异常");
                        listener.onFail(207, "request_error");
                    }
                } else {
                    listener.onFail(207, "request_error");
                    Logger.t("msgClient").d("消息封装失败");
                }
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFail(207, "request_error");
                Logger.t("msgClient").d("消息封装请求失败");

            }

            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onAfter() {

            }
        };
        // Checked before any network call, so a logged-out user gets 201 and no file is uploaded.
        if (!IMClient.getInstance().checkLogin()) {
            listener.onFail(201, "用户未登录");
            return;
        }
        // Stays empty; it is the "point" value when no resKey is given.
        String imgParam = "";
        if (resFile != null) {
            // File path: upload first, then package with flag 2 and the file metadata. content and
            // resKey are not sent on this path.
            FileUpLoad.upLoadFile(resFile, "", new FileUpLoad.OnUploadCallback() {
                @Override
                public void onSuccess(String accessKey, int imgWidth, int imgHeight, int fileSize, String duration) {

                    param.put("type", msgType.getValue());
                    param.put("flag", String.valueOf(2));
                    param.put("file_url", accessKey);
                    param.put("file_size", String.valueOf(fileSize));
                    param.put("file_name", resFile.getName());
                    // duration is already a String from the upload callback and is "" when the
                    // upload reply had no audio_duration.
                    param.put("duration", String.valueOf(duration));
                    param.put("width", String.valueOf(imgWidth));
                    param.put("height", String.valueOf(imgHeight));
                    // The is_original flag is sent as "1" or "0".
                    param.put("original_img", is_original ? "1" : "0");
                    // extraInfo must be a JSON object string. If parsing fails, the listener gets
                    // 207 and no package request is sent.
                    if (!TextUtils.isEmpty(extraInfo)) {

                        JSONObject extInfo = null;
                        try {
                            extInfo = new JSONObject(extraInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.onFail(207, "request_error");
                            }
                            return;
                        }
                        Iterator<String> sIterator = extInfo.keys();
                        // The map holds one value per name, so each pass replaces expand_key and
                        // expand_value; after the loop only the pair from the final iteration is
                        // sent.
                        while (sIterator.hasNext()) {
                            String key = sIterator.next();
                            String value = extInfo.optString(key);

                            param.put("expand_key", key);
                            param.put("expand_value", value);

                        }
                    }


                    // Sent only after a successful upload; resultCallback then handles the reply
                    // the same way as on the text path.
                    CiNetworkClient.post().url(host + "main.php/json/msg/package")
                            .headers(headers)
                            .params(param)
                            .build()
                            .enqueue(resultCallback);

                }

                @Override
                public void onError(int errorCode, String msg) {
                    if (listener != null) {
                        listener.onFail(errorCode, msg);
                    }
                    Logger.d("文件上传失败：" + msg);
                }
            });
        } else {
            // Text path: no upload, so the package request is sent straight away with the content.
            param.put("type", msgType.getValue());
            param.put("content", content);
            // A non-empty resKey is sent as "point"; otherwise point is the empty imgParam.
            param.put("point", (!TextUtils.isEmpty(resKey)) ? resKey : imgParam);
            if (!TextUtils.isEmpty(extraInfo)) {
                // Here the whole extraInfo string goes under the fixed key "extra_info", unlike
                // the file path, which splits the JSON into its own keys.
                param.put("expand_key", "extra_info");
                param.put("expand_value", extraInfo);
            }
            CiNetworkClient.post().url(host + "main.php/json/msg/package")
                    .headers(headers)
                    .params(param)
                    .build()
                    .enqueue(resultCallback);
        }
    }




    @Override
    public void getFileToken(String fileName, final TokenListener listener) {
        // The file name is added to the base appkey and channel parameters.
        Map<String, String> param = getParams();
        param.put("file_name", fileName);
        // only header names, the values carry the authorization
        Log.i("Headers1", headers.keySet().toString());
        Log.i("Params1", param.toString());
        Log.i("Host1", host);
        CiNetworkClient.post().url(host + "main.php/json/upload/getTokenNew")
                .params(param)
                .headers(headers)
                .build()
                .enqueue(new ResultCallback() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onResponse(Response response) {
                        try {
                            if (response.code() == 200) {
                                ResponseBody body = response.body();
                                if (body != null) {
                                    String result = body.string();
                                    Logger.d("获取token：\n" + result);

                                    JSONObject json = new JSONObject(result);
                                    // state == 1 means success. Each data field is read with
                                    // optString, so a missing field arrives as "". If data itself
                                    // is absent, the resulting NullPointerException is caught
                                    // below.
                                    if (json.optInt("state") == 1) {
                                        JSONObject dataJson = json.optJSONObject("data");
                                        String accessHost = dataJson.optString("access_host");
                                        String uploadHost = dataJson.optString("upload_host");
                                        String token = dataJson.optString("token");
                                        String fileKey = dataJson.optString("file_key");
                                        listener.onSuccess(uploadHost, accessHost, token, fileKey);
                                    } else {
                                        listener.onError(json.optInt("code"), json.optString("msg"));

                                    }
                                }
                            } else {
                                // A non-200 status passes the HTTP code and reason phrase to the
                                // listener.
                                listener.onError(response.code(), response.message());

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.d( "===========有异常");
                            // Exceptions report the HTTP status (usually 200 here) together with
                            // the exception message.
                            listener.onError(response.code(), e.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        listener.onError(code, msg);
                    }

                    @Override
                    public void onProgress(float progress) {
                        // Progress is only logged; listeners are not told about it.
                        Logger.d("文件上传进度：" + progress);

                    }

                    @Override
                    public void onAfter() {

                    }
                });

    }

    @Override
    public void setAppkeyChannel(String appkey, String channel) {
        this.appkey = appkey;
        this.channel = channel;
        // Also forwarded to IMClient, so the websocket layer uses the same appkey and channel as
        // the HTTP requests.
        IMClient.getInstance().setAppkeyChannel(appkey, channel);
    }

    @Override
    public void setMessageListener(MessageListener messageListenr) {
        // Delegates to the websocket message client; incoming messages go to that listener.
        MessageClitent.getInstance().setMessageListenr(messageListenr);
    }

    @Override
    public void setAnotherLoginListener(IImClient.AnotherLoginListener anotherLoginListener) {
        // Registered on the IMClient user client, which reports when the account logs in
        // elsewhere.
        IMClient.getInstance().getUserClient().setAnotherLoginListener(anotherLoginListener);
    }


    /**
     * FileUpLoad passes the upload reply's key as newKey (sent as res_key) and its name as oldKey
     * (sent as name).
     */
    public void saveResInfo(String fileSize, String newKey, String oldKey, final SaveResCallback callback) {
        Map<String, String> param = getParams();
        param.put("size", fileSize);
        param.put("res_key", newKey);
        param.put("name", oldKey);

        CiNetworkClient.post().url(host + "main.php/json/upload/saveResInfo")
                .params(param)
                .headers(headers)
                .build()
                .enqueue(new ResultCallback() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onResponse(Response response) {
                        try {
                            if (response.code() == 200) {
                                ResponseBody body = response.body();
                                if (body != null) {
                                    String result = body.string();
                                    Logger.d( "获取token：\n" + result);

                                    JSONObject json = new JSONObject(result);
                                    // On state == 1, data.resId is the resource id that FileUpLoad
                                    // hands back as resKey.
                                    if (json.optInt("state") == 1) {
                                        JSONObject dataJson = json.optJSONObject("data");
                                        String resId = dataJson.optString("resId");
                                        callback.onSuccess(resId);
                                    } else {
                                        callback.onError(json.optInt("code"), json.optString("msg"));

                                    }
                                }
                            } else {
                                callback.onError(response.code(), response.message());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.d( "===========有异常");
                            // As in getFileToken, a caught exception is reported with the HTTP
                            // status and the exception message.
                            callback.onError(response.code(), e.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callback.onError(code, msg);
                    }

                    @Override
                    public void onProgress(float progress) {
                        Logger.d( "文件上传进度：" + progress);
                    }

                    @Override
                    public void onAfter() {

                    }
                });

    }


    /**
     * 获取资源访问地址
     */
    public void getResAccessAddr(String resId, final ResAccessAddrCallback callback) {

        // Wraps one id in a one-element array, so "abc" becomes ["abc"], and reuses the batch
        // request.
        JSONArray array = new JSONArray();
        array.put(resId);
        getResAccessAddr(array, callback);
    }

    /**
     * 获取资源访问地址
     */
    public void getResAccessAddr(final JSONArray resIds, final ResAccessAddrCallback callback) {
        Map<String, String> param = getParams();
        // The ids are sent as JSON text in a single form field, for example ["a","b"].
        param.put("resIds", resIds.toString());

        CiNetworkClient.post().url(host + "main.php/json/upload/getResAccessAddr")
                .params(param)
                .headers(headers)
                .build()
                .enqueue(new ResultCallback() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onResponse(Response response) {
                        try {
                            if (response.code() == 200) {
                                ResponseBody body = response.body();
                                if (body != null) {
                                    String result = body.string();
                                    Logger.d( "获取token：\n" + result);

                                    JSONObject json = new JSONObject(result);
                                    if (json.optInt("state") == 1) {
                                        JSONArray arry = json.optJSONArray("data");
                                        // Gson maps the data array onto a ResAccess list. A
                                        // missing data array makes arry null, and the exception
                                        // that follows reaches onError.
                                        List<ResAccess> list = new Gson().fromJson(arry.toString(), new TypeToken<List<ResAccess>>() {
                                        }.getType());
                                        callback.onSuccess(list);
                                    } else {
                                        callback.onError(json.optInt("code"), json.optString("msg"));

                                    }
                                }
                            } else {
                                callback.onError(response.code(), response.message());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.d( "===========有异常");
                            // Any parse or mapping failure ends here, with the HTTP status and the
                            // exception message.
                            callback.onError(response.code(), e.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callback.onError(code, msg);
                    }

                    @Override
                    public void onProgress(float progress) {
                        Logger.d("文件上传进度：" + progress);
                    }

                    @Override
                    public void onAfter() {

                    }
                });

    }
    /**
     * A new map each call, so callers can add their own keys without affecting other requests.
     * Until setAppkeyChannel runs, both values are null.
     */
    private Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("appkey", appkey);
        params.put("channel", channel);
        return params;
    }

    /**
     * 设置 header 参数
     */
    public void setServiceID(String servicePath, String token) throws JSONException {
        // Cleared first, so an empty servicePath also removes any earlier RequestStack header.
        headers.clear();
        if (!TextUtils.isEmpty(servicePath)) {
            // servicePath must be JSON array text. Otherwise JSONException reaches the caller
            // after the clear, leaving the headers empty and Authorization unset.
            JSONArray array = new JSONArray(servicePath);
            array.put(new JSONObject(MsgClient.IM_MSG_REQUEST));
            headers.put("RequestStack", array.toString());
        }
        // Authorization is set whenever the parsing above succeeds, even when servicePath is
        // empty.
        headers.put("Authorization", token);
    }




}
