/*
 * Fragment version of the avatar editor, for a two-pane layout. Its back button posts an EventBus
 * message naming the "mine_user_info" target, so the host swaps panes instead of the screen
 * closing. A centered popup starts either a camera capture through CameraManager or a single album
 * pick. The chosen image is compressed and uploaded without any crop step. The uploaded URL is
 * then sent to the IM login client, and on success the cached user is saved and the avatar
 * redrawn. photoPath links createImgFile to the TAKE_PHOTO result.
 */
package com.cydaza.im_component.UI.mine;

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

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.ci123.cicamera.CameraManager;
import com.ci123.cicamera.model.PickPhoto;
import com.ci123.cicamera.model.TakePhoto;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMUser;
import com.cydaza.imsdk.moudule.im.utils.FileUtils;
import com.cydaza.imsdk.moudule.message.FileUpLoad;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MineAvatarFragment extends Fragment {

    /**
     * Root view of the fragment, kept so showPopView can anchor the popup; initPopView's local
     * variable of the same name is the popup content, not this.
     */
    private View view;
    private EaseTitleBar titleBar;

    private final int TAKE_PHOTO = 1001;
    private final int SELECT_ALBUM = 1002;
    private ImageView avatar;
    private PopupWindow popupWindow;
    // 照片路径
    private String photoPath;

    private IMUser user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine_avatar_twopanes, container, false);
        initView(view);
        initListener();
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
                // The message carries this fragment's name as sender and "mine_user_info" as
                // target with an empty payload; the host reacts to it.
                EventBus.getDefault().post(new EventBusMessage("MineAvatarFragment", "mine_user_info", ""));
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
        ImageUtils.getInstance().showUrl(user.avatar, R.drawable.def_user_avatar, R.drawable.def_user_avatar, avatar);
    }

    private void initPopView() {
        // Inflated with no parent because the layout becomes the content of the PopupWindow
        // created below.
        View view = getLayoutInflater().inflate(R.layout.pop_avatar_twopanes, null, false);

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
                // The returned URI is discarded; the call matters because createImgFile creates
                // the target file and sets photoPath, which the TAKE_PHOTO result writes into.
                FileProvider.getUriForFile(getActivity(), "com.cydaza.im_component.fileprovider", createImgFile());
                // The camera result is fetched later from CameraManager.getPhotoResult rather than
                // read from the intent.
                CameraManager.getInstance().takePhoto(getActivity(), TAKE_PHOTO);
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
                CameraManager.getInstance().pickPhoto(getActivity(), 1, "使用", false,false, SELECT_ALBUM);

                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
    }

    private void showPopView() {
        // Centered on the fragment's root view rather than on the whole window as in the activity
        // version.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            // The captured bytes are copied into the file at photoPath. An IOException aborts the
            // upload; if no result is available, the file at photoPath is uploaded as it stands.
            TakePhoto takePhoto = CameraManager.getInstance().getPhotoResult();
            if(takePhoto != null) {
                try (FileOutputStream fileOutputStream = new FileOutputStream(photoPath)) {
                    fileOutputStream.write(takePhoto.getData());
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            }
            // The upload sends a compressed copy of the file at photoPath, with no crop step.
            FileUtils.upLoadFile(ImageUtils.getInstance().compressFile(getActivity(), photoPath), "img", new FileUpLoad.OnUploadCallback() {
                @Override
                public void onSuccess(String url, int w, int h, int size, String duration) {
                    handleUploadSuccess(url);
                }

                @Override
                public void onError(int code, String msg) {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        } else if (requestCode == SELECT_ALBUM && resultCode == Activity.RESULT_OK) {
            List<PickPhoto> list = CameraManager.getInstance().dealPhotos(data);
            // Only the first picked photo is used, and an empty list ends the flow.
            if (list.size() > 0) {
                PickPhoto photo = list.get(0);

                // The picked photo's file path, not a content URI, is compressed and uploaded.
                FileUtils.upLoadFile(ImageUtils.getInstance().compressFile(getActivity(), photo.path), "img", new FileUpLoad.OnUploadCallback() {
                    @Override
                    public void onSuccess(String url, int w, int h, int size, String duration) {
                        handleUploadSuccess(url);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    private void handleUploadSuccess(final String url) {
        // Sends 2 with the URL to the login client. On success the user record is saved locally
        // but not re-serialized to shared storage, unlike the activity version.
        IMSdkClient.getInstance().getImLoginClient().updateMyInfo(2, url, new ResultListener() {
            @Override
            public void onSuccess(String result) {
                Log.e("MineAvatarUpdate", result);
                user.setAvatar(url);
                user.save();
                // Redraws on the UI thread through the host activity, since the listener may run
                // elsewhere.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ImageUtils.getInstance().showUrl(url, R.drawable.def_user_avatar, R.drawable.ease_default_image, avatar);
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private File createImgFile() {
        // The file name is a timestamp to the second, so a repeat tap within the same second
        // deletes and recreates the same file.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String photoName = "img_" + dateFormat.format(new Date()) + ".jpg";
        String status = Environment.getExternalStorageState();
        String folderPath;
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            // Uses a DCIM folder at the external storage root when storage is mounted, and
            // otherwise one under the host activity's app-specific pictures directory.
            folderPath = Environment.getExternalStorageDirectory() + "/DCIM/";
        } else {
            folderPath = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/DCIM/";
        }
        File newFile = new File(folderPath, photoName);
        try {
            if (newFile.exists()) {
                newFile.delete();
            }
            // The folders are created before the file; a failure is only printed, and photoPath is
            // still set to the returned path.
            newFile.getParentFile().mkdirs();
            newFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        photoPath = newFile.getAbsolutePath();
        return newFile;
    }
}
