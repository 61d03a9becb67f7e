/*
 * Drives the SDK end to end against a local stub server, over HTTP and the message socket. The
 * first test looks up the organisation, builds the backend host and service id from its deploy
 * info, and checks that a wrong password is refused. Two seeded users then log in one after the
 * other, so that one sends while the other is offline and receives the message on login. It then
 * checks history, the session list and an organisation switch. The second test uses a bare JDK
 * HttpServer to capture the form body that dataSync posts. The await and waitFor helpers turn
 * callbacks into blocking calls by idling the Robolectric main looper.
 */
package com.cydaza.imsdk.moudule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cydaza.im_component.utils.Constant;
import com.cydaza.imsdk.MessageProtocol;
import com.cydaza.imsdk.moudule.im.api.IMAPiHttpUtils;
import com.cydaza.imsdk.moudule.im.api.UserApi;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMConversationCallback;
import com.cydaza.imsdk.moudule.im.listener.IMMessageListener;
import com.cydaza.imsdk.moudule.im.listener.IMSdkMessageListListener;
import com.cydaza.imsdk.moudule.im.listener.IMSendMessageListener;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.im.utils.ImSdkMessageFactory;
import com.cydaza.imsdk.moudule.interactive.live.client.LiveClient;
import com.cydaza.imsdk.moudule.interactive.live.utils.HttpUtils;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;
import com.cydaza.stubserver.StubServer;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The SDK as the app drives it, against the stand-in back-end server. */
@RunWith(RobolectricTestRunner.class)
public class SdkWithStubServerTest {

    @Test
    public void twoSeededUsersChatThroughTheSdkAndAWrongPasswordIsRefused() throws Exception {
        // The server is stopped in the finally block, so a failed assertion still releases it.
        StubServer server = StubServer.fromProjectFiles().start(0);
        try {
            LiveClient live = LiveClient.getInstance();
            live.init(RuntimeEnvironment.getApplication());
            // the organisation search at Constant.SEARCH_CHANNEL_HOST names the back end, as the account manager reads it
            server.openOrgGateway(300_000);
            // HttpUtils is a shared singleton, so every setHost redirects all later requests; this
            // is why the host is set again before each login.
            HttpUtils.getInstance().setHost(Constant.SEARCH_CHANNEL_HOST);
            // deploy_info is itself a JSON string inside items[0], so it is parsed a second time.
            JSONObject deploy = new JSONObject(new JSONObject(await(cb -> HttpUtils.getInstance().request("", "post", params("name", "Sample Org"), cb)))
                    .getJSONArray("items").getJSONObject(0).getString("deploy_info"));
            // The gateway is needed only for the lookup above.
            server.closeOrgGateway();
            String backend = "https://" + deploy.getString("backend_host");
            // The service id is a one-element JSON array holding the appid, appkey and channel
            // taken from the deploy info.
            String serviceId = new JSONArray().put(new JSONObject().put("appid", deploy.get("deploy_appid"))
                    .put("appkey", deploy.getString("deploy_appkey")).put("channel", deploy.getString("deploy_channel"))).toString();

            HttpUtils.getInstance().setHost(backend + "/index.php/");
            // await returns "code:message" on error; the split keeps only the code, which is 210
            // for a wrong password.
            assertEquals("210", await(cb -> HttpUtils.getInstance().request("Common/login", "post", params("username", "13800000001", "password", "wrong", "sub_org_key", ""), cb)).split(":")[0]);

            // The listener is set before either login, so offline messages handed over during
            // Bob's later login are captured into the same list.
            List<IMSdkMessage> arrived = new ArrayList<>();
            IMSdkClient.getInstance().getImMessageClient().setMessageListener(new Arrived(arrived));
            login(live, backend, serviceId, "13800000001", "alice-pw", "10001");
            // A plain text message to account 10002 as a single chat, with no extension and no
            // mentions.
            IMSdkMessage text = ImSdkMessageFactory.txtMessage("10002", "hello Bob", null, null, ChatType.SINGLE_CHAT, null);
            AtomicReference<IMSdkMessage> sent = new AtomicReference<>();
            IMSdkClient.getInstance().getImMessageClient().sendMessage(text, new IMSendMessageListener() {
                @Override public void onSuccess(IMSdkMessage message) { sent.set(message); }
                // A failed send is ignored here and shows up as the "timed out" failure in
                // waitFor.
                @Override public void onFail(int code, String message) { }
            });
            waitFor(() -> sent.get() != null);
            // A positive message id shows that the server accepted and numbered the message.
            assertTrue(sent.get().getMsgid() > 0);

            // Bob was offline: his login's offline fetch hands him the message
            live.loginOut();
            IMSdkClient.getInstance().getImLoginClient().loginOut();
            login(live, backend, serviceId, "13800000002", "bob-pw", "10002");
            waitFor(() -> !arrived.isEmpty());
            assertEquals("hello Bob", arrived.get(0).getMsg());
            // The same id shows that the offline copy is the message Alice sent, not a new one.
            assertEquals(sent.get().getMsgid(), arrived.get(0).getMsgid());

            AtomicReference<List<IMSdkMessage>> history = new AtomicReference<>();
            // Bob's history with account 10001, which must hold the message just delivered.
            IMSdkClient.getInstance().getImMessageClient().getHistoryMessageList("10001", ChatType.SINGLE_CHAT, 0, "", 1, 20, new IMSdkMessageListListener() {
                @Override public void onSuccess(List<IMSdkMessage> list) { history.set(list); }
                @Override public void onError(int code, String msg) { }
            });
            waitFor(() -> history.get() != null);
            assertEquals("hello Bob", history.get().get(0).getMsg());

            AtomicReference<List<IMConversation>> sessions = new AtomicReference<>();
            IMSdkClient.getInstance().getImConversationClient().getSessionList(1, 20, new IMConversationCallback() {
                @Override public void onSuccess(List<IMConversation> list) { sessions.set(list); }
                @Override public void onError(int code, String msg) { }
            });
            waitFor(() -> sessions.get() != null);
            // Bob's first session is his conversation with Alice.
            assertEquals("10001", sessions.get().get(0).getConversationId());

            // switching the IM login to another account while logged in
            await(cb -> IMSdkClient.getInstance().getImLoginClient().switchOrg("10001", cb));
            // After the switch the IM user is account 10001 and the client still counts as logged
            // in.
            assertEquals("10001", IMSdkClient.getInstance().getImLoginClient().getUserInfo().getChat_id());
            assertTrue(IMSdkClient.getInstance().isLogin());
        } finally {
            server.stop();
        }
    }

