/*
 * Sends the client's live-room, meeting and call requests to a server, one method per endpoint.
 * Each method starts from getParams, which copies appkey, channel and token from the LiveClient
 * singleton into a new map, then adds its own fields and hands the map, an endpoint constant from
 * LiveInterfaceApi, the verb "post" and the caller's listener to one shared HttpUtils instance.
 * Optional fields are skipped by null or empty checks, and some fields get fixed codes instead of
 * caller values. The two getRoomUserList overloads wrap the caller's RoomUserListCallback so the
 * raw data string is parsed into RoomUserEntity objects first. login and quickLogin build a bare
 * map without the three credential fields.
 */
package com.cydaza.imsdk.moudule.interactive.live.client;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.interactive.live.base.base.ILive;
import com.cydaza.imsdk.moudule.interactive.live.base.base.ILiveAcl;
import com.cydaza.imsdk.moudule.interactive.live.base.base.ILiveRoom;
import com.cydaza.imsdk.moudule.interactive.live.base.base.ILiveRoomUser;
import com.cydaza.imsdk.moudule.interactive.live.bean.RoomUserEntity;
import com.cydaza.imsdk.moudule.interactive.live.listener.RoomUserListCallback;
import com.cydaza.imsdk.moudule.interactive.live.utils.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One object serves all four room, user and permission interfaces, so callers get every endpoint
 * through getInstance; its only state is the shared Gson and the cached HttpUtils, and every
 * request it sends uses "post".
 */
public class LiveApi implements ILive, ILiveRoom, ILiveRoomUser, ILiveAcl {
    /**
     * Holder idiom: the JVM runs Helper's static initializer only on the first getInstance call,
     * so the instance is created lazily and once, with no explicit locking.
     */
    private static class Helper {
        static final LiveApi LIVE_API = new LiveApi();
    }

    /**
     * Returns the same LiveApi object on every call.
     */
    public static final LiveApi getInstance() {
        return Helper.LIVE_API;
    }

    /**
     * 私有化
     */
    private LiveApi() {
    }

    /**
     * Shared by the methods that turn lists or strings into JSON fields and by the user-list
     * callbacks that parse the response.
     */
    private final Gson gson = new Gson();
    /**
     * Stays null until the first getHttp call and is then reused for every request.
     */
    private HttpUtils httpUtils;

    /**
     * Synchronized so two threads making their first request at the same moment cannot both run
     * the null check and assign the field twice; once the field is set, every later call returns
     * it.
     */
    private synchronized HttpUtils getHttp() {
        if (httpUtils != null) {
            return httpUtils;
        }
        httpUtils = HttpUtils.getInstance();
        return httpUtils;
    }

    /**
     * 创建一对一呼叫房间
     * @param is_pmi  一对一时必填，是否使用个人会议号，  是：1   否：0
     * @param member_info  一对一或多人呼叫时必填，一对一时权限固定：
     *                     member_info:[{
     *                                  "permission":2,
     *                                  "role":1,
     *                                  "username":"ID",
     *                                  "nickname":"昵称",
     *                                  "disconnect_status":1,
     *                              }]
     * @param callBack
     */
    @Override
    public void createSingleCallRoom(String is_pmi, String member_info, ResultListener callBack) {
        // Single call room: type is fixed at "3" and quick_start at "1", and only is_pmi and
        // member_info come from the caller.
        Map<String, String> params = getParams();
        params.put("type", "3");
        params.put("quick_start", "1");
        params.put("is_pmi", is_pmi);
        params.put("member_info", gson.toJson(member_info));
        getHttp().request(LiveInterfaceApi.CREATE_ROOM, "post", params, callBack);
    }
    //创建群组会议房间
    @Override
    public void createGroupCallRoom(String is_pmi, String groupInfo, String members, ResultListener callBack) {
        // Same fixed type "3" and quick_start "1" as the single call, plus the caller's group_info
        // and allow_guest fixed at "1".
        Map<String, String> params = getParams();
        params.put("type", "3");
        params.put("quick_start", "1");
        params.put("is_pmi", is_pmi);
        params.put("group_info",groupInfo);
        params.put("member_info",gson.toJson(members));
        params.put("allow_guest", "1");
        getHttp().request(LiveInterfaceApi.CREATE_ROOM, "post", params, callBack);
    }
    //创建直播房间
    public void createLiveRoom(String title,  String room_desc,String disconnected_notice, ResultListener callBack) {
        // Live room: type "2", is_pmi fixed at "0", the creator's camera fixed at "1" and guests
        // allowed, with title, description and the disconnect notice taken from the caller.
        Map<String, String> params = getParams();
        params.put("type", "2");
        params.put("quick_start", "1");
        params.put("is_pmi", "0");
        params.put("title",title);
        params.put("room_desc", room_desc);
        params.put("creator_camera", "1") ;
        params.put("zego_stream_platform", "2");
        params.put("allow_guest", "1");
        params.put("disconnected_notice", disconnected_notice);
        getHttp().request(LiveInterfaceApi.CREATE_ROOM, "post", params, callBack);
    }

