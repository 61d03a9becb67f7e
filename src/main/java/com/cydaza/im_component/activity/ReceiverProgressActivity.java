/*
 * Shows an incoming one-to-one call, vibrating until the user answers or refuses, and then runs
 * the call in the live room. Accepting starts a chain of server calls in callWait that sets the
 * member and room status, gets a push stream id and enters the room through loginRoom. loginRoom
 * replies Reply=1 to the caller, publishes the local stream and plays the remote one. A local
 * IMSdkMessage row is saved when the screen opens; close and the failure paths rewrite it through
 * updateMessage, which broadcasts it and then finishes the activity. chatType (0 video, 1 audio)
 * and chatStatus (0 ringing, 1 answered) are shared state that the layout setters and the close
 * paths both read.
 */
package com.cydaza.im_component.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ci123.ilivesdk.LiveSDK;
import com.ci123.ilivesdk.Utils;
import com.ci123.ilivesdk.base.ILiveManager;
import com.ci123.ilivesdk.bean.StreamInfo;
import com.ci123.ilivesdk.callback.IEnterRoomCallback;
import com.ci123.ilivesdk.callback.ILeaveRoomCallback;
import com.ci123.ilivesdk.callback.ILiveRoomCallback;
import com.ci123.ilivesdk.zego.LiveView;
import com.ci123.interactive_live.InterRactiveLiverSdk;
import com.ci123.interactive_live.callback.ResultCallBack;
import com.ci123.interactive_live.client.RoomAclClient;
import com.ci123.interactive_live.client.RoomMemberClient;
import com.ci123.meeting.activity.base.BaseActivity;
import com.ci123.meeting.utils.StatusBarUtil;
import com.cydaza.im_component.R;
import com.cydaza.im_component.service.ChatService;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.TimeUtils;
import com.cydaza.imsdk.callback.SendOrderMessageCallback;
import com.cydaza.imsdk.client.IMMessageClient;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMSdkMessage;
import com.cydaza.imsdk.model.IMUser;
import com.cydaza.imsdk.moudule.interactive.live.utils.SignalType;
import com.cydaza.wssdk.msg.model.Command;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.callback.SaveCallback;

/**
 * The screen has two top-level states. While ringing, agree_rel is shown. In a call,
 * progress_accept_rel is shown, with either the video or the audio controls. The
 * SensorEventListener callbacks below have empty bodies.
 */
