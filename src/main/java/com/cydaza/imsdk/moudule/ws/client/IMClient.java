/*
 * Owns the process-wide WebSocket connection for the IM layer and routes its binary protobuf
 * frames. init builds the WsClient and attaches a status listener, and each incoming frame is
 * parsed and handed to the TaskQueue. Messages the queue passes to its default handler reach
 * handleMessage, which dispatches them by command code to MessageClitent. Outgoing messages,
 * including the periodic heartbeat, are pushed as Tasks onto the same queue, whose executor writes
 * them to the socket. Retry count, reconnect flag and heartbeat timer are updated from the status
 * callbacks. init must run before disconnect or checkLogin(ResultCallback), which use wsClient and
 * userClient without null checks.
 */
package com.cydaza.imsdk.moudule.ws.client;

import android.content.Context;

import com.ci123.cifilemodule.CIFileManager;
import com.ci123.wsclient.WsClient;
import com.ci123.wsclient.WsStatusListener;
import com.google.protobuf.InvalidProtocolBufferException;
import com.orhanobut.logger.Logger;
import com.cydaza.imsdk.MessageProtocol;
import com.cydaza.imsdk.moudule.im.utils.LoggerUtils;
import com.cydaza.imsdk.moudule.ws.service.IImClient;
import com.cydaza.imsdk.moudule.ws.task.Task;
import com.cydaza.imsdk.moudule.ws.task.TaskQueue;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;
import com.cydaza.imsdk.moudule.ws.utils.CmdCode;
import com.cydaza.imsdk.moudule.ws.utils.MsgReturnType;
import com.cydaza.imsdk.utils.CiDataUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;

import okio.ByteString;

public class IMClient implements IImClient {

    //ws
    WsClient wsClient;

    //用户信息管理
    UserClient userClient;

    //消息通信管理
    private MessageClitent messageClient;

    /**
     * Stored only by setAppkeyChannel and read back through getAppkey and getChannel; nothing else
     * in this class uses these two fields.
     */
    private String appkey;
    private String channel;

    //当前重连次数
    private int retryCount = 0;
    //当前是否是在重连阶段
    private boolean isReconnecting = false;

    //网络状态回调监听
    NetListener netListener = null;

    //心跳包定时器
    ScheduledExecutorService heartbeatTimer = null;

    //重新连接ws标志位
    private boolean isReconnected = false;

    //消息串行队列
    final TaskQueue taskQueue = new TaskQueue(
            new TaskQueue.TaskExecutor() {
                // Serializes the protobuf to bytes and writes them as one binary frame. The
                // boolean goes back to the queue as the send outcome, and it is false whenever
                // init has not yet created wsClient.
                @Override
                public boolean execTask(MessageProtocol.Message message) {
                    if (wsClient == null)
                        return false;
                    boolean result = wsClient.sendMessage(ByteString.of(message.toByteArray()));
                    LoggerUtils.logWsSend("ws发送消息结果："+result+",ws消息内容：\n"+message.toString());
                    return result;
                }
            },
            new TaskQueue.DefaultHandler() {
                // IMClient.this is needed because this anonymous class has a method of the same
                // name, so a bare call would recurse into itself.
                @Override
                public void handleMessage(final MessageProtocol.Message message) {
                    IMClient.this.handleMessage(message);
                }
            }
    );

