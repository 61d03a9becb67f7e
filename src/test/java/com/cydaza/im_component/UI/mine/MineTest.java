/*
 * Robolectric tests of the profile screens reached from the mine tab. Each test starts a
 * StubServer built from the project files and logs Alice in before it runs. The helpers open the
 * profile from the mine tab and return whichever activity a row tap started. The first test
 * changes the name, sex, signature and avatar, and checks the area list, QR code and address
 * screens. It then logs in again and reads the saved values back from the SDK and the reopened
 * screens. The second test checks that a cleared name keeps its screen open and leaves the
 * server's nickname as it was.
 */
package com.cydaza.im_component.UI.mine;

import static com.cydaza.im_component.ChatTestSupport.waitFor;
import static com.cydaza.im_component.MineScreens.next;
import static com.cydaza.im_component.MineScreens.tapAndOpen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydaza.im_component.ChatTestSupport;
import com.cydaza.im_component.MineScreens;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.MineFragment;
import com.cydaza.im_component.Ui;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.model.IMUser;
import com.cydaza.stubserver.StubServer;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Alice's profile, from the mine tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.fromProjectFiles().start(0);
        // Every test starts logged in as the seeded user with this phone and password. The first
        // test repeats this call to reload the profile from the server.
        MineScreens.logIn(server, "13800000001", "alice-pw");
    }

    @After
    public void stop() throws Exception {
        // Screens the test opened are closed before the server stops, so no screen is left talking
        // to a stopped server. Each test then gets its own server.
        ChatTestSupport.closeAll();
        server.stop();
    }

    private static MineInfoActivity openProfile() throws Exception {
        MineFragment mine = MineScreens.mineTab();
        // Runs the main looper's pending work so the mine tab is laid out before its user-info row
        // is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        return tapRow(mine.getActivity(), R.id.llayout_user_info);
    }

    /** A user's tap on a row that shows (a 0 px row can't be tapped), and the screen it opened. */
    private static <T extends Activity> T tapRow(Activity screen, int rowId) throws Exception {
        // Ui.tap acts like a user tap. A row laid out at 0 px can't be tapped, so the test fails
        // there rather than opening a screen the user couldn't reach.
        Ui.tap(screen.findViewById(rowId));
        // next returns the activity that the tap started from this screen, typed by the caller's
        // assignment target T.
        return next(screen);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void eachChangeIsSavedOnTheServerAndShowsAfterReopening() throws Exception {
        MineInfoActivity info = openProfile();
        // The seeded nickname shown before any change.
        assertEquals("Alice", text(info, R.id.txt_mine_name));

        MineSetNameActivity name = tapRow(info, R.id.llayout_name);
        ((EditText) name.findViewById(R.id.edt_name)).setText("Ally");
        name.findViewById(R.id.txt_done).performClick();
        // Waiting until the name screen finishes makes the following taps act on the profile
        // screen after the name change has been handled.
        waitFor(name::isFinishing);

        MineMoreActivity more = tapRow(info, R.id.llayout_more);
        // The seeded sex and signature, read before they are changed below.
        assertEquals("女", text(more, R.id.txt_sex));
        assertEquals("Hello", text(more, R.id.txt_signature));
        MineSetSexActivity sex = tapRow(more, R.id.llayout_sex);
        sex.findViewById(R.id.txt_man).performClick();
        sex.findViewById(R.id.txt_done).performClick();
        waitFor(sex::isFinishing);
        // Reopening the "more" screen from the profile shows the new value, so the change reached
        // the data the screen reads.
        assertEquals("男", text(tapRow(info, R.id.llayout_more), R.id.txt_sex));
        // The signature row is tapped on the earlier "more" screen, which is still open after the
        // sex change.
        MineEditSignatureActivity signature = tapRow(more, R.id.llayout_signature);
        ((EditText) signature.findViewById(R.id.edt_signature)).setText("Out all week");
        signature.findViewById(R.id.txt_done).performClick();
        waitFor(signature::isFinishing);
        assertEquals("Out all week", text(tapRow(info, R.id.llayout_more), R.id.txt_signature));
        MineSetAreaActivity area = tapRow(more, R.id.llayout_area);
        // The area picker lists the fixed number of entries its adapter supplies.
        assertEquals(34, ((RecyclerView) area.findViewById(R.id.recycler_area)).getAdapter().getItemCount());

        // a new avatar: picked from the album, cropped square, uploaded
        MineAvatarActivity avatar = tapRow(info, R.id.llayout_avatar);
        ((EaseTitleBar) avatar.findViewById(R.id.title_bar)).getRightLayout().performClick();
        // Picks the album entry of the avatar menu, which starts the album picker for a result.
        Ui.tap("从相册选择");
        // The album request the avatar screen just started. It is answered next with a 60×40 PNG
        // file URI, as if the user had picked it.
        IntentForResult album = shadowOf(avatar).getNextStartedActivityForResult();
        shadowOf(avatar).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(ChatTestSupport.file(avatar, "me.png", ChatTestSupport.png(60, 40)))));
        // After the album result, the avatar screen starts a crop for a result. The cropper runs
        // on that intent and its result code and intent are forwarded back.
        IntentForResult crop = shadowOf(avatar).getNextStartedActivityForResult();
        UCropActivity cropper = ChatTestSupport.open(UCropActivity.class, crop.intent);
        shadowOf(avatar).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The upload is done once the logged-in user's avatar is no longer empty.
        waitFor(() -> !IMSdkClient.getInstance().getImLoginClient().getUserInfo().getAvatar().isEmpty());

        MineQrcodeActivity qrcode = tapRow(info, R.id.llayout_qrcode);
        assertEquals("Alice Li", text(qrcode, R.id.txt_user_name));
        MineAddressActivity address = tapRow(info, R.id.llayout_address);
        assertEquals(3, ((RecyclerView) address.findViewById(R.id.recycler_address)).getAdapter().getItemCount());

        // logged in afresh, the profile comes from the server
        String uploaded = IMSdkClient.getInstance().getImLoginClient().getUserInfo().getAvatar();
        // The uploaded avatar URL is kept, every screen is closed and the user logs in again. The
        // values checked next therefore come from the server, not from memory.
        ChatTestSupport.closeAll();
        MineScreens.logIn(server, "13800000001", "alice-pw");
        IMUser user = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
        // The avatar and signature in the fresh login's user info match the changes made above.
        assertEquals(uploaded, user.getAvatar());
        assertEquals("Out all week", user.signature);
        info = openProfile();
        // The reopened profile and "more" screens show the saved name and sex.
        assertEquals("Ally", text(info, R.id.txt_mine_name));
        assertEquals("男", text(tapRow(info, R.id.llayout_more), R.id.txt_sex));
    }

    @Test
    public void anEmptyNameIsNotSent() throws Exception {
        MineSetNameActivity name = tapRow(openProfile(), R.id.llayout_name);
        // The clear button empties the name box, so "done" is pressed with an empty name.
        name.findViewById(R.id.img_clear).performClick();

        name.findViewById(R.id.txt_done).performClick();

        // An empty name keeps the screen open instead of saving and finishing.
        assertFalse(name.isFinishing());
        // Logging in again reads the nickname from the server, which is still the seeded "Alice".
        MineScreens.logIn(server, "13800000001", "alice-pw");
        assertEquals("Alice", IMSdkClient.getInstance().getImLoginClient().getUserInfo().getNickname());
    }
}
