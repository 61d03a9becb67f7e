/*
 * Shows how much storage the IM chat files and the other cache use, both as sizes and as a share
 * of the phone's total, and lets the user clear that cache or open the per-conversation list.
 * initView binds the views and click handlers once in onCreate. initData reads both sizes from
 * IMFileManageClient and fills the four labels. It runs on every onResume, so the figures refresh
 * after returning from the list screen, and it runs again right after a clear.
 */
package com.cydaza.im_component.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.moudule.im.client.IMFileManageClient;
import com.cydaza.imsdk.moudule.im.utils.FileUtils;

import java.text.DecimalFormat;

public class SetClearCacheActivity extends BaseActivity implements View.OnClickListener {
    //The cache total size
    private TextView tvCacheFileSize;
    //The accounted for the percentage of capacity
    private TextView tvFilePercent;
    private TextView btnManage;

    //The chat file occupies the size of space
    private TextView tvChatFileSize;
    //The cache file occupies the size of space
    private TextView tvCacheSize;

    private TextView btnClear;
    private EaseTitleBar titleBar;

    /**
     * These are sizes as returned by IMFileManageClient; totalCacheSize is their sum as of the
     * last initData call, and all three are overwritten on each refresh.
     */
    private long chatFileSize;
    private long cacheFileSize;
    private long totalCacheSize;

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

    private void initView() {
        tvCacheFileSize = (TextView) findViewById(R.id.txt_cache_file_size);
        btnManage = (TextView) findViewById(R.id.txt_manage);
        tvChatFileSize = (TextView) findViewById(R.id.txt_chat_file_size);
        tvCacheSize = (TextView) findViewById(R.id.txt_cache_size);
        btnClear = (TextView) findViewById(R.id.txt_clear);
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        tvFilePercent = (TextView) findViewById(R.id.txt_file_percent);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnManage.setOnClickListener(this);
        btnClear.setOnClickListener(this);
    }

    private void initData() {
        chatFileSize = IMFileManageClient.getInstance().getChatFileSize();
        cacheFileSize = IMFileManageClient.getInstance().getTotalCacheSize();
        totalCacheSize = cacheFileSize+chatFileSize;
        // Casting the sum to double makes this a floating-point division, so small ratios are not
        // truncated to zero. A phone total of zero would give Infinity, or NaN if the cache is
        // also zero.
        double percent=(double)totalCacheSize/FileUtils.getPhoneTotalSize();
        // The percent pattern multiplies by 100 and keeps four decimals, so a cache at 1/800 of
        // the phone total (0.00125) is shown as 0.1250%.
        String percentStr = new DecimalFormat("0.0000%").format(percent);

        tvCacheFileSize.setText(FileUtils.getFormatSize(totalCacheSize));
        tvChatFileSize.setText(FileUtils.getFormatSize(chatFileSize));
        tvCacheSize.setText(FileUtils.getFormatSize(cacheFileSize));
        tvFilePercent.setText(percentStr);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.txt_manage) {
            Intent intent=new Intent();
            intent.setClass(SetClearCacheActivity.this,SetClearCacheListActivity.class);
            startActivity(intent);
        } else if (id == R.id.txt_clear) {
            // initData runs straight after clearing so the labels show what is left, not the sizes
            // from before the clear.
            FileUtils.clearAllCache(getApplicationContext());
            initData();
        }
    }
}
