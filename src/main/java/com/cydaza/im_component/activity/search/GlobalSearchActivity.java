/*
 * Runs a global search on every edit of the search field and renders the JSON reply into four
 * sections: most used, contacts, groups and chat history. doSearch sends the key through the IM
 * SDK. Once the reply matches the field's current text, it empties all four containers and refills
 * them with rows built by renderSearchItem, hiding any section that comes back empty. Each row
 * highlights the typed keyword, and tapping it opens a one-to-one chat, a group chat or a record
 * search for that conversation. The "more" buttons hand the section type and the current keyword
 * to a separate listing screen.
 */
package com.cydaza.im_component.activity.search;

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

import com.ci123.meeting.activity.base.BaseActivity;
import com.ci123.meeting.utils.StatusBarUtil;
import com.cydaza.im_component.R;
import com.cydaza.im_component.activity.ChatActivity;
import com.cydaza.im_component.activity.ContactSearchMoreInfoActivity;
import com.cydaza.im_component.activity.GroupChatActivity;
import com.cydaza.im_component.activity.RecordSearchActivity;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GlobalSearchActivity extends BaseActivity {
    private EditText edtSearchKey;
    private TextView btnCancel;
    private ImageView btnClear;
    private LinearLayout layoutMostUse;
    private LinearLayout layoutContact;
    private LinearLayout layoutGroup;
    private LinearLayout layoutChatHistory;

    private LinearLayout containerMostUse;
    private LinearLayout containerContact;
    private LinearLayout containerGroup;
    private LinearLayout containerChatHistory;

    private TextView btnMoreContact;
    private TextView btnMoreGroup;
    private TextView btnMoreChatHistory;

    /**
     * These values are sent as the searchType extra by goMore, one for each "more" button.
     */
    private final String SEARCH_TYPE_GROUP = "group";
    private final String SEARCH_TYPE_CONTACT = "contact";
    private final String SEARCH_TYPE_CHAT_HISTORY = "chat_history";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation and status bar colour are applied before setContentView inflates the layout.
        ScreenUtils.setScreenDirection(this);
        StatusBarUtil.setStatusBar(getResources().getColor(R.color.activity_background),this);
        setContentView(R.layout.activity_global_search);

        // initView must come first, because initListener attaches listeners to the fields it
        // fills.
        initView();
        initListener();
    }

    private void initView() {
        edtSearchKey = findViewById(R.id.edt_search_key);
        btnCancel = findViewById(R.id.btn_cancel);
        btnClear = findViewById(R.id.btn_clear);

        layoutMostUse = findViewById(R.id.layout_chat_most);
        layoutContact = findViewById(R.id.layout_contact_person);
        layoutGroup = findViewById(R.id.layout_group);
        layoutChatHistory = findViewById(R.id.layout_chat_history);

        containerMostUse = findViewById(R.id.container_most_use);
        containerContact = findViewById(R.id.container_contact);
        containerGroup = findViewById(R.id.container_group);
        containerChatHistory = findViewById(R.id.container_chat_history);

        btnMoreContact = findViewById(R.id.btn_more_contact);
        btnMoreGroup= findViewById(R.id.btn_more_group);
        btnMoreChatHistory = findViewById(R.id.btn_more_chat_history);
    }

    private void initListener() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Setting empty text also fires the TextWatcher, so clearing starts a search for the empty
        // string.
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                (edtSearchKey).setText("");
            }
        });

        btnMoreContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMore(SEARCH_TYPE_CONTACT);
            }
        });

        btnMoreGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMore(SEARCH_TYPE_GROUP);
            }
        });

        btnMoreChatHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMore(SEARCH_TYPE_CHAT_HISTORY);
            }
        });

        // onTextChanged runs on every edit, so each keystroke sends its own request, and replies
        // may come back in any order.
        edtSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
               doSearch(s.toString());
            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        });
    }

    /**
     * The captured searchKey is compared with the field's live text when a reply arrives. For
     * example, if "a" then "ab" are typed quickly and the "a" reply lands last, that reply is
     * dropped.
     */
    private void doSearch(String searchKey) {
        IMSdkClient.getInstance().getImFriendClient().globalSearch(searchKey, new ResCallBack() {
            @Override
            public void onSuccess(String response) {
                // Responses for a key that is no longer in the field are ignored.
                if (!searchKey.equals(edtSearchKey.getText().toString())) {
                    return;
                }
                // The containers are emptied before parsing so rows for an earlier key don't pile
                // up. A JSONException further down therefore leaves the sections partly filled.
                containerMostUse.removeAllViews();
                containerContact.removeAllViews();
                containerGroup.removeAllViews();
                containerChatHistory.removeAllViews();
                Log.e("GlobalSearchActivity",response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject mostObj = jsonObject.optJSONObject("mostUse");
                    // optJSONObject gives null for a missing mostUse key, and optString gives an
                    // empty string for a missing chatId; either case hides the section. The single
                    // row passes divideType 0, so no divider follows it.
                    if(mostObj == null || TextUtils.isEmpty(mostObj.optString("chatId"))){
                        layoutMostUse.setVisibility(View.GONE);
                    }else{
                        layoutMostUse.setVisibility(View.VISIBLE);
                        renderSearchItem(mostObj,containerMostUse,0,1);
                    }

                    // optJSONArray returns null for a missing key, so the reply must include a
                    // friends array for the length check to run.
                    JSONArray contactArray = jsonObject.optJSONArray("friends");
                    if(contactArray.length() == 0){
                        layoutContact.setVisibility(View.GONE);
                    }else{
                        layoutContact.setVisibility(View.VISIBLE);
                        for (int i = 0; i < contactArray.length(); i++) {
                            JSONObject obj = contactArray.getJSONObject(i);
                            // Every row except the last gets a short inset divider (1), and the
                            // last gets a full-width one (2). With three contacts, indices 0 and 1
                            // get 1 and index 2 gets 2.
                            renderSearchItem(obj,containerContact, i == contactArray.length() - 1 ? 2 : 1,1);
                        }
                    }

                    JSONArray groupArray = jsonObject.optJSONArray("groups");
                    if(groupArray.length() == 0){
                        layoutGroup.setVisibility(View.GONE);
                    }else{
                        layoutGroup.setVisibility(View.VISIBLE);
                        for (int i = 0; i < groupArray.length(); i++) {
                            JSONObject obj = groupArray.getJSONObject(i);
                            // Group rows pass chatType 2, so tapping one opens GroupChatActivity
                            // without an accountId extra.
                            renderSearchItem(obj,containerGroup, i == groupArray.length() - 1 ? 2 : 1,2);
                        }
                    }

                    JSONArray chatHistoryArray = jsonObject.optJSONArray("chatHistory");
                    if(chatHistoryArray.length() == 0){
                        layoutChatHistory.setVisibility(View.GONE);
                    }else{
                        layoutChatHistory.setVisibility(View.VISIBLE);
                        for (int i = 0; i < chatHistoryArray.length(); i++) {
                            JSONObject obj = chatHistoryArray.getJSONObject(i);
                            // These rows pass chatType 1, but renderSearchItem gives them their
                            // own click handler because their container is containerChatHistory.
                            renderSearchItem(obj,containerChatHistory, i == chatHistoryArray.length() - 1 ? 2 : 1,1);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed reply is only printed; any views already cleared or added stay
                    // as they are.
                    e.printStackTrace();
                }
            }

            // Errors are ignored, so the previous results stay on screen.
            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });
    }

    /**
     * @param chatType 1-单聊，2-群聊
     */
    private void renderSearchItem(JSONObject item,LinearLayout container,int divideType,int chatType) {
        // Builds one row from item and adds it to container, then appends a divider. divideType 1
        // adds a 1-pixel line inset 60dp from the start, 2 adds a full-width line, and any other
        // value adds none.
        View view = getLayoutInflater().inflate(R.layout.item_contact_search, null, false);
        ImageView imgAvatar = view.findViewById(R.id.img_contact_search_avatar);
        TextView tvTitle = view.findViewById(R.id.tv_contact_search_name);
        TextView tvDesc = view.findViewById(R.id.tv_contact_search_desc);

        // The default avatar drawable is passed as both drawable arguments of showUrl.
        ImageUtils.getInstance().showUrl(item.optString("avatar"),R.drawable.ease_default_avatar,R.drawable.ease_default_avatar,imgAvatar);
        tvTitle.setText(setHighlightText(item.optString("nickname")));
        // optString returns an empty string when desc is missing, which hides the description
        // line.
        if (!TextUtils.isEmpty(item.optString("desc"))) {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(setHighlightText(item.optString("desc")));
        } else {
            tvDesc.setVisibility(View.GONE);
        }
        // The click handler is chosen by comparing the container reference, not by chatType.
        if(container != containerChatHistory){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("GlobalSearchActivity",item.toString());
                    Intent intent = new Intent();
                    // chatType 1 opens ChatActivity and adds accountId; any other value opens
                    // GroupChatActivity. Both receive chat_id, chat_type as an int, and
                    // chat_username.
                    if(chatType == 1){
                        intent.setClass(GlobalSearchActivity.this,ChatActivity.class);
                        intent.putExtra("accountId",item.optString("accountId"));
                    }else{
                        intent.setClass(GlobalSearchActivity.this,GroupChatActivity.class);
                    }
                    intent.putExtra("chat_id", item.optString("chatId"));
                    intent.putExtra("chat_type", chatType);
                    intent.putExtra("chat_username", item.optString("nickname"));
                    startActivity(intent);
                }
            });
        }else{
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GlobalSearchActivity.this, RecordSearchActivity.class);
                    intent.putExtra("conversationId",item.optString("chatId"));
                    // Here chatType is read from the item as a string, unlike the int chat_type
                    // extra above. The keyword is read from the field when the row is tapped, not
                    // when it was built.
                    intent.putExtra("chatType",item.optString("chatType"));
                    intent.putExtra("chat_username",item.optString("nickname"));
                    intent.putExtra("keyword",edtSearchKey.getText().toString());
                    startActivity(intent);
                }
            });
        }
        container.addView(view);

        if(divideType == 1){
            //1-短分隔线
            View divide = new View(this);
            // A height of 1 is in pixels; only the start margin is converted from dp.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            layoutParams.setMarginStart(DensityUtil.dip2px(this,60));
            divide.setBackgroundColor(getResources().getColor(R.color.divider));
            divide.setLayoutParams(layoutParams);
            container.addView(divide);
        }else if(divideType == 2){
            //长分隔线
            View divide = new View(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            layoutParams.setMarginStart(DensityUtil.dip2px(this,0));
            divide.setBackgroundColor(getResources().getColor(R.color.divider));
            divide.setLayoutParams(layoutParams);
            container.addView(divide);
        }
    }

    /**
     * The keyword is read from the field when the button is tapped.
     */
    private void goMore(String type){
        Intent intent = new Intent(this,ContactSearchMoreInfoActivity.class);
        intent.putExtra("searchType",type);
        intent.putExtra("keyword",edtSearchKey.getText().toString());
        startActivity(intent);
    }

    /**
     * Only the first case-sensitive match of the current keyword is coloured. For "Alice Wang" and
     * keyword "Wang", start is 6 and the span covers 6 to 10. With an empty keyword, indexOf
     * returns 0 and the span has zero length, so nothing is coloured.
     */
    private SpannableString setHighlightText(String txt) {
        String keyword = edtSearchKey.getText().toString();
        int start = txt.indexOf(keyword);
        int range = keyword.length();
        SpannableString spanStr = new SpannableString(txt);
        // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the span's start takes the colour, while
        // text inserted at its end does not.
        if (start != -1) {
            //高亮
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#5da04e")), start, start + range,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spanStr;
    }
}
