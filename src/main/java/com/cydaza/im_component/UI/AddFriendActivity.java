/*
 * A screen for adding a friend by phone number, with a title bar, a phone field and an add button.
 * onCreate sets the screen orientation, inflates the layout and then calls initView, which looks
 * up the views and attaches both click handlers.
 */
package com.cydaza.im_component.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.ScreenUtils;

public class AddFriendActivity extends BaseActivity {
    EaseTitleBar titleBar;
    Button btnAdd;
    EditText phoneNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_add_friend);
        // initView has to run after setContentView, because findViewById only searches the
        // inflated layout and returns null before it exists.
        initView();
    }

    private void initView() {
        btnAdd = findViewById(R.id.btn_add_friend);
        phoneNum = findViewById(R.id.edt_phone);
        titleBar = findViewById(R.id.title_bar);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty string counts as empty here, so a field holding only spaces passes
                // this check.
                if (phoneNum.getText().toString().isEmpty()) {
                    Toast.makeText(AddFriendActivity.this, getString(R.string.toast_im_add_friend), Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