    /**
     * 创建快速会议
     * @param is_pmi  是否是个人会议号   是：1      否：0
     * @param creator_camera 会议发起人摄像头状态  开启 1  关闭 0
     * @param allow_guest 是否允许游客入会   是:1  否: 0
     * @param room_desc 房间描述
     * @param disconnected_notice 对方断开WiFi是否提醒   是: 1 否: 0
     * @param callBack
     */
    public void createQuickStartMeetingRoom(String creator_camera, String is_pmi, String room_desc, String allow_guest,String disconnected_notice, ResultListener callBack) {
        // Quick meeting: type "1" with quick_start "1"; camera, guest access and the disconnect
        // notice follow the documented 1/0 values the caller passes.
        Map<String, String> params = getParams();
        params.put("type", "1");
        params.put("quick_start", "1");
        params.put("is_pmi", is_pmi);
        params.put("room_desc", room_desc);
        params.put("creator_camera", creator_camera);
        params.put("zego_stream_platform", "2");
        params.put("allow_guest", allow_guest);
        params.put("disconnected_notice", disconnected_notice);
        getHttp().request(LiveInterfaceApi.CREATE_ROOM, "post", params, callBack);
    }
    //创建预约会议
    public void createArrangeMeeting(String is_pmi, String title, String start_time, String duration, String time_zone, String repeat, String need_password, String password, String creator_camera, String user_camera, String disconnected_notice, ResultListener callBack){
        // Scheduled meeting: type "1" with quick_start "2"; the start time, duration, time zone
        // and repeat fields are sent as given, and display_mode and allow_guest are fixed at "1".
        Map<String, String> params = getParams();
        params.put("type", "1");
        params.put("quick_start", "2");
        params.put("is_pmi", is_pmi);
        params.put("title", title);
        params.put("start_time", start_time);
        params.put("duration", duration);
        params.put("time_zone", time_zone);
        params.put("repeat", repeat);
        params.put("need_password", need_password);
        // TextUtils.equals accepts null, so a null need_password is simply unequal to "1" and no
        // password key is added; for example need_password "0" with password "abc" sends no
        // password.
        if (TextUtils.equals(need_password, "1")){
            params.put("password", password);
        }
        params.put("creator_camera", creator_camera);
        params.put("user_camera", user_camera);
        params.put("display_mode", "1");
        params.put("allow_guest", "1");
        params.put("disconnected_notice", disconnected_notice);
        getHttp().request(LiveInterfaceApi.CREATE_ROOM, "post", params, callBack);
    }


    @Override
    public void createNormalRoom(String type, String quick_start, String is_pmi, String title, String room_desc, String start_time, String end_time, String duration, String time_zone, String repeat, String need_password, String password, String creator_camera, String user_camera, String display_mode, String gid, String memberInfos, String allow_guest, String tag, String disconnected_notice, ResultListener callBack) {
        // General room creation where the caller picks every value; which optional keys go out
        // depends on quick_start, type and whether a string is empty.
        Map<String, String> params = getParams();
        params.put("type", type);
        params.put("quick_start", quick_start);
        params.put("is_pmi", is_pmi);
        params.put("title", title);
        // room_desc is left out when it is null or "".
        if (!TextUtils.isEmpty(room_desc)){
            params.put("room_desc", room_desc);
        }
        // Scheduling fields go out only for quick_start "2" with type "1" or "2": for example type
        // "3" with quick_start "2" sends none of them. quick_start must be non-null when this line
        // runs, because equals is called on it.
        if (quick_start.equals("2") && (type.equals("1") || type.equals("2"))){
            params.put("start_time", start_time);
            params.put("end_time", end_time);
            params.put("duration", duration);
            params.put("time_zone", time_zone);
            params.put("repeat", repeat);
            params.put("need_password", need_password);
            params.put("user_camera", user_camera);
        }
        // password is added whenever need_password is non-empty, whatever its value, so
        // need_password "0" still sends a password key.
        if (!TextUtils.isEmpty(need_password)){
            params.put("password", password);
        }
        params.put("creator_camera", creator_camera);
        // zego_stream_platform "2" is added only for quick starts (quick_start "1").
        if (quick_start != null && quick_start.equals("1")){
            params.put("zego_stream_platform", "2");
        }
        params.put("display_mode", display_mode);
        // gid and member_info are each left out when null or empty; memberInfos is sent exactly as
        // the caller passed it.
        if (!TextUtils.isEmpty(gid)){
            params.put("gid", gid);
        }
        if (!TextUtils.isEmpty(memberInfos)){
            params.put("member_info", memberInfos);
        }

        // These three keys are always put, even when their values are null.
        params.put("allow_guest", allow_guest);
        params.put("tag", tag);
        params.put("disconnected_notice", disconnected_notice);
        getHttp().request(LiveInterfaceApi.CREATE_ROOM, "post", params, callBack);
    }

