/*
 * Checks group creation against a stub server created for each test. The forward path logs Alice
 * in and sends Bob a text through the SDK. It then opens the forward-to-new-group screen with that
 * message as its extra, chooses both contacts and confirms. The new group's id is read from the
 * server's store, and Bob logs in to find the group among his joined groups with the text in its
 * history. A second test narrows the contact list by name, and a third drives the plain create
 * screen through an empty name and an out-of-range member limit before a valid create that Bob's
 * search then finds.
 */
package com.cydaza.im_component.UI.group;

import static com.cydaza.im_component.UI.group.GroupTestSupport.ALICE;
import static com.cydaza.im_component.UI.group.GroupTestSupport.BOB;
import static com.cydaza.im_component.UI.group.GroupTestSupport.login;
import static com.cydaza.im_component.UI.StubSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.CreateGroupRevokeActivity;
import com.cydaza.im_component.activity.GroupCreateActivity;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMSdkMessageListListener;
import com.cydaza.imsdk.moudule.im.listener.IMSendMessageListener;
import com.cydaza.imsdk.moudule.im.model.IMFriend;
import com.cydaza.imsdk.moudule.im.model.IMGroup;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.im.service.IMGroupListCallback;
import com.cydaza.imsdk.moudule.im.utils.ImSdkMessageFactory;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;
import com.cydaza.stubserver.Store;
import com.cydaza.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Creating a group: from the create screen, and from contacts chosen to forward to. */
@RunWith(RobolectricTestRunner.class)
public class GroupCreateTest {
    /**
     * Started before each test and stopped after it, so no group or message carries over between
     * tests.
     */
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.fromProjectFiles().start(0);
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    @Test
    public void chosenContactsBecomeAGroupThatReceivesTheForwardedMessage() throws Exception {
        login(server, ALICE);
        // A one-to-one text to 10002, sent first so the server holds a stored copy that can then
        // be forwarded.
        IMSdkMessage text = ImSdkMessageFactory.txtMessage("10002", "hello team", null, null, ChatType.SINGLE_CHAT, null);
        AtomicReference<IMSdkMessage> sent = new AtomicReference<>();
        // The send is asynchronous: the success callback keeps the server's copy, and the wait
        // below ends only when it arrives; onFail records nothing.
        IMSdkClient.getInstance().getImMessageClient().sendMessage(text, new IMSendMessageListener() {
            @Override public void onSuccess(IMSdkMessage message) { sent.set(message); }
            @Override public void onFail(int code, String message) { }
        });
        waitFor(() -> sent.get() != null);

        // as UserChooseRevokeActivity hands on its forward extras in two-pane mode
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateGroupRevokeActivity.class)
                .putExtra("forward_type", 0).putExtra("forward_mssage", new ArrayList<>(List.of(sent.get()))).putExtra("title", "");
        // setup() takes the activity through create, start and resume, so its contact list begins
        // to load.
        CreateGroupRevokeActivity activity = Robolectric.buildActivity(CreateGroupRevokeActivity.class, intent).setup().get();
        ListView contacts = activity.findViewById(R.id.list_contact);
        // Alice has two contacts to choose from once the list has loaded.
        waitFor(() -> contacts.getAdapter().getCount() == 2);
        // Rows are built straight from the adapter and clicked, so the list does not have to be
        // laid out; both contacts are chosen.
        contacts.getAdapter().getView(0, null, contacts).performClick();
        contacts.getAdapter().getView(1, null, contacts).performClick();
        // Done is followed by the OK confirmation, and the screen finishes after the forward
        // completes.
        activity.findViewById(R.id.btn_done).performClick();
        activity.findViewById(R.id.btn_ok).performClick();
        waitFor(activity::isFinishing);
        String done = activity.getString(R.string.toast_forwad_success);
        // Each poll runs 200 ms of main-looper time, so queued main-thread work, the success toast
        // among it, gets its turn.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return done.equals(ShadowToast.getTextOfLatestToast());
        });
        // The group id comes from the stub's stored messages, not from the UI.
        String gid = forwardedTo();

        login(server, BOB);
        // Logged in as Bob, the group id must appear among the groups he has joined.
        assertTrue(GroupTestSupport.joinedGroups().stream().anyMatch(g -> g.getGid().equals(gid)));
        AtomicReference<List<IMSdkMessage>> history = new AtomicReference<>();
        // The first page of up to 20 history entries for the new group chat; its first entry must
        // be the forwarded text.
        IMSdkClient.getInstance().getImMessageClient().getHistoryMessageList(gid, ChatType.GROUP_CHAT, 0, "", 1, 20, new IMSdkMessageListListener() {
            @Override public void onSuccess(List<IMSdkMessage> list) { history.set(list); }
            @Override public void onError(int code, String msg) { }
        });
        waitFor(() -> history.get() != null);
        assertEquals("hello team", history.get().get(0).getMsg());
    }

    @Test
    public void typingANameNarrowsTheContactsToChooseFrom() throws Exception {
        login(server, ALICE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateGroupRevokeActivity.class)
                .putExtra("forward_type", 0).putExtra("forward_mssage", new ArrayList<IMSdkMessage>()).putExtra("title", "");
        CreateGroupRevokeActivity activity = Robolectric.buildActivity(CreateGroupRevokeActivity.class, intent).setup().get();
        ListView contacts = activity.findViewById(R.id.list_contact);
        waitFor(() -> contacts.getAdapter().getCount() == 2);
        ((EditText) activity.findViewById(R.id.query)).setText("Carol");
        assertEquals(1, contacts.getAdapter().getCount());
        assertEquals("Carol Zhao", ((IMFriend) contacts.getAdapter().getItem(0)).getName());
    }

    /** The group a message was forwarded to on the server, if any. */
    private String forwardedTo() {
        // The store is locked while its message map is iterated, since the server works on it from
        // its own threads; the first message found with chatType 2 gives its recipient.
        synchronized (server.store) {
            for (Store.Msg m : server.store.messages.values()) if (m.chatType == 2) return m.to;
        }
        // Returned when no stored message has chatType 2.
        return null;
    }

    @Test
    public void createScreenNeedsANameThenCreatesTheGroupOthersCanFind() throws Exception {
        login(server, ALICE);
        GroupCreateActivity activity = Robolectric.setupActivity(GroupCreateActivity.class);
        // With the name left empty, the click only shows a toast and the screen stays open.
        activity.findViewById(R.id.btn_create_group).performClick();
        assertEquals(activity.getString(R.string.group_name_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.group_name)).setText("Design review");
        // a limit past int's range gets an answer, not a crash
        ((EditText) activity.findViewById(R.id.group_max_num)).setText("99999999999");
        activity.findViewById(R.id.btn_create_group).performClick();
        // The out-of-range limit is answered with this exact toast text, and the activity is not
        // checked to finish.
        assertEquals("群人数上限无效", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.group_max_num)).setText("");
        // With the limit cleared the create goes through, and the screen finishes before the
        // success toast is checked.
        activity.findViewById(R.id.btn_create_group).performClick();
        waitFor(activity::isFinishing);
        assertEquals("群创建成功", ShadowToast.getTextOfLatestToast());

        login(server, BOB);
        AtomicReference<List<IMGroup>> found = new AtomicReference<>();
        // Bob searches by the name, first page of up to 10, and exactly one group must match.
        IMSdkClient.getInstance().getImGroupClient().getGroupList(1, 10, "Design review", new IMGroupListCallback() {
            @Override public void onSuccess(List<IMGroup> list) { found.set(list); }
            @Override public void onError(int code, String msg) { }
        });
        waitFor(() -> found.get() != null);
        assertEquals(1, found.get().size());
    }
}
