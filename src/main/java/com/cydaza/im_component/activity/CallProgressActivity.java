/*
 * Runs the caller's side of a one-to-one voice or video call, from ringing to hang-up. onCreate
 * registers for refuse broadcasts, binds the views, reads the intent extras and saves a local
 * "calling" message. It then creates a server room and, if no callee is busy, walks a chain of
 * status updates that ends in loginRoom. loginRoom publishes the local stream and sends the call
 * signal, while the room listener starts playback and the timer or hangs up as remote streams come
 * and go. Ending paths go through close and then updateMessage, which rewrites the saved message,
 * broadcasts it and finishes, unless openWindow hands the call to ChatService first.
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
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ci123.interactive_live.client.RoomClient;
import com.ci123.interactive_live.client.RoomMemberClient;
import com.ci123.meeting.activity.base.BaseActivity;
import com.ci123.meeting.utils.StatusBarUtil;
import com.google.gson.Gson;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.callback.SaveCallback;

/**
 * name：语音电话之后的通讯页面<br/>
 */

public class CallProgressActivity extends BaseActivity implements SensorEventListener {
    String TAG = getClass().getSimpleName();

    static int ROOM_TYPE = 3;

    /**
     * True from onCreate until onDestroy. Being static, it is shared by every instance, so any
     * instance's onDestroy clears it even if another instance is still showing.
     */
    public static boolean ISOPEN;

    /**
     * These flags record the last value sent to the manager by the toggle buttons.
     * setAudioProgress resets isFrontCamera to true and isHandFree to false once the call is
     * connected.
     */
    private boolean isFrontCamera = true;
    private boolean enbleMic = true;
    private boolean isHandFree = true;

    private LinearLayout accept_rel;//接受到的邀请接受拒绝
    private RelativeLayout initiate_rel;//发起未接通的页面
    private ImageView audio_initiate_head_img;       //语音邀请头像
    private TextView audio_initiate_name_tv;     //语音发起人名字
    private TextView audio_initiate_messge_tv;       //语音邀请文字信息
    private ImageView progress_info_head_img;       //语音邀请头像2
    private TextView progress_info_name_tv;     //语音发起人名字2
    private TextView progress_info_messge_tv;       //语音邀请文字信息2
    private Chronometer timer;           //计时器
    private ImageView vedio_initiate_head;
    private TextView vedio_initiate_name_tv;
    private RelativeLayout vedio_initiate_rel;
    private RelativeLayout audio_initiate_rel;
    private TextView progress_handup_tv;
    private LiveView big_vedio; //大展示的窗口
    private ImageView change_window_img_activity;
    private LiveView small_vedio;//小窗口
    private TextView mute_tv;        //禁音按钮
    private TextView change_voice_tv;//转语音按钮
    private TextView hands_free_tv;    //免提按钮
    private TextView progress_camera_tv;   //摄像头转换按钮
    private TextView notice_tv;

    private TextView change_audio_tv;   //变为语音
    private TextView initiate_exit_phone;//当页面是发起者等待页面时

    private RelativeLayout progress_info_rel;
    private RelativeLayout progress_accept_rel;

    /**
     * The SDK clients and the current user are taken from their singletons when the activity
     * object is constructed, before onCreate runs.
     */
    private IMMessageClient imMessageClient = IMSdkClient.getInstance().getImMessageClient();

    private RoomMemberClient roomMemberClient = InterRactiveLiverSdk.getInstance().getRoomMemberClient();
    private RoomClient roomClient = InterRactiveLiverSdk.getInstance().getRoomClient();
    private RoomAclClient roomAclClient = InterRactiveLiverSdk.getInstance().getRoomAclClient();

    /**
     * Holds the room's streams, set by enterRoom success and by stream-added updates. openWindow
     * reads element 0, so it needs at least one stream here.
     */
    private StreamInfo[] addStreamInfos;

    /**
     * Assigned in initData. The click listeners set in initView use it, and initData runs right
     * after initView in onCreate.
     */
    ILiveManager manager;


