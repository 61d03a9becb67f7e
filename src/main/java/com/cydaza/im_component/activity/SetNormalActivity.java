/*
 * A general settings menu that opens a separate activity for language, font size, image and video
 * viewing, and cache clearing. Each row uses this activity as its click listener, and onClick
 * picks the target activity by view id.
 */
package com.cydaza.im_component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ci123.meeting.activity.base.BaseActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ScreenUtils;

public class SetNormalActivity extends BaseActivity implements View.OnClickListener {

    private EaseTitleBar titleBar;
    private TextView tvLanguage;
    private TextView tvFontSize;
    private TextView tvImgVideo;
    private TextView tvClearCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_set_normal);
        initView();
        initListener();
    }

    private void initView() {
        tvLanguage = findViewById(R.id.tv_language);
        tvFontSize = findViewById(R.id.tv_font_size);
        tvImgVideo = findViewById(R.id.tv_img_video);
        tvClearCache = findViewById(R.id.tv_clear_cache);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void initListener() {
        tvLanguage.setOnClickListener(this);
        tvFontSize.setOnClickListener(this);
        tvImgVideo.setOnClickListener(this);
        tvClearCache.setOnClickListener(this);
    }

    /**
     * Ids other than the four rows are ignored. Each match starts a new activity and leaves this
     * one open, so going back returns here.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_language) {
            startActivity(new Intent(this, SetLanguageActivity.class));
        } else if (id == R.id.tv_font_size) {
            startActivity(new Intent(this, SetFontSizeActivity.class));
        } else if (id == R.id.tv_img_video) {
            startActivity(new Intent(this, SetImgVideoActivity.class));
        } else if (id == R.id.tv_clear_cache) {
            startActivity(new Intent(this, SetClearCacheActivity.class));
        }
    }
}
