/*
 * Screen for choosing who can see a post, with four options: public to everyone, not public,
 * visible to some people, and hidden from some people. Each option row sends its taps to onClick,
 * which branches on the view id. Orientation and status bar colour are set before the layout is
 * inflated. The title bar's cancel button closes the activity.
 */
package com.cydaza.im_component.UI.office.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.StatusBarUtil;
import com.cydaza.im_component.widgets.MyListView;
import com.cydaza.im_component.widgets.MyTitleBar;

/**
 * <pre>
 *     desc   : 设置公开谁能看到这个帖子
 * </pre>
 */

public class PublicActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Views are grouped by option; each row has an icon, and the two partial options also have a
     * title, a selection mark, a sub-layout and a list.
     */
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Orientation and status bar colour are applied before setContentView inflates the layout.
        super.onCreate(savedInstanceState);

        //设置屏幕方向
        ScreenUtils.setScreenDirection(this);
        //设置状态栏
        StatusBarUtil.setStatusBar(getResources().getColor(R.color.activity_background), this);
        setContentView(R.layout.activity_public);
        initView();
    }
    private void initView(){
        //标题栏
        myTitleBar = findViewById(R.id.myTitleBar);
        //对所有人公开
        publicImg = findViewById(R.id.img_public);
        publicRel = findViewById(R.id.rlayout_public);
        // Passing this as the listener routes each row's taps into onClick.
        publicRel.setOnClickListener(this);
        //不对所有人公开
        privateImg = findViewById(R.id.private_img);
        privateRel = findViewById(R.id.private_rel);
        privateRel.setOnClickListener(this);
        //设置部分人能查看
        someImg = findViewById(R.id.some_img);
        someTitle = findViewById(R.id.some_title);
        someSelectImg = findViewById(R.id.some_select_img);
        someSubRel = findViewById(R.id.some_sub_rel);
        someView = findViewById(R.id.some_view);
        someRecyclerview = findViewById(R.id.some_recyclerview);
        someRel = findViewById(R.id.some_rel);
        // The row container is the click target; its icon, title and list are only looked up.
        someRel.setOnClickListener(this);
        //设置部分人不能查看
        noVisibleImg = findViewById(R.id.no_visible_img);
        noVisibleTitle = findViewById(R.id.no_visible_title);
        noVisibleSelectImg = findViewById(R.id.no_visible_select_img);
        noVisibleSubRel = findViewById(R.id.no_visible_sub_rel);
        noVisibleRecyclerview = findViewById(R.id.no_visible_recyclerview);
        noVisibleRel = findViewById(R.id.no_visible_rel);
        noVisibleRel.setOnClickListener(this);

        //标题栏
        // TODO 标题栏逻辑待完善=======================
        myTitleBar.setLeftContent(R.string.cancel);
        // The title bar's left and right texts and its title come from string resources.
        myTitleBar.setRightContent(R.string.btn_done);
        myTitleBar.setTitle(R.string.tab_work_circle_public);
        //标题左侧点击事件
        myTitleBar.setLeftOnClicListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel finishes without calling setResult, so a caller started for a result
                // receives RESULT_CANCELED.
                finish();
            }
        });
        //标题右侧点击事件
        myTitleBar.setRightOnClicListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // img_public shares the branch with its row. Each branch holds the handling for one
        // option.
        if (id == R.id.img_public || id == R.id.rlayout_public) {//对所有人公开

        } else if (id == R.id.private_rel) {//不对所有人公开

        } else if (id == R.id.some_rel) {//设置部分人能查看

        } else if (id == R.id.no_visible_rel) {//设置部分人不能查看

        }
    }
}
