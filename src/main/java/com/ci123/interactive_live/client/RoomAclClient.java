/*
 * Sends changes to room role permissions and bans to the backend, one POST per call through a
 * single HttpUtils. Each method builds a fresh map with appkey, channel and token from the
 * InterRactiveLiverSdk singleton, the room_id, and usually the target accounts as a JSON array
 * string plus a numeric type. Limit methods add a time in seconds when type is 1, and forbid
 * methods add a reason and detail. Responses pass untouched to the caller's ResultCallBack. Like
 * MeetingClient, the class is a singleton reached through getInstance.
 */
package com.ci123.interactive_live.client;

import com.ci123.interactive_live.InterRactiveLiverSdk;
import com.ci123.interactive_live.base.IRoomAcl;
import com.ci123.interactive_live.callback.ResultCallBack;
import com.ci123.interactive_live.utils.HttpUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomAclClient implements IRoomAcl {

    /**
     * Private; SingletonHelper holds the only instance.
     */
    private RoomAclClient() {
    }

    /**
     * The holder class is loaded, and the instance built, on the first call.
     */
    public final static RoomAclClient getInstance() {
        return SingletonHelper.INSTTANCE;
    }


    private static class SingletonHelper {
        public static final RoomAclClient INSTTANCE = new RoomAclClient();
    }

    /**
     * Initialized when the constructor runs, even though it is declared after the holder class, so
     * it is ready before getInstance returns; every request of this instance shares it.
     */
    private HttpUtils httpUtils = new HttpUtils();

    @Override
    public void pushFlow(String liveRoomId, ResultCallBack callBack) {
        // Built per call and typed Map<String, String>, so every value, numbers included, is
        // turned into a string before sending.
        Map<String, String> map = new HashMap<>();//请求参数列表
        map.put("appkey", InterRactiveLiverSdk.getInstance().appkey);
        map.put("channel", InterRactiveLiverSdk.getInstance().channel);
        map.put("token", InterRactiveLiverSdk.getInstance().token);
        // pushFlow sends no account list or type; the room and the caller's credentials are all it
        // passes.
        map.put("room_id", liveRoomId);
        httpUtils.request("main.php/live/room/pushFlow.json", "post", map, callBack);
    }

    @Override
    public void setHostPush(List<String> accountIds, String liveRoomId, int type, ResultCallBack callBack) {
        Map<String, String> map = new HashMap<>();//请求参数列表
        map.put("appkey", InterRactiveLiverSdk.getInstance().appkey);
        map.put("channel", InterRactiveLiverSdk.getInstance().channel);
        map.put("token", InterRactiveLiverSdk.getInstance().token);
        // Gson serializes the list to a JSON array string, so two ids become one text value like
        // ["a","b"], and an empty list gives [].
        map.put("account_id", new Gson().toJson(accountIds));
        map.put("room_id", liveRoomId);
        // type goes as decimal text; push methods take no deadTime, so no time key is ever added.
        map.put("type", String.valueOf(type));
        httpUtils.request("main.php/live/role/setHostPush.json", "post", map, callBack);
    }

    @Override
    public void setHostCamera(List<String> accountIds, String liveRoomId, int type, long deadTime, ResultCallBack callBack) {
        Map<String, String> map = new HashMap<>();//请求参数列表
        map.put("appkey", InterRactiveLiverSdk.getInstance().appkey);
        map.put("channel", InterRactiveLiverSdk.getInstance().channel);
        map.put("token", InterRactiveLiverSdk.getInstance().token);
        map.put("account_id", new Gson().toJson(accountIds));
        map.put("room_id", liveRoomId);
        map.put("type", String.valueOf(type));
        // deadTime is in milliseconds but is sent as whole seconds, and only when type is 1; other
        // types send no time key and ignore deadTime.
        if (type == 1) {
            map.put("time", String.valueOf(deadTime / 1000));
        }
        httpUtils.request("main.php/live/role/setHostCamera.json", "post", map, callBack);
    }

    @Override
    public void setHostMicrophone(List<String> accountIds, String liveRoomId, int type, long deadTime, ResultCallBack callBack) {
        Map<String, String> map = new HashMap<>();//请求参数列表
        map.put("appkey", InterRactiveLiverSdk.getInstance().appkey);
        map.put("channel", InterRactiveLiverSdk.getInstance().channel);
        map.put("token", InterRactiveLiverSdk.getInstance().token);
        map.put("account_id", new Gson().toJson(accountIds));
        map.put("room_id", liveRoomId);
        map.put("type", String.valueOf(type));
        if (type == 1) {
            // Integer division truncates: 90500 ms sends "90", and anything under 1000 ms sends
            // "0".
            map.put("time", String.valueOf(deadTime / 1000));
        }
        httpUtils.request("main.php/live/role/setHostMicrophone.json", "post", map, callBack);
    }

    @Override
    public void setHostImMsg(List<String> accountIds, String liveRoomId, int type, long deadTime, ResultCallBack callBack) {
        Map<String, String> map = new HashMap<>();//请求参数列表
        map.put("appkey", InterRactiveLiverSdk.getInstance().appkey);
        map.put("channel", InterRactiveLiverSdk.getInstance().channel);
        map.put("token", InterRactiveLiverSdk.getInstance().token);
        map.put("account_id", new Gson().toJson(accountIds));
        map.put("room_id", liveRoomId);
        map.put("type", String.valueOf(type));
        if (type == 1) {
            // A negative deadTime passes through as a negative second count; long division
            // truncates toward zero, so -1500 becomes "-1".
            map.put("time", String.valueOf(deadTime / 1000));
        }
        httpUtils.request("main.php/live/role/setHostImMsg.json", "post", map, callBack);
    }

    @Override
    public void setInteractorPush(List<String> accountIds, String liveRoomId, int type, ResultCallBack callBack) {
        Map<String, String> map = new HashMap<>();//请求参数列表
        map.put("appkey", InterRactiveLiverSdk.getInstance().appkey);
        map.put("channel", InterRactiveLiverSdk.getInstance().channel);
        map.put("token", InterRactiveLiverSdk.getInstance().token);
        // Same fields as setHostPush; only the endpoint differs.
        map.put("account_id", new Gson().toJson(accountIds));
        map.put("room_id", liveRoomId);
        map.put("type", String.valueOf(type));
        httpUtils.request("main.php/live/role/setInteractorPush.json", "post", map, callBack);
    }

    @Override
    public void setInteractorCamera(List<String> accountIds, String liveRoomId, int type, long deadTime, ResultCallBack callBack) {
        Map<String, String> map = new HashMap<>();//请求参数列表
        map.put("appkey", InterRactiveLiverSdk.getInstance().appkey);
        map.put("channel", InterRactiveLiverSdk.getInstance().channel);
        map.put("token", InterRactiveLiverSdk.getInstance().token);
        map.put("account_id", new Gson().toJson(accountIds));
        map.put("room_id", liveRoomId);
        map.put("type", String.valueOf(type));
        if (type == 1) {
            map.put("time", String.valueOf(deadTime / 1000));
        }
        // The fields are identical across these limit calls, so the endpoint name under
        // main.php/live/role/ alone selects both the role and what is being limited.
        httpUtils.request("main.php/live/role/setInteractorCamera.json", "post", map, callBack);
    }

    @Override
    public void setInteractorMicrophone(List<String> accountIds, String liveRoomId, int type, long deadTime, ResultCallBack callBack) {
        Map<String, String> map = new HashMap<>();//请求参数列表
        map.put("appkey", InterRactiveLiverSdk.getInstance().appkey);
        map.put("channel", InterRactiveLiverSdk.getInstance().channel);
        map.put("token", InterRactiveLiverSdk.getInstance().token);
        map.put("account_id", new Gson().toJson(accountIds));
        map.put("room_id", liveRoomId);
        map.put("type", String.valueOf(type));
        if (type == 1) {
            map.put("time", String.valueOf(deadTime / 1000));
        }
        httpUtils.request("main.php/live/role/setInteractorMicrophone.json", "post", map, callBack);
    }

    @Override
    public void setInteractorImMsg(List<String> accountIds, String liveRoomId, int type, long deadTime, ResultCallBack callBack) {
        Map<String, String> map = new HashMap<>();//请求参数列表
        map.put("appkey", InterRactiveLiverSdk.getInstance().appkey);
        map.put("channel", InterRactiveLiverSdk.getInstance().channel);
        map.put("token", InterRactiveLiverSdk.getInstance().token);
        map.put("account_id", new Gson().toJson(accountIds));
        map.put("room_id", liveRoomId);
        map.put("type", String.valueOf(type));
        if (type == 1) {
            map.put("time", String.valueOf(deadTime / 1000));
        }
        httpUtils.request("main.php/live/role/setInteractorImMsg.json", "post", map, callBack);
    }

    /**
     * Audience limits exist only for IM messages here; this class has no audience camera,
     * microphone or push call.
     */
    @Override
    public void setAudienceImMsg(List<String> accountIds, String liveRoomId, int type, long deadTime, ResultCallBack callBack) {
        Map<String, String> map = new HashMap<>();//请求参数列表
        map.put("appkey", InterRactiveLiverSdk.getInstance().appkey);
        map.put("channel", InterRactiveLiverSdk.getInstance().channel);
        map.put("token", InterRactiveLiverSdk.getInstance().token);
        map.put("account_id", new Gson().toJson(accountIds));
        map.put("room_id", liveRoomId);
        map.put("type", String.valueOf(type));
        if (type == 1) {
            map.put("time", String.valueOf(deadTime / 1000));
        }
        httpUtils.request("main.php/live/role/setAudienceImMsg.json", "post", map, callBack);
    }

    @Override
    public void forbidHost(List<String> accountIds, String liveRoomId, String disableReason, String disableDetails, int type, ResultCallBack callBack) {
        Map<String, String> map = new HashMap<>();//请求参数列表
        map.put("appkey", InterRactiveLiverSdk.getInstance().appkey);
        map.put("channel", InterRactiveLiverSdk.getInstance().channel);
        map.put("token", InterRactiveLiverSdk.getInstance().token);
        map.put("account_id", new Gson().toJson(accountIds));
        map.put("room_id", liveRoomId);
        // One call covers both ban and lift, chosen by type, which is sent as text with no range
        // check.
        map.put("type", String.valueOf(type));
        // reason and detail are sent as given, null included, since HashMap accepts null values; a
        // ban carries no time key.
        map.put("reason", disableReason);
        map.put("detail", disableDetails);
        httpUtils.request("main.php/live/role/forbidHost.json", "post", map, callBack);
    }

    @Override
    public void forbidInteractor(List<String> accountIds, String liveRoomId, String disableReason, String disableDetails, int type, ResultCallBack callBack) {
        Map<String, String> map = new HashMap<>();//请求参数列表
        map.put("appkey", InterRactiveLiverSdk.getInstance().appkey);
        map.put("channel", InterRactiveLiverSdk.getInstance().channel);
        map.put("token", InterRactiveLiverSdk.getInstance().token);
        map.put("account_id", new Gson().toJson(accountIds));
        map.put("room_id", liveRoomId);
        map.put("type", String.valueOf(type));
        map.put("reason", disableReason);
        map.put("detail", disableDetails);
        httpUtils.request("main.php/live/role/forbidInteractor.json", "post", map, callBack);
    }

    @Override
    public void forbidAudience(List<String> accountIds, String liveRoomId, String disableReason, String disableDetails, int type, ResultCallBack callBack) {
        Map<String, String> map = new HashMap<>();//请求参数列表
        map.put("appkey", InterRactiveLiverSdk.getInstance().appkey);
        map.put("channel", InterRactiveLiverSdk.getInstance().channel);
        map.put("token", InterRactiveLiverSdk.getInstance().token);
        map.put("account_id", new Gson().toJson(accountIds));
        map.put("room_id", liveRoomId);
        map.put("type", String.valueOf(type));
        map.put("reason", disableReason);
        map.put("detail", disableDetails);
        // All three forbid calls send these same fields; the endpoint alone picks the role whose
        // members are banned or restored.
        httpUtils.request("main.php/live/role/forbidAudience.json", "post", map, callBack);
    }
}
