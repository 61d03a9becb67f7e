/*
 * Two-pane version of the post visibility picker: inflates fragement_public_twopanes, finds the
 * same option views as PublicActivity and sets up the same title bar. Cancel does not close a
 * screen; it posts an EventBus message so the host can switch the pane back to post sending. The
 * option rows are looked up, but no click listeners are attached to them here.
 */
package com.cydaza.im_component.UI.office.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cydaza.im_component.R;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;
import com.cydaza.im_component.widgets.MyListView;
import com.cydaza.im_component.widgets.MyTitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *     desc   : 设置公开谁能看到这个帖子
 * </pre>
 */

public class PublicFragment extends Fragment {
    private MyTitleBar  myTitleBar;
    private RelativeLayout publicRel;
    private ImageView publicImg;
    private RelativeLayout privateRel;
    private ImageView privateImg;
    private RelativeLayout someRel;
    private ImageView someImg;
    private TextView someTitle;
    private ImageView someSelectImg;
    private RelativeLayout someSubRel;
    private View someView;
    private MyListView someRecyclerview;
    private RelativeLayout noVisibleRel;
    private ImageView noVisibleImg;
    private TextView noVisibleTitle;
    private ImageView noVisibleSelectImg;
    private RelativeLayout noVisibleSubRel;
    private MyListView noVisibleRecyclerview;
    /**
     * The inflated root, set in onCreateView before initView runs, because initView finds every
     * child through it.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view.
        view = inflater.inflate(R.layout.fragement_public_twopanes,container,false);
        initView();
        return view;
    }
    private void initView(){
        //标题栏
        myTitleBar = view.findViewById(R.id.myTitleBar);
        //对所有人公开
        publicImg = view.findViewById(R.id.img_public);
        publicRel = view.findViewById(R.id.rlayout_public);
        //不对所有人公开
        privateImg = view.findViewById(R.id.private_img);
        privateRel = view.findViewById(R.id.private_rel);
        //设置部分人能查看
        someImg = view.findViewById(R.id.some_img);
        someTitle = view.findViewById(R.id.some_title);
        someSelectImg = view.findViewById(R.id.some_select_img);
        someSubRel = view.findViewById(R.id.some_sub_rel);
        someView = view.findViewById(R.id.some_view);
        someRecyclerview = view.findViewById(R.id.some_recyclerview);
        someRel = view.findViewById(R.id.some_rel);
        //设置部分人不能查看
        noVisibleImg = view.findViewById(R.id.no_visible_img);
        noVisibleTitle = view.findViewById(R.id.no_visible_title);
        noVisibleSelectImg = view.findViewById(R.id.no_visible_select_img);
        noVisibleSubRel = view.findViewById(R.id.no_visible_sub_rel);
        noVisibleRecyclerview = view.findViewById(R.id.no_visible_recyclerview);
        // Unlike PublicActivity, no row is given a click listener, so tapping an option does not
        // reach any handler in this class.
        noVisibleRel = view.findViewById(R.id.no_visible_rel);

        //标题栏
        // TODO 标题栏逻辑待完善=======================
        myTitleBar.setLeftContent(R.string.cancel);
        myTitleBar.setRightContent(R.string.btn_done);
        myTitleBar.setTitle(R.string.tab_work_circle_public);
        //标题左侧点击事件
        myTitleBar.setLeftOnClicListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //退到发送状态
                EventBus.getDefault().post(new EventBusMessage("publicFragment","send_work"));
            }
        });
        //标题右侧点击事件
        myTitleBar.setRightOnClicListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

}
