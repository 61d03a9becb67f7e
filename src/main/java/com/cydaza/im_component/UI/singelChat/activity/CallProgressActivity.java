/*
 * Runs the screen for an outgoing one-to-one video or voice call. onCreate registers a refusal
 * receiver and re-initializes the live client; only after that init succeeds are the views wired
 * (initView) and the call started (initData), which creates a local call message and asks the live
 * client for a single-call room. On success the room listener is installed and the local stream is
 * published, and the peer's stream arriving starts the timer and switches to the connected layout.
 * Hang-up, refusal, a removed stream or a failed room all end in updateMessage, which stamps the
 * local message with a type and outcome, saves it, broadcasts it and finishes. The shared fields
 * chatStatus (0 before connect, 1 after) and callType (0 video, 1 voice) decide which layout
 * setVedioProgess and setAudioProgress show.
 */
package com.cydaza.im_component.UI.singelChat.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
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
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMFriend;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.im.utils.IMEntityUtils;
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
import com.cydaza.imsdk.utils.SDKException;
import com.cydaza.imsdk.utils.SdkError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.callback.SaveCallback;

/**
 * 通话页面
 */
public class CallProgressActivity extends BaseActivity {
    //大视屏 播放流信息
    private LiveView bigVedio;

    //小视频 预览
    private LiveView smallVedio;

    //当前通话 为视频时 对方头像
    private ImageView vedioInitiateHead;
    //当前通话 为视频时 对方昵称
    private TextView vedioInitiateNameTv;
    //当前通话 为视频时 标题栏
    private RelativeLayout vedioInitiateRel;
    //当前通话 为语音时 对方头像
    private ImageView audioInitiateHeadImg;
    //当前通话 为语音时 对方昵称
    private TextView audioInitiateNameTv;
    //当前通话 为语音时 标题栏
    private RelativeLayout audioInitiateRel;
    //当前通话 为语音时 头像信息
    private RelativeLayout progressInfoRel;
    //语音通话界面中 头像
    private ImageView progressInfoHeadImg;
    //语音通话界面中 昵称
    private TextView progressInfoNameTv;
    //底部配置Rel
    private RelativeLayout progressAcceptRel;

    /**
     * Shown before the call connects; both connected layouts hide it.
     */
    private RelativeLayout initiateRel;


    //接通计时器
    private Chronometer timer;

    //静音
    TextView muteTv;
    //切换为语音通话
    private TextView changeVoiceTv;
    //免提
    TextView handsFreeTv;
    //翻转摄像头
    private TextView chatCameraTv;

    /**
     * Singleton shared with ChatService: openWindow hands this same instance to the service when
     * the call is minimized.
     */
    final LiveClient liveClient = LiveClient.getInstance();

    // 1 接通  0 未接通
    private int chatStatus;

    /**
     * Only used by signalingReceipt to send the reply command when the caller cancels.
     */
    private final IMMessageClient imMessageClient = IMSdkClient.getInstance().getImMessageClient();

    //会话信息 用于获取用户账号
    IMConversation conversation;

    //聊天的流信息id
    String chatZegoStreamId;

    /**
     * Flipped by the camera button and pushed to the live client. setAudioProgress resets it to
     * true once connected, while setVedioProgess forces the front camera directly.
     */
    boolean frontCamera = true;

    /**
     * Starts enabled. Each mute tap flips it, applies it to the live client and swaps the icon, so
     * the icon always mirrors this value.
     */
    boolean enbleMic = true;

    /**
     * Starts off. Besides the button toggle, it is re-applied to the live client whenever the
     * connected voice layout is shown.
     */
    boolean handFree = false;

    //视频/语音
    int callType;

    /**
     * Null means the receiver is not registered. onPause unregisters it and clears the field, and
     * onResume registers a new one when it finds null.
     */
    private SignallingBroadcast broadcast;

    String invateAvatar;

    /**
     * Set only in the room-join success callback. While null or holding an empty room id, close
     * skips leaving a room and updates the message directly.
     */
    RoomInfoEntity roomInfoEntity;

    /**
     * Created in initData before the room is requested. Each ending path later rewrites its type
     * and text in updateMessage.
     */
    IMSdkMessage imSdkMessage;

