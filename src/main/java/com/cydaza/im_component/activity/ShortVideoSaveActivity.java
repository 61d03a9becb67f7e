/*
 * Activity that only inflates the short_video_save_twopanes layout. Its initView is empty, so none
 * of the declared view fields are ever assigned.
 */
package com.cydaza.im_component.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cydaza.im_component.R;

public class ShortVideoSaveActivity extends AppCompatActivity {
    private ImageView shortVideoBack;
    private ImageView shortVideoCamera;
    private ImageView shortVideo;
    private LinearLayout shortVideoDel;
    private LinearLayout shortVideoNext;
    private TextView shortVideoTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content view is set before initView runs.
        setContentView(R.layout.short_video_save_twopanes);
        initView();
    }

    private void initView() {
    }
}
