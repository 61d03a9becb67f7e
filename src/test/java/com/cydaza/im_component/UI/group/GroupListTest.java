package com.cydaza.im_component.UI.group;

import static com.cydaza.im_component.UI.group.GroupTestSupport.BOB;
import static com.cydaza.im_component.UI.group.GroupTestSupport.login;
import static com.cydaza.im_component.UI.group.GroupTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.group.activity.GroupActivity;
import com.cydaza.im_component.UI.group.activity.GroupChatActivity;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMGroup;
import com.cydaza.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The contacts' group list: the groups one is in, each opening its chat. */
@RunWith(RobolectricTestRunner.class)
public class GroupListTest {

    @Test
    public void listShowsTheJoinedGroupsAndOpensTheChat() throws Exception {
        StubServer server = StubServer.fromProjectFiles().start(0);
        try {
            login(server, BOB);
            GroupActivity groups = Robolectric.setupActivity(GroupActivity.class);
            ListView list = groups.findViewById(R.id.list_contact);
            waitFor(() -> list.getAdapter().getCount() == 1);
            assertEquals("Project team", ((IMGroup) list.getAdapter().getItem(0)).getName());
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            Intent chat = shadowOf(groups).getNextStartedActivity();
            assertEquals(GroupChatActivity.class.getName(), chat.getComponent().getClassName());
            assertEquals("g100", ((IMConversation) chat.getSerializableExtra("conversation")).getConversationId());
        } finally {
            server.stop();
        }
    }
}
