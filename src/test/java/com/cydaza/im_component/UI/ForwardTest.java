/*
 * Drives message forwarding from Alice's chat with Bob, where Bob is a ChatPeer socket client that
 * sends messages into the chat. The forward helper ticks two messages in multi-select mode and
 * opens the target chooser for the chosen kind. Each test then picks a target and checks, by
 * reading the server's message store, what reached it from Alice, 10001. Merged records are built
 * as JSON and sent by Bob, so MergeMsgActivity can be opened from his bubble. The h1600dp
 * qualifier gives a tall screen, so more rows are laid out at once.
 */
package com.cydaza.im_component.UI;

import static com.cydaza.im_component.ChatTestSupport.shown;
import static com.cydaza.im_component.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cydaza.im_component.ChatLogin;
import com.cydaza.im_component.ChatPeer;
import com.cydaza.im_component.ChatTestSupport;
import com.cydaza.im_component.R;
import com.cydaza.im_component.Ui;
import com.cydaza.im_component.UI.group.activity.ChatGroupForwardChooseActivity;
import com.cydaza.im_component.UI.singelChat.activity.ChatActivity;
import com.cydaza.im_component.UI.singelChat.activity.ChatForwardChooseActivity;
import com.cydaza.stubserver.Store;
import com.cydaza.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Forwarding from a chat, one by one or merged, to a recent chat, a friend or a group; and opening a merged record. */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class ForwardTest {
    private StubServer server;
    /**
     * Bob's connection is opened for each test and closed in stop, after the activities and before
     * the server.
     */
    private ChatPeer bob;

    @Before
    public void start() throws Exception {
        server = StubServer.fromProjectFiles().start(0);
        bob = new ChatPeer(server.wsUrl(), "10002");
    }

    @After
    public void stop() throws Exception {
        ChatTestSupport.closeAll();
        bob.close();
        server.stop();
    }

    /**
     * Logs Alice in and opens her chat with Bob through the chat's own start helper, then builds
     * the screen from the intent that helper started.
     */
    private ChatActivity openChatWithBob() throws Exception {
        IMMainActivity main = ChatLogin.logIn(server, "13800000001", "alice-pw");
        ChatActivity.startFromConversation(main, ChatLogin.conversation("Bob"));
        return ChatTestSupport.open(ChatActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /** Alice's chat with Bob, "one" and "two" ticked in multi-select, the forward action taken and its kind chosen. */
    private UserChooseRevokeActivity forward(String kind) throws Exception {
        // Both messages are sent before the chat opens; the wait below covers their arrival.
        bob.text("10001", "one");
        bob.text("10001", "two");
        ChatActivity chat = openChatWithBob();
        waitFor(() -> shown(chat, "two") != null);
        // A long press followed by the more action of the popup puts the chat into multi-select
        // mode.
        Ui.longPress(shown(chat, "two"));
        Ui.tap(chat.getString(R.string.popup_msg_more));
        for (String text : new String[]{"one", "two"}) {
            // Each row's check box appears only in multi-select mode, so it is waited for before
            // it is touched.
            waitFor(() -> shown(chat, text) != null && Ui.row(shown(chat, text)).findViewById(R.id.msg_rec_choose).isShown());
            Ui.touch(Ui.row(shown(chat, text)).findViewById(R.id.msg_rec_choose));
            // This condition is already true, so the wait only lets whatever waitFor runs happen
            // once before the next tick; the same pattern follows the later taps.
            waitFor(() -> true);
        }
        // The forward icon offers the kinds, and Ui.tap picks one by its text.
        chat.findViewById(R.id.img_transmit).performClick();
        Ui.tap(kind);
        // The chooser is started for a result, so it is read from the for-result queue.
        return ChatTestSupport.open(UserChooseRevokeActivity.class, shadowOf(chat).getNextStartedActivityForResult().intent);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with the mismatched class name if the last started screen is not the expected one,
        // before building it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return ChatTestSupport.open(type, intent);
    }

    /** Ticks the check box of the list's row that shows the name. */
    private static void tick(ListView list, String name) {
        // Waits until a row showing the name is laid out in the list.
        waitFor(() -> Ui.find(list, name) != null);
        Ui.touch(Ui.row(Ui.find(list, name)).findViewById(R.id.cb_choose));
        waitFor(() -> true);
    }

    private List<Store.Msg> aliceTo(String to) {
        List<Store.Msg> out = new ArrayList<>();
        // Copies the matching messages while holding the store's lock, so the checks run on a copy
        // outside it.
        synchronized (server.store) {
            for (Store.Msg m : server.store.messages.values()) if (m.to.equals(to) && m.from.equals("10001")) out.add(m);
        }
        return out;
    }

    @Test
    public void twoMessagesAreForwardedOneByOneToARecentChat() throws Exception {
        // Carol messages Alice first so that a chat with Carol is among the recent chats;
        // try-with-resources closes her connection straight after.
        try (ChatPeer carol = new ChatPeer(server.wsUrl(), "10003")) {
            carol.text("10001", "from Carol");
        }
        UserChooseRevokeActivity choose = forward("逐条转发");
        ListView recent = choose.findViewById(R.id.list_user);
        waitFor(() -> Ui.find(recent, "Carol") != null);
        View carol = Ui.row(Ui.find(recent, "Carol"));
        // A recent chat is chosen by clicking its row, with the position looked up from the view.
        recent.performItemClick(carol, recent.getPositionForView(carol), 0);
        choose.findViewById(R.id.btn_ok).performClick();
        // One-by-one forwarding sends each ticked message on its own, so Carol, 10003, receives
        // two messages from Alice.
        waitFor(() -> aliceTo("10003").size() == 2);
        assertTrue(aliceTo("10003").get(0).content.contains("one"));
        waitFor(choose::isFinishing);
        // The chooser finishes with RESULT_OK for the chat that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
    }

    @Test
    public void twoMessagesAreMergedToAFriendPickedForANewChat() throws Exception {
        UserChooseRevokeActivity choose = forward("合并转发");
        // The new-chat entry leads to the friend chooser.
        Ui.tap(choose.findViewById(R.id.txt_revoke_new_chat));
        ChatForwardChooseActivity friends = next(choose, ChatForwardChooseActivity.class);
        tick(friends.findViewById(R.id.list_friend), "Carol Zhao");
        // the confirmation shows only once the choice is made
        assertFalse(friends.findViewById(R.id.btn_ok).isShown());
        // txt_select confirms the ticks, after which the OK button shows.
        Ui.tap(friends.findViewById(R.id.txt_select));
        waitFor(() -> true);
        Ui.tap(friends.findViewById(R.id.btn_ok));
        waitFor(() -> aliceTo("10003").size() == 1);
        // A merged forward sends one message whose content carries the merge type.
        assertTrue(aliceTo("10003").get(0).content.contains("\"merge\""));
    }

    @Test
    public void messagesAreForwardedToAGroup() throws Exception {
        UserChooseRevokeActivity choose = forward("逐条转发");
        Ui.tap(choose.findViewById(R.id.txt_revoke_new_chat));
        ChatForwardChooseActivity friends = next(choose, ChatForwardChooseActivity.class);
        // The friend chooser's group entry opens the group chooser.
        Ui.tap(friends.findViewById(R.id.txt_group));
        ChatGroupForwardChooseActivity groups = next(friends, ChatGroupForwardChooseActivity.class);
        tick(groups.findViewById(R.id.list_friend), "Project team");
        Ui.tap(groups.findViewById(R.id.txt_select));
        waitFor(() -> true);
        Ui.tap(groups.findViewById(R.id.btn_ok));
        // Two messages reach the group g100, one for each forwarded line.
        waitFor(() -> aliceTo("g100").size() == 2);
    }

    @Test
    public void aMergedRecordOpensWithItsMessages() throws Exception {
        // Two record lines between Bob and Carol, each with a text message's JSON escaped inside
        // it as a string.
        String record = "[{\"Sender\":\"10002\",\"Receiver\":\"10003\",\"Content\":\"{\\\"type\\\":\\\"txt\\\",\\\"msg\\\":\\\"first line\\\"}\",\"Timestamp\":1,\"MsgId\":7},"
                + "{\"Sender\":\"10003\",\"Receiver\":\"10002\",\"Content\":\"{\\\"type\\\":\\\"txt\\\",\\\"msg\\\":\\\"second line\\\"}\",\"Timestamp\":2,\"MsgId\":8}]";
        MergeMsgActivity merged = openMergedRecord(record);
        // Both lines of the record show in the merged-record screen.
        waitFor(() -> shown(merged, "first line") != null && shown(merged, "second line") != null);
    }

    @Test
    public void aRecordInsideAMergedRecordPreviewsItsLinesWithTheirSenders() throws Exception {
        // Bob forwards, merged, a record that holds one of Alice's own lines: no friend name is kept for her
        JsonObject line = new JsonObject();
        // The inner line is sent by Alice herself, 10001.
        line.addProperty("Sender", "10001");
        line.addProperty("Receiver", "10002");
        line.addProperty("Content", "{\"type\":\"txt\",\"msg\":\"inner line\"}");
        line.addProperty("Timestamp", 1);
        JsonArray inner = new JsonArray();
        inner.add(line);
        JsonObject item = new JsonObject();
        item.addProperty("Sender", "10002");
        item.addProperty("Receiver", "10001");
        // The outer line's content is itself a merged message, so the record nests one level deep.
        item.addProperty("Content", merge(inner.toString()));
        item.addProperty("Timestamp", 2);
        JsonArray record = new JsonArray();
        record.add(item);
        MergeMsgActivity merged = openMergedRecord(record.toString());
        // The preview view is polled for, as it appears only after the screen fills in.
        waitFor(() -> merged.findViewById(R.id.txt_merge_content) != null);
        String preview = ((TextView) merged.findViewById(R.id.txt_merge_content)).getText().toString();
        // The preview joins the sender and the text with a full-width colon, so it must end with
        // the inner line's text.
        assertTrue(preview, preview.endsWith("：inner line"));
        // Alice is not among her own friends' names, so the preview must not start with the
        // literal null.
        assertFalse(preview, preview.startsWith("null"));
    }

    /** A merged message's content: the record, a JSON array of its lines. */
    private static String merge(String record) {
        JsonObject content = new JsonObject();
        content.addProperty("type", "merge");
        content.addProperty("msg", record);
        return content.toString();
    }

    /** Bob sends the record merged; Alice opens it from her chat with him. */
    private MergeMsgActivity openMergedRecord(String record) throws Exception {
        bob.send(4, "10001", merge(record));
        ChatActivity chat = openChatWithBob();
        // Waits until the merged bubble's title shows in the chat.
        waitFor(() -> chat.findViewById(R.id.txt_merge_title) != null);
        // Taps the bubble of the row holding that title; the merged-record screen is the next one
        // started.
        Ui.tap(Ui.row(chat.findViewById(R.id.txt_merge_title)).findViewById(R.id.bubble));
        return next(chat, MergeMsgActivity.class);
    }
}
