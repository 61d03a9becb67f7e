// Stand-in for the maker's WebSocket module (com.ci123.wsclient), which can't be had. Written from
// its callers: new WsClient.Builder(ctx).wsUrl(..).needReconnect(..).retryCount(..).pingInterval(..)
// .initWss().build(), startConnect/stopConnect, sendMessage(ByteString) and the connection state.
// OkHttp's WebSocket does the work; after a failure it connects again (when asked to) until
// retryCount attempts have failed.
package com.ci123.wsclient;

import android.content.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class WsClient {
    public static final int DISCONNECTED = -1;
    public static final int CONNECTING = 0;
    public static final int CONNECTED = 1;
    public static final int RECONNECT = 2;

    private final String wsUrl;
    private final boolean needReconnect;
    private final int retryCount;
    private final OkHttpClient okHttpClient;
    private final ScheduledExecutorService reconnectTimer = Executors.newSingleThreadScheduledExecutor();
    private WsStatusListener listener = new WsStatusListener() {
    };
    private WebSocket webSocket;
    private int currentStatus = DISCONNECTED;
    private boolean manualClose;
    private int attempts;

    private WsClient(Builder builder) {
        wsUrl = builder.wsUrl;
        needReconnect = builder.needReconnect;
        retryCount = builder.retryCount;
        okHttpClient = new OkHttpClient.Builder().pingInterval(builder.pingInterval, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true).build();
    }

    public void setWsStatusListener(WsStatusListener listener) {
        this.listener = listener;
    }

    public synchronized int getCurrentStatus() {
        return currentStatus;
    }

    public synchronized void startConnect() {
        manualClose = false;
        attempts = 0;
        connect();
    }

    public synchronized void stopConnect() {
        manualClose = true;
        currentStatus = DISCONNECTED;
        if (webSocket != null) {
            webSocket.close(1000, "normal close");
            webSocket = null;
        }
    }

    /** False when there is no open socket or the frame could not be queued. */
    public synchronized boolean sendMessage(ByteString bytes) {
        return webSocket != null && currentStatus == CONNECTED && webSocket.send(bytes);
    }

    private void connect() {
        if (webSocket != null) webSocket.cancel();
        currentStatus = CONNECTING;
        webSocket = okHttpClient.newWebSocket(new Request.Builder().url(wsUrl).build(), new Events());
    }

    private synchronized void reconnect() {
        if (manualClose || !needReconnect || attempts >= retryCount) {
            currentStatus = DISCONNECTED;
            return;
        }
        attempts++;
        currentStatus = RECONNECT;
        listener.onReconnect();
        reconnectTimer.schedule(() -> {
            synchronized (WsClient.this) {
                if (!manualClose && currentStatus == RECONNECT) connect();
            }
        }, Math.min(attempts, 10), TimeUnit.SECONDS);
    }

    // events of the current socket only: a replaced socket's late events are dropped
    private class Events extends WebSocketListener {
        private boolean current(WebSocket socket) {
            synchronized (WsClient.this) {
                return socket == webSocket;
            }
        }

        @Override
        public void onOpen(WebSocket socket, Response response) {
            synchronized (WsClient.this) {
                if (socket != webSocket) return;
                currentStatus = CONNECTED;
                attempts = 0;
            }
            listener.onOpen(response);
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            if (current(socket)) listener.onMessage(text);
        }

        @Override
        public void onMessage(WebSocket socket, ByteString bytes) {
            if (current(socket)) listener.onMessage(bytes);
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(code, reason);
            if (current(socket)) listener.onClosing(code, reason);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            synchronized (WsClient.this) {
                if (socket != webSocket && webSocket != null) return;
                currentStatus = DISCONNECTED;
            }
            listener.onClosed(code, reason);
            reconnect();
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            if (!current(socket)) return;
            synchronized (WsClient.this) {
                currentStatus = DISCONNECTED;
            }
            listener.onFailure(t, response);
            reconnect();
        }
    }

    public static final class Builder {
        private String wsUrl;
        private boolean needReconnect = true;
        private int retryCount = Integer.MAX_VALUE;
        private int pingInterval;

        public Builder(Context context) {
        }

        public Builder wsUrl(String wsUrl) {
            this.wsUrl = wsUrl;
            return this;
        }

        public Builder needReconnect(boolean needReconnect) {
            this.needReconnect = needReconnect;
            return this;
        }

        public Builder retryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        /** Seconds between WebSocket pings; 0 sends none. */
        public Builder pingInterval(int seconds) {
            this.pingInterval = seconds;
            return this;
        }

        /** wss:// runs over the platform's TLS and trust store, as OkHttp does by default. */
        public Builder initWss() {
            return this;
        }

        public WsClient build() {
            return new WsClient(this);
        }
    }
}
