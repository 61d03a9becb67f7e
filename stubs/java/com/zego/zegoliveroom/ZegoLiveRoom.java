/* Stand-in for Zego's LiveRoom audio/video SDK (a device and renderer that can't be had here): the members the app calls, nothing more. It shows no video and carries no sound. */
package com.zego.zegoliveroom;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.zego.zegoliveroom.callback.IZegoCustomCommandCallback;
import com.zego.zegoliveroom.callback.IZegoEndJoinLiveCallback;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoResponseCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUser;

import java.util.HashSet;
import java.util.Set;

/**
 * Logs into rooms, publishes and plays streams. Rooms and their streams are kept by the stand-in
 * server (see RoomLink), so every client in a room hears of the others' streams coming and going.
 * Events are delivered on the main thread, as the app expects.
 */
public class ZegoLiveRoom {
    /** The user set by setUser; a room login takes the one set at that moment. */
    private static String currentUserID, currentUserName;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> playing = new HashSet<>();
    private RoomLink link;
    private IZegoRoomCallback roomCallback;
    private String publishing;
    private String extraInfo = "";
    private boolean mic = true, camera = true, speaker = true, frontCam = true, builtInSpeaker;

    public interface SDKContextEx {
        String getSoFullPath();

        String getLogPath();

        Application getAppContext();

        String getSubLogFolder();

        long getLogFileSize();
    }

    public static void setSDKContext(SDKContextEx context) {
    }

    public static void setTestEnv(boolean test) {
    }

    public static void setVerbose(boolean verbose) {
    }

    public static void setBusinessType(int type) {
    }

    public static boolean setUser(String userID, String userName) {
        if (userID == null || userID.isEmpty()) {
            return false;
        }
        currentUserID = userID;
        currentUserName = userName;
        return true;
    }

    /**
     * Any appID and signKey give success (0), posted to the main thread, and both arguments are
     * ignored; the Zego SDK validates them and can report a non-zero error code instead.
     */
    public boolean initSDK(long appID, byte[] signKey, final IZegoInitSDKCompletionCallback callback) {
        main.post(() -> callback.onInitSDK(0));
        return true;
    }

    public boolean unInitSDK() {
        logoutRoom();
        return true;
    }

    public void setLatencyMode(int mode) {
    }

    public boolean setAVConfig(ZegoAvConfig config) {
        return config != null;
    }

    public boolean setAppOrientation(int orientation) {
        return true;
    }

    /**
     * role is ignored in this stub, while the Zego SDK distinguishes anchor and audience logins;
     * the login goes through RoomLink, so it fails with error 1 when no zego.server setting is
     * given.
     */
    public boolean loginRoom(String roomID, int role, final IZegoLoginCompletionCallback callback) {
        if (roomID == null || roomID.isEmpty() || currentUserID == null) {
            return false;
        }
        logoutRoom();
        final RoomLink room = new RoomLink(roomID, currentUserID, currentUserName);
        link = room;
        room.open(new RoomLink.Events() {
            @Override
            public void loggedIn(int error, ZegoStreamInfo[] streams) {
                if (error != 0 && link == room) {
                    link = null;
                }
                main.post(() -> callback.onLoginCompletion(error, streams));
            }

            @Override
            public void streams(int type, ZegoStreamInfo[] streams) {
                main.post(() -> {
                    if (link == room && roomCallback != null) {
                        roomCallback.onStreamUpdated(type, streams, room.roomID);
                    }
                });
            }

            @Override
            public void extraInfo(ZegoStreamInfo[] streams) {
                main.post(() -> {
                    if (link == room && roomCallback != null) {
                        roomCallback.onStreamExtraInfoUpdated(streams, room.roomID);
                    }
                });
            }

            @Override
            public void lost(int error) {
                main.post(() -> {
                    if (link == room) {
                        link = null;
                        publishing = null;
                        if (roomCallback != null) {
                            roomCallback.onDisconnect(error, room.roomID);
                        }
                    }
                });
            }
        });
        return true;
    }

    public boolean logoutRoom() {
        RoomLink room = link;
        link = null;
        publishing = null;
        playing.clear();
        if (room == null) {
            return false;
        }
        room.close();
        return true;
    }

    public boolean startPublishing(String streamID, String title, int flag, String params) {
        if (link == null || streamID == null || streamID.isEmpty()) {
            return false;
        }
        // The app hands the stream's first extra info in as params.
        if (params != null && !params.isEmpty()) {
            extraInfo = params;
        }
        publishing = streamID;
        return link.publish(streamID, extraInfo);
    }

    public boolean stopPublishing() {
        if (link == null || publishing == null) {
            return false;
        }
        String stream = publishing;
        publishing = null;
        return link.unpublish(stream);
    }

    public boolean updateStreamExtraInfo(String info) {
        extraInfo = info == null ? "" : info;
        return link == null || publishing == null || link.extraInfo(publishing, extraInfo);
    }

    /**
     * The view is ignored and nothing is drawn; the stream id is only recorded in playing, which
     * updatePlayView and stopPlayingStream check. The Zego SDK renders the remote stream into the
     * given view.
     */
    public boolean startPlayingStream(String streamID, Object view) {
        if (link == null || streamID == null || streamID.isEmpty()) {
            return false;
        }
        playing.add(streamID);
        return true;
    }

    public boolean stopPlayingStream(String streamID) {
        return playing.remove(streamID);
    }

    public boolean updatePlayView(String streamID, Object view) {
        return playing.contains(streamID);
    }

    public boolean setViewMode(int mode, String streamID) {
        return true;
    }

    public boolean setPreviewView(Object view) {
        return true;
    }

    public boolean setPreviewViewMode(int mode) {
        return true;
    }

    /**
     * Returns the last value passed to enableCamera, and no preview is shown in any view; the Zego
     * SDK starts the local camera preview here.
     */
    public boolean startPreview() {
        return camera;
    }

    public boolean enableMic(boolean enable) {
        mic = enable;
        return true;
    }

    public boolean enableCamera(boolean enable) {
        camera = enable;
        return true;
    }

    public boolean enableSpeaker(boolean enable) {
        speaker = enable;
        return true;
    }

    public boolean setBuiltInSpeakerOn(boolean on) {
        builtInSpeaker = on;
        return true;
    }

    public boolean setFrontCam(boolean front) {
        frontCam = front;
        return true;
    }

    public void enableAEC(boolean enable) {
    }

    public boolean enableBeautifying(int feature) {
        return true;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        roomCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
    }

    /** Co-hosting and custom commands are not carried by this stand-in: they are refused. */
    public boolean sendCustomCommand(ZegoUser[] users, String content, IZegoCustomCommandCallback callback) {
        return false;
    }

    public boolean requestJoinLive(IZegoResponseCallback callback) {
        return false;
    }

    public boolean inviteJoinLive(String userID, IZegoResponseCallback callback) {
        return false;
    }

    public boolean endJoinLive(String userID, IZegoEndJoinLiveCallback callback) {
        return false;
    }

    public boolean respondJoinLiveReq(int seq, int result) {
        return false;
    }
}
