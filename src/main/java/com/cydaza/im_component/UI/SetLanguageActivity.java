/*
 * Shows four language rows and moves a check mark to whichever row is tapped. onCreate sets the
 * orientation and inflates the layout. It then finds the views before initListener attaches
 * handlers, because the listeners need those fields set. The activity itself is the click listener
 * for all four rows, and onClick maps each row id to an index that handleLabelShow uses. The
 * choice only changes the check marks shown here; nothing in this class stores it.
 */
package com.cydaza.im_component.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.ScreenUtils;

public class SetLanguageActivity extends BaseActivity implements View.OnClickListener {

    private EaseTitleBar titleBar;
    /**
     * These are declared in the same order as the indices 0 to 3 used by onClick and
     * handleLabelShow.
     */
    private TextView tvSystem, tvSimpleCN, tvComplexCN, tvEnglish;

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
        tvSystem = findViewById(R.id.txt_follow_system);
        tvSimpleCN = findViewById(R.id.txt_simple_cn);
        tvComplexCN = findViewById(R.id.txt_complex_cn);
        tvEnglish = findViewById(R.id.txt_english);
    }

    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSystem.setOnClickListener(this);
        tvSimpleCN.setOnClickListener(this);
        tvComplexCN.setOnClickListener(this);
        tvEnglish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The index order must match the array in handleLabelShow; tapping the English row passes
        // 3, which is the fourth slot.
        if (v.getId() == R.id.txt_follow_system) {
            handleLabelShow(0);
        } else if (v.getId() == R.id.txt_simple_cn) {
            handleLabelShow(1);
        } else if (v.getId() == R.id.txt_complex_cn) {
            handleLabelShow(2);
        } else if (v.getId() == R.id.txt_english) {
            handleLabelShow(3);
        }
    }

    /**
     * Walks all four rows so the row at positionShow shows the check icon on its right edge and
     * the rest show none. For example, 1 marks tvSimpleCN and clears the other three. An index
     * outside 0 to 3 clears every mark.
     */
    private void handleLabelShow(int positionShow) {
        TextView[] tvLabels = new TextView[]{tvSystem, tvSimpleCN, tvComplexCN, tvEnglish};
        for (int i = 0; i < tvLabels.length; i++) {
            if (positionShow == i) {
                tvLabels[i].setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.ic_list_check), null);
            } else {
                tvLabels[i].setCompoundDrawablesWithIntrinsicBounds(null, null,
                        null, null);
            }
        }
    }
}
