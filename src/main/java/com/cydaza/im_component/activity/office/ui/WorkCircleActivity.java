/*
 * Shows the signed-in user's work-circle feed in an XRecyclerView, with a header holding the
 * user's avatar and nickname above entries fetched page by page from the IM office client. The
 * initial load and pull-to-refresh request the first page with cursor "0", and load-more passes
 * the id of the last loaded entry. initData parses the JSON reply and then, on the UI thread,
 * clears or appends to workCircleList according to the shared isRefresh flag. Scrolling past a
 * fixed offset switches the title bar to its plain style. The camera button opens the publish
 * screen with request code 2, and a successful return reloads the feed; request code 1 handles a
 * photo written to the path that createImgFile stored in photoPath.
 */
package com.cydaza.im_component.activity.office.ui;

import android.content.Intent;
import android.net.Uri;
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

import com.ci123.meeting.activity.base.BaseActivity;
import com.ci123.meeting.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jessewu.library.SuperAdapter;
import com.cydaza.im_component.R;
import com.cydaza.im_component.activity.office.adapter.WorkCircleAdapter;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMUser;
import com.cydaza.imsdk.model.IMWorkCircleEntity;
import com.cydaza.imsdk.utils.DensityUtil;
import com.cydaza.imsdk.utils.FileUtils;
import com.cydaza.msgsdk.client.FileUpload;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 朋友圈
 */

