/*
 * Shows a single-layout list with both pull-to-refresh and load-more enabled, and starts a refresh
 * as soon as the views are set up. onCreate sets the layout and runs initView before initData,
 * which returns early when the launching intent carries no extras.
 */
package com.cydaza.im_component.activity.office.ui;

import android.os.Bundle;

import com.cydaza.im_component.base.BaseActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.SingleLayoutListView;
import com.cydaza.im_component.R;

public class MarketSegmentsActivit extends BaseActivity {
   private EaseTitleBar titleBar;
   private SingleLayoutListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_segments);
        initView();
        initData();

    }

    private void initData() {
        // getExtras returns null when the intent carries no extras, so that case stops here.
        Bundle bunlde = getIntent().getExtras();
        if(bunlde == null){
            return;
        }
    }

    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        listView = findViewById(R.id.list_view);
        listView.setCanLoadMore(true);
        listView.setCanRefresh(true);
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
}
