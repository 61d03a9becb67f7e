/*
 * Runs a one-to-one chat screen. It loads pages of message history from the IM message client into
 * dataList, which the XMessageAdapter draws in a pull-to-refresh list. It sends text, voice,
 * camera, gallery and file messages, and merges updates that arrive as app-local broadcasts: new
 * messages, read receipts, retractions, system messages and call results. onCreate calls initView,
 * setListener, registerBroadcast and initData in that order, and initData requires the
 * "conversation" extra. A multi-select mode shares selectList with the adapter so chosen messages
 * can be forwarded, collected or deleted. The text draft is kept per conversation under "draft_"
 * plus the conversation id.
 */
package com.cydaza.im_component.UI.singelChat.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ci123.cicamera.CameraManager;
import com.ci123.cicamera.model.PickPhoto;
import com.ci123.cidata.android.sdk.CiData;
import com.ci123.cifilemodule.CISpManager;
import com.google.gson.Gson;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.orhanobut.logger.Logger;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.FriendInfoActivity;
import com.cydaza.im_component.UI.IMMainActivity;
import com.cydaza.im_component.UI.UserChooseRevokeActivity;
import com.cydaza.im_component.adapter.XMessageAdapter;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.KeyboardStateObserver;
import com.cydaza.im_component.utils.MyPlayer;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.SoftKeyboardUtil;
import com.cydaza.imsdk.MessageProtocol;
import com.cydaza.imsdk.moudule.im.client.IMMessageClient;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMSdkMessageListListener;
import com.cydaza.imsdk.moudule.im.listener.IMSendMessageListener;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMFriend;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.im.model.IMUser;
import com.cydaza.imsdk.moudule.im.utils.FileUtils;
import com.cydaza.imsdk.moudule.im.utils.IMEntityUtils;
import com.cydaza.imsdk.moudule.im.utils.ImSdkMessageFactory;
import com.cydaza.imsdk.moudule.im.utils.LoggerUtils;
import com.cydaza.imsdk.moudule.message.utils.MessageType;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;
import com.cydaza.imsdk.utils.HandlerUtils;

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

