/*
 * Shows every member of a group chat in a grid, plus trailing add and delete cells depending on
 * the viewer's role and the group's invite setting. startActivity packs the conversation, role and
 * optional allow_invite into the intent; initData reads them back, clears the shared memberList
 * and fetches the members from the server by conversation id. On success the members are appended
 * and notifyDataChange adds the action cells before refreshing the adapter; on error the loading
 * view is hidden and the message is shown as a toast. A result with request code 1004 and
 * RESULT_OK reloads the whole list.
 */
package com.cydaza.im_component.UI.group.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.group.adapter.GroupInfoMemberAdapter;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.databinding.ActivityGroupMemberBinding;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMGroupMembersCallback;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberActivity extends BaseActivity {
    /**
     * Request code which, together with RESULT_OK, triggers a reload in onActivityResult.
     */
    private static int CHANGE_INFO = 1004;
    private ActivityGroupMemberBinding binding;
    private IMConversation conversation;
    private String allowInvite;
    private String role;
    /**
     * Backing list shared with the adapter; it holds the real members followed by the pseudo add
     * and delete entries.
     */
    List<IMGroupMember> memberList = new ArrayList<>();
    private GroupInfoMemberAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        binding = ActivityGroupMemberBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initView();
        initData();
    }

    private void initView() {
        adapter = new GroupInfoMemberAdapter(memberList, this);
        binding.gridMember.setAdapter(adapter);
        binding.titleBarGroupMember.setLeftImageResource(R.drawable.ic_im_back_black);
        binding.titleBarGroupMember.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupMemberActivity.this.finish();
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        conversation = (IMConversation) intent.getSerializableExtra("conversation");
        allowInvite = intent.getStringExtra("allow_invite");
        role = intent.getStringExtra("role");
        // Cleared before the fetch so a reload does not duplicate members or the action cells
        // appended last time.
        memberList.clear();

        IMSdkClient.getInstance().getImGroupClient().getRemoteMemberList(conversation.getConversationId(), new IMGroupMembersCallback() {
            @Override
            public void onSuccess(final List<IMGroupMember> groupMemberList) {
                // The title counts only the server's members, taken before the action cells are
                // appended: five members viewed by an admin give seven grid entries and a title
                // count of 5.
                binding.titleBarGroupMember.setTitle("群成员(" + groupMemberList.size() + ")");
                memberList.addAll(groupMemberList);
                notifyDataChange(memberList);
                showLoading(View.GONE);
            }

            @Override
            public void onError(int errorCode, final String errorMsg) {
                showLoading(View.GONE);
                // The reply comes off the main thread, where a toast can't be shown.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(GroupMemberActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    void notifyDataChange(List<IMGroupMember> groupMemberList) {
        // Pseudo members marked only by their role, "add" or "delete", appended as extra grid
        // entries after the real members.
        final IMGroupMember addMember = new IMGroupMember();
        addMember.setRole("add");
        final IMGroupMember deleMember = new IMGroupMember();
        deleMember.setRole("delete");

        // role must be non-null here. Owners and admins get both cells; other members get the add
        // cell only when allow_invite is exactly "1", and none when it is absent.
        if (role.equals("owner") || role.equals("admin")) {
            memberList.add(addMember);
            memberList.add(deleMember);
        } else if (allowInvite != null && allowInvite.equals("1")) {
            memberList.add(addMember);
        }
        adapter.notifyDataSetChanged();
        showLoading(View.GONE);
    }

    private void showLoading(int visible) {
        // Toggles the included loading layout; both the success and error paths of the fetch end
        // by hiding it.
        binding.layoutLoading.getRoot().setVisibility(visible);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // initData clears memberList first, so reloading replaces the grid contents instead of
        // adding to them.
        if (requestCode == CHANGE_INFO && resultCode == RESULT_OK) {
            initData();
        }
    }

    public static void startActivity(Context context, IMConversation conversation, String role, String allow_invite) {
        Intent intent = new Intent(context, GroupMemberActivity.class);
        intent.putExtra("role", role);
        intent.putExtra("conversation", conversation);
        // An empty or null value is left out, so getStringExtra later returns null and plain
        // members get no add cell.
        if (!TextUtils.isEmpty(allow_invite)) {
            intent.putExtra("allow_invite", allow_invite);
        }
        context.startActivity(intent);
    }
}
