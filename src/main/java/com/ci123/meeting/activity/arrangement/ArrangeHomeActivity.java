/*
 * Collects the settings for a scheduled meeting from a form, keeps each choice in a field, and
 * sends them all to LiveApi.createArrangeMeeting when the right title-bar button is tapped.
 * onCreate binds the views, routes clicks to onClick and switch changes to onCheckedChanged, then
 * fills in defaults. Start time and duration come from in-place time pickers, while repeat and
 * time zone come back from SetRepeatActivity and TimeZoneActivity through onActivityResult. On
 * success the response is parsed into a MeetingObject, saved, handed to MeetingInfoActivity, and
 * this screen closes.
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

import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.cydaza.imsdk.moudule.interactive.live.client.LiveApi;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.ci123.meeting.R;
import com.cydaza.meeting.beans.MeetingObject;
import com.cydaza.meeting.beans.TimeZoneEntity;
import com.cydaza.im_component.utils.CustomDialog;
import com.ci123.cifilemodule.CISpManager;
import com.cydaza.im_component.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.model.IMUser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click and switch listener, so onClick and onCheckedChanged tell their sources
 * apart by view id.
 */
public class ArrangeHomeActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private RelativeLayout loading_rel;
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
     * Start time in epoch milliseconds: set to now in initData, replaced by the start-time picker,
     * and divided by 1000 when sent, e.g. 90500 ms is sent as "90".
     */
    private long startTime;
    /**
     * The duration picker shows this value as hours and minutes, e.g. 90 appears as 1:30 and 30 as
     * 0:30.
     */
    private int duration = 30;//会议时长，分钟
    /**
     * Sent to the server as-is; setTimeZone replaces it with the name of the zone picked in
     * TimeZoneActivity.
     */
    private String timezone = "东八区";
    /**
     * Used as the index into setRepeat's label array and sent as its decimal string.
     */
    private int repeat = 0;//0-5依次为:从不　每天　每周　每两周　每月　每年
    /**
     * These four flags mirror their switches through onCheckedChanged; each is sent as "1" when
     * true and "2" when false.
     */
    private boolean isUsePersonalId = false;
    private boolean isSetPwd = false;
    private boolean openHostVideo = false;
    private boolean openAllVideo = false;


    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private final int SET_REPEAT = 1;
    private final int SET_TIMEZONE = 2;
    private final int SET_CALENDAR = 3;


    /**
     * Logged-in user read once when the activity is constructed; it may be null, which initData
     * checks before using the nickname.
     */
    private IMUser imUser;

    public ArrangeHomeActivity() {
        imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBar(getResources().getColor(R.color.activity_bg), this);
        setContentView(R.layout.activity_arrange_home);
        // initView must run first, because initListener and initData both dereference the bound
        // views.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        loading_rel = (RelativeLayout) findViewById(R.id.loading_rel);
        btnCancel = (TextView) findViewById(R.id.tv_left);
        btnDone = (TextView) findViewById(R.id.tv_right);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        edtMeetingTitle = (EditText) findViewById(R.id.edt_meeting_title);
        layoutStartTime = (LinearLayout) findViewById(R.id.layout_start_time);
        tvStartTime = (TextView) findViewById(R.id.tv_start_time);
        layoutMeetingDuration = (LinearLayout) findViewById(R.id.layout_meeting_duration);
        tvMeetingDuration = (TextView) findViewById(R.id.tv_meeting_duration);
        layoutTimezone = (LinearLayout) findViewById(R.id.layout_time_zone);
        tvTimezone = (TextView) findViewById(R.id.tv_time_zone);
        layoutRepeat = (LinearLayout) findViewById(R.id.layout_repeat);
        tvRepeat = (TextView) findViewById(R.id.tv_repeat);
        layoutCalendar = (LinearLayout) findViewById(R.id.layout_calendar);
        tvCalendar = (TextView) findViewById(R.id.tv_calendar);
        tvPersoanlMeetingId = (TextView) findViewById(R.id.tv_personal_meeting_id);
        swiUserPersonal = (Switch) findViewById(R.id.switch_use_personal_id);
        swiNeedPwd = (Switch) findViewById(R.id.switch_need_pwd);
        layoutPwd = (LinearLayout) findViewById(R.id.layout_pwd);
        edtPwd = (EditText) findViewById(R.id.edt_pwd);
        swiOpenHost = (Switch) findViewById(R.id.switch_open_host_camera);
        swiOpenAll = (Switch) findViewById(R.id.switch_open_all_camera);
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
        // Stored user JSON; if it does not parse, the JSONException is caught and the personal
        // meeting ID text keeps its layout value.
        String user = CISpManager.getInstance().get("meetingUser", "");
        try {
            JSONObject jsonObject = new JSONObject(user);
            // optString returns an empty string when "PMI" is absent, so a missing key clears the
            // label instead of throwing.
            tvPersoanlMeetingId.setText(jsonObject.optString("PMI"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        tvTitle.setText(R.string.arrange_meeting);
        if (null != imUser) {
            // Default title is the nickname plus a suffix; without a user the field stays empty,
            // and the title check in onClick will block submission until something is typed.
            edtMeetingTitle.setText(imUser.getNickname() + "的会议");
        }
        startTime = System.currentTimeMillis();
        Date date = new Date(startTime);
        // The label shows minutes only; startTime itself keeps full millisecond precision and is
        // sent with seconds.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        tvStartTime.setText(dateFormat.format(date));

        tvMeetingDuration.setText(duration + "分钟");
        swiUserPersonal.setChecked(isUsePersonalId);
        swiOpenHost.setChecked(openHostVideo);
        swiOpenAll.setChecked(openAllVideo);

        // Shows the label for the initial repeat value, 0.
        setRepeat();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_left) {
            finish();
        } else if (i == R.id.tv_right) {
            //判断密码是否为空
            if (isSetPwd) {
                if (TextUtils.isEmpty(edtPwd.getText().toString())) {
                    new CustomDialog.Builder(ArrangeHomeActivity.this)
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
                    // Returning here keeps the request from being sent until a password is
                    // entered.
                    return;
                }
            }
            //判断标题是否为空
            if (edtMeetingTitle.getText().toString().length() == 0) {
                Toast.makeText(getBaseContext(), "请输入会议标题", Toast.LENGTH_SHORT).show();
                return;
            }
            //展示loading
            loading_rel.setVisibility(View.VISIBLE);
            //请求接口
            LiveApi.getInstance().
                    createArrangeMeeting(
                            isUsePersonalId ? "1" : "2",
                            edtMeetingTitle.getText().toString(),//会议标题
                            String.valueOf(startTime / 1000l),//开始时间
                            String.valueOf(duration),
                            timezone,
                            String.valueOf(repeat),
                            isSetPwd ? "1" : "2",
                            edtPwd.getText().toString(),
                            openHostVideo ? "1" : "2",
                            openAllVideo ? "1" : "2",
                            "1",
                            new ResultListener() {
                                @Override
                                public void onSuccess(String response) {
                                    // The response is parsed and saved before switching threads;
                                    // only the view work is posted through runOnUiThread so it
                                    // runs on the main thread whichever thread delivers the
                                    // callback.
                                    MeetingObject meetingObject = new Gson().fromJson(response, MeetingObject.class);
                                    meetingObject.save();

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            //隐藏loading
                                            loading_rel.setVisibility(View.GONE);
                                            //启动信息页
                                            Intent intent = new Intent(ArrangeHomeActivity.this, MeetingInfoActivity.class);
                                            // putExtra requires MeetingObject to be Serializable
                                            // or Parcelable; MeetingInfoActivity reads it under
                                            // the "meetingobject" key.
                                            intent.putExtra("meetingobject", meetingObject);
                                            startActivity(intent);

                                            // Finishing removes the form from the back stack, so
                                            // Back from the info screen does not return to it.
                                            finish();
                                        }
                                    });
                                }

                                @Override
                                public void onError(int errorCode, String errorMessage) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            loading_rel.setVisibility(View.GONE);
                                            // Hiding the overlay re-enables the form so the user
                                            // can correct it and tap Done again.
                                            Toast.makeText(getBaseContext(), errorMessage, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                    );
        } else if (i == R.id.layout_start_time) {
            // The picker callback stores the chosen instant in startTime and refreshes the label
            // with the same minute-level format as initData.
            TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    startTime = date.getTime();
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

            // Encodes the current duration as a clock time today so the picker opens on it, e.g.
            // 75 minutes becomes hour 1 and minute 15.
            final int hour = duration / 60;
            final int minute = duration % 60;
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            TimePickerBuilder timePickerBuilder1 = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Converts the picked clock time back to minutes, e.g. 2:15 gives 2 * 60 + 15
                    // = 135; the largest value the hour and minute columns can give is 23:59, or
                    // 1439.
                    int hours = date.getHours();
                    int minutes = date.getMinutes();
                    duration = hours * 60 + minutes;
                    tvMeetingDuration.setText(duration + "分钟");
                }
            });
            // Only the hour and minute columns are shown, preset to the calendar built above.
            timePickerBuilder1.setType(new boolean[]{false, false, false, true, true, false})
                    .setDate(calendar)
                    .build()
                    .show();
        } else if (i == R.id.layout_time_zone) {
            // The chosen zone arrives in onActivityResult under SET_TIMEZONE.
            startActivityForResult(new Intent(this, TimeZoneActivity.class), SET_TIMEZONE);

        } else if (i == R.id.layout_repeat) {
            startActivityForResult(new Intent(this, SetRepeatActivity.class), SET_REPEAT);

        } else if (i == R.id.layout_calendar) {

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each branch reads the switch's own isChecked, which equals the isChecked argument here.
        int i = buttonView.getId();
        if (i == R.id.switch_use_personal_id) {
            isUsePersonalId = swiUserPersonal.isChecked();
            if (isUsePersonalId) {
                // The notice appears only when the switch turns on; turning it off just clears the
                // flag.
                new CustomDialog.Builder(ArrangeHomeActivity.this)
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
            // The password row is hidden when the switch is off, but any typed text stays in
            // edtPwd and is still sent with the request.
            layoutPwd.setVisibility(swiNeedPwd.isChecked() ? View.VISIBLE : View.GONE);

        } else if (i == R.id.switch_open_host_camera) {
            openHostVideo = swiOpenHost.isChecked();

        } else if (i == R.id.switch_open_all_camera) {
            openAllVideo = swiOpenAll.isChecked();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Repeat changes only on RESULT_OK with non-null data; a missing "repeat" extra falls back
        // to 0.
        if (requestCode == SET_REPEAT && resultCode == RESULT_OK) {
            if (null != data) {
                repeat = data.getIntExtra("repeat", 0);
                setRepeat();
            }
        } else if (requestCode == SET_TIMEZONE && resultCode == RESULT_OK) {
            // The picked time zone arrives as a Serializable TimeZoneEntity under the "timeZone"
            // key.
            TimeZoneEntity timeZoneEntity = (TimeZoneEntity) data.getSerializableExtra("timeZone");
            setTimeZone(timeZoneEntity);
        }
    }

    private void setRepeat() {
        // Labels are indexed by repeat 0 to 5, e.g. repeat 2 shows the weekly label.
        String[] repeatText = new String[]{"从不", "每天", "每周", "每两周", "每月", "每年"};
        tvRepeat.setText(repeatText[repeat]);
    }

    private void setTimeZone(TimeZoneEntity timeZone) {
        // The same name is shown in the label and sent in the create request.
        tvTimezone.setText(timeZone.getTimeZoneName());
        timezone = timeZone.getTimeZoneName();
    }
}
