/*
 * Shows the official-account push feed: a ListView of push messages whose header holds a search
 * entry and a horizontal strip of recent accounts. onCreate runs initView, initListener and
 * initData in that order, because listeners go on views found in initView, including the search
 * row inside the header, and initData fills the two lists given to the adapters before calling
 * notifyDataSetChanged on each. The title bar's right button opens OfficialListActivity and the
 * search row opens OfficialSearchActivity.
 */
package com.cydaza.im_component.UI.official_account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.adapter.official_account.PushMsgListAdapter;
import com.cydaza.im_component.adapter.official_account.RecentOfficialAdapter;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.entity.official_account.OfficialPushMsg;
import com.cydaza.im_component.entity.official_account.PushMsgArticle;
import com.cydaza.im_component.entity.official_account.RecentOfficial;

import java.util.ArrayList;
import java.util.List;

public class AllMsgListActivity extends BaseActivity {

    private EaseTitleBar titleBar;//上方为了使用返回按钮

    private ListView listView;//挂载推送列表
    private LinearLayout lLayoutSearch;//搜索

    private PushMsgListAdapter adapter;
    /**
     * Passed to PushMsgListAdapter in initView and filled in initData.
     */
    private List<OfficialPushMsg> dataList = new ArrayList<>();//推送消息列表

    private RecentOfficialAdapter recentAdapter;
    /**
     * Backs RecentOfficialAdapter in the header's horizontal RecyclerView.
     */
    private List<RecentOfficial> recentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official_msg_list);

        initView();//先生成view，让后台数据与之绑定
        initListener();
        initData();
    }

    //初始化控件
    private void initView(){

        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);

        listView = (ListView) findViewById(R.id.list_push_msg);

        //header
        View header = getLayoutInflater().inflate(R.layout.header_official_msg_list, null, false);
        lLayoutSearch = (LinearLayout) header.findViewById(R.id.llayout_official_search);
        RecyclerView recyclerRecent = (RecyclerView) header.findViewById(R.id.recycler_recent_official);
        // The manager defaults to vertical, so orientation is switched before it is attached to
        // get a side-scrolling strip.
        LinearLayoutManager layoutManagerHorizontal = new LinearLayoutManager(this);
        layoutManagerHorizontal.setOrientation(LinearLayoutManager.HORIZONTAL);//设置方向
        recyclerRecent.setLayoutManager(layoutManagerHorizontal);
        recentAdapter = new RecentOfficialAdapter(this, recentList);
        recyclerRecent.setAdapter(recentAdapter);

        // The header goes in before setAdapter, which older platform versions require for ListView
        // headers.
        listView.addHeaderView(header);

        adapter = new PushMsgListAdapter(this, dataList);
        listView.setAdapter(adapter);
    }

    //初始化监听器
    private void initListener(){
        //左按钮返回
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllMsgListActivity.this.finish();
            }
        });

        //右按钮查看官方号列表
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = OfficialListActivity.getMyIntent(AllMsgListActivity.this);
                startActivity(intent);
            }
        });

        //搜索事件
        lLayoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = OfficialSearchActivity.getMyIntent(AllMsgListActivity.this);
                startActivity(intent);
            }
        });
    }

    //初始化数据
    private void initData() {

        // Seven sample recent accounts; hasNewMsg alternates as i % 2, so indices 0, 2, 4 and 6
        // get 0 and indices 1, 3 and 5 get 1.
        for (int i = 0; i < 7; i++) {
            RecentOfficial recent = new RecentOfficial();
            recent.setAvatar("http://cdn.example/images/avatar.png");
            recent.setName("中台大家庭");
            recent.setHasNewMsg(i % 2);
            recentList.add(recent);
        }
        recentAdapter.notifyDataSetChanged();
        // Two sample push messages: i = 0 takes the first branch with one article, i = 1 takes the
        // else branch with seven.
        for (int i = 0; i < 2; i++) {
            OfficialPushMsg msg = new OfficialPushMsg();
            List<PushMsgArticle> articleList = new ArrayList<>();
            if (i%2==0) {
                PushMsgArticle article = new PushMsgArticle();
                article.setCover("http://cdn.example/images/avatar.png");
                article.setTitle("Title");
                article.setDesc("test1");
                articleList.add(article);

                msg.setAvatar("http://cdn.example/images/avatar.png");
                msg.setName("中台大家庭");
                msg.setTime("刚刚");
                msg.setArticleList(articleList);
            } else {
                // For i = 1 this yields titles Title0 to Title6, each with desc "test1", and the
                // message time becomes "下午 2：01".
                for (int j = 0; j < 7; j++) {
                    PushMsgArticle article = new PushMsgArticle();
                    article.setCover("http://cdn.example/images/avatar.png");
                    article.setTitle("Title" + j);
                    article.setDesc("test" + i);
                    articleList.add(article);
                }
                msg.setAvatar("http://cdn.example/images/avatar.png");
                msg.setName("中台大家庭");
                msg.setTime("下午 2：0" + i);
                msg.setArticleList(articleList);
            }
            dataList.add(msg);
        }
        // One notify after both messages are added refreshes the list once rather than per item.
        adapter.notifyDataSetChanged();
    }
}