    @Test
    public void dataSyncSendsTheTokenItIsGiven() throws Exception {
        // A copy-on-write list, because the server's handler thread writes the bodies while the
        // test thread reads them.
        List<String> bodies = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Port 0 lets the operating system choose a free port, which getAddress() reports
        // afterwards.
        HttpServer http = HttpServer.create(new InetSocketAddress(StubServer.HOST, 0), 0);
        http.createContext("/", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Every request gets a 200 with ret 1 and empty data; await returns whichever way the
            // SDK reads that, because only the captured body is checked.
            byte[] ok = "{\"ret\":1,\"data\":\"\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, ok.length);
            exchange.getResponseBody().write(ok);
            exchange.close();
        });
        http.start();
        try {
            IMAPiHttpUtils.getInstance().setHost("http://" + StubServer.HOST + ":" + http.getAddress().getPort() + "/");
            await(cb -> UserApi.getInstance().dataSync("key", "chan", "sync-token", cb));
            // The body is used as the failure message, so a failed check shows what was actually
            // sent.
            assertTrue(bodies.get(0), bodies.get(0).contains("token=sync-token"));
        } finally {
            http.stop(0);
        }
    }

    /** As LoginUtils does: the OA login gives the account and its token; the live and IM logins follow. */
    private static void login(LiveClient live, String backend, String serviceId, String phone, String password, String account) throws Exception {
        HttpUtils.getInstance().setHost(backend + "/index.php/");
        // The OA login answers with the account's account_id and the token that the live and IM
        // logins use.
        JSONObject user = new JSONObject(await(cb -> HttpUtils.getInstance().request("Common/login", "post", params("username", phone, "password", password, "sub_org_key", ""), cb)));
        assertEquals(account, user.getString("account_id"));
        // Live API calls go through the backend's proxy path rather than straight to the live
        // host.
        live.updateHost(backend + "/index.php/Proxy/proxy?url=/");
        live.setServiceID(serviceId, user.getString("token"));
        await(cb -> live.login(account, cb));
        // live.login also brings up the IM login, which is what isLogin reports.
        assertTrue(IMSdkClient.getInstance().isLogin());
    }

    /**
     * Turns alternating key and value arguments into a map; an odd count throws
     * ArrayIndexOutOfBoundsException, and a repeated key keeps its last value.
     */
    private static Map<String, String> params(String... kv) {
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return p;
    }

    /**
     * Lets a lambda stand for any call that takes a ResultListener, so await can wrap each such
     * call the same way.
     */
    private interface Request { void send(ResultListener cb) throws Exception; }

    /** The result's data, or "code:message" for an error. */
    private static String await(Request r) throws Exception {
        // An AtomicReference, because the listener may run on a thread other than the one polling
        // for it.
        AtomicReference<String> out = new AtomicReference<>();
        r.send(new ResultListener() {
            @Override public void onSuccess(String data) { out.set(data); }
            @Override public void onError(int code, String msg) { out.set(code + ":" + msg); }
        });
        waitFor(() -> out.get() != null);
        return out.get();
    }

    /**
     * Polls up to 300 times with a 50 ms sleep, about 15 seconds in all, idling the main looper
     * each round so that callbacks posted there run. A last idle and check catch a condition that
     * became true during the final sleep; otherwise the test fails with "timed out".
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Collects both live and offline single-chat messages into one list; group messages, receipts,
     * transparent, retracted and system messages are ignored.
     */
    private static final class Arrived implements IMMessageListener {
        private final List<IMSdkMessage> into;
        Arrived(List<IMSdkMessage> into) { this.into = into; }
        @Override public void singleChatMessge(ArrayList<IMSdkMessage> m) { into.addAll(m); }
        @Override public void singleChatOfflineMessage(ArrayList<IMSdkMessage> m) { into.addAll(m); }
        @Override public void groupChatMessage(ArrayList<IMSdkMessage> m) { }
        @Override public void groupChatOfflienMessage(ArrayList<IMSdkMessage> m) { }
        @Override public void receiptMessage(MessageProtocol.ReceiptMessage r) { }
        @Override public void transMessage(MessageProtocol.TransMessage r) { }
        @Override public void retractMessage(MessageProtocol.RetractMessage m, ChatType t) { }
        @Override public void customSystemMessage(MessageProtocol.SystemMessage m) { }
    }
}
