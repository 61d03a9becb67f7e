/*
 * Runs a global search as the user types and shows the results in four sections: a most used
 * contact, contacts, groups and chat history. Each text change calls doSearch, which asks the IM
 * SDK client for matches; on success the response is dropped if the field has changed since,
 * otherwise all four containers are cleared and rebuilt from the JSON. renderSearchItem builds one
 * row per result, highlights the current query in it, wires its click to open a chat or a record
 * search, and appends a divider chosen by a code. The "more" buttons pass the section type and the
 * current keyword to a separate screen.
 */
package com.cydaza.im_component.UI.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.ContactSearchMoreInfoActivity;
import com.cydaza.im_component.UI.RecordSearchActivity;
import com.cydaza.im_component.UI.group.activity.GroupChatActivity;
import com.cydaza.im_component.UI.singelChat.activity.ChatActivity;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.StatusBarUtil;
import com.cydaza.im_component.widgets.IMAvatarImage;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GlobalSearchActivity extends BaseActivity {
    /**
     * Values sent as the "searchType" extra by goMore, one per "more" button.
     */
    public static final String SEARCH_TYPE_CONTACT = "contact";
    public static final String SEARCH_TYPE_GROUP = "group";
    // 聊天记录查询
    public static final String SEARCH_TYPE_CHAT_HISTORY = "chat_history";

    EditText edtSearchKey;
    private TextView btnCancel;
    private ImageView btnClear;

    // 布局
    LinearLayout layoutMostUse;
    LinearLayout layoutContact;
    LinearLayout layoutGroup;
    LinearLayout layoutChatHistory;

    // 搜索结果最常使用容器
    LinearLayout containerMostUse;

    // 搜索结果好友
    LinearLayout containerContact;

    // 群聊
    LinearLayout containerGroup;

    // 聊天记录
    LinearLayout containerChatHistory;

    private TextView btnMoreContact;
    private TextView btnMoreGroup;
    private TextView btnMoreChatHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        StatusBarUtil.setStatusBar(getResources().getColor(R.color.activity_background), this);

        setContentView(R.layout.activity_global_search);

        initView();
        initListener();
    }

    private void initView() {
        this.edtSearchKey = findViewById(R.id.edt_search_key);
        this.btnCancel = findViewById(R.id.btn_cancel);
        this.btnClear = findViewById(R.id.btn_clear);
        // Each layout* view is a whole section that is shown or hidden; the matching container*
        // view inside it receives the rows.
        this.layoutMostUse = findViewById(R.id.llayout_chat_most);
        this.layoutContact = findViewById(R.id.llayout_contact_person);
        this.layoutGroup = findViewById(R.id.llayout_group);
        this.layoutChatHistory = findViewById(R.id.llayout_chat_history);
        this.containerMostUse = findViewById(R.id.llayout_container_most_use);
        this.containerContact = findViewById(R.id.container_contact);
        this.containerGroup = findViewById(R.id.llayout_container_group);
        this.containerChatHistory = findViewById(R.id.llayout_container_chat_history);
        this.btnMoreContact = findViewById(R.id.btn_more_contact);
        this.btnMoreGroup = findViewById(R.id.txt_more_group);
        this.btnMoreChatHistory = findViewById(R.id.txt_more_chat_history);
    }

    private void initListener() {
        this.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        this.btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged, so this also starts a search for the
                // empty string.
                edtSearchKey.setText("");
            }
        });

        this.btnMoreContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMore(SEARCH_TYPE_CONTACT);
            }
        });

        this.btnMoreGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMore(SEARCH_TYPE_GROUP);
            }
        });

        this.btnMoreChatHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMore(SEARCH_TYPE_CHAT_HISTORY);
            }
        });

        this.edtSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit sends a request, including clearing the field to an empty string. The
                // screen shows only the response for the text currently in the field.
                doSearch(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Requests matches for queryText and rebuilds the result sections when the answer arrives.
     * Replies can arrive after the user has typed further, so each one is checked against the
     * field's current text before any view is touched.
     */
    void doSearch(final String queryText) {
        IMSdkClient.getInstance().getImFriendClient().globalSearch(queryText, new ResultListener() {
            @Override
            public void onSuccess(String responseText) {
                // Drops stale replies: typing "ab" then "abc" sends two requests, and if the "ab"
                // reply lands after "abc" was typed it is ignored, so older results never replace
                // newer ones.
                if (!queryText.equals(edtSearchKey.getText().toString())) {
                    return;
                }
                // 清空之前的数据
                containerMostUse.removeAllViews();
                containerContact.removeAllViews();
                containerGroup.removeAllViews();
                containerChatHistory.removeAllViews();
                Logger.d("查询数据\n" + responseText);
                try {
                    JSONObject resObject = new JSONObject(responseText);
                    JSONObject mostUseO = resObject.optJSONObject("mostUse");
                    // The most-used entry counts only when it has a non-empty accountId; it is
                    // rendered with divider code 0, so no line follows it.
                    if (mostUseO != null && !TextUtils.isEmpty(mostUseO.optString("accountId"))) {
                        layoutMostUse.setVisibility(View.VISIBLE);
                        renderSearchItem(mostUseO, containerMostUse, 0, ChatType.SINGLE_CHAT.getValue());
                    } else {
                        layoutMostUse.setVisibility(View.GONE);
                    }
                    JSONArray friendArray = resObject.optJSONArray("friends");
                    if (friendArray.length() != 0) {
                        layoutContact.setVisibility(View.VISIBLE);
                        for (int i = 0; i < friendArray.length(); i++) {
                            JSONObject friendO = friendArray.getJSONObject(i);
                            // Divider code 1 between rows and 2 after the last one: three friends
                            // get 1, 1, 2.
                            renderSearchItem(friendO, containerContact, i == friendArray.length() - 1 ? 2 : 1, ChatType.SINGLE_CHAT.getValue());
                        }
                    } else {
                        layoutContact.setVisibility(View.GONE);
                    }
                    JSONArray groupArray = resObject.optJSONArray("groups");
                    if (groupArray.length() != 0) {
                        layoutGroup.setVisibility(View.VISIBLE);
                        for (int i = 0; i < groupArray.length(); i++) {
                            JSONObject groupO = groupArray.getJSONObject(i);
                            // Group rows pass GROUP_CHAT, which gives them group avatars and makes
                            // their click open GroupChatActivity keyed by "gid".
                            renderSearchItem(groupO, containerGroup, i == groupArray.length() - 1 ? 2 : 1, ChatType.GROUP_CHAT.getValue());
                        }
                    } else {
                        layoutGroup.setVisibility(View.GONE);
                    }
                    JSONArray messageArray = resObject.optJSONArray("chatHistory");
                    if (messageArray.length() != 0) {
                        layoutChatHistory.setVisibility(View.VISIBLE);
                        for (int i = 0; i < messageArray.length(); i++) {
                            JSONObject recordO = messageArray.getJSONObject(i);
                            // History rows are passed as single chat, but their click handler
                            // takes the conversation type from each record's own "chatType" field.
                            renderSearchItem(recordO, containerChatHistory, i == messageArray.length() - 1 ? 2 : 1, ChatType.SINGLE_CHAT.getValue());
                        }
                    } else {
                        layoutChatHistory.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Errors are ignored, so the screen keeps whatever results it showed before.
            @Override
            public void onError(int err, String msg) {

            }
        });
    }

    /**
     * Builds one result row, adds it to container, then adds a divider chosen by hasDivider: 1
     * adds a line inset 60dp from the start, 2 a full-width line, any other value none. chatType
     * decides the avatar style and which chat screen a click opens.
     */
    void renderSearchItem(final JSONObject jsonObject, LinearLayout container, int hasDivider, final int chatType) {
        View itemView = getLayoutInflater().inflate(R.layout.item_contact_search, null, false);
        IMAvatarImage avatar = itemView.findViewById(R.id.img_contact_search_avatar);
        TextView txtName = itemView.findViewById(R.id.tv_contact_search_name);
        TextView txtDesc = itemView.findViewById(R.id.tv_contact_search_desc);
        String accountId = jsonObject.optString("accountId");
        // Rows without an accountId get the group avatar even in the contact sections.
        if (chatType == ChatType.GROUP_CHAT.getValue() || TextUtils.isEmpty(accountId)) {
            ImageUtils.getInstance().setGroupAvatar(this, jsonObject.optString("avatar"), avatar);
        } else {
            ImageUtils.getInstance().setUserAvatar(this, jsonObject.optString("avatar"), jsonObject.optString("nickname"), 12, avatar);
        }

        // Name and description are highlighted against the field's text at render time, which
        // doSearch has just checked still equals the query.
        txtName.setText(setHighlightText(jsonObject.optString("nickname")));
        if (!TextUtils.isEmpty(jsonObject.optString("desc"))) {
            txtDesc.setVisibility(View.VISIBLE);
            txtDesc.setText(setHighlightText(jsonObject.optString("desc")));
        } else {
            txtDesc.setVisibility(View.GONE);
        }

        // Chat-history rows open a record search instead of a chat; the container they are added
        // to is what tells them apart.
        if (container != containerChatHistory) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("GlobalSearchActivity", jsonObject.toString());
                    String nickname = jsonObject.optString("nickname");
                    String appkey = jsonObject.optString("appkey");
                    String channel = jsonObject.optString("channel");
                    if (chatType == ChatType.SINGLE_CHAT.getValue()) {
                        String avatar = jsonObject.optString("avatar");
                        // Single chats are keyed by "chat_id" and groups by "gid"; a missing key
                        // becomes an empty string through optString.
                        String chatId = jsonObject.optString("chat_id");
                        String accountId = jsonObject.optString("accountId");
                        ChatActivity.startFromConversation(GlobalSearchActivity.this, new IMConversation(appkey, channel, chatId, accountId, nickname, avatar, ""));
                    } else {
                        String gid = jsonObject.optString("gid");
                        GroupChatActivity.startFromConversation(GlobalSearchActivity.this, new IMConversation(appkey, channel, gid, nickname, ""));
                    }
                }
            });
        } else {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IMConversation conversation = new IMConversation(jsonObject.optString("appkey"),
                            jsonObject.optString("channel"),
                            jsonObject.optString("accountId"),
                            jsonObject.optString("nickname"),
                            jsonObject.optString("avatar"),
                            jsonObject.optInt("chatType"));
                    conversation.setAccountID(jsonObject.optString("accountId"));
                    // The record search gets the field's current text as its keyword, so it opens
                    // on the same term the results were found with.
                    RecordSearchActivity.startActivity(GlobalSearchActivity.this, conversation, edtSearchKey.getText().toString());
                }
            });
        }

        container.addView(itemView);

        // 添加分割线
        if (hasDivider == 1) {
            View dividerLine = new View(this);
            // Height 1 is in pixels, not dp, so the line stays one pixel thick on any screen
            // density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.setMarginStart(DensityUtil.dip2px(this, 60));
            dividerLine.setBackgroundColor(getResources().getColor(R.color.div_line));
            dividerLine.setLayoutParams(params);
            container.addView(dividerLine);
        } else if (hasDivider == 2) {
            View dividerLine = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.setMarginStart(DensityUtil.dip2px(this, 0));
            dividerLine.setBackgroundColor(getResources().getColor(R.color.div_line));
            dividerLine.setLayoutParams(params);
            container.addView(dividerLine);
        }
    }

    /**
     * Opens the full result list for one section; the receiving screen gets "searchType" (one of
     * the SEARCH_TYPE_* values) and "keyword", the field's text at click time.
     */
    void goMore(String searchType) {
        Intent intent = new Intent(this, ContactSearchMoreInfoActivity.class);
        intent.putExtra("searchType", searchType);
        intent.putExtra("keyword", this.edtSearchKey.getText().toString());
        startActivity(intent);
    }

    /**
     * Colors the first occurrence of the current search text in content; matching is
     * case-sensitive and later occurrences stay plain. For content "hello" and key "ll", indexOf
     * gives 2 and the span covers 2 to 4, the "ll". With an empty key indexOf returns 0 and the
     * span has zero length, so nothing is colored.
     */
    private SpannableString setHighlightText(String content) {
        String key = edtSearchKey.getText().toString();
        int index = content.indexOf(key);
        int len = key.length();
        SpannableString spannableString = new SpannableString(content);
        if (index != -1) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5da04e")),
                    index,
                    index + len,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }
}
