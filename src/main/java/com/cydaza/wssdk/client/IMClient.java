/*
 * Single shared client that carries the instant-messaging protocol over a WebSocket. Outgoing
 * requests are wrapped as Tasks and pushed onto a TaskQueue. The queue's executor calls
 * sendMessage, which puts a binary header before the encoded body and writes it to the socket, and
 * each task's result is converted to a ResultMessage and posted to the main thread. Incoming text
 * frames are parsed into Messages and given to the queue, whose default handler dispatches them by
 * command to MessageClient or RoomClient. init must run before other calls, because it creates the
 * socket and the sub-clients.
 */
package com.cydaza.wssdk.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ci123.wsclient.WsClient;
import com.ci123.wsclient.WsStatusListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cydaza.wssdk.Error;
import com.cydaza.wssdk.msg.Constant;
import com.cydaza.wssdk.msg.Message;
import com.cydaza.wssdk.msg.model.HeartbeatMessage;
import com.cydaza.wssdk.msg.model.ModifyMessage;
import com.cydaza.wssdk.msg.model.ResultMessage;
import com.cydaza.wssdk.msg.model.ReturnMessage;
import com.cydaza.wssdk.sub.IMSDKService;
import com.cydaza.wssdk.task.Task;
import com.cydaza.wssdk.task.TaskQueue;
import com.cydaza.wssdk.tcps.Protocol;
import com.cydaza.wssdk.util.Utils;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Response;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

public class IMClient implements IMSDKService {
    private final String TAG = getClass().getSimpleName();
    private WsClient wsClient;//websocket实例
    private UserClient userClient;//用户model
    private  MessageClient messageClient;//私聊和群组消息发送类
    private RoomClient roomClient;//房间相关功能
    private Context context;
    private boolean isReconnecting = false;
    private boolean requireReconnect = false;//是否是重连
    private String roomId = "";
    private String wsUrl;

    private static boolean isDebug = false;

    /**
     * Field initializers run before this body, so taskQueue already exists when its loop is
     * started here.
     */
    private IMClient() {
        taskQueue.run();
    }


    /**
     * Holder class: the instance is built on the first getInstance call, and JVM class
     * initialization makes that creation happen once.
     */
    @SuppressLint("StaticFieldLeak")
    private static class Singleton {
        final static IMClient instance = new IMClient();
    }

    WsClient getWsClient() {
        return wsClient;
    }

    public static IMClient getInstance() {
        return Singleton.instance;
    }

    public UserClient getUserClient() {
        return userClient;
    }

    public MessageClient getMessageClient() {
        return messageClient;
    }

    public RoomClient getRoomClient() {
        return roomClient;
    }
    String getAppkey() {
        return appkey;
    }

    String getChannel() {
        return channel;
    }

    /**
     * Set only by setAppkeyChannel; retractions and delivery receipts copy these into their
     * payloads, so they are null there until it runs.
     */
    private String appkey;
    private String channel;

    boolean isReconnecting() {
        return isReconnecting;
    }

