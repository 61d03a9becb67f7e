/*
 * Shows a group's member-invite switch and entries for admin management and ownership transfer.
 * The group arrives as the "group_info" extra and is reloaded on every resume, which sets the
 * switch and shows the transfer entry for the owner. Flipping the switch by hand sends the new
 * value to the server and writes it into the local group only on success, restoring the switch on
 * failure. The admin and transfer screens are both started with the same group extra.
 */
package com.cydaza.im_component.UI.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMGroup;

public class GroupManageActivity extends BaseActivity {

    protected EaseTitleBar groupManageTitleBar;
    protected Switch groupInviteSwitch;
    protected TextView groupTransferTxt;
    protected TextView groupManagerTxt;


    protected IMGroup groupInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_group_manage);
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Request code used when starting the transfer screen; onActivityResult only passes results on
     * to the superclass.
     */
    protected static int GROUP_TRANSFER_REQUEST_CODE = 1004;

    private void initView() {

        groupManageTitleBar = (EaseTitleBar) findViewById(R.id.title_group_invite);
        groupInviteSwitch = (Switch) findViewById(R.id.switch_group_invite);
        groupTransferTxt = (TextView) findViewById(R.id.txt_group_transfer);
        groupManagerTxt = (TextView) findViewById(R.id.txt_group_manage);

    }


    private void initListener() {
        groupManageTitleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        groupInviteSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // isPressed is true only for a user touch, so the setChecked calls in initData and
                // onError change the switch without sending another request.
                if (buttonView.isPressed()) {
                    if(groupInfo == null){
                        return;
                    }
                    // Sends 1 when the switch is turned on and 0 when it is turned off.
                    IMSdkClient.getInstance().getImGroupClient().inviteMemberSetting(groupInfo.getGid(), isChecked ? 1 : 0, new ResultListener() {
                        @Override
                        public void onSuccess(String data) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The local copy changes only after the server accepts the
                                    // value, so it always holds the last confirmed setting.
                                    groupInfo.setAllow_invite(isChecked ? "1" : "0");
                                }
                            });
                        }

                        @Override
                        public void onError(int code, String msg) {
                            // Reverts the switch to the stored allow_invite value; since the
                            // request failed, groupInfo still holds the value from before the tap.
                            groupInviteSwitch.setChecked(groupInfo.getAllow_invite().equals("1") ? true : false);
                        }
                    });
                }
            }
        });


        groupManagerTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupManageActivity.this.getBaseContext(), GroupAdminManageActivity.class);
                intent.putExtra("group_info", groupInfo);
                GroupManageActivity.this.startActivity(intent);
            }
        });

        groupTransferTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(GroupManageActivity.this.getBaseContext(), GroupTransferActivity.class);
                intent.putExtra("group_info", groupInfo);
                startActivityForResult(intent, GROUP_TRANSFER_REQUEST_CODE);
            }
        });
    }


    private void initData() {
        // Requires the "group_info" extra with non-null allow_invite and role; re-reading it on
        // each resume resets the switch from that extra.
        groupInfo = (IMGroup) getIntent().getSerializableExtra("group_info");
        groupInviteSwitch.setChecked(groupInfo.getAllow_invite().equals("1") ? true : false);
        // The transfer entry is only made visible here, for the owner; otherwise it keeps the
        // visibility set in the layout.
        if(groupInfo.getRole().equals("owner")){
            groupTransferTxt.setVisibility(View.VISIBLE);
        }
    }
}
