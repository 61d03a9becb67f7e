package com.cydaza.im_component.UI.index;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.UserChooseActivity;
import com.cydaza.im_component.UI.friend.AddFriendSearchActivity;
import com.cydaza.im_component.UI.group.activity.GroupChatActivity;
import com.cydaza.im_component.UI.search.GlobalSearchActivity;
import com.cydaza.im_component.UI.singelChat.activity.ChatActivity;
import com.cydaza.im_component.adapter.ConversationSwipeAdapter;
import com.cydaza.im_component.databinding.FragmentConversationBinding;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;
import com.cydaza.im_component.entity.event_bus.EventMessageUnRead;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMConversationCallback;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;
import com.cydaza.imsdk.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class ConversationFragment extends Fragment {
    FragmentConversationBinding conversationBinding;
    PopupWindow popupWindow;
    View popWindowView;
    private BroadcastReceiver broadcastReceiver;
    ConversationSwipeAdapter swipeAdapter;
    boolean isRefresh = false;
    final List<IMConversation> dataList = new ArrayList<>();
    Boolean isTwoPanes = false;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        conversationBinding = FragmentConversationBinding.inflate(inflater, container, false);
        initView();
        isTwoPanes = getResources().getBoolean(R.bool.has_two_panes);
        initListener();
        registerBroadcast();
        return conversationBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    private void initView() {
        setPopWindowView();

        swipeAdapter = new ConversationSwipeAdapter(getActivity(), dataList);
        conversationBinding.listConversation.setAdapter(swipeAdapter);
        conversationBinding.conversationTitleBar.setRightImageResource(R.drawable.add_white);
        conversationBinding.conversationTitleBar.setTitleTextColor(getResources().getColor(R.color.text_color));
        conversationBinding.conversationTitleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow.showAsDropDown(conversationBinding.conversationTitleBar.getRightLayout());
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (broadcastReceiver != null) {
            getActivity().unregisterReceiver(broadcastReceiver);
        }
    }

    public void initData() {
        if (isRefresh) {
            return;
        }
        isRefresh = true;
        IMSdkClient.getInstance().getImConversationClient().getSessionList(1, 10000, new IMConversationCallback() {
            @Override
            public void onSuccess(final List<IMConversation> list) {
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        dataList.clear();
                        if (conversationBinding.slayoutRefreshLayout.isRefreshing()) {
                            conversationBinding.slayoutRefreshLayout.setRefreshing(false);
                        }
                        dataList.addAll(list);
                        swipeAdapter.notifyDataSetChanged();
                        isRefresh = false;
                        if (list == null) {
                            return;
                        }
                        int num = 0;
                        for (int i = 0; i < dataList.size(); i++) {
                            IMConversation conversation = dataList.get(i);
                            if (conversation.getDisturb().equals("0")) {
                                //未设置免打扰
                                num += conversation.getUnread_num();
                            }
                        }
                        EventBus.getDefault().post(new EventMessageUnRead("unread", num));

                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // 失败后允许再次刷新
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        isRefresh = false;
                        if (conversationBinding.slayoutRefreshLayout.isRefreshing()) {
                            conversationBinding.slayoutRefreshLayout.setRefreshing(false);
                        }
                    }
                });
            }
        });
    }

    private void initListener() {

        conversationBinding.btnSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (isTwoPanes) {
                    EventBus.getDefault().post(new EventBusMessage("ContactFragment", "contact_search", "", "left"));
                } else {
                    Intent intent = new Intent(getActivity(), GlobalSearchActivity.class);
                    startActivity(intent);
                }
            }
        });

        conversationBinding.slayoutRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        conversationBinding.listConversation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                IMConversation data = dataList.get(i);
                data.setUnread_num(0);
                swipeAdapter.notifyDataSetChanged();
                //如果是两个pang
                if (getResources().getBoolean(R.bool.has_two_panes)) {
                    swipeAdapter.setSelectPosition(i);
                    EventBus.getDefault().post(new EventBusMessage("ConversationFragment", "conversation", data));
                } else {
                    if (data.getChat_type() == ChatType.SINGLE_CHAT.getValue()) {
                        ChatActivity.startFromConversation(Objects.requireNonNull(getActivity()), data);
                    } else {
                        GroupChatActivity.startFromConversation(Objects.requireNonNull(getActivity()), data);
                    }
                }
            }
        });
    }

    public void setPopWindowView() {
        popWindowView = (getLayoutInflater().inflate(R.layout.fragement_immain_popwindow, null));
        TextView createGroup = (TextView) popWindowView.findViewById(R.id.create_group);
        TextView addFriend = popWindowView.findViewById(R.id.add_friend);
        addFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddFriendSearchActivity.openActivity(getActivity());
            }
        });
        createGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindowView.post(new Runnable() {
                    @Override
                    public void run() {
                        UserChooseActivity.startActivity(getContext(), null, "add_friend_group");
                        popupWindow.dismiss();
                    }
                });
            }
        });
        popupWindow = new PopupWindow(getContext());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(popWindowView);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_shape));
    }

    public void setTitleBar(String title) {
        conversationBinding.conversationTitleBar.setTitle(title);
    }

    private void registerBroadcast() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                initData();
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cydaza.chat.msg");
        intentFilter.addAction("com.cydaza.chat.groupMsg");
        intentFilter.addAction("com.cydaza.chat.msg.retract");
        Objects.requireNonNull(getActivity()).registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
