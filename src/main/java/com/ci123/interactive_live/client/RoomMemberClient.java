/*
 * Client for room-member endpoints: granting and removing roles, listing room users, joining a
 * room, and reporting live and user status. Each method starts its form-field map with the appkey,
 * channel and token the SDK holds, adds its own fields, and posts to a relative path through one
 * shared HttpUtils. The caller's callback is passed straight through, except in getRoomUserList,
 * which parses the body into RoomUserEntity objects with Gson. Lists of account ids or stream ids
 * are sent as a single field holding a JSON array string produced by Gson, so one request covers
 * several accounts or streams.
 */
package com.ci123.interactive_live.client;

import com.ci123.interactive_live.InterRactiveLiverSdk;
import com.ci123.interactive_live.base.IRoomMember;
import com.ci123.interactive_live.bean.RoomUserEntity;
import com.ci123.interactive_live.callback.ResultCallBack;
import com.ci123.interactive_live.callback.RoomUserListCallback;
import com.ci123.interactive_live.utils.HttpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 该类是对成员管理的具体实现
 */


public class RoomMemberClient implements IRoomMember {
    /**
     * Created once in the private constructor and reused for every request.
     */
    private  HttpUtils httpUtils;

    /**
     * Private, so the instance in SingletonHelper is the only one.
     */
    private RoomMemberClient(){
        httpUtils=new HttpUtils();
    }

    //使用静态内部类的方式
    private static class SingletonHelper{
        /**
         * The holder class is initialized on the first getInstance call, so creation is lazy and
         * happens once under the JVM's class-initialization lock.
         */
        public static final RoomMemberClient INSTTANCE=new RoomMemberClient();
    }

    public static final RoomMemberClient getInstance(){
        return SingletonHelper.INSTTANCE;
    }


    /**
     * account_id carries the whole list as JSON text, for example ["a","b"] becomes ["a","b"] as
     * one string. Gson writes a null list as "null". type is sent in decimal, and the raw response
     * goes to callBack.
     */
    @Override
    public void setArbiter(List<String> account_id, String room_id,int type, ResultCallBack callBack) {
        Map<String,String> params=new HashMap<>();
        params.put("appkey", InterRactiveLiverSdk.getInstance().appkey);
        params.put("channel",InterRactiveLiverSdk.getInstance().channel);
        params.put("token",InterRactiveLiverSdk.getInstance().token);
        // A new Gson is created for each call; the serialized text does not depend on any state
        // kept between calls.
        params.put("account_id",new Gson().toJson(account_id));
        params.put("room_id",room_id);
        params.put("type", String.valueOf(type));
        httpUtils.request("main.php/live/role/setArbiter.json","post",params,callBack);
    }

    /**
     * Same fields and list encoding as setArbiter; only the endpoint differs.
     */
    @Override
    public void setHost(List<String> account_id, String room_id,int type, ResultCallBack callBack) {
        Map<String,String> params=new HashMap<>();
        params.put("appkey", InterRactiveLiverSdk.getInstance().appkey);
        params.put("channel",InterRactiveLiverSdk.getInstance().channel);
        params.put("token",InterRactiveLiverSdk.getInstance().token);
        params.put("account_id",new Gson().toJson(account_id));
        params.put("room_id",room_id);
        params.put("type", String.valueOf(type));
        httpUtils.request("main.php/live/role/setHost.json","post",params,callBack);
    }

    /**
     * Same fields and list encoding as setArbiter, posted to the interactor endpoint.
     */
    @Override
    public void setInteractor(List<String> account_id, String room_id,int type, ResultCallBack callBack) {
        Map<String,String> params=new HashMap<>();
        params.put("appkey", InterRactiveLiverSdk.getInstance().appkey);
        params.put("channel",InterRactiveLiverSdk.getInstance().channel);
        params.put("token",InterRactiveLiverSdk.getInstance().token);
        params.put("account_id",new Gson().toJson(account_id));
        params.put("room_id",room_id);
        params.put("type", String.valueOf(type));
        httpUtils.request("main.php/live/role/setInteractor.json","post",params,callBack);
    }

