/*
 * Shows the groups the current user has joined in a swipe-to-refresh list. User actions go to the
 * host through EventBus instead of starting screens from here. The list is reloaded from the group
 * client on every onResume and on each pull-down. Results replace the contents of dataList, the
 * same list instance the adapter was built with, and the adapter is then notified. Back taps and
 * item taps each post an EventBusMessage tagged "groupFragment", with "back" or "conversation" as
 * the action.
 */
package com.cydaza.im_component.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ci123.meeting.beans.EventBusMessage;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.adapter.GroupListAdapter;
import com.cydaza.imsdk.callback.IMGroupListCallback;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMConversation;
import com.cydaza.imsdk.model.IMGroup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupFragment extends Fragment {

    private View view;
    private EaseTitleBar titleBar;
    private SwipeRefreshLayout refreshLayout;
    private ListView listView;
    private GroupListAdapter adapter;
    /**
     * The adapter holds this same list, so it must be cleared and refilled in place rather than
     * reassigned, or the list view would stop seeing updates.
     */
    private List<IMGroup> dataList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_friend_twopanes, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume, not only on creation, refreshes the list whenever the
        // fragment comes back into view.
        initData();
    }

    private void initView(View view) {
        titleBar = view.findViewById(R.id.group_title);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        listView = view.findViewById(R.id.list_contact);

        adapter = new GroupListAdapter(getActivity(), dataList);
        listView.setAdapter(adapter);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new EventBusMessage("groupFragment", "back", ""));
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Builds a conversation from the tapped row. chat_id and group_id both take the
                // group id, and chat_type is 2, the same value GroupInfoActivity passes as
                // chatType for a group.
                IMGroup group = dataList.get(i);
                IMConversation conversation = new IMConversation();
                conversation.setChat_id(group.getGid());
                conversation.setName(group.getName());
                conversation.setChat_type(2);
                conversation.setAvatar(group.getAvatar());
                conversation.setGroup_id(group.getGid());
                EventBus.getDefault().post(new EventBusMessage("groupFragment", "conversation", conversation));
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    private void initData() {
        IMSdkClient.getInstance().getImGroupClient().getJoinList(new IMGroupListCallback() {
            @Override
            public void onSuccess(List<IMGroup> groupList) {
                // If the fragment is no longer attached, getActivity() returns null and the result
                // is dropped without touching the views.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dataList.clear();
                        dataList.addAll(groupList);
                        // Stops the spinner only if a pull-down started it; loads started from
                        // onResume leave it alone.
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(int code, String reason) {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On error the spinner is stopped and the previous list stays as it was.
                        refreshLayout.setRefreshing(false);
                        Toast.makeText(refreshLayout.getContext(), reason, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
