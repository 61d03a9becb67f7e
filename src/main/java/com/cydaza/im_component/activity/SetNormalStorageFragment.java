/*
 * Shows storage use: the size of chat files, the size of the cache, their sum, and that sum as a
 * percentage of the phone's total storage. Sizes are read again in onResume, so the figures
 * refresh each time the pane becomes visible. The clear-cache icon opens a full-screen
 * confirmation popup that is built once in onCreateView. Confirming clears the cache, reloads the
 * figures and then closes the popup.
 */
package com.cydaza.im_component.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ci123.meeting.beans.EventBusMessage;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.imsdk.client.IMFileManageClient;
import com.cydaza.imsdk.utils.FileUtils;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：系统设置=>通用设置=>存储空间
 */
public class SetNormalStorageFragment extends Fragment {
    private EaseTitleBar titleBar;
    /**
     * The fields below show the chat and cache sizes; the ImageViews open file management and the
     * clear-cache confirmation.
     */
    private TextView storage_app_use;//应用占用总容量
    private TextView storage_app_use_percent;//占手机存储空间的百分之多少
    private TextView storage_chat_use;
    private ImageView storage_chat_manage;
    private TextView storage_cache_use;
    private ImageView storage_cache_clan;

    /**
     * Sizes from the last initData call; totalCacheSize is always chatFileSize plus cacheFileSize.
     */
    long totalCacheSize;
    long chatFileSize;
    long cacheFileSize;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // initPopView has to run here, before any click can reach showPopView, which uses the
        // popupWindow it creates.
        View view = inflater.inflate(R.layout.activity_set_normal_storage_twopanes, null);
        initView(view);
        initPopView();
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        double percent;
        // Chat file size and cache size both come from IMFileManageClient. Their sum is the app's
        // total shown in storage_app_use.
        chatFileSize = IMFileManageClient.getInstance().getChatFileSize();
        cacheFileSize = IMFileManageClient.getInstance().getTotalCacheSize();
        totalCacheSize = chatFileSize + cacheFileSize;

        // The cast forces floating-point division, so a result below 1 is not cut to 0 by integer
        // division.
        percent = totalCacheSize / (double) FileUtils.getPhoneTotalSize();
        // The % pattern multiplies by 100 and keeps four decimals. For example, a total that is
        // one thousandth of the phone size gives 0.001, shown as "0.1000%".
        DecimalFormat df = new DecimalFormat("0.0000%");
        String percentFormat = df.format(percent);

        storage_app_use.setText(FileUtils.getFormatSize(totalCacheSize));
        storage_chat_use.setText(FileUtils.getFormatSize(chatFileSize));
        storage_cache_use.setText(FileUtils.getFormatSize(cacheFileSize));

        storage_app_use_percent.setText("占据手机" + percentFormat + "存储空间");
    }

    private void initView(View view) {
        titleBar = (EaseTitleBar) view.findViewById(R.id.title_bar);
        storage_app_use = (TextView) view.findViewById(R.id.storage_app_use);
        storage_app_use_percent = (TextView) view.findViewById(R.id.storage_app_use_percent);
        storage_chat_use = (TextView) view.findViewById(R.id.storage_chat_use);
        storage_chat_manage = (ImageView) view.findViewById(R.id.storage_chat_manage);
        storage_cache_use = (TextView) view.findViewById(R.id.storage_cache_use);
        storage_cache_clan = (ImageView) view.findViewById(R.id.storage_cache_clan);
    }


    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventBusMessage("setNormalPhotoFragment", "setting_nomal", ""));

            }
        });

        //文件管理
        storage_chat_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        //清除缓存点击事件
        storage_cache_clan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopView();
            }
        });
    }

    private PopupWindow popupWindow;

    /**
     * Builds the confirmation popup. A tap on its background or on cancel closes it; sure clears
     * the cache first.
     */
    private void initPopView() {
        View popView = getLayoutInflater().inflate(R.layout.pop_clean_cache_notice, null, false);
        // The popup fills the screen, so a tap anywhere outside the buttons closes it.
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        TextView tv_clean_cancel = popView.findViewById(R.id.tv_clean_cancel);
        TextView tv_clean_sure = popView.findViewById(R.id.tv_clean_sure);
        tv_clean_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tv_clean_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the Runnable, clearing runs before initData, so the sizes shown already
                // reflect the emptied cache when the popup closes.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //清除缓存
                        FileUtils.clearAllCache(getActivity().getApplicationContext());

                        initData();
                        popupWindow.dismiss();
                    }
                });
            }
        });

        // MATCH_PARENT in both directions makes the popup cover the whole window.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置背景图片, 平时我们点击外部,popWindown会消失,就是这个原因.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击外部消失
        popupWindow.setOutsideTouchable(true);
        // 设置可触摸
        popupWindow.setTouchable(true);
    }

    /**
     * Needs initPopView to have run first; storage_cache_clan only provides the window token for
     * showing the popup.
     */
    private void showPopView() {
        // 设置PopupWindow显示在中间
        popupWindow.showAtLocation(storage_cache_clan, Gravity.CENTER, 0, 0);
    }

}