    /**
     * Takes a flag instead of a type. The flag is sent only when it equals 2 and is omitted for
     * any other value.
     */
    @Override
    public void addAudience(List<String> account_id, String room_id,int flag, ResultCallBack callBack) {
        Map<String,String> params=new HashMap<>();
        params.put("appkey", InterRactiveLiverSdk.getInstance().appkey);
        params.put("channel",InterRactiveLiverSdk.getInstance().channel);
        params.put("token",InterRactiveLiverSdk.getInstance().token);
        params.put("account_id",new Gson().toJson(account_id));
        params.put("room_id",room_id);
        if(flag==2){
            params.put("flag", String.valueOf(flag));
        }
        httpUtils.request("main.php/live/role/addAudience.json","post",params,callBack);
    }

    /**
     * Unlike the set calls, removals send no type field, only the JSON account list and room_id.
     */
    @Override
    public void removeArbiter(List<String> account_id, String room_id, ResultCallBack callBack) {
        Map<String,String> params=new HashMap<>();
        params.put("appkey", InterRactiveLiverSdk.getInstance().appkey);
        params.put("channel",InterRactiveLiverSdk.getInstance().channel);
        params.put("token",InterRactiveLiverSdk.getInstance().token);
        params.put("account_id",new Gson().toJson(account_id));
        params.put("room_id",room_id);
        httpUtils.request("main.php/live/role/removeArbiter.json","post",params,callBack);
    }

    /**
     * Same shape as removeArbiter, posted to the host removal endpoint.
     */
    @Override
    public void removeHost(List<String> account_id, String room_id, ResultCallBack callBack) {
        Map<String,String> params=new HashMap<>();
        params.put("appkey", InterRactiveLiverSdk.getInstance().appkey);
        params.put("channel",InterRactiveLiverSdk.getInstance().channel);
        params.put("token",InterRactiveLiverSdk.getInstance().token);
        params.put("account_id",new Gson().toJson(account_id));
        params.put("room_id",room_id);
        httpUtils.request("main.php/live/role/removeHost.json","post",params,callBack);

    }

    /**
     * Same shape as removeArbiter, posted to the interactor removal endpoint.
     */
    @Override
    public void removeInteractor(List<String> account_id, String room_id, ResultCallBack callBack) {
        Map<String,String> params=new HashMap<>();
        params.put("appkey", InterRactiveLiverSdk.getInstance().appkey);
        params.put("channel",InterRactiveLiverSdk.getInstance().channel);
        params.put("token",InterRactiveLiverSdk.getInstance().token);
        params.put("account_id",new Gson().toJson(account_id));
        params.put("room_id",room_id);
        httpUtils.request("main.php/live/role/removeInteractor.json","post",params,callBack);
    }

    /**
     * Same shape as removeArbiter, posted to the audience removal endpoint.
     */
    @Override
    public void removeAudience(List<String> account_id, String room_id, ResultCallBack callBack) {
        Map<String,String> params=new HashMap<>();
        params.put("appkey", InterRactiveLiverSdk.getInstance().appkey);
        params.put("channel",InterRactiveLiverSdk.getInstance().channel);
        params.put("token",InterRactiveLiverSdk.getInstance().token);
        params.put("account_id",new Gson().toJson(account_id));
        params.put("room_id",room_id);
        httpUtils.request("main.php/live/role/removeAudience.json","post",params,callBack);
    }

