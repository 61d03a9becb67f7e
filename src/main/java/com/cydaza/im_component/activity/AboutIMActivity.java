/*
 * Shows an about screen that reads the version string passed in the launching Intent and prints it
 * as "Version <value>". It also wires taps on the back icon, the version-update row and the two
 * agreement rows. Back finishes the activity, the update row calls VersionUtils.versionCheck with
 * this activity, and each agreement row starts its own activity. onCreate must find the views
 * before initData and initListener touch them.
 */
package com.cydaza.im_component.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.ci123.meeting.activity.base.BaseActivity;
import com.cydaza.im_component.R;
import com.cydaza.im_component.activity.mine.AgreementActivity;
import com.cydaza.im_component.activity.mine.ServiceAgreementActivity;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.VersionUtils;

/**
 * 类功能: 关于
 */
public class AboutIMActivity extends BaseActivity {
    private TextView tvVersionInfo;
    private TextView tvScore,tvComplaint,tvFunction,tvVersionUpdate,tvAgreement,tvProtection;
    private ImageView img_back;
    private NotificationCompat.Builder builder;
    /**
     * Public and static, so one value is shared by every instance and by any class that reads it.
     */
    public static boolean isUpdate = false;
    private NotificationManager notificationManager;
    private Notification notification;
    /**
     * Holds this value only until onCreate overwrites it with the Intent extra.
     */
    String version = "1.0";
    private boolean flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so it acts before the layout is inflated.
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_about_im);
        Intent intent =  getIntent();
        // getStringExtra returns null when the "version" extra is absent, so the label then reads
        // "Version null" rather than falling back to "1.0".
        version = intent.getStringExtra("version");
        // Order matters: initView fills the view fields that initData and initListener
        // dereference, and calling either of them first would throw a NullPointerException.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        img_back = findViewById(R.id.img_about_im_back);
        tvVersionInfo = findViewById(R.id.tv_version_info);
        tvScore = findViewById(R.id.tv_score);
        tvComplaint = findViewById(R.id.tv_complaint);
        tvFunction = findViewById(R.id.tv_function);
        tvVersionUpdate = findViewById(R.id.tv_version_update);
        tvAgreement = findViewById(R.id.tv_im_agreement);
        tvProtection = findViewById(R.id.tv_im_protection);
    }

    private void initData() {
        tvVersionInfo.setText("Version "+version);
    }

    private void initListener() {
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        tvComplaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        tvVersionUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the activity itself as the context for the check.
                VersionUtils.versionCheck(AboutIMActivity.this);
            }
        });
        tvFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each agreement row opens a separate screen on top of this one; this activity
                // stays beneath it, so going back returns here.
                Intent intent = new Intent(AboutIMActivity.this, AgreementActivity.class);
                startActivity(intent);
            }
        });
        tvProtection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AboutIMActivity.this, ServiceAgreementActivity.class);
                startActivity(intent);
            }
        });
    }

}
