/*
 * Shows a contact's name and avatar taken from intent extras and lets the user open a chat with
 * them or start a call. onCreate inflates the root view itself so the call-type popup can later be
 * shown against it. It then wires the views, reads the extras and builds the popup, in that order,
 * before any click can reach popupWindow. The popup's video and audio entries both go through
 * makingCall, which starts the call screen and dismisses the popup.
 */
package com.cydaza.im_component.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ci123.meeting.activity.base.BaseActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    private String accountId, chat_id;
    private EaseTitleBar titleBar;
    private ImageView userAvatar;
    private TextView userName;
    private LinearLayout btnGoSend;
    private LinearLayout btnGoVideo;
    private TextView btnClickShowPhone;
    private String nickname;
    private String avatar;
    private PopupWindow popupWindow;
    private View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        // Keeps a reference to the root view because showAtLocation needs a view from this window.
        rootView = getLayoutInflater().inflate(R.layout.activity_userinfo, null, false);
        setContentView(rootView);
        initView();
        initData();
        initPopwindow();
    }

    /**
     * 初始化view
     */
    private void initView() {
        titleBar = findViewById(R.id.title_user_info);
        userAvatar = findViewById(R.id.user_avatar);
        userName = findViewById(R.id.user_name);
        btnGoSend = findViewById(R.id.btn_go_send);
        btnGoVideo = findViewById(R.id.btn_go_video);
        btnClickShowPhone = findViewById(R.id.btn_click_show_phone);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoActivity.this.finish();
            }
        });
        btnGoSend.setOnClickListener(this);
        btnClickShowPhone.setOnClickListener(this);
        btnGoVideo.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        accountId = getIntent().getStringExtra("accountId");
        nickname = getIntent().getStringExtra("username");
        avatar = getIntent().getStringExtra("chat_avatar");
        chat_id = getIntent().getStringExtra("chat_id");
        // Only a non-empty nickname replaces the title and name; otherwise the layout's defaults
        // stay.
        if (nickname != null && nickname.length() > 0) {
            titleBar.setTitle(nickname);
            userName.setText(nickname);
        }
        ImageUtils.getInstance().showUrl(avatar, R.drawable.ease_default_avatar, R.drawable.ease_default_avatar,
                userAvatar);
    }

    private void initPopwindow() {
        View popupview = getLayoutInflater().inflate(R.layout.pop_video_or_voice, null, false);
        LinearLayout chatVedioTv = popupview.findViewById(R.id.chat_vedio_tv);
        LinearLayout chatAudioTv = popupview.findViewById(R.id.chat_audio_tv);
        TextView chatCancelTv = popupview.findViewById(R.id.chat_cancel_tv);

        chatVedioTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arguments are video type 0, empty title, flag 0, then the contact's name,
                // avatar, account id and chat id.
                makingCall(0, "", 0, nickname, avatar, accountId, chat_id);
            }
        });
        chatAudioTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makingCall(1, "", 0, nickname, avatar, accountId, chat_id);
            }
        });
        chatCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // A full-screen popup. A background drawable is set so that setOutsideTouchable can
        // dismiss it on outside touches.
        popupWindow = new PopupWindow(popupview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
    }

    /**
     * chatType 0 video 1 audio
     */
    private void makingCall(int chatType, String titleinfo, final int flag, String userName, String
            userAvatar, String chat_id, String chatId) {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), CallProgressActivity.class);
        intent.putExtra("chatType", chatType);
        intent.putExtra("title", titleinfo);
        intent.putExtra("inviteUserName", userName);
        intent.putExtra("statType", flag);
        intent.putExtra("avatar", userAvatar);
        intent.putExtra("accountId", chat_id);
        intent.putExtra("chatId", chatId);
        startActivityForResult(intent, 200);
        popupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_go_send) {
            // 进入聊天页面
            Intent intent = new Intent(UserInfoActivity.this, ChatActivity.class);
            intent.putExtra("chat_username", nickname);
            intent.putExtra("chat_id", chat_id);
            intent.putExtra("chat_type", 1);
            intent.putExtra("chat_avatar", avatar);
            intent.putExtra("accountId", getIntent().getStringExtra("accountId"));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (viewId == R.id.btn_click_show_phone) {
        } else if (viewId == R.id.btn_go_video) {
            // Shows the call-type picker at the bottom of the screen.
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }
}
