/*
 * Shows the members blocked in the group whose id comes from the "group_id" intent extra. Two
 * buttons open UserChooseActivity, one to add blocks and one to remove them. The list is fetched
 * through the SDK group client on every onResume. setAvatar then rebuilds the avatar row and
 * records every blocked id in blockIds, which the add button passes on as "block_list". Until the
 * first load succeeds, blockIds is null, and the add button sends that null.
 */
package com.cydaza.im_component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ci123.meeting.activity.base.BaseActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.callback.IMGroupMembersCallback;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMGroupMember;
import com.cydaza.imsdk.utils.DensityUtil;

import java.util.List;

public class GroupBlockActivity extends BaseActivity implements View.OnClickListener {

    private EaseTitleBar titleBar;
    private LinearLayout group_lin;
    private ImageView btnAddBlock;
    private ImageView btnDelBlock;
    private LinearLayout avatarContainer;
    private String groupId;
    /**
     * Replaced by setAvatar on each successful load and holds all ids, not only the ones shown. It
     * stays null until the first load succeeds.
     */
    private String[] blockIds;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_group_block);
        // Read once here for the SDK calls. onClick reads the same extra again from the intent.
        this.groupId = getIntent().getStringExtra("group_id");
        initView();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on resume shows blocks added or removed in UserChooseActivity when the user
        // comes back.
        initData();
    }

    private void initView() {
        this.titleBar = findViewById(R.id.group_block_title);
        this.titleBar.setLeftImageResource(R.drawable.ic_im_back_black);
        this.btnAddBlock = findViewById(R.id.btn_add_block);
        this.btnDelBlock = findViewById(R.id.btn_del_block);
        this.avatarContainer = findViewById(R.id.layout_avatar_container);
        this.group_lin = findViewById(R.id.group_lin);

    }

    private void initEvent() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupBlockActivity.this.finish();
            }
        });
        btnAddBlock.setOnClickListener(this);
        btnDelBlock.setOnClickListener(this);
    }

    private void initData() {
        IMSdkClient.getInstance().getImGroupClient().getGroupBlockList(groupId, new IMGroupMembersCallback() {
            @Override
            public void onSuccess(List<IMGroupMember> groupMemberList) {
                GroupBlockActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setAvatar(groupMemberList);
                    }
                });
            }

            @Override
            public void onError(int code, String errorMsg) {
                GroupBlockActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(GroupBlockActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private void setAvatar(List<IMGroupMember> data) {
        // The row is cleared first. Without this, each resume would append another set of avatars.
        group_lin.removeAllViews();
        // Holds the id of every blocked member; only the first six are shown as avatars below.
        blockIds = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            blockIds[i] = data.get(i).getChat_id();
        }
        // At most six avatars are shown. Each is added at index 0, so the order is reversed:
        // members A, B, C appear as C, B, A.
        for (int i = 0; i < data.size() && i < 6; i++) {
            IMGroupMember user = data.get(i);
            ImageView imgavat = new ImageView(this);
            // Each avatar is a 54dp square with an 11dp right margin, converted to pixels for this
            // screen.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 54), DensityUtil.dip2px(this, 54));
            params.rightMargin = DensityUtil.dip2px(this, 11);
            imgavat.setLayoutParams(params);
            ImageUtils.getInstance().showUrl(user.getAvatar(), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar, imgavat);
            group_lin.addView(imgavat, 0);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_add_block) {
            // 跳转用户选择页
            Intent intent = new Intent(GroupBlockActivity.this, UserChooseActivity.class);
            intent.putExtra("action_type", "add_block");
            intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
            // Sends the full list of blocked ids, including members beyond the six shown.
            intent.putExtra("block_list", blockIds);
            startActivity(intent);
        } else if (view.getId() == R.id.btn_del_block) {
            // 跳转用户选择页
            Intent intent = new Intent(GroupBlockActivity.this, UserChooseActivity.class);
            intent.putExtra("action_type", "del_block");
            // The remove-block chooser gets only the group id and no id list.
            intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
            startActivity(intent);
        }
    }
}
