/*
 * The settings hub: most rows start a sub-activity, and the title bar's back area finishes this
 * screen. The logout confirmation is an overlay inside this layout, rlayout_logout, which is shown
 * and hidden by changing its visibility. Confirming signs out through LoginUtils and LiveClient,
 * then opens LoginActivity in a fresh task. A single onClick picks the action from the view id for
 * every view registered with this.
 */
package com.cydaza.im_component.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.mine.FeedbackActivity;
import com.cydaza.im_component.UI.mine.ManageAccountActivity;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.LoginUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.VersionUtils;
import com.cydaza.imsdk.moudule.interactive.live.client.LiveClient;

//设置

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvAccountSafe;
    private TextView tvMsgNotice;
    private TextView tvPrivacy;
    private TextView tvNormal;
    /**
     * This is a plain View because it is looked up from the llayout_about container rather than
     * from a TextView.
     */
    private View tvAbout;
    private TextView tvVersion;
    private TextView tvHelp;
    private TextView tvPlugin;
    private TextView loginOut;
    private TextView cancleTv;
    private TextView btnLogout;
    private RelativeLayout loginOutRel;
    private TextView accountManagerTxt;

    private EaseTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_setting);
        // initView has to run first, because initData and initListener both work on the fields it
        // assigns.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        tvAccountSafe = (TextView) findViewById(R.id.txt_account_safe);
        tvMsgNotice = (TextView) findViewById(R.id.txt_msg_notice);
        tvPrivacy = (TextView) findViewById(R.id.txt_privacy);
        tvNormal = (TextView) findViewById(R.id.txt_normal);
        tvAbout = findViewById(R.id.llayout_about);
        tvVersion = (TextView) findViewById(R.id.txt_version);
        tvHelp = (TextView) findViewById(R.id.txt_help);
        tvPlugin = (TextView) findViewById(R.id.txt_plugin);
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        accountManagerTxt = (TextView) findViewById(R.id.txt_manage_account);

        loginOut = (TextView) findViewById(R.id.txt_pop_logout);
        cancleTv = (TextView) findViewById(R.id.txt_pop_cancel);
        loginOutRel = (RelativeLayout) findViewById(R.id.rlayout_logout);
        btnLogout = (TextView) findViewById(R.id.txt_logout);

    }

    private void initData() {
        // The version name from VersionUtils is shown after the Chinese prefix meaning "version".
        tvVersion.setText("版本 "+VersionUtils.getVersionName(this));
    }

    private void initListener() {
        tvMsgNotice.setOnClickListener(this);
        tvNormal.setOnClickListener(this);
        tvAbout.setOnClickListener(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The overlay itself is clickable, so a tap on its backdrop can hide it.
        loginOutRel.setOnClickListener(this);
        loginOut.setOnClickListener(this);
        cancleTv.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        tvAccountSafe.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
        tvHelp.setOnClickListener(this);
        tvPlugin.setOnClickListener(this);
        accountManagerTxt.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.txt_msg_notice) {
            startActivity(new Intent(this, SetMsgNoticeActivity.class));
        } else if (id == R.id.txt_normal) {
            startActivity(new Intent(this, SetNormalActivity.class));
        } else if (id == R.id.llayout_about) {
            Intent intent = new Intent(this, AboutIMActivity.class);
            // The About screen receives the version name as the "version" extra and does not look
            // it up itself.
            intent.putExtra("version",VersionUtils.getVersionName(this));
            startActivity(intent);
        } else if (id == R.id.txt_logout) {
            // This shows the confirmation overlay from this layout instead of opening a dialog.
            loginOutRel.setVisibility(View.VISIBLE);
            //展示弹出框
        } else if (id == R.id.txt_pop_cancel) {
            //隐藏弹出框
            loginOutRel.setVisibility(View.GONE);
        } else if (id == R.id.rlayout_logout) {
            // A tap that lands on the overlay's backdrop hides it just as cancel does. Taps on its
            // clickable children are taken by those children and do not reach this branch.
            loginOutRel.setVisibility(View.GONE);
        } else if (id == R.id.txt_pop_logout) {
            // The order is session sign-out, then live-client logout, then the move to the login
            // screen.
            LoginUtils.signOut(this);
            LiveClient.getInstance().loginOut();
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            // NEW_TASK combined with CLEAR_TASK removes every activity in the task, this one
            // included, so pressing back on the login screen cannot return to settings.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }else if (id == R.id.txt_manage_account) {
            startActivity(new Intent(this,ManageAccountActivity.class));
        }else if (id == R.id.txt_help) {
            startActivity(new Intent(this,FeedbackActivity.class));
        }
    }
}
