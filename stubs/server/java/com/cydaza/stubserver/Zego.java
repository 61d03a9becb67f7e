/*
 * Stand-in for the app's back end: the room side of the Zego LiveRoom stand-in (stubs/java/com/zego).
 * Each client holds one WebSocket of JSON text frames per room it is in; the server keeps who is in
 * which room and the streams each publishes, and tells the others when a stream comes, goes or
 * changes its extra info. No audio or video passes here.
 */
package com.cydaza.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.jetty.websocket.api.Callback;
import org.eclipse.jetty.websocket.api.Session;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Zego {
    static final int STREAM_ADDED = 2001, STREAM_DELETED = 2002;

    /** room id -> the clients logged into it */
    private final Map<String, List<Client>> rooms = new LinkedHashMap<>();

    /** One client's place in one room: {op: login, room, user, name} first, then publish, unpublish, extra, logout. */
    public final class Client implements Session.Listener.AutoDemanding {
        private Session session;
        String room, user, name;
        final Map<String, String> streams = new LinkedHashMap<>();

        @Override
        public void onWebSocketOpen(Session session) {
            this.session = session;
        }

        @Override
        public void onWebSocketText(String text) {
            JsonObject m;
            try {
                m = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                return;
            }
            synchronized (rooms) {
                handle(this, m);
            }
        }

        @Override
        public void onWebSocketClose(int statusCode, String reason) {
            synchronized (rooms) {
                leave(this);
            }
        }

        void send(JsonObject m) {
            if (session != null && session.isOpen()) session.sendText(m.toString(), Callback.NOOP);
        }

        JsonObject stream(String id) {
            JsonObject s = new JsonObject();
            s.addProperty("user", user);
            s.addProperty("name", name);
            s.addProperty("stream", id);
            s.addProperty("extra", streams.get(id));
            return s;
        }
    }

    Client client() {
        return new Client();
    }

    private void handle(Client c, JsonObject m) {
        String op = str(m, "op"), stream = str(m, "stream");
        if ("login".equals(op) && c.room == null) {
            c.room = str(m, "room");
            c.user = str(m, "user");
            c.name = str(m, "name");
            List<Client> in = rooms.computeIfAbsent(c.room, k -> new ArrayList<>());
            JsonArray streams = new JsonArray();
            for (Client other : in) for (String id : other.streams.keySet()) streams.add(other.stream(id));
            in.add(c);
            c.send(message("login", streams));
        } else if (c.room == null) {
            return;
        } else if ("publish".equals(op) && !stream.isEmpty()) {
            c.streams.put(stream, str(m, "extra"));
            tellOthers(c, streams(STREAM_ADDED, c, stream));
        } else if ("unpublish".equals(op) && c.streams.containsKey(stream)) {
            JsonObject gone = streams(STREAM_DELETED, c, stream);
            c.streams.remove(stream);
            tellOthers(c, gone);
        } else if ("extra".equals(op) && c.streams.containsKey(stream)) {
            c.streams.put(stream, str(m, "extra"));
            JsonArray list = new JsonArray();
            list.add(c.stream(stream));
            tellOthers(c, message("extra", list));
        } else if ("logout".equals(op)) {
            leave(c);
        }
    }

    /** Drops the client from its room; its streams are gone for the others. */
    private void leave(Client c) {
        List<Client> in = c.room == null ? null : rooms.get(c.room);
        if (in == null || !in.remove(c)) return;
        for (String id : new ArrayList<>(c.streams.keySet())) tellOthers(c, streams(STREAM_DELETED, c, id));
        c.streams.clear();
        if (in.isEmpty()) rooms.remove(c.room);
    }

    private void tellOthers(Client c, JsonObject m) {
        for (Client other : rooms.get(c.room)) if (other != c) other.send(m);
    }

    private static JsonObject streams(int type, Client c, String id) {
        JsonArray list = new JsonArray();
        list.add(c.stream(id));
        JsonObject m = message("streams", list);
        m.addProperty("type", type);
        return m;
    }

    private static JsonObject message(String op, JsonArray streams) {
        JsonObject m = new JsonObject();
        m.addProperty("op", op);
        m.add("streams", streams);
        return m;
    }

    private static String str(JsonObject m, String key) {
        return m.has(key) && !m.get(key).isJsonNull() ? m.get(key).getAsString() : "";
    }
}
