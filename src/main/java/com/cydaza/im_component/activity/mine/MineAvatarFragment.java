/*
 * Does the avatar job of MineAvatarActivity inside a fragment, with the popup from
 * pop_avatar_twopanes centred over the fragment's view. Capture goes through
 * CameraManager.takePhoto instead of a capture intent: createImgFile first reserves a file and
 * sets photoPath, and on the TAKE_PHOTO result the bytes from CameraManager.getPhotoResult are
 * written there before compression. Camera and album results are both compressed with
 * ImageUtils.compressFile and uploaded as "img", and the returned URL goes to handleUploadSuccess,
 * which sends it to the IM server and, once accepted, saves it on the cached IMUser and reloads
 * the image. Going back posts an EventBus message rather than closing anything.
 */
package com.cydaza.im_component.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.ci123.cicamera.CameraManager;
import com.ci123.cicamera.model.PickPhoto;
import com.ci123.cicamera.model.TakePhoto;
import com.ci123.meeting.beans.EventBusMessage;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMUser;
import com.cydaza.imsdk.utils.FileUtils;
import com.cydaza.msgsdk.client.FileUpload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述: 我的头像
 * <p>
 */
public class MineAvatarFragment extends Fragment {

    private EaseTitleBar titleBar;
    private ImageView avatar;

    private PopupWindow popupWindow;

    /**
     * Cached login user, read in initData and updated in place once the server accepts a new
     * avatar.
     */
    private IMUser user;

    private final int TAKE_PHOTO = 1001;
    private final int SELECT_ALBUM = 1002;

    /**
     * Path reserved by createImgFile before capture starts; onActivityResult writes the camera
     * bytes here and compresses this file.
     */
    private String photoPath;

    private View view;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the activity's avatar layout, so the same title_bar and img_user_avatar ids are
        // found below.
        view = inflater.inflate(R.layout.activity_mine_avatar, container, false);

        initView(view);
        initListener();
        // Built before initData and before any click, so the title bar's right button always finds
        // popupWindow ready.
        initPopView();
        initData();

        return view;
    }

    private void initView(View view) {

        titleBar = view.findViewById(R.id.title_bar);
        avatar = view.findViewById(R.id.img_user_avatar);
    }

    private void initListener() {

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sender tag "MineAvatarFragment" with key "mine_user_info"; the EventBus
                // subscriber decides what to show on back.
                EventBusMessage eventBusMessage = new EventBusMessage("MineAvatarFragment",
                        "mine_user_info", "");
                EventBus.getDefault().post(eventBusMessage);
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

        // Default avatar used both while loading and when the URL fails.
        ImageUtils.getInstance().showUrl(user.avatar,
                R.drawable.ease_default_avatar, R.drawable.ease_default_avatar, avatar);
    }


    private void initPopView() {

        View popView = getLayoutInflater().inflate(R.layout.pop_avatar_twopanes,null,false);

        // A tap on the popup's root, outside the buttons, closes it.
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        TextView btnTakePhoto = popView.findViewById(R.id.btn_take_photo);
        TextView btnSaveImage = popView.findViewById(R.id.btn_save_image);
        TextView btnSelectAlbum = popView.findViewById(R.id.btn_select_album);


        btnTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // creates the target file and sets photoPath for the result
                FileProvider.getUriForFile(getActivity(),
                        "com.cydaza.im_component.fileprovider", createImgFile());
                // Starts capture through the camera library with TAKE_PHOTO as request code; the
                // image is fetched from CameraManager in onActivityResult, not from the returned
                // Intent.
                CameraManager.getInstance().takePhoto(getActivity(),TAKE_PHOTO);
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
                // Requests one photo with the confirm label "使用", returned under SELECT_ALBUM.
                CameraManager.getInstance().pickPhoto(getActivity(),
                        1,"使用",false, SELECT_ALBUM);
                popupWindow.dismiss();
            }
        });

        // Full-screen window with an empty BitmapDrawable background, which PopupWindow needs for
        // touches outside its content to dismiss it.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

    }


    private void showPopView() {

        View rootView = getView();
        // getView() returns the view made in onCreateView, so the popup is centred over the
        // fragment.
        popupWindow.showAtLocation(rootView, Gravity.CENTER,0,0);
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == TAKE_PHOTO && resultCode == Activity.RESULT_OK ) {

            // When the library returns no TakePhoto, nothing is written and photoPath is
            // compressed as it stands.
            TakePhoto takePhoto = CameraManager.getInstance().getPhotoResult();
            if(takePhoto != null){
                // try-with-resources closes the stream; on a write failure the trace is printed
                // and the method returns before any upload.
                try (FileOutputStream outputStream = new FileOutputStream(photoPath)) {
                    outputStream.write(takePhoto.getData());
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            }

            // Camera and album paths share this compressor, unlike the activity, which uses
            // CompressHelper for album picks.
            File file = ImageUtils.getInstance().compressFile(getActivity(), photoPath);
            FileUtils.upLoadFile(file, "img", new FileUpload.OnUploadCallback() {
                @Override public void onSuccess(final String url, int index, int all, int code, int responseCode) {

                    handleUploadSuccess(url);
                }

                @Override
                public void onError(int responseCode, final String info) {
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }
            });

        } else if(requestCode == SELECT_ALBUM && resultCode == Activity.RESULT_OK){
            // Only the first picked photo is uploaded; an empty list means nothing happens.
            List<PickPhoto> photos = CameraManager.getInstance().dealPhotos(data);
            if(photos.size()>0){

                File file = ImageUtils.getInstance().compressFile(getActivity(), photos.get(0).path);
                FileUtils.upLoadFile(file, "img", new FileUpload.OnUploadCallback() {
                    @Override public void onSuccess(final String url, int index, int all, int code, int responseCode) {
                        handleUploadSuccess(url);
                    }

                    @Override
                    public void onError(int responseCode, final String info) {
                        Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }


    private void handleUploadSuccess(final String url){

        // Code 2 goes with the new avatar URL, matching the call in MineAvatarActivity.
        IMSdkClient.getInstance().getImLoginClient().updateMyInfo(2, url, new ResCallBack() {
            @Override
            public void onSuccess(String info) {

                Log.e("MineAvatarUpdate", info);
                // Local user changes only after the server accepts the update; unlike the
                // activity, nothing is written to shared preferences here.
                user.setAvatar(url);
                user.save();
                // The ImageView reload is posted to the host activity's UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ImageUtils.getInstance().showUrl(url,
                                R.drawable.ease_default_avatar,
                                R.drawable.ease_default_image,
                                avatar);
                    }
                });
            }

            @Override
            public void onError(int code, final String info) {

                Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * 创建图片文件
     *
     * @return 文件
     */
    private File createImgFile() {

        // Names have the form img_yyyyMMdd_HHmmss.jpg, so two calls within one second reuse a
        // name, and the file is then deleted and recreated.
        String fileName = "img_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";

        String photoFilePath;

        String state = Environment.getExternalStorageState();
        // Shared DCIM folder when external storage is mounted, otherwise a DCIM folder under the
        // app's Pictures directory.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            photoFilePath = Environment.getExternalStorageDirectory() + "/DCIM/";
        } else {
            photoFilePath = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/DCIM/";
        }

        File file = new File(photoFilePath, fileName);

        try {
            // A stale file of the same name is removed so the capture starts from an empty file.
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
