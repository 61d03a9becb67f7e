/*
 * Shows one conversation's messages and lets the user send text, voice, picture, video and file
 * messages or start a call with a single chat id. Messages reach dataList in three ways: paged
 * history from getMessageData, broadcasts handled by MessageReceiver, and a local database query
 * in getMessageNotify on later resumes. dataList is shared by reference with XMessageAdapter, and
 * the merge paths (handMessage, getMessageNotify and the single-result broadcast) re-sort it by
 * creation time. Outgoing messages are appended first and then sent, and sendMessageCallback only
 * redraws. A selection mode entered through onChange lets the user forward, collect or delete the
 * messages in selectList, which the adapter also holds.
 */
package com.cydaza.im_component.activity;

import android.app.Activity;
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
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.ci123.dbmodule.litepalmannager.DbManager;
import com.ci123.dbmodule.litepalmannager.listener.QueryListener;
import com.ci123.meeting.activity.base.BaseActivity;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cydaza.im_component.R;
import com.cydaza.im_component.adapter.XMessageAdapter;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.KeyboardStateObserver;
import com.cydaza.im_component.utils.MyPlayer;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.SoftKeyboardUtil;
import com.cydaza.imsdk.callback.IMSdkMessageListCallback;
import com.cydaza.imsdk.callback.IMSendMessageCallback;
import com.cydaza.imsdk.client.IMMessageClient;
import com.cydaza.imsdk.client.IMSdkClient;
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
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Page size for normal history loads. A reply with fewer messages than this makes headerView
     * visible.
     */
    private final int PAGE_LIMIT = 10; // 消息每页加载限制
    /**
     * Passed to getMessageList as the limit in search-back mode, in place of PAGE_LIMIT.
     */
    private final int NO_LIMIT = -1; // 无限制

    XRecyclerView listView;
    private LinearLayout layoutActionMore;
    private View headerView;

    /**
     * Request code for FriendInfoActivity. onActivityResult clears dataList when that screen
     * returns clearRecord 1.
     */
    static final int REQUEST_CHAT_INFO = 100;

    EaseChatInputMenu inputMenu;
    TextView chat_cancel_tv, forward_item, forward_merge, forward_cancle;
    private String chatId;
    private int chatType;
    private String disturb;
    private String topping;
    EaseTitleBar titleBar;
    private String chat_username;
    private String chat_avatar;
    private String chatUsername;
    private String eventFrom;
    private String accountId;
    ImageView btn_delete, btn_transmit, btn_collect;
    EaseVoiceRecorderView voiceRecorderView;
    private MessageReceiver receiver;
    XMessageAdapter adapter;
    RelativeLayout layout_loading;
    RelativeLayout chat_audio_rel;
    RelativeLayout chat_forward_rel;
    LinearLayout chat_audio_tv, chat_vedio_tv;
    private String filePath;
    private String serverLastMsgId;
    private String photoPath;
    /**
     * The adapter receives this exact list object in initView. Later code must change it in place,
     * never swap in a new list, or the adapter keeps drawing a list nobody updates.
     */
    List<IMSdkMessage> dataList = new ArrayList<>();
    /**
     * Messages picked in selection mode. The adapter holds the same list, and the collect and
     * delete actions clear it after use.
     */
    List<IMSdkMessage> selectList = new ArrayList<>();
    private IMMessageClient imMessageClient = IMSdkClient.getInstance().getImMessageClient();
    private IMSendMessageCallback sendMessageCallback;
    private MyPlayer myPlayer = new MyPlayer();

    /**
     * Starts at 1 for the first load. Each scroll-to-top or pull-refresh increments it before
     * calling getMessageData. On page 1 the view jumps to an end of the list; later pages keep the
     * reader at the boundary of the prepended block.
     */
    private int page = 1;
    /**
     * Set when a history request starts and reset by both callbacks on the UI thread, so
     * overlapping scroll events cannot start a second request.
     */
    private boolean isLoading = false;
    /**
     * The first onResume is skipped because onCreate has already started a full history load.
     */
    private boolean isFristResume = true;
    /**
     * -1 means there is no search anchor. getMessageList receives true for its flag argument only
     * while this is -1, and a successful search-back load sets it back to -1.
     */
    private long searchLastTime = -1;
    private boolean isSearchBack = false;
    /**
     * Scroll-triggered paging in onScrolled runs only while this is true.
     */
    private boolean isLoadFromLocal = true; // 是否本地拉取

    /**
     * Each ITEM_ value is both an extend-menu item id and the request code used with
     * startActivityForResult, so onActivityResult can branch on the same constants. Only camera,
     * picture, file and, for other users, the call item are registered as menu items.
     */
    static final int ITEM_TAKE_PICTURE = 1;
    static final int ITEM_PICTURE = 2;
    static final int ITEM_LOCATION = 3;
    static final int ITEM_VIDEO = 4;
    static final int ITEM_FILE = 5;
    static final int ITEM_AUDIO = 6;

    IMUser imUser;

    /**
     * Reads the logged-in user when the activity object is constructed, before onCreate. initData
     * compares this user's chat id with the peer's. handMessage looks the user up again instead of
     * using this field.
     */
    public ChatActivity() {
        imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_im_chat);
        initView();
        // Kept unchanged and passed to every getMessageList call.
        serverLastMsgId = getIntent().getStringExtra("last_msg_id");
        // A "search_key" extra switches the first load to search-back mode, anchored at
        // "last_time", which defaults to 0.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("search_key"))) {
            isSearchBack = true;
            searchLastTime = getIntent().getLongExtra("last_time", 0 );
        }

        // Listeners use the views found in initView, so they must be set after it. initData then
        // starts the first history load.
        setListener();
        registerBroadcast();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On a return to this screen, reads messages stored after the newest one shown. If the
        // last entry has create 1700, the query asks for create > "1700" in this conversation.
        if (!isFristResume && dataList.size() != 0) {
            getMessageNotify(chatId, String.valueOf(dataList.get(dataList.size() - 1).getCreate()));
        }

        isFristResume = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing leaves selection mode and restores the input menu. selectList itself is left as
        // it is.
        adapter.setShow(false);
        adapter.notifyDataSetChanged();
        inputMenu.setVisibility(View.VISIBLE);
        layoutActionMore.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered before the view is released, so no broadcast touches the
        // adapter after this point.
        if (receiver != null) {
            unregisterBroadcast();
        }
        if (myPlayer != null && myPlayer.isPlaying()) {
            myPlayer.close();
        }
        // listView becomes null here. The UI-thread callbacks in getMessageData and
        // sendMessageCallback check for null and then skip their scrolling and refresh work.
        listView.destroy();
        listView = null;
    }

    private void registerBroadcast() {
        // 注册接收消息广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cydaza.chat.msg");
        intentFilter.addAction("com.cydaza.chat.msg.changeMsg");
        intentFilter.addAction("com.cydaza.chat.msg.retract");
        intentFilter.addAction("com.cydaza.chat.msg.customMsg");
        intentFilter.addAction("intent.action.singleChatResult.message");
        receiver = new MessageReceiver();
        //注册广播
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void unregisterBroadcast() {
        if (receiver != null)
            unregisterReceiver(receiver);
    }

    /**
     * Runs on the main thread, so it changes dataList directly and notifies the adapter. Each
     * action carries its payload in a different form: a serialized list, a JSON string, a Bundle
     * or a single message.
     */
    class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.cydaza.chat.msg":
                    // A batch of new messages. Only those whose sender equals chatId are kept.
                    // handMessage fills in sender details, marks them read, merges them and sorts,
                    // and then the view scrolls to the last item.
                    List<IMSdkMessage> imMessage = (List<IMSdkMessage>) intent.getSerializableExtra("message");
                    List<IMSdkMessage> selectMsg = new ArrayList<>();
                    String chattype = intent.getStringExtra("chatType");

                    for (int i = 0; i < imMessage.size(); i++) {
                        IMSdkMessage imSdkMessage = imMessage.get(i);
                        if (imSdkMessage.getFrom().equals(chatId)) {
                            selectMsg.add(imSdkMessage);
                        }
                    }

                    handMessage(selectMsg);
                    adapter.notifyDataSetChanged();
                    ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount(), 0);
                    break;
                case "com.cydaza.chat.msg.changeMsg":
                    String json = intent.getStringExtra("content");
                    try {
                        // The payload is JSON with Receiver and MsgId. optString gives "" and
                        // optInt gives 0 for a missing key, so incomplete data matches nothing.
                        // Malformed JSON is only logged.
                        JSONObject object = new JSONObject(json);
                        String receiver = object.optString("Receiver");
                        int msgId = object.optInt("MsgId");
                        if (receiver.equals(chatId) && dataList.size() > 0) {
                            // Each entry in dataList is compared with MsgId. A match
                            // sets read state 2.
                            for (IMSdkMessage imSdkMessage : dataList) {
                                if (imSdkMessage.getMsgid() == msgId) {
                                    imSdkMessage.setRead(2);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "com.cydaza.chat.msg.retract":
                    // A retraction names the conversation through FromUserid. Only the first entry
                    // with a matching MsgId is flagged, because the loop breaks after it.
                    Bundle bundle = intent.getBundleExtra("retract");
                    String conversationId = bundle.getString("FromUserid");
                    int msgId = bundle.getInt("MsgId");
                    if (chatId.equals(conversationId)) {
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataList.get(i).getMsgid() == msgId) {
                                dataList.get(i).setRetract(1);
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case "com.cydaza.chat.msg.customMsg":
                    // Same filtering by sender as the plain message action, for custom messages.
                    List<IMSdkMessage> imMessage2 = (List<IMSdkMessage>) intent.getSerializableExtra("message");
                    List<IMSdkMessage> selectMsg2 = new ArrayList<>();

                    for (int i = 0; i < imMessage2.size(); i++) {
                        IMSdkMessage imSdkMessage = imMessage2.get(i);
                        if (imSdkMessage.getFrom().equals(chatId)) {
                            selectMsg2.add(imSdkMessage);
                        }
                    }

                    handMessage(selectMsg2);
                    adapter.notifyDataSetChanged();
                    ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount(), 0);
                    break;
                case "intent.action.singleChatResult.message":
                    // A single message matched by conversion id, not by sender. It is added
                    // without handMessage, so no sender details are filled in and no read update
                    // is sent. The list is then re-sorted by create, ascending.
                    IMSdkMessage message = (IMSdkMessage) intent.getSerializableExtra("message");
                    if (message.getConversionId().equals(chatId)) {
                        dataList.add(message);
                        Collections.sort(dataList, new Comparator<IMSdkMessage>() {
                            @Override
                            public int compare(IMSdkMessage o1, IMSdkMessage o2) {
                                Long msgl1 = new Long(o1.getCreate());
                                Long msgl2 = new Long(o2.getCreate());
                                return msgl1.compareTo(msgl2);
                            }

                        });
                        adapter.notifyDataSetChanged();
                    }

                    break;
            }
        }
    }

    /**
     * Enters selection mode: hides the input menu, shows the action bar and replaces the
     * back-button listener. The first back press then leaves selection mode. After that, back
     * opens IMMainActivity with FLAG_ACTIVITY_CLEAR_TOP instead of calling finish().
     */
    public void onChange() {

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 退出批量删除和转发模式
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

    private void initView() {
        layout_loading = findViewById(R.id.layout_loading);
        chat_audio_rel = findViewById(R.id.chat_audio_rel);
        chat_vedio_tv = findViewById(R.id.chat_vedio_tv);
        chat_audio_tv = findViewById(R.id.chat_audio_tv);
        chat_cancel_tv = findViewById(R.id.chat_cancel_tv);
        inputMenu = findViewById(R.id.input_menu);
        layoutActionMore = findViewById(R.id.layout_action_more);
        voiceRecorderView = findViewById(R.id.voice_recorder);
        titleBar = findViewById(R.id.chat_title_bar);
        chat_forward_rel = findViewById(R.id.chat_forward_rel);
        forward_item = findViewById(R.id.forward_item);
        forward_merge = findViewById(R.id.forward_merge);
        forward_cancle = findViewById(R.id.forward_cancle);

        btn_transmit = findViewById(R.id.btn_transmit);
        btn_collect = findViewById(R.id.btn_collect);
        btn_delete = findViewById(R.id.btn_delete);
        listView = findViewById(R.id.message_list);

        // Forward options and batch action buttons all go to this activity's onClick, which
        // branches on the view id.
        forward_item.setOnClickListener(this);
        forward_merge.setOnClickListener(this);
        forward_cancle.setOnClickListener(this);
        btn_transmit.setOnClickListener(this);
        btn_collect.setOnClickListener(this);
        btn_delete.setOnClickListener(this);

        // Menu item ids double as request codes. The call item is added later in initData, and
        // only when the peer is not the logged-in user.
        inputMenu.registerExtendMenuItem("拍照", R.drawable.ic_camera, ITEM_TAKE_PICTURE, new ItemClickListener());
        inputMenu.registerExtendMenuItem("图片", R.drawable.ic_picture, ITEM_PICTURE, new ItemClickListener());
        inputMenu.registerExtendMenuItem("文件", R.drawable.ic_file, ITEM_FILE, new ItemClickListener());

        // Uses the chat_username extra as the title and falls back to chat_id when it is absent.
        // initData later compares this value with a fixed title, so it must be set before initData
        // runs.
        chatUsername = getIntent().getStringExtra("chat_username")==null ? getIntent().getStringExtra("chat_id"):getIntent().getStringExtra("chat_username");
        titleBar.setTitle(chatUsername);
        titleBar.setRightImageResource(R.drawable.ic_action_more);
        titleBar.setLeftImageResource(R.drawable.ic_im_back_black);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must come before the adapter is built below, because the adapter keeps this list object.
        dataList = new ArrayList<IMSdkMessage>();
        // The content root is passed only to resolve layout params and is not attached. The header
        // sits above the messages and stays hidden until a load returns fewer than PAGE_LIMIT
        // messages.
        headerView = getLayoutInflater().inflate(R.layout.header_chat_loading, (ViewGroup) findViewById(android.R.id.content), false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(params);
        listView.addHeaderView(headerView);
        headerView.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);
        adapter = new XMessageAdapter(this, this, dataList, myPlayer, selectList);
        listView.setAdapter(adapter);
        // Older history is loaded only from the top, by pull-refresh or by scrolling near the top.
        // Bottom load-more is off.
        listView.setLoadingMoreEnabled(false);
    }

    private void setListener() {
        inputMenu.setMenuResizeListener(new EaseChatInputMenu.MenuResizeListener() {
            @Override
            public void onChange() {
                Log.e("GroupChatChange", "onChange");
                // The scroll to the last item runs 100 ms after the menu resizes. Timer tasks run
                // on a background thread, so the scroll is posted back to the UI thread.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount(), 0);
                            }
                        });
                    }
                }, 100);
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the chat's details to FriendInfoActivity. The username falls back to
                // chatId when chat_username is null. The result is handled under
                // REQUEST_CHAT_INFO.
                Intent homeIntent = new Intent(ChatActivity.this, FriendInfoActivity.class);
                homeIntent.putExtra("username", chat_username == null ? chatId:chat_username);
                homeIntent.putExtra("chat_id", chatId);
                homeIntent.putExtra("accountId", accountId);
                homeIntent.putExtra("chat_avatar", chat_avatar);
                homeIntent.putExtra("topping", topping);
                homeIntent.putExtra("disturb", disturb);
                homeIntent.putExtra("chat_type", chatType);
                homeIntent.putExtra("chat_username", chatUsername);
                startActivityForResult(homeIntent, REQUEST_CHAT_INFO);
            }
        });
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires on every scroll step while the list is near the top. isLoading in
                // getMessageData ignores calls made while a request is in flight.
                if (isSlideToTop() && isLoadFromLocal) {
                    page++;
                    getMessageData();
                }
            }
        });
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page++;
                getMessageData();
            }

            @Override
            public void onLoadMore() {
            }
        });

        // Shared by all send paths. Each message is already in dataList before sending, so success
        // only redraws and scrolls to the end. An error redraws and shows the returned text in a
        // toast. Both run on the UI thread.
        sendMessageCallback = new IMSendMessageCallback() {
            @Override
            public void onSuccess(IMSdkMessage message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                        if (listView != null)
                        ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount(), 0);
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                runOnUiThread(new Runnable() {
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
            public void onSendMessage(String content) {
                // Built for chatId with this chat's type. It is shown at once and then sent, and
                // the result arrives through sendMessageCallback.
                IMSdkMessage message = MessageHelper.txtMessage(chatId, content, null, null, chatType, null);
                dataList.add(message);
                adapter.notifyDataSetChanged();

                ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount(), 0);
                IMSdkClient.getInstance().getImMessageClient().sendMessage(message, sendMessageCallback);
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {

            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // The recorder view handles the press gesture itself. On completion it supplies
                // the file path and length, which become an audio message sent like text.
                return voiceRecorderView.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        Log.e("aa", "onVoiceRecordComplete: ");
                        IMSdkMessage message = MessageHelper.audioMessage(chatId, voiceFilePath, null, null, chatType, voiceTimeLength);
                        dataList.add(message);
                        adapter.notifyDataSetChanged();

                        ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount(), 0);
                        IMSdkClient.getInstance().getImMessageClient().sendMessage(message, sendMessageCallback);
                    }
                });
            }

            @Override
            public void onTextChange(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
        chat_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the call-choice panel without starting a call.
                chat_audio_rel.setVisibility(View.GONE);
            }
        });
        chat_vedio_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Call type 0 from the video button and 1 from the audio button. The topic is
                // empty and statType is 0.
                makingCall(0, "", 0, chat_username, chat_avatar, accountId, chatId);
            }
        });
        chat_audio_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makingCall(1, "", 0, chat_username, chat_avatar, accountId, chatId);
            }
        });
        chat_audio_rel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Consumes every touch on the call-choice panel, so taps do not reach the list
                // behind it.
                return true;
            }
        });
        // Scrolls to the last item both when the soft keyboard opens and when it closes.
        KeyboardStateObserver.getKeyboardStateObserver(this).setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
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
     * The parameter names differ from the extras they fill: sipadress goes into accountId and
     * toDisplayName into chatId, and callers pass accountId and chatId. Request code 200 has no
     * branch of its own. A RESULT_OK for it reaches the generic branch with an empty list, so it
     * only redraws and scrolls.
     */
    private void makingCall(int chatType, String topic, int statType, String inviteUserName, String avatar, String sipadress, String toDisplayName) {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), CallProgressActivity.class);
        intent.putExtra("chatType", chatType);
        intent.putExtra("title", topic);
        intent.putExtra("inviteUserName", inviteUserName);
        intent.putExtra("statType", statType);
        intent.putExtra("avatar", avatar);
        intent.putExtra("accountId", sipadress);
        intent.putExtra("chatId", toDisplayName);
        startActivityForResult(intent, 200);
        chat_audio_rel.setVisibility(View.GONE);
    }

    private void initData() {
        inputMenu.init();
        listView = findViewById(R.id.message_list);
        Intent intent = getIntent();
        // The extras below fill the fields that the title-bar, call and receiver code read.
        // chat_type defaults to 1 when absent.
        chatId = getIntent().getStringExtra("chat_id");
        chatType = intent.getIntExtra("chat_type", 1);
        disturb = getIntent().getStringExtra("disturb");
        topping = getIntent().getStringExtra("topping");
        chat_username = getIntent().getStringExtra("chat_username");
        chat_avatar = getIntent().getStringExtra("chat_avatar");
        eventFrom = getIntent().getStringExtra("eventFrom");
        accountId = getIntent().getStringExtra("accountId");

        // The call item is offered only when the peer is not the logged-in user.
        if (!chatId.equals(imUser.getChat_id())) {
            inputMenu.registerExtendMenuItem("视频通话", R.drawable.ic_video, ITEM_AUDIO, new ItemClickListener());
        }

        // A chat whose title equals this fixed string gets no input menu, so the user cannot send
        // to it.
        if (chatUsername.equals("公告")) {
            inputMenu.setVisibility(View.GONE);
        }

        getMessageData();
    }

    /**
     * 获取消息记录
     */
    private void getMessageData() {
        // 防止重复加载
        if (isLoading) {
            return;
        }
        isLoading = true;
        // 已有消息时用第一条的时间来查，否则用当前时间
        long time = System.currentTimeMillis();
        long lastMsgId = 0;
        if (dataList.size() != 0) {
            time = dataList.get(0).getCreate();
            // 取第一条发送状态为2的消息的id
            for (IMSdkMessage imSdkMessage : dataList) {
                if (imSdkMessage.getSendStatus() == 2) {
                    lastMsgId = imSdkMessage.getMsgid();
                    break;
                }
            }
        }
        // Search-back mode replaces the anchor with searchLastTime, whatever dataList holds.
        if (isSearchBack) {
            time = searchLastTime;
        }

        // Normal mode sends limit 10 with the flag true. Search-back mode sends limit -1, and its
        // flag is false because searchLastTime is no longer -1.
        IMSdkClient.getInstance().getImMessageClient().getMessageList(chatId, accountId, "",
                chatType, time, lastMsgId, !isSearchBack ? PAGE_LIMIT : NO_LIMIT, searchLastTime == -1, serverLastMsgId, new IMSdkMessageListCallback() {
                    @Override
                    public void onSuccess(final List<IMSdkMessage> messages) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listView != null) {
                                    // 更新ui
                                    listView.refreshComplete();
                                    isLoading = false;
                                    // 4 returned messages show the header, 10 hide it, and 0 also
                                    // shows it, since nothing older came back.
                                    if (messages.size() > 0) {
                                        // 本地消息小于加载限制
                                        if (messages.size() < PAGE_LIMIT)
                                           headerView.setVisibility(View.VISIBLE);
                                        else
                                            headerView.setVisibility(View.GONE);
                                        // 消息排序添加进集合
                                        handMessage(messages);
                                        adapter.notifyDataSetChanged();
                                        // Page 1 jumps to the last item, or smooth-scrolls to the
                                        // top in search mode. Later pages put the view at position
                                        // messages.size(), next to the newly prepended block, so
                                        // the reader is not thrown to the top.
                                        if (page == 1) {
                                            if (!isSearchBack) {
                                                ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount(), 0);
                                            } else {
                                                listView.smoothScrollToPosition(0);
                                            }
                                        } else
                                            ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(messages.size(), 0);
                                        // Search-back applies to one successful load only. Later
                                        // loads go back to normal paging.
                                        if (isSearchBack) {
                                            isSearchBack = false;
                                            searchLastTime = -1;
                                        }
                                    } else
                                        headerView.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String message) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Resets isLoading even after listView was released, so the guard
                                // cannot stay set.
                                isLoading = false;
                                if (listView != null) {
                                    listView.refreshComplete();
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Needs a non-empty selection with no audio messages. It then swaps the action bar for the
        // forward options panel.
        if (id == R.id.btn_transmit) {//转发
            if (!handleSelectMessage(selectList)) {
                return;
            }
            if (!handleForwardMessage(selectList)) {
                return;
            }
            chat_forward_rel.setVisibility(View.VISIBLE);
            layoutActionMore.setVisibility(View.GONE);
        } else if (id == R.id.btn_collect) {//收藏
            // Each selected message is sent to collect with flag 1 and no callback. The selection
            // is then cleared and selection mode left without waiting for any result.
            handleSelectMessage(selectList);
            layout_loading.setVisibility(View.VISIBLE);
            for (IMSdkMessage imSdkMessage : selectList) {
                imMessageClient.collect(imSdkMessage,1,null);
            }
            selectList.clear();

            adapter.setShow(false);
            adapter.notifyDataSetChanged();
            layout_loading.setVisibility(View.GONE);
            layoutActionMore.setVisibility(View.GONE);
        } else if (id == R.id.btn_delete) {//删除
            // Asks the client to delete the selection, then removes the same objects from dataList
            // with equals-based remove before clearing selectList.
            handleSelectMessage(selectList);
            layout_loading.setVisibility(View.VISIBLE);
            imMessageClient.deleteMessages(selectList, null);
            for (IMSdkMessage message : selectList) {
                dataList.remove(message);
            }
            selectList.clear();

            adapter.setShow(false);
            adapter.notifyDataSetChanged();
            layout_loading.setVisibility(View.GONE);
            layoutActionMore.setVisibility(View.GONE);
        } else if (id == R.id.forward_item) {
            chat_forward_rel.setVisibility(View.GONE);
            layoutActionMore.setVisibility(View.GONE);
            Intent forwardItemIntent = new Intent();
            forwardItemIntent.setClass(this, UserChooseRevokeActivity.class);
            Bundle bundleItem = new Bundle();
            // forward_type 0 sends the selected list unchanged. The merge option below sends type
            // 1 and a title built from chat_username and the current user's nickname. selectList
            // is an ArrayList and so can go into the Bundle as Serializable.
            bundleItem.putInt("forward_type", 0);
            bundleItem.putSerializable("forward_mssage", (Serializable) selectList);
            forwardItemIntent.putExtras(bundleItem);
            startActivityForResult(forwardItemIntent, UserChooseRevokeActivity.REQUEST_SEND_REVOKE);
        } else if (id == R.id.forward_merge) {
            chat_forward_rel.setVisibility(View.GONE);
            layoutActionMore.setVisibility(View.GONE);
            Intent forwardMergeIntent = new Intent();
            forwardMergeIntent.setClass(this, UserChooseRevokeActivity.class);
            Bundle bundleMerge = new Bundle();
            bundleMerge.putInt("forward_type", 1);
            bundleMerge.putSerializable("forward_mssage", (Serializable) selectList);
            bundleMerge.putCharSequence( "title", chat_username + "和" +IMSdkClient.getInstance().getImLoginClient().getUserInfo().getNickname()+ "的聊天记录");
            forwardMergeIntent.putExtras(bundleMerge);
            startActivityForResult(forwardMergeIntent, UserChooseRevokeActivity.REQUEST_SEND_REVOKE);
        } else if (id == R.id.forward_cancle) {
            // Cancelling the forward options goes back to the action bar, and the selection is
            // kept.
            chat_forward_rel.setVisibility(View.GONE);
            layoutActionMore.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 处理选择后的message
     */
    private boolean handleSelectMessage(List<IMSdkMessage> list) {
        // Shows a toast and returns false for an empty selection, so callers can stop early.
        if (list.size() == 0) {
            Toast.makeText(this, getString(R.string.unselect_content), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void getMessageNotify(String conversionId, String time) {
        // Reads messages of this conversation newer than the given creation time. The results are
        // appended, the list is re-sorted by create and the adapter redrawn. An empty result
        // changes nothing.
        DbManager.getInstance().getDbQuery().where("conversionId = ? and create > ?", conversionId, time).findAsync(IMSdkMessage.class, new QueryListener() {
            @Override
            public <T> void Result(List<T> results) {
                Log.d("chat", "onFinish: ====" + results.toString());
                if (results.size() > 0) {
                    dataList.addAll((Collection<? extends IMSdkMessage>) results);
                    Collections.sort(dataList, new Comparator<IMSdkMessage>() {
                        @Override
                        public int compare(IMSdkMessage o1, IMSdkMessage o2) {
                            Long msgl1 = new Long(o1.getCreate());
                            Long msgl2 = new Long(o2.getCreate());
                            return msgl1.compareTo(msgl2);
                        }

                    });
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 处理转发的Message
     */
    private boolean handleForwardMessage(List<IMSdkMessage> list) {
        // Forwarding stops at the first audio message found. A non-cancelable dialog with one
        // dismiss button explains this, and false is returned.
        for (IMSdkMessage imSdkMessage : list) {
            if (imSdkMessage.getType().equals("audio")) {
                AlertDialog.Builder alterDiaglog = new AlertDialog.Builder(this);
                alterDiaglog.setIcon(R.mipmap.ic_launcher);//图标
                alterDiaglog.setTitle(getResources().getString(R.string.notice_title));//文字
                alterDiaglog.setMessage(getString(R.string.forward_notice_content));//提示消息
                alterDiaglog.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alterDiaglog.setCancelable(false);
                AlertDialog alertDialog = alterDiaglog.create();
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
        if (requestCode == REQUEST_CHAT_INFO && resultCode == Activity.RESULT_OK) {
            // clearRecord defaults to 0 when absent. Only 1 empties the visible list.
            int clear = data.getIntExtra("clearRecord", 0);
            if (clear == 1) {
                dataList.clear();
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == UserChooseRevokeActivity.REQUEST_SEND_REVOKE && resultCode == Activity.RESULT_OK) {
            // After a successful forward, the list scrolls to the last item 200 ms later on the UI
            // thread.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount(), 0);
                        }
                    });
                }
            }, 200);
        } else if (resultCode == Activity.RESULT_OK) {
            List<IMSdkMessage> imSdkMessageList = new ArrayList<>();
            if (requestCode == ITEM_TAKE_PICTURE) {
                // photoPath was set by createImgFile before the camera started. The photo is
                // compressed and the copy's path is sent.
                File file = new File(photoPath);
                String filePath = ImageUtils.getInstance().compressToFile(getApplicationContext(), file.getPath());
                IMSdkMessage message = MessageHelper.imgMessage(chatId, filePath, null, null, false, chatType);
                imSdkMessageList.add(message);
            } else if (requestCode == ITEM_PICTURE) {
                ArrayList<PickPhoto> photos = CameraManager.getInstance().dealPhotos(data);
                Log.e("GroupChatActivity", "" + CameraManager.getInstance().useOrigin(data));
                for (PickPhoto photo : photos) {
                    // Paths ending in "gif" are sent as they are, and other images are compressed
                    // first. Each message carries the picker's useOrigin flag.
                    String filePath = photo.path.endsWith("gif") ? photo.path : ImageUtils.getInstance().compressToFile(getApplicationContext(), photo.path);
                    IMSdkMessage message = MessageHelper.imgMessage(chatId, filePath, null, null, CameraManager.getInstance().useOrigin(data), chatType);
                    imSdkMessageList.add(message);
                }

                dataList.addAll(imSdkMessageList);
                // 更新ui
                adapter.notifyDataSetChanged();
                ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount(), 0);

                // Sends are staggered: message i goes out i × 100 ms later, so three photos leave
                // at 0, 100 and 200 ms. The return below skips the shared tail, so these are not
                // added or sent twice.
                int delayIndex = 0;
                for (IMSdkMessage message : imSdkMessageList) {
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            IMSdkClient.getInstance().getImMessageClient().sendMessage(message, sendMessageCallback);
                        }
                    }, delayIndex * 100);
                    delayIndex++;
                }

                return;
            } else if (requestCode == ITEM_VIDEO) {
                Uri uri = data.getData();
                String[] proj = {MediaStore.Images.Media.DATA};
                String[] proj2 = {MediaStore.Images.Media.SIZE};
                // Reads the DATA column of the picked video's first row to get its file path. The
                // duration is sent as 0.
                Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                cursor.moveToFirst();
                int column_index = cursor.getColumnIndex(proj[0]);
                String path = cursor.getString(column_index);
                IMSdkMessage message = MessageHelper.vedioMessage(chatId, path, null, null, chatType, 0);
                imSdkMessageList.add(message);
                cursor.close();
            } else if (requestCode == ITEM_FILE) {
                Uri uri = data.getData();
                if ("file".equalsIgnoreCase(uri.getScheme())) {
                    filePath = uri.getPath();
                    //文件地址
                } else if (Build.VERSION.SDK_INT > 19) {
                    filePath = FileUtils.getPath(this, uri);
                } else {
                    filePath = getRealPathFromURI(uri);
                    //文件地址
                }
                IMSdkMessage message = MessageHelper.fileMessage(chatId, filePath, null, null, chatType);
                imSdkMessageList.add(message);
            }

            // 更新ui
            dataList.addAll(imSdkMessageList);
            adapter.notifyDataSetChanged();
            ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount(), 0);

            for (IMSdkMessage message : imSdkMessageList) {
                IMSdkClient.getInstance().getImMessageClient().sendMessage(message, sendMessageCallback);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 is checked, and only its first grant result, which gives a toast
        // when denied.
        if (requestCode == 100 && grantResults[0] != PackageManager.PERMISSION_GRANTED)
            Toast.makeText(this, "未获取权限", Toast.LENGTH_SHORT).show();
    }

    /**
     * 拍照
     */
    private File createImgFile() {
        // Names the file after the current time to the second. An existing file with the same name
        // is deleted and recreated empty. photoPath records the absolute path for
        // onActivityResult.
        String format = "img_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
        // 如果sd卡可用使用sd卡
        String dirName = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ?
                Environment.getExternalStorageDirectory() + "/DCIM/" : getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/DCIM/";
        File photoFile = new File(dirName, format);
        try {
            if (photoFile.exists()) {
                photoFile.delete();
            }
            photoFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        photoPath = photoFile.getAbsolutePath();
        return photoFile;
    }

    /**
     * Returns the DATA column of the first row, or null when the query finds no row or returns no
     * cursor. The cursor is closed on both paths.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            String filePath = cursor.getString(column_index);
            cursor.close();
            return filePath;
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    /**
     * Messages with no sender nickname get sender details. The logged-in user's own messages get
     * that user's nickname, avatar and account id, and others get this chat's. Each is saved by
     * msgid and conversionId. The batch is then marked read, merged and sorted by create
     * ascending. Collections.sort is stable, so equal times keep their insertion order.
     */
    public void handMessage(List<IMSdkMessage> selectMsg) {
        IMUser imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
        for (IMSdkMessage msg : selectMsg) {
            if (msg.getFromNickName() == null) {
                if (msg.getFrom().equals(imUser.getChat_id())) {
                    msg.setFromNickName(imUser.getNickname());
                    msg.setFromAvatar(imUser.getAvatar());
                    msg.setFromAccountId(imUser.getAccount_id());
                } else {
                    msg.setFromAvatar(chat_avatar);
                    msg.setFromNickName(chat_username);
                    msg.setFromAccountId(accountId);
                }
                msg.saveOrUpdate("msgid = ? and conversionId= ?", String.valueOf(msg.getMsgid()), msg.getConversionId());
            }
        }
        IMSdkClient.getInstance().getImMessageClient().updateMessageRead(selectMsg, chatType);
        dataList.addAll(selectMsg);
        Collections.sort(dataList, new Comparator<IMSdkMessage>() {
            @Override
            public int compare(IMSdkMessage o1, IMSdkMessage o2) {
                Long msgl1 = new Long(o1.getCreate());
                Long msgl2 = new Long(o2.getCreate());
                return msgl1.compareTo(msgl2);
            }

        });
    }

    /**
     * Maps extend-menu ids to actions. The camera, picture, video and file items start other
     * activities whose results come back to onActivityResult under the same ids.
     */
    private class ItemClickListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {

        @Override
        public void onClick(int itemId, View view) {
            switch (itemId) {
                case ITEM_TAKE_PICTURE: // 拍照
                    Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String state = Environment.getExternalStorageState();
                    // createImgFile also sets photoPath, which the result branch reads. Both
                    // branches below put the same output URI.
                    Uri uri = FileProvider.getUriForFile(ChatActivity.this, "com.cydaza.im_component.fileprovider", createImgFile());
                    if (state.equals(Environment.MEDIA_MOUNTED)) {
                        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    } else {
                        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    }
                    startActivityForResult(imageCaptureIntent, ITEM_TAKE_PICTURE);
                    break;
                case ITEM_PICTURE: // 相册
                    CameraManager.getInstance().pickPhoto(ChatActivity.this, 9, "发送", true, ITEM_PICTURE);
                    break;
                // ITEM_LOCATION has no action of its own and falls through to the video picker.
                case ITEM_LOCATION:
                case ITEM_VIDEO: // 视频
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, ITEM_VIDEO);
                    break;
                case ITEM_FILE: // 文件
                    Intent intent2 = new Intent(Intent.ACTION_GET_CONTENT);
                    intent2.setType("*/*");
                    intent2.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intent2, ITEM_FILE);
                    break;
                case ITEM_AUDIO: // 视频通话
                    chat_audio_rel.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * 每次消息分发触发
     * 首先触发此方法
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checks only at finger-down. When the focused view is an EditText and
        // isShouldHideKeyboard agrees, both the keyboard and the extend menu are closed before
        // normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                SoftKeyboardUtil.hideSoftKeyboard(this);
                inputMenu.hideExtendMenuContainer(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，
     * 来判断是否隐藏键盘：点击位置在输入框上方时隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Returns true when the touch y is at or above the field's top plus 6 dp. At density 3, a
        // top of 1500 gives a limit of 1518: a tap at y 1200 hides the keyboard and a tap at y
        // 1600 does not. Non-EditText focus always returns false.
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int top = leftTop[1];
            int bottom = top + DensityUtil.dip2px(this, 6);
            return !(event.getY() > bottom);
        }
        return false;
    }

    private boolean isSlideToTop() {
        if (listView == null) {
            return false;
        }
        // Near the top means a scroll offset of at most 80 dp (240 px at density 3) and an offset
        // different from the visible extent. An offset of 100 px counts; an offset of 300 px does
        // not.
        if (listView.computeVerticalScrollExtent() != listView.computeVerticalScrollOffset() && listView.computeVerticalScrollOffset() <= DensityUtil.dip2px(this, 80)) {
            return true;
        }
        return false;
    }
}
