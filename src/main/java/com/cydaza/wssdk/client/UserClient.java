/*
 * Tracks login state and runs the login handshake. login stores the account as the username and
 * starts the websocket connection. Once connected, onWebSocketConnected marks the state as logging
 * in, starts the heartbeat and sends an auth token built from the app key, channel and username.
 * The auth result then sets the state to logged in or back to logged out. Callbacks are told
 * whether this was a first login or a reconnect, based on IMClient's reconnect flag.
 */
package com.cydaza.wssdk.client;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cydaza.wssdk.Error;
import com.cydaza.wssdk.msg.Constant;
import com.cydaza.wssdk.msg.Message;
import com.cydaza.wssdk.msg.model.AuthStatusMessage;
import com.cydaza.wssdk.msg.model.AuthTokenMessage;
import com.cydaza.wssdk.msg.model.ResultMessage;
import com.cydaza.wssdk.sub.IMSDKService;
import com.cydaza.wssdk.sub.UserService;
import com.cydaza.wssdk.task.Task;
import com.cydaza.wssdk.util.Utils;

public class UserClient implements UserService {

     private final String TAG = this.getClass().getSimpleName();

    // login status，0 unlogin，1 logining，2 login success
    private int loginState = 0;
    /**
     * The callback from the latest login call, reused when the asynchronous auth result arrives.
     */
    private IMSDKService.LoginCallback loginCallback;
    private Context context;
    /**
     * Copied from IMClient each time an auth succeeds, just before onConnect is called on it.
     */
    IMSDKService.NetCallback netCallback;
    private IMSDKService.AnotherLoginCallback anotherLoginCallback;

    UserClient(Context context) {
        this.context = context;
    }

    @Override
    public void login(String account, IMSDKService.LoginCallback callback) {
        // The callback is replaced before the state check, so even a rejected call overwrites it.
        loginCallback = callback;
        // Both busy states are answered synchronously on the caller's thread with code 201, and no
        // connection is started.
        if (loginState == 1) {
            if (loginCallback != null) {
                loginCallback.onLoginStatus(account, new Error(201, "正在登录中"));
            }
            return;
        } else if (loginState == 2) {
            if (loginCallback != null) {
                loginCallback.onLoginStatus(account, new Error(201, "已经登陆"));
            }
            return;
        }
        // Stored after the state check, as sendAccess reads the username back for the auth.
        Utils.setUsername(context, account);
        // This only starts the connection; authentication continues in onWebSocketConnected once
        // the socket is up.
        IMClient.getInstance().getWsClient().startConnect();
    }

    /**
     * The state is set to 1 before auth is sent, so login calls made meanwhile are rejected as
     * already in progress.
     */
    void onWebSocketConnected() {
        setLoginState(1);
        IMClient.getInstance().sendHeartBeat();
        sendAccess(new IMSDKService.ResultCallback() {
            @Override
            public void onResult(final ResultMessage resultMessage) {
                if (resultMessage.Code == 200) {
                    UserClient.this.setLoginState(2);
                    // The first-login branch posts to the main thread. The else branch runs
                    // whenever a reconnect is under way or loginCallback is null; it clears the
                    // reconnect flag and calls onConnect(true) directly on the task callback
                    // thread.
                    if (loginCallback != null && !IMClient.getInstance().isReconnecting()) {
                        IMClient.getInstance().switchMainThread(new Runnable() {
                            @Override
                            public void run() {
                                loginCallback.onLoginStatus(Utils.getUsername(context),null);
                                if(reconnectStatusCallback!=null)reconnectStatusCallback.onConnected(Utils.getUsername(context));
                                netCallback = IMClient.getInstance().netCallback;
                                if(netCallback!=null){
                                    netCallback.onConnect(false);
                                }
                            }
                        });
                    } else {
                        IMClient.getInstance().setReconnectStatus(false);
                        netCallback = IMClient.getInstance().netCallback;
                        if(netCallback!=null)netCallback.onConnect(true);
                        if(reconnectStatusCallback!=null){
                            reconnectStatusCallback.onConnected(Utils.getUsername(context));
                        }
                    }
                } else {
                    // Failure resets the state to 0 so login can be tried again, and clears the
                    // reconnect flag as well.
                    UserClient.this.setLoginState(0);
                    IMClient.getInstance().setReconnectStatus(false);
                    if (loginCallback != null) {
                        IMClient.getInstance().switchMainThread(new Runnable() {
                            @Override
                            public void run() {
                                loginCallback.onLoginStatus(null, new Error(resultMessage.Code,resultMessage.Msg));
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Calls the callback on the task callback thread without a null check, so callers must pass
     * one. Status 1 maps to 200, any other status to 202, and a transport error passes through its
     * own code and message.
     */
    private void sendAccess(final IMSDKService.ResultCallback callback) {
        AuthTokenMessage authToken = new AuthTokenMessage(IMClient.getInstance().getAppkey(), IMClient.getInstance().getChannel(), Utils.getUsername(context), "", 101);
        Message message = new Message(Constant.MSG_AUTH_TOKEN, 0, 1, authToken);
        IMClient.getInstance().getTaskQueue().push(new Task(message, new Task.TaskCallback() {
            @Override
            public void onTaskEnd(Message msg, Error error) {
                if (error == null) {
                    Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
                    AuthStatusMessage authStatus = gson.fromJson(gson.toJson(msg.Body), AuthStatusMessage.class);
                    if (authStatus.Status == 1) {
                        callback.onResult(new ResultMessage(200, "login_success"));
                    } else {
                        callback.onResult(new ResultMessage(202, "login_error"));
                    }
                } else {
                    callback.onResult(new ResultMessage(error.code, error.msg));
                }
            }
        }));
    }

    @Override
    public void setAnotherLoginCallback(IMSDKService.AnotherLoginCallback callback) {
        anotherLoginCallback = callback;
    }

    public IMSDKService.AnotherLoginCallback getAnotherLoginCallback() {
        return anotherLoginCallback;
    }

    @Override
    public void logout() {
        // Resets only the stored username and the state; the connection, callbacks and room timers
        // are untouched.
        Utils.setUsername(context, "");
        loginState = 0;
    }

    @Override
    public boolean isLogin() {
        // True only in state 2; a login still in progress (state 1) counts as not logged in.
        return loginState==2;
    }

    void setLoginState(int state) {
        loginState = state;
    }

    /**
     * Told the username after each successful auth: on the main thread for a first login, and
     * directly on the callback thread otherwise.
     */
    private IMSDKService.ReconnectStatusCallback reconnectStatusCallback;
    public void setReconnectStatusCallback(IMSDKService.ReconnectStatusCallback callback){
        reconnectStatusCallback = callback;
    }
}
