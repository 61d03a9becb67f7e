/*
 * Shows the QR code login screen in its two-pane layout, after ScreenUtils sets the screen
 * direction. initView looks up the back button and the QR image, and then initListener makes the
 * back button finish the activity, so initListener depends on initView having run first.
 */
package com.cydaza.im_component.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ci123.meeting.activity.base.BaseActivity;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ScreenUtils;

public class QrcodeLoginActivity extends BaseActivity {

    private ImageView qrBack;
    private ImageView qrLogin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_qrcode_login_twopanes);
        initView();
        initListener();
    }

    private void initView(){
        qrBack = findViewById(R.id.qr_back);
        qrLogin = findViewById(R.id.qr_login_img);
    }

    private void initListener(){
        qrBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QrcodeLoginActivity.this.finish();
            }
        });
    }
}
