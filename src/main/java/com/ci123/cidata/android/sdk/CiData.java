/*
 * Public entry point of the SDK: each static method forwards to CiDataImp, and the nested AppEvent
 * and CustomEvent classes group screen and custom-event reporting. init has to run before the
 * other calls, because forwarded calls that reach the service queue need the context stored during
 * init.
 */
package com.ci123.cidata.android.sdk;

import android.app.Activity;
import android.content.Context;

import com.ci123.cidata.android.sdk.internal.CiDataImp;

import java.util.Map;

public final class CiData {

    private CiData(){

    }

    public static void init(Context context, String project, String dataServer, String token) {
        // Order matters here: setProjectName goes through the service call queue, which throws if
        // CiDataImp.init has not yet stored the context.
        CiDataImp.init(context, dataServer, token);
        CiDataImp.setProjectName(project);
    }

    /**
     * sdk 初始化
     * @param context
     * @param dataServer
     * @param token
     * @param debug SDK调试模式
     */
    public static void init(Context context, String project, String dataServer, String token, boolean debug) {
        // Debug is set before init so the flag is already in place when the service connection is
        // made and forwarded to the bound service.
        setDebug(debug);
        init(context, project, dataServer, token);
    }

    /**
     * 设置用户id
     * @param userId 用户id
     */
    public static void setUserId(String userId) {
        CiDataImp.setUserId(userId);
    }

    /**
     * 设置来源信息
     * @param oChannel 来源信息
     */
    public static void setOChannel(int oChannel) {
        CiDataImp.setOChannel(oChannel);
    }

    public static void setDebug(boolean debug) {
        CiDataImp.setDebug(debug);
    }

    public static void dumpEvents() {
        CiDataImp.dumpEvents();
    }

    public static final class AppEvent {
        public static void onResume(Activity activity, String activityName) {
            CiDataImp.setActivityName(activity, activityName);
        }

        public static void onPause(Activity activity) {
        }

    }

    public static final class CustomEvent {
        public static void send(String eventId, Map<String, String> properties) {
            CiDataImp.customEvent.send(eventId, properties);
        }

        public static void send(String eventId, String... properties) {
            CiDataImp.customEvent.send(eventId, properties);
        }

    }

}
