/*
 * Activity that inflates activity_market_segments, finds its title bar and list, enables
 * pull-to-refresh and load-more on the list, and starts a refresh as soon as it opens.
 */
package com.cydaza.im_component.UI.office.ui;

import android.os.Bundle;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.SingleLayoutListView;
import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;

/**
 * <pre>
 *     desc   : 市场部门
 * </pre>
 */

public class MarketSegmentsActivity extends BaseActivity {
    private EaseTitleBar  titleBar;
    private SingleLayoutListView listView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_segments);
        initView();
        initData();
    }

    private void initView(){
        titleBar = this.<EaseTitleBar>findViewById(R.id.title_bar);

        listView = this.<SingleLayoutListView>findViewById(R.id.list_view);
        listView.setCanLoadMore(true);
        listView.setCanRefresh(true);
        // goRefresh runs before the load-more and refresh listeners below are attached.
        listView.goRefresh();
        listView.setOnLoadListener(new SingleLayoutListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

            }
        });
        listView.setOnRefreshListener(new SingleLayoutListView.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }
        });

    }
    private  void  initData(){
        getIntent().getExtras();
    }
}
