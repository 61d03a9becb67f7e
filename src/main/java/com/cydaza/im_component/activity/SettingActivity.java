/*
 * Full-screen settings menu. It binds the rows of activity_setting and routes their clicks through
 * one onClick. Most rows open another activity. The logout button shows an in-layout overlay,
 * login_out_rel, that asks for confirmation. Confirming clears the current account's login flag,
 * logs out of the IM client, stops push, cancels a notification and restarts on the login screen.
 */
package com.cydaza.im_component.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.ci123.meeting.activity.base.BaseActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.activity.mine.FeedbackActivity;
import com.cydaza.im_component.activity.mine.ManageAccountActivity;
import com.cydaza.im_component.entity.OrgAccountEntity;
import com.cydaza.im_component.utils.LoginUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.VersionUtils;
import com.cydaza.imsdk.client.IMSdkClient;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvAccountSafe;
    private TextView tvMsgNotice;
    private TextView tvPrivacy;
    private TextView tvNormal;
    private View tvAbout;
    private TextView tvVersion;
    private TextView tvHelp;
    private TextView tvPlugin;
    private EaseTitleBar titleBar;
    private TextView btn_channel;
    private TextView btn_logout;
    private TextView login_out_tv, cancle_tv;
    private RelativeLayout login_out_rel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_setting);

        // Views must be bound first, because initData and initListener dereference the fields that
        // initView fills.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        tvAccountSafe = findViewById(R.id.tv_account_safe);
        tvMsgNotice = findViewById(R.id.tv_msg_notice);
        tvPrivacy = findViewById(R.id.tv_privacy);
        tvNormal = findViewById(R.id.tv_normal);
        tvAbout = findViewById(R.id.tv_about);
        tvVersion = findViewById(R.id.tv_version);
        tvHelp = findViewById(R.id.tv_help);
        tvPlugin = findViewById(R.id.tv_plugin);
        titleBar = findViewById(R.id.title_bar);
        btn_channel = findViewById(R.id.btn_channel);
        login_out_tv = findViewById(R.id.login_out_tv);
        cancle_tv = findViewById(R.id.cancle_tv);
        login_out_rel = findViewById(R.id.login_out_rel);
        btn_logout = findViewById(R.id.btn_logout);
    }

    private void initData() {
        // Shows the version name from VersionUtils after the fixed prefix "版本".
        tvVersion.setText("版本 " + VersionUtils.getVersionName(this));
    }

    private void initListener() {
        tvMsgNotice.setOnClickListener(this);
        tvNormal.setOnClickListener(this);
        tvAbout.setOnClickListener(this);
        // The title bar's back area just finishes this activity.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Taps on the overlay's background are handled too, so tapping outside the two buttons
        // closes it the same way cancel does.
        login_out_rel.setOnClickListener(this);
        login_out_tv.setOnClickListener(this);
        cancle_tv.setOnClickListener(this);
        btn_logout.setOnClickListener(this);
        tvAccountSafe.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
        tvHelp.setOnClickListener(this);
        tvPlugin.setOnClickListener(this);
        btn_channel.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_msg_notice) {
            startActivity(new Intent(this, SetMsgNoticeActivity.class));
        } else if (id == R.id.tv_normal) {
            startActivity(new Intent(this, SetNormalActivity.class));
        } else if (id == R.id.tv_about) {
            Intent intent = new Intent(this, AboutIMActivity.class);
            // The version name is passed to the about screen under the "version" extra.
            intent.putExtra("version", VersionUtils.getVersionName(this));
            startActivity(intent);
        } else if (id == R.id.btn_logout) {
            // Logout only reveals the confirmation overlay. The actual sign-out runs when
            // login_out_tv is tapped.
            login_out_rel.setVisibility(View.VISIBLE);
        } else if (id == R.id.tv_help) {
            startActivity(new Intent(this, FeedbackActivity.class));
        } else if (id == R.id.cancle_tv) {
            login_out_rel.setVisibility(View.GONE);
        } else if (id == R.id.login_out_rel) {
            login_out_rel.setVisibility(View.GONE);
        } else if (id == R.id.login_out_tv) {
            // When a current organisation account exists, it is flagged as no longer logged in and
            // saved before the IM logout. With no current account, this step is skipped and logout
            // still proceeds.
            OrgAccountEntity currentOrgAccount = LoginUtils.getCurrentOrgAccount(this);
            if (currentOrgAccount != null) {
                currentOrgAccount.setCurrentLogin(false);
                LoginUtils.updateOrgAccount(this, currentOrgAccount);
            }
            //logout
            IMSdkClient.getInstance().getImLoginClient().loginOut();
            //j-push关闭
            JPushInterface.stopPush(getApplicationContext());
            //取消通知栏通知
            NotificationManager manager = (NotificationManager) getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancels the notification with id 1 only. Other notifications from the app stay.
            manager.cancel(1);
            //跳入登陆页面
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Back from
            // the login screen cannot return to logged-in screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (id == R.id.btn_channel) {
            Intent intentExit = new Intent(this, ManageAccountActivity.class);
            startActivity(intentExit);
        }
    }
}
