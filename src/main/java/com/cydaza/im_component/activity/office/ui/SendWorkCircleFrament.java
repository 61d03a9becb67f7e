/*
 * Collects images from the camera or a photo picker, uploads them one at a time, then posts a
 * work-circle entry with the text and the uploaded URLs through the office client. Taps on the
 * grid, the album entry and the send button start these flows, and onActivityResult adds
 * compressed image paths to a shared list. A send first reads the first image's size, then walks
 * the list through upload, and after the last file the stored callback calls send. The loading
 * layer and the disabled send button are reset on every result path so the user can retry.
 */
package com.cydaza.im_component.activity.office.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ci123.cicamera.CameraManager;
import com.ci123.cicamera.model.PickPhoto;
import com.ci123.meeting.beans.EventBusMessage;
import com.cydaza.im_component.R;
import com.cydaza.im_component.activity.office.adapter.SendWorkCircleAdapter;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.SoftKeyboardUtil;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.utils.BitmapUtils;
import com.cydaza.imsdk.utils.FileUtils;
import com.cydaza.msgsdk.client.FileUpload;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts EventBus messages tagged "sendWorkCicleFragment" so the host can switch panes, rather than
 * finishing an activity itself.
 */
public class SendWorkCircleFrament extends Fragment{
    private RelativeLayout mLeftLayout;
    private RecyclerView mRecyclerView;
    private EditText mContentTv;
    private RelativeLayout mRemindRel;
    private TextView mVisibleTv;
    private RelativeLayout mVisibalRel;
    private LinearLayout mVideoRel;
    private TextView mPhotoAlbum;
    private TextView mCancleTv;
    private RelativeLayout mDilogRel;
    /**
     * Local paths of the compressed images, in the order they were added; the adapter shows this
     * same list, and the upload index walks it.
     */
    private List<String> list = new ArrayList<>();
    private SendWorkCircleAdapter adapter;
    private RelativeLayout loading_layout;
    public static final int VISIBALE_CODE = 200;
    public static final int POSITON_CODE = 300;
    public static final int REMMIND_CODE = 400;
    private TextView send_tv;
    /**
     * Index of the next image to upload; it goes back to 0 after the last upload succeeds or after
     * any upload fails.
     */
    private int current_img = 0;
    /**
     * Set by createImgFile before the camera starts, and read in onActivityResult to find the
     * captured file.
     */
    private String photoPath;
    /**
     * Only compared with 1: type 1 needs text, any other type needs at least one image. Nothing
     * shown here changes it from 2.
     */
    private int workCircleType = 2;
    /**
     * Remote URLs from finished uploads, in list order; cleared before each upload run and after a
     * failed upload.
     */
    private List<String> resourceUrls = new ArrayList<>();
    /**
     * Called by upload once every file is sent (onSuccess) or when one fails (onError with the
     * failing path as message).
     */
    private ResCallBack upLoadCallBack;
    /**
     * JSON text with the width and height of the first image, filled by getSize before the uploads
     * start.
     */
    private String resourcesize = "";
    private String content = "";
    private View view;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_send_work_circle_twopanes,container,false);
        initView();
        initListener();
        return view;
    }

    private void initView(){
        mLeftLayout = view.findViewById(R.id.left_layout);
        mContentTv = view.findViewById(R.id.content_tv);
        mRecyclerView = (RecyclerView)view.findViewById(R.id.recyclerview);
        mRemindRel = (RelativeLayout) view.findViewById(R.id.remind_rel);
        mVisibleTv = (TextView) view.findViewById(R.id.visible_tv);
        mVisibalRel = (RelativeLayout) view.findViewById(R.id.visibal_rel);
        mVideoRel = (LinearLayout) view.findViewById(R.id.video_rel);
        mPhotoAlbum = (TextView) view.findViewById(R.id.photoAlbum);
        mCancleTv = (TextView) view.findViewById(R.id.cancle_tv);
        mDilogRel = (RelativeLayout)view.findViewById(R.id.dilog_rel);
        send_tv = (TextView)view.findViewById(R.id.send_tv);
        loading_layout = (RelativeLayout)view.findViewById(R.id.layout_loading);
        // The adapter gets the same list instance, so adding to list and calling notifyDate is
        // enough to refresh the grid.
        adapter = new SendWorkCircleAdapter(getActivity(),list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SendWorkCircleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A position equal to list.size() is the extra cell after the last image, for
                // example position 2 when two images are shown; that cell opens the camera/album
                // chooser, and any other cell opens the camera.
                if (position == list.size()) {
                    mDilogRel.setVisibility(View.VISIBLE);
                }
                else
                {
                    //打开相机
                    takePhoto();
                }
            }


            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // Built once here and reused by upload; its onSuccess reads the text box again at send
        // time, so edits made during the upload are included.
        upLoadCallBack = new ResCallBack() {
            @Override
            public void onSuccess(String data) {
                //获取文本内容
                content = mContentTv.getText().toString();
                // workCircleType is passed as the entry type here, while the no-image branch of
                // the send button always passes 1.
                send(workCircleType, (content == null || content.length() <= 0) ? "" : content,
                        resourceUrls,resourcesize, null, null,
                        "南京", 1, null, null, null);
            }

            @Override
            public void onError(int code, String message) {

                // The upload callback may fire after the fragment has been detached, when
                // getActivity() returns null; returning early avoids touching views that no longer
                // exist.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading_layout.setVisibility(View.GONE);
                        send_tv.setClickable(true);
                        Toast.makeText(activity,message,Toast.LENGTH_SHORT).show();
                    }
                });


            }

        };
    }


    private void initListener(){
        mLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same message is posted after a successful send, so the host handles back and
                // done the same way.
                EventBus.getDefault().post(new EventBusMessage("sendWorkCicleFragment","work_circle"));
            }
        });
        mCancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDilogRel.setVisibility(View.GONE);
            }
        });
        send_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发表加载动画
                send_tv.setClickable(false);
                // The button stays disabled until a validation failure, an upload error or the
                // send result turns it back on, which stops a second tap from sending twice.
                loading_layout.setVisibility(View.VISIBLE);
                // Measures the first local image before any upload; with an empty list this gives
                // width and height 0.
                resourcesize = getSize(list);
                String content = mContentTv.getText().toString();
                // With type 1 only the text is required; on failure the loading state is undone
                // before returning.
                if (workCircleType == 1 && content.length() == 0) {
                    loading_layout.setVisibility(View.GONE);
                    send_tv.setClickable(true);
                    Toast.makeText(getActivity().getBaseContext(), "内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // With the default type 2 and no images, nothing is sent and the keyboard is
                // hidden so the toast can be seen.
                if (workCircleType != 1 && list.size()==0) {
                    loading_layout.setVisibility(View.GONE);
                    send_tv.setClickable(true);
                    Toast.makeText(getActivity(), "图片或者视频内容不能为空",
                            Toast.LENGTH_SHORT).show();
                    SoftKeyboardUtil.hideSoftKeyboard(getActivity());
                    return ;
                }
                // Clearing the URLs first keeps results of an earlier run out of this one; upload
                // then starts at current_img.
                if (list.size() > 0) {
                    resourceUrls.clear();
                    upload("img");
                } else {
                    // Reached only when type 1 has text and no images, so resourceUrls is empty
                    // and the size JSON holds zeros.
                    send(1, content, resourceUrls,resourcesize, null, null,
                            "南京", 1, null, null, null);
                }
            }
        });

        mVideoRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePhoto();
            }
        });
        mPhotoAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pick count is what is left of nine images: with 4 images already chosen, at
                // most 5 more can be picked.
                CameraManager.getInstance().pickPhoto(getActivity(), 9 - list.size(),"添加",false,2);
            }
        });
        mVisibalRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The visibility setting is handed to the host through EventBus; this fragment
                // does not read a result for it.
                EventBus.getDefault().post(new EventBusMessage("sendWorkCicleFragment","work_visibility"));
            }
        });

    }


    /**
     * Starts the camera with request code 1 and writes into a new file whose path createImgFile
     * keeps in photoPath.
     */
    private void takePhoto(){
        //调用摄像头拍摄
        Intent imgCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String sdStatus = Environment.getExternalStorageState();
        // The camera app gets a content URI from the FileProvider authority rather than a raw file
        // path.
        Uri outPutUri = FileProvider.getUriForFile(getContext(), "com.cydaza.im_component.fileprovider", createImgFile());
        //判断sd卡是否挂载
        if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            imgCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        } else {
            imgCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        }
        startActivityForResult(imgCaptureIntent, 1);
    }

    /**
     * Uploads the images one after another by recursion: each success adds its URL, moves the
     * index on by one and calls upload again. With 3 images it uploads indexes 0, 1 and 2, and the
     * call at index 3 resets the index and fires upLoadCallBack.onSuccess.
     */
    public void upload(String cloudPath) {
        // Also the exit for an empty list, though the send button only calls upload when the list
        // is not empty.
        if (current_img == list.size()) {
            current_img = 0;
            upLoadCallBack.onSuccess("上传成功");
        } else {
            FileUtils.upLoadFile(new File(list.get(current_img)), cloudPath, new FileUpload.OnUploadCallback() {
                @Override
                public void onSuccess(String url, int width, int height, int duration, int quality) {
                    Log.e("upload", "onSuccess: " + url);
                    try {
                        // Only fills the size JSON when it is empty; getSize normally sets it
                        // before the run, so the first upload's reported size is then ignored.
                        if (TextUtils.isEmpty(resourcesize)) {
                            JSONObject sizeObject = new JSONObject();
                            sizeObject.put("width", width);
                            sizeObject.put("height", height);
                            resourcesize = sizeObject.toString();
                        }
                        resourceUrls.add(url);
                        // The index is advanced only after the URL is stored, so resourceUrls
                        // keeps the same order as list.
                        current_img = current_img + 1;
                        upload(cloudPath);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int statusCode, String msg) {
                    // Passes the local path of the file that failed as the message, which the
                    // callback shows as the toast text; the index and URLs are then reset so a
                    // retry starts from the first image.
                    upLoadCallBack.onError(500, list.get(current_img));
                    current_img = 0;
                    resourceUrls.clear();
                }
            });

        }
    }


    /**
     * Makes an empty JPEG file for the camera to write into, under DCIM on shared storage when it
     * is mounted, otherwise under the app's own pictures directory.
     */
    private File createImgFile() {
        String dir = "/DCIM/";
        String jpg = ".jpg";
        String prefix = "img_";
        String pattern = "yyyyMMdd_HHmmss";
        // The name uses the current time to the second with the yyyyMMdd_HHmmss pattern, so two
        // shots in the same second map to the same file.
        String fileName = prefix + new SimpleDateFormat(pattern).format(new Date()) + jpg;
        File mediaStorageDir;
        String sdStatus = Environment.getExternalStorageState();
        if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {//判断sd卡是否挂载
            //路径1：storage/sdcard0/DCIM
            mediaStorageDir = new File(Environment.getExternalStorageDirectory() + dir);
        } else {//应用专属外部目录
            //路径2：应用外部图片目录/DCIM
            mediaStorageDir = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + dir);
        }
        // mkdirs creates any missing parent folders; its result is not checked, so a failure shows
        // up later, when the file is created.
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        File file = new File(mediaStorageDir, fileName);
        try {
            // An old file with the same name is removed before an empty one is created.
            if (file.exists()) {//如果之前存在则删除
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Stored here because the camera result intent is not used to find the image;
        // onActivityResult reads this path instead.
        photoPath = file.getAbsolutePath();
        return file;
    }

    /**
     * Any result hides the chooser dialog, even a cancelled one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mDilogRel.setVisibility(View.GONE);
        // -1 is Activity.RESULT_OK, so cancelled captures and picks add nothing.
        if (resultCode == -1) {
            if (requestCode == 1) {
                //获取目标文件
                File file = new File(photoPath);
                // The compressed copy's path is what gets listed and uploaded, not the original
                // camera file.
                String path = ImageUtils.getInstance().compressToFile(getActivity().getApplicationContext(), file.getPath());
                list.add(path);
                adapter.notifyDate(list,"img");
            } else if (requestCode == 2) {
                // Each picked photo is compressed and appended, and the adapter is notified once
                // per photo.
                List<PickPhoto> photos = CameraManager.getInstance().dealPhotos(data);
                for (PickPhoto photo : photos) {
                    String path = ImageUtils.getInstance().compressToFile(getActivity().getApplicationContext(), photo.path);
                    list.add(path);
                    adapter.notifyDate(list,"img");
                }
            }
        }
    }

    //sdk发送数据
    public void send(final int type, final String content, final List<String> resourceUrl,
                     final String resourcesize, final String x, final String y,
                     final String name, final int visiblityType, final List<String> remindUserIds,
                     final String remindNickName, final List<String> visiblityUserIds) {
        // Success and error both arrive through ResCallBack and are moved to the UI thread before
        // touching the views.
        IMSdkClient.getInstance().getImOfficeClient().createFriendCircle(type, content,
                resourceUrl, resourcesize, x, y, name, visiblityType, remindUserIds, remindNickName,
                visiblityUserIds, new ResCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        final Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loading_layout.setVisibility(View.GONE);
                                send_tv.setClickable(true);
                                Toast.makeText(activity.getApplicationContext(), "发表成功", Toast.LENGTH_SHORT).show();
                                // After a successful send, this asks the host to go back to the
                                // work-circle pane.
                                EventBus.getDefault().post(new EventBusMessage("sendWorkCicleFragment","work_circle"));
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String message) {
                        final Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                send_tv.setClickable(true);
                                loading_layout.setVisibility(View.GONE);
                                Toast.makeText(activity.getBaseContext(), "发表失败,请重试", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                });
    }
    //获得图片的尺寸信息
    public String getSize(List<String> coverPathList) {
        // Returns JSON such as {"width":1080,"height":1920} for the first path in the list; when
        // the list is empty both values stay 0.
        int imageWidth = 0;
        int imageHeight = 0;
        // Only the first image is measured; the later ones do not affect the reported size.
        if (coverPathList.size() > 0) {
            int[] outWidthHeightSize = BitmapUtils.getImageWidthHeight(coverPathList.get(0));
            imageWidth = outWidthHeightSize[0];
            imageHeight = outWidthHeightSize[1];
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("width", imageWidth);
            jsonObject.put("height", imageHeight);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException is only printed, so the string returned may miss a key but is never
        // null.
        return jsonObject.toString();
    }
}
