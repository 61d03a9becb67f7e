/*
 * Shows a group's avatar full-screen and, from a popup, lets the user take a photo, pick one from
 * the gallery, or download the current avatar. A new picture is first uploaded as a file, then the
 * returned url is set as the group avatar and the group info screen is opened. The loading overlay
 * is shown when an action starts and hidden again on the success and failure paths below. The
 * group is read from the intent in initData, which must run before initView because the avatar
 * view and the popup both read it.
 */
package com.cydaza.im_component.UI.group.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;

import com.ci123.cicamera.CameraManager;
import com.ci123.cicamera.model.PickPhoto;
import com.ci123.cinetwork.CiNetworkClient;
import com.ci123.cinetwork.listener.OnDownloadListener;
import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.databinding.ActivityGroupAvatarBinding;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.StatusBarUtil;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMGroup;
import com.cydaza.imsdk.moudule.im.utils.IMEntityUtils;
import com.cydaza.imsdk.moudule.message.FileUpLoad;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.Response;

public class GroupAvatarActivity extends BaseActivity implements View.OnClickListener {

    ActivityGroupAvatarBinding binding;

    private IMGroup groupInfo;

    /**
     * Camera results come back under 1; gallery results are handled under 2 in onActivityResult.
     */
    private static final int REQUEST_TAKE_PHOTO_CODE = 1;

    /**
     * Absolute path of the file the camera app writes to; set in takePhoto and read back in
     * onActivityResult for code 1.
     */
    private String mCameraImagePath;

    /**
     * Target folder for downloaded avatars; each file is named from the group id followed by the
     * current time in milliseconds, so repeated saves do not overwrite each other.
     */
    String filePath = Environment.getExternalStorageDirectory() + "/ci123/im/group/avatar/";

    PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setStatusBar(getResources().getColor(R.color.bg_black_deep), this);

        binding = ActivityGroupAvatarBinding.bind(getLayoutInflater().inflate(R.layout.activity_group_avatar, null));
        setContentView(binding.getRoot());

