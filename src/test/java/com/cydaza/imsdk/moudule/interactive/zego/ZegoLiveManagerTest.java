/*
 * Drives ZegoLiveManager, reached through the ZegoSDK singleton, against a room kept by a
 * StubServer whose WebSocket address is passed in the "zego.server" system property. A second
 * member, a plain ZegoLiveRoom, logs in and publishes first. The manager then enters the same room
 * and must be handed that stream. Its RoomEvents listener must then record the other member's
 * extra-info change and its stop. One events list is filled both by that member's login callback
 * and by RoomEvents, so the list's order is the order the events came in. The second test enters
 * with no server address set and expects the login error, and await polls while draining the main
 * looper so that callbacks posted there run under Robolectric.
 */
package com.cydaza.imsdk.moudule.interactive.zego;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cydaza.imsdk.moudule.interactive.zego.paramasEnum.ZegoRoomType;
import com.cydaza.imsdk.moudule.interactive.zego.zego_interface.ZegoEnterRoomListener;
import com.cydaza.imsdk.utils.SdkError;
import com.cydaza.stubserver.StubServer;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The Zego manager of the live SDK in a meeting room kept by the stand-in server: a member who
 * enters gets the streams already published, and sees the others' streams change and go.
 */
@RunWith(RobolectricTestRunner.class)
public class ZegoLiveManagerTest {
    private StubServer server;

    @After
    public void stop() throws Exception {
        // Cleared in every teardown so that an address set by one test does not reach the next
        // test in the same JVM; the second test depends on there being no room server.
        System.clearProperty("zego.server");
        // The server is null in the test that never starts one.
        if (server != null) server.stop();
    }

    @Test
    public void membersSeeEachOthersStreamsComeChangeAndGo() throws Exception {
        // start(0) leaves the choice of port to the server, and port() on the next line reads back
        // the one it got.
        server = StubServer.fromProjectFiles().start(0);
        System.setProperty("zego.server", "wss://127.0.0.1:" + server.port() + "/zego");
        // the other member, already in the room and publishing
        ZegoLiveRoom.setUser("u2", "Bob");
        ZegoLiveRoom other = new ZegoLiveRoom();
        List<String> events = new ArrayList<>();
        other.loginRoom("800001", 2, (error, streams) -> events.add("other in"));
        await(() -> events.size() == 1);
        // The extra info "10" given here is what the manager must report for this stream once it
        // enters.
        assertTrue(other.startPublishing("s-u2", "", 0, "10"));

        ZegoSDK.getInstance().setConfig(RuntimeEnvironment.getApplication(), false);
        // Here the name comes before the ID, the reverse of the argument order of
        // ZegoLiveRoom.setUser above.
        ZegoSDK.getInstance().setUser("Alice", "u1");
        ZegoLiveManager manager = ZegoSDK.getInstance().getZegoLiveManager();
        // Set before enterRoom so that the stream events following the entry are recorded; it
        // appends to the same list as the login callback.
        manager.setRoomListener(new RoomEvents(events));
        List<ZegoStreamInfo> found = new ArrayList<>();
        Thread.sleep(200);
        manager.enterRoom("800001", ZegoRoomType.Audience, new ZegoEnterRoomListener() {
            @Override
            public void success(int errorCode, ZegoStreamInfo[] zegoStreamInfos) {
                found.addAll(java.util.Arrays.asList(zegoStreamInfos));
            }

            @Override
            public void fail(SdkError sdkError) {
                events.add("fail");
            }
        });
        // Entering hands over the one stream already published, by u2, together with its extra
        // info.
        await(() -> found.size() == 1);
        assertEquals("u2", found.get(0).userID);
        assertEquals("10", found.get(0).extraInfo);
        // An empty stream ID is refused with false.
        assertFalse(manager.startPublishStream(""));
        assertTrue(manager.startPublishStream("s-u1", "11"));

        other.updateStreamExtraInfo("00");
        other.stopPublishing();
        // There are three entries: the login, then the extra-info change, then the stop, which
        // arrives as a stream update of type 2002.
        await(() -> events.size() == 3);
        assertEquals("[other in, extra s-u2 00, 2002 s-u2]", events.toString());
        assertTrue(manager.leaveRoom());
        other.logoutRoom();
    }

    @Test
    public void enteringWithoutTheRoomServerFailsWithTheLoginError() {
        ZegoSDK.getInstance().setConfig(RuntimeEnvironment.getApplication(), false);
        ZegoSDK.getInstance().setUser("Alice", "u1");
        List<SdkError> errors = new ArrayList<>();
        ZegoSDK.getInstance().getZegoLiveManager().enterRoom("800001", ZegoRoomType.Host, new ZegoEnterRoomListener() {
            @Override
            public void success(int errorCode, ZegoStreamInfo[] zegoStreamInfos) {
            }

            @Override
            public void fail(SdkError sdkError) {
                errors.add(sdkError);
            }
        });
        // Runs what is queued on the main looper so that a failure posted there reaches errors;
        // with nothing delivered, errors.get(0) would throw on the empty list.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SdkError.ZEGO_LOGIN_ERROR, errors.get(0));
    }

    /**
     * Checks done up to 100 times, 50 ms apart, draining the main looper after each sleep, so it
     * waits at most about 5 s. It returns at once if done already holds, and fails the test if
     * done never holds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Records only stream updates and extra-info changes, as text. Each callback reads only
     * streams[0], so an event with an empty array would throw.
     */
    private static final class RoomEvents implements IZegoRoomCallback {
        private final List<String> events;

        RoomEvents(List<String> events) {
            this.events = events;
        }

        @Override
        public void onStreamUpdated(int type, ZegoStreamInfo[] streams, String roomID) {
            events.add(type + " " + streams[0].streamID);
        }

        @Override
        public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streams, String roomID) {
            events.add("extra " + streams[0].streamID + " " + streams[0].extraInfo);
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
