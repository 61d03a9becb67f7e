/*
 * Shows the signed-in user's paged work-circle feed inside a fragment, with a profile header,
 * pull-to-refresh, load-more and a title bar that changes its look on scroll. onCreateView
 * inflates the layout, finds the views, builds the list, requests the first page with "0", then
 * wires the two title-bar buttons. The fragment opens no screens itself: its buttons post EventBus
 * messages. Each network callback first checks getActivity(), so a response that arrives after the
 * fragment detaches is dropped. onActivityResult, fed from outside, reloads the feed or compresses
 * and uploads the photo at photoPath.
 */
package com.cydaza.im_component.UI.office.ui;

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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.office.adapter.WorkCircleAdapter;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.im_component.utils.ImageUtils;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 朋友圈的界面
 */
public class WorkCircleFragment extends Fragment {
    private View view;


    private View headerView, footView;
    XRecyclerView recyclerView;
    private LinearLayout videoRel;

    private TextView photoAlbum;
    private TextView cancleTv;

    //标题栏
    RelativeLayout layoutTitle;
    TextView tvTitle;

    private RelativeLayout dilogRel;
    WorkCircleAdapter adapter;

    /**
     * The initData callbacks clear and fill this list in place after it was handed to
     * WorkCircleAdapter, and each change is followed by notifyDataSetChanged.
     */
    public List<IMWorkCircleEntity> workCircleList = new ArrayList<>();

    /**
     * Read once when the fragment object is built, so the header shows the user info the login
     * client holds at that moment.
     */
    private IMUser imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();

    ImageView btnBack, btnPublishCircle;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_work_circle_twopanes, container, false);
        // setRecyclerView needs the header and list found here, and iniListener needs the two
        // buttons, so both run after initView.
        initView(view, container);

        setRecyclerView();
        initData("0");
        iniListener();
        return view;
    }

    private void initView(View view, ViewGroup container) {
        recyclerView = view.findViewById(R.id.recyclerview);
        // Inflating against container with attachToRoot false gives the header the container's
        // layout parameters without adding it there; it joins the list through addHeaderView.
        headerView = getLayoutInflater().inflate(R.layout.work_circle_header, container, false);
        footView = getLayoutInflater().inflate(R.layout.work_circle_footer, container, false);
        videoRel = view.findViewById(R.id.llayout_video);
        photoAlbum = view.findViewById(R.id.txt_photoAlbum);
        cancleTv = view.findViewById(R.id.txt_cancle);
        dilogRel = view.findViewById(R.id.rlayout_dilog);
        btnBack = view.findViewById(R.id.img_back);
        btnPublishCircle = view.findViewById(R.id.img_publish_circle);

        layoutTitle = view.findViewById(R.id.rlayout_title);

        tvTitle = view.findViewById(R.id.txt_title);
    }

    private void setRecyclerView() {
        ImageView imgBg = headerView.findViewById(R.id.bg_img);
        ImageView imgHead = headerView.findViewById(R.id.img_head);
        TextView tvName = headerView.findViewById(R.id.txt_name);
        // The background and the small head image both load the user's avatar URL.
        ImageUtils.getInstance().showUrl(imUser.getAvatar(), 0, 0, imgBg);
        ImageUtils.getInstance().showUrl(imUser.getAvatar(), 0, 0, imgHead);
        tvName.setText(imUser.getName());

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new WorkCircleAdapter(workCircleList, getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.addHeaderView(headerView);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingMoreProgressStyle(2);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // isRefresh is set before the request so that the callback replaces the list and
                // ends the refresh spinner.
                isRefresh = true;
                initData("0");
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                // The last loaded entry's id is the cursor for the next page; with nothing loaded
                // this sends "0" while isRefresh stays false, so that page is appended.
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
                // At or past 633 dp converted to pixels, the title bar gets a solid background,
                // dark icons and a visible title; below that it returns to the shaped background,
                // white icons and no title, and this check is redone on every scroll event.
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

    /**
     * Shared by the loading listeners, onActivityResult and the callbacks; the callback reads it
     * when the response arrives, so it follows whichever call set it last.
     */
    boolean isRefresh = true;

    public void initData(String id) {
        IMSdkClient.getInstance().getImOfficeClient().getFriendCircleList(10, id, 1, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                // The TypeToken keeps the generic element type, so Gson builds IMWorkCircleEntity
                // objects.
                final List<IMWorkCircleEntity> list = gson.fromJson(data, new TypeToken<List<IMWorkCircleEntity>>() {
                }.getType());
                if (list.size() != 0) {
                    // The response is dropped if the fragment is no longer attached to an activity
                    // when it arrives.
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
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
                    // An empty page is taken as the end of the feed: the spinner stops and
                    // setNoMore(true) is set, and on a refresh the old entries are not cleared
                    // here.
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
                            recyclerView.setNoMore(true);
                        }
                    });

                }
            }

            @Override
            public void onError(int code, final String msg) {
                // There is no activity to post to once the fragment is detached, so the error is
                // dropped.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the runnable may run later, after the fragment has
                        // detached in the meantime.
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        Toast.makeText(activity.getBaseContext(), msg, Toast.LENGTH_SHORT).show();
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is a camera capture whose file path is in photoPath; the main screen hands
        // on every result, so one that came while photoPath is unset is passed over. Request code 2
        // reloads the list from "0".
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1 && photoPath != null) {
                //拍照的返回
                File iconFile = new File(photoPath);
                ImageUtils imageUtils = ImageUtils.getInstance();
                // The compressed copy's path, as returned by compressToFile, is the one uploaded.
                String filepath = imageUtils.compressToFile(getActivity().getApplicationContext(), iconFile.getPath());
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
     * Set only by createImgFile; onActivityResult checks it for null before use.
     */
    private String photoPath;

    /**
     * 创建用于存储拍照图片的文件
     */
    private File createImgFile() {
        // Names carry a timestamp to the second, in the form img_yyyyMMdd_HHmmss.jpg, so two
        // captures in the same second share a name, and the older file is deleted and created
        // again empty.
        String fileName = "img_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";

        String filePath = "";
        File fileDir;
        // sdcard存在的时候
        if (Environment.getExternalStorageState().equals("mounted")) {
            filePath = Environment.getExternalStorageDirectory() + "/DCIM/";
        } else {
            filePath = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/DCIM/";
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


    /**
     * Must run after initView, which finds the two buttons.
     */
    public void iniListener() {
        btnPublishCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts a message tagged with this fragment's name and the action "send_work";
                // whatever EventBus subscriber handles EventBusMessage decides what follows.
                EventBus.getDefault().post(new EventBusMessage("workCircleFragment", "send_work"));
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the "back" action rather than closing anything, so the fragment neither
                // finishes nor removes itself.
                EventBus.getDefault().post(new EventBusMessage("workCircleFragment", "back"));
            }
        });
    }

}