    /**
     * state is sent in decimal. On success, the body is read as a JSON array of users and
     * delivered as a typed list rather than a raw string.
     */
    @Override
    public void getRoomUserList(String room_id,int state, final RoomUserListCallback callBack) {
        Map<String,String> params=new HashMap<>();
        params.put("appkey", InterRactiveLiverSdk.getInstance().appkey);
        params.put("channel",InterRactiveLiverSdk.getInstance().channel);
        params.put("token",InterRactiveLiverSdk.getInstance().token);
        params.put("room_id",room_id);
        params.put("state",String.valueOf(state));
        httpUtils.request("main.php/live/roomuser/getRoomUserList.json","post",params,new ResultCallBack() {
            @Override
            public void onSuccess(String data) {
                // The anonymous TypeToken subclass captures the generic type List<RoomUserEntity>.
                // Erasure would lose that element type with a plain class literal, so Gson could
                // not build RoomUserEntity objects without it.
                List<RoomUserEntity> list=new Gson().fromJson(data,new TypeToken<List<RoomUserEntity>>(){}.getType());
                callBack.onSuccess(list);
            }

            @Override
            public void onError(int code, String message) {
                // The list callback's error method is onErorr; the code and message are passed
                // through unchanged.
                callBack.onErorr(code, message);
            }
        });


    }

    /**
     * Beyond the credentials, only the room id is sent, under the field name room_id.
     */
    @Override
    public void joinRoom(String roomId, ResultCallBack callBack) {
        Map<String,String> params=new HashMap<>();
        params.put("appkey", InterRactiveLiverSdk.getInstance().appkey);
        params.put("channel",InterRactiveLiverSdk.getInstance().channel);
        params.put("token",InterRactiveLiverSdk.getInstance().token);
        params.put("room_id",roomId);
        httpUtils.request("main.php/live/roomuser/joinRoom.json","post",params,callBack);
    }

    /**
     * The stream ids are serialized the same way as account lists: one JSON array string in
     * stream_id.
     */
    @Override
    public void setLiveStatus(String room_id, List<String> stream_id, ResultCallBack callBack) {
        Map<String,String> params=new HashMap<>();
        params.put("appkey", InterRactiveLiverSdk.getInstance().appkey);
        params.put("channel",InterRactiveLiverSdk.getInstance().channel);
        params.put("token",InterRactiveLiverSdk.getInstance().token);
        params.put("room_id",room_id);
        params.put("stream_id",new Gson().toJson(stream_id));
        httpUtils.request("main.php/live/roomuser/setLiveStatus.json","post",params,callBack);
    }

    /**
     * status is sent under the key live_status to updateLiveStatus.json.
     */
    @Override
    public void updateLiveStatus(String room_id, int status, ResultCallBack callBack) {
        Map<String,String> params=new HashMap<>();
        params.put("appkey", InterRactiveLiverSdk.getInstance().appkey);
        params.put("channel",InterRactiveLiverSdk.getInstance().channel);
        params.put("token",InterRactiveLiverSdk.getInstance().token);
        params.put("room_id",room_id);
        params.put("live_status",String.valueOf(status));
        httpUtils.request("main.php/live/roomuser/updateLiveStatus.json","post",params,callBack);
    }

    /**
     * type is sent in decimal, and the raw response is forwarded unchanged.
     */
    @Override
    public void getStatus(String room_id, int type, ResultCallBack callBack) {
        Map<String,String> params=new HashMap<>();
        params.put("appkey", InterRactiveLiverSdk.getInstance().appkey);
        params.put("channel",InterRactiveLiverSdk.getInstance().channel);
        params.put("token",InterRactiveLiverSdk.getInstance().token);
        params.put("room_id",room_id);
        params.put("type", String.valueOf(type));
        httpUtils.request("main.php/live/roomuser/getStatus.json","post",params,callBack);
    }

    /**
     * Differs from updateLiveStatus only in endpoint (updateStatus.json) and field name (status
     * instead of live_status).
     */
    @Override
    public void updateUserLiveRoomStatus(String room_id, int status, ResultCallBack callBack) {
        Map<String,String> params=new HashMap<>();
        params.put("appkey", InterRactiveLiverSdk.getInstance().appkey);
        params.put("channel",InterRactiveLiverSdk.getInstance().channel);
        params.put("token",InterRactiveLiverSdk.getInstance().token);
        params.put("room_id",room_id);
        params.put("status",String.valueOf(status));
        httpUtils.request("main.php/live/roomuser/updateStatus.json","post",params,callBack);
    }
}
