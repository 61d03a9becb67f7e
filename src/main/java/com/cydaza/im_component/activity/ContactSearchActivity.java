/*
 * Sets the screen orientation through ScreenUtils, inflates the contact search layout and finds
 * its back button, input field, clear button and a most-used contact's avatar and name. The
 * listener and data steps run in that order once the views are found.
 */
package com.cydaza.im_component.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ci123.meeting.activity.base.BaseActivity;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ScreenUtils;

public class ContactSearchActivity extends BaseActivity {

    private ImageView search_left_btn;
    private EditText search_edt;
    private ImageView search_clean;
    private ImageView use_most_avatar;
    private TextView use_most_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is applied before setContentView, so the layout is inflated for the chosen
        // direction.
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_im_contact_search);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        search_left_btn = (ImageView) findViewById(R.id.search_left_btn);
        search_edt = findViewById(R.id.search_edt);
        search_clean = findViewById(R.id.search_clean);
        use_most_avatar = findViewById(R.id.use_most_avatar);
        use_most_name = findViewById(R.id.use_most_name);
    }

    private void initListener() {

    }

    private void initData() {

    }
}
