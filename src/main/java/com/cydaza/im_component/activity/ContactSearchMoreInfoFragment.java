/*
 * Shows a search screen for one kind of result (contacts, chat history or group members), chosen
 * by the host activity's "searchType" intent extra and optionally pre-filled from its "keyword"
 * extra. Every change to the search text sends a query through IMSdkClient's friend client with
 * one shared callback, which replaces the JSON array dataList that the inner adapter reads for its
 * rows. onCreateView must run its setup steps in order (views, then listeners, then data) because
 * the data step's pre-fill fires the text watcher. Rows highlight the current search text within
 * each nickname and description.
 */
package com.cydaza.im_component.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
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

import androidx.fragment.app.Fragment;

import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactSearchMoreInfoFragment extends Fragment {


    private View view;
    private EditText edtSearch;
    private ImageView btnClear;
    private TextView btnCancel;
    private TextView tvSearchType;
    /**
     * Starts empty, so the adapter reports zero rows before any response. The callback replaces
     * this reference instead of editing it, and the adapter reads the field on every call, so it
     * sees the latest array.
     */
    private JSONArray dataList = new JSONArray();
    private ListView lvSearchResult;
    private MyAdapter adapter;
    /**
     * Set from the intent in initData. The text watcher and the title label both switch on it; a
     * value other than the three constants below leaves the label unchanged and sends no query.
     */
    private String searchType;
    final private String SEARCH_TYPE_GROUP = "group";
    final private String SEARCH_TYPE_CONTACT = "contact";
    final private String SEARCH_TYPE_CHAT_HISTORY = "chat_history";
    /**
     * Shared by all three search kinds, so responses from any of them land in the same list.
     */
    private ResCallBack callBack;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_im_contact_search_more_twopanes,container,false);
        // initListener needs the views that initView found. initData comes last so that
        // pre-filling the keyword reaches the text watcher, which is already attached by then.
        initView(view);
        initListener();
        initData();
        return view;
    }

    private void initView(View view) {
        edtSearch = view.findViewById(R.id.search_more_edt);
        btnClear = view.findViewById(R.id.search_more_clean);
        btnCancel = view.findViewById(R.id.search_cancel_btn);
        tvSearchType = view.findViewById(R.id.search_more_name);
        lvSearchResult = view.findViewById(R.id.lv_search_result);
    }

    private void initListener() {
        // Each successful response replaces the whole list, so the list shows whichever response
        // arrived last. The response must be a JSON array; if it does not parse, the previous
        // results stay. An error empties the list.
        callBack = new ResCallBack() {
            @Override
            public void onSuccess(String res) {
                try {
                    dataList = new JSONArray(res);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                dataList = new JSONArray();
                adapter.notifyDataSetChanged();
            }
        };
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the field fires onTextChanged, so clearing also sends a search for the
                // empty string.
                edtSearch.setText("");
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A query goes out on every keystroke, with no delay and no cancelling of earlier
                // queries; see the callback for which response stays on screen.
                switch (searchType) {
                    case SEARCH_TYPE_CONTACT:
                        IMSdkClient.getInstance().getImFriendClient().globalContactSearch(s.toString(), callBack);
                        break;
                    case SEARCH_TYPE_CHAT_HISTORY:
                        IMSdkClient.getInstance().getImFriendClient().globalChatHistorySearch(s.toString(), callBack);
                        break;
                    case SEARCH_TYPE_GROUP:
                        IMSdkClient.getInstance().getImFriendClient().globalGroupMemberSearch(s.toString(), callBack);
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
        String keyword = getActivity().getIntent().getStringExtra("keyword");
        // searchType is read before the keyword is set below, because setText triggers
        // onTextChanged, which switches on it. A switch on a null String throws
        // NullPointerException, so the intent must carry this extra.
        searchType = getActivity().getIntent().getStringExtra("searchType");
        adapter = new MyAdapter();
        // The adapter is attached before the pre-fill so that the callback from that first query
        // finds it in place.
        lvSearchResult.setAdapter(adapter);
        if(!TextUtils.isEmpty(keyword)){
            edtSearch.setText(keyword);
        }
        switch (searchType) {
            case SEARCH_TYPE_GROUP:
                tvSearchType.setText(R.string.chat_group);
                break;
            case SEARCH_TYPE_CHAT_HISTORY:
                tvSearchType.setText(R.string.chat_history);
                break;
            case SEARCH_TYPE_CONTACT:
                tvSearchType.setText(R.string.address_name);
                break;
        }
    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Counts whatever array the callback stored last, which is zero before any response
            // and after an error.
            return dataList.length();
        }

        @Override
        public Object getItem(int position) {
            try {
                // JSONArray.get throws for a position outside the array; in that case null is
                // returned.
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
            // The holder is cached in the view's tag, so recycled rows skip the findViewById
            // lookups.
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            if (viewHolder == null) {
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            try {
                // Each element is expected to be a JSON object. optString yields an empty string
                // for a missing key, so an absent avatar, nickname or desc shows as empty.
                JSONObject jsonObject = (JSONObject) dataList.get(position);
                ImageUtils.getInstance().showUrl(jsonObject.optString("avatar"), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar, viewHolder.avatar);
                viewHolder.name.setText(setHighlightText(jsonObject.optString("nickname")));
                // Both branches set the visibility because a recycled row may still carry the
                // state of an earlier item.
                if (!TextUtils.isEmpty(jsonObject.optString("desc"))) {
                    viewHolder.desc.setVisibility(View.VISIBLE);
                    viewHolder.desc.setText(setHighlightText(jsonObject.optString("desc")));
                } else {
                    viewHolder.desc.setVisibility(View.GONE);
                }
                viewHolder.divider.setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return convertView;
        }

        private class ViewHolder {
            ImageView avatar;
            TextView name;
            TextView desc;
            View divider;

            ViewHolder(View view) {
                avatar = view.findViewById(R.id.img_contact_search_avatar);
                name = view.findViewById(R.id.tv_contact_search_name);
                desc = view.findViewById(R.id.tv_contact_search_desc);
                divider = view.findViewById(R.id.view_divider);
            }
        }
    }

    // Colors the first occurrence of the current search text within the source
    private SpannableString setHighlightText(String source){
        // Matching is case-sensitive and uses the field's text at render time, not the text that
        // produced this response.
        String subString = edtSearch.getText().toString();
        int start = source.indexOf(subString);
        // Holds the match length, so the span runs from start to start + length. For example,
        // source "Alice Smith" with search "Smith" gives start 6 and a span from 6 to 11.
        int end = subString.length();
        SpannableString spannableString = new SpannableString(source);
        // An empty search makes indexOf return 0, which gives a zero-width span that colors
        // nothing. A result of -1 means no match, and the text is returned plain.
        if(start!=-1){
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5da04e")),start,start+end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
