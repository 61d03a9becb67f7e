package com.cydaza.im_component.UI.office;

import com.cydaza.im_component.MineScreens;
import com.cydaza.stubserver.StubServer;

/** The stand-in server, with a seeded user logged in to it as the start does (LoginUtils, by the organisation's name). */
public final class OfficeLogin {
    private OfficeLogin() {
    }

    public static StubServer start(String phone, String password) throws Exception {
        StubServer server = StubServer.fromProjectFiles().start(0);
        MineScreens.logIn(server, phone, password);
        return server;
    }
}
