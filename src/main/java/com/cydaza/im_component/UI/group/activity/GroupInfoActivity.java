/*
 * Shows and edits the settings of one group chat, identified by the IMConversation passed in the
 * launching intent. Each time the screen resumes or receives a new intent, it fetches the group
 * from the IM SDK and then its member list, fills the views, and builds a grid of up to twenty
 * tiles. Taps on rows and tiles open other group screens or bottom popups for clearing history or
 * leaving the group. SDK calls answer through callbacks that post UI work back to the main thread.
 * Results from child screens are forwarded to the caller through setResult, together with a flag
 * that is set once history has been cleared.
 */
package com.cydaza.im_component.UI.group.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.ci123.cifilemodule.CISpManager;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.ComplaintActivity;
import com.cydaza.im_component.UI.IMMainActivity;
import com.cydaza.im_component.UI.UserChooseActivity;
import com.cydaza.im_component.UI.group.adapter.GroupInfoMemberAdapter;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.widgets.MyGridView;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMGroupCallback;
import com.cydaza.imsdk.moudule.im.listener.IMGroupMembersCallback;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMGroup;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;
import com.cydaza.imsdk.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the fetched group and the caller's role in fields that every click handler reads, so most
 * actions are ignored until the first getGroupInfo call has succeeded.
 */
