/*
 * Shows an incoming meeting invitation and sends the user's answer back to the inviter. The
 * inviter's chat id and the room id come from the launching intent, and the inviter's name and
 * avatar load asynchronously from the local friend table. Declining sends a reply command with
 * value 0 and closes the screen. Accepting asks the live API to enter the room. On success it
 * sends a reply of 1, opens InMeetingActivity with the parsed meeting object and finishes. Error
 * codes 503 and 504 open one of two password dialogs that retry the join, and any other error
 * shows its message and closes.
 */
package com.ci123.meeting.activity.meeting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ci123.ciimageloader.CIImageLoader;
import com.ci123.dbmodule.litepalmannager.DbManager;
import com.ci123.dbmodule.litepalmannager.listener.QueryFirstListener;
import com.cydaza.imsdk.moudule.interactive.live.client.LiveApi;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.ci123.meeting.R;
import com.cydaza.meeting.beans.MeetingObject;
import com.cydaza.im_component.utils.CustomDialog;
import com.cydaza.im_component.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.cydaza.imsdk.moudule.ws.callback_listener.WsSendMessageListener;
import com.cydaza.imsdk.moudule.im.client.IMMessageClient;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.model.IMFriend;
import com.cydaza.imsdk.moudule.im.model.IMUser;
import com.cydaza.imsdk.MessageProtocol.OrderCommand;
import com.cydaza.imsdk.moudule.im.utils.OrderCmdType;

import java.util.ArrayList;
import java.util.List;

/**
 * 被动加入会议
 */
