/*
 * Shows how much storage the app uses: chat-file size and cache size from IMFileManageClient,
 * their sum, and that sum as a percentage of the phone's total storage. The figures are recomputed
 * in onResume every time the fragment comes back into view. They are also recomputed after the
 * user confirms cache clearing in a full-screen popup, which is built once in onCreateView and
 * reused. The title bar's back area posts an EventBusMessage for a subscriber to handle.
 */
package com.cydaza.im_component.UI;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;
import com.cydaza.imsdk.moudule.im.client.IMFileManageClient;
import com.cydaza.imsdk.moudule.im.utils.FileUtils;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

//通用--->>>>>>>>>>>>>>>>>>>>>存储空间

public class SetNormalStorageFragment extends Fragment {

    private TextView storageAppUse;
    private TextView storageAppUsePercent;
    private TextView storageChatUse;
    private ImageView storageChatManage;
    private TextView storageCacheUse;
    private ImageView storageCacheClan;
    private EaseTitleBar titleBar;
    /**
     * These hold the last values read by initData, and totalCacheSize is always the sum of the
     * other two.
     */
    long chatFileSize;
    long cacheFileSize;
    long totalCacheSize;
    /**
     * Created once by initPopView and reused for every showing, so showPopView relies on
     * initPopView having run first.
     */
    private PopupWindow popupWindow;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_set_normal_storage_twopanes, null);
        initView(inflate);
        // The popup is built before the listeners are attached, so the cache icon's click always
        // finds popupWindow already set.
        initPopView();
        initListener();
        return inflate;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading the data here rather than in onCreateView refreshes the sizes each time the user
        // returns. The views already exist at this point because onCreateView runs before
        // onResume.
        initData();
    }

    private void initData() {
        chatFileSize = IMFileManageClient.getInstance().getChatFileSize();
        cacheFileSize = IMFileManageClient.getInstance().getTotalCacheSize();
        totalCacheSize=chatFileSize + cacheFileSize;
        // The cast to double prevents long division: without it, any total smaller than the phone
        // size would give 0. For example, a total of 50 against a phone size of 1000 gives 0.05.
        double v = (double) totalCacheSize / FileUtils.getPhoneTotalSize();

        // The % pattern multiplies by 100 before formatting, so 0.05 becomes "5.0000%".
        DecimalFormat df = new DecimalFormat("0.0000%");    // 0.0000%的形式(有百分号)
        String format = df.format(v);

        storageAppUse.setText(FileUtils.getFormatSize(totalCacheSize));
        storageChatUse.setText(FileUtils.getFormatSize(chatFileSize));
        storageCacheUse.setText(FileUtils.getFormatSize(cacheFileSize));
        // The Chinese text reads roughly "occupies <format> of the phone's storage space".
        storageAppUsePercent.setText("占据手机"+format+"存储空间");
    }

    private void initView(View inflate) {
        titleBar = (EaseTitleBar) inflate.findViewById(R.id.title_bar);
        storageAppUse = (TextView) inflate.findViewById(R.id.txt_storage_app_use);
        storageAppUsePercent = (TextView) inflate.findViewById(R.id.txt_storage_app_use_percent);
        storageChatUse = (TextView) inflate.findViewById(R.id.txt_storage_chat_use);
        storageChatManage = (ImageView) inflate.findViewById(R.id.img_storage_chat_manage);
        storageCacheUse = (TextView) inflate.findViewById(R.id.txt_storage_cache_use);
        storageCacheClan = (ImageView) inflate.findViewById(R.id.img_storage_cache_clan);

    }

    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This posts the same "setNormalPhotoFragment" / "setting_nomal" values that the
                // photo panel's back button sends.
                EventBus.getDefault().post(new EventBusMessage("setNormalPhotoFragment", "setting_nomal", ""));
            }
        });
        storageChatManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        //弹窗清理缓存页面
        storageCacheClan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopView();
            }
        });
    }

    /**
     * Builds the clean-cache confirmation popup. A tap on the backdrop or on cancel only dismisses
     * it, while confirm clears all cache, reloads the figures and then dismisses.
     */
    private void initPopView() {
        View popView = this.getLayoutInflater().inflate(R.layout.pop_clean_cache_notice, null, false);
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // popupWindow is assigned further down in this method, but this click can only
                // happen once the popup is showing, so the field is set by then.
                popupWindow.dismiss();
            }
        });
        TextView tvCleanCancel = popView.findViewById(R.id.tv_clean_cancel);
        TextView tvCleanSure = popView.findViewById(R.id.tv_clean_sure);

        tvCleanCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        tvCleanSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Click callbacks already run on the main thread, so runOnUiThread runs this
                // runnable at once. Clearing, refreshing and dismissing therefore happen one after
                // another, in that order.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FileUtils.clearAllCache(getActivity().getApplicationContext());
                        // The sizes are reread after clearing so the panel behind the popup shows
                        // the cleared cache before the popup closes.
                        initData();
                        popupWindow.dismiss();
                    }
                });
            }
        });

        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // PopupWindow needs a non-null background before setOutsideTouchable can dismiss it on
        // outside touches.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
    }

    private void showPopView() {
        // The fragment's root view only supplies the window to attach to; Gravity.CENTER with zero
        // offsets centres the popup on screen.
        View parent = getView();
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

    }

}