    /**
     * Treats both refusal actions the same: close with type 4 (refused) and isSendCmd false, so no
     * command goes back to the refusing side.
     */
    class SignallingBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action reaching the receiver is ignored; the filter only admits the two
            // refusal actions.
            switch (intent.getAction()) {
                case "intent.action.singleVedioChat.refuse":
                case "intent.action.singleVoiceChat.refuse":
                    //对方拒绝
                    close(4,false);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        ScreenUtils.setScreenDirection(this);

        StatusBarUtil.setTransparent(this);

        setContentView(R.layout.call_progress_activity);

        // Registered before the engine init so a refusal can be caught from the start. onResume
        // skips re-registering because the field is already set.
        registBroadCast();

        // Tears down any previous engine state before initZego; everything after depends on the
        // init callback, not on this method returning.
        liveClient.unInitZeog();

        try {
            // Views and call data are only set up inside the success callback. If init fails, a
            // toast is shown and the activity finishes.
            liveClient.initZego(false, new ZegoInitListener() {
                @Override
                public void success() throws SDKException {
                    initView();
                    initData();
                }

                @Override
                public void fail(SdkError e) {
                    Toast.makeText(getApplicationContext(),"通话失败",Toast.LENGTH_SHORT).show();
                    finish();
                }
            });

        } catch (SDKException e) {
            e.printStackTrace();
            finish();
        }



    }

    /**
     * Builds a fresh receiver and stores it in the field. onPause and onResume rely on that field
     * to track registration.
     */
    private void registBroadCast(){
        SignallingBroadcast broadcast = new SignallingBroadcast();
        this.broadcast = broadcast;

        //单聊 拒绝视频通话
        final String action_close_vedio_chat = "intent.action.singleVedioChat.refuse";
        //单聊 拒绝语音通话
        final String action_close_voice_chat = "intent.action.singleVoiceChat.refuse";

        final IntentFilter filter = new IntentFilter();
        filter.addAction(action_close_vedio_chat);
        filter.addAction(action_close_voice_chat);

        this.registerReceiver(broadcast, filter);
    }


