/*
 * Keeps the client's current chat room and runs room requests through IMClient's task queue.
 * enterRoom sends an enter request and, on a 200 reply, stores the room id. If a room callback is
 * already set, it then starts a timer that polls the room state every five seconds and hands each
 * parsed state to that callback on the main thread. leaveRoom clears the id and stops polling, and
 * sendRoomMessage is refused while no id is stored. Incoming room chat messages arrive through
 * handleRoomIMMessage and go to the same room callback.
 */
package com.cydaza.wssdk.client;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cydaza.wssdk.Error;
import com.cydaza.wssdk.msg.Constant;
import com.cydaza.wssdk.msg.Message;
import com.cydaza.wssdk.msg.model.ResultMessage;
import com.cydaza.wssdk.msg.model.Room;
import com.cydaza.wssdk.msg.model.RoomMessage;
import com.cydaza.wssdk.msg.model.StateMessage;
import com.cydaza.wssdk.sub.IMSDKService;
import com.cydaza.wssdk.sub.RoomService;
import com.cydaza.wssdk.task.Task;
import com.cydaza.wssdk.util.Utils;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class RoomClient implements RoomService {

    private final String TAG = this.getClass().getSimpleName();

    /**
     * getRoomState calls this with exactly one non-null argument: the decoded state on success, or
     * an Error otherwise.
     */
    public interface RoomStateCallback{
        void onStateUpdate(StateMessage data,Error error);
    }

    private Context context;
    private IMSDKService.RoomCallback roomCallback;
    /**
     * An empty string means "not in a room". It is set only by a successful enter and cleared only
     * by a successful leave, and sendRoomMessage checks it.
     */
    private String roomId="";
    /**
     * Holds the one state-polling timer. A new Timer is made on each successful enter while a room
     * callback is set.
     */
    private Timer roomStateTimer;

    RoomClient(Context context) {
        this.context = context;
    }

    @Override
    public void enterRoom(final String roomId, final IMSDKService.ResultCallback callback) {
        // Returns early when IMClient's login check, which is given the callback, reports false.
        if (!IMClient.getInstance().checkIsLogin(callback)) return;
        final Room room = new Room(roomId);
        Message message = new Message(Constant.MSG_ENTER_ROOM, 0, 1, room);
        IMClient.getInstance().getTaskQueue().push(new Task(message, new Task.TaskCallback() {
            @Override
            public void onTaskEnd(Message msg, Error error) {
                if (!IMClient.getInstance().dataVerify(error,callback)) {
                    return;
                }
                final ResultMessage resultMessage = IMClient.getInstance().transResult(msg);
                // Any code other than 200 goes to the callback with the server's message, and
                // roomId and the timer stay as they were.
                if (resultMessage.Code != 200) {
                    if (callback != null) {
                        IMClient.getInstance().switchMainThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(new ResultMessage(resultMessage.Code, resultMessage.Msg));
                            }
                        });
                    }
                    return;
                }
                // The id is stored before the callback is posted and before polling starts.
                RoomClient.this.roomId = roomId;
                if (callback != null) {
                    IMClient.getInstance().switchMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(new ResultMessage(200, "进入房间成功"));
                        }
                    });
                }

                // Polling starts only if setRoomCallback was called before this reply arrived.
                // Setting the callback later starts nothing until the next successful enter.
                if(roomCallback!=null){
                    // A cancelled java.util.Timer cannot be scheduled again, so the old one is
                    // stopped and replaced. Re-entering therefore leaves a single poll loop
                    // running.
                    if(roomStateTimer!=null){
                    roomStateTimer.cancel();
                    }
                    roomStateTimer = new Timer();
                    // The first poll runs at once (delay 0), then one runs every 5000 ms on the
                    // timer thread, and each poll queues a new state request.
                    roomStateTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            getRoomState(new RoomStateCallback() {
                                @Override
                                public void onStateUpdate(StateMessage data, Error error) {
                                    if(error!=null){
                                    Log.e(TAG,error.msg + "  "+error.code);
                                    }else{
                                        // The state arrives as a JSON string, which fastjson
                                        // parses into a raw Map; the cast expects a JSON object.
                                        final Map map = (Map) JSON.parse(data.State);
                                        IMClient.getInstance().switchMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                roomCallback.onState(map);
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    },0,5000);
                }
            }
        }));
    }

    @Override
    public void leaveRoom(final IMSDKService.ResultCallback callback) {
        if (!IMClient.getInstance().checkIsLogin(callback)) return;

        // Sends whatever roomId is stored, which is the empty id if no enter has succeeded.
        final Room room = new Room(roomId);
        Message message = new Message(Constant.MSG_LEAVE_ROOM, 0, 1, room);
        IMClient.getInstance().getTaskQueue().push(new Task(message, new Task.TaskCallback() {
            @Override
            public void onTaskEnd(Message msg, Error error) {
                if (!IMClient.getInstance().dataVerify(error,callback)) {
                    return;
                }
                final  ResultMessage resultMessage = IMClient.getInstance().transResult(msg);
                // Only a 200 reply clears the room and stops polling. The callback receives the
                // server's code and message in every case.
                if (resultMessage.Code == 200) {
                    roomId = "";
                    if(roomStateTimer!=null)roomStateTimer.cancel();
                }
                if (callback != null) {
                    IMClient.getInstance().switchMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(new ResultMessage(resultMessage.Code, resultMessage.Msg));
                        }
                    });
                }
            }
        }));
    }

    @Override
    public void setRoomCallback(IMSDKService.RoomCallback callback) {
        this.roomCallback = callback;
    }

    String getRoomId() {
        return roomId;
    }

    public IMSDKService.RoomCallback getRoomCallback() {
        return roomCallback;
    }

    @Override
    public RoomMessage sendRoomMessage(String msg, final IMSDKService.ResultCallback callback) {
        //检查登陆状态
        if (!IMClient.getInstance().checkIsLogin(callback)) {
            return null;
        }
        // Not in a room: code 202 is posted to the main thread, nothing is queued and null is
        // returned.
        if (roomId.equals("")) {
            if (callback != null) IMClient.getInstance().switchMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(new ResultMessage(202, "不在房间内"));
                }
            });
            return null;
        }
        // The message is built and returned at once, before the server answers. The send result
        // reaches the callback through pushTask.
        RoomMessage roomMessage = new RoomMessage(Utils.getUsername(context), roomId, 0, msg);
        Message message = new Message(Constant.MSG_ROOM_IM, 0, 1, roomMessage);
        IMClient.getInstance().pushTask(message, callback);
        return roomMessage;
    }

    private void getRoomState(final RoomStateCallback roomStateCallback){
        // Reads roomId each time a poll fires, not when the timer was created.
        Room room = new Room(roomId);
        Message message = new Message(Constant.MSG_ROOM_GET_STATE, 0, 1, room);
        IMClient.getInstance().getTaskQueue().push(new Task(message, new Task.TaskCallback() {
            @Override
            public void onTaskEnd(Message msg, Error error) {
                // Only transport errors are posted to the main thread here. Server errors and
                // successes below are delivered on the task callback thread, so the poll callback
                // switches thread itself.
                if(error!=null){
                    if(roomStateCallback!=null){
                        final Error error1 = error;
                        IMClient.getInstance().switchMainThread(new Runnable() {
                            @Override
                            public void run() {
                                roomStateCallback.onStateUpdate(null,error1);
                            }
                        });
                    }
                    return;
                }
                // The body is turned back into JSON with Gson so the same payload can be bound to
                // both ResultMessage and StateMessage.
                Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
                String json = gson.toJson(msg.Body);
                ResultMessage resultMessage = gson.fromJson(json, ResultMessage.class);
                StateMessage stateMessage = gson.fromJson(json, StateMessage.class);
                //返回错误
                if (resultMessage.Code != 0) {
                    if(roomStateCallback!=null) roomStateCallback.onStateUpdate(null,new Error(resultMessage.Code,resultMessage.Msg));
                    return;
                }
                //成功
                if(roomStateCallback!=null) roomStateCallback.onStateUpdate(stateMessage,null);
            }
        }));
    }

    /**
     * Converts an incoming room chat body to a RoomMessage. It is dropped when no room callback is
     * set.
     */
    void handleRoomIMMessage(Message msg) {
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        final RoomMessage roomMessage = gson.fromJson(gson.toJson(msg.Body), RoomMessage.class);
        if (roomCallback != null) {
            IMClient.getInstance().switchMainThread(new Runnable() {
                @Override
                public void run() {
                    roomCallback.onMessage(roomMessage);
                }
            });
        }
    }

    /**
     * Stops polling but leaves roomId unchanged. The next successful enter creates a fresh timer.
     */
    void cancelTimer(){
        if(roomStateTimer!=null)roomStateTimer.cancel();
    }
}
