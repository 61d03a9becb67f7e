/*
 * Shows the settings screen for a conversation passed in as the serializable "conversation" extra.
 * It displays the name, avatar, do-not-disturb and topping switches, and rows that lead to user
 * info, record search, user choice, complaint and history clearing. The switches start from the
 * conversation's string flags and are then overwritten by the local friend record when one exists.
 * A user toggle sends the change to the SDK and flips the switch back on error. Clearing history
 * sets clearRecord to 1, and both the title back button and the back key return it to the caller
 * in a RESULT_OK intent.
 */
package com.cydaza.im_component.UI;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.cydaza.im_component.R;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.databinding.ActivityFriendInfoBinding;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.moudule.im.client.IMFriendClient;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMFriend;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;
import com.cydaza.imsdk.utils.HandlerUtils;

public class FriendInfoActivity extends BaseActivity implements View.OnClickListener {

    private ActivityFriendInfoBinding binding;
    /**
     * Set in initData from the intent; every later handler assumes it is non-null.
     */
    IMConversation conversation;
    /**
     * Stays 0 until a history clear succeeds, then becomes 1; it is returned under the clearRecord
     * key.
     */
    private int clearRecord = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        // initListener runs before initData, so the switches already have listeners when initData
        // sets their state.
        binding = ActivityFriendInfoBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initView();
        initListener();
        initData();

     }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the back key adds a result. It is set before super.onKeyUp so it is in place when
        // the default back handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("clearRecord", clearRecord);
            // 父activity所在的activity的实例
            if (getParent() == null) {
                setResult(RESULT_OK, intent);
            } else {
                getParent().setResult(RESULT_OK, intent);
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    private void initView() {
        binding.titleFriendInfo.setLeftImageResource(R.drawable.ic_im_back_black);
        // Gives the same result as the back key, but this path calls finish itself.
        binding.titleFriendInfo.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("clearRecord", clearRecord);
                // 父activity所在的activity的实例
                if (getParent() == null) {
                    setResult(RESULT_OK, intent);
                } else {
                    getParent().setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
    }

    private void initData() {
        // getSerializableExtra returns null when the extra is absent, and the next line would then
        // fail, so callers are expected to go through startactivity.
        conversation = (IMConversation) getIntent().getSerializableExtra("conversation");
        if (TextUtils.equals(conversation.getIs_external(), "1")) {
            // 外部群，就隐藏添加好友按钮
            binding.llayoutAddFriendMember.setVisibility(View.GONE);
        }
        // The flags are the string "1" for on; any other value, including null, leaves the switch
        // off.
        binding.switchDisturb.setChecked(TextUtils.equals(conversation.getDisturb(), "1"));
        binding.switchTop.setChecked(TextUtils.equals(conversation.getIsTopping(), "1"));

        // A local friend record, when found, replaces these states with its integer flags; a null
        // result keeps the conversation values.
        IMSdkClient.getInstance().getImFriendClient().getLocalFriend(conversation.getConversationId(),
                new IMFriendClient.Callback<IMFriend>() {
            @Override
            public void onResult(IMFriend result) {
                if (result != null) {
                    binding.switchDisturb.setChecked(result.getDisturb() == 1);
                    binding.switchTop.setChecked(result.getTop() == 1);
                }

            }
        });

        binding.txtFriendName.setText(conversation.getName());
        ImageUtils.getInstance().setUserAvatar(this, conversation.getAvatar(), conversation.getName(), 14, binding.friendAvatar);
    }

    private void initListener() {
        binding.llayoutFriendMember.setOnClickListener(this);
        binding.llayoutAddFriendMember.setOnClickListener(this);
        binding.tvComplaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("type", 1);
                intent.setClass(FriendInfoActivity.this, ComplaintActivity.class);
                startActivity(intent);
            }
        });
        binding.switchDisturb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                if (!buttonView.isPressed()) {
                    // 防止页面初始化设置状态时触发事件
                    return;
                }
                // isChecked is the switch's new state, sent as 1 to set the flag or 0 to clear it,
                // together with the chat type and account ID.
                IMSdkClient.getInstance().getImConversationClient().disturb(ChatType.getType(conversation.getChat_type()),
                        conversation.getAccountID(),
                        isChecked?1:0,
                        new ResultListener() {
                    @Override
                    public void onSuccess(String message) {

                    }

                    @Override
                    public void onError(int code, final String message) {
                        // The revert runs on the main thread. Its setChecked call comes without a
                        // press, so the guard above stops it from sending a second request.
                        HandlerUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                binding.switchDisturb.setChecked(!isChecked);
                                Toast.makeText(FriendInfoActivity.this,  message, Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                });
            }
        });

        binding.switchTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                if (!buttonView.isPressed()) {
                    // 防止页面初始化设置状态时触发事件
                    return;
                }
                // Same pattern as the disturb switch, using topping instead.
                IMSdkClient.getInstance().getImConversationClient().topping(ChatType.getType(conversation.getChat_type()),
                        conversation.getAccountID(),
                        isChecked?1:0,
                        new ResultListener() {
                    @Override
                    public void onSuccess(String message) {

                    }

                    @Override
                    public void onError(int code, final String message) {
                        HandlerUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                binding.switchTop.setChecked(!isChecked);
                                Toast.makeText(FriendInfoActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });

        binding.txtFriendChatSearch.setOnClickListener(this);
        binding.txtFriendClearMessage.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Three of these rows open another screen for the same conversation; clear-message calls
        // the SDK instead.
        if (id == R.id.llayout_friend_member) {
            UserInfoActivity.startActivty(this, conversation);
        } else if (id == R.id.txt_friend_chat_search) {
            RecordSearchActivity.startActivity(this, conversation);
        } else if (id == R.id.llayout_add_friend_member) {
            UserChooseActivity.startActivity(this, conversation, "add_friend_group");
        } else if (id == R.id.txt_friend_clear_message) {
            // clearRecord is set only on success, and on the UI thread, so the caller learns of a
            // clear only when it completed.
            IMSdkClient.getInstance().getImMessageClient().clearHistory(conversation.getConversationId(),
                    new ResultListener() {
                @Override
                public void onSuccess(final String message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            clearRecord = 1;
                            Toast.makeText(FriendInfoActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onError(int code, final String message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(FriendInfoActivity.this,  message, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
    }

    /**
     * A type of 0 starts the screen plainly. Any other value becomes the request code, so the
     * caller receives the clearRecord result in onActivityResult.
     */
    public static void startactivity(Activity app, IMConversation conversation, int type) {
        Intent intent = new Intent(app, FriendInfoActivity.class);
        intent.putExtra("conversation", conversation);
        if (type == 0) {
            app.startActivity(intent);
        } else {
            app.startActivityForResult(intent, type);
        }
    }
}
