/*
 * Builds a live meeting before each test: account 10001 creates a room on the server, 10002 enters
 * it, and a separate ZegoLiveRoom client logs in as Bob and publishes stream s_bob. BobSees
 * appends what Bob's client observes to bobSees. Tests open InMeetingActivity with the created
 * MeetingObject, then confirm each UI action on two sides: in bobSees and in Alice's row of the
 * server's room user list, read by me. Private fields such as inMeetingView and the popup windows
 * are read through LiveSession.field, and popup returns a popup's content view so its buttons can
 * be clicked.
 */
package com.ci123.meeting.activity.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydaza.im_component.R;
import com.cydaza.im_component.Ui;
import com.cydaza.imsdk.MessageProtocol;
import com.cydaza.imsdk.moudule.interactive.live.LiveSession;
import com.cydaza.meeting.beans.MeetingObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In a meeting hosted by Alice with Bob in it: each sees the other's stream, Alice's mute and
 * camera reach Bob and the server, the participants screen invites Carol and lets Bob record, and
 * ending the meeting closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class InMeetingTest {
    private LiveSession session;
    private MeetingObject meeting;
    /**
     * Bob's own client, kept apart from the one the activity uses, so the test can watch the
     * meeting from the other side.
     */
    private final ZegoLiveRoom bob = new ZegoLiveRoom();
    /**
     * Holds "in" after Bob's login, a "+" or "-" plus a stream id for each stream update, and each
     * extra info string; a concurrent list so callbacks can add while waitFor reads.
     */
    private final List<String> bobSees = new CopyOnWriteArrayList<>();

    @Before
    public void meetingWithBob() throws Exception {
        session = LiveSession.login(0);
        // Alice creates the meeting with creator_camera set to 0.
        JsonObject created = session.post("10001", "live/room/createRoom", "type", "1", "quick_start", "1", "is_pmi", "0",
                "creator_camera", "0").getAsJsonObject("data");
        // Gson maps the response's data object onto MeetingObject; the room ids the tests use come
        // from it.
        meeting = new Gson().fromJson(created, MeetingObject.class);
        session.post("10002", "live/room/enterRoom", "zego_room_id", meeting.getZego_room_id(), "whether_microphone", "1",
                "whether_camera", "1", "type", "1");
        // setUser is static, so it is set to Bob just before his login and set back to Alice
        // afterwards, so that the activity's own login in open runs as Alice.
        ZegoLiveRoom.setUser("10002", "Bob");
        bob.setZegoRoomCallback(new BobSees());
        // The login callback adds "in" whatever the error, and the wait below blocks until it has
        // run.
        bob.loginRoom(meeting.getZego_room_id(), 2, (error, streams) -> bobSees.add("in"));
        LiveSession.waitFor(() -> bobSees.contains("in"));
        // Bob publishes s_bob with extra info "11"; the screen should pick up this stream in open.
        bob.startPublishing("s_bob", "", 0, "11");
        ZegoLiveRoom.setUser("10001", "Alice");
    }

    @After
    public void close() throws Exception {
        // Bob leaves the live room before the server session is closed.
        bob.logoutRoom();
        if (session != null) session.close();
    }

    @Test
    public void streamsMuteCameraAndEndingTheMeeting() throws Exception {
        InMeetingActivity screen = open();
        // The meeting view must show Bob's stream, not Alice's own.
        assertEquals("s_bob", ((com.cydaza.meeting.component.InMeetingView) LiveSession.field(screen, "inMeetingView")).streamInfo.streamID);
        // Bob's callback must report Alice's stream id with the "+" prefix.
        LiveSession.waitFor(() -> bobSees.contains("+" + meeting.getZego_stream_id()));
        assertTrue("the leave button leaves the meeting's number visible", screen.findViewById(R.id.tv_meeting_id).getGlobalVisibleRect(new android.graphics.Rect()));

        // Each tap is checked on both sides; the extra info Bob sees goes "10", "11", "01" as
        // microphone, camera and microphone are tapped, with the server's microphone_status going
        // 1 then 2.
        Ui.tap(screen.findViewById(R.id.btn_set_micro));
        LiveSession.waitFor(() -> bobSees.contains("10") && "1".equals(me().get("microphone_status").getAsString()));
        Ui.tap(screen.findViewById(R.id.btn_set_camera));
        LiveSession.waitFor(() -> bobSees.contains("11") && "1".equals(me().get("camera_status").getAsString()));
        Ui.tap(screen.findViewById(R.id.btn_set_micro));
        LiveSession.waitFor(() -> bobSees.contains("01") && "2".equals(me().get("microphone_status").getAsString()));

        Ui.tap(screen.findViewById(R.id.btn_finish));
        // The host's finish button opens a popup, and its own btn_finish ends the meeting.
        popup(screen, "finishWindow").findViewById(R.id.btn_finish).performClick();
        LiveSession.waitFor(screen::isFinishing);
        // After the meeting has ended, the test expects the server to answer a new enterRoom with
        // code 410.
        assertEquals(410, session.post("10002", "live/room/enterRoom", "zego_room_id", meeting.getZego_room_id(), "type", "1").get("code").getAsInt());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void participantsInviteAContactAndAllowAMemberToRecord() throws Exception {
        // Both peers are opened before the screen so the signals sent during the test reach them.
        LiveSession.Peer carol = session.peer("10003"), bobSocket = session.peer("10002");
        InMeetingActivity screen = open();
        Ui.tap(screen.findViewById(R.id.btn_participant));
        ParticipantActivity participants = Robolectric.buildActivity(ParticipantActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        TextView title = participants.findViewById(R.id.tv_title);
        // The title is expected to read 参与者（2）, counting Alice and Bob.
        LiveSession.waitFor(() -> "参与者（2）".equals(title.getText().toString()));

        Ui.tap(participants.findViewById(R.id.btn_invite));
        popup(participants, "inviteWindow").findViewById(R.id.btn_invite_contact).performClick();
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, shadowOf(participants).getNextStartedActivity()).setup().get();
        ListView friends = invite.findViewById(R.id.list_friend);
        // Exactly one friend row is expected.
        LiveSession.waitFor(() -> friends.getAdapter().getCount() == 1);
        android.view.View done = invite.findViewById(R.id.btn_done);
        // The done button stays hidden until a friend has been selected.
        assertFalse(done.isShown());
        friends.getAdapter().getView(0, null, friends).performClick();
        // Runs posted UI work so the selection shows the done button before it is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Ui.tap(done);
        // Carol's peer must receive signal 23, and it must name this meeting's room.
        MessageProtocol.OrderMessage invitation = carol.signal(23);
        assertNotNull(invitation);
        assertEquals(meeting.getZego_room_id(), invitation.getOrderCommand().getRoom());

        ListView members = participants.findViewById(R.id.lv_participant);
        // The order of dataList is not fixed, so Bob's row is 0 if its first entry has chat_id
        // 10002 and 1 otherwise.
        int bobRow = "10002".equals(((List<com.cydaza.imsdk.moudule.interactive.live.bean.RoomUserEntity>) LiveSession.field(participants, "dataList")).get(0).getChat_id()) ? 0 : 1;
        members.performItemClick(members.getAdapter().getView(bobRow, null, members), bobRow, bobRow);
        popup(participants, "actionsWindow").findViewById(R.id.btn_allow_record).performClick();
        // Bob's own socket must receive the allow-recording signal.
        assertNotNull(bobSocket.signal(ParticipantActivity.HOST_ALLOW_SCREEN_RECORDING));
        carol.close();
        bobSocket.close();
    }

    private InMeetingActivity open() throws Exception {
        Intent intent = new Intent().putExtra("meetingObject", meeting);
        InMeetingActivity screen = Robolectric.buildActivity(InMeetingActivity.class, intent).setup().get();
        // Waits until the meeting view has a stream attached, which happens once Bob's s_bob
        // reaches the screen.
        LiveSession.waitFor(() -> ((com.cydaza.meeting.component.InMeetingView) LiveSession.field(screen, "inMeetingView")).streamInfo != null);
        return screen;
    }

    /** Alice as the server sees her in the meeting. */
    private JsonObject me() {
        try {
            // Asks the server, as 10001, for the users of the meeting's room_id and returns the
            // row whose account_id is 10001.
            for (com.google.gson.JsonElement m : session.post("10001", "live/roomuser/getRoomUserList", "room_id", meeting.getRoom_id())
                    .getAsJsonArray("data")) {
                if ("10001".equals(m.getAsJsonObject().get("account_id").getAsString())) return m.getAsJsonObject();
            }
        } catch (Exception e) {
            // me declares no checked exception, so failures are rethrown as AssertionError, which
            // lets it be called inside the waitFor conditions.
            throw new AssertionError(e);
        }
        // Alice has no row in the list.
        throw new AssertionError("not in the meeting");
    }

    private static android.view.View popup(Activity screen, String name) {
        return ((PopupWindow) LiveSession.field(screen, name)).getContentView();
    }


    /**
     * Only stream updates and extra info changes are recorded; the other callbacks do nothing.
     */
    private final class BobSees implements IZegoRoomCallback {
        @Override
        public void onStreamUpdated(int type, ZegoStreamInfo[] streams, String roomID) {
            // An update of type 2001 is recorded with "+", any other type with "-", once for each
            // stream in the array.
            for (ZegoStreamInfo s : streams) bobSees.add((type == 2001 ? "+" : "-") + s.streamID);
        }

        @Override
        public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streams, String roomID) {
            // Extra info strings are added as they are, so the micro and camera checks look them
            // up directly.
            for (ZegoStreamInfo s : streams) bobSees.add(s.extraInfo);
        }

        @Override
        public void onKickOut(int reason, String roomID, String customReason) {
        }

        @Override
        public void onDisconnect(int errorCode, String roomID) {
        }

        @Override
        public void onReconnect(int errorCode, String roomID) {
        }

        @Override
        public void onTempBroken(int errorCode, String roomID) {
        }

        @Override
        public void onRecvCustomCommand(String userID, String userName, String content, String roomID) {
        }
    }
}
