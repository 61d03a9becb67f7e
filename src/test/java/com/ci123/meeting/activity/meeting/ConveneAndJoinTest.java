/*
 * Drives the convene and join screens under Robolectric against a logged-in LiveSession and checks
 * the intents that open InMeetingActivity. Meetings owned by another account are created straight
 * through session.post as account 10002, and their zego_room_id is typed into the join screen. The
 * join helper taps join, builds LoadingActivity from the intent JoinMeetingActivity started, and
 * lets three seconds of main-looper time pass so the lookup can run. opened then checks that an
 * intent targets InMeetingActivity and returns the MeetingObject it carries.
 */
package com.ci123.meeting.activity.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.cydaza.im_component.R;
import com.cydaza.im_component.Ui;
import com.cydaza.im_component.utils.CustomDialog;
import com.cydaza.imsdk.moudule.interactive.live.LiveSession;
import com.cydaza.meeting.beans.MeetingObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Convene a meeting now, and join one by its number (a number that does not exist is refused). */
@RunWith(RobolectricTestRunner.class)
public class ConveneAndJoinTest {
    /**
     * Set by each test and closed in close; it stays null if login threw, which is why close
     * checks it.
     */
    private LiveSession session;

    @After
    public void close() throws Exception {
        if (session != null) session.close();
    }

    @Test
    public void conveneNowOpensTheMeetingAsHostAndANumberJoinsAsAudience() throws Exception {
        session = LiveSession.login(0);
        ConveneMeetingActivity convene = Robolectric.buildActivity(ConveneMeetingActivity.class).setup().get();
        Ui.tap(convene.findViewById(R.id.convene_meeting));
        // The next started intent is read only after the convene screen has finished, so it is
        // already there.
        LiveSession.waitFor(convene::isFinishing);
        MeetingObject mine = opened(shadowOf(convene).getNextStartedActivity());
        assertEquals("host", mine.getRole());
        assertEquals("1", mine.getQuick_start());

        // A second account's meeting is made through the server call, not the UI, so the join path
        // can be tested against a number the app did not create.
        String bobs = session.post("10002", "live/room/createRoom", "type", "1", "quick_start", "1", "is_pmi", "0")
                .getAsJsonObject("data").get("zego_room_id").getAsString();
        LoadingActivity loading = join(bobs);
        LiveSession.waitFor(loading::isFinishing);
        MeetingObject joined = opened(shadowOf(loading).getNextStartedActivity());
        assertEquals(bobs, joined.getZego_room_id());
        assertEquals("audience", joined.getRole());

        // The test expects 999999 to match no meeting: a toast is shown and no InMeetingActivity
        // is started.
        LoadingActivity nowhere = join("999999");
        LiveSession.waitFor(nowhere::isFinishing);
        assertEquals("no such meeting", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(nowhere).getNextStartedActivity());
    }

    @Test
    public void aMeetingWithAPasswordAsksForItAgainWhenWrongAndLetsTheRightOneIn() throws Exception {
        session = LiveSession.login(0);
        String bobs = session.post("10002", "live/room/createRoom", "type", "1", "quick_start", "1", "is_pmi", "0",
                "need_password", "1", "password", "4321").getAsJsonObject("data").get("zego_room_id").getAsString();
        LoadingActivity loading = join(bobs);
        // A wrong password is sent first, so the join must show the prompt a second time with
        // different text before the right one gets in.
        answer("请您输入会议密码", "0000");
        answer("会议密码错误，请重新输入密码", "4321");
        LiveSession.waitFor(loading::isFinishing);
        assertEquals(bobs, opened(shadowOf(loading).getNextStartedActivity()).getZego_room_id());
    }

    /** Types into the password prompt the join has shown, and confirms. */
    private static void answer(String prompt, String password) throws Exception {
        // The prompt appears only after the join has asked the server, so this waits until the
        // latest dialog is a CustomDialog that is showing.
        LiveSession.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog && ShadowDialog.getLatestDialog().isShowing());
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        // A prompt starting with 请 is read from the dialog's title view and any other prompt from
        // its content view, which matches where the two prompts in the password test are shown.
        TextView shown = dialog.findViewById(prompt.startsWith("请") ? R.id.cus_dialog_title : R.id.cus_dialog_content);
        assertEquals(prompt, shown.getText().toString());
        ((EditText) dialog.findViewById(R.id.edt_dialog)).setText(password);
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    private static LoadingActivity join(String number) {
        JoinMeetingActivity join = Robolectric.buildActivity(JoinMeetingActivity.class).setup().get();
        ((EditText) join.findViewById(R.id.join_meeting_id)).setText(number);
        ((EditText) join.findViewById(R.id.join_meeting_screen_name)).setText("Alice");
        Ui.tap(join.findViewById(R.id.join_meeting));
        // The join screen finishes as soon as join is tapped, before any lookup, and hands on an
        // intent for LoadingActivity.
        assertTrue(join.isFinishing());
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, shadowOf(join).getNextStartedActivity()).setup().get();
        // Advances the main looper by three seconds so work the loading screen posts with delays
        // up to that runs before the caller starts waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return loading;
    }

    private static MeetingObject opened(Intent intent) {
        // Fails here if the intent targets any other screen; a null intent would fail on
        // getComponent.
        assertEquals(InMeetingActivity.class.getName(), intent.getComponent().getClassName());
        return (MeetingObject) intent.getSerializableExtra("meetingObject");
    }
}
