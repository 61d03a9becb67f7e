/*
 * Fragment version of the notice settings, inflated from a two-pane layout. It restores the sound
 * and message switches from CISpManager and writes each user toggle back under the same keys,
 * "notice_voice" and "msg_notice". No push service is called here; only the stored flags change.
 * Back navigation is passed to a subscriber on the default EventBus instead of closing anything.
 */
package com.cydaza.im_component.UI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import com.ci123.cifilemodule.CISpManager;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

public class SetMsgNoticeFragment extends Fragment {

    private EaseTitleBar titleBar;
    private Switch swiNoticeVoice, swiVideoNotice, swiInfoNotice, swiMsgNotice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_set_msg_notice_twopanes, null);
        // initView must run before initListener, because initListener dereferences the fields that
        // initView sets.
        initView(mView);
        initListener();
        return mView;
    }

    private void initView(View mView) {
        titleBar = mView.findViewById(R.id.title_bar);
        swiNoticeVoice = mView.findViewById(R.id.swi_notice_voice);
        swiVideoNotice = mView.findViewById(R.id.swi_video_notice);
        swiInfoNotice = mView.findViewById(R.id.swi_info_notice);
        swiMsgNotice = mView.findViewById(R.id.swi_msg_notice);
        // The sound and message switches are restored from storage; they show on when nothing is stored.
        swiNoticeVoice.setChecked(CISpManager.getInstance().get("notice_voice",true));
        swiMsgNotice.setChecked(CISpManager.getInstance().get("msg_notice",true));
    }

    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a message naming "MineFragment" with the action "mine_user_setting" and an
                // empty payload, for whichever subscriber handles that action.
                EventBus.getDefault().post(new EventBusMessage("MineFragment","mine_user_setting",""));
            }
        });
        swiMsgNotice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // isPressed keeps programmatic setChecked calls from being written back; each tap
                // stores the new state immediately.
                if (compoundButton.isPressed()){
                    CISpManager.getInstance().put("msg_notice",b);
                }
            }
        });
        swiNoticeVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isPressed()){
                    CISpManager.getInstance().put("notice_voice",b);
                }
            }
        });
    }
}
