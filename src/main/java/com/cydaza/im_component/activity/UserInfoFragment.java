/*
 * Shows one contact's profile from the fragment's argument bundle and offers two actions: opening
 * a chat and starting a call. onCreateView runs its steps in a fixed order: inflate, look up
 * views, fill them from the arguments, attach listeners, then build the call popup. The chat
 * button builds an IMConversation from the arguments and posts it on the default EventBus, and the
 * back arrow posts a back message the same way. The call button shows a full-screen popup whose
 * video and voice entries start CallProgressActivity through makingCall, using the name, avatar
 * and ids cached by initData.
 */
package com.cydaza.im_component.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ci123.meeting.beans.EventBusMessage;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.imsdk.model.IMConversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserInfoFragment extends Fragment {
    /**
     * Root view kept after inflation so that showPopView can anchor the popup to it.
     */
    private View view;

    private EaseTitleBar titleBar;

    private ImageView userAvatar;
    private TextView userName, userRealName, userPosition;
    private TextView userTag, userCompetence;
    LinearLayout userArea;
    GridView userAreaLin;
    private TextView userMore;
    private TextView userPhone, userEmail, userDepartment;
    RelativeLayout userSendMessage, userSendVideo;

    private PopupWindow popupWindow;

    /**
     * Cached from the arguments in initData and read later by the popup's call listeners when a
     * call starts.
     */
    private String avatar, name, accountId, chatId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_userinfo_twopanes, container, false);
        // initView must run before initData, because initData writes into the views it looks up.
        initView(view);
        initData();
        initListener();
        // Builds the popup once, up front, so popupWindow is already set before the call button
        // can be tapped.
        initPopView();
        return view;
    }

    private void initView(View view) {
        titleBar = view.findViewById(R.id.title_user_info);

        userAvatar = view.findViewById(R.id.user_avatar);
        userName = view.findViewById(R.id.user_name);
        userRealName = view.findViewById(R.id.user_real_name);
        userPosition = view.findViewById(R.id.user_position);
        userTag = view.findViewById(R.id.user_tag);
        userCompetence = view.findViewById(R.id.user_competence);
        userArea = view.findViewById(R.id.user_friends_area);
        userAreaLin = view.findViewById(R.id.user_friends_area_lin);
        userMore = view.findViewById(R.id.user_more);
        userPhone = view.findViewById(R.id.user_phone);
        userEmail = view.findViewById(R.id.user_email);
        userDepartment = view.findViewById(R.id.user_department);
        userSendMessage = view.findViewById(R.id.user_send_message);
        userSendVideo = view.findViewById(R.id.user_send_video);
    }

    private void initData() {
        // getArguments() must be non-null here; Bundle.getString returns null for any missing key,
        // and that null is then shown or passed on.
        avatar = getArguments().getString("avatar");
        // The default avatar drawable is passed for both resource arguments of showUrl.
        ImageUtils.getInstance().showUrl(avatar, R.drawable.ease_default_avatar, R.drawable.ease_default_avatar, userAvatar);
        name = getArguments().getString("name");
        userName.setText(name);
        // Both name fields show the same "name" argument.
        userRealName.setText(name);
        accountId = getArguments().getString("account");
        chatId = getArguments().getString("id");
    }

    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a message built from "userInfoFragment" and "back" on the default EventBus
                // instead of finishing anything itself.
                EventBus.getDefault().post(new EventBusMessage("userInfoFragment", "back"));
            }
        });

        userAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        userRealName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        userPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        userTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        userCompetence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        userArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        userMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        userPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        userEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        userDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        userSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the conversation from the argument bundle again rather than from the
                // cached fields, with chat type fixed at 1.
                IMConversation conversation = new IMConversation();
                conversation.setChat_id(getArguments().getString("id"));
                conversation.setName(getArguments().getString("name"));
                conversation.setChat_type(1);
                conversation.setAccount_id(getArguments().getString("account"));
                conversation.setAvatar(getArguments().getString("avatar"));

                // Posted with the "ConversationFragment" and "conversation" strings, with the
                // conversation attached as the payload.
                EventBus.getDefault().post(new EventBusMessage("ConversationFragment", "conversation", conversation));
            }
        });
        userSendVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopView();
            }
        });
    }

    private void initPopView() {
        // Inflated with no parent, so the popup's content is detached until showAtLocation
        // attaches it.
        View qrCodeView = getLayoutInflater().inflate(R.layout.pop_video_chat_twopanes, null, false);
        // Taps on the popup's root, outside the three entries, dismiss it.
        qrCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView chatVideo, chatVoice, cancelVideo;
        chatVideo = qrCodeView.findViewById(R.id.chat_video);
        chatVoice = qrCodeView.findViewById(R.id.chat_voice);
        cancelVideo = qrCodeView.findViewById(R.id.chat_video_cancel);
        chatVideo.setOnClickListener(new View.OnClickListener() {//视频
            @Override
            public void onClick(View v) {
                // Per makingCall's own doc, chatType 0 is video; the title is empty and statType
                // is 0. The popup is dismissed after the call activity is requested.
                makingCall(0, "", 0, name, avatar, accountId, chatId);
                popupWindow.dismiss();
            }
        });
        chatVoice.setOnClickListener(new View.OnClickListener() {//语音
            @Override
            public void onClick(View v) {
                // The voice entry dismisses first and then requests the call with chatType 1.
                popupWindow.dismiss();
                List<String> userList = new ArrayList<>();
                userList.add(accountId);
                makingCall(1, "", 0, name, avatar, accountId, chatId);
            }
        });
        cancelVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // -1 equals ViewGroup.LayoutParams.MATCH_PARENT for both width and height, so the popup
        // covers the whole window.
        popupWindow = new PopupWindow(qrCodeView, -1, -1);
        // A background drawable is set so that the outside-touchable setting on the next line
        // takes effect.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
    }

    private void showPopView() {
        // Centered on the fragment's root view with no offset; the view must already be attached
        // to a window.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * chatType 0 视频 1 语音
     * title 标题
     */
    private void makingCall(int chatType, String title, int statType, String inviteUserName, String avatar,
                            String accountId, String chatId) {
        Intent intent = new Intent();
        // Uses the application context of the hosting activity, so getActivity() must be non-null
        // when a call is started.
        intent.setClass(this.getActivity().getApplicationContext(), CallProgressActivity.class);
        intent.putExtra("chatType", chatType);
        intent.putExtra("title", title);
        intent.putExtra("inviteUserName", inviteUserName);
        intent.putExtra("statType", statType);
        intent.putExtra("avatar", avatar);
        intent.putExtra("accountId", accountId);
        intent.putExtra("chatId", chatId);
        // Request code 200 identifies this call launch when its result comes back to the fragment.
        startActivityForResult(intent, 200);
    }
}