public class ReceiverProgressActivity extends BaseActivity implements SensorEventListener {
    private TextView agree_accept_tv, refuse_accept_tv, agree_audio_tv, agree_descreption_tv, progress_info_messge_tv, chat_handup_tv,
            progress_info_name_tv, agree_initiate_name_tv, mute_tv, change_voice_tv, hands_free_tv, chat_camera_tv;
    private RelativeLayout agree_accept_rel, agree_rel, progress_info_rel, progress_accept_rel;
    private ImageView agree_initiate_head_img, progress_info_head_img, change_window_img_activity;
    private LiveView big_vedio, small_vedio;
    /**
     * Set only in conn.onServiceConnected, so it stays null until the bind made in openWindow has
     * connected.
     */
    private ChatService.MyServiceBind binder;
    /**
     * Remote streams delivered by enterRoom's success callback. Index 0 is treated as the caller's
     * stream. The array is null until the room is entered, so openWindow needs a successful
     * enterRoom first.
     */
    private StreamInfo[] streamInfos;
    private Chronometer timer;
    String imageUrl, username, roomId;
    /**
     * zego_room_id comes from the updateUserLiveRoomStatus response and zego_stream_id from the
     * pushFlow response. Each is "" when its field is absent, because optString supplies that
     * default.
     */
    private String zego_stream_id, zego_room_id, accountId, chatId;
    private SignallingBroadcast broadcast;
    /**
     * Created and saved by addLocalMessage during initData. Every later updateMessage call
     * rewrites this same object.
     */
    private IMSdkMessage imSdkMessage;
    private IMMessageClient imMessageClient = IMSdkClient.getInstance().getImMessageClient();
    private IMUser imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
    private RoomMemberClient roomMemberClient = InterRactiveLiverSdk.getInstance().getRoomMemberClient();
    private RoomAclClient roomAclClient = InterRactiveLiverSdk.getInstance().getRoomAclClient();
    Vibrator vibrator;
    /**
     * 0 means video and 1 means audio. It is first read from the intent (default 0), then
     * overwritten by setVedioProgess and setAudioProgress, so it follows the current mode.
     * updateMessage uses it for the stored type and the reply signal.
     */
    int chatType;
    ILiveManager manager;
    //当前摄像头是前置还是后置
    private boolean isFrontCamera = true, enableMic = true, isHandFree = false;
    /**
     * 0 while ringing, set to 1 by the accept buttons and by the switch to voice. The layout
     * setters use it to pick between ring and in-call views, and stopPlay uses it to choose close
     * status 1 (answered) or 2.
     */
    private int chatStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        StatusBarUtil.setTransparent(this);
        setContentView(R.layout.receiver_progress_activity);
        // initView must run before initData, because initData writes to the views and calls the
        // layout setters that change their visibility.
        registBroadCast();
        initView();
        initData();
    }

    private void registBroadCast() {
        broadcast = new SignallingBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("intent.action.singleVedioChat.noResponse");
        filter.addAction("intent.action.singleVoiceChat.noResponse");
        // Either no-response action closes the call with status 2. Registered once here and
        // removed in onDestroy.
        registerReceiver(broadcast, filter);
    }

    //控件绑定事件
    public void initView() {
        big_vedio = findViewById(R.id.big_vedio);
        small_vedio = findViewById(R.id.small_vedio);
        agree_initiate_head_img = findViewById(R.id.agree_initiate_head_img);
        agree_initiate_name_tv = findViewById(R.id.agree_initiate_name_tv);
        agree_descreption_tv = findViewById(R.id.agree_descreption_tv);
        agree_audio_tv = findViewById(R.id.agree_audio_tv);
        agree_accept_tv = findViewById(R.id.agree_accept_tv);
        refuse_accept_tv = findViewById(R.id.refuse_accept_tv);
        agree_accept_rel = findViewById(R.id.agree_accept_rel);
        agree_rel = findViewById(R.id.agree_rel);
        progress_info_head_img = findViewById(R.id.progress_info_head_img);
        progress_info_name_tv = findViewById(R.id.progress_info_name_tv);
        progress_info_messge_tv = findViewById(R.id.progress_info_messge_tv);
        progress_info_rel = findViewById(R.id.progress_info_rel);
        chat_handup_tv = findViewById(R.id.chat_handup_tv);
        timer = findViewById(R.id.timer);
        mute_tv = findViewById(R.id.mute_tv);
        change_voice_tv = findViewById(R.id.change_voice_tv);
        hands_free_tv = findViewById(R.id.hands_free_tv);
        change_window_img_activity = findViewById(R.id.change_window_img_activity);
        progress_accept_rel = findViewById(R.id.progress_accept_rel);
        chat_camera_tv = findViewById(R.id.chat_camera_tv);

        // manager is not yet assigned when these listeners are attached; initData sets it right
        // after. The listeners read it only when clicked, so clicks after onCreate find it set.
        chat_camera_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换摄像头事件
                if (isFrontCamera) {// 前置摄像头切换到后置摄像头
                    manager.setFrontCamera(false);
                    isFrontCamera = false;
                } else {// 后置摄像头切换到前置摄像头
                    manager.setFrontCamera(true);
                    isFrontCamera = true;
                }
            }
        });
        // enableMic starts true, so the first tap mutes the mic and shows the mute-off icon. The
        // next tap turns the mic back on.
        mute_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enableMic) {
                    manager.setMic(false);
                    mute_tv.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.chat_mute_off), null, null);
                    enableMic = false;
                } else {
                    manager.setMic(true);
                    mute_tv.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.chat_mute_on), null, null);
                    enableMic = true;
                }
            }
        });
        // isHandFree starts false, so the first tap routes audio to the built-in speaker and shows
        // the on icon.
        hands_free_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHandFree) {
                    manager.setBuiltInSpeakerOn(false);
                    hands_free_tv.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.chat_hands_free_off), null, null);
                    isHandFree = false;
                } else {
                    manager.setBuiltInSpeakerOn(true);
                    hands_free_tv.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.chat_hands_free_on), null, null);
                    isHandFree = true;
                }
            }
        });
        // Switches a running video call to voice. chatStatus is set to 1 first so that
        // setAudioProgress shows the in-call audio controls. The published extra info
        // {"status_code":1001} is what onStreamExtraInfoUpdated on the other side reads to switch
        // too.
        change_voice_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatStatus = 1;
                setAudioProgress();
                manager.updateStreamExtraInfo(changeState(1001));
            }
        });
        // Passes the push stream id from pushFlow. If that id is still empty (null or ""),
        // stopPlay skips stopping a stream and goes straight to close.
        chat_handup_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                stopPlay(zego_stream_id);
            }
        });
        // Stops the ringing, then closes with status 3. Through updateMessage, this also sends the
        // caller a reply signal with Reply=0.
        refuse_accept_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.cancel();
                //拒绝
                close(3);
            }
        });
        // chatStatus is set to 1 before the layout setter so the in-call layout replaces the ring
        // layout. The chronometer starts here, so the duration saved for status 1 counts from
        // acceptance.
        agree_accept_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.cancel();
                timer.start();
                chatStatus = 1;
                if (manager != null) {
                    if (chatType == 0)
                        setVedioProgess();
                    else
                        setAudioProgress();
                }
                //接受
                callWait(roomId);
            }
        });
        // Answers even a video invite as voice. setAudioProgress sets chatType to 1, so loginRoom
        // later publishes with the 1001 extra info and plays no video preview.
        agree_audio_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatStatus = 1;
                vibrator.cancel();
                timer.start();
                setAudioProgress();
                //接受
                callWait(roomId);
            }
        });
        // On API 23 and above, drawing over other apps needs the overlay permission. When it is
        // not granted, the system settings page opens with request code 10 instead of the window.
        change_window_img_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!Settings.canDrawOverlays(ReceiverProgressActivity.this)) {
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
    }

    /**
     * Stops playing the caller's stream here so the service can take it over. streamInfos must
     * already be set, which holds only after enterRoom has succeeded.
     */
    private void openWindow() {
        // Converts the chronometer's "mm:ss" or "h:mm:ss" text to seconds, e.g. "02:05" gives
        // 2 * 60 + 5 = 125.
        final int timeS = TimeUtils.chronometerSeconds(timer.getText().toString());
        manager.stopPlayingStream(streamInfos[0].streamID);
        Intent service = new Intent(
                ReceiverProgressActivity.this,
                ChatService.class);
        bindService(service, conn, BIND_AUTO_CREATE);
        // binder is assigned only in onServiceConnected, which runs asynchronously after
        // bindService. The 500 ms delay gives the connection time to arrive. If it has not, binder
        // is still null, the exception is caught, the remote stream plays again here, and the
        // activity stays open.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Hands the stream id, mode, caller details, live manager, elapsed seconds,
                    // message row and room id to the service so the call continues there. The
                    // activity finishes only once this call has returned.
                    binder.start(streamInfos[0].streamID, chatType, username, imageUrl, manager, timeS, imSdkMessage, roomId);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    manager.startPlayingStream(streamInfos[0].streamID, big_vedio);
                }
            }
        }, 500);
    }

    //初始化数据
    public void initData() {
        // A missing chatType extra yields 0, which means the invite is treated as video.
        Intent getdata = getIntent();
        chatType = getdata.getIntExtra("chatType", 0);
        username = getdata.getStringExtra("inviteUserName");
        accountId = getdata.getStringExtra("accountId");
        imageUrl = getdata.getStringExtra("avatar");
        chatId = getdata.getStringExtra("chatId");
        roomId = getdata.getStringExtra("roomId");
        // The display rotation is passed to the SDK before the live manager is fetched from it.
        LiveSDK.getInstance(getApplicationContext()).setAppOrientation(getWindowManager().getDefaultDisplay().getRotation());
        manager = LiveSDK.getInstance(getApplicationContext()).getLiveManager();
        //震动
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // With repeat index 0 the pattern loops until cancel(): wait 1 s, vibrate 1 s, wait 1 s,
        // vibrate 1 s, then start over. The accept, refuse and audio buttons and onDestroy cancel
        // it.
        long[] pattern = {1000, 1000, 1000, 1000};
        vibrator.vibrate(pattern, 0);
        agree_initiate_name_tv.setText(username);
        ImageUtils.getInstance().showUrl(imageUrl, R.drawable.ease_default_avatar,
                R.drawable.ease_default_avatar, agree_initiate_head_img);
        ImageUtils.getInstance().showUrl(imageUrl, R.drawable.ease_default_avatar,
                R.drawable.ease_default_avatar, progress_info_head_img);
        progress_info_name_tv.setText(username);
        agree_rel.setVisibility(View.VISIBLE);
        progress_accept_rel.setVisibility(View.GONE);
        // chatStatus is still 0 here, so the setters only switch the camera and show or hide the
        // answer-as-audio button. An audio invite hides that button.
        if (chatType == 0)
            setVedioProgess();
        else
            setAudioProgress();
        // Saved as unanswered straight away, so a call record exists even if the screen closes
        // without any answer.
        addLocalMessage();
    }

    /**
     * Chain: member status 1, then read zego_room_id, then live status 3, then pushFlow, then read
     * zego_stream_id, then loginRoom. A failure at the first step only writes status 3. Failures
     * after the live status was set to 3 first reset member status to 0 and live status to 4, the
     * same resets close performs.
     */
    private void callWait(String roomId) {
        roomMemberClient.updateUserLiveRoomStatus(roomId, 1, new ResultCallBack() {
            @Override
            public void onSuccess(String response) {
                JSONObject object = null;
                try {
                    object = new JSONObject(response);
                } catch (JSONException e) {
                    updateMessage(imSdkMessage, chatType, 3);
                    return;
                }
                // A missing field gives "", and loginRoom treats an empty room id as a failed call
                // (status 3).
                zego_room_id = object.optString("zego_room_id", "");
                roomMemberClient.updateLiveStatus(roomId, 3, new ResultCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        roomAclClient.pushFlow(roomId, new ResultCallBack() {
                            @Override
                            public void onSuccess(String response) {
                                JSONObject object = null;
                                try {
                                    object = new JSONObject(response);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    roomMemberClient.updateUserLiveRoomStatus(roomId, 0, null);
                                    roomMemberClient.updateLiveStatus(roomId, 4, null);
                                    updateMessage(imSdkMessage, chatType, 3);
                                    return;
                                }
                                zego_stream_id = object.optString("zego_stream_id", "");
                                loginRoom(zego_room_id);
                            }

                            @Override
                            public void onError(int errorCode, String message) {
                                roomMemberClient.updateUserLiveRoomStatus(roomId, 0, null);
                                roomMemberClient.updateLiveStatus(roomId, 4, null);
                                updateMessage(imSdkMessage, chatType, 3);
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        roomMemberClient.updateUserLiveRoomStatus(roomId, 0, null);
                        roomMemberClient.updateLiveStatus(roomId, 4, null);
                        updateMessage(imSdkMessage, chatType, 3);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String message) {
                updateMessage(imSdkMessage, chatType, 3);
            }
        });
    }

    /**
     * The row is addressed from the caller (chatId) to the logged-in user, in the conversation
     * keyed by chatId. conversionId together with msgid, the current time in ms, identifies the
     * row that updateMessage later rewrites.
     */
    private void addLocalMessage() {
        imSdkMessage = new IMSdkMessage();
        imSdkMessage.setChat_type(1);
        imSdkMessage.setType(chatType == 1 ? "live_audio" : "live_video");
        imSdkMessage.setFrom(chatId);
        imSdkMessage.setCreate(System.currentTimeMillis());
        imSdkMessage.setConversionId(chatId);
        imSdkMessage.setMsgid(System.currentTimeMillis());
        imSdkMessage.setTo(imUser.getChat_id());
        imSdkMessage.setFromAvatar(imageUrl);
        imSdkMessage.setFromAccountId(accountId);
        imSdkMessage.setFromNickName(username);
        imSdkMessage.setMsg(getString(R.string.chat_unreceiver));
        imSdkMessage.save();
    }

    /**
     * Status 0 is unanswered, 1 is the call length, 2 is cancelled by the other side, and 3 is
     * invite cancelled, which also sends Reply=0 to the caller. Any other status throws
     * IllegalStateException. A chatType other than 0 or 1 keeps the stored type.
     */
    private void updateMessage(IMSdkMessage imSdkMessage, int chatType, int status) {
        switch (chatType) {
            case 0:
                imSdkMessage.setType("live_video");
                break;
            case 1:
                imSdkMessage.setType("live_audio");
                break;
        }
        switch (status) {
            case 0:
                imSdkMessage.setMsg(getString(R.string.chat_unreceiver));
                break;
            case 1:
                // For example, a timer showing "02:05" stores the chat_length string followed by "
                // 02:05".
                imSdkMessage.setMsg(getString(R.string.chat_length) + " " + timer.getText().toString());
                break;
            case 2:
                imSdkMessage.setMsg(getString(R.string.chat_other_cancle));
                break;
            case 3:
                imSdkMessage.setMsg(getString(R.string.chat_invilate_cancle));
                Command command = new Command();
                command.Reply = 0;
                // The reply goes out as an offline-capable order message (isOffMsg 1) with no
                // result callback.
                signalingReceipt(chatType == 1 ? SignalType.SINGLE_CHAT_VOICE_REPLY : SignalType.SINGLE_CHAT_VIDEO_REPLY, command, 1, null);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + status);
        }
        // The where clause matches the row saved in addLocalMessage, so that row is updated in
        // place. Only after the async save finishes is the message broadcast and the activity
        // finished. The toast is posted to the UI thread because this callback is not assumed to
        // run there.
        imSdkMessage.saveOrUpdateAsync("conversionId = ? and msgid = ?", imSdkMessage.getConversionId(), String.valueOf(imSdkMessage.getMsgid())).
                listen(new SaveCallback() {
                    @Override
                    public void onFinish(boolean success) {
                        Intent intent = new Intent("intent.action.singleChatResult.message");
                        intent.putExtra("message", imSdkMessage);
                        sendBroadcast(intent);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), getString(R.string.chat_closed), Toast.LENGTH_SHORT).show();
                            }
                        });
                        finish();
                    }
                });
    }

    /**
     * Sends an order message from the current user, with chatId as its only target.
     */
    private void signalingReceipt(int type, Command obj, int isOffMsg, SendOrderMessageCallback
            sendOrderMessageCallback) {
        List<String> msgIds = new ArrayList<>();
        msgIds.add(chatId);
        imMessageClient.sendOderMessage(imUser.getChat_id(), msgIds, type, obj, isOffMsg, sendOrderMessageCallback);
    }

    /**
     * Preview starts on big_vedio before entering the room. On success in video mode, the preview
     * moves to small_vedio and big_vedio plays the caller's stream.
     */
    private void loginRoom(String zego_room_id) {
        if (TextUtils.isEmpty(zego_room_id)) {
            updateMessage(imSdkMessage, chatType, 3);
        } else {
            manager.setenableAEC(true);
            manager.startPreview(big_vedio);
            manager.enterRoom(zego_room_id, 2, new IEnterRoomCallback() {
                @Override
                public void onSuccess(int statusCode, StreamInfo[] streamInfos) {
                    // Reply=1 tells the caller the call was accepted. It is sent as soon as the
                    // room is entered, before the remote stream list is checked.
                    Command command = new Command();
                    command.Reply = 1;
                    signalingReceipt(chatType == 1 ? SignalType.SINGLE_CHAT_VOICE_REPLY : SignalType.SINGLE_CHAT_VIDEO_REPLY, command, 1, null);
                    // Kept for openWindow, which hands streamInfos[0] over to the service.
                    ReceiverProgressActivity.this.streamInfos = streamInfos;
                    register(true);
                    // An empty list means the caller's stream is already gone. The close with
                    // status 2 is posted to the UI thread.
                    if (streamInfos.length <= 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), getString(R.string.chat_other_cancle), Toast.LENGTH_SHORT).show();
                                close(2);
                            }
                        });
                    }
                    if (chatType == 0) {
                        manager.startPreview(small_vedio);
                        manager.startPublishStream(zego_stream_id);
                    } else {
                        // Audio calls publish with {"status_code":1001} as stream extra info, the
                        // marker the other side reads as voice mode.
                        manager.startPublishStream(zego_stream_id, changeState(1001));
                    }
                    if (streamInfos.length > 0) {
                        manager.startPlayingStream(streamInfos[0].streamID, big_vedio);
                    }
                }

                @Override
                public void onError(String s) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ReceiverProgressActivity.this, "登陆房间失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
    }

    /**
     * true installs the room callbacks once the room is entered. false, used first in close,
     * clears the room, publish and player listeners before the room is left.
     */
    private void register(boolean flag) {
        if (flag) {
            manager.setRoomListener(new ILiveRoomCallback() {
                @Override
                public void onKickOut(int reason, String roomID, String customReason) {
                }

                @Override
                public void onDisconnect(int s, String s1) {
                    Utils.print("info", "onDisconnect", s, s1);
                }

                @Override
                public void onReconnect(int s, String s1) {
                    Utils.print("info", "onReconnect", s, s1);
                }

                @Override
                public void onTempBroken(int s, String s1) {
                    Utils.print("info", "onTempBroken", s, s1);
                }

                @Override
                public void onStreamUpdated(int s, StreamInfo[] streamInfos, String s1) {
                    if (streamInfos == null || streamInfos.length <= 0)
                        return;
                    // 2002: 对方的流已删除
                    if (s == 2002) {
                        // A removed remote stream ends the call: status 1 if it was answered,
                        // otherwise 2.
                        stopPlay(streamInfos[0].streamID);
                    }
                }

                @Override
                public void onStreamExtraInfoUpdated(StreamInfo[] streamInfos, String s) {
                    int state;
                    // Only the first stream's extra info is read. Text that does not parse as JSON
                    // falls back to 1001, so it also switches to audio. A missing status_code
                    // gives 0, which leaves the mode unchanged.
                    String extraInfo = streamInfos[0].extraInfo;
                    try {
                        JSONObject jsonObject = new JSONObject(extraInfo);
                        state = jsonObject.optInt("status_code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        state = 1001;
                    }
                    if (state == 1001) {
                        //开音频
                        setAudioProgress();
                    }
                }

                @Override
                public void onRecvCustomCommand(String s, String s1, String s2) {
                    Utils.print("info", "onRecvCustomCommand", s, s1, s2);
                }
            });
        } else {
            manager.setRoomListener(null);
            manager.setPublishListener(null);
            manager.setPlayerListener(null);
        }
    }

    /**
     * Both branches close with 1 once answered and 2 before. The play is stopped only when the id
     * is non-empty.
     */
    private void stopPlay(String streamID) {
        Utils.print("info", "stopPlay,streamId", streamID);
        if (streamID == null || streamID.length() <= 0) {
            close((chatStatus == 1 ? 1 : 2));
            return;
        }
        manager.stopPlayingStream(streamID);
        close((chatStatus == 1 ? 1 : 2));
    }

    //绑定悬浮窗服务
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (ChatService.MyServiceBind) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key but volume, including Back, is consumed, so the screen can only be left through
        // the call controls or a close.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    //设置为视频状态
    public void setVedioProgess() {
        manager.setCamera(true);
        manager.setFrontCamera(true);
        isFrontCamera = true;
        chatType = 0;
        if (chatStatus == 0)
            agree_audio_tv.setVisibility(View.VISIBLE);
        else {
            progress_info_rel.setVisibility(View.GONE);
            agree_rel.setVisibility(View.GONE);
            progress_accept_rel.setVisibility(View.VISIBLE);
            big_vedio.setVisibility(View.VISIBLE);
            small_vedio.setVisibility(View.VISIBLE);
            change_voice_tv.setVisibility(View.VISIBLE);
            chat_camera_tv.setVisibility(View.VISIBLE);
            mute_tv.setVisibility(View.GONE);
            hands_free_tv.setVisibility(View.GONE);
        }
    }

    //设置为音频状态
    public void setAudioProgress() {
        chatType = 1;
        big_vedio.setVisibility(View.GONE);
        small_vedio.setVisibility(View.GONE);
        isFrontCamera = false;
        isHandFree = false;
        manager.setCamera(false);
        if (chatStatus == 0)
            agree_audio_tv.setVisibility(View.GONE);
        else {
            agree_rel.setVisibility(View.GONE);
            progress_accept_rel.setVisibility(View.VISIBLE);
            progress_info_rel.setVisibility(View.VISIBLE);
            change_voice_tv.setVisibility(View.GONE);
            chat_camera_tv.setVisibility(View.GONE);
            mute_tv.setVisibility(View.VISIBLE);
            hands_free_tv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    /**
     * For example, 1001 becomes {"status_code":1001}, the form read back in
     * onStreamExtraInfoUpdated. It returns "" if the put fails.
     */
    public String changeState(int state) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status_code", state);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return jsonObject.toString();
    }

    /**
     * The listeners are detached and publishing stops before the room is left. Whether leaving
     * succeeds or fails, member status goes to 0 and live status to 4, and then updateMessage
     * stores the outcome and finishes. state must be one of 0 to 3.
     */
    public void close(int state) {
        //关闭
        register(false);
        manager.stopPublishStream();
        manager.leaveRoom(new ILeaveRoomCallback() {
            @Override
            public void onSuccess() {
                roomMemberClient.updateUserLiveRoomStatus(roomId, 0, null);
                roomMemberClient.updateLiveStatus(roomId, 4, null);
                updateMessage(imSdkMessage, chatType, state);
            }

            @Override
            public void onError(String s) {
                roomMemberClient.updateUserLiveRoomStatus(roomId, 0, null);
                roomMemberClient.updateLiveStatus(roomId, 4, null);
                updateMessage(imSdkMessage, chatType, state);
            }
        });
    }

    class SignallingBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "intent.action.singleVedioChat.noResponse":
                case "intent.action.singleVoiceChat.noResponse":
                    close(2);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The receiver is unregistered inside try, and any exception is ignored. The vibrator is
     * cancelled so ringing stops if the screen is destroyed before an answer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadcast != null)
            try {
                unregisterReceiver(broadcast);
            } catch (Exception e) {

            }
        if (vibrator!=null){
            vibrator.cancel();
        }
        if (conn!=null)
        try {
            unbindService(conn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
