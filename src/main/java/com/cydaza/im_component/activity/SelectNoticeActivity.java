/*
 * Lets the user pick one member of a group, or everyone, for a mention, and returns the choice to
 * the caller as a result intent. The member list loads asynchronously from the IM SDK, is sorted
 * in place by the first pinyin letter of each nickname, and is copied into a full list and a
 * filtered list. The adapter shows the filtered list, which the search box rebuilds on each
 * keystroke. The letter bar on the right scrolls to the first filtered member whose initial
 * matches. Every row position is offset by the single header row that stands for everyone.
 */
package com.cydaza.im_component.activity;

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

import com.cydaza.im_component.base.BaseActivity;
import com.hyphenate.util.HanziToPinyin;
import com.cydaza.im_component.R;
import com.cydaza.im_component.adapter.GroupNoticeSelectAdapter;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.WordsNavigation;
import com.cydaza.imsdk.moudule.im.listener.IMGroupMembersCallback;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;

import java.util.ArrayList;
import java.util.List;

public class SelectNoticeActivity extends BaseActivity {
    /**
     * Request code used by start(); the caller receives the "nickname" and "account_id" extras in
     * onActivityResult under this code.
     */
    public static final int REQUEST_SELECT_AIT = 202;

    private ListView listView; // 主列表
    private View header; // header view
    private TextView tvMemberCount; // 列表header view总人数
    private EditText edtSearch; // 搜索界面
    private WordsNavigation word; // 右侧拾取条
    private TextView tvCenter; // 通讯录中间提醒
    private TextView btnCancel; //取消按钮

    /**
     * Full sorted member set as loaded; the search filter always reads from here.
     */
    private List<IMGroupMember> memberList = new ArrayList<>(); // 成员列表总数据
    /**
     * Subset shown by the adapter; the adapter holds this same list object, so it is cleared and
     * refilled in place and never reassigned.
     */
    private List<IMGroupMember> memberFilters = new ArrayList<>(); // 按筛选系统处理后的数据

