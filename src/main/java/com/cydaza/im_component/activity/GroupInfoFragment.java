/*
 * Shows one group's details inside a fragment: the chat id and conversation fields come from the
 * arguments, and the group info and then its members are fetched through IMSdkClient. The results
 * set the two switches, choose which entries show for the user's role, and fill the member grid.
 * Most SDK callbacks move their work onto the UI thread with getActivity().runOnUiThread. The
 * member request is only sent from inside the group-info success path, so role and group are
 * already set when it returns. The back button posts an EventBusMessage with an IMConversation
 * rebuilt from the arguments plus the clearRecord flag. The other controls start activities or
 * call the SDK to clear history, quit the group, or change topping and disturb.
 */
package com.cydaza.im_component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ci123.meeting.beans.EventBusMessage;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.activity.group.adapter.GroupInfoMemberAdapter;
import com.cydaza.im_component.widgets.MyGridView;
import com.cydaza.imsdk.callback.IMGroupCallback;
import com.cydaza.imsdk.callback.IMGroupMembersCallback;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMConversation;
import com.cydaza.imsdk.model.IMGroup;
import com.cydaza.imsdk.model.IMGroupMember;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName: GroupInfoFragment
 * @Description: 群详情 虚拟机平模式下相关操作、
 */

public class GroupInfoFragment extends Fragment {
    private MyGridView group_member_grid;
    private Switch set_top_switch;
    private Switch message_free_switch;
    private TextView tvGroupInfo;
    private TextView tvChatSearch;
    private TextView btnClearMsg;
    private TextView btnRemoveGroup;
    private LinearLayout linGroupAgree;
    private LinearLayout linGroupManage;
    private GroupInfoMemberAdapter groupInfoMemberAdapter;
    /**
     * Backing list shared by reference with groupInfoMemberAdapter; it is cleared and refilled in
     * place so that notifyDataSetChanged makes the grid show the new contents.
     */
    private List<IMGroupMember> groupMembers = new ArrayList<>();
    private String groupId;
    /**
     * Account ids of the real members only, filled before any extra entry is appended to
     * groupMembers; null until the member list has loaded.
     */
    private String[] memberIds;
    /**
     * Role string from the loaded group; "owner" and "admin" are tested for, and it stays null
     * until getGroupInfo succeeds.
     */
    private String role;
    /**
     * Null until getGroupInfo succeeds; the edit-info click checks for this and returns early.
     */
    private IMGroup groupInfo;
    private EaseTitleBar titleBar;
    /**
     * disturb, topping, name, avatar and lastMsgId are copied from the arguments and sent back
     * unchanged in the conversation that the back button posts.
     */
    private String disturb;
    private String topping;
    private String name;
    private String avatar;
    private String lastMsgId;
    private View view;
    /**
     * 0 until a clear-history call succeeds, then 1; it travels with the back-button event.
     */
    private int clearRecord = 0;
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        view = inflater.inflate(R.layout.activity_group_info_twopanes, container, false);
        // Order matters: initListener attaches to views that initView looks up, and initData comes
        // last because its callbacks write to the switches and the adapter.
        initView(view);
        initListener();
        initData();
        return view;
    }
    
    
    private void initView(View view) {
        titleBar = (EaseTitleBar) view.findViewById(R.id.group_info_title);
        titleBar.setLeftImageResource(R.drawable.ic_im_back_black);
        tvGroupInfo = (TextView) view.findViewById(R.id.tv_group_info);
        linGroupAgree = (LinearLayout) view.findViewById(R.id.lin_group_agree);
        linGroupManage = (LinearLayout) view.findViewById(R.id.lin_group_manager);
        tvChatSearch = (TextView) view.findViewById(R.id.layout_chat_search);
        btnClearMsg = (TextView) view.findViewById(R.id.layout_clear_message);
        btnRemoveGroup = (TextView) view.findViewById(R.id.btn_remove_group);
        set_top_switch = (Switch) view.findViewById(R.id.set_top_switch);
        message_free_switch = (Switch) view.findViewById(R.id.message_free_switch);
        group_member_grid = (MyGridView) view.findViewById(R.id.group_member_grid);
    
        // The adapter keeps the same groupMembers list, so the later in-place updates reach the
        // grid.
        groupInfoMemberAdapter = new GroupInfoMemberAdapter(groupMembers, getActivity());
        group_member_grid.setAdapter(groupInfoMemberAdapter);
    
        group_member_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                groupMembers.size();
            }
        });
    }
    
    private void initData() {
        // Needs an arguments bundle; chat_id becomes groupId for every later SDK call and intent.
        Bundle b = getArguments();
        groupId = b.getString("chat_id");
        disturb = b.getString("disturb");
        topping = b.getString("topping");
        name = b.getString("chat_username");
        avatar = b.getString("chat_avatar");
        lastMsgId = getArguments().getString("last_msg_id");
        // Only the success path goes on to request the member list; on failure the error text is
        // shown and nothing else loads.
        IMSdkClient.getInstance().getImGroupClient().getGroupInfo(groupId, new IMGroupCallback() {
            @Override
            public void onSuccess(IMGroup group) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        groupInfo = group;
                        role = groupInfo.getRole();
                        // Only the exact string "1" checks the switch; any other value, null
                        // included, unchecks it. Because this is a programmatic change, the switch
                        // listener's isPressed test keeps it from sending a topping request.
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
                    
                    
                        // Owner sees the approval entry and the leave button is hidden; admin sees
                        // both; any other role only has the leave button made visible, and the
                        // approval entry keeps its layout visibility.
                        if ("owner".equals(role)) {
                            linGroupAgree.setVisibility(View.VISIBLE);
                            btnRemoveGroup.setVisibility(View.GONE);
                        } else if ("admin".equals(role)) {
                            linGroupAgree.setVisibility(View.VISIBLE);
                            btnRemoveGroup.setVisibility(View.VISIBLE);
                        } else {
                            btnRemoveGroup.setVisibility(View.VISIBLE);
                        }
                        // Sent from inside the group-info handler so that role and group are known
                        // when the members arrive.
                        IMSdkClient.getInstance().getImGroupClient().getMemberList(groupId, new IMGroupMembersCallback() {
                            @Override
                            public void onSuccess(List<IMGroupMember> groupMemberList) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Replaces the contents without swapping the list object,
                                        // which the adapter still holds.
                                        groupMembers.clear();
                                        groupMembers.addAll(groupMemberList);
                                        // memberIds is sized and filled before the extra entry
                                        // below, so it holds exactly the members the server
                                        // returned.
                                        memberIds = new String[groupMembers.size()];
                                        for (int i = 0; i < groupMembers.size(); i++) {
                                            memberIds[i] = groupMembers.get(i).getAccount_id();
                                        }
                                        // Owners, admins, or any member when allow_invite is "1"
                                        // get one extra entry: a blank IMGroupMember whose avatar
                                        // is "1". For example, three members seen by an admin give
                                        // four grid entries, while memberIds keeps a length of
                                        // three.
                                        if ("owner".equals(role) || "admin".equals(role) || "1".equals(group.getAllow_invite())) {
                                            IMGroupMember member = new IMGroupMember();
                                            member.setAvatar("1");
                                            groupMembers.add(member);
                                        }
                                        groupInfoMemberAdapter.notifyDataSetChanged();
                                    }
                                });
                               
                            }
    
                            // Member-list errors are ignored, so the grid keeps what it had, which
                            // is empty on first load.
                            @Override
                            public void onError(int errorCode, String errorMsg) {
            
                            }
                        });
                    }
                });
                
            }
    
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Returns with no toast when the fragment is no longer attached to an activity.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
    
    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the conversation from the argument values, using the same chat type 2
                // that the search, topping and disturb calls pass for this group.
                IMConversation imConversation = new IMConversation();
                imConversation.setChat_id(groupId);
                imConversation.setName(name);
                imConversation.setChat_type(2);
                imConversation.setAvatar(avatar);
                imConversation.setGroup_id(groupId);
                imConversation.setDisturb(disturb);
                imConversation.setIsTopping(topping);
                imConversation.setLastMsgId(lastMsgId);
                // clearRecord goes with the event so the receiver can tell whether history was
                // cleared while this fragment was shown.
                EventBus.getDefault().post(new EventBusMessage("groupInfoFragment", "conversation", imConversation, "right", clearRecord));
            }
        });
        //查找聊天记录
        tvChatSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the record search with the group id as conversationId and chat type 2.
                Intent searchIntent = new Intent(getActivity(), RecordSearchActivity.class);
                searchIntent.putExtra("conversationId", groupId);
                searchIntent.putExtra("chatType", 2);
                searchIntent.putExtra("chat_username", name);
                startActivity(searchIntent);
            }
        });
        //编辑群信息
        tvGroupInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps until the group info has loaded, since avatar, name and desc come
                // from it.
                if (groupInfo == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), GroupEditActivity.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("avatar", groupInfo.getAvatar());
                intent.putExtra("name", groupInfo.getName());
                intent.putExtra("desc", groupInfo.getDesc());
                startActivity(intent);
            }
        });
        //清除聊天记录
        btnClearMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success clearRecord becomes 1, and the server's message is shown either way.
                IMSdkClient.getInstance().getImMessageClient().clearHistory(groupId, new ResCallBack() {
                    @Override
                    public void onSuccess(String s) {
                        clearRecord = 1;
                        Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
                    }
    
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        
        //退出群
        btnRemoveGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMSdkClient.getInstance().getImGroupClient().memberQuit(groupId, new ResCallBack() {
                    @Override
                    public void onSuccess(String s) {
                        // Skips the toast and navigation when the fragment has been detached
                        // before the quit call returned.
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.quit_group_success), Toast.LENGTH_SHORT).show();
                                // After a successful quit, IMMainActivity is started.
                                Intent intent = new Intent();
                                intent.setClass(getActivity().getBaseContext(), IMMainActivity.class);
                                startActivity(intent);
                
                            }
                        });
                    }
    
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity().getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
        //置顶
        set_top_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(
                    CompoundButton buttonView,
                    boolean isChecked
            ) {
                // isPressed tells a user's touch apart from setChecked calls made by initData or
                // by the error rollback, so those calls do not send another request.
                if (buttonView.isPressed()) {
                    // Sends 1 for checked and 0 for unchecked on chat type 2 for this group.
                    IMSdkClient.getInstance().getImConversationClient().topping(2, groupId, isChecked ? 1 : 0, new ResCallBack() {
                        @Override
                        public void onSuccess(String s) {
                            // Nothing more is needed on success, because the switch already shows
                            // the new state.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
        
                        @Override
                        public void onError(int errorCode, String errorText) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getContext(), errorText, Toast.LENGTH_SHORT).show();
                                    // Puts the switch back to its previous state; this call is not
                                    // a press, so the listener returns without a new request.
                                    set_top_switch.setChecked(!isChecked);
                                }
                            });
                        }
                    });
                } else {
                    return;
                }
            }
        });
        
        //免打扰
        message_free_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(
                    CompoundButton buttonView,
                    boolean isChecked
            ) {
                if (buttonView.isPressed()) {
                    // Same pattern as topping: only user presses reach the SDK, and a failure
                    // restores the previous state.
                    IMSdkClient.getInstance().getImConversationClient().disturb(2, groupId, isChecked ? 1 : 0, new ResCallBack() {
                        @Override
                        public void onSuccess(String s) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
        
                        @Override
                        public void onError(int errorCode, String errorText) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Flips the switch back to the opposite of the value that
                                    // failed to apply.
                                    if(isChecked){
                                        message_free_switch.setChecked(false);
                                    }
                                    else{
                                        message_free_switch.setChecked(true);
                                    }
                                    Toast.makeText(getContext(), errorText, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                } else {
                    return;
                }
            }
        });
        // 点击管理群
        linGroupManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), GroupManageActivity.class);
                intent.putExtra("group_id", groupId);
                // members_only is sent as an int parsed from the group's string value, and mute
                // and role are taken from the loaded group.
                intent.putExtra("members_only", Integer.parseInt(groupInfo.getMember_only()));
                intent.putExtra("mute", groupInfo.getMute());
                intent.putExtra("role", groupInfo.getRole());
                startActivity(intent);
            }
        });
        // 群审批
        linGroupAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens group approval for this group id; the entry is only made visible for owner
                // and admin.
                Intent intent = new Intent(getActivity(), GroupValidateActivity.class);
                intent.putExtra("group_id", groupId);
                startActivity(intent);
            }
        });
    }
}
