package com.cydaza.im_component.UI.group;

import static com.cydaza.im_component.UI.group.GroupTestSupport.ALICE;
import static com.cydaza.im_component.UI.group.GroupTestSupport.BOB;
import static com.cydaza.im_component.UI.group.GroupTestSupport.login;
import static com.cydaza.im_component.UI.group.GroupTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.group.activity.GroupAdminChooseActivity;
import com.cydaza.im_component.UI.group.activity.GroupAdminManageActivity;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMGroupMembersCallback;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;
import com.cydaza.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The owner names a group admin; the other members see it. */
@RunWith(RobolectricTestRunner.class)
public class GroupAdminTest {

    @Test
    public void ownerChoosesAMemberAsAdmin() throws Exception {
        StubServer server = StubServer.fromProjectFiles().start(0);
        try {
            login(server, ALICE);
            // as the group management screen opens it
            Intent manageIntent = new Intent(RuntimeEnvironment.getApplication(), GroupAdminManageActivity.class)
                    .putExtra("group_info", GroupTestSupport.group("g100"));
            GroupAdminManageActivity manage = Robolectric.buildActivity(GroupAdminManageActivity.class, manageIntent).setup().get();
            GridView grid = manage.findViewById(R.id.grid_admin);
            waitFor(() -> grid.getAdapter().getCount() > 2);
            int add = grid.getAdapter().getCount() - 2;
            grid.performItemClick(grid.getAdapter().getView(add, null, grid), add, add);
            Intent chooseIntent = shadowOf(manage).getNextStartedActivity();
            assertEquals("add_admin", chooseIntent.getStringExtra("action_type"));

            GroupAdminChooseActivity choose = Robolectric.buildActivity(GroupAdminChooseActivity.class, chooseIntent).setup().get();
            ListView members = choose.findViewById(R.id.list_member);
            waitFor(() -> members.getAdapter().getCount() == 1);
            members.getAdapter().getView(0, null, members).performClick();
            choose.findViewById(R.id.txt_done).performClick();
            // back to the admin grid once the notice has shown
            AtomicReference<Intent> back = new AtomicReference<>();
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                back.compareAndSet(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
                return back.get() != null;
            });
            assertEquals(GroupAdminManageActivity.class.getName(), back.get().getComponent().getClassName());

            login(server, BOB);
            AtomicReference<List<IMGroupMember>> admins = new AtomicReference<>();
            IMSdkClient.getInstance().getImGroupClient().getAdminList("g100", 1, 100, new IMGroupMembersCallback() {
                @Override public void onSuccess(List<IMGroupMember> list) { admins.set(list); }
                @Override public void onError(int code, String msg) { }
            });
            waitFor(() -> admins.get() != null);
            assertTrue(admins.get().stream().anyMatch(m -> m.getAccount_id().equals("10003")));
        } finally {
            server.stop();
        }
    }
}
