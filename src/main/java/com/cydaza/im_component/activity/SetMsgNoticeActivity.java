/*
 * A message notification settings screen with a push switch, a notice-voice switch, and a row that
 * opens SetProOpenActivity. initView sets the switch states before initListener attaches the
 * listeners, so those first setChecked calls are not treated as user changes. The push switch
 * mirrors JPush's own stopped state; when tapped, it stores msg_notice and stops or resumes JPush.
 * The voice switch only stores notice_voice.
 */
package com.cydaza.im_component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.ci123.meeting.activity.base.BaseActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.wssdk.util.SharePrefUtil;

public class SetMsgNoticeActivity extends BaseActivity {

    private EaseTitleBar titleBar;
    private TextView tvOnAppOpen;
    private Switch swi_msg_notice;
    private Switch swi_notice_voice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_set_msg_notice);
        initView();
        initListener();
    }

    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        tvOnAppOpen = findViewById(R.id.tv_on_app_open);
        swi_notice_voice = findViewById(R.id.swi_notice_voice);
        swi_msg_notice = findViewById(R.id.swi_msg_notice);
        // Voice defaults to on when notice_voice has never been saved. Push is read from JPush,
        // not from the msg_notice preference.
        swi_notice_voice.setChecked(SharePrefUtil.getInstance(getBaseContext()).getBoolean("notice_voice", true));
        swi_msg_notice.setChecked(!JPushInterface.isPushStopped(getApplicationContext()));
    }

    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvOnAppOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SetMsgNoticeActivity.this, SetProOpenActivity.class);
                startActivity(intent);
            }
        });
        swi_msg_notice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only taps are acted on, so programmatic setChecked calls neither stop nor resume
                // push.
                if (buttonView.isPressed()) {
                    SharePrefUtil.getInstance(getBaseContext()).putBoolean("msg_notice", isChecked);
                    if (isChecked) {
                        JPushInterface.resumePush(getApplicationContext());
                    } else {
                        JPushInterface.stopPush(getApplicationContext());
                    }
                }
            }
        });
        swi_notice_voice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    SharePrefUtil.getInstance(getBaseContext()).putBoolean("notice_voice", isChecked);
                }
            }
        });
    }
}
