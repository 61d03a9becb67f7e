package com.cydaza.im_component.UI.office;

import com.ci123.cidata.android.sdk.CiData;
import com.ci123.cifilemodule.CISpManager;
import com.cydaza.im_component.Screens;
import com.cydaza.im_component.utils.LoginUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.interactive.live.client.LiveClient;
import com.cydaza.stubserver.StubServer;

import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.RuntimeEnvironment;

/** The stand-in server, with a seeded user logged in to it as the start does (LoginUtils, by the organisation's name). */
public final class OfficeLogin {
    private OfficeLogin() {
    }

    public static StubServer start(String phone, String password) throws Exception {
        StubServer server = StubServer.fromProjectFiles().start(0);
        Application app = RuntimeEnvironment.getApplication();
        CISpManager.getInstance().init(app);
        LiveClient.getInstance().init(app);
        IMSdkClient.getInstance().init(app);
        CiData.init(app, "im", "https://data-gateway.example/api/event/upload", "");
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
            Screens.waitFor(() -> result.get() != null);
        } finally {
            server.closeOrgGateway();
        }
        if (!"ok".equals(result.get())) throw new AssertionError(result.get());
        return server;
    }
}