public class GroupInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Role strings compared with IMGroup.getRole(); owner and admin unlock the manage row and the
     * add and delete tiles.
     */
    public static final String ROLE_OWNER = "owner";
    public static final String ROLE_ADMIN = "admin";
    /**
     * Request code for GroupAddMemberActivity; a RESULT_OK reply reloads the group and forwards
     * the new member count.
     */
    public static final int CHANGE_INFO = 1004;
    RelativeLayout moreGroupMemberLayout;
    private RelativeLayout groupNameLayout;
    private RelativeLayout groupNoticeLayout;
    TextView groupNameTxt;
    TextView groupNoticeTxt;
    private TextView searchRecordTxt;
    private TextView clearRecordTxt;
    private TextView leaveGroupTxt;
    private TextView leaveGroupPopCancelTxt;
    private TextView leaveGroupPopConfirmTxt;
    private MyGridView groupMemberGrid;
    /**
     * Shared by the dissolve and quit calls in the leave popup; assigned in initListener, which
     * runs after initLeaveGroupPopWindow has already captured the field by reference inside its
     * click handler.
     */
    private ResultListener actionCallBack;
    /**
     * A second inflation of the same layout, separate from the content view, used only as the
     * anchor passed to showAtLocation for both popups.
     */
    private View rootView;
    SwitchCompat topSwitch;
    SwitchCompat disturbSwitch;
    TextView groupManageTxt;
    TextView groupComplaint;
    private TextView groupAvatarTxt;
    PopupWindow clearRecordPop;
    PopupWindow leaveGroupPop;
    /**
     * 0 until clearHistory succeeds, then 1; it is sent back to the caller under "clearRecord"
     * when the user presses back.
     */
    int clearRecord = 0;
    /**
     * Holds the name returned by the edit screen (request code 1); an empty string is returned
     * when no rename happened.
     */
    private String newName = "";

    IMConversation conversation;
    IMGroup groupInfo;

    GroupInfoMemberAdapter groupInfoMemberAdapter;
    /**
     * Full member list from the last successful fetch, handed to the add-member screen so it can
     * see who is already in the group.
     */
    List<IMGroupMember> groupMembers = new ArrayList<>();
    String role;
    /**
     * The adapter is built with this exact list instance, so getGroupMember refills it in place
     * and calls notifyDataSetChanged instead of creating a new adapter.
     */
    public List<IMGroupMember> partMembers = new ArrayList<>();
    View loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from reading the extra, calling check() or building the views finishes the
        // activity; a missing "conversation" extra reaches check() as null and ends up here too.
        try {
            ScreenUtils.setScreenDirection(this);
            setContentView(R.layout.activity_group_info);
            conversation = (IMConversation) getIntent().getSerializableExtra("conversation");
            conversation.check();
            initView();
            initListener();
            // Stores 0 under "new_member_num" through CISpManager each time the screen is created.
            CISpManager.getInstance().put("new_member_num", 0);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading data here, rather than in onCreate, refreshes the screen every time the user
        // comes back from a child screen such as rename or member management.
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    // Replaces the current conversation with the one in the new intent and reloads it; if that
    // intent has no usable conversation, the activity finishes.
    try {
        conversation = (IMConversation) intent.getSerializableExtra("conversation");
        conversation.check();
        initData();
    } catch (Exception e) {
        e.printStackTrace();
        finish();
    }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // The hardware back key returns both the clear flag and any new name; the flag is set on
        // the parent when this activity is embedded, and the key is then still handled by the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("clearRecord", clearRecord);
            intent.putExtra("new_group_name", newName);
            // getParent() is non-null only for an activity embedded in a parent activity, which
            // then owns the result.
            if (getParent() == null) {
                setResult(Activity.RESULT_OK, intent);
            } else {
                getParent().setResult(Activity.RESULT_OK, intent);
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    private void initView() {
        // The content view is already set in onCreate; this inflated copy is never attached and
        // only serves as the popup anchor.
        rootView = getLayoutInflater().inflate(R.layout.activity_group_info, null);
        EaseTitleBar titleLayout = findViewById(R.id.tlayout_title);
        loadingLayout = findViewById(R.id.layout_loading);
        titleLayout.setLeftImageResource(R.drawable.ic_im_back_black);
        // The title-bar back arrow returns only the clear flag, without new_group_name, and
        // finishes right away.
        titleLayout.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent();
                intent.putExtra("clearRecord", clearRecord);
                if (getParent() == null) {
                    setResult(Activity.RESULT_OK, intent);
                } else {
                    getParent().setResult(Activity.RESULT_OK, intent);
                }
                finish();
            }
        });
        moreGroupMemberLayout = (RelativeLayout) findViewById(R.id.rlayout_group_member);
        groupNameLayout = findViewById(R.id.rlayout_group_name);
        groupNoticeLayout = findViewById(R.id.rlayout_group_notice);

        groupNameTxt = (TextView) findViewById(R.id.txt_group_name);

        groupNoticeTxt = (TextView) findViewById(R.id.txt_group_notice);
        searchRecordTxt = findViewById(R.id.txt_chat_search);
        clearRecordTxt = findViewById(R.id.txt_clear_record);
        leaveGroupTxt = findViewById(R.id.txt_leave_group);
        topSwitch = findViewById(R.id.switch_top);
        disturbSwitch = findViewById(R.id.switch_disturb);
        groupMemberGrid = findViewById(R.id.grid_group_member);
        groupManageTxt = findViewById(R.id.txt_group_manage);
        groupAvatarTxt = findViewById(R.id.txt_group_avatar);
        groupComplaint = findViewById(R.id.txt_group_complaint);
        // Grid tiles come from partMembers, which holds real members and, depending on role,
        // placeholder "add" and "delete" entries that have no account id.
        groupInfoMemberAdapter = new GroupInfoMemberAdapter(partMembers, this);
        groupMemberGrid.setAdapter(groupInfoMemberAdapter);
        initClearRecordPopWindow();
        initLeaveGroupPopWindow();


    }

    private void initLeaveGroupPopWindow() {
        View view = getLayoutInflater().inflate(R.layout.pop_leave_group, null, false);
        // Full-screen popup that shows a dimmed confirmation sheet; the same confirm button either
        // dissolves or quits depending on the role loaded last.
        leaveGroupPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        leaveGroupPopCancelTxt = (TextView) view.findViewById(R.id.txt_pop_cancel);
        leaveGroupPopConfirmTxt = (TextView) view.findViewById(R.id.txt_pop_confirm);
        leaveGroupPopCancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leaveGroupPop.dismiss();
            }

        });
        leaveGroupPopConfirmTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leaveGroupPop.dismiss();
                loadingLayout.setVisibility(View.VISIBLE);
                // Owners dissolve the group with deleteGroup; everyone else leaves with
                // memberQuit. Both report to actionCallBack.
                if ("owner".equals(role)) {
                    IMSdkClient.getInstance().getImGroupClient().deleteGroup(conversation.getConversationId(), actionCallBack);
                } else {
                    IMSdkClient.getInstance().getImGroupClient().memberQuit(conversation.getConversationId(), actionCallBack);
                }

            }
        });
    }

    private void initClearRecordPopWindow() {
        View view = getLayoutInflater().inflate(R.layout.pop_group_clear_record, null, false);
        TextView clearTxt = (TextView) view.findViewById(R.id.txt_pop_clear);
        TextView cancelTxt = (TextView) view.findViewById(R.id.txt_pop_cancel);
        clearRecordPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The loading overlay is shown before the request and hidden in both callbacks, so it
        // never stays up after a reply.
        clearRecordPop.setTouchable(true);
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearRecordPop.dismiss();
            }
        });
        clearTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearRecordPop.dismiss();
                loadingLayout.setVisibility(View.VISIBLE);
                // The toast shows the text the SDK returns, on success as well as on error.
                IMSdkClient.getInstance().getImMessageClient().clearHistory(conversation.getConversationId(), new ResultListener() {
                    @Override
                    public void onSuccess(final String data) {
                        HandlerUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                loadingLayout.setVisibility(View.GONE);
                                // Set on the main thread so that a later back press passes
                                // clearRecord=1 to the caller, which can then refresh the chat
                                // view.
                                clearRecord = 1;
                                Toast.makeText(GroupInfoActivity.this, data, Toast.LENGTH_SHORT).show();
                            }
                        });

                    }

                    @Override
                    public void onError(int code, final String msg) {
                        HandlerUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                loadingLayout.setVisibility(View.GONE);
                                Toast.makeText(GroupInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                });
            }
        });
    }


    private void initData() {
        // Fetches the group first and only then the member list, because getGroupMember needs the
        // role and allow_invite from groupInfo to choose how many tiles to show.
        IMSdkClient.getInstance().getImGroupClient().getGroupInfo(conversation.getConversationId(), new IMGroupCallback() {
            @Override
            public void onSuccess(final IMGroup group) {
                groupInfo = group;
                role = groupInfo.getRole();
                // Only owners and admins see the management entry; any other role string,
                // including an unknown one, hides it.
                if (ROLE_ADMIN.equals(role) || ROLE_OWNER.equals(role)) {
                    groupManageTxt.setVisibility(View.VISIBLE);
                } else {
                    groupManageTxt.setVisibility(View.GONE);
                }
                // Owners see the dissolve label and members see the quit label; for admins the
                // label is cleared to an empty string just after.
                leaveGroupTxt.setText(role.equals(ROLE_OWNER) ? "解散群聊" : "退出群聊");
                if (role.equals(ROLE_ADMIN)) {
                    leaveGroupTxt.setText("");
                }

                groupNameTxt.setText(groupInfo.getName());
                groupNoticeTxt.setText(groupInfo.getDesc());
                // The SDK reports top and disturb as strings, and only "1" counts as on. Setting
                // the state here does not call the server because the listeners skip changes that
                // were not pressed by the user.
                topSwitch.setChecked(("1".equals(groupInfo.getTop())) ? true : false);
                disturbSwitch.setChecked(("1".equals(groupInfo.getDisturb())) ? true : false);
                getGroupMember();


            }

            @Override
            public void onError(int code, String msg) {
                getInfoError();
            }
        });
    }

    /**
     * Rebuilds partMembers so the grid never has more than 20 tiles, counting placeholders, and
     * shows the "more members" row when members are cut off.
     */
    void getGroupMember() {
        IMSdkClient.getInstance().getImGroupClient().getRemoteMemberList(conversation.getConversationId(), new IMGroupMembersCallback() {
            @Override
            public void onSuccess(final List<IMGroupMember> groupMemberList) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Both lists are cleared and the more row is hidden first, so a second
                            // load, for example after onResume, does not append duplicates.
                            partMembers.clear();
                            groupMembers.clear();
                            moreGroupMemberLayout.setVisibility(View.GONE);

                            groupMembers.addAll(groupMemberList);
                            // Placeholder tile with no account id; the item click handler
                            // recognises it by its role "add".
                            IMGroupMember addMember = new IMGroupMember();
                            addMember.setRole("add");

                            // Ordinary members who may invite get 19 members plus the add tile.
                            // For example, with 25 members the first 19 are shown, then add, and
                            // the more row appears; with exactly 19 all are shown plus add, and
                            // the row stays hidden.
                            if (!ROLE_ADMIN.equals(role) && !ROLE_OWNER.equals(role)) {
                                if (groupInfo.getAllow_invite().equals("1")) {//查看是否允许所有群成员邀请别人
                                    // subList(0, 19) is a view of the SDK list; addAll copies its
                                    // elements into partMembers.
                                    if (groupMemberList.size() > 19) {
                                        partMembers.addAll(groupMemberList.subList(0, 19));
                                        moreGroupMemberLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        partMembers.addAll(groupMemberList);
                                    }
                                    partMembers.add(addMember);
                                } else {
                                    // Members who may not invite get no placeholder, so up to 20
                                    // real members fill the grid.
                                    if (groupMemberList.size() > 20) {
                                        partMembers.addAll(groupMemberList.subList(0, 20));
                                        moreGroupMemberLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        partMembers.addAll(groupMemberList);
                                    }
                                }
                            } else {
                                // Owners and admins get 18 members plus add and delete tiles. With
                                // 25 members the first 18 show and the more row appears; with 18
                                // or fewer all show and the row stays hidden.
                                if (groupMembers.size() > 18) {
                                    partMembers.addAll(groupMembers.subList(0, 18));
                                    moreGroupMemberLayout.setVisibility(View.VISIBLE);
                                } else {
                                    partMembers.addAll(groupMembers);
                                }
                                // Placeholder for the remove-member action, matched by its role
                                // "delete" in the item click handler.
                                IMGroupMember delMember = new IMGroupMember();
                                delMember.setRole("delete");


                                partMembers.add(addMember);
                                partMembers.add(delMember);
                            }

                            // Any exception while building the tiles shows a processing-error
                            // toast; the loading overlay is hidden after the try either way.
                            groupInfoMemberAdapter.notifyDataSetChanged();
                        }catch (Exception e){
                            Toast.makeText(getApplicationContext(),"数据处理异常",Toast.LENGTH_SHORT).show();
                        }
                        loadingLayout.setVisibility(View.GONE);

                    }
                });

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                getInfoError();

            }
        });
    }

    /**
     * Used when either fetch fails: it shows a failure toast and closes the screen on the main
     * thread, because the SDK callbacks may not run there.
     */
    void getInfoError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getBaseContext(), "获取群信息失败", Toast.LENGTH_SHORT).show();
                finish();

            }
        });

    }

    private void initListener() {

        moreGroupMemberLayout.setOnClickListener(this);
        groupNameLayout.setOnClickListener(this);
        groupNoticeLayout.setOnClickListener(this);
        searchRecordTxt.setOnClickListener(this);
        clearRecordTxt.setOnClickListener(this);
        leaveGroupTxt.setOnClickListener(this);
        groupManageTxt.setOnClickListener(this);
        groupAvatarTxt.setOnClickListener(this);
        groupComplaint.setOnClickListener(this);

        // Tapping a real member tile does nothing; only placeholders, which have an empty account
        // id, lead anywhere.
        groupMemberGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes partMembers, the same list the adapter draws, so tile and entry
                // always match.
                IMGroupMember icon = partMembers.get(position);
                if (!TextUtils.isEmpty(icon.getAccount_id())) {
                    return;
                }
                if (TextUtils.equals("add", icon.getRole())) {
                    // Opens the add-member screen for a result; on RESULT_OK, onActivityResult
                    // reloads the group through initData.
                    GroupAddMemberActivity.startActivityResult(GroupInfoActivity.this, conversation,groupMembers, CHANGE_INFO);
                    return;
                }
                if (TextUtils.equals("delete", icon.getRole())) {

                    UserChooseActivity.startActivity(GroupInfoActivity.this, conversation, "del_member");
                    return;
                }

            }
        });
        // Pinning is sent as 1 or 0 for the group conversation; nothing happens on success because
        // the switch already shows the new state.
        topSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // isPressed() separates user taps from setChecked calls in initData and in the
                // rollback below, so those do not send another request.
                if (buttonView.isPressed()) {
                    IMSdkClient.getInstance().getImConversationClient().topping(ChatType.GROUP_CHAT, conversation.getConversationId(), isChecked ? 1 : 0, new ResultListener() {
                        @Override
                        public void onSuccess(String data) {

                        }

                        @Override
                        public void onError(int code, final String msg) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(GroupInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    // Rolls the switch back to its previous state after the server
                                    // refuses the change.
                                    if (isChecked) {
                                        topSwitch.setChecked(false);
                                    } else {
                                        topSwitch.setChecked(true);
                                    }
                                }
                            });
                        }
                    });
                }

            }
        });
        disturbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                if (buttonView.isPressed()) {
                    // Same pattern as pinning: send 1 or 0, do nothing on success, and on error
                    // restore the previous state with !isChecked.
                    IMSdkClient.getInstance().getImConversationClient()
                            .disturb(ChatType.GROUP_CHAT, conversation.getConversationId(), isChecked ? 1 : 0, new ResultListener() {
                                        @Override
                                        public void onSuccess(String data) {

                                        }

                                        @Override
                                        public void onError(int code, final String msg) {
                                            HandlerUtils.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    disturbSwitch.setChecked(!isChecked);
                                                    Toast.makeText(GroupInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                    }
                            );
                }

            }
        });
        // Shared callback for dissolving and quitting; on success it waits 500 ms and then opens
        // IMMainActivity, showing a toast chosen by role.
        actionCallBack = new ResultListener() {
            @Override
            public void onSuccess(String data) {
                // The toast is shown from the delayed task, just before the main activity starts.
                HandlerUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.setClass(getBaseContext(), IMMainActivity.class);
                        if ("owner".equals(role)) {
                            Toast.makeText(GroupInfoActivity.this, "删除群组成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(GroupInfoActivity.this, getString(R.string.toast_quit_group_success), Toast.LENGTH_SHORT).show();
                        }
                        startActivity(intent);
                    }
                }, 500);
            }

            @Override
            public void onError(int code, final String msg) {
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        // Makes the confirm button clickable again and hides the loading overlay.
                        leaveGroupPopConfirmTxt.setClickable(true);
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                        loadingLayout.setVisibility(View.GONE);
                    }
                });

            }
        };
    }

    @Override
    public void onClick(View view) {
        // Every row action needs the fetched group, so taps made before getGroupInfo succeeds are
        // ignored.
        if(groupInfo==null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.rlayout_group_member) {
            // Passes the current role so the member list screen can decide what the user may do
            // there.
            if(groupInfo!=null&&conversation!=null)
            GroupMemberActivity.startActivity(GroupInfoActivity.this,conversation,groupInfo.getRole(),"");

        } else if (id == R.id.rlayout_group_name) {
           // Only owners and admins can open the rename screen; for other roles, tapping the name
           // row does nothing.
           if(TextUtils.equals(groupInfo.getRole(),"admin")||TextUtils.equals(groupInfo.getRole(),"owner")) {
               Intent intent = new Intent(this, GroupUpdateNameActivity.class);
               intent.putExtra("group_info", groupInfo);
               startActivity(intent);
           }

        } else if (id == R.id.rlayout_group_notice) {
            Intent intent = new Intent(this, GroupUpdateNoticeActivity.class);
            intent.putExtra("group_info", groupInfo);
            startActivity(intent);

        } else if (id == R.id.txt_group_info) {

            // Opens the edit screen under request code 1; its returned new_group_name is applied
            // to groupInfo in onActivityResult.
            Intent intent = new Intent(this, GroupEditActivity.class);
            intent.putExtra("group_info", groupInfo);
            startActivityForResult(intent, 1);
        } else if (id == R.id.txt_group_manage) {
            Intent intent = new Intent(this, GroupManageActivity.class);
            intent.putExtra("group_info", groupInfo);
            startActivity(intent);

        } else if (id == R.id.txt_chat_search) {
            Intent intent = new Intent(this, GroupSearchHistoryActivity.class);
            intent.putExtra("group_info", groupInfo);
            intent.putExtra("conversation_info", conversation);
            startActivity(intent);
        } else if (id == R.id.txt_clear_record) {
            // Opens the clear-history confirmation sheet; the actual clear runs only from its
            // confirm button.
            clearRecordPop.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.rlayout_group_member) {
            Intent intent = new Intent(getBaseContext(), GroupMemberActivity.class);
            startActivity(intent);
        } else if (id == R.id.txt_leave_group) {
            // Opens the leave confirmation sheet; the role loaded last decides whether confirming
            // dissolves or quits.
            leaveGroupPop.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.txt_group_avatar) {
            Intent intent = new Intent(getBaseContext(), GroupAvatarActivity.class);
            intent.putExtra("group_info", groupInfo);
            startActivity(intent);
        } else if (id == R.id.txt_group_complaint) {

            // Opens the complaint screen with type 2 as an extra.
            Intent intent = new Intent();
            intent.putExtra("type",2);
            intent.setClass(getApplicationContext(), ComplaintActivity.class);
            startActivity(intent);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 comes from the edit screen; the new name updates the cached group and is
        // passed on through this activity's own result.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            if (data != null) {
                // getStringExtra returns null when the extra is missing, and that null is then
                // stored in newName and in groupInfo.
                newName = data.getStringExtra("new_group_name");
                groupInfo.setName(newName);
                Intent intent = new Intent();
                intent.putExtra("new_group_name", newName);
                setResult(Activity.RESULT_OK, intent);
            }
        } else if (requestCode == CHANGE_INFO && resultCode == Activity.RESULT_OK) {
            // After members were added, the group and member grid are reloaded before the count is
            // passed on.
            initData();
            if (data != null) {
                // Defaults to 0 when the add screen did not report a count.
                int addNum = data.getIntExtra("new_member_num", 0);
                Intent intent = new Intent();
                intent.putExtra("new_member_num", addNum);
                setResult(Activity.RESULT_OK, intent);
            }
        }
    }


    /**
     * Starts this screen with the conversation as a Serializable extra under "conversation", the
     * key onCreate and onNewIntent read.
     */
    public static void startActivity(Context context, IMConversation conversation) {
        Intent intent = new Intent(context, GroupInfoActivity.class);
        intent.putExtra("conversation", conversation);
        context.startActivity(intent);
    }public static void startActivityForResult(Activity context, IMConversation conversation,int resultCode) {
        Intent intent = new Intent(context, GroupInfoActivity.class);
        intent.putExtra("conversation", conversation);
        context.startActivityForResult(intent, resultCode);
    }


}