/**
 * The activity is itself the click listener for the six selection and forward buttons wired in
 * initView. The other listeners are anonymous classes that read and write the shared dataList,
 * selectList, listView and conversation fields.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for FriendInfoActivity; its RESULT_OK reply may carry a clearRecord flag that
     * wipes the visible history.
     */
    static final int REQUEST_CHAT_INFO = 100;
    /**
     * The ITEM_* values serve two roles: they are the ids of extend-menu items, and they are the
     * request codes of the activities those items launch. ItemClickListener and onActivityResult
     * switch on the same numbers.
     */
    static final int ITEM_TAKE_PICTURE = 1;
    static final int ITEM_PICTURE = 2;
    static final int ITEM_LOCATION = 3;
    static final int ITEM_VIDEO = 4;
    static final int ITEM_FILE = 5;
    static final int ITEM_AUDIO = 6;
    /**
     * Set to null in onDestroy, so posted callbacks that test listView for null skip their scroll
     * after the screen is gone.
     */
    XRecyclerView listView;
    EaseVoiceRecorderView voiceRecorderView;
    EaseTitleBar titleBar;
    RelativeLayout chatForwardRel;
    RelativeLayout chatAudioRel;
    LinearLayout layoutActionMore;
    /**
     * Messages shown on screen, kept sorted by create time ascending by handMessage. It is the
     * list handed to the adapter, so code changes it in place and then notifies the adapter rather
     * than assigning a new list.
     */
    volatile List<IMSdkMessage> dataList = new ArrayList<>();
    /**
     * Also handed to the adapter, which fills it as the user ticks messages. onClick reads it as
     * the current selection and clears it after collect or delete.
     */
    private final List<IMSdkMessage> selectList = new ArrayList<>();
    XMessageAdapter adapter;
    EaseChatInputMenu inputMenu;
    RelativeLayout layoutLoading;
    IMConversation conversation;
    /**
     * Set by createImgFile just before the camera is launched, then read when the
     * ITEM_TAKE_PICTURE result comes back.
     */
    private String photoPath;
    private MessageReceiver receiver;
    private final IMMessageClient imMessageClient = IMSdkClient.getInstance().getImMessageClient();
    private final MyPlayer myPlayer = new MyPlayer();
    /**
     * Starts at 1 and is incremented on each pull-to-refresh. handMessage scrolls to the bottom
     * only while it is 1; on later pages it keeps the older rows in view.
     */
    int page = 1;
    private LinearLayout chatVedioTxt;
    private LinearLayout chatAudioTxt;
    private TextView chatCancelTxt;
    /**
     * initData sets this from the conversation's last message id. It is passed to every
     * getMessageList call and saved to CISpManager when the record is cleared.
     */
    private String serverLastMsgId;
    /**
     * Re-entry guard for getMessageData. It is reset on both success and error so the next pull
     * can load again.
     */
    volatile boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_im_chat);
        // The views must be found before setListener attaches to them. initData runs last because
        // its first history load and draft restore use views and listeners that already exist.
        initView();
        serverLastMsgId = getIntent().getStringExtra("last_msg_id");
        setListener();
        registerBroadcast();
        initData();
    }

    private boolean isFristResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        CiData.AppEvent.onResume(this, getLocalClassName());
        // The assignment inside the test stores the extra into searchKey. A non-empty key switches
        // to search-back mode, reading last_time with 0 as the default. handMessage removes the
        // extra after the first load, so a later resume does not re-enter this mode.
        if (!TextUtils.isEmpty(searchKey = getIntent().getStringExtra("search_key"))) {
            isSearchBack = true;
            searchLastTime = getIntent().getLongExtra("last_time", 0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen ends multi-select mode: checkboxes are hidden and the input menu
        // comes back in place of the action bar.
        adapter.setShow(false);
        adapter.notifyDataSetChanged();
        inputMenu.setVisibility(View.VISIBLE);
        layoutActionMore.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterBroadcast();
        }
        if (myPlayer != null) {
            if (myPlayer.isPlaying()) {
                myPlayer.close();
            }
        }
        // A non-empty input box is saved as the draft. An empty one removes the key, so initData
        // does not restore stale text next time.
        if (!TextUtils.isEmpty(inputMenu.getEditText().getText())) {
            CISpManager.getInstance().put("draft_" + conversation.getConversationId(), inputMenu.getEditText().getText().toString());
        } else {
            CISpManager.getInstance().remove("draft_" + conversation.getConversationId());
        }
        // The list is destroyed only after super.onDestroy and the draft save. Nulling it lets
        // async callbacks detect that the screen is gone.
        listView.destroy();
        listView = null;
    }

    private void registerBroadcast() {
        // Listens for five actions: new messages, read receipts, retractions, system messages and
        // call results. MessageReceiver dispatches on the action string.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cydaza.chat.msg");
        intentFilter.addAction("com.cydaza.chat.msg.changeMsg");
        intentFilter.addAction("com.cydaza.chat.msg.retract");
        intentFilter.addAction("com.cydaza.chat.msg.customMsg");
        intentFilter.addAction("intent.action.singleChatResult.message");
        receiver = new MessageReceiver();
        // RECEIVER_NOT_EXPORTED lets only broadcasts from this app reach the receiver.
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void unregisterBroadcast() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Enters multi-select mode. It hides the input menu, shows the action bar and replaces the
     * back handler. The first back tap leaves the mode, then installs a handler that opens
     * IMMainActivity with CLEAR_TOP instead of restoring finish().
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
                        Intent intent = new Intent(ChatActivity.this, IMMainActivity.class);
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
     * Looks up every view, wires the selection bar to this activity and registers three
     * extend-menu items. The video-call item is added later by initData. Back defaults to finish()
     * until onChange swaps it.
     */
    private void initView() {
        layoutLoading = findViewById(R.id.layout_loading);
        chatAudioRel = (RelativeLayout) findViewById(R.id.rlayout_chat_audio_rel);
        chatVedioTxt = (LinearLayout) findViewById(R.id.llayout_chat_vedio_tv);
        chatAudioTxt = (LinearLayout) findViewById(R.id.llayout_chat_audio_tv);
        chatCancelTxt = (TextView) findViewById(R.id.txt_chat_cancel);
        inputMenu = findViewById(R.id.input_menu);
        layoutActionMore = findViewById(R.id.llayout_action_more);
        voiceRecorderView = findViewById(R.id.voice_recorder);
        titleBar = findViewById(R.id.chat_title_bar);
        chatForwardRel = findViewById(R.id.rlayout_chat_forward);
        listView = findViewById(R.id.xr_message_list);
        TextView txtForwardItem = findViewById(R.id.txt_forward_item);
        TextView txtForwardMerge = findViewById(R.id.txt_forward_merge);
        TextView txtForwardCancle = findViewById(R.id.txt_forward_cancle);
        ImageView imgTransmit = findViewById(R.id.img_transmit);
        ImageView imgCollect = findViewById(R.id.img_collect);
        ImageView btnDelete = findViewById(R.id.btn_delete);
        txtForwardItem.setOnClickListener(this);
        txtForwardMerge.setOnClickListener(this);
        txtForwardCancle.setOnClickListener(this);
        imgTransmit.setOnClickListener(this);
        imgCollect.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        // Each item gets its own ItemClickListener, but all of them branch on the item id passed
        // to onClick.
        inputMenu.registerExtendMenuItem("拍照", R.drawable.ic_camera1, ITEM_TAKE_PICTURE, new ItemClickListener());
        inputMenu.registerExtendMenuItem("图片", R.drawable.ic_picture, ITEM_PICTURE, new ItemClickListener());
        inputMenu.registerExtendMenuItem("文件", R.drawable.ic_file, ITEM_FILE, new ItemClickListener());
        titleBar.setRightImageResource(R.drawable.ic_action_more);
        titleBar.setLeftImageResource(R.drawable.ic_im_back_black);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A fresh list is made before the adapter is built, and the adapter receives exactly this
        // instance.
        dataList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);
        adapter = new XMessageAdapter(this, this, dataList, myPlayer, selectList);
        listView.setAdapter(adapter);
        // Load-more at the bottom is off. Older history comes only through pull-to-refresh at the
        // top.
        listView.setLoadingMoreEnabled(false);
    }

    /**
     * True while the screen was opened from a search result. In that mode the first history call
     * uses the search key and time, and handMessage scrolls to the top instead of the bottom.
     */
    boolean isSearchBack = false;
    /**
     * The logged-in user, read when the activity is constructed. It fills in the sender name and
     * avatar on own messages, gives the appkey and channel for the subtitle check, supplies the
     * merge-forward title and filters retractions.
     */
    IMUser imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
    private int flagClearRecord = 0;
    private String searchKey = "";
    /**
     * -1 means no search time. getMessageData passes true as its flag argument only while it is
     * -1, and handMessage resets it to -1 after a search load.
     */
    long searchLastTime = -1;
    private IMSendMessageListener sendMessageCallback;

    private void setListener() {
        // The list is re-pinned to the bottom 100 ms after the input menu resizes, which gives the
        // layout time to settle. The timer cancels itself inside its one task, and the scroll is
        // moved to the UI thread because TimerTask runs on the timer's thread.
        inputMenu.setMenuResizeListener(new EaseChatInputMenu.MenuResizeListener() {
            @Override
            public void onChange() {
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Scrolls to position getItemCount() with an offset of -100dp
                                // converted to pixels; this bottom-scroll idiom recurs throughout
                                // the class.
                                if (listView != null)
                                    ((LinearLayoutManager) (listView.getLayoutManager())).scrollToPositionWithOffset(adapter.getItemCount(), DensityUtil.dip2px(ChatActivity.this, -100));
                            }
                        });
                    }
                }, 100);
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendInfoActivity.startactivity(ChatActivity.this, conversation, REQUEST_CHAT_INFO);
            }
        });
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Each pull asks for an older page. getMessageData anchors the request on the
                // create time of the first, and therefore oldest, message in dataList.
                page++;
                getMessageData();
            }

            @Override
            public void onLoadMore() {
            }
        });
        // One callback shared by every send. Success posts a redraw and a scroll to the bottom;
        // failure redraws on the UI thread and shows the server message as a toast.
        sendMessageCallback = new IMSendMessageListener() {
            @Override
            public void onSuccess(IMSdkMessage imMessage) {
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                        if (listView != null)
                            ((LinearLayoutManager) (listView.getLayoutManager())).scrollToPositionWithOffset(adapter.getItemCount(), DensityUtil.dip2px(ChatActivity.this, -100));
                    }
                });
            }

            @Override
            public void onFail(int code, final String msg) {
                ChatActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                        Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        };
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onTextChange(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onSendMessage(String content) {
                // Content that is only whitespace is refused with a toast and never reaches the
                // SDK.
                if (TextUtils.isEmpty(content.trim())) {
                    Toast.makeText(ChatActivity.this, "消息内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                IMSdkMessage imSdkMessage = ImSdkMessageFactory.txtMessage(conversation.getConversationId(), content, null, null, ChatType.SINGLE_CHAT, null);
                sendOneMessage(imSdkMessage);
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // The recorder view owns the whole press-to-talk gesture and returns its touch
                // result. Only a finished recording yields a voice message built from the file
                // path and the length in time.
                return voiceRecorderView.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        Logger.t("chatActivity").d("录音完成");
                        IMSdkMessage imSdkMessage = ImSdkMessageFactory.voiceMessage(conversation.getConversationId(), voiceFilePath, null, null, ChatType.SINGLE_CHAT, voiceTimeLength);
                        sendOneMessage(imSdkMessage);
                    }
                });
            }

            @Override
            public void onOfficialModeClicked() {

            }
        });
        chatCancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chatAudioRel.setVisibility(View.GONE);
            }
        });
        chatVedioTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Call type 0 is passed from the video button and 1 from the audio button;
                // CallProgressActivity receives the number as is.
                makingCall(0, conversation);
            }
        });
        chatAudioTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makingCall(1, conversation);
            }
        });
        // The call panel consumes every touch, so taps on its background do not reach the chat
        // list underneath.
        chatAudioRel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        // Keyboard show and hide both re-pin the list to the newest message. These two handlers do
        // not check listView for null.
        KeyboardStateObserver.getKeyboardStateObserver(this).setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
            @Override
            public void onKeyboardShow() {
                ((LinearLayoutManager) (listView.getLayoutManager())).scrollToPositionWithOffset(adapter.getItemCount(), DensityUtil.dip2px(ChatActivity.this, -100));
            }

            @Override
            public void onKeyboardHide() {
                ((LinearLayoutManager) (listView.getLayoutManager())).scrollToPositionWithOffset(adapter.getItemCount(), DensityUtil.dip2px(ChatActivity.this, -100));
            }
        });

    }

    /**
     * Starts the call screen with request code 200 and closes the call-type panel.
     */
    void makingCall(int callType, IMConversation conversation) {
        CallProgressActivity.startActivityForResult(this, callType, conversation, 200);
        chatAudioRel.setVisibility(View.GONE);
    }

    private void initData() {
        inputMenu.init();
        Intent intent = getIntent();
        // The conversation extra is required. Every later step uses its id, name or account id.
        conversation = (IMConversation) intent.getSerializableExtra("conversation");
        serverLastMsgId = conversation.getLastMsgId();
        titleBar.setTitle(conversation.getName());
        if (isFristResume) {
            // Fetches the peer profile by account id and parses the JSON into IMFriend on the main
            // thread. The sub-organisation name is shown as a subtitle only when the peer's appkey
            // or channel differs from the logged-in user's.
            IMSdkClient.getInstance().getImFriendClient().getUserInfo(conversation.getAccountID(), new ResultListener() {
                @Override
                public void onSuccess(String data) {
                    HandlerUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            IMFriend friend = new Gson().fromJson(data, IMFriend.class);
                            if (!TextUtils.equals(friend.getAppkey(), imUser.getAppkey()) || !TextUtils.equals(friend.getChannel(), imUser.getChannel())) {
                                titleBar.setSubTitleTv(friend.getSub_org_name());
                            }

                            LoggerUtils.logError(data);
                        }
                    });
                }

                @Override
                public void onError(int code, String msg) {

                }
            });

        }

        // Restores the text that onDestroy saved under the same "draft_" key.
        String draft = CISpManager.getInstance().get("draft_" + conversation.getConversationId(), "");
        if (!TextUtils.isEmpty(draft)) {
            inputMenu.insertText(draft);
        }

        // The video-call item appears only when the conversation id differs from the user's own
        // chat id. Tapping it shows the call-type panel.
        if (!conversation.getConversationId().equals(imUser.getChat_id())) {
            inputMenu.registerExtendMenuItem("视频通话", R.drawable.ic_video, ITEM_AUDIO, new ItemClickListener());
        }
        // A conversation with this exact fixed name hides the input menu, so nothing can be typed
        // into it.
        if ("公告".equals(conversation.getName())) {
            inputMenu.setVisibility(View.GONE);
        }

        // Loads the first page. page is still 1, so handMessage scrolls to the bottom, or to the
        // top in search mode.
        getMessageData();
    }

    void getMessageData() {
        // A pull that arrives while a load is running is dropped. The XRecyclerView indicator is
        // stopped only by the running load's success path.
        if (isLoading) {
            return;
        }
        isLoading = true;

        // 取第一条发送状态为 2 的消息的 msgid
        long msgid = 0;
        for (IMSdkMessage imSdkMessage : dataList) {
            if (imSdkMessage.getSendStatus() == 2) {
                msgid = imSdkMessage.getMsgid();
                break;
            }
        }

        // The search extras are read again here because onResume runs after onCreate's first load.
        // handMessage removes search_key once a search load lands.
        if (!TextUtils.isEmpty(searchKey = getIntent().getStringExtra("search_key"))) {
            isSearchBack = true;
            searchLastTime = getIntent().getLongExtra("last_time", 0);
        }
        // Argument trace. In normal mode the key is "" and the count is 10, and the time is the
        // create time of dataList[0] or the current time when the list is empty. Example: the
        // first open uses now; after 10 messages are loaded, the next pull uses the oldest
        // message's create time. In search mode the key is searchKey, the time is searchLastTime
        // and the count is -1.
        IMSdkClient.getInstance().getImMessageClient().getMessageList(conversation.getConversationId(), conversation.getAccountID(), isSearchBack ? searchKey : "", ChatType.SINGLE_CHAT, isSearchBack ? searchLastTime : dataList.size() != 0 ? dataList.get(0).getCreate() : System.currentTimeMillis(), msgid, isSearchBack ? -1 : 10, searchLastTime == -1 ? true : false, serverLastMsgId, new IMSdkMessageListListener() {
            @Override
            public void onSuccess(final List<IMSdkMessage> data) {
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        // The refresh indicator is stopped even when the page is empty. isLoading
                        // is cleared only after handMessage has merged the data.
                        if (listView != null) listView.refreshComplete();
                        if (data.size() > 0) {
                            handMessage(data);
                        }
                        isLoading = false;
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                ChatActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isLoading = false;
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_transmit) {
            // Forwarding needs a non-empty selection with no voice messages. Otherwise a toast or
            // dialog has already been shown and nothing changes.
            if (!handleSelectMessage(selectList)) {
                return;
            }
            if (!handleForwardMessage(selectList)) {
                return;
            }
            // Shows the panel that chooses between forwarding one by one and merged forwarding;
            // the choice is handled by the txt_forward_* branches.
            chatForwardRel.setVisibility(View.VISIBLE);
            layoutActionMore.setVisibility(View.GONE);
            inputMenu.setVisibility(View.VISIBLE);
        } else if (id == R.id.img_collect) {
            handleSelectMessage(selectList);
            layoutLoading.setVisibility(View.VISIBLE);
            // Each selected message is collected with argument 1 and no listener. The selection is
            // then cleared and the mode ended without waiting for any result, so the loading view
            // is shown only briefly.
            for (final IMSdkMessage msg : selectList) {
                imMessageClient.collect(msg, 1, null);
            }
            selectList.clear();
            adapter.setShow(false);
            adapter.notifyDataSetChanged();
            layoutLoading.setVisibility(View.GONE);
            layoutActionMore.setVisibility(View.GONE);
            inputMenu.setVisibility(View.VISIBLE);
        } else if (id == R.id.btn_delete) {
            handleSelectMessage(selectList);
            layoutLoading.setVisibility(View.VISIBLE);
            // The delete request is sent for the whole selection, and the same objects are then
            // removed from the on-screen list by equals.
            imMessageClient.deleteMessages(selectList, null);
            for (IMSdkMessage msg : selectList) {
                dataList.remove(msg);
            }
            selectList.clear();
            adapter.setShow(false);
            adapter.notifyDataSetChanged();
            layoutLoading.setVisibility(View.GONE);
            layoutActionMore.setVisibility(View.GONE);
            inputMenu.setVisibility(View.VISIBLE);
        } else if (id == R.id.txt_forward_item) {
            chatForwardRel.setVisibility(View.GONE);
            layoutActionMore.setVisibility(View.GONE);
            Intent forward = new Intent();
            forward.setClass(ChatActivity.this, UserChooseRevokeActivity.class);
            Bundle bd = new Bundle();
            // forward_type 0 forwards the selected messages one by one; the merge branch below
            // uses 1.
            bd.putInt("forward_type", 0);
            // The selection list itself goes into the bundle, and the cast holds because it is an
            // ArrayList. Both forward buttons use request code REQUEST_SEND_REVOKE.
            bd.putSerializable("forward_mssage", (Serializable) selectList);
            forward.putExtras(bd);
            startActivityForResult(forward, UserChooseRevokeActivity.REQUEST_SEND_REVOKE);
        } else if (id == R.id.txt_forward_merge) {
            chatForwardRel.setVisibility(View.GONE);
            layoutActionMore.setVisibility(View.GONE);
            Intent forward2 = new Intent();
            forward2.setClass(ChatActivity.this, UserChooseRevokeActivity.class);
            Bundle bd2 = new Bundle();
            bd2.putInt("forward_type", 1);
            bd2.putSerializable("forward_mssage", (Serializable) selectList);
            // The merged record's title joins the peer's conversation name and the user's own
            // name.
            bd2.putCharSequence("title", conversation.getName() + "和" + imUser.getName() + "的聊天记录");
            forward2.putExtras(bd2);
            startActivityForResult(forward2, UserChooseRevokeActivity.REQUEST_SEND_REVOKE);
        } else if (id == R.id.txt_forward_cancle) {
            chatForwardRel.setVisibility(View.GONE);
            layoutActionMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false and shows a toast for an empty selection, otherwise true.
     */
    private boolean handleSelectMessage(List<IMSdkMessage> data) {
        if (data.size() == 0) {
            Toast.makeText(this, getString(R.string.toast_unselect_content), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private boolean handleForwardMessage(List<IMSdkMessage> data) {
        // The first voice message found opens a dialog that cannot be dismissed by tapping outside
        // and has one dismissing button, and the check then returns false. An empty list returns
        // true.
        for (IMSdkMessage imSdkMessage : data) {
            if (imSdkMessage.getType().equals(MessageType.MESSAGE_TYPE_AUDIO.getValue())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setTitle(getResources().getString(R.string.title_dialog_notice));
                builder.setMessage(getString(R.string.dialog_forward_notice_content));
                builder.setPositiveButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply from the chat-info screen is handled here. When clearRecord is 1
        // the visible list is emptied and serverLastMsgId is stored under the bare conversation
        // id, a key different from the "draft_" key.
        if (requestCode == REQUEST_CHAT_INFO && resultCode == RESULT_OK) {
            flagClearRecord = data.getIntExtra("clearRecord", 0);
            if (flagClearRecord == 1) {
                dataList.clear();
                adapter.notifyDataSetChanged();
                CISpManager.getInstance().put(conversation.getConversationId(), serverLastMsgId);
            }

        } else if (requestCode == UserChooseRevokeActivity.REQUEST_SEND_REVOKE && resultCode == RESULT_OK) {
            // After a forward, waits 200 ms, then reloads the latest 10 history messages and
            // replaces the list. The listener may run off the main thread, so the list update and
            // redraw are posted.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            IMSdkClient.getInstance().getImMessageClient().getHistoryMessageList(conversation.getAccountID(), ChatType.SINGLE_CHAT, 0, "", 1, 10, new IMSdkMessageListListener() {
                                @Override
                                public void onSuccess(List<IMSdkMessage> data) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // An empty reply keeps the current list; only a
                                            // non-empty one replaces it.
                                            if (data.size() > 0) {
                                                dataList.clear();
                                                handMessage(data);
                                            }
                                            adapter.notifyDataSetChanged();
                                            ((LinearLayoutManager) (listView.getLayoutManager())).scrollToPositionWithOffset(adapter.getItemCount(), DensityUtil.dip2px(ChatActivity.this, -100));
                                        }
                                    });

                                }

                                @Override
                                public void onError(int code, String msg) {

                                }
                            });
                        }
                    });
                }

            }, 200);
        } else if (resultCode == RESULT_OK) {
            // Any other successful request code lands here. An unmatched code leaves msglist
            // empty, so the sendMessage call at the end sends nothing.
            List<IMSdkMessage> msglist = new ArrayList<>();
            switch (requestCode) {
                case ITEM_TAKE_PICTURE:
                    File file = new File(photoPath);
                    // The camera photo at photoPath is compressed first, and the compressed file
                    // is sent as a non-original image.
                    String s1 = ImageUtils.getInstance().compressToFile(getApplicationContext(), file.getPath());
                    final IMSdkMessage imgMessage = IMSdkMessage.imgMessage(conversation.getConversationId(), s1, null, null, false, ChatType.SINGLE_CHAT);
                    msglist.add(imgMessage);
                    break;
                case ITEM_PICTURE:
                    // The original-size flag is read once and applies to every photo in the batch.
                    // These photos are added, shown and sent one at a time inside the loop, so
                    // this case returns instead of reaching sendMessage.
                    ArrayList<PickPhoto> photos = CameraManager.getInstance().dealPhotos(data);
                    boolean isOrigin = CameraManager.getInstance().useOrigin(data);
                    for (PickPhoto photo : photos) {
                        String path = photo.path;
                        final IMSdkMessage message = IMSdkMessage.imgMessage(conversation.getConversationId(), path, null, null, isOrigin, ChatType.SINGLE_CHAT);
                        msglist.add(message);
                        dataList.add(message);
                        adapter.notifyDataSetChanged();
                        IMSdkClient.getInstance().getImMessageClient().sendMessage(message, sendMessageCallback);
                        ((LinearLayoutManager) (listView.getLayoutManager())).scrollToPositionWithOffset(adapter.getItemCount(), DensityUtil.dip2px(ChatActivity.this, -100));
                    }
                    return;
                case ITEM_VIDEO:
                    Uri uri = data.getData();
                    // The file path is read from the DATA column of the first row returned by a
                    // content-resolver query on the picked uri. The video message is created with
                    // 0 as its last argument.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String videoPath = cursor.getString(columnIndex);
                    IMSdkMessage message = IMSdkMessage.vedioMessage(conversation.getConversationId(), videoPath, null, null, ChatType.SINGLE_CHAT, 0);
                    msglist.add(message);
                    cursor.close();

                    break;
                case ITEM_FILE:
                    Uri uri1 = data.getData();
                    String path = null;
                    // A file: uri already carries a path. Other schemes are resolved through
                    // FileUtils.getPath, and an empty result aborts with a toast.
                    if ("file".equalsIgnoreCase(uri1.getScheme()))
                        path = uri1.getPath();
                    else {
                        path = FileUtils.getPath(this, uri1);
                    }

                    if (TextUtils.isEmpty(path)) {
                        Toast.makeText(this, "文件选择失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    final IMSdkMessage fileMessage = IMSdkMessage.fileMessage(conversation.getConversationId(), path, null, null, ChatType.SINGLE_CHAT);
                    msglist.add(fileMessage);

            }
            sendMessage(msglist);

        }
    }

    /**
     * Sends each message in order through sendOneMessage, then empties the caller's list.
     */
    void sendMessage(List<IMSdkMessage> msglist) {
        int size = msglist.size();
        for (int i = 0; i < size; i++) {
            IMSdkMessage message = msglist.get(i);
            sendOneMessage(message);
        }
        msglist.clear();
    }

    private void sendOneMessage(IMSdkMessage message) {
        // The message is appended and shown before the server answers. sendMessageCallback later
        // redraws it on success or failure.
        dataList.add(message);
        adapter.notifyItemInserted(dataList.size());
        ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount(), DensityUtil.dip2px(ChatActivity.this, -100));
        IMSdkClient.getInstance().getImMessageClient().sendMessage(message, sendMessageCallback);
    }

    class ItemClickListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {
        @Override
        public void onClick(int itemId, View view) {
            switch (itemId) {
                case ITEM_TAKE_PICTURE:
                    // The camera writes to a FileProvider uri for a new file from createImgFile,
                    // which also records photoPath for onActivityResult. Both branches of the
                    // storage check do the same thing.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String state = Environment.getExternalStorageState();
                    if (state.equals(Environment.MEDIA_MOUNTED)) {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(ChatActivity.this, "com.cydaza.im_component.fileprovider", createImgFile()));
                    } else {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(ChatActivity.this, "com.cydaza.im_component.fileprovider", createImgFile()));
                    }
                    startActivityForResult(intent, ITEM_TAKE_PICTURE);
                    break;
                case ITEM_PICTURE:
                    // Opens the photo picker with 9, the send-button label and the two booleans,
                    // using ITEM_PICTURE as the request code.
                    CameraManager.getInstance().pickPhoto(ChatActivity.this, 9, "发送", true, false, ITEM_PICTURE);
                    break;
                case ITEM_VIDEO:
                // The video and location ids both open the system video picker, and both return
                // under request code ITEM_VIDEO.
                case ITEM_LOCATION:
                    Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent1, ITEM_VIDEO);
                    break;
                case ITEM_AUDIO:
                    // Only shows the call-type panel; the call starts from its buttons through
                    // makingCall.
                    chatAudioRel.setVisibility(View.VISIBLE);
                    break;
                case ITEM_FILE:
                    Intent intent2 = new Intent(Intent.ACTION_GET_CONTENT);
                    // Accepts any MIME type but asks only for openable content, so the result uri
                    // can be resolved to a path in onActivityResult.
                    intent2.setType("*/*");
                    intent2.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intent2, ITEM_FILE);
                    break;
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 100, a toast is shown when the first permission in the result was not
        // granted.
        if (requestCode == 100 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "未获取权限", Toast.LENGTH_SHORT).show();
        }
    }

    File createImgFile() {
        // The name has one-second resolution, so two photos taken within the same second map to
        // the same file. The older one is deleted and recreated empty below.
        String fileName = "img_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
        String path;
        // Uses public DCIM when external storage is mounted, otherwise a DCIM folder under the
        // app's own Pictures directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory() + "/DCIM/";
        } else {
            path = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/DCIM/";
        }
        File file = new File(path, fileName);
        try {
            file.getParentFile().mkdirs();
            if (file.exists()) {
                file.delete();
            }
            // An IOException is only printed. photoPath is still set and the file is still
            // returned, so the camera gets a uri either way.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        photoPath = file.getAbsolutePath();
        return file;
    }

    /**
     * Merges a batch into dataList. It is reached from history loads, broadcasts and the forward
     * refresh. An empty or null batch changes nothing and does not scroll.
     */
    public void handMessage(final List<IMSdkMessage> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            IMSdkMessage message = data.get(i);
            // A missing name or avatar is filled in from the conversation when the sender is the
            // peer (sender chat id equals the conversation id). Otherwise the user's own values
            // are used, with "" in place of empty ones.
            if (TextUtils.isEmpty(message.getSenderNickName()) || TextUtils.isEmpty(message.getSenderAvatar())) {
                if (message.getSenderChatID().equals(conversation.getConversationId())) {
                    message.setSenderNickName(conversation.getName());
                    message.setSenderAvatar(conversation.getAvatar());
                } else {
                    message.setSenderNickName(TextUtils.isEmpty(imUser.getName()) ? "" : imUser.getName());
                    message.setSenderAvatar(TextUtils.isEmpty(imUser.getAvatar()) ? "" : imUser.getAvatar());
                }
            }
            // Every merged message is reported as read, including one from a broadcast that
            // arrives while the screen is open.
            IMSdkClient.getInstance().getImMessageClient().singleMessageRead(message);
        }
        dataList.addAll(data);
        // The comparator returns byCreate in every case, since in the only other branch both
        // values are 0, so the order is by create time alone. Example: create 5 with msgid 9
        // against create 5 with msgid 3 gives 0. Collections.sort is stable, so ties keep the
        // order they were added in.
        Collections.sort(dataList, new Comparator<IMSdkMessage>() {
            @Override
            public int compare(IMSdkMessage t1, IMSdkMessage t2) {
                int byMsgid = Long.compare(t1.getMsgid(), t2.getMsgid());
                int byCreate = Long.compare(t1.getCreate(), t2.getCreate());
                if (byCreate ==0 && byMsgid ==0){
                    return byMsgid;
                }else {
                    return byCreate;
                }
            }
        });
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                if (listView == null) return;
                // First page: scroll to the newest message, or to the top for a search result.
                // Later pages scroll to position data.size(). Example: 10 older messages prepended
                // means scrolling to 10, which keeps the previously first row near the top.
                if (page == 1) {
                    if (!isSearchBack) {
                        if (listView.getLayoutManager() != null) {
                            ((LinearLayoutManager) (listView.getLayoutManager())).scrollToPositionWithOffset(adapter.getItemCount(), DensityUtil.dip2px(ChatActivity.this, -100));
                        }
                    } else {
                        listView.smoothScrollToPosition(0);
                    }
                } else {
                    if (listView.getLayoutManager() != null)
                        ((LinearLayoutManager) (listView.getLayoutManager())).scrollToPositionWithOffset(data.size(), DensityUtil.dip2px(ChatActivity.this, -100));
                }
                // Search mode lasts for one load only. Clearing the flag, the time and the intent
                // extra makes later pulls fetch normal 10-message pages.
                if (isSearchBack) {
                    isSearchBack = false;
                    searchLastTime = -1;
                    getIntent().removeExtra("search_key");
                }
            }
        });

    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // On each ACTION_DOWN, the keyboard and extend menu are hidden when isShouldHideKeyboard
        // allows it. The event is then passed on unchanged, so child views still get it.
        if (me.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, me)) {
                SoftKeyboardUtil.hideSoftKeyboard(this);
                inputMenu.hideExtendMenuContainer(false);
            }
        }
        return super.dispatchTouchEvent(me);
    }

    /**
     * True only when the focused view is an EditText and the touch is at or above 6dp below its
     * top edge. Example: top at 1500px and 6dp equal to 18px, so a touch at y 1200 hides the
     * keyboard and one at y 1510 does not.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            // 获取EditText的位置
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // 获取上侧 y
            int top = l[1];
            if (event.getY() > top + DensityUtil.dip2px(this, 6)) {//EditText以下的区域不隐藏
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the scroll offset differs from the visible extent and is at most 150dp, which
     * means the list is scrolled to within 150dp of its top.
     */
    boolean isSlideToTop() {
        if (listView == null) return false;
        if (listView.computeVerticalScrollExtent() != listView.computeVerticalScrollOffset()) {
            if (listView.computeVerticalScrollOffset() <= DensityUtil.dip2px(this, 150))
                return true;
        }
        return false;
    }

    public static void startFromConversation(Context context, IMConversation conversation) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("conversation", conversation);
        // With CLEAR_TOP, an existing ChatActivity and anything above it in the task are replaced
        // by one that shows this conversation.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Adds the search key and anchor time that onResume and getMessageData read to run a single
     * search-mode load.
     */
    public static void startFromSearch(Context context, IMConversation conversation, String keyWord, long lastTime) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("conversation", conversation);
        intent.putExtra("search_key", keyWord);
        intent.putExtra("last_time", lastTime);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    class MessageReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            // Every branch runs inside one catch-all, so a bad payload or parse failure is printed
            // and the broadcast is dropped.
            try {
                String action = intent.getAction();
                switch (action) {
                    case "com.cydaza.chat.msg":
                        // A broadcast batch may span conversations. Only messages whose conversion
                        // id matches this conversation are merged, then the list is redrawn and
                        // scrolled to the newest message.
                        List<IMSdkMessage> msgList = (List<IMSdkMessage>) intent.getSerializableExtra("message");
                        List<IMSdkMessage> list = new ArrayList<>();
                        for (int i = 0; i < msgList.size(); i++) {
                            IMSdkMessage message = msgList.get(i);
                            if (message.getConversionId().equals(conversation.getConversationId())) {
                                list.add(message);
                            }
                        }
                        handMessage(list);
                        adapter.notifyDataSetChanged();
                        ((LinearLayoutManager) (listView.getLayoutManager())).scrollToPositionWithOffset(adapter.getItemCount(), DensityUtil.dip2px(ChatActivity.this, -100));
                        break;
                    case "com.cydaza.chat.msg.changeMsg":
                        // The receipt arrives as protobuf bytes under the "content" extra; only
                        // receipts addressed to this conversation are applied.
                        MessageProtocol.ReceiptMessage receiptMessage = MessageProtocol.ReceiptMessage.parseFrom(intent.getByteArrayExtra("content"));
                        // A receipt sets read state 2 on the message in dataList whose msgid
                        // matches.
                        if (receiptMessage.getReceiver().equals(conversation.getConversationId()) && dataList.size() > 0) {
                            for (IMSdkMessage item : dataList) {
                                if (item.getMsgid() == receiptMessage.getMsgId()) {
                                    item.setRead(2);
                                    break;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case "com.cydaza.chat.msg.retract": {
                        // A retraction is applied only when its receiver is this conversation or
                        // the user's own chat id. The first message with the matching msgid gets
                        // retract flag 1, which is then saved by msgid and conversionId.
                        MessageProtocol.RetractMessage retractMessage = MessageProtocol.RetractMessage.parseFrom(intent.getByteArrayExtra("retract"));
                        long msgId = retractMessage.getMsgId();
                        if (!retractMessage.getReceiver().equals(conversation.getConversationId()) && !retractMessage.getReceiver().equals(imUser.getChat_id()))
                            break;
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataList.get(i).getMsgid() == msgId) {
                                dataList.get(i).setRetract(1);
                                IMSdkMessage message = dataList.get(i);
                                message.setRetract(1);
                                message.saveOrUpdate("msgid = ? and conversionId = ?", String.valueOf(message.getMsgid()), message.getConversionId());
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    }
                    case "com.cydaza.chat.msg.customMsg": {
                        // A system message is converted and merged through handMessage without a
                        // conversation-id check, then the list scrolls to the bottom.
                        MessageProtocol.SystemMessage systemMessage = MessageProtocol.SystemMessage.parseFrom(intent.getByteArrayExtra("message"));
                        IMSdkMessage message = IMEntityUtils.systemMessageToIMSdkMessage(systemMessage, ChatType.SINGLE_CHAT);
                        List<IMSdkMessage> list2 = new ArrayList<>();
                        list2.add(message);
                        handMessage(list2);
                        adapter.notifyDataSetChanged();
                        ((LinearLayoutManager) (listView.getLayoutManager())).scrollToPositionWithOffset(adapter.getItemCount(), DensityUtil.dip2px(ChatActivity.this, -100));
                    }
                    break;
                    case "intent.action.singleChatResult.message":
                        // A call-result message for this conversation is appended and re-sorted by
                        // create time. It skips handMessage, so it is not reported as read and its
                        // sender fields are not filled in.
                        IMSdkMessage message = (IMSdkMessage) intent.getSerializableExtra("message");
                        if (message.getConversionId().equals(conversation.getConversationId())) {
                            dataList.add(message);
                            Collections.sort(dataList, new Comparator<IMSdkMessage>() {
                                @Override
                                public int compare(IMSdkMessage o1, IMSdkMessage o2) {
                                    return Long.compare(o1.getCreate(), o2.getCreate());
                                }
                            });
                            adapter.notifyItemInserted(dataList.size());
                        }
                        break;
                    default:
                        Logger.d("未知信令消息");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
