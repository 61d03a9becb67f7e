/*
 * Runs a group chat screen. It loads the group's members and pages message history from the IM
 * SDK, merges live broadcasts into the list, and sends text, voice, picture, video and file
 * messages. It also shows a banner for a group voice call that is already running. onCreate asks
 * for the member list first, and its callback fills memberMap before the first page is requested,
 * so senders can be resolved against it. handMessage enriches each batch on a worker thread and
 * merges it into dataList on the main thread; XMessageAdapter renders dataList and shares
 * selectList for multi-select forward, collect and delete. A 500 ms timer reports the newest
 * delivered message as read whenever hasNewMsg is set, and MessageReceiver feeds in new messages,
 * retractions and call changes.
 */
package com.cydaza.im_component.UI.group.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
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

import com.ci123.cicamera.CameraManager;
import com.ci123.cicamera.model.PickPhoto;
import com.ci123.cifilemodule.CISpManager;
import com.ci123.dbmodule.litepalmannager.DbManager;
import com.ci123.dbmodule.litepalmannager.listener.QueryListener;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.protobuf.InvalidProtocolBufferException;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.GroupSelectNoticeActivity;
import com.cydaza.im_component.UI.IMMainActivity;
import com.cydaza.im_component.UI.UserChooseRevokeActivity;
import com.cydaza.im_component.adapter.XMessageAdapter;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.entity.eventEntity.EventUpdateGroup;
import com.cydaza.im_component.utils.CustomDialog;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.KeyboardStateObserver;
import com.cydaza.im_component.utils.MyPlayer;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.ait.AitManager;
import com.cydaza.im_component.utils.ait.AitTextChangeListener;
import com.cydaza.imsdk.MessageProtocol;
import com.cydaza.imsdk.moudule.im.client.IMMessageClient;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMGroupMembersCallback;
import com.cydaza.imsdk.moudule.im.listener.IMSdkMessageListListener;
import com.cydaza.imsdk.moudule.im.listener.IMSendMessageListener;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMFriend;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.im.model.IMUser;
import com.cydaza.imsdk.moudule.im.utils.FileUtils;
import com.cydaza.imsdk.moudule.im.utils.ImSdkMessageFactory;
import com.cydaza.imsdk.moudule.interactive.live.client.LiveClient;
import com.cydaza.imsdk.moudule.message.utils.MessageType;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;
import com.cydaza.imsdk.utils.HandlerUtils;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for one group conversation, which must arrive as the serializable "conversation" extra;
 * startFromConversation and startFromSearch build that intent. It is its own click listener for
 * the multi-select action bar and the forward bar, and dispatches those clicks in onClick by view
 * id.
 */
