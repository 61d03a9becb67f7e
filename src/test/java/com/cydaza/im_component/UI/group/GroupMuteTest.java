/*
 * Tests silencing the whole group or single members, and blocking members, under Robolectric. Here
 * the server is a field started before each test and stopped after it, so every test begins from
 * the project's fixture data. ALICE opens the silence or block screen for g100, and chooser()
 * captures the member chooser that the screen launches. That chooser is built as a separate
 * activity, and a member is picked and confirmed in it. BOB then logs in to check the server's
 * state through the SDK.
 */
package com.cydaza.im_component.UI.group;

import static com.cydaza.im_component.UI.group.GroupTestSupport.ALICE;
import static com.cydaza.im_component.UI.group.GroupTestSupport.BOB;
import static com.cydaza.im_component.UI.group.GroupTestSupport.login;
import static com.cydaza.im_component.UI.StubSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Switch;

import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.UserChooseActivity;
import com.cydaza.im_component.UI.group.activity.GroupBlockActivity;
import com.cydaza.im_component.UI.group.activity.GroupSilentActivity;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMGroupMembersCallback;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;
import com.cydaza.imsdk.moudule.im.utils.IMEntityUtils;
import com.cydaza.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Silencing members or the whole group, and the group's blacklist. */
@RunWith(RobolectricTestRunner.class)
public class GroupMuteTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        // A new server for each test keeps one test's mutes and blocks out of the next.
        server = StubServer.fromProjectFiles().start(0);
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    @Test
    public void ownerSilencesTheWholeGroupAndAMember() throws Exception {
        login(server, ALICE);
        IMConversation conversation = IMEntityUtils.groupToConversation(GroupTestSupport.group("g100"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupSilentActivity.class)
                .putExtra("conversation", conversation).putExtra("mute", "0");
        GroupSilentActivity silent = Robolectric.buildActivity(GroupSilentActivity.class, intent).setup().get();
        Switch all = silent.findViewById(R.id.all_silent_setting);
        // The switch is put in the pressed state that a real touch would leave before the click
        // toggles it.
        all.setPressed(true);
        all.performClick();
        UserChooseActivity choose = Robolectric.buildActivity(UserChooseActivity.class, chooser(silent, R.id.btn_add_silent, "silent_list")).setup().get();
        ListView members = choose.findViewById(R.id.list_user);
        waitFor(() -> members.getAdapter().getCount() == 2); // Bob and Carol: not the owner
        // Carol is found by nickname instead of by position, so the test does not depend on the
        // row order.
        for (int i = 0; i < 2; i++) {
            if ("Carol".equals(((IMGroupMember) members.getAdapter().getItem(i)).getNickname())) {
                members.getAdapter().getView(i, null, members).performClick();
            }
        }
        // Done sends the chosen members to the server, and the chooser finishes once that request
        // completes.
        choose.findViewById(R.id.btn_done).performClick();
        waitFor(choose::isFinishing);

        login(server, BOB);
        // Read as BOB, the group's mute flag is "1" after the owner's toggle.
        assertEquals("1", GroupTestSupport.group("g100").getMute());
        AtomicReference<List<IMGroupMember>> muted = new AtomicReference<>();
        // The muted list is collected with the same callback-to-reference pattern as
        // GroupTestSupport's helpers. Only onSuccess fills it, so the wait ends only on success.
        IMSdkClient.getInstance().getImGroupClient().muteGetList("g100", 1, 100, new IMGroupMembersCallback() {
            @Override public void onSuccess(List<IMGroupMember> list) { muted.set(list); }
            @Override public void onError(int code, String msg) { }
        });
        waitFor(() -> muted.get() != null);
        // The first muted account is the one expected for Carol, the member picked above.
        assertEquals("10003", muted.get().get(0).getAccount_id());
    }

    @Test
    public void ownerBlocksAMemberWhoIsThenOutOfTheGroup() throws Exception {
        login(server, ALICE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupBlockActivity.class)
                .putExtra("conversation", IMEntityUtils.groupToConversation(GroupTestSupport.group("g100")));
        GroupBlockActivity block = Robolectric.buildActivity(GroupBlockActivity.class, intent).setup().get();
        UserChooseActivity choose = Robolectric.buildActivity(UserChooseActivity.class, chooser(block, R.id.btn_add_block, "block_list")).setup().get();
        ListView members = choose.findViewById(R.id.list_user);
        waitFor(() -> members.getAdapter().getCount() == 2); // Bob and Carol: not the owner
        // Row 1 is picked by position, and its account id is kept so the check below can look for
        // it.
        members.getAdapter().getView(1, null, members).performClick();
        String blocked = ((IMGroupMember) members.getAdapter().getItem(1)).getAccount_id();
        choose.findViewById(R.id.btn_done).performClick();
        waitFor(choose::isFinishing);

        login(server, BOB);
        // The blocked account must be missing from the member list the server returns to BOB.
        assertFalse(GroupTestSupport.members("g100").stream().anyMatch(m -> m.getAccount_id().equals(blocked)));
    }

    /** The member chooser the button opens, once the screen has loaded the list that the chooser leaves out. */
    private static Intent chooser(Activity screen, int button, String listExtra) throws Exception {
        // Each poll clicks the button again and takes the next recorded intent. An intent is kept
        // only once it carries the string array extra, meaning the screen has loaded the list it
        // hands over, and intents started earlier without that extra are dropped.
        AtomicReference<Intent> out = new AtomicReference<>();
        waitFor(() -> {
            screen.findViewById(button).performClick();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getStringArrayExtra(listExtra) != null) out.set(next);
            return out.get() != null;
        });
        return out.get();
    }
}
