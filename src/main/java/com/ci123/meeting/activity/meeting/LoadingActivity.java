/*
 * Shows a three-frame loading animation while joining the meeting room named in the intent extras,
 * then passes the server's reply to the in-meeting screen. onCreate reads the extras, builds two
 * password dialogs, starts the frame loop every 500 ms and schedules the join 3 seconds later on
 * the same handler. On success it notifies the meeting's IM group and opens InMeetingActivity.
 * Error codes 503 and 504 ask for a password and retry through joinMeeting using the shared
 * password field, and any other error ends the screen.
 */
package com.ci123.meeting.activity.meeting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cydaza.imsdk.moudule.interactive.live.client.LiveApi;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.ci123.meeting.R;
import com.cydaza.meeting.beans.MeetingObject;
import com.cydaza.im_component.utils.CustomDialog;
import com.google.gson.Gson;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.MessageProtocol.OrderCommand;
import com.cydaza.imsdk.moudule.im.utils.OrderCmdType;

import java.util.ArrayList;
import java.util.List;

public class LoadingActivity extends AppCompatActivity {

    /**
     * Single image view whose drawable the frame loop swaps; it is hidden when the password prompt
     * is cancelled and shown again on confirm.
     */
    private ImageView recyclerview;
    private String whether_camera;
    private String whether_microphone;

    private Handler mHandler = new Handler();
    /**
     * Running frame counter that only grows; scrollRunnable reads it modulo the array length.
     */
    int imageIndex = 0;
    private Integer[] mImgIds = {R.drawable.loading_1,
            R.drawable.loading_2,
            R.drawable.loading_3};
    private String zego_room_id;
    private String meetingUserName;
    /**
     * Sent with every join attempt; starts empty and is replaced by whatever the user typed in
     * either dialog before a retry.
     */
    private String password="";

    CustomDialog passwordDialog = null;
    CustomDialog newPwdDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        initView();
        initData();
        initPasswordDialog();
        newPwdDialog();

        // Both callbacks go on mHandler so that onDestroy can cancel them together.
        mHandler.postDelayed(scrollRunnable, 500);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                joinMeeting();
            }
        }, 3000);
    }

    private void initView() {
        recyclerview = (ImageView) findViewById(R.id.recyclerview);
    }

    private void initData() {
        Intent intent = getIntent();
        whether_camera = intent.getStringExtra("whether_camera");
        whether_microphone = intent.getStringExtra("whether_microphone");
        meetingUserName = intent.getStringExtra("meetingUserName");
        zego_room_id = intent.getStringExtra("zego_room_id");
    }


    private void joinMeeting() {

        // The password field is read at call time, so a retry from a dialog carries the newly
        // typed value.
        LiveApi.getInstance().enterRoom(zego_room_id, meetingUserName, whether_microphone, whether_camera, password, "1",  new ResultListener() {
            @Override
            public void onSuccess(String data) {
                final MeetingObject meetingObject = new Gson().fromJson(data, MeetingObject.class);

                //加入会议成功后，向会议的 IM 群组发送指令消息（类型 21）
                List<String> strings = new ArrayList<>();
                strings.add(meetingObject.getIm_group_id());
                OrderCommand.Builder command = OrderCommand.newBuilder();
                command.setRoom(meetingObject.getRoom_id());

                // The recipient list holds only the group id from the reply, and the command
                // carries only the room id.
                IMSdkClient.getInstance().getImMessageClient().sendOrderMessage(strings, InMeetingActivity.USER_ENTER_MEETING_TYPE,command.build(), OrderCmdType.SENDET_CMD, null);

                // The screen change runs on the UI thread, and finish removes this loading screen
                // so that leaving the meeting does not return here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final MeetingObject meetingObject = new Gson().fromJson(data, MeetingObject.class);
                        Intent intent = new Intent();
                        intent.setClass(getBaseContext(), InMeetingActivity.class);
                        intent.putExtra("meetingObject", meetingObject);
                        startActivity(intent);
                        finish();
                    }
                });
            }

            @Override
            public void onError(final int code , final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 503 opens the password prompt and 504 opens the wrong-password
                        // prompt; both retry joinMeeting on confirm and finish the activity on
                        // cancel.
                        if(code==503){
                        passwordDialog.show();
                        } else if (code==504){
                            newPwdDialog.show();
                        } else{
                            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
            }
        });
    }

    Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // For example, when imageIndex is 4, 4 % 3 = 1, so loading_2 is shown; the loop then
            // re-posts itself, which is why onDestroy must clear the handler.
            recyclerview.setImageDrawable(getDrawable(mImgIds[imageIndex++ % mImgIds.length]));
            mHandler.postDelayed(scrollRunnable, 500);
        }
    };

    /**
     * Builds the dialog shown for code 504; its confirm stores the typed password, retries the
     * join and makes the animation visible again.
     */
    private void newPwdDialog() {
        newPwdDialog = new CustomDialog.Builder(this)
                .showTitle(false)
                .showContent(true)
                .showCancel(true)
                .content("会议密码错误，请重新输入密码")
                .showEditText(true)
                .hintText("密码")
                .confirmText("确定")
                .setConfirmClickListener(new CustomDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(CustomDialog dialog) {
                        password = dialog.getEditTextContent();
                        joinMeeting();
                        dialog.dismiss();
                        recyclerview.setVisibility(View.VISIBLE);
                    }
                })
                .setCancelClickListener(new CustomDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(CustomDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .build();

    }

    /**
     * Builds the dialog shown for code 503; cancelling hides the animation and closes the screen,
     * and confirming retries with the typed password.
     */
    private void initPasswordDialog() {
        passwordDialog = new CustomDialog.Builder(this)
                .showTitle(false)
                .showCancel(true)
                .showTitle(true)
                .showContent(false)
                .showEditText(true)
                .cancelText("取消")
                .confirmText("确定")
                .hintText("密码")
                .title("请您输入会议密码")
                .setCancelClickListener(new CustomDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(CustomDialog dialog) {
                        dialog.dismiss();
                        recyclerview.setVisibility(View.GONE);
                        finish();
                    }
                })
                .setConfirmClickListener(new CustomDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(CustomDialog dialog) {
                        dialog.dismiss();
                        recyclerview.setVisibility(View.VISIBLE);
                        password = dialog.getEditTextContent();
                        joinMeeting();
                    }
                })
                .build();


    }

    //加载期间拦截返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for the back key so it is consumed and cannot close the loading screen; any
        // other key reports false.
        return event.getKeyCode() == KeyEvent.KEYCODE_BACK;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the frame loop, which would otherwise keep reposting itself on the handler,
        // and drops the join request if it has not run yet.
        mHandler.removeCallbacksAndMessages(null);
    }


}
