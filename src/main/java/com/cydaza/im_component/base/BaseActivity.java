/*
 * AppCompatActivity base that colours the status bar with this module's activity_bg resource on
 * every onCreate, after the superclass setup.
 */
package com.cydaza.im_component.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.StatusBarUtil;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBar(getResources().getColor(R.color.activity_bg),this);
    }
}
