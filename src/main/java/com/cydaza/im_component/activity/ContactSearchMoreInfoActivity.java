/*
 * Runs a live search of one kind (chat history, group member or contact), chosen by the
 * "searchType" intent extra, and lists the JSON results with the matched text highlighted.
 * onCreate builds the views, then the shared callback and text watcher, then the adapter and
 * initial keyword; each text edit starts a new search whose result replaces the whole list. A tap
 * on a result opens a chat, a group chat or a record search for that conversation, depending on
 * the search type.
 */
package com.cydaza.im_component.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ci123.meeting.activity.base.BaseActivity;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactSearchMoreInfoActivity extends BaseActivity {
    private EditText edtSearch;
    private TextView tvCancel, tvSearchTitle;
    private ImageView ivSearchClean;
    /**
     * Current results, replaced wholesale by each search response; the adapter and the click
     * handler read it by index.
     */
    private JSONArray dataList = new JSONArray();
    private ListView lvSearch;
    private MyAdapter adapter;
    private String searchType;
    /**
     * Instance constants initialised with literals, which makes them constant expressions that the
     * switch statements can use as case labels.
     */
    private final String SEARCH_TYPE_GROUP = "group", SEARCH_TYPE_CONTACT = "contact",
            SEARCH_TYPE_CHAT_HISTORY = "chat_history";

    /**
     * One callback shared by all three search calls; it is built in initListener, before initData
     * can trigger the first search by setting the keyword.
     */
    private ResCallBack callBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_im_contact_search_more);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        edtSearch = findViewById(R.id.search_more_edt);
        ivSearchClean = findViewById(R.id.search_more_clean);
        tvCancel = findViewById(R.id.search_cancel_btn);
        tvSearchTitle = findViewById(R.id.search_more_name);
        lvSearch = findViewById(R.id.lv_search_result);
    }

    private void initListener() {
        callBack = new ResCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    // A response that is not a JSON array throws before assignment, so the
                    // previous results stay on screen.
                    dataList = new JSONArray(data);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On error the list is emptied rather than left showing results for an older
                // query.
                dataList = new JSONArray();
                adapter.notifyDataSetChanged();
            }
        };
        ivSearchClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtSearch.setText("");
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change, including clearing the field, sends a new search of the
                // current type; a type matching no case sends nothing.
                switch (searchType) {
                    case SEARCH_TYPE_CHAT_HISTORY:
                        IMSdkClient.getInstance().getImFriendClient().globalChatHistorySearch(s.toString(), callBack);
                        break;
                    case SEARCH_TYPE_GROUP:
                        IMSdkClient.getInstance().getImFriendClient().globalGroupMemberSearch(s.toString(), callBack);
                        break;
                    case SEARCH_TYPE_CONTACT:
                        IMSdkClient.getInstance().getImFriendClient().globalContactSearch(s.toString(), callBack);
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // This list has no header view, so position indexes dataList directly.
                    JSONObject object = (JSONObject) dataList.get(position);
                    if (searchType.equals(SEARCH_TYPE_CONTACT)) {
                        Intent intent = new Intent(ContactSearchMoreInfoActivity.this, ChatActivity.class);
                        intent.putExtra("chat_id", object.optString("chatId"));
                        // Contact results open a one-to-one chat (chat_type 1) with the result's
                        // chatId and nickname; group results below use chat_type 2.
                        intent.putExtra("chat_type", 1);
                        intent.putExtra("chat_username", object.optString("nickname"));
                        startActivity(intent);
                    } else if (searchType.equals(SEARCH_TYPE_GROUP)) {
                        Intent intent = new Intent(ContactSearchMoreInfoActivity.this, GroupChatActivity.class);
                        intent.putExtra("chat_id", object.optString("chatId"));
                        intent.putExtra("chat_type", 2);
                        intent.putExtra("chat_username", object.optString("nickname"));
                        startActivity(intent);
                    } else if (searchType.equals(SEARCH_TYPE_CHAT_HISTORY)) {
                        // Chat-history results open RecordSearchActivity on that conversation,
                        // passing the result's chatType string and the current query as keyword.
                        Intent intent = new Intent(ContactSearchMoreInfoActivity.this, RecordSearchActivity.class);
                        intent.putExtra("conversationId", object.optString("chatId"));
                        intent.putExtra("chatType", object.optString("chatType"));
                        intent.putExtra("chat_username", object.optString("nickname"));
                        intent.putExtra("keyword", edtSearch.getText().toString());
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initData() {
        // searchType is assigned and the adapter created before setText, because a non-empty
        // keyword fires onTextChanged, which switches on searchType, and the response notifies the
        // adapter.
        String keyword = getIntent().getStringExtra("keyword");
        searchType = getIntent().getStringExtra("searchType");
        adapter = new MyAdapter();
        lvSearch.setAdapter(adapter);
        if (!TextUtils.isEmpty(keyword)) {
            edtSearch.setText(keyword);
        }
        switch (searchType) {
            case SEARCH_TYPE_CHAT_HISTORY:
                tvSearchTitle.setText(R.string.chat_history);
                break;
            case SEARCH_TYPE_GROUP:
                tvSearchTitle.setText(R.string.chat_group);
                break;
            case SEARCH_TYPE_CONTACT:
                tvSearchTitle.setText(R.string.address_name);
                break;
        }
    }

    /**
     * Colours the first case-sensitive occurrence of the current query in title. E.g. title "Alice
     * Wang" with query "Wa" gives indexStart 6 and indexEnd 8, colouring "Wa". A miss returns the
     * text unstyled; an empty query gives a zero-length span at 0, which shows nothing.
     */
    private SpannableString setHighlightText(String title) {
        int indexStart = title.indexOf(edtSearch.getText().toString());
        int indexEnd = indexStart + edtSearch.getText().toString().length();
        SpannableString style = new SpannableString(title);
        if (indexStart != -1) {
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#5da04e")), indexStart, indexEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return style;
    }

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
            // Recycled rows keep their ViewHolder in the tag, so the view lookups run once per
            // inflated row.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_contact_search, null, false);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            try {
                JSONObject object = (JSONObject) dataList.get(position);
                ImageUtils.getInstance().showUrl(object.optString("avatar"), R.drawable.ease_default_avatar
                        , R.drawable.ease_default_avatar, holder.avatar);
                holder.name.setText(setHighlightText(object.optString("nickname")));
                // optString returns an empty string for a missing key, so results without a
                // description hide the second line.
                if (!TextUtils.isEmpty(object.optString("desc"))) {
                    holder.desc.setVisibility(View.VISIBLE);
                    holder.desc.setText(setHighlightText(object.optString("desc")));
                } else {
                    holder.desc.setVisibility(View.GONE);
                }
                // Divider is set visible on every row, so a recycled row never keeps an earlier
                // state.
                holder.divider.setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return convertView;
        }

        private class ViewHolder {
            ImageView avatar;
            TextView name, desc;
            View divider;

            ViewHolder(View view) {
                avatar = view.findViewById(R.id.img_contact_search_avatar);
                name = view.findViewById(R.id.tv_contact_search_name);
                desc = view.findViewById(R.id.tv_contact_search_desc);
                divider = view.findViewById(R.id.view_divider);
            }
        }
    }
}