        // initData fills groupInfo before initView and initPop dereference it.
        initData();
        initView();
        initListenter();
    }

    private void initView() {
        ImageUtils.getInstance().showUrl(groupInfo.getAvatar(), 0, 0, binding.imgAvatar);
        initPop();
    }

    private void initListenter() {
        binding.imgTitleRight.setOnClickListener(this);
        binding.imgTitleBack.setOnClickListener(this);
    }

    private void initData() {
        groupInfo = (IMGroup) getIntent().getSerializableExtra("group_info");
    }

    void initPop() {
        View contentView = getLayoutInflater().inflate(R.layout.pop_group_avatar, null);
        // The popup covers the whole screen and is shown at the bottom of the root view when the
        // title's right button is tapped.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView txtTakePhoto = contentView.findViewById(R.id.txt_pop_take_photo);
        TextView txtChoosePhoto = contentView.findViewById(R.id.txt_pop_choose_photo);
        TextView txtSavePhoto = contentView.findViewById(R.id.txt_pop_save_photo);
        TextView txtCancel = contentView.findViewById(R.id.txt_pop_cancel);

        // Only the exact role "member" hides the take and choose options; every other role sees
        // all four entries.
        if (groupInfo.getRole().equals("member")){
            txtTakePhoto.setVisibility(View.GONE);
            txtChoosePhoto.setVisibility(View.GONE);
        }

        txtTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The overlay goes up before the camera starts; takePhoto hides it if the camera
                // cannot be launched, and onActivityResult hides it when the capture is cancelled.
                binding.loadingLayout.setVisibility(View.VISIBLE);
                popupWindow.dismiss();
                takePhoto();
            }
        });

        txtChoosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();

                CameraManager.getInstance().pickPhoto(GroupAvatarActivity.this, 1, "确定", true,false,2);
            }
        });

        txtSavePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                binding.loadingLayout.setVisibility(View.VISIBLE);
                // An avatar that does not start with "http" is not downloaded and the overlay is
                // hidden right away; a null avatar passes this check and goes on to the download.
                if (groupInfo.getAvatar()!=null && !groupInfo.getAvatar().startsWith("http")){
                    binding.loadingLayout.setVisibility(View.GONE);
                    return;
                }
                CiNetworkClient.download().url(groupInfo.getAvatar()).path(filePath).fileName(groupInfo.getGid()+System.currentTimeMillis()).build()
                        .enqueue(new OnDownloadListener() {
                            @Override
                            public void onDownloading(int progress) {

                            }

                            @Override
                            public void onDownloadSuccess(Response response, final File file) {
                                // The success callback switches to the UI thread before hiding the
                                // overlay and showing the saved file path.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.loadingLayout.setVisibility(View.GONE);
                                        Toast.makeText(getBaseContext(), "头像保存成功："+file.getPath(), Toast.LENGTH_SHORT).show();
                                    }
                                });

                            }

                            @Override
                            public void onDownLoadTotal(long total) {

                            }

                            @Override
                            public void onDownloadFailed(Exception e) {
                                binding.loadingLayout.setVisibility(View.GONE);
                                Toast.makeText(getBaseContext(), "群头像保存失败", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_title_back) {
            finish();
        } else if (id == R.id.img_title_right) {
            // Shows the popup at the bottom of the screen; the popup itself was built once in
            // initPop.
            popupWindow.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For a camera result the written file is decoded and shown at once, then the same file is
        // uploaded as the new avatar.
        if (requestCode == REQUEST_TAKE_PHOTO_CODE && resultCode == RESULT_OK) {

            Bitmap bitmap = BitmapFactory.decodeFile(mCameraImagePath);
            binding.imgAvatar.setImageBitmap(bitmap);
            updateGroupAvatar(new File(mCameraImagePath));
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            binding.loadingLayout.setVisibility(View.VISIBLE);
            ArrayList<PickPhoto> photos = null;
            if (data != null) {
                photos = CameraManager.getInstance().dealPhotos(data);
            }
            updateGroupAvatar(new File(photos.get(0).path));
        } else if (requestCode == REQUEST_TAKE_PHOTO_CODE) {
            binding.loadingLayout.setVisibility(View.GONE);
        }
    }

    private void updateGroupAvatar(File fl) {
        // Two-step chain: the file is uploaded with type "img", and only on success is the
        // returned url passed to updateGroup as the avatar argument, with the two preceding
        // arguments null; a failure at either step hides the overlay and shows the same toast.
        IMSdkClient.getInstance().getImFriendClient().uploadPic(fl, "img", new FileUpLoad.OnUploadCallback() {

            @Override
            public void onSuccess(String url, int w, int h, int size, String time) {

                IMSdkClient.getInstance().getImGroupClient().updateGroup(groupInfo.getGid(), null, null, url, new ResultListener() {
                    @Override
                    public void onSuccess(String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.loadingLayout.setVisibility(View.GONE);
                                Toast.makeText(getApplicationContext(), "头像更新成功", Toast.LENGTH_SHORT).show();
                                // Opens the group info screen with a conversation built from the
                                // group; this activity is not finished here.
                                GroupInfoActivity.startActivity(GroupAvatarActivity.this, IMEntityUtils.groupToConversation(groupInfo));
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        binding.loadingLayout.setVisibility(View.GONE);
                        Toast.makeText(getBaseContext(), "群头像更新失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                binding.loadingLayout.setVisibility(View.GONE);
                Toast.makeText(getBaseContext(), "群头像更新失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void takePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no app able to handle the capture intent, control falls through to hide the overlay
        // and show the failure toast.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Uri photoUri = null;
            if (photoFile != null) {
                mCameraImagePath = photoFile.getAbsolutePath();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //通过FileProvider创建一个content类型的Uri
                    photoUri = FileProvider.getUriForFile(this, "com.cydaza.im_component.fileprovider", photoFile);
                } else {
                    photoUri = Uri.fromFile(photoFile);
                }
            }
            if (photoUri != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // Lets the camera app write the picture into the Uri it receives.
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO_CODE);
                return;
            }
        }
        binding.loadingLayout.setVisibility(View.GONE);
        Toast.makeText(getBaseContext(), "拍照失败", Toast.LENGTH_SHORT).show();
    }

    private File createImageFile() throws IOException {
        // The file name is the local time to the second, in the app-specific Pictures folder; two
        // photos taken in the same second get the same name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Returns null when external storage is unavailable, which takePhoto treats as a failure
        // to take the photo.
        if (storageDir == null) {
            return null;
        }
        if (!storageDir.exists()) {
            storageDir.mkdir();
        }

        File tempFile = new File(storageDir, timeStamp);

        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(tempFile))) {
            return null;
        }
        return tempFile;
    }

}
