package com.ci123.meeting.activity.meeting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ci123.dbmodule.litepalmannager.DbManager;
import com.cydaza.imsdk.moudule.interactive.zego.ZegoSDK;
import com.cydaza.imsdk.moudule.interactive.zego.zego_interface.ILiveManager;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.cydaza.imsdk.moudule.interactive.live.client.LiveApi;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.ci123.meeting.R;
import com.ci123.meeting.activity.listener.PartipantChangeListener;
import com.ci123.meeting.activity.listener.SignallingListener;
import com.ci123.meeting.adater.MyAdapter;
import com.ci123.meeting.adater.MyPageAdapter;
import com.cydaza.meeting.beans.MeetingObject;
import com.cydaza.im_component.utils.CustomDialog;
import com.ci123.meeting.component.CustomViewPager;
import com.cydaza.meeting.component.InMeetingView;
import com.cydaza.im_component.utils.StatusBarUtil;
import com.ci123.meeting.utils.pageGridview.PageIndicatorView;
import com.ci123.meeting.utils.pageGridview.PagerGridLayoutManager;
import com.ci123.meeting.utils.pageGridview.PagerGridSnapHelper;
import com.ci123.meeting.utils.pageGridview.Utils;
import com.google.gson.Gson;
import com.zego.zegoavkit2.soundlevel.IZegoSoundLevelCallback;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelInfo;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelMonitor;
import com.cydaza.imsdk.moudule.im.client.IMMessageClient;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.model.IMFriend;
import com.cydaza.imsdk.moudule.im.model.IMUser;
import com.cydaza.imsdk.MessageProtocol.OrderCommand;
import com.cydaza.imsdk.moudule.im.utils.OrderCmdType;
import com.cydaza.imsdk.MessageProtocol.OrderMessage;
import com.cydaza.imsdk.moudule.interactive.zego.paramasEnum.ZegoRoomType;
import com.cydaza.imsdk.moudule.interactive.zego.zego_interface.ZegoEnterRoomListener;
import com.cydaza.imsdk.utils.SdkError;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PageListener so the grid's PagerGridLayoutManager reports page count changes to
 * onPageSizeChanged and page switches to onPageSelect, which drive page_indicator and the local
 * preview.
 */
public class InMeetingActivity extends AppCompatActivity implements View.OnClickListener, PagerGridLayoutManager.PageListener {
    String TAG = getClass().getSimpleName();
    /**
     * Its only use in this class is as the anchor view passed to finishWindow.showAtLocation in
     * onClick.
     */
    private View rootView;
    private MyPageAdapter pageAdapter;
    private MyAdapter adapter;

    /**
     * Both popups are built once in initView and after that are only shown and dismissed.
     */
    private PopupWindow finishWindow, shareWindow;
    private TextView finsh_window_btn_cancle, finsh_window_btn_finish, finsh_window_btn_leave;

    //第一页显示的view
    private View firstPageView;
    /**
     * Large single-stream view on the first pager page; its public streamInfo field is the stream
     * shown there, or null, and handleMaxStream, handleStreamSizeChange and handleStreamStatus
     * switch it.
     */
    private InMeetingView inMeetingView;
    //第二页显示的view

    private View twoPageView;
    /**
     * Grid of stream tiles on the second pager page, laid out by mLayoutManager and fed from
     * handleList through adapter.
     */
    private RecyclerView pageRecyclerView;
    private PageIndicatorView page_indicator;
    /**
     * Backing list of mPagerParticipant: initData adds firstPageView, twoPageView is appended once
     * handleList holds more than two entries, and handleStreamSizeChange removes it again when the
     * count falls back to two.
     */
    private List<View> viewPageList = new ArrayList<>();
    //接口回调显示的数据source
    private List<ZegoStreamInfo> handleList = new ArrayList<>();

    //recycle 一页展示多少条数据

    private int mRows = 2;
    /**
     * mRows times mColumns gives 4 tiles per grid page, and the index % 4 checks in
     * handleEnterRoom and handleStreamSizeChange plus the 4 * pageIndex lookup in onPageSelect all
     * rely on that product staying 4, since they keep the own entry in each page's first slot.
     */
    private int mColumns = 2;
    /**
     * Public and static: read from the intent in initData, its role changed by setHostChange and
     * the host-role broadcast, saved by room_id, and set to null in onDestroy.
     */
    public static MeetingObject meetingObject;
    private ImageView mBtnNotify, mBtnTransCamera;
    private TextView mTvMeetingId, mBtnFinish;
    private CustomViewPager mPagerParticipant;
    private LinearLayout mLayoutToolBar;
    private ImageView mMicImg;
    private TextView mMicTv;
    private LinearLayout mBtnSetMicro;
    private ImageView mCameraImg;
    private TextView mCameraTv;
    private LinearLayout mBtnSetCamera;

    //共享屏幕
    private ImageView mShareImg;
    private LinearLayout mBtnShare, mBtnParticipant;
    private LinearLayout mLayoutActionBar;
    private TextView invite_tv;
    /**
     * Taken from ZegoSDK in initData; registerListener, initMicAndVedio and enterRoom all
     * dereference it, which is why initData runs before them in onCreate.
     */
    private ILiveManager liveManager;

    private LiveApi meetingClient = LiveApi.getInstance();

    private IMMessageClient imMessageClient = IMSdkClient.getInstance().getImMessageClient();
    /**
     * Read once when the activity object is constructed; userPush takes the own nickname and chat
     * id from it for myStreamInfo.
     */
    private IMUser imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();

    /**
     * Rebuilt in each userPush call as the room's existing streams with myStreamInfo inserted at
     * index 0, then passed to handleEnterRoom.
     */
    private List<ZegoStreamInfo> streamInfoList = new ArrayList<>();
    /**
     * Receiver list for the group order messages sent by finishMeeting and leaveMeeting, holding
     * the meeting's IM group id.
     */
    private List<String> recivers = new ArrayList<>();
    /**
     * Speaker state: applied in initMicAndVedio and flipped by the notify button, whose icon
     * follows it.
     */
    private boolean broadcast = true;
    /**
     * Current camera facing, flipped and pushed to liveManager by the switch-camera button.
     */
    private boolean FrontCamera = true;
    /**
     * Pager index, where 0 is the large-view page. The timer task only acts while it is 0, and mic
     * or camera changes redraw the grid adapter only while it is above 0.
     */
    public static int currentPage;
    /**
     * 1 means open and 2 closed; handlePushStatus maps any value other than 1 to "0", and every
     * failed update resets it to the value it had before.
     */
    private int isOpenMic = 2;
    private int isOpenCamera = 2; //摄像头默认关闭
    /**
     * Set to 1 by leaveMeeting and onDestroy.
     */
    public static int meetingStatus;
    private int micCanOpen = 1; //主持人是否开放了麦克风权限 1 为开启
    private int cameraCanOpen = 1;  //允许开摄像头
    private int shareing = 2; //是否在共享屏幕 2 为没有共享
    /**
     * 1 or 2, set by the host's allow-share and forbid-share broadcasts.
     */
    private int shareCanOpen = 1;
    private String sharingStream = ""; //自己的共享屏幕流id;

    /**
     * Public static hook set outside this class; every use here null-checks it before calling
     * changeData, finishMeeting, changeHost or openCameraLater.
     */
    public static SignallingListener signallingListener;

    /**
     * Null until userPush builds it. The mic and camera handlers write its extraInfo, so those
     * paths assume userPush already ran; handleList holds this same object in the first slot of
     * each grid page.
     */
    private ZegoStreamInfo myStreamInfo = null;
    private MeetingBroadCast meetingBroadCast = null;

    /**
     * One Timer for the activity's life: it runs the loudest-stream task and is cancelled in
     * onDestroy.
     */
    private Timer timer = new Timer();

    /**
     * Stream id of the loudest stream, written by the sound-level callback and matched against
     * handleList by the timer task; empty means none yet.
     */
    private String maxHeighSreamId = "";

    /**
     * Holds the task runTask last built; handleStreamSizeChange cancels it before building and
     * scheduling a new one.
     */
    TimerTask task = null;
    /**
     * From the intent; when true, enterRoom's success skips hostStartMeeting and publishes at once
     * through userPush.
     */
    private boolean isReEnterMeeting = false;

