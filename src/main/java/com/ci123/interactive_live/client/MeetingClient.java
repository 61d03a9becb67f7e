/*
 * Sends each meeting operation to the backend as a single POST through one HttpUtils, so the
 * IMeeting methods differ only in endpoint path and request fields. Each method starts from
 * getParmas, which supplies appkey, channel and token read from the InterRactiveLiverSdk singleton
 * at call time. It then adds its own fields and hands the callback straight to HttpUtils.request;
 * nothing is parsed or cached here. The class is a process-wide singleton with a private
 * constructor, reached through getInstance.
 */
package com.ci123.interactive_live.client;

import com.ci123.interactive_live.InterRactiveLiverSdk;
import com.ci123.interactive_live.base.IMeeting;
import com.ci123.interactive_live.callback.ResultCallBack;
import com.ci123.interactive_live.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class MeetingClient implements IMeeting {
    String TAG = getClass().getSimpleName();
    /**
     * One HttpUtils serves every request of the single instance, so all meeting calls share
     * whatever state it holds.
     */
    private HttpUtils httpUtils = new HttpUtils();

    /**
     * Private, so the only instance is the one built in SingletonHelper.
     */
    private MeetingClient() {
    }


    /**
     * The first call loads SingletonHelper, whose static initializer builds the instance; later
     * calls return that same object.
     */
    public final static MeetingClient getInstance() {
        return MeetingClient.SingletonHelper.INSTTANCE;
    }


    private static class SingletonHelper {
        public static final MeetingClient INSTTANCE = new MeetingClient();
    }

    @Override
    public void setPMI(String need_password, String password, String host_camera, String audience_camera, ResultCallBack resultCallBack) {
        Map map = getParmas();
        map.put("need_password", need_password);
        map.put("password", password);
        map.put("host_camera", host_camera);
        map.put("audience_camera", audience_camera);
        // setPMI takes no room id; the four settings go out with the credentials alone.
        httpUtils.request("main.php/live/user/setPMI.json", "post", map, resultCallBack);
    }

    @Override
    public void getPMI(ResultCallBack resultCallBack) {
        Map map = getParmas();
        httpUtils.request("main.php/live/user/getPMI.json", "post", map, resultCallBack);
    }

    @Override
    public void changeName(String meeting_username, String room, ResultCallBack resultCallBack) {
        Map map = getParmas();
        map.put("meeting_username", meeting_username);
        // The room argument is sent under room_id; the in-meeting calls below use the same key.
        map.put("room_id", room);
        httpUtils.request("main.php/live/roomuser/changeName.json", "post", map, resultCallBack);
    }

    @Override
    public void createMeeting(String quick_start, String is_pmi, String camera, String title, String start_time, String duration, String time_zone, String repeat, String calendar, String need_password, String password, String host_camera, String audience_camera, ResultCallBack resultCallBack) {
        Map map = getParmas();
        map.put("quick_start", quick_start);
        map.put("is_pmi", is_pmi);
        // The constant "2" is sent by createMeeting, joinSession, screenSharingCheck and
        // startMeeting, never taken from the caller.
        map.put("zego_stream_platform", "2");
        // quick_start must be non-null, since equals is called on it. "1" adds only camera, giving
        // 7 keys: the three credentials, quick_start, is_pmi, zego_stream_platform and camera. Any
        // value other than "1" or "2" sends just the first six.
        if (quick_start.equals("1")) {
            map.put("camera", camera);
        }
        // For a scheduled meeting with need_password "0", the map ends with 15 keys and no
        // password; with "1" it has 16. need_password must be non-null here, unlike in
        // changeRoomInfo, which compares from the "1" literal.
        if (quick_start.equals("2")) {
            map.put("title", title);
            map.put("start_time", start_time);
            map.put("duration", duration);
            map.put("time_zone", time_zone);
            map.put("calendar", calendar);
            map.put("need_password", need_password);
            map.put("repeat", repeat);
            if (need_password.equals("1")) {
                map.put("password", password);
            }
            map.put("host_camera", host_camera);
            map.put("audience_camera", audience_camera);
        }
        httpUtils.request("main.php/live/room/createMeeting.json", "post", map, resultCallBack);
    }

    @Override
    public void joinSession(String zego_room_id, String meeting_username, String whetherMicrophone, String whetherCamera, String password, ResultCallBack resultCallBack) {
        Map map = getParmas();
        map.put("zego_room_id", zego_room_id);
        map.put("whether_microphone", whetherMicrophone);
        map.put("whether_camera", whetherCamera);
        map.put("meeting_username", meeting_username);
        map.put("zego_stream_platform", "2");
        // password is put whatever its value, null included, which HashMap accepts; no
        // need_password flag is checked in this call.
        map.put("password", password);
        httpUtils.request("main.php/live/room/joinSession.json", "post", map, resultCallBack);
    }

    @Override
    public void leaveMeeting(String room_id, ResultCallBack resultCallBack) {
        Map map = getParmas();
        map.put("room_id", room_id);
        httpUtils.request("main.php/live/room/leaveMeeting.json", "post", map, resultCallBack);
    }

    @Override
    public void endMeeting(String room_id, ResultCallBack resultCallBack) {
        Map map = getParmas();
        map.put("room_id", room_id);
        httpUtils.request("main.php/live/room/endMeeting.json", "post", map, resultCallBack);
    }

    @Override
    public void setOwnerLiveStatus(String room_id, String live_status, ResultCallBack resultCallBack) {
        Map map = getParmas();
        map.put("room_id", room_id);
        map.put("live_status", live_status);
        httpUtils.request("/main.php/live/roomuser/setOwnerLiveStatus.json", "post", map, resultCallBack);
    }

    @Override
    public void checkNeedPwd(String meetingId, ResultCallBack resultCallBack) {
        Map map = getParmas();
        // Sends the id under zego_room_id, the key joinSession uses, instead of the room_id used
        // by the other room calls.
        map.put("zego_room_id", meetingId);
        httpUtils.request("main.php/live/room/checkPassword.json", "post", map, resultCallBack);
    }

    @Override
    public void changeForbidAllMic(String room_id, String type, ResultCallBack resultCallBack) {
        Map map = getParmas();
        map.put("room_id", room_id);
        map.put("type", type);
        httpUtils.request("main.php/live/room/changeForbidAllMic.json", "post", map, resultCallBack);
    }

    @Override
    public void changeOwnMic(String room, String type, String is_host_request, ResultCallBack resultCallBack) {
        Map map = getParmas();
        map.put("room_id", room);
        map.put("type", type);
        // is_host_request is passed through as given; changeOwnCamera and screenSharingCheck send
        // it the same way.
        map.put("is_host_request", is_host_request);
        httpUtils.request("main.php/live/room/changeOwnMic.json", "post", map, resultCallBack);
    }

    @Override
    public void changeOwnCamera(String room, String type, String is_host_request, ResultCallBack resultCallBack) {
        Map map = getParmas();
        map.put("room_id", room);
        map.put("type", type);
        map.put("is_host_request", is_host_request);
        httpUtils.request("main.php/live/room/changeOwnCamera.json", "post", map, resultCallBack);
    }

    @Override
    public void transferHost(String room, String account_id, ResultCallBack resultCallBack) {
        Map map = getParmas();
        map.put("room_id", room);
        map.put("account_id", account_id);
        httpUtils.request("main.php/live/room/transferHost.json", "post", map, resultCallBack);
    }

    @Override
    public void setUserAvatar(String avatar_url, ResultCallBack resultCallBack) {
        Map map = getParmas();
        map.put("avatar_url", avatar_url);
        httpUtils.request("main.php/live/user/setUserAvatar.json", "post", map, resultCallBack);
    }

    @Override
    public void screenSharingEnd(String room, String type, ResultCallBack resultCallBack) {
        Map map = getParmas();
        map.put("room_id", room);
        map.put("type", type);
        httpUtils.request("main.php/live/roomuser/screenSharingEnd.json", "post", map, resultCallBack);
    }

    @Override
    public void screenSharingCheck(String room, String type, String is_host_request, ResultCallBack resultCallBack) {
        Map map = getParmas();
        map.put("room_id", room);
        map.put("type", type);
        map.put("zego_stream_platform", "2");
        map.put("is_host_request", is_host_request);
        httpUtils.request("main.php/live/roomuser/screenSharingCheck.json", "post", map, resultCallBack);
    }

    @Override
    public void changeRoomInfo(String room_id, String is_pmi, String title, String start_time, String duration, String time_zone, String repeat, String need_password, String password, String host_camera, String audience_camera, ResultCallBack resultCallBack) {
        Map map = getParmas();
        map.put("room_id", room_id);
        map.put("is_pmi", is_pmi);
        map.put("title", title);
        map.put("start_time", start_time);
        map.put("duration", duration);
        map.put("time_zone", time_zone);
        map.put("repeat", repeat);
        map.put("need_password", need_password);
        // Compared from the literal, so a null need_password just omits password instead of
        // throwing; need_password itself is still put, as null.
        if ("1".equals(need_password)) {
            map.put("password", password);
        }
        map.put("host_camera", host_camera);
        map.put("audience_camera", audience_camera);
        httpUtils.request("main.php/live/roomuser/changeRoomInfo.json", "post", map, resultCallBack);
    }

    @Override
    public void startMeeting(String room_id, ResultCallBack resultCallBack) {
        Map map = getParmas();
        map.put("room_id", room_id);
        map.put("zego_stream_platform", "2");
        httpUtils.request("main.php/live/roomuser/startMeeting.json", "post", map, resultCallBack);
    }

    @Override
    public void deleteMeeting(String room_id, ResultCallBack resultCallBack) {
        Map map = getParmas();
        map.put("room_id", room_id);
        httpUtils.request("main.php/live/roomuser/deleteMeeting.json", "post", map, resultCallBack);
    }

    @Override
    public void getMeetingList(String type, ResultCallBack resultCallBack) {
        Map map = getParmas();
        // type is forwarded unchanged; no value is checked here.
        map.put("type", type);
        httpUtils.request("main.php/live/room/getMeetingList.json", "post", map, resultCallBack);
    }

    @Override
    public void reconnectCheck(ResultCallBack resultCallBack) {
        Map map = getParmas();
        // Sends only the credentials from getParmas; like endOtherMeeting, it takes no room
        // argument.
        httpUtils.request("main.php/live/room/reconnectCheck.json", "post", map, resultCallBack);

    }

    @Override
    public void endOtherMeeting(ResultCallBack resultCallBack) {
        Map map = getParmas();
        httpUtils.request("main.php/live/room/endOtherMeeting.json", "post", map, resultCallBack);
    }


    /**
     * Returns a new HashMap on each call, so fields added by one request never leak into another.
     * The raw Map type lets callers put without generic checks. Values are read at call time, so a
     * token changed on InterRactiveLiverSdk applies to the next request.
     */
    private Map getParmas() {
        Map<String, String> map = new HashMap<>();
        map.put("appkey", InterRactiveLiverSdk.getInstance().appkey);
        map.put("channel", InterRactiveLiverSdk.getInstance().channel);
        map.put("token", InterRactiveLiverSdk.getInstance().token);
        return map;
    }
}
