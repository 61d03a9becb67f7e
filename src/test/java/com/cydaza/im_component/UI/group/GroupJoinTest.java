/*
 * Drives the group join screens under Robolectric against a StubServer, logging in as different
 * fixture accounts in turn to play the requester and the owner. Each of the first two tests makes
 * one pending request for g100 as DAN. The owner then answers it through answer(), which opens the
 * validation screen and taps agree or reject. Logging back in as DAN and reading his joined groups
 * from the server shows the outcome. The last test needs no server and checks only the request
 * screen's input checks.
 */
package com.cydaza.im_component.UI.group;

import static com.cydaza.im_component.UI.group.GroupTestSupport.ALICE;
import static com.cydaza.im_component.UI.group.GroupTestSupport.DAN;
import static com.cydaza.im_component.UI.group.GroupTestSupport.joinedGroups;
import static com.cydaza.im_component.UI.group.GroupTestSupport.login;
import static com.cydaza.im_component.UI.StubSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.StubSession;
import com.cydaza.im_component.UI.RequestGroupActivity;
import com.cydaza.im_component.UI.group.activity.GroupListActivity;
import com.cydaza.im_component.UI.group.activity.GroupValidateActivity;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.model.IMGroup;
import com.cydaza.imsdk.moudule.im.utils.IMEntityUtils;
import com.cydaza.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Asking to join a group, and the managers' answer: agreed or refused. */
@RunWith(RobolectricTestRunner.class)
public class GroupJoinTest {

    @Test
    public void aRequestFromTheGroupSearchIsAgreedByTheOwnerAndTheRequesterIsIn() throws Exception {
        // The server is stopped in the finally block so that a failed assertion does not leave it
        // running into the next test.
        StubServer server = StubServer.fromProjectFiles().start(0);
        try {
            login(server, DAN);
            GroupListActivity search = Robolectric.setupActivity(GroupListActivity.class);
            ListView groups = search.findViewById(R.id.group_list_listview);
            ListAdapter rows = groups.getAdapter();
            waitFor(() -> rows.getCount() == 1); // the first page: the one public group
            ((EditText) search.findViewById(R.id.query)).setText("Project");
            waitFor(() -> rows.getCount() == 1);
            assertEquals("Project team", ((IMGroup) rows.getItem(0)).getName());
            // A row built by the adapter with no convertView is bound to item 0, so clicking it
            // runs the screen's own row handler, which opens the join dialog.
            rows.getView(0, null, groups).performClick();
            // The dialog is looked up by this exact tag string, so the lookup stays null until the
            // fragment transaction has run.
            waitFor(() -> search.getFragmentManager().findFragmentByTag("addFragement") != null);
            DialogFragment dialog = (DialogFragment) search.getFragmentManager().findFragmentByTag("addFragement");
            // A DialogFragment's view is null until the fragment has been created, so its fields
            // can only be read after this wait.
            waitFor(() -> dialog.getView() != null);
            assertEquals("g100", ((TextView) dialog.getView().findViewById(R.id.group_id)).getText().toString());
            // Opening the dialog leaves the filtered search results unchanged at one row.
            assertEquals(1, rows.getCount());
            dialog.getView().findViewById(R.id.enter_group).performClick();
            // Passes once the latest toast equals the screen's success text for the join request.
            waitFor(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));

            // The session switches to the owner, who answers the request DAN just made.
            login(server, ALICE);
            answer(R.id.btn_agree, R.string.btn_agree_into_group);

            // After the switch back, joinedGroups asks the server, so this reads the membership
            // the owner's answer produced and not any cached screen state.
            login(server, DAN);
            assertTrue(joinedGroups().stream().anyMatch(g -> g.getGid().equals("g100")));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aRefusedRequesterStaysOut() throws Exception {
        StubServer server = StubServer.fromProjectFiles().start(0);
        try {
            login(server, DAN);
            // Joins through the SDK with an empty message, skipping the search UI, so this test
            // covers only the refusal path.
            StubSession.await(cb -> IMSdkClient.getInstance().getImGroupClient().joinGroup("g100", "", cb));
            login(server, ALICE);
            answer(R.id.btn_reject, R.string.btn_refuse_into_group);

            login(server, DAN);
            assertFalse(joinedGroups().stream().anyMatch(g -> g.getGid().equals("g100")));
        } finally {
            server.stop();
        }
    }

    /** The owner answers the one request from the group's validation list (the two-pane group info opens it); the row then shows the state. */
    private static void answer(int button, int state) throws Exception {
        // The conversation extra is built from the group as the current user fetches it, so
        // callers must already be logged in as the owner when they call this.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupValidateActivity.class)
                .putExtra("conversation", IMEntityUtils.groupToConversation(GroupTestSupport.group("g100")));
        GroupValidateActivity validate = Robolectric.buildActivity(GroupValidateActivity.class, intent).setup().get();
        ListView requests = validate.findViewById(R.id.list_group_agree);
        // Exactly one request is expected, because each calling test has DAN make a single request
        // first.
        waitFor(() -> requests.getAdapter().getCount() == 1);
        // The clicked button belongs to a freshly built row for item 0, so its handler acts on
        // that request.
        requests.getAdapter().getView(0, null, requests).findViewById(button).performClick();
        // A new row is built on every poll, so the check reads the adapter's current data for item
        // 0. For example, after the agree tap it passes once the state label equals
        // R.string.btn_agree_into_group.
        waitFor(() -> validate.getString(state).equals(
                ((TextView) requests.getAdapter().getView(0, null, requests).findViewById(R.id.validate_state)).getText().toString()));
    }

    @Test
    public void requestScreenAsksForTheGroupIdThenTheMessage() {
        // No server is started, because both clicks stop at local checks before any request is
        // sent.
        RequestGroupActivity activity = Robolectric.setupActivity(RequestGroupActivity.class);
        activity.findViewById(R.id.btn_request_group).performClick();
        // With the id field empty, the first click yields the empty-id toast.
        assertEquals("群id不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edt_group_id)).setText("g100");
        activity.findViewById(R.id.btn_request_group).performClick();
        // Once an id is filled in, the same click moves on to the missing-message toast, which
        // shows the id is checked before the message.
        assertEquals("请填写验证消息", ShadowToast.getTextOfLatestToast());
    }
}
