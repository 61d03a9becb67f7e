/*
 * Tests the global search over what the SDK keeps locally for the logged-in user. The test first
 * loads the friends and joined groups and sends one chat message. It then loads the session list,
 * so the chat exists before the search screen opens. Typing a keyword fills the contact, group and
 * chat-history sections. Each result opens its own screen, and clearing the box empties and hides
 * the sections again. A single counter gates each phase of the setup.
 */
package com.cydaza.im_component.UI.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydaza.im_component.ChatTestSupport;
import com.cydaza.im_component.R;
import com.cydaza.im_component.Screens;
import com.cydaza.im_component.Ui;
import com.cydaza.im_component.UI.ContactSearchMoreInfoActivity;
import com.cydaza.im_component.UI.RecordSearchActivity;
import com.cydaza.im_component.UI.group.activity.GroupChatActivity;
import com.cydaza.im_component.UI.office.OfficeLogin;
import com.cydaza.im_component.UI.singelChat.activity.ChatActivity;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMConversationCallback;
import com.cydaza.imsdk.moudule.im.listener.IMFriendCallback;
import com.cydaza.imsdk.moudule.im.listener.IMSendMessageListener;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMFriend;
import com.cydaza.imsdk.moudule.im.model.IMGroup;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.im.service.IMGroupListCallback;
import com.cydaza.imsdk.moudule.im.utils.ImSdkMessageFactory;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;
import com.cydaza.stubserver.StubServer;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The global search over what the SDK keeps of the logged-in user (friends, joined groups, chats):
 * a keyword finds the friend (also as the most used), the group and the chat history, each opening
 * its screen (the group's chat by its id); an emptied box hides every section.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalSearchTest {
    /**
     * Assigned in the test and stopped after it.
     */
    private StubServer server;

    @After
    public void stop() throws Exception {
        ChatTestSupport.closeAll();
        // Screens opened during the test are closed before the server stops.
        server.stop();
    }

    @Test
    public void friendsGroupsAndChatHistoryAreFoundAndOpened() throws Exception {
        server = OfficeLogin.start("13800000001", "alice-pw");
        IMSdkClient sdk = IMSdkClient.getInstance();
        // Each SDK callback that succeeds adds one, so the count shows how many setup calls have
        // finished. Errors add nothing.
        AtomicInteger synced = new AtomicInteger();
        sdk.getImFriendClient().getFriendList(1, new IMFriendCallback() {
            @Override public void onSuccess(List<IMFriend> friends) { synced.incrementAndGet(); }
            @Override public void onError(int code, String msg) { }
        });
        sdk.getImGroupClient().getJoinList(new IMGroupListCallback() {
            @Override public void onSuccess(List<IMGroup> groups) { synced.incrementAndGet(); }
            @Override public void onError(int code, String msg) { }
        });
        // Sends Alice's message to user 10002. Its text is the chat history the keyword "Project"
        // finds later.
        sdk.getImMessageClient().sendMessage(ImSdkMessageFactory.txtMessage("10002", "Project lunch at noon?", null, null, ChatType.SINGLE_CHAT, null), new IMSendMessageListener() {
            @Override public void onSuccess(IMSdkMessage message) { synced.incrementAndGet(); }
            @Override public void onFail(int code, String message) { }
        });
        // The friend list, join list and send run concurrently, and the setup waits for all three
        // successes.
        Screens.waitFor(() -> synced.get() == 3);
        // The session list is fetched only after the message was sent, so it includes that chat.
        // The fourth success ends this wait.
        sdk.getImConversationClient().getSessionList(1, 50, new IMConversationCallback() {
            @Override public void onSuccess(List<IMConversation> list) { synced.incrementAndGet(); }
            @Override public void onError(int code, String msg) { }
        });
        Screens.waitFor(() -> synced.get() == 4);

        // The search screen is opened only after the SDK holds friends, groups and sessions, since
        // it searches that data.
        GlobalSearchActivity search = Robolectric.buildActivity(GlobalSearchActivity.class).setup().get();
        EditText key = search.findViewById(R.id.edt_search_key);
        // "Bob" matches the friend Bob Wang, who is also shown in the most-used section.
        key.setText("Bob");
        LinearLayout contacts = search.findViewById(R.id.container_contact);
        Screens.waitFor(() -> contacts.getChildCount() > 0);
        assertEquals("Bob Wang", ((TextView) contacts.getChildAt(0).findViewById(R.id.tv_contact_search_name)).getText().toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.llayout_chat_most).getVisibility());
        Ui.tap(contacts.getChildAt(0));
        // A contact result opens the single chat.
        assertEquals(ChatActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        // "Project" matches the group "Project team" and the sent message, so both sections fill.
        key.setText("Project");
        LinearLayout groups = search.findViewById(R.id.llayout_container_group);
        LinearLayout history = search.findViewById(R.id.llayout_container_chat_history);
        Screens.waitFor(() -> groups.getChildCount() > 0 && history.getChildCount() > 0);
        assertEquals("Project team", ((TextView) groups.getChildAt(0).findViewById(R.id.tv_contact_search_name)).getText().toString());
        Ui.tap(groups.getChildAt(0));
        Intent group = shadowOf(search).getNextStartedActivity();
        assertEquals(GroupChatActivity.class.getName(), group.getComponent().getClassName());
        // The group result opens the group chat by its id, passed as a serializable "conversation"
        // extra.
        assertEquals("g100", ((IMConversation) group.getSerializableExtra("conversation")).getConversationId());
        // The history row reports one matching message in that chat.
        assertEquals("1条相关聊天记录", ((TextView) history.getChildAt(0).findViewById(R.id.tv_contact_search_desc)).getText().toString());
        Ui.tap(history.getChildAt(0));
        Intent records = shadowOf(search).getNextStartedActivity();
        assertEquals(RecordSearchActivity.class.getName(), records.getComponent().getClassName());
        // The record screen lists the matching message. Tapping it opens the chat, which shows
        // that message in its list.
        RecordSearchActivity found = ChatTestSupport.open(RecordSearchActivity.class, records);
        Screens.waitFor(() -> Ui.find(found.getWindow().getDecorView(), "Project lunch at noon?") != null);
        Ui.tapItem("Project lunch at noon?");
        ChatActivity chat = ChatTestSupport.open(ChatActivity.class, shadowOf(found).getNextStartedActivity());
        Screens.waitFor(() -> Ui.find(chat.findViewById(R.id.xr_message_list), "Project lunch at noon?") != null);
        // The "more" link for groups passes the current keyword on to the full result screen.
        Ui.tap(search.findViewById(R.id.txt_more_group));
        Intent more = shadowOf(search).getNextStartedActivity();
        assertEquals(ContactSearchMoreInfoActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("Project", more.getStringExtra("keyword"));

        // Emptying the box removes the group results and hides both "more" buttons.
        key.setText("");
        Screens.waitFor(() -> groups.getChildCount() == 0);
        assertFalse(search.findViewById(R.id.txt_more_group).isShown());
        assertFalse(search.findViewById(R.id.btn_more_contact).isShown());
    }
}
