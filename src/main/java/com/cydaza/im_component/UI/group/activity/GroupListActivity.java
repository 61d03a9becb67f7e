/*
 * Shows a searchable, paged list of groups fetched from the IM SDK ten at a time, and opens a join
 * dialog when a row is tapped. Typing in the search box and pull-to-refresh both reset to page 1
 * and replace the list, while scrolling to the end requests the next page and appends it. Every
 * request is tagged with a sequence number so that only the reply to the latest request changes
 * the list; older replies just close their load-more indicator. The field isrefresh, set just
 * before each requestData call, tells the reply which indicator to close and whether to clear the
 * list first.
 */
package com.cydaza.im_component.UI.group.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.SingleLayoutListView;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.group.fragment.GroupAddFragement;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.model.IMGroup;
import com.cydaza.imsdk.moudule.im.service.IMGroupListCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupListActivity extends BaseActivity {

    private EaseTitleBar easeTitleBar;
    SingleLayoutListView listView;
    List<IMGroup> dataList = new ArrayList<>();
    GroupListAdapter adapter;
    private EditText query;

    /**
     * Last page requested; load-more adds one, refresh and search reset it to 1, and a failed
     * load-more takes it back by one.
     */
    private int page=1;
    private String search="";
    /**
     * Counter bumped by every requestData call; a reply whose captured id differs from it belongs
     * to a superseded request and does not touch the list.
     */
    private int requestSeq=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_group_list);
        initView();
        initData();
    }


    /**
     * init views
     */
    public void initView(){
        query=findViewById(R.id.query);
        easeTitleBar = (EaseTitleBar) findViewById(R.id.group_list_titlebar);
        listView= (SingleLayoutListView) findViewById(R.id.group_list_listview);
        easeTitleBar.setLeftImageResource(R.drawable.ic_im_back_black);
        easeTitleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on each keystroke, so every change starts a fresh page-1 search, and
                // replies to earlier searches still in flight become stale through requestSeq.
                search=s.toString();
                isrefresh=true;
                page=1;
                requestData(page,search);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listView.setAutoLoadMore(true);
        listView.setCanLoadMore(true);
        listView.setCanRefresh(true);
        adapter = new GroupListAdapter(this,dataList);
        listView.setAdapter(adapter);
        listView.setFooterDividersEnabled(false);
        listView.setOnRefreshListener(new SingleLayoutListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isrefresh=true;
                page=1;
                requestData(page,search);
            }
        });
        listView.setOnLoadListener(new SingleLayoutListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isrefresh=false;
                // Incremented before the reply arrives; if this page fails, onError rolls it back,
                // so a failed page 3 leaves page at 2 and the next load-more asks for page 3
                // again.
                page=page+1;
                requestData(page,search);
            }
        });

    }

    public void initData(){
        // Passes page 0 while the page field stays 1, and isrefresh is still false here, so this
        // first reply goes through the load-more branch and is appended to the empty list.
        requestData(0,search);
    }
    boolean isrefresh;
    public void requestData(int page, String search) {
        // Id, page and mode are captured now because the callback runs later, after the fields may
        // have been changed by another request.
        final int requestId = ++requestSeq;
        final int requestedPage = page;
        final boolean refresh = isrefresh;
        IMSdkClient.getInstance().getImGroupClient().getGroupList(page, 10, search, new IMGroupListCallback() {
            @Override
            public void onSuccess(final List<IMGroup> groupList) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stale reply: a newer search, refresh or page request has started, so
                        // this data must not reach the list; only a load-more indicator is closed.
                        if (requestId != requestSeq) {
                            // A newer request has been made; only end this load-more's indicator.
                            if (!refresh) listView.onLoadMoreComplete();
                            return;
                        }
                        // Reading the field gives the same value as refresh here, because
                        // isrefresh is only assigned right before requestData and no later call
                        // has happened.
                        if (isrefresh) {
                            listView.onRefreshComplete();
                            dataList.clear();
                            dataList.addAll(groupList);
                        } else {
                            listView.onLoadMoreComplete();
                            dataList.addAll(groupList);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(int errorCode, final String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both the refresh and load-more indicators are stopped.
                        if (requestId != requestSeq) {
                            if (!refresh) listView.onLoadMoreComplete();
                            return;
                        }
                        listView.onRefreshComplete();
                        listView.onLoadMoreComplete();
                        // On a failed load-more the counter goes back to requestedPage - 1 so the
                        // same page is requested next time.
                        if (!isrefresh && GroupListActivity.this.page == requestedPage) {
                            GroupListActivity.this.page = requestedPage - 1;
                        }
                        Toast.makeText(GroupListActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }


    /**
     * Extends the shared group-list row adapter only to add a tap handler; row layout and binding
     * come from the superclass.
     */
    class GroupListAdapter extends com.cydaza.im_component.adapter.GroupListAdapter {

        public GroupListAdapter(Context context,List<IMGroup> dataList){
            super(context,dataList);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            convertView = super.getView(position, convertView, parent);
            // Set on every call because convertView may be a recycled row that still carries a
            // listener for another position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GroupAddFragement groupAddFragement=new GroupAddFragement();
                    Bundle bundle=new Bundle();
                    // Looked up at tap time from the activity's current dataList, and cast to
                    // Serializable to go into the fragment's arguments under "imgroup".
                    bundle.putSerializable("imgroup", (Serializable) dataList.get(position));
                    groupAddFragement.setArguments(bundle);
                    groupAddFragement.setCallBack(new GroupAddFragement.MessgeCallBack() {
                        @Override
                        public void getmessge(final String s) {
                            // The result text is posted to the UI thread before it is shown as a
                            // toast.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context,s,Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                    groupAddFragement.show(getFragmentManager(),"addFragement");
                }
            });
            return convertView;
        }
    }

}
