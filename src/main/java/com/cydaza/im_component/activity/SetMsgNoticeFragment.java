/*
 * The two-pane fragment version of the message notification settings, with the same push and voice
 * switch behaviour. Instead of finishing, the title bar's back button posts an EventBusMessage
 * addressed to MineFragment with mine_user_setting on the default EventBus. The fragment reaches
 * preferences and JPush through getActivity(), so its setup and listeners depend on it being
 * attached to an activity.
 */
package com.cydaza.im_component.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import cn.jpush.android.api.JPushInterface;

import com.ci123.meeting.beans.EventBusMessage;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.wssdk.util.SharePrefUtil;

import org.greenrobot.eventbus.EventBus;

public class SetMsgNoticeFragment extends Fragment {

    private EaseTitleBar titleBar;
    private Switch swi_msg_notice;
    private Switch swi_notice_voice;
    private Switch swi_video_notice;
    private Switch swi_info_notice;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        View mView = inflater.inflate(R.layout.activity_set_msg_notice_twopanes, null);
        initView(mView);
        initListener();
        return mView;
    }

    private void initView(View view) {
        titleBar = view.findViewById(R.id.title_bar);
        swi_notice_voice = view.findViewById(R.id.swi_notice_voice);
        swi_video_notice = view.findViewById(R.id.swi_video_notice);
        swi_info_notice = view.findViewById(R.id.swi_info_notice);
        swi_msg_notice = view.findViewById(R.id.swi_msg_notice);
        swi_notice_voice.setChecked(SharePrefUtil.getInstance(getActivity().getBaseContext()).getBoolean("notice_voice", true));
        // The push switch reflects JPush's stopped state, and the voice switch defaults to on if
        // notice_voice was never saved.
        swi_msg_notice.setChecked(!JPushInterface.isPushStopped(getActivity().getApplicationContext()));
    }

    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new EventBusMessage("MineFragment","mine_user_setting",""));
            }
        });
        swi_msg_notice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ignores changes that are not taps. A tap stores msg_notice and stops or resumes
                // JPush to match.
                if (buttonView.isPressed()) {
                    SharePrefUtil.getInstance(getActivity().getBaseContext()).putBoolean("msg_notice", isChecked);
                    if (isChecked) {
                        JPushInterface.resumePush(getActivity().getApplicationContext());
                    } else {
                        JPushInterface.stopPush(getActivity().getApplicationContext());
                    }
                }
            }
        });
        swi_notice_voice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    SharePrefUtil.getInstance(getActivity().getBaseContext()).putBoolean("notice_voice", isChecked);
                }
            }
        });
    }
}
