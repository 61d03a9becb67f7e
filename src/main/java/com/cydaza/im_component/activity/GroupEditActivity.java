/*
 * Lets the user edit a group's name, description and avatar, starting from the "group_id",
 * "avatar", "name" and "desc" extras of the launching Intent. initView wires the title bar and the
 * avatar tap, then initData fills the fields from the extras. The right title-bar button sends the
 * field texts and the avatar path to the group client's updateGroup, and the screen closes once
 * the update succeeds. Tapping the avatar opens a photo picker. The picked picture is uploaded in
 * onActivityResult, and the returned path replaces the avatar field, so a later save sends the
 * uploaded path instead of the original one.
 */
package com.cydaza.im_component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.ci123.cicamera.CameraManager;
import com.ci123.cicamera.model.PickPhoto;
import com.ci123.meeting.activity.base.BaseActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.msgsdk.client.FileUpload;

import java.io.File;
import java.util.List;

public class GroupEditActivity extends BaseActivity {

    private EaseTitleBar titleBar;
    private ImageView imgAvatar;
    private EditText editName, editDesc;
    /**
     * Avatar path sent on save. It is set first from the Intent extra and replaced after each
     * successful upload.
     */
    private String avatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_group_edit);
        // initView must run before initData, because initData writes into the views that initView
        // looks up.
        initView();
        initData();
    }

    private void initView() {
        titleBar = findViewById(R.id.group_edit_title);
        titleBar.setLeftImageResource(R.drawable.ic_im_back_black);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setRightImageResource(R.drawable.ic_list_check_black);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads both fields at tap time and the group id from the Intent again, so any
                // unsaved typing is included in the update.
                IMSdkClient.getInstance().getImGroupClient().updateGroup(getIntent().getStringExtra("group_id"), editName.getText().toString(),
                        editDesc.getText().toString(), avatar, new ResCallBack() {
                            @Override
                            public void onSuccess(String s) {
                                // Posts to the UI thread before finishing, and only closes the
                                // screen after the update is accepted.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                });
                            }

                            @Override
                            public void onError(int code, String msg) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // On failure the screen stays open with the edits intact,
                                        // and the message from the callback is shown.
                                        Toast.makeText(GroupEditActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
            }
        });
        imgAvatar = findViewById(R.id.imageAvatar);
        editDesc = findViewById(R.id.edt_group_desc);
        editName = findViewById(R.id.edt_group_name);

        imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The final 2 is the same value onActivityResult tests as the request code, which
                // ties the picker result back to this tap.
                CameraManager.getInstance().pickPhoto(GroupEditActivity.this, 1, "使用", false, 2);
            }
        });
    }

    private void initData() {
        avatar = getIntent().getStringExtra("avatar");
        String name = getIntent().getStringExtra("name");
        String desc = getIntent().getStringExtra("desc");
        if (!avatar.isEmpty()) {
            ImageUtils.getInstance().showUrl(avatar, 0, 0, imgAvatar);
        }
        editName.setText(name);
        editDesc.setText(desc);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 2 with a confirmed result, so a cancelled pick leaves the
        // avatar unchanged.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            List<PickPhoto> photoList = CameraManager.getInstance().dealPhotos(data);
            // Only the first picked photo is uploaded, and an empty list does nothing.
            if (photoList.size() > 0) {
                File file = new File(photoList.get(0).path);
                IMSdkClient.getInstance().getImFriendClient().uploadPic(file, "img", new FileUpload.OnUploadCallback() {
                    @Override
                    public void onSuccess(String path, int fileSize, int width, int height, int fileType) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The field and the image are updated together on the UI thread,
                                // so the next save sends this uploaded path.
                                avatar = path;
                                ImageUtils.getInstance().showUrl(path, 0, 0, imgAvatar);
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(GroupEditActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        }
    }
}
