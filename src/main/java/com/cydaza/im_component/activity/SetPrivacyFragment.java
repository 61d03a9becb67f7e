/*
 * Shows the privacy settings pane. Only the title bar is looked up; its back arrow posts a
 * "mine_user_setting" EventBusMessage on the default EventBus.
 */
package com.cydaza.im_component.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ci123.meeting.beans.EventBusMessage;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：系统设置=》隐私设置页面
 */
public class SetPrivacyFragment extends Fragment {
    private EaseTitleBar titleBar;
    private Switch swi_msg_notice;
    private Switch swi_info_notice;
    private Switch swi_notice_voice;
    private Switch swi_video_notice;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // initView must fill titleBar before initListener attaches the back handler to it.
        View view = inflater.inflate(R.layout.activity_set_privacy_twopanes, null);
        initView(view);
        initListener();
        return view;
    }

    private void initView(View view) {
        titleBar = view.findViewById(R.id.title_bar);

    }

    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back posts with "MineFragment" as the first argument and the same
                // "mine_user_setting" key that the general-settings pane uses for its back arrow.
                EventBus.getDefault().post(new EventBusMessage("MineFragment", "mine_user_setting", ""));
            }
        });
    }


}