    @Override
    public void enterRoom(String zego_room_id, String room_userName, String whether_microphone, String whether_camera, String password, String type, ResultListener callBack) {
        // Full entry: the microphone, camera and password keys are each added only when non-empty,
        // so a null camera flag leaves that key out rather than sending a value.
        Map<String, String> params = getParams();
        params.put("zego_room_id", zego_room_id);
        params.put("room_username", room_userName);
        if (!TextUtils.isEmpty(whether_microphone)){
            params.put("whether_microphone", whether_microphone);
        }
        if (!TextUtils.isEmpty(whether_camera)){
            params.put("whether_camera", whether_camera);
        }
        if (!TextUtils.isEmpty(password)){
            params.put("password", password);
        }
        params.put("zego_stream_platform", "2");
        params.put("type", type);
        getHttp().request(LiveInterfaceApi.ENTER_ROOM, "post", params, callBack);
    }

    @Override
    public void enterRoom(String zego_room_id, String type, ResultListener callBack) {
        // Short entry overload: microphone and camera are fixed at "1", and no room_username or
        // password is sent.
        Map<String, String> params = getParams();
        params.put("zego_room_id", zego_room_id);
        params.put("zego_stream_platform", "2");
        params.put("whether_microphone", "1");
        params.put("whether_camera", "1");
        params.put("type", type);
        getHttp().request(LiveInterfaceApi.ENTER_ROOM, "post", params, callBack);
    }


    @Override
    public void quickEnterRoom(String zego_room_id, String room_username, int role, ResultListener callBack) {
        // Quick entry picks device state from role: role 0 sends microphone and camera "1", and
        // any other value, such as 2, sends "0" for both. No type key is sent, and the request
        // goes to QUICK_ENTER_ROOM.
        Map<String, String> params = getParams();
        params.put("zego_room_id", zego_room_id);
        params.put("room_username", room_username);
        if (role == 0){
            params.put("whether_microphone", "1");
            params.put("whether_camera", "1");
        }
        else {
            params.put("whether_microphone", "0");
            params.put("whether_camera", "0");
        }

        params.put("zego_stream_platform", "2");
        getHttp().request(LiveInterfaceApi.QUICK_ENTER_ROOM, "post", params, callBack);
    }

    /**
     * 离开房间
     * @param room_id
     * @param callBack
     */
    @Override
    public void leaveRoom(String room_id, ResultListener callBack) {
        // Sends only the room id with the credentials.
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        getHttp().request(LiveInterfaceApi.LEAVE_ROOM, "post", params, callBack);
    }
    //快速会议离开房间
    @Override
    public void quickLeaveRoom(String roomID, ResultListener callBack) {
        // Same body as leaveRoom but posts to the QUICK_LEAVE_ROOM endpoint.
        Map<String, String> params = getParams();
        params.put("room_id", roomID);
        getHttp().request(LiveInterfaceApi.QUICK_LEAVE_ROOM, "post", params, callBack);
    }

    /**
     * 关闭房间
     * @param room_id
     * @param callBack
     */
    @Override
    public void closeRoom(String room_id, ResultListener callBack) {
        // Only the room id with the credentials.
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        getHttp().request(LiveInterfaceApi.CLOSE_ROOM, "post", params, callBack);
    }

    @Override
    public void openRoom(String roomId, ResultListener callBack) {
        // Reopens by room id and adds the same fixed zego_stream_platform "2" used by the create
        // and enter calls.
        Map<String, String> params = getParams();
        params.put("room_id", roomId);
        params.put("zego_stream_platform", "2");
        getHttp().request(LiveInterfaceApi.OPEN_ROOM, "post", params, callBack);
    }

