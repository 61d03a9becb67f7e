package com.ci123.cidata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ci123.cidata.android.sdk.CiData;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMSendMessageListener;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.im.utils.ImSdkMessageFactory;
import com.cydaza.imsdk.moudule.interactive.live.client.LiveClient;
import com.cydaza.imsdk.moudule.interactive.live.utils.HttpUtils;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;
import com.cydaza.stubserver.StubServer;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * CiData's job: after a login and a sent message through the SDK, the server holds their events
 * (CiDataService stores every event under "__" + its name).
 */
@RunWith(RobolectricTestRunner.class)
public class CiDataSdkTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.fromProjectFiles().start(0);
        // the platform creates CiDataService and binds it (Robolectric does so when asked)
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @After
    public void stop() throws Exception {
        System.clearProperty("robolectric.bindRealServices");
        server.stop();
    }

    @Test
    public void aLoginAndASentMessageAreStoredAsEvents() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String backend = "https://" + server.backendHost();
        // what the Application starts (issue 6)
        LiveClient live = LiveClient.getInstance();
        live.init(app);
        CiData.init(app, "im", backend + "/api/event/upload", "");

        // the login, as LoginUtils does it: OA login, then the live and IM logins
        HttpUtils.getInstance().setHost(backend + "/index.php/");
        JSONObject user = new JSONObject(await(cb -> HttpUtils.getInstance().request("Common/login", "post",
                params("username", "13800000001", "password", "alice-pw", "sub_org_key", ""), cb)));
        live.updateHost(backend + "/index.php/Proxy/proxy?url=/");
        live.setServiceID("[{\"appid\":\"app-sample\",\"appkey\":\"key-sample\",\"channel\":\"1\"}]", user.getString("token"));
        await(cb -> live.login("10001", cb));

        AtomicReference<IMSdkMessage> sent = new AtomicReference<>();
        IMSdkClient.getInstance().getImMessageClient().sendMessage(
                ImSdkMessageFactory.txtMessage("10002", "hello Bob", null, null, ChatType.SINGLE_CHAT, null),
                new IMSendMessageListener() {
                    @Override
                    public void onSuccess(IMSdkMessage message) {
                        sent.set(message);
                    }

                    @Override
                    public void onFail(int code, String message) {
                    }
                });
        waitFor(() -> sent.get() != null);

        // EventSender uploads its batch every 10 s
        waitFor(() -> event("__send_message") != null);
        JsonObject connection = event("__sdk_start_connection").getAsJsonObject("properties");
        assertEquals(live.appkey, connection.get("appkey").getAsString());
        assertEquals("false", connection.get("is_reconnection").getAsString());
        JsonObject message = event("__send_message").getAsJsonObject("properties");
        assertEquals("success", message.get("send_status").getAsString());
        assertEquals("10002", message.get("chat_with").getAsString());
        assertEquals(String.valueOf(sent.get().getMsgid()), message.get("msg_id").getAsString());
        assertEquals("im", event("__send_message").get("project").getAsString());
    }

    private JsonObject event(String name) {
        synchronized (server.store) {
            for (JsonObject e : server.store.events) {
                if (name.equals(e.get("event").getAsString())) {
                    return e;
                }
            }
        }
        return null;
    }

    private static Map<String, String> params(String... kv) {
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            p.put(kv[i], kv[i + 1]);
        }
        return p;
    }

    private interface Call {
        void send(ResultListener cb) throws Exception;
    }

    private static String await(Call call) throws Exception {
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

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
