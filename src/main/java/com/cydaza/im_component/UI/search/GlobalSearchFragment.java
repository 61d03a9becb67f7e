/*
 * Runs a live search panel: each edit of the search box sends the text to the IM SDK's global
 * search, and the JSON reply is rendered into four sections: most-used chat, friends, groups and
 * chat history. A section with no entries is hidden. Each result becomes an inflated row with the
 * keyword coloured in its name and description, followed by a one-pixel divider. Cancel and the
 * three "more" buttons do not navigate here; they post messages on the default EventBus, and the
 * "more" messages carry the current keyword and section type. initView must run before
 * initListener, because the listeners are attached to the views that initView looks up.
 */
package com.cydaza.im_component.UI.search;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cydaza.im_component.R;
import com.cydaza.im_component.entity.GlobalSearch;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.widgets.IMAvatarImage;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GlobalSearchFragment extends Fragment {

    /**
     * These type strings are passed to goMore and travel inside the GlobalSearch payload, telling
     * the receiver which section's "more" button was pressed.
     */
    private final String SEARCH_TYPE_GROUP = "group";
    // 联系人（好友）label
    private final String SEARCH_TYPE_CONTACT = "contact";
    // 聊天历史 label
    private final String SEARCH_TYPE_CHAT_HISTORY = "chat_history";

    private EditText edtSearchKey;
    private TextView btnCancel;
    private ImageView btnClear;

    private LinearLayout layoutMostUse;
    /**
     * Each container holds the rendered rows of its section and is emptied at the start of every
     * accepted reply, while the matching layout is the outer section whose visibility is toggled.
     */
    LinearLayout containerMostUse;

    private LinearLayout layoutContact;
    LinearLayout containerContact;
    private TextView btnMoreContact;

    private LinearLayout layoutGroup;
    LinearLayout containerGroup;
    private TextView btnMoreGroup;

    private LinearLayout layoutChatHistory;
    LinearLayout containerChatHistory;
    private TextView btnMoreChatHistory;


    private View view;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_global_search_twopanes, container, false);
        initView(view);
        initListener();
        return view;
    }

    private void initView (View view) {
        edtSearchKey = view.findViewById(R.id.edt_search_key);
        btnCancel = view.findViewById(R.id.txt_cancel);
        btnClear = view.findViewById(R.id.btn_clear);
        layoutMostUse = view.findViewById(R.id.llayout_chat_most);
        layoutContact = view.findViewById(R.id.llayout_contact_person);
        layoutGroup = view.findViewById(R.id.llayout_group);
        layoutChatHistory = view.findViewById(R.id.llayout_chat_history);

        containerMostUse = view.findViewById(R.id.llayout_container_most_use);
        containerContact = view.findViewById(R.id.container_contact);
        containerGroup = view.findViewById(R.id.llayout_container_group);
        containerChatHistory = view.findViewById(R.id.llayout_container_chat_history);

        btnMoreContact = view.findViewById(R.id.btn_more_contact);
        btnMoreGroup = view.findViewById(R.id.txt_more_group);
        btnMoreChatHistory = view.findViewById(R.id.txt_more_chat_history);
    }

    private void initListener () {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The exact sender tag and action string are what an EventBus subscriber must
                // match, and the payload is an empty string.
                EventBus.getDefault().post(new EventBusMessage("GlobalSearchFragment","search_contact_back", ""));
            }
        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 清空搜索内容
                edtSearchKey.setText("");
            }
        });

        btnMoreContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 更多联系人

                goMore(SEARCH_TYPE_CONTACT);
            }
        });

        btnMoreGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 更多群聊
                goMore(SEARCH_TYPE_GROUP);
            }
        });

        btnMoreChatHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 更多聊天记录
                goMore(SEARCH_TYPE_CHAT_HISTORY);
            }
        });

        edtSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A request goes out on every change with no delay. For example, typing "ab" sends
                // "a" and then "ab"; if the reply for "a" arrives once the field reads "ab", the
                // keyword check in onSuccess drops it.
                doSearch(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }

    private void doSearch (final String keyWord) {
        IMSdkClient.getInstance().getImFriendClient().globalSearch(keyWord, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                // The answer comes from another thread and may find this fragment detached.
                if (!isAdded() || !keyWord.equals(edtSearchKey.getText().toString())) {
                    return;
                }
                // All four containers are emptied before parsing, so each reply replaces the
                // previous rows instead of appending to them.
                containerMostUse.removeAllViews();
                containerContact.removeAllViews();
                containerGroup.removeAllViews();
                containerChatHistory.removeAllViews();
                try {
                    JSONObject jsons = new JSONObject(data);
                    // 最常用
                    JSONObject mostUse = jsons.optJSONObject("mostUse");
                    // The most-used entry is shown only when it has a non-empty chat_id. It is
                    // rendered with divider 0, so no line follows it.
                    if (null != mostUse && !TextUtils.isEmpty(mostUse.optString("chat_id"))) {
                        layoutMostUse.setVisibility(View.VISIBLE);
                        renderSearchItem(mostUse, containerMostUse, 0 , ChatType.SINGLE_CHAT.getValue());
                    } else {
                        layoutMostUse.setVisibility(View.GONE);
                    }
                    // 好友
                    JSONArray friends = jsons.optJSONArray("friends");
                    // The last row of a section gets divider 2 and the others get divider 1. With
                    // three friends, rows 0 and 1 get an inset line and row 2 gets a full-width
                    // line that closes the section.
                    if (friends.length() != 0) {
                        layoutContact.setVisibility(View.VISIBLE);
                        for (int i = 0; i < friends.length(); i++) {
                            JSONObject friend = friends.getJSONObject(i);
                            renderSearchItem(friend, containerContact, i == friends.length() - 1 ? 2 : 1, ChatType.SINGLE_CHAT.getValue());
                        }
                    } else {
                        layoutContact.setVisibility(View.GONE);
                    }


                    // 群聊
                    JSONArray groups = jsons.optJSONArray("groups");
                    if (groups.length() != 0) {
                        layoutGroup.setVisibility(View.VISIBLE);
                        for (int i = 0; i < groups.length(); i++) {
                            JSONObject group = groups.getJSONObject(i);
                            // Group rows are the only ones rendered with the group chat type; the
                            // friend, history and most-used rows pass the single chat type.
                            renderSearchItem(group, containerGroup, i == groups.length() - 1 ? 2 : 1, ChatType.GROUP_CHAT.getValue());
                        }
                    } else {
                        layoutGroup.setVisibility(View.GONE);
                    }


                    // 聊天记录
                    JSONArray chatHistory = jsons.optJSONArray("chatHistory");
                    if (chatHistory.length() != 0) {
                        layoutChatHistory.setVisibility(View.VISIBLE);
                        for (int i = 0; i < chatHistory.length(); i++) {
                            JSONObject record = chatHistory.getJSONObject(i);
                            renderSearchItem(record, containerChatHistory, i == chatHistory.length() - 1 ? 2 : 1, ChatType.SINGLE_CHAT.getValue());
                        }
                    } else {
                        layoutChatHistory.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    // A parse error is only printed, so the sections not yet reached keep the
                    // visibility they had for the previous keyword.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }


    /**
     *
     * @param jsons 内容
     * @param container 添加到哪个布局
     * @param showDivider 显示下划线,0不显示 1带留边 2不带留边
     */
    private void renderSearchItem(final JSONObject jsons, LinearLayout container, int showDivider, final int chatType) {
        // With a null parent, the root's XML layout attributes are not applied, and
        // container.addView gives the row default layout params.
        View item = getLayoutInflater().inflate(R.layout.item_contact_search, null, false);
        IMAvatarImage imgAvatar = item.findViewById(R.id.img_contact_search_avatar);
        TextView tvName = item.findViewById(R.id.tv_contact_search_name);
        TextView tvDesc = item.findViewById(R.id.tv_contact_search_desc);
        // The avatar comes from the "avatar" field, and the nickname is passed along with it;
        // optString yields an empty string for a missing key.
        ImageUtils.getInstance().setUserAvatar(getContext(), jsons.optString("avatar"), jsons.optString("nickname"), 12, imgAvatar);
        tvName.setText(setHighlightText(jsons.optString("nickname")));
        // The description line shows only when "desc" is present and non-empty, so rows without
        // one collapse to the name alone.
        if (!TextUtils.isEmpty(jsons.optString("desc"))) {
            tvDesc.setVisibility(View.VISIBLE);

            tvDesc.setText(setHighlightText(jsons.optString("desc")));
        } else {
            tvDesc.setVisibility(View.GONE);
        }


        // The click listener is chosen by reference comparison with the history container, so the
        // chat-history rows take the first branch and every other section takes the second.
        if (container == containerChatHistory) {
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        } else {
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
        container.addView(item);
        // 留边
        if (showDivider == 1) {
            View view = new View(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.setMarginStart(DensityUtil.dip2px(getActivity(), 60));
            view.setBackgroundColor(getResources().getColor(R.color.div_line));
            view.setLayoutParams(params);
            container.addView(view);
        } else if (showDivider == 2) {
            // 不留边
            View view = new View(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            // A zero start margin lets this closing line span the whole width, unlike the inset
            // lines between rows.
            params.setMarginStart(DensityUtil.dip2px(getActivity(), 0));
            view.setBackgroundColor(getResources().getColor(R.color.div_line));
            view.setLayoutParams(params);
            container.addView(view);
        }
    }


    private void goMore (String type) {
        // The keyword is read from the field at click time, so the message carries whatever the
        // box currently holds.
        GlobalSearch item = new GlobalSearch(edtSearchKey.getText().toString(), type);
        // This tag starts with a lowercase letter, unlike the cancel message's tag, so a
        // subscriber must match each string exactly as written.
        EventBus.getDefault().post(new EventBusMessage("globalSearchFragment", "contact_search_more", item, "left"));
    }

    /**
     * Only the first, case-sensitive occurrence is coloured. For example, with desc "Alice Chen"
     * and keyword "Chen", indexOf gives 6 and the span covers 6 to 10. With an empty keyword,
     * indexOf returns 0 and the length is 0, so the span is empty and nothing is coloured. The
     * keyword is read from the field at render time, and the check in onSuccess ensures it matches
     * the reply being drawn.
     */
    private SpannableString setHighlightText(String desc) {
        String keyWord = edtSearchKey.getText().toString();
        int startIndex = desc.indexOf(keyWord);
        int matchLength = keyWord.length();
        SpannableString spannableString = new SpannableString(desc);
        if (startIndex != -1) {
            // The span uses a fixed colour over the matched characters, and the
            // INCLUSIVE_EXCLUSIVE flag leaves the end of the span open.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5da04e")), startIndex, startIndex + matchLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
