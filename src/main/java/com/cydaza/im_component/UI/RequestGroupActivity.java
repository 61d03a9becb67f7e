/*
 * Screen for requesting to join a group: the user enters a group id and a verification message.
 * The request button checks both fields in order and shows a toast for the first one left empty,
 * and the title bar's left area closes the activity.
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

public class RequestGroupActivity extends BaseActivity {
    private EaseTitleBar titleBar;
    private EditText edtGroupId;
    private EditText edtMessage;
    private Button   btnRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_request_group);
        initView();
    }

    private void initView() {
        edtGroupId = findViewById(R.id.edt_group_id);
        edtMessage = findViewById(R.id.edt_message);
        titleBar = findViewById(R.id.title_bar);
        btnRequest = findViewById(R.id.btn_request_group);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exactly empty string fails, so spaces count as input. The group id is
                // checked first, so when both are empty only its toast appears.
                if (edtGroupId.getText().toString().equals("")) {
                    Toast.makeText(RequestGroupActivity.this, "群id不能为空", Toast.LENGTH_SHORT).show();
                    return;
                } else if (edtMessage.getText().toString().equals("")) {
                    Toast.makeText(RequestGroupActivity.this, "请填写验证消息", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