    @Override
    public void releaseRoom(String type, String flag,List<String> room_id, ResultListener callBack) {
        // The room id list is sent only when flag is not "1". TextUtils.equals accepts null, so a
        // null flag still sends the list: for ["a","b"] Gson writes the JSON array ["a","b"], and
        // a null list becomes the text null.
        Map<String, String> params = getParams();
        params.put("type", type);
        params.put("flag", flag);
        if (!TextUtils.equals(flag, "1")){
            params.put("room_id", gson.toJson(room_id));
        }
        getHttp().request(LiveInterfaceApi.RELEASE_ROOM, "post", params, callBack);
    }

    @Override
    public void getRoomList(String type, String status, String flag,String tag, ResultListener callBack) {
        // status is always put, while flag and tag are each added only when non-empty.
        Map<String, String> params = getParams();
        params.put("type", type);
        params.put("status", status);
        if (!TextUtils.isEmpty(flag)){
            params.put("flag", flag);
        }
        if (!TextUtils.isEmpty(tag)){
            params.put("tag", tag);
        }
        getHttp().request(LiveInterfaceApi.GET_ROOM_LIST, "post", params, callBack);
    }

    /**
     * 断线重连检查
     * @param type  会议：1 直播：2 呼叫：3 视频镜面：4 音视频聚合：5
     * @param callBack
     */
    @Override
    public void reconnectCheck(String type, ResultListener callBack) {
        // type uses the codes listed above, and only that code and the credentials are sent.
        Map<String, String> params = getParams();
        params.put("type", type);
        getHttp().request(LiveInterfaceApi.RECONNECT_CHECK, "post", params, callBack);
    }

    /**
     * 全体静音
     * @param room_id
     * @param type   设置全部麦克风 ON：1 OFF：0
     * @param callBack
     */
    @Override
    public void setAllMic(String room_id, String type, ResultListener callBack) {
        // Each set-all method below posts room_id and a caller-supplied type flag to its own
        // endpoint, with no further checks.
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("type", type);
        getHttp().request(LiveInterfaceApi.SET_ALL_MIC, "post", params, callBack);
    }

    /**
     * 全体关闭摄像头
     * @param room_id
     * @param type  设置全部摄像机 ON：1 OFF：0
     * @param callBack
     */
    @Override
    public void setAllCamera(String room_id, String type, ResultListener callBack) {
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("type", type);
        getHttp().request(LiveInterfaceApi.SET_ALL_CAMERA, "post", params, callBack);
    }

    /**
     * 全体禁言
     * @param room_id
     * @param type  设置IM消息权限 ON：1 OFF：0
     * @param callBack
     */
    @Override
    public void setAllImMsg(String room_id, String type, ResultListener callBack) {
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("type", type);
        getHttp().request(LiveInterfaceApi.SET_ALL_IM_MSG, "post", params, callBack);
    }

    /**
     * 设置全部屏幕共享
     * @param room_id
     * @param type   ON：1 OFF：0
     * @param callBack
     */
    @Override
    public void setAllScreenShare(String room_id, String type, ResultListener callBack) {
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("type", type);
        getHttp().request(LiveInterfaceApi.SET_ALL_SCREEN_SHARE, "post", params, callBack);
    }

    /**
     * 音视频通话会议中举手
     * @param room_id
     * @param type  1:举手  0:取消举手
     * @param zego_stream_platform 请求流地址 1： 云端   2：RTC
     * @param is_request 是否举手   1：举手    0：取消举手
     * @param callBack
     */
    @Override
    public void permissionCheck(String room_id, String type, String zego_stream_platform, String is_request, ResultListener callBack) {
        // All four values pass through unchanged, so the caller must supply the documented codes
        // for type, platform and request.
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("type", type);
        params.put("zego_stream_platform", zego_stream_platform);
        params.put("is_request", is_request);
        getHttp().request(LiveInterfaceApi.PERMISSION_CHECK, "post", params, callBack);
    }

    /**
     * 转让主持人
     * @param room_id
     * @param userInfo
     * @param callBack
     */
    @Override
    public void transferHost(String room_id, String userInfo, ResultListener callBack) {
        // user_info is sent as the caller's string without serialization.
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("user_info", userInfo);
        getHttp().request(LiveInterfaceApi.TRANSFER_HOST, "post", params, callBack);
    }

    /**
     * 获取用户权限列表
     * @param room_id
     * @param callBack
     */
    @Override
    public void getUserPermissionList(String room_id, ResultListener callBack) {
        // Only the room id with the credentials.
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        getHttp().request(LiveInterfaceApi.GET_USER_PERMISSION_LIST, "post", params, callBack);
    }

