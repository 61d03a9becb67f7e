/*
 * Lets the user pick a group member and then lists that member's messages in the group, read from
 * the local database. initData loads the member list from the SDK and gives each member a head
 * letter from the pinyin of its nickname. It sorts the members by that letter and copies them into
 * both the full list and the displayed list. Typing in the search box rebuilds the displayed list
 * from the full list. The letter bar scrolls to the first member with the chosen letter. Picking a
 * member runs an async query and switches the screen from member mode to record mode. The
 * showMember flag tells the title's back button whether to close the screen or go back to member
 * mode.
 */
package com.cydaza.im_component.UI.group.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ci123.dbmodule.litepalmannager.DbManager;
import com.ci123.dbmodule.litepalmannager.listener.QueryListener;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.group.adapter.GroupSearchRecordMemberAdapter;
import com.cydaza.im_component.adapter.SearchAdapter;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.databinding.ActivityGroupHistoryByMemberBinding;
import com.cydaza.im_component.utils.PinYinUtils;
import com.cydaza.im_component.utils.SoftKeyboardUtil;
import com.cydaza.im_component.utils.WordsNavigation;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMGroupMembersCallback;
import com.cydaza.imsdk.moudule.im.model.IMGroup;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 按群成员查找聊天记录
 */
public class GroupSearchHistoryByMemberActivity extends BaseActivity {

    ActivityGroupHistoryByMemberBinding binding;

    private IMGroup groupInfo;
    /**
     * The list shown by memberAdapter; after a filter it holds only the matching members, in the
     * same sorted order as memberResultData.
     */
    private List<IMGroupMember> memberData = new ArrayList<>();
    /**
     * The full sorted member list. It is never filtered, so every filter starts again from it.
     */
    private List<IMGroupMember> memberResultData = new ArrayList<>();

    private GroupSearchRecordMemberAdapter memberAdapter;
    SearchAdapter searchAdapter;
    /**
     * Backs searchAdapter and is refilled in place by each member query.
     */
    List<IMSdkMessage> recordData = new ArrayList<>();