public class RecevierJoinMeetingActivity extends AppCompatActivity implements View.OnClickListener{
    private ImageView agree_initiate_head_img;
    private TextView agree_initiate_name_tv;
    private TextView mAgreeAcceptTv;
    private TextView mRefuseAcceptTv;
    private TextView refuse_accept_tv;
    /**
     * Room id taken from the "zego_room_id" extra and passed unchanged to enterRoom on every join
     * attempt.
     */
    private String zego_room_id;
    //进入会议时 是否打开麦、摄像头
    private int openMic = 2;
    /**
     * Neither value changes in this class: both go to enterRoom as strings and to
     * InMeetingActivity as int extras.
     */
    private int openCamera = 2;
    private IMMessageClient imMessageClient = IMSdkClient.getInstance().getImMessageClient();
    /**
     * The local user's nickname is what enterRoom receives as the joining name.
     */
    private IMUser imUser= IMSdkClient.getInstance().getImLoginClient().getUserInfo();
    /**
     * Chat id of the inviter from the "from" extra; it is both the key for the friend lookup and
     * the only recipient of reply commands.
     */
    private String inviteChatId;
    private List<IMFriend> imFriends;
    private IMFriend inviteFriend;
    //会议密码
    private String password = "";
    /**
     * Both dialogs are built in initView, before any join can run, so onError can always show
     * them.
     */
    CustomDialog passwordDialog =null;
    CustomDialog newPwdDialog = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //透明状态栏
        StatusBarUtil.setTransparent(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reciver_join);
        // initView must run before initData, because the friend-lookup callback writes into the
        // views found there.
        initView();
        initData();
    }

    private void initView(){
        agree_initiate_head_img =(ImageView) findViewById(R.id.agree_initiate_head_img);
        agree_initiate_name_tv =(TextView) findViewById(R.id.agree_initiate_name_tv);
        refuse_accept_tv = (TextView) findViewById(R.id.refuse_accept_tv);
        refuse_accept_tv.setOnClickListener(this);
        mAgreeAcceptTv =(TextView) findViewById(R.id.agree_accept_tv);
        mAgreeAcceptTv.setOnClickListener(this);
        mRefuseAcceptTv = (TextView) findViewById(R.id.refuse_accept_tv);
        mRefuseAcceptTv.setOnClickListener(this);
        newPwdDialog();
        initPasswordDialog();

    }

    private void initData(){
        inviteChatId = getIntent().getStringExtra("from");
        zego_room_id = getIntent().getStringExtra("zego_room_id");
        getUserInfo();

    }

    /**
     * 会议密码错误弹窗
     */
    private void newPwdDialog(){
        // Shown for error code 504: confirm stores the typed text as the password and retries the
        // join, and cancel closes the screen without sending any reply to the inviter.
        newPwdDialog = new CustomDialog.Builder(this)
                .showTitle(false)
                .showContent(true)
                .showCancel(true)
                .content("\u4f1a\u8bae\u5bc6\u7801\u9519\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165\u5bc6\u7801")
                .showEditText(true)
                .hintText("\u5bc6\u7801")
                .confirmText("\u786e\u5b9a")
                .setConfirmClickListener(new CustomDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(CustomDialog dialog) {
                        password = dialog.getEditTextContent();
                        joinMeeting();
                        dialog.dismiss();
                    }
                })
                .setCancelClickListener(new CustomDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(CustomDialog dialog) {
                        dialog.dismiss();
                        RecevierJoinMeetingActivity.this.finish();
                    }
                }).build();
    }
    private void initPasswordDialog(){
        // Shown for error code 503, with the same confirm and cancel flow as the other dialog;
        // here the dialog is dismissed before its text is read.
        passwordDialog =  new CustomDialog.Builder(this)
                .showTitle(false)
                .showCancel(true)//设置是否显示取消按钮
                .showTitle(true)//设置是否显示标题
                .showContent(false)//设置是否显示内容
                .showEditText(true)
                .cancelText("\u53d6\u6d88")
                .confirmText("\u786e\u5b9a")
                .hintText("\u5bc6\u7801")
                .title("\u8bf7\u60a8\u8f93\u5165\u4f1a\u8bae\u5bc6\u7801")
                .setCancelClickListener(new CustomDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(CustomDialog dialog) {
                        dialog.dismiss();
                        RecevierJoinMeetingActivity.this.finish();
                    }
                })
                .setConfirmClickListener(new CustomDialog.OnDialogButtonClick() {
                    @Override
                    public void onClick(CustomDialog dialog) {
                        dialog.dismiss();
                        password = dialog.getEditTextContent();
                        joinMeeting();
                    }
                })
                .build();
    }

    @Override
    public void onClick(View v) {
        v.setClickable(false);  //按钮点击一次之后，变为不可点击状态
        // Replies go to a one-element recipient list holding only the inviter's chat id.
        List<String> list = new ArrayList<>();
        list.add(inviteChatId);
        OrderCommand.Builder command = OrderCommand.newBuilder();
        if(v.getId() == R.id.refuse_accept_tv){
            //拒绝会议
            command.setReply(0);
            // finish runs in both callbacks, so the screen closes whether or not the decline reply
            // was delivered.
            imMessageClient.sendOrderMessage(list, InMeetingActivity.USER_INVITE_ENTER_MEETING_REPLY, command.build(), OrderCmdType.RECEIVER_CMD, new WsSendMessageListener() {
                @Override
                public <T> void onSuccess(T result) {
                    finish();
                }

                @Override
                public void onfail(int error, String message) {
                    finish();
                }
            });
        }else if(v.getId() == R.id.agree_accept_tv){
           // Accepting sends nothing yet; the reply of 1 goes out only after room entry succeeds.
           joinMeeting();
        }
    }

    /**
     * 加入会议入口
     */
    private void joinMeeting(){
        // Both result callbacks move onto the UI thread with runOnUiThread before showing dialogs
        // or starting activities.
        LiveApi.getInstance().enterRoom(zego_room_id, imUser.getNickname(), String.valueOf(openMic), String.valueOf(openCamera), password, "1", new ResultListener() {
            @Override
            public void onSuccess(String result) {
                // The JSON result is parsed with Gson before the thread switch and handed to
                // InMeetingActivity as the "meetingObject" extra.
                MeetingObject meetingObject= new Gson().fromJson(result, MeetingObject.class);
                RecevierJoinMeetingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<String> list = new ArrayList<>();
                        list.add(inviteChatId);
                        OrderCommand.Builder command = OrderCommand.newBuilder();
                        command.setReply(1);
                        // The listener is null, so the outcome of this accept reply is ignored and
                        // the screen moves on regardless.
                        imMessageClient.sendOrderMessage(list, InMeetingActivity.USER_INVITE_ENTER_MEETING_REPLY, command.build(), OrderCmdType.RECEIVER_CMD, null);

                        Intent intent = new Intent();
                        intent.setClass(getBaseContext(), InMeetingActivity.class);
                        intent.putExtra("meetingObject",meetingObject);
                        intent.putExtra("role",1);
                        intent.putExtra("isOpenCamera", openCamera);
                        intent.putExtra("isOpenMic", openMic);
                        startActivity(intent);
                        RecevierJoinMeetingActivity.this.finish();

                    }
                });

            }

            @Override
            public void onError(final int code, final String msg) {
                RecevierJoinMeetingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only 503 and 504 keep the screen open; any other code shows the message
                        // and finishes.
                        if(code==503){
                            passwordDialog.show();
                        }else if (code==504){
                            newPwdDialog.show();
                        }else{
                            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                            RecevierJoinMeetingActivity.this.finish();
                        }

                    }
                });

            }
        });
    }

    /**
     * 获取邀请人用户信息
     */
    public void getUserInfo(){
        // Looks up the first IMFriend row whose chat_id matches the inviter. If no row is found,
        // the layout's default name and avatar stay in place.
        DbManager.getInstance().getDbQuery()
                .where("chat_id = ? ", inviteChatId)
                .findFirstAsync(IMFriend.class, new QueryFirstListener() {
                    @Override
                    public void result(Object t) {
                        inviteFriend= (IMFriend) t;
                        if(inviteFriend!=null){
                          // The name view is hidden when the nickname is null or empty, and the
                          // avatar loads only when its URL is non-empty.
                          agree_initiate_name_tv.setVisibility(!"".equals(inviteFriend.getNickname())&& inviteFriend.getNickname()!=null?View.VISIBLE:View.GONE);
                          agree_initiate_name_tv.setText(inviteFriend.getNickname());
                            if(!"".equals(inviteFriend.getAvatar())&& inviteFriend.getAvatar()!=null){
                                CIImageLoader.with(agree_initiate_head_img)
                                        .load(inviteFriend.getAvatar())
                                        .into(agree_initiate_head_img);
                            }

                        }

                    }
                });
    }
}
