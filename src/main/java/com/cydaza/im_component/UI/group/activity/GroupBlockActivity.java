/*
 * Shows up to six avatars of a group's blocked members, with buttons to add members to the
 * blacklist or remove them through the user chooser. The conversation comes from the intent in
 * onCreate and supplies the group id. The list is fetched in onResume, so it reloads whenever the
 * screen comes back from the chooser. blockIds holds all blocked ids for the add flow.
 */
package com.cydaza.im_component.UI.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.UserChooseActivity;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMGroupMembersCallback;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;

import java.util.List;

/**
 * 群组黑名单页面
 */
public class GroupBlockActivity extends BaseActivity implements View.OnClickListener {

    private EaseTitleBar titleBar;

    private ImageView btnAddBlock;
    private ImageView btnDelBlock;

    private LinearLayout avatarContainer;

    private IMConversation conversation;

    /**
     * Stays null until the first fetch succeeds, so an add tap before then passes a null block
     * list.
     */
    private String[] blockIds;

    private LinearLayout group_lin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_group_block);

        conversation = (IMConversation) getIntent().getSerializableExtra("conversation");

        initView();
        initEvent();
    }
    @Override
    protected void onResume() {
        super.onResume();

        // Reloading here rather than in onCreate picks up changes made in the chooser.
        initData();
    }
    private void initView() {
        titleBar = findViewById(R.id.group_block_title);
        titleBar.setLeftImageResource(R.drawable.ic_im_back_black);
        btnAddBlock = findViewById(R.id.btn_add_block);
        btnDelBlock = findViewById(R.id.btn_del_block);

        avatarContainer = findViewById(R.id.layout_avatar_container);

        group_lin = findViewById(R.id.group_lin);
    }

    private void initEvent() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnAddBlock.setOnClickListener(this);
        btnDelBlock.setOnClickListener(this);
    }

    private void initData() {
        // Both callbacks switch to the UI thread before touching views or showing the error
        // message.
        IMSdkClient.getInstance().getImGroupClient().getGroupBlockList(conversation.getGid(), new IMGroupMembersCallback() {
            @Override
            public void onSuccess(final List<IMGroupMember> groupMemberList) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setAvatar(groupMemberList);
                    }
                });
            }

            @Override
            public void onError(int errorCode,final String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(GroupBlockActivity.this,errorMsg,Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private void setAvatar(List<IMGroupMember> mList) {

        // Old avatars are removed first, so repeated reloads do not stack rows.
        group_lin.removeAllViews();
        // The array is sized to the full list and holds the id of every blocked member.
        blockIds = new String[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            blockIds[i] = mList.get(i).getAccount_id();
        }

        // At most six avatars are drawn, but blockIds still holds every id.
        for (int i = 0; i < mList.size() && i<6; i++) {

            blockIds[i] = mList.get(i).getAccount_id();
            IMGroupMember IMGroupMember = mList.get(i);
            ImageView mAvater = new ImageView(this);
            // Each avatar is a 54dp square with an 11dp right margin, converted to pixels for this
            // screen.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    DensityUtil.dip2px(this, 54),
                    DensityUtil.dip2px(this, 54));
            layoutParams.rightMargin = DensityUtil.dip2px(this, 11);
            mAvater.setLayoutParams(layoutParams);
            // The default avatar is used both while loading and when loading fails.
            ImageUtils.getInstance().showUrl(IMGroupMember.getAvatar(),R.drawable.def_user_avatar, R.drawable.def_user_avatar, mAvater);

            // Inserting at index 0 reverses the order on screen; members A, B, C are shown as C,
            // B, A.
            group_lin.addView(mAvater, 0);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_add_block) {
            // The mode string tells UserChooseActivity whether to add members to the blacklist or
            // remove them; adding also hands on the ids already blocked, which the chooser leaves out.
            Intent intent = new Intent(this, UserChooseActivity.class);
            intent.putExtra("action_type", "add_block");
            intent.putExtra("conversation", conversation);
            intent.putExtra("block_list", blockIds);
            startActivity(intent);
        } else if (id == R.id.btn_del_block) {
            // Removal passes only the conversation and the mode; blockIds is not handed on.
            UserChooseActivity.startActivity(this,conversation,"del_block");
        }
    }

}
