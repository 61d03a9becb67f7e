/*
 * Shows one image, given by the "curUrl" intent extra, full screen in a zoomable
 * SubsamplingScaleImageView. CIImageLoader loads the URL as a Bitmap and hands it to the view in
 * onResourceReady. On API 21+ the view takes part in a shared-element transition named
 * "imageView". Tapping the image closes the screen at once, while the back button plays the return
 * transition when available.
 */
package com.cydaza.im_component.UI;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ci123.ciimageloader.CIImageLoader;
import com.ci123.ciimageloader.ISimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageViewActivity extends BaseActivity {
    private SubsamplingScaleImageView imgShow;
    private ImageView btnBack;
    private List<String> urlList= new ArrayList<>();
    private String curUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        StatusBarUtil.setTransparent(this);
        setContentView(R.layout.activity_image_view);
        initView();
        initData();
    }

    private void initView() {
        btnBack = (ImageView) findViewById(R.id.img_back);
        imgShow = (SubsamplingScaleImageView) findViewById(R.id.img_content);
        if (Build.VERSION.SDK_INT >= 21) {
            // The transition name must match the one the launching screen gives its shared view
            // for the animation to pair them.
            imgShow.setTransitionName("imageView");
            // The enter transition is postponed and then started at once, so it does not wait for
            // the bitmap to load.
            postponeEnterTransition();
            startPostponedEnterTransition();
        }
        imgShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 21) {
                    // Plays the shared-element return animation; older versions fall back to a
                    // plain finish.
                    finishAfterTransition();
                } else {
                    finish();
                }
            }
        });

    }

    private void initData() {
        curUrl = getIntent().getStringExtra("curUrl");
        CIImageLoader.with(imgShow).asBitmap().load(curUrl).into(new ISimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource) {
                imgShow.setImage(ImageSource.bitmap(resource));
            }
        });
    }
}
