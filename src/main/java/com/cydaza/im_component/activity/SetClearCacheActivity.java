/*
 * Shows how much storage the IM chat files and the other cache use, and that total as a percentage
 * of the phone's total storage. The figures are recalculated in onResume, so they refresh after
 * returning from the per-conversation cleanup screen. The manage button opens that screen, and the
 * clear button wipes all cache and then recalculates at once.
 */
package com.cydaza.im_component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ci123.meeting.activity.base.BaseActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.client.IMFileManageClient;
import com.cydaza.imsdk.utils.FileUtils;

import java.text.DecimalFormat;

public class SetClearCacheActivity extends BaseActivity implements View.OnClickListener {

    TextView tv_cache_file_size;
    TextView btn_manage;
    TextView tv_chat_file_size;
    TextView tv_cache_size;
    TextView btn_clear;
    EaseTitleBar title_bar;
    TextView tv_file_percent;

    /**
     * Sum of chatFileSize and cacheFileSize, recomputed on each refresh.
     */
    long totalCacheSize;
    long chatFileSize;
    long cacheFileSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_set_clear_cache);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initView(){
        tv_cache_file_size = findViewById(R.id.tv_cache_file_size);
        btn_manage = findViewById(R.id.btn_manage);
        tv_chat_file_size = findViewById(R.id.tv_chat_file_size);
        tv_cache_size = findViewById(R.id.tv_cache_size);
        btn_clear = findViewById(R.id.btn_clear);
        title_bar = findViewById(R.id.title_bar);
        tv_file_percent = findViewById(R.id.tv_file_percent);

        title_bar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_manage.setOnClickListener(this);
        btn_clear.setOnClickListener(this);
    }

    private void initData(){
        chatFileSize = IMFileManageClient.getInstance().getChatFileSize();
        cacheFileSize = IMFileManageClient.getInstance().getTotalCacheSize();
        totalCacheSize = chatFileSize + cacheFileSize;
        // Ratio of this app's cached data to the phone's total size; the cast to double keeps the
        // fraction from truncating to 0.
        double percent = (double) totalCacheSize / FileUtils.getPhoneTotalSize();
        // Formats the ratio as a percentage with four decimals; for example 1,000,000 bytes of
        // 64,000,000,000 gives 0.0000156, shown as "0.0016%".
        DecimalFormat df = new DecimalFormat("0.0000%");
        String s = df.format(percent);
        tv_cache_file_size.setText(FileUtils.getFormatSize(totalCacheSize));
        tv_chat_file_size.setText(FileUtils.getFormatSize(chatFileSize));
        tv_cache_size.setText(FileUtils.getFormatSize(cacheFileSize));
        tv_file_percent.setText(s);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_manage) {
            Intent intent = new Intent();
            intent.setClass(SetClearCacheActivity.this,SetClearCacheListActivity.class);
            startActivity(intent);
        } else if (id == R.id.btn_clear) {
            // Clears every cache through FileUtils, then refreshes immediately because onResume
            // will not run again while the screen stays open.
            FileUtils.clearAllCache(getApplicationContext());
            initData();
        }
    }
}
