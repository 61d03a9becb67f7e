/*
 * Shows the image and video settings screen. onCreate applies the orientation from ScreenUtils,
 * inflates the layout, and wires the title bar so that its left area closes the activity.
 */
package com.cydaza.im_component.UI;

import android.os.Bundle;
import android.view.View;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.ScreenUtils;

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
            public void onClick(View v) {
                // Finishing goes back to whichever screen started this one, such as the general
                // settings list that opens it.
                finish();
            }
        });
    }
}
