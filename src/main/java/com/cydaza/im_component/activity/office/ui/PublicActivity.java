/*
 * Presents a visibility picker titled with the work_circle_public string, offering four choices:
 * public, only me, partly visible, and hidden from. For each choice, initView looks up its row and
 * related views. onCreate sets the screen direction and status bar color before setContentView,
 * then binds the views. The title bar's left button finishes the activity, and taps on the four
 * option rows route to onClick, which dispatches on the view id.
 */
package com.cydaza.im_component.activity.office.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ci123.meeting.activity.base.BaseActivity;
import com.ci123.meeting.utils.StatusBarUtil;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.widgets.MyListView;
import com.cydaza.im_component.widgets.MyTitleBar;

public class PublicActivity extends BaseActivity implements View.OnClickListener{

    /**
     * A custom title bar with cancel on the left, done on the right, and the picker title in the
     * middle.
     */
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        StatusBarUtil.setStatusBar(getResources().getColor(R.color.activity_background), this);
        setContentView(R.layout.activity_public);
        // initView must follow setContentView, since findViewById finds views only in the layout
        // that has been inflated.
        initView();
    }

    /**
     * Views are looked up group by group, and only each group's outer row container is registered
     * as a click target.
     */
    private void initView() {
        myTitleBar = findViewById(R.id.myTitleBar);
        //公开
        publicImg = findViewById(R.id.public_img);
        publicRel = findViewById(R.id.public_rel);
        publicRel.setOnClickListener(this);
        //仅自己
        privateImg = findViewById(R.id.private_img);
        privateRel = findViewById(R.id.private_rel);
        privateRel.setOnClickListener(this);
        //部分可见
        someImg = findViewById(R.id.some_img);
        someTitle = findViewById(R.id.some_title);
        someSelectImg = findViewById(R.id.some_select_img);
        someSubRel = findViewById(R.id.some_sub_rel);
        someView = findViewById(R.id.some_view);
        someRecyclerview = findViewById(R.id.some_recyclerview);
        someRel = findViewById(R.id.some_rel);
        someRel.setOnClickListener(this);
        //不给谁看
        noVisibleImg = findViewById(R.id.no_visible_img);
        noVisibleTitle = findViewById(R.id.no_visible_title);
        noVisibleSelectImg = findViewById(R.id.no_visible_select_img);
        noVisibleSubRel = findViewById(R.id.no_visible_sub_rel);
        noVisibleRecyclerview = findViewById(R.id.no_visible_recyclerview);
        noVisibleRel = findViewById(R.id.no_visible_rel);
        noVisibleRel.setOnClickListener(this);

        myTitleBar.setLeftContent(R.string.cancel);
        myTitleBar.setRightContent(R.string.done);
        myTitleBar.setTitle(R.string.work_circle_public);
        // Cancel closes the picker with finish; no result is set before it closes.
        myTitleBar.setLeftOnClicListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        myTitleBar.setRightOnClicListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id across the option rows.
        if(v.getId() == R.id.public_img){

        }else if(v.getId() == R.id.public_rel){

        }else if(v.getId() == R.id.private_rel){

        }else if(v.getId() == R.id.some_rel){

        }else if(v.getId() == R.id.no_visible_rel){

        }
    }
}
