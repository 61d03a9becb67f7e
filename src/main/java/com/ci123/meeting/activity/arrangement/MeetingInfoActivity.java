/*
 * Shows one meeting passed in through the launching Intent and offers actions on it. onCreate
 * fills the text fields and sets button visibility from the meeting's status, then builds two
 * full-screen popups that onClick opens from the bottom of the screen. The delete popup calls
 * LiveApi.deleteRoom and closes the screen on success. The invite popup copies the meeting's room
 * id to the clipboard. Edit and start open other activities with the meeting attached and finish
 * this one. The meeting object and the two popups are fields shared by the click handlers.
 */
package com.ci123.meeting.activity.arrangement;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cydaza.imsdk.moudule.interactive.live.client.LiveApi;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.ci123.meeting.R;
import com.ci123.meeting.activity.meeting.InMeetingActivity;
import com.cydaza.meeting.beans.MeetingObject;
import com.cydaza.im_component.utils.StatusBarUtil;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.model.IMUser;
import com.cydaza.imsdk.utils.DataUtils;

import java.util.Calendar;
import java.util.Date;

public class MeetingInfoActivity extends AppCompatActivity implements View.OnClickListener {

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

    private IMUser imUser;
    private MeetingObject meetingObject;

    /**
     * The logged-in user is read when the activity object is constructed, before onCreate, so the
     * IM login client must already be set up by then.
     */
    public MeetingInfoActivity() {
        imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBar(getResources().getColor(R.color.activity_bg), this);
        setContentView(R.layout.activity_meeting_info);

        // The order matters: initListener and initDate use the views that initView looks up. Both
        // popups are built before onCreate returns, so they exist before any click can open them.
        initView();
        initListener();

        initDate();

        initDeleteWindow();
        initInviteWindow();
    }

    private void initView() {

        btnBack = findViewById(R.id.btn_back);
        btnEdit = findViewById(R.id.btn_edit);

        tvTime = findViewById(R.id.tv_meeting_time);
        tvTitle = findViewById(R.id.tv_meeting_title);
        tvId = findViewById(R.id.tv_meeting_id);
        tvDuration = findViewById(R.id.tv_meeting_duration);

        btnStart = findViewById(R.id.btn_start);
        btnAddInvitation = findViewById(R.id.btn_add_invitation);
        btnAddToCalendar = findViewById(R.id.btn_add_to_calendar);
        btnDelete = findViewById(R.id.btn_delete);

        // This is the attached decor view of the screen. It is used only as the anchor
        // passed to showAtLocation for the popups.
        rootView = getWindow().getDecorView();

    }

    private void initListener() {
        btnBack.setOnClickListener(this);
        btnEdit.setOnClickListener(this);
        btnStart.setOnClickListener(this);
        btnAddInvitation.setOnClickListener(this);
        btnAddToCalendar.setOnClickListener(this);
        btnDelete.setOnClickListener(this);


    }

