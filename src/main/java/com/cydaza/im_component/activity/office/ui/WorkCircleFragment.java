/*
 * Fragment form of the work-circle feed for a two-pane layout. It builds the same header from the
 * user's avatar and nickname, loads entries page by page into workCircleList through the IM office
 * client, and switches the title bar style by scroll offset. Refresh asks for the first page with
 * cursor "0", load-more passes the last entry's id, and the shared isRefresh flag tells the reply
 * whether to clear or append. Replies are dropped once the fragment has no activity. The publish
 * and back buttons do not open or close screens themselves; they post EventBusMessage events for a
 * subscriber on the default bus.
 */
package com.cydaza.im_component.activity.office.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ci123.meeting.beans.EventBusMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cydaza.im_component.R;
import com.cydaza.im_component.activity.office.adapter.WorkCircleAdapter;
import com.cydaza.im_component.utils.ImageUtils;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 朋友圈
 */
public class WorkCircleFragment extends Fragment  {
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
    /**
     * Backing list for WorkCircleAdapter, changed in place on the UI thread before
     * notifyDataSetChanged is called.
     */
    public List<IMWorkCircleEntity> workCircleList = new ArrayList<>();
    /**
     * Read when the fragment object is created, before any view exists; it supplies the header's
     * avatar and nickname.
     */
    private IMUser imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
    private RelativeLayout layoutTitle;
    private TextView tvTitle;
    /**
     * true for the first load and refresh, false for load-more. The reply reads it when it arrives
     * to choose between clearing and appending and to pick the completion call.
     */
    private boolean isRefresh = true;
    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_work_circle_twopanes, container, false);
        // Order matters: initView finds the views, setRecyclerView and iniListener use them, and
        // initData runs while isRefresh is still true, so the first page fills the empty list.
        initView(view, container);
        setRecyclerView();
        initData("0");
        iniListener();
        return view;
    }

    private void initView(View v, ViewGroup container) {
        recyclerView = (XRecyclerView) v.findViewById(R.id.recyclerview);
        // Inflating against container with attachToRoot false gives the header layout params
        // suited to the container without adding it there; setRecyclerView adds it to
        // XRecyclerView as a header row.
        headerView = getLayoutInflater().inflate(R.layout.work_circle_header, container, false);
        footView = getLayoutInflater().inflate(R.layout.work_circle_footer, container, false);
        videoRel = (LinearLayout) v.findViewById(R.id.video_rel);
        photoAlbum = (TextView) v.findViewById(R.id.photoAlbum);
        cancleTv = (TextView) v.findViewById(R.id.cancle_tv);
        dilogRel = (RelativeLayout) v.findViewById(R.id.dilog_rel);
        btnBack = (ImageView) v.findViewById(R.id.btn_back);
        btnPublishCircle = (ImageView) v.findViewById(R.id.btn_publish_circle);
        layoutTitle = (RelativeLayout) v.findViewById(R.id.layout_title);
        tvTitle = (TextView) v.findViewById(R.id.tv_title);
    }

    private void setRecyclerView() {
        ImageView bgImg  = headerView.findViewById(R.id.bg_img);
        ImageView headImg = headerView.findViewById(R.id.head_img);
        TextView nameTv = headerView.findViewById(R.id.name_tv);
        // The avatar URL fills both the background image and the head image.
        ImageUtils.getInstance().showUrl(imUser.getAvatar(), 0, 0, bgImg);
        ImageUtils.getInstance().showUrl(imUser.getAvatar(), 0, 0, headImg);
        nameTv.setText(imUser.getNickname());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new WorkCircleAdapter(workCircleList, getActivity());
        recyclerView.setAdapter(adapter);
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
                // Load-more passes the id of the last, oldest-loaded entry as the minId cursor.
                // An empty list has no cursor, so the first page is requested instead.
                if (workCircleList.isEmpty()) {
                    initData("0");
                    return;
                }
                initData(workCircleList.get(workCircleList.size() - 1).getId());
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The dp conversion uses getContext(). Past 633 dp of scroll the bar takes the
                // plain background, dark icons and a visible title; below that it takes the shape
                // background, white icons and a hidden title. The state is reapplied on every
                // scroll event.
                if (recyclerView.computeVerticalScrollOffset() >= DensityUtil.dip2px(getContext(), 633)) {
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
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public void initData(String minId) {
        // Requests 10 entries from the minId cursor; "0" asks for the first page.
        IMSdkClient.getInstance().getImOfficeClient().getFriendCircleList(10, minId, 1, new ResCallBack() {
            @Override
            public void onSuccess(String s) {
                // The TypeToken keeps the element type, so Gson builds IMWorkCircleEntity objects
                // instead of generic maps.
                List<IMWorkCircleEntity> temp = new Gson().fromJson(s, new TypeToken<List<IMWorkCircleEntity>>() {
                }.getType());
                // Only a non-empty page changes the list: it is replaced on refresh and appended
                // on load-more.
                // getActivity() returns null once the fragment is detached, so the response is
                // dropped then.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                if (temp.size() != 0) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isRefresh){ //判断是否下拉刷新,若是,必须清空原数据数据源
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
                    // An empty page leaves the list as it is, ends the running spinner and
                    // switches on the no-more state, also after a refresh.
                    activity.runOnUiThread(new Runnable() {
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
                // A detached fragment skips both the spinner reset and the toast; otherwise the
                // spinner is stopped and s is shown through the activity's base context.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isRefresh) {
                            recyclerView.refreshComplete();
                        } else {
                            recyclerView.loadMoreComplete();
                        }
                        Toast.makeText(activity.getBaseContext(), s, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // requestCode 1 expects photoPath from createImgFile and is passed over while it is
            // unset. The photo is compressed and the compressed copy is uploaded as "img".
            if (requestCode == 1 && photoPath != null) {
                File file = new File(photoPath);
                String compressedImagePath = ImageUtils.getInstance().compressToFile(getActivity().getApplicationContext(), file.getPath());
                FileUtils.upLoadFile(new File(compressedImagePath), "img", new FileUpload.OnUploadCallback() {
                    @Override
                    public void onSuccess(String url, int errno, int current, int width, int height) {

                    }

                    @Override
                    public void onError(int errno, String message) {
                    }
                });
            } else if (requestCode == 2) {
                // A successful return for request code 2 reloads the first page and replaces the
                // list.
                isRefresh = true;
                initData("0");
            }
        }
    }

    private File createImgFile() {
        // Names have one-second resolution, so two calls in the same second share a file, which is
        // deleted and recreated empty.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imgName = "img_" + timeStamp + ".jpg";
        //文件所在路径
        String fileDir;
        String state = Environment.getExternalStorageState(); // 获取内存卡状态
        // 判断内存卡是否可用
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // Mounted external storage puts the file in DCIM under the shared root; otherwise the
            // activity's app-specific Pictures directory is used, which needs the fragment to be
            // attached.
            fileDir = Environment.getExternalStorageDirectory() + "/DCIM/";
        } else {
            //应用专属目录,不需要申请权限,但是app删除后,文件将被删除
            fileDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/DCIM/";
        }

        File failed = new File(fileDir,imgName);

        // A missing DCIM directory makes createNewFile throw IOException, which is only printed;
        // photoPath is still set, so onActivityResult can read it later.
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

    //注册一下监听事件
    public void iniListener() {
        // Posts the "send_work" message tagged "workCircleFragment" so that a subscriber on the
        // default bus can start publishing.
        btnPublishCircle.setOnClickListener(new View.OnClickListener() { //发布朋友圈
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new EventBusMessage("workCircleFragment", "send_work")); //发布朋友圈
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back is handled the same way, as a "back" message, so closing is left to
                // whichever subscriber handles it.
                EventBus.getDefault().post(new EventBusMessage("workCircleFragment", "back"));

            }
        });
    }

}
