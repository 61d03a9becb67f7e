/*
 * Shows the about screen for the IM component. On creation it fixes the screen direction, inflates
 * the layout, reads the "version" extra from the launching intent, binds the views, writes the
 * version label and attaches the click handlers. The order in onCreate matters: setContentView
 * must run before the findViewById calls in initView, and initView must run before initData and
 * initListener, which use the bound views. The back image closes the activity. The complaint,
 * agreement and protection rows each start their own activity, and the update row hands this
 * activity to VersionUtils.versionCheck.
 */
package com.cydaza.im_component.UI;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.mine.AgreementActivity;
import com.cydaza.im_component.UI.mine.FeedbackActivity;
import com.cydaza.im_component.UI.mine.ServiceAgreementActivity;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.VersionUtils;

/**关于im界面
 */
public class AboutIMActivity extends BaseActivity {
    private ImageView imgBack;
    private TextView tvVersionInfo;
    private TextView tvScore;
    private TextView tvComplaint;
    private TextView tvFunction;
    /**
     * Static, so one value is shared by every instance of this activity and can be read without an
     * instance.
     */
    public static boolean isUpdate = false;
    private NotificationCompat.Builder builder;
    private Notification notification;
    private NotificationManager notificationManager;
    private TextView tvVersionUpdate;
    private TextView tvAgreement;
    private TextView tvProtection;
    String version = "1.0";
    private boolean flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_about_im);
        // Replaces the "1.0" default. If the launching intent has no "version" extra,
        // getStringExtra returns null and the label reads "Version null".
        version = getIntent().getStringExtra("version");
        initView();
        initData();
        initListener();
    }

    private void initView() {
        imgBack = (ImageView) findViewById(R.id.img_about_im_back);
        tvVersionInfo = (TextView) findViewById(R.id.txt_version_info);
        tvScore = (TextView) findViewById(R.id.txt_score);
        tvComplaint = (TextView) findViewById(R.id.txt_complaint);
        tvFunction = (TextView) findViewById(R.id.txt_function);
        tvVersionUpdate = (TextView) findViewById(R.id.txt_version_update);
        tvAgreement = (TextView) findViewById(R.id.txt_im_agreement);
        tvProtection = (TextView) findViewById(R.id.txt_im_protection);
    }

    private void initData() {
        // Example: an extra of "2.3" gives the label "Version 2.3".
        tvVersionInfo.setText("Version " + version);
    }

    private void initListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the activity returns the user to the screen below it in the back stack.
                finish();
            }
        });
        tvScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tvComplaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The complaint row opens FeedbackActivity, not ComplaintActivity.
                Intent intent = new Intent(AboutIMActivity.this, FeedbackActivity.class);
                startActivity(intent);
            }
        });
        tvVersionUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VersionUtils.versionCheck(AboutIMActivity.this); //版本更新
            }
        });
        tvFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement and protection rows open two different screens, AgreementActivity
                // and ServiceAgreementActivity.
                Intent intent = new Intent(AboutIMActivity.this, AgreementActivity.class);
                startActivity(intent);
            }
        });
        tvProtection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AboutIMActivity.this, ServiceAgreementActivity.class);
                startActivity(intent);
            }
        });
    }
}
