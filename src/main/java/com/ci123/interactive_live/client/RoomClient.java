/*
 * Wraps the live-room server endpoints in one shared client. Each method builds a map of string
 * form fields and posts it to a relative path through a single HttpUtils instance. Login is the
 * entry point: it stores appkey, channel and token from the response on the SDK singleton, then
 * starts a user-center sync. Every other method reads those three values back from the SDK, so
 * calling them before Login sends whatever the SDK holds at that time. Responses reach the
 * caller's callback as raw strings, except the room list, which is parsed here into RoomEntity
 * objects.
 */
package com.ci123.interactive_live.client;

import com.ci123.interactive_live.InterRactiveLiverSdk;
import com.ci123.interactive_live.base.IRoom;
import com.ci123.interactive_live.bean.RoomEntity;
import com.ci123.interactive_live.callback.ResultCallBack;
import com.ci123.interactive_live.callback.RoomListCallback;
import com.ci123.interactive_live.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对房间管理类接口的实现
 */

public class RoomClient implements IRoom {
    /**
     * Created once in the constructor and reused for every request this client sends.
     */
    private HttpUtils httpUtils;

    /**
     * Private, so the only instance is the one held by SingletonHelper.
     */
    private RoomClient() {
        httpUtils = new HttpUtils();
    }

    //使用静态内部类的方式
    private static class SingletonHelper {
        /**
         * The JVM initializes the holder class only on the first call to getInstance, so the
         * client is built lazily. Class-initialization locking means it is built once even when
         * several threads call getInstance together.
         */
        public static final RoomClient INSTTANCE = new RoomClient();
    }

    public static final RoomClient getInstance() {
        return SingletonHelper.INSTTANCE;
    }


    /**
     * Posts the account fields, then copies the returned credentials into the SDK before anything
     * else runs. The caller's onSuccess fires only after that copy and the sync request have been
     * issued.
     */
    @Override
    public void Login(final String accountId, final String subOrgKey, final String subName, final ResultCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("account_id", accountId);
        params.put("sub_org_key", subOrgKey);
        params.put("sub_name", subName);
        httpUtils.request("main.php/live/login/login.json", "post", params, new ResultCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optString yields an empty string for a missing key, so a JSON object without
                    // "token" still counts as a login and stores "" as the token.
                    InterRactiveLiverSdk.getInstance().setLoginStatus(jsonObject.optString("appkey"), jsonObject.optString("channel"), jsonObject.optString("token"));
                } catch (JSONException e) {
                    // A body that is not a JSON object is reported as code 1 with an empty
                    // message, and neither the sync nor the caller's onSuccess runs.
                    e.printStackTrace();
                    callBack.onError(1, "");
                    return;
                }
                // Must follow setLoginStatus, because ucenterDataSync reads appkey, channel and
                // token back from the SDK. Its outcome is not reported, and the caller receives
                // the raw login response rather than the sync result.
                ucenterDataSync(subOrgKey, subName);
                callBack.onSuccess(data);
            }

