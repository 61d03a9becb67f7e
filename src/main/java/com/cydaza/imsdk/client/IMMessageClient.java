/*
 * Connects the app's message features to three back ends: a long-connection client for live
 * sending, receipts, retraction and forwarding; an HTTP API for history, offline pulls and counts;
 * and a local database of IMSdkMessage and IMFile rows. Incoming messages, whether live or pulled
 * after a reconnect, pass through transIMMessage, which converts them, saves them keyed by
 * conversation id and msgid, and starts attachment downloads before they reach the single stored
 * IMMessageCallback. Outgoing messages are expected to be stored first under a temporary msgid;
 * sendMessage then rewrites that row with the server's id, timestamp and upload details.
 * Credentials (app key, channel, token) and the current user are read from IMSdkClient on each
 * call, so they must be set before any network method is used.
 */
package com.cydaza.imsdk.client;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ci123.dbmodule.litepalmannager.DbManager;
import com.ci123.dbmodule.litepalmannager.QueryHandle;
import com.ci123.dbmodule.litepalmannager.listener.DeleteListener;
import com.ci123.dbmodule.litepalmannager.listener.QueryListener;
import com.cli123.imsdk.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cydaza.imsdk.api.MessageApi;
import com.cydaza.imsdk.callback.ForwardMessageCallBack;
import com.cydaza.imsdk.callback.IMMessageCallback;
import com.cydaza.imsdk.callback.IMSdkMessageListCallback;
import com.cydaza.imsdk.callback.IMSendMessageCallback;
import com.cydaza.imsdk.callback.OnFileDownLoadListener;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.callback.SendOrderMessageCallback;
import com.cydaza.imsdk.callback.SignalingListener;
import com.cydaza.imsdk.model.IMFile;
import com.cydaza.imsdk.model.IMForward;
import com.cydaza.imsdk.model.IMSdkMessage;
import com.cydaza.imsdk.model.IMUser;
import com.cydaza.imsdk.service.MessageService;
import com.cydaza.imsdk.utils.FileUtils;
import com.cydaza.imsdk.utils.MessageHelper;
import com.cydaza.msgsdk.callback.ResultCallback;
import com.cydaza.msgsdk.client.ImMsgClient;
import com.cydaza.wssdk.msg.model.Command;
import com.cydaza.wssdk.msg.model.IMMessage;
import com.cydaza.wssdk.msg.model.ResultMessage;
import com.cydaza.wssdk.msg.model.SystemMessage;
import com.cydaza.wssdk.msg.model.TransMessage;
import com.cydaza.wssdk.sub.IMSDKService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds little state of its own: the Android context, used only to read result strings, and the
 * message listener; everything else lives in the singletons and database tables it calls.
 */
public class IMMessageClient implements MessageService {
    private Context context;
    private static String TAG = IMMessageClient.class.getSimpleName();
    /**
     * Set by setMessageCallback and read by the offline-pull handlers; while it is null, offline
     * messages are still converted and saved by transIMMessage, but no one is notified of them.
     */
    private IMMessageCallback imMessageCallback;

    /**
     * The context is kept for the whole life of the client and is used only by clearHistory and
     * collect to load localized result strings.
     */
    public IMMessageClient(Context context) {
        this.context = context;
        // 注册长连接重连成功回调，重连后拉取离线消息。
        ImMsgClient.getInstance().setReConnectStatus(new com.cydaza.msgsdk.msg.MessageService.ReConnectStatusCallback() {
            @Override
            public void onConnected(String msg) {
                getOfflineMsg();
            }
        });
    }

