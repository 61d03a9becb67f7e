/*
 * Bob sends Alice fourteen texts through a ChatPeer before she logs in. The test then searches her
 * chat with him for "apple" and follows the single hit back into the chat. The hit must reopen
 * ChatActivity with the key as search_key. The found message must end up on a fixed 360 by 780 dp
 * screen, even though thirteen later texts follow it.
 */
package com.cydaza.im_component.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;

import com.cydaza.im_component.ChatLogin;
import com.cydaza.im_component.ChatPeer;
import com.cydaza.im_component.ChatTestSupport;
import com.cydaza.im_component.R;
import com.cydaza.im_component.Ui;
import com.cydaza.im_component.UI.singelChat.activity.ChatActivity;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Searching a chat's record. */
@Config(qualifiers = "w360dp-h780dp")
@RunWith(RobolectricTestRunner.class)
public class RecordSearchTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.fromProjectFiles().start(0);
    }

    @After
    public void stop() throws Exception {
        ChatTestSupport.closeAll();
        server.stop();
    }

    @Test
    public void aKeywordFindsTheMessageAndOpensTheChatAtIt() throws Exception {
        // Try-with-resources closes Bob's peer before Alice logs in, so every text is sent before
        // her session starts.
        try (ChatPeer bob = new ChatPeer(server.wsUrl(), "10002")) {
            bob.text("10001", "apple pie tonight");
            for (int i = 0; i < 12; i++) bob.text("10001", "later " + i);
            bob.text("10001", "bring bananas");
        }
        IMMainActivity main = ChatLogin.logIn(server, "13800000001", "alice-pw");
        IMConversation bob = ChatLogin.conversation("Bob");
        ChatActivity.startFromConversation(main, bob);
        ChatActivity chat = ChatTestSupport.open(ChatActivity.class, shadowOf(main).getNextStartedActivity());
        // Waiting for the last text means the whole history has reached the chat.
        ChatTestSupport.waitFor(() -> Ui.find(chat.getWindow().getDecorView(), "bring bananas") != null);

        RecordSearchActivity.startActivity(chat, bob, "apple");
        RecordSearchActivity search = ChatTestSupport.open(RecordSearchActivity.class, shadowOf(chat).getNextStartedActivity());
        ListView results = search.findViewById(R.id.list_search_result);
        // Exactly one hit is expected, because only the first text contains apple.
        ChatTestSupport.waitFor(() -> results.getAdapter().getCount() == 1 && Ui.find(results, "apple pie tonight") != null);
        assertNull("no hit says I was @-mentioned", Ui.find(results, "[有人@我]"));
        // Ui.row finds the list row that holds the text view, and the click goes through the
        // list's item listener.
        results.performItemClick(Ui.row(Ui.find(results, "apple pie tonight")), 0, 0);
        Intent back = shadowOf(search).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("apple", back.getStringExtra("search_key"));
        ChatActivity at = ChatTestSupport.open(ChatActivity.class, back);
        ChatTestSupport.waitFor(() -> Ui.find(at.getWindow().getDecorView(), "apple pie tonight") != null);
        long settled = System.currentTimeMillis() + 500; // past the input menu's 100 ms resize timer
        ChatTestSupport.waitFor(() -> System.currentTimeMillis() > settled);
        View found = Ui.find(at.getWindow().getDecorView(), "apple pie tonight");
        // getGlobalVisibleRect returns false when no part of the row is on screen.
        assertTrue("the found message stays on screen", found != null && Ui.row(found).getGlobalVisibleRect(new Rect()));
    }

}
