/*
 * A settings screen for choosing one of six font sizes, with a check drawable on the active one.
 * On start it reads the saved font_size from SharePrefUtil and marks that row. Each tap marks the
 * tapped row and passes the same level to DensityUtil.setFontSize: 0 for following the system, up
 * to 5 for the largest. The level is both the index into the label array and the value handed to
 * DensityUtil, so the order of the labels and the order of the levels must stay aligned.
 */
package com.cydaza.im_component.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ci123.meeting.activity.base.BaseActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.wssdk.util.SharePrefUtil;

public class SetFontSizeActivity extends BaseActivity implements View.OnClickListener {

    private EaseTitleBar titleBar;
    private TextView tvSystem;
    private TextView tvSmall;
    private TextView tvStandard;
    private TextView tvLarge;
    private TextView tvLarger;
    private TextView tvLargest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_set_font_size);
        initView();
        initListener();
        inteData();
    }

    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        tvSystem = findViewById(R.id.tv_follow_system);
        tvSmall = findViewById(R.id.tv_small);
        tvStandard = findViewById(R.id.tv_standard);
        tvLarge = findViewById(R.id.tv_large);
        tvLarger = findViewById(R.id.tv_large_x);
        tvLargest = findViewById(R.id.tv_large_xx);
    }

    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvSystem.setOnClickListener(this);
        tvSmall.setOnClickListener(this);
        tvStandard.setOnClickListener(this);
        tvLarge.setOnClickListener(this);
        tvLarger.setOnClickListener(this);
        tvLargest.setOnClickListener(this);
    }

    private void inteData() {
        // If the stored value matches no row, for example a value outside 0 to 5, every row is
        // shown without a check.
        int fontSize = SharePrefUtil.getInstance(this).getInt("font_size");
        handleLabelShow(fontSize);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_follow_system) {
            handleLabelShow(0);
            DensityUtil.setFontSize(this, 0);
        } else if (id == R.id.tv_small) {
            handleLabelShow(1);
            DensityUtil.setFontSize(this, 1);
        } else if (id == R.id.tv_standard) {
            handleLabelShow(2);
            DensityUtil.setFontSize(this, 2);
        } else if (id == R.id.tv_large) {
            handleLabelShow(3);
            DensityUtil.setFontSize(this, 3);
        } else if (id == R.id.tv_large_x) {
            handleLabelShow(4);
            DensityUtil.setFontSize(this, 4);
        } else if (id == R.id.tv_large_xx) {
            handleLabelShow(5);
            DensityUtil.setFontSize(this, 5);
        }
    }

    /**
     * Puts the check drawable on the row whose index equals type and clears it from the others;
     * for example, type 3 marks only tvLarge.
     */
    private void handleLabelShow(int type) {
        TextView[] tvLables = new TextView[]{tvSystem, tvSmall, tvStandard, tvLarge, tvLarger, tvLargest};
        for (int i = 0; i < tvLables.length; i++) {
            if (type == i) {
                tvLables[i].setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_list_check), null);
            } else {
                tvLables[i].setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }
}
