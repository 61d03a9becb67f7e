/*
 * Wraps the orhanobut Logger with fixed tags for incoming messages and for WebSocket send and
 * receive traffic. init registers the one adapter. logError and logOffline accept text but have
 * empty bodies.
 */
package com.cydaza.imsdk.moudule.im.utils;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * 日志打印
 */
public class LoggerUtils {

    private static final String RECEIVE_MESSAGE = "onMessage";

    private static final String WS_SEND = "send";

    private static final String WS_RECEIVE = "receive";
    private static final String ERROR ="error";
    private static final String OFFLINE ="offline";
    public static void init() {
        //初始化日志打印工具
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .build();
        // isLoggable returns false for every priority and tag, so the tagged d() calls below print
        // nothing through this adapter.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                //日志输出关闭
                return false;
            }
        });
    }
    public static void logMessage(String message) {
        // Logger.t applies the tag to this single log call only.
        Logger.t(RECEIVE_MESSAGE).d(message);
    }

    /**
     *  日志 ws发送信息
     * @param content
     */
    public static void logWsSend(String content) {
        Logger.t(WS_SEND).d(content);
    }

    /**
     *  日志 接受到WS 消息返回
     * @param content
     */
    public static void logWsReceive(String content) {
       Logger.t(WS_RECEIVE).d(content);
    }

    /**
     *  错误日志（不输出）
     * @param content
     */
    public static void logError(String content){
    }

    public static void logOffline(String content){
    }

}
