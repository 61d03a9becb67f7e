/*
 * Declares the core SDK contract: setting up with a context and app ID, disconnecting, watching
 * network state and changing one key of a room's state, plus the nested callback interfaces that
 * results and events come back through. RoomService and UserService in this package reuse these
 * nested callbacks for room results, room events and login outcomes, so changing a callback
 * signature here affects their callers too.
 */
package com.cydaza.wssdk.sub;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.cydaza.wssdk.msg.model.IMMessage;
import com.cydaza.wssdk.msg.model.ResultMessage;
import com.cydaza.wssdk.msg.model.RoomMessage;
import com.cydaza.wssdk.msg.model.SystemMessage;
import com.cydaza.wssdk.msg.model.TransMessage;

import java.util.ArrayList;
import java.util.Map;

public interface IMSDKService {
    /**
     * 初始化
     *
     * @param context
     */
    void init(Context context,String appId);

    /**
     * 断开连接
     */
    void disconnect();

    /**
     * 设置网络回调
     */
    void setNetCallback(NetCallback netCallback);

    /**
     * 修改房间状态
     *
     * @param roomId
     * @param key
     * @param value
     * @param callback
     */
    void sendRoomStateModify(String roomId, String key, String value, ResultCallback callback);

    /**
     * Single-result callback, shared by sendRoomStateModify here and by RoomService's enter, leave
     * and send calls.
     */
    interface ResultCallback {
        void onResult(ResultMessage result);
    }

    /**
     * Listener for room events, registered through RoomService.setRoomCallback; member events
     * carry the room ID and user ID, and room state arrives as a key-to-value map.
     */
    interface RoomCallback {
        /**
         * 回调房间消息
         */
        void onMessage(RoomMessage message);

        /**
         * 回调进入房间消息
         *
         * @param roomId
         * @param userID
         */
        void onMemberJoin(String roomId, String userID);

        /**
         * 回调成员离开消息
         *
         * @param roomId
         * @param userId
         */
        void onMemberLeft(String roomId, String userId);

        /**
         * 回调房间状态
         *
         * @param stateInfo
         */
        void onState(Map<String, Object> stateInfo);
    }

    /**
     * 消息回调
     */
    interface MessageCallback {
        /**
         * 回调单聊消息
         */
        void onPeerMessage(ArrayList<IMMessage> list);

        /**
         * 回调群组消息
         */
        void onGroupMessage(ArrayList<IMMessage> list);

        /**
         * 回调发送消息状态
         */
        void onMessageResult(String uid);

        /**
         * 回调自定义系统消息
         */
        void onCustomSystemMessage(SystemMessage message);

        /**
         * 回调透传消息
         * @param message
         */
        void onTransMessage(TransMessage message);

        /**
         * 消息撤回回调
         */
        void onRetractMessage(String msgid);
    }

    /**
     * Outcome of a retract request: success carries nothing, and failure carries an int code and a
     * message text.
     */
    interface ReTractCallback {
        void onSuccess();

        void onError(int errorCode, String errorMessage);
    }

    /**
     * 网络变化回调
     */
    interface NetCallback {
        /**
         * 连接
         */
        void onConnect(boolean type);

        /**
         * 断开连接
         */
        void onDisconnect();

        /**
         * 网络错误，无法连接服务器
         */
        void onNetFail();

        /**
         * 尝试重新连接
         */
        void onTryReconnect();


    }

    /**
     * The error type here is com.cydaza.imsdk.moudule.ws.utils.Error, not the
     * com.cydaza.wssdk.Error that Task builds, so the two cannot be used in place of each other.
     */
    interface LoginCallback {
        /**
         * 登录返回结果
         *
         * @param type
         * @param error
         */
        void onLoginStatus(String type, com.cydaza.imsdk.moudule.ws.utils.Error error);
    }

    /**
     * Success hands over the reply body as a fastjson JSONObject, and failure hands over an int
     * code and a message.
     */
    interface ResCallback {
        void onSuccess(JSONObject body);

        void onError(int code, String msg);
    }

    interface AnotherLoginCallback {
        /**
         * 用户在其他设备上登录之后被挤下线(重复登录)
         * 先断开连接,再用新token连接
         */
        void onAnotherLogin();
    }

    interface ReconnectStatusCallback {
        /**
         * 自动重连连接成功回调，相当于重新登录
         * token相同
         * @param type
         */
        void onConnected(String type);
    }
}
