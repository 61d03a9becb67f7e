/*
 * Lists the user's collected messages, with paged loading, a local text filter and buttons that
 * open per-category collection screens. Each onResume resets the page counter and both lists, then
 * reloads page 1, so the list is refreshed when the user comes back from a category screen.
 * Load-more raises the page counter before it fetches; an empty page or an error lowers it again,
 * so the next scroll asks for the same page. A search filters only the messages already loaded
 * into searchList, and load-more stays off while the query is non-empty.
 */
package com.cydaza.im_component.UI.collect;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.hyphenate.easeui.widget.SingleLayoutListView;
import com.cydaza.im_component.R;
import com.cydaza.im_component.adapter.CollectAdapter;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.databinding.ActivityCollectBinding;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMSdkMessageListListener;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity implements View.OnClickListener {

    ActivityCollectBinding collectBinding;
    CollectAdapter adapter;
    /**
     * Holds every loaded page. The adapter receives it at construction, so appending here and
     * notifying is enough to show new rows.
     */
    List<IMSdkMessage> imSdkMessageList = new ArrayList<>();
    /**
     * Rebuilt from imSdkMessageList on every query change. It never holds anything that is not in
     * the full list.
     */
    List<IMSdkMessage> searchList = new ArrayList<>();
    /**
     * One-based page number of the last page requested.
     */
    private int per = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);

        View view = getLayoutInflater().inflate(R.layout.activity_collect, null);
        collectBinding = ActivityCollectBinding.bind(view);
        setContentView(view);
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without clearing, returning to this screen would append page 1 again on top of the old
        // results.
        per = 1;
        imSdkMessageList.clear();
        searchList.clear();
        initData(per, 10);

    }

    private void initView() {

        collectBinding.txtImgVedio.setOnClickListener(this);
        collectBinding.txtLink.setOnClickListener(this);
        collectBinding.txtFile.setOnClickListener(this);
        collectBinding.txtChat.setOnClickListener(this);

        collectBinding.chatTitleBar.setTitle(getResources().getString(R.string.title_my_collect));
        collectBinding.chatTitleBar.setLeftImageResource(R.drawable.ic_im_back_black);
        collectBinding.chatTitleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // No pull-to-refresh. Scrolling to the end triggers onLoadMore automatically.
        collectBinding.listCollect.setCanRefresh(false);
        collectBinding.listCollect.setAutoLoadMore(true);
        collectBinding.listCollect.setCanLoadMore(true);
        collectBinding.listCollect.setFooterDividersEnabled(false);
        collectBinding.listCollect.setOnLoadListener(new SingleLayoutListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request. initData's callbacks undo this when no data
                // comes back.
                per++;
                initData(per, 10000);
            }
        });

        adapter = new CollectAdapter(imSdkMessageList, this);
        collectBinding.listCollect.setAdapter(adapter);


        //编辑框内容搜索框
        collectBinding.searchBar.query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                if (s.length() > 0) {

                    // Turning paging off while filtered keeps new pages from loading into the
                    // hidden full list during a search.
                    collectBinding.listCollect.setCanLoadMore(false);
                    searchList.clear();
                    int collectSize = imSdkMessageList.size();
                    String key = s.toString();
                    for (int i = 0; i < collectSize; i++) {
                        IMSdkMessage message = imSdkMessageList.get(i);
                        // Case-sensitive substring match on text, file name or sender nickname;
                        // null fields are skipped. For example, key "pdf" matches a file named
                        // "a.pdf" but not "A.PDF".
                        if ((message.getMsg() != null && message.getMsg().contains(key)) || (message.getFile_name() != null && message.getFile_name().contains(key)) || (message.getSenderNickName() != null && message.getSenderNickName().contains(key))) {

                            searchList.add(message);

                        }

                    }

                    // Calls the adapter's notifyDataSetChanged overload with the filtered list, so
                    // the filtered rows are shown.
                    adapter.notifyDataSetChanged(searchList);
                } else {
                    collectBinding.listCollect.setCanLoadMore(true);
                    // An empty query shows the full list again and turns paging back on.
                    adapter.notifyDataSetChanged(imSdkMessageList);
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    private void initData(int per, int perPage) {
        // The request always passes 10000 as the page size, whatever perPage holds.
        IMSdkClient.getInstance().getImMessageClient().getCollectList(per, 10000, new IMSdkMessageListListener() {
            @Override
            public void onSuccess(List<IMSdkMessage> data) {
                // Called on both success and error so the list's load-more footer returns to idle.
                collectBinding.listCollect.onLoadMoreComplete();
                if (data != null && data.size() > 0) {
                    imSdkMessageList.addAll(data);
                    adapter.notifyDataSetChanged();
                    if (collectBinding.searchBar.query.getText().length() > 0) {
                        // Setting the same text fires onTextChanged again, which re-runs the
                        // filter over the enlarged list so an active search includes the new page.
                        collectBinding.searchBar.query.setText(collectBinding.searchBar.query.getText().toString());
                    }
                } else {
                    // Keeps per at the last page that had data. For example, if page 2 comes back
                    // empty, per drops to 1 and the next load-more asks for page 2 again.
                    CollectActivity.this.per--;
                }
            }

            @Override
            public void onError(int code, String error) {
                collectBinding.listCollect.onLoadMoreComplete();
                CollectActivity.this.per--;
            }
        });

    }


    @Override
    public void onClick(View v) {
        // One intent whose target class depends on the tapped button. The link button returns
        // early and opens nothing.
        Intent intent = new Intent();
        int id = v.getId();
        if (id == R.id.txt_img_vedio) {
            intent.setClass(this, CollectImgVedioListActivity.class);
        } else if (id == R.id.txt_link) {
            return;
        } else if (id == R.id.txt_file) {
            intent.setClass(this, CollectFileListActivity.class);
        } else if (id == R.id.txt_chat) {
            intent.setClass(this, CollectMessageListActivity.class);
        }
        startActivity(intent);
    }
}
