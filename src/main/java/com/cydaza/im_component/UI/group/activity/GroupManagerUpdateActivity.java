/*
 * Shows up to six avatars of a group's admins and offers add and remove buttons that open the user
 * chooser in "add_manage" or "del_manage" mode. The group comes from the "group_info" extra.
 * Because the admin list is fetched in onResume, returning from the chooser redraws the row from
 * the server's current admin list. Avatar views are built on the UI thread from the SDK reply, and
 * a failed fetch leaves the row as it was.
 */
package com.cydaza.im_component.UI.group.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.UserChooseActivity;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMGroupMembersCallback;
import com.cydaza.imsdk.moudule.im.model.IMGroup;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;
import com.cydaza.imsdk.moudule.im.utils.IMEntityUtils;

import java.util.List;

public class GroupManagerUpdateActivity extends Activity {

    private EaseTitleBar titleBar;
    private ImageView btnAddManage;
    private ImageView btnDelManage;
    private LinearLayout addManagerLin;
    private IMGroup groupInfo;
    private Switch swiGroupInvite;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manage_update_twopanes);
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initView() {
        titleBar = (EaseTitleBar) findViewById(R.id.title_group_invite);
        btnAddManage = (ImageView) findViewById(R.id.btn_add_manage);
        btnDelManage = (ImageView) findViewById(R.id.btn_delete_manage);
        addManagerLin = (LinearLayout) findViewById(R.id.add_manager_lin);

    }
    private void initData() {
        groupInfo = (IMGroup) getIntent().getSerializableExtra("group_info");
        // Asks for page 1 with a page size of 10000000 so the whole admin list comes back in one
        // reply.
        IMSdkClient.getInstance().getImGroupClient().getAdminList(groupInfo.getGid(), 1, 10000000, new IMGroupMembersCallback() {
            @Override
            public void onSuccess(final List<IMGroupMember> groupMemberList) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setAvatarView(groupMemberList);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

                // Errors are ignored; whatever avatars were drawn before stay visible.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
    }

    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupManagerUpdateActivity.this.finish();
            }
        });

        btnAddManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser receives the group converted to a conversation; the mode string
                // tells it whether admins are being added or removed.
                UserChooseActivity.startActivity(GroupManagerUpdateActivity.this, IMEntityUtils.groupToConversation(groupInfo), "add_manage");
            }
        });

        btnDelManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserChooseActivity.startActivity(GroupManagerUpdateActivity.this, IMEntityUtils.groupToConversation(groupInfo), "del_manage");
            }
        });
    }


    private void setAvatarView(List<IMGroupMember> memberList) {
        // Cleared first so each resume redraws the row instead of appending to it.
        addManagerLin.removeAllViews();
        // Sizes are given in dp and converted to pixels: 42dp avatars with a 12dp right margin
        // each.
        int avatarSize = DensityUtil.dip2px(GroupManagerUpdateActivity.this, 42);
        int p = DensityUtil.dip2px(GroupManagerUpdateActivity.this, 12);
        // One LayoutParams instance is shared by every avatar, so editing it would change all of
        // them.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(avatarSize, avatarSize);
        param.rightMargin = p;
        // Caps the row at six; with eight admins only the first six in the reply are shown.
        for (int i = 0; i < memberList.size() && i < 6; i++) {
            IMGroupMember member = memberList.get(i);
            ImageView avatar = new ImageView(this);
            avatar.setLayoutParams(param);
            ImageUtils.getInstance().showUrl(member.getAvatar(), R.drawable.def_user_avatar, R.drawable.def_user_avatar, avatar);
            // Inserting at index 0 reverses the order: for admins A, B, C the row reads C, B, A,
            // with the first admin rightmost.
            addManagerLin.addView(avatar, 0);
        }
    }

}
