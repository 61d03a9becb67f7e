/*
 * Runs group video calls end to end on a LiveSession, which holds the server and one signal socket
 * per account, with a separate ZegoLiveRoom instance acting as Bob's media client. The first test
 * starts a call from the group chat's more menu, picks Bob on the member check screen, lets Bob
 * join the room through the server's room endpoints and publish, adds Carol through
 * GroupVideoAddActivity, moves the call to the float window and back, and leaves. The second test
 * has Bob start the call from the server side, and Alice joins it from the chat's banner. Order
 * signals arrive as MessageProtocol.OrderMessage and are read from Bob's socket by their number.
 */
package com.cydaza.im_component.UI.group.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Chronometer;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cydaza.im_component.ChatLogin;
import com.cydaza.im_component.ChatTestSupport;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.IMMainActivity;
import com.cydaza.im_component.Ui;
import com.cydaza.imsdk.MessageProtocol;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;
import com.cydaza.imsdk.moudule.interactive.live.LiveSession;
import com.zego.zegoliveroom.ZegoLiveRoom;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.Map;

/** Group video in the seeded group: Alice starts it with Bob, Bob joins, Alice adds Carol, and leaves. */
@RunWith(RobolectricTestRunner.class)
public class GroupVideoTest {
    /**
     * Set inside each test; close() skips it when a test failed before logging in.
     */
    private LiveSession session;
    /**
     * Bob's media client. setUser is static, so it is switched to Bob only around his room login
     * and then set back to Alice.
     */
    private final ZegoLiveRoom bob = new ZegoLiveRoom();

    @After
    public void close() throws Exception {
        ChatTestSupport.closeAll();
        bob.logoutRoom();
        if (session != null) session.close();
    }

