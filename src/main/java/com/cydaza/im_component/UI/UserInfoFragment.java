/*
 * Shows a contact's profile in a two-pane layout, built from the IMConversation passed in the
 * fragment arguments, and sends the user on to chat or to a call. onCreateView runs four steps in
 * a fixed order: bind the views, fill in the name and avatar, attach listeners, then build the
 * call-choice popup. initData must follow initView because it writes into the bound views. The
 * back and send-message actions post EventBusMessage events for whichever screen subscribes,
 * rather than navigating from here. The video row opens a full-screen popup that offers a video
 * call (0) or a voice call (1); either choice starts CallProgressActivity for this conversation.
 */
package com.cydaza.im_component.UI;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.singelChat.activity.CallProgressActivity;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.widgets.IMAvatarImage;
import com.cydaza.imsdk.moudule.im.model.IMConversation;

import org.greenrobot.eventbus.EventBus;

public class UserInfoFragment extends Fragment {

    /**
     * Set once in initData from the arguments. The send-message event and makingCall both read it,
     * so it must be non-null before any click arrives.
     */
    IMConversation conversation;

    private EaseTitleBar titleBar;
    private IMAvatarImage userAvatar;
    private TextView userName;
    private TextView userRealName;
    private TextView userPosition;
    private TextView userTag;
    private TextView userCompetence;
    LinearLayout userArea;
    GridView userAreaLin;
    private TextView userMore;
    private TextView userPhone;
    private TextView userEmail;
    private TextView userDepartment;
    RelativeLayout userSendMessage;
    RelativeLayout userSendVideo;
    /**
     * Built once in initPopView and reused by every showPopView call. The popup's own click
     * handlers also dismiss it.
     */
    private PopupWindow popupWindow;
    /**
     * Root of the inflated layout, kept so showPopView can anchor the popup to it.
     */
    private View view;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_userinfo_twopanes, container, false);
        initView(view);
        initData();
        initListener();
        initPopView();
        return view;
    }



    private void initView(View view) {

        titleBar = view.findViewById(R.id.title_user_info);
        userAvatar = view.findViewById(R.id.img_user_avatar);
        userName = view.findViewById(R.id.txt_user_name);
        userRealName = view.findViewById(R.id.txt_user_real_name);
        userPosition = view.findViewById(R.id.txt_user_position);
        userTag = view.findViewById(R.id.txt_user_tag);
        userCompetence = view.findViewById(R.id.txt_user_competence);
        userArea = view.findViewById(R.id.llayout_user_friends_area);
        userAreaLin = view.findViewById(R.id.grid_user_friends_area);
        userMore = view.findViewById(R.id.txt_user_more);
        userPhone = view.findViewById(R.id.txt_user_phone);
        userEmail = view.findViewById(R.id.txt_user_email);
        userDepartment = view.findViewById(R.id.txt_user_department);
        userSendMessage = view.findViewById(R.id.rlayout_user_send_message);
        userSendVideo = view.findViewById(R.id.rlayout_user_send_video);
    }

    private void initData() {
         // The caller must put a Serializable IMConversation under the key "conversation". If the
         // fragment has no arguments, getArguments() returns null and this line throws.
         conversation = (IMConversation) getArguments().getSerializable("conversation");
        // The avatar view is written twice: first from the avatar and name through setUserAvatar,
        // then from the URL with def_user_avatar passed for both drawable arguments.
        ImageUtils.getInstance().setUserAvatar(getContext(), conversation.getAvatar(), conversation.getName(), 24, userAvatar);
        ImageUtils.getInstance().showUrl(conversation.getAvatar(), R.drawable.def_user_avatar, R.drawable.def_user_avatar, userAvatar);
        userName.setText(conversation.getName());
        // The conversation supplies only one name here, so both the user-name and real-name fields
        // show the same text.
        userRealName.setText(conversation.getName());
    }

    private void initListener() {

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The fragment does not remove itself. It posts a "back" message tagged
                // "userInfoFragment", and the subscriber decides what happens.
                EventBus.getDefault().post(new EventBusMessage("userInfoFragment","back"));
            }
        });


        userAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        userRealName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        userPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        userTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        userCompetence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        userArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        userMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        userPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        userEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        userDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });



        userSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Carries the conversation so the "ConversationFragment" subscriber can open a
                // chat with this contact.
                EventBus.getDefault().post(new EventBusMessage("ConversationFragment","conversation",conversation));



            }
        });
        userSendVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopView();
            }
        });

    }

    /**
     * Inflated with a null parent because the PopupWindow, not a view group, holds this view.
     */
    private void initPopView() {


        View popupView = getLayoutInflater().inflate(R.layout.pop_video_chat_twopanes, null, false);
        // The popup fills the screen, so a tap anywhere outside the three options lands on this
        // root view and closes the popup.
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        TextView chatVideo = (TextView) popupView.findViewById(R.id.chat_video);
        TextView chatVoice = (TextView) popupView.findViewById(R.id.chat_voice);
        TextView chatVideoCancel = (TextView) popupView.findViewById(R.id.chat_video_cancel);

        // Video passes callType 0 and voice passes 1. Video starts the call before dismissing and
        // voice dismisses first, but both end with the popup closed and the call screen launched.
        chatVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // video call
                makingCall(0);
                popupWindow.dismiss();
            }
        });

        chatVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // voice call
                makingCall(1);
            }
        });


        chatVideoCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });


        // MATCH_PARENT in both directions makes the popup cover the whole window, which gives the
        // background-tap dismissal on popupView its full area.
        popupWindow = new PopupWindow(popupView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // On older platform versions a PopupWindow only reacts to outside touches when it has a
        // background. An empty BitmapDrawable provides one with no image.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

    }

    private void showPopView() {
        // Centered on the fragment root with no offset. This needs view and popupWindow, both of
        // which onCreateView sets.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    private void makingCall(int callType) {
        // Runs the conversation's own check before the call screen is launched with it.
        conversation.check();
        // Passes the call type, the conversation and request code 200.
        CallProgressActivity.startActivityForResult(getActivity(), callType, conversation, 200);
    }
}
