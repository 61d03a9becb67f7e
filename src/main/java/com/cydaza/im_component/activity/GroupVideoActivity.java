/*
 * Runs a group video call for one group: it either shows an incoming-call panel or joins at once,
 * depending on the "type" extra, then enters a live room through a chain of server calls,
 * publishes the local camera stream and plays each remote stream in one of nine fixed tiles.
 * Members are tracked in three maps keyed by chat id: memberList holds every member passed in,
 * waitingList the invited guests with no stream yet, and pushingList those whose streams play.
 * Members move from waiting to pushing when their stream appears. Call signals go out as order
 * messages carrying a flag, and other clients' flags arrive through a local broadcast. onDestroy
 * stops the timer, unregisters the receiver, unbinds the floating-window service and leaves the
 * room.
 */
package com.cydaza.im_component.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.ci123.ilivesdk.LiveSDK;
import com.ci123.ilivesdk.Utils;
import com.ci123.ilivesdk.base.ILiveManager;
import com.ci123.ilivesdk.bean.StreamInfo;
import com.ci123.ilivesdk.bean.StreamQuality;
import com.ci123.ilivesdk.callback.IEnterRoomCallback;
import com.ci123.ilivesdk.callback.ILeaveRoomCallback;
import com.ci123.ilivesdk.callback.ILivePlayerCallback;
import com.ci123.ilivesdk.callback.ILiveRoomCallback;
import com.ci123.interactive_live.InterRactiveLiverSdk;
import com.ci123.interactive_live.callback.ResultCallBack;
import com.ci123.meeting.activity.base.BaseActivity;
import com.ci123.meeting.utils.StatusBarUtil;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexboxLayout;
import com.hyphenate.easeui.widget.MyLiveView;
import com.cydaza.im_component.R;
import com.cydaza.im_component.service.FloatVideoService;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.callback.IMSendMessageCallback;
import com.cydaza.imsdk.callback.SendOrderMessageCallback;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMGroupMember;
import com.cydaza.imsdk.model.IMSdkMessage;
import com.cydaza.imsdk.model.IMUser;
import com.cydaza.imsdk.moudule.interactive.live.utils.SignalType;
import com.cydaza.imsdk.utils.DensityUtil;
import com.cydaza.imsdk.utils.MessageHelper;
import com.cydaza.wssdk.msg.model.Command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupVideoActivity extends BaseActivity {

    /**
     * groupVideoPart is the in-call screen and groupVideoCalledPart the incoming-call panel;
     * initData and the enterRoom success callback switch their visibility.
     */
    private LinearLayout groupVideoPart, groupVideoCalledPart;
    private ImageView videoCallerImg;
    private TextView videoCallerName;
    private ImageButton videoCallerHangUp, videoCallerAccept;
    private FlexboxLayout videoCallerOthers;
    private ImageButton pickVideoAway, btnAddGuest;
    private static final String TAG = GroupVideoActivity.class.getSimpleName();
    private Chronometer timer;
    /**
     * Assigned from LiveSDK near the end of initData; the toggle listeners and the room steps all
     * dereference it, and startVideo only touches it inside its asynchronous callbacks.
     */
    ILiveManager manager;
    private FlexboxLayout liveContainer;
    private ToggleButton btnMic, btnSpeaker, btnCamera;
    private ImageButton btnExitVideo;
    /**
     * Each tile's stream id doubles as a reservation: it holds a guest's chat id while that guest
     * is awaited, the real stream id once playing, and null when free.
     */
    private MyLiveView myLiveView1, myLiveView2, myLiveView3, myLiveView4, myLiveView5,
            myLiveView6, myLiveView7, myLiveView8, myLiveView9;
    /**
     * Tiles in fixed order one to nine, filled by initData; at start, index i is reserved for
     * guestChatIdList.get(i).
     */
    List<MyLiveView> list = new ArrayList<>();
    /**
     * myStreamId is filled from the pushFlow response and later names the local tile.
     */
    private String roomId = "", groupId = "", myStreamId = "";
    /**
     * Becomes true only when startPublishStream succeeds; the exit button sends a leave or hang-up
     * signal only in that case.
     */
    private Boolean pubSuccess = false;
    private String hostChatId;
    /**
     * Starts as an empty member and is replaced in initData when the host chat id is among the
     * guests; setLayoutChosen leaves the host out of its avatar row by comparing against it.
     */
    private IMGroupMember hostUser = new IMGroupMember();
    /**
     * Streams known in the room: seeded from the enterRoom result, grown on added streams and
     * shrunk on removed ones.
     */
    private List<StreamInfo> streamList = new ArrayList<>();
    /**
     * From the "type" extra: "0" shows the incoming-call panel, "2" joins at once as an accepter,
     * and any other value starts the call as caller.
     */
    private String viewType = "1";
    /**
     * Read once when the activity is constructed, from the logged-in client.
     */
    private IMUser imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
    /**
     * Chat ids of the call's participants, the local user included when the sender lists them; its
     * size sets the tile grid, and a size of one after a reject or timeout ends the call.
     */
    private ArrayList<String> guestChatIdList = new ArrayList<>();
    private HashMap<String, IMGroupMember> pushingList = new HashMap<>();
    private HashMap<String, IMGroupMember> waitingList = new HashMap<>();
    private HashMap<String, IMGroupMember> memberList = new HashMap<>();
    /**
     * Request code for the add-member picker, matched in onActivityResult.
     */
    private final int CODE_ADD_VIDEO_MEMBER = 2001;
    private final int CALL_TIMEOUT_LIMIT = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        StatusBarUtil.setStatusBar(Color.parseColor("#222130"), this);
        // The extras are read right after the layout is set because initData depends on all of
        // them. initView must run before initListener and initData, which use the views it finds.
        setContentView(R.layout.activity_zego_group_video);
        groupId = getIntent().getStringExtra("group_id");
        hostChatId = getIntent().getStringExtra("host_user");
        guestChatIdList = getIntent().getStringArrayListExtra("select_chat_id");
        roomId = getIntent().getStringExtra("room_id");
        viewType = getIntent().getStringExtra("type");
        initView();
        initListener();
        initData();
        registerBroadcast();
    }

    /**
     * On API 33 and above the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts
     * from other apps do not reach it; older versions take no export flag.
     */
    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cydaza.chat.signal.video_member_change");
        receiver = new MessageReceiver();
        if (Build.VERSION.SDK_INT >= 33) {
            this.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(receiver, filter);
        }
    }

    private void unregisterBroadcast() {
        // The null check covers an onDestroy that runs when registration never happened.
        if (receiver != null)
            this.unregisterReceiver(receiver);
    }

    private void initView() {
        groupVideoPart = findViewById(R.id.activity_zego_group_video);
        groupVideoCalledPart = findViewById(R.id.activity_zego_group_video_called);
        videoCallerImg = findViewById(R.id.video_caller_img);
        videoCallerName = findViewById(R.id.video_caller_name);
        videoCallerHangUp = findViewById(R.id.video_caller_hang_up);
        videoCallerAccept = findViewById(R.id.video_caller_accept);
        videoCallerOthers = findViewById(R.id.video_caller_others);
        pickVideoAway = findViewById(R.id.btn_call_pick_away);
        btnAddGuest = findViewById(R.id.btn_call_add_member);
        timer = findViewById(R.id.tv_video_time);
        liveContainer = findViewById(R.id.live_container);
        // The container is a square as wide as the screen so that the tiles sized by
        // resizeLiveView fill it. On a 1080 px wide screen, two columns give 540 px tiles (four
        // fill the square), and three columns give 360 px tiles (nine fill it).
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.getScreenWidth(this), DensityUtil.getScreenWidth(this));
        liveContainer.setLayoutParams(params);
        myLiveView1 = findViewById(R.id.myLiveView1);
        myLiveView2 = findViewById(R.id.myLiveView2);
        myLiveView3 = findViewById(R.id.myLiveView3);
        myLiveView4 = findViewById(R.id.myLiveView4);
        myLiveView5 = findViewById(R.id.myLiveView5);
        myLiveView6 = findViewById(R.id.myLiveView6);
        myLiveView7 = findViewById(R.id.myLiveView7);
        myLiveView8 = findViewById(R.id.myLiveView8);
        myLiveView9 = findViewById(R.id.myLiveView9);
        btnMic = findViewById(R.id.vt_btn_mic);
        btnSpeaker = findViewById(R.id.vt_btn_speaker);
        btnCamera = findViewById(R.id.vt_btn_camera);
        btnExitVideo = findViewById(R.id.exit_video);
        // Sizes the tiles from the guest count known at this point; it runs again whenever that
        // count changes.
        resizeLiveView();
    }

    private void initListener() {
        videoCallerHangUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining an incoming call sends flag 4 as a group notice naming only the local
                // user, posts no chat text, and closes without ever joining the room.
                List<String> msgCallUser = new ArrayList<>();
                msgCallUser.add(imUser.getChat_id());
                sendSignalMsg(4, SignalType.GROUP_NOTICE, groupId, msgCallUser, false, false);
                finish();
            }
        });

        videoCallerAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting joins with flag 1 and command type 7; startVideo forwards these to
                // sendSignalMsg only after publishing succeeds.
                List<String> msgCallUser = new ArrayList<>();
                msgCallUser.add(imUser.getChat_id());
                startVideo(1, 7, false, false, msgCallUser);
            }
        });

        pickVideoAway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 23 and above the floating window needs the overlay permission. If it is
                // missing, the system settings page opens with request code 10, which
                // onActivityResult has no branch for, so the user taps again after granting it.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!Settings.canDrawOverlays(GroupVideoActivity.this)) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 10);
                    } else {
                        openWindow();
                    }
                } else {
                    openWindow();
                }
            }
        });

        btnAddGuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current guest ids are passed to the picker; the chosen ids come back in
                // onActivityResult under CODE_ADD_VIDEO_MEMBER.
                Intent intent = new Intent(GroupVideoActivity.this, GroupVideoAddActivity.class);
                intent.putExtra("group_id", groupId);
                intent.putStringArrayListExtra("select_chat_id", guestChatIdList);
                startActivityForResult(intent, CODE_ADD_VIDEO_MEMBER);
            }
        });

        btnMic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A checked button means muted: checked turns the mic off and unchecked turns it
                // back on. The speaker toggle below follows the same inverted rule.
                if (isChecked) {
                    manager.setMic(false);
                } else {
                    manager.setMic(true);
                }
            }
        });

        btnSpeaker.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    manager.setSpeaker(false);
                } else {
                    manager.setSpeaker(true);
                }
            }
        });

        btnCamera.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked turns the camera on and hides the avatar on the local tile. The stream
                // extra info is set to "1003" or "1004" so that each remote
                // onStreamExtraInfoUpdated hides or shows the avatar on its own screen.
                manager.setCamera(isChecked);
                changeViewAvatar(myStreamId, !isChecked);
                manager.updateStreamExtraInfo(isChecked ? "1003" : "1004");
            }
        });

        btnExitVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice between flag 2 (leave while the call goes on) and flag 3 (hang up and
                // post the end text) depends on who is left. With guests still waiting, flag 2 is
                // sent when more than one member is pushing. With none waiting, more than two must
                // be pushing: three pushing members, self included, give flag 2, and two give flag
                // 3.
                if (pubSuccess) {
                    List<String> msgCallUser = new ArrayList<>();
                    msgCallUser.add(imUser.getChat_id());
                    if (waitingList.size() > 0) {
                        if (pushingList.size() > 1) {
                            sendSignalMsg(2, SignalType.GROUP_NOTICE, groupId, msgCallUser, false, false);
                        } else {
                            sendSignalMsg(3, SignalType.GROUP_NOTICE, groupId, msgCallUser, true, false);
                        }
                    } else {
                        if (pushingList.size() > 2) {
                            sendSignalMsg(2, SignalType.GROUP_NOTICE, groupId, msgCallUser, false, false);
                        } else {
                            sendSignalMsg(3, SignalType.GROUP_NOTICE, groupId, msgCallUser, true, false);
                        }
                    }
                }
                // The screen closes whether or not a signal was sent; leaving the room happens in
                // onDestroy through close.
                finish();
            }
        });
    }

    private void initData() {
        // The order of these adds fixes each tile's index, which the reservation loop below relies
        // on.
        list.add(myLiveView1);
        list.add(myLiveView2);
        list.add(myLiveView3);
        list.add(myLiveView4);
        list.add(myLiveView5);
        list.add(myLiveView6);
        list.add(myLiveView7);
        list.add(myLiveView8);
        list.add(myLiveView9);


        // Every member is indexed by chat id. Those among the guests also go into waitingList, and
        // the host among them fills the incoming-call panel's name and picture.
        List<IMGroupMember> members = (List<IMGroupMember>) getIntent().getSerializableExtra("member_list");
        for (IMGroupMember member : members) {
            memberList.put(member.getChat_id(), member);
            if (guestChatIdList.contains(member.getChat_id())) {
                if (TextUtils.equals(hostChatId, member.getChat_id())) {
                    hostUser = member;
                    videoCallerName.setText(hostUser.getNickname());
                    ImageUtils.getInstance().showUrl(hostUser.getAvatar(),
                            R.drawable.ease_default_avatar,
                            R.drawable.ease_default_avatar,
                            videoCallerImg);
                }
                waitingList.put(member.getChat_id(), member);
            }
        }

        if (TextUtils.equals(viewType, "0")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setLayoutChosen();
                }
            });
        } else if (TextUtils.equals(viewType, "2")) {
            if (waitingList.size() > 0 && streamList != null && streamList.size() > 0) {
                for (StreamInfo info : streamList) {
                    IMGroupMember member = waitingList.get(info.userID);
                    if (member != null) {
                        pushingList.put(member.getChat_id(), member);
                        waitingList.remove(member.getChat_id());
                    }
                }
            }
        }

        if (TextUtils.equals(viewType, "0")) {
            // Type "0" only shows the panels and waits for accept or decline. Type "2" joins at
            // once as an accepter with flag 1. Any other type calls startVideo with flag 0, type
            // 6, isSend and isSuccess true, so the start text is posted and a command without a
            // flag goes to all guests.
            groupVideoCalledPart.setVisibility(View.VISIBLE);
            groupVideoPart.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(viewType, "2")) {
            List<String> msgCallUser = new ArrayList<>();
            msgCallUser.add(imUser.getChat_id());
            startVideo(1, 7, false, false, msgCallUser);
        } else {
            startVideo(0, 6, true, true, guestChatIdList);
        }

        // Reserves tile i for guest i by storing the guest's chat id as the tile's stream id,
        // showing that guest's avatar and a loading state; getFreeLiveView later matches this id
        // to the guest's real stream. Every guest id must be in member_list, and there can be at
        // most nine guests.
        for (int i = 0; i < guestChatIdList.size(); i++) {
            if (!list.get(i).isPlaying()) {
                list.get(i).setStreamId(guestChatIdList.get(i));
                list.get(i).setAvatar(memberList.get(guestChatIdList.get(i)).getAvatar());
                list.get(i).setLoading(true);
            }
        }

        // Tiles beyond the guest count are hidden until getFreeLiveView or onActivityResult shows
        // them again.
        for (int i = guestChatIdList.size(); i < list.size(); i++) {
            list.get(i).setVisibility(View.GONE);
        }


        // The display rotation is passed to the SDK before the manager is taken from it.
        LiveSDK.getInstance(this).setAppOrientation(getWindowManager().getDefaultDisplay().getRotation());
        manager = LiveSDK.getInstance(this).getLiveManager();
        register(true);
    }

    /**
     * True installs the room and player listeners; false clears the room, publish and player
     * listeners, and close calls it that way before leaving.
     */
    private void register(boolean regRegister) {
        if (regRegister) {
            manager.setRoomListener(new ILiveRoomCallback() {

                @Override
                public void onKickOut(int reason, String roomID, String customReason) {
                    Utils.print("info", "onKickOut", reason, roomID, customReason);
                }

                @Override
                public void onDisconnect(int errcode, String roomID) {

                    Utils.print("info", "onDisconnect", errcode, roomID);
                }

                @Override
                public void onReconnect(int errcode, String roomID) {

                    Utils.print("info", "onReconnect", errcode, roomID);
                }

                @Override
                public void onTempBroken(int errcode, String roomID) {

                    Utils.print("info", "onTempBroken", errcode, roomID);

                }

                @Override
                public void onStreamUpdated(int type, StreamInfo[] streamInfos, String roomID) {
                    // The text built here is only logged at the end of the callback.
                    String content = "";
                    for (StreamInfo info : streamInfos) {
                        content += info.toString();
                    }
                    // Every stream of each update is handled.
                    if (streamInfos != null && streamInfos.length > 0) {
                        switch (type) {
                            case 2001: // stream added
                                // For each added stream, startPlay moves the member to pushingList
                                // and binds a tile, then the stream is recorded in streamList.
                                for (StreamInfo info : streamInfos) {
                                    startPlay(info.streamID, info.userID, info.extraInfo);
                                    Log.e("info", "streamid=" + info.streamID);
                                    streamList.add(info);
                                }
                                break;
                            case 2002: // stream removed
                                // For each removed stream, playback stops, the tile is freed by
                                // stream id, and the stream id is reported through
                                // setLiveUserStatus.
                                for (StreamInfo info : streamInfos) {
                                    streamList.remove(info);
                                    stopPlay(info.streamID, info.userID);
                                    setLiveUserStatus(info);
                                }
                                break;
                        }
                    }
                    Utils.print("info", "onStreamUpdated", type, content, roomID);
                }

                @Override
                public void onStreamExtraInfoUpdated(StreamInfo[] streamInfos, String roomID) {
                    // Only the first stream's extra info changes a tile: "1003" hides the avatar
                    // and "1004" shows it; any other value leaves the tile unchanged, and the
                    // remaining streams are only logged.
                    String extraInfo = streamInfos[0].extraInfo;
                    if (extraInfo.equals("1003")) { //摄像头开启
                        changeViewAvatar(streamInfos[0].streamID, false);
                    } else if (extraInfo.equals("1004")) { //摄像头关闭
                        changeViewAvatar(streamInfos[0].streamID, true);
                    }
                    String content = "";
                    for (StreamInfo info : streamInfos) {
                        content += info.toString();
                    }
                    Utils.print("info", "onStreamExtraInfoUpdated", content, roomID);
                }

                @Override
                public void onRecvCustomCommand(String userID, String userName, String customContent) {
                    Utils.print("info", "onRecvCustomCommand", userID, userName, customContent);
                }
            });
            // Of the player callbacks, only onRecvEndJoinLiveCommand does anything, and it only
            // logs.
            manager.setPlayerListener(new ILivePlayerCallback() {
                @Override
                public void onPlayQualityUpdate(String streamID, StreamQuality streamQuality) {
                }

                @Override
                public void onPlayStateUpdate(int state, String streamID) {
                }

                @Override
                public void onVideoSizeChangedTo(String streamID, int width, int height) {
                }

                @Override
                public void onRecvEndJoinLiveCommand(String userID, String roomID) {
                    Utils.print("info", "onRecvEndJoinLiveCommand", userID, roomID);
                }

                @Override
                public void onInviteJoinLiveRequest(int seq, String userID, String roomID) {
                }
            });

        } else {
            manager.setRoomListener(null);
            manager.setPublishListener(null);
            manager.setPlayerListener(null);
        }
    }

    /**
     * The user moves from waiting to pushing only when they are a known member. Their tile comes
     * from getFreeLiveView, and the avatar shows unless the extra info is "1003". A stream
     * published with the initial "1001" therefore shows its avatar until the sender turns the
     * camera on.
     */
    private void startPlay(String streamID, String userId, String extraInfo) {
        IMGroupMember member = memberList.get(userId);
        if (member != null) {
            pushingList.put(userId, member);
            if (waitingList.get(userId) != null) {
                waitingList.remove(userId);
            }
        }
        Utils.print("info", "startPlay,streamId", streamID);
        MyLiveView liveView = getFreeLiveView(streamID, userId);
        if (liveView == null) {
            // Shown when all nine tiles are playing or reserved for other users.
            Toast.makeText(this, "暂无view可用", Toast.LENGTH_SHORT).show();
        } else {
            liveView.setLoading(false);
            liveView.setAvatarShow(!extraInfo.equals("1003"));
            // userId must be a key in memberList here, because its avatar is read directly.
            liveView.setAvatar(memberList.get(userId).getAvatar());
            manager.startPlayingStream(streamID, liveView.getLiveView());
        }
    }

    /**
     * Removes the user from pushingList, stops the SDK playback and frees the tile that holds this
     * stream id.
     */
    private void stopPlay(String streamID, String userId) {
        if (pushingList.get(userId) != null) {
            pushingList.remove(userId);
        }
        Utils.print("info", "stopPlay,streamId", streamID);
        manager.stopPlayingStream(streamID);
        Log.e(TAG, "streamList.size" + streamList.size());
        releaseLiveView(streamID);
    }


    /**
     * Scans the tiles in list order and takes the first idle one that is either reserved for this
     * user id or unreserved, so a free tile that comes earlier wins over the user's own
     * reservation later. With tiles 1=A, 2=B and 3 onward empty, B's stream skips tile 1 and takes
     * tile 2, and C's stream takes tile 3, which becomes visible. Once bound, the tile holds the
     * stream id instead of the chat id.
     */
    public MyLiveView getFreeLiveView(String streamID, String userId) {
        for (MyLiveView liveView : list) {
            if (!liveView.isPlaying() && TextUtils.equals(userId, liveView.getStreamId())) {
                liveView.setVisibility(View.VISIBLE);
                liveView.setStreamId(streamID);
                liveView.setPlaying(true);
                return liveView;
            } else if (!liveView.isPlaying() && liveView.getStreamId() == null) {
                liveView.setVisibility(View.VISIBLE);
                liveView.setStreamId(streamID);
                liveView.setPlaying(true);
                return liveView;
            }
        }
        return null;
    }


    /**
     * Clears and hides every tile whose id equals the argument. stopPlay passes a stream id;
     * onMemberReject and onMemberTimeout pass a chat id, which still matches a tile reserved but
     * never bound. A cleared tile is picked up again by getFreeLiveView's null branch.
     */
    public void releaseLiveView(String streamID) {
        for (MyLiveView liveView : list) {
            if (streamID.equals(liveView.getStreamId())) {
                liveView.setPlaying(false);
                liveView.setStreamId(null);
                liveView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for CODE_ADD_VIDEO_MEMBER is handled; other request codes, including
        // the overlay request, fall through.
        if (resultCode == RESULT_OK) {
            if (requestCode == CODE_ADD_VIDEO_MEMBER) {
                List<String> select_list = data.getStringArrayListExtra("chat_ids_add_list");
                if (select_list != null && select_list.size() > 0) {
                    // Flag 0 leaves the command without a flag. isSend is false, so no chat text
                    // is posted even though isSuccess is true.
                    sendSignalMsg(0, SignalType.GROUP_CHAT, groupId, select_list, false, true);
                    for (int i = 0; i < select_list.size(); i++) {
                        Log.e(TAG, "i:" + i + "  size1:" + guestChatIdList.size() + "  size2:" + select_list.size() + "  size3:" + list.size());
                        // Each new placeholder takes the first idle view that holds no id, so
                        // views still reserved for waiting guests are kept.
                        MyLiveView freeView = null;
                        for (MyLiveView liveView : list) {
                            if (!liveView.isPlaying() && liveView.getStreamId() == null) {
                                freeView = liveView;
                                break;
                            }
                        }
                        if (freeView != null) {
                            freeView.setStreamId(select_list.get(i));
                            freeView.setAvatar(memberList.get(select_list.get(i)).getAvatar());
                            freeView.setLoading(true);
                            freeView.setVisibility(View.VISIBLE);
                        }
                    }
                    // The new guests are added after the loop above has placed them.
                    guestChatIdList.addAll(select_list);
                    resizeLiveView();
                }
                // The extra is read again here just to log it.
                Log.e(TAG, data.getStringArrayListExtra("chat_ids_add_list").toString());
            }
        }
    }

    /**
     * Chains four asynchronous steps: set the user's room status to 1, set the live status to 3,
     * request a push flow, then enter the live room with the ids from that reply. A failure at any
     * step is only logged and the screen stays as it was. flag, type, isSend, isSuccess and
     * sendUser are passed unchanged to sendSignalMsg once publishing succeeds.
     */
    private void startVideo(final int flag, final int type, final boolean isSend, final boolean isSuccess, final List<String> sendUser) {
        InterRactiveLiverSdk.getInstance().getRoomMemberClient().updateUserLiveRoomStatus(roomId, 1, new ResultCallBack() {
            @Override
            public void onSuccess(String s) {
                InterRactiveLiverSdk.getInstance().getRoomMemberClient().updateLiveStatus(roomId, 3, new ResultCallBack() {
                    @Override
                    public void onSuccess(String s) {
                        InterRactiveLiverSdk.getInstance().getRoomAclClient().pushFlow(roomId, new ResultCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // optString yields an empty string when a key is absent, so a
                                    // reply without these keys gives an empty stream id and room
                                    // id instead of an exception.
                                    myStreamId = jsonObject.optString("zego_stream_id");
                                    manager.enterRoom(jsonObject.optString("zego_room_id"), 1, new IEnterRoomCallback() {
                                        @Override
                                        public void onSuccess(int error, StreamInfo[] streamList) {
                                            Log.e(TAG, "enterRoom success");
                                            // Preview and camera are stopped before publishing, so
                                            // the camera stays off until the camera toggle turns
                                            // it on.
                                            manager.stopPreview();
                                            manager.setCamera(false);
                                            // The callback parameter shadows the field, so the
                                            // field is named through GroupVideoActivity.this.
                                            Collections.addAll(GroupVideoActivity.this.streamList, streamList);
                                            // The room's existing streams are played only when
                                            // someone is still waiting, and in that case every
                                            // listed stream is played, not only the waiting
                                            // members' ones.
                                            if (waitingList.size() > 0 && GroupVideoActivity.this.streamList != null && GroupVideoActivity.this.streamList.size() > 0) {
                                                for (StreamInfo info : GroupVideoActivity.this.streamList) {
                                                    IMGroupMember member = waitingList.get(info.userID);
                                                    if (member != null) {
                                                        pushingList.put(member.getChat_id(), member);
                                                        waitingList.remove(member.getChat_id());
                                                    }
                                                    startPlay(info.streamID, info.userID, info.extraInfo);
                                                }
                                            }
                                            // Publishes with extra info "1001", which remote
                                            // startPlay treats as not "1003", so the others see
                                            // this user's avatar first.
                                            pubSuccess = manager.startPublishStream(myStreamId, String.valueOf(1001));
                                            groupVideoCalledPart.setVisibility(View.GONE);
                                            groupVideoPart.setVisibility(View.VISIBLE);
                                            if (pubSuccess) {
                                                // The chronometer base set here is what openWindow
                                                // hands to the floating service.
                                                timer.setBase(SystemClock.elapsedRealtime());
                                                timer.start();
                                                // The local user moves to pushingList here; the exit
                                                // button's choice between flag 2 and 3 depends on
                                                // this count.
                                                IMGroupMember member = waitingList.get(imUser.getChat_id());
                                                if (member != null) {
                                                    pushingList.put(member.getChat_id(), member);
                                                    waitingList.remove(member.getChat_id());
                                                }
                                                sendSignalMsg(flag, type, groupId, sendUser, isSend, isSuccess);
                                            }
                                            Log.e(TAG, "pubSuccess: " + String.valueOf(pubSuccess));
                                            // The local tile is found through the chat-id
                                            // reservation made in initData, and its id becomes
                                            // myStreamId, which changeViewAvatar later uses to
                                            // find it.
                                            MyLiveView liveView = getFreeLiveView(myStreamId, imUser.getChat_id());
                                            if (liveView != null) {
                                                liveView.setLoading(false);
                                                boolean viewSuccess = manager.startPreview(liveView.getLiveView());
                                                Log.e(TAG, "viewSuccess: " + viewSuccess);
                                            } else {
                                                Toast.makeText(GroupVideoActivity.this, "liveView 获取失败", Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public void onError(String s) {
                                            Log.e(TAG, "enterRoom onError," + s);
                                        }
                                    });
                                } catch (JSONException e) {
                                    Log.e(TAG, e.toString());
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(int code, String msg) {
                                Log.e(TAG, "pushFlow：" + msg);
                            }
                        });
                    }

                    @Override
                    public void onError(int i, String s) {
                        Log.e(TAG, "updateLiveStatus：" + s);
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "updateUserLiveRoomStatus：" + msg);
            }
        });

    }

    /**
     * Sends up to two things. When isSend is true, a text message goes to the group: it names the
     * caller's nickname when isSuccess is true, and otherwise it is a fixed end text. Every call
     * then sends an order command whose callUser holds the affected ids, addressed to a list that
     * contains only the group id.
     */
    private void sendSignalMsg(final int flag, final int type, final String groupId, List<String> list, final boolean isSend, final boolean isSuccess) {
        if (isSend) {
            IMSdkMessage imMessage = MessageHelper.orderMessage(groupId, isSuccess ? imUser.getNickname() + "发起了语音通话" : "语音通话已结束");
            IMSdkClient.getInstance().getImMessageClient().sendMessage(imMessage, new IMSendMessageCallback() {
                @Override
                public void onSuccess(IMSdkMessage message) {
                    Log.e(TAG, message.toString());
                }

                @Override
                public void onError(int code, final String msg) {
                    // The error is posted to the UI thread before the toast is made, since toasts
                    // must be shown from it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e(TAG, "sendMessage error: " + msg);
                            Toast.makeText(GroupVideoActivity.this, "sendMessage：" + msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }

        Command command = new Command();
        command.setCallUser(list);
        command.setRoomId(roomId);
        command.setGroupId(groupId);
        // Flag 0 is left unset, so the command carries no flag; the caller's start signal and
        // member invitations use this.
        if (flag != 0) {
            command.setFlag(flag);//1.同意 2.退出  3.挂断 4.拒绝 5.超时
        }
        List<String> chat_ids = new ArrayList<>();
        chat_ids.add(groupId);
        IMSdkClient.getInstance().getImMessageClient().sendOderMessage(imUser.getChat_id(),
                chat_ids,
                type, //命令类型
                command,
                0,
                new SendOrderMessageCallback() {
                    @Override
                    public void onSuccess(String data) {
                        Log.e(TAG, "sendOderMessage success：" + data);
                    }

                    @Override
                    public void onError(int code, final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e(TAG, "sendOrderMessage error: " + msg);
                                Toast.makeText(GroupVideoActivity.this, "sendOderMessage：" + msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer stops, the receiver is removed and any floating-service binding is dropped
        // before close leaves the room.
        timer.stop();
        unregisterBroadcast();
        if (mServiceBound) {
            unbindService(mVideoCallServiceConnection);
            mServiceBound = false;
        }
        close();
    }

    @Override
    protected void onRestart() {
        // Coming back to this screen drops the floating-window binding. With BIND_AUTO_CREATE, the
        // system may then destroy the service if nothing else keeps it.
        super.onRestart();
        if (mServiceBound) {
            unbindService(mVideoCallServiceConnection);
            mServiceBound = false;
        }
    }

    public void close() {
        // Listeners are cleared first, then the live status 4 is reported and the room is left.
        // Leaving successfully shows a toast and finishes the activity; a failure is ignored.
        register(false);
        InterRactiveLiverSdk.getInstance().getRoomMemberClient().updateLiveStatus(roomId, 4, new ResultCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG, "updateLiveStatus onSuccess:" + s);
            }

            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "updateLiveStatus onError:" + msg);
            }
        });
        manager.leaveRoom(new ILeaveRoomCallback() {
            @Override
            public void onSuccess() {
                Toast.makeText(GroupVideoActivity.this, "通话结束", Toast.LENGTH_SHORT).show();
                GroupVideoActivity.this.finish();
            }

            @Override
            public void onError(String err) {

            }
        });
    }

    private class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.isEmpty(intent.getAction()))
                return;
            // Only the first chat id in select_chat_id is acted on. Flag 1 adds a member only if
            // not already a guest. Flags 2, 4 and 5 act only on current guests of this group. Flag
            // 3 closes the screen only for this group.
            if (intent.getAction().equals("com.cydaza.chat.signal.video_member_change")) {
                // The bundle "call_info" must be present. A missing "flag" reads as 0, which
                // matches no branch, so the broadcast is ignored.
                Bundle bundle = intent.getBundleExtra("call_info");
                String tid = bundle.getString("group_id");
                List<String> select_list = bundle.getStringArrayList("select_chat_id");
                if (select_list == null || select_list.size() <= 0)
                    return;
                int flag = bundle.getInt("flag");
                if (flag == 1) {
                    if (!TextUtils.isEmpty(tid) && tid.equals(groupId) && !guestChatIdList.contains(select_list.get(0))) {
                        onMemberJoin(select_list.get(0));
                    }
                    return;
                }
                if (flag == 2) {
                    if (!TextUtils.isEmpty(tid) && tid.equals(groupId) && guestChatIdList.contains(select_list.get(0))) {
                        onMemberLeft(select_list.get(0));
                    }
                    return;
                }
                // Flag 3 closes the screen, and onDestroy then leaves the room.
                if (flag == 3) {
                    if (!TextUtils.isEmpty(tid) && tid.equals(groupId)) {
                        finish();
                    }
                    return;
                }
                if (flag == 4) {
                    if (!TextUtils.isEmpty(tid) && tid.equals(groupId) && guestChatIdList.contains(select_list.get(0))) {
                        onMemberReject(select_list.get(0));
                    }
                    return;
                }
                if (flag == 5) {
                    if (!TextUtils.isEmpty(tid) && tid.equals(groupId) && guestChatIdList.contains(select_list.get(0))) {
                        onMemberTimeout(select_list.get(0));
                    }
                    return;
                }
            }
        }

    }

    /**
     * Created in registerBroadcast and checked against null in unregisterBroadcast.
     */
    private MessageReceiver receiver;

    /**
     * The local list shadows the memberList field; it carries the single stream id reported to the
     * room member service, and both results are ignored.
     */
    private void setLiveUserStatus(StreamInfo info) {
        List<String> memberList = new ArrayList<>();
        memberList.add(info.streamID);
        InterRactiveLiverSdk.getInstance().getRoomMemberClient().setLiveStatus(roomId, memberList, new ResultCallBack() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Builds a row of 40 dp avatars for the waiting guests, leaving out the host, whose picture is
     * already in the panel. i counts the icons added and decides, against waitingList.size() - 1,
     * which ones get a 10 dp right margin.
     */
    private void setLayoutChosen() {
        int i = 0;
        // Old icons are removed first, so repeated calls do not stack duplicates.
        videoCallerOthers.removeAllViews();
        for (String key : waitingList.keySet()) {
            IMGroupMember groupMember = waitingList.get(key);
            if (!TextUtils.equals(groupMember.getChat_id(), hostUser.getChat_id())) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(DensityUtil.dip2px(this, 40.0F), DensityUtil.dip2px(this, 40.0F));
                if (i != waitingList.size() - 1) {
                    layoutParams.rightMargin = DensityUtil.dip2px(this, 10.0F);
                }
                i++;
                layoutParams.setAlignSelf(AlignItems.CENTER);
                imageView.setLayoutParams(layoutParams);
                ImageUtils.getInstance().showUrl(groupMember.getAvatar(),
                        R.drawable.ease_default_avatar,
                        R.drawable.ease_default_avatar,
                        imageView);
                videoCallerOthers.addView(imageView);
            }
        }
    }

    /**
     * Toggles the avatar on the first tile whose id equals streamId; with no match nothing
     * changes.
     */
    private void changeViewAvatar(String streamId, boolean isShow) {
        for (MyLiveView liveView : list) {
            if (liveView.getStreamId() != null && liveView.getStreamId().equals(streamId)) {
                liveView.setAvatarShow(isShow);
                break;
            }
        }
    }

    /**
     * Uses the same first-match lookup as changeViewAvatar, but sets the loading state.
     */
    private void setLiveLoading(String streamId, boolean isShow) {
        for (MyLiveView liveView : list) {
            if (liveView.getStreamId() != null && liveView.getStreamId().equals(streamId)) {
                liveView.setLoading(isShow);
                break;
            }
        }
    }


    /**
     * Only the guest list and tile sizes change; the member gets a tile when their stream arrives,
     * through getFreeLiveView's null branch.
     */
    private void onMemberJoin(String chat_id) {
        guestChatIdList.add(chat_id);
        resizeLiveView();
    }

    /**
     * The leaving member's tile is freed by stopPlay when their stream is removed, not here.
     */
    private void onMemberLeft(String chat_id) {
        guestChatIdList.remove(chat_id);
        resizeLiveView();
    }

    /**
     * The rejecting guest's tile still holds their chat id as a reservation, so releaseLiveView
     * frees it by that id. With guests [self, A, B], B rejecting leaves two and the call goes on;
     * if A then rejects, only one is left, so flag 3 is sent with the end text and the screen
     * closes.
     */
    private void onMemberReject(String chat_id) {
        guestChatIdList.remove(chat_id);
        releaseLiveView(chat_id);
        resizeLiveView();
        if (guestChatIdList.size() == 1) {
            sendSignalMsg(3, SignalType.GROUP_NOTICE, groupId, new ArrayList<>(), true, false);
            finish();
        }
    }


    /**
     * Same steps as onMemberReject: free the reserved tile, resize, and end the call once a single
     * participant is left.
     */
    private void onMemberTimeout(String chat_id) {
        guestChatIdList.remove(chat_id);
        releaseLiveView(chat_id);
        resizeLiveView();
        if (guestChatIdList.size() == 1) {
            sendSignalMsg(3, SignalType.GROUP_NOTICE, groupId, new ArrayList<>(), true, false);
            finish();
        }
    }

    /**
     * Up to four guests use two columns and more use three; each tile's edge is the screen width
     * divided by the column count. On a 1080 px screen, five guests give 360 px tiles aligned
     * FLEX_START, and seven give 360 px tiles aligned CENTER. The size is applied to all nine
     * tiles, hidden ones included.
     */
    private void resizeLiveView() {
        int size = guestChatIdList.size();
        double colNum = 2;
        if (size <= 4) {
            colNum = 2;
        } else {
            colNum = 3;
        }
        int with = (int) (DensityUtil.getScreenWidth(this) / colNum);
        for (MyLiveView liveView : list) {
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(with, with);
            if (size >= 4 && size <= 6) {
                params.setAlignSelf(AlignItems.FLEX_START);
            } else {
                params.setAlignSelf(AlignItems.CENTER);
            }
            liveView.setLayoutParams(params);
        }
    }

    private void openWindow() {
        // The task goes to the back instead of finishing, so the room stays joined while the
        // floating service is bound. The chronometer base is passed as "video_time_count".
        moveTaskToBack(true);
        Intent intent = new Intent(GroupVideoActivity.this, FloatVideoService.class);
        intent.putExtra("video_time_count", timer.getBase());
        mServiceBound = bindService(intent, mVideoCallServiceConnection, BIND_AUTO_CREATE);
    }

    /**
     * Records whether bindService succeeded; onRestart and onDestroy unbind only when it is true
     * and then reset it.
     */
    private boolean mServiceBound = false;

    /**
     * The binder's getService result is not kept, and disconnection does nothing, so only
     * mServiceBound tracks the binding.
     */
    private ServiceConnection mVideoCallServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ((FloatVideoService.MyBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };


}
