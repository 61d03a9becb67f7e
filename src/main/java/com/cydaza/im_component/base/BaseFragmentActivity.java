/*
 * Right after the platform's onCreate, each activity extending this colors the status bar with the
 * activity_background color and reports the app start to PushAgent.
 */
package com.cydaza.im_component.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.umeng.message.PushAgent;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.StatusBarUtil;

public class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBar(getResources().getColor(R.color.activity_background),this);
        PushAgent.getInstance(this).onAppStart();
    }
}
