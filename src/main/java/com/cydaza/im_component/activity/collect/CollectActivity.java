/*
 * Lists the user's collected messages page by page through IMSdkClient and filters the loaded
 * items locally while the query box has text. imSdkMessageList accumulates every loaded page, and
 * searchList holds the current filter matches. Each onResume clears both lists and reloads from
 * page 1. The list view's load-more callback raises the page counter, and the counter is lowered
 * again when a load fails or returns nothing. Category buttons open the image/video, file and
 * chat-record screens, while the link button does nothing.
 */
package com.cydaza.im_component.activity.collect;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.ci123.meeting.activity.base.BaseActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.SingleLayoutListView;
import com.cydaza.im_component.R;
import com.cydaza.im_component.adapter.CollectAdapter;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.callback.IMSdkMessageListCallback;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMSdkMessage;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity implements View.OnClickListener {

    private EaseTitleBar titleBar;

    private CollectAdapter adapter;
    private SingleLayoutListView listView;

    private TextView query, img_vedio_tv, link_tv, file_tv, chat_tv;
    private List<IMSdkMessage> imSdkMessageList = new ArrayList<>();
    private List<IMSdkMessage> searchList = new ArrayList<>();

    /**
     * 1-based page counter. If per becomes 3 and that load comes back empty, the callback sets it
     * back to 2, so the next scroll asks for page 3 again.
     */
    private int per = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_collect);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is cleared before reloading because onSuccess appends; without the clear, each
        // return to this screen would duplicate the items.
        per = 1;
        imSdkMessageList.clear();
        searchList.clear();
        initData(per, 10);
    }

    private void initView() {
        listView = findViewById(R.id.collect_listview);
        titleBar = findViewById(R.id.chat_title_bar);
        img_vedio_tv = findViewById(R.id.img_vedio_tv);
        link_tv = findViewById(R.id.link_tv);
        file_tv = findViewById(R.id.file_tv);
        chat_tv = findViewById(R.id.chat_tv);
        query = findViewById(R.id.query);

        img_vedio_tv.setOnClickListener(this);
        link_tv.setOnClickListener(this);
        file_tv.setOnClickListener(this);
        chat_tv.setOnClickListener(this);

        titleBar.setTitle(getResources().getString(R.string.my_collect));
        titleBar.setLeftImageResource(R.drawable.ic_im_back_black);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Pull-to-refresh is off; new pages come only from the automatic load-more at the list's
        // end.
        listView.setCanRefresh(false);
        listView.setAutoLoadMore(true);
        listView.setCanLoadMore(true);
        listView.setFooterDividersEnabled(false);
        listView.setOnLoadListener(new SingleLayoutListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // per is advanced before the request and rolled back by the callback if that page
                // yields nothing.
                per = per + 1;
                initData(per, 10000);
            }
        });
        // The adapter is built on the full list. Later calls to the overload that takes a list
        // pass whichever list, full or filtered, should be shown.
        adapter = new CollectAdapter(imSdkMessageList, this);
        listView.setAdapter(adapter);
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty query turns off paging and rebuilds searchList from the loaded
                // items. A message matches when its text, file name or sender nickname contains
                // the query as a case-sensitive substring, with null fields skipped; query "ab"
                // matches a file named "cabin.txt".
                if (s.length() > 0) {
                    listView.setCanLoadMore(false);
                    searchList.clear();
                    if (imSdkMessageList.size() != 0 || imSdkMessageList != null) {
                        for (int i = 0; i < imSdkMessageList.size(); i++) {
                            IMSdkMessage msg = imSdkMessageList.get(i);
                            if ((msg.getMsg() != null && msg.getMsg().contains(s)) || (msg.getFile_name() != null && msg.getFile_name().contains(s)) || (msg.getFromNickName() != null && msg.getFromNickName().contains(s))) {
                                searchList.add(msg);
                            }
                        }
                        adapter.notifyDataSetChanged(searchList);
                    }
                } else {
                    // Clearing the query restores paging and the full accumulated list.
                    listView.setCanLoadMore(true);
                    adapter.notifyDataSetChanged(imSdkMessageList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initData(int per, int size) {
        // The request passes the current page and a page size of 10000, and the results are
        // appended in onSuccess.
        IMSdkClient.getInstance().getImMessageClient().getCollectList(per, 10000, new IMSdkMessageListCallback() {
            @Override
            public void onSuccess(List<IMSdkMessage> list) {
                // Load-more completion is reported before branching, so the footer is reset on
                // every outcome.
                listView.onLoadMoreComplete();
                if (list != null && list.size() > 0) {
                    imSdkMessageList.addAll(list);
                    if (query.length() > 0) {
                        // Re-applies the entered query so the adapter shows the filtered reload.
                        query.setText(query.getText());
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    //没有更多的消息可以加载了
                    CollectActivity.this.per = CollectActivity.this.per - 1;
                }
            }

            @Override
            public void onError(int code, String msg) {
                listView.onLoadMoreComplete();
                // A failed load undoes the increment made in onLoadMore.
                CollectActivity.this.per = CollectActivity.this.per - 1;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each category button sets the intent's target class before the single startActivity call
        // at the end.
        Intent intent = new Intent();
        int id = v.getId();
        //图片和视频
        if (id == R.id.img_vedio_tv) {
            intent.setClass(this, CollectImgVedioListActivity.class);
        } else {
            //链接
            if (id == R.id.link_tv) {
                // The link button returns before any activity is started.
                return;
            }
            //文件
            if (id == R.id.file_tv) {
                intent.setClass(this, CollectFileListActivity.class);
            //聊天记录
            } else if (id == R.id.chat_tv) {
                intent.setClass(this, CollectMessageListActivity.class);
            }
        }
        startActivity(intent);
    }

}
