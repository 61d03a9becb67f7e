/*
 * Shows a group's mute settings: a switch for muting all members, and avatars of members who are
 * currently muted. The "mute" and "conversation" extras are read in onCreate and initView. The
 * mute list is fetched again in every onResume, so changes made on the member-picker screen show
 * up on return. setAvatar saves every muted account id in silentIds and draws at most six avatars.
 * The add button passes silentIds to UserChooseActivity; the delete button opens it without them.
 * Flipping the switch calls muteAll or cancelMuteAll, and on error the switch is set back and the
 * SDK's message is toasted.
 */
package com.cydaza.im_component.UI.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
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
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMGroupMember;

import java.util.List;

/**
 * 群禁言设置页面
 */
public class GroupSilentActivity extends BaseActivity implements View.OnClickListener{

    private EaseTitleBar titleBar;
    private ImageView btnAddSilent;
    private ImageView btnDelSilent;
    private LinearLayout silent_add;
    private Switch all_silent_setting;
    /**
     * The "mute" Intent extra; the value "1" means the whole group starts muted.
     */
    private String mute;
    /**
     * Account ids of every muted member from the latest fetch. It stays null until the first fetch
     * succeeds.
     */
    private String[] silentIds;
    IMConversation conversation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_group_silent);
        conversation = (IMConversation) getIntent().getSerializableExtra("conversation");
        initView();
        initEvent();
    }

    @Override
    protected void onResume(){
        super.onResume();
        // The fetch runs in onResume, not onCreate, so the list reloads each time the user comes
        // back from the add or remove picker.
        initData();
    }

    private void initView() {
        titleBar = (EaseTitleBar) findViewById(R.id.group_silent_title);
        titleBar.setLeftImageResource(R.drawable.ic_im_back_black);
        btnAddSilent = (ImageView) findViewById(R.id.btn_add_silent);
        btnDelSilent = (ImageView) findViewById(R.id.btn_del_silent);
        LinearLayout avatarContainer = (LinearLayout) findViewById(R.id.layout_avatar_container);
        silent_add = (LinearLayout) findViewById(R.id.silent_add);
        all_silent_setting = (Switch) findViewById(R.id.all_silent_setting);
        mute = getIntent().getStringExtra("mute");
        // The switch is checked only when the extra is exactly "1"; any other value leaves it off.
        all_silent_setting.setChecked(mute.equals("1"));
    }

    private void initData() {
        // The mute list is looked up by the conversation id, while the mute-all calls below use
        // the group's gid.
        IMSdkClient.getInstance().getImGroupClient().muteGetList(conversation.getConversationId(), 1, 1000000, new IMGroupMembersCallback() {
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
            public void onError(int errorCode, final String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(GroupSilentActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    //显示当前群禁言用户的头像列表
    private void setAvatar(List <IMGroupMember> memberList){
        // Old avatars are removed before new ones are added, so a repeat fetch replaces the row
        // instead of growing it.
        int size = memberList.size();
        silent_add.removeAllViews();
        // The array is sized to and filled from the full mute list.
        silentIds = new String[size];
        for (int i = 0; i < size; i++) {
            silentIds[i] = memberList.get(i).getAccount_id();
        }
        // At most six avatars are drawn, even when silentIds holds more ids. Each one is a 54dp
        // square with an 11dp right margin, converted to pixels by DensityUtil.
        for(int i = 0; i < size && i < 6; i++) {
            IMGroupMember groupMember = memberList.get(i);
            ImageView img = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(GroupSilentActivity.this, 54), DensityUtil.dip2px(GroupSilentActivity.this, 54));
            layoutParams.rightMargin = DensityUtil.dip2px(GroupSilentActivity.this, 11);
            img.setLayoutParams(layoutParams);
            // A missing or empty avatar URL shows the default avatar drawable; otherwise the URL
            // is loaded with that drawable as its placeholder.
            if (groupMember.getAvatar() == null || groupMember.getAvatar().isEmpty())
                ImageUtils.getInstance ().showDrawable(R.drawable.def_user_avatar,img);
            else {
                ImageUtils.getInstance ().showUrl(groupMember.getAvatar(),R.drawable.def_user_avatar,0,img);
            }
            // Each view goes in at index 0, so the row is reversed. With muted members A to H, the
            // row shows F, E, D, C, B, A from left to right.
            silent_add.addView(img, 0);
        }

    }

    private void initEvent() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnAddSilent.setOnClickListener(this);
        btnDelSilent.setOnClickListener(this);

        all_silent_setting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only for a user touch. Calls to setChecked from code, such as
                // the rollbacks below, pass through this listener without sending a request.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        IMSdkClient.getInstance().getImGroupClient().muteAll(conversation.getGid(), new ResultListener() {
                            @Override
                            public void onSuccess(String groupID) {

                            }

                            @Override
                            public void onError(int errorCode, final String errorMsg) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // If muting all fails, the switch is turned off again, so
                                        // it does not show a state the server refused.
                                        all_silent_setting.setChecked(false);
                                        Toast.makeText(GroupSilentActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                    } else {
                        IMSdkClient.getInstance().getImGroupClient().cancelMuteAll(conversation.getGid(), new ResultListener() {
                            @Override
                            public void onSuccess(String groupID) {

                            }

                            @Override
                            public void onError(int errorCode, final String errorMsg) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // If unmuting fails, the switch is turned on again, so the
                                        // group still shows as muted.
                                        all_silent_setting.setChecked(true);
                                        Toast.makeText(GroupSilentActivity.this,errorMsg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_add_silent) {
            Intent intent = new Intent(this, UserChooseActivity.class);
            intent.putExtra("action_type", "add_silent");
            intent.putExtra("conversation", conversation);
            // May be null if the mute list has not loaded.
            intent.putExtra("silent_list",silentIds);
            startActivity(intent);
        } else if (id == R.id.btn_del_silent) {
            Intent intent = new Intent(this, UserChooseActivity.class);
            // Unlike the add path, no list of muted ids is passed here.
            intent.putExtra("action_type", "del_silent");
            intent.putExtra("conversation", conversation);
            startActivity(intent);
        }
    }
}
