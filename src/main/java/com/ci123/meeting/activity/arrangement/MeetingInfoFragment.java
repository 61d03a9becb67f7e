/*
 * A fragment version of the meeting info screen that inflates the same layout and builds the same
 * two bottom popups, but reads no meeting data. The text views keep whatever the layout holds.
 * Start opens the meeting activity with no extras. Add-to-calendar sends fixed times and fixed
 * text to the calendar insert screen. Back finishes the host activity.
 */
package com.ci123.meeting.activity.arrangement;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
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

import com.ci123.meeting.R;
import com.ci123.meeting.activity.meeting.InMeetingActivity;

import java.util.Calendar;

public class MeetingInfoFragment extends Fragment implements View.OnClickListener {

    private View view;
    private TextView tvTime;
    private TextView tvTitle;
    private TextView tvId;
    private TextView tvDuration;
    private TextView btnStart;
    private TextView btnAddInvitation;
    private TextView btnAddToCalendar;
    private TextView btnDelete;
    private TextView btnEdit;

    private ImageView btnBack;

    private PopupWindow deleteWindow;
    private PopupWindow inviteWindow;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity layout is reused as the fragment's view and is not attached here. The
        // fragment manager adds it to the container.
        view=inflater.inflate(R.layout.activity_meeting_info,container,false);
        // Views must be looked up before initListener uses them. The popups are built here, so
        // they exist before any click reaches onClick.
        initView(view);
        initListener();
        initDeleteWindow();
        initInviteWindow();

        return view;
    }



    private void initView(View view) {

        btnBack = view.findViewById(R.id.btn_back);
        btnEdit = view.findViewById(R.id.btn_edit);

        tvTime = view.findViewById(R.id.tv_meeting_time);
        tvTitle = view.findViewById(R.id.tv_meeting_title);
        tvId = view.findViewById(R.id.tv_meeting_id);
        tvDuration = view.findViewById(R.id.tv_meeting_duration);

        btnStart = view.findViewById(R.id.btn_start);
        btnAddInvitation = view.findViewById(R.id.btn_add_invitation);
        btnAddToCalendar = view.findViewById(R.id.btn_add_to_calendar);
        btnDelete = view.findViewById(R.id.btn_delete);

        // This is the fragment's own root view, attached by the fragment manager. It is used only
        // as the anchor for showAtLocation.
        rootView = view;

    }

    private void initListener() {
        btnBack.setOnClickListener(this);
        btnEdit.setOnClickListener(this);
        btnStart.setOnClickListener(this);
        btnAddInvitation.setOnClickListener(this);
        btnAddToCalendar.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            // This closes the whole host activity, not just this fragment. getActivity returns
            // null if the fragment is no longer attached.
            getActivity().finish();
        } else if (id == R.id.btn_edit) {
        } else if (id == R.id.btn_start) {
            // No meeting extra is attached, so the meeting activity gets an Intent without
            // "meetingObject".
            startActivity(new Intent(getActivity(), InMeetingActivity.class));
        } else if (id == R.id.btn_add_to_calendar) {
            // The start and end are fixed and one hour apart. Month 0 is January in Calendar. The
            // seconds and milliseconds come from the moment getInstance was called, because set()
            // leaves them untouched.
            Calendar beginTime = Calendar.getInstance();
            beginTime.set(2012, 0, 19, 7, 30);
            Calendar endTime = Calendar.getInstance();
            endTime.set(2012, 0, 19, 8, 30);
            // The title comes from tvTitle, which here holds only the layout's text. The other
            // fields are fixed strings. The calendar app shows its insert screen for the user to
            // confirm.
            startActivity(new Intent(Intent.ACTION_INSERT)
                    .setData(Events.CONTENT_URI)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.getTimeInMillis())
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis())
                    .putExtra(Events.TITLE, tvTitle.getText())
                    .putExtra(Events.DESCRIPTION, "Hello")
                    .putExtra(Events.EVENT_LOCATION, "The gym")
                    .putExtra(Events.AVAILABILITY, Events.AVAILABILITY_BUSY)
                    .putExtra(Intent.EXTRA_EMAIL, "meeting.user@mail.example"));
        } else if (id == R.id.btn_add_invitation) {
            // The anchor is the fragment's root view. showAtLocation needs it attached to a
            // window, which is true only after onCreateView's result has been added.
            inviteWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.btn_delete) {
            deleteWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }

    private void initDeleteWindow() {

        // The layout is inflated with a null parent, so the popup constructor below sets its size.
        View view = getLayoutInflater().inflate(R.layout.pop_meeting_delete, null, false);
        //对话框以外的地方
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteWindow.dismiss();
            }
        });

        TextView btnDelete = view.findViewById(R.id.btn_delete);
        // Because this button has a click listener, a tap on it is consumed and does not reach the
        // root's dismiss handler, so the popup stays open.
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        deleteWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background lets the popup react to outside touches and the back key so it can
        // be dismissed.
        deleteWindow.setBackgroundDrawable(new BitmapDrawable());
        deleteWindow.setOutsideTouchable(true);
        deleteWindow.setTouchable(true);
    }

    private void initInviteWindow() {

        View view = getLayoutInflater().inflate(R.layout.pop_meeting_invite, null, false);
        //对话框以外的地方
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inviteWindow.dismiss();
            }
        });

        TextView btnCopy = view.findViewById(R.id.btn_copy);
        // Like the delete button, this listener consumes taps on the copy button, so they do not
        // dismiss the popup.
        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        inviteWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        inviteWindow.setBackgroundDrawable(new BitmapDrawable());
        inviteWindow.setOutsideTouchable(true);
        inviteWindow.setTouchable(true);
    }

}
