/*
 * Shows and edits the settings of a one-to-one chat in a two-pane layout. All of its data comes
 * from the fragment arguments. Two switches send mute and pin changes to the SDK conversation
 * client and turn themselves back if the call fails. Clearing history calls the SDK message client
 * and sets clearRecord on success. The back button posts an EventBusMessage carrying an
 * IMConversation rebuilt from the same fields, and clearRecord decides whether that message asks
 * for "conversation" or "last". onCreateView must find the views before initData, because initData
 * writes into them.
 */
package com.cydaza.im_component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ci123.meeting.beans.EventBusMessage;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMConversation;

import org.greenrobot.eventbus.EventBus;

public class FriendInfoFragment extends Fragment implements View.OnClickListener {


    private View view;

    private EaseTitleBar titleBar;

    private LinearLayout layoutMember;
    private ImageView addFriendMemeber;
    private ImageView friendAvatar;
    private TextView friendName;

    private Switch friendNewTop;
    private Switch friendDisturb;

    private TextView friendSearchMsg;
    private TextView friendClearMsg;



    private String chatId;
    private String accountId;
    private String username;
    private String avatar;
    private String disturb;
    private String topping;
    private int chatType;
    private String lastMsgId;

    /**
     * Starts at 0 and is set to 1 only in the clear-history success callback. The back handler
     * turns 1 into "conversation" and 0 into "last", and also sends the number itself.
     */
    private int clearRecord = 0;




