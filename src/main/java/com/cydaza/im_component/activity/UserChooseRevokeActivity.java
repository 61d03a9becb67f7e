/*
 * Lets the user pick recent conversations and forward the messages carried in the intent extras to
 * them. The SDK session list is copied into conversationList and resultConversationList. The
 * adapter shows resultConversationList, and the search box refilters it from conversationList. A
 * row tap in single mode, or the send button in multi-select mode, fills setlect, builds a preview
 * with addView and shows the confirm panel. Confirming turns setlect into IMForward targets and
 * calls the SDK forwarding method. Success finishes with RESULT_OK after a delay; an error resets
 * the selection and stays on screen.
 */
package com.cydaza.im_component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ci123.meeting.activity.base.BaseActivity;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.SoftKeyboardUtil;
import com.cydaza.imsdk.callback.ForwardMessageCallBack;
import com.cydaza.imsdk.callback.IMConversationCallback;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMConversation;
import com.cydaza.imsdk.model.IMForward;
import com.cydaza.imsdk.model.IMSdkMessage;
import com.cydaza.imsdk.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class UserChooseRevokeActivity extends BaseActivity implements View.OnClickListener {

    private EditText query;
    private TextView tv_select, tv_close, forwardNewChat;
    private RelativeLayout rel_alert;
    private LinearLayout lin_sender_imgs;
    private TextView forward_title;
    private EditText edit_leave_msg;
    private Button btn_cancel, btn_ok;
    private ListView listView;
    ConversationAdapter conversationAdapter;
    private RelativeLayout layout_loading;

    private RelativeLayout search_bar;

    /**
     * Unfiltered source for the search filter; only the session-list success callback adds to it.
     */
    List<IMConversation> conversationList = new ArrayList<>();
    /**
     * Chosen forward targets. Single mode replaces it with the one tapped row, the row check boxes
     * add and remove entries in multi-select, and cancel or a failed forward clears it.
     */
    List<IMConversation> setlect = new ArrayList<>();
    /**
     * The adapter holds this exact list, so it is always cleared and refilled in place, never
     * reassigned. Row positions from the ListView index into it.
     */
    List<IMConversation> resultConversationList = new ArrayList();
    /**
     * Rebuilt from setlect each time the user confirms.
     */
    List<IMForward> imForwardList = new ArrayList<>();

    /**
     * Read from the forward_type extra. 0 makes addView describe the messages themselves; any
     * other value shows the chat-record label with forWardTitle.
     */
    private int forwoardType;
    private List<IMSdkMessage> imMessages;
    /**
     * When true, rows show check boxes, row taps are ignored, and tv_select acts as the send
     * button.
     */
    private boolean more_select = false;
    public static final int REQUEST_SEND_REVOKE = 203;
    private String forWardTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.im_revoke);
        initView();
        initData();
    }

    private void initView() {
        forwardNewChat = findViewById(R.id.revoke_new_chat);
        query = findViewById(R.id.query);
        tv_select = findViewById(R.id.tv_select);
        tv_close = findViewById(R.id.tv_close);
        rel_alert = findViewById(R.id.rel_alert);
        lin_sender_imgs = findViewById(R.id.lin_sender_imgs);
        forward_title = findViewById(R.id.forward_title);
        edit_leave_msg = findViewById(R.id.edit_leave_msg);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_ok = findViewById(R.id.btn_ok);
        listView = findViewById(R.id.list_user);
        layout_loading = findViewById(R.id.layout_loading);

        conversationAdapter = new ConversationAdapter(resultConversationList);
        listView.setAdapter(conversationAdapter);

        tv_close.setOnClickListener(this);
        tv_select.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        forwardNewChat.setOnClickListener(this);
        layout_loading.setOnClickListener(this);

        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Rebuilds the visible rows on every keystroke. An empty query restores every
                // conversation; otherwise a case-sensitive substring test on the name keeps rows,
                // e.g. "Ann" keeps "Anna" but not "anna".
                resultConversationList.clear();
                if (charSequence.length() == 0) {
                    resultConversationList.addAll(conversationList);
                } else {
                    for (IMConversation conversation : conversationList) {
                        if (conversation.getName().contains(charSequence)) {
                            resultConversationList.add(conversation);
                        }
                    }
                }
                conversationAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        query.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Losing focus, e.g. when the user taps the list, hides the soft keyboard.
                if (!hasFocus)
                    SoftKeyboardUtil.hideSoftKeyboard(UserChooseRevokeActivity.this);
            }
        });

    }

    private void initData() {
        // Requires the starting intent to carry extras; addView later reads imMessages, which
        // comes from the forward_mssage extra.
        Bundle bundle = getIntent().getExtras();
        forwoardType = bundle.getInt("forward_type", 0);
        imMessages = (List<IMSdkMessage>) bundle.getSerializable("forward_mssage");
        forWardTitle = bundle.getString("title", "");
        initRecentChatList();
    }

    private void initRecentChatList() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only acts outside multi-select. Position i indexes the filtered list, so a tap
                // during a search picks the conversation actually shown.
                if (!more_select) {
                    setlect.clear();
                    setlect.add(resultConversationList.get(i));
                    addView();
                    rel_alert.setVisibility(View.VISIBLE);
                }
            }
        });

        IMSdkClient.getInstance().getImConversationClient().getSessionList(1, 100000000, new IMConversationCallback() {

            @Override
            public void onSuccess(final List<IMConversation> list) {
                /**
                 * success回调方法在子线程中运行，需要切换到UI线程进行UI操作
                 */
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The shown rows are replaced with the result while conversationList is
                        // appended to, so the search filter sees the loaded sessions.
                        resultConversationList.clear();
                        resultConversationList.addAll(list);
                        conversationList.addAll(list);
                        conversationAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(int i, String s) {

            }

        });
    }

    @Override
    public void onClick(View view) {
        // One listener serves every clickable view, dispatching on the view id.
        int viewId = view.getId();
        if (viewId == R.id.tv_close) {
            finish();
        } else if (viewId == R.id.tv_select) {
            // The first press switches on multi-select and relabels the button as send. Later
            // presses build the preview and show the panel only if something is checked; addView
            // itself shows a toast when nothing is.
            if (!more_select) {
                tv_select.setText(getString(R.string.button_send));
                more_select = true;
                conversationAdapter.notifyDataSetChanged();
            } else {
                addView();
                if (setlect.size() > 0) {
                    rel_alert.setVisibility(View.VISIBLE);
                }
            }
        } else if (viewId == R.id.btn_cancel) {
            // Cancel hides the panel and the loading overlay, drops the selection and, if needed,
            // returns to single mode so the check boxes disappear.
            rel_alert.setVisibility(View.GONE);
            setlect.clear();
            layout_loading.setVisibility(View.GONE);
            if (more_select) {
                more_select = false;
                tv_select.setText(getString(R.string.more_select));
                conversationAdapter.notifyDataSetChanged();
            }
        } else if (viewId == R.id.btn_ok) {
            // The confirm panel is hidden and the loading overlay is shown until the SDK answers.
            rel_alert.setVisibility(View.GONE);
            layout_loading.setVisibility(View.VISIBLE);
            imForwardList.clear();
            // Each selected conversation becomes one target built from its conversation id and
            // chat type.
            for (IMConversation conversation : setlect) {
                IMForward imForward1 = new IMForward(conversation.getConversationId(), conversation.getChat_type());
                imForwardList.add(imForward1);
            }
            // The leave-message text and the forward type go with the message list to the SDK.
            IMSdkClient.getInstance().getImMessageClient().forwarding(imMessages, imForwardList, forwoardType, edit_leave_msg.getText().toString(), new ForwardMessageCallBack() {
                @Override
                public void onSuccess(List<IMSdkMessage> messages) {
                    // The handler is bound to the main Looper. The
                    // toast, RESULT_OK and finish come 2000 ms later, so the overlay stays up
                    // until then.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), getString(R.string.forwad_success), Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK);
                            finish();
                        }
                    }, 2000);
                }

                @Override
                public void onError(int i, String s) {
                    // Switches to the UI thread, then resets the same state as cancel and reports
                    // the failure with a toast.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setlect.clear();
                            layout_loading.setVisibility(View.GONE);
                            if (more_select) {
                                more_select = false;
                                tv_select.setText(getString(R.string.more_select));
                                conversationAdapter.notifyDataSetChanged();
                            }
                            Toast.makeText(getApplicationContext(), R.string.forward_error, Toast.LENGTH_SHORT).show();
                        }
                    });
                }


            });
        } else if (viewId == R.id.revoke_new_chat) {
            Intent intent = new Intent();
            // The has_two_panes boolean resource chooses the next screen. All original extras are
            // passed on, so that screen receives the same messages and forward type.
            intent.setClass(this, getResources().getBoolean(R.bool.has_two_panes) ? CreateGroupRevokeActivity.class : ChatForwardChooseActivity.class);
            intent.putExtras(getIntent().getExtras());
            startActivity(intent);
        }
    }

    /**
     * Fills the confirm panel with one 42dp avatar per selected conversation, spaced by an 11dp
     * right margin, and a title describing what is sent. With an empty selection it only shows a
     * toast and returns, leaving the panel as it was.
     */
    private void addView() {
        if (setlect.size() == 0) {
            Toast.makeText(this, getString(R.string.choose_forward_object), Toast.LENGTH_SHORT).show();
            return;
        }
        String title = "";
        // Clears avatars from the previous call so repeated previews do not stack.
        lin_sender_imgs.removeAllViews();
        for (int i = 0; i < setlect.size(); i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 42), DensityUtil.dip2px(this, 42));
            layoutParams.rightMargin = DensityUtil.dip2px(this, 11);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtils.getInstance().showUrl(setlect.get(i).getAvatar(), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar
                    , imageView);
            lin_sender_imgs.addView(imageView);
        }
        if (forwoardType == 0) {
            // One message gets a label by its type, and a text message shows its own text; e.g. a
            // single "img" message maps to 1 and the image label. Unknown types map to -1 and
            // leave the title empty. Any other count, including 0, gets a label with the count,
            // e.g. 3.
            if (imMessages.size() == 1) {
                IMSdkMessage imSdkMessage = imMessages.get(0);
                int type = 0;
                switch (imSdkMessage.getType()) {
                    case "txt":
                        type = 0;
                        break;
                    case "img":
                        type = 1;
                        break;
                    case "merge":
                        type = 2;
                        break;
                    case "file":
                        type = 3;
                        break;
                    case "video":
                        type = 4;
                        break;
                    case "audio":
                        type = 5;
                        break;
                    default:
                        type = -1;
                        break;
                }
                switch (type) {
                    case 0:
                        title = imSdkMessage.getMsg();
                        break;
                    case 1:
                        title = getString(R.string.message_img);
                        break;
                    case 2:
                        title = getString(R.string.message_merge);
                        break;
                    case 3:
                        title = getString(R.string.message_file);
                        break;
                    case 4:
                        title = getString(R.string.message_vedio);
                        break;
                    case 5:
                        title = getString(R.string.message_audio);
                        break;
                    default:
                }
            } else {
                title = "[逐条转发]共" + String.valueOf(imMessages.size()) + "条消息";
            }
        } else {
            // Any non-zero forward type uses the title extra read in initData.
            title = "[聊天记录]" + forWardTitle;
        }
        forward_title.setText(title);
    }


    /**
     * Binds conversation rows and, in multi-select mode, keeps each row's check box in step with
     * setlect.
     */
    public class ConversationAdapter extends BaseAdapter {
        private List<IMConversation> list;

        public ConversationAdapter(List<IMConversation> imConversations) {

            list = imConversations;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions past the end return null instead of throwing.
            if (position < list.size()) {
                return list.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Inflates a row once and caches its child views in a ViewHolder tag, so recycled rows
            // skip findViewById.
            if (convertView == null) {
                convertView = UserChooseRevokeActivity.this.getLayoutInflater().inflate(R.layout.im_item_user_choose_revoke, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The checked state is recomputed from setlect on every bind because a recycled row
            // still carries the previous row's state.
            if (more_select) {
                holder.chosen.setVisibility(View.VISIBLE);
                if (setlect.contains(list.get(position)))
                    holder.chosen.setChecked(true);
                else
                    holder.chosen.setChecked(false);
            } else {
                holder.chosen.setVisibility(View.GONE);
                holder.chosen.setChecked(false);
            }
            ImageUtils.getInstance().showUrl(list.get(position).getAvatar(), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar, holder
                    .avatar);
            holder.name.setText(list.get(position).getName());
            // A new listener is set on each bind so it captures this row's position. The isPressed
            // test ignores the setChecked calls made above during binding, so only user presses
            // change setlect.
            holder.chosen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (compoundButton.isPressed()) {
                        if (b) {
                            setlect.add(list.get(position));
                        } else {
                            setlect.remove(list.get(position));
                        }
                    }
                }
            });
            return convertView;
        }

        private class ViewHolder {
            private ImageView avatar;
            private TextView name;
            private CheckBox chosen;

            ViewHolder(View view) {
                avatar = view.findViewById(R.id.iv_member_avatar);
                name = view.findViewById(R.id.tv_member_name);
                chosen = view.findViewById(R.id.cb_choose);
            }
        }
    }

}
