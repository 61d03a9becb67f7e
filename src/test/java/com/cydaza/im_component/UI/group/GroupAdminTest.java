package com.cydaza.im_component.UI.group;

import static com.cydaza.im_component.UI.group.GroupTestSupport.ALICE;
import static com.cydaza.im_component.UI.group.GroupTestSupport.BOB;
import static com.cydaza.im_component.UI.group.GroupTestSupport.login;
import static com.cydaza.im_component.UI.StubSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import com.cydaza.im_component.R;
import com.cydaza.im_component.Ui;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

/** The owner names a group admin and removes one; the other members see it. */
@RunWith(RobolectricTestRunner.class)
public class GroupAdminTest {

    @Test
    public void ownerChoosesAMemberAsAdmin() throws Exception {
        StubServer server = StubServer.fromProjectFiles().start(0);
        try {
            login(server, ALICE);
            chooser(adminGrid().get(), 2, "add_admin", 1, "10003").findViewById(R.id.txt_done).performClick(); // Carol, the one plain member
            backToTheAdminGrid();

            login(server, BOB);
            assertTrue(admins().stream().anyMatch(m -> m.getAccount_id().equals("10003")));
        } finally {
            server.stop();
        }
    }

    @Test
    public void ownerRemovesTheAdminSheHasJustNamed() throws Exception {
        StubServer server = StubServer.fromProjectFiles().start(0);
        try {
            login(server, ALICE);
            ActivityController<GroupAdminManageActivity> manage = adminGrid();
            chooser(manage.get(), 2, "add_admin", 1, "10003").findViewById(R.id.txt_done).performClick();
            manage.newIntent(backToTheAdminGrid()); // singleTask: the same grid, not the group reopened
            GridView grid = manage.get().findViewById(R.id.grid_admin);
            // the reply comes in off the main thread; the grid's list changes only when the main thread takes it up
            for (int i = 0; i < 600 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(50);
            Thread.sleep(300);
            assertEquals(4, grid.getAdapter().getCount()); // as before the reload: Alice, Bob and the two tiles
            waitFor(() -> grid.getAdapter().getCount() == 5); // Alice, Bob, Carol, the add and the delete tiles
            GroupAdminChooseActivity choose = chooser(manage.get(), 1, "delete_admin", 2, "10003"); // Bob and Carol, just named
            shadowOf(Looper.getMainLooper()).idle(); // the chosen bar is laid out
            Ui.tap(choose.findViewById(R.id.txt_done));
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
            backToTheAdminGrid();

            login(server, BOB);
            assertEquals(List.of("10001", "10002"), admins().stream().map(IMGroupMember::getAccount_id).sorted().collect(Collectors.toList())); // Alice, the owner, and Bob
        } finally {
            server.stop();
        }
    }

    /** The admin grid, as the group management screen opens it. */
    private static ActivityController<GroupAdminManageActivity> adminGrid() throws Exception {
        Intent manageIntent = new Intent(RuntimeEnvironment.getApplication(), GroupAdminManageActivity.class)
                .putExtra("group_info", GroupTestSupport.group("g100"));
        return Robolectric.buildActivity(GroupAdminManageActivity.class, manageIntent).setup();
    }

    /**
     * The chooser that the admin grid's add (2) or delete (1) tile, counted from the end, opens, once it lists
     * this many rows, with the member of this account chosen.
     */
    private static GroupAdminChooseActivity chooser(GroupAdminManageActivity manage, int fromEnd, String action, int rows, String accountId) throws Exception {
        GridView grid = manage.findViewById(R.id.grid_admin);
        waitFor(() -> grid.getAdapter().getCount() > 2);
        int tile = grid.getAdapter().getCount() - fromEnd;
        grid.performItemClick(grid.getAdapter().getView(tile, null, grid), tile, tile);
        Intent chooseIntent = shadowOf(manage).getNextStartedActivity();
        assertEquals(action, chooseIntent.getStringExtra("action_type"));
        GroupAdminChooseActivity choose = Robolectric.buildActivity(GroupAdminChooseActivity.class, chooseIntent).setup().get();
        ListView members = choose.findViewById(R.id.list_member);
        waitFor(() -> members.getAdapter().getCount() == rows);
        for (int i = 0; i < rows; i++) {
            if (((IMGroupMember) members.getAdapter().getItem(i)).getAccount_id().equals(accountId)) {
                members.getAdapter().getView(i, null, members).performClick();
            }
        }
        return choose;
    }

    /** Back to the admin grid once the notice has shown: the intent that brings it back. */
    private static Intent backToTheAdminGrid() throws Exception {
        AtomicReference<Intent> back = new AtomicReference<>();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            back.compareAndSet(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            return back.get() != null;
        });
        assertEquals(GroupAdminManageActivity.class.getName(), back.get().getComponent().getClassName());
        return back.get();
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
