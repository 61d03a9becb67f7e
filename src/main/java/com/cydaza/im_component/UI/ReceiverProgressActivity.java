/*
 * Shows an incoming one-to-one voice or video call and runs it once it is accepted. onCreate
 * resets and initializes the live client; only when that succeeds do initView wire the buttons and
 * initData read the caller from the intent, start the ringing vibration and save a placeholder
 * call record. Accepting calls callWait, which joins the room, publishes the local stream and
 * plays the caller's first stream. Refusing, hanging up, a removed remote stream or a no-response
 * broadcast each lead to close or updateMessage. Those rewrite the saved record, broadcast it and
 * finish the screen. The shared fields chatType and chatStatus decide which layout is shown and
 * which end text is stored.
 */
package com.cydaza.im_component.UI;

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
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.service.ChatService;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.TimeUtils;
import com.cydaza.im_component.utils.StatusBarUtil;
import com.cydaza.imsdk.MessageProtocol;
import com.cydaza.imsdk.moudule.im.client.IMMessageClient;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMFriend;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.im.model.IMUser;
import com.cydaza.imsdk.moudule.im.utils.LoggerUtils;
import com.cydaza.imsdk.moudule.im.utils.OrderCmdType;
import com.cydaza.imsdk.moudule.interactive.live.bean.RoomInfoEntity;
import com.cydaza.imsdk.moudule.interactive.live.client.LiveClient;
import com.cydaza.imsdk.moudule.interactive.live.listener.JoinRoomListener;
import com.cydaza.imsdk.moudule.interactive.live.utils.SignalType;
import com.cydaza.imsdk.moudule.interactive.zego.LiveView;
import com.cydaza.imsdk.moudule.interactive.zego.ZegoInitListener;
import com.cydaza.imsdk.moudule.message.utils.MessageType;
import com.cydaza.imsdk.moudule.ws.callback_listener.WsSendMessageListener;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;
import com.cydaza.imsdk.utils.HandlerUtils;
import com.cydaza.imsdk.utils.SDKException;
import com.cydaza.imsdk.utils.SdkError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.callback.SaveCallback;

/**
 * Expects an intent carrying a serializable IMFriend under "inviteUser", an int "chatType" that
 * defaults to video, and a "zego_room_id" string. initData dereferences the friend without a null
 * check.
 */
public class ReceiverProgressActivity extends BaseActivity implements SensorEventListener {
    // chat types
    private static final int VEDIO_TYPE = 0;
    /**
     * These are the values of chatType. callWait maps VOICE_TYPE to room type 9 and anything else
     * to 8.
     */
    private static final int VOICE_TYPE = 1;
    // close types
    private static final int UNRECEIVER = 0;
    /**
     * Close types are passed to updateMessage to pick the stored text. Any other value makes
     * updateMessage throw IllegalStateException, and only REFUSE also signals the caller.
     */
    private static final int HANG_UP = 1;
    private static final int OTHER = 2;
    private static final int REFUSE = 3;

    private RelativeLayout progressAcceptRel;
    private RelativeLayout agreeAcceptRel;
    private RelativeLayout progressInfoRel;
    private RelativeLayout agreeRel;
    private TextView progressInfoNameTv;
    private ImageView progressInfoHeadImg;
    private TextView progressInfoMessgeTv;
    private TextView chatHandupTv;
    private LiveView smallVedio;
    private LiveView bigVedio;
    private ImageView agreeInitiateHeadImg;
    private TextView agreeInitiateNameTv;
    private TextView agree_accept_tv;
    private TextView refuseAcceptTv;
    private TextView agree_descreption_tv;
    private TextView agreeAudioTv;
    private ImageView changeWindowImgActivity;
    private TextView chatCameraTv;
    private TextView muteTxt;
    private TextView changeVoiceTxt;
    /**
     * The timer starts from zero when the call is accepted. Its text is used in the hang-up
     * message and, converted to seconds, when the call is handed to ChatService.
     */
    Chronometer timer;
    /**
     * Both are fetched from the SDK singleton when the activity is constructed. imUser is the
     * logged-in user and becomes the receiver of the call record.
     */
    private IMMessageClient imMessageClient = IMSdkClient.getInstance().getImMessageClient();
    private IMUser imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
    /**
     * imFriend is the caller. callChatID is the caller's account id, which is the target of reply
     * signals and is used when leaving the room.
     */
    IMFriend imFriend;
    String callChatID;
    /**
     * chatType starts as the invited type and becomes VOICE_TYPE once setAudioProgress runs.
     * chatStatus is 0 while ringing and 1 after acceptance or a switch to voice.
     */
    int chatType;
    int chatStatus;
    Vibrator vibrator;
    /**
     * These flags mirror what was last pushed to liveClient. The layout methods reset some of
     * them.
     */
    boolean frontCamera = true;
    boolean enableMic = true;
    boolean handFree = false;
    TextView handsFreeTv;
    /**
     * The room id from the intent is passed to joinSingleRoom. rid holds the room id returned on a
     * successful join and is used by close and openWindow.
     */
    private String zego_room_id;
    LiveClient liveClient = LiveClient.getInstance();
    /**
     * This is the id of the stream this device publishes, set on join. The hang-up button also
     * hands it to stopPlay.
     */
    String zego_stream_id;
    /**
     * The record is created by addLocalMessage and rewritten in place by updateMessage.
     */
    IMSdkMessage imSdkMessage;

