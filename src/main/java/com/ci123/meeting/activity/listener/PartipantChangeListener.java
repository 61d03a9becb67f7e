package com.ci123.meeting.activity.listener;

/**
 * Callbacks for the local participant's microphone state and host role.
 */
public interface PartipantChangeListener {

    /**
     * 开启麦克风
     */
    void openMic();

    /**
     * 关闭麦克风
     */
    void closeMic();

    /**
     * 设置主持人
     * @param isHost true 代表变成主持人  false   取消为主持人
     */
    void setHost(boolean isHost);
}
