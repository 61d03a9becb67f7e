/*
 * Searches the chat history of one conversation passed in the launch intent, rerunning the search
 * through the IM SDK message client on every change of the text box. Results replace the list
 * shown by SearchAdapter after each message's sender name and avatar are filled from either the
 * logged-in user or the conversation. An optional keyword extra is put into the box at start,
 * which fires the same search. Tapping a result opens the single or group chat screen with the
 * current keyword and that message's create time.
 */
package com.cydaza.im_component.UI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.group.activity.GroupChatActivity;
import com.cydaza.im_component.UI.singelChat.activity.ChatActivity;
import com.cydaza.im_component.adapter.SearchAdapter;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMSdkMessageListListener;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.im.model.IMUser;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;

import java.util.ArrayList;
import java.util.List;

public class RecordSearchActivity extends BaseActivity {
    EditText edtSearch;
    SearchAdapter adapter;
    List<IMSdkMessage> dataList = new ArrayList<>();
    /**
     * Read once when the activity instance is built, and used to tell the current user's own
     * messages from the other side's.
     */
    IMUser imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
    IMConversation conversation;
    private EaseTitleBar titleBar;
    private ListView listResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_record_search);
        initView();
        initListener();
        // initData must follow initListener: setting the keyword text there fires the watcher,
        // which must already be attached.
        initData();
    }

    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        edtSearch = findViewById(R.id.query);
        listResult = findViewById(R.id.list_search_result);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        // Must be set before the keyword is put into the box below, because the search that
        // setText triggers reads this conversation's id.
        conversation = (IMConversation) getIntent().getSerializableExtra("conversation");
        adapter = new SearchAdapter(this, dataList);
        listResult.setAdapter(adapter);

        if (!TextUtils.isEmpty(getIntent().getStringExtra("keyword"))) {
            edtSearch.setText(getIntent().getStringExtra("keyword"));
        }
    }

    private void initListener() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change issues a new search. Only a result for the text still in the box
                // replaces the whole list.
                final String query = edtSearch.getText().toString();
                // The conversation id, 10000, 1 and the current box text are passed as they stand;
                // an empty box is still searched.
                IMSdkClient.getInstance().getImMessageClient().searchChatHistory(conversation.getConversationId(), 10000, 1, query, new IMSdkMessageListListener() {
                    @Override
                    public void onSuccess(List<IMSdkMessage> messageList) {
                        // Example: typing "ab" starts a search for "a" and then one for "ab"; if
                        // the "a" result arrives last, the box holds "ab", so that result is
                        // discarded.
                        if (!query.equals(edtSearch.getText().toString())) {
                            return;
                        }
                        dataList.clear();
                        dataList.addAll(messageList);

                        // 设置头像用户名
                        String nickName = TextUtils.isEmpty(conversation.getName()) ? "" : conversation.getName();
                        // Both the name above and this avatar fall back to an empty string when
                        // null or empty; every message not sent by the current user gets them.
                        String avatar = TextUtils.isEmpty(conversation.getAvatar()) ? "" : conversation.getAvatar();

                        for (int i = 0; i < dataList.size(); i++) {
                            IMSdkMessage message = dataList.get(i);

                            // Only chat ids are compared, so in a group conversation every other
                            // sender gets the conversation's name and avatar.
                            if (message.getSenderChatID().equals(imUser.getChat_id())) {
                                // 发送者自己
                                message.setSenderNickName(imUser.getName());
                                message.setSenderAvatar(imUser.getAvatar());
                            } else {
                                // 发送者对方
                                message.setSenderNickName(nickName);
                                message.setSenderAvatar(avatar);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int errorCode, String errorString) {

                    }
                });
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String keyword = edtSearch.getText().toString();
                // The tapped message's create time goes to the chat screen together with the box
                // text as the keyword.
                long time = dataList.get(position).getCreate();
                // Any chat type other than single chat opens the group chat screen.
                if (conversation.getChat_type() == ChatType.SINGLE_CHAT.getValue()) {
                    ChatActivity.startFromSearch(RecordSearchActivity.this, conversation, keyword, time);
                } else {
                    GroupChatActivity.startFromSearch(RecordSearchActivity.this, conversation, keyword, time);
                }
            }
        });
    }

    /**
     * Sets no keyword extra, so initData leaves the box empty and no search runs until the user
     * types.
     */
    public static void startActivity(Context context, IMConversation conversation) {
        Intent intent = new Intent(context, RecordSearchActivity.class);
        intent.putExtra("conversation", conversation);
        context.startActivity(intent);
    }

    /**
     * A non-empty keyword is placed into the box on start, which runs the first search at once.
     */
    public static void startActivity(Context context, IMConversation conversation, String keyword) {
        Intent intent = new Intent(context, RecordSearchActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("conversation", conversation);
        context.startActivity(intent);
    }
}
