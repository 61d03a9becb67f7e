/*
 * A screen for sending a friend request: the user enters a phone number, and the add button hands
 * it to the IM SDK's friend client through addFriend. On success a toast appears and the screen
 * closes. On error the SDK's message appears and the screen stays open so the user can retry. An
 * empty field shows a prompt string instead of calling the SDK.
 */
package com.cydaza.im_component.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ci123.meeting.activity.base.BaseActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;

/**
 * 类功能: 添加好友
 */
public class AddFriendActivity extends BaseActivity {
    Button btnAdd;
    EditText phoneNum;
    EaseTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_add_friend);
        initView();

    }

    private void initView() {
        btnAdd = findViewById(R.id.btn_add_friend);
        phoneNum = findViewById(R.id.edt_phone);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddFriendActivity.this.finish();
            }
        });
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact empty string is rejected; a value made of spaces passes and is
                // sent as typed.
                if(!phoneNum.getText().toString().isEmpty()){
                    // The callback may arrive on a thread other than the main one, so both
                    // branches post their UI work through runOnUiThread.
                    IMSdkClient.getInstance().getImFriendClient().addFriend(phoneNum.getText().toString(), "", new ResCallBack() {
                        @Override
                        public void onSuccess(String data) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(AddFriendActivity.this, "验证信息已发送", Toast.LENGTH_LONG).show();
                                    AddFriendActivity.this.finish();
                                }
                            });
                        }

                        @Override
                        public void onError(int code, final String error) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(AddFriendActivity.this, error, Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    });
                }else {
                    Toast.makeText(AddFriendActivity.this, getString(R.string.im_add_friend), Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