    private GroupNoticeSelectAdapter adapter; // 主列表的适配器
    /**
     * Used only to delay hiding the centre letter hint.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_select_notice);
        // Views must exist before the listeners are attached, and the handler must exist before
        // any letter change can post to it.
        initView();
        handler = new Handler();
        initListener();
        initData();
    }

    private void initView(){
        btnCancel = findViewById(R.id.btn_cancel);
        listView = findViewById(R.id.list_friend);
        word = findViewById(R.id.WordsNavigation);
        tvCenter = findViewById(R.id.tv_center);
        edtSearch = findViewById(R.id.edt_search);

        // The header row is the "everyone" entry and sits at list position 0.
        header = getLayoutInflater().inflate(R.layout.header_select_mention,null,false);
        tvMemberCount = header.findViewById(R.id.tv_member_count);
        listView.addHeaderView(header);
    }

    private void initListener(){
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // all 隐私为 header 的监听，因为list默认加了header，所以要考虑item的postion需要-1
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting the header returns the fixed id "all" together with the display name
                // for everyone.
                Intent intent = new Intent();
                intent.putExtra("nickname","所有人");
                intent.putExtra("account_id","all");
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        // 输入监听对比
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds the filter from the full list on every change with a case-sensitive
                // substring match on the nickname; the letter index and the item click both read
                // the result.
                memberFilters.clear();
                for(IMGroupMember item: memberList){
                    if(item.getNickname().contains(edtSearch.getText())){
                        memberFilters.add(item);
                    }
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
                // Subtract one because the header occupies position 0, so row 1 maps to
                // memberFilters index 0.
                intent.putExtra("nickname",memberFilters.get(position-1).getNickname());
                intent.putExtra("account_id",memberFilters.get(position-1).getChat_id());
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        /* -------------- 字母快速定位 -------------- */
        word.setOnWordsChangeListener(new WordsNavigation.onWordsChangeListener() {
            @Override
            public void wordsChange(String words) {
                // Shows the big letter hint first, then scrolls the list to that letter.
                updateWord(words);
                updateListView(words);
            }
        });
    }

    private void initData(){
        // The adapter is attached before the network load, so the list starts empty and is
        // refreshed when members arrive.
        adapter = new GroupNoticeSelectAdapter(this,memberFilters);
        listView.setAdapter(adapter);

        String groupId = getIntent().getStringExtra("group_id");
        IMSdkClient.getInstance().getImGroupClient().getMemberList(groupId, new IMGroupMembersCallback() {
            @Override
            public void onSuccess(final List<IMGroupMember> membersList) {
                // The SDK callback may arrive off the main thread, so view updates and list
                // changes are posted to the UI thread.
                SelectNoticeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The count uses the raw result size; sorting reorders the list but does
                        // not change its length.
                        tvMemberCount.setText("所有人（" + membersList.size()+"）");
                        memberList.clear();
                        memberFilters.clear();
                        // Sorts the SDK's list in place before copying it, so both local lists
                        // share the sorted order.
                        sortList(membersList);
                        memberList.addAll(membersList);
                        memberFilters.addAll(membersList);
                        adapter.notifyDataSetChanged();
                    }
                });

            }

            @Override
            public void onError(int code, final String desc) {
                SelectNoticeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SelectNoticeActivity.this, desc, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /* --------------------- 排序处理 --------------------- */
    public void sortList(List<IMGroupMember> members){
        transferList(members);
    }

    private void transferList(List<IMGroupMember> list){
        // Bubble sort: each outer pass carries the largest remaining initial to the end, and only
        // adjacent pairs are swapped. For three members with initials c, a, b, pass 1 gives a, b,
        // c. Equal initials are never swapped, so their original order is kept.
        for(int i=0;i<list.size()-1;i++){
            for(int j=0;j<(list.size()-1)-i;j++){
                exchangeNameOrder(j,list);
            }
        }
    }

    /**
     * 按首字母比较相邻两项，顺序不对则交换
     *
     * @param j j
     * @param list list
     */
    private void exchangeNameOrder(int j, List<IMGroupMember> list){

        String val1 = getPinyin(list.get(j).getNickname());
        String val2 = getPinyin(list.get(j + 1).getNickname());
        // Compare up to the shorter string's length. getPinyin returns one character, so in
        // practice only the initials are compared.
        int length = val1.length() >= val2.length()?val2.length():val1.length();

        for(int k=0;k<length;k++){
            char word1 = val1.charAt(k);
            char word2 = val2.charAt(k);

            // A smaller initial is already in order, so stop; a larger one swaps the pair; an
            // equal one moves on to the next character.
            if(word1 < word2){
                break;
            }else if(word1 > word2){
                IMGroupMember a = list.get(j);
                list.set(j,list.get(j+1));
                list.set((j+1),a);
                break;
            }
        }
    }

    /**
     * 获取每个nickName的首字母
     * @param nickname nickname
     */
    private String getPinyin(String nickname){
        // An empty nickname gets "#". Only the first character is converted, and only the first
        // letter of the first token is kept.
        if (TextUtils.isEmpty(nickname)) {
            return "#";
        }
        // Only the first character is converted to pinyin, so "张三" becomes "Z" through the first
        // token's target.
        String headString = nickname.substring(0,1);
        ArrayList<HanziToPinyin.Token> tokenList = HanziToPinyin.getInstance().get(headString);
        return tokenList.get(0).target.substring(0,1);
    }

    /**
     * @param context context
     * @param groupId group_id
     * 启动 {@link com.cydaza.im_component.activity.SelectNoticeActivity}
     */
    public static void start(Context context, String groupId){
        Intent intent = new Intent();
        intent.putExtra("group_id",groupId);
        intent.setClass(context, SelectNoticeActivity.class);
        ((Activity)context).startActivityForResult(intent,REQUEST_SELECT_AIT);

    }


    /**
     * 在中间显示所选字母，500ms 后隐藏
     *
     * @param words words
     */
    private void updateWord(String words){
        tvCenter.setText(words);
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.bringToFront();
        word.setTouchIndex(words);
        // Cancels any pending hide so that fast letter changes keep the hint visible until 500 ms
        // after the last one.
        handler.removeCallbacksAndMessages(null);

        // Hides the hint 500 ms after the latest letter change.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvCenter.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * 通讯录字母快速定位
     *
     * @param words words
     */
    private void updateListView(String words){
        // Scans the filtered list in sorted order and stops at the first member whose initial
        // equals the touched letter; if none matches, the list does not move.
        for(int i = 0; i < memberFilters.size(); i ++){
            if (words.equals(getPinyin(memberFilters.get(i).getNickname()))){
                // Adds the header count so the selection lands on the member row and not on the
                // "everyone" header.
                listView.setSelection(i + listView.getHeaderViewsCount());
                return;
            }
        }
    }
}
