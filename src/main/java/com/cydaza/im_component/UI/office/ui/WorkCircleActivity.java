/*
 * Shows the signed-in user's work-circle feed as a paged list under a profile header, and opens
 * the publish screen from its title bar. onCreate finds the views, builds the header and the
 * XRecyclerView, then calls initData("0"). Pull-to-refresh and load-more call initData again, and
 * its callback merges the parsed page into workCircleList, then ends the matching spinner
 * according to the shared isRefresh flag. A scroll listener switches the title bar between two
 * looks by scroll offset. A RESULT_OK from the publish screen (request 2) reloads the feed, and
 * one from the camera (request 1) compresses and uploads the file whose path createImgFile stored
 * in photoPath.
 */
package com.cydaza.im_component.UI.office.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jessewu.library.SuperAdapter;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.office.adapter.WorkCircleAdapter;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.StatusBarUtil;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMUser;
import com.cydaza.imsdk.moudule.im.model.IMWorkCircleEntity;
import com.cydaza.imsdk.moudule.im.utils.FileUtils;
import com.cydaza.imsdk.moudule.message.FileUpLoad;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 朋友圈的界面
 */
public class WorkCircleActivity extends BaseActivity implements View.OnClickListener {
    private View headerView, footView;
    XRecyclerView recyclerView;
    private LinearLayout videoRel;

    private TextView photoAlbum;
    private TextView cancleTv;

    //标题栏
    RelativeLayout layoutTitle;
    TextView tvTitle;

    private RelativeLayout dilogRel;
    private SwipeRefreshLayout swipeLayout;

    SuperAdapter<IMWorkCircleEntity> mAdapter;
    WorkCircleAdapter adapter;

    private int perPage = 10;
    /**
     * The initData callbacks clear and fill this list in place, and it was handed to
     * WorkCircleAdapter at setup; each change is followed by notifyDataSetChanged so the list on
     * screen keeps up with it.
     */
    public List<IMWorkCircleEntity> workCircleList = new ArrayList<>();

    /**
     * Read once when the activity object is built, before onCreate, so the header shows whatever
     * user info the login client holds at that moment.
     */
    private IMUser imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();

