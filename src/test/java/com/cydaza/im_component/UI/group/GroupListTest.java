/*
 * Checks the contacts group list and the paged group search under Robolectric against a
 * StubServer. The first test logs BOB in, expects his single joined group, and checks that
 * clicking it starts GroupChatActivity with a conversation extra for g100. The second test has
 * ALICE create ten groups and then logs DAN in. It expects ten search rows on the first load,
 * drags the list at its end, and expects an eleventh row to arrive from the next page.
 */
package com.cydaza.im_component.UI.group;

import static com.cydaza.im_component.UI.group.GroupTestSupport.ALICE;
import static com.cydaza.im_component.UI.group.GroupTestSupport.BOB;
import static com.cydaza.im_component.UI.group.GroupTestSupport.DAN;
import static com.cydaza.im_component.UI.StubSession.await;
import static com.cydaza.im_component.UI.group.GroupTestSupport.login;
import static com.cydaza.im_component.UI.StubSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.group.activity.GroupActivity;
import com.cydaza.im_component.UI.group.activity.GroupChatActivity;
import com.cydaza.im_component.UI.group.activity.GroupListActivity;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMGroup;
import com.cydaza.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The contacts' group list: the groups one is in, each opening its chat; and the paged group search. */
@RunWith(RobolectricTestRunner.class)
public class GroupListTest {

    @Test
    public void listShowsTheJoinedGroupsAndOpensTheChat() throws Exception {
        StubServer server = StubServer.fromProjectFiles().start(0);
        try {
            login(server, BOB);
            GroupActivity groups = Robolectric.setupActivity(GroupActivity.class);
            ListView list = groups.findViewById(R.id.list_contact);
            // In the fixture data BOB belongs to exactly one group.
            waitFor(() -> list.getAdapter().getCount() == 1);
            assertEquals("Project team", ((IMGroup) list.getAdapter().getItem(0)).getName());
            // Passing a view built by the adapter makes the list call its OnItemClickListener just
            // as a tap on row 0 would.
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            // Robolectric records a started activity without launching it, and this reads back the
            // recorded intent.
            Intent chat = shadowOf(groups).getNextStartedActivity();
            assertEquals(GroupChatActivity.class.getName(), chat.getComponent().getClassName());
            assertEquals("g100", ((IMConversation) chat.getSerializableExtra("conversation")).getConversationId());
        } finally {
            server.stop();
        }
    }

    @Test
    public void theGroupSearchPagesInTheNextTenWhenScrolledToTheEnd() throws Exception {
        StubServer server = StubServer.fromProjectFiles().start(0);
        try {
            login(server, ALICE);
            // Ten new groups plus the fixture's one searchable group make eleven. The test expects
            // 10 on the first page, so the drag must fetch the remaining 1.
            for (int i = 0; i < 10; i++) {
                // The name is copied into an effectively final local so the lambda can capture it.
                String name = "Club " + i;
                await(cb -> IMSdkClient.getInstance().getImGroupClient().createGroup(name, "", "", 200, false, true, new ArrayList<>(), cb));
            }
            login(server, DAN);
            GroupListActivity search = Robolectric.setupActivity(GroupListActivity.class);
            ListView list = search.findViewById(R.id.group_list_listview);
            waitFor(() -> list.getAdapter().getCount() == 10);
            // a drag that stops at the last row
            list.setSelection(9);
            shadowOf(Looper.getMainLooper()).idle();
            long t = SystemClock.uptimeMillis();
            // The drag starts at the centre of the list, so every move falls inside its bounds.
            float x = list.getWidth() / 2f, y = list.getHeight() / 2f;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            // Five moves 60 px apart, 10 ms each, lift the finger 300 px in all. This real touch
            // sequence makes the ListView report touch scrolling and then idle to its scroll
            // listener, which setSelection alone would not do.
            for (int i = 1; i <= 5; i++) list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
            // The up event at the last move's position ends the drag, so the scroll state returns
            // to idle with the last row showing.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y - 300, 0));
            waitFor(() -> list.getAdapter().getCount() == 11);
        } finally {
            server.stop();
        }
    }
}
