/* Stand-in for Zego's LiveRoom audio/video SDK (a device and renderer that can't be had here): the members the app calls, nothing more. It shows no video and carries no sound. */
package com.zego.zegoliveroom;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * One client's place in one room, held by the stand-in server over a WebSocket of JSON text
 * frames. Client to server: {op: login, room, user, name}, {op: publish|extra, stream, extra},
 * {op: unpublish, stream}, {op: logout}. Server to client: {op: login, streams} once, then
 * {op: streams, type: 2001|2002, streams} and {op: extra, streams} when another client's streams
 * change. Closing the socket leaves the room and drops this client's streams.
 */
class RoomLink {
    private static final OkHttpClient HTTP = new OkHttpClient();

    interface Events {
        void loggedIn(int error, ZegoStreamInfo[] streams);

        void streams(int type, ZegoStreamInfo[] streams);

        void extraInfo(ZegoStreamInfo[] streams);

        void lost(int error);
    }

    final String roomID;
    private final String userID, userName;
    private WebSocket socket;
    private boolean loggedIn, closed;

    RoomLink(String roomID, String userID, String userName) {
        this.roomID = roomID;
        this.userID = userID;
        this.userName = userName == null ? "" : userName;
    }

    void open(final Events events) {
        // Where the stand-in server takes room connections: the setting zego.server (a ws or wss URL).
        String server = System.getProperty("zego.server", "");
        if (server.isEmpty()) {
            events.loggedIn(1, new ZegoStreamInfo[0]);
            return;
        }
        socket = HTTP.newWebSocket(new Request.Builder().url(server).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                send(op("login", "room", roomID, "user", userID, "name", userName));
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                try {
                    JSONObject message = new JSONObject(text);
                    ZegoStreamInfo[] streams = streams(message.optJSONArray("streams"));
                    switch (message.optString("op")) {
                        case "login":
                            loggedIn = true;
                            events.loggedIn(0, streams);
                            break;
                        case "streams":
                            events.streams(message.optInt("type"), streams);
                            break;
                        case "extra":
                            events.extraInfo(streams);
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    // not a room frame: ignored
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                if (closed) {
                    return;
                }
                if (loggedIn) {
                    events.lost(1);
                } else {
                    events.loggedIn(1, new ZegoStreamInfo[0]);
                }
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                if (!closed && loggedIn) {
                    events.lost(code);
                }
            }
        });
    }

    boolean publish(String stream, String extra) {
        return send(op("publish", "stream", stream, "extra", extra));
    }

    boolean unpublish(String stream) {
        return send(op("unpublish", "stream", stream));
    }

    boolean extraInfo(String stream, String extra) {
        return send(op("extra", "stream", stream, "extra", extra));
    }

    void close() {
        closed = true;
        if (socket != null) {
            send(op("logout"));
            socket.close(1000, "logout");
        }
    }

    private boolean send(JSONObject message) {
        return socket != null && socket.send(message.toString());
    }

    private static JSONObject op(String name, String... keysAndValues) {
        try {
            JSONObject message = new JSONObject().put("op", name);
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                message.put(keysAndValues[i], keysAndValues[i + 1]);
            }
            return message;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ZegoStreamInfo[] streams(JSONArray list) {
        int n = list == null ? 0 : list.length();
        ZegoStreamInfo[] streams = new ZegoStreamInfo[n];
        for (int i = 0; i < n; i++) {
            JSONObject item = list.optJSONObject(i);
            streams[i] = new ZegoStreamInfo();
            streams[i].userID = item.optString("user");
            streams[i].userName = item.optString("name");
            streams[i].streamID = item.optString("stream");
            streams[i].extraInfo = item.optString("extra");
        }
        return streams;
    }
}