    /**
     * Finds the views and attaches click handlers. It must run before initData, which writes
     * names, avatars and visibility into these views.
     */
    public void initView() {
        //大视频
        bigVedio = (LiveView) this.findViewById(R.id.live_big_vedio);

        //小视频预览
        smallVedio = (LiveView) this.findViewById(R.id.live_small_vedio);

        /**
         * 视频通话中布局
         */
        vedioInitiateHead = (ImageView) this.findViewById(R.id.img_vedio_initiate_head);
        vedioInitiateNameTv = (TextView) this.findViewById(R.id.txt_vedio_initiate_name_tv);
        vedioInitiateRel = (RelativeLayout) this.findViewById(R.id.rlayout_vedio_initiate);

        //语音聊天时 通话用户头像信息
        audioInitiateHeadImg = (ImageView) this.findViewById(R.id.img_audio_initiate_head);
        //语音聊天时 通话用户昵称信息
        audioInitiateNameTv = (TextView) this.findViewById(R.id.txt_audio_initiate_name);
        //语音通话时的发送信息
        TextView audioInitiateMessageTv = (TextView) this.findViewById(R.id.txt_audio_initiate_messge);
        //语音通话扩大用户头像
        audioInitiateRel = (RelativeLayout) this.findViewById(R.id.rlayout_audio_initiate);

        //视频通话中时 切换音频通话
        TextView changeAudioTv = (TextView) this.findViewById(R.id.txt_change_audio);
        //音频通话 挂机
        TextView exitPhoneTv = (TextView) this.findViewById(R.id.txt_initiate_exit_phone);

        //语音通话功能布局
        LinearLayout acceptLayout = (LinearLayout) this.findViewById(R.id.llayout_accept_rel);
        //接收状态布局
        initiateRel = (RelativeLayout) this.findViewById(R.id.rlayout_initiate_rel);

        //最大化头像
        progressInfoHeadImg = (ImageView) this.findViewById(R.id.progress_info_head_img);
        //最大化昵称
        progressInfoNameTv = (TextView) this.findViewById(R.id.progress_info_name_tv);
        //对方头像/昵称信息布局
        progressInfoRel = (RelativeLayout) this.findViewById(R.id.progress_info_rel);

        //挂机
        TextView handUpTv = (TextView) this.findViewById(R.id.chat_handup_tv);

        timer = (Chronometer) this.findViewById(R.id.timer);

        //静音
        muteTv = (TextView) this.findViewById(R.id.mute_tv);

        //切换为语音通话
        changeVoiceTv = (TextView) this.findViewById(R.id.change_voice_tv);

        //免提
        handsFreeTv = (TextView) this.findViewById(R.id.hands_free_tv);

        //摄像头状态
        chatCameraTv = (TextView) this.findViewById(R.id.chat_camera_tv);

        ImageView changeWindowImg = (ImageView) this.findViewById(R.id.change_window_img_activity);

        progressAcceptRel = (RelativeLayout) this.findViewById(R.id.progress_accept_rel);


        /*******视频聊天**********/
        /**
         * 翻转摄像头
         */
        chatCameraTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flip first, then apply, so the flag and the camera in use stay in step; e.g.
                // true becomes false and the rear camera is selected.
                frontCamera = !frontCamera;
                liveClient.setFrontCamera(frontCamera);
            }
        });


        /*******二者共用功能**********/
        /**
         * 静音
         */
        muteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: enabled (true) becomes false, the mic is turned off and the
                // chat_mute_off icon is shown.
                enbleMic = !enbleMic;
                liveClient.setMic(enbleMic);
                muteTv.setCompoundDrawablesWithIntrinsicBounds(null, enbleMic ? getDrawable(R.drawable.chat_mute_on) : getDrawable(R.drawable.chat_mute_off), null, null);

            }
        });

        /**
         * 免提
         */
        handsFreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handFree = !handFree;
                liveClient.setBuiltInSpeakerOn(handFree);
                handsFreeTv.setCompoundDrawablesWithIntrinsicBounds(null, handFree ? getDrawable(R.drawable.chat_hands_free_on) : getDrawable(R.drawable.chat_hands_free_off), null, null);

            }
        });



        /*******视频聊天**********/
        /**
         * 切换为语音通话
         */
        changeVoiceTv.setOnClickListener(new View.OnClickListener() {
            // Switches the local layout to voice, then tells the peer through stream extra info
            // {"status_code":1001}. The peer's onStreamExtraInfoUpdated reads that code and
            // switches to voice as well.
            @Override
            public void onClick(View v) {
                setAudioProgress();
                liveClient.updateStreamExtraInfo(changeState(1001));
            }
        });

        /**
         * 视频聊天 挂机
         */
        handUpTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stops publishing and the peer's stream, then closes with type 1, so the saved
                // message carries the call length from the timer; no leave command is requested.
                stopPlay(chatZegoStreamId, 1, false);
            }
        });

        /**
         * 视频通话中 切换为语音通话
         */
        changeAudioTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike changeVoiceTv, this also stops the local preview and camera before
                // switching the layout and announcing 1001 to the peer.
                liveClient.stopPreview();
                liveClient.setCamera(false);
                //设置为语音
                setAudioProgress();
                liveClient.updateStreamExtraInfo(changeState(1001));
            }
        });

        /**
         * 音频聊天 退出
         */
        exitPhoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is stopped first so its frozen text is what updateMessage would
                // record. The null stream id means only publishing stops. Close type 0 marks a
                // cancelled invitation and sends a reply of -1.
                timer.stop();
                stopPlay(null, 0, false);
            }
        });

        /**
         * 小化窗口 关掉
         */
        changeWindowImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 6.0 动态申请 SYSTEM_ALERT_WINDOW权限
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!Settings.canDrawOverlays(CallProgressActivity.this)) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + CallProgressActivity.this.getPackageName()));
                        CallProgressActivity.this.startActivityForResult(intent, 10);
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
     * Builds the stream extra info payload; e.g. changeState(1001) returns {"status_code":1001}.
     * If the JSON put fails, it returns an empty string instead.
     */
    public String changeState(int status_code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status_code", status_code);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return jsonObject.toString();
    }

    /**
     * Assigned by conn.onServiceConnected once the bind completes; openWindow reads it 500 ms
     * after binding.
     */
    ChatService.MyServiceBind binder;

    //打开全局悬浮框
    void openWindow() {
        //时间
        int timeS = TimeUtils.chronometerSeconds(timer.getText().toString());
        //停止对方摄像头
        liveClient.stopPlayingStream(chatZegoStreamId);

        //启动窗口服务
        final Intent serviceIntent = new Intent(this, ChatService.class);
        // The elapsed seconds were parsed from the timer text and the peer's stream was stopped,
        // so the service can take over the call from this point.
        bindService(serviceIntent,conn, Context.BIND_AUTO_CREATE);
        // The 500 ms delay gives onServiceConnected time to set binder before start is called. Any
        // exception while converting the conversation or starting the service is caught, and
        // playback of the peer's stream resumes into bigVedio instead of finishing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    IMFriend imFriend = IMEntityUtils.conversatonToFriend(conversation);
                    // The service receives the stream id, call type, peer, elapsed seconds, local
                    // message, room id and the shared live client; the activity then finishes.
                    binder.start(chatZegoStreamId, callType, imFriend, timeS,imSdkMessage,roomInfoEntity.getRoomID(),liveClient);
                    finish();
                }catch (Exception e){
                    e.printStackTrace();
                    Logger.d("最小化失败");
                    liveClient.startPlayingStream(chatZegoStreamId, bigVedio);
                }
            }
        },500);
    }

    /**
     * 会话 判断一对一 视频
     */
    public void initData() throws SDKException {
        Intent intent = getIntent();
        // A missing extra defaults to 0, which is treated as a video call.
        callType = intent.getIntExtra("callType", 0);
        // Deserialized from the extra set by startActivityForResult. The name is used only when
        // non-empty.
        conversation = (IMConversation) intent.getSerializableExtra("conversation");
        if (!TextUtils.isEmpty(conversation.getName())){
            audioInitiateNameTv.setText(conversation.getName());
            vedioInitiateNameTv.setText(conversation.getName());
        }
        // Passes the current display rotation to the live client before any preview or publish
        // starts.
        liveClient.setAppOrientation(getWindowManager().getDefaultDisplay().getRotation());
        //设置用户信息
        ImageUtils.getInstance().showUrl(invateAvatar, R.drawable.def_user_avatar, R.drawable.def_user_avatar, progressInfoHeadImg);

        // 0 sets up the video waiting layout and 1 the voice one. Any other value shows neither,
        // but a message and a room are still created.
        if (callType == 0) {
            //视频
            ImageUtils.getInstance().showUrl(invateAvatar, R.drawable.def_user_avatar, R.drawable.def_user_avatar, vedioInitiateHead);
            progressInfoNameTv.setText(conversation.getName());
            vedioInitiateNameTv.setText(conversation.getName());
            setVedioProgess();
            // Until connected, the local camera previews full-screen in bigVedio; startPlay later
            // moves the preview into smallVedio.
            liveClient.doPreview(bigVedio);
        } else if (callType == 1) {
            //音频
            ImageUtils.getInstance().showUrl(invateAvatar, R.drawable.def_user_avatar, R.drawable.def_user_avatar, audioInitiateHeadImg);
            progressInfoNameTv.setText(conversation.getName());
            audioInitiateNameTv.setText(conversation.getName());
            setAudioProgress();
        }
        // Created before the room is requested, so the failure path in enterLiveRoom and every
        // close path have a message to update.
        imSdkMessage = IMSdkMessage.addSingleChatLocalMessage(conversation, ChatType.SINGLE_CHAT.getValue());
        //开始通话
        enterLiveRoom(callType, conversation.getConversationId());
    }

    //发起通话 进入房间后推流
    private void enterLiveRoom(final int callType, String receiverInfo) throws SDKException {

        // The signal type follows callType (0 gives video, anything else voice). The call targets
        // the conversation id and the account id.
        liveClient.createSingleVideoCall(callType == 0 ? SignalType.SINGLE_CHAT_VIDEO : SignalType.SINGLE_CHAT_VOICE, receiverInfo,conversation.getAccountID(), new JoinRoomListener() {
            @Override
            public void onSuccess(String roomId, RoomInfoEntity roomInfoEntity, List<ZegoStreamInfo> streams) {
                // The room listener is installed before publishing, so stream updates from the
                // peer are caught once the local stream is live.
                register(true);
                CallProgressActivity.this.roomInfoEntity = roomInfoEntity;
                liveClient.doPublish(roomInfoEntity.getZegoStreamId());
            }

            // No room id is stored on failure, so the message is updated directly: error code 2
            // becomes close type 3 (busy) and any other code becomes 5 (error).
            @Override
            public void onFail(int errorCode, String msg) {
                //错误码2 为对方忙线
                CallProgressActivity.this.updateMessage(imSdkMessage,callType,errorCode == 2 ? 3 : 5);
            }
        });
    }


    /**
     * Sends an order command to the one conversation id as the only target. It is used only for
     * the cancel reply in updateMessage.
     */
    private void signalingReceipt(int signaling, MessageProtocol.OrderCommand reply, OrderCmdType cmdType, WsSendMessageListener listener) {
        List<String> targetIds = new ArrayList<>();
        targetIds.add(conversation.getConversationId());
        imMessageClient.sendOrderMessage(targetIds, signaling, reply, cmdType, listener);
    }


    /**
     * 进入房间后 房间流监听
     *
     */
    private void register(boolean bind) {
        // true installs the stream listener. false removes it, and close does that first so stream
        // callbacks arriving during teardown cannot start a second close.
        if (bind) {
            liveClient.setRoomListener(new IZegoRoomCallback() {
                //有用户流数据添加 或删除
                @Override
                public void onStreamUpdated(int type, ZegoStreamInfo[] zegoStreamInfos, String s) {
                    // 2001 marks the call connected and plays the first listed stream, whose id is
                    // kept for hang-up and minimizing. 2002 stops and closes with type 1 without
                    // asking for a leave command.
                    switch (type) {
                        //新增流
                        case 2001:
                            chatStatus = 1;
                            if (zegoStreamInfos.length > 0) {
                                chatZegoStreamId = zegoStreamInfos[0].streamID;
                                Logger.d("onStreamUpdated: ======新增流信息：" + chatZegoStreamId);
                                startPlay(zegoStreamInfos[0]);
                            }
                            break;
                        //删除流
                        case 2002:
                            //用户退出房间 删除流
                            stopPlay(zegoStreamInfos[0].streamID, 1, false);
                            break;
                    }
                }

                @Override
                public void onStreamExtraInfoUpdated(ZegoStreamInfo[] zegoStreamInfos, String s) {
                    // Reads only the first stream's extra info. Unparsable JSON is treated as
                    // 1001, so a malformed payload also drops the call to voice.
                    String stringInfo = zegoStreamInfos[0].extraInfo;
                    String type;
                    try {
                        JSONObject jsonObject = new JSONObject(stringInfo);
                        type = jsonObject.optString("status_code");
                    } catch (JSONException e) {
                        type = "1001";
                        e.printStackTrace();
                    }
                    //音频
                    if (type.equals("1001")) {
                        callType = 1;
                        setAudioProgress();
                    }
                }

                @Override
                public void onRecvCustomCommand(String s, String s1, String s2, String s3) {
                }

                @Override
                public void onKickOut(int i, String s, String s1) {

                }

                @Override
                public void onDisconnect(int i, String s) {
                }

                @Override
                public void onReconnect(int i, String s) {

                }

                @Override
                public void onTempBroken(int i, String s) {

                }
            });
        } else {
            liveClient.setRoomListener(null);
        }
    }

    /**
     * Publishing always stops. The peer's stream stops only when an id is given (null from the
     * voice exit button), then close runs with the given type and command flag.
     */
    void stopPlay(String streamId, int closeType,boolean isSendCmd) {
        liveClient.stopPublish();
        if (streamId != null){
            liveClient.stopPlayingStream(streamId);
        }
        close(closeType,isSendCmd);
    }

    /**
     * Called from the 2001 stream callback. Setting chatStatus here makes the layout methods below
     * pick their connected branches.
     */
    private void startPlay(ZegoStreamInfo stream) {
        //接通
        chatStatus = 1;
        // Setting the base to now makes the timer display count from 00:00 at the moment of
        // connection.
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();
        String info = stream.extraInfo;
        try {
            // The preview must stop before it is restarted in smallVedio, leaving bigVedio free
            // for the peer's stream.
            liveClient.stopPreview();
            liveClient.doPreview(smallVedio);
            liveClient.startPlayingStream(stream.streamID, bigVedio);
            // With no extra info, the waiting layout's call type is kept and no connected layout
            // is applied. A missing status_code makes optInt return 0, which is not 1001, so it is
            // treated as video; e.g. {"status_code":1001} gives voice.
            if (info != null && info.length() > 0) {
                JSONObject jsonExtra = new JSONObject(info);
                int statusCode = jsonExtra.optInt("status_code");
                if (statusCode != 1001) {
                    //视频
                    setVedioProgess();
                } else {
                    //切换为音频
                    setAudioProgress();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 视频聊天
     * 初始化状态 对方视频 在未接通时 隐藏
     */
    public void setVedioProgess() {
        //视频状态
        callType = 0;
        //使用前置摄像头
        liveClient.setFrontCamera(true);
        // Turns the camera on and shows bigVedio whether or not the call is connected yet.
        liveClient.setCamera(true);
        bigVedio.setVisibility(View.VISIBLE);

        // Before connecting, only the video invite header shows and the small preview stays
        // hidden. After connecting, the controls are swapped to camera-flip and switch-to-voice,
        // and mute and hands-free are hidden.
        if (chatStatus == 0) {
            vedioInitiateRel.setVisibility(View.VISIBLE);
            audioInitiateRel.setVisibility(View.GONE);
            smallVedio.setVisibility(View.GONE);
        } else {
            progressInfoRel.setVisibility(View.GONE);
            initiateRel.setVisibility(View.GONE);
            //预览
            smallVedio.setVisibility(View.VISIBLE);
            progressAcceptRel.setVisibility(View.VISIBLE);

            chatCameraTv.setVisibility(View.VISIBLE);
            muteTv.setVisibility(View.GONE);
            changeVoiceTv.setVisibility(View.VISIBLE);
            handsFreeTv.setVisibility(View.GONE);
        }
    }


    /**
     * 语音通话
     */
    public void setAudioProgress() {
        //音频状态
        callType = 1;
        // Turns the camera off and hides both video views in either state.
        liveClient.setCamera(false);
        bigVedio.setVisibility(View.GONE);
        smallVedio.setVisibility(View.GONE);
        // Before connecting, only the voice invite header is shown. After connecting, the avatar
        // panel and mute and hands-free controls appear, and the video-only controls are hidden.
        if (chatStatus == 0) {
            vedioInitiateRel.setVisibility(View.GONE);
            audioInitiateRel.setVisibility(View.VISIBLE);
        } else {
            // Re-applies the current hands-free choice to the live client so the audio route
            // matches the button.
            frontCamera = true;
            liveClient.setBuiltInSpeakerOn(handFree);
            initiateRel.setVisibility(View.GONE);
            chatCameraTv.setVisibility(View.GONE);
            muteTv.setVisibility(View.VISIBLE);

            progressInfoRel.setVisibility(View.VISIBLE);
            progressAcceptRel.setVisibility(View.VISIBLE);

            handsFreeTv.setVisibility(View.VISIBLE);
            changeVoiceTv.setVisibility(View.GONE);
        }
    }

    /**
     * Only delegates to the superclass; no permission results are handled here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * closeType selects the outcome text in updateMessage (0 cancel, 1 and 2 call length, 3 busy,
     * 4 refused, 5 error), and isSendCmd is passed to leaveSingleChatRoom.
     */
    public void close(final int closeType,boolean isSendCmd) {
        register(false);
        //房间尚未创建时 直接更新消息
        if (roomInfoEntity == null || TextUtils.isEmpty(roomInfoEntity.getRoomID())){
            updateMessage(imSdkMessage,callType,closeType);
        }else{
            // Both the success and the error callback update the message, so the screen still
            // finishes when leaving the room fails.
            liveClient.leaveSingleChatRoom(roomInfoEntity.getRoomID(), conversation.getConversationId() ,isSendCmd,new ResultListener() {
                @Override
                public void onSuccess(String roomId) {
                    updateMessage(imSdkMessage,callType,closeType);
                }

                @Override
                public void onError(int errorCode, String msg) {
                    updateMessage(imSdkMessage,callType,closeType);
                }
            });
        }
    }

    private void timeHangsUp() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 10 * 1000);
    }

    /**
     * callType 0 sets the video message type and 1 the audio type; other values leave the type
     * unchanged. The close type then sets the text, and any unlisted close type throws
     * IllegalStateException before anything is saved.
     */
    private void updateMessage(final IMSdkMessage imSdkMessage,int callType,int closeType) {
        switch (callType){
            //视频
            case 0:
                imSdkMessage.setType(MessageType.MESSAGE_TYPE_LIVE_VIDEO.getValue());
                break;
            //音频
            case 1:
                imSdkMessage.setType(MessageType.MESSAGE_TYPE_LIVE_AUDIO.getValue());

                break;
            default:
                break;
        }
        switch (closeType){
            //主动取消邀请
            case 0:
                imSdkMessage.setMsg(getString(R.string.chat_invilate_cancle));
                // Only a cancelled invite sends a reply command, with reply -1, using the video or
                // voice reply signal chosen by callType.
                signalingReceipt(callType == 0 ? SignalType.SINGLE_CHAT_VIDEO_REPLY : SignalType.SINGLE_CHAT_VOICE_REPLY, MessageProtocol.OrderCommand.newBuilder().setReply(-1).build(), OrderCmdType.RECEIVER_CMD, null);
                break;
            //通话结束
            case 1:
            case 2:
                // Example: a timer showing 01:23 gives the call-length string, a space, then
                // "01:23".
                imSdkMessage.setMsg(getString(R.string.text_chat_length)+" "+timer.getText().toString());
                break;
            //对方忙线
            case 3:
                imSdkMessage.setMsg(getString(R.string.chat_busy_line));
                break;
            //对方拒绝
            case 4:
                imSdkMessage.setMsg(getString(R.string.chat_other_refuse));
                break;
            //通话出错
            case 5:
                imSdkMessage.setMsg(getString(R.string.chat_error));
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + closeType);
        }
        // The where clause on conversion id and message id updates the existing row or inserts
        // one. onFinish broadcasts the message whatever the save result, then posts the toast and
        // finish to the UI thread through runOnUiThread.
        imSdkMessage.saveOrUpdateAsync("conversionId = ? and msgid = ?",imSdkMessage.getConversionId(),String.valueOf(imSdkMessage.getMsgid())).listen(new SaveCallback() {
            @Override
            public void onFinish(boolean success) {
                Intent intent = new Intent("intent.action.singleChatResult.message");
                intent.putExtra("message",imSdkMessage);
                sendBroadcast(intent);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(),getString(R.string.chat_closed),Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Unregisters the receiver whenever the screen is paused, so refusals are only handled while
     * it is in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (broadcast != null) {
            try {
                // Unregistering a receiver that is no longer registered throws
                // IllegalArgumentException, which is caught. The field is cleared so onResume
                // registers it again.
                unregisterReceiver(broadcast);
            } catch (Exception e) {

            }
            broadcast = null;
        }
    }

    /**
     * Re-registers only when onPause cleared the field, which avoids a second registration on the
     * first resume after onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (broadcast == null) {
            registBroadCast();
        }
    }

    /**
     * Only captures the binder. Binding happens only in openWindow, so binder stays null unless
     * the call was minimized.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            binder = (ChatService.MyServiceBind) iBinder;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };



    /**
     * The unbind is wrapped because the service may never have been bound; unbindService throws
     * IllegalArgumentException for a connection that is not bound, and that is swallowed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (conn != null) {
            try {
                unbindService(conn);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds the launching intent with the callType (0 video, 1 voice) and conversation extras
     * that initData reads back.
     */
    public static void startActivityForResult(Activity activity, int callType, IMConversation conversation, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, CallProgressActivity.class);
        intent.putExtra("callType", callType);
        intent.putExtra("conversation", conversation);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consumes every key except the volume keys, including back, so the call can only be left
        // through the hang-up controls.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
