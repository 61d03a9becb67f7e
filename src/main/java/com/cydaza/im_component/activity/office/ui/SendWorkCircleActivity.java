/*
 * Runs a compose screen for a work-circle post that holds text plus up to nine compressed images
 * taken with the camera or picked from the album. Local image paths build up in a list shown in a
 * three-column grid. On send, the images are uploaded one at a time, and their returned URLs are
 * collected. Once the last upload finishes, the post is created through the IM office client. A
 * post without images is sent directly as text-only type 1. The loading overlay and the disabled
 * send button are reset in each success or error callback.
 */
package com.cydaza.im_component.activity.office.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ci123.cicamera.CameraManager;
import com.ci123.cicamera.model.PickPhoto;
import com.ci123.meeting.activity.base.BaseActivity;
import com.ci123.meeting.utils.StatusBarUtil;
import com.cydaza.im_component.R;
import com.cydaza.im_component.activity.office.adapter.SendWorkCircleAdapter;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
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

import org.json.JSONException;
import org.json.JSONObject;

public class SendWorkCircleActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mLeftLayout;
    /**
     * 输入框
     */
    private EditText mContentTv;
    /**
     * 照片墙
     */

    private RecyclerView mRecyclerView;

    /**
     * Receives the same list instance as the field below, so adding paths and calling notifyDate
     * keeps the grid in step.
     */
    private SendWorkCircleAdapter adapter;
    private RelativeLayout mRemindRel;
    private TextView mVisibleTv;
    private RelativeLayout mVisibalRel;
    private LinearLayout mVideoRel;
    private TextView mPhotoAlbum;
    private TextView mCancleTv;
    private RelativeLayout mDilogRel;
    /**
     * Absolute path of the newest camera target file; it is set by createImgFile and read back
     * when the camera returns under request code 1.
     */
    private String photoPath;
    /**
     * Local paths of the compressed images, in display and upload order.
     */
    private List<String> list = new ArrayList<>();
    private TextView send_tv;

    private RelativeLayout loading_layout;

    /**
     * Starts at 2 and is passed as the resource type for posts that carry uploaded images;
     * text-only posts are sent with 1 instead.
     */
    private int workCircleType = 2;

    /**
     * Remote URLs filled by upload in the same order as list.
     */
    private List<String> resourceUrls = new ArrayList<>();

    /**
     * JSON string with the width and height of the first image, built by getSize when send is
     * pressed.
     */
    private String resourcesize = "";
    private String content = "";

    //回调标识
    public static final int REMMIND_CODE = 400;
    /**
     * Request codes for child screens; VISIBALE_CODE is used when opening PublicActivity.
     */
    public static final int POSITON_CODE = 300;
    public static final int VISIBALE_CODE = 200;

    /**
     * Completion handler for the whole upload chain: success creates the post, failure restores
     * the send UI.
     */
    private ResCallBack upLoadCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);

        StatusBarUtil.setStatusBar(getResources().getColor(R.color.activity_background), this);

        setContentView(R.layout.activity_send_work_circle);
        initView();
    }

    private void initView() {
        mLeftLayout = findViewById(R.id.left_layout);
        mLeftLayout.setOnClickListener(this);
        mContentTv = findViewById(R.id.content_tv);
        mRecyclerView = findViewById(R.id.recyclerview);
        mRemindRel = findViewById(R.id.remind_rel);
        mVisibleTv = findViewById(R.id.visible_tv);
        mVisibalRel = findViewById(R.id.visibal_rel);
        mVisibalRel.setOnClickListener(this);
        mVideoRel = findViewById(R.id.video_rel);
        mVideoRel.setOnClickListener(this);
        mPhotoAlbum = findViewById(R.id.photoAlbum);
        mPhotoAlbum.setOnClickListener(this);
        mCancleTv = findViewById(R.id.cancle_tv);
        mCancleTv.setOnClickListener(this);

        mDilogRel = findViewById(R.id.dilog_rel);

        send_tv = findViewById(R.id.send_tv);
        send_tv.setOnClickListener(this);
        loading_layout = findViewById(R.id.layout_loading);

        adapter = new SendWorkCircleAdapter(this, list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new SendWorkCircleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The cell at index list.size() sits just past the last image and opens the picker
                // dialog; any other index launches the camera.
                if (position == list.size()) {
                    mDilogRel.setVisibility(View.VISIBLE);
                } else {
                    takePhoto();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        upLoadCallBack = new ResCallBack() {
            @Override
            public void onSuccess(String msg) {
                // Reads the text again at completion time, since the uploads finish asynchronously
                // after the click.
                content = mContentTv.getText().toString();
                send(workCircleType, (content != null && content.length() > 0) ? content : "", resourceUrls, resourcesize, null, null, "南京", 1, null, null, null);
            }

            @Override
            public void onError(int errCode, String errInfo) {
                // Hops to the main thread before touching views, because this is also called from
                // upload callbacks.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading_layout.setVisibility(View.GONE);
                        send_tv.setClickable(true);
                        Toast.makeText(SendWorkCircleActivity.this, errInfo, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        };
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_layout) {
            finish();
        } else if (v.getId() == R.id.cancle_tv) {
            mDilogRel.setVisibility(View.GONE);
        } else if (v.getId() == R.id.send_tv) {
            // Disables the button and shows the overlay up front to block double submission while
            // uploads run.
            send_tv.setClickable(false);
            loading_layout.setVisibility(View.VISIBLE);
            // Computed before validation, so resourcesize is already a non-empty JSON string when
            // upload starts.
            resourcesize = getSize(list);
            String content = mContentTv.getText().toString();
            if (workCircleType == 1 && content.length() == 0) {
                Toast.makeText(getBaseContext(), "内容不能为空", Toast.LENGTH_SHORT).show();
                return;
            } else if (workCircleType != 1 && list.size() == 0) {
                loading_layout.setVisibility(View.GONE);
                send_tv.setClickable(true);
                Toast.makeText(getBaseContext(), "图片或者视频内容不能为空", Toast.LENGTH_SHORT).show();
                SoftKeyboardUtil.hideSoftKeyboard(this);
                return;
            }
            // Clearing the URLs and resetting the index lets a retry after a failed upload start
            // fresh, without duplicated URLs.
            if (list.size() > 0) {
                resourceUrls.clear();
                current_img = 0;
                upload("img");
            } else {
                // Image-free path: posted as type 1 with an empty URL list.
                send(1, content, resourceUrls, resourcesize, null, null, "南京", 1, null, null, null);
            }
        } else if (v.getId() == R.id.video_rel) {
            takePhoto();
        } else if (v.getId() == R.id.photoAlbum) {
            //选择照片
            CameraManager.getInstance().pickPhoto(this, 9 - list.size(), "添加", false, 2);
        } else if (v.getId() == R.id.visibal_rel) {
            Intent intent = new Intent();
            intent.setClass(getBaseContext(), PublicActivity.class);
            startActivityForResult(intent, VISIBALE_CODE);
        }
    }


    /**
     * Writes the full-size photo to a fresh file through a FileProvider content URI, and reads it
     * back from photoPath in onActivityResult.
     */
    private void takePhoto() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String state = Environment.getExternalStorageState();
        Uri uri = FileProvider.getUriForFile(this, "com.cydaza.im_component.fileprovider", createImgFile());
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        // Request code 1 marks a camera result in onActivityResult.
        startActivityForResult(cameraIntent, 1);
    }

    /**
     * Index of the next image to upload; upload advances it on each success.
     */
    private int current_img = 0;

    /**
     * Uploads list entries one after another by calling itself from each success callback. Worked
     * example: with three images, indices 0, 1 and 2 upload in turn; when current_img reaches 3,
     * the index resets and the post is sent.
     */
    public void upload(String type) {
        if (current_img == list.size()) {
            current_img = 0;
            upLoadCallBack.onSuccess("上传成功");
        } else {
            FileUtils.upLoadFile(new File(list.get(current_img)), type, new FileUpload.OnUploadCallback() {
                @Override
                public void onSuccess(String url, int width, int height, int duration, int size) {
                    Log.e("upload", "onSuccess: " + url);
                    try {
                        // Fills resourcesize from the first upload's reported dimensions only when
                        // it is still empty.
                        if (TextUtils.isEmpty(resourcesize)) {
                            JSONObject obj = new JSONObject();
                            //获取这个图片的宽和高
                            obj.put("width", width);
                            obj.put("height", height);
                            resourcesize = obj.toString();
                        }
                        resourceUrls.add(url);
                        // Advances before recursing, so the next call uploads the following image
                        // or finishes the chain.
                        current_img++;
                        upload(type);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    // Reports the failing file's path as the error text; no further upload is
                    // started, so the chain stops at this image.
                    upLoadCallBack.onError(500, list.get(current_img));
                    current_img++;
                }
            });
        }
    }

    /**
     * File names use second resolution, so a second photo taken within the same second reuses the
     * name, and the old file is deleted first.
     */
    private File createImgFile() {
        //用日期简单命名
        String fileName = "img_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";

        String state = Environment.getExternalStorageState();
        // Uses the public DCIM folder when external storage is mounted; otherwise it uses a DCIM
        // folder inside the app-specific pictures directory.
        String fileDir = state.equals(Environment.MEDIA_MOUNTED) ?
                Environment.getExternalStorageDirectory() + "/DCIM/" :  //SD卡路径
                getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/DCIM/";
        new File(fileDir).mkdirs();
        File file = new File(fileDir, fileName);// 新建文件
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Stored because the camera result intent does not carry the output path back.
        photoPath = file.getAbsolutePath();
        return file;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker dialog is hidden for every result, including a cancelled one.
        mDilogRel.setVisibility(View.GONE);
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 1) {
            // The camera wrote the full-size image to photoPath; it is compressed before being
            // listed, so later uploads send the compressed copy.
            File file = new File(photoPath);//拿到的是原图

            String path = ImageUtils.getInstance().compressToFile(getApplicationContext(), file.getPath());

            list.add(path);
            adapter.notifyDate(list, "img");
        } else if (requestCode == 2) {
            // Album result from the picker, which was opened with 9 - list.size() as its limit
            // (for example, 4 images already present allow 5 more); the local list shadows the
            // field, hence this.list below.
            List<PickPhoto> list = CameraManager.getInstance().dealPhotos(data);
            for (PickPhoto p : list) {
                String path = ImageUtils.getInstance().compressToFile(getApplicationContext(), p.path);

                this.list.add(path);
                adapter.notifyDate(this.list, "img");
            }
        }
    }

    /**
     * Forwards all post fields to createFriendCircle and returns nothing, reporting the outcome
     * only through UI changes in its callbacks.
     */
    public void send(int circleResourceType,
                     String comment, List<String> resourceUrls, String resourcesize, String safeKey,
                     String lowerLimit, final String location, int isPublic, List<String> whiteList, String people,
                     List<String> upperLimit) {
        IMSdkClient.getInstance().getImOfficeClient().createFriendCircle(circleResourceType, comment, resourceUrls, resourcesize, safeKey, lowerLimit, location, isPublic, whiteList, people, upperLimit, new ResCallBack() {
            @Override
            public void onSuccess(String msg) {
                // UI changes are posted to the main thread, since the callback thread is not
                // guaranteed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading_layout.setVisibility(View.GONE);
                        send_tv.setClickable(true);
                        Toast.makeText(getApplicationContext(), "发表成功", Toast.LENGTH_SHORT).show();
                        // -1 is RESULT_OK, telling the caller a post was created before this
                        // screen closes.
                        setResult(-1);
                        finish();
                    }
                });
            }

            @Override
            public void onError(int errCode, String errInfo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        send_tv.setClickable(true);
                        loading_layout.setVisibility(View.GONE);
                        Toast.makeText(getBaseContext(), "发表失败,请重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Measures only the first image; an empty list yields width 0 and height 0. Worked example: a
     * first image of 1080 by 1920 gives {"width":1080,"height":1920}.
     */
    public String getSize(List<String> list) {
        int imageW = 0;
        int imageH = 0;
        if (list.size() > 0) {
            int[] arr = BitmapUtils.getImageWidthHeight(list.get(0));
            imageW = arr[0];
            imageH = arr[1];
        }

        JSONObject obj = new JSONObject();
        //获取这个图片的宽和高
        try {
            obj.put("width", imageW);
            obj.put("height", imageH);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }
}
