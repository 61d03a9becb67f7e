/*
 * Shows the groups the current user has joined in a pull-to-refresh list, and opens a group chat
 * when a row is tapped. The list is reloaded from the group client on every onResume and on each
 * swipe, and each load replaces the contents of dataList, which the adapter reads by reference.
 * Both callbacks hop to the UI thread and stop the refresh spinner if it is running. They then
 * either redraw the list or toast the error message.
 */
package com.cydaza.im_component.UI.group.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.adapter.GroupListAdapter;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMGroup;
import com.cydaza.imsdk.moudule.im.service.IMGroupListCallback;
import com.cydaza.imsdk.moudule.im.utils.IMEntityUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupActivity extends BaseActivity {
    private SwipeRefreshLayout refreshLayout;
    private ListView listView;
    private GroupListAdapter adapter;
    /**
     * Backing list held by GroupListAdapter; a row position indexes straight into it in the click
     * handler.
     */
    private List<IMGroup> dataList = new ArrayList<>();
    private EaseTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.fragment_friend);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here also covers the first load after onCreate, and it picks up changes made
        // while another screen was on top.
        initData();
    }

    private void initView() {
        titleBar = findViewById(R.id.group_title);
        refreshLayout = findViewById(R.id.slayout_refresh_layout);
        listView = findViewById(R.id.list_contact);
        adapter = new GroupListAdapter(GroupActivity.this, dataList);
        listView.setAdapter(adapter);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Converts the tapped group into a conversation, which is what GroupChatActivity
                // starts from.
                IMConversation conversation = IMEntityUtils.groupToConversation(dataList.get(i));
                GroupChatActivity.startFromConversation(GroupActivity.this, conversation);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe runs the same load; the spinner is stopped in either callback.
                initData();
            }
        });
    }

    private void initData() {
        IMSdkClient.getInstance().getImGroupClient().getJoinList(new IMGroupListCallback() {
            @Override
            public void onSuccess(final List<IMGroup> groupList) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing before adding makes repeated loads replace the list instead of
                        // appending duplicates.
                        dataList.clear();
                        dataList.addAll(groupList);
                        // Guarded because loads started from onResume run without the spinner
                        // showing.
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(int errorCode, final String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                        Toast.makeText(GroupActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }


}
