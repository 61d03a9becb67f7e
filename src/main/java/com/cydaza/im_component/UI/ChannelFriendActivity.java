/*
 * Shows the members of one channel and opens a chat with a member when a row is tapped.
 * startUpActivity is the entry point: it puts the channel code and name into the intent, and
 * initData reads them back on creation and on each pull-to-refresh. initData asks the IM friend
 * client for the channel's users. On success, inside HandlerUtils.post, it parses a JSON object:
 * "total" sets the count in the title and the "list" array becomes IMFriend rows through Gson. The
 * shared dataList is cleared and refilled in place, so ChannelFriendListAdapter, which holds the
 * same list, sees the change.
 */
package com.cydaza.im_component.UI;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.singelChat.activity.ChatActivity;
import com.cydaza.im_component.adapter.ChannelFriendListAdapter;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMFriend;
import com.cydaza.imsdk.moudule.im.utils.IMEntityUtils;
import com.cydaza.imsdk.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelFriendActivity extends BaseActivity {
    private SwipeRefreshLayout refreshLayout;
    private ListView listView;
    ChannelFriendListAdapter adapter;
    private List<IMFriend> dataList = new ArrayList<>();
    private EaseTitleBar titleBar;
    String channelCode;
    String channelName;
    /**
     * Intent extra keys shared by startUpActivity and initData. Changing one side alone would make
     * initData read null.
     */
    static String CHANEL_CODE="channelCode";
    static String CHANNEL_NAME="channelName";
    /**
     * Last member total from the server, shown in the title; it stays 0 until the first successful
     * reply.
     */
    int member = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);

        setContentView(R.layout.fragment_friend);
        initView();
        initData();
    }

    private void initView() {
        titleBar = (EaseTitleBar) findViewById(R.id.group_title);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.slayout_refresh_layout);
        listView = (ListView) findViewById(R.id.list_contact);
        adapter = new ChannelFriendListAdapter(this,dataList);
        listView.setAdapter(adapter);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped friend is turned into an IMConversation and passed to ChatActivity as
                // the "conversation" extra.
                IMConversation conversation = IMEntityUtils.FriendToConversation(dataList.get(position));
                Intent intent = new Intent(ChannelFriendActivity.this, ChatActivity.class);
                intent.putExtra("conversation", conversation);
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
        // Read again on every refresh. The values come from the same intent each time, so they
        // stay the same.
        channelCode = getIntent().getStringExtra(CHANEL_CODE);
        channelName = getIntent().getStringExtra(CHANNEL_NAME);
        // With a null or empty name the title is left as it was. Otherwise it shows a zero count
        // until the reply arrives, e.g. "Sales(0)".
        if(!TextUtils.isEmpty(channelName)){
            titleBar.setTitle(channelName+"(0)");
        }

        IMSdkClient.getInstance().getImFriendClient().getUserListByChannel(channelCode, new ResultListener() {
            @Override
            public void onSuccess(final String data) {
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        // Stopped before parsing, so the spinner also stops when the reply cannot
                        // be parsed.
                        refreshLayout.setRefreshing(false);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // An unparseable reply leaves the title and the rows as they were.
                            return;
                        }
                        // optInt gives 0 when "total" is missing or cannot be read as a number.
                        member = jsonObject.optInt("total");
                        // Example: name "Sales" and total 12 give "Sales(12)". A null name shows
                        // "null(12)".
                        titleBar.setTitle(channelName+"("+member+")");
                        Gson gson = new Gson();
                        // optString returns "" when "list" is missing, and Gson turns that into
                        // null, so the rows end up empty after the clear below. A "list" value
                        // that is not a JSON array throws JsonSyntaxException.
                        List<IMFriend> list = gson.fromJson(jsonObject.optString("list"),new TypeToken<List<IMFriend>>(){}.getType());
                        // An empty page clears the old rows. The adapter is notified so the
                        // new total and list stay in step.
                        dataList.clear();
                        if(list != null){
                            dataList.addAll(list);
                        }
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
                        // Shows a fixed message; the code and msg from the client are not
                        // displayed.
                        Toast.makeText(getApplicationContext(),"获取用户失败",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Launch helper. The code and name become the two extras read in initData, and the given
     * activity serves both as the intent's context and as the one that starts it.
     */
    public static void startUpActivity(String code,String channelName, Activity activity){
        Intent intent = new Intent(activity, ChannelFriendActivity.class);
        intent.putExtra(CHANEL_CODE,code);
        intent.putExtra(CHANNEL_NAME,channelName);
        activity.startActivity(intent);
    }
}
