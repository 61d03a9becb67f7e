/*
 * Sets up a stub server with one seeded user logged in through the SDK singletons, and lets other
 * seeded users act as raw HTTP and websocket clients. login performs the OA login, sets the
 * service id, runs the live and IM login, starts Zego, and then routes every incoming order signal
 * into signals. Peer authenticates on the socket with odd sequence numbers and queues what the
 * server pushes to it, while post calls the backend API with a token fetched for any account.
 * close tears things down in reverse order and stops the server. Because the SDK state is held in
 * singletons, only one session should be open at a time.
 */
package com.cydaza.imsdk.moudule.interactive.live;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cydaza.imsdk.MessageProtocol;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.interactive.live.client.LiveClient;
import com.cydaza.imsdk.moudule.interactive.live.utils.HttpUtils;
import com.cydaza.imsdk.moudule.interactive.zego.ZegoInitListener;
import com.cydaza.imsdk.moudule.interactive.zego.ZegoSDK;
import com.cydaza.imsdk.moudule.ws.callback_listener.SignalListener;
import com.cydaza.imsdk.utils.SdkError;
import com.cydaza.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Test support for the meeting and call jobs: the stand-in server, one seeded user logged in
 * through the SDK as the program does it (OA login, service id, live and IM login, then the Zego
 * start that the program's start makes), and other seeded users as raw clients of the same server.
 */
public final class LiveSession {
    /**
     * Each row holds an account id, a phone number used as the username, and a password; login
     * takes the row index.
     */
    public static final String[][] USERS = {{"10001", "13800000001", "alice-pw"}, {"10002", "13800000002", "bob-pw"},
            {"10003", "13800000003", "carol-pw"}};
    private static final OkHttpClient HTTP = new OkHttpClient();

    public final StubServer server;
    /** order messages (signals) that reached the logged-in user, as the main screen's listener gets them */
    public final List<MessageProtocol.OrderMessage> signals = new CopyOnWriteArrayList<>();

    private LiveSession(StubServer server) {
        this.server = server;
    }

    /** Starts the server and logs in the user of USERS[index]. */
    public static LiveSession login(int index) throws Exception {
        // Every session gets its own freshly started stub server.
        LiveSession s = new LiveSession(StubServer.fromProjectFiles().start(0));
        // Points the Zego layer at the stub's /zego websocket; close clears the property again.
        System.setProperty("zego.server", "wss://" + s.server.backendHost() + "/zego");
        Application app = RuntimeEnvironment.getApplication();
        LiveClient live = LiveClient.getInstance();
        if (live.getINIT() == 2) {
            // an earlier test class of this run set the SDK going on its own application
            IMSdkClient.getInstance().init(app);
            ZegoSDK.getInstance().setConfig(app, false);
        } else {
            // On first use in this run, the full live init sets up the SDK on this application.
            live.init(app);
        }
        // a failure on a background thread is shown, after the analytics crash handler has seen it
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        String backend = "https://" + s.server.backendHost();
        HttpUtils.getInstance().setHost(backend + "/index.php/");
        // The OA login gives the token passed to setServiceID below.
        JSONObject user = new JSONObject(await(cb -> HttpUtils.getInstance().request("Common/login", "post",
                params("username", USERS[index][1], "password", USERS[index][2]), cb)));
        live.updateHost(backend + "/index.php/Proxy/proxy?url=/");
        // A fixed service id is used instead of the organisation lookup.
        live.setServiceID(new JSONArray().put(new JSONObject().put("appid", "app-sample").put("appkey", "key-sample")
                .put("channel", "1")).toString(), user.getString("token"));
        await(cb -> live.login(USERS[index][0], cb));
        AtomicReference<String> zego = new AtomicReference<>();
        // Either callback ends the wait, and a Zego start failure is only recorded, not asserted.
        live.initZego(false, new ZegoInitListener() {
            @Override
            public void success() {
                zego.set("ok");
            }

            @Override
            public void fail(SdkError error) {
                zego.set(error.getErrorMsg());
            }
        });
        waitFor(() -> zego.get() != null);
        // All three signal kinds go into one list, which is copy-on-write because the SDK may call
        // back off the test thread.
        IMSdkClient.getInstance().getImMessageClient().setSingnalListener(new SignalListener() {
            @Override
            public void sendSignal(MessageProtocol.OrderMessage m) {
                s.signals.add(m);
            }

            @Override
            public void replySignal(MessageProtocol.OrderMessage m) {
                s.signals.add(m);
            }

            @Override
            public void plugSignal(MessageProtocol.OrderMessage m) {
                s.signals.add(m);
            }
        });
        return s;
    }

    /**
     * The teardown order is Zego, then the live logout, then the IM logout, then the property, and
     * finally the server.
     */
    public void close() throws Exception {
        if (server == null) return;
        LiveClient.getInstance().unInitZeog();
        LiveClient.getInstance().loginOut();
        IMSdkClient.getInstance().getImLoginClient().loginOut();
        System.clearProperty("zego.server");
        server.stop();
    }

    /** A live or IM API call made by another seeded user; its "data". */
    public JsonObject post(String account, String path, String... kv) throws Exception {
        // A fresh token is fetched for the account on every call, so any seeded user can post
        // without logging in first.
        FormBody.Builder form = new FormBody.Builder().add("token", token(account));
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        // The API path is placed under /main.php/ with a .json suffix, as the live and IM
        // endpoints are addressed.
        Request request = new Request.Builder().url("https://" + server.backendHost() + "/main.php/" + path + ".json").post(form.build()).build();
        try (Response r = HTTP.newCall(request).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /**
     * Gets a token for an account id alone, by reading data.token from the stub's loginByAccountId
     * response.
     */
    private String token(String account) throws Exception {
        FormBody form = new FormBody.Builder().add("account_id", account).build();
        Request request = new Request.Builder().url("https://" + server.backendHost() + "/main.php/im/login/loginByAccountId.json").post(form).build();
        try (Response r = HTTP.newCall(request).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        }
    }

    /** Another seeded user on the socket: sends signals and receives those sent to it. */
    public Peer peer(String account) throws Exception {
        return new Peer(account);
    }

    /**
     * One raw socket client per account; pushes holds the server messages that onMessage keeps,
     * until signal(int) takes them.
     */
    public final class Peer extends WebSocketListener {
        public final String account;
        private final BlockingQueue<MessageProtocol.Message> pushes = new LinkedBlockingQueue<>();
        private final WebSocket socket;
        /**
         * Starts at -1, so the frames sent by send use the odd numbers 1, 3, 5 and so on.
         */
        private long seq = -1;

        Peer(String account) throws Exception {
            this.account = account;
            socket = HTTP.newWebSocket(new Request.Builder().url(server.wsUrl()).build(), this);
            // The first frame is the cmd 2 authentication for this account, on platform 101;
            // OkHttp queues it until the socket opens.
            send(MessageProtocol.Message.newBuilder().setCmd(2).setAuthTokenMsg(MessageProtocol.AuthTokenMessage.newBuilder()
                    .setUserId(account).setPlatformId(101)));
            // Gives the server time to register the socket before the test signals this peer.
            Thread.sleep(300);
        }

        /** A signal as the SDK sends it (cmd 204 to send, 205 to reply). */
        public void signal(int cmd, int type, MessageProtocol.OrderCommand command, String... receivers) {
            send(MessageProtocol.Message.newBuilder().setCmd(cmd).setOrderMsg(MessageProtocol.OrderMessage.newBuilder()
                    .setSender(account).addAllReceiver(java.util.Arrays.asList(receivers)).setType(type).setOrderCommand(command)));
        }

        /** The next signal of the given type that reached this user, or null. */
        public MessageProtocol.OrderMessage signal(int type) throws InterruptedException {
            // Waits up to 200 polls of 50 ms, about 10 seconds, idling the main looper so the SDK
            // side can send; messages of other types are taken off the queue and dropped.
            for (int i = 0; i < 200; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                MessageProtocol.Message m = pushes.poll(50, TimeUnit.MILLISECONDS);
                if (m != null && m.hasOrderMsg() && m.getOrderMsg().getType() == type) return m.getOrderMsg();
            }
            return null;
        }

        private void send(MessageProtocol.Message.Builder m) {
            seq += 2;
            // Each frame carries the next odd sequence number and protocol version 1.
            socket.send(ByteString.of(m.setSeq(seq).setVersion(1).build().toByteArray()));
        }

        public void close() {
            socket.close(1000, "done");
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            try {
                MessageProtocol.Message m = MessageProtocol.Message.parseFrom(bytes.toByteArray());
                // Keeps frames with an even sequence number, plus any that carry an order message
                // whatever their number; a parse failure is rethrown on OkHttp's thread.
                if (m.getSeq() % 2 == 0 || m.hasOrderMsg()) pushes.add(m);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Same pairing rule as elsewhere: keys and values alternate, and an odd count throws.
     */
    public static Map<String, String> params(String... kv) {
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return p;
    }

    public interface Call {
        void send(ResultListener cb) throws Exception;
    }

    /** The result's data, or "code:message" for an error. */
    public static String await(Call call) throws Exception {
        AtomicReference<String> out = new AtomicReference<>();
        call.send(new ResultListener() {
            @Override
            public void onSuccess(String data) {
                out.set(data);
            }

            @Override
            public void onError(int code, String msg) {
                out.set(code + ":" + msg);
            }
        });
        waitFor(() -> out.get() != null);
        return out.get();
    }

    /** A screen's own field, as the screen holds it. */
    public static Object field(Object screen, String name) {
        try {
            // getDeclaredField looks only at the runtime class itself, so a field inherited from a
            // superclass is not found and the test fails with an AssertionError.
            java.lang.reflect.Field f = screen.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until done, for up to 15 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A final idle lets a condition that became true during the last sleep still pass.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