public class GroupChatActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These numbers serve both as ids of the input menu's extend items and as request codes for
     * startActivityForResult, so ItemClickListener and onActivityResult switch on the same values.
     * initView registers four of them as menu items: take picture, picture, file and the call
     * entry ITEM_AUDIO.
     */
    static final int ITEM_TAKE_PICTURE = 1;
    static final int ITEM_PICTURE = 2;
    static final int ITEM_LOCATION = 3;
    static final int ITEM_VIDEO = 4;
    static final int ITEM_FILE = 5;
    static final int ITEM_AUDIO = 6;
    EaseVoiceRecorderView voiceRecorderView;
    XMessageAdapter adapter;
    EaseChatInputMenu inputMenu;
    /**
     * Absolute path of the empty file createImgFile makes for the camera to write into;
     * onActivityResult reads it back for ITEM_TAKE_PICTURE.
     */
    private String photoPath;
    LinearLayout layoutActionMore;
    XRecyclerView listView;
    EaseTitleBar titleBar;
    TextView forward_item;
    TextView forward_merge;
    TextView forward_cancle;
    RelativeLayout chat_forward_rel;
    ImageView btn_transmit;
    ImageView btn_collect;
    ImageView btn_delete;
    RelativeLayout layoutLoading;
    EditText edtMessageInput;
    /**
     * The read-report task built in setListener; onDestroy cancels it together with timer.
     */
    private TimerTask timerTask;

    RelativeLayout layoutVideoCall;
    LinearLayout layoutVideoIng;
    LinearLayout layoutVideoJoin;
    TextView tvVideoUserNum;
    private FlexboxLayout flexUserAvatar;
    private TextView btnCancel;
    TextView btnJoin;

    /**
     * Read from the launching intent in onCreate; nearly every method uses its conversation id, so
     * a missing extra throws inside onCreate and ends in the generic error toast.
     */
    IMConversation conversation;
    /**
     * The same list object is handed to the adapter in initView, so it is changed in place and
     * never reassigned; handMessage keeps it sorted by create time, oldest first. selectList is
     * likewise shared with the adapter, which fills it while multi-select is shown.
     */
    List<IMSdkMessage> dataList = new ArrayList<>();
    List<IMGroupMember> groupMembers = new ArrayList<>();
    List<IMSdkMessage> selectList = new ArrayList<>();

    private Timer timer;
    private IMSendMessageListener sendMessageCallback;
    private MessageReceiver receiver;
    private IMMessageClient imMessageClient = IMSdkClient.getInstance().getImMessageClient();
    /**
     * Participants of the running group call: selectAccountIds holds the members reported in the
     * call, avatarList the matching entries of groupMembers whose faces the banner draws. The
     * video_call broadcast replaces selectAccountIds with the list from its bundle.
     */
    List<IMGroupMember> avatarList = new ArrayList<>();
    List<IMGroupMember> selectAccountIds = new ArrayList<>();
    /**
     * Room of the running call; the join buttons only start a call when this is non-empty.
     */
    String roomId = "";
    String zegoRoomId;
    private final MyPlayer myPlayer = new MyPlayer();

    //msgid最新的一条消息
    private String serverLastMsgId;
    /**
     * History page counter, starting at 1 and raised by each pull-to-refresh; handMessage treats
     * page 1 as the initial load that scrolls to the bottom and re-arms the read report.
     */
    int page = 1;
    private final int PAGE_LIMIT = 10;
    /**
     * Gate for the read-report timer: true means a report is due; the timer clears it after one
     * report, and the receiver or a page-1 merge sets it again.
     */
    boolean hasNewMsg = true;

    /**
     * Member count shown in brackets in the title; set from the member list and raised after the
     * group info screen returns.
     */
    private int currentNum;
    private final IMUser imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
    private boolean isFristResume = true;
    /**
     * -1 means the screen was not opened from a search; onResume sets it to the searched message's
     * time, and initData passes "searchLastTime == -1" to the SDK as a flag.
     */
    private long searchLastTime = -1;
    boolean isSearchBack = false;
    static final int REQUEST_GROUP_INFO = 101;
    AitManager aitManager;
    /**
     * Group members keyed by chat id. It is a synchronized map because handMessage's worker thread
     * adds to it while the receiver reads it on the main thread.
     */
    final Map<String, IMGroupMember> memberMap = Collections.synchronizedMap(new HashMap<>());
    private final LiveClient liveClient = LiveClient.getInstance();

    boolean isLoading = false;
    /**
     * Set to 1 when the group info screen reports the record was cleared; initData then stops
     * fetching history and only closes the refresh spinner.
     */
    private int flagClearRecord = 0;
    private String searchKey = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout must be set before initView finds views, initView needs
        // conversation for the title and AitManager, and setListener needs the views and creates
        // the read-report timer. Any exception in the block is swallowed into a toast, leaving the
        // screen partly set up.
        super.onCreate(savedInstanceState);
        try {
            EventBus.getDefault().register(this);
            ScreenUtils.setScreenDirection(this);
            setContentView(R.layout.activity_im_chat);
            conversation = (IMConversation) getIntent().getSerializableExtra("conversation");
            // Kept as the newest server message id; initData passes it to every history request,
            // and clearing the record stores it in CISpManager under the conversation id.
            serverLastMsgId = conversation.getLastMsgId();

            initView();
            setListener();

            //获取群成员列表
            IMSdkClient.getInstance().getImGroupClient().getRemoteMemberList(conversation.getConversationId(), new IMGroupMembersCallback() {
                @Override
                public void onSuccess(List<IMGroupMember> groupMembers) {
                    // The SDK callback may arrive off the main thread, so list, title and banner
                    // updates are moved onto it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (groupMembers != null) {
                                // For a member list of 12 the title becomes "name(12)" and
                                // currentNum is 12.
                                currentNum = groupMembers.size();
                                GroupChatActivity.this.groupMembers.addAll(groupMembers);
                                IMUser userInfo = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
                                for (IMGroupMember member : groupMembers) {
                                    // Stores in CISpManager whether the logged-in user is the
                                    // group owner, 1 or 0; if the user is not found in the list,
                                    // the stored value is left unchanged.
                                    if (member.getAccount_id().equals(userInfo.getAccount_id())) {
                                        if (member.getRole().equals("owner")) {
                                            CISpManager.getInstance().put("isOwner", 1);
                                        } else {
                                            CISpManager.getInstance().put("isOwner", 0);
                                        }
                                    }
                                    // Every member is indexed by chat id so handMessage and the
                                    // receiver can attach nickname and avatar to incoming messages
                                    // without a server lookup.
                                    memberMap.put(member.getChat_id(), member);
                                }
                                // a call already running in the group shows in the banner
                                getVideoCallInfo();
                            }
                            // The first history page is requested only now, after memberMap is
                            // filled. handMessage is then run over whatever dataList already
                            // holds, so those messages get names too; with isAllMsg true its copy
                            // replaces the list's contents.
                            initData();
                            handMessage(dataList, true, false);
                            adapter.notifyDataSetChanged();
                            //设置群名和群成员数量
                            if (GroupChatActivity.this.conversation != null && groupMembers != null) {
                                titleBar.setTitle(conversation.getName() + "(" + groupMembers.size() + ")");
                            }
                        }
                    });
                }

                @Override
                public void onError(int i, String s) {
                    // On failure the title shows the groupMembers field, which is still empty here
                    // unless filled before, so the count normally reads (0); history is still
                    // loaded.
                    HandlerUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            if (conversation != null && groupMembers != null) {
                                titleBar.setTitle(conversation.getName() + "(" + groupMembers.size() + ")");
                            }
                            initData();
                        }
                    });
                }
            });

            // Hands this conversation's remind state to the conversation client on opening; the
            // receiver calls it again when a message carries a point or remind_all.
            handleRemind();
            // Registered last, so if an earlier step throws, receiver stays null and onDestroy
            // skips unregistering.
            registerBroadcast();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "数据处理异常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        // initData reads isSearchBack and searchLastTime when it builds its request, so these
        // flags have to be set before it runs. The intent keeps its extras, so a search-launched
        // screen sets them again on every resume.
        super.onResume();
        isFristResume = false;
        searchKey = getIntent().getStringExtra("search_key");
        if (!TextUtils.isEmpty(searchKey)) {
            isSearchBack = true;
            searchLastTime = getIntent().getLongExtra("last_time", 0);
        }
    }

    @Override
    protected void onPause() {
        // Leaving the screen always ends multi-select: the adapter hides its check boxes and the
        // input bar replaces the action bar.
        super.onPause();
        adapter.setShow(false);
        adapter.notifyDataSetChanged();
        inputMenu.setVisibility(View.VISIBLE);
        layoutActionMore.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Besides releasing the bus, receiver, player and timer, this keeps unsent input as a
        // draft under "draft_" plus the conversation id; setListener reads that key back and
        // inserts it. An empty input removes the key, so an old draft does not come back.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (receiver != null) {
            unregisterBroadcast();
        }
        if (myPlayer != null && myPlayer.isPlaying()) {
            myPlayer.close();
        }
        // The periodic read-report task and its timer are cancelled here.
        if (timer != null) {
            timerTask.cancel();
            timer.cancel();
        }
        if (aitManager != null) {
            aitManager.reset();
        }
        if (!TextUtils.isEmpty(inputMenu.getEditText().getText())) {
            CISpManager.getInstance().put("draft_" + conversation.getConversationId(), inputMenu.getEditText().getText().toString());
        } else {
            CISpManager.getInstance().remove("draft_" + conversation.getConversationId());
        }
    }

    /**
     * 注册广播
     */
    private void registerBroadcast() {
        // One receiver handles four app actions: new group messages, retractions, a call started
        // in a group, and call member changes; MessageReceiver tells them apart by action string.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cydaza.chat.groupMsg");
        filter.addAction("com.cydaza.chat.msg.retract");
        filter.addAction("com.cydaza.chat.signal.video_call");
        filter.addAction("com.cydaza.chat.signal.video_member_change");
        receiver = new MessageReceiver();
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 解绑广播
     */
    private void unregisterBroadcast() {
        if (receiver != null) unregisterReceiver(receiver);
    }

    /**
     * Finds views, wires the multi-select and forward buttons to onClick, sets up the title bar,
     * extend menu, message list and call banner, and attaches AitManager to the input.
     */
    private void initView() {
        layoutLoading = findViewById(R.id.layout_loading);
        inputMenu = findViewById(R.id.input_menu);
        voiceRecorderView = findViewById(R.id.voice_recorder);
        layoutActionMore = findViewById(R.id.llayout_action_more);
        forward_item = findViewById(R.id.txt_forward_item);
        forward_merge = findViewById(R.id.txt_forward_merge);
        forward_cancle = findViewById(R.id.txt_forward_cancle);
        titleBar = findViewById(R.id.chat_title_bar);
        chat_forward_rel = findViewById(R.id.rlayout_chat_forward);
        btn_transmit = findViewById(R.id.img_transmit);
        btn_collect = findViewById(R.id.img_collect);
        btn_delete = findViewById(R.id.btn_delete);
        forward_item.setOnClickListener(this);
        forward_merge.setOnClickListener(this);
        forward_cancle.setOnClickListener(this);
        btn_transmit.setOnClickListener(this);
        btn_collect.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
        titleBar.setTitle(conversation.getName());
        titleBar.setRightImageResource(R.drawable.ic_action_more);
        titleBar.setLeftImageResource(R.drawable.ic_im_back_black);
        // Back opens the main IM screen and finishes this one; onChange swaps this listener out
        // while multi-select is shown.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupChatActivity.this, IMMainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // The order of registration sets the order of the extend menu; each item gets its own
        // ItemClickListener, which switches on the item id.
        inputMenu.registerExtendMenuItem("拍照", R.drawable.ic_camera1, ITEM_TAKE_PICTURE, new ItemClickListener());
        inputMenu.registerExtendMenuItem("图片", R.drawable.ic_picture, ITEM_PICTURE, new ItemClickListener());
        inputMenu.registerExtendMenuItem("文件", R.drawable.ic_file, ITEM_FILE, new ItemClickListener());
        inputMenu.registerExtendMenuItem("视频通话", R.drawable.ic_video_call, ITEM_AUDIO, new ItemClickListener());
        // init must follow the item registrations so the extend menu is built with them.
        inputMenu.init();
        edtMessageInput = inputMenu.getEditText();
        listView = findViewById(R.id.xr_message_list);
        // Pulling down from the top loads the next older page; loading at the bottom is switched
        // off below, so onLoadMore never fires.
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page += 1;
                initData();
            }

            @Override
            public void onLoadMore() {

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        // The adapter gets dataList and selectList by reference, plus the shared player for voice
        // messages.
        adapter = new XMessageAdapter(this, this, dataList, myPlayer, selectList);
        listView.setAdapter(adapter);
        listView.setLoadingMoreEnabled(false);
        layoutVideoCall = findViewById(R.id.rlayout_video_call);
        layoutVideoIng = findViewById(R.id.llayout_video_ing);
        layoutVideoJoin = findViewById(R.id.llayout_video_join);
        tvVideoUserNum = findViewById(R.id.txt_video_ing_num);
        flexUserAvatar = findViewById(R.id.flex_user_avatar);
        btnCancel = findViewById(R.id.txt_cancel);
        btnJoin = findViewById(R.id.txt_join);

        // AitManager watches the input for mentions and reports through the listener below when
        // text has to be inserted into or removed from the box.
        aitManager = new AitManager(this, conversation);
        inputMenu.addAitTextWatcher(aitManager);
        aitManager.setTextChangeListener(new AitTextChangeListener() {
            @Override
            public void onTextAdd(String content, int start, int length) {
                // The mention text is inserted at the cursor position AitManager gives. Focus and
                // the soft keyboard are requested 100 ms later, through a posted runnable, not in
                // the same call.
                edtMessageInput.getEditableText().insert(start, content);
                HandlerUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        edtMessageInput.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(edtMessageInput, InputMethodManager.SHOW_IMPLICIT);
                    }
                }, 100);
            }

            @Override
            public void onTextDelete(int index, int length) {
                edtMessageInput.getEditableText().replace(index, (index + length - 1), "");
            }
        });
    }

    /**
     * Runs on the main thread when another screen renames the group; the title is rebuilt from the
     * new name and the size of groupMembers, e.g. "New name(8)".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventUpdateGroup eventUpdateGroup) {
        if (TextUtils.equals(eventUpdateGroup.action, EventUpdateGroup.UPDATE_GROUP_NAME)) {
            String groupName = eventUpdateGroup.bundle.getString(EventUpdateGroup.UPDATE_GROUP_NAME);
            if (conversation != null)
                conversation.setName(groupName);
            if (groupMembers != null)
                titleBar.setTitle(groupName + "(" + groupMembers.size() + ")");
        }
    }

    /**
     * Wires the input menu, send callback, title menu button, read-report timer, saved draft and
     * call banner. initView must run first, since every view used here comes from it.
     */
    private void setListener() {
        // When the input menu grows or shrinks, the list scrolls to the end 100 ms later with a
        // -100 dp offset, so the newest message stays above the menu.
        inputMenu.setMenuResizeListener(new EaseChatInputMenu.MenuResizeListener() {
            @Override
            public void onChange() {
                HandlerUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount(), DensityUtil.dip2px(GroupChatActivity.this, -100));
                            }
                        });
                    }
                }, 100);
            }
        });
        // One callback object is shared by every send path in this class. Messages are added to
        // dataList before sending, so both outcomes only redraw; success also scrolls to the end.
        sendMessageCallback = new IMSendMessageListener() {
            @Override
            public void onSuccess(IMSdkMessage imSdkMessage) {
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyItemChanged(adapter.getItemCount(), 1);
                        if (listView != null) {
                            ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount(), DensityUtil.dip2px(GroupChatActivity.this, -100));
                        }
                    }
                });
            }

            @Override
            public void onFail(int i, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                        Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        };
        // Opens group info with REQUEST_GROUP_INFO; onActivityResult reads the clear-record flag,
        // new name and added member count from its result.
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupInfoActivity.startActivityForResult(GroupChatActivity.this, conversation, REQUEST_GROUP_INFO);
            }
        });
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                // Text made only of whitespace is refused with a toast; the content that is sent
                // is not trimmed.
                if (TextUtils.isEmpty(content.trim())) {
                    Toast.makeText(GroupChatActivity.this, "消息内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                IMSdkMessage message;
                List<String> chatId = new ArrayList<>();
                String key = null;
                String value = null;
                // Mentioned chat ids go with the message. If one of them is "all", ext gets
                // remind_all=1; e.g. mentions [u1, all] send chatId [u1, all] with key remind_all
                // and value 1. The reset clears the mentions so the next message does not repeat
                // them.
                if (aitManager != null) {
                    chatId.addAll(aitManager.getAitMember());
                    if (chatId.contains("all")) {
                        key = "remind_all";
                        value = "1";
                    }
                    aitManager.reset();
                }
                message = ImSdkMessageFactory.txtMessage(conversation.getConversationId(), content, key, value, ChatType.GROUP_CHAT, chatId);
                IMSdkClient.getInstance().getImMessageClient().sendMessage(message, sendMessageCallback);
                // The message joins the list as soon as sendMessage is called, and
                // sendMessageCallback later redraws its status.
                dataList.add(message);
                adapter.notifyDataSetChanged();
                ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount(), DensityUtil.dip2px(GroupChatActivity.this, -100));
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // Touches on the speak button go to the recorder view; when a recording ends, its
                // file path and length in seconds become a group voice message, sent and shown
                // like text.
                return voiceRecorderView.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        IMSdkMessage message = ImSdkMessageFactory.voiceMessage(conversation.getConversationId(), voiceFilePath, null, null, ChatType.GROUP_CHAT, voiceTimeLength);
                        IMSdkClient.getInstance().getImMessageClient().sendMessage(message, sendMessageCallback);
                        dataList.add(message);
                        adapter.notifyDataSetChanged();
                        ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount(), DensityUtil.dip2px(GroupChatActivity.this, -100));
                    }
                });
            }

            @Override
            public void onOfficialModeClicked() {
            }

            @Override
            public void onTextChange(CharSequence s, int start, int before, int count) {
                // Pulls out just the newly typed part: for s "hello", start 2 and count 3 it logs
                // "llo".
                String input = s.subSequence(start, start + count).toString();
                Log.e("Prima onTextChanged", s.toString() + " : " + start + " : " + before + " : " + count + " : " + input);
            }

        });
        // This fires every 500 ms from the start and scans on the main thread. It reports read only when
        // hasNewMsg is set, and then for just the newest message with sendStatus 2. Clearing
        // hasNewMsg prevents repeated reports until the receiver or a page-1 load sets it again.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dataList.size() > 0) {
                            if (!hasNewMsg) return;
                            //取最后一条发送状态为2的消息上报已读
                            IMSdkMessage message = null;
                            for (int i = dataList.size() - 1; i >= 0; i--) {
                                if (dataList.get(i).getSendStatus() == 2) {
                                    message = dataList.get(i);
                                    break;
                                }
                            }
                            if (message != null) {
                                hasNewMsg = false;
                                IMSdkClient.getInstance().getImMessageClient().groupMessageRead(conversation.getConversationId(), message.getMsgid(), null);
                            }
                        }
                    }
                });
            }
        };
        timer = new Timer();
        timer.schedule(timerTask, 0, 500);
        // Restores the draft that onDestroy saved for this conversation.
        String draft = CISpManager.getInstance().get("draft_" + conversation.getConversationId(), "");
        if (!TextUtils.isEmpty(draft)) {
            inputMenu.insertText(draft);
        }
        // The banner has two states: the collapsed "in call" row and the expanded row with join
        // and cancel. Tapping the collapsed row expands it, and cancel collapses it again.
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
        KeyboardStateObserver.getKeyboardStateObserver(this).setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
            @Override
            public void onKeyboardShow() {
            }

            @Override
            public void onKeyboardHide() {
            }
        });
    }

    /**
     * Called to enter multi-select: the input bar gives way to the action bar, and the back button
     * first leaves selection. After that, back opens the main IM screen with CLEAR_TOP and leaves
     * this activity running.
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

    void handleRemind() {
        IMSdkClient.getInstance().getImConversationClient().handleRemind(conversation.getConversationId(), null);
    }

    /**
     * 初始化数据
     */
    void initData() {
        if (flagClearRecord == 1) {
            // The pull spinner still has to be stopped, or it would spin with no request behind
            // it.
            listView.refreshComplete();
            return;
        }
        // isLoading blocks overlapping page requests. It is cleared when the request returns.
        if (isLoading) return;
        isLoading = true;
        // Because dataList is sorted oldest first, the loop picks the oldest message with
        // sendStatus 2; with an empty list the id stays 0.
        long lastMessageId = 0;
        if (dataList.size() != 0) {
            for (IMSdkMessage message : dataList) {
                if (message.getSendStatus() == 2) {
                    lastMessageId = message.getMsgid();
                    break;
                }
            }
        }
        // Time anchor: the searched message's time in search mode, the current time for an empty
        // list, else the create time of the oldest loaded message. The limit is PAGE_LIMIT (10),
        // or -1 in search mode; the search key is sent only in search mode.
        IMSdkClient.getInstance().getImMessageClient().getMessageList(conversation.getConversationId(), conversation.getConversationId(), isSearchBack ? searchKey : "", ChatType.GROUP_CHAT, isSearchBack ? searchLastTime : (dataList.size() == 0 ? System.currentTimeMillis() : dataList.get(0).getCreate()), lastMessageId, isSearchBack ? -1 : PAGE_LIMIT, searchLastTime == -1, serverLastMsgId, new IMSdkMessageListListener() {
            @Override
            public void onSuccess(List<IMSdkMessage> list) {
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        // The reply may arrive after teardown, so it only touches the list while
                        // the view reference exists.
                        if (GroupChatActivity.this.listView == null) return;
                        listView.refreshComplete();
                        // An empty page only stops the spinner; dataList and the scroll position
                        // stay as they are.
                        if (list.size() > 0) {
                            GroupChatActivity.this.handMessage(list, false, false);
                        }
                        isLoading = false;
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        // isLoading is cleared first, so a later pull can retry even when the view
                        // is gone.
                        isLoading = false;
                        if (GroupChatActivity.this.listView == null) return;
                        listView.refreshComplete();
                    }
                });
            }
        });
    }

    /**
     * Asks the live client whether this group (by gid) already has a call. The JSON reply gives
     * account_ids, room_id and zego_room_id, which fill the call fields and show the banner. It
     * reads groupMembers, so it is called after the member list has been added.
     */
    void getVideoCallInfo() {
        liveClient.getRoomCallInfo(conversation.getGid(), new ResultListener() {
            @Override
            public void onSuccess(String s) {
                // An empty reply leaves the banner and call fields as they are.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    avatarList.clear();
                    selectAccountIds.clear();
                    JSONArray accountIds = jsonObject.optJSONArray("account_ids");
                    if (null != accountIds) {
                        // Participants are matched on account id alone: account_ids ["a","b"]
                        // against members a, b, c gives selectAccountIds [a, b]. avatarList then
                        // takes, in groupMembers order, the members equal in appkey, channel and
                        // account id to a participant.
                        for (int i = 0; i < accountIds.length(); i++) {
                            for (IMGroupMember member : groupMembers) {
                                if (member.getAccount_id().equals(accountIds.get(i))) {
                                    selectAccountIds.add(member);
                                }
                            }
                        }
                        roomId = jsonObject.optString("room_id");
                        zegoRoomId = jsonObject.optString("zego_room_id");
                        for (IMGroupMember item : groupMembers) {
                            for (IMGroupMember select : selectAccountIds) {
                                if (TextUtils.equals(item.getAppkey(), select.getAppkey()) && TextUtils.equals(item.getChannel(), select.getChannel()) && TextUtils.equals(item.getAccount_id(), select.getAccount_id()))
                                    avatarList.add(item);
                            }
                        }
                        // Views are changed on the main thread, since the live client may call
                        // back on another one.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                layoutVideoCall.setVisibility(View.VISIBLE);
                                layoutVideoIng.setVisibility(View.VISIBLE);
                                layoutVideoJoin.setVisibility(View.GONE);
                                setInCallAvatar();
                                // The count comes from selectAccountIds, e.g. "3人正在语音通话中" for
                                // three participants.
                                tvVideoUserNum.setText(selectAccountIds.size() + "人正在语音通话中");
                                btnJoin.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Joining from this banner passes no host member.
                                        if (!TextUtils.isEmpty(roomId)) {
                                            startVideoCall(null);
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        layoutVideoCall.setVisibility(View.GONE);
                        layoutVideoIng.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * Rebuilds the avatar row from avatarList: each face is a 31 dp square, centred, with an 8 dp
     * gap on its right except for the last. For three avatars the gaps are 8, 8 and 0 dp. Images
     * load from URLs with the default avatar as placeholder and error image.
     */
    void setInCallAvatar() {
        flexUserAvatar.removeAllViews();
        int i = 0;
        for (IMGroupMember item : avatarList) {
            ImageView view = new ImageView(this);
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(DensityUtil.dip2px(this, 31), DensityUtil.dip2px(this, 31));
            if (i != avatarList.size() - 1)
                layoutParams.rightMargin = DensityUtil.dip2px(this, 8);
            i++;
            layoutParams.setAlignSelf(AlignItems.CENTER);
            view.setLayoutParams(layoutParams);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtils.getInstance().showUrl(item.getAvatar(), R.drawable.def_user_avatar, R.drawable.def_user_avatar, view);
            flexUserAvatar.addView(view);
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches the buttons wired in initView. Transmit, collect and delete act on
        // selectList, which the adapter filled in multi-select mode.
        int tmpId = v.getId();
        if (tmpId == R.id.img_transmit) {
            // Forwarding needs at least one selected message and no voice message;
            // handleSelectMessage and handleForwardMessage show their own toast or dialog before
            // returning false.
            if (!handleSelectMessage(selectList)) return;
            if (!handleForwardMessage(selectList)) return;
            chat_forward_rel.setVisibility(View.VISIBLE);
            layoutActionMore.setVisibility(View.GONE);
            chat_forward_rel.setVisibility(View.VISIBLE);
            layoutActionMore.setVisibility(View.GONE);
            inputMenu.setVisibility(View.VISIBLE);
        } else if (tmpId == R.id.img_collect) {
            // Here the check only toasts: with an empty selection the loop sends nothing and the
            // screen still leaves multi-select.
            handleSelectMessage(selectList);
            layoutLoading.setVisibility(View.VISIBLE);
            for (IMSdkMessage message : selectList) {
                imMessageClient.collect(message, 1, null);
            }
            selectList.clear();
            adapter.setShow(false);
            adapter.notifyDataSetChanged();
            layoutLoading.setVisibility(View.GONE);
            layoutActionMore.setVisibility(View.GONE);
            inputMenu.setVisibility(View.VISIBLE);
        } else if (tmpId == R.id.btn_delete) {
            handleSelectMessage(selectList);
            layoutLoading.setVisibility(View.VISIBLE);
            // The SDK deletes the selected messages, and the same objects are then removed from
            // dataList so they disappear at once.
            imMessageClient.deleteMessages(selectList, null);
            for (IMSdkMessage item : selectList) {
                dataList.remove(item);
            }
            selectList.clear();
            adapter.setShow(false);
            adapter.notifyDataSetChanged();
            layoutLoading.setVisibility(View.GONE);
            layoutActionMore.setVisibility(View.GONE);
            inputMenu.setVisibility(View.VISIBLE);

        } else if (tmpId == R.id.txt_forward_item) {
            // forward_type 0 sends the selected messages one by one and 1 as one merged record
            // with a title. Both hand selectList to the chooser, and a RESULT_OK comes back as
            // REQUEST_SEND_REVOKE, which reloads the latest messages.
            chat_forward_rel.setVisibility(View.GONE);
            layoutActionMore.setVisibility(View.GONE);
            //单独的聊天记录
            Intent intent = new Intent();
            intent.setClass(this, UserChooseRevokeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("forward_type", 0);
            bundle.putSerializable("forward_mssage", (Serializable) selectList);
            intent.putExtras(bundle);
            startActivityForResult(intent, UserChooseRevokeActivity.REQUEST_SEND_REVOKE);
        } else if (tmpId == R.id.txt_forward_merge) {
            chat_forward_rel.setVisibility(View.GONE);
            layoutActionMore.setVisibility(View.GONE);
            //合并的聊天记录
            Intent intent = new Intent();
            intent.setClass(this, UserChooseRevokeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("forward_type", 1);
            bundle.putSerializable("forward_mssage", (Serializable) selectList);
            bundle.putCharSequence("title", "群聊的聊天记录");
            intent.putExtras(bundle);
            startActivityForResult(intent, UserChooseRevokeActivity.REQUEST_SEND_REVOKE);
        } else if (tmpId == R.id.txt_forward_cancle) {
            // Cancel returns from the forward bar to the multi-select action bar and keeps the
            // selection.
            chat_forward_rel.setVisibility(View.GONE);
            layoutActionMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads from the local database the messages of this conversation created after createTime,
     * appends them and re-sorts dataList by create time. The adapter is notified through a posted
     * runnable.
     */
    private void getMessageNotify(String conversationId, String createTime) {
        DbManager.getInstance().getDbQuery().where("conversionId = ? and create > ?", conversationId, createTime).findAsync(IMSdkMessage.class, new QueryListener() {
            @Override
            public <T> void Result(List<T> list) {
                if (list.size() > 0) {
                    dataList.addAll((Collection<? extends IMSdkMessage>) list);
                    Collections.sort(dataList, new Comparator<IMSdkMessage>() {
                        @Override
                        public int compare(IMSdkMessage o1, IMSdkMessage o2) {
                            return Long.compare(o1.getCreate(), o2.getCreate());
                        }
                    });
                    HandlerUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    /**
     * 检查是否有选中的消息，没有则提示
     */
    private boolean handleSelectMessage(List<IMSdkMessage> selectList) {
        if (selectList.size() == 0) {
            Toast.makeText(this, getString(R.string.toast_unselect_content), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 检测列表当中是否包含不能转发的音频
     *
     * @return boolean
     */
    private boolean handleForwardMessage(List<IMSdkMessage> selectList) {
        for (IMSdkMessage message : selectList) {
            if (message.getType().equals(MessageType.MESSAGE_TYPE_AUDIO.getValue())) {//若是音频类型
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setTitle(getResources().getString(R.string.title_dialog_notice));
                builder.setMessage(getString(R.string.dialog_forward_notice_content));
                builder.setPositiveButton(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                });
                builder.setCancelable(false);
                AlertDialog alertDialog = builder.create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
                return false;
            }
        }
        return true;
    }

    /**
     * 接收群消息、撤回和语音通话广播
     */
    class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A broadcast may hold messages for many conversations; only those whose receiver
                // chat id equals this conversation's id are shown. Any of them that arrives
                // without a nickname gets name and avatar from memberMap and is saved again.
                if (Objects.equals(intent.getAction(), "com.cydaza.chat.groupMsg")) {
                    List<IMSdkMessage> message = (List<IMSdkMessage>) intent.getSerializableExtra("message");
                    List<IMSdkMessage> list = new ArrayList<>();
                    for (int i = 0; i < message.size(); i++) {
                        if (message.get(i).getReceiverChatID().equals(conversation.getConversationId())) {
                            list.add(message.get(i));
                            if (TextUtils.isEmpty(message.get(i).getSenderNickName())) {
                                IMGroupMember member = memberMap.get(message.get(i).getSenderChatID());
                                if (member != null) {
                                    message.get(i).setSenderAvatar(TextUtils.isEmpty(member.getAvatar()) ? "" : member.getAvatar());
                                    message.get(i).setSenderNickName(member.getNickname());
                                    message.get(i).saveOrUpdateAsync("msgid = ? and conversionId= ?", String.valueOf(message.get(i).getMsgid()), message.get(i).getConversionId());
                                }
                            }
                        }
                        // The remind checks sit outside the conversation filter, so they run for
                        // every message in the broadcast, and each match calls handleRemind for
                        // this conversation.
                        if (!TextUtils.isEmpty(message.get(i).getPoint())) {
                            handleRemind();
                        }
                        // ext has to be JSON; remind_all equal to "1" counts as a mention of
                        // everyone.
                        if (!TextUtils.isEmpty(message.get(i).getExt())) {
                            JSONObject object = new JSONObject(message.get(i).getExt());
                            if (object.has("remind_all") && object.optString("remind_all").equals("1")) {
                                handleRemind();
                            }
                        }
                    }
                    // isReceive true makes handMessage scroll to the end. hasNewMsg re-arms the
                    // read report, which fires on the next timer tick with a delivered message.
                    if (list.size() > 0) {
                        handMessage(list, false, true);
                        adapter.notifyDataSetChanged();
                        hasNewMsg = true;
                    }
                } else if (Objects.equals(intent.getAction(), "com.cydaza.chat.msg.retract")) {
                    // The retraction comes as a protobuf byte array. The first loaded message with
                    // the same msgid is marked retracted and saved synchronously; if it is not
                    // loaded, the list is only redrawn.
                    MessageProtocol.RetractMessage revokeMsgId = MessageProtocol.RetractMessage.parseFrom(intent.getByteArrayExtra("retract"));
                    if (revokeMsgId.getReceiver().equals(conversation.getConversationId())) {
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataList.get(i).getMsgid() == revokeMsgId.getMsgId()) {
                                dataList.get(i).setRetract(1);
                                IMSdkMessage msg = dataList.get(i);
                                msg.setRetract(1);
                                msg.saveOrUpdate("msgid = ? and conversionId = ?", String.valueOf(msg.getMsgid()), msg.getConversionId());
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else if ("com.cydaza.chat.signal.video_call".equals(intent.getAction())) {
                    avatarList.clear();
                    Bundle bundle = intent.getBundleExtra("room_info");
                    if (TextUtils.equals(((IMConversation) bundle.getSerializable("conversation")).getConversationId(), conversation.getConversationId())) {
                        layoutVideoCall.setVisibility(View.VISIBLE);
                        layoutVideoIng.setVisibility(View.VISIBLE);
                        layoutVideoJoin.setVisibility(View.GONE);
                        selectAccountIds = (List<IMGroupMember>) bundle.getSerializable("select_account_id");
                        IMGroupMember hostMember = (IMGroupMember) bundle.getSerializable("host_user");
                        roomId = bundle.getString("room_id");
                        zegoRoomId = bundle.getString("zego_room_id");
                        // avatarList takes the group members that equal a participant and the host
                        // if it isn't already there, so the host shows even when absent from
                        // select_account_id.
                        for (IMGroupMember item : groupMembers) {
                            if (selectAccountIds.contains(item))
                                avatarList.add(item);
                            if (item.equals(hostMember) && !avatarList.contains(item))
                                avatarList.add(hostMember);
                        }
                        setInCallAvatar();
                        tvVideoUserNum.setText(selectAccountIds.size() + "人正在语音通话中");
                        // Joining from a started call passes its host, unlike the banner built
                        // from getVideoCallInfo.
                        btnJoin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(roomId)) {
                                    startVideoCall(hostMember);
                                }
                            }
                        });
                    }
                } else if ("com.cydaza.chat.signal.video_member_change".equals(intent.getAction())) {
                    Bundle bundle = intent.getBundleExtra("call_info");
                    ArrayList<IMGroupMember> accountIds = (ArrayList<IMGroupMember>) bundle.getSerializable("select_account_id");
                    int flag = bundle.getInt("flag");
                    if (flag == 1 && accountIds != null && accountIds.size() == 1) {
                        //添加
                        IMGroupMember member = accountIds.get(0);
                        // An added participant must be unselected and present as a key in
                        // memberMap under its chat id before it is appended.
                        if (!selectAccountIds.contains(member) && memberMap.containsKey(member.getChat_id())) {
                            selectAccountIds.add(member);
                            avatarList.add(memberMap.get(member.getChat_id()));
                        }
                        // After an add or removal, the count text comes from avatarList, not
                        // selectAccountIds.
                        tvVideoUserNum.setText(avatarList.size() + "人正在语音通话中");
                    } else if (flag == 2 && accountIds != null && accountIds.size() == 1) {
                        //需要去除
                        selectAccountIds.removeIf(item -> item.getAccount_id().equals(accountIds.get(0).getAccount_id()) && item.getAppkey().equals(accountIds.get(0).getAppkey()) && item.getChannel().equals(accountIds.get(0).getChannel()));
                        avatarList.removeIf(item -> TextUtils.equals(item.getAccount_id(), accountIds.get(0).getAccount_id()) && TextUtils.equals(item.getAppkey(), accountIds.get(0).getAppkey()) && TextUtils.equals(item.getChannel(), accountIds.get(0).getChannel()));
                        tvVideoUserNum.setText(avatarList.size() + "人正在语音通话中");
                    } else if (flag == 3) {
                        //全部hangUp
                        selectAccountIds.clear();
                        // When everyone has hung up, the whole banner is hidden and its inner rows
                        // are reset to the collapsed state for the next call.
                        layoutVideoCall.setVisibility(View.GONE);
                        layoutVideoIng.setVisibility(View.VISIBLE);
                        layoutVideoJoin.setVisibility(View.GONE);
                    }
                    // The avatar row is rebuilt after every member change, whichever flag came in.
                    setInCallAvatar();
                }
            } catch (JSONException | InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles extend menu taps by item id; each branch starts a picker or screen whose result
     * comes back through onActivityResult under the same id.
     */
    private class ItemClickListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {
        @Override
        public void onClick(int itemId, View view) {
            switch (itemId) {
                case ITEM_TAKE_PICTURE:
                    // The camera writes into a file that createImgFile has just made, shared
                    // through this app's FileProvider authority. createImgFile also sets
                    // photoPath, which the result handler reads; if the file can't be made, a
                    // toast is shown and nothing is started.
                    Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String state = Environment.getExternalStorageState();
                    File imgFile = createImgFile();
                    if (imgFile == null) {
                        Toast.makeText(GroupChatActivity.this, "数据处理异常", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    Uri uri = FileProvider.getUriForFile(GroupChatActivity.this, "com.cydaza.im_component.fileprovider", imgFile);
                    if (state.equals(Environment.MEDIA_MOUNTED)) {
                        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    } else {
                        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    }
                    startActivityForResult(getImageByCamera, ITEM_TAKE_PICTURE);
                    break;
                case ITEM_PICTURE:
                    // Opens the photo picker for up to 9 images with "发送" as its confirm label;
                    // the result arrives as ITEM_PICTURE.
                    CameraManager.getInstance().pickPhoto(GroupChatActivity.this, 9, "发送", true, false, ITEM_PICTURE);
                    break;
                // ITEM_LOCATION falls through to the video picker and also reports as ITEM_VIDEO.
                case ITEM_LOCATION:
                case ITEM_VIDEO:
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, ITEM_VIDEO);
                    break;
                case ITEM_FILE:
                    Intent intentFile = new Intent(Intent.ACTION_GET_CONTENT);
                    intentFile.setType("*/*");//设置类型为"*/*"，在Android手机上，所有类型的文件都能唤起系统的选择文件选择框。
                    intentFile.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intentFile, ITEM_FILE);
                    break;
                case ITEM_AUDIO:
                    // When participants of a running call are known, the user is asked to join it;
                    // otherwise GroupCheckNumberActivity opens to start a new call.
                    if (selectAccountIds.size() > 0)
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
                                        startVideoCall(null);
                                    }
                                }).build().show();
                    else
                        GroupCheckNumberActivity.startActivity(GroupChatActivity.this, conversation);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only request code 100 is checked, and only its first permission; a denial gives a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "未获取权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the group info result. Clearing the record empties the list, stores
        // serverLastMsgId under the conversation id, and blocks further history loads through
        // flagClearRecord. The title ends as name plus currentNum raised by "new_member_num"; e.g.
        // 12 members and 3 added show "(15)".
        if (requestCode == REQUEST_GROUP_INFO && resultCode == RESULT_OK) {
            int clearRecord = data.getIntExtra("clearRecord", 0);
            flagClearRecord = clearRecord;
            //清除聊天记录
            if (clearRecord == 1) {
                dataList.clear();
                adapter.notifyDataSetChanged();
                CISpManager.getInstance().put(conversation.getConversationId(), serverLastMsgId);
            }
            isFristResume = true;
            String groupName = data.getStringExtra("new_group_name");
            if (!TextUtils.isEmpty(groupName)) {
                conversation.setName(groupName);
                titleBar.setTitle(groupName);
            }
            int addNum = CISpManager.getInstance().get("new_member_num", 0);
            currentNum += addNum;
            titleBar.setTitle(conversation.getName() + "(" + currentNum + ")");
        } else if (requestCode == GroupSelectNoticeActivity.REQUEST_SELECT_AIT && resultCode == RESULT_OK) {
            if (aitManager != null) {
                aitManager.onActivityResult(requestCode, resultCode, false, data);
            }
        } else if (requestCode == UserChooseRevokeActivity.REQUEST_SEND_REVOKE && resultCode == RESULT_OK) {
            // After a forward succeeds, the latest 10 messages are fetched 200 ms later and
            // replace dataList through handMessage with isAllMsg true. The scroll below runs at
            // once, not when the fetch returns.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            IMSdkClient.getInstance().getImMessageClient().getHistoryMessageList(conversation.getConversationId(), ChatType.GROUP_CHAT, 0, "", 1, 10, new IMSdkMessageListListener() {
                                @Override
                                public void onSuccess(List<IMSdkMessage> list) {
                                    if (list.size() > 0) {
                                        handMessage(list, true, false);
                                    }
                                }

                                @Override
                                public void onError(int i, String s) {

                                }
                            });
                            ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount(), DensityUtil.dip2px(GroupChatActivity.this, -100));
                        }
                    });
                }
            }, 200);
        } else {
            // Cancelled pickers send nothing. Camera, video and file results build one message
            // each; picked photos take their own path and return early.
            if (resultCode == RESULT_OK) {
                List<IMSdkMessage> list = new ArrayList<>();
                IMSdkMessage message = null;
                // The camera capture: photoPath was set as a side effect of
                // createImgFile when the capture intent was built, so it must not be changed
                // between launch and result.
                if (requestCode == ITEM_TAKE_PICTURE) {
                    // The photo is compressed to a new file first, and that path is sent with
                    // useOrigin false.
                    File file = new File(photoPath);
                    String pathCompress = ImageUtils.getInstance().compressToFile(getApplicationContext(), file.getPath());
                    message = ImSdkMessageFactory.imgMessage(conversation.getConversationId(), pathCompress, null, null, false, ChatType.GROUP_CHAT);
                    list.add(message);
                } else {
                    // Each picked photo becomes one image message, with useOrigin taken from the
                    // picker's choice. All are shown at once, then sent 100 ms apart on separate
                    // timers, so three photos go out at 0, 100 and 200 ms.
                    if (requestCode == ITEM_PICTURE) {
                        ArrayList<PickPhoto> tmpList = CameraManager.getInstance().dealPhotos(data);
                        boolean useOrigin = CameraManager.getInstance().useOrigin(data);
                        for (PickPhoto item : tmpList) {
                            message = ImSdkMessageFactory.imgMessage(conversation.getConversationId(), item.path, null, null, useOrigin, ChatType.GROUP_CHAT);
                            list.add(message);
                        }
                        dataList.addAll(list);
                        adapter.notifyDataSetChanged();
                        ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount(), DensityUtil.dip2px(this, -100));
                        int i = 0;
                        for (IMSdkMessage item : list) {
                            final IMSdkMessage tmpItem = item;
                            new Timer().schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    IMSdkClient.getInstance().getImMessageClient().sendMessage(tmpItem, sendMessageCallback);
                                }
                            }, i * 100);
                            i += 1;
                        }
                        return;
                    } else if (requestCode == ITEM_VIDEO) {
                        // The picked video's file path is read from the MediaStore DATA column;
                        // the message is built with duration 0.
                        Uri uri = data.getData();
                        final String[] filePathColumns = {MediaStore.MediaColumns.DATA};
                        final Cursor videoCursor = getContentResolver().query(uri, filePathColumns, null, null, null);
                        videoCursor.moveToFirst();
                        final int columnIndex = videoCursor.getColumnIndex(filePathColumns[0]);
                        final String videoPath = videoCursor.getString(columnIndex);
                        message = ImSdkMessageFactory.videoMessage(conversation.getConversationId(), videoPath, null, null, ChatType.GROUP_CHAT, 0);
                        list.add(message);
                        videoCursor.close();
                    } else if (requestCode == ITEM_FILE) {
                        Uri fileUri = data.getData();
                        String filePath = "";
                        // file: URIs already carry a path. Content URIs are resolved by
                        // FileUtils.getPath above API 19 and by getRealPathFromURI otherwise.
                        if ("file".equalsIgnoreCase(fileUri.getScheme())) {
                            filePath = fileUri.getPath();
                        } else {
                            if (Build.VERSION.SDK_INT > 19) {
                                filePath = FileUtils.getPath(this, fileUri);
                            } else {
                                filePath = getRealPathFromURI(fileUri);
                            }
                        }
                        // The suffix check is case-sensitive: "a.jpg" goes as an original-size
                        // image message, while "a.JPG" goes as a file message.
                        if (filePath.endsWith("png") || filePath.endsWith("jpg") || filePath.endsWith("jpeg") || filePath.endsWith("gif")) {
                            message = ImSdkMessageFactory.imgMessage(conversation.getConversationId(), filePath, null, null, true, ChatType.GROUP_CHAT);
                        } else {
                            message = ImSdkMessageFactory.fileMessage(conversation.getConversationId(), filePath, null, null, ChatType.GROUP_CHAT);
                        }
                        list.add(message);
                    }
                }
                // Shared tail for camera, video and file: show the messages, scroll to the end,
                // then send each with sendMessageCallback.
                dataList.addAll(list);
                adapter.notifyDataSetChanged();
                ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount(), DensityUtil.dip2px(this, -100));
                for (IMSdkMessage item : list) {
                    IMSdkClient.getInstance().getImMessageClient().sendMessage(item, sendMessageCallback);
                }
            }
        }
    }

    /**
     * Makes an empty JPEG named img_ plus the time to the second, e.g. img_20240101_093015.jpg, in
     * DCIM on external storage when mounted, otherwise under the app's pictures folder. An
     * existing file with that name is deleted first, so two shots in one second share one file.
     * Any exception returns null, which the caller turns into a toast.
     */
    private File createImgFile() {
        try {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            final String fileName = "img_" + timeStamp + ".jpg";
            String state = android.os.Environment.getExternalStorageState();
            String path;
            if (state.equals(android.os.Environment.MEDIA_MOUNTED)) {
                path = android.os.Environment.getExternalStorageDirectory() + "/DCIM/";
            } else {
                path = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/DCIM/";
            }
            File file = new File(path, fileName);
            file.getParentFile().mkdirs();
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            photoPath = file.getAbsolutePath();
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the MediaStore DATA column of the first row; returns null when the query yields no
     * cursor or no rows.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            String path = cursor.getString(columnIndex);
            cursor.close();
            return path;
        } else {
            return null;
        }
    }

    /**
     * Fills in sender name and avatar for a batch of messages, saves each one, reports the batch
     * read, then merges it into dataList. isAllMsg replaces the list's contents instead of
     * appending, and isReceive sends later pages to the bottom instead of keeping the scroll
     * position.
     */
    public void handMessage(List<IMSdkMessage> list, boolean isAllMsg, boolean isReceive) {
        if (list == null) return;
        // All enrichment runs on a background thread because getUserInfoByIdSync blocks on a
        // server call. The lock on the activity means two batches, such as a history page and a
        // live broadcast, never enrich at the same time; each merges into dataList on the main thread.
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                synchronized (GroupChatActivity.this) {
                    for (int i = 0; i < list.size(); i++) {
                        IMSdkMessage message = list.get((i));
                        // The user's own messages take name and avatar from the login profile; the
                        // others take name, avatar and account id from memberMap.
                        if (message.getSenderChatID().equals(imUser.getChat_id())) {
                            message.setSenderNickName(imUser.getName());
                            message.setSenderAvatar(imUser.getAvatar());
                        } else {
                            IMGroupMember member = memberMap.get(message.getSenderChatID());
                            if (member != null) {
                                message.setSenderNickName(member.getNickname());
                                message.setSenderAvatar(member.getAvatar());
                                message.setSenderAccountId(member.getAccount_id());
                            }
                        }
                        //昵称为空时，从服务端获取用户信息
                        IMFriend friend = null;
                        if (TextUtils.isEmpty(message.getSenderNickName())) {
                            // A sender still without a name costs one blocking server call. Its
                            // "data" field is parsed with Gson into IMFriend, and a parse failure
                            // leaves the message unnamed.
                            String result = IMSdkClient.getInstance().getImFriendClient().getUserInfoByIdSync(message.getSenderChatID());
                            if (!TextUtils.isEmpty(result)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    friend = new Gson().fromJson(jsonObject.optString("data"), IMFriend.class);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (friend != null) {
                                message.setSenderAvatar(friend.getAvatar());
                                message.setSenderNickName(friend.getName());
                                message.setSenderAccountId(friend.getAccount_id());
                                IMGroupMember member = new IMGroupMember();
                                member.setAccount_id(friend.getAccount_id());
                                member.setAppkey(friend.getAppkey());
                                member.setChannel(friend.getChannel());
                                member.setAvatar(friend.getAvatar());
                                member.setNickname(friend.getName());
                                // The looked-up user is cached in memberMap under its chat id, so
                                // later messages from the same sender in this batch or later ones
                                // skip the server call.
                                memberMap.put(friend.getChat_id(), member);
                            }
                        }
                        // Each message is saved again, matched on msgid and conversation id, so
                        // the names found here are kept locally.
                        message.saveOrUpdateAsync("msgid = ? and conversionId= ?", String.valueOf(message.getMsgid()), message.getConversionId());
                    }
                    // The whole batch is reported read in one call, besides the timer's
                    // single-message report.
                    IMSdkClient.getInstance().getImMessageClient().groupMessageRead(list);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The adapter's list changes on the main thread with its notify, so a
                            // layout never meets a count it was not told of. list may be dataList
                            // itself (the first load after members arrive): it is copied first.
                            List<IMSdkMessage> batch = new ArrayList<>(list);
                            if (isAllMsg) {
                                dataList.clear();
                            }
                            dataList.addAll(batch);
                            // Both return paths give the create-time comparison: for equal create
                            // times and msgids 5 and 7, result is -1 and result1 0, so 0 is
                            // returned. Since Collections.sort is stable, messages with equal
                            // create times keep their merge order.
                            Collections.sort(dataList, new Comparator<IMSdkMessage>() {
                                @Override
                                public int compare(IMSdkMessage o1, IMSdkMessage o2) {
                                    int result = Long.compare(o1.getMsgid(), o2.getMsgid());
                                    int result1 = Long.compare(o1.getCreate(), o2.getCreate());
                                    if (result1 != 0 || result != 0) return result1;
                                    return result;
                                }
                            });
                            adapter.notifyDataSetChanged();
                            // The first page and live messages scroll to the bottom, but a screen
                            // opened from search scrolls to the top. An older page scrolls to
                            // index list.size(): after 10 older messages are prepended, the view
                            // stays on the message that was on top before the pull.
                            if (page == 1) {
                                hasNewMsg = true;
                                //从消息记录跳转不需要定位到底部
                                if (isSearchBack == false) {
                                    ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount(), DensityUtil.dip2px(GroupChatActivity.this, -100));
                                } else {
                                    listView.smoothScrollToPosition(0);
                                }
                            } else if (isReceive) {
                                ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount(), DensityUtil.dip2px(GroupChatActivity.this, -100));
                            } else {
                                ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(list.size(), DensityUtil.dip2px(GroupChatActivity.this, -100));
                            }
                            // Search mode lasts for one merge only, so later pulls use the normal
                            // time anchor and page size.
                            if (isSearchBack == true) {
                                isSearchBack = false;
                                searchLastTime = -1;
                            }
                        }
                    });
                }
            }
        };
        thread.start();
    }

    /**
     * Opens the group call screen. The current user, built from account id and chat id, is added
     * to selectAccountIds unless an equal entry is already there, which changes the shared list.
     * Room ids, conversation, host and the full member list (for adding people) go along as
     * extras.
     */
    void startVideoCall(IMGroupMember member) {
        //加入语音群通话
        Intent intent = new Intent(GroupChatActivity.this, GroupVideoActivity.class);
        IMGroupMember user = new IMGroupMember(imUser.getAccount_id(), imUser.getChat_id());
        if (!selectAccountIds.contains(user))
            selectAccountIds.add(user);
        intent.putExtra("select_account_id", (Serializable) selectAccountIds);
        intent.putExtra("room_id", roomId);
        intent.putExtra("conversation", conversation);
        intent.putExtra("type", "2");
        intent.putExtra("host_user", member);
        //此处用于添加成员
        intent.putExtra("member_list", (Serializable) groupMembers);
        intent.putExtra("zego_room_id", zegoRoomId);
        startActivity(intent);
    }

    /**
     * On each touch down, a touch at or above the focused input's hide line closes the keyboard
     * and the extend menu before normal dispatch goes on.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
                inputMenu.hideExtendMenuContainer(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText counts. The touch y is compared with the input's top plus 6 dp;
        // at density 3 with the top at 1500 px, touches with y ≤ 1518 hide the keyboard.
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int top = leftTop[1];
            int bottom = top + DensityUtil.dip2px(this, 6);
            // 判断焦点位置坐标是否在空间内，如果位置在控件外，则隐藏键盘
            if (event.getY() <= bottom) {
                // 隐藏键盘
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null token, e.g. when no view has focus, leaves the keyboard as it is.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * True when the list's scroll offset is within 150 dp of the top (300 px at density 2) and the
     * offset doesn't equal the visible extent; false when the list isn't set up yet.
     */
    boolean isSlideToTop() {
        if (listView == null) {
            return false;
        }
        if (listView.computeVerticalScrollExtent() != listView.computeVerticalScrollOffset()) {
            if (listView.computeVerticalScrollOffset() <= DensityUtil.dip2px(this, 150)) {
                return true;
            }
        }
        return false;
    }

    public AitManager getAitManager() {
        return aitManager;
    }

    /**
     * Normal entry: only the conversation is passed, so the screen opens on its latest messages.
     */
    public static void startFromConversation(Context context, IMConversation conversation) {
        Intent intent = new Intent(context, GroupChatActivity.class);
        intent.putExtra("conversation", conversation);
        context.startActivity(intent);
    }

    /**
     * Search entry: search_key and last_time are read in onResume and make the first initData
     * fetch around that message with no page limit.
     */
    public static void startFromSearch(Context context, IMConversation conversation, String searchKey, long lastTime) {
        Intent intent = new Intent(context, GroupChatActivity.class);
        intent.putExtra("conversation", conversation);
        intent.putExtra("search_key", searchKey);
        intent.putExtra("last_time", lastTime);
        context.startActivity(intent);
    }
}
