package com.cydaza.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cydaza.imsdk.MessageProtocol.AuthTokenMessage;
import com.cydaza.imsdk.MessageProtocol.HeartBeatMessage;
import com.cydaza.imsdk.MessageProtocol.IMMessage;
import com.cydaza.imsdk.MessageProtocol.Message;
import com.cydaza.imsdk.MessageProtocol.ReceiptMessage;
import com.cydaza.imsdk.MessageProtocol.RelayMessage;
import com.cydaza.imsdk.MessageProtocol.RelayUserInfo;
import com.cydaza.imsdk.MessageProtocol.RetractMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/** The stand-in server's own rules, through its protocol: HTTPS and the WebSocket. */
public class StubServerTest {
    private static StubServer server;
    private static final OkHttpClient http = new OkHttpClient();

    @BeforeClass
    public static void start() throws Exception {
        server = StubServer.fromProjectFiles().start(0);
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    // ---------------------------------------------------------------- socket

    @Test
    public void everyFrameIsAnsweredWithItsSeqAndASingleMessageReachesTheOnlinePeer() throws Exception {
        Client bob = new Client();
        assertEquals(1, bob.call(Message.newBuilder().setCmd(1).setHeartMsg(HeartBeatMessage.getDefaultInstance())).getCmd());
        bob.auth("10002");
        Client alice = new Client().auth("10001");

        Message ack = alice.call(im(4, "10001", "10002", "hello Bob"));
        long id = ack.getReceiptMsg().getMsgId();
        assertTrue(id > 0 && ack.getReceiptMsg().getServerTimestamp() > 0);

        Message pushed = bob.next();
        assertEquals(4, pushed.getCmd());
        assertEquals(0, pushed.getSeq());
        assertEquals(id, pushed.getImMsg().getMsgId());
        assertEquals("10001", pushed.getImMsg().getSender());

        bob.call(Message.newBuilder().setCmd(11).setReceiptMsg(ReceiptMessage.newBuilder()
                .setSender("10001").setReceiver("10002").setMsgId(id).setMsgStatus(2)));
        assertEquals(id, alice.next().getReceiptMsg().getMsgId());

        JsonObject row = post("main.php/v2/message/getList.json", alice.token, "to", "10002", "chat_type", "1", "last_msg_id", "0")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(String.valueOf(id), row.get("msgid").getAsString());
        assertEquals("1", row.get("read").getAsString());
        assertEquals("hello Bob", row.getAsJsonObject("content").get("msg").getAsString());
        alice.close();
        bob.close();
    }

    @Test
    public void messagesToAnOfflineUserAreKeptForTheOfflinePathsOnce() throws Exception {
        Client alice = new Client().auth("10001");
        long id = alice.call(im(4, "10001", "10003", "are you there")).getReceiptMsg().getMsgId();
        String carol = login("10003");

        JsonObject offline = post("main.php/v2/message/getOfflineMsg.json", carol).getAsJsonObject("data");
        assertEquals("10001", offline.getAsJsonArray("single").get(0).getAsJsonObject().get("userid").getAsString());
        String path = "index.php/Proxy/proxy?url=/main.php/v2/message/getSingleOfflineMsg.json";
        JsonArray kept = post(path, carol, "account_id", "10001").getAsJsonObject("data").getAsJsonArray("msg");
        assertEquals(id, kept.get(0).getAsJsonObject().get("MsgId").getAsLong());
        assertEquals(0, post(path, carol, "account_id", "10001").getAsJsonObject("data").getAsJsonArray("msg").size());

        JsonObject session = post("main.php/v2/session/getList.json", carol, "page", "1", "per_page", "20").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("10001", session.getAsJsonObject("user_info").get("chat_id").getAsString());
        assertTrue(session.get("unread_num").getAsInt() >= 1);
        alice.close();
    }

    @Test
    public void groupMessagesReachTheOtherMembersAndAMutedMemberIsNotHeard() throws Exception {
        Client alice = new Client().auth("10001");
        Client carol = new Client().auth("10003");
        long id = alice.call(im(8, "10001", "g100", "team news")).getReceiptMsg().getMsgId();
        Message pushed = carol.next();
        assertEquals(8, pushed.getCmd());
        assertEquals(id, pushed.getImMsg().getMsgId());

        String bob = login("10002");  // an admin
        assertEquals(1, post("main.php/v2/group/muteAdd.json", bob, "gid", "\"g100\"", "members", "[\n  \"10003\"\n]").get("ret").getAsInt());
        Message refused = carol.call(im(8, "10003", "g100", "may I speak"));
        assertEquals(403, refused.getResultMsg().getCode());
        assertNull(alice.poll());
        post("main.php/v2/group/muteDelete.json", bob, "gid", "g100", "members", "[\"10003\"]");
        alice.close();
        carol.close();
    }

    @Test
    public void onlyTheSenderRetractsAndAForwardCopiesTheMessage() throws Exception {
        Client alice = new Client().auth("10001");
        Client bob = new Client().auth("10002");
        long id = alice.call(im(4, "10001", "10002", "oops")).getReceiptMsg().getMsgId();
        bob.next();

        RelayMessage relay = RelayMessage.newBuilder().setSender("10002").setType(1)
                .addMessageByPeer(RelayUserInfo.newBuilder().setSender("10001").setReceiver("10002").setMsgId(id))
                .addReceiverGroup("g100").build();
        ReceiptMessage relayed = bob.call(Message.newBuilder().setCmd(21).setRelayMsg(relay)).getReceiptMsg();
        assertEquals(id, relayed.getRelay(0).getOldMsgId());
        assertEquals(2, relayed.getRelay(0).getNewReceiverType());
        assertEquals(relayed.getRelay(0).getNewMsgId(), alice.next().getImMsg().getMsgId());

        RetractMessage retract = RetractMessage.newBuilder().setSender("10002").setReceiver("10001").setMsgId(id).build();
        assertEquals(404, bob.call(Message.newBuilder().setCmd(12).setRetractMsg(retract)).getResultMsg().getCode());
        alice.call(Message.newBuilder().setCmd(12).setRetractMsg(retract.toBuilder().setSender("10001").setReceiver("10002")));
        assertEquals(id, bob.next().getRetractMsg().getMsgId());
        assertEquals(1, server.store.messages.get(id).retract);
        alice.close();
        bob.close();
    }

    @Test
    public void aSecondLoginKicksTheFirstConnection() throws Exception {
        Client first = new Client().auth("10004");
        new Client().auth("10004");
        Message kick = first.next();
        assertEquals(36, kick.getCmd());
        assertEquals(51, kick.getSystemMsg().getSystemMsgId());
        assertEquals(0, new Client().call(Message.newBuilder().setCmd(2)
                .setAuthTokenMsg(AuthTokenMessage.newBuilder().setUserId("nobody").setPlatformId(101))).getAuthStatusMsg().getStatus());
    }

    // ---------------------------------------------------------------- HTTP

    @Test
    public void organisationSearchNamesThisServerAndTheOaLoginChecksThePassword() throws Exception {
        server.openOrgGateway(300_000);
        try {
            JsonObject found = postUrl("https://org-gateway.example/main.php/json/organization/getList", null, "name", "Sample");
            JsonObject deploy = JsonParser.parseString(found.getAsJsonObject("data").getAsJsonArray("items").get(0)
                    .getAsJsonObject().get("deploy_info").getAsString()).getAsJsonObject();
            assertEquals(server.backendHost(), deploy.get("backend_host").getAsString());
        } finally {
            server.closeOrgGateway();
        }
        String login = "https://" + server.backendHost() + "/index.php/Common/login";
        JsonObject wrong = postUrl(login, null, "username", "13800000001", "password", "nope");
        assertEquals(210, wrong.get("state").getAsInt());
        assertEquals(209, postUrl(login, null, "username", "13899999999", "password", "x").get("state").getAsInt());
        String token = postUrl(login, null, "username", "13800000001", "password", "alice-pw").getAsJsonObject("data").get("token").getAsString();
        JsonArray friends = post("index.php/Proxy/proxy?url=/main.php/v2/friend/getList.json", token, "flag", "1").getAsJsonArray("data");
        assertEquals(2, friends.size());
        assertEquals(401, post("main.php/v2/friend/getList.json", "bad-token", "flag", "1").get("code").getAsInt());
    }

    @Test
    public void anUploadedFileIsResolvedAndServedBack() throws Exception {
        String alice = login("10001");
        JsonObject grant = post("main.php/json/upload/getTokenNew", null, "file_name", "dot.png").getAsJsonObject("data");
        BufferedImage img = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("token", grant.get("token").getAsString())
                .addFormDataPart("file", "dot.png", RequestBody.create(MediaType.parse("image/png"), png.toByteArray())).build();
        JsonObject stored;
        try (Response r = http.newCall(new Request.Builder().url(grant.get("upload_host").getAsString()).post(body).build()).execute()) {
            stored = JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
        assertEquals(3, stored.getAsJsonObject("image_info").get("width").getAsInt());
        String resId = post("main.php/json/upload/saveResInfo", alice, "res_key", stored.get("key").getAsString(), "name", "dot.png")
                .getAsJsonObject("data").get("resId").getAsString();
        String url = post("main.php/json/upload/getResAccessAddr", alice, "resIds", "[\"" + resId + "\"]")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("url").getAsString();
        try (Response r = http.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(png.size(), r.body().bytes().length);
        }
    }

    @Test
    public void groupRulesKeepMembersFromManagingAndTheOwnerFromQuitting() throws Exception {
        String carol = login("10003");
        assertEquals(403, post("main.php/v2/group/memberDelete.json", carol, "gid", "g100", "members", "[\"10002\"]").get("code").getAsInt());
        assertEquals(403, post("main.php/v2/group/memberQuit.json", login("10001"), "gid", "g100").get("code").getAsInt());
        assertEquals(3, post("main.php/v2/group/memberGetList.json", carol, "gid", "g100").getAsJsonArray("data").size());
    }

    @Test
    public void aMeetingChecksItsPasswordAndOnlyTheHostMutesAll() throws Exception {
        String alice = login("10001"), bob = login("10002");
        JsonObject room = post("main.php/live/room/createRoom.json", alice, "type", "1", "quick_start", "1", "is_pmi", "0",
                "title", "Weekly", "need_password", "1", "password", "2468").getAsJsonObject("data");
        String zego = room.get("zego_room_id").getAsString(), id = room.get("id").getAsString();
        assertEquals(401, post("main.php/live/room/enterRoom.json", bob, "zego_room_id", zego, "password", "1111", "type", "1").get("code").getAsInt());
        assertEquals(id, post("main.php/live/room/enterRoom.json", bob, "zego_room_id", zego, "password", "2468", "type", "1")
                .getAsJsonObject("data").get("id").getAsString());
        assertEquals(403, post("main.php/live/room/setAllMic.json", bob, "room_id", id, "type", "0").get("code").getAsInt());
        post("main.php/live/room/setAllMic.json", alice, "room_id", id, "type", "0");
        assertEquals(403, post("main.php/live/roomuser/modifyOwnMic.json", bob, "room_id", id, "type", "1").get("code").getAsInt());
        assertEquals(2, post("main.php/live/roomuser/getRoomUserList.json", alice, "room_id", id, "flag", "2").getAsJsonArray("data").size());
    }

    @Test
    public void analyticsEventsAreStored() throws Exception {
        String config = "https://" + server.backendHost() + "/api/app/config";
        String upload;
        try (Response r = http.newCall(new Request.Builder().url(config).build()).execute()) {
            upload = JsonParser.parseString(r.body().string()).getAsJsonObject().get("url").getAsString();
        }
        String events = "[{\"distinct_id\":\"10001\",\"event\":\"send_message\",\"properties\":{\"a\":\"x+y\"}}]";
        try (Response r = http.newCall(new Request.Builder().url(upload)
                .post(RequestBody.create(MediaType.parse("text/plain"), "data=" + events)).build()).execute()) {
            assertEquals(200, r.code());
        }
        assertEquals("x+y", server.store.events.get(server.store.events.size() - 1).getAsJsonObject("properties").get("a").getAsString());
    }

    // ---------------------------------------------------------------- helpers

    private static Message.Builder im(int cmd, String from, String to, String text) {
        return Message.newBuilder().setCmd(cmd).setImMsg(IMMessage.newBuilder().setSender(from).setReceiver(to)
                .setTimestamp(System.currentTimeMillis()).setContent("{\"type\":\"txt\",\"msg\":\"" + text + "\",\"point\":\"\"}"));
    }

    private static String login(String account) throws Exception {
        return post("main.php/im/login/loginByAccountId.json", null, "account_id", account).getAsJsonObject("data").get("token").getAsString();
    }

    private static JsonObject post(String path, String token, String... params) throws Exception {
        String[] all = new String[params.length + (token == null ? 0 : 2)];
        System.arraycopy(params, 0, all, 0, params.length);
        if (token != null) {
            all[params.length] = "token";
            all[params.length + 1] = token;
        }
        return postUrl("https://" + server.backendHost() + "/" + path, null, all);
    }

    private static JsonObject postUrl(String url, Map<String, String> headers, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) form.add(params[i], params[i + 1]);
        try (Response r = http.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** A socket client as the SDK's: odd seqs, replies matched by seq, pushes queued. */
    private static final class Client extends WebSocketListener {
        private final BlockingQueue<Message> pushes = new LinkedBlockingQueue<>();
        private final Map<Long, BlockingQueue<Message>> waiting = new java.util.concurrent.ConcurrentHashMap<>();
        private final WebSocket socket;
        private long seq = -1;
        String token;

        Client() {
            socket = http.newWebSocket(new Request.Builder().url(server.wsUrl()).build(), this);
        }

        Client auth(String user) throws Exception {
            assertEquals(1, call(Message.newBuilder().setCmd(2).setAuthTokenMsg(AuthTokenMessage.newBuilder().setUserId(user).setPlatformId(101)))
                    .getAuthStatusMsg().getStatus());
            token = login(user);
            return this;
        }

        Message call(Message.Builder m) throws Exception {
            seq += 2;
            BlockingQueue<Message> q = new LinkedBlockingQueue<>();
            waiting.put(seq, q);
            socket.send(ByteString.of(m.setSeq(seq).setVersion(1).build().toByteArray()));
            Message reply = q.poll(5, TimeUnit.SECONDS);
            assertEquals(seq, reply.getSeq());
            return reply;
        }

        Message next() throws InterruptedException {
            return pushes.poll(5, TimeUnit.SECONDS);
        }

        Message poll() throws InterruptedException {
            return pushes.poll(300, TimeUnit.MILLISECONDS);
        }

        void close() {
            socket.close(1000, "done");
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            try {
                Message m = Message.parseFrom(bytes.toByteArray());
                BlockingQueue<Message> q = waiting.remove(m.getSeq());
                (q != null ? q : pushes).add(m);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
