/*
 * Runs the phone app's meeting screens under Robolectric against a LiveSession. The test uses the
 * session to log in, to create rooms and to read user info through post calls, and closes it after
 * each test. The first test creates two rooms for user 10001, one with a start time of now and a
 * duration, and one with quick_start 1. It then opens HomePageActivity and expects the list page
 * to show only the first room, whose start button launches InMeetingActivity carrying that
 * meeting. The second test saves the personal meeting settings twice through
 * EditMeetingInfoActivity and reads the stored password back from the server after each save.
 * LiveSession.waitFor is used wherever a screen's state changes only after a server round trip.
 */
package com.cydaza.meeting.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ci123.meeting.activity.arrangement.ArrangeHomeActivity;
import com.ci123.meeting.activity.meeting.ConveneMeetingActivity;
import com.ci123.meeting.activity.meeting.EditMeetingInfoActivity;
import com.ci123.meeting.activity.meeting.InMeetingActivity;
import com.ci123.meeting.activity.meeting.JoinMeetingActivity;
import com.cydaza.im_component.R;
import com.cydaza.im_component.Ui;
import com.cydaza.imsdk.moudule.interactive.live.LiveSession;
import com.cydaza.meeting.beans.MeetingObject;
import com.cydaza.meeting.phone.activity.HomePageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Meeting home: its entries to convene, join and arrange, the personal meeting number and its settings, and the list of one's arranged meetings, today's with its start. */
@RunWith(RobolectricTestRunner.class)
public class MeetingHomeTest {
    private LiveSession session;

    @After
    public void close() throws Exception {
        // session stays null if login threw, so there is nothing to close.
        if (session != null) session.close();
    }

    @Test
    public void theListShowsTodaysArrangedMeetingAndItsStartOpensTheMeeting() throws Exception {
        session = LiveSession.login(0);
        // Epoch milliseconds divided by 1000 give seconds for now, which puts the room on today.
        String start = String.valueOf(System.currentTimeMillis() / 1000);
        // Only this room, which has a start time and a duration, is expected in the list; the
        // quick_start 1 room below must not add a row.
        session.post("10001", "live/room/createRoom", "type", "1", "quick_start", "2", "is_pmi", "0", "title", "Weekly review",
                "start_time", start, "duration", "60", "time_zone", "UTC+08:00", "repeat", "0");
        session.post("10001", "live/room/createRoom", "type", "1", "quick_start", "1", "is_pmi", "0", "title", "Quick one");

        ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class).setup();
        ViewPager pager = home.get().findViewById(R.id.fragmentList);
        // Waits for the home's pages before anything on them is tapped.
        LiveSession.waitFor(() -> pager.getAdapter() != null);
        // the home's entries open the convene, join and arrange screens
        int[] entries = {R.id.meeting_begin, R.id.meeting_join_image, R.id.arrange_meeting_image};
        Class<?>[] screens = {ConveneMeetingActivity.class, JoinMeetingActivity.class, ArrangeHomeActivity.class};
        // Each tap must start the screen at the same index of screens. getNextStartedActivity
        // removes the intent it returns, so each check sees only its own tap.
        for (int i = 0; i < entries.length; i++) {
            Ui.tap(home.get().findViewById(entries[i]));
            assertEquals(screens[i].getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
        }
        // Page 1 holds the meeting list; false skips the scroll animation.
        pager.setCurrentItem(1, false);
        ListView list = home.get().findViewById(R.id.lv_meeting);
        // Exactly one row is expected, so the quick-start room is not listed.
        LiveSession.waitFor(() -> list.getAdapter().getCount() == 1);
        TextView pmi = home.get().findViewById(R.id.tv_personal_meeting_id);
        assertEquals("810001", pmi.getText().toString());
        // Idled so that layout has run. getGlobalVisibleRect returns false when none of the view
        // shows on screen, for example when it is clipped away or has zero size.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue("its label leaves the number visible", pmi.getGlobalVisibleRect(new android.graphics.Rect()));

        // Builds row 0 straight from the adapter rather than finding it among the ListView's
        // children.
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("Weekly review", ((TextView) row.findViewById(R.id.tv_meeting_title)).getText().toString());
        TextView startButton = row.findViewById(R.id.btn_start);
        assertEquals("开始", startButton.getText().toString());
        startButton.performClick();
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(InMeetingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Weekly review", ((MeetingObject) next.getSerializableExtra("meetingObject")).getTitle());
    }

    @Test
    public void thePersonalMeetingSettingsSaveAPasswordAndKeepItWhenOnlyACameraChanges() throws Exception {
        session = LiveSession.login(0);
        // with no settings stored yet, a password is switched on, typed and saved
        EditMeetingInfoActivity edit = Robolectric.buildActivity(EditMeetingInfoActivity.class).setup().get();
        Ui.touch(edit.findViewById(R.id.edit_meeting_need_pwd));
        // Idled so that the work the switch posted to the main looper runs before the password is
        // typed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) edit.findViewById(R.id.edit_meeting_pwd)).setText("4321");
        Ui.tap(edit.findViewById(R.id.edit_meeting_save));
        // The activity finishing is taken as the save being done; the password is then read from
        // the server, not from the screen.
        LiveSession.waitFor(edit::isFinishing);
        assertEquals("4321", session.post("10001", "live/user/getInfo").getAsJsonObject("data").get("password").getAsString());
        // opened again with those settings stored, saving a camera change leaves the password as it is
        EditMeetingInfoActivity again = Robolectric.buildActivity(EditMeetingInfoActivity.class).setup().get();
        Ui.touch(again.findViewById(R.id.edit_meeting_need_video));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Ui.tap(again.findViewById(R.id.edit_meeting_save));
        LiveSession.waitFor(again::isFinishing);
        // The password is the same as before: saving without touching the password field must
        // neither clear nor replace it.
        assertEquals("4321", session.post("10001", "live/user/getInfo").getAsJsonObject("data").get("password").getAsString());
    }
}