    //消息路由
    void handleMessage(final MessageProtocol.Message message){
        // Every case uses messageClient, which init assigns, and unknown codes are only logged.
        // The case labels require CmdCode's values to be compile-time constants.
        switch (message.getCmd()){
            //单聊消息
            case CmdCode.MSG_SINGLE_IM:{
                MessageProtocol.IMMessage imMessageMsg = message.getImMsg();
                // Only single-chat messages get an automatic receiver receipt sent back to the
                // sender; the group case sends none.
                messageClient.handlePeerMessage(imMessageMsg);
                //回应接收到消息
                messageClient.replyMessage(imMessageMsg.getSender(),imMessageMsg.getMsgId(), MsgReturnType.RECEIVER_RETURN);
                // Passes 1 to CiDataUtils for single chat; the group case below passes 2 with the
                // same sender, id and receiver fields.
                CiDataUtils.receiveMessage(1,imMessageMsg.getSender(),imMessageMsg.getMsgId(),imMessageMsg.getReceiver());
                break;
            }

            //群聊消息
            case CmdCode.MSG_GROUP_IM:{
                messageClient.handleGroupMessage(message.getImMsg());
                CiDataUtils.receiveMessage(2,message.getImMsg().getSender(),message.getImMsg().getMsgId(),message.getImMsg().getReceiver());
                break;
            }

            //消息回执
            case CmdCode.MSG_RETRUN_RECEIPT:{
                messageClient.handleReceiptMessage(message.getReceiptMsg());
                break;
            }

            //单聊消息撤回
            case CmdCode.SIGNAL_MSG_RETRACT:{
                // Single and group retractions share one handler; only the ChatType argument tells
                // them apart.
                messageClient.handleRetractMessage(message.getRetractMsg(),ChatType.SINGLE_CHAT);
                break;
            }

            //群聊消息撤回
            case CmdCode.GROUP_MSG_RETRACT:{
                messageClient.handleRetractMessage(message.getRetractMsg(),ChatType.GROUP_CHAT);
                break;
            }

            //系统消息
            case CmdCode.MSG_SYSTEM: {
                messageClient.handleSystemMessage(message.getSystemMsg());
                break;
            }

            //透传消息
            case CmdCode.MSG_TRANSMISSION: {
                messageClient.handleTransMessage(message.getTransMsg());
                break;
            }

            //控制信号
            case CmdCode.SENDER_SIGNAL_KEY:{
                // The three signal commands all carry an OrderMessage and map one-to-one onto
                // SignalListener's send, reply and plug callbacks.
                messageClient.handleSendSignal(message.getOrderMsg());
                break;
            }

            //控制信号
            case CmdCode.RECEIVER_RETURN_KEY:{
                messageClient.handleReceiverSignal(message.getOrderMsg());
                break;
            }

            //控制信号
            case CmdCode.DEFAULT_SIGNAL_SEND:{
                messageClient.handlePlugMessage(message.getOrderMsg());
                break;
            }

            //未定义的消息类型
            default:{
                Logger.d("未知类型消息，请及时处理适配");
                break;
            }
        }
    }

    /**
     * Starts the queue through taskQueue.run() as soon as the singleton is built, before init has
     * created wsClient; until then execTask reports failure for every task.
     */
    IMClient() {
        //开启taskQueue的消息监听
        taskQueue.run();
    }

    /**
     * Defers creating the singleton until getInstance first runs; JVM class initialization
     * guarantees one instance even when the first calls are concurrent.
     */
    private static class ImClientHolder {
        static final IMClient IM_CLIENT = new IMClient();
    }

    public static IMClient getInstance() {
        return ImClientHolder.IM_CLIENT;
    }

    /**
     * Builds a new WsClient and UserClient on every call, so calling it again replaces both,
     * including any UserClient created earlier by getUserClient. It also initializes CIFileManager
     * with the same context.
     */
    @Override
    public void init(Context context, String wsUrl) {
        wsClient = new WsClient.Builder(context)
                .wsUrl(wsUrl)
                .needReconnect(true)
                .retryCount(10000)
                .pingInterval(15)
                .initWss()
                .build();
        CIFileManager.getInstance().init(context);
        userClient = new UserClient();
        messageClient = MessageClitent.getInstance();

        wsClient.setWsStatusListener(new WsStatusListener() {
            @Override
            public void onOpen(Response response) {
                super.onOpen(response);
                // A successful open resets retryCount, so getRetryCount counts only attempts since
                // the last open; UserClient is then told the socket is up.
                retryCount = 0;
                userClient.onWebSocketConnected();
            }

            @Override
            public void onMessage(String text) {
                // Text frames get only the base handling; only binary frames are parsed here.
                super.onMessage(text);
            }

            @Override
            public void onMessage(ByteString bytes) {
                super.onMessage(bytes);
                try {
                    // Each binary frame is parsed as one MessageProtocol.Message and handed to the
                    // queue. A frame that fails to parse is logged and dropped with no callback to
                    // anyone.
                    final MessageProtocol.Message message = MessageProtocol.Message.parseFrom(bytes.toByteArray());
                    taskQueue.handleMessage(message);
                    LoggerUtils.logWsReceive("新消息\n"+message.toString());
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                    LoggerUtils.logError("接收到一条新的消息，但是反序列化失败");
                }
            }

            @Override
            public void onReconnect() {
                super.onReconnect();
                // Each attempt sets the reconnecting flag and bumps retryCount. For example, three
                // failed attempts raise it to 3, and a following successful open sets it back to
                // 0.
                setReconnectStatus(true);
                Logger.d("ws正在重连");
                retryCount++;
                if (netListener != null)
                    netListener.onTryReconnect();
            }

            @Override
            public void onClosing(int code, String reason) {
                super.onClosing(code, reason);
                Logger.d("ws正在关闭，\n错误码："+code+";\n原因："+reason);
            }

            @Override
            public void onClosed(int code, String reason) {
                super.onClosed(code, reason);
                Logger.d("ws断开连接，错误吗："+code+";原因："+reason);
                // A close only notifies netListener; unlike onFailure, it leaves the heartbeat
                // timer and queued tasks as they are.
                if (netListener != null)
                    netListener.onDisconnect();
            }

            @Override
            public void onFailure(Throwable t, Response response) {
                super.onFailure(t, response);
                Logger.d("ws失败");
                // A failure stops the heartbeat and empties the queue. The timer field stays set
                // but shut down, so only a new sendHeartBeat call restarts beats.
                if (netListener != null)
                    netListener.onNetFail();
                //连接失败时关闭心跳包定时器
                if (heartbeatTimer != null)
                    heartbeatTimer.shutdown();
                //清空任务队列
                taskQueue.clear();
                // Sets the UserClient login state to 3, whereas disconnect sets it to 0.
                userClient.setLoginState(3);

            }
        });
    }

