/*
 * Shows a QR-code login screen in the two-pane layout after setting the screen orientation; the
 * back image closes the activity.
 */
package com.cydaza.im_component.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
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
        // initListener relies on qrBack already being found, so it must follow initView and
        // setContentView.
        initListener();
    }

    private void initView() {
        qrBack = findViewById(R.id.img_qr_back);
        qrLogin = findViewById(R.id.img_qr_login);
    }

    private void initListener() {
        qrBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
