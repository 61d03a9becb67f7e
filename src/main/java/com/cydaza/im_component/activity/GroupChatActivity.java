/*
 * Runs one group chat screen. It loads message history in pages from the IM SDK into dataList and
 * merges in messages pushed by broadcast. It sends text, voice, image, video and file messages,
 * and shows a banner for a voice or video call in progress in the group. onCreate fetches the
 * group member list first, and only its callback starts the first history load and the call-state
 * query, so handMessage can fill sender names and the banner can match call participants to
 * members. dataList and selectList are shared with XMessageAdapter, and selectList feeds the
 * multi-select forward, collect and delete buttons. A repeating timer sends group read receipts,
 * and a broadcast receiver handles new messages, retractions and call signals; both are stopped in
 * onDestroy.
 */
package com.cydaza.im_component.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ci123.cicamera.CameraManager;
import com.ci123.cicamera.model.PickPhoto;
import com.ci123.dbmodule.litepalmannager.DbManager;
import com.ci123.dbmodule.litepalmannager.listener.QueryListener;
import com.ci123.interactive_live.InterRactiveLiverSdk;
import com.ci123.interactive_live.callback.ResultCallBack;
import com.ci123.meeting.activity.base.BaseActivity;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexboxLayout;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cydaza.im_component.R;
import com.cydaza.im_component.adapter.XMessageAdapter;
import com.cydaza.im_component.utils.CustomDialog;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.KeyboardStateObserver;
import com.cydaza.im_component.utils.MyPlayer;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.ait.AitManager;
import com.cydaza.im_component.utils.ait.AitTextChangeListener;
import com.cydaza.imsdk.callback.IMGroupMembersCallback;
import com.cydaza.imsdk.callback.IMSdkMessageListCallback;
import com.cydaza.imsdk.callback.IMSendMessageCallback;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMMessageClient;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMGroupMember;
import com.cydaza.imsdk.model.IMSdkMessage;
import com.cydaza.imsdk.model.IMUser;
import com.cydaza.imsdk.utils.DensityUtil;
import com.cydaza.imsdk.utils.FileUtils;
import com.cydaza.imsdk.utils.MessageHelper;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the multi-select action bar and forward panel buttons, which
 * initView wires to onClick.
 */
public class GroupChatActivity extends BaseActivity implements View.OnClickListener {
    EaseTitleBar titleBar;

    /**
     * Group id taken from the "chat_id" extra; it serves as the conversation id, the message
     * target, the room lookup key and the filter for incoming broadcasts.
     */
    private String chatId;

    /**
     * Read from the "chat_type" extra with a default of 2, and passed to every MessageHelper
     * factory and to the list and read-status SDK calls.
     */
    private int chatType;

    XRecyclerView listView;

    // 拍照
    static final int ITEM_TAKE_PICTURE = 1;
    // 图片
    static final int ITEM_PICTURE = 2;
    // 地图
    static final int ITEM_LOCATION = 3;

    /**
     * These item ids double as request codes in onActivityResult, which tests REQUEST_GROUP_INFO
     * and the other activities' request codes first, so an item id equal to one of those would be
     * handled by that branch instead.
     */
    static final int ITEM_VIDEO = 4;

    static final int ITEM_FILE = 5;

    static final int ITEM_AUDIO = 6;

    EaseVoiceRecorderView voiceRecorderView;
    EaseChatInputMenu inputMenu;

    XMessageAdapter adapter;

    /**
     * initView replaces this instance before the adapter is built, and all later code changes the
     * list in place, so the adapter always sees the same list object.
     */
    List<IMSdkMessage> dataList = new ArrayList<>();

    /**
     * Replaced as a whole by the member-list result; until then it is empty, so handMessage cannot
     * fill sender details and onResume skips the call-state query.
     */
    List<IMGroupMember> groupMembers = new ArrayList<>();

    /**
     * Handed to the adapter; the collect and delete branches of onClick read it and then clear it.
     */
    List<IMSdkMessage> selectList = new ArrayList<>();

    private EditText edtMessageInput;

    /**
     * One callback shared by every send; each message is already in dataList before it is sent, so
     * the callback only refreshes the list or reports the error.
     */
    private IMSendMessageCallback sendMessageCallback;

    private String filePath;

    private String chatUsername;

    private RelativeLayout layoutVideoCall;

    /**
     * Resolved when the activity is constructed, so the SDK singleton must be set up before this
     * screen opens.
     */
    private IMMessageClient imMessageClient = IMSdkClient.getInstance().getImMessageClient();

    private LinearLayout layoutVideoIng;

    private LinearLayout layoutVideoJoin;

    private FlexboxLayout flexUserAvatar;

    private TextView tvVideoUserNum;

    private TextView btnCancel;

    private TextView btnJoin;

    private LinearLayout layoutActionMore;
    TextView forward_item;
    TextView forward_merge;
    TextView forward_cancle;
    RelativeLayout chat_forward_rel;
    ImageView btn_transmit;
    ImageView btn_collect;
    ImageView btn_delete;
    RelativeLayout layout_loading;

    /**
     * Members whose avatars appear in the call banner; it is rebuilt by getVideoCallInfo and the
     * video_call broadcast, and edited one member at a time by member-change broadcasts.
     */
    private List<IMGroupMember> avatarList = new ArrayList<>();

    /**
     * Chat ids of the people in the current call; a non-empty list makes the video-call menu item
     * offer to join instead of starting a new call.
     */
    private List<String> selectChatIds = new ArrayList<>();

    /**
     * An empty string means no room is known, and the join buttons do nothing in that state.
     */
    private String roomId = "";

    private AitManager aitManager;

    /**
     * Shared with the adapter for audio playback and closed in onDestroy if it is still playing.
     */
    private MyPlayer myPlayer = new MyPlayer();

    private MessageReceiver receiver;

    /**
     * Starts at 1 for the first load and is raised before each older page; code only tests whether
     * it equals 1.
     */
    private int page = 1;

    private final int PAGE_LIMIT = 10; //分页加载每页条数

    private final int NO_LIMIT = -1; //无限制

    private View headerView;

    /**
     * Starts true so the first timer tick that finds a qualifying message sends a read receipt.
     */
    private boolean hasNewMsg = true;

    private Timer timer;

    private TimerTask timerTask;

    /**
     * Set before a scroll-triggered load and cleared when that load returns, so only one scroll
     * load runs at a time.
     */
    private boolean isLoading = false;