    void setReconnectStatus(boolean isReconnect) {
        isReconnecting = isReconnect;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    /**
     * 发送数据
     * @return 是否发送成功
     */
    private boolean sendMessage(Message message) {
        // Frame layout is header then body: a 10-byte body with an h-byte header gives an array of
        // h+10 bytes, with the body starting at offset h.
        byte[] bytes = message.toData();
        byte[] head = Protocol.writeHeader(bytes.length, message.Seq, message.Cmd, message.Version);
        byte[] dest = new byte[head.length + bytes.length];
        System.arraycopy(head, 0, dest, 0, head.length);
        System.arraycopy(bytes, 0, dest, head.length, bytes.length);
        // This return value is what the queue's executor reports for the task.
        boolean status = wsClient.sendMessage(ByteString.of(dest));
        Log.e(TAG, "发送消息sendMessage: ===" + status + "======" + message.toString() );
        return status;
    }

    private String uid;
    private Timer heartbeatTimer;//发送心跳的计时器
    /**
     * Any previous timer is cancelled first, so repeated calls never leave two heartbeat loops
     * running; the new one sends at once and then every 20 seconds.
     */
    void sendHeartBeat() {
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
        }
        heartbeatTimer = new Timer();
        heartbeatTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message(Constant.MSG_HEARTBEAT, 0, 1, new HeartbeatMessage());
                taskQueue.push(new Task(message, new Task.TaskCallback() {
                    @Override
                    public void onTaskEnd(Message message, Error e) {
                        // A failed heartbeat tears down the whole connection, which also cancels
                        // this timer.
                        if (e != null) {
                            Log.e(TAG, "onTaskEnd: ======+ 发送心跳包失败" );
                            disconnect();
                        }
                    }
                }));
            }
        }, 0, 1000 * 20);
    }
    private void handleMessage(Message message) {
        Gson gson = new Gson();
        switch (message.Cmd) {
            // Each incoming peer message is acknowledged with a receipt before the app callback
            // sees it.
            case Constant.MSG_IM:
                Map<?,?> map = (Map<?, ?>)message.Body;
                String fromUserId = map.get("FromUserid").toString();
                String receiver = map.get("Receiver").toString();
                // Gson decodes untyped JSON numbers as Double. longValue drops any fraction.
                Double msgID = (Double)map.get("MsgId");
                // For example, 1.6E12 becomes 1600000000000.
                long msgId = msgID.longValue();
                // chatType 1 marks the receipt as belonging to a peer chat.
                return_receive(fromUserId, receiver, msgId, 1);
                messageClient.handlePeerIMMessage(message);
                //回执
                break;

            case Constant.MSG_GROUP_IM:
                messageClient.handleGroupIMMessage(message);
                break;
            case Constant.MSG_RETRUN_RECEIPT:
                // The receipt body is turned back into JSON so the callback gets a string.
                String msgResultJson = gson.toJson(message.Body);
                messageClient.handleMsgResult(msgResultJson);
                break;
            case Constant.MSG_ROOM_IM:
                roomClient.handleRoomIMMessage(message);
                break;
            case Constant.MSG_SYSTEM:
                messageClient.handleSysMessage(message);
                break;
            // Pass-through messages reach the app twice: once as a Message and once as result
            // JSON.
            case Constant.MSG_TRANSMISSION:

                messageClient.handleTransMessage(message);
                String transJson = gson.toJson(message.Body);
                messageClient.handleMsgResult(transJson);
                break;
            // Retractions get chatType 1 for peer and 2 for group added before forwarding; if the
            // JSON cannot be built, the retraction is only logged and then dropped.
            case Constant.IM_MSG_RETRACT:
                String result = gson.toJson(message.Body);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    jsonObject.put("chatType", 1);
                    messageClient.handleRetractMessage(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case Constant.GROUP_MSG_RETRACT:
                String res = gson.toJson(message.Body);
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    jsonObject.put("chatType", 2);
                    messageClient.handleRetractMessage(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Both live key commands reach only the signaling listener, as raw JSON.
            case Constant.LIVE_SENDER_KEY:
            case Constant.LIVE_RECEIVER_KEY:
                messageClient.handleLiveMessage(gson.toJson(message.Body));
                break;
            // Commands not listed here are ignored.
            default:
                break;
        }
    }
    TaskQueue getTaskQueue() {
        return taskQueue;
    }

    /**
     * 初始化
     *
     * @param wsUrl 服务器连接地址
     * @param context 上下文
     */
    @Override
    public void init(Context context, String wsUrl) {
        // Each call builds fresh sub-clients and a new WsClient; anything that fetched the earlier
        // objects through the getters keeps the old ones.
        this.wsUrl = wsUrl;
        this.context = context;
        userClient = new UserClient(context);
        messageClient = new MessageClient();
        roomClient = new RoomClient(context);
        wsClient = new WsClient.Builder(context)
                .wsUrl(this.wsUrl) //websocket服务连接地址
                .needReconnect(true)//断线自动重连
                .retryCount(10000)//尝试重连次数
                .pingInterval(15)//心跳间隔
                .initWss()
                .build();
        wsClient.setWsStatusListener(new WsStatusListener() {
            @Override
            public void onOpen(Response response) {
                super.onOpen(response);
                userClient.onWebSocketConnected();
            }

            @Override
            public void onMessage(String text) {
                super.onMessage(text);
                // The frame is expected to be a JSON string literal wrapping the message JSON.
                // fastjson unwraps it to a String, and Gson then reads that into a Message; a
                // frame of any other shape fails at the cast.
                Message message = new Gson().fromJson((String) JSON.parse(text), Message.class);
                // The queue's boolean answer is only logged.
                boolean status = taskQueue.handleMessage(message);
                Log.e(TAG, "onMessage: " + status + "====" + message.toString());
            }

            @Override
            public void onMessage(ByteString bytes) {
                super.onMessage(bytes);
            }

            @Override
            public void onReconnect() {
                super.onReconnect();
                // Stays true until package code resets it through setReconnectStatus.
                isReconnecting = true;
                if (netCallback != null) {
                    netCallback.onTryReconnect();
                }
            }

            @Override
            public void onClosing(int code, String reason) {
                super.onClosing(code, reason);
                Log.e(TAG, "onClosing");
            }

            @Override
            public void onClosed(int code, String reason) {
                super.onClosed(code, reason);
                if (netCallback != null) {
                    netCallback.onDisconnect();
                }
            }

            @Override
            public void onFailure(Throwable t, Response response) {
                super.onFailure(t, response);
                if (netCallback != null) {
                    netCallback.onNetFail();
                }
                // On failure the heartbeat and room timers stop, queued tasks are dropped and the
                // login state is set to 3, unlike the 0 that a manual disconnect sets.
                if (heartbeatTimer != null) {
                    heartbeatTimer.cancel();
                }
                roomClient.cancelTimer();
                //断线时清空缓存的任务
                taskQueue.clear();
                //重置登录状态
                userClient.setLoginState(3);
            }
        });

    }

    @Override
    public void sendRoomStateModify(String key, String content, String value, ResultCallback callback) {
        // Fails fast with code 201 when not logged in and 202 when no room id is set, before
        // anything is queued.
        if (!checkIsLogin(callback)) {
            return;
        }
        if (roomClient.getRoomId().equals("")) {
            if (callback != null) {
                callback.onResult(new ResultMessage(202, "不在房间内"));
            }
            return;
        }
        ModifyMessage modifyMessage = new ModifyMessage(
                Utils.getUsername(context),
                roomClient.getRoomId(),
                key,
                content,
                value
        );
        pushTask(new Message(Constant.MSG_ROOM_SET_STATE, 0, 1, modifyMessage), callback);
    }

    public NetCallback netCallback;
    @Override
    public void setNetCallback(NetCallback netCallback) {
        this.netCallback = netCallback;
    }

    /**
     * 用户手动断开连接
     */
    @Override
    public void disconnect() {
        // Also called from the heartbeat timer's thread when a heartbeat fails. Pending tasks are
        // dropped first; then the timers stop, the socket closes and the login state becomes 0.
        taskQueue.clear();
        requireReconnect = false;
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
        }
        roomClient.cancelTimer();
        wsClient.stopConnect();
        userClient.setLoginState(0);
    }
    /**
     * 设置appkey和渠道
     * @param appkey key
     * @param channel 渠道
     */
    public void setAppkeyChannel(String appkey, String channel) {
        this.appkey = appkey;
        this.channel = channel;
    }
    public void switchMainThread(Runnable runnable) {
        // A new main-looper Handler is made per call; the runnable runs later on the main thread,
        // never inside this call.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }
    /**
     * Links the queue to this client: tasks are written through sendMessage, and messages the
     * queue hands to its default handler go to handleMessage.
     */
    private TaskQueue taskQueue = new TaskQueue(new TaskQueue.TaskExecutor() {
        @Override
        public boolean execTask(Message message) {
            return IMClient.this.sendMessage(message);
        }
    }, new TaskQueue.DefaultHandler() {
        @Override
        public void handleMessage(Message message) {
            IMClient.this.handleMessage(message);
        }
    });

    public boolean checkIsLogin(ResultCallback callback) {
        // Unlike dataVerify, this reports 201 synchronously on the caller's thread.
        if (!userClient.isLogin()) {
            if (callback != null) {
                callback.onResult(new ResultMessage(201, "未登录"));

            }
            return false;
        }
        return true;
    }

    /**
     * Returns true when there is no error; otherwise it posts e's code and message to the callback
     * on the main thread and returns false.
     */
    boolean dataVerify(Error e, ResultCallback callback) {
        if (e == null) {
            return true;
        }
        if (callback != null) {
            switchMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(new ResultMessage(e.code, e.msg));
                }
            });
        }
        return false;
    }

    /**
     * 将任务加入队列
     *
     * @param msg 消息
     * @param callback 结果回调
     */
    public void pushTask(Message msg, final ResultCallback callback) {
        // With a null callback the message is still sent and the result discarded. Errors go
        // through dataVerify; a successful body is mapped to ResultMessage before switching
        // threads and is then delivered on the main thread.
        taskQueue.push(new Task(msg, new Task.TaskCallback() {

            @Override
            public void onTaskEnd(Message message, Error e) {
                if (!dataVerify(e, callback)) {
                    return;
                }
                final ResultMessage result = transResult(message);

                if (callback != null) {
                    switchMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(result);
                        }
                    });
                }
            }
        }));

    }
    /**
     * json转回执message对象
     */
    ResultMessage transResult(Message message) {
        // The body is serialized back to JSON and read as ResultMessage so its fields map by name;
        // complex map keys serialize as JSON arrays instead of strings.
        Gson mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .create();
        Log.e(TAG, "transResult:=========发送回执=====" + message.Body );
        String json = mGson.toJson(message.Body);
        return mGson.fromJson(json, ResultMessage.class);
    }

    //检查连接状态
    public boolean isWsLogin() {
        // True only when WsClient reports status 1.
        return wsClient.getCurrentStatus() == 1;
    }
    public void return_receive(String fromUserId,String receiver,long MsgId,int chatType){

        // The receipt carries this client's appkey and channel and the current time in
        // milliseconds.
        ReturnMessage returnMessage=new ReturnMessage(this.appkey,this.channel,fromUserId,receiver,MsgId,chatType,System.currentTimeMillis());
        // Success or failure, the outcome is only logged.
        pushTask(new Message(Constant.MSG_RETRUN_RECEIPT,0,1,returnMessage), new ResultCallback() {
            @Override
            public void onResult(ResultMessage result) {
                Log.e(TAG, "消息已送达==="+MsgId+"====="+result );
            }
        });
    }
}
