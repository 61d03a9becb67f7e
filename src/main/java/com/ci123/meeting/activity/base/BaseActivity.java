package com.ci123.meeting.activity.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ci123.meeting.R;
import com.ci123.meeting.utils.StatusBarUtil;

/**
 * Every subclass gets its status bar tinted with the activity background colour when it is
 * created.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBar(getResources().getColor(R.color.activity_bg),this);
    }
}
