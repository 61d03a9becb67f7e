/*
 * Hub screen for general settings: four rows each open their own settings activity, and the title
 * bar's left area closes this screen. The activity itself is the click listener, so onClick tells
 * the rows apart by view id.
 */
package com.cydaza.im_component.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.ScreenUtils;

public class SetNormalActivity extends BaseActivity implements View.OnClickListener {

    private EaseTitleBar titleBar;
    private TextView tvLanguage, tvFontSize, tvImgVideo, tvClearCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_set_normal);
        initView();
        initListener();
    }

    private void initView() {
        tvLanguage = findViewById(R.id.txt_language);
        tvFontSize = findViewById(R.id.txt_font_size);
        tvImgVideo = findViewById(R.id.txt_img_video);
        tvClearCache = findViewById(R.id.txt_clear_cache);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initListener() {
        // All four rows share the single onClick below, so a row added to the layout needs both a
        // listener here and a branch there.
        tvLanguage.setOnClickListener(this);
        tvFontSize.setOnClickListener(this);
        tvImgVideo.setOnClickListener(this);
        tvClearCache.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The id is read once and compared in turn; a click from any other view matches no branch
        // and does nothing. Each branch starts a new activity on top of this one without finishing
        // it, so pressing back returns here.
        int vId = v.getId();
        if (vId == R.id.txt_language) {
            //语言设置
            startActivity(new Intent(this, SetLanguageActivity.class));
        } else if (vId == R.id.txt_font_size) {
            //字体大小
            startActivity(new Intent(this, SetFontSizeActivity.class));
        } else if (vId == R.id.txt_img_video) {
            //图片视频设置
            startActivity(new Intent(this, SetImgVideoActivity.class));
        } else if (vId == R.id.txt_clear_cache) {
            //清理缓存
            startActivity(new Intent(this, SetClearCacheActivity.class));
        }
    }
}
