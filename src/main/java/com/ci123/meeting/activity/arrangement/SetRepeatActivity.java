/*
 * Lets the user pick one of six repeat options and returns the choice to the caller. Each option
 * row's click goes through setSelect, which records the index in repeat and moves the check mark
 * to that row. Done returns repeat as an int extra with RESULT_OK.
 */
package com.ci123.meeting.activity.arrangement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ci123.meeting.R;
import com.cydaza.im_component.utils.StatusBarUtil;

public class SetRepeatActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView btnBack;
    private TextView btnDone;
    /**
     * Array index equals the repeat code 0 to 5. This order must match the setSelect arguments in
     * onClick.
     */
    private TextView[] btnRepeat;

    /**
     * Stays 0 until a row is tapped, so Done with no selection returns 0.
     */
    private int repeat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBar(getResources().getColor(R.color.activity_bg), this);
        setContentView(R.layout.activity_set_repeat);

        initView();
        initListener();
    }

    private void initView() {

        btnBack = findViewById(R.id.btn_back);
        btnDone = findViewById(R.id.btn_done);

        btnRepeat = new TextView[6];
        btnRepeat[0] = findViewById(R.id.btn_none);
        btnRepeat[1] = findViewById(R.id.btn_every_day);
        btnRepeat[2] = findViewById(R.id.btn_every_week);
        btnRepeat[3] = findViewById(R.id.btn_every_two_week);
        btnRepeat[4] = findViewById(R.id.btn_every_month);
        btnRepeat[5] = findViewById(R.id.btn_every_year);

    }

    private void initListener() {

        btnBack.setOnClickListener(this);
        btnDone.setOnClickListener(this);
        for (int i = 0; i < 6; i++) {
            btnRepeat[i].setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            finish();
            setResult(RESULT_CANCELED);
        } else if (id == R.id.btn_done) {
            Intent intent = new Intent();
            // The caller reads the "repeat" int extra, which is one of the codes 0 to 5.
            intent.putExtra("repeat", repeat);
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == R.id.btn_none) {
            setSelect(0);
        } else if (id == R.id.btn_every_day) {
            setSelect(1);
        } else if (id == R.id.btn_every_week) {
            setSelect(2);
        } else if (id == R.id.btn_every_two_week) {
            setSelect(3);
        } else if (id == R.id.btn_every_month) {
            setSelect(4);
        } else if (id == R.id.btn_every_year) {
            setSelect(5);
        }
    }

    /**
     * Only the row at key gets the trailing check icon, and all others are cleared. For example
     * setSelect(2) sets repeat to 2 and checks only the every-week row. A key outside 0 to 5
     * clears every row and leaves repeat unchanged.
     */
    private void setSelect(int key) {

        for (int i = 0; i < 6; i++) {
            if (i == key) {
                repeat = i;
                btnRepeat[i].setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.ic_list_check_black), null);
            } else {
                btnRepeat[i].setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }
}
