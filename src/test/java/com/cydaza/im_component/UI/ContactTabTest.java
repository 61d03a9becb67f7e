package com.cydaza.im_component.UI;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.friend.ExternalContactListActivity;
import com.cydaza.im_component.UI.group.activity.GroupActivity;
import com.cydaza.im_component.UI.index.ContactFragment;
import com.cydaza.im_component.utils.MapDataUtils;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The contacts tab: friends under their first letters, the groups one is in, and the rows that open new friends, groups, channels and external contacts. */
@RunWith(RobolectricTestRunner.class)
public class ContactTabTest {

    @Test
    public void friendsByLetterGroupsAndTheHeaderRows() throws Exception {
        StubServer server = StubSession.start();
        try {
            StubSession.login(server, "13800000001", "alice-pw");
            AppCompatActivity main = Robolectric.setupActivity(AppCompatActivity.class);
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ContactFragment()).commitNow();
            ListView list = main.findViewById(R.id.list_friend);
            StubSession.waitFor(() -> list.getAdapter().getCount() == 3);
            String[][] expected = {{"B", "Bob Wang"}, {"C", "Carol Zhao"}};
            for (int i = 0; i < 2; i++) {
                View row = list.getAdapter().getView(i + 1, null, list);
                assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.tv_word)).getText().toString());
                assertEquals(View.VISIBLE, row.findViewById(R.id.tv_word).getVisibility());
                assertEquals(expected[i][1], ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
            }
            StubSession.waitFor(() -> MapDataUtils.getHashMapData(main, "myGroupName") != null);
            Map<String, String> groups = MapDataUtils.getHashMapData(main, "myGroupName");
            assertEquals("Project team", groups.get("g100"));

            list.performItemClick(null, 1, 1);
            Intent bob = shadowOf(main).getNextStartedActivity();
            assertEquals(UserInfoActivity.class.getName(), bob.getComponent().getClassName());
            assertEquals("10002", ((IMConversation) bob.getSerializableExtra("conversation")).getAccountID());

            int[] rows = {R.id.llayout_new_friend, R.id.llayout_group, R.id.llayout_channel, R.id.llayout_the_public};
            Class<?>[] opened = {NewFriendActivity.class, GroupActivity.class, ChannelActivity.class, ExternalContactListActivity.class};
            for (int i = 0; i < rows.length; i++) {
                main.findViewById(rows[i]).performClick();
                assertEquals(opened[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            }
        } finally {
            server.stop();
        }
    }
}
