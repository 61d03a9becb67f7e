/*
 * Shows the settings and members of one group, identified by the "group_id" extra, and links to
 * the edit, manage, approval, search, add-member and member-list screens. Each onResume calls
 * initData, which makes two separate requests. The group-details request sets the pin and
 * do-not-disturb switches and shows controls based on the user's role. The member-list request
 * fills the grid and memberIds. onClick ignores taps until groupInfo has loaded. clearRecord notes
 * a successful history clear and is returned as a result extra when the user leaves by the
 * title-bar back button or the back key.
 */
package com.cydaza.im_component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.ci123.meeting.activity.base.BaseActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.activity.group.adapter.GroupInfoMemberAdapter;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.widgets.MyGridView;
import com.cydaza.imsdk.callback.IMGroupCallback;
import com.cydaza.imsdk.callback.IMGroupMembersCallback;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMGroup;
import com.cydaza.imsdk.model.IMGroupMember;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoActivity extends BaseActivity implements View.OnClickListener {

    private EaseTitleBar titleBar;
    private LinearLayout layoutMember, layoutAddMember, linGroupManage, linGroupAgree;
    private TextView tvGroupInfo, tvMemberNum, tvChatSearch, btnClearMsg, btnRemoveGroup;
    private Switch set_top_switch, message_free_switch;

    private String groupId, role;
    /**
     * Starts at 0 and becomes 1 once clearing history succeeds. It is returned to the caller as
     * the "clearRecord" result extra.
     */
    private int clearRecord = 0;
    private IMGroup groupInfo;
    private MyGridView group_member_grid;
    private GroupInfoMemberAdapter groupInfoMemberAdapter;
    /**
     * Account ids of the loaded members, rebuilt with every member load and passed to the
     * add-member screen as "member_list".
     */
    private String[] memberIds;
    /**
     * Shared with the grid adapter by reference, so it is cleared and refilled in place.
     */
    private List<IMGroupMember> groupMembers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_group_info);
        groupId = getIntent().getStringExtra("group_id");
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the edit, manage or member screens shows fresh
        // details and members.
        initData();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Sets the result before passing the key on, so the caller receives clearRecord when the
        // back key is used. When a parent Activity hosts this one, the result goes to the parent
        // instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("clearRecord", clearRecord);
            if (getParent() == null) {
                setResult(RESULT_OK, intent);
            } else {
                getParent().setResult(RESULT_OK, intent);
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    private void initView() {
        titleBar = findViewById(R.id.group_info_title);
        titleBar.setLeftImageResource(R.drawable.ic_im_back_black);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns the same result as onKeyUp and then closes the screen.
                Intent intent = new Intent();
                intent.putExtra("clearRecord", clearRecord);
                if (getParent() == null) {
                    setResult(RESULT_OK, intent);
                } else {
                    getParent().setResult(RESULT_OK, intent);
                }
                finish();
            }
        });

        layoutMember = findViewById(R.id.layout_group_member);
        layoutAddMember = findViewById(R.id.add_group_member);
        tvGroupInfo = findViewById(R.id.tv_group_info);
        linGroupManage = findViewById(R.id.lin_group_manage);
        linGroupAgree = findViewById(R.id.lin_group_agree);
        tvChatSearch = findViewById(R.id.layout_chat_search);
        tvMemberNum = findViewById(R.id.tv_group_member_num);
        btnClearMsg = findViewById(R.id.layout_clear_message);
        btnRemoveGroup = findViewById(R.id.btn_remove_group);
        set_top_switch = findViewById(R.id.set_top_switch);
        message_free_switch = findViewById(R.id.message_free_switch);

        group_member_grid = (MyGridView) findViewById(R.id.group_member_grid);
        // The grid starts with one empty member, so the adapter has an entry before the member
        // list arrives. The first successful member load replaces it.
        groupMembers.add(new IMGroupMember());
        groupInfoMemberAdapter = new GroupInfoMemberAdapter(groupMembers, this);
        group_member_grid.setAdapter(groupInfoMemberAdapter);
    }

    private void initData() {
        IMSdkClient.getInstance().getImGroupClient().getGroupInfo(groupId, new IMGroupCallback() {
            @Override
            public void onSuccess(IMGroup group) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        groupInfo = group;
                        role = groupInfo.getRole();
                        // Pin and do-not-disturb come back as strings, and only "1" turns a switch
                        // on; any other value, including null, turns it off. These setChecked
                        // calls do not reach the server, because both listeners act only while the
                        // switch isPressed.
                        if ("1".equals(groupInfo.getTop())) {
                            set_top_switch.setChecked(true);
                        } else {
                            set_top_switch.setChecked(false);
                        }
                        if ("1".equals(groupInfo.getDisturb())) {
                            message_free_switch.setChecked(true);
                        } else {
                            message_free_switch.setChecked(false);
                        }
                        // Owner and admin both get the add-member, manage and approval entries,
                        // and only the owner has the quit button hidden. Any other role, including
                        // null, gets the quit button, plus the add-member entry only when
                        // allow_invite is "1".
                        if ("owner".equals(role)) {
                            layoutAddMember.setVisibility(View.VISIBLE);
                            linGroupManage.setVisibility(View.VISIBLE);
                            linGroupAgree.setVisibility(View.VISIBLE);
                            btnRemoveGroup.setVisibility(View.GONE);
                        } else if ("admin".equals(role)) {
                            layoutAddMember.setVisibility(View.VISIBLE);
                            linGroupManage.setVisibility(View.VISIBLE);
                            linGroupAgree.setVisibility(View.VISIBLE);
                            btnRemoveGroup.setVisibility(View.VISIBLE);
                        } else {
                            btnRemoveGroup.setVisibility(View.VISIBLE);
                            if("1".equals(group.getAllow_invite()))layoutAddMember.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String reason) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(GroupInfoActivity.this, reason, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        // Sent right after getGroupInfo without waiting for it. Its handler touches only the
        // member list, memberIds and the grid, so it does not depend on groupInfo.
        IMSdkClient.getInstance().getImGroupClient().getMemberList(groupId, new IMGroupMembersCallback() {
            @Override
            public void onSuccess(final List<IMGroupMember> groupMemberList) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        groupMembers.clear();
                        groupMembers.addAll(groupMemberList);
                        // Rebuilt from scratch on each load so it matches the list; for example,
                        // three members give a three-element array of their account ids.
                        memberIds = new String[groupMembers.size()];
                        for (int i = 0; i < groupMembers.size(); i++) {
                            memberIds[i] = groupMembers.get(i).getAccount_id();
                        }
                        groupInfoMemberAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(int code, String reason) {

            }
        });
    }

    private void initListener() {
        layoutMember.setOnClickListener(this);
        layoutAddMember.setOnClickListener(this);
        tvGroupInfo.setOnClickListener(this);
        linGroupManage.setOnClickListener(this);
        linGroupAgree.setOnClickListener(this);
        tvChatSearch.setOnClickListener(this);
        btnClearMsg.setOnClickListener(this);
        btnRemoveGroup.setOnClickListener(this);
        set_top_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, final boolean b) {
                // isPressed tells a user toggle apart from setChecked calls made by code, in
                // initData or in the error rollback, which would otherwise send the request again.
                if (compoundButton.isPressed()) {
                    // Sends 1 to pin and 0 to unpin. The leading 2 matches the chatType this class
                    // passes for the group elsewhere.
                    IMSdkClient.getInstance().getImConversationClient().topping(2, groupId, b ? 1 : 0, new ResCallBack() {
                        @Override
                        public void onSuccess(String s) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                        }

                        @Override
                        public void onError(int code, String msg) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(GroupInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    // Restores the previous state on failure. The rollback is not
                                    // a press, so it sends no new request.
                                    set_top_switch.setChecked(!b);
                                }
                            });
                        }
                    });
                }
            }
        });
        message_free_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, final boolean b) {
                if (compoundButton.isPressed()) {
                    IMSdkClient.getInstance().getImConversationClient().disturb(2, groupId, b ? 1 : 0, new ResCallBack() {
                        @Override
                        public void onSuccess(String s) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                        }

                        @Override
                        public void onError(int code, String msg) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Same rollback as the pin switch: the switch is set to the
                                    // opposite of the requested state b.
                                    if(b){
                                        message_free_switch.setChecked(false);
                                    }else{
                                        message_free_switch.setChecked(true);
                                    }
                                    Toast.makeText(GroupInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every action below reads groupInfo or needs the role, so taps before getGroupInfo
        // succeeds do nothing.
        if (groupInfo == null) return;
        int id = view.getId();
        if (id == R.id.layout_group_member) {
            Intent intent = new Intent(this, GroupMemberActivity.class);
            intent.putExtra("group_id", groupId);
            intent.putExtra("role", groupInfo.getRole());
            startActivity(intent);
        } else if (id == R.id.tv_group_info) {
            Intent intent = new Intent(this, GroupEditActivity.class);
            intent.putExtra("group_id", groupId);
            intent.putExtra("avatar", groupInfo.getAvatar());
            intent.putExtra("name", groupInfo.getName());
            intent.putExtra("desc", groupInfo.getDesc());
            startActivity(intent);
        } else if(id == R.id.lin_group_manage){
            Intent intent = new Intent(this, GroupManageActivity.class);
            intent.putExtra("group_id", groupId);
            // member_only arrives as a string and is parsed here; a non-numeric value throws
            // NumberFormatException.
            intent.putExtra("members_only", Integer.parseInt(groupInfo.getMember_only()));
            intent.putExtra("mute", groupInfo.getMute());
            intent.putExtra("role", groupInfo.getRole());
            startActivity(intent);
        }else if(id == R.id.lin_group_agree){
            Intent intent = new Intent(this, GroupValidateActivity.class);
            intent.putExtra("group_id", groupId);
            startActivity(intent);
        } else if (id == R.id.layout_chat_search) {
            Intent intent = new Intent(this, RecordSearchActivity.class);
            intent.putExtra("conversationId", groupId);
            intent.putExtra("chatType", 2);
            intent.putExtra("chat_username", getIntent().getStringExtra("chat_username"));
            startActivity(intent);
        } else if (id == R.id.add_group_member) {
            Intent intent = new Intent(this, UserChooseActivity.class);
            intent.putExtra("group_id", groupId);
            intent.putExtra("action_type", "add_member");
            // Passes the ids from the latest member load; before that load succeeds, the array has
            // not been created.
            intent.putExtra("member_list", memberIds);
            startActivity(intent);
        } else if (id == R.id.layout_clear_message) {
            IMSdkClient.getInstance().getImMessageClient().clearHistory(groupId, new ResCallBack() {
                @Override
                public void onSuccess(String s) {
                    // Only a successful clear sets clearRecord to 1, and the next exit then
                    // reports it to the caller. The toast shows the text returned by the callback.
                    clearRecord = 1;
                    Toast.makeText(GroupInfoActivity.this, s, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(int code, String msg) {
                    Toast.makeText(GroupInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            });
        } else if (id == R.id.btn_remove_group) {
            // On success the user is sent to IMMainActivity; on error this screen stays open.
            IMSdkClient.getInstance().getImGroupClient().memberQuit(groupId, new ResCallBack() {
                @Override
                public void onSuccess(String s) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // IMMainActivity is started without finishing this screen, and this
                            // path sets no result.
                            Toast.makeText(getApplicationContext(), getString(R.string.quit_group_success), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.setClass(getBaseContext(), IMMainActivity.class);
                            startActivity(intent);
                        }
                    });
                }

                @Override
                public void onError(int code, String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
    }
}
