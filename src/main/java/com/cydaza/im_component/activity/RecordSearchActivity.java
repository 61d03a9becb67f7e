/*
 * Searches the chat history of one conversation, lists the matching messages, and opens the tapped
 * message in the one-to-one or group chat screen. onCreate runs initView, initListener and then
 * initData. The order matters: initData may put the keyword into the box, and that fires the text
 * watcher from initListener and starts the first search. Each reply replaces the contents of
 * dataList, the list SearchAdapter displays, on the UI thread. The conversation id and chat type
 * read from the intent are used by every search and by the chat screen opened on a tap.
 */
package com.cydaza.im_component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.ci123.meeting.activity.base.BaseActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.adapter.SearchAdapter;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.callback.IMSdkMessageListCallback;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMSdkMessage;

import java.util.ArrayList;
import java.util.List;

public class RecordSearchActivity extends BaseActivity {

    private EaseTitleBar titleBar;
    private EditText edtSearch;
    private ListView listResult;

    private SearchAdapter adapter;
    /**
     * SearchAdapter holds this same list, so results are swapped in with clear and addAll rather
     * than by assigning a new list.
     */
    private List<IMSdkMessage> dataList = new ArrayList<>();
    //聊天对象
    private String to;
    //聊天类型
    private int chatType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_record_search);
        initView();
        initListener();
        initData();
    }

    private void initView(){
        titleBar = findViewById(R.id.title_bar);
        edtSearch = findViewById(R.id.query);

        listResult = findViewById(R.id.list_search_result);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecordSearchActivity.this.finish();
            }
        });
    }

    private void initData() {
        // Read before the keyword is set below, because setting the keyword starts a search that
        // uses to.
        to = this.getIntent().getStringExtra("conversationId");
        // A missing extra gives 0, and the click handler treats 0 like any value other than 1,
        // opening the group chat screen.
        chatType = this.getIntent().getIntExtra("chatType", 0);
        adapter = new SearchAdapter(RecordSearchActivity.this, dataList);
        listResult.setAdapter(adapter);
        // setText fires onTextChanged, so a keyword passed in the intent is searched at once, with
        // no typing needed.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("keyword")))
            edtSearch.setText(getIntent().getStringExtra("keyword"));
    }

    private void initListener(){
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every text change starts a new search, including deleting the query down to an
                // empty box. Only a response for the text still in the box replaces the whole
                // list.
                final String query = edtSearch.getText().toString();
                IMSdkClient.getInstance().getImMessageClient().searchChatHistroy(to, 10000, 1,
                        query, new IMSdkMessageListCallback() {
                            @Override
                            public void onSuccess(final List<IMSdkMessage> messages) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // For example, typing "ab" quickly sends searches for "a"
                                        // and "ab"; if the reply for "a" arrives last, the box
                                        // already reads "ab", so that reply is dropped.
                                        if (!query.equals(edtSearch.getText().toString())) {
                                            return;
                                        }
                                        dataList.clear();
                                        dataList.addAll(messages);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }

                            @Override
                            public void onError(int code, String msg) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!query.equals(edtSearch.getText().toString())) {
                                            return;
                                        }
                                        // A failed search for the current text empties the list,
                                        // so results from an earlier query are not left on screen.
                                        dataList.clear();
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        });
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        listResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // If the target chat screen is already in the task, the activities above it are
                // closed instead of a new copy being stacked on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("search_key", edtSearch.getText().toString());
                // position indexes dataList directly, so the tapped row's message supplies its
                // creation value next to the search text.
                intent.putExtra("last_time", dataList.get(position).getCreate());
                intent.putExtra("chat_id", to);
                intent.putExtra("chat_type", chatType);
                intent.putExtra("chat_username", getIntent().getStringExtra("chat_username"));
                // Only chat type 1 opens ChatActivity; every other value, including the default 0,
                // opens GroupChatActivity.
                if(chatType == 1){
                    intent.setClass(RecordSearchActivity.this, ChatActivity.class);
                }else{
                    intent.setClass(RecordSearchActivity.this, GroupChatActivity.class);
                }
                startActivity(intent);
            }
        });
    }

}
