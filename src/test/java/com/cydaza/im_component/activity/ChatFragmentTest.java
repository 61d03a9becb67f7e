/*
 * Shows each chat pane fragment on its own inside a bare FragmentActivity and checks that it
 * displays its messages. show() applies the app theme, sets the arguments the two-pane main screen
 * would pass and commits synchronously, so the pane's views exist when it returns. The single and
 * group tests seed a message through a short-lived peer before Alice logs in, so it reaches her
 * from the server's store. The merged-record test needs neither a login nor the server, since the
 * record is passed in its arguments.
 */
package com.cydaza.im_component.activity;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cydaza.im_component.ChatLogin;
import com.cydaza.im_component.ChatPeer;
import com.cydaza.im_component.ChatTestSupport;
import com.cydaza.im_component.R;
import com.cydaza.im_component.Ui;
import com.cydaza.im_component.UI.MergeMsgFragment;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.stubserver.Store;
import com.cydaza.stubserver.StubServer;
import com.hyphenate.easeui.widget.EaseChatInputMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The two-pane main screen's chat panes, given the arguments the main screen puts. */
@Config(qualifiers = "w1000dp-h800dp")
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {
    /**
     * A fresh server per test, so each pane sees only the messages its test seeds.
     */
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.fromProjectFiles().start(0);
    }

    @After
    public void stop() throws Exception {
        // Activities close before the server stops.
        ChatTestSupport.closeAll();
        server.stop();
    }

    private FragmentActivity show(Fragment pane, Bundle args) {
        // No intent is needed: the host is only a container for the pane.
        FragmentActivity host = ChatTestSupport.open(FragmentActivity.class, null);
        // The theme is set before the fragment is added, because the pane's views are inflated
        // against it.
        host.setTheme(R.style.AppTheme);
        pane.setArguments(args);
        // commitNow runs the transaction at once, so the pane is created and attached before the
        // waits below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pane).commitNow();
        return host;
    }

    @Test
    public void theSingleChatPaneShowsTheChatAndSends() throws Exception {
        // Try-with-resources closes Bob's socket once he has sent; the message stays on the server
        // for Alice.
        try (ChatPeer bob = new ChatPeer(server.wsUrl(), "10002")) {
            bob.text("10001", "pane hello");
        }
        ChatLogin.logIn(server, "13800000001", "alice-pw");
        IMConversation c = ChatLogin.conversation("Bob");
        Bundle args = new Bundle();
        args.putString("chat_id", c.getChatID());
        args.putString("chat_username", c.getName());
        // The single-chat pane gets chat type 1 together with the conversation's ids from the
        // list.
        args.putInt("chat_type", 1);
        args.putString("last_msg_id", c.getLastMsgId());
        args.putString("accountId", c.getAccountID());
        FragmentActivity host = show(new ChatFragment(), args);
        // Searches only this host's window, not the newest popup or window.
        ChatTestSupport.waitFor(() -> Ui.find(host.getWindow().getDecorView(), "pane hello") != null);
        ((EaseChatInputMenu) host.findViewById(R.id.input_menu)).getEditText().setText("from the pane");
        host.findViewById(R.id.btn_send).performClick();
        // The store is read under its own lock; the message must hold the text and be addressed to
        // Bob.
        ChatTestSupport.waitFor(() -> { synchronized (server.store) { return server.store.messages.values().stream().anyMatch(m -> m.content.contains("from the pane") && m.to.equals("10002")); } });
    }

    @Test
    public void theGroupPaneShowsTheGroupsMessages() throws Exception {
        try (ChatPeer bob = new ChatPeer(server.wsUrl(), "10002")) {
            // Bob posts a text to the group "g100".
            bob.send(8, "g100", "{\"type\":\"txt\",\"msg\":\"group pane\",\"point\":\"\"}");
        }
        ChatLogin.logIn(server, "13800000001", "alice-pw");
        IMConversation g = ChatLogin.conversation("Project team");
        Bundle args = new Bundle();
        args.putString("chat_username", g.getName());
        args.putInt("chat_type", 2);
        args.putString("last_msg_id", g.getLastMsgId());
        // The group pane takes the conversation's id under "user_id" rather than "chat_id".
        args.putString("user_id", g.getConversationId());
        FragmentActivity host = show(new GroupChatFragment(), args);
        ChatTestSupport.waitFor(() -> Ui.find(host.getWindow().getDecorView(), "group pane") != null);
    }

    @Test
    public void theMergedRecordPaneShowsItsMessages() {
        // Two messages between 10002 and 10003, each with its text message escaped as a JSON
        // string in Content, with timestamps 1 and 2 and ids 7 and 8.
        String record = "[{\"Sender\":\"10002\",\"FromUserid\":\"10002\",\"Receiver\":\"10003\",\"Content\":\"{\\\"type\\\":\\\"txt\\\",\\\"msg\\\":\\\"first line\\\"}\",\"Timestamp\":1,\"MsgId\":7},"
                + "{\"Sender\":\"10003\",\"FromUserid\":\"10003\",\"Receiver\":\"10002\",\"Content\":\"{\\\"type\\\":\\\"txt\\\",\\\"msg\\\":\\\"second line\\\"}\",\"Timestamp\":2,\"MsgId\":8}]";
        Bundle args = new Bundle();
        args.putString("mergeTitle", "Bob和Carol的聊天记录");
        args.putString("mergeContent", record);
        // An empty IMSdkMessage is passed as msgInfo.
        args.putSerializable("msgInfo", new IMSdkMessage());
        FragmentActivity host = show(new MergeMsgFragment(), args);
        ChatTestSupport.waitFor(() -> Ui.find(host.getWindow().getDecorView(), "first line") != null && Ui.find(host.getWindow().getDecorView(), "second line") != null);
    }
}
