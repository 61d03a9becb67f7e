/*
 * Shows the friend notifications fetched from the IM SDK friend client, and a pull-to-refresh runs
 * the same fetch again. onCreate reads the unread count from the intent, wires the views in
 * initView and then calls initData. Each successful reply rebuilds dataList in place, which is the
 * list FriendNoticeAdapter shows, and then notifies the adapter. When the unread count is above
 * zero, the ids of all fetched notifications are reported back through readFriendNotify. An error
 * stops the refresh spinner and shows the SDK's message in a toast.
 */
package com.cydaza.im_component.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ci123.meeting.activity.base.BaseActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.adapter.FriendNoticeAdapter;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewFriendActivity extends BaseActivity {

    private EaseTitleBar titleBar;

    private SwipeRefreshLayout refreshLayout;
    private ListView listView;

    private FriendNoticeAdapter adapter;

    /**
     * The adapter gets this same list object, so it must be cleared and refilled in place;
     * assigning a new list would leave the adapter on the old one.
     */
    private List<JSONObject> dataList = new ArrayList<>();

    //未读数
    private int num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_new_friend);
        // A missing extra gives 0, and initData then sends no read report.
        this.num = this.getIntent().getIntExtra("num", 0);
        initView();
        // initData must run after initView, because its callbacks use refreshLayout and adapter,
        // which initView assigns.
        initData();
    }

    private void initView(){
        titleBar = findViewById(R.id.title_new_friend);
        refreshLayout = findViewById(R.id.refresh_layout);
        listView = findViewById(R.id.list_contact);

        //刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull starts a new request, and whichever callback answers turns the spinner
                // off.
                initData();
            }
        });

        // dataList is passed by reference here, which is why initData only ever clears and refills
        // it.
        adapter = new FriendNoticeAdapter(dataList, this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes dataList directly, since no header views are added to this
                // list.
                JSONObject json = dataList.get(i);
                json.optString("status").equals("ACCEPT");
            }
        });


        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewFriendActivity.this.finish();
            }
        });
    }

    private void initData(){
        // Called once from onCreate and again on every pull-to-refresh; each call is an
        // independent request.
        IMSdkClient.getInstance().getImFriendClient().getNotifyFriendList(new ResCallBack() {
            @Override
            public void onError(int code, final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner only runs for a pull, so the first load from onCreate skips
                        // this.
                        if(refreshLayout.isRefreshing()){
                            refreshLayout.setRefreshing(false);
                        }
                        Toast.makeText(NewFriendActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onSuccess(final String responseInfo) {
                //clear dataList, in case of repeat data

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Clearing happens inside the UI-thread runnable, together with the
                            // refill and the notify, so the ListView never reads the list while it
                            // is half rebuilt.
                            dataList.clear();
                            if(refreshLayout.isRefreshing()){
                                refreshLayout.setRefreshing(false);
                            }
                            // A reply that is not a JSON array throws here and goes to the catch
                            // below, which only prints the stack trace.
                            JSONArray array = new JSONArray(responseInfo);
                            List<String> ids = new ArrayList<>();

                            for (int i = 0; i < array.length(); i++) {
                                JSONObject json = array.optJSONObject(i);
                                dataList.add(json);
                                // Each id is wrapped in double quotes, so id 42 becomes the
                                // seven-character text "42" with its quotes, and this is the form
                                // passed to readFriendNotify.
                                ids.add(String.format("\"%s\"", json.optString("id")));
                            }

                            // The report goes out only when the opener passed a positive count,
                            // and neither of its callbacks changes the screen.
                            if(num > 0){
                                IMSdkClient.getInstance().getImFriendClient().readFriendNotify(ids, new ResCallBack() {
                                    @Override
                                    public void onError(int code, String msg) {
                                    }

                                    @Override
                                    public void onSuccess(String responseInfo) {

                                    }
                                });
                            }

                            // Runs only when the whole array parsed, after dataList holds every
                            // entry.
                            adapter.notifyDataSetChanged();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

}
