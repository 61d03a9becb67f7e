/*
 * Shows the user's gender, area and signature, and opens a separate editing activity for each of
 * them. Views, listeners and data are set up in onCreate after the layout. onResume loads the data
 * again, so a value changed in an editing activity shows once that activity finishes.
 */
package com.cydaza.im_component.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ci123.meeting.activity.base.BaseActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMUser;

/**
 * @PackageName: com.cydaza.im_component.activity.mine
 * @Description: 显示更多的个人信息 activity
 */
public class MineMoreActivity extends BaseActivity implements View.OnClickListener{

    private EaseTitleBar titleBar;
    private LinearLayout layoutSex;
    private LinearLayout layoutArea;
    private LinearLayout layoutSignature;
    private TextView tvSex;
    private TextView tvArea;
    private TextView tvSignature;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_mine_more); //设置视图布局
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initView(){
        titleBar = findViewById(R.id.title_bar);
        layoutSex = findViewById(R.id.layout_sex);
        layoutArea = findViewById(R.id.layout_area);
        layoutSignature = findViewById(R.id.layout_signature);
        tvSex = findViewById(R.id.tv_sex);
        tvArea = findViewById(R.id.tv_area);
        tvSignature = findViewById(R.id.tv_signature);
    }

    private void initListener(){
        this.titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left title area finishes this activity.
                finish();
            }
        });

        // The activity is its own click listener for all three rows; onClick picks the editing
        // activity by view id.
        this.layoutSex.setOnClickListener(this);
        this.layoutArea.setOnClickListener(this);
        this.layoutSignature.setOnClickListener(this);
    }

    private void initData(){
        IMUser user = IMSdkClient.getInstance().imLoginClient.getUserInfo();

        // gender is a string code: 1 maps to 男, 2 to 女, and any other value to 未知, so gender 3
        // reads 未知. equals is called on gender, so it must not be null.
        tvSex.setText(user.gender.equals("1") ? "男" : user.gender.equals("2") ? "女" : "未知");
        // Area and signature are shown as stored, with no mapping.
        tvArea.setText(user.area);
        tvSignature.setText(user.signature);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_sex) {
            startActivity(new Intent(this,MineSetSexActivity.class));
        } else if (id == R.id.layout_area) {
            startActivity(new Intent(this,MineSetAreaActivity.class));
        } else if (id == R.id.layout_signature) {
            startActivity(new Intent(this,MineEditSignatureActivity.class));
        }
    }
}
