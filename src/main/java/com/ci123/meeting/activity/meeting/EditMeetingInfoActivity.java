/*
 * Editor for the user's own meeting settings. It loads a UserMeetingInfo from the "meetingUser"
 * store, shows its PMI, password and three on/off options, and mirrors each user edit into that
 * same object. Save sends the settings through LiveApi.modifyInfo. Only after the server accepts
 * them does it write the object back to the store and close. Switch values use "1" for on and "2"
 * for off. Because initData runs in onCreate before any input, userMeetingInfo is non-null
 * whenever a listener fires.
 */
package com.ci123.meeting.activity.meeting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cydaza.imsdk.moudule.interactive.live.client.LiveApi;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.ci123.meeting.R;
import com.cydaza.meeting.beans.UserMeetingInfo;
import com.ci123.cifilemodule.CISpManager;

public class EditMeetingInfoActivity extends AppCompatActivity {

    private ImageView meetingBack;
    private TextView meetingSave;
    private TextView meetingId;
    private Switch meetingNeedPwd, meetingNeedVideo, meetingJoinNeedVideo;
    private EditText meetingPwd;

    /**
     * Working copy that the listeners edit in place, and that Save both sends and persists; only
     * initData replaces it.
     */
    private UserMeetingInfo userMeetingInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_meeting_info);
        initView();
        initListener();
        // initData runs after the listeners are attached. Its setChecked calls reach the switch
        // listeners, but the isPressed guards ignore them. Its meetingPwd.setText does reach the
        // text watcher, which sets the loaded password again.
        initData();
    }

    private void initView() {
        meetingBack = findViewById(R.id.edit_meeting_back);
        meetingSave = findViewById(R.id.edit_meeting_save);
        meetingId = findViewById(R.id.edit_meeting_id);
        meetingNeedPwd = findViewById(R.id.edit_meeting_need_pwd);
        meetingPwd = findViewById(R.id.edit_meeting_pwd);
        meetingNeedVideo = findViewById(R.id.edit_meeting_need_video);
        meetingJoinNeedVideo = findViewById(R.id.edit_meeting_join_need_video);

    }

    private void initListener() {
        meetingBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        meetingSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first three arguments are passed as null, and only the last four settings
                // carry values. Those values are read from userMeetingInfo at click time, so they
                // include every edit made so far.
                LiveApi.getInstance().modifyInfo(null, null, null, userMeetingInfo.getNeed_password(),

                        userMeetingInfo.getPassword(),
                        userMeetingInfo.getHost_camera(),
                        userMeetingInfo.getAudience_camera(), new ResultListener() {
                            @Override
                            public void onSuccess(String s) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The store is written only here, on success, so a
                                        // rejected change leaves the saved settings as they were.
                                        CISpManager.getInstance().saveObject("meetingUser", userMeetingInfo);
                                        Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                });
                            }

                            @Override
                            public void onError(int i, String s) {
                                // On failure the screen stays open with the edits still in memory,
                                // so Save can be pressed again.
                                Toast.makeText(getApplicationContext(), "修改失败", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
        //是否需要密码
        meetingNeedPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Touch-only guard, so the setChecked calls in initData do not overwrite the
                // loaded value. Example: a user turning the switch off stores "2".
                if (buttonView.isPressed()) {
                    userMeetingInfo.setNeed_password(isChecked ? "1" : "2");
                }
            }
        });
        //主持人是否需要开启摄像头
        meetingNeedVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    // Same guard; on gives host_camera "1", off gives "2".
                    userMeetingInfo.setHost_camera(isChecked ? "1" : "2");
                }
            }
        });
        //参会人员是否需要开启摄像头
        meetingJoinNeedVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    // Same guard; on gives audience_camera "1", off gives "2".
                    userMeetingInfo.setAudience_camera(isChecked ? "1" : "2");
                }
            }
        });

        meetingPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every text change, including the one made in initData, sets the password to the
                // field's full contents.
                userMeetingInfo.setPassword(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initData() {
        // When nothing is read back, only a toast is shown and the fields keep their layout
        // defaults; the edits then start from empty settings.
        userMeetingInfo = CISpManager.getInstance().readObject("meetingUser", UserMeetingInfo.class);
        if (userMeetingInfo == null) {
            userMeetingInfo = new UserMeetingInfo();
            Toast.makeText(getApplicationContext(), "获取PMI失败", Toast.LENGTH_SHORT).show();
        } else {
            meetingId.setText(userMeetingInfo.getPMI());
            // A switch shows on only when the stored value equals "1"; "2", any other text, or
            // null all leave it off. Example: need_password "2" leaves meetingNeedPwd unchecked.
            meetingNeedPwd.setChecked("1".equals(userMeetingInfo.getNeed_password()));
            meetingPwd.setText(userMeetingInfo.getPassword());
            meetingNeedVideo.setChecked("1".equals(userMeetingInfo.getHost_camera()));
            meetingJoinNeedVideo.setChecked("1".equals(userMeetingInfo.getAudience_camera()));
        }
    }
}
