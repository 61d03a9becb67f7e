/*
 * Tests the member grid, inviting friends, and the @-mention picker under Robolectric against a
 * StubServer. In the invite test ALICE creates a group, fetches her friends, opens the member grid
 * and then the add screen, and invites one friend. BOB then logs in and sees the grid as a member.
 * A second test creates a group of capacity 1 and expects the invite error. The third test checks
 * the picker's rows and result extras for the owner. memberGrid and fetchFriends are shared setup
 * steps, and fetchFriends must run before any add screen is opened.
 */
package com.cydaza.im_component.UI.group;

import static com.cydaza.im_component.UI.group.GroupTestSupport.ALICE;
import static com.cydaza.im_component.UI.group.GroupTestSupport.BOB;
import static com.cydaza.im_component.UI.StubSession.await;
import static com.cydaza.im_component.UI.group.GroupTestSupport.login;
import static com.cydaza.im_component.UI.StubSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import com.ci123.cifilemodule.CISpManager;
import com.cydaza.im_component.R;
import com.cydaza.im_component.Ui;
import com.cydaza.im_component.UI.GroupSelectNoticeActivity;
import com.cydaza.im_component.UI.group.activity.GroupAddMemberActivity;
import com.cydaza.im_component.UI.group.activity.GroupMemberActivity;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMFriendCallback;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMFriend;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;
import com.cydaza.imsdk.moudule.im.utils.IMEntityUtils;
import com.cydaza.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Members: the member grid, and friends invited into a group. */
@RunWith(RobolectricTestRunner.class)
public class GroupMembersTest {

    @Test
    public void ownerInvitesAFriendAndTheFriendSeesTheMembers() throws Exception {
        StubServer server = StubServer.fromProjectFiles().start(0);
        try {
            login(server, ALICE);
            // createGroup answers with a JSON string, and the new group's id is read from its gid
            // field.
            String gid = new JSONObject(await(cb -> IMSdkClient.getInstance().getImGroupClient()
                    .createGroup("Book club", "", "", 200, false, true, new ArrayList<>(), cb))).getString("gid");
            // This runs before the add screen is opened, so the friend list that screen reads is
            // already filled.
            fetchFriends();
            IMConversation conversation = IMEntityUtils.groupToConversation(GroupTestSupport.group(gid));

            GridView grid = memberGrid(conversation, "owner", 3); // Alice, the add and the delete tiles

            // as the group info's add tile opens it, with the members it shows
            List<IMGroupMember> members = new ArrayList<>();
            // Item 0 of the owner's grid is the owner's own member entry. It is passed on so the
            // add screen knows who is already in the group.
            members.add((IMGroupMember) grid.getAdapter().getItem(0));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupAddMemberActivity.class)
                    .putExtra("conversation", conversation).putExtra("memberList", new ArrayList<>(members));
            GroupAddMemberActivity add = Robolectric.buildActivity(GroupAddMemberActivity.class, intent).setup().get();
            ListView list = add.findViewById(R.id.list_friends);
            // The adapter is null until the friend list has loaded, so it is checked first to keep
            // the lambda from throwing. Two friends are expected.
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
            assertEquals("Bob Wang", ((IMFriend) list.getAdapter().getItem(0)).getName());
            // Clicking row 0 marks that friend as chosen.
            list.getAdapter().getView(0, null, list).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // the chosen bar is laid out
            // Done sends the invite for the one chosen friend. The screen then finishes, and the
            // following assertions read its result code and the new_member_num count of 1.
            Ui.tap(add.findViewById(R.id.txt_done));
            waitFor(add::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
            assertEquals(1, shadowOf(add).getResultIntent().getIntExtra("new_member_num", 0));

            login(server, BOB);
            // Seen by BOB with the role "member", the same group shows two tiles where the owner
            // saw three.
            memberGrid(conversation, "member", 2);
        } finally {
            server.stop();
        }
    }