    /**
     * Stays null until onServiceConnected fires after the bindService call in openWindow;
     * openWindow polls it before handing the call over.
     */
    private ChatService.MyServiceBind binder;

    private SignallingBroadcast broadcast;
    /**
     * Is 0 for video and 1 for audio. It starts from the intent extra, and setVedioProgess and
     * setAudioProgress overwrite it, so it always reflects the layout last shown.
     */
    int chatType;
    String invateAvatar;
    String inviteUserName;
    private String accountId;
    private String chatId;
    /**
     * Server room id parsed from the createRoom response. close and the call signal use it; it
     * stays null if createRoom never succeeds.
     */
    String roomId;
    private IMUser imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();

    /**
     * Id of the remote stream being played, set only in startPlay. Until then it is null, so a
     * hang-up skips stopPlayingStream and goes straight to close.
     */
    private String zego_stream_id;
    /**
     * Is 0 while waiting for the callee and set to 1 by startPlay. The two layout methods use it
     * to choose between the waiting screen and the in-call controls.
     */
    private int chatStatus;
    /**
     * Created and saved in addLocalMessage during initData, before the room is created, so every
     * later updateMessage call edits this same record.
     */
    private IMSdkMessage imSdkMessage;
    int statType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(CallProgressActivity.this);
        ISOPEN = true;
        StatusBarUtil.setTransparent(this);

        setContentView(R.layout.call_progress_activity);