    @Test
    public void startJoinAddAndLeaveAGroupVideo() throws Exception {
        session = LiveSession.login(0);
        LiveSession.Peer bobSocket = session.peer("10002");
        // Alice, logged in as the start does, takes the group chat's video-call item
        IMMainActivity main = ChatLogin.logIn(session.server, LiveSession.USERS[0][1], LiveSession.USERS[0][2]);
        GroupChatActivity.startFromConversation(main, ChatLogin.conversation("Project team"));
        GroupChatActivity chat = ChatTestSupport.open(GroupChatActivity.class, shadowOf(main).getNextStartedActivity());
        chat.findViewById(R.id.btn_more).performClick();
        // The more panel fills in later, so the video-call item is waited for before it is tapped.
        LiveSession.waitFor(() -> Ui.find("视频通话") != null);
        Ui.tapItem("视频通话");
        GroupCheckNumberActivity check = ChatTestSupport.open(GroupCheckNumberActivity.class, shadowOf(chat).getNextStartedActivity());
        ListView members = check.findViewById(R.id.video_check_list);
        // The check list holds the group's three members.
        LiveSession.waitFor(() -> members.getAdapter().getCount() == 3);
        for (int i = 0; i < 3; i++) members.getAdapter().getView(i, null, members);
        check.findViewById(R.id.group_check_sure).performClick();
        // Confirming with nobody ticked is refused with this toast.
        assertEquals("没有选中成员", ShadowToast.getTextOfLatestToast());

        CheckBox bobRow = null;
        // Finds Bob's row by the name it displays and keeps its check box.
        for (int i = 0; i < 3; i++) {
            android.view.View row = members.getAdapter().getView(i, null, members);
            if ("Bob".equals(((android.widget.TextView) row.findViewById(R.id.txt_name)).getText().toString())) {
                bobRow = row.findViewById(R.id.revoke_contanct_choose);
            }
        }
        // Bob's box is set pressed and then checked before the confirm button is made clickable
        // and tapped again.
        bobRow.setPressed(true);
        bobRow.setChecked(true);
        check.findViewById(R.id.group_check_sure).setClickable(true);
        check.findViewById(R.id.group_check_sure).performClick();
        // Bob, as a callee, receives signal 6, which carries the group the call belongs to.
        MessageProtocol.OrderMessage call = bobSocket.signal(6);
        assertNotNull(call);
        LiveSession.waitFor(check::isFinishing);
        // The video screen is built from the intent the check screen started as it finished.
        GroupVideoActivity video = Robolectric.buildActivity(GroupVideoActivity.class, shadowOf(check).getNextStartedActivity()).setup().get();

        // Bob, called, finds the group's call room as the group video screen's joiners do
        String zego = session.post("10002", "live/room/getRoomCallInfo", "gid", call.getOrderCommand().getGroup())
                .getAsJsonObject("data").get("zego_room_id").getAsString();
        session.post("10002", "live/room/enterRoom", "zego_room_id", zego, "type", "3");
        ZegoLiveRoom.setUser("10002", "Bob");
        java.util.concurrent.atomic.AtomicBoolean in = new java.util.concurrent.atomic.AtomicBoolean();
        // The callback only records that the login answered. setUser goes back to Alice at once,
        // so later calls are made as her.
        bob.loginRoom(zego, 2, (error, streams) -> in.set(true));
        ZegoLiveRoom.setUser("10001", "Alice");
        LiveSession.waitFor(in::get);
        assertTrue(bob.startPublishing("s_bob", "", 0, ""));
        // Alice's screen keys pushingList by account id, so Bob's stream shows up under 10002.
        LiveSession.waitFor(() -> ((Map<?, ?>) LiveSession.field(video, "pushingList")).containsKey("10002"));
        // Bob, called with Alice, counts once when he answers; Dan, added by another member, comes third
        String group = call.getOrderCommand().getGroup();
        bobSocket.signal(205, 10, MessageProtocol.OrderCommand.newBuilder().addCallUser("10002").setGroup(group).setReply(1).build(), group);
        bobSocket.signal(204, 7, MessageProtocol.OrderCommand.newBuilder().addCallUser("10004").setGroup(group).setFlag(2).build(), group);
        // Guests start with Bob from the call. His answer must not add him again, and Dan is
        // appended, so the total is 3 rather than 4.
        List<IMGroupMember> guests = (List<IMGroupMember>) LiveSession.field(video, "guestAccountIdList");
        LiveSession.waitFor(() -> "10004".equals(guests.get(guests.size() - 1).getAccount_id()));
        assertEquals(3, guests.size());
        // each toggle shows its word and its state: Alice mutes her mic
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ToggleButton mic = video.findViewById(R.id.vt_btn_mic);
        assertEquals("麦克风开", mic.getText().toString());
        assertEquals("扬声器开", ((ToggleButton) video.findViewById(R.id.vt_btn_speaker)).getText().toString());
        // The camera toggle starts off, while mic and speaker start on.
        assertEquals("摄像头关", ((ToggleButton) video.findViewById(R.id.vt_btn_camera)).getText().toString());
        Ui.tap(mic);
        assertEquals("麦克风关", mic.getText().toString());

        video.findViewById(R.id.btn_call_add_member).performClick();
        // Adding members starts GroupVideoAddActivity for a result.
        Intent asked = shadowOf(video).getNextStartedActivityForResult().intent;
        GroupVideoAddActivity add = Robolectric.buildActivity(GroupVideoAddActivity.class, asked).setup().get();
        ListView others = add.findViewById(R.id.video_check_list);
        // The adapter is set and filled later, so the test waits for at least one row.
        LiveSession.waitFor(() -> others.getAdapter() != null && others.getAdapter().getCount() > 0);
        for (int i = 0; i < others.getAdapter().getCount(); i++) {
            android.view.View row = others.getAdapter().getView(i, null, others);
            if ("Carol".equals(((android.widget.TextView) row.findViewById(R.id.txt_name)).getText().toString())) {
                CheckBox carol = row.findViewById(R.id.revoke_contanct_choose);
                carol.setPressed(true);
                carol.setChecked(true);
            }
        }
        add.findViewById(R.id.group_check_sure).performClick();
        assertTrue(add.isFinishing());
        // The add screen's result is handed back to the call screen here.
        shadowOf(video).receiveResult(asked, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        MessageProtocol.OrderMessage added = bobSocket.signal(7);
        while (added != null && !added.getOrderCommand().getCallUserList().contains("10003")) added = bobSocket.signal(7);
        assertNotNull("the group hears Carol was added", added);

        // the float window: the call goes to the background, the window runs the call's time, a tap brings the call back
        ShadowSettings.setCanDrawOverlays(true);
        video.findViewById(R.id.btn_call_pick_away).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Application app = video.getApplication();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        List<View> shown = windows.getViews();
        // The float window is the newest view in the window manager, and its chronometer shares
        // the call screen's base, so both show the same running time.
        Chronometer duration = shown.get(shown.size() - 1).findViewById(R.id.tv_call_duration);
        assertEquals(((Chronometer) video.findViewById(R.id.tv_video_time)).getBase(), duration.getBase());
        // Tapping the window starts GroupVideoActivity again and removes the window.
        duration.getRootView().performClick();
        assertEquals(GroupVideoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(windows.getViews().contains(duration.getRootView()));

        Ui.tap(video.findViewById(R.id.exit_video));
        assertTrue(video.isFinishing());
        // the last two publishers: Alice's leaving ends the call for the group
        MessageProtocol.OrderMessage left = bobSocket.signal(10);
        assertNotNull("the group hears the call end", left);
        // Reply 2 is what the group receives when the call ends.
        assertEquals(2, left.getOrderCommand().getReply());
        bobSocket.close();
    }

    @Test
    public void aMemberNotCalledJoinsTheGroupsCallFromTheGroupChatAndTheChatShowsTheRunningCall() throws Exception {
        session = LiveSession.login(0);
        IMMainActivity main = ChatLogin.logIn(session.server, LiveSession.USERS[0][1], LiveSession.USERS[0][2]);
        GroupChatActivity.startFromConversation(main, ChatLogin.conversation("Project team"));
        GroupChatActivity chat = ChatTestSupport.open(GroupChatActivity.class, shadowOf(main).getNextStartedActivity());
        // Bob starts the group's call with Carol: the group hears signal 6
        String zego = session.post("10002", "live/room/createRoom", "type", "3", "quick_start", "1", "is_pmi", "0", "group_info", "g100",
                "member_info", "[\"10003\"]").getAsJsonObject("data").get("zego_room_id").getAsString();
        LiveSession.Peer bobSocket = session.peer("10002");
        // Signal 204 with kind 6 names only Carol as called.
        bobSocket.signal(204, 6, MessageProtocol.OrderCommand.newBuilder().addCallUser("10003").setGroup("g100").build(), "g100");
        TextView inCall = chat.findViewById(R.id.txt_video_ing_num);
        // The banner text carries the number of people in the call, here 1.
        LiveSession.waitFor(() -> "1人正在语音通话中".equals(inCall.getText().toString()));

        chat.findViewById(R.id.txt_join).performClick();
        GroupVideoActivity video = ChatTestSupport.open(GroupVideoActivity.class, shadowOf(chat).getNextStartedActivity());
        // pubSuccess turning true means Alice's stream is publishing.
        LiveSession.waitFor(() -> Boolean.TRUE.equals(LiveSession.field(video, "pubSuccess")));
        assertTrue(session.post("10002", "live/room/getRoomCallInfo", "gid", "g100").getAsJsonObject("data").get("account_ids").toString().contains("10001"));
        // The server lists 10001 in the call and keeps Bob's room id, so Alice joined his room
        // rather than a new one.
        assertEquals(zego, session.post("10002", "live/room/getRoomCallInfo", "gid", "g100").getAsJsonObject("data").get("zego_room_id").getAsString());

        // the group chat opened while the call runs shows it, as the server has it
        GroupChatActivity.startFromConversation(main, ChatLogin.conversation("Project team"));
        GroupChatActivity later = ChatTestSupport.open(GroupChatActivity.class, shadowOf(main).getNextStartedActivity());
        TextView running = later.findViewById(R.id.txt_video_ing_num);
        // A chat opened later takes the count from the server, now 2 with Alice in.
        LiveSession.waitFor(() -> "2人正在语音通话中".equals(running.getText().toString()));
        bobSocket.close();
    }
}
