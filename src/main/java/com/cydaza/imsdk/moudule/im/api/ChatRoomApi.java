/*
 * Sends chat-room requests to the server. Each public method starts from the map that getParams
 * fills with appkey, channel and token from IMSdkClient, adds its own fields, and posts the map to
 * one Api path through a shared IMAPiHttpUtils along with the caller's ResultListener. Room and
 * member objects become JSON text through the pretty-printing Gson, and integers become decimal
 * strings. The one instance comes from the Hodler class, and the HTTP helper is fetched on first
 * use and then reused. No method returns a value, so results can only arrive through the listener
 * handed to request.
 */
package com.cydaza.imsdk.moudule.im.api;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.logger.Logger;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.ObjectInfo;

import java.util.List;
import java.util.Map;

/**
 * 与服务器交互，聊天室相关api
 */

public class ChatRoomApi {
    /**
     * Holds the cached HTTP helper. It stays null until the first getHttp call, and every request
     * method goes through that getter rather than reading this field directly.
     */
    IMAPiHttpUtils httpUtils;
    /**
     * Every method uses this to turn ObjectInfo values and member lists into the room_info and
     * members strings. Pretty printing puts line breaks and indentation inside those form values.
     */
    Gson gson = new GsonBuilder().setPrettyPrinting().create();

    /**
     * The constructor is private, so the only instance is the one Hodler builds.
     */
    private ChatRoomApi() {
    }


    /**
     * Returns Hodler.INSTANCE, which the JVM creates when Hodler is first initialized. Every
     * caller therefore shares one ChatRoomApi, one Gson and one cached helper.
     */
    public static ChatRoomApi getInstance() {
        return Hodler.INSTANCE;
    }

    /**
     * Looks up IMAPiHttpUtils.getInstance() only while httpUtils is null and stores it. Later
     * calls return the stored reference without asking again.
     */
    private IMAPiHttpUtils getHttp() {
        if (httpUtils != null) {
            return httpUtils;
        } else {
            httpUtils = IMAPiHttpUtils.getInstance();
            return httpUtils;
        }
    }

    /**
     * 创建聊天室
     *
     * @param roomName
     * @param allowGuest
     */
    public void createRoom(String roomName, final int allowGuest, ResultListener listener) {
        Map<String, String> params = getParams();
        params.put("room_name", roomName);
        // allowGuest is sent as its decimal text, so 1 becomes "1".
        params.put("allow_guest", String.valueOf(allowGuest));
        getHttp().request(Api.ROOM_CREATE, "post", params, listener);
    }

    /**
     * 获取聊天室列表
     *
     * @param page
     * @param page_limit
     * @param listener
     */
    public void getRoomList(int page, int page_limit, ResultListener listener) {
        Map<String, String> params = getParams();
        // Paging values travel as strings under page and page_limit. For example, page 2 with
        // page_limit 20 posts "2" and "20".
        params.put("page", String.valueOf(page));
        params.put("page_limit", String.valueOf(page_limit));
        getHttp().request(Api.ROOM_GET_ROOM_LIST, "post", params, listener);
    }

    /**
     * 删除聊天室
     *
     * @param roomInfo
     * @param listener
     */
    public void deleteRoom(ObjectInfo roomInfo, ResultListener listener) {
        Map<String, String> params = getParams();
        // The whole room object goes as one JSON string under room_info, and the other room
        // methods follow the same pattern.
        params.put("room_info", gson.toJson(roomInfo));
        getHttp().request(Api.ROOM_DELETE, "post", params, listener);
    }

    /**
     * 变更人数限制
     *
     * @param limit
     * @param roomInfo
     * @param listener
     */
    public void changeMemberLimit(int limit, ObjectInfo roomInfo, ResultListener listener) {
        Map<String, String> params = getParams();
        params.put("room_info", gson.toJson(roomInfo));
        params.put("limit", String.valueOf(limit));
        getHttp().request(Api.ROOM_CHANGE_MEMBER_LIMIT, "post", params, listener);
    }

    /**
     * 变更消息保存状态
     *
     * @param save     是否保存消息
     * @param roomInfo 房间对象
     * @param listener
     */
    public void changeSaveStatus(int save, ObjectInfo roomInfo, ResultListener listener) {
        Map<String, String> params = getParams();
        params.put("room_info", gson.toJson(roomInfo));
        params.put("save", String.valueOf(save));
        getHttp().request(Api.ROOM_CHANGE_SAVE_STATUS, "post", params, listener);
    }

    /**
     * 聊天室成员列表
     *
     * @param roomInfo
     * @param page
     * @param page_limit
     * @param listener
     */
    public void getRoomMember(ObjectInfo roomInfo, int page, int page_limit, ResultListener listener) {
        Map<String, String> params = getParams();
        params.put("room_info", gson.toJson(roomInfo));
        params.put("page", String.valueOf(page));
        params.put("page_limit", String.valueOf(page_limit));
        getHttp().request(Api.ROOM_GET_ROOM_MEMBER, "post", params, listener);
    }


    /**
     * 加入房间
     *
     * @param roomInfo
     * @param listener
     */
    public void enterRoom(ObjectInfo roomInfo, ResultListener listener) {
        Map<String, String> params = getParams();
        params.put("room_info", gson.toJson(roomInfo));
        getHttp().request(Api.ROOM_ENTER_ROOM, "post", params, listener);
    }