    @Override
    public void modifyRoomInfo(String roomId, String is_pmi, String title, String start_time, String end_time, String duration, String time_zone, String repeat, String need_password, String password, String creator_camera, String user_camera, ResultListener callBack) {
        // Edits a scheduled room. need_password must be non-null, because equals is called on it
        // below. end_time is left out when empty, and password is added only when need_password is
        // "1".
        Map<String, String> params = getParams();
        params.put("room_id", roomId);
        params.put("is_pmi", is_pmi);
        params.put("title", title);
        params.put("start_time", start_time);
        if (!TextUtils.isEmpty(end_time)){
            params.put("end_time", end_time);
        }
        params.put("duration", duration);
        params.put("time_zone", time_zone);
        params.put("repeat", repeat);
        params.put("need_password", need_password);
        if (need_password.equals("1")){
            params.put("password", password);
        }
        params.put("creator_camera", creator_camera);
        params.put("user_camera", user_camera);
        getHttp().request(LiveInterfaceApi.MODIFY_ROOM_INFO, "post", params, callBack);

    }

    @Override
    public void deleteRoom(String roomId, ResultListener callBack) {
        // Only the room id with the credentials.
        Map<String, String> params = getParams();
        params.put("room_id", roomId);
        getHttp().request(LiveInterfaceApi.DELETE_ROOM, "post", params, callBack);
    }

    @Override
    public void checkPassword(String zego_room_id, ResultListener callBack) {
        // Keyed by zego_room_id rather than room_id, like the enterRoom calls.
        Map<String, String> params = getParams();
        params.put("zego_room_id", zego_room_id);
        getHttp().request(LiveInterfaceApi.CHECK_PASSWORD, "post", params, callBack);
    }

    @Override
    public void setDisplayMode(String room_id, String display_mode, ResultListener callBack) {
        // Sends the caller's display_mode as given; the create calls fix it at "1" or take it from
        // the caller.
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("display_mode", display_mode);
        getHttp().request(LiveInterfaceApi.SET_DISPLAY_MODE, "post", params, callBack);
    }

    @Override
    public void setAllScreenRecord(String room_id, String type, ResultListener callBack) {
        // Same room_id plus type shape as the other set-all methods.
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("type", type);
        getHttp().request(LiveInterfaceApi.SET_ALL_SCREEN_RECORD, "post", params, callBack);
    }

    @Override
    public void sendRoomMsg(String room_id, String content, String username, ResultListener callBack) {
        // Posts content and username for the room with no empty checks.
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("content", content);
        params.put("username", username);
        getHttp().request(LiveInterfaceApi.SEND_ROOM_MSG, "post", params, callBack);
    }

    /**
     *
     * @param room_id
     * @param env  环境类型 1 国内 2 新加坡
     * @param callBack
     */
    public void addZegoStream(String room_id, int env, ResultListener callBack) {
        // env is added only when it is 1; any other value, such as the documented 2, leaves the
        // key out.
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        if (env == 1){
            params.put("env", String.valueOf(1));
        }
        getHttp().request(LiveInterfaceApi.ADD_STREAM, "post", params, callBack);
    }

    public void getObsStreamUrl(String room_id, ResultListener callBack) {
        // Only the room id with the credentials.
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        getHttp().request(LiveInterfaceApi.GET_OBS, "post", params, callBack);

    }
    //创建直播房间
    @Override
    public void createHostRoomQuick(String title, String room_desc, String host_account_id, ResultListener callBack) {
        // Posts to CREATE_HOST_ROOM without type or quick_start; the creator camera is fixed at
        // "1" and the user camera at "0", and host_account_id is added only when it is neither
        // null nor "".
        Map<String, String> params = getParams();
        params.put("title",title);
        params.put("room_desc", room_desc);
        params.put("creator_camera", "1");
        params.put("user_camera", "0");
        params.put("zego_stream_platform", "2");
        if (host_account_id!=null&&!host_account_id.equals("")){
            params.put("host_account_id", host_account_id);
        }
        getHttp().request(LiveInterfaceApi.CREATE_HOST_ROOM, "post", params, callBack);
    }

