/*
 * Lets the signed-in user replace their avatar from a full-screen activity. The title bar's right
 * button opens a popup offering two sources: a camera capture or a single album pick. Either image
 * is cropped square with UCrop, and the cropped file is uploaded. The returned URL is then sent to
 * the IM login client. After that succeeds, the cached user is saved, stored as JSON under
 * "im_last_login_user", and redrawn. The request codes tie each onActivityResult branch to the
 * step that started it, and photoPath carries the capture location from createImgFile to the
 * TAKE_PHOTO result.
 */
package com.cydaza.im_component.UI.mine;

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
import com.ci123.cifilemodule.CISpManager;
import com.google.gson.Gson;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.yalantis.ucrop.UCrop;
import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.imsdk.moudule.im.utils.FileUtils;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.StatusBarUtil;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMUser;
import com.cydaza.imsdk.moudule.message.FileUpLoad;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MineAvatarActivity extends BaseActivity {

    private final int TAKE_PHOTO = 1001;
    private final int SELECT_ALBUM = 1002;
    /**
     * Declared alongside the other request codes; the crop step itself is matched against
     * UCrop.REQUEST_CROP instead.
     */
    public static final int CLIP_PHOTO = 1003;

    private EaseTitleBar titleBar;
    private ImageView avatar;
    private PopupWindow popupWindow;
    /**
     * Set only by createImgFile, and read when the camera result arrives, so a capture must be
     * started through createImgFile first.
     */
    private String photoPath;

    /**
     * Loaded in initData; it is the object whose avatar is updated, saved and serialized after an
     * upload succeeds.
     */
    private IMUser user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        StatusBarUtil.setStatusBar(getResources().getColor(R.color.bg_black_deep), this);
        setContentView(R.layout.activity_mine_avatar);

        initView();
        initListener();
        // Runs before initData and after initListener; the right-button listener only shows the
        // popup that this step builds.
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
                finish();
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
        user = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
        // The default avatar drawable is passed for both fallback images, so a missing or failing
        // URL shows it.
        ImageUtils.getInstance().showUrl(user.avatar, R.drawable.def_user_avatar, R.drawable.def_user_avatar, avatar);
    }

    private void initPopView() {
        View view = getLayoutInflater().inflate(R.layout.pop_avatar, null, false);

        // The popup fills the screen, so a tap on its backdrop closes it; the option rows have
        // their own listeners.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        TextView txtTakePhoto = view.findViewById(R.id.txt_take_photo);
        TextView txtSaveImage = view.findViewById(R.id.txt_save_image);
        TextView txtSelectAlbum = view.findViewById(R.id.txt_select_album);

        txtTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 需要将此文件路径传入相机目的文件夹中
                String status = Environment.getExternalStorageState();
                // createImgFile also stores the file's absolute path in photoPath, and the
                // TAKE_PHOTO branch of onActivityResult later reads it.
                Uri imageUri = FileProvider.getUriForFile(MineAvatarActivity.this, "com.cydaza.im_component.fileprovider", createImgFile());
                // Both branches put the same FileProvider URI as the camera's output, so the
                // capture goes to the new file whatever the storage state.
                if (status.equals(Environment.MEDIA_MOUNTED)) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                }
                startActivityForResult(intent, TAKE_PHOTO);
                popupWindow.dismiss();
            }
        });

        txtSaveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        txtSelectAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests a single photo, and the result returns with SELECT_ALBUM.
                CameraManager.getInstance().pickPhoto(MineAvatarActivity.this, 1, "使用", false,false, SELECT_ALBUM);
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
    }

    private void showPopView() {
        // Anchored to the window's decor view so the popup opens at the bottom of the whole
        // screen.
        View view = getWindow().getDecorView();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("11111", String.valueOf(requestCode));
        Log.i("22222", String.valueOf(resultCode));
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK) {
            // The camera wrote to photoPath; that image is compressed into a new file, which
            // becomes the crop source.
            File file = new File(ImageUtils.getInstance().compressToFile(this, photoPath));
            if(FileUtils.getUri()!=null) {
                // Cropping happens only when FileUtils supplies a destination URI; otherwise the
                // capture is dropped. Calling start(this) makes UCrop report back here under
                // UCrop.REQUEST_CROP.
                UCrop.of(Uri.fromFile(file), FileUtils.getUri())
                        .withAspectRatio(1, 1)
                        .withMaxResultSize(1080, 1080)
                        .start(this);
            }
        } else if (requestCode == SELECT_ALBUM && resultCode == RESULT_OK) {
            // Only the first picked photo is used, and an empty result list ends the flow without
            // cropping.
            List<PickPhoto> list = CameraManager.getInstance().dealPhotos(data);
            if (list.size() > 0) {
                PickPhoto photo = list.get(0);
                if(FileUtils.getUri() != null) {
                    UCrop.of(photo.uri, FileUtils.getUri())
                            .withAspectRatio(1, 1)
                            .withMaxResultSize(1080, 1080)
                            .start(this);
                }
            }
        } else if (requestCode == UCrop.REQUEST_CROP && RESULT_OK == resultCode) {
            // The crop output URI is turned into a File through its path before upload.
            final Uri resultUri = UCrop.getOutput(data);
            File file = new File(resultUri.getPath());
            com.cydaza.imsdk.moudule.im.utils.FileUtils.upLoadFile(file, "img", new FileUpLoad.OnUploadCallback() {
                @Override
                public void onSuccess(String url, int w, int h, int size, String duration) {
                    handleUploadSuccess(url);
                }

                @Override
                public void onError(int code, final String msg) {
                    // Posted to the UI thread so the Toast can be shown from the upload callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MineAvatarActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
    }

    private void handleUploadSuccess(final String url) {
        Log.i("HAHAHA", url);

        // Sends 2 with the new URL to the login client; local state changes only after the server
        // call succeeds.
        IMSdkClient.getInstance().getImLoginClient().updateMyInfo(2, url, new ResultListener() {
            @Override
            public void onSuccess(String result) {
                Log.e("MineAvatarUpdate", url);
                user.setAvatar(url);
                // Persists the updated user, then writes the same object as JSON to shared storage
                // so later reads of "im_last_login_user" see the new avatar.
                user.save();
                Gson gson = new Gson();
                String loginUser = gson.toJson(user);
                CISpManager.getInstance().put("im_last_login_user", loginUser);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Redrawn on the UI thread because the result listener may not run there.
                        ImageUtils.getInstance().showUrl(url, R.drawable.def_user_avatar, R.drawable.ease_default_image, avatar);
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(MineAvatarActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 创建照片路径
     */
    private File createImgFile() {
        // Names the file by capture time to the second; a second call within the same second gets
        // the same name, so any existing file is deleted and recreated empty.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String photoName = "img_" + dateFormat.format(new Date()) + ".jpg";
        String status = Environment.getExternalStorageState();
        String folderPath;
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            // Uses a DCIM folder at the external storage root when storage is mounted, and
            // otherwise a DCIM subfolder of the app's own pictures directory.
            folderPath = Environment.getExternalStorageDirectory() + "/DCIM/";
        } else {
            folderPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/DCIM/";
        }
        File newFile = new File(folderPath, photoName);
        try {
            if (newFile.exists()) {
                newFile.delete();
            }
            // The parent folders are created first because createNewFile fails when the directory
            // is missing; such an IOException is only printed, and the path is still returned.
            newFile.getParentFile().mkdirs();
            newFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        photoPath = newFile.getAbsolutePath();
        return newFile;
    }

}
