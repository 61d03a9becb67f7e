/*
 * Shows the home page's action tiles and routes each tap either to a full-screen activity or, on
 * two-pane layouts, to an EventBus message that the hosting screen handles. onCreateView inflates
 * the layout, reads the has_two_panes flag, and binds the views before it wires the listeners. The
 * new, join and arrange meeting taps post an EventBusMessage tagged "HomeFragment" with an action
 * key. Share screen opens a dialog with a text field in either pane mode. The title bar's left
 * button finishes the host activity.
 */
package com.cydaza.meeting.phone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ci123.meeting.activity.arrangement.ArrangeHomeActivity;
import com.ci123.meeting.activity.meeting.ConveneMeetingActivity;
import com.ci123.meeting.activity.meeting.JoinMeetingActivity;
import com.cydaza.meeting.R;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;
import com.cydaza.im_component.utils.CustomDialog;
import com.cydaza.im_component.widgets.TitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页第一个Fragment
 */
public class HomeFragment extends Fragment {

    private View view;
    private TitleBar title;
    /**
     * Clickable tiles filled by initView; if an id is missing from home_page_left, the field stays
     * null and initListener fails when it sets a listener on it.
     */
    private View meetingBegin, meetingJoin, shareScreen, arrangeMeeting;
    //用于判断是否需要显示两栏
    private boolean isNeedTwoPanes = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching, because the fragment machinery adds the returned view to
        // container itself.
        view = inflater.inflate(R.layout.home_page_left, container, false);

        // Single-pane layouts read false here: the new, join and arrange meeting taps below then
        // open their screens instead of posting to the two-pane host.
        isNeedTwoPanes = getResources().getBoolean(R.bool.has_two_panes);

        // initView must run first, because initListener reads the fields it fills.
        initView(view);
        initListener();
        return view;
    }

    private void initView(View view) {

        title = (TitleBar) view.findViewById(R.id.home_page_title);

        meetingBegin = view.findViewById(R.id.meeting_begin);
        meetingJoin = view.findViewById(R.id.meeting_join_image);
        shareScreen = view.findViewById(R.id.share_screen_image);
        arrangeMeeting = view.findViewById(R.id.arrange_meeting_image);
    }

    private void initListener() {
        //左侧返回键监听
        title.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole host activity, not just this fragment.
                getActivity().finish();//结束当前页面
            }
        });

        //新会议监听
        meetingBegin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNeedTwoPanes) {//判断是否需要显示两栏
                    // The sender and action strings are the only data this message carries, so a
                    // receiver can tell the three tiles apart only by "meetingBegin",
                    // "meetingJoin" and "arrangeMeeting".
                    EventBus.getDefault().post(new EventBusMessage("HomeFragment", "meetingBegin", ""));
                } else {
                    startActivity(new Intent(getActivity(), ConveneMeetingActivity.class));
                }
            }
        });

        //加入会议监听
        meetingJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNeedTwoPanes) {//判断是否需要显示两栏
                    EventBus.getDefault().post(new EventBusMessage("HomeFragment", "meetingJoin", ""));
                } else {
                    startActivity(new Intent(getActivity(), JoinMeetingActivity.class));
                }
            }
        });

        //共享屏幕监听
        shareScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Share screen does not branch on pane mode: it always shows a confirm dialog with
                // a text field hinted by share_screen_hit, and cancel only dismisses it.
                new CustomDialog.Builder(getActivity())
                        .title(getString(R.string.share_screen))
                        .showCheckBox(false)
                        .content(getString(R.string.share_screen_info))
                        .showCancel(true)
                        .showTitle(true)
                        .confirmText(getString(R.string.sure))
                        .cancelText(getString(R.string.cancel))
                        .setCancelClickListener(new CustomDialog.OnDialogButtonClick() {
                            @Override
                            public void onClick(CustomDialog customDialog) {

                                customDialog.dismiss();
                            }
                        })
                        .showEditText(true)
                        .hintText(getString(R.string.share_screen_hit))
                        .setConfirmClickListener(new CustomDialog.OnDialogButtonClick() {
                            @Override
                            public void onClick(CustomDialog customDialog) {//确认共享屏幕
                            }
                        })
                        .build()
                        .show();
            }
        });

        //安排会议监听
        arrangeMeeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNeedTwoPanes) {//判断是否需要显示两栏
                    // Same pattern as the other tiles, with action "arrangeMeeting"; single-pane
                    // layouts open ArrangeHomeActivity instead.
                    EventBus.getDefault().post(new EventBusMessage("HomeFragment", "arrangeMeeting", ""));
                } else {
                    startActivity(new Intent(getActivity(), ArrangeHomeActivity.class));
                }
            }
        });

    }
}
