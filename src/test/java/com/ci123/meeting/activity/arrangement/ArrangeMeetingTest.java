/*
 * Walks one meeting through the meeting screens with Robolectric on a 360x640 dp screen. The
 * arrange form is filled in and saved, the info screen is opened from the intent it starts, two
 * update forms are built from the info screen's edit intent, and the meeting is deleted. After
 * each save the test waits for the form to finish, then reads the room list back as account 10001
 * from the logged-in LiveSession and compares title, repeat, duration and time zone. Pickers
 * opened for a result are run by pick, which feeds their result back to the form.
 */
package com.ci123.meeting.activity.arrangement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydaza.im_component.R;
import com.cydaza.im_component.Ui;
import com.cydaza.imsdk.moudule.interactive.live.LiveSession;
import com.cydaza.meeting.beans.TimeZoneEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.TimeZone;

/** Arrange a meeting (start time, time zone, repeat), see its info, update it (its zone kept, or a new one picked) and cancel it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ArrangeMeetingTest {
    private LiveSession session;
    /**
     * The default zone at construction, put back after the test because morning() replaces the JVM
     * default.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void close() throws Exception {
        TimeZone.setDefault(zone);
        if (session != null) session.close();
    }

    @Test
    public void arrangeSeeUpdateAndCancelAMeeting() throws Exception {
        session = LiveSession.login(0);
        ArrangeHomeActivity arrange = Robolectric.buildActivity(ArrangeHomeActivity.class).setup().get();
        EditText title = arrange.findViewById(R.id.edt_meeting_title);
        // An empty title must be refused with a toast before any save; the real title is set
        // afterwards.
        title.setText("");
        Ui.tap(arrange.findViewById(R.id.tv_right));
        assertEquals("请输入会议标题", ShadowToast.getTextOfLatestToast());
        title.setText("Design review");

        Ui.tap(arrange.findViewById(R.id.layout_start_time));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Ui.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // the duration picker opens on the form's duration, in the morning as in the afternoon
        morning();
        assertEquals("30分钟", pickDuration(arrange));
        Ui.tap(arrange.findViewById(R.id.layout_repeat));
        // Choosing every week is what the server later stores as repeat "2".
        pick(arrange, SetRepeatActivity.class, a -> Ui.tap(a.findViewById(R.id.btn_every_week)));
        String zone = pickZone(arrange, 1);
        TextView zoneShown = arrange.findViewById(R.id.tv_time_zone);
        assertEquals(zone, zoneShown.getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // getGlobalVisibleRect returns false when no part of the view shows on screen.
        assertTrue("the row's label leaves its value visible", zoneShown.getGlobalVisibleRect(new android.graphics.Rect()));
        Ui.tap(arrange.findViewById(R.id.tv_right));
        // The form finishes asynchronously after the save, so the test polls for it before reading
        // the server.
        LiveSession.waitFor(arrange::isFinishing);

        JsonObject saved = meetings().get(0).getAsJsonObject();
        assertEquals("Design review", saved.get("title").getAsString());
        assertEquals("2", saved.get("repeat").getAsString());
        assertEquals("30", saved.get("duration").getAsString());
        assertEquals(zone, saved.get("time_zone").getAsString());

        // The info intent the arrange form started is kept and built again at the end for the
        // delete.
        Intent infoIntent = shadowOf(arrange).getNextStartedActivity();
        MeetingInfoActivity info = Robolectric.buildActivity(MeetingInfoActivity.class, infoIntent).setup().get();
        assertEquals("Design review", ((TextView) info.findViewById(R.id.tv_meeting_title)).getText().toString());
        assertEquals(saved.get("zego_room_id").getAsString(), ((TextView) info.findViewById(R.id.tv_meeting_id)).getText().toString());

        Ui.tap(info.findViewById(R.id.btn_edit));
        Intent edit = shadowOf(info).getNextStartedActivity();
        // a zone picked on the update form is stored by its name, as the arrange form stores it
        UpdateMeetingActivity rezone = Robolectric.buildActivity(UpdateMeetingActivity.class, edit).setup().get();
        String other = pickZone(rezone, 2);
        Ui.tap(rezone.findViewById(R.id.tv_right));
        LiveSession.waitFor(rezone::isFinishing);
        assertEquals(other, meetings().get(0).getAsJsonObject().get("time_zone").getAsString());

        // a title-only update sends back the zone the form loaded and shows
        UpdateMeetingActivity update = Robolectric.buildActivity(UpdateMeetingActivity.class, edit).setup().get();
        assertEquals("Design review", ((EditText) update.findViewById(R.id.edt_meeting_title)).getText().toString());
        assertEquals(zone, ((TextView) update.findViewById(R.id.tv_time_zone)).getText().toString());
        assertEquals("30分钟", pickDuration(update));
        ((EditText) update.findViewById(R.id.edt_meeting_title)).setText("Design review 2");
        Ui.tap(update.findViewById(R.id.tv_right));
        LiveSession.waitFor(update::isFinishing);
        JsonObject updated = meetings().get(0).getAsJsonObject();
        assertEquals("Design review 2", updated.get("title").getAsString());
        assertEquals(zone, updated.get("time_zone").getAsString());

        MeetingInfoActivity again = Robolectric.buildActivity(MeetingInfoActivity.class, infoIntent).setup().get();
        again.findViewById(R.id.btn_delete).performClick();
        // deleteWindow is private, so reflection reaches the confirmation popup, whose own delete
        // button completes the deletion.
        java.lang.reflect.Field window = MeetingInfoActivity.class.getDeclaredField("deleteWindow");
        window.setAccessible(true);
        ((PopupWindow) window.get(again)).getContentView().findViewById(R.id.btn_delete).performClick();
        LiveSession.waitFor(again::isFinishing);
        assertEquals(0, meetings().size());
    }

    private JsonArray meetings() throws Exception {
        // Posts as account 10001 and returns the data array, one entry per meeting; the test
        // arranges only one, so index 0 is that meeting.
        return session.post("10001", "live/room/getRoomList", "type", "1", "status", "1", "flag", "1").getAsJsonArray("data");
    }

    /** Makes it morning now, where a preset on the 12-hour clock would land 12 hours off. */
    private static void morning() {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Picks a GMT offset that puts local time at 6 a.m. For UTC 14 it is ((6-14)%24+36)%24-12
        // = -8, so GMT-08:00; for UTC 2 it is +4. The +36 and second %24 keep Java's negative
        // remainder in range, giving offsets from -12 to +11.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", ((6 - utcHour) % 24 + 36) % 24 - 12)));
    }

    /** Taps the form's duration row and confirms the picker as it opens; gives the duration shown. */
    private static String pickDuration(Activity form) {
        Ui.tap(form.findViewById(R.id.layout_meeting_duration));
        // Idling lets the dialog show before its positive button is tapped, and the second idle
        // lets the chosen duration reach the row.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Ui.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ((TextView) form.findViewById(R.id.tv_meeting_duration)).getText().toString();
    }

    /** Taps the form's time zone row and picks the zone in this row of the list; gives the zone's name. */
    private static String pickZone(Activity form, int row) {
        Ui.tap(form.findViewById(R.id.layout_time_zone));
        String[] name = new String[1];
        pick(form, TimeZoneActivity.class, a -> {
            ListView zones = a.findViewById(R.id.lv_time_zone);
            // Clicks the row through the list's listener with position and id both equal to row,
            // then reads that row's zone name from the adapter.
            zones.performItemClick(zones.getAdapter().getView(row, null, zones), row, row);
            name[0] = ((TimeZoneEntity) zones.getAdapter().getItem(row)).getTimeZoneName();
        });
        return name[0];
    }

    /** Runs the screen the arrange form opened for a result, and hands its result back. */
    private static <T extends Activity> void pick(Activity from, Class<T> screen, java.util.function.Consumer<T> choose) {
        // Takes the intent the form started for a result and checks that it targets the expected
        // screen.
        Intent asked = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), asked.getComponent().getClassName());
        T picker = Robolectric.buildActivity(screen, asked).setup().get();
        choose.accept(picker);
        Ui.tap(picker.findViewById(R.id.btn_done));
        assertTrue(picker.isFinishing());
        assertNotNull(shadowOf(picker).getResultIntent());
        // Delivers the picker's result code and intent to the form's onActivityResult, matched to
        // the request by the asked intent.
        shadowOf(from).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
