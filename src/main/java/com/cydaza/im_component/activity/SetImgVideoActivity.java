/*
 * Shows the image and video viewing settings screen, setting the screen direction before inflating
 * the layout; the title bar's left button closes it.
 */
package com.cydaza.im_component.activity;

import android.os.Bundle;
import android.view.View;

import com.ci123.meeting.activity.base.BaseActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ScreenUtils;

/**
 * 设置 图片和视频观看 界面
 */
public class SetImgVideoActivity extends BaseActivity {

    private EaseTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_set_img_video);
        initView();
    }

    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
