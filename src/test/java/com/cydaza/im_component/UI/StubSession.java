package com.cydaza.im_component.UI;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ci123.cidata.android.sdk.CiData;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.interactive.live.client.LiveClient;
import com.cydaza.imsdk.moudule.interactive.live.utils.HttpUtils;
import com.cydaza.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The stand-in server, and the SDK logged in to it as a seeded user the way the start does it: OA login, then the live and IM logins. */
final class StubSession {
    private StubSession() {
    }

    static StubServer start() throws Exception {
        StubServer server = StubServer.fromProjectFiles().start(0);
        LiveClient.getInstance().init(RuntimeEnvironment.getApplication());
        // a sandbox that ran another test keeps the SDK's singletons: hand them this test's application
        IMSdkClient.getInstance().init(RuntimeEnvironment.getApplication());
        CiData.init(RuntimeEnvironment.getApplication(), "im", "https://data-gateway.example/api/event/upload", "");
        return server;
    }

    static void login(StubServer server, String phone, String password) throws Exception {
        LiveClient live = LiveClient.getInstance();
        if (IMSdkClient.getInstance().isLogin()) {
            live.loginOut();
            IMSdkClient.getInstance().getImLoginClient().loginOut();
        }
        HttpUtils.getInstance().setHost("https://" + server.backendHost() + "/index.php/");
        Map<String, String> form = new HashMap<>();
        form.put("username", phone);
        form.put("password", password);
        form.put("sub_org_key", server.store.subOrgKey);
        JSONObject user = new JSONObject(await(cb -> HttpUtils.getInstance().request("Common/login", "post", form, cb)));
        live.updateHost(server.sdkHost());
        live.setServiceID(new JSONArray().put(new JSONObject().put("appid", server.store.appid)
                .put("appkey", server.store.appkey).put("channel", server.store.channel)).toString(), user.getString("token"));
        await(cb -> live.login(user.getString("account_id"), cb));
        assertTrue(IMSdkClient.getInstance().isLogin());
    }

    interface Request {
        void send(ResultListener cb) throws Exception;
    }

    /** The result's data, or "code:message" for an error. */
    static String await(Request r) throws Exception {
        AtomicReference<String> out = new AtomicReference<>();
        r.send(new ResultListener() {
            @Override public void onSuccess(String data) { out.set(data); }
            @Override public void onError(int code, String msg) { out.set(code + ":" + msg); }
        });
        waitFor(() -> out.get() != null);
        return out.get();
    }

    /** Runs the main looper until done holds (up to 15 s). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
