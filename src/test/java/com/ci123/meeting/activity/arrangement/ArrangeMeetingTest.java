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
import com.cydaza.imsdk.moudule.interactive.live.LiveSession;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Arrange a meeting (start time, time zone, repeat), see its info, update it and cancel it. */
@RunWith(RobolectricTestRunner.class)
public class ArrangeMeetingTest {
    private LiveSession session;

    @After
    public void close() throws Exception {
        if (session != null) session.close();
    }

    @Test
    public void arrangeSeeUpdateAndCancelAMeeting() throws Exception {
        session = LiveSession.login(0);
        ArrangeHomeActivity arrange = Robolectric.buildActivity(ArrangeHomeActivity.class).setup().get();
        EditText title = arrange.findViewById(R.id.edt_meeting_title);
        title.setText("");
        arrange.findViewById(R.id.tv_right).performClick();
        assertEquals("请输入会议标题", ShadowToast.getTextOfLatestToast());
        title.setText("Design review");

        arrange.findViewById(R.id.layout_start_time).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        arrange.findViewById(R.id.layout_repeat).performClick();
        pick(arrange, SetRepeatActivity.class, a -> a.findViewById(R.id.btn_every_week).performClick());
        arrange.findViewById(R.id.layout_time_zone).performClick();
        pick(arrange, TimeZoneActivity.class, a -> {
            ListView zones = a.findViewById(R.id.lv_time_zone);
            zones.performItemClick(zones.getAdapter().getView(1, null, zones), 1, 1);
        });
        String zone = ((TextView) arrange.findViewById(R.id.tv_time_zone)).getText().toString();
        arrange.findViewById(R.id.tv_right).performClick();
        LiveSession.waitFor(arrange::isFinishing);

        JsonObject saved = meetings().get(0).getAsJsonObject();
        assertEquals("Design review", saved.get("title").getAsString());
        assertEquals("2", saved.get("repeat").getAsString());
        assertEquals(zone, saved.get("time_zone").getAsString());

        Intent infoIntent = shadowOf(arrange).getNextStartedActivity();
        MeetingInfoActivity info = Robolectric.buildActivity(MeetingInfoActivity.class, infoIntent).setup().get();
        assertEquals("Design review", ((TextView) info.findViewById(R.id.tv_meeting_title)).getText().toString());
        assertEquals(saved.get("zego_room_id").getAsString(), ((TextView) info.findViewById(R.id.tv_meeting_id)).getText().toString());

        info.findViewById(R.id.btn_edit).performClick();
        UpdateMeetingActivity update = Robolectric.buildActivity(UpdateMeetingActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        assertEquals("Design review", ((EditText) update.findViewById(R.id.edt_meeting_title)).getText().toString());
        ((EditText) update.findViewById(R.id.edt_meeting_title)).setText("Design review 2");
        update.findViewById(R.id.tv_right).performClick();
        LiveSession.waitFor(update::isFinishing);
        assertEquals("Design review 2", meetings().get(0).getAsJsonObject().get("title").getAsString());

        MeetingInfoActivity again = Robolectric.buildActivity(MeetingInfoActivity.class, infoIntent).setup().get();
        again.findViewById(R.id.btn_delete).performClick();
        java.lang.reflect.Field window = MeetingInfoActivity.class.getDeclaredField("deleteWindow");
        window.setAccessible(true);
        ((PopupWindow) window.get(again)).getContentView().findViewById(R.id.btn_delete).performClick();
        LiveSession.waitFor(again::isFinishing);
        assertEquals(0, meetings().size());
    }

    private JsonArray meetings() throws Exception {
        return session.post("10001", "live/room/getRoomList", "type", "1", "status", "1", "flag", "1").getAsJsonArray("data");
    }

    /** Runs the screen the arrange form opened for a result, and hands its result back. */
    private static <T extends Activity> void pick(Activity from, Class<T> screen, java.util.function.Consumer<T> choose) {
        Intent asked = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), asked.getComponent().getClassName());
        T picker = Robolectric.buildActivity(screen, asked).setup().get();
        choose.accept(picker);
        picker.findViewById(R.id.btn_done).performClick();
        assertTrue(picker.isFinishing());
        assertNotNull(shadowOf(picker).getResultIntent());
        shadowOf(from).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