    /**
     * Forwards to the connection client and adapts its callback; on success the caller receives
     * only an empty string, so the ResultMessage is not passed on. A null callback is allowed on
     * both paths.
     */
    @Override
    public void sendOderMessage(String cmd, List<String> data, int other, Command command, int type, SendOrderMessageCallback callback) {

        ImMsgClient.getInstance().sendOderMessage(cmd, data, other, command, type, new com.cydaza.msgsdk.msg.MessageService.SendOrderMessageCallback() {
            @Override
            public void onSuccess(ResultMessage resultMessage) {
                if (callback != null) {
                    callback.onSuccess("");

                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {

                    callback.onError(code, msg);
                }
            }
        });
    }

    /**
     * Reads app key, channel and token from IMSdkClient at call time, so login must be done first;
     * the server response reaches resCallBack unchanged and nothing is stored locally.
     */
    @Override
    public void singleReceipt(ResCallBack resCallBack) {
        String appkey = IMSdkClient.getInstance().getAppkey();
        String company = IMSdkClient.getInstance().getChannel();
        String imToken = IMSdkClient.getInstance().getToken();
        MessageApi.getInstance().singleReceipt(appkey, company, imToken, resCallBack);

    }

    /**
     * 获取会话消息统计信息
     *
     * @param rid
     * @param endtime
     * @param chat_type
     * @param limit
     * @param offset
     * @param resCallBack
     */
    @Override
    public void getMsgStastic(String rid, long endtime, int chat_type, int limit, int offset, ResCallBack resCallBack) {
        // Pure pass-through to MessageApi with the current credentials; no local rows are read or
        // written, and paging is left entirely to the server through limit and offset.
        String appkey = IMSdkClient.getInstance().getAppkey();
        String company = IMSdkClient.getInstance().getChannel();
        String imToken = IMSdkClient.getInstance().getToken();
        MessageApi.getInstance().getMsgStastic(appkey, company, imToken, rid, endtime, chat_type, limit, offset, resCallBack);
    }

    /**
     * 本地会话清空接口
     *
     * @param room_id
     */
    @Override
    public void clearHistory(String room_id, ResCallBack resCallBack) {

        // Deletes, asynchronously, every stored message whose conversionId equals room_id; the
        // listener reports success with a fixed string whatever count i it receives, including 0.
        // Only IMSdkMessage rows are targeted, so IMFile rows and downloaded files are left in
        // place.
        DbManager.getInstance().getDelete().deleteByConditionsAsync(IMSdkMessage.class, new DeleteListener() {
            @Override
            public void result(int i) {
                resCallBack.onSuccess(context.getString(R.string.clear_history_success));
            }
        }, "conversionId = ? ", room_id);

    }

    /**
     * 会话消息查询接口  和本地拉取
     *
     * @param conversationId 会话Id
     * @param chatId
     * @param where
     * @param method
     * @param timestamp
     * @param size
     * @param limit
     * @param isAsc
     * @param sql
     * @param callback
     */
    @Override
    public void getMessageList(String conversationId, String chatId, String where, int method, long timestamp, long size, int limit, boolean isAsc, String sql, IMSdkMessageListCallback callback) {
        // Stays null when the msgid probe below finds no match, which sends control straight to
        // the server fallback.
        List<IMSdkMessage> messages = null;

        // Defaults to 1 so that a null sql skips the probe and the local query always runs. When
        // sql is given it is treated as a msgid; if no row in this conversation has it, the count
        // is 0 and the local query is skipped.
        int messageIndex = 1;
        if (sql != null) {
            messageIndex = DbManager.getInstance().getDbQuery()
                    .where("conversionId = ? and msgid = ?", conversationId, sql)
                    .count(IMSdkMessage.class);
        }

        if (messageIndex != 0) {
            QueryHandle queryHandle = null;

            // Four query shapes: isAsc picks rows strictly older than timestamp (create <
            // timestamp), otherwise rows at or after it; a non-empty where adds a substring match
            // on msg or file_name. Example: isAsc true, where "hi", timestamp 1000 selects rows of
            // the conversation created before 1000 whose msg or file_name contains "hi". where
            // must not be null, since equals is called on it.
            if (isAsc && where.equals("")) {
                queryHandle = DbManager.getInstance().getDbQuery().where("conversionId = ? and create < ?", conversationId, Long.toString(timestamp));
            } else if (isAsc && !where.equals("")) {
                queryHandle = DbManager.getInstance().getDbQuery().where("(msg like ? or file_name like ?) and conversionId = ? and create < ? ", "%" + where + "%", "%" + where + "%", conversationId, Long.toString(timestamp));
            } else if (!isAsc && where.equals("")) {
                queryHandle = DbManager.getInstance().getDbQuery().where("conversionId = ? and create >= ?", conversationId, Long.toString(timestamp));
            } else {
                queryHandle = DbManager.getInstance().getDbQuery().where("(msg like ? or file_name like ?) and conversionId = ? and create >= ? ", "%" + where + "%", "%" + where + "%", conversationId, Long.toString(timestamp));
            }

            // -1 means no limit; any other value, including 0, is passed to the query as is.
            if (limit != -1)
                queryHandle = queryHandle.limit(limit);

            // Rows always come back newest first by msgid whatever isAsc says, so isAsc only
            // decides which side of timestamp is searched.
            messages = queryHandle.order("msgid desc").find(IMSdkMessage.class);
            // Debug trace of the page size, timestamp, direction and result count; it is logged at
            // error level under its own tag.
            String strResult = size + " : " + timestamp + " : " + isAsc + " : " + (messages != null ? messages.size() : "");
            Log.e("strResult", strResult);
        }

        // An empty local result, or a skipped local query, falls back to server history. The
        // fallback passes method as chat_type, size as the timestamp, where as the search key, and
        // 0 for both offset and limit; the messages it returns are only converted, not saved.
        if (messages == null || messages.size() == 0) {
            getHistoryMessageList(chatId, method, size, where, 0, 0, new IMSdkMessageListCallback() {
                @Override
                public void onSuccess(List<IMSdkMessage> imMessages) {
                    callback.onSuccess(imMessages);
                }

                @Override
                public void onError(int code, String msg) {
                    callback.onError(code, msg);
                }
            });
        } else {
            callback.onSuccess(messages);
        }

    }

    /**
     * 消息定位
     *
     * @param conversationId
     * @param chatId
     * @param method
     * @param create
     * @param callback
     */
    @Override
    public void locateToMessage(String conversationId, String chatId, int method, long create, IMSdkMessageListCallback callback) {
        // Returns every local message of the conversation created at or after create, newest first
        // and with no limit; chatId and method are not used. The query runs synchronously on the
        // caller's thread.
        List<IMSdkMessage> messageList = DbManager.getInstance().getDbQuery()
                .where("conversionId = ? and create >= ?", conversationId, Long.toString(create))
                .order("create desc")
                .find(IMSdkMessage.class);
        callback.onSuccess(messageList);
    }

    /**
     * 历史消息查询
     *
     * @param rid
     * @param chat_type
     * @param timestamp
     * @param key
     * @param offset
     * @param limit
     * @param callback
     */
    public void getHistoryMessageList(String rid, int chat_type, long timestamp, String key, int offset, int limit, final IMSdkMessageListCallback callback) {
        // Asks the server for one page of history and converts the returned JSON array with
        // transHistMessage; a null or empty key is sent as an empty string. The conversion also
        // starts background downloads for attachments whose url has no IMFile row yet.
        String appkey = IMSdkClient.getInstance().getAppkey();
        String company = IMSdkClient.getInstance().getChannel();
        String imToken = IMSdkClient.getInstance().getToken();


        MessageApi.getInstance().getHistoryMsgList(appkey, company, imToken, rid, chat_type, key == null || "".equals(key) ? "" : key, timestamp, offset, limit, new ResCallBack() {
            @Override
            public void onSuccess(String s) {
                // A malformed body does not produce an error callback: transHistMessage catches
                // JSONException and returns the messages parsed before the failure, possibly none.
                List<IMSdkMessage> imSdkMessages = transHistMessage(s, chat_type);
                callback.onSuccess(imSdkMessages);
            }

            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }


        });
    }

    /**
     * 更新消息已读未读字段
     *
     * @param list
     * @param type
     */
    @Override
    public void updateMessageRead(List<IMSdkMessage> list, int type) {

        // Only messages still marked unread (read == 0) are handled, so calling again with the
        // same objects sends no second receipt. With type 1 a read receipt is sent over the
        // connection before the local update; other types only mark the row read. Each row is
        // matched by conversionId and msgid.
        for (int i = 0; i < list.size(); i++) {
            IMSdkMessage imSdkMessage = list.get(i);
            if (imSdkMessage.getRead() == 0) { // 判断是否处理过该条消息的已读结果
                if (type == 1) {
                    ImMsgClient.getInstance().sendReadMsgResult(imSdkMessage.getFrom(), imSdkMessage.getTo(), imSdkMessage.getMsgid());
                }
                // Mutates the caller's object as well, which is what makes the read == 0 check
                // skip it on a later call.
                imSdkMessage.setRead(1);
                //更新消息状态
                imSdkMessage.updateAll("conversionId =? and msgid = ?", imSdkMessage.getConversionId(), String.valueOf(imSdkMessage.getMsgid()));

            }

        }
    }

    /**
     * 更新消息撤回字段
     *
     * @param sessionId
     * @param msgId
     * @param retract
     */
    private void updateMessageRetract(final String sessionId, final long msgId, int retract) {
        // Writes the retract flag to the stored rows matching the conversation and msgid, the same
        // pair transIMMessage uses when saving; callers pass 1 to mark a message as retracted.
        IMSdkMessage imSdkMessage2 = new IMSdkMessage();
        imSdkMessage2.setRetract(retract);
        imSdkMessage2.updateAll("conversionId =? and msgid = ?",
                sessionId,
                String.valueOf(msgId)
        );
    }

    /**
     * 二人单聊-- 一键已读
     *
     * @param fromUesr
     * @param toUser
     * @param resCallBack
     */
    @Override
    public void readAllMsg(String fromUesr, String toUser, int single, final ResCallBack resCallBack) {
        // The server call is given toUser, while the local update uses fromUesr as the
        // conversation id. On success every stored message of that conversation is marked read (1)
        // before the caller is told; a failure changes nothing locally.
        String appKey = IMSdkClient.getInstance().getAppkey();
        String channel = IMSdkClient.getInstance().getChannel();
        String token = IMSdkClient.getInstance().getToken();
        MessageApi.getInstance().readAllMsg(appKey, channel, token, toUser, single, new ResCallBack() {
            @Override
            public void onSuccess(final String msg) {
                IMSdkMessage imSdkMessage2 = new IMSdkMessage();
                imSdkMessage2.setRead(1);
                imSdkMessage2.updateAll("conversionId = ?",
                        fromUesr
                );
                resCallBack.onSuccess(msg);
            }

            @Override
            public void onError(int code, String msg) {
                resCallBack.onError(code, msg);
            }
        });
    }

