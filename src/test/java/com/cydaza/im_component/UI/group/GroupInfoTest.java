/*
 * Exercises the group info screen against a stub server that each test starts and stops itself.
 * Alice opens g100, renames it, edits its notice and uploads a new avatar through the gallery
 * picker, and each sub-screen is built from the intent the info screen started. Bob then opens it
 * and sees all three changes, with the downloaded avatar bytes equal to the uploaded ones. A
 * second test creates a two-member group and removes Bob through the member grid's delete tile. A
 * third hosts the info fragment alone and clears the history from its popup. open builds the
 * activity with the group turned into a "conversation" extra, and png makes the avatar bytes.
 */
package com.cydaza.im_component.UI.group;

import static com.cydaza.im_component.UI.group.GroupTestSupport.ALICE;
import static com.cydaza.im_component.UI.group.GroupTestSupport.BOB;
import static com.cydaza.im_component.UI.StubSession.await;
import static com.cydaza.im_component.UI.group.GroupTestSupport.login;
import static com.cydaza.im_component.UI.StubSession.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydaza.im_component.R;
import com.cydaza.im_component.Ui;
import com.cydaza.im_component.UI.UserChooseActivity;
import com.cydaza.im_component.UI.group.activity.GroupAvatarActivity;
import com.cydaza.im_component.UI.group.activity.GroupInfoActivity;
import com.cydaza.im_component.UI.group.activity.GroupUpdateNameActivity;
import com.cydaza.im_component.UI.group.activity.GroupUpdateNoticeActivity;
import com.cydaza.im_component.UI.group.fragment.GroupInfoFragment;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.model.IMGroup;
import com.cydaza.imsdk.moudule.im.utils.IMEntityUtils;
import com.cydaza.stubserver.StubServer;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** The group info screen as the group chat's info button opens it: name, notice, avatar and members, edited there. */
@RunWith(RobolectricTestRunner.class)
public class GroupInfoTest {

