package com.cydaza.im_component.UI.mine;

import android.os.Bundle;
import android.view.View;

import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.databinding.ActivityAgreementBinding;
import com.cydaza.im_component.utils.ScreenUtils;

/**
 * 用户协议: opened from the about screen and from the login screen's agreement notice. Its layout
 * holds only the title bar; back closes it.
 */
public class AgreementActivity extends BaseActivity {

    private ActivityAgreementBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        binding = ActivityAgreementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setTitle("用户协议");
        binding.titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