        //注册广播的信息
        registBroadCast();
        // initView must run before initData, because initData writes names and avatars into the
        // views and calls the layout methods that change their visibility.
        initView();
        initData();

    }


    /**
     * Both refuse actions are handled by SignallingBroadcast, which ends the call with status 4.
     * The receiver is unregistered in onDestroy.
     */
    private void registBroadCast() {
        broadcast = new SignallingBroadcast();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("intent.action.singleVedioChat.refuse");
        intentFilter.addAction("intent.action.singleVoiceChat.refuse");
        registerReceiver(broadcast, intentFilter);
    }

    /**
     * Binds the views and attaches the click handlers. The handlers use manager, which is only
     * assigned later in initData.
     */
    public void initView() {

        //视频页面UI
        big_vedio = (LiveView) findViewById(R.id.big_vedio);

        small_vedio = (LiveView) findViewById(R.id.small_vedio);

        vedio_initiate_head = (ImageView) findViewById(R.id.vedio_initiate_head);

        vedio_initiate_name_tv = (TextView) findViewById(R.id.vedio_initiate_name_tv);

        vedio_initiate_rel = (RelativeLayout) findViewById(R.id.vedio_initiate_rel);

        //语音页面UI
        audio_initiate_head_img = (ImageView) findViewById(R.id.audio_initiate_head_img);

        audio_initiate_name_tv = (TextView) findViewById(R.id.audio_initiate_name_tv);

        audio_initiate_messge_tv = (TextView) findViewById(R.id.audio_initiate_messge_tv);

        audio_initiate_rel = (RelativeLayout) findViewById(R.id.audio_initiate_rel);

        change_audio_tv = (TextView) findViewById(R.id.change_audio_tv);

        initiate_exit_phone = (TextView) findViewById(R.id.initiate_exit_phone);

        accept_rel = (LinearLayout) findViewById(R.id.accept_rel);

        initiate_rel = (RelativeLayout) findViewById(R.id.initiate_rel);

        progress_info_head_img = (ImageView) findViewById(R.id.progress_info_head_img);

        progress_info_name_tv = (TextView) findViewById(R.id.progress_info_name_tv);

        progress_info_messge_tv = (TextView) findViewById(R.id.progress_info_messge_tv);

        progress_info_rel = (RelativeLayout) findViewById(R.id.progress_info_rel);

        progress_handup_tv = (TextView) findViewById(R.id.chat_handup_tv);

        timer = (Chronometer) findViewById(R.id.timer);


        //进行中按钮
        mute_tv = (TextView) findViewById(R.id.mute_tv);
        change_voice_tv = (TextView) findViewById(R.id.change_voice_tv);
        hands_free_tv = (TextView) findViewById(R.id.hands_free_tv);
        progress_camera_tv = (TextView) findViewById(R.id.chat_camera_tv);

        //进行中的接受按钮信息
        progress_accept_rel = (RelativeLayout) findViewById(R.id.progress_accept_rel);

        change_window_img_activity = (ImageView) findViewById(R.id.change_window_img_activity);

        notice_tv=(TextView)findViewById(R.id.notice_tv);


        progress_camera_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips between the front and back camera. The flag is updated only after the
                // manager call, so it always matches what was last sent.
                if (isFrontCamera) {
                    manager.setFrontCamera(false);
                    isFrontCamera = false;
                } else {
                    manager.setFrontCamera(true);
                    isFrontCamera = true;
                }
            }
        });
        //静音的点击事件
        mute_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turns the microphone off or on and swaps the button icon to match, keeping
                // enbleMic in step with the manager.
                if (enbleMic)//关闭发声开关
                {
                    manager.setMic(false);
                    mute_tv.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.chat_mute_off), null, null);
                    enbleMic = false;
                } else {
                    manager.setMic(true);
                    mute_tv.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.chat_mute_on), null, null);
                    enbleMic = true;
                }
            }
        });
        //免提
        hands_free_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the built-in speaker and swaps the icon to match. setAudioProgress
                // forces the speaker off and resets this flag when the call connects.
                if (isHandFree)
                {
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
        //变为语音
        change_voice_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches to audio locally, then publishes {"status_code":1001} as stream extra
                // info. A peer running onStreamExtraInfoUpdated below reacts to that code by
                // switching to audio as well.
                setAudioProgress();
                manager.updateStreamExtraInfo(changeState(1001));

            }
        });
        //双方通话过程中的挂断按钮
        progress_handup_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hang-up during a connected call ends with status 1, which records the call
                // length from the chronometer.
                stopPlay(zego_stream_id, 1);

            }
        });
        change_audio_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Used from the waiting screen. It also stops the local preview and camera before
                // switching the layout and publishing the audio status code.
                manager.stopPreview();
                manager.setCamera(false);
                setAudioProgress();
                manager.updateStreamExtraInfo(changeState(1001));

            }
        });

        //主动发起后挂断按钮
        initiate_exit_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling before the callee answers uses status 0. updateMessage then records a
                // cancel text and sends a reply signal with Reply set to -1.
                timer.stop();
                stopPlay(zego_stream_id, 0);
            }
        });


        change_window_img_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //6.0要先检查有没有创建悬浮窗权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // From Android 6.0 on, drawing over other apps needs the user's grant. Without
                    // it, the system settings screen is opened with request code 10 and no window
                    // is opened now.
                    if (!Settings.canDrawOverlays(CallProgressActivity.this)) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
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

    //完成悬浮窗的展示
    private void openWindow() {
        // Reads the chronometer text as minutes and seconds, or hours, minutes and seconds, and
        // converts it to seconds, so "03:25" gives 3 * 60 + 25 = 205. That elapsed time is handed
        // to the service so its timer can continue from the same point.
        final int timeS = TimeUtils.chronometerSeconds(timer.getText().toString());
        // Playback of the first stream stops here because binder.start below passes the same
        // stream id and the manager to the service, which continues the call after this activity
        // finishes.
        manager.stopPlayingStream(addStreamInfos[0].streamID);

        bindService(new Intent(CallProgressActivity.this, ChatService.class), conn, BIND_AUTO_CREATE);
        // bindService is asynchronous and binder is assigned only in onServiceConnected, so the
        // hand-off to the service waits in 500 ms steps until binder is set instead of using it
        // right after binding. The activity finishes only after the service has taken the manager
        // and stream.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (binder == null) {
                    new Handler().postDelayed(this, 500);
                    return;
                }
                binder.start(addStreamInfos[0].streamID, chatType, inviteUserName, invateAvatar, manager, timeS, imSdkMessage, roomId);
                finish();
            }
        }, 500);
    }

    ///处理各种状态数据结果
    public void initData() {
        //获取传递的参数
        Intent intent = getIntent();
        // Reads the call parameters from the launching intent. Missing string extras come back as
        // null, and missing int extras fall back to 0, which means video for chatType.
        statType = intent.getIntExtra("statType", 0);
        chatType = intent.getIntExtra("chatType", 0);   //视频还是音频 音频传参数为 1
        inviteUserName = intent.getStringExtra("inviteUserName");
        accountId = intent.getStringExtra("accountId");
        invateAvatar = intent.getStringExtra("avatar");
        chatId = intent.getStringExtra("chatId");

        // Names are only written when non-empty, so null or "" leaves the layout's default text in
        // place.
        if (inviteUserName != null && inviteUserName.length() > 0) {
            audio_initiate_name_tv.setText(inviteUserName);
            vedio_initiate_name_tv.setText(inviteUserName);
        }

        ImageUtils.getInstance().showUrl(invateAvatar,R.drawable.ease_default_avatar, R.drawable.ease_default_avatar,audio_initiate_head_img);
        ImageUtils.getInstance().showUrl(invateAvatar,R.drawable.ease_default_avatar, R.drawable.ease_default_avatar,vedio_initiate_head);

        // The current display rotation is given to the SDK before the live manager is fetched and
        // preview starts.
        LiveSDK.getInstance(getApplicationContext()).setAppOrientation(getWindowManager().getDefaultDisplay().getRotation());


        manager = LiveSDK.getInstance(getApplicationContext()).getLiveManager();
        // Video shows the caller's own preview in big_vedio while ringing. Audio only switches the
        // layout. Any other chatType value matches neither branch, and no layout method runs.
        if (chatType == 0) {

            if (invateAvatar != null && !invateAvatar.equals(null)) {

                ImageUtils.getInstance().showUrl(invateAvatar,R.drawable.ease_default_avatar, R.drawable.ease_default_avatar,vedio_initiate_head);
                ImageUtils.getInstance().showUrl(invateAvatar,R.drawable.ease_default_avatar, R.drawable.ease_default_avatar,progress_info_head_img);
            }

            progress_info_name_tv.setText(inviteUserName);
            vedio_initiate_name_tv.setText(inviteUserName);
            setVedioProgess();
            manager.startPreview(big_vedio);
        } else if (chatType == 1) {

            ImageUtils.getInstance().showUrl(invateAvatar,R.drawable.ease_default_avatar, R.drawable.ease_default_avatar,audio_initiate_head_img);
            ImageUtils.getInstance().showUrl(invateAvatar,R.drawable.ease_default_avatar, R.drawable.ease_default_avatar,progress_info_head_img);

            progress_info_name_tv.setText(inviteUserName);
            audio_initiate_name_tv.setText(inviteUserName);
            setAudioProgress();
        }
        // Runs after chatType is known, so the saved message starts with the matching "live_audio"
        // or "live_video" type.
        addLocalMessage();

        // The member list holds only the callee's account id. Gson turns it into a JSON array
        // string, for example ["42"], for createRoom.
        List<String> list = new ArrayList<>();
        list.add(accountId);
        // 语音通话
        String roomName = "语音通话";
        String roomTitle = "语音通话";
        enterLiveRoom(roomName, 3, list, roomTitle, ROOM_TYPE);
    }


    /**
     * Chains the server calls: createRoom, then the busy check, then user room status 1, then live
     * status 3, then pushFlow, then loginRoom. If createRoom or the first status update fails, the
     * message is written with status 5 directly. Later failures go through close(5), which also
     * leaves the room and resets the statuses.
     */
    private void enterLiveRoom(String roomName, int roomMode, List<String> memberIds, String roomTitle, int roomType) {
        roomClient.createRoom(roomName, roomMode, 0, 0, roomTitle, new Gson().toJson(memberIds).toString(), "", 0, new ResultCallBack() {
            @Override
            public void onSuccess(String response) {
                Log.e(TAG, "createLiveRoom_onSuccess: " + response);

                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    JSONObject jsonObject = jsonObject1.getJSONObject("room_info");
                    // optString gives "" when the id is missing, and that empty id is then used by
                    // the status calls.
                    roomId = jsonObject.optString("id", "");
                    JSONArray jsonArray = jsonObject1.getJSONArray("busy_user");
                    // Any entry in busy_user means the callee is busy. The call ends at once with
                    // status 3, and no member status was changed yet.
                    if (jsonArray.length() > 0) {
                        Log.e(TAG, "对方忙线中 ");
                        updateMessage(imSdkMessage, chatType, 3);
                    } else {
                        //更新用户状态
                        roomMemberClient.updateUserLiveRoomStatus(roomId, 1, new ResultCallBack() {
                                    @Override
                                    public void onSuccess(String response) {
                                        roomMemberClient.updateLiveStatus(roomId, 3, new ResultCallBack() {
                                                    @Override
                                                    public void onSuccess(String response) {
                                                        roomAclClient.pushFlow(roomId, new ResultCallBack() {
                                                            @Override
                                                            public void onSuccess(String response) {
                                                                Log.e(TAG, "updateUserLiveRoomStatus_onSuccess: " + response);

                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(response);
                                                                    // Missing keys give "". loginRoom treats an empty
                                                                    // room id as an error and closes with status 5.
                                                                    String zegoRoomId = jsonObject.optString("zego_room_id", "");
                                                                    String zegoStreamId = jsonObject.optString("zego_stream_id", "");


                                                                    loginRoom(zegoRoomId, zegoStreamId);

                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }

                                                            @Override
                                                            public void onError(int code, String msg) {
                                                                Log.e(TAG, "onError: " + code + msg);
                                                                close(5);
                                                            }

                                                        });
                                                    }

                                                    @Override
                                                    public void onError(int errCode, String errMsg) {
                                                        Log.e(TAG, "onError: " + errCode + errMsg);
                                                        close(5);
                                                    }
                                                }

                                        );
                                    }

                                    @Override
                                    public void onError(int code, String msg) {
                                        Log.e(TAG, "onError: " + code + msg);
                                        updateMessage(imSdkMessage, chatType, 5);
                                    }
                                }

                        );
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "onError: " + code + msg);
                updateMessage(imSdkMessage, chatType, 5);
            }
        });
    }

    /**
     * Sends an order message from the current user's chat id to the single peer chatId, with the
     * given action, command and type.
     */
    private void signalingReceipt(int action, Command command, int type, SendOrderMessageCallback callback) {
        List<String> ids = new ArrayList<>();
        ids.add(chatId);
        imMessageClient.sendOderMessage(imUser.getChat_id(), ids, action, command, type, callback);
    }

    /**
     * The roomId parameter here is the media room id from pushFlow and shadows the field. That is
     * why the command below reads CallProgressActivity.this.roomId to send the server room id.
     */
    private void loginRoom(String roomId, final String streamId) {
        manager.setCamera(true);
        // An empty media room id ends the call at once with status 5.
        if (TextUtils.isEmpty(roomId)) {
            Toast.makeText(this, R.string.zg_tip_parameter_illegal, Toast.LENGTH_LONG).show();
            close(5);
        } else {
            manager.setenableAEC(true);
            manager.startPreview(big_vedio);
            manager.enterRoom(roomId, 2, new IEnterRoomCallback() {
                @Override
                public void onSuccess(int result, StreamInfo[] streamInfos) {
                    // Streams already in the room on entry are kept so that openWindow can find
                    // one.
                    addStreamInfos = streamInfos;

                    // The published extra info carries the call kind: 1000 for video and 1001 for
                    // audio. Peers read this code in startPlay and in onStreamExtraInfoUpdated.
                    if (chatType == 0) {
                        manager.startPublishStream(streamId, changeState(1000));
                    } else {
                        manager.startPublishStream(streamId, changeState(1001));
                    }

                    // The listener is installed only after entering the room, so stream events
                    // before this point are not handled.
                    register(true);

                    List<String> ids = new ArrayList<>();
                    ids.add(chatId);
                    Command command = new Command();
                    command.setRoomId(CallProgressActivity.this.roomId);


                    // The call signal is sent only after the room is entered and publishing has
                    // started. If it fails, the call closes with status 5.
                    signalingReceipt(chatType == 0 ? SignalType.SINGLE_CHAT_VIDEO : SignalType.SINGLE_CHAT_VOICE, command, 0, new SendOrderMessageCallback() {
                        @Override
                        public void onSuccess(String result) {
                            Log.e(TAG, "发送信令成功onSuccess:====" + result);

                        }

                        @Override
                        public void onError(int code, String msg) {
                            Log.e(TAG, "发送通话信令失败onError: ===code====" + msg);
                            close(5);

                        }
                    });

                }

                @Override
                public void onError(String msg) {
                    // If entering the room fails, the preview started above is stopped before
                    // closing with status 5.
                    manager.stopPreview();
                    close(5);

                }
            });
        }

    }

    /**
     * With true, installs the room listener that drives playback and hang-up. With false, clears
     * the room, publish and player listeners; close calls this first so no stream events arrive
     * while leaving.
     */
    private void register(boolean register) {
        if (register) {
            manager.setRoomListener(new ILiveRoomCallback() {
                @Override
                public void onKickOut(int reasonCode, String roomID, String customReason) {
                }

                @Override
                public void onDisconnect(int errorCode, String roomID) {
                    Utils.print("info", "onDisconnect", errorCode, roomID);
                }

                @Override
                public void onReconnect(int errorCode, String roomID) {
                    Utils.print("info", "onReconnect", errorCode, roomID);
                }

                @Override
                public void onTempBroken(int errorCode, String roomID) {
                    Utils.print("info", "onTempBroken", errorCode, roomID);

                }


                //处理流添加或者移除的逻辑
                @Override
                public void onStreamUpdated(int type, StreamInfo[] streamInfos, String roomID) {
                    // Null or empty updates are ignored. Type 2001 stores the streams and plays
                    // the first one. Type 2002 stops the first listed stream and closes with
                    // status 1, as a remote hang-up. Other types do nothing.
                    if (streamInfos != null && streamInfos.length > 0) {

                        switch (type) {
                            case 2001:
                                addStreamInfos = streamInfos;
                                startPlay(streamInfos.length > 0 ? streamInfos[0] : null);
                                break;
                            case 2002:

                                stopPlay(streamInfos[0].streamID, 1);
                                break;
                        }
                    }
                }

                @Override
                public void onStreamExtraInfoUpdated(StreamInfo[] allStreamList, String roomID) {

                    // Only the first stream's extra info is consulted.
                    String statusExtra = allStreamList[0].extraInfo;


                    // The default is kept only if parsing throws. When the key is absent,
                    // optString returns "", which matches no case. For example,
                    // {"status_code":1000} gives "1000", so nothing changes, while
                    // {"status_code":1001} switches to audio.
                    String stutuCode = "1001";
                    try {
                        JSONObject jsonObject = new JSONObject(statusExtra);
                        stutuCode = jsonObject.optString("status_code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    switch (stutuCode) {
                        case "1001":

                            chatType = 1;
                            setAudioProgress();
                            break;
                    }
                }


                @Override
                public void onRecvCustomCommand(String fromUserID, String fromUserName,
                                                String command) {
                    Utils.print("info", "onRecvCustomCommand", fromUserID, fromUserName, command);
                }
            });
        } else {
            manager.setRoomListener(null);
            manager.setPublishListener(null);
            manager.setPlayerListener(null);
        }
    }

    //停止播放
    private void stopPlay(String streamID, int status) {
        // Stops remote playback only when a stream id is known. Both branches then close with the
        // given status.
        if (streamID != null && streamID.length() > 0) {
            manager.stopPlayingStream(streamID);
            close(status);
        } else {
            close(status);
        }
    }

    //开始播放
    private void startPlay(StreamInfo streamInfo) {
        // chatStatus becomes 1 even when streamInfo is null, so later layout calls use the in-call
        // controls.
        chatStatus = 1;
        if (streamInfo == null) {
            return;
        }
        zego_stream_id = streamInfo.streamID;
        timer.start();

        String statusExtra = streamInfo.extraInfo;
        try {
            if (manager != null) {
                // The local preview moves from big_vedio to small_vedio, and the remote stream
                // plays full size in big_vedio.
                manager.stopPreview();
                manager.startPreview(small_vedio);
                manager.startPlayingStream(zego_stream_id, big_vedio);


                // The remote extra info picks the layout. {"status_code":1001} gives audio, while
                // any other code, including a missing key that optInt reads as 0, gives video.
                // With no extra info, the current chatType decides.
                if (statusExtra != null && statusExtra.length() > 0) {
                    JSONObject jsonObject = new JSONObject(statusExtra);
                    int stutuCode = jsonObject.optInt("status_code");
                    switch (stutuCode) {
                        case 1001:
                            setAudioProgress();
                            break;
                        default:
                            setVedioProgess();
                            break;
                    }
                } else {
                    if (chatType == 1) {
                        setAudioProgress();
                    } else {
                        setVedioProgess();
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
// 关闭退出监听
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Forces the front camera and turns the camera on. While chatStatus is 0 it shows the video
     * ringing layout; otherwise it shows the in-call video controls, with camera switch and
     * switch-to-voice visible and mute and speaker hidden.
     */
    public void setVedioProgess() {
        chatType = 0;

        manager.setFrontCamera(true);
        manager.setCamera(true);
        big_vedio.setVisibility(View.VISIBLE);
        if (chatStatus == 0) {
            vedio_initiate_rel.setVisibility(View.VISIBLE);
            audio_initiate_rel.setVisibility(View.GONE);
            small_vedio.setVisibility(View.GONE); //小窗口
        } else {
            progress_info_rel.setVisibility(View.GONE);
            initiate_rel.setVisibility(View.GONE);
            small_vedio.setVisibility(View.VISIBLE); //小窗口
            progress_accept_rel.setVisibility(View.VISIBLE);
            progress_camera_tv.setVisibility(View.VISIBLE);
            mute_tv.setVisibility(View.GONE);
            change_voice_tv.setVisibility(View.VISIBLE);
            hands_free_tv.setVisibility(View.GONE);
        }

    }

    /**
     * Turns the camera off and hides both video views. When connected, it also turns the speaker
     * off and shows the mute and speaker buttons in place of the camera and switch-to-voice
     * buttons.
     */
    public void setAudioProgress() {
        chatType = 1;
        manager.setCamera(false);
        big_vedio.setVisibility(View.GONE);
        small_vedio.setVisibility(View.GONE); //小窗口

        if (chatStatus == 0) {
            vedio_initiate_rel.setVisibility(View.GONE);
            audio_initiate_rel.setVisibility(View.VISIBLE);
        } else {
            isFrontCamera = true;
            isHandFree = false;
            manager.setBuiltInSpeakerOn(false);

            initiate_rel.setVisibility(View.GONE);
            progress_camera_tv.setVisibility(View.GONE);
            mute_tv.setVisibility(View.VISIBLE);
            progress_info_rel.setVisibility(View.VISIBLE);
            progress_accept_rel.setVisibility(View.VISIBLE);
            hands_free_tv.setVisibility(View.VISIBLE);
            change_voice_tv.setVisibility(View.GONE);
        }
    }


    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,
                permissions, grantResults);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ISOPEN is cleared first, so it reads false even if the unregister or unbind calls below
        // throw.
        ISOPEN = false;
        if (broadcast != null) {
            try {
                // The catch covers the case where the receiver is already unregistered and
                // unregisterReceiver would throw.
                unregisterReceiver(broadcast);
            } catch (Exception e) {

            }
        }

        // conn is always non-null. The try covers unbindService throwing when openWindow never
        // bound the service.
        if (conn != null) {
            try {
                unbindService(conn);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Wraps a status code as {"status_code":1001}, for example. It returns "" only if building the
     * JSON throws.
     */
    public String changeState(int state) {
        JSONObject observable = new JSONObject();
        try {
            observable.put("status_code", state);

            return observable.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    //    关闭页面时停止推流 结束直播或者结束观看
    public void close(int status) {
        // Listeners are cleared and publishing stops before leaving, so no stream callbacks arrive
        // during teardown.
        register(false);
        manager.stopPublishStream();
        manager.leaveRoom(new ILeaveRoomCallback() {
            @Override
            public void onSuccess() {
                roomMemberClient.updateUserLiveRoomStatus(roomId, 0, null);
                roomMemberClient.updateLiveStatus(roomId, 4, null);
                updateMessage(imSdkMessage, chatType, status);
            }

            @Override
            public void onError(String s) {
                roomMemberClient.updateUserLiveRoomStatus(roomId, 0, null);
                roomMemberClient.updateLiveStatus(roomId, 4, null);
                updateMessage(imSdkMessage, chatType, status);

            }
        });


    }


    /**
     * Stores the binder so the polling runnable in openWindow can see it. Disconnection does not
     * clear it.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            //获取服务对象
            CallProgressActivity.this.binder = (ChatService.MyServiceBind) binder;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    //主动发起
    private void addLocalMessage() {
        // Saved synchronously with the text "正在呼叫". conversionId and msgid form the key that
        // updateMessage later uses to find and update this row. msgid comes from the current time
        // in milliseconds.
        imSdkMessage = new IMSdkMessage();
        imSdkMessage.setChat_type(1);
        imSdkMessage.setType(chatType == 1 ? "live_audio" : "live_video");
        imSdkMessage.setFrom(imUser.getChat_id());
        imSdkMessage.setCreate(System.currentTimeMillis());
        imSdkMessage.setConversionId(chatId);
        imSdkMessage.setMsgid(System.currentTimeMillis());
        imSdkMessage.setTo(chatId);

        imSdkMessage.setFromAvatar(imUser.getAvatar());
        imSdkMessage.setFromNickName(imUser.getNickname());
        imSdkMessage.setFromAccountId(imUser.getAccount_id());
        imSdkMessage.setMsg("正在呼叫");
        imSdkMessage.save();

    }


    private void timeHangsUp() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 3000);
    }

    //结束语音或者视频的聊天记录
    private void updateMessage(final IMSdkMessage imSdkMessage, int chatType, int status) {
        switch (chatType) {
            case 0:
                imSdkMessage.setType("live_video");
                break;
            case 1:
                imSdkMessage.setType("live_audio");
                break;
        }

        switch (status) {
            case 0: //自己直接挂断
                imSdkMessage.setMsg(getString(R.string.chat_invilate_cancle));
                Command command = new Command();
                command.Reply = -1;
                signalingReceipt(chatType == 0 ? SignalType.SINGLE_CHAT_VIDEO_REPLY : SignalType.SINGLE_CHAT_VOICE_REPLY, command, 1, null);
                break;
            case 1: //正常挂断
                // The text is the duration label plus the chronometer text, for example "<label>
                // 03:25".
                imSdkMessage.setMsg(getString(R.string.chat_length) + " " + timer.getText());
                break;
            case 2: //异常挂断
                imSdkMessage.setMsg(getString(R.string.chat_length) + " " + timer.getText());
                break;
            case 3: //对方忙线中
                imSdkMessage.setMsg(getString(R.string.chat_busy_line));
                break;
            case 4: //对方拒绝
                imSdkMessage.setMsg(getString(R.string.chat_other_refuse));
                break;
            case 5:
                imSdkMessage.setMsg(getString(R.string.chat_error));
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + status);
        }


        // Updates the row matching conversionId and msgid, or inserts one if none matches. On
        // finish it broadcasts the message whether or not the save succeeded, shows the toast on
        // the UI thread, and finishes the activity.
        imSdkMessage.saveOrUpdateAsync("conversionId = ? and msgid = ?", imSdkMessage.getConversionId(), String.valueOf(imSdkMessage.getMsgid()))
                .listen(new SaveCallback() {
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
     * Receives the refuse actions registered in registBroadCast and ends the call with status 4
     * for both voice and video.
     */
    class SignallingBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "intent.action.singleVedioChat.refuse":
                case "intent.action.singleVoiceChat.refuse":
                    close(4);
                    break;


            }
        }
    }

}
