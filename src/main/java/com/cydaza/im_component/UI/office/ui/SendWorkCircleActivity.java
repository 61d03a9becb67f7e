/*
 * Lets the user compose and publish a work-circle post made of text plus images taken with the
 * camera or chosen from the album. Each captured or picked image is compressed and its local path
 * is appended to a shared list, which a three-column grid shows through the adapter. On send, the
 * input is validated and the images are uploaded one at a time by a recursive chain that collects
 * the server URLs. The post is then created through IMSdkClient, and on success the screen
 * finishes with RESULT_OK. While a send is running, the send button stays disabled and a loading
 * layer stays visible; both are restored on error.
 */
package com.cydaza.im_component.UI.office.ui;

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
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.office.adapter.SendWorkCircleAdapter;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.SoftKeyboardUtil;
import com.cydaza.im_component.utils.StatusBarUtil;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.utils.BitmapUtils;
import com.cydaza.imsdk.moudule.im.utils.FileUtils;
import com.cydaza.imsdk.moudule.message.FileUpLoad;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  发表工作圈
 */
public class SendWorkCircleActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mLeftLayout;
    private EditText mContentTv;

    /**
     * Request code used when the visibility screen (PublicActivity) is opened from onClick.
     */
    public static final int VISIBALE_CODE = 200;

    public static final int POSITON_CODE = 300;

    public static final int REMMIND_CODE = 400;
    private RecyclerView mRecyclerView;
    private RelativeLayout mRemindRel,mVisibalRel,mDilogRel;
    private TextView mVisibleTv;
    private LinearLayout mVideoRel;
    private TextView mPhotoAlbum,mCancleTv,sendTv;
    private SendWorkCircleAdapter adapter;
    /**
     * Local paths of the compressed images, in display and upload order; the adapter holds this
     * same instance. The album picker is asked for 9 - list.size() more images, so with 4 already
     * added it offers up to 5.
     */
    private List<String> list=new ArrayList<>();
    private RelativeLayout loadingLayout;
    /**
     * No code in this class reassigns it, so it stays 2 and the send checks require at least one
     * image.
     */
    private   int workCircleType = 2 ; //1：文本 2：图片
    /**
     * Absolute path of the file created for the camera; onActivityResult reads it for requestCode
     * 1.
     */
    private String photoPath;
    /**
     * Index of the next image to upload; reset to 0 at each send and when the chain completes.
     */
    private int currentImg;
    private ResultListener upLoadCallBack;

    private List<String> resourceUrls=new ArrayList<>(); //上传到服务器的图片地址
    /**
     * JSON text such as {"width":1080,"height":1920}, describing the first image.
     */
    private String resourcesize =""; //宽高
    private String content = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        StatusBarUtil.setStatusBar(getResources().getColor(R.color.activity_background),this);
        setContentView(R.layout.activity_send_work_circle);
        initView();
    }

    private void initView() {
        mLeftLayout=findViewById(R.id.rlayout_left);
        mLeftLayout.setOnClickListener(this);
        mContentTv=findViewById(R.id.edt_content);
        mRecyclerView=findViewById(R.id.recyclerview);
        mRemindRel=findViewById(R.id.rlayout_remind);

        mVisibleTv=findViewById(R.id.txt_visible);
        mVisibalRel=findViewById(R.id.rlayout_visibal);
        mVisibalRel.setOnClickListener(this);
        mVideoRel=findViewById(R.id.llayout_video);
        mVideoRel.setOnClickListener(this);
        mPhotoAlbum=findViewById(R.id.txt_photoAlbum);
        mPhotoAlbum.setOnClickListener(this);
        mCancleTv=findViewById(R.id.txt_cancle);
        mCancleTv.setOnClickListener(this);
        mDilogRel=findViewById(R.id.rlayout_dilog);
        sendTv = findViewById(R.id.txt_send);
        sendTv.setOnClickListener(this);
        loadingLayout = findViewById(R.id.layout_loading);

        // Because the adapter shares the list, later additions appear once notifyDate is called.
        adapter=new SendWorkCircleAdapter(this,list);
        GridLayoutManager layoutManager=new GridLayoutManager(this,3);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new SendWorkCircleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A position equal to list.size() is the slot after the last image; with 2 images
                // that is position 2. Clicking it opens the camera/album choice panel.
                if(position == list.size()){
                    mDilogRel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // Called by upload when every image has been sent, or with the failing file when one
        // upload fails.
        upLoadCallBack = new ResultListener() {
            @Override
            public void onSuccess(String data) {
                content = mContentTv.getText().toString();
                send(workCircleType, content.length()>0 ? content:"", resourceUrls,
                            resourcesize,null,null,"南京",1,null,
                            null,null);
            }

            @Override
            public void onError(int code, final String msg) {
                // Upload callbacks may arrive off the main thread, so all view changes are posted
                // to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingLayout.setVisibility(View.GONE);
                        sendTv.setClickable(true);
                        // When called from upload, msg is the local path of the image that failed.
                        Toast.makeText(SendWorkCircleActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        };
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.rlayout_left){
            finish();
        }else if(view.getId() == R.id.txt_cancle){
            mDilogRel.setVisibility(View.GONE);
        }else if(view.getId() == R.id.txt_send){
            // Stays disabled until a success or error callback re-enables it, so a second tap
            // cannot start a parallel send.
            sendTv.setClickable(false);
            loadingLayout.setVisibility(View.VISIBLE);
            // Measured from the first local image before any upload starts.
            resourcesize = getSize(list);
            resourceUrls.clear();
            currentImg = 0;
            String content = mContentTv.getText().toString();
            // A text-only post (type 1) needs text; every other type needs at least one image.
            if(workCircleType==1 && content.length() == 0){
                Toast.makeText(getBaseContext(),"内容不能为空", Toast.LENGTH_SHORT).show();
                sendTv.setClickable(true);
                return;
            }else if(workCircleType !=1 && list.size()==0){
                loadingLayout.setVisibility(View.GONE);
                Toast.makeText(getBaseContext(),"图片或者视频内容不能为空", Toast.LENGTH_SHORT).show();
                SoftKeyboardUtil.hideSoftKeyboard(this);
                sendTv.setClickable(true);
                return;
            }
            // With images, sending continues asynchronously through upload and then
            // upLoadCallBack; without them, a type-1 post is created directly.
            if(list.size()>0) {//有图片或视频
                upload("img");
            }else {
                send(1,content,resourceUrls,
                        resourcesize,null,null,"南京",1,null,
                        null,null);
            }
        }else if(view.getId() == R.id.llayout_video){
            takePhoto();
        }else if(view.getId() == R.id.txt_photoAlbum){
             /*
        选择图片
         */
            CameraManager.getInstance().pickPhoto(this, 9-list.size(), "添加", false, false, 2);
        }else if(view.getId() == R.id.rlayout_visibal){
            // The visibility screen returns through onActivityResult with VISIBALE_CODE.
            Intent intent=new Intent();
            intent.setClass(getBaseContext(), PublicActivity.class);
            startActivityForResult(intent,VISIBALE_CODE);
        }

    }

    //使用系统当前日期加以调整作为照片的名称
    private void takePhoto(){
        //创建隐式intent,用于调用系统拍照
        Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        String sdState= Environment.getExternalStorageState();

        // createImgFile also records photoPath. If it returns null, the camera is not launched at
        // all.
        File imgFile=createImgFile();
        if(imgFile==null){
            return;
        }
        //拍照成功返回一个url并保存
        Uri create= FileProvider.getUriForFile(this,"com.cydaza.im_component.fileprovider",imgFile);
        // Both branches set the same EXTRA_OUTPUT, so the camera writes into imgFile whatever the
        // storage state.
        if(sdState.equals(Environment.MEDIA_MOUNTED)){
            intent.putExtra(MediaStore.EXTRA_OUTPUT,create);
        }else{
            intent.putExtra(MediaStore.EXTRA_OUTPUT,create);
        }

        //启动
        startActivityForResult(intent,1);
    }

    //文件上传到服务器
    public void upload(final String type){
        // This is the end of the recursion. With 3 images, uploads 0, 1 and 2 run, then currentImg
        // becomes 3 and the post is created.
        if(currentImg == list.size()){
            currentImg = 0;
            upLoadCallBack.onSuccess("上传成功");
            return;
        }
        // Only one upload is in flight at a time; the next one starts from the success callback,
        // so resourceUrls matches the order of list.
        FileUtils.upLoadFile(new File(list.get(currentImg)), type, new FileUpLoad.OnUploadCallback() {
            @Override
            public void onSuccess(String url , int width, int height, int size, String duration) {
                Log.e("upload", "onSuccess: " + url );
                try {
                    // Server-reported dimensions are used only when resourcesize is empty; any
                    // value already set by getSize is kept.
                    if(TextUtils.isEmpty(resourcesize)){
                        JSONObject whObject = new JSONObject();
                        whObject.put("width",width);
                        whObject.put("height",height);
                        resourcesize = whObject.toString();
                    }
                    resourceUrls.add(url);
                    // Advances the index before recursing so the same file is not uploaded twice.
                    currentImg++;
                    upload(type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String msg) {
                // The failing path is passed as the message. upload is not called again, so the
                // chain stops here, with loading hidden and send re-enabled.
                upLoadCallBack.onError(500,list.get(currentImg));
                currentImg++;
            }
        });
    }


    //新建一个照片文件
    private File createImgFile(){
        // The name has one-second resolution. A second capture within the same second maps to the
        // same file, which is deleted and recreated below.
        String name="img_"+new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())+".jpg";
        String filePath;
        // Uses the public DCIM directory when external storage is mounted, otherwise a DCIM folder
        // under the app's own pictures directory.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            filePath=Environment.getExternalStorageDirectory()+"/DCIM/";
        }else{
            filePath=getExternalFilesDir(Environment.DIRECTORY_PICTURES)+"/DCIM/";
        }
        File file=new File(filePath,name);
        try {
            if(file.exists()){
                file.delete();
            }
            // If the target directory does not exist, createNewFile throws IOException and the
            // method returns null.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // The camera result branch reads the path from this field rather than from the returned
        // intent.
        photoPath=file.getAbsolutePath();
        return file;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // The choice panel is hidden for every result, including cancel.
        mDilogRel.setVisibility(View.GONE);
        if (resultCode == RESULT_OK) {
            if(requestCode==1){
                //拍照回来
                File file=new File(photoPath);
                // The compressed copy's path is stored, not the original capture's.
                String path = ImageUtils.getInstance().compressToFile(getApplicationContext(),file.getPath());
                list.add(path);
                adapter.notifyDate(list,"img");
            }else if(requestCode == 2){
                /*
                获取操作后返回的图片list
                 */
                List<PickPhoto> photos = CameraManager.getInstance().dealPhotos(data);
                for (PickPhoto photo:photos){
                    String path = ImageUtils.getInstance().compressToFile(getApplicationContext(),photo.path);
                    list.add(path);
                    // notifyDate is called once per picked photo, so the grid refreshes after each
                    // addition.
                    adapter.notifyDate(list,"img");
                }
            }
        }

    }



    /***
     * 分享朋友圈内容
     */
    public void send(int createContentType, String contentText, List<String> urls, String urlSize,
                     String contentURL,String linkURL, String location,
                     int visibleTo,List<String> visibleList,
                     String tagid,List<String> remind){
        // visibleTo is passed as 1, along with a fixed location string and null visibility, tag
        // and remind lists. Callbacks are posted to the UI thread before touching views.
        IMSdkClient.getInstance().getImOfficeClient().createFriendCircle(createContentType, contentText, urls, urlSize,
                contentURL, linkURL, location, visibleTo, visibleList,
                tagid , remind, new ResultListener() {
                    @Override
                    public void onSuccess(String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingLayout.setVisibility(View.GONE);
                                sendTv.setClickable(true);
                                Toast.makeText(getApplicationContext(), "发表成功",
                                        Toast.LENGTH_SHORT).show();
                                // RESULT_OK tells the calling screen that a post was created.
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sendTv.setClickable(true);
                                loadingLayout.setVisibility(View.GONE);
                                Toast.makeText(getBaseContext(),"发表失败,请重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                });

    }


    //获取图片列表中中第一张照片的示宽高
    public String getSize(List<String> images){
        // An empty list yields {"width":0,"height":0}; otherwise only the first image is measured.
        int width = 0;
        int height = 0;
        if(images.size()>0){
            // Expects index 0 to hold the width and index 1 the height.
            int[] imgSize = BitmapUtils.getImageWidthHeight(images.get(0));
            width = imgSize[0];
            height = imgSize[1];
        }
        JSONObject object = new JSONObject();
        try {
            object.put("width",width);
            object.put("height",height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

}