    /**
     * Shared listener for modifyOwnMic and modifyOwnCamera: once the server accepts the change it
     * asks signallingListener to reload; errors are ignored.
     */
    private ResultListener callBack = new ResultListener() {
        @Override
        public void onSuccess(String data) {
            if (signallingListener != null)
                signallingListener.changeData();
        }

        @Override
        public void onError(int code, String msg) {

        }
    };

    public static final int USER_ENTER_MEETING_TYPE = 0x15; //用户进入会议
    public static final int USER_LEAVE_MEETING_TYPE = 0x16; //用户离开会议
    /**
     * The same code finishMeeting sends is matched in MeetingBroadCast, where it closes this
     * screen.
     */
    private static final int HOST_FINISH_MEETING_TYPE = 29; //主持人关闭会议
    public static final int INVITE_USER_ENTER_MEETING = 23; //主持人邀请加入会议
    public static final int USER_INVITE_ENTER_MEETING_REPLY = 26; //用户确认加入会议
    private static final int USER_OPEN_MIC_REPLY = 27; //用户打开麦克风
    private static final int USER_OPEN_CAMERA_REPLY = 28; //用户打开视频
    private static final int OPEN_SCREEN_RECORDING = 24; //用户开启屏幕录制
    private static final int STOP_SCREEN_RECORDING = 25; //用户停止屏幕录制

    // 当前音量最大的流
    public static ZegoStreamInfo mslStream;

    private PagerGridLayoutManager mLayoutManager;


    /**
     * Setup order matters: the layout is set before initView looks up views, initView runs before
     * initData (which hands inMeetingView its liveManager), initData before registerListener,
     * initMicAndVedio and enterRoom (all use liveManager and meetingObject), and initMicAndVedio
     * before enterRoom so the first published push status carries the starting mic and camera
     * states.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //透明状态栏填充
        StatusBarUtil.setTransparent(this);
        setContentView(R.layout.activity_inmeeting);
        registBroadCast();
        initView();
        initData();
        registerListener();
        initMicAndVedio();
        // Shows the share icon for the starting not-sharing state, 2.
        setShare(shareing);
        enterRoom(meetingObject.getZego_room_id());
        // Builds the first loudest-stream task; handleEnterRoom or handleStreamSizeChange
        // schedules it.
        runTask();
        initListener();
    }

    private void initListener() {
        // The participant screen calls back through this static hook, which onDestroy sets to
        // null.
        ParticipantActivity.partipantChangeListener = new PartipantChangeListener() {
            @Override
            public void setHost(boolean isHost) {
                setHostChange(isHost);
            }

            @Override
            public void closeMic() {
                // closeMic runs with is_host_request "2" and no button to re-enable.
                InMeetingActivity.this.closeMic(null, "2");
            }

            @Override
            public void openMic() {
                // A host-wide mute (micCanOpen 2) blocks the request here, before any server
                // permission check; otherwise openMic runs with "2" as its host-request argument.
                if (micCanOpen == 2) {
                    show("主持人已静音，用户不可以打开麦克风");
                } else {
                    InMeetingActivity.this.openMic(null, "2");
                }

            }
        };

    }

    private void initView() {
        // Inflated apart from the content view set in onCreate; the findViewById calls below look
        // up ids in the activity's own layout.
        rootView = getLayoutInflater().inflate(R.layout.activity_inmeeting, null);
        mPagerParticipant = findViewById(R.id.pager_participant);
        // Both pager pages are inflated here but enter viewPageList later: the first in initData,
        // the second once more than two streams exist.
        firstPageView = getLayoutInflater().inflate(R.layout.activity_inmeeting_frist_page_view, null);
        inMeetingView = firstPageView.findViewById(R.id.live_meeting_view);

        twoPageView = getLayoutInflater().inflate(R.layout.activity_inmeeting_two_page, null);
        pageRecyclerView = twoPageView.findViewById(R.id.pageReclerView);

        // The indicator sits in the activity layout, is shown by handleUI only on grid pages and
        // is sized by onPageSizeChanged.
        page_indicator = findViewById(R.id.page_indicator);
        mBtnNotify = findViewById(R.id.btn_notify);
        mBtnTransCamera = findViewById(R.id.btn_trans_camera);
        mTvMeetingId = findViewById(R.id.tv_meeting_id);
        mBtnFinish = findViewById(R.id.btn_finish);


        mLayoutToolBar = findViewById(R.id.layout_tool_bar);
        mMicImg = findViewById(R.id.mic_img);
        mMicTv = findViewById(R.id.mic_tv);
        mBtnSetMicro = findViewById(R.id.btn_set_micro);
        mCameraImg = findViewById(R.id.camera_img);
        mCameraTv = findViewById(R.id.camera_tv);
        mBtnSetCamera = findViewById(R.id.btn_set_camera);
        mShareImg = findViewById(R.id.share_img);
        mBtnShare = findViewById(R.id.btn_share);
        mBtnParticipant = findViewById(R.id.btn_participant);
        mLayoutActionBar = findViewById(R.id.layout_action_bar);

        invite_tv = findViewById(R.id.invite_tv);

        // All these clicks reach onClick, which tells them apart by view id.
        mBtnNotify.setOnClickListener(this);
        mBtnTransCamera.setOnClickListener(this);
        mBtnFinish.setOnClickListener(this);
        mPagerParticipant.setOnClickListener(this);
        mBtnSetMicro.setOnClickListener(this);
        mBtnSetCamera.setOnClickListener(this);
        mBtnShare.setOnClickListener(this);
        mBtnParticipant.setOnClickListener(this);

        initFinishWindow();
        initShareWindow();

        // Tracks the pager page so the timer task, the preview and the toolbars follow it.
        mPagerParticipant.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.e(TAG, "onPageSelected: " + position);
                // Stored in the static field read by the timer task and by the mic and camera
                // handlers.
                currentPage = position;

                if (position == 0) {

                    // Coming back to the large-view page with the camera on, the preview is closed
                    // and reopened so it attaches to the large view again after onPageSelect
                    // started it in a grid tile.
                    if (isOpenCamera == 1) {
                        inMeetingView.closePreView();
                        inMeetingView.openPreView();
                    }


                } else {

                    // Leaving the first page clears the loudest-stream choice and stops the large
                    // view's playback, then redraws the grid.
                    maxHeighSreamId = "";
                    mslStream = null;
                    timer.purge();
                    inMeetingView.stopPlaying();
                    inMeetingView.setStreamInfo(null);
                    adapter.notifyDataSetChanged();

                }

                handleUI(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Grid pages (position above 0) hide both bars and show the page indicator; page 0 does the
     * reverse.
     */
    private void handleUI(int position) {
        if (position > 0) {
            mLayoutToolBar.setVisibility(View.GONE);
            mLayoutActionBar.setVisibility(View.GONE);
            page_indicator.setVisibility(View.VISIBLE);
        } else {
            mLayoutToolBar.setVisibility(View.VISIBLE);
            mLayoutActionBar.setVisibility(View.VISIBLE);
            page_indicator.setVisibility(View.GONE);
        }
    }