    /**
     * 离开房间
     *
     * @param roomInfo
     * @param listener
     */
    public void leaveRoom(ObjectInfo roomInfo, ResultListener listener) {
        Map<String, String> params = getParams();
        params.put("room_info", gson.toJson(roomInfo));
        getHttp().request(Api.ROOM_LEAVE_ROOM, "post", params, listener);
    }

    /**
     * 删除聊天室成员
     *
     * @param roomInfo
     * @param members
     * @param listener
     */
    public void deleteMember(ObjectInfo roomInfo, List<ObjectInfo> members, ResultListener listener) {
        Map<String, String> params = getParams();
        params.put("room_info", gson.toJson(roomInfo));
        // The member list is serialized as a JSON array, so an empty list posts "[]".
        params.put("members", gson.toJson(members));
        getHttp().request(Api.ROOM_DELETE_MEMBER, "post", params, listener);
    }

    /**
     * 聊天室禁言 禁言和取消禁言
     */
    public void setForbidden(ObjectInfo roomInfo, List<ObjectInfo> members, int status, ResultListener listener) {
        Map<String, String> params = getParams();
        params.put("room_info", gson.toJson(roomInfo));
        params.put("members", gson.toJson(members));
        // Muting and unmuting share ROOM_SET_FORBIDDEN, and status, sent as decimal text, is the
        // only field that tells them apart.
        params.put("status", String.valueOf(status));
        getHttp().request(Api.ROOM_SET_FORBIDDEN, "post", params, listener);
    }

    /**
     * 获取禁言列表
     */
    public void getForbidden(ObjectInfo roomInfo, int page, int page_limit, ResultListener listener) {
        Map<String, String> params = getParams();
        params.put("room_info", gson.toJson(roomInfo));
        params.put("page", String.valueOf(page));
        params.put("page_limit", String.valueOf(page_limit));
        getHttp().request(Api.ROOM_GET_FORBIDDEN, "post", params, listener);
    }

    /**
     * 聊天室增、删除管理员
     */
    public void addAdmin(ObjectInfo roomInfo, List<ObjectInfo> members, int status, ResultListener listener) {
        Map<String, String> params = getParams();
        params.put("room_info", gson.toJson(roomInfo));
        params.put("members", gson.toJson(members));
        // Whatever status holds, this call posts to ROOM_ADD_ADMIN. deleteAdmin uses its own path
        // and sends no status.
        params.put("status", String.valueOf(status));
        getHttp().request(Api.ROOM_ADD_ADMIN, "post", params, listener);
    }

    /**
     * 聊天室删除管理员
     */
    public void deleteAdmin(ObjectInfo roomInfo, List<ObjectInfo> members, ResultListener listener) {
        Map<String, String> params = getParams();
        params.put("room_info", gson.toJson(roomInfo));
        params.put("members", gson.toJson(members));
        getHttp().request(Api.ROOM_DELETE_ADMIN, "post", params, listener);
    }

    /**
     * 聊天室管理员列表
     */
    public void getAdmin(ObjectInfo roomInfo, int page, int page_limit, ResultListener listener) {
        Map<String, String> params = getParams();
        params.put("room_info", gson.toJson(roomInfo));
        params.put("page", String.valueOf(page));
        params.put("page_limit", String.valueOf(page_limit));
        getHttp().request(Api.ROOM_GET_ADMIN, "post", params, listener);
    }


    /**
     * Posts room_info, the members JSON array and type as decimal text to ROOM_SET_BLOCK. The
     * server reads type, and this method does not check its value.
     */
    public void setBlock(ObjectInfo roomInfo, List<ObjectInfo> members, int type, ResultListener listener) {
        Map<String, String> params = getParams();
        params.put("room_info", gson.toJson(roomInfo));
        params.put("members", gson.toJson(members));
        params.put("type", String.valueOf(type));
        getHttp().request(Api.ROOM_SET_BLOCK, "post", params, listener);
    }


    /**
     * Pages through the room's block list with the same room_info, page and page_limit fields as
     * the other list queries.
     */
    public void getBlock(ObjectInfo roomInfo, int page, int page_limit, ResultListener listener) {
        Map<String, String> params = getParams();
        params.put("room_info", gson.toJson(roomInfo));
        params.put("page", String.valueOf(page));
        params.put("page_limit", String.valueOf(page_limit));
        getHttp().request(Api.ROOM_GET_BLOCK, "post", params, listener);
    }


    /**
     * Builds a fresh ArrayMap on each call, so one request's added keys never leak into another.
     * If any IMSdkClient getter throws, it logs the message and returns null. Every public method
     * puts into the result straight away, so they expect these getters to succeed.
     */
    Map<String, String> getParams() {
        try {
            Map<String, String> map = new ArrayMap<>();
            map.put("appkey", IMSdkClient.getInstance().getAppkey());
            map.put("channel", IMSdkClient.getInstance().getChannel());
            map.put("token", IMSdkClient.getInstance().getToken());
            return map;
        } catch (Exception e) {
            Logger.d("ChatRoomApi 获取appkey, channel, token 有错误");
            return null;
        }
    }

    /**
     * Holds the single instance, which is created when this nested class is first loaded by
     * getInstance.
     */
    static class Hodler {
        static final ChatRoomApi INSTANCE = new ChatRoomApi();
    }

}
