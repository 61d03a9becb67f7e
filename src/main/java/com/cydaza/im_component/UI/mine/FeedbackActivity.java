/*
 * A feedback screen where the title bar's left area and the commit text both end in finish().
 * Commit first shows a short thank-you toast, and nothing typed into the form is read.
 */
package com.cydaza.im_component.UI.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.databinding.ActivityFeedbackBinding;
import com.cydaza.im_component.utils.ScreenUtils;

/**
 * 帮助与反馈: opened from settings and from the about screen. As on the complaint screen, commit
 * shows a confirmation and closes; nothing is submitted.
 */
public class FeedbackActivity extends BaseActivity {

    private ActivityFeedbackBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setTitle("帮助与反馈");
        binding.titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.txtCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast uses the application context because finish() runs right after it, and
                // a toast tied to the application still shows once this activity is gone.
                Toast.makeText(getApplicationContext(), "反馈成功，感谢您的支持", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
