/*
 * Shows the groups the current user has joined as a list and reports taps through the default
 * EventBus. Each resume and each swipe-to-refresh asks the group client for the joined list. The
 * reply is applied on the UI thread: dataList, the same list handed to the adapter, is refilled in
 * place and the adapter is notified. Tapping a row converts that group to a conversation and posts
 * it, and the title bar's left area posts a back event; both events carry the "groupFragment" tag.
 */
package com.cydaza.im_component.UI.group.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.adapter.GroupListAdapter;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMGroup;
import com.cydaza.imsdk.moudule.im.service.IMGroupListCallback;
import com.cydaza.imsdk.moudule.im.utils.IMEntityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupFragment extends Fragment {
    private EaseTitleBar titleBar;
    private SwipeRefreshLayout refreshLayout;
    private ListView listView;
    /**
     * Starts empty so the adapter has a list before the first reply arrives; its contents are only
     * changed inside the UI-thread block of initData.
     */
    private List<IMGroup> dataList = new ArrayList<>();
    private GroupListAdapter adapter;
    private View view;

    public GroupFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_friend_twopanes, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume, not once in onCreateView, picks up groups joined or left
        // while another screen was in front.
        initData();
    }

    private void initView(View view) {
        titleBar = view.findViewById(R.id.group_title);
        refreshLayout = view.findViewById(R.id.slayout_refresh_layout);
        listView = view.findViewById(R.id.list_contact);
        adapter = new GroupListAdapter(getActivity(), dataList);
        listView.setAdapter(adapter);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventBusMessage("groupFragment", "back", ""));
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position is used directly as an index into dataList, so the list must keep the
                // rows in the order they are shown.
                IMConversation conversation = IMEntityUtils.groupToConversation(dataList.get(position));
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

        // The reply may arrive on another thread and after the fragment has left its activity,
        // hence the activity check and runOnUiThread in both branches.
        IMSdkClient.getInstance().getImGroupClient().getJoinList(new IMGroupListCallback() {
            @Override
            public void onSuccess(final List<IMGroup> groupList) {

                FragmentActivity activity = GroupFragment.this.getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Clearing before addAll replaces the previous result instead of appending
                        // to it; an empty groupList leaves the list empty.
                        dataList.clear();
                        dataList.addAll(groupList);
                        // Ends the spinner only when a swipe started it; a load triggered from
                        // onResume has no spinner to stop.
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }

                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                FragmentActivity activity = GroupFragment.this.getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the old rows stay on screen and only the spinner is stopped.
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                });
            }
        });
    }
}
