/*
 * Runs a group video call screen. It reads the conversation, host, invited members, room ids and
 * stream id from the launching intent, then joins or reuses the video room, publishes the local
 * stream and plays each remote stream in one of nine tiles. Member state lives in three maps keyed
 * by account id: memberList holds everyone passed in, waitingList holds invited members not yet
 * streaming, and pushingList holds those streaming. Stream callbacks and member-change broadcasts
 * move entries between these maps. Setup runs in a fixed order: initView, initListener, initData
 * (which ends by attaching room callbacks), then registerBroadcast. Leaving may post an end notice
 * and a leave request, and onDestroy detaches the room listener, the receiver and the
 * floating-window binding.
 */
package com.cydaza.im_component.UI.group.activity;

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

import com.google.android.flexbox.FlexboxLayout;
import com.hyphenate.easeui.widget.MyLiveView;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.service.FloatVideoService;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.StatusBarUtil;
import com.cydaza.imsdk.MessageProtocol;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMSendMessageListener;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.im.model.IMUser;
import com.cydaza.imsdk.moudule.im.utils.ImSdkMessageFactory;
import com.cydaza.imsdk.moudule.im.utils.OrderCmdType;
import com.cydaza.imsdk.moudule.interactive.live.client.LiveClient;
import com.cydaza.imsdk.moudule.interactive.live.listener.JoinRoomCallBack;
import com.cydaza.imsdk.moudule.interactive.live.utils.SignalType;
import com.cydaza.imsdk.moudule.interactive.zego.ZegoInitListener;
import com.cydaza.imsdk.moudule.ws.callback_listener.WsSendMessageListener;
import com.cydaza.imsdk.utils.SDKException;
import com.cydaza.imsdk.utils.SdkError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupVideoActivity extends BaseActivity {

    private static final String TAG = GroupVideoActivity.class.getSimpleName();
    private LinearLayout groupVideoCalledPart;
    private LinearLayout groupVideoPart;
    private ImageView videoCallerImg;
    private TextView videoCallerName;
    private ImageButton videoCallerHangUp;
    private ImageButton videoCallerAccept;
    private FlexboxLayout videoCallerOthers;
    private ImageButton pickVideoAway;
    private ImageButton btnAddGuest;
    private MyLiveView myLiveView1;
    private MyLiveView myLiveView2;
    private MyLiveView myLiveView3;
    private MyLiveView myLiveView4;
    private MyLiveView myLiveView5;
    private MyLiveView myLiveView6;
    private MyLiveView myLiveView7;
    private MyLiveView myLiveView8;
    private MyLiveView myLiveView9;
    /**
     * The nine tiles in layout order. Tile i is first reserved for the i-th entry of
     * guestAccountIdList, and getFreeLiveView scans the tiles in this same order.
     */
    List<MyLiveView> list = new ArrayList<>();
    LiveClient liveClient = LiveClient.getInstance();
    /**
     * Set from doPublish. Only when it is true does the timer start, does the exit button notify
     * and leave the room, and does onMemberExitRoom stop publishing.
     */
    private Boolean pubSuccess = false;

    /**
     * Static, so the value is shared by every instance of the screen. It is replaced by the stream
     * id from the room-join response in startVideo.
     */
    private static  String myStreamId = "";
    IMConversation conversation;
    private IMGroupMember hostMember;
    /**
     * Static like myStreamId. It is overwritten by the "id" field of the join response and is sent
     * in every order command.
     */
    private static String roomId="";
    private static String zegoRoomId = "";
    private IMGroupMember hostUser = new IMGroupMember();
    /**
     * Remote streams known to be in the room. It is filled from the join result and from
     * stream-added callbacks, and entries are removed on stream-deleted callbacks.
     */
    private List<ZegoStreamInfo> streamList = new ArrayList<>();
    private Chronometer timer;
    private FlexboxLayout liveContainer;
    /**
     * "0" shows the incoming-call panel and joins only on accept. "1" publishes at once with the
     * given stream id, without joining. Any other value joins the room immediately; "2" does so
     * without a start notice.
     */
    private String viewType = "1";
    private IMUser imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
    /**
     * Members taking part in the call. Its size sets the tile width and drives the reject and
     * timeout end checks.
     */
    private ArrayList<IMGroupMember> guestAccountIdList = new ArrayList<>();
    private HashMap<String, IMGroupMember> pushingList = new HashMap<>();//正在 推送视频列表
    private HashMap<String, IMGroupMember> waitingList = new HashMap<>();//等待接听视频列表
    private HashMap<String ,IMGroupMember> memberList = new HashMap<>();//群成员列表

    private MessageReceiver receiver;
    private final int CODE_ADD_VIDEO_MEMBER = 2001;
    private final int CALL_TIMEOUT_LIMIT = 30;
    private ImageButton btnExitVideo;
    private ToggleButton btnMic;
    private ToggleButton btnSpeaker;
    private ToggleButton btnCamera;

    /**
     * Never set to true in the code shown. The local stream therefore starts with the camera off,
     * publishes extra info "1004", and shows the avatar over the preview.
     */
    private boolean open_camera = false ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        //设置状态栏颜色
        StatusBarUtil.setStatusBar(Color.parseColor("#222130"),this);
        setContentView(R.layout.activity_zego_group_video);

        Intent intent = getIntent();
        // These extras are used later without null checks, so the launcher must supply them.
        // "member_list" must contain every guest, because tiles read avatars from memberList.
        conversation = (IMConversation) intent.getSerializableExtra("conversation");
        hostMember = (IMGroupMember) intent.getSerializableExtra("host_user");
        guestAccountIdList = (ArrayList<IMGroupMember>)intent.getSerializableExtra("select_account_id");
        roomId = intent.getStringExtra("room_id");
        viewType = intent.getStringExtra("type");
        myStreamId = intent.getStringExtra("zego_stream_id");
        zegoRoomId = intent.getStringExtra("zego_room_id");
        // Type "1" builds the screen right away. Every other type tears down and reinitialises
        // Zego first, so views, listeners and the receiver exist only after init succeeds. On
        // a reported failure the room is left and the screen stays without listeners; if init
        // throws, the screen closes.
        if (TextUtils.equals(viewType,"1")){
            initView();
            initListener();
            initData();
            registerBroadcast();
        }else{
            // The SDK is uninitialised before initZego, so every non-"1" entry starts from a fresh
            // init.
            liveClient.unInitZeog();
            try {
                liveClient.initZego(false, new ZegoInitListener() {
                    @Override
                    public void success() {
                        initView();
                        initListener();
                        initData();
                        registerBroadcast();
                    }

                    @Override
                    public void fail(SdkError sdkError) {
                        // Only the room is left here; no views or listeners are set up, and the
                        // screen stays open.
                        liveClient.leaveGroupChatRoom(roomId,conversation.getConversationId(),true, 1,null);
                    }
                });
            } catch (SDKException e) {
                e.printStackTrace();
                finish();
            }
        }
    }

    private void registerBroadcast(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cydaza.chat.signal.video_member_change");
        receiver = new MessageReceiver();
        // From API 33 a receiver registered at runtime must declare its export state.
        // RECEIVER_NOT_EXPORTED restricts delivery to broadcasts sent from within this app.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver,filter);
        }
    }

    private void unregisterBroadcast(){
        // receiver stays null when setup never ran (failed init). Unregistering a receiver that
        // was never registered would throw IllegalArgumentException.
        if (receiver!= null){
            unregisterReceiver(receiver);
        }

    }


    private void initView() {
        groupVideoPart = (LinearLayout)findViewById(R.id.activity_zego_group_video);
        groupVideoCalledPart = (LinearLayout)findViewById(R.id.activity_zego_group_video_called) ;
        videoCallerImg = (ImageView)findViewById(R.id.video_caller_img);
        videoCallerName = (TextView)findViewById(R.id.video_caller_name);
        videoCallerHangUp = (ImageButton)findViewById(R.id.video_caller_hang_up);
        videoCallerAccept = (ImageButton)findViewById(R.id.video_caller_accept);
        videoCallerOthers = (FlexboxLayout)findViewById(R.id.video_caller_others);
        pickVideoAway =(ImageButton)findViewById(R.id.btn_call_pick_away);
        btnAddGuest = (ImageButton)findViewById(R.id.btn_call_add_member);
        timer = (Chronometer)findViewById(R.id.tv_video_time) ;
        liveContainer = (FlexboxLayout)findViewById(R.id.live_container);
        // The container is square, with both sides equal to the screen width, so tiles sized by
        // resizeLiveView to width/2 or width/3 form a 2×2 or 3×3 grid.
        liveContainer.setLayoutParams(new LinearLayout.LayoutParams(
                DensityUtil.getScreenWidth(this),
                DensityUtil.getScreenWidth(this)
        ));
        myLiveView1 = (MyLiveView)findViewById(R.id.myLiveView1);
        myLiveView2 = (MyLiveView)findViewById(R.id.myLiveView2);
        myLiveView3 = (MyLiveView)findViewById(R.id.myLiveView3);
        myLiveView4 = (MyLiveView)findViewById(R.id.myLiveView4);
        myLiveView5 = (MyLiveView)findViewById(R.id.myLiveView5);
        myLiveView6 = (MyLiveView)findViewById(R.id.myLiveView6);
        myLiveView7 = (MyLiveView)findViewById(R.id.myLiveView7);
        myLiveView8 = (MyLiveView)findViewById(R.id.myLiveView8);
        myLiveView9 = (MyLiveView)findViewById(R.id.myLiveView9);
        btnMic = (ToggleButton)findViewById(R.id.vt_btn_mic) ;
        btnSpeaker = (ToggleButton)findViewById(R.id.vt_btn_speaker);
        btnCamera = (ToggleButton)findViewById(R.id.vt_btn_camera);
        btnExitVideo = (ImageButton) findViewById(R.id.exit_video) ;
    }

    private void initListener(){

        videoCallerHangUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refusal names only the current user. It is sent with flag 0, type 10, reply
                // 0 and the receiver-side command type, and the screen closes without joining.
                List<String> list = new ArrayList<>();
                list.add(imUser.getChat_id());
                sendSignal(0, 10, 0, 1, list);
                finish();
            }
        });

        videoCallerAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting joins and publishes without the group "call started" text, because
                // needSignal is false.
                startVideo(false, false);
            }
        });

        pickVideoAway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From API 23 drawing over other apps needs user consent. The settings screen is
                // opened with request code 10, which onActivityResult does not handle, so the
                // floating window opens only on a later tap once permission is granted.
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

        btnAddGuest.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // The current guests are passed so the picker knows who is already in the call.
                // Its result returns through CODE_ADD_VIDEO_MEMBER.
                Intent intent = new Intent(GroupVideoActivity.this,GroupVideoAddActivity.class);
                intent.putExtra("conversation",conversation);
                intent.putExtra("select_chat_id",guestAccountIdList);
                startActivityForResult(intent,CODE_ADD_VIDEO_MEMBER);
            }
        });

        btnMic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The mic and speaker toggles are inverted: a checked button turns the device off.
                liveClient.setMic(!isChecked);
            }
        });

        btnSpeaker.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean is_checked) {
                liveClient.setSpeaker(!is_checked);
            }
        });

        btnCamera.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean is_checked) {
                // Checked means the camera is on. The local tile hides its avatar, and the stream
                // extra info becomes "1003" (on) or "1004" (off), which other clients read in
                // onStreamExtraInfoUpdated to switch their avatar for this stream.
                liveClient.setCamera(is_checked);
                changeViewAvatar(myStreamId,!is_checked);
               liveClient.updateStreamExtraInfo(is_checked?"1003":"1004");
            }
        });

        btnExitVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                if (pubSuccess){
                    // The end notice and leave flag 1 depend on how many are streaming. With
                    // someone still waiting the threshold is one streamer; otherwise it is two.
                    // Example: nothing waiting and two streaming gives 2>2 false, so the "ended"
                    // text is sent with flag 1. With three streaming no text is sent and the flag
                    // is 0.
                    if (waitingList.size()>0){
                        sendMsg(pushingList.size()>1? false:true,false);
                        liveClient.leaveGroupChatRoom(roomId,conversation.getConversationId(),true,pushingList.size()>1? 0:1,null);
                    }else {
                        sendMsg(pushingList.size()>2?false:true,false);
                        liveClient.leaveGroupChatRoom(roomId,conversation.getConversationId(),true,pushingList.size()>2? 0:1,null);
                    }
                }
                finish();
            }
        });
    }

    private void initData(){

        // Tiles are appended in layout order so that list index matches guest index in the
        // reservation loop below.
        list.add(myLiveView1);
        list.add(myLiveView2);
        list.add(myLiveView3);
        list.add(myLiveView4);
        list.add(myLiveView5);
        list.add(myLiveView6);
        list.add(myLiveView7);
        list.add(myLiveView8);
        list.add(myLiveView9);
        resizeLiveView();
        // Every member goes into memberList. Members also found in guestAccountIdList (matched
        // with equals) go into waitingList, and the one equal to hostMember also fills the caller
        // name and avatar.
        ArrayList<IMGroupMember> select_accounts_member_list = (ArrayList<IMGroupMember>)getIntent().getSerializableExtra("member_list");
        int size = select_accounts_member_list.size();
        for (int i = 0;i< size;i++){
            memberList.put(select_accounts_member_list.get(i).getAccount_id(),select_accounts_member_list.get(i));
            if (guestAccountIdList.contains(select_accounts_member_list.get(i))){
                if (select_accounts_member_list.get(i).equals(hostMember)){
                    hostUser = select_accounts_member_list.get(i);
                    videoCallerName.setText(hostUser.getNickname());
                    ImageUtils.getInstance().showUrl(hostUser.getAvatar(),
                            R.drawable.def_user_avatar,
                            R.drawable.def_user_avatar, videoCallerImg);
                }
                waitingList.put(select_accounts_member_list.get(i).getAccount_id(),select_accounts_member_list.get(i));
            }
        }


        if (TextUtils.equals(viewType,"0")){
            // For type "0", the row of other waiting members' avatars is built on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setLayoutChosen();
                }
            });
        }else if(TextUtils.equals(viewType, "2") && waitingList.size()>0){
            if(streamList != null && streamList.size()>0){
                for (ZegoStreamInfo zegoStreamInfo:streamList){
                    IMGroupMember member;
                    if ((member = waitingList.get(zegoStreamInfo.userID))!= null){
                        pushingList.put(member.getAccount_id(),member);
                        waitingList.remove(member.getAccount_id());
                    }

                }
            }
        }

        if (TextUtils.equals(viewType,"0")){
            groupVideoCalledPart.setVisibility(View.VISIBLE);
            groupVideoPart.setVisibility(View.VISIBLE);
        }else if(TextUtils.equals(viewType,"2")){
            // startVideo runs before the reservation loop below, so for type "1" the local preview
            // claims tile 0 first. At that moment no tile has a stream id, so getFreeLiveView
            // takes the first unreserved tile.
            startVideo(false,false);
        }else{
            startVideo(true,true);
        }

        //初始化liveView
        int size_s = guestAccountIdList.size();
        for (int i = 0;i<size_s;i++){
            // A tile already claimed, such as the local preview above, keeps its stream and is not
            // turned into a placeholder.
            if (!list.get(i).isPlaying()) {
                list.get(i).setStreamId(guestAccountIdList.get(i).getAccount_id());
                list.get(i).setAvatar(memberList.get(guestAccountIdList.get(i).getAccount_id()).getAvatar());
                list.get(i).setLoading(true);
            }
        }

        for (int j = size_s;j<list.size();j++){
            list.get(j).setVisibility(View.GONE);
        }

        // The display rotation is passed to the SDK so the video orientation matches the screen.
        liveClient.setAppOrientation(getWindowManager().getDefaultDisplay().getRotation());

        // Room callbacks are attached last, after tiles and member maps exist, because startPlay
        // needs both.
        register(true);
    }


    private void register(final boolean bRegister) {
        if (bRegister) {

            liveClient.setRoomListener(new IZegoRoomCallback() {

                @Override
                public void onDisconnect(int i, String s) {

                }

                @Override
                public void onKickOut(int reson, String s, String s1) {

                }

                @Override
                public void onReconnect(int i, String s) {

                }

                @Override
                public void onTempBroken(int i, String s) {

                }

                @Override
                public void onStreamUpdated(int type, ZegoStreamInfo[] streams, String s) {

                    String string = "";
                    for (ZegoStreamInfo info : streams) {
                        string += info.toString();
                        // 2001 claims a tile and plays the stream before recording it in
                        // streamList. 2002 removes the stream, stops it and frees the tile that
                        // holds its stream id.
                        switch (type) {
                            case 2001: // stream added
                                startPlay(info.streamID, info.userID, info.extraInfo);
                                Log.e("info", "streamid=" + info.streamID);
                                streamList.add(info);
                                break;
                            case 2002: // stream deleted
                                streamList.remove(info);
                                stopPlay(info.streamID, info.userID);
                                break;
                        }
                    }
                }

                @Override
                public void onStreamExtraInfoUpdated(ZegoStreamInfo[] zegoStreamInfos, String s) {


                    // Only the first updated stream is read. "1003" (camera on) hides the avatar,
                    // "1004" shows it, and any other value changes nothing.
                    String extra_info = zegoStreamInfos[0].extraInfo;
                    if (extra_info.equals("1003")){
                        changeViewAvatar(zegoStreamInfos[0].streamID, false);
                    }else if (extra_info.equals("1004")){
                        changeViewAvatar(zegoStreamInfos[0].streamID, true);
                    }

                }

                @Override
                public void onRecvCustomCommand(String s, String s1, String s2, String s3) {

                }
            });
        } else {

            liveClient.setRoomListener(null);
        }
    }

    private void startPlay(String streamId, String userId, String extraInfo) {
        IMGroupMember member;
        if((member = memberList.get(userId)) != null){
            pushingList.put(userId,member);
            if (waitingList.get(userId) != null){
                waitingList.remove(userId);
            }
        }


        // The first tile in list order that is free and either reserved for this user or not
        // reserved at all is claimed. Example: tiles 0–2 are reserved for A, B and C with tile 0
        // playing; a stream from B takes tile 1, and a stream from an unlisted user takes the
        // first tile with no id.
        MyLiveView myLiveView = getFreeLiveView(streamId, userId);
        if (myLiveView == null) {
            Toast.makeText(this, "暂无view可用", Toast.LENGTH_SHORT).show();
        } else {

            myLiveView.setLoading(false);
            // The avatar is shown over the video unless the publisher's extra info reports camera
            // on ("1003").
            myLiveView.setAvatarShow(!extraInfo.equals("1003"));
            myLiveView.setAvatar(memberList.get(userId).getAvatar());
            liveClient.startPlayingStream(streamId, myLiveView.getLiveView());
        }
    }

    private void stopPlay(String streamId, String userId) {
        // Only the pushing entry is dropped; the user does not return to waitingList.
        if (pushingList.get(userId)!= null){
            pushingList.remove(userId);
        }

        liveClient.stopPlayingStream(streamId);
        Log.e(TAG, "streamList.size" + streamList.size());
        // The tile is found by stream id, because getFreeLiveView replaced the account-id
        // placeholder with the real stream id when it claimed the tile.
        releaseLiveView(streamId);
    }

    /**
     * A claimed tile becomes visible and playing, and its stored id switches from placeholder to
     * real stream id. The method returns null when every tile is playing or reserved for someone
     * else.
     */
    public MyLiveView getFreeLiveView(String streamid, String global_user_id) {

        for (MyLiveView view : list) {
            if (!view.isPlaying() && TextUtils.equals(global_user_id, view.getStreamId())) {
                view.setVisibility(View.VISIBLE);
                view.setStreamId(streamid);
                view.setPlaying(true);
                return view;
            } else if (!view.isPlaying() && view.getStreamId() == null) {
                view.setVisibility(View.VISIBLE);
                view.setStreamId(streamid);
                view.setPlaying(true);
                return view;
            }
        }
        return null;
    }

    /**
     * Every tile holding this id is freed, cleared and hidden. Callers pass either a stream id or,
     * for a rejected or timed-out guest, the account-id placeholder. The argument must not be
     * null.
     */
    public void releaseLiveView(String streamid) {
        for (MyLiveView view : list) {
            if (streamid.equals(view.getStreamId())) {
                view.setPlaying(false);
                view.setStreamId(null);
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            if (requestCode == CODE_ADD_VIDEO_MEMBER){
                ArrayList<IMGroupMember> add_list = (ArrayList<IMGroupMember>) data.getSerializableExtra("chat_ids_add_list");
                List<String> call_user = new ArrayList<>();
                int ss = add_list.size();
                for (int i = 0;i<ss;i++){
                    call_user.add(add_list.get(i).getAccount_id());
                }
                if (add_list!= null && add_list.size()>0){

                    sendMsg(false,true);
                    // Only the newly picked members are invited, as a sender-side command with
                    // flag 1 and type 7.
                    sendSignal(1, 7, 0, 0, call_user);
                    int size =  add_list.size();
                    for (int i = 0;i<size;i++){
                       Log.e(TAG,"i:"+i+"  size1:"+guestAccountIdList.size()+"  size2:"+add_list.size()+"  size3:"+list.size());

                       // New guests take the tiles right after the existing ones. Example: 3
                       // guests plus 2 added reserve tiles 3 and 4. The combined count must stay
                       // within the nine tiles.
                       if (!list.get(guestAccountIdList.size()+i).isPlaying()) {
                            list.get(guestAccountIdList.size()+i).setStreamId(add_list.get(i).getAccount_id());
                            list.get(guestAccountIdList.size()+i).setAvatar(memberList.get(add_list.get(i).getAccount_id()).getAvatar());
                            list.get(guestAccountIdList.size()+i).setLoading(true);
                            list.get(guestAccountIdList.size()+i).setVisibility(View.VISIBLE);
                        }
                    }
                    // Guests are appended only after the loop, so the base index
                    // guestAccountIdList.size() stays fixed while the loop runs.
                    guestAccountIdList.addAll(add_list);
                    resizeLiveView();
                }
                Log.e(TAG,data.getStringArrayListExtra("chat_ids_add_list").toString());
            }
        }
    }

    void startVideo(final boolean needSignal, final boolean start) {
        // Type "1" skips joining and publishes with the stream id from the intent. If that id is
        // empty, nothing happens.
        if(TextUtils.equals(viewType,"1")){
            if(!TextUtils.isEmpty(myStreamId)){
                handleRoomStreamInfo(null, needSignal, start);
            }
        }else{
            if (TextUtils.isEmpty(zegoRoomId)) return;
            // For type "0" the host's account id goes with the join request. For other types null
            // is passed.
            liveClient.joinGroupVideoRoom(zegoRoomId, conversation.getConversationId(), viewType.equals("0")? hostMember.getAccount_id():null, false, new JoinRoomCallBack() {

                @Override
                public void onSuccess(String room_info_json, String zego_room_id, final List<ZegoStreamInfo> list) {
                    try {
                        JSONObject jsonObject = new JSONObject(room_info_json);
                        // The join response supplies this client's stream id and the room id used
                        // in later signals. If parsing fails, the exception is only printed and
                        // nothing is published.
                        myStreamId = jsonObject.getJSONObject("zego_stream_info").optString("zego_stream_id");
                        roomId = jsonObject.optString("id");
                        handleRoomStreamInfo(list, needSignal, start);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                @Override
                public void onError(int code, String msg) {
                    // The join callback may arrive off the UI thread, so finish is posted to it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                }
            });
        }
    }

    private void handleRoomStreamInfo(List<ZegoStreamInfo> zegoStreamInfoList, boolean needSignal, boolean start) {

        // The order matters here: set the camera, merge known streams, play them, publish, switch
        // layout, start the timer, mark self as pushing, notify, and finally claim the preview
        // tile.
        liveClient.setCamera(open_camera);

        if (zegoStreamInfoList !=null) streamList.addAll(zegoStreamInfoList);

        // Streams already in the room are played only while at least one invited member is still
        // waiting. Each matching publisher moves to pushingList before startPlay.
        if(waitingList.size()>0&& streamList != null && streamList.size()>0){
            for (ZegoStreamInfo zegoStreamInfo:streamList){
                IMGroupMember member;
                if ((member = waitingList.get(zegoStreamInfo.userID))!= null){
                    pushingList.put(member.getAccount_id(),member);
                    waitingList.remove(member.getAccount_id());
                }

                startPlay(zegoStreamInfo.streamID,zegoStreamInfo.userID,zegoStreamInfo.extraInfo);
            }
        }
        // The extra info published with the stream tells peers the camera state: 1003 means on,
        // 1004 means off.
        pubSuccess = liveClient.doPublish(myStreamId, String.valueOf(open_camera? 1003:1004));
        //切换layout
        groupVideoCalledPart.setVisibility(View.GONE);
        groupVideoPart.setVisibility(View.VISIBLE);
        if (pubSuccess){
            // The timer counts from the moment of publishing, and openWindow hands this same base
            // to the floating window.
            timer.setBase(SystemClock.elapsedRealtime());
            timer.start();

            //本用户切换为推流状态
            IMGroupMember member;
            // The current user is looked up by chat id and moved from waiting to pushing once
            // publishing succeeds.
            if((member = waitingList.get(imUser.getChat_id()))!= null ){
                pushingList.put(member.getAccount_id(),member);
                waitingList.remove(member.getAccount_id());
            }

            // A text notice goes out only for callers that pass needSignal; type "1" passes it
            // with start true.
            sendMsg(needSignal,start);
        }
        Log.e(TAG, "pubSuccess: " + pubSuccess);
        //初始化播放view
        MyLiveView localView = getFreeLiveView(myStreamId, imUser.getChat_id());
        if (localView != null) {
            localView.setLoading(false);
            localView.setAvatar(imUser.getAvatar());
            boolean b = liveClient.doPreview(localView.getLiveView());
            // While the camera is off, the avatar covers the preview.
            if (open_camera){
                localView.setAvatarShow(false);
            }else{
                localView.setAvatarShow(true);
            }
            Log.e(TAG, "viewSuccess: " + b);
        } else {
            Toast.makeText(this, "liveView 获取失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void sendMsg(boolean needSignal,final boolean start) {
        /*判断是否需要发送群聊语音文本 通知消息*/
        if (needSignal) {
            // The text is "started a voice call" when start is true and "voice call ended"
            // otherwise. It is posted to the group through the conversation's gid, and a send
            // failure is toasted on the UI thread.
            if (conversation!= null) {
                String content = start ? (imUser.getName() + "发起了语音通话") : "语音通话已结束";
                IMSdkMessage IMSdkMessage = ImSdkMessageFactory.groupOrderMessage(conversation.getGid(), content);
                IMSdkClient.getInstance().getImMessageClient().sendMessage(IMSdkMessage, new IMSendMessageListener() {
                    @Override
                    public void onSuccess(IMSdkMessage IMSdkMessage) {
                        Log.e(TAG, IMSdkMessage.toString());

                    }

                    @Override
                    public void onFail(int code, final String msg) {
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
        }
    }

    void sendSignal(int flag, int type, int reply, int signalingType, List<String> call_user) {

        // The command carries the room, the group, the reply and flag codes, and the called users.
        // It is sent only to this conversation's id. signalingType 0 selects the sender-side
        // command type and any other value selects the receiver side.
        MessageProtocol.OrderCommand orderCommand = MessageProtocol.OrderCommand.newBuilder()
                .setRoom(roomId)
                .setGroup(conversation.getConversationId())
                .setReply(reply)
                .setFlag(flag)
                .addAllCallUser(call_user)
                .build();

        List<String> gids = new ArrayList<>();
        gids.add(conversation.getConversationId());
        IMSdkClient.getInstance().getImMessageClient().sendOrderMessage(gids, type, orderCommand,
                signalingType == 0 ? OrderCmdType.SENDET_CMD : OrderCmdType.RECEIVER_CMD, new WsSendMessageListener() {
                    @Override
                    public <T> void onSuccess(T t) {

                    }

                    @Override
                    public void onfail(int code, final String msg) {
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
        // onDestroy stops the timer, removes the receiver, drops any floating-window binding and
        // detaches room callbacks. It does not leave the room; that is done only by the exit
        // button and the member handlers.
        if (timer != null) {
            timer.stop();
        }
        unregisterBroadcast();
        if (mServiceBound){
            unbindService(mVideoCallServiceConnection);
            mServiceBound = false;
        }
        close();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to the screen after openWindow moved it to the back drops the binding to the
        // floating service.
        if (mServiceBound){
            unbindService(mVideoCallServiceConnection);
            mServiceBound = false;
        }

    }

    public void close() {
        register(false);
    }

    private void setLayoutChosen(){
        // The avatars of waiting members other than the host are added as 40dp squares. Every one
        // but the last counted slot gets a 10dp right margin.
        Iterator<String> it = waitingList.keySet().iterator();
        String key = "";
        int count = 0;
        videoCallerOthers.removeAllViews();
        while( it.hasNext() ){
            key = it.next();
            IMGroupMember member = waitingList.get(key);
            if (!TextUtils.equals(member.getAccount_id(),hostUser.getAccount_id())){
                ImageView view = new ImageView(this);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(DensityUtil.dip2px(this,40f),
                        DensityUtil.dip2px(this,40f));
                if (count!= waitingList.size()-1){
                    params.rightMargin = DensityUtil.dip2px(this,10f);
                }
                count++;
                params.setAlignSelf(2);
                view.setLayoutParams(params);
                ImageUtils.getInstance().showUrl(member.getAvatar(),R.drawable.def_user_avatar,R.drawable.def_user_avatar,view);
                videoCallerOthers.addView(view);
            }
        }
    }

    /**
     * Only the first tile whose stream id matches is updated. For the local camera toggle this is
     * the preview tile, whose id was set to myStreamId when it was claimed.
     */
    private void changeViewAvatar(String streamid,boolean isShowAvatar){
        for (MyLiveView view:list){
            if (view.getStreamId() != null){
                if (view.getStreamId().equals(streamid)){
                    view.setAvatarShow(isShowAvatar);
                    break;
                }
            }
        }
    }

    private void setLiveLoading(String streamID,boolean isLoading){
        for (MyLiveView view:list){
            if (view.getStreamId() != null){
                if (view.getStreamId().equals(streamID)){
                    view.setLoading(isLoading);
                    break;
                }
            }
        }
    }

    private void onMemberJoin(IMGroupMember acceptMember){
        // Each signal brings a new member object, so a guest is known by its account id.
        for (IMGroupMember guest : guestAccountIdList) {
            if (TextUtils.equals(guest.getAccount_id(), acceptMember.getAccount_id())) {
                resizeLiveView();
                return;
            }
        }
        // Joining only grows the guest count used for layout. A tile is claimed later, when the
        // member's stream arrives through startPlay.
        guestAccountIdList.add(acceptMember);
        resizeLiveView();
    }

    private void onMemberLeft(IMGroupMember leftMember){
        // Removal matches with equals. If the host left and no one is streaming, the screen
        // finishes, and the resize below still runs.
        guestAccountIdList.remove(leftMember);
        if (leftMember.equals(hostMember)&& pushingList.size() == 0)
            finish();
        resizeLiveView();
    }

    private void onMemberReject(IMGroupMember rejectMember){
        guestAccountIdList.remove(rejectMember);
        // The tile reserved for the guest is freed by its account-id placeholder.
        waitingList.remove(rejectMember.getAccount_id());
        releaseLiveView(rejectMember.getAccount_id());
        resizeLiveView();

        // When one entry remains, for example two entries and one rejects, the call ends. The
        // "ended" text is sent, the room is left with flag 0, and the screen closes.
        if (guestAccountIdList.size()==1){
            sendMsg(true,false);
            liveClient.leaveGroupChatRoom(roomId,conversation.getConversationId(),true,0,null);
            finish();
        }
    }

    private void onMemberTimeout(IMGroupMember timeoutMember){
        guestAccountIdList.remove(timeoutMember);
        waitingList.remove(timeoutMember.getAccount_id());
        releaseLiveView(timeoutMember.getAccount_id());
        resizeLiveView();
        // This mirrors the reject case, except that the third leave argument is false.
        if (guestAccountIdList.size()==1) {
            sendMsg(true,false);
            liveClient.leaveGroupChatRoom(roomId,conversation.getConversationId(),false,0,null);
            finish();
        }
    }

    private void resizeLiveView(){
        int total_number = guestAccountIdList.size();
        // Up to four guests get half-width squares; more get third-width squares. Example: on a
        // 1080px-wide screen, 3 guests give 540px tiles and 5 guests give 360px tiles. The same
        // size applies to all nine tiles.
        double min_width = total_number<=4? Math.floor(DensityUtil.getScreenWidth(this)/2.0):Math.floor(DensityUtil.getScreenWidth(this)/3.0);
        for (MyLiveView view : list){
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams((int)min_width,(int)min_width);
            // Guest counts of four to six use a different self-alignment from the other counts.
            if (total_number >= 4 && total_number <= 6){
                params.setAlignSelf(0);
            }else{
                params.setAlignSelf(2);
            }
            view.setLayoutParams(params);
        }
    }

    void openWindow() {
        // The task is moved to the back, and the floating service is bound with the timer base so
        // its display can keep counting from the same start.
        moveTaskToBack(true);
        Intent intent = new Intent(this, FloatVideoService.class);
        intent.putExtra("video_time_count",timer.getBase());
        mServiceBound = bindService(intent, mVideoCallServiceConnection, Context.BIND_AUTO_CREATE);

    }

    private void onMemberExitRoom(){
        // A reply-2 signal stops publishing and leaves the room with flag 0 when publishing had
        // succeeded. The screen closes in either case.
        if (pubSuccess){
            liveClient.stopPublish();
            liveClient.leaveGroupChatRoom(roomId,conversation.getConversationId(), true, 0, new ResultListener() {
                @Override
                public void onSuccess(String s) {

                }

                @Override
                public void onError(int code, String message) {

                }
            });
        }
        finish();
    }

    /**
     * True from a successful bindService in openWindow until onRestart or onDestroy unbinds, which
     * keeps unbindService from being called twice.
     */
    private boolean mServiceBound = false;
    private ServiceConnection mVideoCallServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            FloatVideoService.MyBinder myBinder = (FloatVideoService.MyBinder) iBinder;
            myBinder.getService();
        }
        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    /**
     * Handles member-change broadcasts whose "call_info" bundle carries the members, flag, type,
     * reply and group id.
     */
    private class MessageReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.isEmpty(intent.getAction()) && intent.getAction().equals("com.cydaza.chat.signal.video_member_change")) {
                //成员变化
                Bundle bundle = intent.getBundleExtra("call_info");
                List<IMGroupMember> call_user = (List<IMGroupMember>) bundle.getSerializable("select_account_id");
                int msg_flag = bundle.getInt("flag");
                int msg_type = bundle.getInt("type");
                int msg_reply = bundle.getInt("reply");
                String group_id = bundle.getString("group_id");
                // Signals for another group are ignored. A missing or empty group id is accepted.
                if (!TextUtils.isEmpty(group_id)&&!TextUtils.equals(conversation.getConversationId(),group_id)) {
                    Log.e(TAG, "onReceive: 收到的信令不属于该群聊语音");
                    return;
                }
                // Only the first listed member is acted on.
                if (call_user != null && call_user.size() != 0) {
                    switch (msg_type){
                        case SignalType.GROUP_REPLY: // call response
                            // The reply code selects the action: -1 is timeout, 0 is reject, 1 is
                            // join and 2 is leave room.
                            if (msg_reply == -1){
                                onMemberTimeout(call_user.get(0));
                            }else if (msg_reply == 0){
                                onMemberReject(call_user.get(0));
                            }else if (msg_reply == 1){
                                onMemberJoin(call_user.get(0));
                            }else if (msg_reply == 2){
                                onMemberExitRoom();
                            }
                            break;

                        case SignalType.GROUP_NOTICE: // video member change

                            // In a member-change notice, flag 2 adds a member and flag 3 removes
                            // one. Other flags are ignored.
                            if (msg_flag == 2){
                                onMemberJoin(call_user.get(0));
                            }else if (msg_flag == 3){
                                onMemberLeft(call_user.get(0));
                            }
                            break;
                    }
                } else {
                    Log.e(TAG, "onReceive: =====群语音接收的信令接收到的信令callUser为空");
                }

            }
        }
    }
}