public class WorkCircleActivity extends BaseActivity implements View.OnClickListener {
    private XRecyclerView recyclerView;
    private WorkCircleAdapter adapter;
    private View headerView;
    private View footView;
    private LinearLayout videoRel;
    private TextView photoAlbum;
    private TextView cancleTv;
    private RelativeLayout dilogRel;
    private String photoPath;
    private ImageView btnBack, btnPublishCircle;
    private SwipeRefreshLayout swipe_layout;
    SuperAdapter<IMWorkCircleEntity> mAdapter;
    /**
     * Page size sent to getFriendCircleList on every request from this activity.
     */
    private int per_page = 10;
    /**
     * Backing list handed to WorkCircleAdapter; initData changes it in place on the UI thread and
     * then calls notifyDataSetChanged so the rows follow the new contents.
     */
    public List<IMWorkCircleEntity> workCircleList = new ArrayList<>();
    /**
     * Read once, when the activity object is constructed; setRecyclerView uses its avatar and
     * nickname for the header.
     */
    private IMUser imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
    private RelativeLayout layoutTitle;
    private TextView tvTitle;
    /**
     * Mode of the latest request: true for the initial load and refresh, false for load-more. The
     * response callbacks read it when they run, not when the request was sent, and use it to
     * choose between clearing and appending and between refreshComplete and loadMoreComplete.
     */
    private boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        StatusBarUtil.setTransparent(this);
        setContentView(R.layout.activity_work_circle);
        // initView must run first, because setRecyclerView reads headerView, recyclerView and the
        // title views it assigns. The first page is then requested while isRefresh still has its
        // initial true, so the reply replaces the empty list.
        initView();
        setRecyclerView();
        initData("0");
    }

    private void initView() {
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        headerView = getLayoutInflater().inflate(R.layout.work_circle_header, null);
        headerView = getLayoutInflater().inflate(R.layout.work_circle_header, null);
        footView = getLayoutInflater().inflate(R.layout.work_circle_footer, null);
        videoRel = (LinearLayout)findViewById(R.id.video_rel);

        videoRel.setOnClickListener(this);
        photoAlbum = (TextView)findViewById(R.id.photoAlbum);
        photoAlbum.setOnClickListener(this);
        cancleTv = (TextView)findViewById(R.id.cancle_tv);
        cancleTv.setOnClickListener(this);
        dilogRel = (RelativeLayout)findViewById(R.id.dilog_rel);
        btnBack = (ImageView) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        btnPublishCircle = (ImageView) findViewById(R.id.btn_publish_circle);
        btnPublishCircle.setOnClickListener(this);
        layoutTitle = (RelativeLayout) findViewById(R.id.layout_title);
        tvTitle = (TextView) findViewById(R.id.tv_title);
    }

    private void setRecyclerView() {
        // The header is inflated without a parent, so its children are looked up on headerView
        // itself rather than through the activity's findViewById.
        ImageView bgImg  = headerView.findViewById(R.id.bg_img);
        ImageView headImg = headerView.findViewById(R.id.head_img);
        TextView nameTv = headerView.findViewById(R.id.name_tv);
        // The same avatar URL fills both the background image and the head image.
        ImageUtils.getInstance().showUrl(imUser.getAvatar(), 0, 0, bgImg);
        ImageUtils.getInstance().showUrl(imUser.getAvatar(), 0, 0, headImg);
        nameTv.setText(imUser.getNickname());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new WorkCircleAdapter(workCircleList, this);
        recyclerView.setAdapter(adapter);
        // The header becomes an extra row above the adapter's entries.
        recyclerView.addHeaderView(headerView);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingMoreProgressStyle(2);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                initData("0");
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                // Load-more uses the id of the last, oldest-loaded entry as the minId cursor for
                // the next page. With an empty list it asks for the first page instead.
                initData(workCircleList.isEmpty() ? "0" : workCircleList.get(workCircleList.size() - 1).getId());
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Past 633 dp of vertical scroll, converted to pixels by DensityUtil, the title
                // bar gets the plain background, dark icons and a visible title; below that, the
                // shape background, white icons and hidden title return. The check runs on every
                // scroll event, so the chosen state is reapplied each time, not only when the
                // threshold is crossed.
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
                // Logs the offset, extent, header height and px2dip of 1900 at error level on
                // every scroll callback.
                Log.e("WorkCircleActivity", recyclerView.computeVerticalScrollOffset()
                        + " : "
                        + recyclerView.computeVerticalScrollExtent()
                        + " : "
                        + headerView.getMeasuredHeight()
                        + " ： "
                        + DensityUtil.px2dip(WorkCircleActivity.this, 1900));
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public void initData(String minId) {
        // Asks for per_page entries from the minId cursor; callers pass "0" for the first page and
        // the last entry's id for the next one.
        IMSdkClient.getInstance().getImOfficeClient().getFriendCircleList(per_page, minId, 1, new ResCallBack() {
            @Override
            public void onSuccess(String s) {
                // The TypeToken keeps the element type, so Gson builds IMWorkCircleEntity objects
                // instead of generic maps.
                List<IMWorkCircleEntity> temp = new Gson().fromJson(s, new TypeToken<List<IMWorkCircleEntity>>() {
                }.getType());
                if (temp.size() != 0) {
                    // The list change, the adapter notification and the refresh/load-more
                    // completion calls are all posted to the UI thread.
                    WorkCircleActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isRefresh ==true){ //判断是否下拉刷新,若是,必须清空原数据数据源
                                workCircleList.clear();
                            }
                            workCircleList.addAll(temp);
                            adapter.notifyDataSetChanged();
                            if (isRefresh) {
                                recyclerView.refreshComplete();
                            } else {
                                recyclerView.loadMoreComplete();
                            }
                        }
                    });
                }
                else {
                    // An empty page leaves the list untouched, ends whichever spinner is running
                    // and switches on the no-more state, also after a refresh.
                    WorkCircleActivity.this.runOnUiThread(new Runnable() {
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
            public void onError(int i, String s) {
                // On failure the list keeps its contents; the running spinner is stopped and the
                // server message s is shown as a toast.
                WorkCircleActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isRefresh) {
                            recyclerView.refreshComplete();
                        } else {
                            recyclerView.loadMoreComplete();
                        }
                        Toast.makeText(getBaseContext(), s, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cancle_tv || id == R.id.photoAlbum || id == R.id.video_rel) {
            // 暂无操作
        } else if (id == R.id.btn_back) { //返回
            finish();
        } else if (id == R.id.btn_publish_circle) { //发布朋友圈
            Intent intent = new Intent();
            intent.setClass(getBaseContext(), SendWorkCircleActivity.class);
            // Request code 2 links the return from SendWorkCircleActivity to the reload branch in
            // onActivityResult.
            startActivityForResult(intent, 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled camera or publish screen changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // photoPath was set by createImgFile before the camera started. ImageUtils
                // compresses the photo to a new file, and that file, not the original, is uploaded
                // with the type "img".
                File file = new File(photoPath);
                String compressedImagePath = ImageUtils.getInstance().compressToFile(getApplicationContext(), file.getPath());
                FileUtils.upLoadFile(new File(compressedImagePath), "img", new FileUpload.OnUploadCallback() {
                    @Override
                    public void onSuccess(String url, int errno, int current, int width, int height) {

                    }

                    @Override
                    public void onError(int errno, String message) {
                    }
                });
            } else if (requestCode == 2) {
                // After a successful publish, the feed is reloaded from the first page and
                // replaces the current list.
                isRefresh = true;
                initData("0");
            }
        }
    }

    private void takePhoto() {
        // Creates the target file first, which also sets photoPath, and hands the camera app a
        // FileProvider URI for it; the authority string must match a provider declared in the
        // manifest or getUriForFile throws IllegalArgumentException.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        String state = Environment.getExternalStorageState(); // 获取内存卡状态
        Uri uriForFile = FileProvider.getUriForFile(getBaseContext(), "com.cydaza.im_component.fileprovider", createImgFile());
        // Both branches put the same URI, so the storage state does not change the intent.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
        }

        // Request code 1 routes the camera result to the compress-and-upload branch of
        // onActivityResult.
        startActivityForResult(intent, 1);
    }

    private File createImgFile() {
        // The pattern yyyyMMdd_HHmmss gives names with one-second resolution, so two calls in the
        // same second map to the same file, which is then deleted and recreated empty.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imgName = "img_" + timeStamp + ".jpg";
        //文件所在路径
        String fileDir;
        String state = Environment.getExternalStorageState(); // 获取内存卡状态
        // 判断内存卡是否可用
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // With mounted external storage the file goes to DCIM under the shared storage root;
            // otherwise it goes under the app's own Pictures directory.
            fileDir = Environment.getExternalStorageDirectory() + "/DCIM/";
        } else {
            //应用专属目录,不需要申请权限,但是app删除后,文件将被删除
            fileDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/DCIM/";
        }

        File failed = new File(fileDir,imgName);

        // createNewFile throws IOException if the DCIM directory does not exist; the exception is
        // only printed, and the path is still recorded and returned.
        try {
            if (failed.exists()) {
                failed.delete();
            }
            failed.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        photoPath = failed.getAbsolutePath();
        return failed;
    }

    /**
     * 判断是否在recyclerView顶部,处理滑动不能到顶部问题
     * @return
     */
    private boolean isSlideToTop() {
        // Without a RecyclerView there is no scroll position to test, so the answer is false.
        if (recyclerView == null) {
            return false;
        }
        // Counts as top when the offset is at most 80 dp and differs from the visible extent; for
        // example, offset 0 with extent 1200 px returns true, while any offset above 80 dp returns
        // false.
        if (recyclerView.computeVerticalScrollExtent() != recyclerView.computeVerticalScrollOffset()
                && recyclerView.computeVerticalScrollOffset() <= DensityUtil.dip2px(this, 80)) {
            return true;
        }
        return false;
    }

}
