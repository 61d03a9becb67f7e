/*
 * A language settings screen with four rows, the first of which follows the system. Tapping a row
 * moves the check mark to it through handleLabelShow. The only state this code keeps is which row
 * carries the check drawable.
 */
package com.cydaza.im_component.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ci123.meeting.activity.base.BaseActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ScreenUtils;

public class SetLanguageActivity extends BaseActivity implements View.OnClickListener {

    private EaseTitleBar titleBar;
    private TextView tvSystem;
    private TextView tvSimpleCN;
    private TextView tvComplexCN;
    private TextView tvEnglish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_set_language);
        initView();
        initListener();
    }

    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        tvSystem = findViewById(R.id.tv_follow_system);
        tvSimpleCN = findViewById(R.id.tv_simple_cn);
        tvComplexCN = findViewById(R.id.tv_complex_cn);
        tvEnglish = findViewById(R.id.tv_english);
    }

    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvSystem.setOnClickListener(this);
        tvSimpleCN.setOnClickListener(this);
        tvComplexCN.setOnClickListener(this);
        tvEnglish.setOnClickListener(this);
    }

    /**
     * Maps each row id to its index in handleLabelShow's array. Any other id changes nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_follow_system) {
            handleLabelShow(0);
        } else if (id == R.id.tv_simple_cn) {
            handleLabelShow(1);
        } else if (id == R.id.tv_complex_cn) {
            handleLabelShow(2);
        } else if (id == R.id.tv_english) {
            handleLabelShow(3);
        }
    }

    /**
     * Puts the check drawable on the row at index type and removes it from the rest; for example,
     * type 2 marks tvComplexCN.
     */
    private void handleLabelShow(int type) {
        TextView[] tvLables = new TextView[]{tvSystem, tvSimpleCN, tvComplexCN, tvEnglish};
        for (int i = 0; i < tvLables.length; i++) {
            if (type == i) {
                tvLables[i].setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.ic_list_check), null);
            } else {
                tvLables[i].setCompoundDrawablesWithIntrinsicBounds(null, null,
                        null, null);
            }
        }
    }
}