    /**
     * Captured at construction and used by startVideoCall; handMessage looks the user up again on
     * each call.
     */
    private IMUser imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();

    static final int REQUEST_GROUP_INFO = 101;

    /**
     * Lets onResume tell the first resume, where history is still loading, from later returns to
     * the screen.
     */
    private boolean isFristResume = true;

    /**
     * Set by createImgFile before the camera starts, and read back when the ITEM_TAKE_PICTURE
     * result arrives.
     */
    private String photoPath;

    /**
     * The order matters: views and listeners are set up first, then the server's last message id
     * is read, and only then is the member list requested. Because initData runs only inside the
     * member callback, serverLastMsgId is always set before the first query.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_im_chat);
        initView();
        setListener();
        serverLastMsgId = getIntent().getStringExtra("last_msg_id");
        // Members are fetched before any history so handMessage can attach sender names and
        // avatars, and so getVideoCallInfo can map call account ids to members.
        IMSdkClient.getInstance().getImGroupClient().getMemberList(chatId, new IMGroupMembersCallback() {
            @Override
            public void onSuccess(List<IMGroupMember> data) {
                groupMembers = data;
                initData();
                getVideoCallInfo();
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the history still loads, but without member data, and the call banner
                // is not queried here.
                initData();
            }
        });
        handleRemind();
        registerBroadcast();
    }

    /**
     * Each resume does three things: it schedules a one-shot call-state refresh, catches up on
     * locally stored messages newer than the last shown one, and takes over a search position
     * handed in through the intent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A one-shot timer that fires after 500 ms and cancels itself. It is skipped while the
        // member list is still empty, which is the case on a first resume before the member
        // callback has run.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (groupMembers.size() > 0) {
                    getVideoCallInfo();
                }
                timer.cancel();
            }
        }, 500);
        // Passes the create time of the last item, so only messages stored after it are appended.
        // For example, if the last message has create 5000, only rows with create above 5000 are
        // added.
        if (!isFristResume && dataList.size() != 0) {
            getMessageNotify(chatId, String.valueOf(dataList.get(dataList.size() - 1).getCreate()));
        }
        isFristResume = false;

        // A "search_key" extra means the screen was opened from a search. last_time becomes the
        // start time of the next initData, and the extra is removed so that later resumes do not
        // enter search mode again.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("search_key"))) {
            isSearchBack = true;
            searchLastTime = getIntent().getLongExtra("last_time", 0);
            getIntent().removeExtra("search_key");
        }

    }

    /**
     * Leaves multi-select mode whenever the screen goes to the background, restoring the input
     * menu and hiding the action bar.
     */
    @Override
    protected void onPause() {
        super.onPause();
        adapter.setShow(false);
        adapter.notifyDataSetChanged();
        inputMenu.setVisibility(View.VISIBLE);
        layoutActionMore.setVisibility(View.GONE);
    }

    /**
     * The receiver, the audio player, the read-receipt timer and the @-mention state are released
     * here; the timer and its task are both created in setListener, so they are non-null together.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("GroupChatActivity", "onDestroy: ");
        if (receiver != null) {
            unregisterBroadcast();
        }
        if (myPlayer != null && myPlayer.isPlaying())
            myPlayer.close();
        if (timer != null) {
            timerTask.cancel();
            timer.cancel();
        }
        if (aitManager != null) {
            aitManager.reset();
        }
    }

    /**
     * Registers the four actions that MessageReceiver handles. With RECEIVER_NOT_EXPORTED,
     * broadcasts from other apps do not reach the receiver.
     */
    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cydaza.chat.groupMsg");
        filter.addAction("com.cydaza.chat.msg.retract");
        filter.addAction("com.cydaza.chat.signal.video_call");
        filter.addAction("com.cydaza.chat.signal.video_member_change");
        receiver = new MessageReceiver();
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void unregisterBroadcast() {
        if (receiver != null)
            unregisterReceiver(receiver);
    }

    /**
     * Looks up the views, registers the extend-menu items, builds the list and adapter, sets up
     * the title bar, the loading header and the call banner, and creates the @-mention manager.
     * chatId must be read before the AitManager is created, because the manager is bound to it.
     */
    private void initView() {
        layout_loading = (RelativeLayout) findViewById(R.id.layout_loading);
        inputMenu = (EaseChatInputMenu) findViewById(R.id.input_menu);
        voiceRecorderView = (EaseVoiceRecorderView) findViewById(R.id.voice_recorder);
        layoutActionMore = (LinearLayout) findViewById(R.id.layout_action_more);
        forward_item = (TextView) findViewById(R.id.forward_item);
        forward_merge = (TextView) findViewById(R.id.forward_merge);
        forward_cancle = (TextView) findViewById(R.id.forward_cancle);

        // Each menu item gets its own ItemClickListener, which dispatches on the item id passed to
        // it.
        inputMenu.registerExtendMenuItem("拍照", R.drawable.ic_camera, ITEM_TAKE_PICTURE, new GroupChatActivity.ItemClickListener());
        inputMenu.registerExtendMenuItem("图片", R.drawable.ic_picture, ITEM_PICTURE, new GroupChatActivity.ItemClickListener());

        inputMenu.registerExtendMenuItem("文件", R.drawable.ic_file, ITEM_FILE, new GroupChatActivity.ItemClickListener());
        inputMenu.registerExtendMenuItem("视频通话", R.drawable.ic_video_call, ITEM_AUDIO, new GroupChatActivity.ItemClickListener());
        inputMenu.init();
        edtMessageInput = inputMenu.getEditText();

        listView = (XRecyclerView) findViewById(R.id.message_list);
        // Pull-to-refresh loads the next older page; onLoadMore is empty because bottom loading is
        // turned off later in this method.
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page++;
                initData();
            }

