/*
 * Exercises one-to-one video calls between the app, logged in as Alice (10001), and a scripted Bob
 * (10002). Bob uses a LiveSession peer socket for signalling, session.post for room requests, and
 * a ZegoLiveRoom instance to join the media room. Outgoing calls start from ring() or
 * ringFromProfile(), and both end in calling(), which checks the ringing state. Bob then reads the
 * invitation as signal 5 and either enters the room, refuses with signal 9, or receives Alice's
 * cancel. For incoming calls, bobCalls() creates the room and has Bob publish before any
 * invitation is sent. online() asks the server whether an account is still in the room.
 */
package com.cydaza.im_component.UI;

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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydaza.im_component.ChatLogin;
import com.cydaza.im_component.ChatTestSupport;
import com.cydaza.im_component.R;
import com.cydaza.im_component.Ui;
import com.cydaza.im_component.UI.singelChat.activity.ChatActivity;
import com.cydaza.im_component.UI.singelChat.activity.CallProgressActivity;
import com.cydaza.imsdk.MessageProtocol;
import com.cydaza.imsdk.moudule.im.model.IMFriend;
import com.cydaza.imsdk.moudule.interactive.live.LiveSession;
import com.google.gson.JsonElement;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A one-to-one video call between Alice (the app) and Bob: ring, accept, float window, hang up, reject, cancel. */
@RunWith(RobolectricTestRunner.class)
public class OneToOneCallTest {
    private LiveSession session;
    private LiveSession.Peer bobSocket;
    /**
     * Bob's media client. ZegoLiveRoom's user is static, so it is Bob only during his room login
     * inside bobJoins.
     */
    private final ZegoLiveRoom bob = new ZegoLiveRoom();
    /**
     * Bob's room events in order: "in" when his room login returns, then "+" or "-" followed by a
     * stream id for each stream update. A copy-on-write list lets the polling lambdas read it
     * while callbacks add to it.
     */
    private final List<String> bobSees = new CopyOnWriteArrayList<>();

    @Before
    public void aliceAndBob() throws Exception {
        session = LiveSession.login(0);
        bobSocket = session.peer("10002");
    }

    @After
    public void close() throws Exception {
        ChatTestSupport.closeAll();
        // Teardown runs in the reverse order of setup: screens first, then Bob's room, his socket
        // and the session.
        bob.logoutRoom();
        bobSocket.close();
        session.close();
    }

