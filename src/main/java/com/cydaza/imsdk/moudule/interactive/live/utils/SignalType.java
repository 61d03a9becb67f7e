package com.cydaza.imsdk.moudule.interactive.live.utils;

/**
 * Description: SDK消息传送
 */
public class SignalType {

    /**
     * 单聊语音
     */
    public static final int SINGLE_CHAT_VOICE = 4;
    /**
     * 单聊视频
     */
    public static final int SINGLE_CHAT_VIDEO = 5;
    /**
     * 群聊
     */
    public static final int GROUP_CHAT = 6;
    /**
     * 群广播
     */
    public static final int GROUP_NOTICE = 7;
    /**
     * 单聊语音--回复
     */
    public static final int SINGLE_CHAT_VOICE_REPLY = 8;
    /**
     * 单聊视频--回复
     */
    public static final int SINGLE_CHAT_VIDEO_REPLY = 9;
    /**
     * 群聊--回复
     */
    public static final int GROUP_REPLY = 10;
    /**
     * 进入教室
     */
    public static final int ENTER_ROOM = 11;
    /**
     * 离开教室
     */
    public static final int LEAVE_ROOM = 12;
    /**
     * 禁麦
     */
    public static final int FORBIDDEN_ALL_MUTE = 13;
    /**
     * 禁摄像头
     */
    public static final int FORBIDDEN_ALL_CAMERA = 14;
    /**
     * 禁文字
     */
    public static final int FORBIDDEN_ALL_IM = 15;
    /**
     * 禁共享
     */
    public static final int FORBIDDEN_ALL_SCREEN_SHARE = 16;
    /**
     * 禁录屏
     */
    public static final int FORBIDDEN_ALL_SCREEN_RECORDING = 17;
    /**
     * 设置角色
     */
    public static final int ROOM_USER_ROLE = 18;
    /**
     * 删除用户
     */
    public static final int DELETE_ROOM_USER = 19;
    /**
     * 用户推流
     */
    public static final int USER_PUSH = 20;
    /**
     * 开关用户麦克风
     */
    public static final int ROOM_USER_MIC = 21;
    /**
     * 开关用户摄像头
     */
    public static final int ROOM_USER_CAMERA = 22;
    /**
     * 禁言用户
     */
    public static final int ROOM_USER_IM = 23;
    /**
     * 禁止用户共享
     */
    public static final int ROOM_USER_SCREEN_SHARE = 24;
    /**
     * 禁止用户录屏
     */
    public static final int ROOM_USER_SCREEN_RECORD = 25;
    /**
     * 邀请用户进入视频
     */
    public static final int INVITE_USER_ENTER_MEETING = 26;
    /**
     * 老师点击非视频成员麦克风或摄像头，邀请用户开启摄像头或麦克风
     */
    public static final int HOST_SET_USER_ACTION = 27;
    /**
     * 用户推流视频状态改变通知
     */
    public static final int ROOM_USER_ACTION_NOTIFY = 28;
    /**
     * 关闭直播间
     */
    public static final int CLOSE_ROOM = 29;
    /**
     * 班主任转让权限
     */
    public static final int TRANSFER_HOST = 30;

    /**
     * 邀请用户进入视频回复
     */
    public static final int INVITE_USER_ENTER_ROOM_REPLY = 41;
    /**
     * 老师点击非视频成员麦克风或摄像头
     */
    public static final int USER_ACTION_REPLY = 40;


}
