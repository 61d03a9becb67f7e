/*
 * Shows an about-official-account page whose title bar's left arrow closes it; getMyIntent builds
 * the intent callers use to open it.
 */
package com.cydaza.im_component.UI.official_account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;

public class AboutOfficialActivity extends BaseActivity {

    private EaseTitleBar titleBar;//titleBar

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official_about_official);

        initView();
        // initListener uses titleBar, so it has to come after initView, which finds the bar in the
        // layout just set.
        initListener();
    }

    //初始化控件
    private void initView(){
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
    }

    //初始化监听器
    private void initListener(){
        //titleBar左箭头，返回
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutOfficialActivity.this.finish();
            }
        });
    }

    public static Intent getMyIntent(Context context){
        return new Intent(context,AboutOfficialActivity.class);
    }
}