            @Override
            public void onLoadMore() {
            }
        });

        chatId = getIntent().getStringExtra("chat_id");
        chatType = getIntent().getIntExtra("chat_type", 2);

        // The list is replaced before the adapter is built; replacing it after that would leave
        // the adapter showing the old list.
        dataList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        listView.setLayoutManager(layoutManager);
        adapter = new XMessageAdapter(this, this, dataList, myPlayer, selectList);
        listView.setAdapter(adapter);

        Log.e("getMeasuredHeight", "" + listView.getMeasuredHeight());

        titleBar = (EaseTitleBar) findViewById(R.id.chat_title_bar);

        chat_forward_rel = (RelativeLayout) findViewById(R.id.chat_forward_rel);
        btn_transmit = (ImageView) findViewById(R.id.btn_transmit);
        btn_collect = (ImageView) findViewById(R.id.btn_collect);
        btn_delete = (ImageView) findViewById(R.id.btn_delete);

        forward_item.setOnClickListener(this);
        forward_merge.setOnClickListener(this);
        forward_cancle.setOnClickListener(this);
        btn_transmit.setOnClickListener(this);
        btn_collect.setOnClickListener(this);
        btn_delete.setOnClickListener(this);

        // The title falls back to the chat id when no "chat_username" extra is supplied.
        chatUsername = getIntent().getStringExtra("chat_username") == null
                ? getIntent().getStringExtra("chat_id") : getIntent().getStringExtra("chat_username");
        titleBar.setTitle(chatUsername);
        titleBar.setRightImageResource(R.drawable.ic_action_more);
        titleBar.setLeftImageResource(R.drawable.ic_im_back_black);
        // The default back action opens IMMainActivity and finishes this screen; onChange swaps
        // this listener while multi-select mode is active.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupChatActivity.this, IMMainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        listView.setLoadingMoreEnabled(false);
        // The header is inflated with no parent, so layout params are set by hand. It stays hidden
        // until initData finds that the history has run out.
        headerView = getLayoutInflater().inflate(R.layout.header_chat_loading, null, false);
        LinearLayout.LayoutParams headerParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(headerParam);
        listView.addHeaderView(headerView);
        headerView.setVisibility(View.GONE);

        layoutVideoCall = findViewById(R.id.layout_video_call);
        layoutVideoIng = findViewById(R.id.layout_video_ing);
        layoutVideoJoin = findViewById(R.id.layout_video_join);
        tvVideoUserNum = findViewById(R.id.tv_video_ing_num);
        flexUserAvatar = findViewById(R.id.flex_user_avatar);

        btnCancel = findViewById(R.id.tv_cancel);
        btnJoin = findViewById(R.id.tv_join);

        // Registered as a text watcher on the input. Its callbacks edit the input's Editable
        // directly at the offsets it reports.
        aitManager = new AitManager(this, chatId);
        inputMenu.addAitTextWatcher(aitManager);
        aitManager.setTextChangeListener(new AitTextChangeListener() {
            @Override
            public void onTextAdd(String content, int start, int length) {
                edtMessageInput.getEditableText().insert(start, content);
            }

            @Override
            public void onTextDelete(int start, int length) {
                edtMessageInput.getEditableText().replace(start, length + start - 1, "");
            }
        });
    }

    /**
     * Wires the input menu, the send callback, the title bar, scroll paging, the read-receipt
     * timer, the call banner toggles and the keyboard observer. It must run after initView,
     * because it uses the views and the adapter created there.
     */
    private void setListener() {

        inputMenu.setMenuResizeListener(new EaseChatInputMenu.MenuResizeListener() {
            @Override
            public void onChange() {
                Log.e("GroupChatChange", "onChange");
                // The 100 ms delay lets the menu finish resizing before the list jumps to its last
                // item. The scroll is posted with runOnUiThread because TimerTask runs on the
                // Timer's own thread, and the timer cancels itself after one run.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount(), 0);
                            }
                        });
                        timer.cancel();
                    }
                }, 100);
            }
        });

        // The message is already in dataList before the send, so success only refreshes the list
        // and scrolls to the end.
        sendMessageCallback = new IMSendMessageCallback() {
            @Override
            public void onSuccess(IMSdkMessage message) {
                adapter.notifyDataSetChanged();
                if (listView != null)
                    ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount(), 0);
            }

            // The refresh and toast run on the UI thread, and the toast shows the SDK's error
            // text.
            @Override
            public void onError(int code, String msg) {
                GroupChatActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                        Toast.makeText(GroupChatActivity.this.getBaseContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        };


        // Started for a result so that a "clearRecord" flag returned from the group info screen
        // can empty the list.
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupChatActivity.this, GroupInfoActivity.class);
                intent.putExtra("group_id", chatId);
                intent.putExtra("chat_username", chatUsername);
                startActivityForResult(intent, REQUEST_GROUP_INFO);
            }
        });


        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This fires near the top for as long as local history remains and no load is in
                // progress. Each call advances page and starts another load.
                if (isSlideToTop() && isLoadFromLocal && !isLoading) {
                    isLoading = true;
                    page++;
                    initData();
                }
            }
        });


        //设置EaseChatInputMenu监听
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            // Sending collects the mentioned chat ids from the AitManager. If "all" is among them,
            // ext becomes "1" and remindAll becomes "remind_all". The manager is then reset so the
            // next message starts with no mentions. The message is shown at once, before the send
            // result arrives.
            @Override
            public void onSendMessage(String content) {
                List<String> chatIds = new ArrayList<>();
                String ext = null;
                String remindAll = null;
                if (aitManager != null) {
                    chatIds.addAll(aitManager.getAitMember());
                    if (chatIds.contains("all")) {
                        ext = "1";
                        remindAll = "remind_all";
                    }
                    aitManager.reset();

                }

                Log.e("AitManager", "" + chatIds.size());
                IMSdkMessage message = MessageHelper.txtMessage(chatId, content, remindAll, ext, chatType, chatIds);
                IMSdkClient.getInstance().getImMessageClient().sendMessage(message, sendMessageCallback);
                dataList.add(message);
                adapter.notifyDataSetChanged();
                ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount(), 0);
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojiIcon) {
            }

            // The recorder view handles the press itself. When recording completes, an audio
            // message carrying the recorded length is sent and appended like a text message.
            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return voiceRecorderView.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        IMSdkMessage message = MessageHelper.audioMessage(chatId, voiceFilePath, null, null, chatType, voiceTimeLength);
                        IMSdkClient.getInstance().getImMessageClient().sendMessage(message, sendMessageCallback);
                        dataList.add(message);
                        adapter.notifyDataSetChanged();
                        ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount(), 0);
                    }
                });
            }

            @Override
            public void onTextChange(CharSequence s, int start, int before, int count) {
                // Extracts the inserted text, count characters from start, only for logging; for
                // example, typing "a" at offset 3 gives start 3, count 1 and "a".
                String cs = s.subSequence(start, start + count).toString();
                Log.e("Prima onTextChanged", s.toString() + " : " + start + " : " + before + " : " + count + " : " + cs);
            }
        });

        // Ticks on the Timer thread every 500 ms for the activity's lifetime and checks on the UI
        // thread. It sends at most one group read receipt per batch of new messages. hasNewMsg is
        // set again by the first-page load and by incoming broadcasts.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Scans from the newest message backwards for the first one with
                        // sendStatus 2, and uses its id as the read position sent to the server.
                        if (dataList.size() > 0 && hasNewMsg) {
                            IMSdkMessage readMsg = null;
                            for (int i = dataList.size() - 1; i >= 0; i--) {
                                IMSdkMessage msg = dataList.get(i);
                                if (msg.getSendStatus() == 2) {
                                    readMsg = msg;
                                    break;
                                }
                            }
                            // When no such message exists, hasNewMsg stays true and the next tick
                            // scans again.
                            if (readMsg != null) {
                                hasNewMsg = false;
                                Log.e("GroupChatActivity", "发送群消息已读" + readMsg.getMsgid() + "==时间：" + System.currentTimeMillis());
                                IMSdkClient.getInstance().getImMessageClient().groupMessageRead(chatId, readMsg.getMsgid(), new ResCallBack() {
                                    @Override
                                    public void onError(int code, String msg) {

                                    }

                                    @Override
                                    public void onSuccess(String data) {
                                    }
                                });
                            }
                        }
                    }
                });
            }
        };

        timer = new Timer();
        // The first run is immediate and later runs come every 500 ms until onDestroy cancels the
        // timer.
        timer.schedule(timerTask, 0, 500);

        // Cancel collapses the join panel back to the compact in-progress strip; tapping the strip
        // expands it again.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutVideoIng.setVisibility(View.VISIBLE);
                layoutVideoJoin.setVisibility(View.GONE);
            }
        });

        layoutVideoIng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutVideoIng.setVisibility(View.GONE);
                layoutVideoJoin.setVisibility(View.VISIBLE);
            }
        });

        // Both showing and hiding the keyboard change the list height, so both scroll to the last
        // item.
        KeyboardStateObserver
                .getKeyboardStateObserver(this)
                .setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow() {
                        ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount(), 0);
                    }

                    @Override
                    public void onKeyboardHide() {
                        ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount(), 0);
                    }
                });
    }

    /**
     * Enters multi-select mode: the input menu is hidden, the action bar is shown, and the back
     * button is rebound so its first tap leaves selection mode. That first tap then installs a
     * listener that opens IMMainActivity with FLAG_ACTIVITY_CLEAR_TOP for later taps.
     */
    public void onChange() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.setShow(false);
                adapter.notifyDataSetChanged();
                inputMenu.setVisibility(View.VISIBLE);
                layoutActionMore.setVisibility(View.GONE);
                titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(GroupChatActivity.this, IMMainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
            }
        });
        inputMenu.setVisibility(View.GONE);
        layoutActionMore.setVisibility(View.VISIBLE);
    }

    /**
     * Asks the conversation client to process the @-reminder state for this group; both results
     * are ignored. It runs on create and for each incoming message that carries a point or a
     * remind_all flag.
     */
    private void handleRemind() {
        Log.e("handleRemind", "handleRemind");
        IMSdkClient.getInstance().getImConversationClient().handleRemind(chatId, new ResCallBack() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccess(String data) {
            }
        });
    }

    /**
     * Taken from the "last_msg_id" extra and passed unchanged to every history query.
     */
    private String serverLastMsgId;
    /**
     * True from a search entry until the first non-empty page arrives; while true, initData
     * queries from searchLastTime with no row limit.
     */
    private boolean isSearchBack = false;
    /**
     * Cleared once a page returns fewer than 10 messages or none; after that, scrolling to the top
     * no longer triggers loads.
     */
    private boolean isLoadFromLocal = true;
    /**
     * -1 means no search position; the getMessageList flag argument is true only in that state.
     */
    private long searchLastTime = -1;

    /**
     * Queries the page just older than what is shown. The start time is the create time of
     * dataList's first, oldest item, or the current time when the list is empty. last_id is the id
     * of the oldest message with sendStatus 2, or 0 when none exists. For example, an empty list
     * queries from now with last_id 0 and limit 10.
     */
    private void initData() {
        long startTime = System.currentTimeMillis();
        long last_id = 0;

        if (dataList.size() != 0) {
            startTime = dataList.get(0).getCreate();
            for (IMSdkMessage message : dataList) {
                if (message.getSendStatus() == 2) {
                    last_id = message.getMsgid();
                    break;
                }
            }
        }

        // A search entry overrides the start time and, through the ternary below, uses NO_LIMIT,
        // so everything after the search position loads at once.
        if (isSearchBack) {
            startTime = searchLastTime;
        }

        IMMessageClient imMessageClient = IMSdkClient.getInstance().getImMessageClient();
        imMessageClient.getMessageList(chatId, chatId, "",
                chatType, startTime, last_id, isSearchBack ? NO_LIMIT : PAGE_LIMIT, searchLastTime == -1, serverLastMsgId,
                new IMSdkMessageListCallback() {
                    @Override
                    public void onSuccess(List<IMSdkMessage> data) {
                        GroupChatActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listView != null) {
                                    // refreshComplete stops the pull-to-refresh spinner, and
                                    // clearing isLoading lets the scroll listener load again.
                                    listView.refreshComplete();
                                    isLoading = false;
                                    if (data.size() > 0) {
                                        // A page shorter than 10, the PAGE_LIMIT value, means the
                                        // history is exhausted. For example, 7 rows stop further
                                        // loads and show the header; exactly 10 rows allow one
                                        // more load, which the empty-result branch then closes.
                                        if (data.size() < 10) {
                                            isLoadFromLocal = false;
                                            headerView.setVisibility(View.VISIBLE);
                                        } else {
                                            headerView.setVisibility(View.GONE);
                                        }

                                        // handMessage fills sender details, appends the page and
                                        // re-sorts dataList by message id.
                                        handMessage(data);
                                        adapter.notifyDataSetChanged();
                                        // On the first page, the read-receipt timer is re-armed
                                        // and the view jumps to the newest message, or to the top
                                        // after a search. On later pages it scrolls to position
                                        // data.size(), which keeps the view near the message that
                                        // was oldest before the older rows were inserted above it.
                                        if (page == 1) {
                                            hasNewMsg = true;
                                            if (!isSearchBack)
                                                ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount(), 0);
                                            else {
                                                listView.smoothScrollToPosition(0);
                                            }
                                        } else {
                                            ((LinearLayoutManager) (listView.getLayoutManager())).scrollToPositionWithOffset(data.size(), 0);
                                        }

                                        // Search mode is consumed by the first non-empty load, so
                                        // later pages use normal paging.
                                        if (isSearchBack) {
                                            isSearchBack = false;
                                            searchLastTime = -1;
                                        }
                                    } else {
                                        isLoadFromLocal = false;
                                        headerView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        GroupChatActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the loading guard is reset on failure.
                                isLoading = false;
                            }
                        });
                    }
                });
    }

    /**
     * Reports whether the list is within 80dp of its top. For example, an offset of 0 with an
     * extent of 1500 returns true, while an offset equal to the extent returns false.
     */
    private boolean isSlideToTop() {
        if (listView == null) {
            return false;
        }

        return listView.computeVerticalScrollExtent() != listView.computeVerticalScrollOffset()
                && listView.computeVerticalScrollOffset() <= DensityUtil.dip2px(GroupChatActivity.this, 80);
    }

    /**
     * Asks the live SDK for the group's room. With an "account_ids" array, the ids are matched
     * against groupMembers to collect chat ids, the room id is saved and the banner is shown.
     * Without the array, the banner is hidden. A JSON error is only printed and leaves the banner
     * as it was.
     */
    private void getVideoCallInfo() {
        Log.e("imchat", chatId);
        InterRactiveLiverSdk.getInstance().getRoomClient().getRoomInfo(chatId, new ResultCallBack() {
            @Override
            public void onSuccess(final String result) {
                Log.e("GroupChat onSuccess", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    avatarList.clear();
                    selectChatIds.clear();
                    // Each account id is compared with every member, so the work grows with ids
                    // times members; ids that match no member are dropped.
                    JSONArray array = jsonObject.optJSONArray("account_ids");
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            for (IMGroupMember member : groupMembers) {
                                if (member.getAccount_id().equals(array.get(i))) {
                                    selectChatIds.add(member.getChat_id());
                                }
                            }
                        }
                        roomId = jsonObject.optString("room_id");
                        for (IMGroupMember member : groupMembers) {
                            if (selectChatIds != null)
                                if (selectChatIds.contains(member.getChat_id()) || member.getChat_id().equals("")) {
                                    avatarList.add(member);
                                }
                        }
                        // The lists are filled on the callback thread, and the view changes are
                        // posted to the UI thread.
                        GroupChatActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                layoutVideoCall.setVisibility(View.VISIBLE);
                                layoutVideoIng.setVisibility(View.VISIBLE);
                                layoutVideoJoin.setVisibility(View.GONE);
                                setInCallAvatar();
                                tvVideoUserNum.setText(selectChatIds.size() + "人正在语音通话中");
                                btnJoin.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!roomId.equals("")) {
                                            startVideoCall("");
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        GroupChatActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                layoutVideoCall.setVisibility(View.GONE);
                                layoutVideoIng.setVisibility(View.GONE);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("GroupChat onError", msg);
            }
        });
    }

    /**
     * Rebuilds the avatar row from avatarList as 31dp square images with an 8dp right margin on
     * all but the last; for example, three avatars put margins on the first two only.
     */
    private void setInCallAvatar() {
        flexUserAvatar.removeAllViews();
        int i = 0;
        for (IMGroupMember member : avatarList) {
            ImageView imageView = new ImageView(GroupChatActivity.this);
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                    DensityUtil.dip2px(GroupChatActivity.this, 31),
                    DensityUtil.dip2px(GroupChatActivity.this, 31));
            if (i != avatarList.size() - 1) {
                layoutParams.rightMargin = DensityUtil.dip2px(GroupChatActivity.this, 8);
            }
            layoutParams.setAlignSelf(AlignItems.CENTER);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtils.getInstance().showUrl(member.getAvatar(), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar, imageView);
            flexUserAvatar.addView(imageView);
            i++;
        }
    }

    /**
     * Handles the action bar and forward panel buttons. Forward needs a non-empty selection with
     * no audio message, and then shows the choice between one-by-one and merged forwarding.
     * Collect and delete act on the selection, clear it and leave selection mode. The two forward
     * choices open UserChooseRevokeActivity with the selection.
     */
    @Override
    public void onClick(final View view) {
        int id = view.getId();
        if (id == R.id.btn_transmit) {  //转发
            if (!handleSelectMessage(selectList)) return;
            if (!handleForwardMessage(selectList)) return;
            chat_forward_rel.setVisibility(View.VISIBLE);
            layoutActionMore.setVisibility(View.GONE);
            chat_forward_rel.setVisibility(View.VISIBLE);
            layoutActionMore.setVisibility(View.GONE);
        } else if (id == R.id.btn_collect) {  //收藏
            handleSelectMessage(selectList);
            layout_loading.setVisibility(View.VISIBLE);
            for (IMSdkMessage message : selectList) {
                // Each message is collected separately with the value 1 and no callback, so the
                // loading view is hidden again right after the calls are issued.
                imMessageClient.collect(message, 1, null);
            }
            selectList.clear();

            adapter.setShow(false);
            adapter.notifyDataSetChanged();
            layout_loading.setVisibility(View.GONE);
            layoutActionMore.setVisibility(View.GONE);
        } else if (id == R.id.btn_delete) {  //删除
            handleSelectMessage(selectList);
            layout_loading.setVisibility(View.VISIBLE);
            // The SDK delete is issued first, and then each selected item is removed from dataList
            // by equality.
            imMessageClient.deleteMessages(selectList, null);
            for (IMSdkMessage message : selectList) {
                dataList.remove(message);
            }
            selectList.clear();

            adapter.setShow(false);
            adapter.notifyDataSetChanged();
            layout_loading.setVisibility(View.GONE);
            layoutActionMore.setVisibility(View.GONE);
        } else if (id == R.id.forward_item) {  //逐条转发
            chat_forward_rel.setVisibility(View.GONE);
            layoutActionMore.setVisibility(View.GONE);
            Intent intent = new Intent();
            intent.setClass(this, UserChooseRevokeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("forward_type", 0);
            // selectList is an ArrayList, so the cast to Serializable holds; forward_type 0 sends
            // the messages one by one, and the merge branch below sends type 1 with a title.
            bundle.putSerializable("forward_mssage", (Serializable) selectList);
            intent.putExtras(bundle);
            startActivityForResult(intent, UserChooseRevokeActivity.REQUEST_SEND_REVOKE);
        } else if (id == R.id.forward_merge) {  //合并转发
            chat_forward_rel.setVisibility(View.GONE);
            layoutActionMore.setVisibility(View.GONE);
            Intent intent1 = new Intent();
            intent1.setClass(this, UserChooseRevokeActivity.class);
            Bundle bundle1 = new Bundle();
            bundle1.putInt("forward_type", 1);
            bundle1.putSerializable("forward_mssage", (Serializable) selectList);
            bundle1.putCharSequence("title", "群聊的聊天记录");
            intent1.putExtras(bundle1);
            startActivityForResult(intent1, UserChooseRevokeActivity.REQUEST_SEND_REVOKE);
        } else if (id == R.id.forward_cancle) {  //取消转发
            // Cancelling the forward panel goes back to the action bar and keeps the selection.
            chat_forward_rel.setVisibility(View.GONE);
            layoutActionMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads from the local database the messages of this conversation whose create time is above
     * the given value, appends them, and sorts dataList by create time.
     */
    private void getMessageNotify(String conversatonId, String create) {
        DbManager.getInstance()
                .getDbQuery()
                .where("conversionId = ? and create > ?", conversatonId, create)
                .findAsync(IMSdkMessage.class, new QueryListener() {
                    @Override
                    public <T> void Result(List<T> list) {
                        Log.d("chat", "onFinish: ====" + list.toString());
                        if (list.size() > 0) {
                            dataList.addAll((List<IMSdkMessage>) list);
                            Collections.sort(dataList, new Comparator<IMSdkMessage>() {
                                @Override
                                public int compare(IMSdkMessage o1, IMSdkMessage o2) {
                                    //先按照这个属性排序
                                    return new Long(o1.getCreate()).compareTo(o2.getCreate());
                                }
                            });
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    //判断是否选择了消息
    private boolean handleSelectMessage(List<IMSdkMessage> selectList) {
        if (selectList.size() == 0) {
            Toast.makeText(this, getString(R.string.unselect_content), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Returns false and shows a non-cancelable notice if any selected message has type "audio";
     * otherwise returns true.
     */
    private boolean handleForwardMessage(List<IMSdkMessage> selectList) {
        boolean isAudio = false;
        for (IMSdkMessage message : selectList) {
            String type = message.getType();
            if (type.equals("audio")) {
                isAudio = true;
                break;
            }
        }

        if (isAudio) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setTitle(getResources().getString(R.string.notice_title));
            builder.setMessage(getString(R.string.forward_notice_content));
            // The dialog's only button, labelled with the cancel string, just dismisses it.
            builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return false;
        }

        return true;
    }


    public AitManager getAitManager() {
        return aitManager;
    }

    /**
     * The specific request codes are tested first, and the last branch handles every other
     * RESULT_OK result by item id. Group info can clear the list, mention picks go to the
     * AitManager, and a finished forward scrolls to the end after 200 ms. Media results are turned
     * into messages, appended and sent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_GROUP_INFO && resultCode == RESULT_OK) {
            if (intent.getIntExtra("clearRecord", 0) == 1) {
                dataList.clear();
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == SelectNoticeActivity.REQUEST_SELECT_AIT && resultCode == RESULT_OK) {
            if (aitManager != null) {
                aitManager.onActivityResult(requestCode, resultCode, false, intent);
            }
        } else if (requestCode == UserChooseRevokeActivity.REQUEST_SEND_REVOKE && resultCode == RESULT_OK) {
            // The timer runs once and is not cancelled; the scroll itself is posted to the UI
            // thread.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    GroupChatActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount(), 0);
                        }
                    });
                }
            }, 200);

        } else if (resultCode == RESULT_OK) {
            List<IMSdkMessage> messages = new ArrayList<>();
            if (requestCode == ITEM_TAKE_PICTURE) {
                // photoPath is the file createImgFile prepared before the camera started; the
                // photo is compressed before it is sent.
                File imgFile = new File(photoPath);
                String path = ImageUtils.getInstance().compressToFile(getApplicationContext(), imgFile.getPath());
                IMSdkMessage message = MessageHelper.imgMessage(chatId, path, null, null, false, chatType);
                messages.add(message);
            } else {
                if (requestCode == ITEM_PICTURE) {
                    //初始化data
                    ArrayList<PickPhoto> pickPhotos = CameraManager.getInstance().dealPhotos(intent);
                    //是否选取了原图
                    Log.e("GroupChatActivity", CameraManager.getInstance().useOrigin(intent) + "");

                    for (PickPhoto pickPhoto : pickPhotos) {
                        String path;
                        // GIFs are sent as they are so they are not compressed, and every other
                        // pick is compressed first. The origin flag from the picker is applied to
                        // each message.
                        if (pickPhoto.path.endsWith("gif"))
                            path = pickPhoto.path;
                        else
                            path = ImageUtils.getInstance().compressToFile(getApplicationContext(), pickPhoto.path);

                        IMSdkMessage message = MessageHelper.imgMessage(chatId, path, null, null, CameraManager.getInstance().useOrigin(intent), chatType);
                        messages.add(message);
                    }
                    dataList.addAll(messages);
                    adapter.notifyDataSetChanged();
                    ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount(), 0);

                    // Each picked image gets its own Timer, and the i-th send is delayed by 100
                    // times i ms; for example, three photos send at 0, 100 and 200 ms.
                    int i = 0;
                    for (IMSdkMessage message : messages) {
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                IMSdkClient.getInstance().getImMessageClient().sendMessage(message, sendMessageCallback);
                            }
                        }, 100 * i);
                        i++;
                    }
                    // Returning here skips the shared send loop at the end, because these messages
                    // are already scheduled.
                    return;
                }
                if (requestCode == ITEM_VIDEO) {
                    Uri uriVideo = intent.getData();

                    String[] filePathColumns = {MediaStore.Video.Media.DATA};
                    String selection[] = {MediaStore.Video.Media.SIZE};
                    // The file path is read from the DATA column of the picked video, and the
                    // message is built with a duration of 0.
                    Cursor c = getContentResolver().query(uriVideo, filePathColumns, null, null, null);
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(filePathColumns[0]);
                    String videoPath = c.getString(columnIndex);
                    IMSdkMessage message = MessageHelper.vedioMessage(chatId, videoPath, null, null, chatType, 0);
                    messages.add(message);
                    c.close();
                } else if (requestCode == ITEM_FILE) {
                    Uri fileUri = intent.getData();
                    // A file scheme gives the path directly; otherwise FileUtils resolves it above
                    // SDK 19, and getRealPathFromURI does so on older versions.
                    if ("file".equalsIgnoreCase(fileUri.getScheme())) {
                        filePath = fileUri.getPath();
                    } else if (Build.VERSION.SDK_INT > 19)
                        filePath = FileUtils.getPath(this, fileUri);
                    else
                        filePath = getRealPathFromURI(fileUri);

                    IMSdkMessage message;
                    // The check is case-sensitive, so "photo.jpg" is sent as an image with the
                    // origin flag set, while "photo.JPG" is sent as a file.
                    if (filePath.endsWith("png") || filePath.endsWith("jpg") || filePath.endsWith("jpeg") || filePath.endsWith("gif")) {
                        message = MessageHelper.imgMessage(chatId, filePath, null, null, true, chatType);

                    } else
                        message = MessageHelper.fileMessage(chatId, filePath, null, null, chatType);
                    messages.add(message);
                }
            }

            // Camera, video and file results share this tail: the messages are shown at once and
            // then sent.
            dataList.addAll(messages);
            adapter.notifyDataSetChanged();
            ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount(), 0);
            for (IMSdkMessage msg : messages) {
                IMSdkClient.getInstance().getImMessageClient().sendMessage(msg, sendMessageCallback);
            }
        }
    }

    /**
     * Shows a toast when the first result for request code 100 is not granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "未获取权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates an empty file whose name has one-second resolution, under DCIM on external storage
     * when it is mounted, or under the app's pictures directory otherwise. It records the path in
     * photoPath, so it must run before the camera is launched.
     */
    private File createImgFile() {
        // 创建文件名
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = "img_" + timeStamp + ".jpg";
        String state = Environment.getExternalStorageState();
        String path;
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory() + "/DCIM/";
        } else path = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/DCIM/";
        // 创建output image的文件对象
        File output = new File(path, fileName);
        try {
            // A file with the same name, such as one from a second capture in the same second, is
            // deleted and created again; an IOException is only printed.
            if (output.exists())
                output.delete();
            output.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        photoPath = output.getAbsolutePath();
        return output;
    }


    /**
     * Returns the DATA column of the first row, or null when the query returns no cursor or no
     * rows.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if (null != cursor && cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            res = cursor.getString(column_index);
        }
        if (cursor != null)
            cursor.close();
        return res;
    }

    /**
     * Fills sender details on messages that have no nickname: the current user's own details for
     * messages it sent, and the first matching group member for the rest. A message with no
     * matching member keeps a null nickname. Each filled message is saved, all messages are marked
     * read, and the batch is appended to dataList and sorted by message id ascending; for example,
     * ids 12, 10 and 11 end up as 10, 11, 12.
     */
    public void handMessage(List<IMSdkMessage> messages) {
        IMUser imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
        for (IMSdkMessage message : messages) {
            if (message.getFromNickName() == null) {
                if (!message.getFrom().equals(imUser.getChat_id())) {
                    for (IMGroupMember user : groupMembers) {
                        if (message.getFrom().equals(user.getChat_id())) {
                            message.setFromNickName(user.getNickname());
                            message.setFromAvatar(user.getAvatar());
                            message.setFromAccountId(user.getAccount_id());
                            break;
                        }
                    }
                } else {
                    message.setFromNickName(imUser.getNickname());
                    message.setFromAvatar(imUser.getAvatar());
                    message.setFromAccountId(imUser.getAccount_id());
                }
                // The save is keyed on message id and conversion id together, so it updates the
                // stored row for this message.
                message.saveOrUpdate("msgid = ? and conversionId= ?", String.valueOf(message.getMsgid()), message.getConversionId());
            }
        }

        IMSdkClient.getInstance().getImMessageClient().updateMessageRead(messages, chatType);

        // Messages are appended without checking for ones already in the list.
        dataList.addAll(messages);
        Collections.sort(dataList, new Comparator<IMSdkMessage>() {
            @Override
            public int compare(IMSdkMessage o1, IMSdkMessage o2) {
                //先按照这个属性排序
                return new Long(o1.getMsgid()).compareTo(o2.getMsgid());
            }
        });
    }

    /**
     * Turns extend-menu taps into external pickers started for a result, or into the call flow.
     * ITEM_LOCATION has no handling of its own and falls through to the video picker.
     */
    private class ItemClickListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {
        @Override
        public void onClick(int itemId, View view) {
            switch (itemId) {
                case ITEM_TAKE_PICTURE:
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String state = Environment.getExternalStorageState();
                    // createImgFile sets photoPath here, and the FileProvider URI gives the camera
                    // a location to write to; both branches below pass the same URI.
                    Uri uri = FileProvider.getUriForFile(GroupChatActivity.this, "com.cydaza.im_component.fileprovider", createImgFile());
                    if (state.equals(Environment.MEDIA_MOUNTED)) {
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    } else cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(cameraIntent, ITEM_TAKE_PICTURE);
                    break;
                case ITEM_PICTURE:
                    CameraManager.getInstance().pickPhoto(GroupChatActivity.this, 9, "发送", true, ITEM_PICTURE);
                    break;
                case ITEM_LOCATION:
                case ITEM_VIDEO:
                    Intent videoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(videoIntent, ITEM_VIDEO);
                    break;
                case ITEM_FILE:
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);

                    startActivityForResult(intent, ITEM_FILE);
                    break;
                case ITEM_AUDIO:
                    // With people already in a call, a dialog offers to join it; otherwise
                    // GroupCheckNumberActivity opens for this group.
                    if (selectChatIds.size() > 0) {
                        new CustomDialog.Builder(GroupChatActivity.this)
                                .showTitle(true)
                                .title("已存在通话，是否加入")
                                .showCancel(true)
                                .showContent(false)
                                .confirmText("加入")
                                .cancelText("取消")
                                .setCancelClickListener(new CustomDialog.OnDialogButtonClick() {
                                    @Override
                                    public void onClick(CustomDialog dialog) {
                                        dialog.dismiss();
                                    }
                                })
                                .setConfirmClickListener(new CustomDialog.OnDialogButtonClick() {
                                    @Override
                                    public void onClick(CustomDialog dialog) {
                                        startVideoCall("");
                                    }
                                }).build().show();
                    } else {
                        Intent intent1 = new Intent(GroupChatActivity.this, GroupCheckNumberActivity.class);
                        intent1.putExtra("group_id", chatId);
                        startActivity(intent1);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Handles the four registered actions. New messages for this group are merged, and retracted
     * messages are flagged. A call signal rebuilds the banner, and a member-change signal adds one
     * member, removes one, or ends the call.
     */
    class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.cydaza.chat.groupMsg")) {
                List<IMSdkMessage> messages = (List<IMSdkMessage>) intent.getSerializableExtra("message");
                List<IMSdkMessage> push = new ArrayList<>();
                for (int i = 0; i < messages.size(); i++) {
                    IMSdkMessage message = messages.get(i);
                    // Only messages addressed to this group are shown, but the reminder checks
                    // below run for every message in the batch.
                    if (message.getTo().equals(chatId))
                        push.add(message);
                    if (!TextUtils.isEmpty(message.getPoint())) {
                        handleRemind();
                    }
                    try {
                        // A null ext is parsed as an empty object, and invalid JSON is only
                        // printed.
                        JSONObject object = new JSONObject(message.getExt() == null ? "{}" : message.getExt());
                        if (object.has("remind_all") && object.optString("remind_all").equals("1")) {
                            handleRemind();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (push.size() > 0) {
                    handMessage(push);
                    adapter.notifyDataSetChanged();
                    ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount(), 0);
                    // Re-arms the read-receipt timer so the newly shown messages get acknowledged.
                    hasNewMsg = true;
                }
            } else if (intent.getAction().equals("com.cydaza.chat.msg.retract")) {
                Bundle bundle = intent.getBundleExtra("retract");
                String Receiver = bundle.getString("Receiver");
                int msgId = bundle.getInt("MsgId");
                if (Receiver.equals(chatId)) {
                    for (int i = 0; i < dataList.size(); i++) {
                        // Only the first item with the retracted id is flagged; nothing changes if
                        // it is not loaded.
                        if (dataList.get(i).getMsgid() == msgId) {
                            dataList.get(i).setRetract(1);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

            } else if (intent.getAction().equals("com.cydaza.chat.signal.video_call")) {
                avatarList.clear();
                Bundle bundle = intent.getBundleExtra("room_info");
                String groupId = bundle.getString("group_id");
                if (!TextUtils.isEmpty(groupId) && groupId.equals(chatId)) {
                    layoutVideoCall.setVisibility(View.VISIBLE);
                    layoutVideoIng.setVisibility(View.VISIBLE);
                    layoutVideoJoin.setVisibility(View.GONE);
                    // The bundle's list replaces selectChatIds, and avatars are rebuilt from
                    // members that are in it or equal to the host user.
                    selectChatIds = bundle.getStringArrayList("select_chat_id");
                    String hostUser = bundle.getString("host_user");
                    roomId = bundle.getString("room_id");
                    for (IMGroupMember member : groupMembers) {
                        if (selectChatIds != null) {
                            if (selectChatIds.contains(member.getChat_id()) || member.getChat_id().equals(hostUser)) {
                                avatarList.add(member);
                            }
                        }
                    }
                    setInCallAvatar();
                    tvVideoUserNum.setText(selectChatIds.size() + "人正在语音通话中");
                    btnJoin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Joining from this banner passes the host user from the signal, while
                            // the banner built by getVideoCallInfo passes an empty host.
                            if (!roomId.equals("")) {
                                startVideoCall(hostUser);
                            }
                        }
                    });
                }

            } else if (intent.getAction().equals("com.cydaza.chat.signal.video_member_change")) {
                Bundle bundle = intent.getBundleExtra("call_info");
                ArrayList<String> list = bundle.getStringArrayList("select_chat_id");
                int flag = bundle.getInt("flag");
                // Flag 1 adds the one listed member if not already present, flag 2 removes them,
                // and flag 3 clears the participants and hides the banner. The counts shown here
                // come from avatarList.
                if (flag == 1 && list != null && list.size() == 1) {
                    // This local chatId shadows the field, so inside the loop it holds the joining
                    // member's id, not the group id.
                    String chatId = list.get(0);
                    for (IMGroupMember member : groupMembers)
                        if (!selectChatIds.contains(chatId) && chatId.equals(member.getChat_id())) {
                            selectChatIds.add(chatId);
                            avatarList.add(member);
                        }
                    tvVideoUserNum.setText(avatarList.size() + "人正在语音通话中");
                } else if (flag == 2 && list != null && list.size() == 1) {
                    selectChatIds.removeAll(list);
                    for (IMGroupMember member : groupMembers) {
                        if (list.contains(member.getChat_id())) {
                            avatarList.remove(member);
                            int ii = avatarList.size();
                        }
                    }
                    tvVideoUserNum.setText(avatarList.size() + "人正在语音通话中");
                } else if (flag == 3) {
                    selectChatIds.clear();
                    layoutVideoCall.setVisibility(View.GONE);
                    layoutVideoIng.setVisibility(View.VISIBLE);
                    layoutVideoJoin.setVisibility(View.GONE);
                }
                // Runs for every member-change signal, whatever the flag.
                setInCallAvatar();
            }

        }
    }

    /**
     * Opens GroupVideoActivity with the participant list, room, group, type "2", host and member
     * list. The current user is added to selectChatIds first, which also changes the list this
     * screen keeps.
     */
    private void startVideoCall(String accountId) {
        Intent intent2 = new Intent(GroupChatActivity.this, GroupVideoActivity.class);
        if (!selectChatIds.contains(imUser.getChat_id())) {
            selectChatIds.add(imUser.getChat_id());
        }
        intent2.putStringArrayListExtra("select_chat_id", (ArrayList<String>) selectChatIds);
        intent2.putExtra("room_id", roomId);
        intent2.putExtra("group_id", chatId);
        intent2.putExtra("type", "2");
        intent2.putExtra("host_user", accountId);
        intent2.putExtra("member_list", (Serializable) groupMembers);
        startActivity(intent2);
    }

    //返回隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideKeyboard(view, ev)) {
                hideKeyboard(view.getWindowToken());
                inputMenu.hideExtendMenuContainer(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int top = l[1];

            // Compares the touch Y with the EditText's top in the window. For example, if the top
            // is 1800 px and 6dp converts to 18 px, a touch at 1700 hides the keyboard and a touch
            // at 1820 does not.
            return !(event.getY() > top + DensityUtil.dip2px(GroupChatActivity.this, 6));
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null token is ignored; HIDE_NOT_ALWAYS leaves a keyboard that the user opened
        // explicitly.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
