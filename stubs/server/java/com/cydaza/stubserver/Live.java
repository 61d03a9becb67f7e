/*
 * Stand-in for the app's back end: the meeting/live paths (main.php/live/...) of LiveApi and
 * LiveInterfaceApi. Rooms, their members with roles and permissions (the ACL), and each user's
 * meeting settings are kept in memory; audio and video themselves are not served.
 */
package com.cydaza.stubserver;

import com.cydaza.stubserver.StubServer.ApiError;
import com.cydaza.stubserver.StubServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Live {
    /** the settings every member has, and their room-wide "forbidden for all" switches */
    private static final String[] SWITCHES = {"microphone", "camera", "im", "screen", "screen_record"};

    static final class Member {
        String accountId, name, role = "audience";
        boolean online, hand;
        final Map<String, String> status = new LinkedHashMap<>();

        Member() {
            for (String s : SWITCHES) status.put(s, "0");
            status.put("live", "0");
        }
    }

    static final class Room {
        String id, zegoRoomId, imGroupId = "", creator, status = "1";
        final Map<String, String> fields = new LinkedHashMap<>();
        final Map<String, String> forbiddenAll = new LinkedHashMap<>();
        final Map<String, Member> members = new LinkedHashMap<>();
        final List<JsonObject> chat = new ArrayList<>();
    }

    private static final String[] ROOM_FIELDS = {"type", "quick_start", "is_pmi", "title", "room_desc", "start_time", "end_time",
            "duration", "time_zone", "repeat", "need_password", "password", "creator_camera", "user_camera", "display_mode",
            "allow_guest", "tag", "disconnected_notice"};

    private final Store st;
    private final Map<String, Room> rooms = new LinkedHashMap<>();

    Live(StubServer server) {
        this.st = server.store;
    }

    JsonElement handle(Call c) {
        String r = c.route.replaceFirst("^main\\.php/live/", "").replaceFirst("\\.json$", "");
        switch (r) {
            case "login/login":
            case "login/quickLogin": {
                Store.User u = st.user(c.p("account_id"));
                if (u == null) throw new ApiError(404, "no such user");
                JsonObject o = new JsonObject();
                o.addProperty("appkey", st.appkey);
                o.addProperty("channel", st.channel);
                o.addProperty("token", st.issueToken(u));
                return o;
            }
            case "login/ucenterDataSync": c.me(); return null;
            case "user/getInfo": return c.me().meeting;
            case "user/modifyInfo": {
                Store.User me = c.me();
                for (String k : new String[]{"need_password", "password"}) if (c.p(k) != null) me.meeting.addProperty(k, c.p(k));
                if (c.p("creator_camera") != null) me.meeting.addProperty("host_camera", c.p("creator_camera"));
                if (c.p("user_camera") != null) me.meeting.addProperty("audience_camera", c.p("user_camera"));
                if (c.p("nickname") != null) me.nickname = c.p("nickname");
                if (c.p("avatar") != null) me.avatar = c.p("avatar");
                return me.meeting;
            }
            case "room/createRoom": return create(c, c.me().accountId);
            case "room/createHostRoomQuick": {
                c.params.put("type", "2");
                c.params.put("quick_start", "1");
                String host = c.p("host_account_id", c.me().accountId);
                if (st.user(host) == null) throw new ApiError(404, "no such user");
                return create(c, host);
            }
            case "room/enterRoom":
            case "room/quickEnterRoom": {
                Room room = byZego(c.p("zego_room_id"));
                if ("2".equals(room.status)) throw new ApiError(410, "the meeting has ended");
                Member m = room.members.get(c.me().accountId);
                boolean invited = m != null;
                if (!invited && "0".equals(room.fields.getOrDefault("allow_guest", "1"))) throw new ApiError(403, "guests may not join");
                if (!invited && "1".equals(room.fields.get("need_password")) && !room.fields.get("password").equals(c.p("password", ""))) {
                    throw c.p("password", "").isEmpty() ? new ApiError(503, "the meeting needs a password") : new ApiError(504, "wrong meeting password");
                }
                if (m == null) m = join(room, c.me(), "audience");
                m.online = true;
                m.name = c.p("room_username", m.name);
                m.status.put("microphone", "1".equals(c.p("whether_microphone")) && !"1".equals(room.forbiddenAll.get("microphone")) ? "1" : "0");
                m.status.put("camera", "1".equals(c.p("whether_camera")) && !"1".equals(room.forbiddenAll.get("camera")) ? "1" : "0");
                return roomReply(room, m);
            }
            case "room/leaveRoom":
            case "room/quickLeaveRoom": member(room(c), c.me().accountId).online = false; return null;
            case "room/closeRoom": {
                Room room = hosted(c);
                room.status = "2";
                for (Member m : room.members.values()) m.online = false;
                return null;
            }
            case "room/deleteRoom": {
                Room room = room(c);
                if (!room.creator.equals(c.me().accountId)) throw new ApiError(403, "only the creator may delete the meeting");
                rooms.remove(room.id);
                return null;
            }
            case "room/openRoom": {
                Room room = room(c);
                if (!room.creator.equals(c.me().accountId)) throw new ApiError(403, "only the creator may open the meeting");
                room.status = "1";
                // the opener's own state comes back with the room: the screen publishes by it
                Member host = member(room, c.me().accountId);
                host.online = true;
                return meeting(room, host);
            }
            case "room/releaseRoom": {
                List<String> ids = "1".equals(c.p("flag")) ? null : StubServer.ids(c.p("room_id"));
                int n = 0;
                JsonObject o = new JsonObject();
                for (Room room : rooms.values()) {
                    if (!room.creator.equals(c.me().accountId) || "2".equals(room.status) || (ids == null ? !room.fields.get("type").equals(c.p("type")) : !ids.contains(room.id))) continue;
                    room.status = "2";
                    n++;
                    // the released room, as the convene screen reads it to tell its members
                    o.addProperty("room_id", room.id);
                    o.addProperty("im_group_id", room.imGroupId);
                }
                o.addProperty("released", n);
                return o;
            }
            case "room/getRoomList": {
                JsonArray a = new JsonArray();
                for (Room room : rooms.values()) {
                    if (!room.members.containsKey(c.me().accountId)) continue;
                    if (c.p("type") != null && !c.p("type").isEmpty() && !c.p("type").equals(room.fields.get("type"))) continue;
                    // status 1: the meetings still in effect (not started or going on), any other: that status
                    String status = c.p("status", "");
                    if (!status.isEmpty() && ("1".equals(status) ? "2".equals(room.status) : !status.equals(room.status))) continue;
                    if (c.p("tag") != null && !c.p("tag").equals(room.fields.get("tag"))) continue;
                    // flag 1: the scheduled meetings one has arranged
                    if ("1".equals(c.p("flag")) && (!room.creator.equals(c.me().accountId) || !"2".equals(room.fields.get("quick_start")))) continue;
                    a.add(meeting(room, room.members.get(c.me().accountId)));
                }
                return a;
            }
            case "room/reconnectCheck": {
                for (Room room : rooms.values()) {
                    Member m = room.members.get(c.me().accountId);
                    if (m != null && m.online && "1".equals(room.status) && room.fields.get("type").equals(c.p("type"))) return meeting(room, m);
                }
                throw new ApiError(404, "no meeting to return to");
            }
            case "room/getRoomCallInfo": {
                for (Room room : rooms.values()) {
                    if (!"1".equals(room.status) || !room.imGroupId.equals(c.p("gid"))) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("room_id", room.id);
                    o.addProperty("zego_room_id", room.zegoRoomId);
                    JsonArray ids = new JsonArray();
                    for (Member m : room.members.values()) if (m.online) ids.add(m.accountId);
                    o.add("account_ids", ids);
                    return o;
                }
                throw new ApiError(404, "no call in this group");
            }
            case "room/setAllMic": return forbidAll(c, "microphone");
            case "room/setAllCamera": return forbidAll(c, "camera");
            case "room/setAllImMsg": return forbidAll(c, "im");
            case "room/setAllScreenShare": return forbidAll(c, "screen");
            case "room/setAllScreenRecord": return forbidAll(c, "screen_record");
            case "room/permissionCheck": {
                Member m = member(room(c), c.me().accountId);
                m.hand = "1".equals(c.p("is_request"));
                return member(room(c), m);
            }
            case "room/transferHost": {
                Room room = hosted(c);
                Member to = member(room, StubServer.id(c.p("user_info")));
                member(room, c.me().accountId).role = "interactor";
                to.role = "host";
                return null;
            }
            case "room/getUserPermissionList": {
                JsonArray a = new JsonArray();
                Room room = room(c);
                for (Member m : room.members.values()) a.add(member(room, m));
                return a;
            }
            case "room/modifyRoomInfo": {
                Room room = room(c);
                if (!room.creator.equals(c.me().accountId)) throw new ApiError(403, "only the creator may change the meeting");
                for (String k : ROOM_FIELDS) if (c.p(k) != null) room.fields.put(k, c.p(k));
                return meeting(room, room.members.get(c.me().accountId));
            }
            case "room/checkPassword": {
                Room room = byZego(c.p("zego_room_id"));
                JsonObject o = new JsonObject();
                o.addProperty("need_password", room.members.containsKey(c.me().accountId) ? "0" : room.fields.getOrDefault("need_password", "0"));
                return o;
            }
            case "room/setDisplayMode": hosted(c).fields.put("display_mode", c.p("display_mode", "1")); return null;
            case "room/addZegoStream":
            case "room/getStreamUrl": {
                Room room = room(c);
                JsonObject o = new JsonObject();
                o.addProperty("zego_stream_id", streamId(room, c.me().accountId));
                o.addProperty("url", "rtmp://" + StubServer.HOST + "/live/" + streamId(room, c.me().accountId));
                return o;
            }
            case "roomuser/getRoomUserList": {
                Room room = room(c);
                boolean onlineOnly = "2".equals(c.p("flag")) || "1".equals(c.p("status"));
                JsonArray a = new JsonArray();
                for (Member m : room.members.values()) if (!onlineOnly || m.online) a.add(member(room, m));
                return Im.page(a, c.i("page", 1), c.i("per_page", 100000));
            }
            case "roomuser/getRoomUserNum": {
                Room room = room(c);
                int n = 0;
                for (Member m : room.members.values()) if (m.online) n++;
                JsonObject o = new JsonObject();
                o.addProperty("num", n);
                o.addProperty("total", room.members.size());
                return o;
            }
            case "roomuser/getRoomCreatorInfo": {
                Room room = room(c);
                return member(room, room.members.get(room.creator));
            }
            case "roomuser/sendRoomMsg": {
                Room room = room(c);
                Member m = member(room, c.me().accountId);
                if ("1".equals(room.forbiddenAll.get("im")) && !"host".equals(m.role) || "0".equals(m.status.get("im_permission"))) {
                    throw new ApiError(403, "chat is off in this meeting");
                }
                JsonObject o = new JsonObject();
                o.addProperty("account_id", m.accountId);
                o.addProperty("username", c.p("username", m.name));
                o.addProperty("content", c.p("content", ""));
                o.addProperty("created", System.currentTimeMillis());
                room.chat.add(o);
                return o;
            }
            case "roomuser/modifyRoomUserName": member(room(c), c.me().accountId).name = c.p("show_name", ""); return null;
            case "roomuser/releaseStreamPlace": {
                Member m = member(room(c), c.me().accountId);
                m.status.put("microphone", "0");
                m.status.put("camera", "0");
                return null;
            }
            case "roomuser/modifyOwnMic": return own(c, "microphone");
            case "roomuser/modifyOwnCamera": return own(c, "camera");
            case "roomuser/modifyOwnScreenShare": return own(c, "screen");
            case "roomuser/setOwnLiveStatus": member(room(c), c.me().accountId).status.put("live", c.p("live_status", "0")); return null;
            default:
                if (r.startsWith("role/")) return role(c, r.substring(5));
                throw new ApiError(404, "unknown path " + c.route);
        }
    }

    // ---------------------------------------------------------------- rooms

    private JsonObject create(Call c, String host) {
        Room room = new Room();
        room.id = String.valueOf(st.nextId());
        room.zegoRoomId = "zr" + room.id;
        room.creator = host;
        for (String k : ROOM_FIELDS) room.fields.put(k, c.p(k, ""));
        if (room.fields.get("type").isEmpty()) throw new ApiError(400, "type is required");
        if ("1".equals(room.fields.get("is_pmi"))) {
            // a personal meeting number stands for one room at a time
            for (Room other : rooms.values()) {
                if (other.creator.equals(host) && "1".equals(other.fields.get("is_pmi")) && "1".equals(other.status) && other.fields.get("type").equals(room.fields.get("type"))) {
                    other.status = "2";
                }
            }
            room.zegoRoomId = st.user(host).meeting.get("PMI").getAsString() + "_" + room.id;
        }
        room.status = "2".equals(room.fields.get("quick_start")) ? "0" : "1";
        for (String s : SWITCHES) room.forbiddenAll.put(s, "0");
        room.imGroupId = StubServer.id(c.p("gid", c.p("group_info", "")));
        rooms.put(room.id, room);
        Member h = join(room, st.user(host), "host");
        h.online = "1".equals(room.status) && host.equals(c.me().accountId);
        h.status.put("camera", "1".equals(room.fields.get("creator_camera")) ? "1" : "0");
        JsonArray busy = new JsonArray();
        for (String invited : invitees(c.p("member_info"))) {
            if (invited.equals(host) || st.user(invited) == null) continue;
            if (inCall(invited)) busy.add(invited);
            join(room, st.user(invited), "audience");
        }
        JsonObject o = roomReply(room, h);
        o.addProperty("appkey", st.appkey);
        o.addProperty("channel", st.channel);
        o.add("busy_user", busy);
        return o;
    }

    /** member_info: a JSON array of {username, role, ...} or of ids, possibly JSON-quoted once more. */
    private static List<String> invitees(String memberInfo) {
        List<String> out = new ArrayList<>();
        if (memberInfo == null || memberInfo.isEmpty()) return out;
        JsonElement e = JsonParser.parseString(memberInfo);
        if (e.isJsonPrimitive()) e = JsonParser.parseString(e.getAsString());
        if (!e.isJsonArray()) return StubServer.ids(memberInfo);
        for (JsonElement x : e.getAsJsonArray()) {
            if (x.isJsonObject() && x.getAsJsonObject().has("username")) out.add(x.getAsJsonObject().get("username").getAsString());
            else out.addAll(StubServer.ids(x.toString()));
        }
        return out;
    }

    private boolean inCall(String user) {
        for (Room room : rooms.values()) {
            Member m = room.members.get(user);
            if (m != null && m.online && "1".equals(room.status) && "3".equals(room.fields.get("type"))) return true;
        }
        return false;
    }

    private Member join(Room room, Store.User u, String role) {
        Member m = new Member();
        m.accountId = u.accountId;
        m.name = u.nickname;
        m.role = role;
        m.status.put("im_permission", "1");
        room.members.put(u.accountId, m);
        return m;
    }

    private Room room(Call c) {
        Room room = rooms.get(StubServer.id(c.p("room_id")));
        if (room == null) throw new ApiError(404, "no such meeting");
        return room;
    }

    private Room byZego(String zegoRoomId) {
        for (Room room : rooms.values()) if (room.zegoRoomId.equals(zegoRoomId)) return room;
        throw new ApiError(404, "no such meeting");
    }

    private Room hosted(Call c) {
        Room room = room(c);
        if (!"host".equals(member(room, c.me().accountId).role)) throw new ApiError(403, "only the host may do this");
        return room;
    }

    private static Member member(Room room, String accountId) {
        Member m = room.members.get(accountId);
        if (m == null) throw new ApiError(403, "not in this meeting");
        return m;
    }

    private JsonObject forbidAll(Call c, String what) {
        Room room = hosted(c);
        String on = "1".equals(c.p("type")) ? "0" : "1";  // type 1 = switched on for all, 0 = off
        room.forbiddenAll.put(what, on);
        if (on.equals("1")) for (Member m : room.members.values()) if (!"host".equals(m.role)) m.status.put(what, "0");
        return meeting(room, room.members.get(c.me().accountId));
    }

    private JsonObject own(Call c, String what) {
        Room room = room(c);
        Member m = member(room, c.me().accountId);
        boolean on = "1".equals(c.p("type"));
        if (on && "1".equals(room.forbiddenAll.get(what)) && !"host".equals(m.role)) throw new ApiError(403, "switched off by the host");
        m.status.put(what, on ? "1" : "0");
        return member(room, m);
    }

    /** role/setX and role/removeX: the host changes roles and each role's permissions. */
    private JsonElement role(Call c, String action) {
        Room room = hosted(c);
        List<String> who = StubServer.ids(c.p("account_id"));
        String on = c.p("type", "1");
        for (String id : who) {
            Member m = member(room, id);
            switch (action) {
                case "setHost": m.role = "host"; break;
                case "setInteractor": m.role = "interactor"; break;
                case "setArbiter": m.role = "arbiter"; break;
                case "addAudience":
                case "removeHost":
                case "removeInteractor":
                case "removeArbiter": m.role = "audience"; break;
                case "removeAudience": room.members.remove(id); break;
                default: {
                    // setHostCamera, setInteractorImMsg, ...: a permission of a member of that role
                    String forRole = action.replaceFirst("^set(Host|Interactor|Audience|Arbiter).*", "$1").toLowerCase();
                    String perm = action.replaceFirst("^set(Host|Interactor|Audience|Arbiter)", "");
                    if (perm.equals(action) || !forRole.equals(m.role)) throw new ApiError(400, "cannot " + action + " for a " + m.role);
                    m.status.put(permission(perm), on);
                }
            }
        }
        if (room.members.values().stream().noneMatch(m -> "host".equals(m.role))) throw new ApiError(409, "a meeting keeps one host");
        JsonArray a = new JsonArray();
        for (Member m : room.members.values()) a.add(member(room, m));
        return a;
    }

    private static String permission(String perm) {
        switch (perm) {
            case "Microphone": return "microphone";
            case "Camera": return "camera";
            case "ScreenShare": return "screen";
            case "ScreenRecord": return "screen_record";
            case "ImMsg": return "im_permission";
            default: return "push";
        }
    }

    private static String streamId(Room room, String user) {
        return "s" + room.id + "_" + user;
    }

    private JsonObject roomReply(Room room, Member m) {
        // a meeting (type 1) answers with the MeetingObject its screens read; a call carries its stream as an object
        if ("1".equals(room.fields.get("type"))) return meeting(room, m);
        JsonObject o = new JsonObject();
        o.addProperty("id", room.id);
        o.addProperty("zego_room_id", room.zegoRoomId);
        o.addProperty("im_group_id", room.imGroupId);
        JsonObject stream = new JsonObject();
        stream.addProperty("zego_stream_id", streamId(room, m.accountId));
        o.add("zego_stream_info", stream);
        o.addProperty("role", m.role);
        return o;
    }

    /** A MeetingObject for one viewer: the room's settings and the viewer's own state. */
    private JsonObject meeting(Room room, Member viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", room.id);
        o.addProperty("room_id", room.id);
        o.addProperty("zego_room_id", room.zegoRoomId);
        o.addProperty("im_group_id", room.imGroupId);
        o.addProperty("status", room.status);
        for (Map.Entry<String, String> e : room.fields.entrySet()) o.addProperty(e.getKey(), e.getValue());
        o.addProperty("forbidden_microphone_all", room.forbiddenAll.get("microphone"));
        o.addProperty("forbidden_camera_all", room.forbiddenAll.get("camera"));
        o.addProperty("forbidden_im_all", room.forbiddenAll.get("im"));
        o.addProperty("forbidden_screen_all", room.forbiddenAll.get("screen"));
        o.addProperty("forbidden_screen_record_all", room.forbiddenAll.get("screen_record"));
        String stream = streamId(room, viewer == null ? room.creator : viewer.accountId);
        o.addProperty("zego_stream_id", stream);
        JsonObject info = new JsonObject();
        info.addProperty("zego_stream_id", stream);
        o.addProperty("zego_stream_info", info.toString());
        o.addProperty("role", viewer == null ? "" : viewer.role);
        o.addProperty("microphone_status", onOff(viewer == null ? "0" : viewer.status.get("microphone")));
        o.addProperty("camera_status", onOff(viewer == null ? "0" : viewer.status.get("camera")));
        o.addProperty("appkey", st.appkey);
        o.addProperty("channel", st.channel);
        o.addProperty("record_id", "");
        return o;
    }

    /** A member's microphone or camera as the app reads it: 1 on, 2 off. */
    private static String onOff(String status) {
        return "1".equals(status) ? "1" : "2";
    }

    /** A RoomUserEntity. */
    private JsonObject member(Room room, Member m) {
        Store.User u = st.user(m.accountId);
        JsonObject o = new JsonObject();
        o.addProperty("account_id", m.accountId);
        o.addProperty("chat_id", m.accountId);
        o.addProperty("nickname", m.name);
        o.addProperty("avatar", u.avatar);
        o.addProperty("role", m.role);
        o.addProperty("camera_status", onOff(m.status.get("camera")));
        o.addProperty("microphone_status", onOff(m.status.get("microphone")));
        o.addProperty("screen_status", m.status.get("screen"));
        o.addProperty("live_status", m.status.get("live"));
        o.addProperty("im_permission", m.status.get("im_permission"));
        o.addProperty("online", m.online ? "1" : "0");
        o.addProperty("hand", m.hand ? "1" : "0");
        o.addProperty("room_id", room.id);
        return o;
    }
}
