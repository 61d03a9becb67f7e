/*
 * Collects group settings from a form and creates an IM group through the SDK. Tapping the avatar
 * area opens the image picker with request code 2. onActivityResult then resolves the picked
 * file's path, previews it, compresses it and uploads it, storing the returned URL in avatarurl on
 * the UI thread. The create button passes that URL, along with the name, description, member limit
 * and the two switch values, to createGroup and closes the screen on success.
 */
package com.cydaza.im_component.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import com.cydaza.im_component.base.BaseActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.XCRoundImageView;
import com.nanchen.compresshelper.CompressHelper;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.message.FileUpLoad;

import java.io.File;
import java.util.ArrayList;

public class GroupCreateActivity extends BaseActivity {

    private EaseTitleBar titleBar;
    private LinearLayout layoutAvatar;
    private XCRoundImageView imgAvatar;
    private EditText edtName;
    private EditText edtDesc;
    private EditText edtMaxNum;
    private Switch switchAgree;
    private Switch switchInvite;
    private Button btnCreate;
    /**
     * Changed only by a successful avatar upload. createGroup sends whatever value this holds at
     * the moment the button is pressed.
     */
    private String avatarurl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_group_create);
        initView();
        setListener();
    }

    private void initView() {
        titleBar = findViewById(R.id.title_create_group);
        layoutAvatar = findViewById(R.id.layout_group_avatar);
        imgAvatar = findViewById(R.id.group_avatar);
        edtName = findViewById(R.id.group_name);
        edtDesc = findViewById(R.id.group_desc);
        edtMaxNum = findViewById(R.id.group_max_num);
        switchAgree = findViewById(R.id.group_agree);
        switchInvite = findViewById(R.id.group_invite);
        btnCreate = findViewById(R.id.btn_create_group);
    }

    private void setListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layoutAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Request code 2 is the value that onActivityResult checks for.
                startActivityForResult(intent, 2);
            }
        });
        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = edtName.getText().toString();
                String desc = edtDesc.getText().toString();
                String maxNum = edtMaxNum.getText().toString();
                boolean agree = switchAgree.isChecked();
                boolean invite = switchInvite.isChecked();
                // An empty name stops creation with a toast. The click handler already runs on the
                // UI thread, so runOnUiThread runs the toast immediately.
                if (name.isEmpty()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(GroupCreateActivity.this,getString(R.string.group_name_empty),Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                int max;
                try {
                    // An empty limit defaults to 200. Text that is not a number or overflows int,
                    // such as "abc", ends with a toast. Zero and negative numbers are passed on
                    // unchanged.
                    max = Integer.parseInt(maxNum.isEmpty() ? "200" : maxNum);
                } catch (NumberFormatException e) {
                    Toast.makeText(GroupCreateActivity.this, "群人数上限无效", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The group is created with an empty initial member list. Success and error are
                // both handled on the UI thread.
                IMSdkClient.getInstance().getImGroupClient().createGroup(name, desc, avatarurl, max, agree, invite, new ArrayList<>(), new ResultListener() {
                    @Override
                    public void onSuccess(String s) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(GroupCreateActivity.this,"群创建成功",Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onError(int i, String s) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(GroupCreateActivity.this, s, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String avatar;
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                Uri uri = data.getData();
                // The MediaStore DATA column is queried to turn the picked content Uri into a file
                // path.
                final String[] filePathColumns = {MediaStore.Images.Media.DATA};

                Cursor c = getContentResolver().query(uri, filePathColumns, null, null, null);
                c.moveToFirst();
                avatar = c.getString(c.getColumnIndex(filePathColumns[0]));
                c.close();

                ImageUtils.getInstance().showFile(avatar,imgAvatar);
                if (uri != null) {
                    File file = new File(avatar);
                    // The picked image is compressed into a new file before uploading. The preview
                    // above still shows the original path.
                    file = CompressHelper.getDefault(getApplicationContext()).compressToFile(file);

                    // Only the URL string from the upload callback is used, assigned to avatarurl
                    // on the UI thread. The callback's numeric values are ignored.
                    IMSdkClient.getInstance().getImFriendClient().uploadPic(file, "img", new FileUpLoad.OnUploadCallback() {
                        @Override
                        public void onSuccess(final String s, int i, int i1, int i2, String i3) {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    avatarurl = s;
                                }
                            });

                        }

                        @Override
                        public void onError(int i, final String s) {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(GroupCreateActivity.this, s, Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    });

                } else {
                    Toast.makeText(GroupCreateActivity.this, "文件选择出错", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
