package com.cydaza.imsdk.moudule.ws.utils;

/*
*基础信令码
*/
public interface CmdCode {
    /**
     * 信令码1：心跳信令
     */
    int MSG_HEARTBEAT = 1;
    /**
     * 信令码2：认证信令
     */
    int MSG_AUTH_TOKEN = 2;
    /**
     * 信令码3：认证回复
     */
    int MSG_AUTH_STATUS = 3;
    /**
     * 信令码4：单聊消息
     */
    int MSG_SINGLE_IM = 4;
    /**
     * 信令码5：消息确认消息
     */
    int MSG_ACK = 5;
    /**
     * 信令码8：群聊消息
     */
    int MSG_GROUP_IM = 8;
    /**
     * 信令码11：消息回执
     */
    int MSG_RETRUN_RECEIPT = 11;
    /**
     * 信令码12：消息撤回
     */
    int SIGNAL_MSG_RETRACT = 12;
    /**
     * 信令码13：群消息撤回
     */
    int GROUP_MSG_RETRACT = 13;
    /**
     * 信令码14：信令回执
     */
    int SIGNAL_RECEIPT = 14;
    /**
     * 信令码21：消息转发
     */
    int IM_MSG_RELAY = 21;
    /**
     * 信令码36：系统消息
     */
    int MSG_SYSTEM = 36;
    /**
     * 信令码37：透传消息
     */
    int MSG_TRANSMISSION = 37;
    /**
     * 信令码38：消息处理结果
     */
    int MSG_RESULT = 38;
    /**
     * 部分系统操作码----------starting-----------
     */
    /**
     * 信令安卓平台
     */
    int PLATFORM_ANDROID = 101;
    /**
     * 系统自定义
     */
    int SYS_ANOTHER = 51;
    /**
     * 业务自定义
     */
    int SYS_CUSTOM = 54;
    /**
     * 部分系统操作码----------end-----------
     */

    /**
     * 信令码206：普通的信令流
     */
    int DEFAULT_SIGNAL_SEND = 206;
    /**
     * 信令码207：普通的信令回流
     */
    int DEFAULT_SIGNAL_REPLY = 207;
    /**
     * 信令发送key
     */
    int SENDER_SIGNAL_KEY = 204;
    /**
     * 接收消息key
     */
    int RECEIVER_RETURN_KEY = 205;
}
