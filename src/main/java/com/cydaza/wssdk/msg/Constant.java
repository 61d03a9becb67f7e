/*
 * Shared numeric and string codes for the messaging layer: client connection states, the command
 * numbers that Message.getType maps to body classes, content-type tags, system-message kinds, a
 * platform id and live-command keys. Because these are interface fields, every value is implicitly
 * public, static and final, so changing one changes it for every class that reads it.
 */
package com.cydaza.wssdk.msg;

public interface Constant {
    // 客户端状态
    int CONNECTED = 1;
    int LOGIN_END = 2;
    int CONNECTING = 3;
    int NO_NET = 0;

    // 批量消息发送类型
    int TYPE_SINGLE = 0;

    // 发送消息命令
    int MSG_HEARTBEAT = 1;
    /**
     * Values used as case labels in Message.getType must stay distinct, since duplicate case
     * labels do not compile.
     */
    int MSG_AUTH_TOKEN = 2;
    int MSG_AUTH_STATUS = 3;
    int MSG_IM = 4;
    int MSG_ACK = 5;
    int MSG_RST = 6;
    int MSG_GROUP_NOTIFICATION = 7;
    int MSG_GROUP_IM = 8;
    int MSG_PEER_ACK = 9;
    // 用户正在输入
    int MSG_INPUTING = 10;
    // 用户收到自己消息返回自己的回执
    int MSG_RETRUN_RECEIPT = 11;
    // 管理端用户撤回消息的code
    int IM_MSG_RETRACT = 12;
    // 管理端管理员撤回消息的code
    int GROUP_MSG_RETRACT = 13;
    // 转发消息
    int IM_MSG_FORWARD = 21;
    // 进入聊天室
    int MSG_ENTER_ROOM = 18;
    // 离开聊天室
    int MSG_LEAVE_ROOM = 19;
    // 发送聊天室消息
    int MSG_ROOM_IM = 20;
    // 同步消息
    int MSG_SYNC = 26;
    /**
     * Commands 26 to 29 and 34 decode to a SyncKeyMessage body in Message.getType, while 30 to 33
     * and 35 decode to a GroupSyncKeyMessage.
     */
    int MSG_SYNC_BEGIN = 27;
    int MSG_SYNC_END = 28;
    int MSG_SYNC_NOTIFY = 29;
    int MSG_SYNC_GROUP = 30;
    int MSG_SYNC_GROUP_BEGIN = 31;
    int MSG_SYNC_GROUP_END = 32;
    int MSG_SYNC_GROUP_NOTIFY = 33;
    int MSG_SYNC_KEY = 34;
    int MSG_GROUP_SYNC_KEY = 35;

    // 服务器通知消息
    int MSG_SYSTEM = 36;
    // 中转消息
    int MSG_TRANSMISSION = 37;
    // 发消息时的结果消息
    int MSG_RESULT = 38;
    // 查询是否仍在聊天室
    int MSG_ROOM_GET_STATE = 39;
    // 聊天室状态
    int MSG_ROOM_STATE = 40;
    //聊天室订阅,聊天室状态更改
    int MSG_ROOM_SET_STATE = 41;

    // 文本消息
    String MSG_TYPE_TXT = "txt";
    // 合并消息
    String MSG_TYPE_MERGE="merge";
    // 语音消息
    String MSG_TYPE_AUDIO="audio";
    // 图片消息
    String MSG_TYPE_IMG = "img";
    // 视频消息
    String MSG_TYPE_VIDEO = "video";
    // 文档消息
    String MSG_TYPE_FILE="file";

    // 系统消息类型
    int SYS_ANOTHER = 51;
    int SYS_ROOM_ENTER = 52;
    int SYS_ROOM_LEAVE = 53;
    int SYS_CUSTOM = 54;

    int PLATFORM_ANDROID = 101;
    // 指令消息（发送端）
    int LIVE_SENDER_KEY = 204;
    // 指令消息（接收端）
    int LIVE_RECEIVER_KEY = 205;

    int version = 1;

    String spUserName = "user_name";

}