    /**
     * The streams present when the room was joined. The first entry is played as the caller and is
     * the one handed to the floating window.
     */
    private List<ZegoStreamInfo> streamInfos;
    String rid;
    /**
     * Set by conn when ChatService connects, and null until then.
     */
    private ChatService.MyServiceBind binder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        StatusBarUtil.setTransparent(this);
        setContentView(R.layout.receiver_progress_activity);
        registBroadCast();
        // Any earlier initialization is released before initZego runs again.
        liveClient.unInitZeog();
        try {
            // Views and click handlers exist only after this success callback. On failure or
            // SDKException the screen finishes without showing the call.
            liveClient.initZego(false, new ZegoInitListener() {
                @Override
                public void success() {
                    initView();
                    initData();
                }

                @Override
                public void fail(SdkError error) {
                    Toast.makeText(getApplicationContext(), "通话失败", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        } catch (SDKException e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Registered here and again in onResume, and unregistered in onPause, so no-response signals
     * are only handled while the screen is in the foreground.
     */
    private void registBroadCast() {
        broadcast = new SignallingBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("intent.action.singleVedioChat.noResponse");
        filter.addAction("intent.action.singleVoiceChat.noResponse");
        registerReceiver(broadcast, filter);
    }

    /**
     * Binds the views and installs the click handlers. The handlers change chatStatus, chatType
     * and the toggles, and forward each change to liveClient.
     */
    public void initView() {
        bigVedio = (LiveView) findViewById(R.id.live_big_vedio);
        smallVedio = (LiveView) findViewById(R.id.live_small_vedio);
        agreeInitiateHeadImg = (ImageView) findViewById(R.id.agree_initiate_head_img);
        agreeInitiateNameTv = (TextView) findViewById(R.id.agree_initiate_name_tv);
        agree_descreption_tv = (TextView) findViewById(R.id.agree_descreption_tv);
        agreeAudioTv = (TextView) findViewById(R.id.agree_audio_tv);
        agree_accept_tv = (TextView) findViewById(R.id.agree_accept_tv);
        refuseAcceptTv = (TextView) findViewById(R.id.refuse_accept_tv);
        agreeAcceptRel = (RelativeLayout) findViewById(R.id.agree_accept_rel);
        agreeRel = (RelativeLayout) findViewById(R.id.agree_rel);
        progressInfoHeadImg = (ImageView) findViewById(R.id.progress_info_head_img);
        progressInfoNameTv = (TextView) findViewById(R.id.progress_info_name_tv);
        progressInfoMessgeTv = (TextView) findViewById(R.id.progress_info_messge_tv);
        progressInfoRel = (RelativeLayout) findViewById(R.id.progress_info_rel);
        chatHandupTv = (TextView) findViewById(R.id.chat_handup_tv);
        timer = (Chronometer) findViewById(R.id.timer);
        muteTxt = (TextView) findViewById(R.id.mute_tv);
        changeVoiceTxt = (TextView) findViewById(R.id.change_voice_tv);
        handsFreeTv = (TextView) findViewById(R.id.hands_free_tv);
        changeWindowImgActivity = (ImageView) findViewById(R.id.change_window_img_activity);
        progressAcceptRel = (RelativeLayout) findViewById(R.id.progress_accept_rel);
        chatCameraTv = (TextView) findViewById(R.id.chat_camera_tv);
        chatCameraTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the camera between front and back.
                frontCamera = !frontCamera;
                liveClient.setFrontCamera(frontCamera);
            }
        });
        muteTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the mic state, applies it, then swaps the icon to match the new state.
                if (enableMic) {
                    enableMic = false;
                } else {
                    enableMic = true;
                }
                liveClient.setMic(enableMic);
                muteTxt.setCompoundDrawablesWithIntrinsicBounds(null, enableMic ? getDrawable(R.drawable.chat_mute_on) : getDrawable(R.drawable.chat_mute_off), null, null);
            }
        });
        handsFreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap toggles the loudspeaker and updates its icon.
                handFree =  !handFree;
                liveClient.setBuiltInSpeakerOn(handFree);
                handsFreeTv.setCompoundDrawablesWithIntrinsicBounds(null, handFree ? getDrawable(R.drawable.chat_hands_free_on) : getDrawable(R.drawable.chat_hands_free_off), null, null);
            }
        });
        changeVoiceTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // chatStatus is set to 1 first, so setAudioProgress picks the in-call audio
                // layout. The extra info then carries status_code 1001, the value
                // onStreamExtraInfoUpdated here treats as a switch to audio.
                chatStatus = 1;
                setAudioProgress();
                liveClient.updateStreamExtraInfo(changeState(1001));
            }
        });
        chatHandupTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hanging up passes this device's own stream id. stopPlay skips stopping for a
                // null or empty id but still closes.
                stopPlay(zego_stream_id);
            }
        });
        refuseAcceptTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // vibrator is assigned in initData, which runs right after initView in the same
                // callback, so it is set by the time of any click.
                vibrator.cancel();
                // Refusing happens before any room is joined, so close is not called.
                // updateMessage sends the refusal signal, saves the record and finishes.
                updateMessage(imSdkMessage,chatType,REFUSE);
            }
        });
        agree_accept_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibrator.cancel();
                // Resetting the base to now makes the chronometer count from 00:00 at acceptance.
                // chatStatus must be 1 before the layout call so the in-call branch is chosen.
                timer.setBase(SystemClock.elapsedRealtime());
                timer.start();
                chatStatus = 1;
                if(chatType == VEDIO_TYPE){
                    setVedioProgess();
                }else {
                    setAudioProgress();
                }
                // Uses the field chatType, which is still the invited type unless the user
                // switched to voice.
                callWait(chatType,zego_room_id);

            }
        });
        // Accepts a video invitation as voice. setAudioProgress sets chatType to VOICE_TYPE before
        // callWait reads it, so the room is joined with type 9 and publishing uses 1001.
        agreeAudioTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chatStatus = 1;
                vibrator.cancel();
                timer.setBase(SystemClock.elapsedRealtime());
                timer.start();
                setAudioProgress();
                callWait( chatType,zego_room_id);
            }
        });
        changeWindowImgActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From API 23 on, the floating window needs the overlay permission. Without it
                // this tap only opens the settings screen with request code 10, and openWindow is
                // not called.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(ReceiverProgressActivity.this)) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 10);
                    } else {
                        openWindow();
                    }
                } else {
                    //SDK在23以下，不用管.
                    openWindow();
                }
            }
        });

    }

    /**
     * Hands the running call to ChatService's floating window, and does nothing if no remote
     * stream was received. Local playback stops, the service is bound, and 500 ms later
     * binder.start gets the stream, type, caller, elapsed seconds, record, room id and client,
     * then the screen finishes. If binder is still null or start throws, the catch restarts
     * playback in bigVedio and the screen stays.
     */
    private void openWindow() {
        if (streamInfos == null || streamInfos.isEmpty()) {
            return;
        }
        // Converts the chronometer's "mm:ss" or "h:mm:ss" text to seconds, for example "02:05"
        // gives 2*60+5 = 125, so the service can continue the count.
        final int timeS = TimeUtils.chronometerSeconds(timer.getText().toString());
        // The first stream stops playing here because the service plays it after the handoff.
        liveClient.stopPlayingStream(streamInfos.get(0).streamID);
        Intent intent = new Intent(this, ChatService.class);
        bindService(intent, conn, Context.BIND_AUTO_CREATE);
        // Binding is asynchronous, so the delay gives onServiceConnected time to set binder before
        // it is used.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                //execute the task
                try {
                    binder.start(streamInfos.get(0).streamID,chatType,imFriend,timeS,imSdkMessage,rid,liveClient);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    liveClient.startPlayingStream(streamInfos.get(0).streamID, bigVedio);
                }
            }
        }, 500);


    }

    public void initData() {
        Intent intent = getIntent();
        imFriend = (IMFriend) intent.getSerializableExtra("inviteUser");
        callChatID = imFriend.getAccount_id();
        // Defaults to video when the intent has no chatType.
        chatType = intent.getIntExtra("chatType",VEDIO_TYPE);
        zego_room_id = intent.getStringExtra("zego_room_id");
        // Passes the current display rotation to the live client before any preview or publishing.
        liveClient.setAppOrientation(getWindowManager().getDefaultDisplay().getRotation());
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern alternates off and on times: wait 1000 ms, vibrate 1000 ms, wait 1000 ms,
        // vibrate 1000 ms. A repeat index of 0 loops it from the start until cancel is called.
        vibrator.vibrate(new long[]{1000, 1000, 1000, 1000}, 0);
        agreeInitiateNameTv.setText(imFriend.getName());
        ImageUtils.getInstance().showUrl(imFriend.getAvatar(), R.drawable.def_user_avatar, R.drawable.def_user_avatar, agreeInitiateHeadImg);
        ImageUtils.getInstance().showUrl(imFriend.getAvatar(), R.drawable.def_user_avatar, R.drawable.def_user_avatar, progressInfoHeadImg);
        progressInfoNameTv.setText(imFriend.getName());
        // This is the ringing layout. chatStatus is still 0, so the layout methods below only show
        // or hide agreeAudioTv.
        agreeRel.setVisibility(View.VISIBLE);
        progressAcceptRel.setVisibility(View.GONE);
        if(chatType == VEDIO_TYPE){
            setVedioProgess();
        }else {
            setAudioProgress();
        }
        // The record is saved at once with the unanswered text. Every later close updates this
        // same row, matched by conversionId and msgid.
        addLocalMessage();
    }

    /**
     * Joins the call room. On success it stores rid and the stream id, installs the room listener
     * and, if the caller has a stream, publishes and plays it. An empty stream list is treated as
     * the caller having left and closes with OTHER. A failed join stores a refusal and finishes.
     */
    void callWait(final int chatType,String zegoRoomId) {
        try {
            liveClient.joinSingleRoom(callChatID, chatType == VOICE_TYPE ? 9 : 8, zegoRoomId, false, new JoinRoomListener() {
                @Override
                public void onSuccess(String data, RoomInfoEntity roomInfo, List<ZegoStreamInfo> streamList) {
                    rid = roomInfo.getRoomID();
                    zego_stream_id = roomInfo.getZegoStreamId();
                    // The room listener is installed before playback starts, so stream removal and
                    // extra-info changes are caught from this point on.
                    register(true);
                    streamInfos = streamList;
                    if (streamInfos.size() > 0) {
                        if (chatType == VEDIO_TYPE) {
                            // For video, the local preview goes in the small view and the caller's
                            // stream plays in the big one.
                            liveClient.doPreview(smallVedio);
                            liveClient.doPublish(zego_stream_id, changeState(1002));
                        } else {
                            liveClient.doPublish(zego_stream_id,changeState(1001));
                        }
                        liveClient.startPlayingStream(streamInfos.get(0).streamID, bigVedio);
                    } else {
                        HandlerUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), getString(R.string.text_chat_other_cancle), Toast.LENGTH_SHORT).show();
                                close(OTHER);
                            }
                        });
                    }
                }

                @Override
                public void onFail(int code, String message) {
                    HandlerUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            // A failed join is recorded as REFUSE, which also sends the refusal
                            // reply to the caller.
                            updateMessage(imSdkMessage,chatType,REFUSE);
                            Toast.makeText(ReceiverProgressActivity.this, "登陆房间失败", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }
            });
        } catch (SDKException e) {
            e.printStackTrace();
            LoggerUtils.logError("sdk 错误");
        }
    }

    /**
     * Builds the call record as a message from the caller to this user. msgid and create both come
     * from the current time in milliseconds, and together with conversionId form the key
     * updateMessage matches on.
     */
    private void addLocalMessage() {
        imSdkMessage = new IMSdkMessage();
        imSdkMessage.setChat_type(ChatType.SINGLE_CHAT.getValue());
        imSdkMessage.setType(chatType == VOICE_TYPE?MessageType.MESSAGE_TYPE_LIVE_AUDIO.getValue():MessageType.MESSAGE_TYPE_LIVE_VIDEO.getValue());
        imSdkMessage.setSenderChatID(imFriend.getAccount_id());
        imSdkMessage.setCreate(System.currentTimeMillis());
        imSdkMessage.setConversionId(imFriend.getAccount_id());
        imSdkMessage.setMsgid(System.currentTimeMillis());
        imSdkMessage.setReceiverChatID(imUser.getChat_id());
        imSdkMessage.setSenderAvatar(imFriend.getAvatar());
        imSdkMessage.setSenderNickName(imFriend.getName());
        imSdkMessage.setMsg(getString(R.string.text_chat_unreceiver));
        // The first save is synchronous, so the row exists before any later saveOrUpdateAsync
        // call.
        imSdkMessage.save();
    }

    /**
     * Sets the type from the current chatType, so a call switched to voice is saved as audio, and
     * the text from closeType. For example, HANG_UP with the timer at "01:30" stores
     * text_chat_length followed by " 01:30". The row with the same conversionId and msgid is then
     * updated asynchronously.
     */
    void updateMessage(final IMSdkMessage imSdkMessage, int type, int closeType) {
        switch (type) {
            case VOICE_TYPE:
                imSdkMessage.setType(MessageType.MESSAGE_TYPE_LIVE_AUDIO.getValue());
                break;
            case VEDIO_TYPE:
                imSdkMessage.setType(MessageType.MESSAGE_TYPE_LIVE_VIDEO.getValue());
                break;
        }
        switch (closeType) {
            case UNRECEIVER:
                imSdkMessage.setMsg(getString(R.string.text_chat_unreceiver));
                break;
            case OTHER:
                imSdkMessage.setMsg(getString(R.string.text_chat_other_cancle));
                break;
            case REFUSE:
                imSdkMessage.setMsg(getString(R.string.chat_invilate_cancle));
                // The refusal is sent to the caller only, as RECEIVER_CMD with reply 0. The signal
                // type is the voice or video reply depending on the type, and no send listener is
                // given.
                signalingReceipt(type==VOICE_TYPE?SignalType.SINGLE_CHAT_VOICE_REPLY:SignalType.SINGLE_CHAT_VIDEO_REPLY, MessageProtocol.OrderCommand.newBuilder().setReply(0).build(), OrderCmdType.RECEIVER_CMD, null);
                break;
            case HANG_UP:
                imSdkMessage.setMsg(getString(R.string.text_chat_length)+" "+timer.getText().toString());
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + closeType);
        }
        imSdkMessage.saveOrUpdateAsync("conversionId = ? and msgid = ?", imSdkMessage.getConversionId(),
                String.valueOf(imSdkMessage.getMsgid())).listen(new SaveCallback() {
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

    private void signalingReceipt(int type, MessageProtocol.OrderCommand orderCommand, OrderCmdType orderCmdType, WsSendMessageListener sendMessageListener) {
        // Wraps the caller's id in a one-element recipient list. The listener may be null, as in
        // the refusal call.
        List<String> list = new ArrayList<>();
        list.add(callChatID);
        imMessageClient.sendOrderMessage(list, type, orderCommand, orderCmdType, sendMessageListener);
    }

    /**
     * Passing true installs the room callbacks. Passing false clears them, which close does first
     * so no stream events arrive while leaving.
     */
    private void register(boolean active) {
        if (active) {
            liveClient.setRoomListener(new IZegoRoomCallback() {
                @Override
                public void onDisconnect(int errorCode, String roomId) {
                }

                @Override
                public void onKickOut(int reason, String roomId, String customReason) {

                }

                @Override
                public void onReconnect(int errorCode, String roomId) {
                }

                @Override
                public void onRecvCustomCommand(String userId, String userName, String content, String roomId) {

                }

                @Override
                public void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomId) {
                    // 2002: stream removed
                    if(type == 2002){
                        // Only the first listed stream is passed on. stopPlay then ends the call
                        // as HANG_UP if it was accepted.
                        stopPlay(streamList[0].streamID);
                    }
                }

                @Override
                public void onStreamExtraInfoUpdated(ZegoStreamInfo[] allStream, String roomId) {
                    Log.e("TAG", "onStreamExtraInfoUpdated: ======="+allStream.toString());
                    // Only the first stream's extra info is read.
                    String extra_info = allStream[0].extraInfo;
                    int type;
                    try {
                        // optInt returns 0 when status_code is absent, which leaves the layout
                        // unchanged. Unparseable text falls back to 1001, which switches to audio.
                        type = new JSONObject(extra_info).optInt("status_code");
                    } catch (JSONException e) {
                        type = 1001;
                        e.printStackTrace();
                    }
                    if(type == 1001){
                        setAudioProgress();
                    }
                }

                @Override
                public void onTempBroken(int errorCode, String roomId) {
                }
            });
        } else {
            liveClient.setRoomListener(null);
        }
    }


    /**
     * Stops playback for a non-empty id, then closes. The close type is HANG_UP when chatStatus is
     * 1 and OTHER otherwise.
     */
    void stopPlay(String streamID) {
        if(null != streamID && streamID.length()>0) {
            liveClient.stopPlayingStream(streamID);
        }
        close(chatStatus == 1 ?HANG_UP:OTHER);
    }

    /**
     * Enables the front camera and marks the call as video. While ringing it only shows the
     * accept-as-voice button. In a call it shows the video views with the camera and
     * switch-to-voice controls, and hides mute and hands-free.
     */
    public void setVedioProgess() {
        liveClient.setCamera(true);
        liveClient.setFrontCamera(true);
        frontCamera = true;
        chatType = VEDIO_TYPE;
        if (chatStatus == 0) {
            agreeAudioTv.setVisibility(View.VISIBLE);
        } else {
            progressInfoRel.setVisibility(View.GONE);
            agreeRel.setVisibility(View.GONE);
            progressAcceptRel.setVisibility(View.VISIBLE);
            bigVedio.setVisibility(View.VISIBLE);
            smallVedio.setVisibility(View.VISIBLE);
            changeVoiceTxt.setVisibility(View.VISIBLE);
            chatCameraTv.setVisibility(View.VISIBLE);
            muteTxt.setVisibility(View.GONE);
            handsFreeTv.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the camera off, hides both video views and resets frontCamera and handFree. While
     * ringing it hides the accept-as-voice button. In a call it shows the caller info with the
     * mute and hands-free controls.
     */
    public void setAudioProgress() {
        chatType = VOICE_TYPE;
        bigVedio.setVisibility(View.GONE);
        smallVedio.setVisibility(View.GONE);
        frontCamera = false;
        handFree = false;
        liveClient.setCamera(false);
        if (chatStatus == 0) {
            agreeAudioTv.setVisibility(View.GONE);
        } else {
            agreeRel.setVisibility(View.GONE);
            progressAcceptRel.setVisibility(View.VISIBLE);
            progressInfoRel.setVisibility(View.VISIBLE);
            changeVoiceTxt.setVisibility(View.GONE);
            chatCameraTv.setVisibility(View.GONE);
            muteTxt.setVisibility(View.VISIBLE);
            handsFreeTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * Both no-response actions close the call with OTHER, so the record gets the caller-cancelled
     * text.
     */
    class SignallingBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "intent.action.singleVedioChat.noResponse":
                case "intent.action.singleVoiceChat.noResponse":
                    close(OTHER);
                    break;
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Builds the stream extra info, for example 1001 gives {"status_code":1001}. It returns an
     * empty string if put throws.
     */
    public String changeState(int status) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status_code",status);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return jsonObject.toString();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes every key, including back, so the screen can only be left through its buttons
        // or the close paths.
        return true;
    }

    /**
     * Clears the room listener and stops publishing before leaving the room with rid and
     * callChatID. rid stays null if no join succeeded. Either result updates the record, which
     * finishes the screen, but only a successful leave uninitializes the client.
     */
    public void close(final int closeType) {
        register(false);
        liveClient.stopPublish();
        liveClient.leaveSingleChatRoom(rid, callChatID, false, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                updateMessage(imSdkMessage, chatType, closeType);
                liveClient.unInitZeog();
            }

            @Override
            public void onError(int code, String message) {
                updateMessage(imSdkMessage, chatType, closeType);

            }
        });
    }

    /**
     * When null, the receiver is not registered. onResume uses this to decide whether to register
     * it again.
     */
    private SignallingBroadcast broadcast;

    @Override
    protected void onPause() {
        super.onPause();
        if (broadcast != null) {
            try {
                // Unregistering a receiver that is not registered throws, so the exception is
                // ignored; the field is cleared so onResume registers it again.
                unregisterReceiver(broadcast);
            } catch (Exception e) {

            }
            broadcast = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After onCreate the receiver is already registered, so this only re-registers it after
        // onPause cleared the field.
        if (broadcast == null) {
            registBroadCast();
        }
    }

    /**
     * Only stores the binder for openWindow's delayed call. A disconnect leaves the stored value
     * unchanged.
     */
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
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ringing if the screen ends before the call is answered or refused.
        if (null != vibrator) {
            vibrator.cancel();
        }
        if (null != conn) {
            try {
                // unbindService throws IllegalArgumentException when the service was never bound,
                // as when openWindow was not used, so the exception is caught.
                unbindService(conn);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