    /**
     * 获取房间用户列表
     * @param room_id 房间ID
     * @param page   第几页
     * @param per_page 每页数量
     * @param flag  1：全部用户   2：仅显示在会成员
     * @param callback
     */
    @Override
    public void getRoomUserList(String room_id, String page, String per_page, String flag, final RoomUserListCallback callback) {
        // Paged user list: all four values are put without checks, and the caller's
        // RoomUserListCallback is wrapped in a ResultListener so it receives parsed objects
        // instead of the raw string.
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("flag", flag);
        params.put("page", page);
        params.put("per_page", per_page);
        getHttp().request(LiveInterfaceApi.GET_ROOM_USER_LIST, "post",
                params, new ResultListener() {
                    @Override
                    public void onSuccess(String data) {
                        // The anonymous TypeToken subclass keeps the generic List<RoomUserEntity>
                        // type that erasure would otherwise drop, so Gson builds RoomUserEntity
                        // elements; data must therefore be a JSON array, and a parse exception
                        // thrown here is not routed to onErorr.
                        List<RoomUserEntity> roomUserEntityList = gson.fromJson(data,new TypeToken<List<RoomUserEntity>>(){}.getType());
                        callback.onSuccess(roomUserEntityList);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Errors reach the caller with the same code and message.
                        callback.onErorr(code, msg);
                    }
                });

    }

