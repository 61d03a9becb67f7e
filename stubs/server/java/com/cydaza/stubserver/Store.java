/*
 * Stand-in for the app's back end: its state, in memory, seeded from one small data file
 * (stubs/server/seed.json): the organisation, users, friends and requests, groups, sessions,
 * messages, work-circle posts, files, meetings and analytics events.
 */
package com.cydaza.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/** Guarded by its own monitor: HTTP calls and socket frames each run under {@code synchronized (store)}. */
public final class Store {

    public static final class User {
        public String accountId, name, nickname, phone, password, avatar = "", gender = "0", signature = "", area = "", pushToken = "";
        /** the organisation of an external contact; null for the organisation's own users */
        public String org;
        final Set<String> friends = new LinkedHashSet<>();
        final Set<String> blocked = new LinkedHashSet<>();
        final Map<String, String> notes = new HashMap<>();
        final List<JsonObject> addresses = new ArrayList<>();
        /** live/user/getInfo: personal meeting number and defaults */
        final JsonObject meeting = new JsonObject();
    }

    static final class Request {
        long id;
        String from, to, message, createdAt, gid;
        int status;
        boolean read;
    }

    static final class Group {
        String gid, name, desc = "", avatar = "", owner, isPublic = "1", membersOnly = "0", allowInvite = "1", maxMember = "500";
        boolean muteAll;
        final Map<String, String> roles = new LinkedHashMap<>();
        final Set<String> muted = new LinkedHashSet<>();
        final Set<String> blocked = new LinkedHashSet<>();
        final Map<String, Long> readUpTo = new HashMap<>();
    }

    public static final class Msg {
        public long id, created;
        public int chatType, retract, read;
        public String from, to, content;
    }

    /** A user's session with a peer or a group (v2/session/...). */
    static final class Conv {
        int chatType, unread, remind;
        String peer, top = "0", disturb = "0";
        long lastMsgId, created;
    }

    static final class Label {
        long id;
        String owner, name;
        final Set<String> members = new LinkedHashSet<>();
    }

    static final class FileEntry {
        String key, name;
        byte[] bytes;
        int width, height;
    }

    public String orgName, subOrgKey, appid, appkey, channel;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final List<Request> friendRequests = new ArrayList<>();
    final List<Request> joinRequests = new ArrayList<>();
    public final TreeMap<Long, Msg> messages = new TreeMap<>();
    final Map<String, Map<String, Conv>> convs = new HashMap<>();
    /** per user: ids of messages kept for getOfflineMsg until fetched */
    final Map<String, List<Long>> offline = new HashMap<>();
    final TreeMap<Long, JsonObject> posts = new TreeMap<>();
    /** the organisation's mini-program apps: appid, name, version (their files: mini_program/<appid>/) */
    final JsonArray miniPrograms = new JsonArray();
    final Map<Long, Label> labels = new LinkedHashMap<>();
    final Map<String, FileEntry> files = new HashMap<>();
    final Set<String> uploadTokens = new LinkedHashSet<>();
    /** analytics events as uploaded, for tests to read back */
    public final List<JsonObject> events = new ArrayList<>();
    final JsonArray eventFilter = new JsonArray();
    private long nextId = 1000;

    long nextId() {
        return ++nextId;
    }

