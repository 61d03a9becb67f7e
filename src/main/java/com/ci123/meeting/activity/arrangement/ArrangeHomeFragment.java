/*
 * A fragment version of the meeting-arrangement form that inflates the same layout and keeps each
 * choice in a field the way the activity does. onCreateView binds the views, fills in defaults and
 * only then attaches listeners. Done checks the password and opens MeetingInfoActivity. The time
 * zone, repeat and calendar rows do not open screens here; they post EventBus messages tagged with
 * fromName for a subscriber to act on. Cancel finishes the host activity.
 */
package com.ci123.meeting.activity.arrangement;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.ci123.meeting.R;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;
import com.cydaza.im_component.utils.CustomDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click and switch listener, telling sources apart by view id.
 */
public class ArrangeHomeFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Root view inflated in onCreateView and returned to the fragment manager.
     */
    private View view;

    private TextView btnCancel;
    private TextView btnDone;
    private TextView tvTitle;

    private EditText edtMeetingTitle;
    private LinearLayout layoutStartTime;
    private TextView tvStartTime;
    private LinearLayout layoutMeetingDuration;
    private TextView tvMeetingDuration;
    private LinearLayout layoutTimezone;
    private TextView tvTimezone;
    private LinearLayout layoutRepeat;
    private TextView tvRepeat;
    private LinearLayout layoutCalendar;
    private TextView tvCalendar;
    private TextView tvPersoanlMeetingId;
    private Switch swiUserPersonal;
    private Switch swiNeedPwd;
    private LinearLayout layoutPwd;
    private EditText edtPwd;
    private Switch swiOpenHost;
    private Switch swiOpenAll;


    /**
     * Set to the current time in epoch milliseconds by initData.
     */
    private long startTime;
    /**
     * The duration picker shows this value as hours and minutes, e.g. 30 appears as 0:30.
     */
    private int duration = 30;//会议时长，分钟
    private String timezone;
    private int repeat = 0;
    /**
     * These flags mirror their switches through onCheckedChanged.
     */
    private boolean isUsePersonalId = false;
    private boolean isSetPwd = false;
    private boolean openHostVideo = false;
    private boolean openAllVideo = false;


    private final int SET_REPEAT = 1;

    /**
     * Sender tag put on every EventBus message from this fragment, so subscribers can tell these
     * requests from others.
     */
    private static final String fromName = "ArrangeHomeFragment";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.activity_arrange_home, container, false);
        initView(view);
        // initData runs before initListener, so its setChecked calls cannot reach
        // onCheckedChanged, and the personal-ID notice never shows during setup.
        initData();
        initListener();
        return view;
    }

    private void initView(View view) {
        btnCancel = (TextView) view.findViewById(R.id.tv_left);
        btnDone = (TextView) view.findViewById(R.id.tv_right);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        edtMeetingTitle = (EditText) view.findViewById(R.id.edt_meeting_title);
        layoutStartTime = (LinearLayout) view.findViewById(R.id.layout_start_time);
        tvStartTime = (TextView) view.findViewById(R.id.tv_start_time);
        layoutMeetingDuration = (LinearLayout) view.findViewById(R.id.layout_meeting_duration);
        tvMeetingDuration = (TextView) view.findViewById(R.id.tv_meeting_duration);
        layoutTimezone = (LinearLayout) view.findViewById(R.id.layout_time_zone);
        tvTimezone = (TextView) view.findViewById(R.id.tv_time_zone);
        layoutRepeat = (LinearLayout) view.findViewById(R.id.layout_repeat);
        tvRepeat = (TextView) view.findViewById(R.id.tv_repeat);
        layoutCalendar = (LinearLayout) view.findViewById(R.id.layout_calendar);
        tvCalendar = (TextView) view.findViewById(R.id.tv_calendar);
        tvPersoanlMeetingId = (TextView) view.findViewById(R.id.tv_personal_meeting_id);
        swiUserPersonal = (Switch) view.findViewById(R.id.switch_use_personal_id);
        swiNeedPwd = (Switch) view.findViewById(R.id.switch_need_pwd);
        layoutPwd = (LinearLayout) view.findViewById(R.id.layout_pwd);
        edtPwd = (EditText) view.findViewById(R.id.edt_pwd);
        swiOpenHost = (Switch) view.findViewById(R.id.switch_open_host_camera);
        swiOpenAll = (Switch) view.findViewById(R.id.switch_open_all_camera);
    }

    private void initListener() {
        btnCancel.setOnClickListener(this);
        btnDone.setOnClickListener(this);
        layoutStartTime.setOnClickListener(this);
        layoutMeetingDuration.setOnClickListener(this);
        layoutTimezone.setOnClickListener(this);
        layoutRepeat.setOnClickListener(this);
        layoutCalendar.setOnClickListener(this);
        swiUserPersonal.setOnCheckedChangeListener(this);
        swiNeedPwd.setOnCheckedChangeListener(this);
        swiOpenHost.setOnCheckedChangeListener(this);
        swiOpenAll.setOnCheckedChangeListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        tvTitle.setText(R.string.arrange_meeting);
        // Only a hint is set, so the title field is empty until the user types, and the hint
        // disappears once text is entered.
        edtMeetingTitle.setHint("的会议");
        startTime = System.currentTimeMillis();
        Date date = new Date(startTime);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        tvStartTime.setText(dateFormat.format(date));

        tvMeetingDuration.setText(duration + "分钟");
        swiUserPersonal.setChecked(isUsePersonalId);
        swiOpenHost.setChecked(openHostVideo);
        swiOpenAll.setChecked(openAllVideo);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_left) {
            // Cancel closes the whole host activity, not only this fragment.
            getActivity().finish();
        } else if (i == R.id.tv_right) {
            //判断密码是否为空
            if (isSetPwd) {
                if (TextUtils.isEmpty(edtPwd.getText().toString())) {
                    new CustomDialog.Builder(getActivity())
                            .showCancel(false)
                            .title("密码必填")
                            .content("设置安全密码以阻止非受邀人员加入您的个人会议")
                            .confirmText("确定")
                            .cancelTouchout(true)
                            .setConfirmClickListener(new CustomDialog.OnDialogButtonClick() {
                                @Override
                                public void onClick(CustomDialog customDialog) {
                                    customDialog.dismiss();
                                }
                            })
                            .build()
                            .show();
                    return;
                }
            }
            // Opens the info screen with no extras once the password check passes.
            startActivity(new Intent(getActivity(), MeetingInfoActivity.class));
        } else if (i == R.id.layout_start_time) {
            // Formats the chosen date to the minute into the start-time label.
            TimePickerBuilder timePickerBuilder = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                    tvStartTime.setText(dateFormat.format(date));
                }
            });
            // Column flags in year, month, day, hour, minute, second order: everything but seconds
            // is shown.
            timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false})
                    .build()
                    .show();
        } else if (i == R.id.layout_meeting_duration) {

            // Encodes the duration as a clock time so the picker opens on it, e.g. 90 minutes
            // becomes hour 1 and minute 30.
            final int hour = duration / 60;
            final int minute = duration % 60;
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            TimePickerBuilder timePickerBuilder1 = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Converts the picked clock time back to minutes, e.g. 1:45 gives 105.
                    int hours = date.getHours();
                    int minutes = date.getMinutes();
                    duration = hours * 60 + minutes;
                    tvMeetingDuration.setText(duration + "分钟");
                }
            });
            timePickerBuilder1.setType(new boolean[]{false, false, false, true, true, false})
                    .setDate(calendar)
                    .build()
                    .show();
        } else if (i == R.id.layout_time_zone) {
            // Each row posts its own action key with an empty payload; what happens next depends
            // on the EventBus subscriber.
            EventBus.getDefault().post(new EventBusMessage(fromName, "layout_time_zone", ""));
        } else if (i == R.id.layout_repeat) {
            EventBus.getDefault().post(new EventBusMessage(fromName, "layout_repeat", ""));
        } else if (i == R.id.layout_calendar) {
            EventBus.getDefault().post(new EventBusMessage(fromName, "layout_calendar", ""));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switch handling matches the activity: flags follow the switches, and the personal-ID
        // notice appears only when that switch turns on.
        int i = buttonView.getId();
        if (i == R.id.switch_use_personal_id) {
            isUsePersonalId = swiUserPersonal.isChecked();
            if (isUsePersonalId) {
                new CustomDialog.Builder(getActivity())
                        .showCancel(false)
                        .title("使用个人会议ID")
                        .content("安排此会议后，你在此处更改的设置将应用于之前已经安排好的所有使用个人会议ID的会议")
                        .confirmText("确定")
                        .cancelTouchout(true)
                        .setConfirmClickListener(new CustomDialog.OnDialogButtonClick() {
                            @Override
                            public void onClick(CustomDialog customDialog) {
                                customDialog.dismiss();
                            }
                        })
                        .build()
                        .show();
            }
        } else if (i == R.id.switch_need_pwd) {
            isSetPwd = swiNeedPwd.isChecked();
            // The password row is shown only while the switch is on; typed text stays in edtPwd
            // when it is hidden.
            layoutPwd.setVisibility(swiNeedPwd.isChecked() ? View.VISIBLE : View.GONE);

        } else if (i == R.id.switch_open_host_camera) {
            openHostVideo = swiOpenHost.isChecked();

        } else if (i == R.id.switch_open_all_camera) {
            openAllVideo = swiOpenAll.isChecked();

        }
    }



}
