package com.cydaza.im_component;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.ci123.cifilemodule.CISpManager;
import com.cydaza.im_component.UI.MineFragment;
import com.cydaza.im_component.utils.LoginUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.interactive.live.client.LiveClient;
import com.cydaza.stubserver.StubServer;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The mine tab as the main screen shows it, after a seeded user logged in as the start does
 * (LoginUtils, with the organisation's name); and the screens that a screen opens.
 */
public final class MineScreens {
    private MineScreens() {
    }

    public static void logIn(StubServer server, String phone, String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CISpManager.getInstance().init(app);
        LiveClient.getInstance().init(app);
        IMSdkClient.getInstance().init(app);
        AtomicReference<String> result = new AtomicReference<>();
        server.openOrgGateway(300_000);
        try {
            LoginUtils.login(app, phone, password, "Sample Org", "sample", new ResultListener() {
                @Override
                public void onSuccess(String data) {
                    result.set("ok");
                }

                @Override
                public void onError(int code, String msg) {
                    result.set(code + ":" + msg);
                }
            });
            ChatTestSupport.waitFor(() -> result.get() != null);
        } finally {
            server.closeOrgGateway();
        }
        if (!"ok".equals(result.get())) throw new AssertionError(result.get());
    }

    /** The mine tab, in an activity of its own as the main screen holds its tabs. */
    public static MineFragment mineTab() {
        FragmentActivity host = ChatTestSupport.open(FragmentActivity.class, new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        return mine;
    }

    /** Taps the view and opens the screen that the tap started. */
    public static <T extends Activity> T tapAndOpen(Activity screen, int viewId) throws Exception {
        screen.findViewById(viewId).performClick();
        return next(screen);
    }

    /** Opens the screen that the screen started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity screen) throws Exception {
        Intent started = shadowOf(screen).getNextStartedActivity();
        if (started == null) throw new AssertionError("nothing was started");
        return ChatTestSupport.open((Class<T>) Class.forName(started.getComponent().getClassName()), started);
    }
}