    static Store load(Path seed) throws IOException {
        JsonObject s = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        Store st = new Store();
        JsonObject org = s.getAsJsonObject("organization");
        st.orgName = org.get("name").getAsString();
        st.subOrgKey = org.get("sub_org_key").getAsString();
        st.appid = org.get("appid").getAsString();
        st.appkey = org.get("appkey").getAsString();
        st.channel = org.get("channel").getAsString();
        if (org.has("mini_programs")) st.miniPrograms.addAll(org.getAsJsonArray("mini_programs"));
        for (JsonElement e : s.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.accountId = o.get("account_id").getAsString();
            u.name = o.get("name").getAsString();
            u.nickname = o.has("nickname") ? o.get("nickname").getAsString() : u.name;
            u.phone = o.get("phone").getAsString();
            u.password = o.get("password").getAsString();
            if (o.has("gender")) u.gender = o.get("gender").getAsString();
            if (o.has("signature")) u.signature = o.get("signature").getAsString();
            if (o.has("org")) u.org = o.get("org").getAsString();
            u.meeting.addProperty("PMI", o.has("pmi") ? o.get("pmi").getAsString() : "8" + u.accountId);
            u.meeting.addProperty("need_password", "0");
            u.meeting.addProperty("password", "");
            u.meeting.addProperty("host_camera", "1");
            u.meeting.addProperty("audience_camera", "0");
            st.users.put(u.accountId, u);
        }
        for (JsonElement e : s.getAsJsonArray("friends")) {
            JsonArray pair = e.getAsJsonArray();
            st.befriend(pair.get(0).getAsString(), pair.get(1).getAsString());
        }
        for (JsonElement e : s.getAsJsonArray("friend_requests")) {
            JsonObject o = e.getAsJsonObject();
            st.addFriendRequest(o.get("from").getAsString(), o.get("to").getAsString(), o.get("message").getAsString());
        }
        for (JsonElement e : s.getAsJsonArray("groups")) {
            JsonObject o = e.getAsJsonObject();
            Group g = st.newGroup(o.get("gid").getAsString(), o.get("name").getAsString(), o.get("owner").getAsString());
            for (JsonElement m : o.getAsJsonArray("members")) g.roles.putIfAbsent(m.getAsString(), "member");
            for (JsonElement m : o.getAsJsonArray("admins")) g.roles.put(m.getAsString(), "admin");
            for (String m : g.roles.keySet()) st.conv(m, 2, g.gid);
        }
        for (JsonElement e : s.getAsJsonArray("posts")) {
            JsonObject o = e.getAsJsonObject();
            st.addPost(o.get("account_id").getAsString(), o);
        }
        st.eventFilter.addAll(s.getAsJsonArray("event_filter"));
        return st;
    }

    User user(String id) {
        return id == null ? null : users.get(id);
    }

    User byToken(String token) {
        return token == null ? null : user(tokens.get(token));
    }

    String issueToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.accountId);
        return t;
    }

    void befriend(String a, String b) {
        users.get(a).friends.add(b);
        users.get(b).friends.add(a);
    }

    Request addFriendRequest(String from, String to, String message) {
        Request r = new Request();
        r.id = nextId();
        r.from = from;
        r.to = to;
        r.message = message;
        r.createdAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        friendRequests.add(r);
        return r;
    }

    Group newGroup(String gid, String name, String owner) {
        Group g = new Group();
        g.gid = gid;
        g.name = name;
        g.owner = owner;
        g.roles.put(owner, "owner");
        groups.put(gid, g);
        return g;
    }

    void addPost(String author, JsonObject fields) {
        JsonObject p = fields.deepCopy();
        long id = nextId();
        p.addProperty("id", String.valueOf(id));
        p.addProperty("account_id", author);
        p.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        posts.put(id, p);
    }

    Conv conv(String owner, int chatType, String peer) {
        return convs.computeIfAbsent(owner, k -> new LinkedHashMap<>()).computeIfAbsent(chatType + ":" + peer, k -> {
            Conv c = new Conv();
            c.chatType = chatType;
            c.peer = peer;
            c.created = System.currentTimeMillis() / 1000;
            return c;
        });
    }

    /** Who receives a message to {@code to}: the peer, or every other member of the group. */
    List<String> recipients(int chatType, String from, String to) {
        List<String> out = new ArrayList<>();
        if (chatType == 1) {
            if (users.containsKey(to)) out.add(to);
        } else if (groups.containsKey(to)) {
            for (String m : groups.get(to).roles.keySet()) if (!m.equals(from)) out.add(m);
        }
        return out;
    }

    /** Stores a message with a new id and server time, and updates every session it touches. */
    Msg addMessage(int chatType, String from, String to, String content) {
        Msg m = new Msg();
        m.id = nextId();
        m.created = Math.max(System.currentTimeMillis(), messages.isEmpty() ? 0 : messages.lastEntry().getValue().created + 1);
        m.chatType = chatType;
        m.from = from;
        m.to = to;
        m.content = content;
        messages.put(m.id, m);
        touch(conv(from, chatType, to), m, false);
        String point = "";
        try {
            JsonObject c = JsonParser.parseString(content).getAsJsonObject();
            if (c.has("point")) point = "," + c.get("point").getAsString() + ",";
        } catch (RuntimeException notAnObject) {
            // content the app sent as is
        }
        for (String r : recipients(chatType, from, to)) {
            Conv c = touch(conv(r, chatType, chatType == 1 ? from : to), m, true);
            if (point.contains("," + r + ",")) c.remind = 1;
        }
        return m;
    }

    private Conv touch(Conv c, Msg m, boolean unread) {
        c.lastMsgId = m.id;
        c.created = m.created / 1000;
        if (unread) c.unread++;
        return c;
    }
}
