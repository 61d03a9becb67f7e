/*
 * Opens the more-results search screen with a search type and a keyword in its intent, after first
 * loading through the SDK the data the screen reads. It then checks the results and where a click
 * leads. The friend test fetches the friend list so the search has friends to match, then clears
 * the box to list them all. The history test sends a message and fetches the session list so a
 * chat can be found by its text. Each SDK call is asynchronous, so a flag or counter set in its
 * success callback is polled before the screen is built.
 */
package com.cydaza.im_component.UI;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.singelChat.activity.ChatActivity;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMConversationCallback;
import com.cydaza.imsdk.moudule.im.listener.IMFriendCallback;
import com.cydaza.imsdk.moudule.im.listener.IMSendMessageListener;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMFriend;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.im.utils.ImSdkMessageFactory;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;
import com.cydaza.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** Searching the contacts, as the global search's "more contacts" opens it: a name finds its friend, an emptied box lists them all; a chat found by its history opens under its peer's name. */
@RunWith(RobolectricTestRunner.class)
public class ContactSearchTest {

    @Test
    public void aNameFindsTheFriendAndAnEmptySearchListsEveryFriend() throws Exception {
        StubServer server = StubSession.start();
        try {
            StubSession.login(server, "13800000001", "alice-pw");
            // the contacts tab keeps the friends that the search reads
            AtomicBoolean loaded = new AtomicBoolean();
            IMSdkClient.getInstance().getImFriendClient().getFriendList(1, new IMFriendCallback() {
                @Override public void onSuccess(List<IMFriend> list) { loaded.set(true); }
                @Override public void onError(int code, String msg) { }
            });
            // Only success sets the flag, so a failed fetch stalls here instead of opening the
            // screen with no friends.
            StubSession.waitFor(loaded::get);

            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactSearchMoreInfoActivity.class)
                    .putExtra("searchType", "contact").putExtra("keyword", "Carol");
            ContactSearchMoreInfoActivity search = Robolectric.buildActivity(ContactSearchMoreInfoActivity.class, intent).setup().get();
            ListView results = search.findViewById(R.id.list_search_result);
            // Results are checked right after setup, with no wait, so the search runs on data that
            // is already loaded.
            assertEquals(1, results.getAdapter().getCount());
            assertEquals("Carol Zhao", ((TextView) results.getAdapter().getView(0, null, results).findViewById(R.id.tv_contact_search_name)).getText().toString());
            // A friend result opens the one-to-one chat with that friend, 10003.
            results.performItemClick(null, 0, 0);
            Intent chat = shadowOf(search).getNextStartedActivity();
            assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
            assertEquals("10003", ((IMConversation) chat.getSerializableExtra("conversation")).getConversationId());

            // Tapping the clean icon empties the key, and an empty key lists every friend, two for
            // Alice.
            search.findViewById(R.id.img_search_more_clean).performClick();
            assertEquals(2, results.getAdapter().getCount());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aChatFoundByItsHistoryOpensItsRecordsUnderThePeersName() throws Exception {
        StubServer server = StubSession.start();
        try {
            StubSession.login(server, "13800000001", "alice-pw");
            // One counter serves both steps: it reaches 1 after the send succeeds and 2 after the
            // session list arrives, so each wait checks its own step.
            AtomicInteger synced = new AtomicInteger();
            // Alice sends Bob, 10002, a text, so that his chat holds the keyword.
            IMSdkClient.getInstance().getImMessageClient().sendMessage(ImSdkMessageFactory.txtMessage("10002", "Lunch at noon?", null, null, ChatType.SINGLE_CHAT, null), new IMSendMessageListener() {
                @Override public void onSuccess(IMSdkMessage message) { synced.incrementAndGet(); }
                @Override public void onFail(int code, String message) { }
            });
            StubSession.waitFor(() -> synced.get() == 1);
            // The session list is fetched only after the send has succeeded, so it includes the
            // chat just written to.
            IMSdkClient.getInstance().getImConversationClient().getSessionList(1, 50, new IMConversationCallback() {
                @Override public void onSuccess(List<IMConversation> list) { synced.incrementAndGet(); }
                @Override public void onError(int code, String msg) { }
            });
            StubSession.waitFor(() -> synced.get() == 2);

            // chat_history searches message text, and the keyword matches a word of the message
            // sent above.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactSearchMoreInfoActivity.class)
                    .putExtra("searchType", "chat_history").putExtra("keyword", "Lunch");
            ContactSearchMoreInfoActivity search = Robolectric.buildActivity(ContactSearchMoreInfoActivity.class, intent).setup().get();
            ListView results = search.findViewById(R.id.list_search_result);
            // A single result is expected: the chat with Bob.
            assertEquals(1, results.getAdapter().getCount());
            // Clicking a history result opens the record search within that chat, not the chat
            // itself.
            results.performItemClick(null, 0, 0);
            Intent records = shadowOf(search).getNextStartedActivity();
            assertEquals(RecordSearchActivity.class.getName(), records.getComponent().getClassName());
            assertEquals("Lunch", records.getStringExtra("keyword"));
            // The conversation passed along carries the peer's display name, Bob.
            assertEquals("Bob", ((IMConversation) records.getSerializableExtra("conversation")).getName());
        } finally {
            server.stop();
        }
    }
}
