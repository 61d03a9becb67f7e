/*
 * Relays incoming messages from IMClient to the app and sends retraction requests. Peer, group,
 * pass-through, receipt and retraction messages go straight to the MsgCallBack on the calling
 * thread when one is set, and are dropped otherwise; live messages go to the SignalingListener
 * instead. System messages are decoded first: room enter and leave notices reach the room callback
 * on the main thread, and all others go to the MsgCallBack. retractMsg queues its request through
 * IMClient.pushTask and turns the returned code into success or error.
 */
package com.cydaza.wssdk.client;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cydaza.wssdk.callback.SignalingListener;
import com.cydaza.wssdk.msg.Constant;
import com.cydaza.wssdk.msg.Message;
import com.cydaza.wssdk.msg.model.ResultMessage;
import com.cydaza.wssdk.msg.model.RetractMessage;
import com.cydaza.wssdk.msg.model.SystemMessage;
import com.cydaza.wssdk.sub.IMSDKService;

import java.util.Map;

public class MessageClient {
    /**
     * Public and replaced by setMsgCallBack; while it is null, every message bound for it is
     * dropped.
     */
    public MsgCallBack callBack;

    public SignalingListener listener;

    public void setMsgCallBack(MsgCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * A null argument is ignored, so the current listener cannot be cleared this way.
     */
    public void setignalingListener(SignalingListener listener){
        if(listener!=null){
            this.listener=listener;
        }
    }

    /**
     * 私聊消息回调
     */
    void handlePeerIMMessage(final Message message) {
        if (callBack != null) {
            callBack.handlePeerIMMessage(message);
        }
    }

    /**
     * 群组消息回调
     */
    void handleGroupIMMessage(final Message message) {

        if (callBack != null) {
            callBack.handleGroupIMMessage(message);
        }
    }

    /**
     * 透传消息回调
     */
    void handleTransMessage(final Message message) {

        if (callBack != null) {
            callBack.handleTransMessage(message);
        }
    }

    void handleSysMessage(final Message message) {
        // The body is round-tripped through JSON to fill SystemMessage's fields by name.
        Gson mGson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .create();
        SystemMessage result = mGson.fromJson(mGson.toJson(message.Body), SystemMessage.class);
        int systemMsgId = result.SystemMsgId;
        switch (systemMsgId) {
            /*
                用户进入房间 通知当前房间全体用户
             */
            case Constant.SYS_ROOM_ENTER: {
                // With no room callback the notice is dropped, not passed on to the MsgCallBack.
                if (IMClient.getInstance().getRoomClient().getRoomCallback() == null) {
                    return;
                }
                // Content is itself JSON whose Username and RoomId become the callback's
                // arguments; it is parsed here, before the switch to the main thread.
                final Map<?,?> map= (Map<?, ?>) JSON.parse(result.Content);
                IMClient.getInstance().switchMainThread(new Runnable() {
                    @Override
                    public void run() {
                        IMClient.getInstance().getRoomClient().getRoomCallback().onMemberJoin((String) map.get("Username"),(String) map.get("RoomId"));
                    }
                });
                break;
            }
            /*
                用户离开房间 通知当前房间全体用户
             */
            case Constant.SYS_ROOM_LEAVE: {
                if (IMClient.getInstance().getRoomClient().getRoomCallback() == null) {
                    return;
                }
                final Map<?,?> map= (Map<?, ?>) JSON.parse(result.Content);
                IMClient.getInstance().switchMainThread(new Runnable() {
                    @Override
                    public void run() {
                        IMClient.getInstance().getRoomClient().getRoomCallback().onMemberLeft((String) map.get("Username"),(String) map.get("RoomId"));
                    }
                });
                break;
            }
            // Any other SystemMsgId goes to the MsgCallBack as the raw Message.
            default:
                if (callBack != null) {
                    callBack.handleSysMessage(message);
                }
                break;
        }

    }
    void handleMsgResult(String json) {

        if (callBack != null) {
            callBack.handleMessageResult(json);
        }
    }

    void handleRetractMessage(String message) {
        if (callBack != null) {
            callBack.handleRetractMessage(message);
        }
    }

    void handleLiveMessage(String message){
        // Live messages go to this listener, not to MsgCallBack.
        if(listener!=null){
            listener.listen(message);
        }
    }



    /**
     * 私聊和群组消息回执及撤回的回调
     */
    public interface MsgCallBack {
        void handlePeerIMMessage(Message message);

        void handleGroupIMMessage(Message message);

        void handleMessageResult(String result);

        void handleSysMessage(Message message);

        void handleRetractMessage(String result);
        void handleTransMessage(Message message);
        void handleLiveMessage(String result);
    }


    /**
     * 消息撤回
     *
     */
    public void retractMsg(String fromId, String toId, long msgId, final int
            chatType, final IMSDKService.ReTractCallback callback) {
        // Appkey and channel are read from IMClient, so they are null in the payload until
        // setAppkeyChannel has run.
        final RetractMessage msg = new RetractMessage(
                IMClient.getInstance().getAppkey(),
                IMClient.getInstance().getChannel(),
                fromId,
                toId,
                msgId
        );
        Message message;
        // chatType 1 sends command 12; any other value, for example 2, sends 13.
        if (chatType == 1) {
            message = new Message(
                    12,
                    0,
                    1,
                    msg);
        } else {
            message = new Message(
                    13,
                    0,
                    1,
                    msg);
        }
        // pushTask posts the result on the main thread, so the callback below runs there.
        IMClient.getInstance().pushTask(message, new IMSDKService.ResultCallback() {
            @Override
            public void onResult(ResultMessage result) {
                Log.e("MessageClient","消息撤回结果onResult: ====" + result );
                // Code 200 means success; any other code, including errors reported by the queue,
                // goes to onError with its message.
                if (result.Code == 200) {
                    callback.onSuccess();
                } else {
                    callback.onError(result.Code, result.Msg);
                }
            }
        });

    }


}
