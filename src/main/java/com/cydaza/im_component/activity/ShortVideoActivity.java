/*
 * Screen for a short-video view that only inflates short_video_twopanes and binds its back,
 * camera, preview, delete, next and time views into fields. No listeners or data are attached, so
 * the controls do nothing when tapped.
 */
package com.cydaza.im_component.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.R;

public class ShortVideoActivity extends BaseActivity {
    private ImageView shortVideoBack;
    private ImageView shortVideoCamera;
    private ImageView shortVideo;
    private LinearLayout shortVideoDel;
    private LinearLayout shortVideoNext;
    private TextView shortVideoTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView, because findViewById can only find views once the
        // content view exists.
        setContentView(R.layout.short_video_twopanes);
        initView();
    }

    private void initView() {
        shortVideoBack = findViewById(R.id.short_video_back);
        shortVideoCamera = findViewById(R.id.short_video_camera_trans);
        shortVideo = findViewById(R.id.short_video);
        shortVideoDel = findViewById(R.id.short_video_del);
        shortVideoNext = findViewById(R.id.short_video_next);
        shortVideoTime = findViewById(R.id.short_video_time);
    }

}
