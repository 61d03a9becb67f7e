/*
 * Logs in through LoginUtils against the stub server's organisation gateway and checks what is
 * saved. A refused password leaves no current channel. Three successful logins by two accounts
 * leave two saved organisations, with the last login current. Signing out clears the current
 * channel. Each login blocks until its listener has reported, so the calls run strictly in order.
 */
package com.cydaza.im_component.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cydaza.im_component.Screens;
import com.cydaza.im_component.entity.ChannelEntity;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The saved logins: a refused login saves nothing, and logging in again replaces the earlier entry. */
@RunWith(RobolectricTestRunner.class)
public class LoginUtilsTest {
    /**
     * Shared by every test in the class; it is started once before them and stopped after.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.fromProjectFiles().start(0);
        server.openOrgGateway(10000);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void aRefusedLoginSavesNothingAndLoggingInAgainReplacesTheEarlierEntry() {
        // The login error path reports the server's code, and a wrong password comes back as 210.
        assertEquals("210", login("13800000001", "wrong"));
        assertNull(LoginUtils.getCurrentLoginChannel());

        assertEquals("ok", login("13800000001", "alice-pw"));
        assertEquals("ok", login("13800000002", "bob-pw"));
        // Alice logs in a second time, so the saved list must replace her entry rather than add a
        // third one.
        assertEquals("ok", login("13800000001", "alice-pw"));

        // Two accounts, three logins: two saved entries.
        assertEquals(2, LoginUtils.getAllOrg(RuntimeEnvironment.getApplication()).size());
        ChannelEntity current = LoginUtils.getCurrentLoginChannel();
        // The current channel follows the most recent login, which is Alice's account 10001.
        assertEquals("10001", current.getAccountId());
        LoginUtils.signOut(RuntimeEnvironment.getApplication());
        assertNull(LoginUtils.getCurrentLoginChannel());
    }

    private static String login(String account, String password) {
        // A one-element array lets the anonymous listener hand its outcome back to this method;
        // null means no answer yet.
        String[] result = new String[1];
        LoginUtils.login(RuntimeEnvironment.getApplication(), account, password, "Sample Org", "sample", new ResultListener() {
            @Override
            public void onSuccess(String data) {
                result[0] = "ok";
            }

            @Override
            public void onError(int code, String msg) {
                result[0] = String.valueOf(code);
            }
        });
        // The listener may answer after login returns, so the result is read only once
        // Screens.waitFor sees it set.
        Screens.waitFor(() -> result[0] != null);
        return result[0];
    }
}