    private void registBroadCast() {

        meetingBroadCast = new MeetingBroadCast();
        IntentFilter intentFilter = new IntentFilter();
        // Two actions share one receiver: MeetingBroadCast checks the reconnect action first and
        // treats anything else as a signalling message.
        intentFilter.addAction("intent.action.meeting.singnal");
        intentFilter.addAction("Intent.Action.websocket.Reconnect");
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions to this receiver.
        ContextCompat.registerReceiver(this, meetingBroadCast, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

    }

    private void unRegistBroadCast() {
        // Skips the call when registBroadCast never created the receiver.
        if (meetingBroadCast != null)
            unregisterReceiver(meetingBroadCast);
    }

    private void initData() {

        // liveManager goes to inMeetingView here and to the grid adapter below.
        liveManager = ZegoSDK.getInstance().getZegoLiveManager();
        inMeetingView.setLiveManager(liveManager);

        // The intent's MeetingObject extra must be present, since the role check below
        // dereferences it at once.
        meetingObject = (MeetingObject) getIntent().getSerializableExtra("meetingObject");
        isReEnterMeeting = getIntent().getBooleanExtra("isReEnterMeeting", false);
        // Only the host role labels the top button as finish; onClick uses the same role check to
        // pick the finish popup or the leave dialog.
        if ("host".equals(meetingObject.getRole())) {
            mBtnFinish.setText("结束");
        } else {
            mBtnFinish.setText("离开");
        }
        // LitePal saveOrUpdate updates the row whose room_id matches, or inserts one when none
        // does.
        meetingObject.saveOrUpdate("room_id = ?", meetingObject.getRoom_id());
        mTvMeetingId.setText(meetingObject.getZego_room_id());

        meetingObject = (MeetingObject) getIntent().getSerializableExtra("meetingObject");
        meetingObject.saveOrUpdate("room_id = ?", meetingObject.getRoom_id());
        viewPageList.add(firstPageView);

        mLayoutManager = new PagerGridLayoutManager(
                mRows, mColumns, 1);

        mLayoutManager.setPageListener(this);
        pageRecyclerView.setLayoutManager(mLayoutManager);
        PagerGridSnapHelper pagerGridSnapHelper = new PagerGridSnapHelper();
        pagerGridSnapHelper.attachToRecyclerView(pageRecyclerView);
        // The adapter is built on handleList; the code below edits handleList and then calls
        // notifyDataSetChanged to redraw the grid.
        adapter = new MyAdapter(handleList, InMeetingActivity.this, liveManager);
        pageRecyclerView.setAdapter(adapter);
        pageAdapter = new MyPageAdapter(viewPageList);
        mPagerParticipant.setAdapter(pageAdapter);

    }

    /**
     * Starts the sound-level monitor with a cycle of 100 and a callback that records the loudest
     * stream's id; enterRoom's success calls it, and onDestroy stops the monitor and clears the
     * callback.
     */
    public void setSoundLeave() {
        ZegoSoundLevelMonitor.getInstance().setCycle(100);
        ZegoSoundLevelMonitor.getInstance().setCallback(new IZegoSoundLevelCallback() {
            @Override
            public void onSoundLevelUpdate(ZegoSoundLevelInfo[] zegoSoundLevelInfos) {
                // Walks the levels, keeping maxIndex on the loudest so far, and ties go to the
                // later stream. Example levels 3, 7, 7: at i=1, 3 is not above 7 so maxIndex
                // becomes 1; at i=2, 7 is not above 7 so maxIndex becomes 2 and that id is kept.
                // An empty array leaves the previous id in place.
                int maxIndex = 0;
                for (int i = 0; i < zegoSoundLevelInfos.length; i++) {
                    if (i == 0) {
                        maxHeighSreamId = zegoSoundLevelInfos[i].streamID;
                    } else {
                        if (zegoSoundLevelInfos[maxIndex].soundLevel > zegoSoundLevelInfos[i].soundLevel) {
                            maxHeighSreamId = zegoSoundLevelInfos[maxIndex].streamID;
                        } else {
                            maxIndex = i;
                            maxHeighSreamId = zegoSoundLevelInfos[i].streamID;
                        }
                    }
                }
            }

            @Override
            public void onCaptureSoundLevelUpdate(ZegoSoundLevelInfo zegoSoundLevelInfo) {

            }
        });
        ZegoSoundLevelMonitor.getInstance().start();
    }

    /**
     * Builds, but does not schedule, the task that puts the loudest stream into the large view;
     * each run moves to the UI thread because handleList and the views are used there.
     */
    private void runTask() {
        task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the large-view page shows the loudest stream; on grid pages the
                        // task does nothing.
                        if (currentPage == 0) {
                            for (int i = 0; i < handleList.size(); i++) {
                                if (maxHeighSreamId.equals(handleList.get(i).streamID)) {
                                    mslStream = handleList.get(i);
                                    // Unless it already shows in the large view, stops the stream's
                                    // current playback before handleMaxStream starts it there.
                                    if (inMeetingView.streamInfo == null || !mslStream.streamID.equals(inMeetingView.streamInfo.streamID))
                                        liveManager.stopPlayingStream(mslStream.streamID);
                                    break;
                                }

                            }

                            // mslStream keeps its last value when no entry matches in this round,
                            // so the large view is then handled again with that earlier stream.
                            if (mslStream != null) {
                                handleMaxStream(inMeetingView.streamInfo, mslStream);
                            }
                        }
                    }
                });
            }
        };
    }

    /**
     * Puts maxHighStream in the large view. Nothing shown: show it and start. A different user:
     * switch and restart. The same user: refresh the info and start only if playback stopped.
     * After a switch or refresh the preview follows isOpenCamera; in the nothing-shown case the
     * preview is left as it is.
     */
    public void handleMaxStream(ZegoStreamInfo currentStream, ZegoStreamInfo maxHighStream) {
        if (currentStream == null) {
            inMeetingView.setStreamInfo(maxHighStream);
            inMeetingView.startPlaying();
        } else {
            if (!currentStream.userID.equals(maxHighStream.userID)) {
                inMeetingView.setStreamInfo(maxHighStream);
                inMeetingView.startPlaying();
            } else {
                inMeetingView.setStreamInfo(maxHighStream);
                if (!inMeetingView.isPlaying)
                    inMeetingView.startPlaying();
            }
            if (isOpenCamera == 1)
                inMeetingView.openPreView();
            else
                inMeetingView.closePreView();
        }

    }

    @Override
    public void onClick(View v) {
        // Each branch below handles one button id; other ids fall through with no effect.
        int id = v.getId();
        if (id == R.id.btn_notify) {  //扬声器
            boolean status = !broadcast;
            liveManager.setBuiltInSpeakerOn(status);
            broadcast = status;
            if (broadcast) {
                mBtnNotify.setImageDrawable(getDrawable(R.drawable.ic_notify));
            } else {
                mBtnNotify.setImageDrawable(getDrawable(R.drawable.ic_notify_close));
            }

        } else if (id == R.id.btn_trans_camera) { //前后置摄像头

            boolean frontCamera = !FrontCamera;
            liveManager.setFrontCamera(frontCamera);
            FrontCamera = frontCamera;

        } else if (id == R.id.btn_finish) { //离开会议
            // Non-hosts get the leave dialog; a host gets the popup that offers leave, finish for
            // everyone, or cancel.
            if (!"host".equals(meetingObject.getRole())) {
                leaveDialog();
            } else {
                finishWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            }

        } else if (id == R.id.pager_participant) { //控制隐藏上部和下部按钮

            mLayoutToolBar.setVisibility(mLayoutToolBar.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            mLayoutActionBar.setVisibility(mLayoutActionBar.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);

        } else if (id == R.id.btn_set_micro) { //打开/关闭麦克风
            // The button stays disabled until the async outcome; every path in openMic and
            // closeMic, and the early return here, re-enables it, which blocks double taps while a
            // request is in flight.
            v.setClickable(false);
            if (isOpenMic == 2) {
                if (micCanOpen == 2) {
                    show("主持人已静音，用户不可以打开麦克风");
                    v.setClickable(true);
                    return;
                }
                // The is_host_request argument is "1" for the host role and "2" otherwise.
                openMic(v, "host".equals(meetingObject.getRole()) ? "1" : "2");
            } else {
                closeMic(v, "host".equals(meetingObject.getRole()) ? "1" : "2");
            }

        } else if (id == R.id.btn_set_camera) {//打开/关闭摄像头
            v.setClickable(false);
            // Mirrors the mic button: a local cameraCanOpen of 2 stops the request before
            // openCamera's server permission check.
            if (isOpenCamera == 2) {
                if (cameraCanOpen == 2) {
                    show("用户没有权限打开视频");
                    v.setClickable(true);
                    return;
                }
                openCamera(v, "host".equals(meetingObject.getRole()) ? "1" : "2");

            } else {
                closeCamera(v, "host".equals(meetingObject.getRole()) ? "1" : "2");
            }

        } else if (id == R.id.btn_participant) { //参会人员
            Intent intent = new Intent(InMeetingActivity.this, ParticipantActivity.class);
            intent.putExtra("meetingObject", meetingObject);
            startActivity(intent);
        }
    }

    /**
     * Share popup: tapping the backdrop or the screen button only dismisses it.
     */
    private void initShareWindow() {
        View view = getLayoutInflater().inflate(R.layout.pop_meeting_share, null, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWindow.dismiss();
            }
        });
        TextView btn_screen = view.findViewById(R.id.btn_screen);
        btn_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWindow.dismiss();
            }
        });

        shareWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        shareWindow.setBackgroundDrawable(new BitmapDrawable());
        shareWindow.setOutsideTouchable(true);
        shareWindow.setTouchable(true);
    }

    /**
     * Host popup with three buttons: leave runs leaveMeeting, finish runs finishMeeting, and
     * cancel just closes it; the first two dismiss it right away, before their server call
     * returns.
     */
    private void initFinishWindow() {
        View view = getLayoutInflater().inflate(R.layout.pop_meeting_finish, null, false);
        finsh_window_btn_cancle = view.findViewById(R.id.btn_cancel);
        finsh_window_btn_finish = view.findViewById(R.id.btn_finish);
        finsh_window_btn_leave = view.findViewById(R.id.btn_quit);
        finsh_window_btn_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leaveMeeting();
                finishWindow.dismiss();
            }
        });
        finsh_window_btn_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishMeeting();
                finishWindow.dismiss();
            }
        });
        finsh_window_btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finishWindow.isShowing()) {
                    finishWindow.dismiss();
                }
            }
        });
        // The popup is created after its buttons' listeners are set, and those listeners read
        // finishWindow only when clicked, by which time it exists.
        finishWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        finishWindow.setBackgroundDrawable(new BitmapDrawable());
        finishWindow.setOutsideTouchable(true);
        finishWindow.setTouchable(true);
    }

    /**
     * Asks the server for camera permission; on success sets isOpenCamera to 1 first, so
     * handlePushStatus already carries the camera bit when the stream extra info is updated. Only
     * after that update succeeds are the server, buttons, myStreamInfo and the grid or preview
     * changed; a failed update resets isOpenCamera to 2.
     */
    private void openCamera(View v, String is_host_request) {

        meetingClient.permissionCheck(meetingObject.getRoom_id(), "2", "2", is_host_request, new ResultListener() {
            @Override
            public void onSuccess(String data) {

                isOpenCamera = 1;

                // Runs on the permission callback's thread; only the follow-up work on views is
                // posted to the UI thread.
                boolean result = liveManager.updateStreamExtraInfo(handlePushStatus());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result == true) {
                            meetingClient.modifyOwnCamera(meetingObject.getRoom_id(), "1", callBack);
                            //流附加信息更新成功 打开本地摄像头
                            setCamera(1, cameraCanOpen);
                            // myStreamInfo is the object handleList holds as the own tile, so
                            // updating its extraInfo changes that tile on the next redraw.
                            myStreamInfo.extraInfo = handlePushStatus();
                            // On a grid page the adapter's own camera flag is updated and the grid
                            // redrawn; on the large-view page the local preview is opened there.
                            if (currentPage > 0) {
                                adapter.isOpenCamera = 1;
                                adapter.notifyDataSetChanged();
                            } else {
                                inMeetingView.openPreView();
                            }
                        } else {
                            isOpenCamera = 2;
                            show("打开摄像头失败");
                        }
                        if (v != null)
                            v.setClickable(true);
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Error code 508 gets its own fixed message about the publishing-user cap;
                        // other codes show msg as returned.
                        if (code == 508) {
                            show("推流人数已达上限");
                        } else {
                            show(msg);
                        }

                        if (v != null)
                            v.setClickable(true);
                    }
                });
            }
        });
    }


    /**
     * Closes the camera synchronously with no permission check and returns whether the extra-info
     * update worked, which the camera-ban broadcast uses to decide whether to show its notice.
     */
    private boolean closeCamera(View v, String is_host_request) {


        // Set before handlePushStatus so the published status already has the camera bit off;
        // reset to 1 if the update fails.
        isOpenCamera = 2;

        boolean resuslt = liveManager.updateStreamExtraInfo(handlePushStatus());
        if (resuslt == true) {
            //流附加信息更新成功
            meetingClient.modifyOwnCamera(meetingObject.getRoom_id(), String.valueOf(isOpenCamera), null);
            setCamera(2, cameraCanOpen);  //关闭本地摄像头
            myStreamInfo.extraInfo = handlePushStatus();
            inMeetingView.closePreView();
            if (currentPage > 0) {
                adapter.isOpenCamera = 2;
                adapter.notifyDataSetChanged();
            }
            // When mic and camera are now both off (status "00"), closeScreenAndShareing calls
            // releaseStreamPlace on the server.
            if ("00".equals(handlePushStatus())) {
                closeScreenAndShareing("2");
            }
        } else {
            isOpenCamera = 1;
            show("摄像头关闭失败");
        }

        if (v != null)
            v.setClickable(true);

        return resuslt;
    }

    /**
     * Same order as closeCamera: flag first, then the extra-info update, and only on success the
     * device, button, server and myStreamInfo; setMic keeps the current micCanOpen. On failure the
     * flag goes back to 1.
     */
    private void closeMic(View v, String is_host_request) {
        isOpenMic = 2;
        boolean result = liveManager.updateStreamExtraInfo(handlePushStatus());
        if (result == true) {
            setMic(2, micCanOpen);  //麦克风开启权限不变
            meetingClient.modifyOwnMic(meetingObject.getRoom_id(), "2", callBack);
            String extraInfo = handlePushStatus();
            myStreamInfo.extraInfo = extraInfo;
            if (currentPage > 0) {
                adapter.notifyDataSetChanged();
            }
            // Example: camera already off and mic just closed give extraInfo "00", so
            // releaseStreamPlace is called.
            if ("00".equals(extraInfo)) {
                closeScreenAndShareing("2");
            }
        } else {
            isOpenMic = 1;
            show("关闭麦克风失败");
        }
        if (v != null)
            v.setClickable(true);
    }

    /**
     * Unlike closeMic, the whole update runs inside the UI-thread runnable after the permission
     * check, and myStreamInfo.extraInfo is rewritten whether or not the update worked, so after a
     * failure it holds the reverted state.
     */
    private void openMic(View v, String is_host_request) {
        //先检测是否允许打开麦克风
        meetingClient.permissionCheck(meetingObject.getRoom_id(), "3", "2", is_host_request, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isOpenMic = 1;
                        boolean result = liveManager.updateStreamExtraInfo(handlePushStatus());
                        if (!result) {
                            show("打开麦克风失败");
                            isOpenMic = 2;
                        } else {
                            setMic(1, micCanOpen);
                            meetingClient.modifyOwnMic(meetingObject.getRoom_id(), "1", callBack);
                        }
                        myStreamInfo.extraInfo = handlePushStatus();
                        if (currentPage > 0) {
                            adapter.notifyDataSetChanged();
                        }
                        if (v != null)
                            v.setClickable(true);
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (v != null)
                            v.setClickable(true);
                        if (code == 508) {
                            show("推流人数已达上限");
                        } else {
                            show(msg);
                        }
                    }
                });


            }
        });
    }


    //结束共享和屏幕操作
    private void closeScreenAndShareing(String is_host_request) {
        // Passes is_host_request on to releaseStreamPlace with no listener, so its result is not
        // observed.
        meetingClient.releaseStreamPlace(meetingObject.getRoom_id(), is_host_request, null);
    }


    /**
     * Host-only end of the meeting: the server closes the room first, and only then is the finish
     * order sent to the IM group, the Zego room left and the screen finished. A server error keeps
     * the meeting running and shows a message.
     */
    private void finishMeeting() {
        meetingClient.closeRoom(meetingObject.getRoom_id(), new ResultListener() {
            @Override
            public void onSuccess(String data) {
                OrderCommand.Builder command = OrderCommand.newBuilder();
                command.setRoom(meetingObject.getRoom_id());
                // Cleared so the group id is the only receiver.
                recivers.clear();
                recivers.add(meetingObject.getIm_group_id());
                imMessageClient.sendOrderMessage(recivers, HOST_FINISH_MEETING_TYPE, command.build(), OrderCmdType.SENDET_CMD, null);
                liveManager.leaveRoom();
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                show("当前会议解散失败");
            }
        });
    }

    /**
     * Picks the starting mic and camera states before the room is entered and applies the speaker
     * setting.
     */
    private void initMicAndVedio() {
        liveManager.setBuiltInSpeakerOn(broadcast);
        if ("host".equals(meetingObject.getRole())) {
            try {

                // A host restores the saved statuses; any parse failure, such as a null or
                // non-numeric string, falls back to both closed.
                isOpenCamera = Integer.parseInt(meetingObject.getCamera_status());
                isOpenMic = Integer.parseInt(meetingObject.getMicrophone_status());
            } catch (Exception e) {
                isOpenCamera = 2;
                isOpenMic = 2;

            }

        } else {
            // For others, forbidden_microphone_all decides both values: "0" allows the mic and
            // takes isOpenMic from the intent; "1" allows it but starts closed; "2" forbids it and
            // starts closed; any other value forbids it but takes the intent value. The value must
            // not be null, as equals is called on it directly.
            if (meetingObject.getForbidden_microphone_all().equals("0") || meetingObject.getForbidden_microphone_all().equals("1")) {
                micCanOpen = 1;
            } else {
                micCanOpen = 2;
            }
            if (meetingObject.getForbidden_microphone_all().equals("2") || meetingObject.getForbidden_microphone_all().equals("1")) {
                isOpenMic = 2;
            } else {
                isOpenMic = getIntent().getIntExtra("isOpenMic", 2);
            }
            // Camera state comes from the intent extra, defaulting to closed (2).
            isOpenCamera = getIntent().getIntExtra("isOpenCamera", 2);

        }
    }


    @Override
    public void onPageSizeChanged(int pageSize) {

        // Called by the grid layout manager when its page count changes.
        page_indicator.initIndicator(pageSize);
    }

    /**
     * Moves the local preview to the selected grid page. The own stream sits at 4 * pageIndex on
     * each page, for example page 2 gives position 8.
     */
    @Override
    public void onPageSelect(int pageIndex) {
        page_indicator.setSelectedPage(pageIndex);

        // The adapter is told which grid page is current before the preview moves.
        adapter.recyclerViewPage = pageIndex;
        // The preview is stopped first and started again only in the own tile of the new page, and
        // only with the camera on.
        liveManager.stopPreview();
        // If no holder exists at that position, reading liveView_1 throws and the catch returns
        // with the preview stopped.
        try {
            MyAdapter.PageHolderView holderView = (MyAdapter.PageHolderView) pageRecyclerView.findViewHolderForAdapterPosition(4 * pageIndex);
            if (isOpenCamera == 1)
                liveManager.startPreview(holderView.liveView_1);
        } catch (Exception e) {
            return;
        }

    }

    /**
     * One-button notice used for the host mute and camera-ban messages.
     */
    private void noticeDialog(String content) {

        new CustomDialog.Builder(this).showTitle(false)
                .showContent(true)
                .showCancel(false)
                .showCheckBox(false)
                .showEditText(false)
                .showThirdBtn(false)
                .content(content)
                .confirmText("确定")
                .setConfirmClickListener(new CustomDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(CustomDialog dialog) {
                        dialog.dismiss();
                    }
                }).build().show();


    }

    /**
     * Offered to a host who enters with the mic closed; the third button opens the mic with
     * is_host_request "1".
     */
    private void dialogJoinMicro() {
        new CustomDialog.Builder(this).showTitle(true)
                .title("为了听到他人\n请加入音频")
                .showContent(false)
                .showThirdBtn(true)
                .thirdBtnText("通过设备语音加入")
                .showCancel(false)
                .confirmText("取消")
                .setConfirmClickListener(new CustomDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(CustomDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setThirdClickListener(new CustomDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(CustomDialog dialog) {
                        openMic(null, "1");
                        dialog.dismiss();
                    }
                }).build().show();
    }

    /**
     * Confirm leaves through leaveMeeting; cancel only dismisses.
     */
    private void leaveDialog() {
        new CustomDialog.Builder(this).title("您是否要来开这个会议")
                .showTitle(true)
                .showCancel(true)
                .showContent(false)
                .cancelText("取消")
                .confirmText("离开")
                .setCancelClickListener(new CustomDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(CustomDialog dialog) {
                        dialog.dismiss();
                    }
                }).setConfirmClickListener(new CustomDialog.OnDialogButtonClick() {
            @Override
            public void onClick(CustomDialog dialog) {
                leaveMeeting();
                dialog.dismiss();
            }
        }).build().show();
    }

    /**
     * Applies a mic state to the device and the button: flag 1 opens, 2 closes, and isOpenMic
     * follows; any other flag changes nothing but micCanOpen, which is always overwritten with
     * canOpen.
     */
    private void setMic(int flag, int canOpen) {
        switch (flag) {
            case 1:
                isOpenMic = 1;
                liveManager.setMic(true);
                mMicTv.setText(getString(R.string.silent));
                mMicImg.setImageDrawable(getDrawable(R.drawable.ic_m_micro_open));
                break;
            case 2:
                isOpenMic = 2;
                liveManager.setMic(false);
                mMicTv.setText(getString(R.string.cancel_silent));
                mMicImg.setImageDrawable(getDrawable(R.drawable.join_mic_close));
                break;
        }
        micCanOpen = canOpen;
    }

    /**
     * Joins the Zego room as Host or Audience by role. On success the sound monitor starts and
     * publishing follows: re-entry, non-hosts and quick-start hosts go straight to userPush, while
     * other hosts first open the room through hostStartMeeting. On failure a toast shows,
     * non-hosts also leave on the server, and the screen closes.
     */
    private void enterRoom(String zRoomId) {
        liveManager.enterRoom(zRoomId, "host".equals(meetingObject.getRole()) ? ZegoRoomType.Host : ZegoRoomType.Audience, new ZegoEnterRoomListener() {
            @Override
            public void success(int code, ZegoStreamInfo[] streamInfos) {
                Log.e("InMeetingActivity", "enter room success，房间号：" + zRoomId + "===房间流用户：" + streamInfos.length);
                setSoundLeave();
                if (isReEnterMeeting) {
                    userPush(streamInfos);
                } else {
                    if ("host".equals(meetingObject.getRole())) {
                        if ("1".equals(meetingObject.getQuick_start())) {
                            userPush(streamInfos);
                        } else {
                            hostStartMeeting(streamInfos);
                        }
                    } else {
                        userPush(streamInfos);
                    }
                }
            }

            @Override
            public void fail(SdkError reason) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "加入会议失败", Toast.LENGTH_SHORT).show();
                        if (!"host".equals(meetingObject.getRole())) {
                            leaveMeeting();
                        }
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Applies stream additions and removals reported by onStreamUpdated. It is entered from a
     * worker thread and is synchronized, but the work itself is posted to the UI thread.
     * Afterwards the view mode is chosen by handleList's size: more than two entries use the grid
     * page, exactly two show the one remote stream large, and fewer show the invite hint.
     */
    private synchronized void handleStreamSizeChange(int type, List<ZegoStreamInfo> streamInfoList) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                timer.purge();
                // Type 2001 appends each new stream; whenever the list length is a multiple of 4 a
                // new page starts, so myStreamInfo goes in first. Example: [me, a, b, c] plus d
                // gives [me, a, b, c, me, d].
                if (type == 2001) {
                    for (ZegoStreamInfo streamInfo : streamInfoList) {
                        if (handleList.size() % 4 == 0)
                            handleList.add(myStreamInfo);
                        handleList.add(streamInfo);

                    }
                } else if (type == 2002) {

                    // Type 2002 drops every entry whose user matches a removed stream and stops
                    // playing that stream; i-- checks again the index the next entry slid into.
                    for (int i = 0; i < handleList.size(); i++) {
                        for (ZegoStreamInfo streamInfo : streamInfoList) {
                            if (streamInfo.userID.equals(handleList.get(i).userID)) {
                                liveManager.stopPlayingStream(streamInfo.streamID);
                                handleList.remove(i);
                                i--;
                                break;
                                //如果大小超过1页，需要把自己的视频放到第一个
                            }
                        }
                    }
                    //最后判断自己是否在页面的第一个。
                    for (int j = 0; j < handleList.size(); j++) {
                        ZegoStreamInfo streamInfo = handleList.get(j);
                        if (streamInfo.userID.equals(myStreamInfo.userID) && j % 4 != 0) {
                            handleList.remove(myStreamInfo);
                            break;
                        } else if (j % 4 == 0 && streamInfo.userID.equals(myStreamInfo.userID)) {
                            handleList.add(j, myStreamInfo);
                            continue;
                        }
                    }
                }

                // Grid mode: the large view shows an avatar, the grid redraws, and twoPageView is
                // added if missing. On the first page the preview opens and the loudest-stream
                // task is rebuilt and scheduled with a 5000 ms delay and a 10000 ms period.
                if (handleList.size() > 2) {
                    inMeetingView.openAvatar();
                    invite_tv.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                    if (viewPageList.size() < 2) {
                        viewPageList.add(twoPageView);
                        pageAdapter.notifyDataSetChanged();
                    }
                    if (currentPage == 0) {
                        inMeetingView.openPreView();

                        // 同一个TimerTask不能重复调度，先取消旧任务再新建
                        if (task != null)
                            task.cancel();
                        runTask();
                        timer.schedule(task, 5000, 10000);

                    }

                } else if (handleList.size() == 2) {
                    if (viewPageList.size() > 1) {
                        viewPageList.remove(twoPageView);
                        pageAdapter.notifyDataSetChanged();
                    }
                    invite_tv.setVisibility(View.GONE);
                    ZegoStreamInfo targetStream = handleList.get(1);
                    inMeetingView.setStreamInfo(targetStream);
                    // Extra info "00" (mic and camera off) skips playback; "00" or "10" (camera
                    // off) shows the avatar instead of video.
                    if (!"00".equals(targetStream.extraInfo))
                        inMeetingView.startPlaying();
                    if ("00".equals(targetStream.extraInfo)
                            || "10".equals(targetStream.extraInfo)) {
                        inMeetingView.openAvatar();
                    }
                    if (isOpenCamera == 1)
                        inMeetingView.openPreView();
                    else
                        inMeetingView.closePreView();


                } else {
                    // Alone in the room: the large view stops, drops its stream and shows the
                    // avatar, and the invite hint appears.
                    invite_tv.setVisibility(View.VISIBLE);
                    inMeetingView.stopPlaying();
                    inMeetingView.setStreamInfo(null);
                    inMeetingView.openAvatar();
                }
                // Notified after every add or remove, whichever branch ran.
                if (signallingListener != null)
                    signallingListener.changeData();
            }
        });

    }


    /**
     * Builds handleList from a list whose index 0 is the own stream, as userPush arranges,
     * inserting myStreamInfo again before input indexes 4, 8 and so on so each grid page starts
     * with it. Example [me, a, b, c, d, e]: j=4 adds me and then d, giving [me, a, b, c, me, d,
     * e].
     */
    public void handleEnterRoom(List<ZegoStreamInfo> streamInfoList) {

        handleList.clear();
        for (int j = 0; j < streamInfoList.size(); j++) {
            if (j % 4 == 0) {
                if (j != 0) {
                    handleList.add(myStreamInfo);
                }
                handleList.add(streamInfoList.get(j));
            } else {
                handleList.add(streamInfoList.get(j));
            }
        }
        // Same size rule as handleStreamSizeChange, but here the grid page is appended without a
        // check and the task built by runTask is scheduled with no delay.
        if (handleList.size() > 2) {
            adapter.notifyDataSetChanged();
            viewPageList.add(twoPageView);
            pageAdapter.notifyDataSetChanged();


            timer.schedule(task, 0, 10000);
            if (isOpenCamera == 1)
                if (currentPage == 0) {
                    inMeetingView.openPreView();
                }

        } else if (handleList.size() == 2) {
            // With two entries, the remote stream plays large unless its extra info is "00".
            if (!handleList.get(1).extraInfo.equals("00")) {
                inMeetingView.setStreamInfo(handleList.get(1));
                inMeetingView.startPlaying();
            }
        } else {
            // Alone: show the invite hint and, with the camera on, the own preview.
            invite_tv.setVisibility(View.VISIBLE);
            if (isOpenCamera == 1)
                inMeetingView.openPreView();
        }
    }

    /**
     * Copies new extraInfo values onto the handleList entries with the same user ids, then redraws
     * the grid or, with two or fewer entries, re-evaluates the large view.
     */
    private synchronized void handleStreamStatus(List<ZegoStreamInfo> streamInfoList) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                for (ZegoStreamInfo streamInfo : streamInfoList) {
                    for (ZegoStreamInfo streamInfo1 : handleList) {
                        if (streamInfo.userID.equals(streamInfo1.userID)) {
                            streamInfo1.extraInfo = streamInfo.extraInfo;
                        }
                    }
                }

                if (handleList.size() > 2) {
                    adapter.notifyDataSetChanged();
                } else {
                    // This branch reads index 1, so it expects at least two entries in handleList.
                    inMeetingView.setStreamInfo(handleList.get(1));
                    if (!handleList.get(1).extraInfo.equals("00")) {
                        inMeetingView.startPlaying();
                    } else {
                        inMeetingView.stopPlaying();
                        inMeetingView.openAvatar();
                    }
                }
            }
        });
        // Called from the worker thread that entered this method, not from the posted runnable.
        if (signallingListener != null)
            signallingListener.changeData();
    }


    /**
     * Server leave first; on success the leave order goes to the IM group, meetingStatus becomes
     * 1, and on the UI thread the popup closes, the Zego room is left and the screen finishes. On
     * error only the message and popup dismissal happen, so the user stays in the meeting.
     */
    private void leaveMeeting() {
        meetingClient.leaveRoom(meetingObject.getRoom_id(), new ResultListener() {
            @Override
            public void onSuccess(String data) {

                recivers.add(meetingObject.getIm_group_id());
                OrderCommand.Builder command = OrderCommand.newBuilder();
                command.setRoom(meetingObject.getRoom_id());
                imMessageClient.sendOrderMessage(recivers, USER_LEAVE_MEETING_TYPE, command.build(), OrderCmdType.SENDET_CMD, null);
                meetingStatus = 1;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finishWindow.dismiss();
                        show("您已离开房间");
                        liveManager.leaveRoom();
                        finish();
                    }
                });


            }

            @Override
            public void onError(int code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show(msg);
                        finishWindow.dismiss();
                    }
                });
            }
        });

    }

    /**
     * Host start without quick start: the server opens the room and returns camera_status and
     * microphone_status, which become isOpenCamera and isOpenMic before userPush publishes with
     * them. A server error shows its message and closes the screen.
     */
    private void hostStartMeeting(ZegoStreamInfo[] streamInfos) {
        LiveApi.getInstance().openRoom(meetingObject.getRoom_id(), new ResultListener() {
            @Override
            public void onSuccess(String data) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                meetingObject.setCamera_status(jsonObject.optString("camera_status"));
                meetingObject.setMicrophone_status(jsonObject.optString("microphone_status"));
                isOpenCamera = Integer.parseInt(meetingObject.getCamera_status());
                isOpenMic = Integer.parseInt(meetingObject.getMicrophone_status());
                // userPush touches views, so it is posted to the UI thread from the server
                // callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        userPush(streamInfos);
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show(msg);
                        finish();
                    }
                });


            }
        });
    }

    /**
     * Builds the own ZegoStreamInfo and publishes with the push status as its extra info. The own
     * entry goes to index 0, as handleEnterRoom expects.
     */
    public void userPush(ZegoStreamInfo[] streamInfos) {
        // Fields come from the logged-in user and the meeting: nickname, chat id, and the
        // meeting's Zego stream id.
        myStreamInfo = new ZegoStreamInfo();
        myStreamInfo.userName = imUser.getNickname();
        myStreamInfo.extraInfo = handlePushStatus();
        myStreamInfo.userID = imUser.getChat_id();
        myStreamInfo.streamID = meetingObject.getZego_stream_id();
        streamInfoList.clear();
        Collections.addAll(streamInfoList, streamInfos);

        streamInfoList.add(0, myStreamInfo);
        String push_status = handlePushStatus();
        boolean isSuccess = liveManager.startPublishStream(meetingObject.getZego_stream_id(), push_status);
        // Only a successful publish applies mic and camera to the device and buttons and builds
        // handleList; a failed one shows a message and leaves the meeting on the server.
        if (isSuccess) {
            setMic(isOpenMic, micCanOpen);
            setCamera(isOpenCamera, cameraCanOpen);
            if (isOpenCamera == 1)
                inMeetingView.openPreView();
            handleEnterRoom(streamInfoList);
            // A host whose mic is not open is offered the join-audio dialog.
            if ("host".equals(meetingObject.getRole())) {
                if (isOpenMic != 1)
                    dialogJoinMicro();
            }
        } else {
            show("用户进入会议失败");
            leaveMeeting();
        }
    }

    /**
     * Handles both registered actions. onReceive runs on the main thread, so the handlers below
     * change views and call closeMic or closeCamera directly.
     */
    class MeetingBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // After a websocket reconnect the own live status is sent again with "3"; both
            // outcomes are ignored and no signal is parsed.
            if (intent.getAction().equals("Intent.Action.websocket.Reconnect")) {  //  收到重连广播后，同步自己的直播状态
                meetingClient.setOwnLiveStatus(meetingObject.getRoom_id(), "3", new ResultListener() {
                    @Override
                    public void onSuccess(String data) {

                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
                return;
            }
            // The "singnal" extra holds a MessageProtocol.OrderMessage as its bytes.
            OrderMessage orderMessage;
            try {
                // An extra that fails to parse ends handling with no message.
                orderMessage = OrderMessage.parseFrom(intent.getByteArrayExtra("singnal"));
            } catch (Exception e) {
                return;
            }
            OrderCommand command = orderMessage.getOrderCommand();
            IMFriend userInfo = getUserInfo(orderMessage.getSender());
            String nickName = "";
            // The display name falls back to the sender id when there is no local friend record or
            // its nickname is empty or null.
            if (userInfo == null || "".equals(userInfo.getNickname()) || userInfo.getNickname() == null) {
                nickName = orderMessage.getSender();
            } else {
                nickName = userInfo.getNickname();
            }
            // Dispatches on the order type; types not listed are ignored.
            switch (orderMessage.getType()) {

                case USER_ENTER_MEETING_TYPE: //用户进入会议
                    show(nickName + ":加入了会议");
                    if (signallingListener != null) {
                        signallingListener.changeData();
                    }
                    break;
                case USER_LEAVE_MEETING_TYPE: //用户离开会议
                    show(nickName + "：离开了会议");
                    if (signallingListener != null) {
                        signallingListener.changeData();
                    }
                    break;
                //主持人关闭会议
                case HOST_FINISH_MEETING_TYPE:
                    // The code finishMeeting sends.
                    show("主持人已结束会议");
                    if (signallingListener != null) {
                        signallingListener.finishMeeting();
                    }
                    finish();
                    break;
                //用户返回邀请加入会议
                case USER_INVITE_ENTER_MEETING_REPLY:
                    // A reply to a meeting invite. Only a refusal (Reply 0) is shown.
                    if (command.getReply() == 0) {
                        show(nickName + " 拒绝加入会议");
                    }
                    break;
                //用户返回 是否开启麦克风
                //command data = 0 拒绝
                case USER_OPEN_MIC_REPLY:
                    // A reply to the host's mic request.
                    if (command.getReply() == 0) {
                        String content = nickName + " 拒绝打开麦克风";
                        show(content);
                    } else {
                        if (signallingListener != null) {
                            signallingListener.changeData();
                        }
                    }
                    break;

                //用戶返回是否开启视频
                case USER_OPEN_CAMERA_REPLY:
                    // When a listener exists it handles the refusal instead of a message.
                    if (command.getReply() == 0) {
                        String content = nickName + " 拒绝打开视频";
                        if (signallingListener != null) {
                            signallingListener.openCameraLater();
                        } else {
                            show(content);
                        }
                    } else {
                        if (signallingListener != null) {
                            signallingListener.changeData();
                        }
                    }
                    break;

                //主持人全体静音
                case 0x13:
                    // Flag 0 mutes while still allowing self-unmute (micCanOpen 1); any other flag
                    // mutes and forbids it (micCanOpen 2). closeMic then publishes the closed
                    // state and keeps the micCanOpen just set.
                    if (command.getFlag() == 0) {
                        setMic(2, 1);
                        noticeDialog("主持人开启了全部静音,您可以开启语音发言");
                    } else {
                        setMic(2, 2);
                        noticeDialog("主持人已将全体静音，您将无法自我解除静音");
                    }
                    closeMic(null,"1");
                    if (signallingListener != null) {
                        signallingListener.changeData();
                    }
                    break;
                //主持人解(全 / 普)禁言
                case 0x14:
                    // Only lifts the restriction; the mic stays as it is.
                    micCanOpen = 1;
                    show("主持人解除了全体禁言，您可以开启语音发言");
                    break;
                //主持人将您设置为主持人
                case ParticipantActivity.HOST_SET_USER_TO_HOST:
                    // setHostChange relabels the button and saves the host role on the UI thread.
                    setHostChange(true);
                    show(nickName + "已将你设置为主持人");
                    meetingObject.setRole("host");
                    if (signallingListener != null) {
                        signallingListener.changeHost();
                    }
                    break;

                case ParticipantActivity.HOST_LOCK_USER_MIC:  //主持人将您静音
                    show("您已被主持人静音,您可以通过打开语音重新发言");
                    // A mic that is already closed is left alone, with no extra-info update.
                    if (isOpenMic == 1) {
                        closeMic(null, "1");
                        if (signallingListener != null) {
                            signallingListener.changeData();
                        }
                    }
                    break;
                case 0x10:  //主持人请用户打开麦克风
                    dialogRequestMicro(orderMessage.getSender());
                    break;
                //主持人请求打开摄像头
                case 0x11:
                    // The host's request grants camera permission before the dialog asks.
                    cameraCanOpen = 1;
                    dialogRequestVideo(orderMessage.getSender());
                    break;
                // 禁用视频
                case 0x12:
                    // Camera ban: permission is revoked and an open camera is closed; the notice
                    // shows only when closeCamera's update succeeded.
                    cameraCanOpen = 2;
                    if (isOpenCamera == 1) {
                        boolean result = closeCamera(null, "1");
                        if (result)
                            noticeDialog("主持人已将您的视频关闭，您无法自我开启");
                    }
                    break;
                case ParticipantActivity.HOST_ALLOW_SCREEN_RECORDING: //主持人允许用户分享
                    shareCanOpen = 1;
                    show("主持人允许您共享屏幕");
                    break;

                case 0x0f:  //禁用某人屏幕共享
                    show("主持人禁止您共享屏幕");
                    // Only acts while sharing: stops playing the stored sharing stream id if one
                    // is set, forbids sharing and resets the share icon.
                    if (shareing == 1) {
                        if (sharingStream != null && !sharingStream.equals(""))
                            liveManager.stopPlayingStream(sharingStream);
                        shareCanOpen = 2;
                        setShare(2);
                    }
                    break;

                //被移除会议
                case 30:
                    // Removed by the host: leaves through the server, which finishes this screen
                    // on success.
                    show("您被主持人移除会议");
                    leaveMeeting();
                    if (signallingListener != null) {
                        signallingListener.finishMeeting();
                    }
                    break;
            }


        }
    }

    /**
     * The reply goes to the sender alone.
     */
    private void dialogRequestMicro(String senderId) {
        List<String> recivers = new ArrayList<>();
        recivers.add(senderId);
        OrderCommand.Builder command = OrderCommand.newBuilder();

        // The confirm button is keep-muted and replies 0 at once; the cancel button is unmute,
        // which checks mic permission and, if granted, opens the mic through hostRequestOpenMic.
        new CustomDialog.Builder(this)
                .showTitle(false)
                .content("主持人想让你开启您的麦克风")
                .showCancel(true)
                .cancelText("解除静音")
                .confirmText("保持静音")
                .setConfirmClickListener(new CustomDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(CustomDialog dialog) {
                        command.setReply(0);
                        imMessageClient.sendOrderMessage(recivers, USER_OPEN_MIC_REPLY, command.build(), OrderCmdType.RECEIVER_CMD, null);
                        dialog.dismiss();
                    }
                }).setCancelClickListener(new CustomDialog.OnDialogButtonClick() {
            @Override
            public void onClick(CustomDialog dialog) {
                // A permission error shows the message and closes the dialog without sending any
                // reply.
                meetingClient.permissionCheck(meetingObject.getRoom_id(), "3", "2", "1", new ResultListener() {
                    @Override
                    public void onSuccess(String data) {
                        hostRequestOpenMic(dialog, command, recivers);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                show(msg);
                                dialog.dismiss();
                            }
                        });

                    }
                });


            }
        }).build().show();
    }

    /**
     * Runs from the permission callback: isOpenMic is set to 1 at once, then on the UI thread the
     * extra info is updated and Reply is 1 on success or 0 after reverting the flag; the reply
     * goes to the requester either way. Nothing happens, not even dismissal, when liveManager is
     * null.
     */
    private void hostRequestOpenMic(CustomDialog dialog, OrderCommand.Builder command, List<String> recivers) {
        isOpenMic = 1;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (liveManager != null) {
                    String pushStatus = handlePushStatus();
                    boolean result = liveManager.updateStreamExtraInfo(pushStatus);
                    if (result == true) {
                        command.setReply(1);
                        setMic(1, micCanOpen);  //麦克风开启权限不变
                        meetingClient.modifyOwnMic(meetingObject.getRoom_id(), String.valueOf(isOpenMic), callBack);
                        myStreamInfo.extraInfo = handlePushStatus();
                        if (currentPage > 0) {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        isOpenMic = 2;

                        command.setReply(0);
                    }
                    imMessageClient.sendOrderMessage(recivers, USER_OPEN_MIC_REPLY, command.build(), OrderCmdType.RECEIVER_CMD, null);
                    dialog.dismiss();
                }

            }
        });


    }

    private void dialogRequestVideo(String senderId) {
        List<String> recivers = new ArrayList<>();
        recivers.add(senderId);
        OrderCommand.Builder command = OrderCommand.newBuilder();

        // Here the cancel button is the accept button, which checks camera permission before
        // hostRequestOpenCamera, and the confirm button defers, replying 0 and closing.
        new CustomDialog.Builder(this)
                .showTitle(false)
                .content("主持人希望能开启您的视频")
                .showCancel(true)
                .cancelText("确定")
                .confirmText("以后再说")
                .setCancelClickListener(new CustomDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(CustomDialog dialog) {
                        meetingClient.permissionCheck(meetingObject.getRoom_id(), "2", "2", "1", new ResultListener() {
                            @Override
                            public void onSuccess(String data) {
                                hostRequestOpenCamera(dialog, command, recivers);
                            }

                            @Override
                            public void onError(int code, String msg) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        show(msg);
                                        dialog.dismiss();
                                    }
                                });

                            }
                        });

                    }
                }).setConfirmClickListener(new CustomDialog.OnDialogButtonClick() {
            @Override
            public void onClick(CustomDialog dialog) {
                dialog.dismiss();
                command.setReply(0);
                imMessageClient.sendOrderMessage(recivers, USER_OPEN_CAMERA_REPLY, command.build(), OrderCmdType.RECEIVER_CMD, null);
            }
        }).build().show();

    }

    /**
     * isOpenCamera is set and the extra info updated on the callback's thread; the UI-thread part
     * then applies the camera or reverts the flag, and sends Reply 1 or 0 to the requester.
     */
    private void hostRequestOpenCamera(CustomDialog dialog, OrderCommand.Builder command, List<String> recivers) {
        isOpenCamera = 1;
        boolean result = liveManager.updateStreamExtraInfo(handlePushStatus());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result == true) {
                    setCamera(isOpenCamera, cameraCanOpen);  //打开本地摄像头
                    command.setReply(1);
                    meetingClient.modifyOwnCamera(meetingObject.getRoom_id(), String.valueOf(isOpenCamera), callBack);
                    myStreamInfo.extraInfo = handlePushStatus();
                    if (currentPage > 0) {
                        adapter.isOpenCamera = 1;
                        adapter.notifyDataSetChanged();
                    } else {
                        inMeetingView.openPreView();
                    }
                } else {
                    isOpenCamera = 2;
                    command.setReply(0);
                    show("摄像头打开失败");
                }
                imMessageClient.sendOrderMessage(recivers, USER_OPEN_CAMERA_REPLY, command.build(), OrderCmdType.RECEIVER_CMD, null);

                dialog.dismiss();
            }
        });

    }

    /**
     * Builds the two-character push status sent as stream extra info: mic first, then camera, each
     * "1" when its flag is 1 and "0" otherwise. Example: isOpenMic 1 and isOpenCamera 2 give "10";
     * both closed give "00", the value that leads to releaseStreamPlace and the avatar.
     */
    private String handlePushStatus() {
        String micStatus; //参会者的音频状态
        String cameraStatus; //参会者的视频状态
        if (isOpenMic == 1) {
            micStatus = "1";
            if (isOpenCamera == 1) {
                cameraStatus = "1";
            } else {
                cameraStatus = "0";
            }
        } else {
            micStatus = "0";
            if (isOpenCamera == 1) {
                cameraStatus = "1";
            } else {
                cameraStatus = "0";
            }

        }
        return micStatus + cameraStatus;
    }

    /**
     * Runs on the UI thread for every caller. true sets the finish label and role "host", false
     * sets the leave label and an empty role, and both save the row keyed by room_id.
     */
    public void setHostChange(boolean flag) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (flag) {
                    mBtnFinish.setText(getString(R.string.finish));
                    InMeetingActivity.meetingObject.setRole("host");
                    InMeetingActivity.meetingObject.saveOrUpdate("room_id = ?", InMeetingActivity.meetingObject.getRoom_id());
                } else {
                    mBtnFinish.setText(R.string.leave);
                    InMeetingActivity.meetingObject.setRole("");
                    InMeetingActivity.meetingObject.saveOrUpdate("room_id = ?", InMeetingActivity.meetingObject.getRoom_id());
                }
            }
        });

    }

    /**
     * Same pattern as setMic: 1 opens, 2 closes, the field and button follow, and any other value
     * only updates cameraCanOpen. The parameter shadows the field, hence this.isOpenCamera.
     */
    private void setCamera(int isOpenCamera, int canOpen) {
        switch (isOpenCamera) {
            case 1:
                this.isOpenCamera = 1;
                liveManager.setCamera(true);
                mCameraImg.setImageDrawable(getDrawable(R.drawable.ic_m_camera_open));
                mCameraTv.setText(R.string.close_camera);
                break;
            case 2:
                this.isOpenCamera = 2;
                liveManager.setCamera(false);
                mCameraImg.setImageDrawable(getDrawable(R.drawable.ic_self_camera_close));
                mCameraTv.setText(R.string.open_video);
                break;
        }
        cameraCanOpen = canOpen;
    }

    /**
     * Stores the sharing flag; 1 shows the stop-sharing icon, anything else the share icon.
     */
    private void setShare(int share) {
        shareing = share;
        if (share == 1) {
            mShareImg.setImageDrawable(getDrawable(R.drawable.ic_share_screen_close));
        } else {
            mShareImg.setImageDrawable(getDrawable(R.drawable.ic_share));
        }
    }


    /**
     * Toast with a custom layout near the top, offset 60 dp; posted to the UI thread so callbacks
     * on other threads can call it.
     */
    private void show(String content) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Context ctx = getApplicationContext();

                Toast toast = Toast.makeText(ctx, content, Toast.LENGTH_SHORT);
                View rootView = getLayoutInflater().inflate(R.layout.toast_defind_view, null);
                TextView textView = rootView.findViewById(R.id.toast_content);
                textView.setText(content);
                toast.setView(rootView);

                toast.setGravity(Gravity.TOP, 0, Utils.dip2px(getBaseContext(), 60));

                toast.show();

            }
        });
    }

    /**
     * Returns the first IMFriend whose chat_id matches; the receiver treats a null result as no
     * record.
     */
    public IMFriend getUserInfo(String id) {

        return DbManager.getInstance().getDbQuery().where("chat_id = ? ", id).findFirst(IMFriend.class);
    }


    /**
     * The back key is consumed, so the screen closes only through leave, finish or the
     * server-driven paths; other keys return false without reaching super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    /**
     * Only stream updates and extra-info updates are handled; each callback's array is wrapped
     * with Arrays.asList and handed to a new thread, which enters the synchronized handler that
     * posts to the UI thread.
     */
    private void registerListener() {

        liveManager.setRoomListener(new IZegoRoomCallback() {
            @Override
            public void onTempBroken(int i, String s) {

            }

            @Override
            public void onReconnect(int code, String msg) {

            }

            @Override
            public void onDisconnect(int i, String s) {

            }

            @Override
            public void onKickOut(int i, String s, String s1) {

            }

            @Override
            public void onStreamUpdated(int code, ZegoStreamInfo[] streamInfos, String zRoomId) {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        // The callback code is passed through as the type compared with 2001 and
                        // 2002.
                        handleStreamSizeChange(code, Arrays.asList(streamInfos));
                    }
                }.start();
            }

            @Override
            public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamInfos, String s) {
                Log.e(TAG, "onStreamExtraInfoUpdated: ====流状态有更新");
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        handleStreamStatus(Arrays.asList(streamInfos));
                    }
                }.start();
            }

            @Override
            public void onRecvCustomCommand(String fromUserId, String fromUserName, String command, String roomId) {

            }

        });
    }


    /**
     * Tears down the shared static state and SDK hooks: listeners and meetingObject are cleared,
     * the receiver unregistered, the timer cancelled, the sound monitor stopped with its callback
     * removed, the room callback removed and the Zego room left.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ParticipantActivity.partipantChangeListener = null;
        signallingListener = null;
        meetingObject = null;
        meetingStatus = 1;
        unRegistBroadCast();
        timer.cancel();
        ZegoSoundLevelMonitor.getInstance().stop();
        ZegoSoundLevelMonitor.getInstance().setCallback(null);
        liveManager.setRoomListener(null);
        liveManager.leaveRoom();
    }


}
