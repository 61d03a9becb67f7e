/*
 * Home menu fragment with begin, join, share-screen and arrange entries, plus a back button that
 * finishes the host activity. The has_two_panes boolean resource, read each time the view is
 * created, decides how three of the entries react. In two-pane mode they post an EventBusMessage
 * from "HomeFragment" naming the entry, for a subscriber on the default bus. Otherwise they start
 * ConveneMeetingActivity, JoinMeetingActivity or ArrangeHomeActivity. The share-screen entry opens
 * a CustomDialog with a text field whatever the pane mode.
 */
package com.ci123.meeting.activity.meeting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ci123.meeting.R;
import com.ci123.meeting.activity.arrangement.ArrangeHomeActivity;
import com.ci123.meeting.beans.EventBusMessage;
import com.ci123.meeting.component.CustomDialog;
import com.ci123.meeting.component.TitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 会议主目录功能
 */

public class HomeFragment extends Fragment {
    private boolean Is_Need_Two_panes = false;  //是否需要平板布局
    private TitleBar title;
    private View meetingBegin;
    private View meetingJoin;
    private View shareScreen;
    private View arrangeMeeting;

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.home_page_left, container,false);
        // Read here, before the listeners are attached, so every click handler sees the value for
        // the current resource configuration.
        Is_Need_Two_panes = getResources().getBoolean(R.bool.has_two_panes);
        initView(view);
        initListener();
        return view;
    }

    private void initView(View view){
        title = view.findViewById(R.id.home_page_title);
        meetingBegin = view.findViewById(R.id.meeting_begin);
        meetingJoin = view.findViewById(R.id.meeting_join_image);
        shareScreen = view.findViewById(R.id.share_screen_image);
        arrangeMeeting = view.findViewById(R.id.arrange_meeting_image);
    }

    private void initListener(){
        title.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });

        meetingBegin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Is_Need_Two_panes){
                    // The second argument names the clicked entry; the third is always empty in
                    // this class.
                    EventBus.getDefault().post(new EventBusMessage("HomeFragment", "meetingBegin",""));
                }else {
                    Intent intent = new Intent(getActivity(),ConveneMeetingActivity.class );
                    startActivity(intent);
                }
            }
        });

        meetingJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Is_Need_Two_panes){
                    EventBus.getDefault().post(new EventBusMessage("HomeFragment", "meetingJoin",""));
                }else {
                    Intent intent = new Intent(getActivity(),JoinMeetingActivity.class );
                    startActivity(intent);
                }
            }
        });

        shareScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on every tap. Its title and content come from string
                // resources, and it has cancel and confirm buttons and an edit field with a hint;
                // cancel dismisses it.
                CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                CustomDialog alertDialog = builder.title(getString(R.string.share_screen)).showCheckBox(false).content(getString(R.string.share_screen_info)).showCancel(true)
                        .showTitle(true).confirmText(getString(R.string.sure)).cancelText(getString(R.string.cancel)).setCancelClickListener(new CustomDialog.OnDialogButtonClick() {
                            @Override
                            public void onClick(CustomDialog dialog) {
                                dialog.dismiss();
                            }
                        }).showEditText(true).hintText(getString(R.string.share_screen_hit)).
                                setConfirmClickListener(new CustomDialog.OnDialogButtonClick() {
                                    @Override
                                    public void onClick(CustomDialog dialog) {
                                    }
                                }).build();
                alertDialog.show();
            }
        });

        arrangeMeeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Is_Need_Two_panes){
                    EventBus.getDefault().post(new EventBusMessage("HomeFragment", "arrangeMeeting",""));
                }else {
                    Intent intent = new Intent(getActivity(),ArrangeHomeActivity.class );
                    // Launched through the host activity, while the other entries use the
                    // fragment's own startActivity.
                    getActivity().startActivity(intent);
                }
            }
        });
    }
}