    @Test
    public void aliceRingsBobAcceptsTheCallGoesToTheFloatWindowAndEndsWhenBobHangsUp() throws Exception {
        CallProgressActivity call = ring();
        // Bob takes the invitation as signal 5. The room it names is the media room id, used for
        // both enterRoom and Bob's room login.
        String zego = bobSocket.signal(5).getOrderCommand().getRoom();
        session.post("10002", "live/room/enterRoom", "zego_room_id", zego, "type", "3");
        bobJoins(zego);
        // The call counts as answered once the call screen's chatZegoStreamId field, read through
        // LiveSession.field, holds Bob's stream id s_bob.
        bob.startPublishing("s_bob", "", 0, "{\"status_code\":1002}");
        LiveSession.waitFor(() -> "s_bob".equals(LiveSession.field(call, "chatZegoStreamId")));
        // Runs the UI work queued by the answer before the visibility checks.
        shadowOf(Looper.getMainLooper()).idle();
        // answered: the calling page goes, the call's controls show
        assertFalse(call.findViewById(R.id.rlayout_initiate_rel).isShown());
        assertFalse(call.findViewById(R.id.txt_initiate_exit_phone).isShown());
        assertTrue(call.findViewById(R.id.progress_accept_rel).isShown());

        Application app = RuntimeEnvironment.getApplication();
        // Overlay permission is granted so the float-window button can add its view. idleFor then
        // advances the main looper 600 ms, so work posted with delays up to that point runs.
        ShadowSettings.setCanDrawOverlays(true);
        Ui.tap(call.findViewById(R.id.change_window_img_activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(call.isFinishing());
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        // The float window is the last view added to the window manager, and it must show the
        // friend's name.
        android.view.View floating = windows.getViews().get(windows.getViews().size() - 1);
        assertEquals("Bob Wang", ((TextView) floating.findViewById(R.id.progress_info_name_tv)).getText().toString());

        // Bob leaving the room ends the call. Alice must drop out of the server's room list and
        // the float view must be removed.
        bob.logoutRoom();
        LiveSession.waitFor(() -> online(zego, "10001") == false && !windows.getViews().contains(floating));
    }

    @Test
    public void bobRejectsAliceCall() throws Exception {
        CallProgressActivity call = ring();
        String zego = bobSocket.signal(5).getOrderCommand().getRoom();
        // Waits until the call screen holds its room info, so the refusal arrives for a room the
        // screen already knows.
        LiveSession.waitFor(() -> LiveSession.field(call, "roomInfoEntity") != null);
        // Bob refuses (signal 9, reply 0): the main screen hands it on to the call
        bobSocket.signal(205, 9, MessageProtocol.OrderCommand.newBuilder().setRoom(zego).setReply(0).build(), "10001");
        LiveSession.waitFor(call::isFinishing);
        // After a refusal Alice must no longer be in the room on the server.
        assertEquals(false, online(zego, "10001"));
    }

    @Test
    public void bobRejectsAliceCallAfterSheLeftTheCallScreenAndCameBack() throws Exception {
        CallProgressActivity call = ring();
        String zego = bobSocket.signal(5).getOrderCommand().getRoom();
        LiveSession.waitFor(() -> LiveSession.field(call, "roomInfoEntity") != null);
        // Pauses and resumes the call screen as if Alice left it and came back. The refusal sent
        // after that must still finish the screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(call);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(call);
        bobSocket.signal(205, 9, MessageProtocol.OrderCommand.newBuilder().setRoom(zego).setReply(0).build(), "10001");
        LiveSession.waitFor(call::isFinishing);
    }

    @Test
    public void aliceCancelsHerCallFromBobsProfileWhileItRingsAndBobHearsIt() throws Exception {
        CallProgressActivity call = ringFromProfile();
        String zego = bobSocket.signal(5).getOrderCommand().getRoom();
        LiveSession.waitFor(() -> LiveSession.field(call, "roomInfoEntity") != null);
        Ui.tap(call.findViewById(R.id.txt_initiate_exit_phone));
        // Cancelling sends Bob signal 9 with reply -1. Bob's own refusal uses reply 0.
        MessageProtocol.OrderMessage cancelled = bobSocket.signal(9);
        assertNotNull(cancelled);
        assertEquals(-1, cancelled.getOrderCommand().getReply());
        LiveSession.waitFor(call::isFinishing);
        assertEquals(false, online(zego, "10001"));
    }

    @Test
    public void aliceAcceptsBobsCallAndHangsUpAndRejectsTheNextOne() throws Exception {
        // Alice's main screen, as the start opens it with her saved login, rings on Bob's call (signal 5)
        IMMainActivity main = ChatLogin.logIn(session.server, LiveSession.USERS[0][1], LiveSession.USERS[0][2]);
        // The room exists and Bob is publishing in it before the invitation is sent.
        String zego = bobCalls();
        // Sends signal 5 to 10001, with Alice as callee and the room id. peekNextStartedActivity
        // leaves the intent in place, so the next line can still take it.
        bobSocket.signal(204, 5, MessageProtocol.OrderCommand.newBuilder().addCallUser("10001").setRoom(zego).build(), "10001");
        LiveSession.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent rung = shadowOf(main).getNextStartedActivity();
        assertEquals(ReceiverProgressActivity.class.getName(), rung.getComponent().getClassName());
        // Robolectric records started activities but does not launch them, so the recorded intent
        // is built into a real ReceiverProgressActivity.
        ReceiverProgressActivity answer = Robolectric.buildActivity(ReceiverProgressActivity.class, rung).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Before accepting, the hang-up control is hidden.
        assertFalse(answer.findViewById(R.id.chat_handup_tv).isShown());
        Ui.tap(answer.findViewById(R.id.agree_accept_tv));
        // Accepting must make Alice publish, which Bob sees as a "+" update. Hanging up then gives
        // him a "-" update.
        LiveSession.waitFor(() -> bobSees.stream().anyMatch(s -> s.startsWith("+")));
        shadowOf(Looper.getMainLooper()).idle();
        // answered: the invitation goes, the call's controls show
        assertFalse(answer.findViewById(R.id.agree_accept_tv).isShown());
        Ui.tap(answer.findViewById(R.id.chat_handup_tv));
        LiveSession.waitFor(() -> bobSees.stream().anyMatch(s -> s.startsWith("-")));

        // A second call from Bob is opened through answer() with hand-built extras. Refusing it
        // must send signal 9 with reply 0.
        ReceiverProgressActivity next = answer(bobCalls());
        next.findViewById(R.id.refuse_accept_tv).performClick();
        MessageProtocol.OrderMessage refusal = bobSocket.signal(9);
        assertNotNull(refusal);
        assertEquals(0, refusal.getOrderCommand().getReply());
    }

    /** Alice, logged in as the start does, opens her chat with Bob and takes the "+" menu's video call. */
    private CallProgressActivity ring() throws Exception {
        IMMainActivity main = ChatLogin.logIn(session.server, LiveSession.USERS[0][1], LiveSession.USERS[0][2]);
        ChatActivity.startFromConversation(main, ChatLogin.friend("Bob"));
        ChatActivity chat = ChatTestSupport.open(ChatActivity.class, shadowOf(main).getNextStartedActivity());
        // The call panel stays hidden until the video-call item is chosen from the + menu.
        View panel = chat.findViewById(R.id.rlayout_chat_audio_rel);
        assertFalse(panel.isShown());
        chat.findViewById(R.id.btn_more).performClick();
        // The menu item appears asynchronously, so the test waits for it before tapping.
        LiveSession.waitFor(() -> Ui.find("视频通话") != null);
        Ui.tapItem("视频通话");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(panel.isShown());
        Ui.tap(chat.findViewById(R.id.llayout_chat_vedio_tv));
        // The chat starts the call screen for a result, and calling() builds it from that intent.
        return calling(shadowOf(chat).getNextStartedActivityForResult().intent);
    }

    /** Alice opens Bob's profile and takes its video call. */
    private CallProgressActivity ringFromProfile() throws Exception {
        IMMainActivity main = ChatLogin.logIn(session.server, LiveSession.USERS[0][1], LiveSession.USERS[0][2]);
        UserInfoActivity.startActivty(main, ChatLogin.friend("Bob"));
        UserInfoActivity profile = ChatTestSupport.open(UserInfoActivity.class, shadowOf(main).getNextStartedActivity());
        Ui.tap(profile.findViewById(R.id.llayout_go_video));
        shadowOf(Looper.getMainLooper()).idle();
        // The profile's popup is a private field read through LiveSession.field. Its video row
        // starts the call.
        Ui.tap(((PopupWindow) LiveSession.field(profile, "popupWindow")).getContentView().findViewById(R.id.llayout_chat_vedio_tv));
        return calling(shadowOf(profile).getNextStartedActivityForResult().intent);
    }

    /** The call screen rings: its calling page shows, the answered call's controls don't. */
    private CallProgressActivity calling(Intent intent) {
        // Checks the ringing state before any answer: the video calling page and the exit button
        // show, while the audio page, the answered controls and hang-up stay hidden.
        CallProgressActivity call = Robolectric.buildActivity(CallProgressActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(call.findViewById(R.id.rlayout_vedio_initiate).isShown());
        assertTrue(call.findViewById(R.id.txt_initiate_exit_phone).isShown());
        assertFalse(call.findViewById(R.id.rlayout_audio_initiate).isShown());
        assertFalse(call.findViewById(R.id.progress_accept_rel).isShown());
        assertFalse(call.findViewById(R.id.chat_handup_tv).isShown());
        return call;
    }

    /** Bob calls Alice as the SDK does: the call room, then Bob in it with his stream. */
    private String bobCalls() throws Exception {
        // Bob creates a type 3 room whose only member is Alice. The media room id is taken from
        // data.zego_room_id in the response.
        String zego = session.post("10002", "live/room/createRoom", "type", "3", "quick_start", "1", "is_pmi", "0",
                "member_info", "[{\"username\":\"10001\"}]").getAsJsonObject("data").get("zego_room_id").getAsString();
        bobJoins(zego);
        bob.startPublishing("s_bob", "", 0, "{\"status_code\":1002}");
        return zego;
    }

    /** As the main screen does on signal 5 from Bob. */
    private ReceiverProgressActivity answer(String zego) {
        // The caller is a bare IMFriend holding only ids and a name. chatType 0 and zego_room_id
        // complete the extras the screen reads.
        IMFriend caller = new IMFriend();
        caller.setAccount_id("10002");
        caller.setChat_id("10002");
        caller.setName("Bob");
        Intent intent = new Intent().putExtra("inviteUser", caller).putExtra("chatType", 0).putExtra("zego_room_id", zego);
        return Robolectric.buildActivity(ReceiverProgressActivity.class, intent).setup().get();
    }

    private void bobJoins(String zego) throws Exception {
        // Clears earlier events so the waits that follow see only this join.
        bobSees.clear();
        // setUser is static, so it is set to Bob only around his room login and set back to Alice
        // afterwards.
        ZegoLiveRoom.setUser("10002", "Bob");
        bob.setZegoRoomCallback(new IZegoRoomCallback() {
            @Override
            public void onStreamUpdated(int type, ZegoStreamInfo[] streams, String roomID) {
                // Type 2001 is recorded as "+" and any other type as "-", each followed by the
                // stream id.
                for (ZegoStreamInfo s : streams) bobSees.add((type == 2001 ? "+" : "-") + s.streamID);
            }

            @Override public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streams, String roomID) { }
            @Override public void onKickOut(int reason, String roomID, String customReason) { }
            @Override public void onDisconnect(int errorCode, String roomID) { }
            @Override public void onReconnect(int errorCode, String roomID) { }
            @Override public void onTempBroken(int errorCode, String roomID) { }
            @Override public void onRecvCustomCommand(String userID, String userName, String content, String roomID) { }
        });
        // The login completion callback adds "in", which the next line waits for.
        bob.loginRoom(zego, 2, (error, streams) -> bobSees.add("in"));
        LiveSession.waitFor(() -> bobSees.contains("in"));
        ZegoLiveRoom.setUser("10001", "Alice");
    }

    private boolean online(String zego, String account) {
        try {
            // Reads, as Bob, the first type 3 room in the room list, then that room's users with
            // flag 2. The account is online if any user's account_id matches it.
            String room = session.post("10002", "live/room/getRoomList", "type", "3").getAsJsonArray("data").get(0)
                    .getAsJsonObject().get("room_id").getAsString();
            for (JsonElement m : session.post("10002", "live/roomuser/getRoomUserList", "room_id", room, "flag", "2").getAsJsonArray("data")) {
                if (account.equals(m.getAsJsonObject().get("account_id").getAsString())) return true;
            }
            return false;
        } catch (Exception e) {
            // Any request failure becomes an AssertionError, so it fails the test even when thrown
            // inside a waitFor lambda.
            throw new AssertionError(e);
        }
    }
}
