/*
 * Shows a full-screen list of search results for one kind of search: group, contact or chat
 * history. The kind is chosen by the "searchType" intent extra, and every change to the search box
 * reruns that search through the IM SDK friend client. Each search reports back through one shared
 * ResultListener, which replaces the JSONArray dataList and refreshes the adapter, so the list
 * shows the latest successful response. onCreate must attach the listeners before initData runs,
 * because initData prefills the box with the "keyword" extra and that setText fires the watcher,
 * which starts the first search. Tapping a result builds an IMConversation from the item's JSON
 * fields and opens a group chat, a single chat or the record search screen.
 */
package com.cydaza.im_component.UI;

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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.group.activity.GroupChatActivity;
import com.cydaza.im_component.UI.singelChat.activity.ChatActivity;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.widgets.IMAvatarImage;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactSearchMoreInfoActivity extends BaseActivity {

    private EditText edtSearch;
    private ImageView btnClear;
    private TextView tvSearchType;
    private TextView btnCancel;
    private ListView lvSearchResult;
    private MyAdapter adapter;

    /**
     * Current results, one JSONObject per row. Each successful search replaces the whole array,
     * and both the adapter and the item-click handler read it, so a list position is also an index
     * into this array.
     */
    private JSONArray dataList = new JSONArray();

    /**
     * Holds one of the three SEARCH_TYPE_* values, read from the intent in initData. It selects
     * the SDK search call, the title text, the avatar style and the screen a tap opens.
     */
    private String searchType;

    /**
     * One listener is shared by all three search calls, and its handler does not check which query
     * a response belongs to, so whichever response arrives last replaces the list.
     */
    private ResultListener callBack;

    //群聊搜索
    private final String SEARCH_TYPE_GROUP = "group";
    //通讯录搜索
    private final String SEARCH_TYPE_CONTACT = "contact";
    //聊天记录搜索
    private final String SEARCH_TYPE_CHAT_HISTORY = "chat_history";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_im_contact_search_more);
        // The order matters: views must be found before listeners attach, and the text watcher
        // must exist before initData sets the prefilled keyword, so that keyword triggers a
        // search.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        edtSearch = (EditText) findViewById(R.id.edt_search_more);
        btnClear = (ImageView) findViewById(R.id.img_search_more_clean);
        btnCancel = (TextView) findViewById(R.id.txt_search_cancel);
        tvSearchType = (TextView) findViewById(R.id.txt_search_more_name);
        lvSearchResult = (ListView) findViewById(R.id.list_search_result);
    }

    private void initListener() {

        callBack = new ResultListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    // The response is parsed as a JSON array of result objects. If parsing fails,
                    // the exception is printed and the previous results stay on screen.
                    dataList = new JSONArray(response);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // On error the current results are kept unchanged.
            @Override
            public void onError(int error, String errMsg) {

            }
        };

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the box also fires onTextChanged, so a search with an empty keyword is
                // sent.
                edtSearch.setText("");
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Runs on every edit with the whole current text, not just the changed part, so each
            // keystroke sends a full new search. A searchType outside the three known values sends
            // nothing.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //实时搜索 关键字 s.toString()
                switch (searchType){
                    //群组搜索
                    case SEARCH_TYPE_GROUP:
                        IMSdkClient.getInstance().getImFriendClient().globalGroupMemberSearch(s.toString(),callBack);

                        break;
                    //通讯录搜索
                    case SEARCH_TYPE_CONTACT:
                        IMSdkClient.getInstance().getImFriendClient().globalContactSearch(s.toString(),callBack);
                        break;
                    //聊天历史记录搜索
                    case SEARCH_TYPE_CHAT_HISTORY:
                        IMSdkClient.getInstance().getImFriendClient().globalChatHistorySearch(s.toString(),callBack);
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        lvSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //进入聊天窗口
                try {
                    // The position indexes dataList directly, because the adapter's rows come from
                    // the same array in the same order.
                    JSONObject data = (JSONObject) dataList.get(position);
                    Log.e("ContactSearchMoreInfo", data.toString());
                    switch (searchType){
                        //群组搜索
                        case SEARCH_TYPE_GROUP:
                            // For group results the "gid" field becomes the conversation id and
                            // the chat type is always set to group chat.
                            IMConversation conversationGroup = new IMConversation();
                            conversationGroup.setAppkey(data.optString("appkey"));
                            conversationGroup.setChannel(data.optString("channel"));
                            conversationGroup.setConversationId(data.optString("gid"));
                            conversationGroup.setName(data.optString("nickname"));
                            conversationGroup.setAvatar(data.optString("avatar"));
                            conversationGroup.setChat_type(ChatType.GROUP_CHAT.getValue());
                            GroupChatActivity.startFromConversation(ContactSearchMoreInfoActivity.this, conversationGroup);
                            break;
                        //通讯录搜索
                        case SEARCH_TYPE_CONTACT:
                            // For contacts the "accountId" field becomes the conversation id of a
                            // single chat.
                            String nickName = data.optString("nickname");
                            String avatar = data.optString("avatar");
                            String accountID = data.optString("accountId");
                            String appkey = data.optString("appkey");
                            String channel = data.optString("channel");
                            IMConversation conversationContact = new IMConversation();
                            conversationContact.setName(nickName);
                            conversationContact.setAvatar(avatar);
                            conversationContact.setConversationId(accountID);
                            conversationContact.setAppkey(appkey);
                            conversationContact.setChannel(channel);
                            conversationContact.setChat_type(ChatType.SINGLE_CHAT.getValue());
                            ChatActivity.startFromConversation(ContactSearchMoreInfoActivity.this, conversationContact);

                            break;
                        //聊天历史记录搜索
                        case SEARCH_TYPE_CHAT_HISTORY:
                            // A history item opens the record search screen instead of a chat, and
                            // the current search-box text is passed along with the conversation.
                            IMConversation conversationHistory = new IMConversation();
                            conversationHistory.setAppkey(data.optString("appkey"));
                            conversationHistory.setChannel(data.optString("channel"));
                            conversationHistory.setConversationId(data.optString("accountId"));
                            // Their chat type comes from the item itself, so a history item can
                            // open either a single or a group conversation.
                            conversationHistory.setName(data.optString("nickname"));
                            conversationHistory.setChat_type(data.optInt("chatType"));
                            conversationHistory.setAvatar(data.optString("avatar"));
                            RecordSearchActivity.startActivity(ContactSearchMoreInfoActivity.this, conversationHistory, edtSearch.getText().toString());
                            break;
                        default:
                            // Only reached when searchType is not one of the three known values;
                            // the tap is logged and nothing opens.
                            Logger.d("未知搜索类型");
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void initData() {
        // "keyword" is optional, while searchType drives every later switch in this class.
        String key = getIntent().getStringExtra("keyword");
        searchType = getIntent().getStringExtra("searchType");
        adapter = new MyAdapter();
        lvSearchResult.setAdapter(adapter);

        // The adapter is set just above, so the callback can refresh it. This setText then fires
        // the watcher attached in initListener, so a non-empty keyword starts the first search at
        // once.
        if (!TextUtils.isEmpty(key)) {
            edtSearch.setText(key);
        }

        // Picks the title string for the search kind; an unknown type leaves the layout's default
        // text.
        switch (searchType) {
            case SEARCH_TYPE_CONTACT:
                //通讯录搜索
                tvSearchType.setText(R.string.text_address_name);
                break;
            case SEARCH_TYPE_GROUP:
                //群组搜索
                tvSearchType.setText(R.string.title_chat_group);
                break;
            case SEARCH_TYPE_CHAT_HISTORY:
                //聊天记录搜索
                tvSearchType.setText(R.string.tab_chat_history);
                break;
        }
    }



    /**
     * Serves rows straight from dataList, so after notifyDataSetChanged it shows whatever array
     * the callback last assigned.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataList.length();
        }

        @Override
        public Object getItem(int position) {
            try {
                return dataList.get(position);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a view is inflated only when the ListView has none to reuse.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_contact_search, null, false);
            }
            // The ViewHolder is stored in the view's tag the first time, so later binds of the
            // same view skip the findViewById lookups.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder(convertView);

                convertView.setTag(holder);
            }
            try {
                JSONObject data = (JSONObject) dataList.get(position);
                // Avatar style follows the search type: groups get a group avatar, and contacts
                // get a user avatar built from the avatar URL and nickname, at size argument 12.
                if(searchType.equals(SEARCH_TYPE_GROUP))
                    ImageUtils.getInstance().setGroupAvatar(ContactSearchMoreInfoActivity.this, data.optString("avatar"),(IMAvatarImage) holder.avatar);
                else if(searchType.equals(SEARCH_TYPE_CONTACT))
                    ImageUtils.getInstance().setUserAvatar(ContactSearchMoreInfoActivity.this, data.optString("avatar"),data.optString("nickname"),12,(IMAvatarImage) holder.avatar);
                else{
                    //聊天记录搜索，需要判断是单聊还是群聊，accountId为空时是群聊
                    if(TextUtils.isEmpty(data.optString("accountId"))){
                        ImageUtils.getInstance().setGroupAvatar(ContactSearchMoreInfoActivity.this, data.optString("avatar"),(IMAvatarImage) holder.avatar);
                    }else{
                        ImageUtils.getInstance().setUserAvatar(ContactSearchMoreInfoActivity.this, data.optString("avatar"),data.optString("nickname"),12,(IMAvatarImage) holder.avatar);
                    }
                }
                // Both the name and the description highlight the first match of the text
                // currently in the search box.
                holder.name.setText(setHighlightText(data.optString("nickname")));
                // optString returns an empty string when "desc" is missing, so such rows hide the
                // description and show only the name.
                if(!TextUtils.isEmpty(data.optString("desc"))){
                    holder.desc.setVisibility(View.VISIBLE);
                    holder.desc.setText(setHighlightText(data.optString("desc")));
                }else{
                    holder.desc.setVisibility(View.GONE);
                }
                holder.divider.setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return convertView;
        }

        private class ViewHolder {
            ImageView avatar;
            TextView name;
            TextView desc; //描述是群聊成员，还是聊天记录
            View divider;

            ViewHolder(View convertView) {
                avatar = (ImageView) convertView.findViewById(R.id.img_contact_search_avatar);
                name = (TextView) convertView.findViewById(R.id.tv_contact_search_name);
                desc = (TextView) convertView.findViewById(R.id.tv_contact_search_desc);
                divider = convertView.findViewById(R.id.view_divider);
            }
        }
    }

    /**
     * Colors only the first case-sensitive occurrence of the search text inside text. end holds
     * the key's length, so the span runs from start to start plus that length. For example, text
     * "Alice Chen" with key "Chen" gives start 6 and length 4, so characters 6 to 9 are colored.
     * An empty key matches at 0 and gives a zero-length span, so nothing is colored.
     */
    private SpannableString setHighlightText(String text){
        //获取关键字，设置高亮
        String key = edtSearch.getText().toString();
        int start = text.indexOf(key);
        int end = key.length();
        SpannableString spannableString = new SpannableString(text);
        if(start != -1) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5da04e")), start, end + start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

}