    @Test
    public void infoShowsTheGroupAndItsNameAndNoticeAreEdited() throws Exception {
        // Stopped in finally, so a failed assertion does not leave the port in use.
        StubServer server = StubServer.fromProjectFiles().start(0);
        try {
            login(server, ALICE);
            GroupInfoActivity info = open(GroupTestSupport.group("g100"));
            GridView grid = info.findViewById(R.id.grid_group_member);
            // 5 entries are three members plus the add and delete tiles, so the member count is
            // the adapter count minus 2.
            waitFor(() -> grid.getAdapter().getCount() == 5); // three members, the add and the delete tiles
            assertEquals("Project team", ((TextView) info.findViewById(R.id.txt_group_name)).getText().toString());

            Ui.tap(info.findViewById(R.id.rlayout_group_name));
            // Robolectric does not launch started activities by itself, so the rename screen is
            // built from the intent the info screen queued.
            GroupUpdateNameActivity rename = Robolectric.buildActivity(GroupUpdateNameActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
            ((EditText) rename.findViewById(R.id.edt_info_name)).setText("Project crew");
            rename.findViewById(R.id.txt_submit).performClick();
            // The rename is done once the info screen is started again; peek leaves that intent
            // queued instead of taking it.
            waitFor(() -> {
                Intent back = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
                return back != null && back.getComponent().getClassName().equals(GroupInfoActivity.class.getName());
            });

            Ui.tap(info.findViewById(R.id.rlayout_group_notice));
            GroupUpdateNoticeActivity notice = Robolectric.buildActivity(GroupUpdateNoticeActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
            // The title's edit control is clicked before the content is typed, then done saves it
            // and the toast is awaited.
            notice.findViewById(R.id.txt_title_edit).performClick();
            ((EditText) notice.findViewById(R.id.edt_update_notice_content)).setText("Kick-off on Monday");
            notice.findViewById(R.id.txt_title_done).performClick();
            waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

            // a new avatar, picked from the gallery
            info.findViewById(R.id.txt_group_avatar).performClick();
            GroupAvatarActivity avatar = Robolectric.buildActivity(GroupAvatarActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
            // The title's right image opens a popup, and its choose-photo entry starts a pick for
            // result.
            avatar.findViewById(R.id.img_title_right).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.txt_pop_choose_photo).performClick();
            // The pick is answered by hand: a PNG written to the cache dir is returned as a file
            // Uri with RESULT_OK, as a gallery would.
            Intent pick = shadowOf(avatar).getNextStartedActivityForResult().intent;
            File photo = new File(avatar.getCacheDir(), "team.png");
            Files.write(photo.toPath(), png());
            shadowOf(avatar).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            waitFor(() -> "头像更新成功".equals(ShadowToast.getTextOfLatestToast()));

            login(server, BOB);
            GroupInfoActivity seen = open(GroupTestSupport.group("g100"));
            TextView name = seen.findViewById(R.id.txt_group_name);
            // The shown name is waited for instead of read at once, since it may change after
            // setup as the group is loaded.
            waitFor(() -> "Project crew".equals(name.getText().toString()));
            assertEquals("Kick-off on Monday", ((TextView) seen.findViewById(R.id.txt_group_notice)).getText().toString());
            // the avatar screen that the info screen opens shows the uploaded picture
            seen.findViewById(R.id.txt_group_avatar).performClick();
            // The avatar URL comes from the group extra that the avatar screen would receive; the
            // stub serves it, and its bytes must equal the PNG uploaded above.
            IMGroup shown = (IMGroup) shadowOf(seen).getNextStartedActivity().getSerializableExtra("group_info");
            try (InputStream in = new URL(shown.getAvatar()).openStream()) {
                assertArrayEquals(png(), in.readAllBytes());
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void theDeleteTileRemovesAMember() throws Exception {
        StubServer server = StubServer.fromProjectFiles().start(0);
        try {
            login(server, ALICE);
            // Creates a fresh group with only Bob invited; the callback result from await is
            // parsed as JSON to get its gid.
            String gid = new JSONObject(await(cb -> IMSdkClient.getInstance().getImGroupClient()
                    .createGroup("Book club", "", "", 200, false, true, new ArrayList<>(List.of("10002")), cb))).getString("gid");
            GroupInfoActivity info = open(GroupTestSupport.group(gid));
            GridView grid = info.findViewById(R.id.grid_group_member);
            // 4 entries: Alice, Bob, then the add and delete tiles.
            waitFor(() -> grid.getAdapter().getCount() == 4); // Alice, Bob, the add and the delete tiles
            // With 4 entries, index 3 is the last one, the delete tile, which opens the member
            // chooser.
            grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
            UserChooseActivity remove = Robolectric.buildActivity(UserChooseActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
            ListView members = remove.findViewById(R.id.list_user);
            // Only Bob is offered, because Alice cannot remove herself.
            waitFor(() -> members.getAdapter().getCount() == 1); // Bob: not Alice herself
            members.getAdapter().getView(0, null, members).performClick();
            remove.findViewById(R.id.btn_done).performClick();
            // The removal needs the confirm button in the dialog that done opens.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
            // Each poll runs 200 ms of main-looper time, so the chooser's finish, queued on the
            // main thread, can happen.
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                return remove.isFinishing();
            });

            login(server, BOB);
            // Bob, now removed, no longer has the group among those he has joined.
            assertFalse(GroupTestSupport.joinedGroups().stream().anyMatch(g -> g.getGid().equals(gid)));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theTwoPaneInfoClearsTheHistoryAndSaysSo() throws Exception {
        StubServer server = StubServer.fromProjectFiles().start(0);
        try {
            login(server, ALICE);
            // A bare FragmentActivity hosts the pane, as in the two-pane layout.
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            GroupInfoFragment pane = new GroupInfoFragment();
            Bundle arguments = new Bundle();
            // The pane receives the conversation as a fragment argument, not through its host's
            // intent.
            arguments.putSerializable("conversation", IMEntityUtils.groupToConversation(GroupTestSupport.group("g100")));
            pane.setArguments(arguments);
            // commitNow attaches the pane and creates its view before the name is looked up.
            host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, pane).commitNow();
            // Waits until the group name loads into the pane.
            waitFor(() -> "Project team".equals(((TextView) host.findViewById(R.id.txt_group_name)).getText().toString()));

            host.findViewById(R.id.txt_clear_message).performClick();
            // The clear-history control opens a popup, and the confirmation in it must be clicked.
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            pop.getContentView().findViewById(R.id.tv_notice_msg).performClick();

            waitFor(() -> "清除历史记录成功".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.stop();
        }
    }

    /**
     * A new 32 by 32 RGB BufferedImage, all pixels zero, encoded as PNG; the same bytes serve as
     * the upload and as the expected download.
     */
    private static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** As the group chat's info button opens it. */
    static GroupInfoActivity open(IMGroup group) {
        // The group is turned into a conversation extra, which is how the group chat's info button
        // hands it over.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class)
                .putExtra("conversation", IMEntityUtils.groupToConversation(group));
        return Robolectric.buildActivity(GroupInfoActivity.class, intent).setup().get();
    }
}
