/*
 * Shows the management screen for one group. It reads the group id, join-restriction flag and
 * caller's role from the launching intent, builds the views, and on every resume reloads the admin
 * list to draw up to six admin avatars. Taps on the mute, block, add-admin, remove-admin and
 * transfer-owner rows open other screens and pass the group id along. The join switch and the
 * disband row call the group client directly. Every SDK callback moves its work onto the main
 * thread through runOnUiThread before touching views. initView must run before initListener,
 * because the switch is preset while no listener is attached.
 */
package com.cydaza.im_component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.ci123.meeting.activity.base.BaseActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.callback.IMGroupMembersCallback;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMGroupMember;
import com.cydaza.imsdk.utils.DensityUtil;

import java.util.List;

/**
 * 群管理界面
 */
public class GroupManageActivity extends BaseActivity implements View.OnClickListener {

    private EaseTitleBar titleBar;
    private TextView tvGroupSilent;
    private TextView tvGroupBlock;
    private ImageView btnAddManage;
    private ImageView btnDelManage;
    private String groupId;
    private LinearLayout add_manager_lin;
    private Switch enter_group_setting;
    /**
     * Overlay shown while the disband request runs; both disband callbacks hide it again.
     */
    private RelativeLayout layoutLoading;
    /**
     * Join-restriction flag from the intent; zero starts the switch unchecked and any other value
     * starts it checked.
     */
    private int members_only;
    private LinearLayout lin_add_admin;
    private TextView change_ownwer_tv,delete_group;
    /**
     * Caller's role from the intent; only the exact string "owner" reveals the admin row and the
     * transfer and disband entries, and other values leave their layout visibility as it is.
     */
    private String role;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_group_manage);
        // The extras are read before initView because initView depends on members_only and role.
        groupId = getIntent().getStringExtra("group_id");
        members_only = getIntent().getIntExtra("members_only",0);
        role = getIntent().getStringExtra("role");
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the admin avatars each time the screen
        // returns to the front, for example after an admin is added or removed in
        // UserChooseActivity.
        initData();
    }

    private void initView(){
        titleBar = findViewById(R.id.group_manage_title);
        titleBar.setLeftImageResource(R.drawable.ic_im_back_black);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupManageActivity.this.finish();
            }
        });
        tvGroupSilent = findViewById(R.id.tv_group_silent);
        tvGroupBlock = findViewById(R.id.tv_group_block);
        btnAddManage = findViewById(R.id.btn_add_manage);
        btnDelManage = findViewById(R.id.btn_delete_manage);
        add_manager_lin = findViewById(R.id.add_manager_lin);
        enter_group_setting = findViewById(R.id.enter_group_setting);

        lin_add_admin = findViewById(R.id.lin_add_admin);
        change_ownwer_tv = findViewById(R.id.change_ownwer_tv);
        delete_group = findViewById(R.id.delete_group);

        // The switch is set while it has no change listener yet, so this preset state sends no
        // request.
        if (members_only==0){
            enter_group_setting.setChecked(false);
        }else{
            enter_group_setting.setChecked(true);
        }

        if("owner".equals(role)){
            lin_add_admin.setVisibility(View.VISIBLE);
            change_ownwer_tv.setVisibility(View.VISIBLE);
            delete_group.setVisibility(View.VISIBLE);
        }
        layoutLoading = findViewById(R.id.layout_loading);
    }

    private void initData(){
        // Both success and error results are posted to the main thread before they touch views or
        // show a toast.
        IMSdkClient.getInstance().getImGroupClient().getAdminList(groupId, 1, 10000000, new IMGroupMembersCallback() {
            @Override
            public void onSuccess(List<IMGroupMember> groupMemberList) {
                GroupManageActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setAvatarView(groupMemberList);
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                GroupManageActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(GroupManageActivity.this,msg,Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private void initListener(){
        tvGroupSilent.setOnClickListener(this);
        tvGroupBlock.setOnClickListener(this);
        btnAddManage.setOnClickListener(this);
        btnDelManage.setOnClickListener(this);

        change_ownwer_tv.setOnClickListener(this);
        delete_group.setOnClickListener(this);

        enter_group_setting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton v, boolean isChecked) {
                // Only a user press sends the request; the programmatic revert in onError leaves
                // isPressed false, so it does not trigger another request.
                if (v.isPressed()){
                    IMSdkClient.getInstance().getImGroupClient().enterGroupSetting(groupId, isChecked ? 1 : 0, new ResCallBack() {
                        @Override
                        public void onSuccess(String data) {
                            GroupManageActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                        }

                        @Override
                        public void onError(int code, String msg) {
                            GroupManageActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Puts the switch back to its previous state when the server
                                    // rejects the change.
                                    enter_group_setting.setChecked(!isChecked);
                                    Toast.makeText(GroupManageActivity.this,msg,Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                }
            }
        });

    }

    private void setAvatarView(List<IMGroupMember> memberList){

        // Clearing first keeps repeated onResume loads from stacking duplicate avatars.
        add_manager_lin.removeAllViews();
        int width = DensityUtil.dip2px(this,42);
        int margin_right =DensityUtil.dip2px(this,12);
        // One params object, a 42dp square with a 12dp right margin, is shared by every avatar
        // view.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        params.setMargins(0,0,margin_right,0);

        for (int i = 0; i < memberList.size(); i++) {
            // Only the first six admins are drawn; the rest are skipped.
            if (i<6){
                IMGroupMember member = memberList.get(i);
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(params);
                ImageUtils.getInstance().showUrl(member.getAvatar(), R.drawable.ease_default_avatar,R.drawable.ease_default_avatar,imageView);
                // Inserting at index 0 reverses the order on screen, so admins A, B, C are shown
                // as C, B, A.
                add_manager_lin.addView(imageView,0);
            }
        }
    }
    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view; every branch passes groupId on.
        int i = v.getId();
        if (i == R.id.tv_group_silent) {
            Intent silentIntent = new Intent(this,GroupSilentActivity.class);
            silentIntent.putExtra("group_id",groupId);
            // The mute value is forwarded unchanged from this screen's own launching intent.
            silentIntent.putExtra("mute",this.getIntent().getStringExtra("mute"));
            startActivity(silentIntent);

        } else if (i == R.id.tv_group_block) {
            Intent blockIntent = new Intent(this,GroupBlockActivity.class);
            blockIntent.putExtra("group_id",groupId);
            startActivity(blockIntent);

        } else if (i == R.id.btn_add_manage) {
            // The add-admin, remove-admin and transfer-owner rows all open UserChooseActivity and
            // differ only in the action_type extra.
            Intent addIntent = new Intent(this,UserChooseActivity.class);
            addIntent.putExtra("action_type","add_manage");
            addIntent.putExtra("group_id",groupId);
            startActivity(addIntent);

        } else if (i == R.id.btn_delete_manage) {
            Intent deleteIntent = new Intent(this,UserChooseActivity.class);
            deleteIntent.putExtra("action_type","del_manage");
            deleteIntent.putExtra("group_id",groupId);
            startActivity(deleteIntent);

        }else if (i== R.id.change_ownwer_tv){
            Intent addIntent = new Intent(this,UserChooseActivity.class);
            addIntent.putExtra("action_type","change_owner");
            addIntent.putExtra("group_id",groupId);
            startActivity(addIntent);

        }else if (i==R.id.delete_group){

            // The overlay stays up until one of the disband callbacks hides it.
            layoutLoading.setVisibility(View.VISIBLE);
            IMSdkClient.getInstance().getImGroupClient().deleteGroup(groupId, new ResCallBack() {
                @Override
                public void onSuccess(String data) {
                    GroupManageActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            layoutLoading.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(),"解散成功",Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.setClass(GroupManageActivity.this, IMMainActivity.class);
                            // If IMMainActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP
                            // closes the activities above it, including this screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });

                }

                @Override
                public void onError(int code, String msg) {
                    GroupManageActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            layoutLoading.setVisibility(View.GONE);
                            // On failure the overlay is hidden and the server message is shown,
                            // and the user stays on this screen.
                            Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });

        }
    }
}
