/*
 * Displays the extra profile fields (gender, area and signature) as a standalone screen and opens
 * a separate activity to edit each one. Gender codes from the stored user info are turned into
 * display text, while area and signature are shown as stored. initData runs in onCreate after the
 * views are bound and again in onResume, so a value saved in an editor activity appears on return.
 */
package com.cydaza.im_component.UI.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.model.IMUser;

public class MineMoreActivity extends BaseActivity implements View.OnClickListener {
    // 更多个人信息编辑修改界面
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
        setContentView(R.layout.activity_mine_more);

        initView();
        initListener();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        layoutSex = findViewById(R.id.llayout_sex);
        layoutArea = findViewById(R.id.llayout_area);
        layoutSignature = findViewById(R.id.llayout_signature);

        tvSex = findViewById(R.id.txt_sex);
        tvArea = findViewById(R.id.txt_area);
        tvSignature = findViewById(R.id.txt_signature);
    }

    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineMoreActivity.this.finish();
            }
        });

        layoutSex.setOnClickListener(this);
        layoutArea.setOnClickListener(this);
        layoutSignature.setOnClickListener(this);
    }

    private void initData() {
        IMUser user = IMSdkClient.getInstance().getImLoginClient().getUserInfo();

        String sex = user.gender;
        // Maps the gender code: "1" shows 男, "2" shows 女, and any other string shows 未知. gender
        // must be non-null, because switching on a null String throws NullPointerException.
        switch (sex) {
            case "1":
                tvSex.setText("男");
                break;
            case "2":
                tvSex.setText("女");
                break;
            default:
                tvSex.setText("未知");
                break;
        }
        // area and signature are written straight from the user fields, with no formatting or
        // default text.
        tvArea.setText(user.area);
        tvSignature.setText(user.signature);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each row opens its own editor activity; an unmatched id does nothing.
        if (id == R.id.llayout_sex) {
            // 设置性别
            startActivity(new Intent(this, MineSetSexActivity.class));
        } else if (id == R.id.llayout_area) {
            // 设置地区
            startActivity(new Intent(this, MineSetAreaActivity.class));
        } else if (id == R.id.llayout_signature) {
            // 设置签名
            startActivity(new Intent(this, MineEditSignatureActivity.class));
        }
    }
}
