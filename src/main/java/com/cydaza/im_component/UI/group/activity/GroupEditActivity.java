/*
 * Edits a group's name, description and avatar, starting from the IMGroup passed in the group_info
 * extra. The screen closes at once if that extra is missing or the group's check() throws. Picking
 * a new avatar uploads the first chosen photo, stores the returned path on imGroup and saves it
 * locally. The title bar's right button then sends the name, the description and that avatar to
 * updateGroup, and on success returns the new name to the caller.
 */
package com.cydaza.im_component.UI.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.ci123.cicamera.CameraManager;
import com.ci123.cicamera.model.PickPhoto;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMGroup;
import com.cydaza.imsdk.moudule.message.FileUpLoad;

import java.io.File;
import java.util.List;

public class GroupEditActivity extends BaseActivity {
    private EaseTitleBar titleBar;
    private ImageView imgAvatar, btnClear;
    private EditText editDesc, editName;
    /**
     * Shared by the upload callback, which changes its avatar, and the confirm handler, which
     * sends it to the server.
     */
    IMGroup imGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_group_edit);
        initView();
        initData();
    }

    private void initView() {
        titleBar = findViewById(R.id.group_edit_title);
        titleBar.setLeftImageResource(R.drawable.ic_im_back_black);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightImageResource(R.drawable.ic_list_check_black);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a tap when no group was loaded.
                if (imGroup == null) return;
                // Sends the current text of both fields; the avatar is whatever imGroup holds,
                // including a path uploaded earlier on this screen.
                IMSdkClient.getInstance().getImGroupClient().updateGroup(imGroup.getGid(), editName.getText().toString(), editDesc.getText().toString(), imGroup.getAvatar(), new ResultListener() {
                    @Override
                    public void onSuccess(String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //通知上个页面修改群名称
                                Intent intent = new Intent();
                                // Only the new name is returned; the caller reads it under
                                // new_group_name.
                                intent.putExtra("new_group_name",editName.getText().toString());
                                setResult(RESULT_OK,intent);
                                finish();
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
        });

        imgAvatar = findViewById(R.id.imageAvatar);
        editDesc = findViewById(R.id.edt_group_desc);
        editName = findViewById(R.id.edt_group_name);

        imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last argument, 2, is the request code that onActivityResult matches.
                CameraManager.getInstance().pickPhoto(GroupEditActivity.this, 1, "使用", false, false, 2);
            }
        });
        btnClear = findViewById(R.id.btn_clear);
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editName.setText("");
            }
        });

    }

    private void initData() {
        imGroup = (IMGroup) getIntent().getSerializableExtra("group_info");
        if (imGroup == null){
            finish();
            return;
        }
        try {
            // Any exception from check() is treated as an unusable group and closes the screen.
            imGroup.check();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }
        String iconAvatar = imGroup.getAvatar();
        // An empty avatar string skips loading and leaves the layout's default image.
        if (!iconAvatar.isEmpty()){
            ImageUtils.getInstance().showUrl(iconAvatar,0,0,imgAvatar);
        }
        editName.setText(imGroup.getName());
        editDesc.setText(imGroup.getDesc());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 2 from the photo picker are handled; other results are
        // ignored.
        if (requestCode == 2 && resultCode == RESULT_OK){
            List<PickPhoto> pickPhotos = CameraManager.getInstance().dealPhotos(data);
            // Only the first picked photo is uploaded; an empty pick does nothing.
            if (pickPhotos.size() > 0){
                File file = new File(pickPhotos.get(0).path);
                IMSdkClient.getInstance().getImFriendClient().uploadPic(file, "img", new FileUpLoad.OnUploadCallback() {
                    @Override
                    public void onSuccess(String path, int minSize, int maxSize, int duration, String extendName) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imGroup.setAvatar(path);
                                // The new avatar is saved locally, keyed by gid; the server only
                                // gets it when the confirm button is pressed.
                                imGroup.saveOrUpdate("gid = ?",imGroup.getGid());
                                ImageUtils.getInstance().showUrl(path,0,0,imgAvatar);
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
