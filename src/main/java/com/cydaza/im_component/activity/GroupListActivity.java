/*
 * Lists groups page by page, ten at a time, through IMSdkClient, with keyword search from the
 * query box, pull-to-refresh and automatic load-more on a SingleLayoutListView. Each call to
 * requestData records whether it is a refresh and takes a new sequence id. When a response
 * arrives, the list's loading state is closed first, and the data is applied only if no newer
 * request has started since. Refresh replaces dataList and load-more appends to it; the adapter
 * shares that list. Tapping a row opens a GroupAddFragement dialog for that group and toasts the
 * message it reports back.
 */
package com.cydaza.im_component.activity;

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

import com.ci123.meeting.activity.base.BaseActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.SingleLayoutListView;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.callback.IMGroupListCallback;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupListActivity extends BaseActivity {
    private EditText query;
    private EaseTitleBar easeTitleBar;
    private SingleLayoutListView listView;
    private GroupListAdapter adapter;
    /**
     * Set by each trigger before it calls requestData, which captures it. It starts false, so the
     * first load from initData is handled as a load-more append, which matches a refresh on the
     * still-empty list.
     */
    private boolean isrefresh;
    
    private List<IMGroup> dataList = new ArrayList<>();
    /**
     * Page number starting at 1; a failed load-more steps it back so the same page is requested
     * again.
     */
    private int page = 1;
    /**
     * Current keyword, starting as "", reused by refresh and load-more so paging stays on the same
     * search.
     */
    private String search = "";
    /**
     * Increases by one with every request; only the response whose id matches the latest value is
     * applied.
     */
    private int requestId;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_group_list);
        initView();
        initData();
    }
    
    public void initView() {
        query = findViewById(R.id.query);
        easeTitleBar = findViewById(R.id.group_list_titlebar);
        listView = findViewById(R.id.group_list_listview);
        easeTitleBar.setLeftImageResource(R.drawable.ic_im_back_black);
        easeTitleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(
                    CharSequence s,
                    int start,
                    int count,
                    int after
            ) {
                
            }
            
            @Override
            public void onTextChanged(
                    CharSequence s,
                    int start,
                    int before,
                    int count
            ) {
                // Each text change restarts at page 1 as a refresh, so fast typing sends
                // overlapping requests and only the last one counts.
                search = s.toString();
                isrefresh = true;
                page = 1;
                requestData(page, search);
            }
            
            @Override
            public void afterTextChanged(Editable s) {
            
            }
        });
        
        // Enables auto load-more, load-more and pull-to-refresh on the list.
        listView.setAutoLoadMore(true);
        listView.setCanLoadMore(true);
        listView.setCanRefresh(true);
        adapter = new GroupListAdapter(this, dataList);
        listView.setAdapter(adapter);
        listView.setFooterDividersEnabled(false);
        listView.setOnRefreshListener(new SingleLayoutListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes back to page 1 with the current keyword.
                isrefresh = true;
                page = 1;
                requestData(page, search);
            }
        });
        listView.setOnLoadListener(new SingleLayoutListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more moves page forward before the request; the error handler undoes this
                // if the request fails.
                isrefresh = false;
                page += 1;
                requestData(page, search);
            }
        });
    }
    
    public void initData() {
        requestData(page, search);
    }
    
    public void requestData(int page, String keyword) {
        // The mode is captured now because isrefresh may change before the callback runs.
        final boolean refresh = isrefresh;
        final int id = ++requestId;
        // Asks for the given page with a page size of 10.
        IMSdkClient.getInstance().getImGroupClient().getGroupList(page, 10, keyword, new IMGroupListCallback() {
            @Override
            public void onSuccess(List<IMGroup> groupList) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (refresh) {
                            // The refresh indicator is cleared before the staleness check, so it
                            // stops even when this response is dropped.
                            listView.onRefreshComplete();
                            // Example: typing "a" then "ab" sends ids 1 and 2. If the reply for id
                            // 1 arrives last, 1 != 2 and the older results are discarded.
                            if (id != requestId) return;
                            dataList.clear();
                            dataList.addAll(groupList);
                        } else {
                            listView.onLoadMoreComplete();
                            if (id != requestId) return;
                            // Load-more appends the next page to the rows already shown.
                            dataList.addAll(groupList);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
            
            @Override
            public void onError(
                    int errorCode,
                    String errorMsg
            ) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On error both the refresh and the load-more state are closed.
                        listView.onRefreshComplete();
                        listView.onLoadMoreComplete();
                        // Only a failed load-more that is still the latest request rolls page
                        // back. For example, a failure on page 2 sets page to 1, so the next
                        // load-more asks for page 2 again. A failed refresh leaves page at 1.
                        if (!refresh && id == requestId) {
                            // Uses the page parameter this request was sent with, not whatever the
                            // field holds now.
                            GroupListActivity.this.page = page - 1;
                        }
                        Toast.makeText(GroupListActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
    
    /**
     * Renders the rows from the same list object the activity fills; the field's initial empty
     * list is replaced by the constructor argument.
     */
    class GroupListAdapter extends BaseAdapter {
        private Context context;
        private List<IMGroup> dataList = new ArrayList<>();
        
        public GroupListAdapter(
                Context context,
                List<IMGroup> dataList
        ) {
            this.context = context;
            this.dataList = dataList;
        }
        
        @Override
        public int getCount() {
            return dataList.size();
        }
        
        @Override
        public Object getItem(int position) {
            // Returns null for a position past the end instead of throwing.
            return (position < dataList.size() ? dataList.get(position) : null);
        }
        
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        @Override
        public View getView(
                final int position,
                View convertView,
                ViewGroup parent
        ) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_group, parent, false);
            }
            // The ViewHolder is cached in the row's tag, so recycled rows skip the findViewById
            // lookups.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            IMGroup group = dataList.get(position);
            holder.name.setText(group.getName());
            // The default avatar is used both while the image loads and if it fails.
            ImageUtils.getInstance().showUrl(group.getAvatar(), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar, holder.avatar);
            // A new listener is attached on each bind, so a recycled row always opens the group
            // now at its position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GroupAddFragement fragement = new GroupAddFragement();
                    Bundle bundle = new Bundle();
                    // The cast needs IMGroup to be Serializable; if it is not, a
                    // ClassCastException is thrown at click time.
                    bundle.putSerializable("imgroup", (Serializable) dataList.get(position));
                    fragement.setArguments(bundle);
                    fragement.setCallBack(new GroupAddFragement.MessgeCallBack() {
                        @Override
                        public void getmessge(String message) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                    // The dialog's message callback may run off the UI thread, which is why it
                    // posts the toast with runOnUiThread.
                    fragement.show(getFragmentManager(), "addFragement");
                }
            });
            return convertView;
        }
        
        private class ViewHolder {
            private ImageView avatar;
            private TextView name;
            private TextView tv_word;
            
            ViewHolder(View convertView) {
                this.avatar = (ImageView) convertView.findViewById(R.id.group_avatar);
                this.name = (TextView) convertView.findViewById(R.id.group_name);
            }
        }
    }
    
    
}