    @Override
    public void getRoomUserList(String room_id, String status, final RoomUserListCallback callback) {
        // Unpaged variant: status is added only when non-null and non-empty, and the response is
        // parsed the same way as in the paged overload.
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        if (status!=null && !status.isEmpty()) {
            params.put("status", status);
        }
        getHttp().request(LiveInterfaceApi.GET_ROOM_USER_LIST, "post", params, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                // Same TypeToken parse as the paged overload, so data must hold a JSON array of
                // users.
                List<RoomUserEntity> roomUserEntityList = gson.fromJson(data,new TypeToken<List<RoomUserEntity>>(){}.getType());
                callback.onSuccess(roomUserEntityList);
            }

            @Override
            public void onError(int code, String msg) {
                // Errors reach the caller with the same code and message.
                callback.onErorr(code, msg);
            }
        });
    }
    @Override
    public void modifyInfo(String nickname, String avatar, String email, String need_password, String password, String creator_camera, String user_camera, ResultListener callBack) {
        // Profile edit with no room id: each field is added when it is non-null, so an empty
        // string is still sent here, unlike the TextUtils.isEmpty checks in other methods;
        // password is added only when need_password is "1".
        Map<String, String> params = getParams();
        if (nickname != null){
            params.put("nickname", nickname);
        }
        if (avatar != null) {
            params.put("avatar", avatar);
        }
        if (email != null){
            params.put("email", email);
        }
        if (need_password != null){
            params.put("need_password", need_password);
        }
        if (need_password != null && need_password.equals("1")){
            params.put("password", password);
        }
        if (creator_camera != null){
            params.put("creator_camera", creator_camera);
        }
        if (user_camera != null){
            params.put("user_camera", user_camera);
        }
        getHttp().request(LiveInterfaceApi.MODIFY_INFO, "post", params, callBack);
    }

    @Override
    public void getInfo( ResultListener callBack) {
        // Posts only the three credential fields.
        Map<String, String> params = getParams();
        getHttp().request(LiveInterfaceApi.GET_INFO, "post", params, callBack);
    }

    @Override
    public void modifyUserName(String room_id, String show_name, ResultListener callBack) {
        // Sends the room-specific display name as show_name.
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("show_name", show_name);
        getHttp().request(LiveInterfaceApi.MODIFY_USERNAME, "post", params, callBack);
    }

    @Override
    public void releaseStreamPlace(String room_id, String type, ResultListener callBack) {
        // Like the own-device methods below, this posts room_id and the caller's type flag to its
        // endpoint.
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("type", type);
        getHttp().request(LiveInterfaceApi.RELEASE_STREAM_PLACE, "post", params, callBack);
    }

    @Override
    public void modifyOwnMic(String room_id, String type, ResultListener callBack) {
        // Sets the current user's microphone via a room_id and type pair; the next three methods
        // follow the same pattern for the camera, live status and screen share.
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("type", type);
        getHttp().request(LiveInterfaceApi.MODIFY_OWN_MIC, "post", params, callBack);
    }

    @Override
    public void modifyOwnCamera(String room_id, String type, ResultListener callBack) {
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("type", type);
        getHttp().request(LiveInterfaceApi.MODIFY_OWN_CAMERA, "post", params, callBack);
    }

    @Override
    public void setOwnLiveStatus(String room_id, String live_status, ResultListener callBack) {
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("live_status", live_status);
        getHttp().request(LiveInterfaceApi.SET_OWN_LIVE_STATUS, "post", params, callBack);
    }

    @Override
    public void modifyOwnScreenShare(String room_id, String type, ResultListener callBack) {
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("type", type);
        getHttp().request(LiveInterfaceApi.MODIFY_OWN_SCREEN_SHARE, "post", params, callBack);
    }

    @Override
    public void getRoomUserNum(String room_id, ResultListener callBack) {
        // Only the room id with the credentials.
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        getHttp().request(LiveInterfaceApi.GET_ROOM_USER_NUM, "post", params, callBack);
    }

    @Override
    public void getRoomCreatorInfo(String room_id, ResultListener callBack) {
        // Only the room id with the credentials, posted to HOST_INFO.
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        getHttp().request(LiveInterfaceApi.HOST_INFO, "post", params, callBack);
    }

    @Override
    public void setArbiter(String room_id, List<String> accountIDs, String type, ResultListener callBack) {
        // The account id list is serialized to a JSON array, for example ["u1","u2"], before it is
        // stored as account_id.
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("account_id", gson.toJson(accountIDs));
        params.put("type", type);
        getHttp().request(LiveInterfaceApi.SET_ARBITER, "post", params, callBack);
    }

    @Override
    public void removeArbiter(String room_id, String userInfos, ResultListener callBack) {
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("account_id", gson.toJson(userInfos));
        getHttp().request(LiveInterfaceApi.REMOVE_ARBITER, "post", params, callBack);
    }

    @Override
    public void setHost(String room_id, String userInfos, String type, ResultListener callBack) {
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        // Like most role methods below, the caller's string goes into account_id unchanged, so it
        // must already be in the form the server expects.
        params.put("account_id", userInfos);
        params.put("type", type);
        getHttp().request(LiveInterfaceApi.SET_HOST, "post", params, callBack);
    }

    @Override
    public void removeHost(String room_id, String userInfos, ResultListener callBack) {
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("account_id", userInfos);
        getHttp().request(LiveInterfaceApi.REMOVE_HOST, "post", params, callBack);
    }

    @Override
    public void setInteractor(String room_id, String userInfo, String type, ResultListener callBack) {
        // Role and per-user permission methods from here on all put room_id, account_id and, where
        // present, a type flag, and differ only in endpoint.
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("account_id", userInfo);
        params.put("type", type);
        getHttp().request(LiveInterfaceApi.SET_INTERACTOR, "post", params, callBack);
    }

    @Override
    public void removeInteractor(String room_id, String userInfos, ResultListener callBack) {
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("account_id", userInfos);
        getHttp().request(LiveInterfaceApi.REMOVE_INTERACTOR, "post", params, callBack);
    }

    @Override
    public void addAudience(String room_id, String userInfos, ResultListener callBack) {
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("account_id", userInfos);
        getHttp().request(LiveInterfaceApi.ADD_AUDIENCE, "post", params, callBack);
    }

    @Override
    public void removeAudience(String room_id, String userInfos, ResultListener callBack) {
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("account_id", userInfos);
        getHttp().request(LiveInterfaceApi.REMOVE_AUDIENCE, "post", params, callBack);
    }

    @Override
    public void setHostPush(String room_id, String userInfos, String type, ResultListener callBack) {
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("account_id", userInfos);
        params.put("type", type);
        getHttp().request(LiveInterfaceApi.SET_HOST_PUSH, "post", params, callBack);
    }

    @Override
    public void setHostCamera(String room_id, String userInfos, String type, ResultListener callBack) {
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("account_id", userInfos);
        params.put("type", type);
        getHttp().request(LiveInterfaceApi.SET_HOST_CAMERA, "post", params, callBack);
    }

    @Override
    public void setHostImMsg(String room_id, String userInfos, String type, ResultListener callBack) {
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("account_id", userInfos);
        params.put("type", type);
        getHttp().request(LiveInterfaceApi.SET_HOST_IM_MSG, "post", params, callBack);
    }

    @Override
    public void setHostMicrophone(String room_id, String userInfos, String type, ResultListener callBack) {
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("account_id", userInfos);
        params.put("type", type);
        getHttp().request(LiveInterfaceApi.SET_HOST_MIC, "post", params, callBack);
    }

    @Override
    public void setHostScreenShare(String room_id, String userInfos, String type, ResultListener callBack) {
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("account_id", userInfos);
        params.put("type", type);
        getHttp().request(LiveInterfaceApi.SET_HOST_SCREEN_SHARE, "post", params, callBack);
    }

    @Override
    public void setInteractorPush(String userInfos, String room_id, String type, ResultListener callBack) {
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("account_id", userInfos);
        params.put("type", type);
        getHttp().request(LiveInterfaceApi.SET_INTERACTOR_PUSH, "post", params, callBack);
    }

    @Override
    public void setInteractorMicrophone(String room_id, String userInfos, String type, ResultListener callBack) {
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("account_id", userInfos);
        params.put("type", type);
        getHttp().request(LiveInterfaceApi.SET_INTERACTOR_MIC, "post", params, callBack);
    }

    @Override
    public void setInteractorCamera(String room_id, String userInfos, String type, ResultListener callBack) {
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("account_id", userInfos);
        params.put("type", type);
        getHttp().request(LiveInterfaceApi.SET_INTERACTOR_CAMERA, "post", params, callBack);
    }

    @Override
    public void setInteractorScreenShare(String room_id, String userInfos, String type, ResultListener callBack) {
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("account_id", userInfos);
        params.put("type", type);
        getHttp().request(LiveInterfaceApi.SET_INTERACTOR_SCHREEN_SHARE, "post", params, callBack);
    }

    @Override
    public void setInteractorImMsg(String room_id, String userInfos, String type, ResultListener callBack) {
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("account_id", userInfos);
        params.put("type", type);
        getHttp().request(LiveInterfaceApi.SET_INTERACTOR_IM_MSG, "post", params, callBack);
    }

    @Override
    public void setAudienceImMsg(String room_id, String userInfos, String type, ResultListener callBack) {
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("account_id", userInfos);
        params.put("type", type);
        getHttp().request(LiveInterfaceApi.SET_AUDIENCE_IM_MSG, "post", params, callBack);
    }

    @Override
    public void setArbiterImMsg(String room_id, String user_info, String type, ResultListener callBack) {
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("account_id", user_info);
        params.put("type", type);
        getHttp().request(LiveInterfaceApi.SET_ARBITER_IM_MSG, "post", params, callBack);
    }

    @Override
    public void setHostScreenRecord(String room_id, String userInfos, String type, ResultListener callBack) {
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("account_id", userInfos);
        params.put("type", type);
        getHttp().request(LiveInterfaceApi.SET_HOST_SCREEN_RECORD, "post", params, callBack);
    }

    @Override
    public void setInteractorScreenRecord(String room_id, String userInfos, String type, ResultListener callBack) {
        // Posts the account string through Gson along with the room id and type flag.
        Map<String, String> params = getParams();
        params.put("room_id", room_id);
        params.put("account_id", gson.toJson(userInfos));
        params.put("type", type);
        getHttp().request(LiveInterfaceApi.SET_INTERACTOR_SCREEN_RECORD, "post", params, callBack);
    }
    //获取房间呼叫信息
    @Override
    public void getRoomCallInfo(String gid, ResultListener callBack) {
        // Keyed by group id (gid), not by room id.
        Map<String, String> params = getParams();
        params.put("gid",gid);
        getHttp().request(LiveInterfaceApi.GET_ROOM_CALL_INFO, "post", params, callBack);
    }
    //登录
    @Override
    public void login(String account_id, ResultListener callBack) {
        // Login builds its own map instead of calling getParams, so no appkey, channel or token is
        // sent, only account_id.
        Map<String,String> map=new HashMap<>();
        map.put("account_id",account_id);
        getHttp().request(LiveInterfaceApi.LOGIN, "post", map, callBack);
    }
    //快速登录接口，可以跳过channel,appkey,token的三个参数
    @Override
    public void quickLogin(String account_id,  ResultListener callBack) {
        // Same bare map as login, posted to QUICK_LOGIN.
        Map<String,String> map=new HashMap<>();
        map.put("account_id",account_id);
        getHttp().request(LiveInterfaceApi.QUICK_LOGIN, "post", map, callBack);
    }
    //数据同步接口
    @Override
    public void dataSync() {
        // Posts only the credentials and passes a null listener, so the caller gets no success or
        // error callback from this method.
        Map<String,String> params = getParams();
        getHttp().request(LiveInterfaceApi.DATA_SYNC, "post", params, null);
    }
    /**
     * 创建请求参数
     * @return
     */
    private Map<String, String> getParams(){
        // A new map for each request, so fields one method adds never reach another. The three
        // credentials are read from LiveClient at call time, so new values set there apply to
        // every later request.
        Map<String, String> map = new HashMap<>();
        map.put("appkey", LiveClient.getInstance().appkey);
        map.put("channel", LiveClient.getInstance().channel);
        map.put("token", LiveClient.getInstance().token);
        return map;
    }
}
