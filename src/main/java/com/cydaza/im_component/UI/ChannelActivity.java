/*
 * Lists channels from the IM friend client and opens a channel's member list when a row is tapped.
 * The data list is created once and shared with ChanelListAdapter, so refreshes replace its
 * contents in place rather than swapping the reference. onResume and pull-to-refresh both call
 * initData. initData requests the channel list, parses the JSON reply with Gson into
 * OtherOrgEntity objects and notifies the adapter through HandlerUtils.post. On error it stops the
 * refresh spinner and shows the client's message in a toast.
 */
package com.cydaza.im_component.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.adapter.ChanelListAdapter;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.entity.OtherOrgEntity;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.utils.LoggerUtils;
import com.cydaza.imsdk.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.List;

public class ChannelActivity extends BaseActivity {
    private SwipeRefreshLayout refreshLayout;
    private ListView listView;
    private ChanelListAdapter adapter;
    /**
     * The same list instance is handed to the adapter in initView. Assigning a new list to this
     * field would leave the adapter showing the old one.
     */
    private List<OtherOrgEntity> dataList = new ArrayList<>();
    private EaseTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);

        // The same fragment_friend layout is used by ChannelFriendActivity, with the same view
        // ids.
        setContentView(R.layout.fragment_friend);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the list reloads each
        // time the screen comes back to the front.
        initData();
    }

    private void initView() {
        titleBar = (EaseTitleBar) findViewById(R.id.group_title);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.slayout_refresh_layout);
        listView = (ListView) findViewById(R.id.list_contact);
        adapter = new ChanelListAdapter(this,dataList);
        listView.setAdapter(adapter);

        titleBar.setTitle("公共通讯录");
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes dataList directly, which matches the adapter because both
                // use the same list.
                OtherOrgEntity entity = dataList.get(position);
                // Passes the channel's code and name; ChannelFriendActivity uses the code to load
                // members and the name for its title.
                ChannelFriendActivity.startUpActivity(entity.getCode(), entity.getName(), ChannelActivity.this);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    private void initData(){
        IMSdkClient.getInstance().getImFriendClient().getChannel(new ResultListener() {
            @Override
            public void onSuccess(String data) {
                // The raw reply is written out through LoggerUtils.logError before it is parsed.
                LoggerUtils.logError(data);
                if(refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(false);
                }
                Gson gson = new Gson();
                // Example: a reply of "[]" gives an empty list. A reply of "null" or an empty
                // string makes Gson return null. Malformed JSON throws JsonSyntaxException out of
                // onSuccess.
                List<OtherOrgEntity> list = gson.fromJson(data,new TypeToken<List<OtherOrgEntity>>(){}.getType());
                // A null result keeps the rows already shown; an empty one clears the list.
                if(list != null){
                    // Cleared and refilled in place, so the adapter's reference to the list stays
                    // valid.
                    dataList.clear();
                    dataList.addAll(list);

                    HandlerUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void onError(int code, final String msg) {
                // msg is declared final so the posted Runnable can read it.
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if(refreshLayout.isRefreshing()){
                            refreshLayout.setRefreshing(false);
                        }
                        Toast.makeText(ChannelActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
