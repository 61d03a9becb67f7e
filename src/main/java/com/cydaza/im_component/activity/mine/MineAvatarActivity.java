/*
 * Lets the logged-in user view and replace their avatar. The title bar's right button opens a
 * bottom popup with camera capture or a one-photo album pick; the chosen image is compressed,
 * uploaded as an "img" file, and the returned URL is sent to the IM server as a profile update. On
 * success, handleUploadSuccess stores the URL on the cached IMUser, saves it, writes the user as
 * JSON to shared preferences under "im_last_login_user" and reloads the image on the UI thread.
 * createImgFile and onActivityResult share photoPath, which has to be set before the capture
 * intent starts so the result handler knows which file to compress.
 */
package com.cydaza.im_component.activity.mine;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ci123.cicamera.CameraManager;
import com.ci123.cicamera.model.PickPhoto;
import com.ci123.meeting.activity.base.BaseActivity;
import com.ci123.meeting.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.nanchen.compresshelper.CompressHelper;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMUser;
import com.cydaza.imsdk.utils.FileUtils;
import com.cydaza.msgsdk.client.FileUpload;
import com.cydaza.wssdk.util.SharePrefUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @描述: 我的头像
 * <p>
 */
public class MineAvatarActivity extends BaseActivity {

    private EaseTitleBar titleBar;
    private ImageView avatar;

    private PopupWindow popupWindow;

    /**
     * Current user from the login client, read once in initData and changed in place after a
     * successful avatar update.
     */
    private IMUser user;

    /**
     * Request codes that let onActivityResult tell the camera result apart from the album result.
     */
    private final int TAKE_PHOTO = 1001;
    private final int SELECT_ALBUM = 1002;

    /**
     * Absolute path of the file created for the camera to write into; set by createImgFile and
     * read when the TAKE_PHOTO result arrives.
     */
    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        StatusBarUtil.setStatusBar(this.getResources().getColor(R.color.black_deep), this);
        setContentView(R.layout.activity_mine_avatar);

