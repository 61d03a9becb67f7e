/*
 * Fragment form of the more-results search screen. It inflates a two-pane layout, reads "keyword"
 * and "searchType" from the host activity's intent, and reruns one of three IM SDK searches on
 * every change to the search box. A single ResultListener replaces dataList on success and empties
 * it on error, then refreshes the adapter. onCreateView must attach the listeners before initData,
 * because setting the prefilled keyword fires the watcher and starts the first search. Every row
 * shows a URL-loaded avatar and highlights the typed text in the name and description.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactSearchMoreInfoFragment extends Fragment {

    private EditText edtSearch;
    private ImageView btnClear;
    private TextView tvSearchType;
    private TextView btnCancel;
    private ListView lvSearchResult;
    private MyAdapter adapter;

    /**
     * Current results, one JSONObject per row. The callback replaces the whole array, and the
     * adapter reads it by position.
     */
    private JSONArray dataList = new JSONArray();

    /**
     * Holds one of the three SEARCH_TYPE_* values taken from the host activity's intent. It
     * selects both the SDK search call and the title text.
     */
    private String searchType;

    private ResultListener callBack;

    //群聊搜索
    private final String SEARCH_TYPE_GROUP = "group";
    //通讯录搜索
    private final String SEARCH_TYPE_CONTACT = "contact";
    //聊天记录搜索
    private final String SEARCH_TYPE_CHAT_HISTORY = "chat_history";


    /**
     * Root view inflated in onCreateView; the same view is returned to the framework.
     */
    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_im_contact_search_more_twopanes, container, false);
        // Views are found first, then listeners attached, then initData runs, so the prefilled
        // keyword reaches an existing watcher and adapter.
        initView(view);
        initListener();
        initData();
        return view;
    }

    private void initView(View deContactView) {
        edtSearch = (EditText) deContactView.findViewById(R.id.edt_search_more);
        btnClear = (ImageView) deContactView.findViewById(R.id.img_search_more_clean);
        btnCancel = (TextView) deContactView.findViewById(R.id.txt_search_cancel);
        tvSearchType = (TextView) deContactView.findViewById(R.id.txt_search_more_name);
        lvSearchResult = (ListView) deContactView.findViewById(R.id.list_search_result);

    }


    private void initListener() {

        callBack = new ResultListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    // If parsing fails, the exception is printed and the previous results stay
                    // listed.
                    dataList = new JSONArray(response);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int error, String errMsg) {
                // An error empties the list, so results from an earlier query do not stay on
                // screen.
                dataList = new JSONArray();
                adapter.notifyDataSetChanged();
            }
        };

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the box fires onTextChanged, which sends a search with an empty
                // keyword.
                edtSearch.setText("");
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel finishes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Sends a full new search with the whole current text on every edit. An unknown
            // searchType sends nothing.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //实时搜索 关键字 s.toString()
                switch (searchType) {
                    //群组搜索
                    case SEARCH_TYPE_GROUP:
                        IMSdkClient.getInstance().getImFriendClient().globalGroupMemberSearch(s.toString(), callBack);

                        break;
                    //通讯录搜索
                    case SEARCH_TYPE_CONTACT:
                        IMSdkClient.getInstance().getImFriendClient().globalContactSearch(s.toString(), callBack);
                        break;
                    //聊天历史记录搜索
                    case SEARCH_TYPE_CHAT_HISTORY:
                        IMSdkClient.getInstance().getImFriendClient().globalChatHistorySearch(s.toString(), callBack);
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
            }
        });

    }

    private void initData() {
        // Both extras come from the host activity's intent, so this fragment expects to be
        // attached to an activity that was started with "searchType".
        String key = getActivity().getIntent().getStringExtra("keyword");
        searchType = getActivity().getIntent().getStringExtra("searchType");
        adapter = new MyAdapter();
        lvSearchResult.setAdapter(adapter);

        // The adapter is already set above. This setText fires the watcher, so a non-empty keyword
        // starts the first search.
        if (!TextUtils.isEmpty(key)) {
            edtSearch.setText(key);
        }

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
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_contact_search, null, false);
            }
            // The holder is cached in the recycled view's tag, so later binds skip the
            // findViewById lookups.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder(convertView);

                convertView.setTag(holder);
            }
            try {
                JSONObject data = (JSONObject) dataList.get(position);
                // Every row uses the same URL loader whatever the search type, passing the default
                // user avatar drawable for both fallback arguments.
                ImageUtils.getInstance().showUrl(data.optString("avatar"), R.drawable.def_user_avatar, R.drawable.def_user_avatar, holder.avatar);
                holder.name.setText(setHighlightText(data.optString("nickname")));
                // optString returns an empty string when "desc" is missing, so such rows hide the
                // description.
                if (!TextUtils.isEmpty(data.optString("desc"))) {
                    holder.desc.setVisibility(View.VISIBLE);
                    holder.desc.setText(setHighlightText(data.optString("desc")));
                } else {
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
     * Colors only the first case-sensitive match of the search-box text. For example, "Bob Li"
     * with key "Li" gives start 4 and length 2, so characters 4 to 5 are colored. An empty key
     * gives a zero-length span at 0, which colors nothing.
     */
    private SpannableString setHighlightText(String text) {
        //获取关键字，设置高亮
        String key = edtSearch.getText().toString();
        int start = text.indexOf(key);
        int end = key.length();
        SpannableString spannableString = new SpannableString(text);
        if (start != -1) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5da04e")), start, end + start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

}
