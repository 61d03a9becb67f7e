/*
 * Shows settings for a one-to-one chat: the peer's name and avatar, switches for pinning and
 * do-not-disturb, and entries for the profile, message search, adding members and clearing
 * history. All values come from the launching intent in initData. chatId addresses the message
 * history, while accountId addresses the peer for the switches, the profile and the member picker.
 * Each switch change goes to IMSdkClient at once and is rolled back on screen if the call fails.
 * clearRecord becomes 1 after a successful clear and is returned as the result when the user
 * leaves by the back key or the title-bar arrow.
 */
package com.cydaza.im_component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.ci123.meeting.activity.base.BaseActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;

public class FriendInfoActivity extends BaseActivity implements View.OnClickListener {

    private EaseTitleBar titleBar;
    private LinearLayout layoutMember, addFriendMemeber;
    private ImageView friendAvatar;
    private TextView friendName;
    private Switch friendNewTop, friendDisturb; // 置顶/免打扰
    private TextView friendSearchMsg, friendClearMsg; // 消息搜索/清空聊天记录
    /**
     * chatId and accountId are separate ids: chatId is used for messages, accountId for the peer.
     * disturb and topping arrive as strings in which "1" means on.
     */
    private String chatId, accountId, disturb, topping, username, avatar;
    private int chatType;
    /**
     * Result flag for the caller: 0 until clearHistory succeeds, then 1.
     */
    private int clearRecord = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(FriendInfoActivity.this);
        setContentView(R.layout.activity_friend_info);

        initView();
        initListener();
        initData();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Sets the result before super handles the key, so it is in place when the activity
        // finishes. When this activity is embedded in a parent activity, the result goes to the
        // parent instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("clearRecord", clearRecord);
            if (getParent() == null) {
                setResult(RESULT_OK, intent);
            } else {
                getParent().setResult(RESULT_OK, intent);
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    private void initView() {
        titleBar = (EaseTitleBar) findViewById(R.id.friend_info_title);
        titleBar.setLeftImageResource(R.drawable.ic_im_back_black);
        // Mirrors onKeyUp so the arrow and the back key report the same clearRecord; here finish
        // is called directly.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("clearRecord", clearRecord);
                if (getParent() == null) {
                    setResult(RESULT_OK, intent);
                } else {
                    getParent().setResult(RESULT_OK, intent);
                }
                finish();
            }
        });

        layoutMember = (LinearLayout) findViewById(R.id.layout_friend_member);
        addFriendMemeber = (LinearLayout) findViewById(R.id.add_friend_member);
        friendAvatar = (ImageView) findViewById(R.id.friend_avatar);
        friendName = (TextView) findViewById(R.id.friend_name);
        friendNewTop = (Switch) findViewById(R.id.friend_switch1);
        friendDisturb = (Switch) findViewById(R.id.friend_switch2);
        friendSearchMsg = (TextView) findViewById(R.id.layout_friend_chat_search);
        friendClearMsg = (TextView) findViewById(R.id.layout_friend_clear_message);
    }

    private void initData() {
        Intent intent = getIntent();
        chatId = intent.getStringExtra("chat_id");
        accountId = intent.getStringExtra("accountId");
        // chatType defaults to 1 and is passed unchanged to the disturb and topping calls.
        chatType = intent.getIntExtra("chat_type", 1);
        disturb = intent.getStringExtra("disturb");
        topping = intent.getStringExtra("topping");
        username = intent.getStringExtra("username");
        avatar = intent.getStringExtra("chat_avatar");
        friendName.setText(username);
        // TextUtils.equals is null-safe, so an absent extra leaves the switch off. These
        // setChecked calls fire the listeners attached in initListener, which ignore them through
        // the isPressed check.
        friendDisturb.setChecked(TextUtils.equals(disturb, "1"));
        friendNewTop.setChecked(TextUtils.equals(topping, "1"));
        ImageUtils.getInstance().showUrl(avatar, R.drawable.ease_default_avatar, R.drawable.ease_default_avatar,
                friendAvatar);
    }

    private void initListener() {
        layoutMember.setOnClickListener(this);
        addFriendMemeber.setOnClickListener(this);
        friendDisturb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // Only a change the user makes by pressing the switch sends a request. A
                // setChecked from initData or from the rollback below returns here, so a failed
                // call does not send the old value back to the server.
                if (!buttonView.isPressed()) return;
                IMSdkClient.getInstance().getImConversationClient().disturb(chatType, accountId, isChecked ? 1 : 0,
                        new ResCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                // Nothing to update on success, because the switch already shows
                                // the new state.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            }

                            @Override
                            public void onError(int errorCode, final String errorMsg) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The switch already shows the user's choice, so a failure
                                        // flips it back to the previous value.
                                        if (isChecked) {
                                            friendDisturb.setChecked(false);
                                        } else {
                                            friendDisturb.setChecked(true);
                                        }
                                        Toast.makeText(FriendInfoActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
            }
        });

        friendNewTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                if (!buttonView.isPressed()) return;
                IMSdkClient.getInstance().getImConversationClient().topping(chatType, accountId, isChecked ? 1 : 0,
                        new ResCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            }

                            @Override
                            public void onError(int errorCode, final String errorMsg) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Same rollback as the do-not-disturb switch, written as a
                                        // negation.
                                        friendNewTop.setChecked(!isChecked);
                                        Toast.makeText(FriendInfoActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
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
        int id = v.getId();
        // Opens the peer's profile with its name, account id, chat id and avatar.
        if (id == R.id.layout_friend_member) {
            Intent intent = new Intent(FriendInfoActivity.this, UserInfoActivity.class);
            intent.putExtra("username", username);
            intent.putExtra("accountId", accountId);
            intent.putExtra("chat_id", chatId);
            intent.putExtra("chat_avatar", avatar);
            startActivity(intent);
        } else if (id == R.id.layout_friend_chat_search) {
            Intent intent2 = new Intent(FriendInfoActivity.this, RecordSearchActivity.class);
            intent2.putExtra("conversationId", chatId);
            // chat_username is passed on from this screen's own launching intent; initData does
            // not read it.
            intent2.putExtra("chat_username", getIntent().getStringExtra("chat_username"));
            startActivity(intent2);
        } else if (id == R.id.add_friend_member) {
            // Opens the user picker in add_friend_group mode, with accountId passed as group_id
            // and the peer's name as name.
            Intent intent3 = new Intent(FriendInfoActivity.this, UserChooseActivity.class);
            intent3.putExtra("action_type", "add_friend_group");
            intent3.putExtra("group_id", accountId);
            intent3.putExtra("name", username);
            startActivity(intent3);
        } else if (id == R.id.layout_friend_clear_message) {
            // Clears the history by chatId. On success the server's result string is shown, and
            // clearRecord is set on the UI thread, where both back handlers read it.
            IMSdkClient.getInstance().getImMessageClient().clearHistory(chatId, new ResCallBack() {
                @Override
                public void onSuccess(final String result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            clearRecord = 1;
                            Toast.makeText(FriendInfoActivity.this, result, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onError(int errorCode, final String errorMsg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(FriendInfoActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
    }
}