        // initPopView runs before any click can happen, so showPopView always finds popupWindow
        // built.
        initView();
        initListener();
        initPopView();
        initData();
    }

    private void initView() {

        titleBar = findViewById(R.id.title_bar);
        avatar = findViewById(R.id.img_user_avatar);
    }

    private void initListener() {

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineAvatarActivity.this.finish();
            }
        });

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopView();
            }
        });
    }

    private void initData() {
        user = IMSdkClient.getInstance().imLoginClient.getUserInfo();

        // The default avatar serves as both the placeholder and the error image.
        ImageUtils.getInstance().showUrl(user.avatar,
                R.drawable.ease_default_avatar, R.drawable.ease_default_avatar, avatar);
    }


    private void initPopView() {

        // Inflated without a parent; the window is sized by the PopupWindow below, not by this
        // view's layout params.
        View view = getLayoutInflater().inflate(R.layout.pop_avatar,null,false);

        // A tap on the popup's backdrop, outside the three buttons, dismisses it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        TextView btnTakePhoto = view.findViewById(R.id.btn_take_photo);
        TextView btnSaveImage = view.findViewById(R.id.btn_save_image);
        TextView btnSelectAlbum = view.findViewById(R.id.btn_select_album);


        btnTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                String state = Environment.getExternalStorageState();
                // The content URI comes from the app's FileProvider authority so the camera app
                // can write into a file this app created; createImgFile also records photoPath as
                // a side effect.
                Uri uri = FileProvider.getUriForFile(MineAvatarActivity.this,
                        "com.cydaza.im_component.fileprovider", createImgFile());
                if (state.equals(Environment.MEDIA_MOUNTED)) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                }
                startActivityForResult(intent, TAKE_PHOTO);

                popupWindow.dismiss();
            }
        });

        btnSaveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        btnSelectAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the camera library for a single photo with the confirm label "使用"; the
                // result comes back under SELECT_ALBUM.
                CameraManager.getInstance().pickPhoto(MineAvatarActivity.this,
                        1,"使用",false,SELECT_ALBUM);
                popupWindow.dismiss();
            }
        });

        // The window fills the screen so the backdrop covers everything, and an empty
        // BitmapDrawable is set as background, which PopupWindow needs for outside touches to
        // dismiss it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

    }


    private void showPopView() {

        View rootView = getWindow().getDecorView();
        // Anchored to the decor view and aligned to the bottom edge with no offset.
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM,0,0);
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Camera branch: the image is already at photoPath because the intent carried
        // EXTRA_OUTPUT, so data is not read.
        if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK ) {

            File compressFile = new File(ImageUtils.getInstance().compressToFile(MineAvatarActivity.this, photoPath));

            // Only the URL from the success callback is used; index, all, code and responseCode
            // are ignored.
            FileUtils.upLoadFile(compressFile, "img", new FileUpload.OnUploadCallback() {
                @Override public void onSuccess(final String url, int index, int all, int code, int responseCode) {

                    handleUploadSuccess(url);
                }

                @Override
                public void onError(int responseCode, final String info) {
                    Toast.makeText(MineAvatarActivity.this, info, Toast.LENGTH_SHORT).show();
                }
            });

        } else if(requestCode == SELECT_ALBUM && resultCode == RESULT_OK){
            // Album branch: only the first picked photo is used, and an empty list means nothing
            // is uploaded.
            List<PickPhoto> photos = CameraManager.getInstance().dealPhotos(data);
            if(photos.size()>0){

                // Limits only the height, to 10000 pixels; other limits stay at the library's
                // defaults.
                CompressHelper compressHelper = new CompressHelper.Builder(this)
                        .setMaxHeight(10000)
                        .build();

                PickPhoto pickPhoto = photos.get(0);

                File compressFile = compressHelper.compressToFile(new File(pickPhoto.path));

                FileUtils.upLoadFile(compressFile, "img", new FileUpload.OnUploadCallback() {
                    @Override public void onSuccess(final String url, int index, int all, int code, int responseCode) {

                        handleUploadSuccess(url);
                    }

                    @Override
                    public void onError(int responseCode, final String info) {
                        // Posted through runOnUiThread so the toast is shown from the main thread,
                        // whatever thread delivers the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MineAvatarActivity.this, info, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        }
    }


    private void handleUploadSuccess(final String url) {

        // Code 2 is sent with the new avatar URL; MineEditSignatureActivity sends code 3 with a
        // signature through the same call.
        IMSdkClient.getInstance().getImLoginClient().updateMyInfo(2, url, new ResCallBack() {
            @Override
            public void onSuccess(String info) {

                Log.e("MineAvatarUpdate", url);
                // The local copy changes only after the server accepts the update, and save() then
                // persists it.
                user.setAvatar(url);
                user.save();

                // The whole user is serialized so the stored last-login record carries the new
                // avatar.
                Gson gson = new Gson();
                SharePrefUtil.getInstance(MineAvatarActivity.this)
                        .putString("im_last_login_user", gson.toJson(user));

                // The image load touches the ImageView, so it is moved onto the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Default avatar as placeholder, default image as the error drawable.
                        ImageUtils.getInstance().showUrl(url,
                                R.drawable.ease_default_avatar,
                                R.drawable.ease_default_image,
                                avatar);
                    }
                });
            }

            @Override
            public void onError(int code, final String info) {
                Toast.makeText(MineAvatarActivity.this, info, Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * 创建图片文件
     *
     * @return 文件
     */
    private File createImgFile() {

        // Names have the form img_yyyyMMdd_HHmmss.jpg, so two calls within the same second map to
        // the same file, which is then deleted and recreated below.
        String fileName = "img_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";

        String photoFilePath;

        String state = Environment.getExternalStorageState();
        // With external storage mounted, the shared DCIM folder is used; otherwise a DCIM folder
        // under the app's own Pictures directory.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            photoFilePath = Environment.getExternalStorageDirectory() + "/DCIM/";
        } else {
            photoFilePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/DCIM/";
        }

        File file = new File(photoFilePath, fileName);

        try {
            // An existing file with that name is removed so createNewFile starts with an empty
            // file.
            if (file.exists()) {
                file.delete();
            }

            file.getParentFile().mkdirs();

            file.createNewFile();

        } catch (IOException e) {
            // On IOException the trace is printed and the File is still returned with photoPath
            // set.
            e.printStackTrace();
        }

        photoPath = file.getAbsolutePath();
        return file;
    }


}
