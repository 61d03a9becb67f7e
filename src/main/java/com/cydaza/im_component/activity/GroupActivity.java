/*
 * Lists the groups the user has joined and opens a group chat when one is tapped. The list is
 * loaded through the SDK group client on every onResume and on every pull-to-refresh. Results
 * replace the contents of dataList in place, because the adapter was built on that same list
 * object. Both the success and error paths stop the refresh spinner on the UI thread, and errors
 * also show a toast.
 */
package com.cydaza.im_component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ci123.meeting.activity.base.BaseActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.adapter.GroupListAdapter;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.callback.IMGroupListCallback;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMGroup;

import java.util.ArrayList;
import java.util.List;

public class GroupActivity extends BaseActivity {

    private EaseTitleBar titleBar;
    private SwipeRefreshLayout refreshLayout;
    private ListView listView;
    /**
     * The adapter holds this same list, so it must be changed with clear/addAll and never
     * reassigned. Otherwise the adapter would keep showing the old list.
     */
    private List<IMGroup> dataList = new ArrayList<>();
    private GroupListAdapter adapter;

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

        // Reloading on each resume means changes made in other screens, such as joining or leaving
        // a group, show up when the user comes back.
        initData();
    }

    private void initView(){
        this.titleBar = findViewById(R.id.group_title);
        this.refreshLayout = findViewById(R.id.refresh_layout);
        this.listView = findViewById(R.id.list_contact);

        this.adapter = new GroupListAdapter(GroupActivity.this, dataList);
        this.listView.setAdapter(adapter);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(GroupActivity.this, GroupChatActivity.class);
                // Row position i indexes dataList directly, because the adapter was built on that
                // list.
                intent.putExtra("chat_id", dataList.get(i).getGid());
                intent.putExtra("chat_username", dataList.get(i).getName());
                // chat_type 2 marks the opened chat as a group chat, compared with 1 in the friend
                // screens.
                intent.putExtra("chat_type",2);
                startActivity(intent);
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
                GroupActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list is changed on the UI thread just before notifyDataSetChanged,
                        // so the adapter never sees a list it has not been told about.
                        dataList.clear();
                        dataList.addAll(groupList);

                        // The spinner is only active after a swipe. A load started from onResume
                        // leaves it off, and then this check does nothing.
                        if(refreshLayout.isRefreshing()){
                            refreshLayout.setRefreshing(false);
                        }

                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                GroupActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(refreshLayout.isRefreshing()){
                            refreshLayout.setRefreshing(false);
                        }
                        Toast.makeText(GroupActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
