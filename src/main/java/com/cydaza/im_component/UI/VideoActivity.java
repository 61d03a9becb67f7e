/*
 * Plays one video full screen. onCreate inflates the layout, makes the back image call finish(),
 * puts a MediaController on the VideoView, points it at the "videoUrl" extra and starts playback
 * straight away.
 */
package com.cydaza.im_component.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;

import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.databinding.ActivityVideoBinding;

/**
 * Plays the video at the "videoUrl" extra (a URL or a local path) with the standard controls.
 */
public class VideoActivity extends BaseActivity {

    ActivityVideoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The MediaController adds play, pause and a seek bar over the VideoView. start() can be
        // called before the source is prepared; VideoView begins playing once it is.
        binding.videoView.setMediaController(new MediaController(this));
        binding.videoView.setVideoPath(getIntent().getStringExtra("videoUrl"));
        binding.videoView.start();
    }
}
