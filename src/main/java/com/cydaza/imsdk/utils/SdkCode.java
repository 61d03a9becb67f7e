/*
 * Groups integer status and error codes: WebSocket connection states 0 to 3, operation and error
 * codes in the 2000 to 10000 ranges, a module parameter error, live-video errors from 8001 to
 * 9004, and WebSocket auth results 200 to 202.
 */
package com.cydaza.imsdk.utils;

public interface SdkCode {
    int WS_DISCONNECT = 0;
    int WS_LOGIN_OPEN = 1;
    int WS_LOGIN_VERIFIED = 2;
    int WS_FAILURE = 3;

    int ACCOUNTID_ERROR = 2001;
    int CONVERSATION_INFO = 10004;
    int UPDATE_USER_INFO = 2002;
    int ADD_ADDRESS = 2003;
    int SET_NOTE = 2005;
    int CREATE_LABEL = 2006;
    int LOGIN = 2007;
    int FRIEND_INFO = 6001;
    int GROUP_INFO = 5002;
    int GROUP_MUTE_ADD = 5009;
    int GROUP_MUTE_DEL = 5010;
    int GROUP_CHANGE_OWNER = 5011;
    int GROUP_ROOM_CALL = 5012;


    int MSG_FORWARDING = 3005;
    int MSG_SEQ = 3006;

    //模块错误码------------------------------
    int PARAMS_ERROR = 20001;
    /**
     * VERSION shares the value 1 with WS_LOGIN_OPEN, so a bare int cannot tell them apart.
     */
    int VERSION = 1;

    /**
     * Several values repeat SdkError codes, for example MSG_SEND_ERROR is 3001 in both; changing
     * one without the other breaks matching between them.
     */
    int MSG_SEND_ERROR = 3001;
    int MSG_GET_OFFLINE_NUM_ERROR = 3003;
    int MSG_ID_NULL = 3004;
    int IM_SERVICE_LOGIN_ERROR = 4001;

    //直播
    int ZEGO_INIT_ERROR = 8001;
    int ZEGO_INIT_REPEATED_ERROR = 8002;
    int ZEGO_LOGIN_ERROR = 8003;

    int LIVE_LOGIN_ERROR = 9001;
    int LIVE_CREATE_SINGLE_CALL = 9002;
    int LIVE_CTEATE_LIVE_ROOM = 9003;
    int LIVE_CRETE_SINGLE_CHAT = 9004;



    /**
     * 消息发送
     */
    int MSG_HAS_BEEN_SEND = 3002;

    /**
     * websocket 认证通过
     */
    int ws_auth_success = 200;
    /**
     * websocket 未登录
     */
    int ws_unLogin = 201;
    /**
     * websocket 认证失败/未登录
     */
    int ws_auth_fail_or_login = 202;



}
