/*
 * Shows the privacy settings panel, where the title bar is the only view that gets looked up and
 * wired. Its left area posts an EventBusMessage with "MineFragment" and "mine_user_setting",
 * whereas the general-settings panels post "setting_nomal".
 */
package com.cydaza.im_component.UI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

//隐私--->>>>>>>>>>>>>>>>>>>>>

public class SetPrivacyFragment extends Fragment {

    private EaseTitleBar titleBar;
    private Switch swiMsgNotice;
    private Switch swiNoticeVoice;
    private Switch swiInfoNotice;
    private Switch swiVideoNotice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_set_privacy_twopanes, null);
        initView(inflate);
        // initListener depends on titleBar, which initView has just assigned.
        initListener();
        return inflate;
    }

    private void initView(View inflate) {
        titleBar = (EaseTitleBar) inflate.findViewById(R.id.title_bar);
    }

    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new EventBusMessage("MineFragment", "mine_user_setting", ""));
            }
        });
    }

}
