/*
 * Settings pane for a one-to-one conversation passed in the arguments under "conversation". It
 * shows the peer's name and avatar plus do-not-disturb and pin switches, and each switch change
 * goes to the SDK and is reverted if the call fails. Taps open the member info, record search and
 * group-creation screens or clear the chat history. The back button posts an EventBus message
 * whose tag and count depend on whether history was cleared while the pane was open. onCreateView
 * binds views first, because the listener and data steps both use them.
 */
package com.cydaza.im_component.UI.group.fragment;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.RecordSearchActivity;
import com.cydaza.im_component.UI.UserChooseActivity;
import com.cydaza.im_component.UI.UserInfoActivity;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.widgets.IMAvatarImage;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;

import org.greenrobot.eventbus.EventBus;

public class FriendInfoFragment extends Fragment implements View.OnClickListener {

    private View view;
    private EaseTitleBar titleBar;
    private LinearLayout layoutMember;
    private ImageView addFriendMemeber;
    private IMAvatarImage friendAvatar;
    private TextView friendName;
    private Switch friendNewTop;
    private Switch friendDisturb;
    private TextView friendSearchMsg;
    private TextView friendClearMsg;
    IMConversation conversation;
    /**
     * 0 until a clearHistory call succeeds and sets it to 1; the back button reads it.
     */
    private int clearRecord = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the returned view is added by the fragment system, not here.
        view = inflater.inflate(R.layout.activity_friend_info_twopanes, container, false);
        initView(view);
        initListener();
        initData();
        return view;
    }

    private void initView(View view) {
        titleBar = view.findViewById(R.id.title_friend_info);

        layoutMember = view.findViewById(R.id.llayout_friend_member);
        addFriendMemeber = view.findViewById(R.id.llayout_add_friend_member);
        friendAvatar = view.findViewById(R.id.friend_avatar);
        friendName = view.findViewById(R.id.txt_friend_name);
        friendNewTop = view.findViewById(R.id.swi_friend);
        friendDisturb = view.findViewById(R.id.swi_friend_2);
        friendSearchMsg = view.findViewById(R.id.txt_friend_chat_search);
        friendClearMsg = view.findViewById(R.id.txt_friend_clear_message);

        titleBar.setLeftImageResource(R.drawable.ic_im_back_black);
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Arguments must be present and hold a Serializable IMConversation under this key, or the
        // lines below throw.
        conversation = (IMConversation) bundle.getSerializable("conversation");
        friendName.setText(conversation.getName());
        // Only the string "1" turns a switch on; any other value, including null, leaves it off,
        // because TextUtils.equals accepts nulls.
        friendDisturb.setChecked(TextUtils.equals(conversation.getDisturb(), "1"));
        friendNewTop.setChecked(TextUtils.equals(conversation.getIsTopping(), "1"));
        ImageUtils.getInstance().setUserAvatar(getActivity(), conversation.getAvatar(), conversation.getName(), 16, friendAvatar);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusMessage busMessage;
                // Example: after a successful clear the message carries "conversation" and 1;
                // otherwise it carries "last" and 0.
                if (clearRecord == 1) {
                    busMessage = new EventBusMessage("friendInfoFragment", "conversation", conversation, "right", clearRecord);
                } else {
                    busMessage = new EventBusMessage("friendInfoFragment", "last", conversation, "right", clearRecord);
                }
                EventBus.getDefault().post(busMessage);
            }
        });
    }


    private void initListener() {
        layoutMember.setOnClickListener(this);
        addFriendMemeber.setOnClickListener(this);
        // 消息屏蔽
        friendDisturb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // Listeners are set before initData calls setChecked, so this guard ignores those
                // programmatic changes and the reverts made in onError; only a user's press
                // reaches the SDK.
                if (!buttonView.isPressed()) {
                    return;
                }
                // The SDK takes 1 for muted and 0 for not muted.
                int disturb = isChecked ? 1 : 0;
                IMSdkClient.getInstance().getImConversationClient().disturb(ChatType.SINGLE_CHAT, conversation.getGid(), disturb, new ResultListener() {
                    @Override
                    public void onSuccess(String data) {
                        // On success the switch keeps the state the user chose, so the posted
                        // runnable has nothing to do.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }

                    @Override
                    public void onError(int code, final String msg) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Puts the switch back to its state before the tap and shows the
                                // SDK's error message.
                                if (isChecked) {
                                    friendDisturb.setChecked(false);
                                } else {
                                    friendDisturb.setChecked(true);
                                }
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
        friendNewTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                // 1 pins the conversation and 0 unpins it, keyed by the conversation's gid, as
                // with disturb.
                int topping = isChecked ? 1 : 0;
                IMSdkClient.getInstance().getImConversationClient().topping(ChatType.SINGLE_CHAT, conversation.getGid(), topping, new ResultListener() {
                    @Override
                    public void onSuccess(String data) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }

                    @Override
                    public void onError(int code, final String msg) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Reverting fires the listener again, but the isPressed guard
                                // stops that from sending a second request.
                                friendNewTop.setChecked(!isChecked);
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
        friendSearchMsg.setOnClickListener(this);
        friendClearMsg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each of the four views registered in initListener is routed by its id.
        int id = v.getId();
        if (id == R.id.llayout_friend_member) {
            UserInfoActivity.startActivty(getActivity(), conversation);
        } else if (id == R.id.txt_friend_chat_search) {
            // 查找聊天记录
            RecordSearchActivity.startActivity(getActivity(), conversation);
        } else if (id == R.id.llayout_add_friend_member) {
            // Opens the user chooser with the current conversation and the mode string
            // "add_friend_group".
            UserChooseActivity.startActivity(getActivity(), conversation, "add_friend_group");
        } else if (id == R.id.txt_friend_clear_message) {
            // Clears history by conversation id, not by gid as the switch calls do.
            IMSdkClient.getInstance().getImMessageClient().clearHistory(conversation.getConversationId(), new ResultListener() {
                @Override
                public void onSuccess(final String data) {
                    final FragmentActivity activity = getActivity();
                    // The fragment may be detached when the result arrives, so there is no
                    // activity to post to.
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Set on the UI thread, where the back button reads it; the toast
                            // shows the text the SDK returned.
                            clearRecord = 1;
                            Toast.makeText(activity, data, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onError(int code, final String msg) {
                    final FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
    }

}
