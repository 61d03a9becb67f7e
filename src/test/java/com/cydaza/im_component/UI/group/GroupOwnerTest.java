/*
 * Tests leaving, transferring and dissolving group g100 from its info screen under Robolectric. A
 * fresh StubServer is started before each test. The transfer test chains screens: each activity is
 * built from the intent its predecessor recorded, going from info to manage to transfer and back
 * to info. The leave helpers open the info screen, confirm in the popup, and poll the main looper
 * until the expected toast appears. The int overload also checks that the main screen is started
 * afterwards. Results are checked by logging in as another account and reading the server.
 */
package com.cydaza.im_component.UI.group;

import static com.cydaza.im_component.UI.group.GroupTestSupport.ALICE;
import static com.cydaza.im_component.UI.group.GroupTestSupport.BOB;
import static com.cydaza.im_component.UI.group.GroupTestSupport.CAROL;
import static com.cydaza.im_component.UI.group.GroupTestSupport.joinedGroups;
import static com.cydaza.im_component.UI.group.GroupTestSupport.login;
import static com.cydaza.im_component.UI.StubSession.await;
import static com.cydaza.im_component.UI.StubSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.IMMainActivity;
import com.cydaza.im_component.UI.group.activity.GroupInfoActivity;
import com.cydaza.im_component.UI.group.activity.GroupManageActivity;
import com.cydaza.im_component.UI.group.activity.GroupTransferActivity;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/** Leaving a group, handing it over, and dissolving it, from the group info screen. */
@RunWith(RobolectricTestRunner.class)
public class GroupOwnerTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        // Each test starts from the fixture data, so membership changes here do not carry over
        // between tests.
        server = StubServer.fromProjectFiles().start(0);
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    @Test
    public void ownerHandsTheGroupToAMember() throws Exception {
        login(server, ALICE);
        GroupInfoActivity info = GroupInfoTest.open(GroupTestSupport.group("g100"));
        // The manage row is shown only once the screen has loaded the group, so the test waits
        // before clicking it.
        waitFor(() -> info.findViewById(R.id.txt_group_manage).isShown());
        info.findViewById(R.id.txt_group_manage).performClick();
        // The manage screen is built from the intent the info screen recorded, so it receives the
        // same extras a real tap would pass.
        GroupManageActivity manage = Robolectric.buildActivity(GroupManageActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        manage.findViewById(R.id.txt_group_transfer).performClick();
        GroupTransferActivity transfer = Robolectric.buildActivity(GroupTransferActivity.class, shadowOf(manage).getNextStartedActivity()).setup().get();
        ListView members = transfer.findViewById(R.id.list_member);
        waitFor(() -> members.getAdapter().getCount() == 2); // Bob and Carol, not Alice herself
        // Row 0 is the first candidate to take over the group.
        members.performItemClick(members.getAdapter().getView(0, null, members), 0, 0);
        // The right-hand header button asks to transfer to the chosen member, and the dialog that
        // follows must be confirmed.
        transfer.findViewById(R.id.right_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        AtomicReference<Intent> back = new AtomicReference<>();
        // Each poll advances the main looper 200 ms so delayed posts run. compareAndSet keeps the
        // first intent recorded and ignores any later nulls.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            back.compareAndSet(null, shadowOf(transfer).getNextStartedActivity());
            return back.get() != null;
        });
        assertEquals(GroupInfoActivity.class.getName(), back.get().getComponent().getClassName());

        login(server, BOB);
        // After the transfer, BOB's view of g100 reports him as owner.
        assertEquals("owner", GroupTestSupport.group("g100").getRole());
    }

    @Test
    public void aMemberQuitsAndTheOwnerDissolvesTheGroupBackToTheMainScreen() throws Exception {
        login(server, CAROL);
        // CAROL quits as an ordinary member and expects the screen's quit-success toast.
        leave(R.string.toast_quit_group_success);
        login(server, ALICE);
        // Of the fixture's three members, two remain after CAROL quits.
        assertEquals(2, GroupTestSupport.members("g100").size());
        // Passing 0 chooses the owner's text, because the owner's leave dissolves the group.
        leave(0);
        login(server, BOB);
        assertFalse(joinedGroups().stream().anyMatch(g -> g.getGid().equals("g100")));
    }

    @Test
    public void aLeaveTheServerRefusesKeepsTheScreenAndSaysWhy() throws Exception {
        login(server, ALICE);
        GroupInfoActivity info = GroupInfoTest.open(GroupTestSupport.group("g100"));
        // Deleting the group through the SDK before the tap makes the server refuse the leave.
        await(cb -> IMSdkClient.getInstance().getImGroupClient().deleteGroup("g100", cb)); // dissolved meanwhile
        leave(info, "no such group");
        assertFalse(info.isFinishing());
        // No activity is started, so the refusal leaves the user on the info screen.
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    /** Leaves g100 from its info screen; expects the toast (the given string, or the owner's) and the main screen. */
    private void leave(int toast) throws Exception {
        // A toast argument of 0 picks the fixed owner text, and any other value is read as a
        // string resource from the info screen.
        GroupInfoActivity info = GroupInfoTest.open(GroupTestSupport.group("g100"));
        leave(info, toast == 0 ? "删除群组成功" : info.getString(toast));
        assertEquals(IMMainActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    private static void leave(GroupInfoActivity info, String expected) throws Exception {
        // The leave label gets its text only after the group has loaded, so clicking earlier could
        // find the screen not ready.
        waitFor(() -> ((TextView) info.findViewById(R.id.txt_leave_group)).length() > 0);
        info.findViewById(R.id.txt_leave_group).performClick();
        // The confirm step is in a PopupWindow, which Robolectric tracks on the application's
        // shadow and not as a dialog.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.txt_pop_confirm).performClick();
        waitFor(() -> {
            // Advancing the looper 200 ms per poll lets delayed work after the server's answer run
            // before the toast is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return expected.equals(ShadowToast.getTextOfLatestToast());
        });
    }
}