    /**
     * 拉取群离线消息
     *
     * @param roomId
     */
    @Override
    public void getGroupOfflineMessages(final String roomId) {
        // Fetches one group's offline messages, parses the msg array into IMMessage objects with
        // Gson, reverses the list, converts and saves it through transIMMessage with chat type 2,
        // then hands it to imMessageCallback if one is set. Parse errors and server errors are
        // only logged, so the caller gets no signal either way.
        String appkey = IMSdkClient.getInstance().getAppkey();
        String company = IMSdkClient.getInstance().getChannel();
        String imToken = IMSdkClient.getInstance().getToken();
        MessageApi.getInstance().getGroupOfflineMsg(appkey, company, imToken, roomId, new ResCallBack() {
            @Override
            public void onSuccess(String callback) {
                Log.e(TAG, "getGroupSyncMessages:" + roomId + "=========拉取群离线消息===" + callback);
                try {
                    JSONObject jsonObject = new JSONObject(callback);
                    JSONArray array = jsonObject.getJSONArray("msg");
                    List<IMMessage> imMessages = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        // A new Gson is built for every element; each array entry is read back as
                        // text and parsed on its own into an IMMessage.
                        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
                        IMMessage imMessage = gson.fromJson(array.getString(i), IMMessage.class);

                        imMessages.add(imMessage);
                    }

                    // The order is flipped before saving and delivery; for example entries [c, b,
                    // a] from the server are saved and handed on as [a, b, c].
                    Collections.reverse(imMessages);

                    // Method 2 makes transIMMessage use Receiver, the group id, as the
                    // conversation id of every message.
                    ArrayList<IMSdkMessage> message = transIMMessage(imMessages, 2);

                    if (imMessageCallback != null) {
                        imMessageCallback.onGroupMessage(message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "离线消息拉取失败");
            }
        });
    }

    /**
     * 拉取单聊离线数据
     *
     * @param rid
     */
    @Override
    public void getPeerOfflineMessages(String rid) {
        // Same pipeline as the group pull, but with chat type 1, so each message's conversation id
        // is its sender, and delivery goes to onPeerMessage instead of onGroupMessage.
        String appkey = IMSdkClient.getInstance().getAppkey();
        String company = IMSdkClient.getInstance().getChannel();
        String imToken = IMSdkClient.getInstance().getToken();
        MessageApi.getInstance().getPeerOfflineMsg(appkey, company, imToken, rid, new ResCallBack() {
            @Override
            public void onSuccess(String callback) {
                Log.e(TAG, "onSuccess: 单聊离线数据=======" + callback);
                try {
                    JSONObject jsonObject = new JSONObject(callback);
                    JSONArray array = jsonObject.getJSONArray("msg");

                    List<IMMessage> imMessages = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
                        IMMessage imMessage = gson.fromJson(array.getString(i), IMMessage.class);

                        imMessages.add(imMessage);
                    }

                    Collections.reverse(imMessages);

                    // Saved before the listener check, so messages are stored even when no
                    // callback has been registered yet.
                    ArrayList<IMSdkMessage> imSdkMessages = transIMMessage(imMessages, 1);
                    if (imMessageCallback != null) {
                        imMessageCallback.onPeerMessage(imSdkMessages);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "onError: 拉取单聊消息错误" + msg);
            }
        });
    }


    /**
     * @param roomId 群聊id
     * @param msgId  消息id
     * @param back
     */
    @Override
    public void groupMessageRead(String roomId, long msgId, ResCallBack back) {
        // Reports a group message as read on the server; msgId is sent as its decimal string and
        // no local row is changed.
        String appkey = IMSdkClient.getInstance().getAppkey();
        String company = IMSdkClient.getInstance().getChannel();
        String imToken = IMSdkClient.getInstance().getToken();
        MessageApi.getInstance().groupMessageResult(appkey, company, imToken, roomId, String.valueOf(msgId), back);
    }

    /**
     * 消息推送
     *
     * @param msgId    接收方 room_id
     * @param msg_type //推送类型
     * @param msg      //消息推推送内容
     * @param back
     */
    @Override
    public void pushMessage(String msgId, int msg_type, String msg, final ResCallBack back) {
        // msg_type is sent as its decimal string, for example 3 becomes "3"; the callback receives
        // the server response directly and nothing is stored.
        String appkey = IMSdkClient.getInstance().getAppkey();
        String company = IMSdkClient.getInstance().getChannel();
        String imToken = IMSdkClient.getInstance().getToken();
        MessageApi.getInstance().pushMsg(appkey, company, imToken, msgId, msg_type + "", msg, back);
    }

    /**
     * Requires a logged-in user: a null or empty chat id short-circuits with a ResultMessage of
     * code 201 and nothing is sent. getUserInfo() must return a non-null user for the check itself
     * to run.
     */
    public void sendTransMessage(String sessionID, String toUserid, int msgId, final IMSDKService.ResultCallback callback) {
        String chat_id = IMSdkClient.getInstance().getImLoginClient().getUserInfo().getChat_id();
        if (chat_id == null || "".equals(chat_id)) {
            callback.onResult(new ResultMessage(201, "未登录"));
            return;
        }
        ImMsgClient.getInstance().sendTransMessage(chat_id, sessionID, toUserid,msgId, callback);
    }

    /**
     * 信令回调
     *
     * @param signalingListener
     */
    public void setSignalingListener(final SignalingListener signalingListener) {
        // Wraps the given listener so that a null signalingListener is tolerated; each call hands
        // a new wrapper to the connection client, and signals pass through as raw strings.
        ImMsgClient.getInstance().setSignalinListener(new com.cydaza.msgsdk.callback.SignalingListener() {
            @Override
            public void listen(String msg) {
                if (signalingListener != null) {
                    signalingListener.listen(msg);
                }
            }
        });
    }

    /**
     * 消息监听回调
     *
     * @param messageCallback
     */
    public void setMessageCallback(final IMMessageCallback messageCallback) {
        // The same callback is stored for the offline-pull paths and wrapped for live connection
        // events, so both sources reach one listener. Live peer and group messages are converted
        // and saved before the null check, so they are stored even without a listener; system
        // messages are converted and saved only when a listener is set.
        this.imMessageCallback = messageCallback;
        ImMsgClient.getInstance().setMessageCallback(new IMSDKService.MessageCallback() {
            @Override
            public void onTransMessage(TransMessage transMessage) {
                if (messageCallback != null) {
                    messageCallback.onTransMessage(transMessage);
                }
            }

            @Override
            public void onPeerMessage(ArrayList<IMMessage> arrayList) {
                // Method 1: the sender becomes the conversation id, matching the offline peer
                // pull.
                ArrayList<IMSdkMessage> message = transIMMessage(arrayList, 1);
                if (messageCallback != null) {
                    messageCallback.onPeerMessage(message);

                }
            }

            @Override
            public void onGroupMessage(ArrayList<IMMessage> arrayList) {
                // Method 2: the receiving group becomes the conversation id, matching the offline
                // group pull.
                ArrayList<IMSdkMessage> message = transIMMessage(arrayList, 2);
                if (messageCallback != null) {
                    messageCallback.onGroupMessage(message);
                }
            }

            @Override
            public void onCustomSystemMessage(SystemMessage systemMessage) {
                if (messageCallback != null) {
                    // A system message is rebuilt as an IMMessage from sender, receiver, timestamp
                    // and content and then converted as a peer message, so its conversation id is
                    // the sender and it is saved like a chat message. If its content is not a JSON
                    // object, transIMMessage skips it and the listener gets an empty list.
                    IMMessage imMessage = new IMMessage(
                            systemMessage.Sender,
                            systemMessage.Receiver,
                            systemMessage.Timestamp,
                            systemMessage.Content
                    );
                    imMessage.MsgId = (int) systemMessage.MsgId;
                    ArrayList<IMMessage> array = new ArrayList<>();
                    array.add(imMessage);
                    ArrayList<IMSdkMessage> message = transIMMessage(array, 1);
                    messageCallback.onCustomSystemMessage(message);

                }

            }

            @Override
            public void onMessageResult(String msg) {
                try {
                    // A message result marks the stored message read = 2, located by Receiver as
                    // conversation id and MsgId; a missing MsgId becomes 0 through optLong. The
                    // listener gets the raw JSON only after the update, and not at all when the
                    // string is not valid JSON.
                    JSONObject jsonObject = new JSONObject(msg);
                    String toUser = jsonObject.optString("Receiver");
                    IMSdkMessage imSdkMessage2 = new IMSdkMessage();
                    // 2 is the state set for server results here, distinct from 1, which
                    // updateMessageRead and readAllMsg set for locally read messages.
                    imSdkMessage2.setRead(2);
                    imSdkMessage2.updateAll("conversionId =? and msgid = ?",
                            toUser,
                            String.valueOf(jsonObject.optLong("MsgId"))
                    );
                    if (messageCallback != null) {
                        messageCallback.onMessageResult(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRetractMessage(String retract) {
                try {
                    // A retraction sets retract = 1 on the stored row. For chatType "1" the
                    // conversation is the sender (FromUserid), otherwise the receiver, which
                    // mirrors how transIMMessage assigns conversation ids on receipt. Any
                    // exception, not just JSON errors, is caught, and then the listener is not
                    // called.
                    JSONObject jsonObject = new JSONObject(retract);
                    String fromUser = jsonObject.optString("FromUserid");
                    String toUser = jsonObject.optString("Receiver");
                    int msgid = jsonObject.optInt("MsgId");
                    if( jsonObject.optString("chatType").equals("1")){
                        updateMessageRetract(fromUser, msgid, 1);
                    } else {
                        updateMessageRetract(toUser, msgid, 1);
                    }

                    if (messageCallback != null) {
                        messageCallback.onRetractMessage(retract);
                    }

                } catch (Exception es) {
                    es.printStackTrace();
                }


            }
        });
    }

    /**
     * 转换拉取到的历史消息，不存入数据库，只作为数据展示使用。
     * 非文本、非合并消息的文件会按url下载到本地，已下载过的文件不再重复下载。
     */
    private List<IMSdkMessage> transHistMessage(String message, int chat_type) {
        // The current user is needed to decide which side of a single chat is the other party, and
        // so which id becomes the conversation id.
        IMUser userInfo = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
        List<IMSdkMessage> imMessageList = new ArrayList<>();
        try {
            // The input must be a JSON array. A missing content object throws JSONException, which
            // ends the loop and returns the messages parsed so far; the numeric fields parsed with
            // parseInt or parseLong throw NumberFormatException, which this method does not catch.
            JSONArray jsonArray = new JSONArray(message);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject data = jsonArray.getJSONObject(i);
                IMSdkMessage imSdkMessage = new IMSdkMessage();
                // msgid, created, read and retract arrive as strings and are parsed; optString
                // returns "" for a missing key, and parsing "" throws.
                imSdkMessage.setMsgid(Integer.parseInt(data.optString("msgid")));

                imSdkMessage.setMsg(data.getJSONObject("content").optString("msg"));
                imSdkMessage.setType(data.getJSONObject("content").optString("type"));

                imSdkMessage.setCreate(Long.parseLong(data.optString("created")));

                imSdkMessage.setFrom(data.optString("from_chat_id"));
                imSdkMessage.setTo(data.optString("to_chat_id"));
                imSdkMessage.setRead(Integer.parseInt(data.optString("read")));
                // History entries are treated as already sent (status 2), the same value
                // sendMessage sets on success.
                imSdkMessage.setSendStatus(2);
                // For single chats (chat_type 1) the conversation id is whichever side is not the
                // current user: if from_chat_id is "u1" and the user is "u1", to_chat_id becomes
                // the conversation; otherwise from_chat_id does. For groups it is always
                // to_chat_id.
                if (chat_type == 1) {
                    if (data.optString("from_chat_id").equals(userInfo.getChat_id())) {
                        imSdkMessage.setConversionId(data.optString("to_chat_id"));
                    } else {
                        imSdkMessage.setConversionId(data.optString("from_chat_id"));
                    }
                } else {
                    imSdkMessage.setConversionId(data.optString("to_chat_id"));
                }


                imSdkMessage.setChat_type(chat_type);
                imSdkMessage.setRetract(Integer.parseInt(data.optString("retract")));
                // file_name and url are set only when present, so absent keys leave the model's
                // own defaults in place.
                if (data.getJSONObject("content").has("file_name")) {
                    imSdkMessage.setFile_name(data.getJSONObject("content").optString("file_name"));
                }

                if (data.getJSONObject("content").has("url")) {
                    imSdkMessage.setUrl(data.getJSONObject("content").optString("url"));
                }

                // Type-specific fields: img reads width, height and original sizes from the nested
                // size object plus original_url; audio and video read length; video and file read
                // size as a number; video also reads thumb. Any other type gets no extra fields.
                switch (data.getJSONObject("content").optString("type")) {
                    case "img":
                        if (data.getJSONObject("content").has("size")) {
                            imSdkMessage.setHeight(data.getJSONObject("content").getJSONObject("size").optInt("height"));
                            imSdkMessage.setWidth(data.getJSONObject("content").getJSONObject("size").optInt("width"));
                            imSdkMessage.setOriginalUrl(data.getJSONObject("content").optString("original_url"));
                            imSdkMessage.setOriginalWidth(data.getJSONObject("content").getJSONObject("size").optInt("original_width"));
                            imSdkMessage.setOriginHeight(data.getJSONObject("content").getJSONObject("size").optInt("original_height"));
                        }
                        break;
                    case "audio":
                        if (data.getJSONObject("content").has("length")) {
                            imSdkMessage.setLength(data.getJSONObject("content").optInt("length"));
                        }
                        break;
                    case "video":
                        if (data.getJSONObject("content").has("length")) {
                            imSdkMessage.setLength(data.getJSONObject("content").optInt("length"));
                        }
                        if (data.getJSONObject("content").has("size")) {
                            imSdkMessage.setFileSize(data.getJSONObject("content").optInt("size"));
                        }

                        if (data.getJSONObject("content").has("thumb")) {
                            imSdkMessage.setThumb(data.getJSONObject("content").optString("thumb"));
                        }
                        break;
                    case "file":
                        if (data.getJSONObject("content").has("size")) {
                            imSdkMessage.setFileSize(data.getJSONObject("content").optInt("size"));
                        }
                        break;
                }

                if (data.getJSONObject("content").has("ext")) {
                    imSdkMessage.setExt(data.getJSONObject("content").optString("ext"));
                }

                imMessageList.add(imSdkMessage);

                // Every type other than txt and merge triggers a download attempt of url, with
                // category "img" for images and "file" for anything else. The message is already
                // in the list, so it is returned regardless of the download.
                if (!imSdkMessage.getType().equals("txt")) {
                    if (!imSdkMessage.getType().equals("merge")) {
                        String url = imSdkMessage.getUrl();
                        String sessionId = imSdkMessage.getConversionId();
                        String filePath = imSdkMessage.getType().equals("img") ? "img" : "file";
                        getRemoteTolocal(url, sessionId, filePath);
                    }
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return imMessageList;
    }


    /**
     * Converts connection messages to IMSdkMessage, saves each one keyed by conversation id and
     * msgid, and returns them in input order. method 1 means single chat and 2 group chat.
     * Messages whose Content is not a JSON object are skipped and left out of both the database
     * and the result.
     */
    public ArrayList<IMSdkMessage> transIMMessage(List<IMMessage> imMessages, int method) {
        ArrayList<IMSdkMessage> imSDKMessages = new ArrayList<>();

        for (int i = 0; i < imMessages.size(); i++) {
            IMSdkMessage imSdkMessage = null;
            IMMessage message = imMessages.get(i);
            try {
                // Content is the JSON payload; optString and optInt turn missing fields into ""
                // and 0 rather than failing.
                JSONObject contentObj = new JSONObject(message.Content);
                imSdkMessage = new IMSdkMessage();
                imSdkMessage.setType(contentObj.optString("type"));

                imSdkMessage.setMsg(contentObj.optString("msg"));
                imSdkMessage.setPoint(contentObj.optString("point"));
                imSdkMessage.setTo(message.Receiver);

                // Every converted message starts unread (0) and, further down, as sent (2);
                // updateMessageRead later moves read to 1.
                imSdkMessage.setRead(0);
                imSdkMessage.setChat_type(method);

                imSdkMessage.setExt(contentObj.optString("ext"));
                imSdkMessage.setFrom(message.FromUserid);
                imSdkMessage.setUrl(contentObj.optString("url"));
                imSdkMessage.setFile_name(contentObj.optString("file_name"));

                //如果是图片,设置宽高,小图的地址
                switch (contentObj.optString("type")) {
                    case "img":
                        if (contentObj.has("size")) {

                            imSdkMessage.setHeight(contentObj.getJSONObject("size").optInt("height", 0));
                            imSdkMessage.setWidth(contentObj.getJSONObject("size").optInt("width", 0));
                            imSdkMessage.setOriginHeight(contentObj.getJSONObject("size").optInt("original_height", 0));
                            imSdkMessage.setOriginalWidth(contentObj.getJSONObject("size").optInt("original_width", 0));
                            imSdkMessage.setOriginalUrl(contentObj.optString("original_url"));
                        }

                        break;
                    case "video":
                        imSdkMessage.setLength(contentObj.optInt("length"));
                        imSdkMessage.setThumb(contentObj.optString("thumb"));
                        imSdkMessage.setFileSize(contentObj.optInt("size"));
                        break;
                    case "audio":
                        imSdkMessage.setLength(contentObj.optInt("length"));
                        break;
                    case "file":
                        imSdkMessage.setFileSize(contentObj.optInt("size"));
                        break;
                }

                imSdkMessage.setCreate(message.Timestamp);
                imSdkMessage.setMsgid(message.MsgId);
                imSdkMessage.setSendStatus(2);
                // Single chat uses the sender as conversation id, so a message from "u2" to the
                // current user lands in conversation "u2"; group chat uses Receiver, the group id.
                if (method == 1) {
                    imSdkMessage.setConversionId(message.FromUserid);
                } else {
                    imSdkMessage.setConversionId(message.Receiver);
                }


            } catch (JSONException e) {
                e.printStackTrace();
                // continue skips the save and the download for this element only; later elements
                // are still processed.
                continue;
            }

            // saveOrUpdate is keyed on conversion id and msgid, the same pair updateMessageRead,
            // updateMessageRetract and the live result handlers use to find rows.
            imSdkMessage.saveOrUpdate("conversionId =? and msgid = ?",
                    imSdkMessage.getConversionId(),
                    String.valueOf(imSdkMessage.getMsgid())
            );

            imSDKMessages.add(imSdkMessage);

            // Same download rule as transHistMessage: nothing for txt or merge, category "img" for
            // images and "file" for every other type.
            if (!imSdkMessage.getType().equals("txt")) {
                if (!imSdkMessage.getType().equals("merge")) {

                    String url = imSdkMessage.getUrl();
                    String filePath = imSdkMessage.getType().equals("img") ? "img" : "file";
                    getRemoteTolocal(url, imSdkMessage.getConversionId(), filePath);
                }
            }

        }

        return imSDKMessages;
    }

    /**
     * 发送撤回消息
     *
     * @param receiver
     * @param msgid
     * @param resCallBack
     * @param sendId
     * @param chat_type
     */
    @Override
    public void retractMsg(String sendId, final String receiver, final long msgid, int chat_type, final ResCallBack resCallBack) {
        // The local row is marked retracted only after the server accepts, and it is located with
        // receiver as conversation id; a failure leaves it unchanged and only reaches
        // resCallBack.onError.
        ImMsgClient.getInstance().retractMsg(sendId, receiver, msgid, chat_type, new ResultCallback() {
            @Override
            public void onSuccess(String s) {
                updateMessageRetract(receiver, msgid, 1);
                resCallBack.onSuccess(s);
            }

            @Override
            public void failed(int code, String msg) {
                resCallBack.onError(code, msg);

            }
        });
    }


    /**
     * 消息发送
     *
     * @param sendMsg
     * @param callback
     */
    @Override
    public void sendMessage(final IMSdkMessage sendMsg, final IMSendMessageCallback callback) {
        // The message is expected to be stored already under a temporary msgid, since both
        // outcomes save by that old msgid plus conversation id. Before sending, url holds a local
        // file path; it becomes the File to upload, and null means nothing is uploaded.
        String appKey = IMSdkClient.getInstance().getAppkey();
        String channel = IMSdkClient.getInstance().getChannel();

        final String filePath = sendMsg.getUrl();
        final File f = filePath != null ? new File(filePath) : null;
        // Captured before the send because onSuccess replaces msgid with the server's id, and the
        // save must still find the row stored under the old one.
        String sql = String.valueOf(sendMsg.getMsgid());
        // Chat type 1 (single) is sent as 0 and any other value as 1. The boolean argument is true
        // when no original image URL is set on the message.
        ImMsgClient.getInstance().sendMessage(appKey, channel, sendMsg.getFrom(), sendMsg.getChat_type() == 1 ? 0 : 1, sendMsg.getType(), sendMsg.getTo(), sendMsg.getMsg(), f, sendMsg.getExt(), sendMsg.getCreate(), sendMsg.getPoint(),
                TextUtils.isEmpty(sendMsg.getOriginalUrl()), new com.cydaza.msgsdk.msg.MessageService.SendMessageCallBack() {
                    @Override
                    public void onSuccess(String json, ResultMessage resultMessage) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // The JSON describes the uploaded content; its type decides which
                            // server values (remote url, sizes, length, thumb, file name)
                            // overwrite the local ones. A body without type leaves these fields
                            // unchanged.
                            if (jsonObject.has("type")) {
                                switch (jsonObject.optString("type")) {
                                    case "img":
                                        sendMsg.setUrl(jsonObject.optString("url"));
                                        if (jsonObject.has("size")) {
                                            sendMsg.setHeight(jsonObject.optJSONObject("size").optInt("height"));
                                            sendMsg.setWidth(jsonObject.optJSONObject("size").optInt("width"));
                                            sendMsg.setOriginHeight(jsonObject.optJSONObject("size").optInt("original_height"));
                                            sendMsg.setOriginalWidth(jsonObject.optJSONObject("size").optInt("original_width"));
                                            sendMsg.setOriginalUrl(jsonObject.optString("original_url"));
                                        }
                                        break;
                                    case "video":
                                        sendMsg.setFile_name(jsonObject.optString("file_name"));
                                        sendMsg.setUrl(jsonObject.optString("url"));
                                        sendMsg.setLength(jsonObject.optInt("length"));
                                        sendMsg.setThumb(jsonObject.optString("thumb"));
                                        sendMsg.setFileSize(jsonObject.optInt("size"));
                                        break;
                                    case "audio":
                                        sendMsg.setFile_name(jsonObject.optString("file_name"));
                                        sendMsg.setUrl(jsonObject.optString("url"));
                                        sendMsg.setLength(jsonObject.optInt("length"));
                                        break;
                                    case "file":
                                        sendMsg.setFile_name(jsonObject.optString("file_name"));
                                        sendMsg.setUrl(jsonObject.optString("url"));
                                        sendMsg.setFileSize(jsonObject.optInt("size"));
                                        break;
                                }
                            }

                            // Status 2 means sent and 1 failed. The server's msgid and timestamp
                            // replace the local ones before the row is rewritten.
                            sendMsg.setSendStatus(2);
                            sendMsg.setMsgid(resultMessage.MsgId);
                            sendMsg.setCreate(resultMessage.ServerTimestamp);

                            //更新消息状态
                            sendMsg.saveOrUpdate("msgid = ? and conversionId = ?", sql, sendMsg.getConversionId());

                            // The caller is notified before the file copy starts, so the copy
                            // thread reads sendMsg after the caller already has it.
                            callback.onSuccess(sendMsg);


                            // When a local file was sent, a background thread copies it into
                            // private storage and records it under the new remote url, so a later
                            // getRemoteTolocal for that url finds the IMFile row and skips
                            // downloading.
                            if (f != null) {
                                new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        String type = sendMsg.getType().equals("img") ? "img" : "file";
                                        copyFileToLocal(sendMsg.getUrl(), sendMsg.getConversionId(), filePath, type);
                                    }
                                }.start();

                            }

                        } catch (JSONException e) {
                            // If json is not valid JSON, the row is not rewritten and neither
                            // callback method is called.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg, String s1) {
                        // Failure stores status 1 under the same old msgid and conversation id;
                        // the caller receives the third string from the connection callback, not
                        // msg.
                        sendMsg.setSendStatus(1);
                        //更新消息状态
                        sendMsg.saveOrUpdate("msgid = ? and conversionId = ?", sql, sendMsg.getConversionId());
                        callback.onError(code, s1);
                    }
                });
    }

    /*
     * 收藏功能
     * */

    @Override
    public void collect(IMSdkMessage message, int collect, ResCallBack back) {

        // collect 1 marks the message as a favourite and any other value clears it; the object is
        // then written with save(), and the outcome picks one of four resource strings, with 1001
        // as the error code for both failures.
        if (collect == 1) {
            message.setCollect(1);

        } else {
            message.setCollect(0);
        }
        // The save result alone decides success; when back is null the change is still written,
        // just not reported.
        boolean isSuccess = message.save();
        if (back != null) {
            if (collect == 1) {
                if (isSuccess) {
                    back.onSuccess(context.getResources().getString(R.string.collect_sucess));
                } else {
                    back.onError(1001, context.getResources().getString(R.string.collect_fail));
                }
            } else {
                if (isSuccess) {
                    back.onSuccess(context.getResources().getString(R.string.cancle_collect_success));
                } else {
                    back.onError(1001, context.getResources().getString(R.string.cancle_collect_fail));
                }
            }
        }

    }

    /**
     * 获取收藏列表
     *
     * @param page
     * @param size
     */
    @Override
    public void getCollectList(int page, int size, final IMSdkMessageListCallback listCallback) {
        // page is 1-based: page 1 with size 20 reads rows 0 to 19, page 3 reads rows 40 to 59. No
        // order is applied, and the result arrives asynchronously through the listener.
        DbManager.getInstance().getDbQuery()
                .where("collect = ?", "1")
                .limit(size)
                .offset((page - 1) * size)
                .findAsync(IMSdkMessage.class, new QueryListener() {
                    @Override
                    public <T> void Result(List<T> list) {
                        // The query targets IMSdkMessage, so the generic list holds those rows and
                        // the unchecked cast matches them.
                        List<IMSdkMessage> messages = (List<IMSdkMessage>) list;
                        listCallback.onSuccess(messages);
                    }
                });

    }

    /**
     * 消息转发
     *
     * @param imSdkMessages
     * @param receivers
     * @param type
     * @param context
     * @param callBack
     */
    @Override
    public void forwarding(List<IMSdkMessage> imSdkMessages, List<IMForward> receivers, final int type, final String context, final ForwardMessageCallBack callBack) {

        // Collects the new local messages; after the server call it may be appended to from
        // several send callbacks, which is why those appends are synchronized.
        final List<IMSdkMessage> messageList = new ArrayList<>();


        // Sorts the caller's list in place by msgid ascending, so the source messages are handed
        // to the server oldest id first.
        Collections.sort(imSdkMessages, new Comparator<IMSdkMessage>() {
            @Override
            public int compare(IMSdkMessage o1, IMSdkMessage o2) {
                return new Long(o1.getMsgid()).compareTo(new Long(o2.getMsgid()));
            }
        });

        final IMUser userInfo = IMSdkClient.getInstance().getImLoginClient().getUserInfo();

        List<String> uesrs = new ArrayList<>();
        List<String> groups = new ArrayList<>();
        List<List<String>> forwardMessageUsers = new ArrayList<>();
        List<List<String>> forwardMessageGroups = new ArrayList<>();
        // Each source message becomes [from, to, msgid]; single-chat sources and group sources go
        // into separate lists.
        for (IMSdkMessage message : imSdkMessages) {
            List<String> data = new ArrayList<>();
            data.add(message.getFrom());
            data.add(message.getTo());
            data.add(String.valueOf(message.getMsgid()));
            if (message.getChat_type() == 1) {
                forwardMessageUsers.add(data);
            } else {
                forwardMessageGroups.add(data);
            }
        }

        // Receivers are split by chat type: 1 goes to the user list and any other value to the
        // group list.
        for (int i = 0; i < receivers.size(); i++) {
            if (1 == receivers.get(i).getChatType()) {
                uesrs.add(receivers.get(i).getChatId());
            } else {
                groups.add(receivers.get(i).getChatId());
            }
        }
        // One timestamp is used as create for every local copy made by this forward, so the copies
        // sort together.
        final long create = System.currentTimeMillis();

        ImMsgClient.getInstance().forwardingMessage(type, userInfo.getChat_id(),
                forwardMessageUsers, forwardMessageGroups, uesrs, groups,
                System.currentTimeMillis(), new com.cydaza.msgsdk.msg.MessageService.ForWardingMessageCallback() {
                    @Override
                    public void onSuccess(ResultMessage resultMessage) {


                        // 逐条转发，返回消息的msgid和发送消息的msgid。需要过滤消息。

                        List relay = resultMessage.Relay;

                        // type 0 is one-by-one forwarding: each Relay item is read as [source
                        // msgid, new msgid, target conversation, chat type], and the source with
                        // that msgid is copied into a new local row; the inner loop stops at the
                        // first match. Any other type is a merged forward.
                        if (type == 0) {
                            for (int i = 0; i < relay.size(); i++) {
                                List item = (List) relay.get(i);
                                for (int j = 0; j < imSdkMessages.size(); j++) {
                                    // Created for each source checked but saved only when the ids
                                    // match; the copy keeps the source's content fields and takes
                                    // sender details from the current user.
                                    IMSdkMessage forMessage = new IMSdkMessage();
                                    IMSdkMessage imForwadMessage = imSdkMessages.get(j);
                                    if (imForwadMessage.getMsgid() == Long.parseLong((String) item.get(0))) {
                                        forMessage.setConversionId((String) item.get(2));
                                        forMessage.setSendStatus(2);
                                        forMessage.setRead(0);
                                        forMessage.setMsgid(Long.parseLong((String) item.get(1)));
                                        forMessage.setFrom(userInfo.getChat_id());
                                        forMessage.setTo((String) item.get(2));
                                        forMessage.setCreate(create);
                                        forMessage.setCollect(0);
                                        forMessage.setRetract(0);
                                        forMessage.setFromNickName(userInfo.getNickname());
                                        forMessage.setFromAvatar(userInfo.getAvatar());
                                        forMessage.setFromAccountId(userInfo.getAccount_id());
                                        forMessage.setChat_type(Integer.parseInt(item.get(3).toString()));

                                        forMessage.setMsg(imForwadMessage.getMsg());
                                        forMessage.setCreate(create);
                                        forMessage.setExt(imForwadMessage.getExt());
                                        forMessage.setHeight(imForwadMessage.getHeight());
                                        forMessage.setFile_name(imForwadMessage.getFile_name());
                                        forMessage.setFileSize(imForwadMessage.getFileSize());
                                        forMessage.setLength(imForwadMessage.getLength());
                                        forMessage.setThumb(imForwadMessage.getThumb());
                                        forMessage.setUrl(imForwadMessage.getUrl());
                                        forMessage.setWidth(imForwadMessage.getWidth());
                                        forMessage.setOriginalUrl(imForwadMessage.getOriginalUrl());
                                        forMessage.setOriginalWidth(imForwadMessage.getOriginalWidth());
                                        forMessage.setOriginHeight(imForwadMessage.getOriginHeight());
                                        forMessage.setType(imForwadMessage.getType());
                                        forMessage.save();
                                        messageList.add(forMessage);
                                        break;
                                    }
                                }
                            }
                        } else {
                            // For a merged forward each Relay item is read as [new msgid, target
                            // conversation, chat type] and yields one merge message whose text is
                            // the msg field of MergeContent, or the whole MergeContent when it has
                            // no such field. If MergeContent is not JSON, the message is saved
                            // without text.
                            for (int i = 0; i < relay.size(); i++) {
                                List item = (List) relay.get(i);

                                IMSdkMessage forMessage = new IMSdkMessage();
                                forMessage.setType("merge");
                                forMessage.setFrom(userInfo.getChat_id());
                                forMessage.setSendStatus(2);
                                forMessage.setRetract(0);
                                forMessage.setRead(0);
                                forMessage.setCollect(0);
                                forMessage.setCreate(create);
                                forMessage.setType("merge");
                                try {
                                    JSONObject jsonObject = new JSONObject(resultMessage.MergeContent);
                                    // Example: MergeContent {"msg":"abc"} gives text "abc", while
                                    // {"title":"x"} gives the full JSON string as the text.
                                    String msg = jsonObject.has("msg") ? jsonObject.getString("msg") : resultMessage.MergeContent;
                                    forMessage.setMsg(msg);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                forMessage.setMsgid(Long.parseLong((String) item.get(0)));
                                forMessage.setConversionId((String) item.get(1));
                                forMessage.setTo((String) item.get(1));
                                forMessage.setChat_type(Integer.parseInt(item.get(2).toString()));
                                forMessage.save();
                                messageList.add(forMessage);
                            }
                        }

                        // This context is the forwarding note string, not the Android context.
                        // When it is non-empty it is sent as a text message to each receiver, and
                        // the callback fires once, after the last of these sends completes,
                        // whether it succeeded or failed; failed notes are left out of the list.
                        if (context != null && context.length() != 0) {
                            // Counts down once per receiver, and the completion that brings it to
                            // 0 reports the list. Example: 3 receivers with one failed note; the
                            // third completion reaches 0 and the list holds the forwarded copies
                            // plus 2 notes.
                            final AtomicInteger pending = new AtomicInteger(receivers.size());
                            for (int i = 0; i < receivers.size(); i++) {
                                IMSdkMessage message = MessageHelper.txtMessage(receivers.get(i).getChatId(), context, null, null, receivers.get(i).getChatType(), null);
                                sendMessage(message, new IMSendMessageCallback() {
                                    @Override
                                    public void onSuccess(IMSdkMessage sentMessage) {
                                        synchronized (messageList) {
                                            messageList.add(sentMessage);
                                        }
                                        if (pending.decrementAndGet() == 0) {
                                            callBack.onSuccess(messageList);
                                        }
                                    }

                                    @Override
                                    public void onError(int code, String msg) {
                                        if (pending.decrementAndGet() == 0) {
                                            callBack.onSuccess(messageList);
                                        }
                                    }
                                });
                            }


                            // With no receivers the loop sends nothing, so no callback would bring
                            // the count to 0; this reports the list directly instead.
                            if (receivers.isEmpty()) {
                                callBack.onSuccess(messageList);
                            }

                        } else {
                            callBack.onSuccess(messageList);
                            // 留言为空直接返回。
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                        // A server failure saves nothing locally and sends no note.
                        callBack.onError(code, msg);
                    }
                });


    }

    /**
     * @param conversationId
     * @param size
     * @param limit
     * @param where
     * @param callback
     */
    @Override
    public void searchChatHistroy(String conversationId, int size, int limit, String where, IMSdkMessageListCallback callback) {
        // Here limit is the 1-based page number and size the page size: size 20 and limit 2 give
        // offset 20. An empty where lists the conversation newest first; a non-empty where adds a
        // substring match on msg or file_name. A null where runs neither query and passes null to
        // the callback.
        List<IMSdkMessage> queryList = null;
        if (where != null && "".equals(where)) {
            queryList = DbManager.getInstance().getDbQuery()
                    .where("conversionId = ?", conversationId)
                    .limit(size)
                    .offset((limit - 1) * size)
                    .order("create desc")
                    .find(IMSdkMessage.class);
        } else if (where != null && !"".equals(where)) {
            queryList = DbManager.getInstance().getDbQuery()
                    .where("(msg like ? or file_name like ?) and conversionId = ? ", "%" + where + "%", "%" + where + "%", conversationId)
                    .limit(size)
                    .offset((limit - 1) * size)
                    .order("create desc")
                    .find(IMSdkMessage.class);
        }
        callback.onSuccess(queryList);
    }

    /**
     * 删除消息
     *
     * @param imSdkMessages
     * @param back
     */
    @Override
    public synchronized void deleteMessages(List<IMSdkMessage> imSdkMessages, ResCallBack back) {
        // Each message is deleted through its own model object; synchronized serializes concurrent
        // calls on this client. The callback always reports success, even for an empty list.
        for (IMSdkMessage message : imSdkMessages) {
            message.delete();
        }
        if (back != null) {
            back.onSuccess("delete success");
        }
    }

    /**
     * 获取离线信息
     */
    @Override
    public void getOfflineMsg() {
        // Asks the server which conversations hold offline messages, expecting an object with
        // optional single and group arrays of ids, and starts one pull per id. The pulls run
        // independently, so their results reach imMessageCallback in no fixed order.
        String appkey = IMSdkClient.getInstance().getAppkey();
        String company = IMSdkClient.getInstance().getChannel();
        String imToken = IMSdkClient.getInstance().getToken();

        MessageApi.getInstance().getOfflineMsgNum(appkey, company, imToken, new ResCallBack() {
            @Override
            public void onSuccess(String successBack) {
                Log.e(TAG, "onSuccess: 离线数量=====" + successBack);

                try {
                    JSONObject offlineObject = new JSONObject(successBack);

                    // An absent or JSON-null array is skipped, so a body such as {"group":["g1"]}
                    // pulls only group g1.
                    if (offlineObject.has("single") && !offlineObject.isNull("single")) {
                        JSONArray singles = offlineObject.getJSONArray("single");
                        for (int i = 0; i < singles.length(); i++) {
                            getPeerOfflineMessages(singles.getString(i));
                        }
                    }
                    if (offlineObject.has("group") && !offlineObject.isNull("group")) {
                        JSONArray groups = offlineObject.getJSONArray("group");
                        for (int i = 0; i < groups.length(); i++) {
                            getGroupOfflineMessages(groups.getString(i));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "onError: =====拉取离线数量接口错误");

            }
        });
    }

    /**
     * 获取其他组织的消息数量
     *
     * @param other
     * @param callBack
     */
    @Override
    public void getOtherOrgMsgCount(JSONArray other, ResCallBack callBack) {
        // The JSONArray is sent as its JSON text and the response is passed to callBack unchanged.
        String appkey = IMSdkClient.getInstance().getAppkey();
        String company = IMSdkClient.getInstance().getChannel();
        String imToken = IMSdkClient.getInstance().getToken();

        MessageApi.getInstance().getOtherMsgCount(appkey, company, imToken, other.toString(), callBack);


    }

    /**
     * 获取会话中本地的图片、视频消息
     *
     * @param sessionId
     * @param callback
     */
    @Override
    public void getLocalImageList(String sessionId, IMSdkMessageListCallback callback) {
        // Returns the conversation's image and video messages oldest first by msgid; a null query
        // result becomes an empty list, so the callback never receives null here.
        List<IMSdkMessage> messages = DbManager.getInstance().getDbQuery()
                .where("conversionId = ? and (type = ? or type = ?)", sessionId, "img", "video")
                .order("msgid asc")
                .find(IMSdkMessage.class);

        callback.onSuccess(messages == null ? new ArrayList<IMSdkMessage>() : messages);
    }

    /**
     * 查询消息是否已经存在数据库
     *
     * @param localId
     * @param callback
     */
    @Override
    public void getMsgDetail(String localId, IMSdkMessageListCallback callback) {
        // Matches on msgid alone across all conversations, so the list can hold more than one row;
        // an empty list means no stored message has that id.
        List<IMSdkMessage> messages = DbManager.getInstance().getDbQuery()
                .where("msgid = ?", localId)
                .order("msgid asc")
                .find(IMSdkMessage.class);
        callback.onSuccess(messages == null ? new ArrayList<IMSdkMessage>() : messages);
    }

    /**
     * 拷贝文件到本地私有缓存目录
     *
     * @param url            网络文件地址
     * @param conversationId 网络会话id
     * @param filePath       文件原地址
     * @param type
     */
    private void copyFileToLocal(final String url, final String conversationId, final String filePath, final String type) {

        // The copy is named with 24 random letters and digits plus the original extension. For
        // example, ".../b.jpg" becomes a 24-character name ending in ".jpg". A path without a "."
        // gives a name with no extension.
        final IMFile imFile = new IMFile(url, filePath, conversationId, type);
        int dotIndex = filePath.lastIndexOf(".");
        IMFileManageClient.getInstance().fileCopy(imFile, getRandomString(24) + (dotIndex >= 0 ? filePath.substring(dotIndex) : ""), new FileUtils.CopyListener() {
            @Override
            public void onSuccess(String filePath) {
                // The IMFile row is saved only after a successful copy, with the new local path
                // and the remote url; a failed copy saves nothing, so a later getRemoteTolocal for
                // that url downloads it.
                imFile.setLocalPath(filePath);
                imFile.setUrl(url);
                imFile.save();

            }

            @Override
            public void onFail() {

            }
        });


    }

    /**
     * 依据URL判断是否应该下载 然后根据文件类型存储到指定目录。
     *
     * @param url
     */
    private void getRemoteTolocal(final String url, final String conversationId, final String filePath) {
        // A null or empty URL does nothing. Any IMFile row with the same URL counts as already local,
        // whichever conversation it belongs to. The download result is not reported to anyone.
        if (TextUtils.isEmpty(url)) return;

        // Only this object's url is used for the lookup below; the object itself is what fileDown
        // receives.
        IMFile imFile = new IMFile(url, conversationId, filePath);

        List<IMFile> imFiles = DbManager.getInstance().getDbQuery()
                .where("url = ?", imFile.getUrl())
                .find(IMFile.class);
        // This method writes no IMFile row itself; whether a finished download is recorded is left
        // to fileDown.
        if (imFiles.size() > 0) {
            return;
        } else {
            // All listener methods are empty, so progress, success and failure of the download are
            // not acted on here.
            IMFileManageClient.getInstance().fileDown(imFile, new OnFileDownLoadListener() {
                @Override
                public void onDownLoadSucess() {

                }

                @Override
                public void onDownLoading(int progress) {

                }

                @Override
                public void onDownLoadFailed() {

                }
            });
        }
    }

    /**
     * 产生随机字符串ID
     *
     * @param sourceStrLength 长度
     * @return 随机字符串
     */
    private static String getRandomString(int sourceStrLength) {
        // 62 symbols; each position is drawn uniformly with a new java.util.Random, so a length of
        // 24 gives a 24-character string of letters and digits.
        String sourceStr = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < sourceStrLength; i++) {
            char ch = sourceStr.charAt(random.nextInt(sourceStr.length()));
            sb.append(ch);
        }
        return sb.toString();
    }

}
