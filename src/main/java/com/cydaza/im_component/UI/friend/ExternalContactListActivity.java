/*
 * Lists the contacts that the friend client returns for the request with argument 3, in a
 * pull-to-refresh list, and opens a chat with whichever entry is tapped. initView builds the
 * adapter over dataList, and initData refreshes by clearing and refilling that same list object in
 * place before notifying the adapter. initData runs once at creation and again on each pull. Both
 * the success and the error callback stop the refresh spinner on the main thread through
 * HandlerUtils.
 */
package com.cydaza.im_component.UI.friend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.singelChat.activity.ChatActivity;
import com.cydaza.im_component.adapter.ChannelFriendListAdapter;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMFriendCallback;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMFriend;
import com.cydaza.imsdk.moudule.im.utils.IMEntityUtils;
import com.cydaza.imsdk.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.List;

public class ExternalContactListActivity extends AppCompatActivity {

    private EaseTitleBar titleBar;

    private SwipeRefreshLayout refreshLayout;
    private ListView listView;

    ChannelFriendListAdapter adapter;
    /**
     * Shared with the adapter by reference, so it must be changed in place and never reassigned,
     * or the adapter would keep drawing the old list.
     */
    private List<IMFriend> dataList = new ArrayList<>();

    int member = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_external_contact_list);
        initView();
        initData();
    }

    private void initView(){
        titleBar = findViewById(R.id.group_title);
        refreshLayout = findViewById(R.id.slayout_refresh_layout);
        listView = findViewById(R.id.list_external);
        adapter = new ChannelFriendListAdapter(this,dataList);
        listView.setAdapter(adapter);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//发送消息
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes dataList directly, which lines up with the adapter's rows
                // because both use the same list.
                IMFriend imFriend=dataList.get(position);
                // The friend is converted to a conversation and passed to ChatActivity under the
                // "conversation" extra.
                IMConversation conversation=IMEntityUtils.FriendToConversation(imFriend);
                Intent intent=new Intent(ExternalContactListActivity.this, ChatActivity.class);
                intent.putExtra("conversation",conversation);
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

    private void initData(){
        IMSdkClient.getInstance().getImFriendClient().getFriendList(3, new IMFriendCallback() {
            @Override
            public void onSuccess(List<IMFriend> friendList) {
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                        // A null or empty result keeps the previous entries instead of clearing
                        // them, so a refresh that returns nothing leaves the old contacts shown.
                        if (friendList != null && friendList.size()>0){
                            dataList.clear();
                            dataList.addAll( friendList);
                        }
                        // Called in both branches, so the adapter redraws even when the list was
                        // not replaced.
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                        // On failure the list keeps its current contents and only a toast is
                        // shown.
                        Toast.makeText(getApplicationContext(),"获取外部联系人失败",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    public static void startUpActivity(Activity activity){
        activity.startActivity(new Intent(activity,ExternalContactListActivity.class));
    }
}
