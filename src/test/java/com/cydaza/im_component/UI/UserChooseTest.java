/*
 * Exercises UserChooseActivity under Robolectric with a new StubServer for each test and a screen
 * 1600dp high. openPicker makes group g100 appear in Alice's conversations by sending a message to
 * it. It then logs Alice in, starts the picker for a result in the given mode and waits until
 * Carol is listed. The removal test checks through the SDK's remote member list that 10003 has
 * left. The ownership test checks that confirming with nobody picked neither finishes the picker
 * nor shows loading.
 */
package com.cydaza.im_component.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.cydaza.im_component.ChatLogin;
import com.cydaza.im_component.ChatPeer;
import com.cydaza.im_component.ChatTestSupport;
import com.cydaza.im_component.R;
import com.cydaza.im_component.Ui;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMGroupMembersCallback;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;
import com.cydaza.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The member picker of the group actions: the owner removes a member. */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class UserChooseTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.fromProjectFiles().start(0);
    }

    @After
    public void stop() throws Exception {
        // Closes the peers and screens that ChatTestSupport opened before the server stops, so
        // nothing stays connected into the next test.
        ChatTestSupport.closeAll();
        server.stop();
    }

    @Test
    public void theOwnerPicksAMemberAndRemovesThemFromTheGroup() throws Exception {
        UserChooseActivity choose = openPicker(UserChooseActivity.DEL_MEMBER);
        ListView members = choose.findViewById(R.id.list_user);
        // Selects Carol's row, taps done, then confirms the dialog that follows.
        Ui.row(Ui.find(members, "Carol")).performClick();
        Ui.tap(choose.findViewById(R.id.btn_done));
        Ui.tap("确定");
        ChatTestSupport.waitFor(() -> choose.isFinishing());
        // The picker must finish with RESULT_OK once the removal succeeds.
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        AtomicReference<List<IMGroupMember>> left = new AtomicReference<>();
        IMSdkClient.getInstance().getImGroupClient().getRemoteMemberList("g100", new IMGroupMembersCallback() {
            @Override public void onSuccess(List<IMGroupMember> list) { left.set(list); }
            @Override public void onError(int code, String msg) { }
        });
        ChatTestSupport.waitFor(() -> left.get() != null);
        // The server's member list for g100 must no longer contain Carol's account.
        assertFalse(left.get().stream().anyMatch(m -> m.getAccount_id().equals("10003")));
    }

    @Test
    public void transferringOwnershipWithNobodyPickedKeepsThePickerOpen() throws Exception {
        UserChooseActivity choose = openPicker(UserChooseActivity.CHANGE_OWNER);
        Ui.tap(choose.findViewById(R.id.btn_done));
        assertFalse(choose.isFinishing());
        assertFalse(choose.findViewById(R.id.layout_loading).isShown());
    }

    /** Alice, logged in, opens the project team's member picker in the given mode; it lists Carol. */
    private UserChooseActivity openPicker(String mode) throws Exception {
        try (ChatPeer bob = new ChatPeer(server.wsUrl(), "10002")) {
            // Bob's group message gives Alice a "Project team" conversation to open the picker
            // from.
            bob.send(8, "g100", "{\"type\":\"txt\",\"msg\":\"hi\",\"point\":\"\"}");
        }
        IMMainActivity main = ChatLogin.logIn(server, "13800000001", "alice-pw");
        // Request code 7 is used with mode; the started intent is taken from the shadow's result
        // requests.
        UserChooseActivity.startActivityResult(main, ChatLogin.conversation("Project team"), mode, 7);
        UserChooseActivity choose = ChatTestSupport.open(UserChooseActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
        ChatTestSupport.waitFor(() -> Ui.find(choose.findViewById(R.id.list_user), "Carol") != null);
        return choose;
    }
}
