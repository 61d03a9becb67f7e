/*
 * Lets the user pick one of six font-size options and marks the chosen one with a check icon. The
 * stored choice is read once from CISpManager under the font_size key, defaulting to 0, to place
 * the first mark. Each tap then moves the mark and passes the same index to
 * DensityUtil.setFontSize. Indexes 0 to 5 follow the order of the six labels, from the
 * follow-system option up to the largest.
 */
package com.cydaza.im_component.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ci123.cifilemodule.CISpManager;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.im_component.utils.ScreenUtils;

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
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        tvSystem = (TextView) findViewById(R.id.txt_follow_system);
        tvSmall = (TextView) findViewById(R.id.txt_small);
        tvStandard = (TextView) findViewById(R.id.txt_standard);
        tvLarge = (TextView) findViewById(R.id.txt_large);
        tvLarger = (TextView) findViewById(R.id.txt_large_x);
        tvLargest = (TextView) findViewById(R.id.txt_large_xx);
    }

    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // With nothing stored, the default of 0 marks the follow-system label.
        int index = CISpManager.getInstance().get("font_size", 0).intValue();
        handleLabelShow(index);
    }

    @Override
    public void onClick(View view) {
        // Each branch passes one index to both calls, and that index must equal the label's
        // position in handleLabelShow's array; tapping the standard label passes 2 to both.
        int id = view.getId();
        if (id == R.id.txt_follow_system) {
            handleLabelShow(0);
            DensityUtil.setFontSize(this, 0);
        } else if (id == R.id.txt_small) {
            handleLabelShow(1);
            DensityUtil.setFontSize(this, 1);
        } else if (id == R.id.txt_standard) {
            handleLabelShow(2);
            DensityUtil.setFontSize(this, 2);
        } else if (id == R.id.txt_large) {
            handleLabelShow(3);
            DensityUtil.setFontSize(this, 3);
        } else if (id == R.id.txt_large_x) {
            handleLabelShow(4);
            DensityUtil.setFontSize(this, 4);
        } else if (id == R.id.txt_large_xx) {
            handleLabelShow(5);
            DensityUtil.setFontSize(this, 5);
        }
    }

    /**
     * Puts the check drawable at the right end of the label whose array position equals index, and
     * clears the drawables on every other label. An index outside 0 to 5 leaves all six unmarked,
     * and reordering the array would change which label a stored value marks.
     */
    private void handleLabelShow(int index){
        TextView[] labels = new TextView[]{tvSystem, tvSmall, tvStandard, tvLarge, tvLarger, tvLargest};
        for(int i=0;i<labels.length;i++){
            if(index == i){
                labels[i].setCompoundDrawablesWithIntrinsicBounds(null,null, getResources().getDrawable(R.drawable.ic_list_check), null);
            }else{
                labels[i].setCompoundDrawablesWithIntrinsicBounds(null,null, null, null);
            }
        }
    }
}
