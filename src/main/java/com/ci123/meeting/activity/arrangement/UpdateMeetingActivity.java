/*
 * Edits an already scheduled meeting. The form is filled from the MeetingObject passed in the
 * "meetingObject" extra, the user changes values through pickers, switches and two child screens,
 * and the Update button sends every value to LiveApi.modifyRoomInfo. onCreate must run initView,
 * initListener and initData in that order, because the later steps use the views found first. The
 * fields duration, startTime, repeat, timezone and the four flags hold the current values, and
 * they, not the widget texts, are what gets sent. Time zone and repeat choices come back through
 * onActivityResult under the SET_TIMEZONE and SET_REPEAT request codes.
 */
package com.ci123.meeting.activity.arrangement;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.cydaza.imsdk.moudule.interactive.live.client.LiveApi;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.ci123.meeting.R;
import com.cydaza.meeting.beans.MeetingObject;
import com.cydaza.meeting.beans.TimeZoneEntity;
import com.cydaza.im_component.utils.CustomDialog;
import com.ci123.cifilemodule.CISpManager;
import com.cydaza.im_component.utils.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateMeetingActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Meeting length in minutes; the picker splits it into hours and minutes, so a picked value
     * runs from 0 to 23*60+59 = 1439.
     */
    private int duration;
    /**
     * Milliseconds since the epoch; the server value is in seconds, so it is multiplied by 1000
     * when loaded and divided by 1000 when sent.
     */
    private long startTime;
    /**
     * Index into the six labels in setRepeat, so it must stay between 0 and 5.
     */
    private int repeat = 0;
    private boolean isUsePersonalId = false;
    private boolean isSetPwd = false;
    private boolean openHostVideo =  false;
    private boolean openAllVideo =  false;
    /**
     * Request codes for the child screens; onActivityResult tells their results apart by these
     * values.
     */
    private final int SET_REPEAT = 1;
    private final int SET_TIMEZONE = 2;
    private final int SET_CALENDAR = 3;
    /**
     * Sent as the timezone parameter; it is loaded from the meeting and replaced by setTimeZone.
     */
    private String timezone;
    private TextView btnCancel;
    private TextView btnDone;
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
    private TextView tvTitle;
    private Switch swiUserPersonal;
    private Switch swiNeedPwd;
    private LinearLayout layoutPwd;
    private EditText edtPwd;
    private Switch swiOpenHost;
    private Switch swiOpenAll;
    private RelativeLayout loading_rel;
    private MeetingObject meetingObject = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBar(getResources().getColor(R.color.activity_bg), this);
        setContentView(R.layout.activity_arrange_home);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        loading_rel = findViewById(R.id.loading_rel);
        btnCancel = findViewById(R.id.tv_left);
        btnDone = findViewById(R.id.tv_right);
        tvTitle = findViewById(R.id.tv_title);
        edtMeetingTitle = findViewById(R.id.edt_meeting_title);
        layoutStartTime = findViewById(R.id.layout_start_time);
        tvStartTime = findViewById(R.id.tv_start_time);
        layoutMeetingDuration = findViewById(R.id.layout_meeting_duration);
        tvMeetingDuration = findViewById(R.id.tv_meeting_duration);
        layoutTimezone = findViewById(R.id.layout_time_zone);
        tvTimezone = findViewById(R.id.tv_time_zone);
        layoutRepeat = findViewById(R.id.layout_repeat);
        tvRepeat = findViewById(R.id.tv_repeat);
        layoutCalendar = findViewById(R.id.layout_calendar);
        tvCalendar = findViewById(R.id.tv_calendar);
        tvPersoanlMeetingId = findViewById(R.id.tv_personal_meeting_id);
        swiUserPersonal = findViewById(R.id.switch_use_personal_id);
        swiNeedPwd = findViewById(R.id.switch_need_pwd);
        layoutPwd = findViewById(R.id.layout_pwd);
        edtPwd = findViewById(R.id.edt_pwd);
        swiOpenHost = findViewById(R.id.switch_open_host_camera);
        swiOpenAll = findViewById(R.id.switch_open_all_camera);
        btnDone.setText(R.string.update_meeting);
        tvTitle.setText(R.string.update_meeting_info);//更新会议信息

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

    private void initData() {
        // The stored user JSON supplies the personal meeting ID; if it is not valid JSON, the
        // exception is logged and the label keeps its layout text.
        String userInfo = CISpManager.getInstance().get("meetingUser", "");
        meetingObject = (MeetingObject) getIntent().getSerializableExtra("meetingObject");
        try {
            JSONObject object = new JSONObject(userInfo);
            tvPersoanlMeetingId.setText(object.optString("PMI"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Without a meeting object, the form keeps its layout defaults and the fields keep their
        // initial values.
        if (meetingObject != null) {
            edtMeetingTitle.setText(meetingObject.getTitle());
            // For example, a start_time of "1000" becomes 1,000,000 ms here and is sent back as
            // "1000" through startTime / 1000.
            startTime = Long.parseLong(meetingObject.getStart_time()) * 1000;
            Date date = new Date(startTime);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            tvStartTime.setText(sdf.format(date));
            tvMeetingDuration.setText(meetingObject.getDuration() + "分钟");
            tvTimezone.setText(meetingObject.getTime_zone());
            timezone = meetingObject.getTime_zone();
            // duration and repeat are parsed with Integer.parseInt, which throws
            // NumberFormatException on a non-numeric string.
            duration = Integer.parseInt(meetingObject.getDuration());
            repeat = Integer.parseInt(meetingObject.getRepeat());
            // Flags arrive as strings in which only "1" means on; any other value leaves the flag
            // and its switch off.
            isUsePersonalId = "1".equals(meetingObject.getIs_pmi());
            // setChecked here fires onCheckedChanged, but that listener ignores changes not made
            // by a press, so the fields set above are left as they are.
            swiUserPersonal.setChecked(isUsePersonalId);
            isSetPwd = meetingObject.getNeed_password().equals("1");
            swiNeedPwd.setChecked(isSetPwd);
            edtPwd.setText(meetingObject.getPassword());
            layoutPwd.setVisibility(swiNeedPwd.isChecked() ? View.VISIBLE : View.GONE);
            openAllVideo = meetingObject.getUser_camera().equals("1");
            openHostVideo = meetingObject.getCreator_camera().equals("1");
            swiOpenHost.setChecked(openHostVideo);
            swiOpenAll.setChecked(openAllVideo);
            // Runs after repeat has been parsed, since the label is chosen by that index.
            setRepeat();

        }
    }

    @Override
    public void onClick(View views) {
        int id = views.getId();
        if (id == R.id.tv_left) {
            finish();
        } else if (id == R.id.tv_right) {
            //更新会议信息
            if (isSetPwd && TextUtils.isEmpty(edtPwd.getText().toString())) {
                // A required but empty password shows this dialog, and the return below stops the
                // update; the title check runs only after this, and neither failure shows the
                // loading overlay or sends the request.
                new CustomDialog.Builder(this)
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
                        }).build().show();
                return;
            }
            if (edtMeetingTitle.getText().toString().length() == 0) {
                Toast.makeText(getBaseContext(), "请输入会议标题", Toast.LENGTH_SHORT).show();
                return;
            }
            loading_rel.setVisibility(View.VISIBLE);
            // Booleans are sent as "1" for on and "2" for off, matching initData, which reads only
            // "1" as on; startTime is converted back to seconds.
            LiveApi.getInstance().modifyRoomInfo(
                    meetingObject.getRoom_id(),
                    isUsePersonalId ? "1" : "2",
                    edtMeetingTitle.getText().toString(),
                    String.valueOf(startTime / 1000),
                    null,
                    String.valueOf(duration),
                    timezone,
                    String.valueOf(repeat),
                    isSetPwd ? "1" : "2",
                    edtPwd.getText().toString(),
                    openHostVideo ? "1" : "2",
                    openAllVideo ? "1" :"2",
                    new ResultListener() {
                        @Override
                        public void onSuccess(String s) {
                            // runOnUiThread runs the toast and finish on the UI thread,
                            // immediately if the callback is already on it.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(), R.string.update_meeting_info_success, Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            });
                        }

                        @Override
                        public void onError(int i, String s) {
                            Toast.makeText(getApplicationContext(), R.string.update_meeting_info_error, Toast.LENGTH_SHORT).show();
                        }
                    });
        } else if (id == R.id.layout_start_time) {
            //启动时间选择器
            TimePickerView view = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The picked Date becomes the new startTime in milliseconds; the picker shows
                    // only year, month, day, hour and minute columns.
                    startTime = date.getTime();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                    tvStartTime.setText(sdf.format(date));
                }
            })
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .build();
            view.show();
        } else if (id == R.id.layout_meeting_duration) {
            //启动时间选择器
            int hour = duration / 60;
            int minute = duration % 60;
            // For example, a duration of 90 sets the picker to 1:30, and picking 2:15 then stores
            // 2*60+15 = 135 minutes.
            Calendar calendar = Calendar.getInstance();
            // Only the hour and minute of the current calendar are changed, because the picker
            // below shows just those two columns.
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            TimePickerView viewLast = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    int h = date.getHours();
                    int m = date.getMinutes();
                    duration = h * 60 + m;
                    tvMeetingDuration.setText(duration + "分钟");
                }
            })
                    .setType(new boolean[]{false, false, false, true, true, false})
                    .setDate(calendar)
                    .build();
            viewLast.show();
        } else if (id == R.id.layout_time_zone) {
            //跳转选择时区页
            startActivityForResult(new Intent(this, TimeZoneActivity.class), SET_TIMEZONE);
        } else if (id == R.id.layout_repeat) {
            //跳转选择重复规则页
            startActivityForResult(new Intent(this, SetRepeatActivity.class), SET_REPEAT);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        // isPressed is true only for a change made by touch, so the setChecked calls in initData
        // do not reach this branch.
        if (buttonView.isPressed()) {
            if (id == R.id.switch_use_personal_id) {
                //使用个人会议ID
                isUsePersonalId = swiUserPersonal.isChecked();
                // The flag has already changed; the dialog only informs and has no cancel button,
                // so it cannot undo the switch.
                if (isUsePersonalId) {
                    new CustomDialog.Builder(this)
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
                            }).build().show();
                }
            } else if (id == R.id.switch_need_pwd) {
                //是否需要密码
                isSetPwd = swiNeedPwd.isChecked();
                // The password row is shown only while a password is required; its text is kept
                // while hidden and is still sent.
                layoutPwd.setVisibility(swiNeedPwd.isChecked() ? View.VISIBLE : View.GONE);
            } else if (id == R.id.switch_open_host_camera) {
                //允许主持人使用摄像头坐镇
                openHostVideo = swiOpenHost.isChecked();
            } else if (id == R.id.switch_open_all_camera) {
                //允许所有人使用摄像头坐镇
                openAllVideo = swiOpenAll.isChecked();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, including Back in TimeZoneActivity, which
        // finishes without setting a result.
        if (requestCode == SET_REPEAT && resultCode == RESULT_OK) {
            if (data != null) {
                // A missing extra falls back to 0, the first label.
                repeat = data.getIntExtra("repeat", 0);
                setRepeat();
            }
        } else if (requestCode == SET_TIMEZONE && resultCode == RESULT_OK) {
            if (data != null) {
                TimeZoneEntity entity = (TimeZoneEntity) data.getSerializableExtra("timeZone");
                // no entry chosen before pressing done
                if (entity != null) {
                    setTimeZone(entity);
                }
            }
        }
    }

    private void setRepeat() {
        String[] strArr = new String[]{
                "从不", "每天", "每周", "每两周", "每月", "每年"
        };
        // repeat must be 0 to 5 here; any other value throws ArrayIndexOutOfBoundsException.
        tvRepeat.setText(strArr[repeat]);
    }

    /**
     * The zone's name is shown and sent as the timezone parameter, as the arrange form sends it.
     * It replaces the zone loaded in initData.
     */
    private void setTimeZone(TimeZoneEntity entity) {
        tvTimezone.setText(entity.getTimeZoneName());
        timezone = entity.getTimeZoneName();
    }
}
