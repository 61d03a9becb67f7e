package com.cydaza.im_component.UI;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cydaza.im_component.entity.ChannelEntity;
import com.cydaza.im_component.utils.LoginUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The stand-in server (the Application has set the SDK going), and a seeded user logged in to it as the start's login does. */
final class StubSession {
    private StubSession() {
    }

    static StubServer start() throws Exception {
        return StubServer.fromProjectFiles().start(0);
    }

    /** LoginUtils.loginChannel with the organisation as its search gives it (without the search, which takes port 443). */
    static void login(StubServer server, String phone, String password) throws Exception {
        ChannelEntity org = new ChannelEntity();
        org.setAccount(phone);
        org.setPwd(password);
        org.setChannelName(server.store.orgName);
        org.setAppkey(server.store.appkey);
        org.setChannel(server.store.channel);
        org.setSubOrgKey(server.store.subOrgKey);
        org.setChannelHost("https://" + server.backendHost() + "/index.php/Common/login");
        org.setSdkHost(server.sdkHost());
        org.setChannelServiceID(new JSONArray().put(new JSONObject().put("appid", server.store.appid)
                .put("appkey", server.store.appkey).put("channel", server.store.channel)).toString());
        await(cb -> LoginUtils.loginChannel(org, cb));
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

    /** Runs the main looper until done holds (30 s at most: the machine may be busy). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
