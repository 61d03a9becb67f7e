/*
 * Lists the message kinds with the wire string each carries, and converts between the two:
 * getValue gives a constant's string and getType maps a string back. A new kind needs both a
 * constant here and a case in getType, or getType returns MESSAGE_TYPE_TXT for it.
 */
package com.cydaza.imsdk.moudule.message.utils;

/**
 * 消息类型,扩展时需添加在此处
 */
public enum MessageType {
    /**
     * 文本
     */
    MESSAGE_TYPE_TXT("txt"),
    /**
     * 图片
     */
    MESSAGE_TYPE_IMG("img"),
    /**
     * 语音
     */
    MESSAGE_TYPE_AUDIO("audio"),
    /**
     * 视频
     */
    MESSAGE_TYPE_VIDEO("video"),
    /**
     * 文件
     */
    MESSAGE_TYPE_FILE("file"),
    /**
     * 合并消息
     */
    MESSAGE_TYPE_MERGE("merge"),
    /**
     * 控制信号
     */
    MESSAGE_TYPE_SIGNAL("signal"),
    /**
     * 直播语音
     */
    MESSAGE_TYPE_LIVE_AUDIO("live_audio"),
    /**
     * 直播视频
     */
    MESSAGE_TYPE_LIVE_VIDEO("live_video");

    /**
     * Lower-case wire string; getType matches it exactly, character for character.
     */
    private final String value;

    MessageType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive, so "IMG" or any unknown string returns
     * MESSAGE_TYPE_TXT. "txt" has no case of its own and reaches the same result through default.
     * A null type throws NullPointerException, as a switch on a String does.
     */
    public static MessageType getType(String type){
        MessageType messageType;
        switch (type){
            case "img":{
                messageType = MESSAGE_TYPE_IMG;
                break;
            }

            case "audio":{
                messageType = MESSAGE_TYPE_AUDIO;
                break;
            }

            case "video":{
                messageType = MESSAGE_TYPE_VIDEO;
                break;
            }

            case "live_audio":{
                messageType = MESSAGE_TYPE_LIVE_AUDIO;
                break;
            }

            case "live_video":{
                messageType = MESSAGE_TYPE_LIVE_VIDEO;
                break;
            }

            case "file":{
                messageType = MESSAGE_TYPE_FILE;
                break;
            }

            case "merge":{
                messageType = MESSAGE_TYPE_MERGE;
                break;
            }

            case "signal":{
                messageType = MESSAGE_TYPE_SIGNAL;
                break;
            }

            default:{
                messageType = MESSAGE_TYPE_TXT;
                break;
            }
        }

        return messageType;
    }
}
