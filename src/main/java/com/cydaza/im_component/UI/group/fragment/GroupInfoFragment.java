/*
 * Shows one group's details and settings for a conversation passed in the fragment arguments, and
 * lets the user act on them. Creation finds the views, attaches listeners, reads the conversation,
 * fetches the group and builds two popups. Each resume fetches the group again to fill the name,
 * the notice, the pin and do-not-disturb switches and the role-dependent rows, then loads the
 * member grid with a second request. Back, name, notice, search and manage taps are posted on the
 * default EventBus with the "groupInfoFragment" tag, while editing and validation open activities
 * directly. The two confirm popups, built from one layout, handle leaving the group and clearing
 * history; a successful clear sets clearRecord, which the back event carries.
 */
package com.cydaza.im_component.UI.group.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.IMMainActivity;
import com.cydaza.im_component.UI.group.activity.GroupEditActivity;
import com.cydaza.im_component.UI.group.activity.GroupValidateActivity;
import com.cydaza.im_component.UI.group.adapter.GroupInfoMemberAdapter;
import com.cydaza.im_component.entity.IMSearchConversation;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;
import com.cydaza.im_component.widgets.MyGridView;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMGroupCallback;
import com.cydaza.imsdk.moudule.im.listener.IMGroupMembersCallback;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMGroup;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupInfoFragment extends Fragment {

    private EaseTitleBar titleBar;
    TextView tvGroupName, tvGroupNotice;
    private TextView tvGroupInfo, tvChatSearch;
    LinearLayout linGroupName, linGroupNotice, linGroupAgree, linGroupManage;
    private TextView btnClearMsg, btnRemoveGroup;
    SwitchCompat setTopSwitch;
    SwitchCompat messageFreeSwitch;
    private PopupWindow popupWindow;
    private PopupWindow popclearWindow;
    private MyGridView groupMemberGrid;
    GroupInfoMemberAdapter groupInfoMemberAdapter;
    /**
     * Shared with the grid adapter; after a member load it holds the members plus, for users
     * allowed to invite, one extra entry at the end.
     */
    List<IMGroupMember> groupMembers = new ArrayList<>();
    /**
     * Read from the arguments in initData; its gid keys the group, member, pin, disturb and quit
     * calls, and its conversation id keys history clearing and search.
     */
    IMConversation conversation;
    /**
     * Null until the first group reply arrives; the edit click checks for that, while the EventBus
     * posts pass it as it is.
     */
    IMGroup groupInfo;
    private View view;
    /**
     * 0 until clearing history succeeds, then 1 for the rest of this fragment's life; it is sent
     * with the back event.
     */
    private int clearRecord = 0;
    /**
     * Account ids of the loaded members in list order, leaving out the extra entry appended for
     * users who may invite.
     */
    String[] memberIds;


    public GroupInfoFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_group_info_twopanes, container, false);
        initView(view);
        initListener();

        // Must run after initView, because the group reply writes into the views that initView
        // found.
        initData();

        // The popups are built once here and only shown later, so showExitPopView and
        // showClearPopView depend on this having run.
        initExitPopView();
        initClearPopView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because onCreateView already called initData, the first showing sends two group
        // requests; later resumes, such as returning from the edit screen, send one.
        getGroupInfo();
    }

    private void initView(View view) {
        titleBar = view.findViewById(R.id.title_group_info);
        titleBar.setLeftImageResource(R.drawable.ic_im_back_black);

        tvGroupName = view.findViewById(R.id.txt_group_name);
        tvGroupNotice = view.findViewById(R.id.txt_group_notice);
        tvGroupInfo = view.findViewById(R.id.txt_group_info);

        linGroupName = view.findViewById(R.id.llayout__group_name);
        linGroupNotice = view.findViewById(R.id.llayout_group_notice);

        linGroupAgree = view.findViewById(R.id.llayout_group_agree);
        linGroupManage = view.findViewById(R.id.llayout_group_manager);
        tvChatSearch = view.findViewById(R.id.txt_chat_search);
        btnClearMsg = view.findViewById(R.id.txt_clear_message);
        btnRemoveGroup = view.findViewById(R.id.txt_remove_group);
        setTopSwitch = view.findViewById(R.id.switch_top);
        messageFreeSwitch = view.findViewById(R.id.swi_message_free);


        groupMemberGrid = view.findViewById(R.id.grid_group_member);
        groupInfoMemberAdapter = new GroupInfoMemberAdapter(groupMembers, getActivity());
        groupMemberGrid.setAdapter(groupInfoMemberAdapter);
        groupMemberGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (groupMembers.size() == 0) {
                    return;
                }


            }
        });


    }

    private void initData() {
        // The arguments must exist and hold an IMConversation under "conversation". A missing
        // bundle throws a NullPointerException here, and a missing key leaves conversation null,
        // which getGroupInfo then dereferences.
        conversation = (IMConversation) getArguments().getSerializable("conversation");
        getGroupInfo();

    }

    public void getGroupInfo() {
        // Two chained requests: group info first, then, from inside its UI-thread block, the
        // remote member list, so members load only after a successful group reply.
        IMSdkClient.getInstance().getImGroupClient().getGroupInfo(conversation.getGid(), new IMGroupCallback() {
            @Override
            public void onSuccess(final IMGroup group) {

                if (GroupInfoFragment.this.getActivity() == null) {
                    return;
                }
                GroupInfoFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        groupInfo = group;
                        tvGroupName.setText(group.getName());
                        tvGroupNotice.setText(group.getDesc());

                        String role = groupInfo.getRole();
                        // Only the exact string "1" turns a switch on; any other value, null
                        // included, leaves it off.
                        setTopSwitch.setChecked("1".equals(groupInfo.getTop()));
                        messageFreeSwitch.setChecked("1".equals(groupInfo.getDisturb()));

                        // Owners and admins see the manage row and every other role sees the leave
                        // button. Visibility is only ever set to VISIBLE here, so a row shown by
                        // one refresh stays shown after later refreshes.
                        if ("owner".equals(role)) {
                            linGroupManage.setVisibility(View.VISIBLE);
                        } else if ("admin".equals(role)) {
                            linGroupManage.setVisibility(View.VISIBLE);
                        } else {
                            btnRemoveGroup.setVisibility(View.VISIBLE);
                        }

                        IMSdkClient.getInstance().getImGroupClient().getRemoteMemberList(conversation.getGid(), new IMGroupMembersCallback() {
                            @Override
                            public void onSuccess(final List<IMGroupMember> groupMemberList) {
                                GroupInfoFragment.this.getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        // Rebuilt from scratch on each reply so that repeated
                                        // resumes do not stack duplicate members.
                                        groupMembers.clear();
                                        groupMembers.addAll(groupMemberList);
                                        // Filled before the extra entry is appended: with 5
                                        // members, memberIds has length 5 while groupMembers ends
                                        // up with 6 items.
                                        memberIds = new String[groupMembers.size()];
                                        for (int i = 0; i < groupMembers.size(); i++) {
                                            memberIds[i] = groupMembers.get(i).getAccount_id();
                                        }


                                        String role = group.getRole();
                                        // Inviting is offered to owners, to admins, or to anyone
                                        // when the group's allow_invite is "1". The appended
                                        // member has only its avatar set, to "1", and no account
                                        // id.
                                        if ("owner".equals(role)
                                                || "admin".equals(role)
                                                || "1".equals(group.getAllow_invite())) {
                                            IMGroupMember addgroupMember = new IMGroupMember();
                                            addgroupMember.setAvatar("1");
                                            groupMembers.add(addgroupMember);
                                        }
                                        groupInfoMemberAdapter.notifyDataSetChanged();
                                    }
                                });
                            }

                            @Override
                            public void onError(int i, String s) {

                            }
                        });
                    }

                });
            }

            @Override
            public void onError(int i, final String s) {
                // showToast moves the toast to the UI thread and does nothing once the fragment is
                // detached.
                showToast(s);
            }
        });
    }


    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes clearRecord along with the conversation: 1 if history was cleared in this
                // pane, 0 otherwise.
                EventBus.getDefault().post(new EventBusMessage("groupInfoFragment", "conversation", conversation, "right", clearRecord));

            }
        });
        linGroupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // groupInfo is still null here if the first group reply has not arrived yet.
                EventBus.getDefault().post(new EventBusMessage("groupInfoFragment", "group_info_name", groupInfo));

            }
        });
        linGroupNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventBusMessage("groupInfoFragment", "group_info_notice", groupInfo));


            }
        });
        tvChatSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The local variable hides the field of the same name, which is why the fields
                // below are read through GroupInfoFragment.this.
                IMSearchConversation conversation = new IMSearchConversation();
                conversation.setReceiver(GroupInfoFragment.this.conversation.getConversationId());
                conversation.setChatType(ChatType.GROUP_CHAT.getValue());
                conversation.setChatName(GroupInfoFragment.this.conversation.getName());
                conversation.setAppkey(GroupInfoFragment.this.conversation.getAppkey());
                conversation.setChannel(GroupInfoFragment.this.conversation.getChannel());
                EventBus.getDefault().post(new EventBusMessage("groupInfoFragment", "group_info_search", conversation));

            }
        });
        tvGroupInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupInfo != null) {
                    // Guarded because groupInfo stays null until a group reply arrives; the group
                    // travels as an intent extra under "group_info".
                    Intent intent = new Intent(getActivity(), GroupEditActivity.class);
                    intent.putExtra("group_info", groupInfo);
                    startActivity(intent);
                }

            }
        });

        btnClearMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showClearPopView();

            }
        });
        btnRemoveGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showExitPopView();

            }
        });
        setTopSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {

                // only react to user taps, not to programmatic setChecked calls
                if (buttonView.isPressed()) {
                    IMSdkClient.getInstance().getImConversationClient()
                            .topping(ChatType.GROUP_CHAT, conversation.getGid(), isChecked ? 1 : 0, new ResultListener() {
                                @Override
                                public void onSuccess(String msg) {

                                }

                                @Override
                                public void onError(int code, final String errorMsg) {

                                    GroupInfoFragment.this.getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                            // Restores the state from before the tap: a tap that
                                            // turned pinning on (isChecked true) is put back to
                                            // off, with the server's message in a toast.
                                            setTopSwitch.setChecked(!isChecked);
                                        }
                                    });

                                }
                            });
                }

            }
        });

        messageFreeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {

                if (buttonView.isPressed()) {
                    IMSdkClient.getInstance().getImConversationClient()
                            .disturb(ChatType.GROUP_CHAT, conversation.getGid(), isChecked ? 1 : 0, new ResultListener() {
                                @Override
                                public void onSuccess(String msg) {

                                    GroupInfoFragment.this.getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    });

                                }

                                @Override
                                public void onError(int code, final String errorMsg) {

                                    GroupInfoFragment.this.getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            // revert the switch to its previous state
                                            if (isChecked) {
                                                messageFreeSwitch.setChecked(false);
                                            } else {
                                                messageFreeSwitch.setChecked(true);
                                            }
                                            Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                        }
                                    });

                                }
                            });
                }

            }
        });


        linGroupManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventBusMessage("groupInfoFragment", "group_manage", groupInfo));

            }
        });
        linGroupAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts GroupValidateActivity with the conversation directly instead of posting
                // an event.
                GroupValidateActivity.startActivity(getActivity(), conversation);
            }
        });

    }

    private void initExitPopView() {
        // Inflated with a null parent because a PopupWindow hosts it. A tap on the root dismisses
        // the popup, and a tap on the message row sends the quit request.
        View view = getLayoutInflater().inflate(R.layout.pop_group_notice_twopanes, null, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        TextView tvNoticeTitle = view.findViewById(R.id.tv_notice_title);
        TextView tvNoticeMsg = view.findViewById(R.id.tv_notice_msg);
        TextView tvNoticeCancel = view.findViewById(R.id.tv_notice_cancel);

        tvNoticeMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Leaves the group by its gid. On success a toast is shown and IMMainActivity is
                // started; on failure the server's message is shown in a toast.
                IMSdkClient.getInstance().getImGroupClient().memberQuit(conversation.getGid(), new ResultListener() {
                    @Override
                    public void onSuccess(String msg) {

                        if (GroupInfoFragment.this.getActivity() == null) {
                            return;
                        }
                        GroupInfoFragment.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {


                                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.toast_quit_group_success),
                                        Toast.LENGTH_SHORT).show();

                                Intent intent = new Intent();
                                intent.setClass(GroupInfoFragment.this.getActivity().getBaseContext(), IMMainActivity.class);
                                startActivity(intent);
                            }
                        });
                    }

                    @Override
                    public void onError(int code, final String msg) {

                        GroupInfoFragment.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Toast.makeText(getActivity().getApplicationContext(), msg,
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });

        tvNoticeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


        // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height. The empty
        // BitmapDrawable is set because outside-touch dismissal of a PopupWindow depends on it
        // having a background.
        popupWindow = new PopupWindow(view, -1, -1);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
    }

    private void showExitPopView() {
        // Anchored to the fragment's root view field, not to the popup's local view of the same
        // name, so it only works after onCreateView has assigned that field.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    private void initClearPopView() {
        // Uses the same layout as the exit popup, with the title hidden and the message row
        // relabelled as the clear action.
        View view = getLayoutInflater().inflate(R.layout.pop_group_notice_twopanes, null, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popclearWindow.dismiss();
            }
        });

        TextView tvNoticeTitle = view.findViewById(R.id.tv_notice_title);
        TextView tvNoticeMsg = view.findViewById(R.id.tv_notice_msg);
        TextView tvNoticeCancel = view.findViewById(R.id.tv_notice_cancel);

        tvNoticeTitle.setVisibility(View.GONE);
        tvNoticeMsg.setText("清空聊天记录");

        tvNoticeMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears by conversation id rather than gid; a success sets clearRecord to 1
                // before showing the returned message.
                IMSdkClient.getInstance().getImMessageClient().clearHistory(conversation.getConversationId(), new ResultListener() {
                    @Override
                    public void onSuccess(String s) {

                        // Set on the reply thread and read later on the UI thread when back is
                        // tapped.
                        clearRecord = 1;

                        showToast(s);

                    }

                    @Override
                    public void onError(int i, final String s) {
                        showToast(s);
                    }
                });

            }
        });

        tvNoticeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popclearWindow.dismiss();
            }
        });


        popclearWindow = new PopupWindow(view, -1, -1);
        popclearWindow.setBackgroundDrawable(new BitmapDrawable());
        popclearWindow.setOutsideTouchable(true);
        popclearWindow.setTouchable(true);
    }

    private void showClearPopView() {
        popclearWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /** Replies arrive off the main thread, where a toast can't be shown; none shows once the pane is detached. */
    private void showToast(final String s) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
            }
        });
    }


}
