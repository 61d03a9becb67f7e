/*
 * Hosts the contacts fragment in a bare AppCompatActivity, logged in as Alice, and drives its
 * friend list, letter strip, header rows and a friend's profile. The list's adapter holds a header
 * entry at position 0, followed by the friend rows, so friend rows are read from position 1 on.
 * The main looper is idled or advanced by hand wherever the fragment posts work, such as the
 * delayed hiding of the touched letter and the layout a row needs before it can be tapped by its
 * text.
 */
package com.cydaza.im_component.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cydaza.im_component.R;
import com.cydaza.im_component.Ui;
import com.cydaza.im_component.UI.friend.ExternalContactListActivity;
import com.cydaza.im_component.UI.group.activity.GroupActivity;
import com.cydaza.im_component.UI.index.ContactFragment;
import com.cydaza.im_component.UI.singelChat.activity.ChatActivity;
import com.cydaza.im_component.utils.MapDataUtils;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

/** The contacts tab: friends under their first letters, a friend's row opening the profile and its chat, the groups one is in, and the rows that open new friends, groups, channels and external contacts. */
@RunWith(RobolectricTestRunner.class)
public class ContactTabTest {

    @Test
    public void friendsByLetterGroupsAndTheHeaderRows() throws Exception {
        StubServer server = StubSession.start();
        try {
            StubSession.login(server, "13800000001", "alice-pw");
            AppCompatActivity main = Robolectric.setupActivity(AppCompatActivity.class);
            // commitNow attaches the fragment at once, so its views can be looked up right after.
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ContactFragment()).commitNow();
            ListView list = main.findViewById(R.id.list_friend);
            // Three entries: the header plus Alice's two friends.
            StubSession.waitFor(() -> list.getAdapter().getCount() == 3);
            String[][] expected = {{"B", "Bob Wang"}, {"C", "Carol Zhao"}};
            for (int i = 0; i < 2; i++) {
                // i + 1 skips the header entry at position 0; each of the two friends starts with
                // a different letter, so both rows show their letter.
                View row = list.getAdapter().getView(i + 1, null, list);
                assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.tv_word)).getText().toString());
                assertEquals(View.VISIBLE, row.findViewById(R.id.tv_word).getVisibility());
                assertEquals(expected[i][1], ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
            }
            TextView letter = main.findViewById(R.id.txt_center);
            for (int i = 0; i < 2; i++) { // touching the same letter again shows it again
                // The touch selects A, which the large centre letter then shows.
                Ui.touch(main.findViewById(R.id.WordsNavigation));
                assertEquals(View.VISIBLE, letter.getVisibility());
                assertEquals("A", letter.getText().toString());
                // Advancing the clock 600 ms lets the posted hide run, after which the letter is
                // gone.
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
                assertEquals(View.GONE, letter.getVisibility());
            }
            // The fragment stores Alice's groups, from group id to name, under myGroupName once
            // they arrive, so the test polls for that entry.
            StubSession.waitFor(() -> MapDataUtils.getHashMapData(main, "myGroupName") != null);
            Map<String, String> groups = MapDataUtils.getHashMapData(main, "myGroupName");
            assertEquals("Project team", groups.get("g100"));

            shadowOf(getMainLooper()).idle();
            // The header rows and the screens they open are paired by index.
            int[] rows = {R.id.llayout_new_friend, R.id.llayout_group, R.id.llayout_channel, R.id.llayout_the_public};
            Class<?>[] opened = {NewFriendActivity.class, GroupActivity.class, ChannelActivity.class, ExternalContactListActivity.class};
            for (int i = 0; i < rows.length; i++) {
                Ui.tap(main.findViewById(rows[i]));
                assertEquals(opened[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            }
            list.performItemClick(list.getChildAt(0), 0, 0); // the header's own area, between its rows, opens nothing
            assertNull(shadowOf(main).getNextStartedActivity());

            // Selecting position 1 and idling lays out Bob's row, so it can be found and tapped by
            // its text.
            list.setSelection(1);
            shadowOf(getMainLooper()).idle();
            // Guards the tap below: the list must have a height and Bob's name must be visible on
            // screen.
            assertTrue(list.getHeight() > 0 && Ui.find("Bob Wang").getGlobalVisibleRect(new Rect()));
            Ui.tapItem("Bob Wang");
            Intent bob = shadowOf(main).getNextStartedActivity();
            assertEquals(UserInfoActivity.class.getName(), bob.getComponent().getClassName());
            // The profile receives a conversation whose account id is Bob's.
            assertEquals("10002", ((IMConversation) bob.getSerializableExtra("conversation")).getAccountID());
            UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, bob).setup().get();
            // Idles so the profile's posted start-up work runs before the send row is tapped.
            shadowOf(getMainLooper()).idle();
            Ui.tap(profile.findViewById(R.id.llayout_go_send));
            Intent chat = shadowOf(profile).getNextStartedActivity();
            assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
            // From the profile, the send row opens the chat with Bob.
            assertEquals("10002", ((IMConversation) chat.getSerializableExtra("conversation")).getConversationId());
        } finally {
            server.stop();
        }
    }

}
