/*
 * Logged in as Alice, walks from the channel list into one channel's users and then into the
 * external contacts, checking each list's rows and where a click leads. Each list loads
 * asynchronously, so the test polls the adapter count before it reads any rows. Rows are built
 * straight from the adapter, so the list need not be laid out. Clicks are simulated with
 * performItemClick, and the shadow activity then gives the intent that was started.
 */
package com.cydaza.im_component.UI;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.friend.ExternalContactListActivity;
import com.cydaza.im_component.UI.singelChat.activity.ChatActivity;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The organisation's address book by channel, and the external contacts, each opening a chat. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {

    @Test
    public void aChannelListsItsUsersAndExternalContactsAreListedApart() throws Exception {
        StubServer server = StubSession.start();
        try {
            StubSession.login(server, "13800000001", "alice-pw");
            ChannelActivity channels = Robolectric.buildActivity(ChannelActivity.class).setup().get();
            ListView list = channels.findViewById(R.id.list_contact);
            // Alice's organisation is expected to have exactly one channel.
            StubSession.waitFor(() -> list.getAdapter().getCount() == 1);
            View row = list.getAdapter().getView(0, null, list);
            assertEquals("Sample Org", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
            // The member count carries the 人 suffix; four matches the user count that the channel
            // screen loads below.
            assertEquals("4人", ((TextView) row.findViewById(R.id.txt_number)).getText().toString());
            list.performItemClick(row, 0, 0);
            Intent open = shadowOf(channels).getNextStartedActivity();
            // The click passes the channel's code, not its display name, on to the users screen.
            assertEquals("sample", open.getStringExtra("channelCode"));

            // The users screen is built from that very intent.
            ChannelFriendActivity users = Robolectric.buildActivity(ChannelFriendActivity.class, open).setup().get();
            ListView userList = users.findViewById(R.id.list_contact);
            StubSession.waitFor(() -> userList.getAdapter().getCount() == 4);
            // Clicks position 1 with no view; the chat it opens is for 10002, so Bob is the second
            // user in this list.
            userList.performItemClick(null, 1, 1);
            Intent chat = shadowOf(users).getNextStartedActivity();
            assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
            // The chat receives a serialized IMConversation whose id is the peer's account id.
            assertEquals("10002", ((IMConversation) chat.getSerializableExtra("conversation")).getConversationId());

            ExternalContactListActivity external = Robolectric.buildActivity(ExternalContactListActivity.class).setup().get();
            ListView externalList = external.findViewById(R.id.list_external);
            StubSession.waitFor(() -> externalList.getAdapter().getCount() == 1);
            // An external contact's row shows the contact's company in its own field, next to the
            // name.
            View erin = externalList.getAdapter().getView(0, null, externalList);
            assertEquals("Erin Sun", ((TextView) erin.findViewById(R.id.txt_name)).getText().toString());
            assertEquals("Partner Co", ((TextView) erin.findViewById(R.id.tv_channelName)).getText().toString());
            externalList.performItemClick(erin, 0, 0);
            // Clicking the external contact opens a chat keyed by that contact's account, 10005.
            assertEquals("10005", ((IMConversation) shadowOf(external).getNextStartedActivity().getSerializableExtra("conversation")).getConversationId());
        } finally {
            server.stop();
        }
    }
}
