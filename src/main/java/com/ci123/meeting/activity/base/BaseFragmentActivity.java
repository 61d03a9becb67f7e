/*
 * FragmentActivity base that, after the superclass onCreate, tints the status bar with the
 * activity_bg colour and reports app start to PushAgent on every creation.
 */
package com.ci123.meeting.activity.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ci123.meeting.R;
import com.ci123.meeting.utils.StatusBarUtil;
import com.umeng.message.PushAgent;

public class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBar(getResources().getColor(R.color.activity_bg),this);
        PushAgent.getInstance(this).onAppStart();
    }
}
