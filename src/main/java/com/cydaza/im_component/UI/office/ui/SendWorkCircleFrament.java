/*
 * Lets the user compose a work-circle post of text plus up to nine images, taken with the camera
 * or picked from the album, then publishes it. Chosen files are compressed and collected in list,
 * which the grid adapter shares for display. On send, images are uploaded one at a time through
 * chained callbacks that collect URLs in resourceUrls. When the last upload finishes,
 * upLoadCallBack calls send, which creates the post through the IM SDK and reports back on the UI
 * thread. Navigation is signalled by posting EventBus messages rather than by calling the host
 * activity.
 */
package com.cydaza.im_component.UI.office.ui;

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

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ci123.cicamera.CameraManager;
import com.ci123.cicamera.model.PickPhoto;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.office.adapter.SendWorkCircleAdapter;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.SoftKeyboardUtil;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SendWorkCircleFrament extends Fragment {
    private View view;
    private RelativeLayout mLeftLayout;
    private TextView mVisibleTv,mPhotoAlbum,mCancleTv;
    private LinearLayout mVideoRel;
    private RelativeLayout mDilogRel;
    private EditText mContentTv;
    private RecyclerView mRecyclerView;
    private SendWorkCircleAdapter adapter;
    /**
     * Local paths of the compressed images in the post; the adapter holds this same instance, and
     * its size drives the add cell, the nine-image cap and the end of the upload chain.
     */
    private List<String> list = new ArrayList<>();
    private RelativeLayout mVisibalRel,mRemindRel;
    private String photoPath;
    private RelativeLayout loadingLayout;
    private TextView sendTxt;
    private int workCircleType = 2; //默认发图片
    /**
     * Index into list of the file being uploaded; reset to 0 before a chain starts and moved
     * forward in each upload callback.
     */
    private int currentImg; //当前上传图片序号
    /**
     * Server URLs in upload order, passed to send once every file in list has been uploaded.
     */
    private List<String> resourceUrls = new ArrayList<>(); // 资源地址
    /**
     * Finish handler for the upload chain, built once in initView and reused for every send.
     */
    private ResultListener upLoadCallBack;
    private String resourcesize  = ""; // 资源大小
    private String content = ""; // 发送的文本
    public static final int VISIBALE_CODE = 200; //可见范围


    public static final int POSITON_CODE = 300; // 定位
    public static final int REMMIND_CODE = 400; // 提醒谁看


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before initListener, because the listeners use the views and adapter
        // that initView assigns.
        view = inflater.inflate(R.layout.fragment_send_work_circle_twopanes,container,false);
        initView();
        initListener();
        return view;
    }

    private void initView()
    {


        mLeftLayout = (RelativeLayout)view.findViewById(R.id.rlayout_left);
        mContentTv = (EditText)view.findViewById(R.id.edt_content);
        mRecyclerView = (RecyclerView)view.findViewById(R.id.recyclerview);
        mRemindRel = (RelativeLayout)view.findViewById(R.id.rlayout_remind);
        mVisibleTv = (TextView)view.findViewById(R.id.txt_visible);
        mVisibalRel = (RelativeLayout)view.findViewById(R.id.rlayout_visibal);
        mVideoRel = (LinearLayout)view.findViewById(R.id.llayout_video);
        mPhotoAlbum = (TextView) view.findViewById(R.id.txt_photoAlbum);
        mCancleTv = (TextView)view.findViewById(R.id.txt_cancle);
        mDilogRel = (RelativeLayout)view.findViewById(R.id.rlayout_dilog);
        sendTxt = view.findViewById(R.id.txt_send);
        loadingLayout = view.findViewById(R.id.layout_loading);


        // The adapter gets the fragment's own list, so later list.add calls followed by notifyDate
        // update the grid without building a new adapter.
        adapter = new SendWorkCircleAdapter(getActivity(),list);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(),3);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SendWorkCircleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The cell just past the last image is the add slot: with two images, position 2
                // opens the source dialog, while positions 0 and 1 start the camera.
                if (position == list.size())
                {
                    mDilogRel.setVisibility(View.VISIBLE);
                }else {
                    takePhoto();
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        
        
        // 设置回调
        upLoadCallBack = new ResultListener() {
            @Override
            public void onSuccess(String response) {

                // The text is read again here, so edits made while the uploads ran are included in
                // the post.
                content = mContentTv.getText().toString();
               

                // Media posts use workCircleType together with the collected URLs and the size
                // JSON; the position is a fixed string and jurisdiction type is 1.
                send(workCircleType ,content != null && content.length() > 0 ? content : "",
                        resourceUrls, resourcesize,
                        null, null, "南京",
                        1,null,null,null);

            }

            @Override
            public void onError(int code, final String msg) {
                // The fragment may have been detached before the async error arrived; with no
                // activity there is no UI to update.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingLayout.setVisibility(View.GONE);
                        sendTxt.setClickable(true);
                        Toast.makeText(activity, msg , Toast.LENGTH_SHORT).show();
                    }
                });
            }
        };
        
        
        
        
        
        
    }

    private void initListener() {
        mLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same message that a successful send posts, so the host handles leaving this
                // screen the same way in both cases.
                EventBus.getDefault().post(new EventBusMessage("sendWorkCicleFragment","work_circle"));
            }
        });
        mCancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDilogRel.setVisibility(View.GONE);
            }
        });

        sendTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button is disabled and the loading view shown first, so a second tap cannot
                // start a second upload chain while this one runs.
                sendTxt.setClickable(false);
                loadingLayout.setVisibility(View.VISIBLE);
                // Width and height of the first image are taken before validation; with an empty
                // list this gives zeros for both.
                resourcesize = getSize(list);

                String text = mContentTv.getText().toString();

                // Type 1 is text-only, so it needs non-empty text.
                if (workCircleType == 1 && text.length() == 0)
                {
                    Toast.makeText(getActivity().getBaseContext(),"内容不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }

                // With the default type 2 and no images there is nothing to post, so the loading
                // state is undone and the keyboard hidden.
                if (workCircleType != 1 && list.size() == 0 )
                {
                    loadingLayout.setVisibility(View.GONE);
                    Toast.makeText(getActivity(),"图片或者视频内容不能为空",Toast.LENGTH_SHORT).show();
                    SoftKeyboardUtil.hideSoftKeyboard(getActivity());
                    sendTxt.setClickable(true);
                    return;
                }

                // Any images switch to the upload path; resourceUrls and currentImg are reset so
                // URLs from an earlier attempt are not posted again.
                if (list.size() > 0 ) {
                    resourceUrls.clear();
                    currentImg = 0;
                    upload("img");
                }else {
                    // No images means a plain text post, sent as type 1 whatever workCircleType
                    // holds.
                    send(1 ,text,
                            resourceUrls, resourcesize,
                            null, null, "南京",
                            1,null,null,null);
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
                // Requests at most 9 minus the current count, e.g. 4 images already added allows 5
                // more; onActivityResult treats request code 2 as a picker result.
                CameraManager.getInstance().pickPhoto(getActivity(), 9-list.size(), "添加", false, false, 2);
            }
        });
        mVisibalRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new EventBusMessage("sendWorkCicleFragment","work_visibility"));
            }
        });
    }
    private void takePhoto()
    {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String state = Environment.getExternalStorageState();
        // The authority string has to match a FileProvider declared in the manifest, or
        // getUriForFile throws; createImgFile also sets photoPath as a side effect.
        Uri uri = FileProvider.getUriForFile(getContext(),"com.cydaza.im_component.fileprovider",createImgFile());
        if (state.equals(Environment.MEDIA_MOUNTED))
        {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        // Request code 1 tells onActivityResult to read the shot from photoPath.
        startActivityForResult(intent, 1);
    }

    /**
     * Uploads list[currentImg] and then calls itself from the success callback, so the files go
     * strictly one after another; type is forwarded to FileUtils unchanged.
     */
    public void upload (final String type) {

        // End of the chain, e.g. with three images this runs after the third success and hands
        // control to upLoadCallBack.
        if (currentImg == list.size()) {
            currentImg = 0;
            upLoadCallBack.onSuccess("上传成功");
            return;
        }

        FileUtils.upLoadFile(new File(list.get(currentImg)),type,new FileUpLoad.OnUploadCallback(){
            @Override
            public void onSuccess(String resourceUrl, int width, int height, int fileSize, String videoTime) {
                Log.e("upload", "onSuccess: "+resourceUrl );

                try{
                    // Fills the size JSON from the first finished upload only when resourcesize is
                    // empty; the send button has already filled it through getSize.
                    if (TextUtils.isEmpty(resourcesize))
                    {
                    	JSONObject json = new JSONObject();
                    	json.put("width", width);
                    	json.put("height", height);
                    	resourcesize = json.toString();
                    }
                    // The URL is added before the index moves, so resourceUrls stays in the same
                    // order as list.
                    resourceUrls.add(resourceUrl);
                    currentImg ++;
                    upload(type);

                }catch (JSONException e)
                {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int errorCode, String errMsg) {
                // Reports the failing file's local path as the message; upload is not called again
                // here, so no further files are sent in this attempt.
                upLoadCallBack.onError(500,list.get(currentImg));
                currentImg ++;
            }
        });
        
    }

    /**
     * Creates an empty file named img_ plus a yyyyMMdd_HHmmss timestamp for the camera to write
     * into, and records its path in photoPath.
     */
    private File createImgFile()
    {
        String imgName ="img_";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        imgName += dateFormat.format(new Date())+".jpg";
        String state = Environment.getExternalStorageState();
        String path;
        if (state.equals(Environment.MEDIA_MOUNTED))
        {
            // External storage is used only when it is mounted; otherwise the app's own pictures
            // directory is used.
            path = Environment.getExternalStorageDirectory()+"/DCIM/";
        }else {
            path = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)+"/DCIM/";
        }
        new File(path).mkdirs();
        File file = new File(path,imgName);
        // Two shots in the same second get the same name, so any old file is deleted and the
        // camera writes to a new empty one.
        if (file.exists())
        {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        photoPath= file.getAbsolutePath();
        return file;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The source dialog is hidden for every result, including cancelled ones.
        mDilogRel.setVisibility(View.GONE);
        if (resultCode == Activity.RESULT_OK)
        {
            if (requestCode == 1)
            {
                // Reads photoPath, which createImgFile set before the camera started; the
                // compressed copy is added instead of the original.
                File originalFile = new File(photoPath);
                String compressed = ImageUtils.getInstance().compressToFile(getActivity().getApplicationContext(), originalFile.getPath());
                list.add(compressed);
                adapter.notifyDate(list,"img");
            }else if (requestCode == 2)
            {
                CameraManager manager = CameraManager.getInstance();
                // Turns the picker's result intent into the picked photos, each compressed and
                // added one by one.
                ArrayList<PickPhoto> photos = manager.dealPhotos(data);
                for (PickPhoto photo:photos)
                {
                    String compressed = ImageUtils.getInstance().compressToFile(getActivity().getApplicationContext(), photo.path);
                    list.add(compressed);
                    adapter.notifyDate(list,"img");
                }
            }
        }

    }

    // 发送消息
    public void send(int type,
                      String content,
                      List<String> resource_url,
                      String resource_size,
                      String forward_content,
                      String forward_url,
                      String position,
                      int jurisdiction_type,
                      List<String> account_id,
                      String label_id,
                      List<String> remind_account
    ) {
        // Asynchronous; both listener methods hide the loading view and enable the send button
        // again, so the user can retry after a failure.
        IMSdkClient.getInstance()
                .getImOfficeClient()
                .createFriendCircle(
                        type,
                        content,
                        resource_url,
                        resource_size,
                        forward_content,
                        forward_url,
                        position,
                        jurisdiction_type,
                        account_id,
                        label_id,
                        remind_account,
                        new ResultListener() {

                            @Override
                            public void onSuccess(String response) {
                                // The callback may arrive off the main thread and after the
                                // fragment has left; views are touched only through runOnUiThread
                                // on a live activity.
                                final Activity activity = getActivity();
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingLayout.setVisibility(View.GONE);
                                        sendTxt.setClickable(true);
                                        Toast.makeText(activity.getApplicationContext(),"发表成功",Toast.LENGTH_SHORT).show();
                                        EventBus.getDefault().post(new EventBusMessage("sendWorkCicleFragment","work_circle"));
                                    }
                                });
                            }

                            @Override
                            public void onError(int code, String msg) {
                                final Activity activity = getActivity();
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        sendTxt.setClickable(true);
                                        loadingLayout.setVisibility(View.GONE);
                                        Toast.makeText(activity.getBaseContext(),"发表失败,请重试",Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                );
    }

    /**
     * Gives a JSON object with the width and height of the first image only, e.g. an empty list
     * gives {"width":0,"height":0}.
     */
    public String getSize(List<String> list) {
        int width = 0, height = 0;
        if (list.size() > 0) {
            // getImageWidthHeight is read as a two-element array of width then height.
            int[] sizeInt = BitmapUtils.getImageWidthHeight(list.get(0));
            width = sizeInt[0];
            height = sizeInt[1];
        }
        JSONObject json = new JSONObject();
        try {
            json.put("width", width);
            json.put("height", height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
