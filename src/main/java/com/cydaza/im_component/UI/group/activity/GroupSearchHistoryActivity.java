/*
 * Lets the user search one group's chat history by keyword and jump from a result into the group
 * chat at that message. onCreate reads the group and conversation from the Intent, then asks the
 * SDK for the remote member list and caches it in memberMap. Each edit of the search box sends a
 * new history search. The results are tagged with a sequence number, given sender names and
 * avatars from the logged-in user or memberMap, and copied into dataList, which backs the list
 * adapter. Tapping a result opens GroupChatActivity with the keyword and the message's create
 * time; the member button opens the per-member search instead.
 */
package com.cydaza.im_component.UI.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.cydaza.im_component.R;
import com.cydaza.im_component.adapter.SearchAdapter;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.databinding.ActivityGroupSearchHistoryBinding;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMGroupMembersCallback;
import com.cydaza.imsdk.moudule.im.listener.IMSdkMessageListListener;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMGroup;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.im.model.IMUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索聊天记录
 */
public class GroupSearchHistoryActivity extends BaseActivity implements View.OnClickListener {

    ActivityGroupSearchHistoryBinding binding;
    /**
     * The adapter is built over this same list instance, so results are shown by clearing and
     * refilling it in place, then calling notifyDataSetChanged.
     */
    List<IMSdkMessage> dataList = new ArrayList<>();
    SearchAdapter adapter;
    IMGroup groupInfo;
    IMConversation imConversation;

    private final IMUser imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
    /**
     * Keyed by member chat id and filled once by the member fetch in onCreate, then read by every
     * search response to add sender names and avatars.
     */
    final Map<String, IMGroupMember> memberMap = new HashMap<>();
    /** Incremented on every text change; only the response to the latest search is applied. */
    private int searchSeq;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_group_search_history, null);
        binding = ActivityGroupSearchHistoryBinding.bind(view);
        setContentView(binding.getRoot());

        // initData must run before the member fetch below, because that call reads
        // groupInfo.getGid() from the Intent extras it loads.
        initView();
        initListener();
        initData();

        IMSdkClient.getInstance().getImGroupClient().getRemoteMemberList(groupInfo.getGid(), new IMGroupMembersCallback() {
            @Override
            public void onSuccess(final List<IMGroupMember> groupMemberList) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (groupMemberList != null) {
                            for (IMGroupMember member : groupMemberList) {
                                // A repeated chat id overwrites the earlier entry. Searches that
                                // finish before this fetch do not find their senders here, so
                                // those messages keep whatever name and avatar the SDK gave them.
                                memberMap.put(member.getChat_id(), member);
                            }
                        }

                    }
                });

            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });

    }

    private void initData() {
        groupInfo = (IMGroup) getIntent().getSerializableExtra("group_info");
        imConversation = (IMConversation) getIntent().getSerializableExtra("conversation_info");
    }

    private void initListener() {

        binding.txtCancel.setOnClickListener(this);
        binding.txtMember.setOnClickListener(this);
        binding.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter goes up even when the box is cleared. A search response still in
                // flight then fails the check in its callback and cannot make the hidden list
                // visible again.
                searchSeq++;
                // Clearing the box while results are showing hides the list and sends no search.
                if ("".equals(binding.edtSearch.getText().toString()) && binding.listHistory.getVisibility() == View.VISIBLE) {
                    binding.listHistory.setVisibility(View.GONE);
                    return;
                }

                // Without group extras there is no gid to search, so the edit is ignored.
                if (groupInfo == null) return;
                // Snapshot of the counter for this request. For example, typing "a" then "ab"
                // sends requests with seq 1 and 2; if the "a" reply arrives last, 1 != 2 and it is
                // dropped.
                final int seq = searchSeq;
                IMSdkClient.getInstance().getImMessageClient().searchChatHistory(groupInfo.getGid(), 10000, 1, binding.edtSearch.getText().toString(), new IMSdkMessageListListener() {
                    @Override
                    public void onSuccess(final List<IMSdkMessage> list) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (seq != searchSeq) return;
                                dataList.clear();
                                for (int i = 0; i < list.size(); i++) {
                                    IMSdkMessage message = list.get(i);
                                    // The SDK's message objects are changed in place before they
                                    // are copied into dataList. Your own messages take the login
                                    // user's name and avatar. Other senders take them from the
                                    // cached member, and a sender missing from the cache keeps the
                                    // values it already had.
                                    if (message.getSenderChatID().equals(imUser.getChat_id())) { //发送者是自己
                                        message.setSenderNickName(imUser.getName());
                                        message.setSenderAvatar(imUser.getAvatar());
                                    } else {
                                        IMGroupMember member = memberMap.get(message.getSenderChatID());
                                        if (member != null) {
                                            message.setSenderNickName(member.getNickname());
                                            message.setSenderAvatar(member.getAvatar());
                                        }
                                    }
                                }
                                // The list is replaced whole, not appended to, because it was
                                // cleared above. It is made visible only once there is a response
                                // to show.
                                dataList.addAll(list);
                                adapter.notifyDataSetChanged();
                                if (binding.listHistory.getVisibility() == View.GONE) {
                                    binding.listHistory.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        binding.listHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String keyword = binding.edtSearch.getText().toString();
                // The position indexes dataList directly because the adapter shows that same list.
                // The message's create time is what GroupChatActivity.startFromSearch receives to
                // locate the message.
                long timeStamp = dataList.get(position).getCreate();
                GroupChatActivity.startFromSearch(GroupSearchHistoryActivity.this, imConversation, keyword, timeStamp);
            }
        });


    }

    private void initView() {
        adapter = new SearchAdapter(this, dataList);
        binding.listHistory.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.txt_cancel) {
            this.finish();
        } else if (id == R.id.txt_member) {
            // Only the group is passed on; the per-member screen reads it under the same
            // "group_info" key.
            Intent intent = new Intent(getBaseContext(), GroupSearchHistoryByMemberActivity.class);
            intent.putExtra("group_info", groupInfo);
            startActivity(intent);
        }


    }


}
