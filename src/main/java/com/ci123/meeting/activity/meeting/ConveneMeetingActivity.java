/*
 * Screen that starts an instant meeting. It shows the stored PMI and lets the user toggle
 * automatic video and PMI use. On the convene button it first asks LiveApi to release a room, then
 * creates a quick-start room and opens InMeetingActivity with the parsed MeetingObject. The two
 * switches only write the string fields camera and is_pmi, which createMeeting reads when it runs.
 * createMeeting is reached on every outcome of the release call, so a failed release never blocks
 * creation. The loading overlay stays up from the button press until creation succeeds and the
 * activity finishes, or fails and the overlay is hidden.
 */
package com.ci123.meeting.activity.meeting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.cydaza.imsdk.moudule.interactive.live.client.LiveApi;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.ci123.meeting.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.meeting.beans.MeetingObject;
import com.cydaza.im_component.widgets.TitleBar;
import com.ci123.cifilemodule.CISpManager;
import com.google.gson.Gson;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.model.IMUser;
import com.cydaza.imsdk.MessageProtocol.OrderCommand;
import com.cydaza.imsdk.moudule.im.utils.OrderCmdType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConveneMeetingActivity extends BaseActivity {

    private Switch is_open_video;
    private Switch is_use_pmi;
    private TextView pmi_id;
    private TextView convene_meeting;

    /**
     * Shared LiveApi singleton, used for both the release request and the create request.
     */
    private LiveApi meetingClient = LiveApi.getInstance();
    /**
     * Passed as the first releaseRoom argument; nothing in this class reassigns it, so it stays
     * "1".
     */
    private String meetingType = "1";   //房间类型
    private String is_pmi = "1";        //是否使用PMI号 1 使用 2 不使用
    private String camera = "1";        //是否自动开启视频 1 开启 2 不开启
    private TitleBar titleBar;
    private RelativeLayout loading_rel;
    //IMSdk用户数据
    private IMUser imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convene_meeting);
        initView();
        initData();
        initListener();
    }

    private void initView(){
        titleBar = findViewById(R.id.home_page_title);
        loading_rel = findViewById(R.id.loadin_rel);
        is_open_video = findViewById(R.id.is_use_video);
        is_use_pmi = findViewById(R.id.is_use_pmi);
        pmi_id = findViewById(R.id.pmi_id);
        convene_meeting = findViewById(R.id.convene_meeting);
    }

    /**
     * Fills the PMI label from the "meetingUser" entry, the same key EditMeetingInfoActivity saves
     * to. An empty entry leaves the label untouched. A present entry is parsed as JSON, and its
     * PMI is shown only when non-empty. Text that is not valid JSON clears the label instead.
     */
    private void initData(){
        try {
            String userInfo = CISpManager.getInstance().get("meetingUser", "");
            if(userInfo.length()>0) {
                JSONObject jsonObject = new JSONObject(userInfo);
                if (jsonObject.optString("PMI").length() > 0) {
                    pmi_id.setText(jsonObject.optString("PMI"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            pmi_id.setText("");
        }
    }

    private void initListener(){
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The isPressed check lets only touches count, so a checked change made in code leaves
        // camera as it was. Checked maps to "1", unchecked to "2".
        is_open_video.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(buttonView.isPressed()) {
                    if (isChecked){
                        camera = "1";
                    }else {
                        camera = "2";
                    }
                }
            }
        });

        // Same touch-only guard as the video switch; checked gives is_pmi "1", unchecked "2".
        is_use_pmi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(buttonView.isPressed()) {
                    if (isChecked){
                        is_pmi = "1";
                    }else {
                        is_pmi = "2";
                    }
                }
            }
        });

        convene_meeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shown first so the overlay, whose empty click handler swallows taps, covers the
                // screen while both network calls run.
                loading_rel.setVisibility(View.VISIBLE);
                // The release result only decides whether a notice is sent first; the meeting is
                // created afterwards in every branch.
                meetingClient.releaseRoom(meetingType, "1", new ArrayList<String>(), new ResultListener() {
                    @Override
                    public void onSuccess(String s) {
                        JSONObject object = null;
                        try {
                            object = new JSONObject(s);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that is not JSON skips the notice but still goes on to
                            // create the meeting.
                            createMeeting();
                            return;
                        }
                        // The order message goes to a one-element list holding the released
                        // room_id, and the command carries im_group_id from the same reply. A
                        // missing key gives an empty string from optString rather than an
                        // exception.
                        List<String> userList = new ArrayList<>();
                        userList.add(object.optString("room_id"));
                        OrderCommand.Builder command = OrderCommand.newBuilder();
                        command.setRoom(object.optString("im_group_id"));
                        IMSdkClient.getInstance().getImMessageClient().sendOrderMessage(userList,
                                22,
                                command.build(), OrderCmdType.SENDET_CMD, null);

                        createMeeting();
                    }

                    @Override
                    public void onError(int i, String s) {
                        // The error code and text are not used; the only reaction is to go on to
                        // creation.
                        createMeeting();
                    }
                });
            }
        });
        loading_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //此处是为了拦截点击事件
            }
        });
    }

    /**
     * Sends the camera and is_pmi values current at call time. On success it parses the reply into
     * a MeetingObject, hands it to InMeetingActivity under "meetingObject" and finishes this
     * screen. On error it hides the overlay and toasts the server message, leaving the user here
     * to try again.
     */
    private void createMeeting(){
        meetingClient.createQuickStartMeetingRoom(camera, is_pmi, "", "1", "1", new ResultListener() {
            @Override
            public void onSuccess(String data) {

                // View and activity calls are posted to the UI thread, whatever thread delivers
                // the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MeetingObject meetingObject = new Gson().fromJson(data,MeetingObject.class);

                        loading_rel.setVisibility(View.GONE);
                        Intent intent = new Intent(ConveneMeetingActivity.this,InMeetingActivity.class );
                        intent.putExtra("meetingObject",meetingObject);
                        startActivity(intent);
                        finish();
                    }
                });


            }

            @Override
            public void onError(int code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading_rel.setVisibility(View.GONE);
                        Toast.makeText(getBaseContext(),msg, Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
    }
}