    ImageView btnBack, btnPublishCircle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        StatusBarUtil.setTransparent(this);
        setContentView(R.layout.activity_work_circle);
        // initView must run first, because setRecyclerView reads headerView and recyclerView;
        // initData comes last, because its callbacks use the adapter that setRecyclerView creates.
        initView();
        setRecyclerView();
        initData("0");
    }


    private void initView() {
        recyclerView = findViewById(R.id.recyclerview);
        headerView = getLayoutInflater().inflate(R.layout.work_circle_header, null);
        headerView = getLayoutInflater().inflate(R.layout.work_circle_header, null);
        footView = getLayoutInflater().inflate(R.layout.work_circle_footer, null);
        videoRel = findViewById(R.id.llayout_video);
        // Every clickable view here shares this activity as its listener, and onClick tells them
        // apart by view id.
        videoRel.setOnClickListener(this);
        photoAlbum = findViewById(R.id.txt_photoAlbum);
        photoAlbum.setOnClickListener(this);
        cancleTv = findViewById(R.id.txt_cancle);
        cancleTv.setOnClickListener(this);
        dilogRel = findViewById(R.id.rlayout_dilog);
        btnBack = findViewById(R.id.img_back);
        btnBack.setOnClickListener(this);
        btnPublishCircle = findViewById(R.id.img_publish_circle);
        btnPublishCircle.setOnClickListener(this);

        layoutTitle = findViewById(R.id.rlayout_title);

        tvTitle = findViewById(R.id.txt_title);
    }

    private void setRecyclerView() {
        // The header has no data of its own: the background and the small head image both load the
        // user's avatar URL, and the name comes from imUser.
        ImageView imgBg = headerView.findViewById(R.id.bg_img);
        ImageView imgHead = headerView.findViewById(R.id.img_head);
        TextView tvName = headerView.findViewById(R.id.txt_name);
        ImageUtils.getInstance().showUrl(imUser.getAvatar(), 0, 0, imgBg);
        ImageUtils.getInstance().showUrl(imUser.getAvatar(), 0, 0, imgHead);
        tvName.setText(imUser.getName());

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new WorkCircleAdapter(workCircleList, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addHeaderView(headerView);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingMoreProgressStyle(2);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // isRefresh is set before the request so that the callback replaces the list and
                // ends the refresh spinner rather than the load-more one.
                isRefresh = true;
                initData("0");
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                // The last loaded entry's id is the cursor for the next page; for example, with
                // ten entries loaded, the tenth entry's id is sent. With nothing loaded this falls
                // back to "0" while isRefresh stays false, so that page is appended rather than
                // replacing anything.
                initData(workCircleList.isEmpty() ? "0" : workCircleList.get(workCircleList.size() - 1).getId());
            }
        });

        //滑动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll event: at or past 633 dp converted to pixels, the title bar
                // gets a solid background, dark icons and a visible title; below that it returns
                // to the shaped background, white icons and no title, so scrolling back up
                // restores the first look.
                if (recyclerView.computeVerticalScrollOffset() >= DensityUtil.dip2px(WorkCircleActivity.this, 633)) {
                    layoutTitle.setBackgroundResource(R.color.activity_background);
                    btnBack.setImageResource(R.drawable.ic_im_back_black);
                    btnPublishCircle.setImageResource(R.drawable.ic_mine_camera);
                    tvTitle.setVisibility(View.VISIBLE);
                } else {
                    layoutTitle.setBackgroundResource(R.drawable.shape_circle_title_bg);
                    btnBack.setImageResource(R.drawable.ic_im_back_white);
                    btnPublishCircle.setImageResource(R.drawable.ic_camara_white);
                    tvTitle.setVisibility(View.GONE);
                }
                Log.e("WorkCircleActivity", WorkCircleActivity.this.recyclerView.computeVerticalScrollOffset() + " : " + recyclerView.computeVerticalScrollExtent()  + " : " + headerView.getMeasuredHeight() + " ： " + DensityUtil.px2dip(WorkCircleActivity.this, 1900.0f));

                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    /**
     * Shared by the loading listeners, onActivityResult and the initData callbacks; the callback
     * reads it when the response arrives, not when the request was sent, so it follows whichever
     * call set it last.
     */
    boolean isRefresh = true;

    /**
     * This is called with "0" for the first page or with the last entry's id for the next page.
     * The list changes and the view updates are both posted with runOnUiThread.
     */
    public void initData(String id) {
        IMSdkClient.getInstance().getImOfficeClient().getFriendCircleList(10, id, 1, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                // The TypeToken keeps the generic element type, so Gson builds IMWorkCircleEntity
                // objects rather than plain maps.
                final List<IMWorkCircleEntity> list = gson.fromJson(data, new TypeToken<List<IMWorkCircleEntity>>() {
                }.getType());
                // An empty page is taken as the end of the feed, so the spinner stops and
                // setNoMore(true) is set; on a refresh the current entries are not cleared in this
                // branch and stay on screen.
                if (list.size() != 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A refresh replaces the list and a load-more appends to it: ten shown
                            // plus a ten-entry load-more page gives twenty, while a refresh that
                            // returns ten gives ten.
                            if (isRefresh) {
                                workCircleList.clear();
                            }
                            workCircleList.addAll(list);
                            adapter.notifyDataSetChanged();
                            if (isRefresh) {
                                recyclerView.refreshComplete();
                            } else {
                                recyclerView.loadMoreComplete();
                            }
                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isRefresh) {
                                recyclerView.refreshComplete();
                            } else {
                                recyclerView.loadMoreComplete();
                            }
                            recyclerView.setNoMore(true);
                        }
                    });

                }
            }

            @Override
            public void onError(int code, final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On an error the code shows msg as a toast and stops whichever spinner is
                        // running; workCircleList is left as it was.
                        Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT).show();
                        if (isRefresh) {
                            recyclerView.refreshComplete();
                        } else {
                            recyclerView.loadMoreComplete();
                        }
                    }
                });

            }
        });
    }

    //工作圈界面的义务点击事件
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.llayout_video) {

        } else if (id == R.id.txt_photoAlbum) {

        } else if (id == R.id.txt_cancle) {

        } else if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.img_publish_circle) {
            Intent intent = new Intent();
            intent.setClass(getBaseContext(), SendWorkCircleActivity.class);
            // Request code 2 is the one onActivityResult matches to reload the feed from "0" once
            // the publish screen returns RESULT_OK.
            startActivityForResult(intent, 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled camera or publish screen, is
        // ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                //拍照的返回
                File iconFile = new File(photoPath);
                ImageUtils imageUtils = ImageUtils.getInstance();
                // photoPath was set by createImgFile, which takePhoto calls before it launches the
                // camera; the compressed copy's path is uploaded, not the original's.
                String filepath = imageUtils.compressToFile(getApplicationContext(), iconFile.getPath());
                FileUtils.upLoadFile(new File(filepath), "img", new FileUpLoad.OnUploadCallback() {
                    @Override
                    public void onSuccess(String fileUrl, int second, int fileSize, int width, String height) {


                    }

                    @Override
                    public void onError(int errorCode, String msg) {

                    }
                });
            } else if (requestCode == 2) {
                //刷新一下界面
                isRefresh = true;
                // With isRefresh true the callback clears the list, so the feed is rebuilt from
                // its first page.
                initData("0");
            }
        }
    }

    /**
     * Set only by createImgFile, and read when the camera result with request code 1 arrives.
     */
    private String photoPath;

    private void takePhoto() {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String status = Environment.getExternalStorageState();
        // The camera writes into the file createImgFile has just made, reached through a
        // FileProvider content URI; the authority string must match the provider the app declares.
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getBaseContext(),
                "com.cydaza.im_component.fileprovider", createImgFile()));

        // Request code 1 selects the compress-and-upload branch in onActivityResult.
        startActivityForResult(captureIntent, 1);
    }

    /**
     * 创建用于存储拍照图片的文件
     */
    private File createImgFile() {
        // Names carry a timestamp to the second, in the form img_yyyyMMdd_HHmmss.jpg, so two
        // captures in the same second share a name; the existing file is then deleted and created
        // again empty.
        String fileName = "img_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";

        String filePath = "";
        File fileDir;
        // sdcard存在的时候
        if (Environment.getExternalStorageState().equals("mounted")) {
            filePath = Environment.getExternalStorageDirectory() + "/DCIM/";
        } else {
            filePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/DCIM/";
        }
        fileDir = new File(filePath);
        File imgFile = new File(fileDir, fileName);
        try {
            if (imgFile.exists()) {
                imgFile.delete();
            }
            imgFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        photoPath = imgFile.getAbsolutePath();
        return imgFile;
    }

    //判断是否滑动到顶端
    private boolean isSlideToTop() {
        // With no list there is no scroll position, so the answer is false.
        if (null == recyclerView) return false;

        // True only when the offset differs from the visible extent and is at most 80 dp in
        // pixels; an offset of 0 with an extent of 1200 gives true, while an offset equal to the
        // extent gives false.
        if (recyclerView.computeVerticalScrollExtent() != recyclerView.computeVerticalScrollOffset()) {
            if (recyclerView.computeVerticalScrollOffset() <= DensityUtil.dip2px(this, 80)) {
                return true;
            }
        }
        return false;
    }


}
