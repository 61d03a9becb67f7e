/*
 * Shows a single-chat contact's profile from the IMConversation passed in the Intent, with actions
 * to send a message, make a call and toggle the blacklist. initData reads the conversation, and
 * every handler relies on it being set. The blacklist switch starts from the local friend record;
 * when the user toggles it, the code calls add or remove block and turns the switch back if that
 * fails. The call entry opens a popup built in initPopwindow whose choices start
 * CallProgressActivity with call type 0 for video or 1 for voice. For the logged-in user's own
 * conversation the switch and call entry are hidden.
 */
package com.cydaza.im_component.UI;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.singelChat.activity.CallProgressActivity;
import com.cydaza.im_component.UI.singelChat.activity.ChatActivity;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.databinding.ActivityUserinfoBinding;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.moudule.im.client.IMFriendClient;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMFriend;
import com.cydaza.imsdk.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.List;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    // 单聊用户信息界面

    ActivityUserinfoBinding binding;
    /**
     * Read from the "conversation" extra that startActivty writes.
     */
    IMConversation conversation;
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        binding = ActivityUserinfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        // Listeners set in initView read conversation only on user action, so loading it after
        // them is enough; the popup is built before any call click can show it.
        initData();
        initPopwindow();
    }

    private void initView() {
        binding.titleUserInfo.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        binding.llayoutGoSend.setOnClickListener(this);//发送消息
        binding.txtClickShowPhone.setOnClickListener(this);//查看电话
        binding.llayoutGoVideo.setOnClickListener(this);//发起通话

        binding.switchBlacklist.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, final boolean b) {
                // isPressed filters out programmatic setChecked calls, both from the friend lookup
                // and from the error revert, so only user toggles reach the server. Checked gives
                // type 0, which blocks; unchecked gives type 1, which unblocks.
                if (compoundButton.isPressed()) {
                    List<String> userInfos = new ArrayList<String>();
                    userInfos.add(conversation.getAccountID());
                    friendBlackList(userInfos, b ? 0 : 1, new ResultListener() {
                        @Override
                        public void onSuccess(String message) {

                        }

                        @Override
                        public void onError(int code, String message) {
                            // The failure callback reverts the switch to its previous value on the
                            // main thread. The revert is not a press, so it does not send a new
                            // request.
                            HandlerUtils.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(UserInfoActivity.this, "黑名单设置失败", Toast.LENGTH_SHORT).show();
                                    binding.switchBlacklist.setChecked(!b);
                                }
                            });
                        }
                    });
                }

            }
        });

    }

    private void initData() {
        conversation = (IMConversation) getIntent().getSerializableExtra("conversation");
        //判断session会话是否是自己,true为自己
        if (conversation.getConversationId().equals(IMSdkClient.getInstance().getImLoginClient().getUserInfo().getChat_id())) {
            binding.switchBlacklist.setVisibility(View.GONE);
            binding.llayoutGoVideo.setVisibility(View.GONE);
        }

        // With an empty name, the title and name views keep their layout defaults.
        if (!TextUtils.isEmpty(conversation.getName())) {
            binding.titleUserInfo.setTitle(conversation.getName());
            binding.txtUserName.setText(conversation.getName());
        }
        ImageUtils.getInstance().setUserAvatar(this, conversation.getAvatar(), conversation.getName(), 24, binding.imgUserAvatar);

        /**
         * 判断对方是否在通讯列表
         */
        IMSdkClient.getInstance().getImFriendClient().getLocalFriend(conversation.getAccountID(), new IMFriendClient.Callback<IMFriend>() {
            @Override
            public void onResult(IMFriend data) { //如果data null则为陌生人
                // When a friend record exists, a nonzero is_block shows the switch as checked. A
                // null record leaves it unchecked.
                if (data != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.switchBlacklist.setChecked(data.getIs_block() != 0);
                        }
                    });

                }
            }
        });


    }

    /**
     * Type 0 adds the users to the block list; any other value removes them.
     */
    public void friendBlackList(List<String> userInfos, int type, ResultListener listener) {
        if (type == 0) {
            //0 加入黑名单
            IMSdkClient.getInstance().getImFriendClient().addUserBlock(userInfos, 0, listener);
        } else {
            //1 取消黑名单
            IMSdkClient.getInstance().getImFriendClient().deleteUserBlock(userInfos, listener);
        }
    }

    private void initPopwindow() {
        View popView = getLayoutInflater().inflate(R.layout.pop_video_or_voice, null, false);
        LinearLayout viedoText = popView.findViewById(R.id.llayout_chat_vedio_tv);
        LinearLayout voiceText = popView.findViewById(R.id.llayout_chat_audio_tv);
        TextView chatCancel = popView.findViewById(R.id.txt_chat_cancel);
        //视频
        viedoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makingCall(0);
            }
        });
        //语音
        voiceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makingCall(1);
            }
        });
        //取消
        chatCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // Full-screen popup. The background drawable together with setOutsideTouchable lets
        // touches outside its content dismiss it.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
    }

    private void makingCall(int callType) {
        conversation.check();
        CallProgressActivity.startActivityForResult(UserInfoActivity.this, callType, conversation, 200);
        // The popup is dismissed after the call screen is launched with request code 200.
        popupWindow.dismiss();
    }

    /**
     * Puts the conversation under the "conversation" key that initData reads back with
     * getSerializableExtra.
     */
    public static void startActivty(Context context, IMConversation conversation) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("conversation", conversation);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.llayout_go_send) {  //点击发送按钮
            ChatActivity.startFromConversation(this, conversation);
        } else if (id == R.id.llayout_go_video) { //视频通话
            // Shows the video/voice choice anchored to the bottom of the root view.
            popupWindow.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
        }
    }
}
