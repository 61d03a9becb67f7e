/*
 * Shows a single image full-screen from the URL in the "curUrl" intent extra, loaded into an
 * ImageView through ImageUtils. On API 21 and above the view gets the shared-element transition
 * name "imageView", so it can animate in from a matching view on the calling screen. Tapping the
 * image closes the screen right away. The back button reverses the shared transition where it is
 * supported.
 */
package com.cydaza.im_component.UI;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.StatusBarUtil;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;

public class LongImageViewActivity extends BaseActivity {

    private ImageView imgShow;
    private String curUrl;
    private ImageView btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(LongImageViewActivity.this);
        StatusBarUtil.setTransparent(this);
        setContentView(R.layout.activity_long_image_view);
        initView();
        initData();
    }

    private void initView() {
        btnBack = findViewById(R.id.img_back);
        imgShow = findViewById(R.id.img_content);
        // The transition APIs exist only from API 21. The postponed enter transition is started
        // again at once, so the transition is never held back.
        if (Build.VERSION.SDK_INT >= 21) {
            imgShow.setTransitionName("imageView");
            postponeEnterTransition();
            startPostponedEnterTransition();
        }
        imgShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LongImageViewActivity.this.finish();
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 21) {
                    LongImageViewActivity.this.finishAfterTransition();
                } else {
                    LongImageViewActivity.this.finish();
                }

            }
        });
    }

    private void initData() {
        // The URL comes only from the extra; without it a null is passed to ImageUtils.
        curUrl = getIntent().getStringExtra("curUrl");
        ImageUtils.getInstance().showUrl(curUrl,0,0,imgShow);
    }
}