    private void initDate() {

        // The key here is lowercase "meetingobject", while the edit and start intents put
        // "meetingObject". If the extra is absent, the views keep their layout text and
        // visibility.
        meetingObject = (MeetingObject) getIntent().getSerializableExtra("meetingobject");
        if (meetingObject != null) {
            //日期转换
            tvTime.setText(DataUtils.timeToDate(Long.parseLong(meetingObject.getStart_time()) * 1000));
            tvTitle.setText(meetingObject.getTitle());
            tvId.setText(meetingObject.getZego_room_id());
            tvDuration.setText(meetingObject.getDuration() + "分钟");
            // The status codes set visibility. "0" shows all four buttons. "1" shows start and
            // invite and hides edit and delete. "2" hides start, invite and edit and shows delete.
            // A null status falls through the literal-first equals, so it acts like any unmatched
            // code.
            btnStart.setVisibility(("2".equals(meetingObject.getStatus())) ? View.GONE : View.VISIBLE);
            btnAddInvitation.setVisibility(("2".equals(meetingObject.getStatus())) ? View.GONE : View.VISIBLE);
            btnEdit.setVisibility(("0".equals(meetingObject.getStatus())) ? View.VISIBLE : View.GONE);
            btnDelete.setVisibility(("1".equals(meetingObject.getStatus())) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_edit) {
            // The meeting goes to the editor under "meetingObject". This screen then finishes, so
            // going back from the editor skips this now-stale view.
            Intent intent = new Intent();
            intent.putExtra("meetingObject", meetingObject);
            intent.setClass(getBaseContext(), UpdateMeetingActivity.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.btn_start) {
            startActivity(new Intent(this, InMeetingActivity.class).putExtra("meetingObject", meetingObject));
            finish();
        } else if (id == R.id.btn_add_to_calendar) {
            // The start time is rebuilt from seconds in the local time zone. getYear counts from
            // 1900, hence the +1900. getMonth is already 0-based like Calendar, so it is passed
            // unchanged. set() does not clear seconds or milliseconds, so those keep the values
            // from the current clock.
            Calendar beginTime = Calendar.getInstance();
            // start_time is in seconds
            long start_time = Long.parseLong(meetingObject.getStart_time());
            Date date = new Date(start_time * 1000L);


            //月份范围是0~11
            beginTime.set(date.getYear() + 1900, date.getMonth(), date.getDate(), date.getHours(), date.getMinutes());
            Calendar endTime = Calendar.getInstance();
            endTime.set(2012, 0, 19, 8, 30);
            // This opens the calendar app's insert screen with the title, busy status, an alarm
            // flag and only the begin time. The user confirms the event there.
            startActivity(new Intent(Intent.ACTION_INSERT)
                    .setData(Events.CONTENT_URI)
                    .putExtra(Events.DESCRIPTION, "")
                    .putExtra(Events.AVAILABILITY, Events.AVAILABILITY_BUSY)
                    .putExtra(Events.HAS_ALARM, 1)
                    .putExtra(Events.TITLE, tvTitle.getText())
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.getTimeInMillis()));
        } else if (id == R.id.btn_add_invitation) {
            // The decor view is only the anchor. Because the popup is MATCH_PARENT in both
            // directions, it covers the whole window.
            inviteWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.btn_delete) {
            deleteWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }

    private void initDeleteWindow() {

        // A null parent means the root's layout params are ignored, and the PopupWindow
        // constructor sets the size.
        View view = getLayoutInflater().inflate(R.layout.pop_meeting_delete, null, false);
        //对话框以外的地方
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteWindow.dismiss();
            }
        });

        TextView btnDelete = view.findViewById(R.id.btn_delete);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clickability is turned off before the request so repeated taps do not send a
                // second delete. It is turned back on after an error.
                btnDelete.setClickable(false);
                // The callbacks hand their UI work to runOnUiThread, so the toast, dismiss and
                // finish run on the main thread whichever thread LiveApi calls back on.
                LiveApi.getInstance().
                        deleteRoom(meetingObject.getRoom_id(), new ResultListener() {
                            @Override
                            public void onSuccess(String roomId) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getApplicationContext(), getString(R.string.delete_meeting_success), Toast.LENGTH_SHORT).show();
                                        // The popup is dismissed before finish so that it does not
                                        // stay attached to a window that is being destroyed.
                                        deleteWindow.dismiss();
                                        finish();
                                    }
                                });
                            }

                            @Override
                            public void onError(final int errorCode, final String msg) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getApplicationContext(), R.string.delete_meeting_error, Toast.LENGTH_SHORT).show();
                                        btnDelete.setClickable(true);
                                    }
                                });
                            }
                        });
            }
        });

        deleteWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Giving the popup a non-null background is what lets PopupWindow handle outside touches
        // and the back key to dismiss it.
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
        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The room id, not the meeting title, is what gets copied as plain text. The popup
                // is then closed and the copy is confirmed with a toast.
                cmb.setPrimaryClip(ClipData.newPlainText("Label", meetingObject.getZego_room_id()));

                inviteWindow.dismiss();
                Toast.makeText(getBaseContext(), "复制成功", Toast.LENGTH_SHORT).show();
            }
        });
        inviteWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        inviteWindow.setBackgroundDrawable(new BitmapDrawable());
        inviteWindow.setOutsideTouchable(true);
        inviteWindow.setTouchable(true);
    }
}