    @Override
    public void setNetListener(NetListener callback) {
        // Kept here for the status callbacks and also passed to UserClient. While userClient is
        // still null, before init or getUserClient, only this copy is set.
        this.netListener = callback;
        if (userClient != null) {
            userClient.setNetListener(callback);
        }
    }

    @Override
    public void disconnect() {
        // The queue is cleared and the heartbeat stopped first, then stopConnect is called and the
        // login state set to 0. wsClient and userClient are used unchecked, so init must have run.
        taskQueue.clear();
        if (heartbeatTimer != null)
            heartbeatTimer.shutdown();
        wsClient.stopConnect();
        userClient.setLoginState(0);
        Logger.d("ws调用stopConnect()断开连接");
    }

    @Override
    public void sendHeartBeat() {
        // Any earlier timer is shut down first, so repeated calls never leave two heartbeat
        // schedules running.
        if (heartbeatTimer != null) {
            heartbeatTimer.shutdown();
            heartbeatTimer = null;
        }
        heartbeatTimer = Executors.newSingleThreadScheduledExecutor();
        // The first beat is queued immediately (delay 0), then one every 20000 ms. Each beat takes
        // a fresh sequence number from the queue when it is built and travels as an ordinary Task;
        // failures are only logged.
        heartbeatTimer.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                final MessageProtocol.Message heartBeat = MessageProtocol.Message.newBuilder()
                        .setCmd(CmdCode.MSG_HEARTBEAT).setSeq(taskQueue.getSeq()).setVersion(1)
                        .setHeartMsg(MessageProtocol.HeartBeatMessage.newBuilder().build()).build();
                taskQueue.push(new Task(heartBeat, new Task.TaskCallback() {
                    @Override
                    public void onTaskEnd(MessageProtocol.Message message, com.cydaza.imsdk.moudule.ws.utils.Error error) {
                        if (error != null)
                            Logger.t("wsheart").d("心跳包发送失败");
                    }
                }));
            }
        }, 0,20000, TimeUnit.MILLISECONDS);
    }

    @Override
    public void setAppkeyChannel(String APPKEY, String CHANNEL) {
        this.appkey = APPKEY;
        this.channel = CHANNEL;
    }

    @Override
    public boolean checkLogin(ResultCallback callback) {
        // Reports code 201 through the callback, which may be null, when not logged in. userClient
        // is dereferenced unchecked, so init or getUserClient must have run first.
        if (!userClient.isLogin()) {
            MessageProtocol.ResultMessage resultMsg = MessageProtocol.ResultMessage.newBuilder().setCode(201).setMsg("ws账号未验证登录").build();
            if (callback != null)
                callback.onResult(resultMsg);
            return false;
        }
        return true;
    }

    /**
     * Null-tolerant variant used by MessageClitent.sendMessage: it returns false instead of
     * throwing before userClient exists.
     */
    @Override
    synchronized public boolean checkLogin(){
        return userClient != null && userClient.isLogin();
    }

    public String getChannel() {
        return channel;
    }

    public String getAppkey() {
        return appkey;
    }

    public WsClient getWsClient() {
        return wsClient;
    }

    public TaskQueue getTaskQueue() {
        return taskQueue;
    }

    boolean isReconnecting() {
        return isReconnecting;
    }

    public int getRetryCount() {
        return retryCount;
    }

    void setReconnectStatus(boolean isReconnecting){
        this.isReconnecting = isReconnecting;
    }

    public boolean isReconnected() {
        return isReconnected;
    }

    public void setReconnected(boolean reconnected) {
        isReconnected = reconnected;
    }

    /**
     * Creates a UserClient on first use if none exists yet; synchronized so two concurrent first
     * calls cannot each create one.
     */
    synchronized public UserClient getUserClient() {
        if (userClient == null)
            userClient = new UserClient();
        return userClient;
    }

    /**
     * Exposes the queue's sequence number. The declared Exception makes callers such as
     * replyMessage wrap the call in try/catch.
     */
    public long getSeq() throws Exception {
        if (taskQueue == null){
            throw new Exception("seq 的值必在taskQueue实例化后获取");
        }else {
            return taskQueue.getSeq();
        }
    }
}