    /**
     * True while the member list is shown, false while one member's records are shown; it decides
     * what the title's left button does.
     */
    boolean showMember = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_group_history_by_member, null);
        binding = ActivityGroupHistoryByMemberBinding.bind(view);
        setContentView(binding.getRoot());

        initView();
        initListener();
        initData();
    }

    private void initView() {
        memberAdapter = new GroupSearchRecordMemberAdapter(memberData, this);
        binding.listMember.setAdapter(memberAdapter);

        searchAdapter = new SearchAdapter(this, recordData);
        binding.listRecord.setAdapter(searchAdapter);

    }

    private void initListener() {

        binding.wdlayoutWord.setOnWordsChangeListener(new WordsNavigation.onWordsChangeListener() {
            @Override
            public void wordsChange(String words) {
                // Linear scan for the first member whose head letter equals the picked one.
                // Because the list is sorted by head letter, that member starts the letter's
                // block. If no displayed member has the letter, the list does not move.
                for (int i = 0; i < memberData.size(); i++) {
                    if (words.equals(memberData.get(i).getHeadWard())) {
                        binding.listMember.setSelection(i);
                        return;
                    }
                }
            }
        });

        binding.tlayoutTitle.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In member mode the button closes the screen. In record mode it hides the records
                // and the no-data text, shows the members again and puts back the arrow icon.
                if (showMember) {
                    finish();
                } else {
                    binding.rlayoutRecord.setVisibility(View.GONE);
                    binding.txtNoData.setVisibility(View.GONE);
                    binding.rlayoutMember.setVisibility(View.VISIBLE);
                    binding.tlayoutTitle.setLeftImageResource(R.drawable.back_arrow);
                    showMember = true;
                }
            }
        });

        binding.slayoutSearch.query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The displayed list is rebuilt from memberResultData on every edit, so filters
                // never stack. Deleting characters brings back members that an earlier, longer
                // query had removed.
                memberData.clear();
                if (s.equals("")) {
                    memberData.addAll(memberResultData);
                } else {
                    for (IMGroupMember member : memberResultData) {
                        // The match is a plain substring test on the nickname, so it is
                        // case-sensitive and uses no pinyin.
                        if (member.getNickname().contains(s)) {
                            memberData.add(member);
                        }
                    }
                }
                memberAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.listMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The keyboard is closed first so it does not cover the results. The member list
                // is then swapped for the loading view until the query returns.
                SoftKeyboardUtil.hideSoftKeyboard(GroupSearchHistoryByMemberActivity.this);
                IMGroupMember member = memberData.get(position);
                binding.rlayoutMember.setVisibility(View.GONE);
                binding.layoutLoading.getRoot().setVisibility(View.VISIBLE);
                // Matches stored messages whose conversation id is this group's gid and whose
                // sender account is the picked member's account id.
                DbManager.getInstance().getDbQuery().where("conversionId =? and senderAccountId = ?", groupInfo.getGid(), member.getAccount_id()).findAsync(IMSdkMessage.class, new QueryListener() {
                    @Override
                    public <T> void Result(List<T> list) {
                        recordData.clear();
                        // The query result is cast to IMSdkMessage because it was asked for with
                        // IMSdkMessage.class.
                        recordData.addAll((Collection<? extends IMSdkMessage>) list);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.layoutLoading.getRoot().setVisibility(View.GONE);
                                // Entering record mode changes the left title text to cancel and
                                // clears showMember, so the next back press returns to the member
                                // list.
                                binding.tlayoutTitle.setTitleLeftTxt(getString(R.string.title_cancle));
                                showMember = false;
                                binding.rlayoutRecord.setVisibility(View.VISIBLE);
                                // An empty result shows the no-data text in place of the list. In
                                // that case the adapter is not notified, since the list view is
                                // hidden.
                                if (recordData.size() > 0) {
                                    searchAdapter.notifyDataSetChanged();
                                    binding.listRecord.setVisibility(View.VISIBLE);
                                    binding.txtNoData.setVisibility(View.GONE);
                                } else {
                                    binding.txtNoData.setVisibility(View.VISIBLE);
                                    binding.listRecord.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    private void initData() {

        groupInfo = (IMGroup) getIntent().getSerializableExtra("group_info");
        if (groupInfo == null) return;

        IMSdkClient.getInstance().getImGroupClient().getMemberList(groupInfo.getGid(), new IMGroupMembersCallback() {
            @Override
            public void onSuccess(List<IMGroupMember> groupMemberList) {
                // The members are copied into a new list, so the SDK's list is never sorted in
                // place; a null result gives an empty member list.
                final List<IMGroupMember> sortedMembers = new ArrayList<>();
                if (groupMemberList != null) {
                    sortedMembers.addAll(groupMemberList);
                }

                for (int i = 0; i < sortedMembers.size(); i++) {
                    // The head letter is the first character of the string PinYinUtils.getPinyin
                    // returns for the nickname. For example, a return value of "zhangsan" gives
                    // "z".
                    sortedMembers.get(i).setHeadWard(PinYinUtils.getPinyin(sortedMembers.get(i).getNickname()).substring(0, 1));
                }

                // The sort orders members by head letter; if either letter is null, the pair
                // counts as equal. Collections.sort is stable, so members with the same letter
                // keep the SDK's order.
                Collections.sort(sortedMembers, new Comparator<IMGroupMember>() {
                    @Override
                    public int compare(IMGroupMember o1, IMGroupMember o2) {
                        if (o1.getHeadWard() != null && o2.getHeadWard() != null) {
                            return o1.getHeadWard().compareTo(o2.getHeadWard());
                        }
                        return 0;
                    }
                });
                // Both lists are filled on the UI thread, right before the adapter is told.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        memberResultData.clear();
                        memberResultData.addAll(sortedMembers);
                        memberData.clear();
                        memberData.addAll(sortedMembers);
                        memberAdapter.notifyDataSetChanged();
                        binding.layoutLoading.getRoot().setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the member list stays empty and only a toast is shown.
                        Toast.makeText(getBaseContext(), "获取群成员失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
