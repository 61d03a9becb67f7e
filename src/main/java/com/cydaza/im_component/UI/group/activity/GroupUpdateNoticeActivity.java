/*
 * Shows a group's notice and, for admins and owners, lets it be edited and saved. The notice text
 * and the group come from the group_info extra, while the avatar and name shown are the signed-in
 * user's. Tapping edit sets isEdit, swaps the edit button for done and enables the text field;
 * done sends the text through updateGroup and opens GroupInfoActivity on success. Pressing back
 * while isEdit is true asks for confirmation before leaving.
 */
package com.cydaza.im_component.UI.group.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.databinding.ActivityGroupUpdateNoticeBinding;
import com.cydaza.im_component.utils.CustomDialog;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMGroup;
import com.cydaza.imsdk.moudule.im.model.IMUser;
import com.cydaza.imsdk.moudule.im.utils.IMEntityUtils;

public class GroupUpdateNoticeActivity extends BaseActivity implements View.OnClickListener {
    private ActivityGroupUpdateNoticeBinding binding;
    private IMGroup groupInfo;
    /**
     * Read once when the activity object is constructed, before onCreate runs.
     */
    IMUser imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
    /**
     * Becomes true at the first edit tap and is never reset here; it decides whether back asks for
     * confirmation.
     */
    boolean isEdit = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGroupUpdateNoticeBinding.bind(getLayoutInflater().inflate(R.layout.activity_group_update_notice,null));
        setContentView(binding.getRoot());
        initListener();
        initData();
    }

    private void initListener() {
        binding.imgTitleBack.setOnClickListener(this);
        binding.txtTitleEdit.setOnClickListener(this);
        binding.txtTitleDone.setOnClickListener(this);
    }

    private void initData() {
        groupInfo = (IMGroup) getIntent().getSerializableExtra("group_info");
        // Without the extra, the screen keeps its layout defaults and the loading layout is not
        // hidden.
        if(groupInfo==null){
            return;
        }

        ImageUtils.getInstance().setUserAvatar(getBaseContext(),imUser.getAvatar(),imUser.getName(),12,binding.imgUpdateAvatar);
        binding.txtUpdateName.setText(imUser.getName());
        binding.edtUpdateNoticeContent.setText(groupInfo.getDesc());
        // TextUtils.isEmpty covers both null and empty descriptions, placing the cursor at 0;
        // otherwise the cursor goes to the end of the text.
        binding.edtUpdateNoticeContent.setSelection(TextUtils.isEmpty(groupInfo.getDesc())?0:groupInfo.getDesc().length());
        binding.txtUpdateNoticeTime.setText("");
        // Only the roles "admin" and "owner" get the edit button; any other role has no way into
        // edit mode here.
        if(groupInfo.getRole().equals("admin")||groupInfo.getRole().equals("owner")){
            binding.txtTitleEdit.setVisibility(View.VISIBLE);
        }else {
            binding.txtTitleEdit.setVisibility(View.GONE);
        }
        binding.layoutLoading.setVisibility(View.GONE);
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id==R.id.img_title_back){
            if(isEdit){
                exitDialog();

            }else {
                finish();
            }
        }else if(id==R.id.txt_title_edit){
            isEdit = true;
            binding.txtTitleEdit.setVisibility(View.GONE);
            binding.txtTitleDone.setVisibility(View.VISIBLE);
            setNoticeContentEdt(true);
        }else if(id==R.id.txt_title_done){
            // The done button stays unclickable while the request runs; the error path makes it
            // clickable again.
            binding.txtTitleDone.setClickable(false);
            binding.layoutLoading.setVisibility(View.VISIBLE);
            // The notice text goes as the third argument, with the name and the last argument
            // null; an empty field is sent as an empty string.
            IMSdkClient.getInstance().getImGroupClient().updateGroup(groupInfo.getGid(), null,binding.edtUpdateNoticeContent.getText().toString(),null, new ResultListener() {
                @Override
                public void onSuccess(String result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.layoutLoading.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(),"修改成功",Toast.LENGTH_SHORT).show();
                            GroupInfoActivity.startActivity(GroupUpdateNoticeActivity.this, IMEntityUtils.groupToConversation(groupInfo));
                        }
                    });
                }

                @Override
                public void onError(int i, String s) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.layoutLoading.setVisibility(View.GONE);
                            binding.txtTitleDone.setClickable(true);
                            Toast.makeText(getBaseContext(),"修改失败",Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });

        }
    }

    /**
     * Sets whether the notice field accepts input; the edit tap is the only caller here and passes
     * true.
     */
    private void setNoticeContentEdt(boolean b) {

        binding.edtUpdateNoticeContent.setEnabled(b);
    }

    /**
     * The cancel button keeps the user editing, while confirm closes the screen without saving.
     */
    private void exitDialog(){
        CustomDialog dialog = new CustomDialog.Builder(this)
                .title("退出本次编辑？")
                .showCancel(true)
                .showContent(false)
                .showTitle(true)
                .cancelText("继续编辑")
                .confirmText("退出")
                .setCancelClickListener(new CustomDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(CustomDialog d) {
                        d.dismiss();
                    }
                })
                .setConfirmClickListener(new CustomDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(CustomDialog d) {
                        d.dismiss();
                        finish();
                    }
                })
                .build();
        dialog.show();
    }
}