    /** Fetches the friend list, as the contacts tab does, so the local store holds the friends. */
    private static void fetchFriends() throws InterruptedException {
        // Only onSuccess fills the reference, so an error leaves it null and the wait can end only
        // on a successful fetch. The 1 is passed through as given.
        AtomicReference<List<IMFriend>> friends = new AtomicReference<>();
        IMSdkClient.getInstance().getImFriendClient().getFriendList(1, new IMFriendCallback() {
            @Override public void onSuccess(List<IMFriend> list) { friends.set(list); }
            @Override public void onError(int code, String msg) { }
        });
        waitFor(() -> friends.get() != null);
    }

    @Test
    public void anInviteThatTheServerRefusesIsReported() throws Exception {
        StubServer server = StubServer.fromProjectFiles().start(0);
        try {
            login(server, ALICE);
            String gid = new JSONObject(await(cb -> IMSdkClient.getInstance().getImGroupClient()
                    .createGroup("Pair", "", "", 1, false, true, new ArrayList<>(), cb))).getString("gid"); // full with Alice
            fetchFriends();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupAddMemberActivity.class)
                    .putExtra("conversation", IMEntityUtils.groupToConversation(GroupTestSupport.group(gid))).putExtra("memberList", new ArrayList<IMGroupMember>());
            GroupAddMemberActivity add = Robolectric.buildActivity(GroupAddMemberActivity.class, intent).setup().get();
            ListView list = add.findViewById(R.id.list_friends);
            // Any nonzero count is enough, because only row 0 is used.
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
            list.getAdapter().getView(0, null, list).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Ui.tap(add.findViewById(R.id.txt_done));
            // The test passes once Ui.find locates something carrying the invite-failure text, and
            // the screen is not expected to finish.
            waitFor(() -> Ui.find("邀请群成员失败") != null);
        } finally {
            server.stop();
        }
    }

    @Test
    public void mentionPickerOffersEveryoneToTheOwnerAndHandsBackTheChosenMember() throws Exception {
        StubServer server = StubServer.fromProjectFiles().start(0);
        try {
            login(server, ALICE);
            // The owner flag is stored before the picker opens, so the picker builds its list with
            // the everyone entry at the top.
            CISpManager.getInstance().put("isOwner", 1); // as the group chat keeps it for its owner
            // as the group chat's @ opens it
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupSelectNoticeActivity.class)
                    .putExtra("conversation", IMEntityUtils.groupToConversation(GroupTestSupport.group("g100")));
            GroupSelectNoticeActivity pick = Robolectric.buildActivity(GroupSelectNoticeActivity.class, intent).setup().get();
            ListView list = pick.findViewById(R.id.list_friend);
            waitFor(() -> list.getAdapter().getCount() == 3); // everyone, Bob, Carol: not Alice herself
            // Position 1 is the first real member, Bob, because position 0 is the everyone entry.
            list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
            // The picker hands back the chosen member through its result intent, with the nickname
            // and account id as string extras.
            assertEquals("Bob", shadowOf(pick).getResultIntent().getStringExtra("nickname"));
            assertEquals("10002", shadowOf(pick).getResultIntent().getStringExtra("account_id"));
        } finally {
            server.stop();
        }
    }

    /** The member screen as the group info's "more members" row opens it, once it shows that many tiles. */
    private static GridView memberGrid(IMConversation conversation, String role, int tiles) throws Exception {
        // Starts GroupMemberActivity with the role and conversation extras, waits for the expected
        // tile count, and returns the grid so callers can read its items.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupMemberActivity.class)
                .putExtra("role", role).putExtra("conversation", conversation);
        GroupMemberActivity activity = Robolectric.buildActivity(GroupMemberActivity.class, intent).setup().get();
        GridView grid = activity.findViewById(R.id.grid_member);
        waitFor(() -> grid.getAdapter().getCount() == tiles);
        return grid;
    }
}
