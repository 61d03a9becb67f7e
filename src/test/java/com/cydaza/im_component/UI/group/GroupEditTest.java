/*
 * Logs Alice into a stub server and opens the group edit screen with group g100 as its
 * "group_info" extra. The test types a new name and description and saves through the title bar's
 * right control. The screen finishes with the new name in its result intent. After Bob logs in,
 * reading g100 again shows that both fields changed on the server.
 */
package com.cydaza.im_component.UI.group;

import static com.cydaza.im_component.UI.group.GroupTestSupport.ALICE;
import static com.cydaza.im_component.UI.group.GroupTestSupport.BOB;
import static com.cydaza.im_component.UI.group.GroupTestSupport.login;
import static com.cydaza.im_component.UI.StubSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.group.activity.GroupEditActivity;
import com.cydaza.imsdk.moudule.im.model.IMGroup;
import com.cydaza.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pad layout's group edit screen: name and notice in one form. */
@RunWith(RobolectricTestRunner.class)
public class GroupEditTest {

    @Test
    public void padEditScreenSavesNameAndNotice() throws Exception {
        // A server of its own, stopped in finally even when an assertion fails.
        StubServer server = StubServer.fromProjectFiles().start(0);
        try {
            login(server, ALICE);
            // as the pad layout's group info pane opens it
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupEditActivity.class)
                    .putExtra("group_info", GroupTestSupport.group("g100"));
            GroupEditActivity edit = Robolectric.buildActivity(GroupEditActivity.class, intent).setup().get();
            ((EditText) edit.findViewById(R.id.edt_group_name)).setText("Project crew");
            ((EditText) edit.findViewById(R.id.edt_group_desc)).setText("Kick-off on Monday");
            // Saves the form; finishing is then waited for, because it does not happen within the
            // click itself.
            edit.findViewById(R.id.right_layout).performClick();
            waitFor(edit::isFinishing);
            // The caller gets the new name back under "new_group_name" in the result intent.
            assertEquals("Project crew", shadowOf(edit).getResultIntent().getStringExtra("new_group_name"));

            login(server, BOB);
            // Fetched again as Bob, so both values are checked as the server now holds them, not
            // as the edit screen saw them.
            IMGroup seen = GroupTestSupport.group("g100");
            assertEquals("Project crew", seen.getName());
            assertEquals("Kick-off on Monday", seen.getDesc());
        } finally {
            server.stop();
        }
    }
}