            @Override
            public void onError(int code, String message) {
                // Transport or server errors pass through with their code and message unchanged.
                callBack.onError(code, message);
            }
        });
    }

    /**
     * Extra fields depend on type. For example, type 2 with start_time 3600 and end_time 7200 adds
     * "3600" and "7200", type 4 adds gid instead, and any other type sends neither. The response
     * is handed straight to callBack.
     */
    @Override
    public void createRoom(String title, int type, long start_time, long end_time, String room_desc, String members, String gid, int flag, ResultCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("appkey", InterRactiveLiverSdk.getInstance().appkey);
        params.put("channel", InterRactiveLiverSdk.getInstance().channel);
        params.put("token", InterRactiveLiverSdk.getInstance().token);
        params.put("title", title);
        params.put("type", type + "");
        if (type == 2) {
            params.put("start_time", String.valueOf(start_time));
            params.put("end_time", String.valueOf(end_time));
        } else if (type == 4) {
            params.put("gid", gid);
        }
        params.put("room_desc", room_desc);
        params.put("members", members);
        // flag goes out only when it equals 2; any other value leaves the field out entirely.
        if (flag == 2) {
            params.put("flag", String.valueOf(flag));
        }
        httpUtils.request("main.php/live/room/create.json", "post", params, callBack);
    }

    /**
     * Also called from Login's success path with the same subOrgKey and subName. The request
     * carries a null callback, so nothing in this class learns whether it succeeded.
     */
    @Override
    public void ucenterDataSync(String subOrgKey, String subName) {
        Map<String, String> params = new HashMap<>();
        params.put("appkey", InterRactiveLiverSdk.getInstance().appkey);
        params.put("channel", InterRactiveLiverSdk.getInstance().channel);
        params.put("token", InterRactiveLiverSdk.getInstance().token);
        params.put("sub_org_key", subOrgKey);
        params.put("sub_name", subName);
        httpUtils.request("main.php/live/login/ucenterDataSync.json", "post", params, null);
    }

    /**
     * Expects the body to be a top-level JSON array of room objects. Each object is mapped field
     * by field into a RoomEntity, and a missing field becomes "". A body of "[]" delivers an empty
     * list to onSuccess.
     */
    @Override
    public void getRoomList(int type, final RoomListCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appkey", InterRactiveLiverSdk.getInstance().appkey);
        params.put("channel", InterRactiveLiverSdk.getInstance().channel);
        params.put("token", InterRactiveLiverSdk.getInstance().token);
        params.put("type", String.valueOf(type));
        httpUtils.request("main.php/live/room/roomList.json", "post", params, new ResultCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    List<RoomEntity> list = new ArrayList<RoomEntity>();
                    JSONArray jsonArray = new JSONArray(data);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // getJSONObject throws if an element is not an object, which aborts the
                        // whole list. In that case only onError(1, "") is delivered, never a
                        // partial list.
                        JSONObject obj = jsonArray.getJSONObject(i);
                        RoomEntity entity = new RoomEntity();
                        entity.setAppkey(obj.optString("appkey"));
                        entity.setChannel(obj.optString("channel"));
                        entity.setCreator_id(obj.optString("creator_id"));
                        entity.setEnd_time(obj.optString("end_time"));
                        entity.setId(obj.optString("id"));
                        entity.setIm_group_id(obj.optString("im_group_id"));
                        entity.setLive_status(obj.optString("live_status"));
                        entity.setStart_time(obj.optString("start_time"));
                        entity.setTarget_id(obj.optString("target_id"));
                        entity.setTitle(obj.optString("title"));
                        entity.setZego_room_id(obj.optString("zego_room_id"));
                        entity.setZego_stream_id(obj.optString("zego_stream_id"));
                        list.add(entity);
                    }
                    // Reached only after every element has been mapped.
                    callback.onSuccess(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(1, "");
                }
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        });

    }

    /**
     * Sends the room and the target account id, and forwards the raw response unchanged.
     */
    @Override
    public void setCreator(String room_id, String set_account_id, ResultCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("appkey", InterRactiveLiverSdk.getInstance().appkey);
        params.put("channel", InterRactiveLiverSdk.getInstance().channel);
        params.put("token", InterRactiveLiverSdk.getInstance().token);
        params.put("room_id", room_id);
        params.put("set_account_id", set_account_id);
        httpUtils.request("main.php/live/room/setCreator.json", "post", params, callBack);
    }

    //获取房间信息
    @Override
    public void getRoomInfo(String group_id, ResultCallBack callBack) {
        // Unlike the other room calls, the room is identified by group_id. The raw response goes
        // straight to callBack.
        Map<String, String> params = new HashMap<>();
        params.put("appkey", InterRactiveLiverSdk.getInstance().appkey);
        params.put("channel", InterRactiveLiverSdk.getInstance().channel);
        params.put("token", InterRactiveLiverSdk.getInstance().token);
        params.put("group_id", group_id);
        httpUtils.request("main.php/live/room/getRoomInfo.json", "post", params, callBack);
    }
}
