/*
 * Drives the chat app through Robolectric against a StubServer. Another account first sends a
 * group text over the socket; then the login screen is filled in and submitted. The main screen
 * and the group chat are opened from the intents each screen starts, and a text and a picture are
 * sent. The test then reads the events the server recorded: every send_message event must report
 * success, exactly one text and one image must have been sent, and start, connection and
 * activity-start events must have arrived.
 */
package com.ci123.cidata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.ci123.cidata.android.sdk.internal.RemoteConfigResolver;
import com.cydaza.im_component.ChatLogin;
import com.cydaza.im_component.ChatPeer;
import com.cydaza.im_component.ChatTestSupport;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.IMMainActivity;
import com.cydaza.im_component.UI.LoginActivity;
import com.cydaza.im_component.UI.group.activity.GroupChatActivity;
import com.cydaza.stubserver.StubServer;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * CiData's job, from the start as its host runs it (real rendering, the app's own CiDataService
 * bound by IMApplication): after a login, a text and a picture sent in a chat, the server holds
 * their events (CiDataService stores every event under "__" + its name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CiDataSdkTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.fromProjectFiles().start(0);
        // the organisation search, and the app's analytics host (data-gateway.example)
        server.openOrgGateway(300000);
    }

    @After
    public void stop() throws Exception {
        ChatTestSupport.closeAll();
        server.stop();
    }

    @Test
    public void theStartsPagesALoginAndTheMessagesOfAChatAreStoredAsEvents() throws Exception {
        // The peer connects to the server's socket as account 10003 and closes when the block
        // ends, after its one message to g100 has been sent.
        try (ChatPeer carol = new ChatPeer(server.wsUrl(), "10003")) {
            carol.send(8, "g100", "{\"type\":\"txt\",\"msg\":\"for the team\"}");
        }
        LoginActivity login = ChatTestSupport.open(LoginActivity.class, new Intent(Intent.ACTION_MAIN));
        ((EditText) login.findViewById(R.id.edt_channel)).setText("Sample Org");
        ((EditText) login.findViewById(R.id.edt_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edt_pwd)).setText("alice-pw");
        login.findViewById(R.id.btn_login).performClick();
        // Login is asynchronous, so waitFor polls until the login screen has started its next
        // activity; getNextStartedActivity then takes that intent to open the main screen.
        ChatTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        IMMainActivity main = ChatTestSupport.open(IMMainActivity.class, shadowOf(login).getNextStartedActivity());
        // Started from the main activity, so the chat intent lands on main's shadow and is read
        // from there.
        GroupChatActivity.startFromConversation(main, ChatLogin.conversation("Project team"));
        GroupChatActivity chat = ChatTestSupport.open(GroupChatActivity.class, shadowOf(main).getNextStartedActivity());

        ChatTestSupport.type(chat, "hello team");
        ChatTestSupport.pick(chat, "图片", ChatTestSupport.file(chat, "team.png", ChatTestSupport.png(50, 50)));

        // EventSender uploads its batch every 10 s; a sent message is recorded once, as sent
        ChatTestSupport.waitFor(() -> events("__send_message").size() >= 2);
        // Waiting for two events alone would also pass with a duplicate. Sorting the types and
        // comparing them to exactly img and txt fails if one message is recorded twice or the
        // picture never goes out.
        List<String> sent = new ArrayList<>();
        for (JsonObject e : events("__send_message")) {
            JsonObject p = e.getAsJsonObject("properties");
            assertEquals("success", p.get("send_status").getAsString());
            sent.add(p.get("msg_type").getAsString());
        }
        Collections.sort(sent);
        assertEquals(List.of("img", "txt"), sent);
        // the bootstrap server's config (the stand-in's api/app/config) names its upload address
        assertEquals("https://data-gateway.example/api/event/upload", RemoteConfigResolver.getInstance().getPreferredServer());
        assertNotNull(event("__AppStart"));
        assertNotNull(event("__sdk_start_connection"));
        List<String> pages = new ArrayList<>();
        for (JsonObject e : events("__ActivityStart")) pages.add(e.getAsJsonObject("properties").get("activity").getAsString());
        // containsAll checks only that the three screens appear, in any order and among any
        // others.
        assertTrue(pages.containsAll(List.of(LoginActivity.class.getName(), IMMainActivity.class.getName(), GroupChatActivity.class.getName())));
    }

    /**
     * Copies the matching events under the store's monitor, so callers get a list they can read
     * after the lock is released.
     */
    private List<JsonObject> events(String name) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (server.store) {
            for (JsonObject e : server.store.events) {
                if (name.equals(e.get("event").getAsString())) found.add(e);
            }
        }
        return found;
    }

    private JsonObject event(String name) {
        List<JsonObject> found = events(name);
        return found.isEmpty() ? null : found.get(0);
    }
}
