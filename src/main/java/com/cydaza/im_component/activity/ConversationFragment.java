/*
 * Lists the user's conversations, loaded through IMSdkClient's conversation client into dataList
 * and shown by a ConversationSwipeAdapter. The list reloads on resume, on pull-to-refresh and on
 * three chat broadcasts, and each result is applied through the fragment's Handler. Tapping a row
 * clears its unread count, then opens a one-to-one or group chat screen or, on two-pane layouts,
 * posts the session on EventBus instead. The title bar's right button toggles a popup whose one
 * entry starts group creation. The search button either opens global search or signals it over
 * EventBus, depending on the pane layout.
 */
package com.cydaza.im_component.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ci123.meeting.beans.EventBusMessage;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.activity.search.GlobalSearchActivity;
import com.cydaza.im_component.adapter.ConversationSwipeAdapter;
import com.cydaza.imsdk.callback.IMConversationCallback;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMConversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConversationFragment extends Fragment {
    /**
     * Sent as the "from" extra when starting group creation; it is used as an extra only, not as a
     * startActivityForResult code.
     */
    static final int REQUESTCODE = 1001;

    private RelativeLayout right_layout;
    private View view;
    private EaseTitleBar titleBar;
    private ListView listView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Always the same list object: initData clears and refills it in place instead of swapping it,
     * which keeps the instance that was handed to the adapter.
     */
    private List<IMConversation> dataList = new ArrayList<>();
    ConversationSwipeAdapter swipeAdapter;

    private BroadcastReceiver broadcastReceiver;
    /**
     * Created with the looper of the thread that constructs the fragment. SDK callbacks post their
     * list changes through it so that those changes run on that thread.
     */
    private Handler handler = new Handler();
    private View popWindowView;
    private PopupWindow popupWindow;
    private TextView btnSearch;
    /**
     * Stays false until onCreateView reads the has_two_panes resource; it decides how the search
     * button opens search.
     */
    private Boolean isTwoPanes = false;

    private void registerBroadcast() {
        // Any of the three actions triggers a full reload rather than applying the broadcast
        // intent's contents.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                initData();
            }
        };

        IntentFilter filter_msg = new IntentFilter();
        filter_msg.addAction("com.cydaza.chat.msg");
        filter_msg.addAction("com.cydaza.chat.groupMsg");
        filter_msg.addAction("com.cydaza.chat.msg.retract");
        // Registered on the host activity each time the view is created and unregistered in
        // onDestroyView, which keeps one registration per view lifetime.
        getActivity().registerReceiver(broadcastReceiver, filter_msg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_conversation, container, false);
        initView(view);
        isTwoPanes = getResources().getBoolean(R.bool.has_two_panes);

        initListener();
        registerBroadcast();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, in addition to the broadcast and pull-to-refresh triggers.
        initData();
    }

    private void initView(View view) {
        right_layout = view.findViewById(R.id.right_layout);
        titleBar = view.findViewById(R.id.conversation_title_bar);
        listView = view.findViewById(R.id.list_conversation);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        btnSearch = view.findViewById(R.id.btn_search);

        // Builds popupWindow before the title bar listener below can use it.
        setPopWindowView();
        swipeAdapter = new ConversationSwipeAdapter(getActivity(), dataList);
        listView.setAdapter(swipeAdapter);
        titleBar.setRightImageResource(R.drawable.add_white);
        titleBar.setTitleTextColor(getResources().getColor(R.color.font_color));

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing())
                    popupWindow.dismiss();
                else
                    popupWindow.showAsDropDown(right_layout);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (broadcastReceiver != null) {
            // The fragment is still attached in onDestroyView, so the receiver is removed from the
            // same activity it was registered on.
            getActivity().unregisterReceiver(broadcastReceiver);
        }
    }

    public void initData() {
        // Calls getSessionList with the fixed arguments 1 and 10000 and hands the whole result to
        // the list. When calls from the several triggers overlap, each one replaces the list with
        // its own result.
        IMSdkClient.getInstance().getImConversationClient().getSessionList(1, 10000, new IMConversationCallback() {
            @Override
            public void onSuccess(List<IMConversation> res) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing before addAll makes each result a full replacement, so sessions
                        // missing from the response disappear from the list.
                        dataList.clear();
                        // The spinner is stopped on both success and error, so a pull-to-refresh
                        // ends whether the request worked or failed.
                        if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
                        dataList.addAll(res);
                        swipeAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
                    }
                });
            }
        });
    }

    private void initListener() {
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isTwoPanes) {
                    EventBus.getDefault().post(new EventBusMessage("ContactFragment", "contact_search", "", "left"));
                } else {
                    Intent intent = new Intent(ConversationFragment.this.getActivity(), GlobalSearchActivity.class);
                    startActivity(intent);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                IMConversation imSession = dataList.get(position);
                // chat_type 1 opens ChatActivity. Here topping and disturb are sent as Strings by
                // concatenation, while the group branch sends their raw values, so the two screens
                // read them with different types.
                if (imSession.getChat_type() == 1) {
                    intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("chat_id", imSession.getChat_id());
                    intent.putExtra("accountId", imSession.getAccount_id());
                    intent.putExtra("chat_username", imSession.getName());
                    intent.putExtra("unread_num", imSession.getUnread_num());
                    intent.putExtra("topping", "" + imSession.getIsTopping());
                    intent.putExtra("disturb", "" + imSession.getDisturb());
                    intent.putExtra("chat_type", imSession.getChat_type());
                    intent.putExtra("chat_avatar", imSession.getAvatar());

                    intent.putExtra("last_msg_id", imSession.getLastMsgId());
                    intent.putExtra("eventFrom", "session");
                } else if (imSession.getChat_type() == 2) {
                    intent = new Intent(getActivity(), GroupChatActivity.class);
                    intent.putExtra("chat_id", imSession.getChat_id());
                    intent.putExtra("chat_username", imSession.getName());
                    intent.putExtra("unread_num", imSession.getUnread_num());
                    intent.putExtra("topping", imSession.getIsTopping());
                    intent.putExtra("disturb", imSession.getDisturb());
                    intent.putExtra("chat_type", imSession.getChat_type());
                    intent.putExtra("user_id", imSession.getGroup_id());
                    intent.putExtra("chat_avatar", imSession.getAvatar());
                    intent.putExtra("last_msg_id", imSession.getLastMsgId());
                }
                // The unread count is zeroed in the local list and redrawn at once, ahead of the
                // next reload from the SDK.
                imSession.setUnread_num(0);
                swipeAdapter.notifyDataSetChanged();
                // Reads the resource again rather than isTwoPanes. On two panes the session object
                // goes out over EventBus, and the intent built above is not started.
                if (getResources().getBoolean(R.bool.has_two_panes)) {
                    EventBus.getDefault().post(new EventBusMessage("ConversationFragment", "conversation", imSession));
                } else if (intent != null) {
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    public void setPopWindowView() {
        popWindowView = getLayoutInflater().inflate(R.layout.fragement_immain_popwindow, null);
        popWindowView.findViewById(R.id.create_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starting the activity is posted to the popup's view rather than run directly in
                // the click handler. The popup is dismissed after the start call.
                popWindowView.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), UserChooseActivity.class);
                        intent.putExtra("action_type", "add_friend_group");
                        intent.putExtra("from", REQUESTCODE);
                        startActivity(intent);
                        popupWindow.dismiss();
                    }
                });
            }
        });


        popupWindow = new PopupWindow(getContext());
        // Lets a touch outside the popup dismiss it, in addition to the title bar toggle.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(popWindowView);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_shape));
    }


    public void setTitleBar(String title) {
        // Only usable after onCreateView has run, because titleBar is assigned in initView.
        titleBar.setTitle(title);
    }
}
