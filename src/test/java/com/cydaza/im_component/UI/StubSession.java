package com.cydaza.im_component.UI;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cydaza.im_component.ChatLogin;
import com.cydaza.im_component.entity.ChannelEntity;
import com.cydaza.im_component.utils.LoginUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.stubserver.StubServer;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The stand-in server (the Application has set the SDK going), and a seeded user logged in to it as the start's login does. */
public final class StubSession {
    private StubSession() {
    }

    static StubServer start() throws Exception {
        return StubServer.fromProjectFiles().start(0);
    }

    /** LoginUtils.loginChannel with the organisation as its search gives it (without the search, which takes port 443). */
    static void login(StubServer server, String phone, String password) throws Exception {
        ChannelEntity org = ChatLogin.savedLogin(server, phone, password);
        await(cb -> LoginUtils.loginChannel(org, cb));
        assertTrue(IMSdkClient.getInstance().isLogin());
    }

    public interface Request {
        void send(ResultListener cb) throws Exception;
    }

    /** The result's data, or "code:message" for an error. */
    public static String await(Request r) throws Exception {
        AtomicReference<String> out = new AtomicReference<>();
        r.send(new ResultListener() {
            @Override public void onSuccess(String data) { out.set(data); }
            @Override public void onError(int code, String msg) { out.set(code + ":" + msg); }
        });
        waitFor(() -> out.get() != null);
        return out.get();
    }

    /** Runs the main looper until done holds (30 s at most: the machine may be busy). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
