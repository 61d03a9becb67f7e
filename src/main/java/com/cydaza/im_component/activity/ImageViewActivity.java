/*
 * Shows a single image, taken from the "curUrl" intent extra, in a SubsamplingScaleImageView that
 * can be zoomed. The image is loaded as a bitmap through CIImageLoader and passed to the view once
 * it is ready. Tapping the image closes the screen. The back button closes it with the
 * shared-element exit transition on Lollipop and later.
 */
package com.cydaza.im_component.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ci123.ciimageloader.CIImageLoader;
import com.ci123.ciimageloader.ISimpleTarget;
import com.ci123.meeting.activity.base.BaseActivity;
import com.ci123.meeting.utils.StatusBarUtil;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageViewActivity extends BaseActivity {

    private String curUrl;

    private List<String> urlList = new ArrayList<>();

    private ImageView btnBack;

    private SubsamplingScaleImageView imgShow;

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
        btnBack = findViewById(R.id.btn_back);
        imgShow = findViewById(R.id.img_content);
        // The view gets a transition name for a shared-element transition, and the postponed enter
        // transition is resumed at once, so it does not wait for the bitmap to load.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imgShow.setTransitionName("imageView");
            postponeEnterTransition();
            startPostponedEnterTransition();
        }
        imgShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAfterTransition plays the shared-element return animation and needs API
                // 21; older devices simply finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();

        curUrl = intent.getStringExtra("curUrl");

        // Loads as a Bitmap because the scale view takes its content as an ImageSource and not as
        // a drawable; the image appears only once onResourceReady fires.
        CIImageLoader.with(imgShow)
                .asBitmap()
                .load(curUrl)
                .into(new ISimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap) {
                        imgShow.setImage(ImageSource.bitmap(bitmap));
                    }
                });
    }
}
