package com.cydaza.im_component.UI.mine;

import android.os.Bundle;
import android.view.View;

import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.databinding.ActivityServiceAggrementBinding;
import com.cydaza.im_component.utils.ScreenUtils;

/**
 * 隐私保护: opened from the about screen and from the login screen's agreement notice. Its layout
 * holds only the title bar; back closes it.
 */
public class ServiceAgreementActivity extends BaseActivity {

    private ActivityServiceAggrementBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        binding = ActivityServiceAggrementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setTitle("隐私保护");
        binding.titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