    /**
     * initListener runs before initData, so the switches already have listeners when initData
     * calls setChecked. The isPressed checks in those listeners keep that setup from reaching the
     * SDK.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_friend_info_twopanes, container, false);
        initView(view);
        initListener();
        initData();
        return view;
    }

    private void initView(View view){
        titleBar=(EaseTitleBar) view.findViewById(R.id.friend_info_title);
        titleBar.setLeftImageResource(R.drawable.ic_im_back_black);
        layoutMember=(LinearLayout) view.findViewById(R.id.layout_friend_member);
        addFriendMemeber=(ImageView) view.findViewById(R.id.add_friend_member);
        friendAvatar=(ImageView) view.findViewById(R.id.friend_avatar);
        friendName=(TextView) view.findViewById(R.id.friend_name);
        friendNewTop=(Switch) view.findViewById(R.id.friend_switch1);
        friendDisturb=(Switch) view.findViewById(R.id.friend_switch2);
        friendSearchMsg=(TextView) view.findViewById(R.id.layout_friend_chat_search);
        friendClearMsg=(TextView) view.findViewById(R.id.layout_friend_clear_message);
    }

    private void initData(){
        // Expects arguments to be set. A null Bundle would throw on the first getString.
        Bundle args=getArguments();
        this.chatId=args.getString("chat_id");
        this.accountId=args.getString("accountId");
        // chat_type falls back to 1 when the argument is absent.
        this.chatType=args.getInt("chat_type",1);
        this.disturb=args.getString("disturb");
        this.topping=args.getString("topping");
        this.lastMsgId=getArguments().getString("last_msg_id");
        username=args.getString("chat_username");
        avatar=args.getString("chat_avatar");

        friendName.setText(username);
        // disturb and topping are strings. Only an exact "1" turns a switch on, so null or any
        // other value leaves it off.
        friendDisturb.setChecked(TextUtils.equals(disturb,"1"));
        friendNewTop.setChecked(TextUtils.equals(topping,"1"));


        ImageUtils.getInstance().showUrl(avatar,R.drawable.ease_default_avatar,R.drawable.ease_default_avatar,friendAvatar);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The IMConversation is rebuilt from the argument fields each time back is
                // pressed. Its chat type is set to the constant 1, not to chatType.
                IMConversation im = new IMConversation();
                im.setChat_id(chatId);
                im.setName(username);
                im.setChat_type(1);
                im.setAvatar(avatar);
                im.setAccount_id(accountId);
                im.setDisturb(disturb);
                im.setIsTopping(topping);
                im.setLastMsgId(lastMsgId);
                // Example: after a successful clear, clearRecord is 1, so subscribers get action
                // "conversation" and the extra value 1. Without a clear, they get "last" and 0.
                EventBus.getDefault().post(new EventBusMessage("friendInfoFragment", clearRecord==1?"conversation":"last", im, "right",Integer.valueOf(clearRecord)));
            }
        });

    }

    private void initListener(){
        layoutMember.setOnClickListener(this);
        addFriendMemeber.setOnClickListener(this);

        friendDisturb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Returns for changes made by code rather than by a tap, such as the setChecked
                // calls in initData, so those never reach the SDK.
                if(!compoundButton.isPressed()){
                    return;
                }
                // Sends 1 for on and 0 for off. The request is keyed by chatType and accountId,
                // not chatId.
                IMSdkClient.getInstance().getImConversationClient().disturb(chatType, accountId, isChecked?1:0,new ResCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        // Nothing runs on success because the switch already shows the new state.
                        if(getActivity()!=null) getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });

                    }

                    @Override
                    public void onError(int code, String message) {
                        // Callbacks are handled only while the fragment is attached (getActivity
                        // non-null), and they run on the UI thread.
                        if(getActivity()!=null) getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Rolls the switch back to its state before the tap. Example: the
                                // user turns mute on, the call fails, and the switch returns to
                                // off.
                                if(isChecked){
                                    friendDisturb.setChecked(false);
                                }else{
                                    friendDisturb.setChecked(true);
                                }
                                Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
        friendNewTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(!compoundButton.isPressed()){
                    return;
                }
                IMSdkClient.getInstance().getImConversationClient().topping(chatType, accountId, isChecked?1:0,new ResCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        if(getActivity()!=null) getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }

                    @Override
                    public void onError(int code, String message) {
                        if(getActivity()!=null) getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Same rollback as the mute switch: it writes the opposite of the
                                // state that was requested.
                                friendNewTop.setChecked(isChecked? false:true);
                                Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });

        friendSearchMsg.setOnClickListener(this);
        friendClearMsg.setOnClickListener(this);
    }

    /**
     * Four views send clicks here: the member row, the add-member image, search and clear. Each
     * branch is chosen by view id.
     */
    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.layout_friend_member){
            Intent intent = new Intent(getActivity(), UserInfoActivity.class);
            intent.putExtra("username", username);
            intent.putExtra("accountId", accountId);
            intent.putExtra("chat_id", chatId);
            intent.putExtra("chat_avatar", avatar);
            startActivity(intent);
        }else if(view.getId()==R.id.layout_friend_chat_search){
            Intent intent = new Intent(getActivity(), RecordSearchActivity.class);
            intent.putExtra("conversationId",chatId);
            // Reads chat_username from the arguments again. That is the same value initData stored
            // in username.
            intent.putExtra("chat_username", getArguments().getString("chat_username"));
            startActivity(intent);
        }else if(view.getId()==R.id.add_friend_member){
            Intent intent=new Intent(getActivity(), UserChooseActivity.class);
            intent.putExtra("action_type", "add_friend_group");
            // With action "add_friend_group", the user chooser receives this chat's accountId as
            // group_id.
            intent.putExtra("group_id", accountId);
            intent.putExtra("name", username);
            startActivity(intent);
        } else if(view.getId()==R.id.layout_friend_clear_message){
            // Clears the stored messages of chatId. On success the toast shows the data string
            // returned by the server, and clearRecord changes what the back event reports.
            IMSdkClient.getInstance().getImMessageClient().clearHistory(chatId, new ResCallBack() {
                @Override
                public void onSuccess(String data) {
                    if(getActivity()!=null) getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            clearRecord = 1;
                            Toast.makeText(getActivity(), data,Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onError(int code, String message) {
                    if(getActivity()!=null) getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), message,Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });

        }
    }
}
