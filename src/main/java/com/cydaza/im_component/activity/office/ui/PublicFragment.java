/*
 * Shows the same visibility picker as PublicActivity inside a fragment, inflating the two-pane
 * layout variant and looking up the same views. Instead of finishing, the title bar's left button
 * posts an EventBus message tagged publicFragment with the action send_work for a subscriber to
 * act on. No row click listeners are registered here.
 */
package com.cydaza.im_component.activity.office.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ci123.meeting.beans.EventBusMessage;
import com.cydaza.im_component.R;
import com.cydaza.im_component.widgets.MyListView;
import com.cydaza.im_component.widgets.MyTitleBar;

import org.greenrobot.eventbus.EventBus;

public class PublicFragment extends Fragment  {

    private MyTitleBar myTitleBar;
    //公开
    private RelativeLayout publicRel;
    private ImageView publicImg;
    //仅自己
    private RelativeLayout privateRel;
    private ImageView privateImg;
    //部分可见
    private RelativeLayout someRel;
    private ImageView someImg;
    private TextView someTitle;
    private ImageView someSelectImg;
    private RelativeLayout someSubRel;
    private View someView;
    private MyListView someRecyclerview;
    //不给谁看
    private RelativeLayout noVisibleRel;
    private ImageView noVisibleImg;
    private TextView noVisibleTitle;
    private ImageView noVisibleSelectImg;
    private RelativeLayout noVisibleSubRel;
    private MyListView noVisibleRecyclerview;

    /**
     * This is the root returned from onCreateView, and initView looks up every child through it,
     * so it must be assigned first.
     */
    private View view;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses activity_public_twopanes rather than activity_public, so every id looked up in
        // initView must exist in this layout.
        view = inflater.inflate(R.layout.activity_public_twopanes, container, false);
        initView();
        return view;
    }

    private void initView() {
        // These are the same id lookups as in PublicActivity, performed on the fragment's root
        // view rather than on the activity.
        myTitleBar = view.findViewById(R.id.myTitleBar);
        //公开
        publicImg = view.findViewById(R.id.public_img);
        publicRel = view.findViewById(R.id.public_rel);
        //仅自己
        privateImg = view.findViewById(R.id.private_img);
        privateRel = view.findViewById(R.id.private_rel);
        //部分可见
        someImg = view.findViewById(R.id.some_img);
        someTitle = view.findViewById(R.id.some_title);
        someSelectImg = view.findViewById(R.id.some_select_img);
        someSubRel = view.findViewById(R.id.some_sub_rel);
        someView = view.findViewById(R.id.some_view);
        someRecyclerview = view.findViewById(R.id.some_recyclerview);
        someRel = view.findViewById(R.id.some_rel);
        //不给谁看
        noVisibleImg = view.findViewById(R.id.no_visible_img);
        noVisibleTitle = view.findViewById(R.id.no_visible_title);
        noVisibleSelectImg = view.findViewById(R.id.no_visible_select_img);
        noVisibleSubRel = view.findViewById(R.id.no_visible_sub_rel);
        noVisibleRecyclerview = view.findViewById(R.id.no_visible_recyclerview);
        noVisibleRel = view.findViewById(R.id.no_visible_rel);

        myTitleBar.setLeftContent(R.string.cancel);
        myTitleBar.setRightContent(R.string.done);
        myTitleBar.setTitle(R.string.work_circle_public);
        myTitleBar.setLeftOnClicListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribers match on the exact strings publicFragment and send_work; this uses
                // the two-argument EventBusMessage form, as the work circle event in
                // EmployeeOfficeFragment does.
                EventBus.getDefault().post(new EventBusMessage("publicFragment", "send_work"));

            }
        });
        myTitleBar.setRightOnClicListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
