/*
 * Shows the list of friend notices. On create and on each pull-to-refresh, it asks the IM SDK
 * friend client for the notice list, parses the returned JSON array text, and refills dataList,
 * which FriendNoticeAdapter renders. Both the success and error callbacks post their work to the
 * UI thread, where the refresh spinner is stopped. An error is shown as a toast with the returned
 * message, and the title bar's left area closes the activity.
 */
package com.cydaza.im_component.UI;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.adapter.FriendNoticeAdapter;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新朋友页面
 */
public class NewFriendActivity extends BaseActivity {

    private EaseTitleBar titleBar;
    private SwipeRefreshLayout refreshLayout;
    private ListView listView;
    /**
     * Cleared and refilled in place on every load before the adapter is notified; item clicks
     * index into it by list position.
     */
    private List<JSONObject> dataList = new ArrayList<>();
    private FriendNoticeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_new_friend);
        initView();
        // initView must run first: initData's callbacks use refreshLayout and adapter, which
        // initView creates.
        initData();
    }

    private void initView() {
        titleBar = findViewById(R.id.title_new_friend);
        refreshLayout = findViewById(R.id.slayout_refresh_layout);
        listView = findViewById(R.id.list_contact);

        // 下拉刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the whole list, and the spinner stays on until one of the
                // callbacks turns it off.
                initData();
            }
        });

        adapter = new FriendNoticeAdapter(dataList, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The click position matches the list index because the adapter was built on this
                // same list.
                JSONObject jsonObject = dataList.get(position);
                // optString returns an empty string when the key is missing, so the comparison
                // below never sees null.
                String status = jsonObject.optString("status");

                if (status.equals("ACCEPT")) {

                }
            }
        });

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        // 下载通知列表
        IMSdkClient.getInstance().getImFriendClient().getNotifyFriendList(new ResultListener() {
            @Override
            public void onSuccess(String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The list is emptied before parsing, so if parsing throws, the list
                            // stays empty and the adapter is not notified on that path.
                            dataList.clear();
                            if (refreshLayout.isRefreshing()) {
                                refreshLayout.setRefreshing(false);
                            }

                            JSONArray jsonArray = new JSONArray(data);
                            List<String> userIds = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each element is kept as its raw JSONObject, and the adapter
                                // reads its fields from it.
                                JSONObject jsonObject = jsonArray.optJSONObject(i);
                                dataList.add(jsonObject);
                                userIds.add(String.format("\"%s\"", jsonObject.optString("id")));
                            }

                            Log.i("dataList", dataList.toString());
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String errorString) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner is only stopped if it is showing, which also covers the
                        // first load from onCreate, where no refresh is in progress.
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                        Toast.makeText(NewFriendActivity.this, errorString, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
