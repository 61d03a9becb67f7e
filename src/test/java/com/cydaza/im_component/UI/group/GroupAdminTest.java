package com.cydaza.im_component.UI.group;

import static com.cydaza.im_component.UI.group.GroupTestSupport.ALICE;
import static com.cydaza.im_component.UI.group.GroupTestSupport.BOB;
import static com.cydaza.im_component.UI.group.GroupTestSupport.CAROL;
import static com.cydaza.im_component.UI.group.GroupTestSupport.login;
import static com.cydaza.im_component.UI.StubSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The owner names a group admin and removes one; the other members see it. */
@RunWith(RobolectricTestRunner.class)
public class GroupAdminTest {

    @Test
    public void ownerChoosesAMemberAsAdmin() throws Exception {
        StubServer server = StubServer.fromProjectFiles().start(0);
        try {
            login(server, ALICE);
            GroupAdminChooseActivity choose = chooser(2, "add_admin");
            choose.findViewById(R.id.txt_done).performClick();
            backToTheAdminGrid();

            login(server, BOB);
            assertTrue(admins().stream().anyMatch(m -> m.getAccount_id().equals("10003")));
        } finally {
            server.stop();
        }
    }

    @Test
    public void ownerRemovesAnAdminAfterConfirming() throws Exception {
        StubServer server = StubServer.fromProjectFiles().start(0);
        try {
            login(server, ALICE);
            GroupAdminChooseActivity choose = chooser(1, "delete_admin");
            choose.findViewById(R.id.txt_done).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
            backToTheAdminGrid();

            login(server, CAROL);
            assertFalse(admins().stream().anyMatch(m -> m.getAccount_id().equals("10002")));
        } finally {
            server.stop();
        }
    }

    /** The chooser that the admin grid's add (2) or delete (1) tile, counted from the end, opens, with its one row chosen. */
    private static GroupAdminChooseActivity chooser(int fromEnd, String action) throws Exception {
        // as the group management screen opens it
        Intent manageIntent = new Intent(RuntimeEnvironment.getApplication(), GroupAdminManageActivity.class)
                .putExtra("group_info", GroupTestSupport.group("g100"));
        GroupAdminManageActivity manage = Robolectric.buildActivity(GroupAdminManageActivity.class, manageIntent).setup().get();
        GridView grid = manage.findViewById(R.id.grid_admin);
        waitFor(() -> grid.getAdapter().getCount() > 2);
        int tile = grid.getAdapter().getCount() - fromEnd;
        grid.performItemClick(grid.getAdapter().getView(tile, null, grid), tile, tile);
        Intent chooseIntent = shadowOf(manage).getNextStartedActivity();
        assertEquals(action, chooseIntent.getStringExtra("action_type"));
        GroupAdminChooseActivity choose = Robolectric.buildActivity(GroupAdminChooseActivity.class, chooseIntent).setup().get();
        ListView members = choose.findViewById(R.id.list_member);
        waitFor(() -> members.getAdapter().getCount() == 1); // Carol, the one plain member; or Bob, the one admin
        members.getAdapter().getView(0, null, members).performClick();
        return choose;
    }

    /** Back to the admin grid once the notice has shown. */
    private static void backToTheAdminGrid() throws Exception {
        AtomicReference<Intent> back = new AtomicReference<>();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            back.compareAndSet(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            return back.get() != null;
        });
        assertEquals(GroupAdminManageActivity.class.getName(), back.get().getComponent().getClassName());
    }

    /** The group's admins, from the server. */
    private static List<IMGroupMember> admins() throws Exception {
        AtomicReference<List<IMGroupMember>> admins = new AtomicReference<>();
        IMSdkClient.getInstance().getImGroupClient().getAdminList("g100", 1, 100, new IMGroupMembersCallback() {
            @Override public void onSuccess(List<IMGroupMember> list) { admins.set(list); }
            @Override public void onError(int code, String msg) { }
        });
        waitFor(() -> admins.get() != null);
        return admins.get();
    }
}
