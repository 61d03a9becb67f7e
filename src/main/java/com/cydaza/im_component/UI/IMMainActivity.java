package com.cydaza.im_component.UI;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.chaychan.library.BottomBarLayout;
import com.ci123.dbmodule.litepalmannager.DbManager;
import com.ci123.dbmodule.litepalmannager.listener.QueryListener;
import com.ci123.meeting.activity.HomePageFragment;
import com.ci123.meeting.activity.arrangement.ArrangeHomeFragment;
import com.ci123.meeting.activity.arrangement.SetRepeatFragment;
import com.ci123.meeting.activity.arrangement.TimeZoneFragment;
import com.ci123.meeting.activity.meeting.ConveneMeetingFragment;
import com.ci123.meeting.activity.meeting.InMeetingActivity;
import com.ci123.meeting.activity.meeting.JoinMeetingFragment;
import com.ci123.meeting.activity.meeting.RecevierJoinMeetingActivity;
import com.ci123.cifilemodule.CISpManager;
import com.google.gson.Gson;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.collect.CollectFileListFragment;
import com.cydaza.im_component.UI.collect.CollectFragment;
import com.cydaza.im_component.UI.collect.CollectImgVedioListFragment;
import com.cydaza.im_component.UI.collect.CollectMessageListFragment;
import com.cydaza.im_component.UI.group.activity.GroupVideoActivity;
import com.cydaza.im_component.UI.group.fragment.FriendInfoFragment;
import com.cydaza.im_component.UI.group.fragment.GroupFragment;
import com.cydaza.im_component.UI.group.fragment.GroupInfoFragment;
import com.cydaza.im_component.UI.index.ContactFragment;
import com.cydaza.im_component.UI.index.ConversationFragment;
import com.cydaza.im_component.UI.mine.MineAvatarFragment;
import com.cydaza.im_component.UI.mine.MineEditSignatureFragment;
import com.cydaza.im_component.UI.mine.MineInfoFragment;
import com.cydaza.im_component.UI.mine.MineMoreFragment;
import com.cydaza.im_component.UI.mine.MineQrcodeFragment;
import com.cydaza.im_component.UI.mine.MineSetAreaFragment;
import com.cydaza.im_component.UI.mine.MineSetNameFragment;
import com.cydaza.im_component.UI.mine.MineSetSexFragment;
import com.cydaza.im_component.UI.office.ui.EmployeeOfficeFragment;
import com.cydaza.im_component.UI.office.ui.PublicFragment;
import com.cydaza.im_component.UI.office.ui.SendWorkCircleFrament;
import com.cydaza.im_component.UI.office.ui.WorkCircleFragment;
import com.cydaza.im_component.UI.search.GlobalSearchFragment;
import com.cydaza.im_component.activity.BlankBackgroundFragment;
import com.cydaza.im_component.activity.ChatFragment;
import com.cydaza.im_component.activity.GroupChatFragment;
import com.cydaza.im_component.activity.SettingFragment;
import com.cydaza.im_component.activity.mine.MineAddressFragment;
import com.cydaza.im_component.adapter.MyChannelAdapter;
import com.cydaza.im_component.base.BaseFragmentActivity;
import com.cydaza.im_component.entity.ChannelEntity;
import com.cydaza.im_component.entity.MergeInfo;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;
import com.cydaza.im_component.entity.event_bus.EventMessageUnRead;
import com.cydaza.im_component.utils.BellAndVibrationUtils;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.LoginUtils;
import com.cydaza.im_component.utils.NoScrollViewPager;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.SoftKeyboardUtil;
import com.cydaza.im_component.utils.StatusBarUtil;
import com.cydaza.im_component.utils.VersionUtils;
import com.cydaza.imsdk.MessageProtocol;
import com.cydaza.imsdk.callback.IMAnotherLoginCallback;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMGroupMembersCallback;
import com.cydaza.imsdk.moudule.im.listener.IMMessageListener;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMFriend;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.im.model.IMUser;
import com.cydaza.imsdk.moudule.interactive.live.client.LiveClient;
import com.cydaza.imsdk.moudule.interactive.live.utils.SignalType;
import com.cydaza.imsdk.moudule.interactive.zego.ZegoSDK;
import com.cydaza.imsdk.moudule.ws.callback_listener.SignalListener;
import com.cydaza.imsdk.moudule.ws.service.IImClient;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IMMainActivity extends BaseFragmentActivity {
    final String TAG = this.getClass().getSimpleName();

    private BottomBarLayout bottomBarLayout;
    private NoScrollViewPager mVpContent;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private Fragment homeFragment, contactFragment, officeFragment, settingFragment, changeFragment;
    private DrawerLayout drawerLayout;
    private LinearLayout drawerLeft;
    private RelativeLayout imgLeftMenu;
    private LinearLayout left_menu;
    private FrameLayout frameLayout, LeftFarmeLayout;
    private ImageView imgUserAvatar;
    private TextView tvUserName;
    private ListView lv_my_organ;
    private RelativeLayout layout_loading;

    private MyChannelAdapter adapter;
    private List<ChannelEntity> list;
    private IMUser imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
    private boolean mIsDualPane = false;
    private View ic_has_new_msg;
    private Fragment currentFragment, leftCurrentFragment;
    private List<Fragment> historyFragmentList = new ArrayList<>();
    private int lastIndex = 1;//当前右侧页面在历史列表中的位置


    private PopupWindow popupCollectWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        StatusBarUtil.setStatusBar(getResources().getColor(R.color.activity_background), this);
        setContentView(R.layout.immain);
        EventBus.getDefault().register(this);

        initView();
        initListener();
        initData();
        initCollectPopView();

        registerBroadcast();
        VersionUtils.versionCheck(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        homeFragment.onResume();

    }

    @Override
    protected void onResume() {
        super.onResume();
        getChannelList();
        IMUser userInfo = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
        if (userInfo != null) {
            ImageUtils.getInstance().showUrl(userInfo.getAvatar(), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar, imgUserAvatar);
            tvUserName.setText(userInfo.getNickname().isEmpty() ? userInfo.getChat_id() : userInfo.getNickname());
        }
    }

    private void initView() {
        // check if we have a Right Frame
        frameLayout = findViewById(R.id.right_panel);
        mIsDualPane = frameLayout != null && frameLayout.getVisibility() == View.VISIBLE;

        bottomBarLayout = findViewById(R.id.bbl);
        mVpContent = findViewById(R.id.vp_content);
        drawerLayout = findViewById(R.id.draw);
        drawerLeft = findViewById(R.id.draw_left_menu);
        imgLeftMenu = findViewById(R.id.drawer_layout);
        imgUserAvatar = findViewById(R.id.img_user_avatar);
        tvUserName = findViewById(R.id.tv_user_name);
        lv_my_organ = findViewById(R.id.lv_my_organ);
        layout_loading = findViewById(R.id.layout_loading);
        ic_has_new_msg = findViewById(R.id.ic_has_new_msg);


        currentFragment = new BlankBackgroundFragment();
        leftCurrentFragment = new BlankBackgroundFragment();
        if (mIsDualPane) {
            left_menu = findViewById(R.id.left_menu);
            LeftFarmeLayout = findViewById(R.id.left_panel);
            getSupportFragmentManager().beginTransaction().add(R.id.right_panel, currentFragment).commit();
            getSupportFragmentManager().beginTransaction().add(R.id.left_panel, leftCurrentFragment).commit();
        }
    }

    public void initData() {
        ZegoSDK.getInstance().setUser(imUser.getNickname(), imUser.getChat_id());
        mFragmentList.clear();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                homeFragment = new ConversationFragment();
                mFragmentList.add(homeFragment);
                contactFragment = new ContactFragment();
                mFragmentList.add(contactFragment);
                officeFragment = new EmployeeOfficeFragment();
                mFragmentList.add(officeFragment);
                settingFragment = new MineFragment();
                mFragmentList.add(settingFragment);
                getChannelList();


                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        getOrgMsgCount();
                    }
                }, 500);

                IMUser userInfo = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
                ImageUtils.getInstance().showUrl(userInfo.getAvatar(), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar, imgUserAvatar);
                tvUserName.setText(userInfo.getNickname().isEmpty() ? userInfo.getChat_id() : userInfo.getNickname());
                mVpContent.setAdapter(new MyAdapter(getSupportFragmentManager()));
                bottomBarLayout.setViewPager(mVpContent);
                if (mFragmentList.size() > 0) {
                    bottomBarLayout.onPageSelected(0);
                    if (drawerLayout.isDrawerOpen(Gravity.START)) {
                        drawerLayout.closeDrawer(Gravity.START);
                    }
                }
                layout_loading.setVisibility(View.GONE);
            }
        });
    }

    public void getChannelList() {
        list = LoginUtils.getAllOrg(this);
        adapter = new MyChannelAdapter(list, this);
        lv_my_organ.setAdapter(adapter);
    }

    private Timer msgCountTimer = null;

    private void getOrgMsgCount() {
        final IMUser curUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
        final JSONArray orgList = new JSONArray();
        Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                if (list != null) {
                    t.cancel();
                    for (ChannelEntity entity : list) {
                        JSONArray array = new JSONArray();
                        if (!entity.getAccountId().equals(curUser.getAccount_id())) {
                            array.put(entity.getAppkey());
                            array.put(entity.getChannel());
                            array.put(entity.getAccountId());
                            orgList.put(array);
                        }
                    }
                    if (orgList.length() == 0) return;
                    if (msgCountTimer != null) {
                        msgCountTimer.cancel();
                        msgCountTimer = null;
                    }
                    msgCountTimer = new Timer();
                    msgCountTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            IMSdkClient.getInstance().getImMessageClient().getOtherOrgMsgCount(orgList, new ResultListener() {
                                @Override
                                public void onSuccess(String info) {
                                    try {
                                        JSONArray result = new JSONArray(info);
                                        if (result.length() > 0) {
                                            boolean hasNewMsg = false;
                                            for (int i = 0; i < result.length(); i++) {
                                                JSONObject obj = (JSONObject) result.get(i);
                                                for (ChannelEntity entity : list) {
                                                    if (entity.getAccountId().equals(obj.optString("account_id"))) {
                                                        if (obj.optInt("unread") != 0) {
                                                            entity.setUnreadNum(obj.getInt("unread"));
                                                            IMMainActivity.this.runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    adapter.notifyDataSetChanged();
                                                                }
                                                            });
                                                            hasNewMsg = true;
                                                        }
                                                    }

                                                }
                                            }
                                            boolean finalHasNewMsg = hasNewMsg;
                                            IMMainActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ic_has_new_msg.setVisibility(finalHasNewMsg ? View.VISIBLE : View.GONE);
                                                }
                                            });
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    Log.e("IMMainActivity", info + curUser.getAccount_id());
                                }

                                @Override
                                public void onError(int code, String errInfo) {
                                    Log.e("IMMainActivity", errInfo);
                                }
                            });
                        }
                    }, 0, 5000);
                }
            }
        }, 500, 500);
    }

    public void getUnreadNumber() {
        IMSdkClient.getInstance().getImFriendClient().getFriendNotifyNum(new ResultListener() {
            @Override
            public void onSuccess(final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject object = null;
                        try {
                            object = new JSONObject(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        int unreadNum = Integer.parseInt(object.optString("total"));
                        bottomBarLayout.setUnread(1, unreadNum);//设置联系人未读数
                    }
                });
            }

            @Override
            public void onError(int code, final String errInfo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    /**
     * 初始化各view的监听事件
     */
    public void initListener() {

        imgLeftMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(Gravity.START);
            }
        });
        IMSdkClient.getInstance().getImMessageClient().setMessageListener(new IMMessageListener() {
            @Override
            public void singleChatMessge(ArrayList<IMSdkMessage> msgList) {
                Log.e(TAG, "onPeerMessage: ====收到单聊消息" + msgList.toString());
                Intent intent = new Intent("com.cydaza.chat.msg");
                intent.setPackage(getPackageName());
                intent.putExtra("message", msgList);
                intent.putExtra("chatType", ChatType.SINGLE_CHAT.getValue());
                sendBroadcast(intent);
                BellAndVibrationUtils.playRingAndVibrator(getBaseContext(), CISpManager.getInstance().get("app_ring_vibrate", 0));
            }

            @Override
            public void singleChatOfflineMessage(ArrayList<IMSdkMessage> msgList) {
                singleChatMessge(msgList);
            }

            @Override
            public void groupChatMessage(ArrayList<IMSdkMessage> msgList) {
                Log.e(TAG, "onGroupMessage: ====收到群聊消息" + msgList.toString());
                Intent intent = new Intent("com.cydaza.chat.groupMsg");
                intent.setPackage(getPackageName());
                intent.putExtra("message", msgList);
                intent.putExtra("chatType", ChatType.GROUP_CHAT.getValue());
                sendBroadcast(intent);
                BellAndVibrationUtils.playRingAndVibrator(getBaseContext(), CISpManager.getInstance().get("app_ring_vibrate", 0));
            }

            @Override
            public void groupChatOfflienMessage(ArrayList<IMSdkMessage> msgList) {
                groupChatMessage(msgList);
            }

            @Override
            public void customSystemMessage(MessageProtocol.SystemMessage msgList) {
                Log.e(TAG, "onPeerMessage: ====收到自定义系统消息消息" + msgList.toString());
                ((ConversationFragment) homeFragment).initData();

                Intent intent = new Intent("com.cydaza.chat.msg.customMsg");
                intent.setPackage(getPackageName());
                intent.putExtra("message", msgList.toByteArray());
                sendBroadcast(intent);
                BellAndVibrationUtils.playRingAndVibrator(getBaseContext(), CISpManager.getInstance().get("app_ring_vibrate", 0));
            }

            @Override
            public void receiptMessage(MessageProtocol.ReceiptMessage content) {
                Intent intent = new Intent("com.cydaza.chat.msg.changeMsg");
                intent.setPackage(getPackageName());
                intent.putExtra("content", content.toByteArray());
                sendBroadcast(intent);
            }

            @Override
            public void retractMessage(MessageProtocol.RetractMessage msg, ChatType chatType) {
                Intent intent = new Intent("com.cydaza.chat.msg.retract");
                intent.setPackage(getPackageName());
                intent.putExtra("retract", msg.toByteArray());
                sendBroadcast(intent);
            }

            @Override
            public void transMessage(MessageProtocol.TransMessage msg) {

            }
        });
        //注册信令信息监听
        IMSdkClient.getInstance().getImMessageClient().setSingnalListener(new SignalListener() {

            @Override
            public void sendSignal(MessageProtocol.OrderMessage messge) {
                listen(messge);
            }

            @Override
            public void replySignal(MessageProtocol.OrderMessage messge) {
                listen(messge);
            }

            @Override
            public void plugSignal(MessageProtocol.OrderMessage messge) {
                listen(messge);
            }

            public void listen(MessageProtocol.OrderMessage orderMessage) {
                String msg = orderMessage.toString();
                Log.e(TAG, "onOrderMessage: =====" + msg);
                switch (orderMessage.getType()) {
                    case SignalType.SINGLE_CHAT_VOICE:
                    case SignalType.SINGLE_CHAT_VIDEO:
                        if (orderMessage.getReceiverList().size() > 0) {
                            DbManager.getInstance().getDbQuery().where("chat_id=?", orderMessage.getSender()).findAsync(IMFriend.class, new QueryListener() {
                                @Override
                                public <T> void Result(List<T> list) {
                                    if (list.size() > 0) {
                                        IMFriend im = (IMFriend) list.get(0);
                                        if (im != null) {
                                            Intent intent = new Intent();
                                            intent.setClass(getBaseContext(), ReceiverProgressActivity.class);
                                            intent.putExtra("chatType", orderMessage.getType() == SignalType.SINGLE_CHAT_VOICE ? 1 : 0);//类型4为单聊，其余为0
                                            intent.putExtra("inviteUser", im);
                                            intent.putExtra("zego_room_id", orderMessage.getOrderCommand().getRoom());

                                            startActivity(intent);
                                        }
                                    }
                                }
                            });
                        }
                        break;
                    case SignalType.GROUP_CHAT: {
                        //收到加入房间的信令消息
                        List<String> receiverList = orderMessage.getReceiverList();
                        if (receiverList.size() > 0) {
                            String groupId = receiverList.get(0);
                            String fromChatId = orderMessage.getSender();
                            List<String> callUserList = new ArrayList<>(orderMessage.getOrderCommand().getCallUserList());
                            // The group video screens read members, the group's conversation and the call's rooms (the signal names no room).
                            IMSdkClient.getInstance().getImGroupClient().getMemberList(groupId, new IMGroupMembersCallback() {
                                @Override
                                public void onSuccess(List<IMGroupMember> list) {
                                    LiveClient.getInstance().getRoomCallInfo(groupId, new ResultListener() {
                                        @Override
                                        public void onSuccess(String info) {
                                            JSONObject room = new JSONObject();
                                            try {
                                                room = new JSONObject(info);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            ArrayList<IMGroupMember> called = new ArrayList<>();
                                            IMGroupMember host = null;
                                            for (IMGroupMember member : list) {
                                                if (callUserList.contains(member.getChat_id())) called.add(member);
                                                if (fromChatId.equals(member.getChat_id())) host = member;
                                            }
                                            IMConversation conversation = new IMConversation(groupId);
                                            conversation.setGid(groupId);
                                            if (callUserList.contains(IMSdkClient.getInstance().getImLoginClient().getUserInfo().getChat_id())) {
                                                //自己在被呼叫列表中，直接进入视频房间
                                                Intent intent = new Intent(IMMainActivity.this, GroupVideoActivity.class);
                                                intent.putExtra("select_account_id", called);
                                                intent.putExtra("room_id", room.optString("room_id"));
                                                intent.putExtra("zego_room_id", room.optString("zego_room_id"));
                                                intent.putExtra("conversation", conversation);
                                                intent.putExtra("group_id", groupId);
                                                intent.putExtra("type", "0");
                                                intent.putExtra("host_user", host);
                                                intent.putExtra("member_list", (Serializable) list);
                                                startActivity(intent);
                                            } else {
                                                //否则发送广播
                                                Intent intent = new Intent("com.cydaza.chat.signal.video_call");
                                                intent.setPackage(getPackageName());
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("select_account_id", called);
                                                bundle.putString("room_id", room.optString("room_id"));
                                                bundle.putString("zego_room_id", room.optString("zego_room_id"));
                                                bundle.putString("group_id", groupId);
                                                bundle.putSerializable("host_user", host);
                                                bundle.putSerializable("conversation", conversation);
                                                intent.putExtra("room_info", bundle);
                                                sendBroadcast(intent);
                                            }
                                        }

                                        @Override
                                        public void onError(int code, String err_msg) {
                                        }
                                    });
                                }

                                @Override
                                public void onError(int code, String err_msg) {

                                }
                            });
                        }
                        break;
                    }
                    case SignalType.GROUP_NOTICE:
                    case SignalType.GROUP_REPLY: {
                        //更新房间成员列表
                        List<String> receiver = orderMessage.getReceiverList();
                        if (receiver.size() > 0) {
                            String groupId = orderMessage.getOrderCommand().getGroup();
                            // The screens read members; a member's chat id is its account id.
                            ArrayList<IMGroupMember> call_userList = new ArrayList<>();
                            for (String chatId : orderMessage.getOrderCommand().getCallUserList()) call_userList.add(new IMGroupMember(chatId, chatId));
                            int flag = orderMessage.getOrderCommand().getFlag();
                            Intent intent = new Intent("com.cydaza.chat.signal.video_member_change");
                            intent.setPackage(getPackageName());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("select_account_id", call_userList);
                            bundle.putString("room_id", orderMessage.getOrderCommand().getRoom());
                            bundle.putString("group_id", groupId);
                            bundle.putInt("flag", flag);
                            bundle.putInt("type", orderMessage.getType());
                            bundle.putInt("reply", orderMessage.getOrderCommand().getReply());
                            intent.putExtra("call_info", bundle);
                            sendBroadcast(intent);
                        }
                        break;
                    }
                    case SignalType.SINGLE_CHAT_VOICE_REPLY:
                    case SignalType.SINGLE_CHAT_VIDEO_REPLY: {
                        //单聊语音|视频接听信令
                        String action = signallingAction(orderMessage.getType(), orderMessage.getOrderCommand().getReply());
                        Intent intent = new Intent(action);
                        intent.setPackage(getPackageName());
                        sendBroadcast(intent);
                        break;
                    }
                    case InMeetingActivity.INVITE_USER_ENTER_MEETING: {
                        //接收入会邀请
                        Intent joinMeetingIntent = new Intent();
                        joinMeetingIntent.setClass(getBaseContext(), RecevierJoinMeetingActivity.class);
                        joinMeetingIntent.putExtra("from", orderMessage.getSender());
                        joinMeetingIntent.putExtra("zego_room_id", orderMessage.getOrderCommand().getRoom());
                        startActivity(joinMeetingIntent);
                        break;
                    }
                    default:
                        //会议信令
                        if (orderMessage.getType() > 10 && orderMessage.getType() != InMeetingActivity.INVITE_USER_ENTER_MEETING) {
                            Intent intents = new Intent("intent.action.meeting.singnal");
                            intents.setPackage(getPackageName());
                            intents.putExtra("singnal", orderMessage.toByteArray());
                            sendBroadcast(intents);
                        }

                        break;
                }


            }
        });

        //监听网络状态
        IMSdkClient.getInstance().setNetCallback(new IImClient.NetListener() {
            @Override
            public void onConnect(boolean isNew) {
                boolean isNetLogin = !TextUtils.isEmpty(getIntent().getStringExtra("not_login"));
                if (isNew || isNetLogin) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (timerTask != null) {
                                timerTask.cancel();
                            }
                            ((ConversationFragment) homeFragment).setTitleBar("会话");
                        }
                    });
                }
                if (isNew) {
                    Intent intent = new Intent("Intent.Action.websocket.Reconnect");
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);
                }
            }

            @Override
            public void onTryReconnect() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (timerTask != null) {
                            timerTask.cancel();
                        }
                        timerTask = new Timer();
                        timerTask.schedule(new TimerTask() {
                            int endIndex = 0;

                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((ConversationFragment) homeFragment).setTitleBar("重连中" + ends[endIndex]);
                                    }
                                });
                                endIndex = (endIndex + 1) % 3;
                            }
                        }, 0, 300);
                    }
                });
            }

            @Override
            public void onDisconnect() {

            }

            @Override
            public void onNetFail() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });

        IMSdkClient.getInstance().getImLoginClient().setAnotherLoginCallback(new IMAnotherLoginCallback() {
            @Override
            public void onAnotherLogin() {
                // The socket's thread tells of it: the dialog is shown on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        alertLoginWindow();
                    }
                });
            }
        });
    }

    Timer timerTask = null;
    String[] ends = new String[]{".", "..", "..."};

    public void showLoading() {
        layout_loading.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        layout_loading.setVisibility(View.GONE);
    }

    class MyAdapter extends FragmentStatePagerAdapter {
        public MyAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        int currentPrimaryIndex = 0;

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            if (position != currentPrimaryIndex) {
                currentPrimaryIndex = position;
            }
            super.setPrimaryItem(container, position, object);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        changeFragment.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            isCanvedio = true;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterBroadcast();
    }

    boolean isCanvedio = true;

    public void alertLoginWindow() {

        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setIcon(R.mipmap.ic_launcher);
        b.setTitle(getResources().getString(R.string.account_error));
        b.setMessage(getResources().getString(R.string.account_error_content));

        b.setPositiveButton(R.string.relogin, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(IMMainActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        b.setNegativeButton(getString(R.string.quit_app), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        b.setCancelable(false);

        AlertDialog dialog = b.create();
        if (Build.VERSION.SDK_INT >= 26) {// 8.0新特性
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGetEventBus(EventBusMessage messageEventBus) {
        Bundle bundle = new Bundle();
        if (TextUtils.equals(messageEventBus.getWillDo(), "back")) {
            changeFragment = new BlankBackgroundFragment();
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "layout_time_zone")) {
            changeFragment = new TimeZoneFragment();
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "last")) {
            changeFragment = lastIndex < 1 ? new BlankBackgroundFragment() : historyFragmentList.get(lastIndex - 1);
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "layout_repeat")) {
            changeFragment = new SetRepeatFragment();
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "layout_calendar")) {
            //保持当前changeFragment不变
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "meetingBegin")) {
            changeFragment = new ConveneMeetingFragment();
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "meetingJoin")) {
            changeFragment = new JoinMeetingFragment();
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "arrangeMeeting")) {
            changeFragment = new ArrangeHomeFragment();
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "meeting")) {
            changeFragment = new HomePageFragment();
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "conversation")) {
            IMConversation conversation = (IMConversation) messageEventBus.getMessage();
            bundle.putString("chat_id", conversation.getChatID());
            bundle.putString("chat_username", conversation.getName());
            bundle.putString("topping", conversation.getIsTopping());
            bundle.putString("disturb", conversation.getDisturb());
            bundle.putInt("chat_type", conversation.getChat_type());
            bundle.putString("chat_avatar", conversation.getAvatar());
            bundle.putString("last_msg_id", conversation.getLastMsgId());
            if (messageEventBus.getOther() != null) {
                bundle.putInt("clearRecord", (Integer) messageEventBus.getOther());
            }
            if (conversation.getChat_type() == ChatType.SINGLE_CHAT.getValue()) {
                changeFragment = new ChatFragment();
                bundle.putString("accountId", conversation.getAccountID());
                bundle.putString("eventFrom", "session");
            } else if (conversation.getChat_type() == ChatType.GROUP_CHAT.getValue()) {
                changeFragment = new GroupChatFragment();
                bundle.putString("user_id", conversation.getGid());
            }
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "chat_info")) {
            IMConversation conversation = (IMConversation) messageEventBus.getMessage();
            bundle.putString("chat_id", conversation.getChatID());
            bundle.putString("chat_username", conversation.getName());
            bundle.putString("topping", conversation.getIsTopping());
            bundle.putString("disturb", conversation.getDisturb());
            bundle.putInt("chat_type", conversation.getChat_type());
            bundle.putString("chat_avatar", conversation.getAvatar());
            bundle.putString("last_msg_id", conversation.getLastMsgId());

            if (conversation.getChat_type() == ChatType.SINGLE_CHAT.getValue()) {
                changeFragment = new FriendInfoFragment();
                bundle.putString("accountId", conversation.getAccountID());
                bundle.putString("eventFrom", "session");

            } else if (conversation.getChat_type() == ChatType.GROUP_CHAT.getValue()) {
                changeFragment = new GroupInfoFragment();
                bundle.putString("user_id", conversation.getGid());
            }
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "message_merge")) {
            MergeInfo myIMSDKMessage = (MergeInfo) messageEventBus.getMessage();
            bundle.putString("mergeTitle", myIMSDKMessage.getMergeTitle());
            bundle.putString("mergeContent", myIMSDKMessage.getMergeContent());
            bundle.putSerializable("msgInfo", (IMSdkMessage) messageEventBus.getOther());
            changeFragment = new MergeMsgFragment();
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "mine_user_info")) {
            changeFragment = new MineInfoFragment();
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "mineinfo_layout_qrcode")) {
            changeFragment = new MineQrcodeFragment();
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "mineinfo_layout_avatar")) {
            changeFragment = new MineAvatarFragment();
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "mineinfo_layout_name")) {
            changeFragment = new MineSetNameFragment();
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "mineinfo_layout_more")) {
            changeFragment = new MineMoreFragment();
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "mineinfo_layout_address")) {
            changeFragment = new MineAddressFragment();
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "minemore_layout_sex")) {
            changeFragment = new MineSetSexFragment();
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "minemore_layout_area")) {
            changeFragment = new MineSetAreaFragment();
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "minemore_layout_signature")) {
            changeFragment = new MineEditSignatureFragment();
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "mine_user_setting")) {
            changeFragment = new SettingFragment();
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "setting_notice")) {
            changeFragment = new SetMsgNoticeFragment();
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "setting_privacy")) {
            changeFragment = new SetPrivacyFragment();
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "setting_nomal")) {
            changeFragment = new SetNormalFragment();
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "normal_photo")) {
            changeFragment = new SetNormalPhotoFragment();
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "normal_font")) {
            changeFragment = new SetNormalFontFragment();
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "normal_lang")) {
            changeFragment = new SetNormalLangFragment();
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "normal_storage")) {
            changeFragment = new SetNormalStorageFragment();
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "setting_about")) {
            bundle.putString("version", (String) messageEventBus.getMessage());
            changeFragment = new AboutIMFragment();
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "setting_account_safe")) {
            changeFragment = new AccountSafeFragment();
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "mine_user_collection")) {
            changeFragment = new CollectFragment();
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "collect_video")) {
            changeFragment = new CollectImgVedioListFragment();
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "collect_file")) {
            changeFragment = new CollectFileListFragment();
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "collect_chat")) {
            changeFragment = new CollectMessageListFragment();
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "mine_user_black")) {
            //保持当前changeFragment不变
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "contact_search")) {
            changeFragment = new GlobalSearchFragment();
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "search_contact_back")) {
            changeFragment = currentFragment;
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "contact_friend")) {
            changeFragment = new UserInfoFragment();
            IMFriend friend = (IMFriend) messageEventBus.getMessage();
            bundle.putString("id", friend.getChat_id());
            bundle.putString("name", friend.getNickname());
            bundle.putString("account", friend.getAccount_id());
            bundle.putString("avatar", friend.getAvatar());
            bundle.putString("userId", friend.getUser_id());
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "contact_group")) {
            changeFragment = new GroupFragment();
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "work_circle")) {
            changeFragment = new WorkCircleFragment();
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "send_work")) {
            changeFragment = new SendWorkCircleFrament();
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "work_visibility")) {
            changeFragment = new PublicFragment();
        } else if (TextUtils.equals(messageEventBus.getWillDo(), "chat_collected")) {
            //显示收藏提示弹窗，1秒后关闭
            showCollectPopView();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    IMMainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            popupCollectWindow.dismiss();
                        }
                    });

                }
            }, 1000);
        }
        if (TextUtils.equals(messageEventBus.getTo(), "right")) {
            leftShowMenuOrNot(true);
            changeFragment.setArguments(bundle);
            switchRightFragment(changeFragment);
        } else if (TextUtils.equals(messageEventBus.getTo(), "left")) {
            leftShowMenuOrNot(false);
            changeFragment.setArguments(bundle);
            switchLeftFragment(changeFragment);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGetUnread(EventMessageUnRead messageUnRead) {
        bottomBarLayout.setUnread(0, messageUnRead.getUnread());//设置会话未读数
    }

    private void switchRightFragment(Fragment targetFragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            fragmentTransaction.hide(currentFragment).add(R.id.right_panel, targetFragment).commit();
        } else {
            fragmentTransaction.hide(currentFragment).show(targetFragment).commit();
        }
        currentFragment = targetFragment;
        if (!historyFragmentList.contains(currentFragment)) {
            historyFragmentList.add(currentFragment);
        }
        lastIndex = historyFragmentList.lastIndexOf(currentFragment);
    }

    private void switchLeftFragment(Fragment targetFragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            fragmentTransaction.hide(leftCurrentFragment).add(R.id.left_panel, targetFragment).commit();
        } else {
            fragmentTransaction.hide(leftCurrentFragment).show(targetFragment).commit();
        }
        leftCurrentFragment = targetFragment;
    }

    //切换左侧菜单与左侧面板的显示
    private void leftShowMenuOrNot(Boolean Vis) {
        imgLeftMenu.setVisibility(Vis == true ? View.VISIBLE : View.GONE);
        left_menu.setVisibility(Vis == true ? View.VISIBLE : View.GONE);
        LeftFarmeLayout.setVisibility(Vis == true ? View.GONE : View.VISIBLE);
    }

    DownLoadBroadcastReceiver mDownloadReceiver;

    class DownLoadBroadcastReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                DownloadManager.Query query = new DownloadManager.Query();
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L);
                query.setFilterById(id);
                Cursor c = dm.query(query);
                if (c.moveToFirst()) {
                    String filePath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    File file = new File(Uri.parse(filePath).getPath());

                    Intent update = new Intent(Intent.ACTION_VIEW);
                    if (Build.VERSION.SDK_INT >= 24) {//Android 7.0及以上使用FileProvider
                        Uri apkUri = FileProvider.getUriForFile(IMMainActivity.this, "com.cydaza.im_component.fileprovider", file);
                        update.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        update.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        update.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    } else {
                        update.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        update.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    }
                    startActivity(update);
                }
            } else if (intent.getAction().equals("intent.action.account.delete")) {
                getChannelList();
            }
        }
    }

    private void registerBroadcast() {
        mDownloadReceiver = new DownLoadBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        intentFilter.addAction("intent.action.account.delete");
        registerReceiver(mDownloadReceiver, intentFilter);
    }

    private void unregisterBroadcast() {
        unregisterReceiver(mDownloadReceiver);
    }

    /**
     * 监听BACK退出键，按Home退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent back = new Intent(Intent.ACTION_MAIN);
            back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            back.addCategory(Intent.CATEGORY_HOME);
            startActivity(back);
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent back = new Intent(Intent.ACTION_MAIN);
        back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        back.addCategory(Intent.CATEGORY_HOME);
        startActivity(back);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                SoftKeyboardUtil.hideSoftKeyboard(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent ev) {
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int top = leftTop[1];
            if (ev.getY() > top + DensityUtil.dip2px(this, 6.0F)) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void initCollectPopView() {
        View contentView = getLayoutInflater().inflate(R.layout.pop_collect_twopanes, null, false);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupCollectWindow.dismiss();
            }
        });
        popupCollectWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupCollectWindow.setBackgroundDrawable(new BitmapDrawable());
        popupCollectWindow.setOutsideTouchable(true);
        popupCollectWindow.setTouchable(true);

    }

    private void showCollectPopView() {
        View parent = getWindow().getDecorView();
        popupCollectWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    private String signallingAction(int type, int reply) {
        String result = "";
        switch (type) {
            case SignalType.SINGLE_CHAT_VOICE_REPLY://单聊语音通话
                if (reply == -1) {
                    //没人响应
                    result = "intent.action.singleVoiceChat.noResponse";
                } else if (reply == 0) {
                    //拒绝
                    result = "intent.action.singleVoiceChat.refuse";
                } else if (reply == 1) {
                    //接听
                    result = "intent.action.singleVoiceChat.receive";
                }
                break;
            case SignalType.SINGLE_CHAT_VIDEO_REPLY://单聊视频通话
                if (reply == -1) {
                    //没人响应
                    result = "intent.action.singleVedioChat.noResponse";
                } else if (reply == 0) {
                    //拒绝
                    result = "intent.action.singleVedioChat.refuse";
                } else if (reply == 1) {
                    //接听
                    result = "intent.action.singleVedioChat.receive";
                }
                break;
        }
        return result;
    }


}
