/*
 * Lets the user pick a group member to mention. It returns that member's nickname and account_id
 * to the calling activity through setResult, or returns the account id "all" from the header row
 * when the user is the owner. onCreate fetches the remote member list for the conversation passed
 * to start and drops the logged-in user from it. It sorts the rest by the first pinyin letter of
 * each nickname and copies them into memberList, the full set, and memberFilters, the list the
 * adapter displays. The search box rebuilds memberFilters from memberList, and the letter sidebar
 * scrolls to the first member starting with the touched letter.
 */
package com.cydaza.im_component.UI;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ci123.cifilemodule.CISpManager;
import com.hyphenate.util.HanziToPinyin;
import com.cydaza.im_component.R;
import com.cydaza.im_component.adapter.GroupNoticeSelectAdapter;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.WordsNavigation;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMGroupMembersCallback;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;
import com.cydaza.imsdk.moudule.im.model.IMUser;
import com.cydaza.imsdk.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupSelectNoticeActivity extends BaseActivity {
    /**
     * Request code used by start; the caller matches it in onActivityResult to read the chosen
     * nickname and account_id.
     */
    public static final int REQUEST_SELECT_AIT = 202;
    private EditText edtSearch;
    private TextView tvCenter;
    private ListView listView;
    private TextView btnCancel;
    private WordsNavigation word;
    private GroupNoticeSelectAdapter adapter;
    private Handler handler;
    /**
     * Full member list, kept so each search can rebuild memberFilters from scratch.
     */
    private List<IMGroupMember> memberList = new ArrayList<>();
    /**
     * The adapter's backing list, so item click positions and sidebar scroll positions are indexes
     * into this list, not memberList.
     */
    private List<IMGroupMember> memberFilters = new ArrayList<>();
    private View header;
    private TextView tvMemberCount;
    /**
     * 1 means the current user is the owner and gets the "all" header row; read from the "isOwner"
     * key in CISpManager, defaulting to 0.
     */
    private int isOwner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_select_notice);
        // Must be read before initView, which decides from it whether to add the header.
        isOwner = CISpManager.getInstance().get("isOwner", 0).intValue();
        initView();
        // Created before initListener because the sidebar callback's updateWord posts to this
        // handler.
        handler = new Handler();
        initListener();
        initData();
    }

    private void initView() {
        btnCancel = findViewById(R.id.txt_cancel);
        listView = findViewById(R.id.list_friend);
        word = findViewById(R.id.WordsNavigation);
        tvCenter = findViewById(R.id.txt_center);
        edtSearch = findViewById(R.id.edt_search);
        header = getLayoutInflater().inflate(R.layout.header_select_mention, null, false);
        tvMemberCount = header.findViewById(R.id.tv_member_count);
        // Adding the header shifts every member row down by one position, which onItemClick and
        // updateListView both correct for.
        if (isOwner == 1) {
            listView.addHeaderView(header);
        }
    }

    private void initListener() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("nickname", "所有人");
                intent.putExtra("account_id", "all");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds the filter from the full list on every edit; contains is a
                // case-sensitive substring match, and empty text matches every member.
                memberFilters.clear();
                for (IMGroupMember data : memberList) {
                    if (data.getNickname().contains(edtSearch.getText()))
                        memberFilters.add(data);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // With the header present, position 0 is the header, so member rows start at 1;
                // tapping position 3 selects memberFilters index 2.
                if (isOwner == 1) {
                    intent.putExtra("nickname", memberFilters.get(position - 1).getNickname());
                    intent.putExtra("account_id", memberFilters.get(position - 1).getAccount_id());
                } else {
                    intent.putExtra("nickname", memberFilters.get(position).getNickname());
                    intent.putExtra("account_id", memberFilters.get(position).getAccount_id());
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        word.setOnWordsChangeListener(new WordsNavigation.onWordsChangeListener() {
            @Override
            public void wordsChange(String words) {
                updateWord(words);
                updateListView(words);
            }
        });
    }

    private void initData() {
        // The adapter keeps a reference to memberFilters, so the code clears and refills this same
        // list and then calls notifyDataSetChanged.
        adapter = new GroupNoticeSelectAdapter(this, memberFilters);
        listView.setAdapter(adapter);
        // Expects the "conversation" extra that start puts in the intent.
        IMConversation conversation = (IMConversation) getIntent().getSerializableExtra("conversation");
        IMSdkClient.getInstance().getImGroupClient().getRemoteMemberList(conversation.getConversationId(), new IMGroupMembersCallback() {
            @Override
            public void onSuccess(final List<IMGroupMember> groupMemberList) {
                if (groupMemberList == null) {
                    showToast("获取群成员数据异常");
                    return;
                }
                // UI lists and views are changed only on the main thread, since the SDK callback
                // may arrive on another thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        memberList.clear();
                        memberFilters.clear();
                        IMUser userInfo = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
                        // Removes the logged-in user's own entry, so the user cannot mention
                        // themselves and the shown count excludes them.
                        for (int i = 0; i < groupMemberList.size(); i++) {
                            if (groupMemberList.get(i).getAccount_id().equals(userInfo.getAccount_id())) {
                                groupMemberList.remove(groupMemberList.get(i));
                            }
                        }
                        tvMemberCount.setText("所有人（" + groupMemberList.size() + "）");
                        // Sorting happens before both copies, so memberList and memberFilters
                        // share the same order.
                        sortList(groupMemberList);
                        memberList.addAll(groupMemberList);
                        memberFilters.addAll(groupMemberList);
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    /**
     * Routes the toast through HandlerUtils.post instead of showing it directly, because it is
     * called from the SDK callbacks.
     */
    void showToast(final String msg) {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplication(),msg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void sortList(List<IMGroupMember> list) {
        transferList(list);
    }

    /**
     * Bubble sort. Each outer pass runs exchangeNameOrder over the still-unsorted adjacent pairs,
     * and pass i stops i pairs early.
     */
    private void transferList(List<IMGroupMember> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = 0; j < list.size() - 1 - i; j++) {
                exchangeNameOrder(j, list);
            }
        }
    }

    /**
     * getPinyin returns a single letter, so each comparison uses only the first letter. With first
     * letters "L" and "A", "L" > "A" and the two entries swap. With equal letters the loop ends
     * without a swap, so those members keep their relative order.
     */
    private void exchangeNameOrder(int j, List<IMGroupMember> list) {
        String oldName = getPinyin(list.get(j).getNickname());
        String nowName = getPinyin(list.get(j + 1).getNickname());
        int length = oldName.length() >= nowName.length() ? nowName.length() : oldName.length();
        for (int i = 0; i < length; i++) {
            char firstWord = oldName.charAt(i);
            char nowWord = nowName.charAt(i);
            if (firstWord < nowWord) {
                break;
            } else if (firstWord > nowWord) {
                IMGroupMember mid = list.get(j);
                list.set(j, list.get(j + 1));
                list.set(j + 1, mid);
                break;
            }
        }
    }
    /**
     * 获取拼音
     */
    private String getPinyin(String text) {
        // Empty or null nicknames map to "#" so they still get a sort and sidebar key.
        if (TextUtils.isEmpty(text)) {
            return "#";
        }
        // Only the nickname's first character is converted, and only the first letter of its first
        // token's target is kept.
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(text.substring(0, 1));
        HanziToPinyin.Token token = tokens.get(0);
        String pinyin = token.target;
        pinyin = pinyin.substring(0, 1);
        return pinyin;
    }

    /**
     * context is cast to Activity, so this must be called from an Activity for the result to come
     * back.
     */
    public static void start(Context context, IMConversation conversation) {
        Intent i = new Intent();
        i.putExtra("conversation", conversation);
        i.setClass(context, GroupSelectNoticeActivity.class);
        ((Activity) context).startActivityForResult(i, REQUEST_SELECT_AIT);
    }

    private void updateWord(String words) {
        tvCenter.setText(words);//设置中间那个字母
        tvCenter.setVisibility(View.VISIBLE);//显示中间放大的那个字母
        tvCenter.bringToFront();//让中间的这个放在最上层
        //选中了那个字母，让触动背景也变成相应的效果
        word.setTouchIndex(words);
        //防止多次出现
        handler.removeCallbacksAndMessages(null);
        // Because pending callbacks are cleared first, the enlarged letter hides 500 ms after the
        // last letter change, not after the first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvCenter.setVisibility(View.GONE);
            }
        }, 500);
    }

    private void updateListView(String words) {
        // Stops at the first member whose first pinyin letter equals the touched letter; letters
        // with no match leave the list where it is.
        for (int i = 0; i < memberFilters.size(); i++) {
            String pinyin = getPinyin(memberFilters.get(i).getNickname());
            if (words.equals(pinyin)) {//要对比的是拼音
                // Adds the header count so the list lands on the member row; for an owner, a match
                // at index 3 selects list position 4.
                listView.setSelection(i + listView.getHeaderViewsCount());//让列表选中这个索引为相应的Item
                return;
            }
        }
    }
}
