package com.cydaza.im_component;

import com.cydaza.imsdk.MessageProtocol.AuthTokenMessage;
import com.cydaza.imsdk.MessageProtocol.IMMessage;
import com.cydaza.imsdk.MessageProtocol.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/** Another user on the stand-in server's socket: logs in there and sends text messages. */
public final class Peer extends WebSocketListener {
    private final BlockingQueue<Message> replies = new LinkedBlockingQueue<>();
    private final WebSocket socket;
    private final String user;
    private long seq = -1;

    public Peer(String wsUrl, String user) throws InterruptedException {
        this.user = user;
        socket = new OkHttpClient().newWebSocket(new Request.Builder().url(wsUrl).build(), this);
        call(Message.newBuilder().setCmd(2).setAuthTokenMsg(AuthTokenMessage.newBuilder().setUserId(user).setPlatformId(101)));
    }

    public void send(String to, String text) throws InterruptedException {
        call(Message.newBuilder().setCmd(4).setImMsg(IMMessage.newBuilder().setSender(user).setReceiver(to)
                .setTimestamp(System.currentTimeMillis()).setContent("{\"type\":\"txt\",\"msg\":\"" + text + "\",\"point\":\"\"}")));
    }

    public void close() {
        socket.close(1000, "done");
    }

    private void call(Message.Builder m) throws InterruptedException {
        seq += 2;
        socket.send(ByteString.of(m.setSeq(seq).setVersion(1).build().toByteArray()));
        for (Message reply; (reply = replies.poll(10, TimeUnit.SECONDS)) != null; ) {
            if (reply.getSeq() == seq) return;
        }
        throw new AssertionError("no answer from the server");
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        try {
            replies.add(Message.parseFrom(bytes.toByteArray()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
