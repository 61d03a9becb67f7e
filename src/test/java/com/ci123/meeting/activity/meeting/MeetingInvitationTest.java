/*
 * Follows an invitation from host to invitee: account 10001 creates a room, its peer sends the
 * invitation order naming 10003, and Carol's main screen, logged in through ChatLogin, starts
 * RecevierJoinMeetingActivity. Accepting must start InMeetingActivity for the same room, and the
 * host's peer must get a reply of 1. Carol then leaves as a member, and online, which lists
 * account ids from the server's room user list, shows that only 10001 is left.
 */
package com.ci123.meeting.activity.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cydaza.im_component.ChatLogin;
import com.cydaza.im_component.R;
import com.cydaza.im_component.Ui;
import com.cydaza.im_component.UI.IMMainActivity;
import com.cydaza.imsdk.MessageProtocol;
import com.cydaza.imsdk.moudule.interactive.live.LiveSession;
import com.cydaza.meeting.beans.MeetingObject;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The invited user gets the host's invitation, accepts it and enters the meeting (the host hears the answer), and leaves it. */
@RunWith(RobolectricTestRunner.class)
public class MeetingInvitationTest {
    private LiveSession session;

    @After
    public void close() throws Exception {
        if (session != null) session.close();
    }

    @Test
    public void theInvitedUserAcceptsAndEntersTheMeeting() throws Exception {
        // Index 2 matches the USERS row whose credentials ChatLogin uses below.
        session = LiveSession.login(2);
        // Carol's main screen, as the start opens it with her saved login, hands on the invitation
        IMMainActivity main = ChatLogin.logIn(session.server, LiveSession.USERS[2][1], LiveSession.USERS[2][2]);
        String zego = session.post("10001", "live/room/createRoom", "type", "1", "quick_start", "1", "is_pmi", "0")
                .getAsJsonObject("data").get("zego_room_id").getAsString();
        LiveSession.Peer alice = session.peer("10001");
        // The order carries the room's zego id and names 10003 as the user called.
        alice.signal(204, 23, MessageProtocol.OrderCommand.newBuilder().addCallUser("10003").setRoom(zego).build(), "10003");
        // peek leaves the intent in place, so getNextStartedActivity below still returns it.
        LiveSession.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RecevierJoinMeetingActivity.class.getName(), intent.getComponent().getClassName());
        RecevierJoinMeetingActivity invited = Robolectric.buildActivity(RecevierJoinMeetingActivity.class, intent).setup().get();
        Ui.tap(invited.findViewById(R.id.agree_accept_tv));
        LiveSession.waitFor(invited::isFinishing);
        Intent entered = shadowOf(invited).getNextStartedActivity();
        assertEquals(InMeetingActivity.class.getName(), entered.getComponent().getClassName());
        assertEquals(zego, ((MeetingObject) entered.getSerializableExtra("meetingObject")).getZego_room_id());
        // The host's peer must receive signal 26 carrying reply 1.
        assertEquals(1, alice.signal(26).getOrderCommand().getReply());
        alice.close();

        // in the meeting as a member, Carol leaves it (a host ends it: InMeetingTest)
        String room = ((MeetingObject) entered.getSerializableExtra("meetingObject")).getRoom_id();
        InMeetingActivity meeting = Robolectric.buildActivity(InMeetingActivity.class, entered).setup().get();
        assertTrue(online(room).contains("10003"));
        Ui.tap(meeting.findViewById(R.id.btn_finish));
        // As a member, finish opens a dialog confirmed with btn_confirm, not the popup a host
        // gets.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        LiveSession.waitFor(meeting::isFinishing);
        // A list holding only 10001 prints as "[10001]", so any user still present fails this.
        assertEquals("[10001]", online(room).toString());
    }

    private List<String> online(String room) throws Exception {
        List<String> in = new ArrayList<>();
        // Posts as 10001 with flag 2 and collects each row's account_id in the order the server
        // returns them.
        for (JsonElement m : session.post("10001", "live/roomuser/getRoomUserList", "room_id", room, "flag", "2").getAsJsonArray("data")) {
            in.add(m.getAsJsonObject().get("account_id").getAsString());
        }
        return in;
    }
}
