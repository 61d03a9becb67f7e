package com.cydaza.im_component;

import com.cydaza.imsdk.MessageProtocol.AuthTokenMessage;
import com.cydaza.imsdk.MessageProtocol.IMMessage;
import com.cydaza.imsdk.MessageProtocol.Message;
import com.cydaza.imsdk.MessageProtocol.ReceiptMessage;
import com.cydaza.imsdk.MessageProtocol.RetractMessage;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/** Another user on the stand-in server's socket: sends message contents to a user or a group and keeps what the server pushes. */
public final class ChatPeer extends WebSocketListener implements AutoCloseable {
    /** Frames the server pushed (seq 0): messages, receipts, retractions. */
    public final List<Message> pushed = new CopyOnWriteArrayList<>();
    private final BlockingQueue<Message> replies = new LinkedBlockingQueue<>();
    private final WebSocket socket;
    private final String user;
    private long seq = -1;

    public ChatPeer(String wsUrl, String user) throws InterruptedException {
        this.user = user;
        socket = new OkHttpClient().newWebSocket(new Request.Builder().url(wsUrl).build(), this);
        call(Message.newBuilder().setCmd(2).setAuthTokenMsg(AuthTokenMessage.newBuilder().setUserId(user).setPlatformId(101)));
    }

    public long text(String to, String text) throws InterruptedException {
        return send(4, to, "{\"type\":\"txt\",\"msg\":\"" + text + "\",\"point\":\"\"}");
    }

    /** cmd 4 to a user, 8 to a group; content is the message's content JSON. Gives the message id. */
    public long send(int cmd, String to, String content) throws InterruptedException {
        return call(Message.newBuilder().setCmd(cmd).setImMsg(IMMessage.newBuilder().setSender(user).setReceiver(to)
                .setTimestamp(System.currentTimeMillis()).setContent(content))).getReceiptMsg().getMsgId();
    }

    /** Takes back one of its messages: cmd 12 to a user, 13 to a group. */
    public void retract(int cmd, String to, long msgId) throws InterruptedException {
        call(Message.newBuilder().setCmd(cmd).setRetractMsg(RetractMessage.newBuilder().setSender(user).setReceiver(to).setMsgId(msgId)));
    }

    /** Tells the sender of a message it was sent that it read it (cmd 11, status 2). */
    public void read(String sender, long msgId) throws InterruptedException {
        call(Message.newBuilder().setCmd(11).setReceiptMsg(ReceiptMessage.newBuilder().setSender(sender).setReceiver(user)
                .setMsgId(msgId).setMsgStatus(2).setTimestamp(System.currentTimeMillis())));
    }

    private Message call(Message.Builder m) throws InterruptedException {
        seq += 2;
        socket.send(ByteString.of(m.setSeq(seq).setVersion(1).build().toByteArray()));
        for (Message reply; (reply = replies.poll(10, TimeUnit.SECONDS)) != null; ) {
            if (reply.getSeq() == seq) return reply;
        }
        throw new AssertionError("no answer from the server");
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        try {
            Message m = Message.parseFrom(bytes.toByteArray());
            (m.getSeq() == 0 ? pushed : replies).add(m);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void close() {
        socket.close(1000, "done");
    }
}
