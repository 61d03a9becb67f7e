/*
 * Stand-in for the app's back end: the IM WebSocket. Each binary frame is one
 * MessageProtocol.Message. Every client frame is answered at once with its own seq; pushes the
 * server starts carry seq 0, which never matches the client's odd seqs.
 */
package com.cydaza.stubserver;

import com.cydaza.imsdk.MessageProtocol.AuthStatusMessage;
import com.cydaza.imsdk.MessageProtocol.IMMessage;
import com.cydaza.imsdk.MessageProtocol.Message;
import com.cydaza.imsdk.MessageProtocol.OrderMessage;
import com.cydaza.imsdk.MessageProtocol.ReceiptMessage;
import com.cydaza.imsdk.MessageProtocol.RelayGroupInfo;
import com.cydaza.imsdk.MessageProtocol.RelayInfo;
import com.cydaza.imsdk.MessageProtocol.RelayMessage;
import com.cydaza.imsdk.MessageProtocol.RelayUserInfo;
import com.cydaza.imsdk.MessageProtocol.ResultMessage;
import com.cydaza.imsdk.MessageProtocol.RetractMessage;
import com.cydaza.imsdk.MessageProtocol.SystemMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.jetty.websocket.api.Callback;
import org.eclipse.jetty.websocket.api.Session;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class Sockets {
    static final int HEART = 1, AUTH = 2, AUTH_STATUS = 3, SINGLE = 4, ACK = 5, GROUP = 8, RECEIPT = 11,
            RETRACT_SINGLE = 12, RETRACT_GROUP = 13, RELAY = 21, SYSTEM = 36, TRANS = 37, KICKED = 51;

    private final Store store;
    /** chat_id -> its current connection */
    private final Map<String, Connection> online = new HashMap<>();

    Sockets(Store store) {
        this.store = store;
    }

    /** One client connection; the user it speaks for is set by its auth frame. */
    public static final class Connection implements Session.Listener.AutoDemanding {
        private final Sockets sockets;
        private Session session;
        String user;

        Connection(Sockets sockets) {
            this.sockets = sockets;
        }

        @Override
        public void onWebSocketOpen(Session session) {
            this.session = session;
        }

        @Override
        public void onWebSocketBinary(ByteBuffer payload, Callback callback) {
            byte[] bytes = new byte[payload.remaining()];
            payload.get(bytes);
            callback.succeed();
            Message m;
            try {
                m = Message.parseFrom(bytes);
            } catch (Exception e) {
                return;  // not a Message: dropped, as the client does
            }
            synchronized (sockets.store) {
                send(sockets.answer(this, m));
            }
        }

        @Override
        public void onWebSocketClose(int statusCode, String reason) {
            synchronized (sockets.store) {
                if (user != null && sockets.online.get(user) == this) sockets.online.remove(user);
            }
        }

        void send(Message m) {
            if (session != null && session.isOpen()) session.sendBinary(ByteBuffer.wrap(m.toByteArray()), Callback.NOOP);
        }
    }

    /** Handles one client frame and returns its answer (same seq). */
    private Message answer(Connection c, Message m) {
        Message.Builder reply = Message.newBuilder().setSeq(m.getSeq()).setVersion(1).setCmd(ACK);
        if (m.getCmd() == HEART) return reply.setCmd(HEART).build();
        if (m.getCmd() == AUTH) {
            String user = m.getAuthTokenMsg().getUserId();
            boolean known = store.user(user) != null;
            if (known) {
                Connection old = online.put(user, c);
                if (old != null && old != c) {
                    old.send(push(SYSTEM).setSystemMsg(SystemMessage.newBuilder().setSystemMsgId(KICKED)
                            .setReceiver(user).setTimestamp(System.currentTimeMillis())).build());
                }
                c.user = user;
            }
            return reply.setCmd(AUTH_STATUS).setAuthStatusMsg(AuthStatusMessage.newBuilder().setStatus(known ? 1 : 0).setUsername(user)).build();
        }
        if (c.user == null) return reply.setResultMsg(result(201, "not logged in")).build();
        ReceiptMessage.Builder receipt = ReceiptMessage.newBuilder().setTimestamp(System.currentTimeMillis());
        switch (m.getCmd()) {
            case SINGLE:
            case GROUP: {
                IMMessage im = m.getImMsg();
                int chatType = m.getCmd() == SINGLE ? 1 : 2;
                String refused = refusal(c.user, chatType, im.getReceiver());
                if (refused != null) return reply.setReceiptMsg(receipt).setResultMsg(result(403, refused)).build();
                Store.Msg msg = store.addMessage(chatType, c.user, im.getReceiver(), im.getContent());
                deliver(msg);
                receipt.setSender(c.user).setReceiver(im.getReceiver()).setMsgId(msg.id).setServerTimestamp(msg.created).setTimestamp(im.getTimestamp());
                break;
            }
            case RECEIPT: {
                ReceiptMessage r = m.getReceiptMsg();
                Store.Msg msg = store.messages.get(r.getMsgId());
                if (msg != null && r.getMsgStatus() == 2 && msg.to.equals(c.user) && msg.read == 0) {
                    msg.read = 1;
                    Store.Conv s = store.convs.getOrDefault(c.user, Map.of()).get("1:" + msg.from);
                    if (s != null && s.unread > 0) s.unread--;
                }
                sendTo(r.getSender(), push(RECEIPT).setReceiptMsg(r).build());
                receipt.setMsgId(r.getMsgId());
                break;
            }
            case RETRACT_SINGLE:
            case RETRACT_GROUP: {
                RetractMessage r = m.getRetractMsg();
                Store.Msg msg = store.messages.get(r.getMsgId());
                if (msg == null || !msg.from.equals(c.user)) {
                    return reply.setReceiptMsg(receipt.setMsgId(r.getMsgId())).setResultMsg(result(404, "no such message of yours")).build();
                }
                msg.retract = 1;
                for (String to : store.recipients(msg.chatType, c.user, msg.to)) sendTo(to, push(m.getCmd()).setRetractMsg(r).build());
                receipt.setMsgId(msg.id);
                break;
            }
            case RELAY:
                relay(c.user, m.getRelayMsg(), receipt);
                break;
            case TRANS:
                for (String to : expand(m.getTransMsg().getReceiver(), c.user)) sendTo(to, push(TRANS).setTransMsg(m.getTransMsg()).build());
                break;
            case 204:
            case 205:
            case 206:
            case 207: {
                List<String> targets = new ArrayList<>();
                if (m.hasOrderMsg()) {
                    OrderMessage o = m.getOrderMsg();
                    for (String r : o.getReceiverList()) targets.addAll(expand(r, c.user));
                }
                if (m.hasPluginMsg()) targets.addAll(expand(m.getPluginMsg().getReceiver(), c.user));
                Message.Builder out = push(m.getCmd());
                if (m.hasOrderMsg()) out.setOrderMsg(m.getOrderMsg());
                if (m.hasPluginMsg()) out.setPluginMsg(m.getPluginMsg());
                for (String to : new LinkedHashSet<>(targets)) sendTo(to, out.build());
                break;
            }
            default:
                break;
        }
        return reply.setReceiptMsg(receipt).build();
    }

    /** Why a user may not send to a peer or group now, or null. */
    private String refusal(String user, int chatType, String to) {
        if (chatType == 1) return store.user(to) == null ? "no such user" : null;
        Store.Group g = store.groups.get(to);
        if (g == null || !g.roles.containsKey(user)) return "not a member of the group";
        boolean manager = !"member".equals(g.roles.get(user));
        if (!manager && (g.muteAll || g.muted.contains(user))) return "muted";
        return null;
    }

    /** Pushes a stored message to its online recipients and keeps it for the others. */
    void deliver(Store.Msg msg) {
        Message out = push(msg.chatType == 1 ? SINGLE : GROUP).setImMsg(IMMessage.newBuilder().setSender(msg.from)
                .setReceiver(msg.to).setMsgId(msg.id).setContent(msg.content).setTimestamp(msg.created)).build();
        for (String r : store.recipients(msg.chatType, msg.from, msg.to)) {
            if (!sendTo(r, out)) store.offline.computeIfAbsent(r, k -> new ArrayList<>()).add(msg.id);
        }
    }

    /** A system message (cmd 36) to one user, e.g. a custom notice (54). */
    void system(String to, long systemId, String from, String content) {
        sendTo(to, push(SYSTEM).setSystemMsg(SystemMessage.newBuilder().setSystemMsgId(systemId).setSender(from)
                .setReceiver(to).setContent(content).setTimestamp(System.currentTimeMillis())).build());
    }

    private void relay(String user, RelayMessage r, ReceiptMessage.Builder receipt) {
        List<Store.Msg> originals = new ArrayList<>();
        for (RelayUserInfo p : r.getMessageByPeerList()) addIfPresent(originals, p.getMsgId());
        for (RelayGroupInfo g : r.getMessageByGroupList()) addIfPresent(originals, g.getMsgId());
        List<String[]> targets = new ArrayList<>();
        for (String p : r.getReceiverPeerList()) targets.add(new String[]{"1", p});
        for (String g : r.getReceiverGroupList()) targets.add(new String[]{"2", g});
        String merged = null;
        if (r.getType() != 1) {
            JsonArray items = new JsonArray();
            for (Store.Msg o : originals) {
                JsonObject i = new JsonObject();
                i.addProperty("Sender", o.from);
                i.addProperty("FromUserid", o.from);
                i.addProperty("Receiver", o.to);
                i.addProperty("Content", o.content);
                i.addProperty("Timestamp", o.created);
                i.addProperty("MsgId", o.id);
                items.add(i);
            }
            JsonObject content = new JsonObject();
            content.addProperty("type", "merge");
            content.addProperty("msg", items.toString());
            merged = content.toString();
            receipt.setMergeContent(merged);
        }
        for (String[] t : targets) {
            int chatType = Integer.parseInt(t[0]);
            if (refusal(user, chatType, t[1]) != null) continue;
            if (merged != null) {
                Store.Msg n = store.addMessage(chatType, user, t[1], merged);
                deliver(n);
                receipt.addRelay(RelayInfo.newBuilder().setNewMsgId(n.id).setNewReceiver(t[1]).setNewReceiverType(chatType));
            } else {
                for (Store.Msg o : originals) {
                    Store.Msg n = store.addMessage(chatType, user, t[1], o.content);
                    deliver(n);
                    receipt.addRelay(RelayInfo.newBuilder().setOldMsgId(o.id).setNewMsgId(n.id).setNewReceiver(t[1]).setNewReceiverType(chatType));
                }
            }
        }
    }

    private void addIfPresent(List<Store.Msg> into, long id) {
        Store.Msg m = store.messages.get(id);
        if (m != null && m.retract == 0) into.add(m);
    }

    /** A receiver id as users: a user stays, a group becomes its members less the sender. */
    private List<String> expand(String receiver, String sender) {
        List<String> out = new ArrayList<>();
        if (store.groups.containsKey(receiver)) out.addAll(store.recipients(2, sender, receiver));
        else if (store.user(receiver) != null) out.add(receiver);
        return out;
    }

    private boolean sendTo(String user, Message m) {
        Connection c = online.get(user);
        if (c == null) return false;
        c.send(m);
        return true;
    }

    private static Message.Builder push(int cmd) {
        return Message.newBuilder().setCmd(cmd).setSeq(0).setVersion(1);
    }

    private static ResultMessage result(int code, String msg) {
        return ResultMessage.newBuilder().setCode(code).setMsg(msg).build();
    }
}
