/*
 * Lets the user pick one or more recent conversations as targets for forwarding the messages
 * passed in the launching Intent, then sends them through the SDK message client. The session list
 * is loaded once into conversationList and copied into resultConversationList, which the search
 * box refilters and the adapter renders by reference. In single-select mode tapping a row sets the
 * selection and opens the confirmation panel. In multi-select mode the row checkboxes edit the
 * selection and the top-right button opens the panel. Confirming turns each selected conversation
 * into a RelayUser and forwards; on success the screen finishes two seconds later, and on error
 * the selection is reset.
 */
package com.cydaza.im_component.UI;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.singelChat.activity.ChatForwardChooseActivity;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.SoftKeyboardUtil;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ForwardMessageListener;
import com.cydaza.imsdk.moudule.im.listener.IMConversationCallback;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.im.model.RelayUser;
import com.cydaza.imsdk.moudule.im.utils.ForwardType;
import com.cydaza.imsdk.moudule.message.utils.MessageType;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;
import com.cydaza.imsdk.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.List;

public class UserChooseRevokeActivity extends Activity implements View.OnClickListener{
    public static final int REQUEST_SEND_REVOKE = 203;  //待选择用户撤销消息界面

    private TextView forwardNewChat;            //右上角发起新聊天按键
    private EditText query;                     //搜索框
    private TextView txtSelect;                 //多选按键
    private TextView txtClose;                  //退出按键
    private RelativeLayout relAlert;            //弹窗布局
    private LinearLayout linSenderImgs;         //图标lin
    private TextView forwardTitle;              //转发名称
    private EditText editLeaveMsg;              //弹窗留言
    private Button btnCancel;                   //弹窗取消按键
    private Button btnOk;                       //弹窗确认按键
    private ListView listView;                  //用户对话列表
    private RelativeLayout layoutLoading;       //加载布局
    private RelativeLayout searchBar;           //顶

    /**
     * Built over resultConversationList, so edits to that list only reach the screen after
     * notifyDataSetChanged.
     */
    ConversationAdapter conversationAdapter;

    /**
     * 数据
     */
    List<IMConversation> conversationList = new ArrayList<>();//所有会话数据
    /**
     * Current targets. A row tap fills it in single-select mode, and checkboxes fill it in
     * multi-select mode; cancel and a forward error empty it. addView and the confirm branch read
     * it.
     */
    List<IMConversation> setlect = new ArrayList<>();//已选项
    /**
     * The adapter holds this exact list object, so it is only changed in place with clear and
     * addAll and is never reassigned; a new list would leave the adapter showing the old one.
     */
    List<IMConversation> resultConversationList = new ArrayList<>();        //搜索结果
    /**
     * Rebuilt from setlect on every confirm.
     */
    List<RelayUser> imForwardList = new ArrayList<>();  //最终转发转发对象数据
    private List<IMSdkMessage> imMessages; //转发message列表
    /**
     * Chooses the panel label in addView: RELAY_ITEM gives a single-message or item-by-item label,
     * and any other type gives the chat-record label with forWardTitle.
     */
    private ForwardType forwoardType;     //转发消息类型
    /**
     * The select button sets this to true; cancel and a forward error set it back. The adapter
     * reads it to decide whether row checkboxes show.
     */
    private boolean moreSelect = false;   //置否：单选
    private String forWardTitle = "";     //聊天记录转发标题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.im_revoke);
        // initView must run first: initRecentChatList in initData sets a listener on listView and
        // refreshes conversationAdapter, and both are created here.
        initView();
        initData();
    }

    private void initView() {
        forwardNewChat = findViewById(R.id.txt_revoke_new_chat);
        query = findViewById(R.id.edt_query);
        txtSelect = findViewById(R.id.txt_select);
        txtClose = findViewById(R.id.txt_close);

        relAlert = findViewById(R.id.rlayout_alert);
        linSenderImgs = findViewById(R.id.llayout_sender_imgs);
        forwardTitle = findViewById(R.id.txt_forward_title);
        editLeaveMsg = findViewById(R.id.edt_leave_msg);
        btnCancel = findViewById(R.id.txt_cancel);
        btnOk = findViewById(R.id.btn_ok);
        listView = findViewById(R.id.list_user);
        layoutLoading = findViewById(R.id.layout_loading);
        conversationAdapter = new ConversationAdapter(resultConversationList);
        listView.setAdapter(conversationAdapter);
        txtClose.setOnClickListener(this);
        txtSelect.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        forwardNewChat.setOnClickListener(this);
        // Registered with this activity but onClick has no branch for its id, so a click does
        // nothing. Being clickable, the overlay takes touches while it is visible, so the list
        // underneath stays idle during a forward.
        layoutLoading.setOnClickListener(this);
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke rebuilds the result list from the full list. An empty query
                // restores every conversation; otherwise only names containing the typed text,
                // case-sensitively, are kept. For example, "an" keeps "Dan" but not "ANN".
                resultConversationList.clear();
                if (charSequence.length() == 0) {
                    resultConversationList.addAll(conversationList);
                } else {
                    for (IMConversation entity : conversationList) {
                        if (entity.getName().contains(charSequence)) {
                            resultConversationList.add(entity);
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
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Hides the keyboard once the search box loses focus.
                    SoftKeyboardUtil.hideSoftKeyboard(UserChooseRevokeActivity.this);
                }
            }
        });
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // A missing "forward_type" extra falls back to type code 1.
        forwoardType = ForwardType.getType(bundle.getInt("forward_type", 1));
        // Unchecked cast of the serialized message list; it is passed unchanged to forwardMessage
        // and read by addView.
        imMessages = (List<IMSdkMessage>) bundle.getSerializable("forward_mssage");
        forWardTitle = bundle.getString("title", "");
        initRecentChatList();
    }

    private void initRecentChatList() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row taps act only in single-select mode; in multi-select mode only the
                // checkboxes change the selection. Index i refers to the filtered
                // resultConversationList, not conversationList.
                if (!moreSelect) {
                    setlect.clear();
                    setlect.add(resultConversationList.get(i));
                    addView();
                    relAlert.setVisibility(View.VISIBLE);
                }
            }
        });
        // The callbacks may arrive off the main thread, so both branches move their work onto it
        // with runOnUiThread.
        IMSdkClient.getInstance().getImConversationClient().getSessionList(1,100000000,new IMConversationCallback() {
            @Override
            public void onSuccess(List<IMConversation> list) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The result list is replaced but conversationList is appended to; it
                        // starts empty because the load runs once per onCreate. A query typed
                        // before the load finishes is not reapplied, so the full list shows until
                        // the next keystroke.
                        resultConversationList.clear();
                        resultConversationList.addAll(list);
                        conversationList.addAll(list);
                        conversationAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.txt_close) {            //撤销 退出按键
            finish();
        } else if (id == R.id.txt_select) {           //右上角 多选按键
            // The first press switches to multi-select and relabels the button as send. A later
            // press builds the panel, and only opens it when something is checked; addView already
            // toasts when the selection is empty.
            if (!moreSelect) {          //是单选
                txtSelect.setText(getString(R.string.button_send));
                moreSelect = true;
                conversationAdapter.notifyDataSetChanged();
            } else {                    //非单选
                addView();
                if (setlect.size() > 0) {
                    relAlert.setVisibility(View.VISIBLE);
                }
            }
        } else if (id == R.id.txt_cancel) {           //alert 撤销
            // Cancel closes the panel, empties the selection and returns to single-select mode
            // with the button label restored.
            relAlert.setVisibility(View.GONE);
            setlect.clear();
            layoutLoading.setVisibility(View.GONE);
            if (moreSelect) {             //如果多选按键置true
                moreSelect = false;
                txtSelect.setText(getString(R.string.btn_more_select));
                conversationAdapter.notifyDataSetChanged();//刷新adapter
            }
        } else if (id == R.id.btn_ok) {             //确认转发
            // Hides the panel and shows the loading overlay until the forward callback answers.
            relAlert.setVisibility(View.GONE);
            layoutLoading.setVisibility(View.VISIBLE);
            imForwardList.clear();
            for (IMConversation entity : setlect) {    //遍历已选项转发转发对象
                // Each selected conversation becomes one RelayUser built from its id, chat type,
                // appkey and channel, so N checked rows forward to N targets.
                RelayUser forwardUser = new RelayUser(entity.getConversationId(), ChatType.getType(entity.getChat_type()), entity.getAppkey(), entity.getChannel());
                imForwardList.add(forwardUser);
            }
            // The panel's leave-message text is sent with the forward.
            IMSdkClient.getInstance().getImMessageClient().forwardMessage(imMessages, imForwardList, forwoardType,
                    editLeaveMsg.getText().toString(), new ForwardMessageListener() {

                        @Override
                        public void onSuccess(List<IMSdkMessage> messages) {
                            // The success path posts the toast and RESULT_OK, then finishes 2000
                            // ms later; the loading overlay stays up until then.
                            HandlerUtils.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(), getString(R.string.toast_forwad_success), Toast.LENGTH_SHORT).show();
                                    setResult(RESULT_OK);
                                }
                            });
                            HandlerUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 2000);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Restores the same state as cancel, but the leave-message
                                    // text is kept.
                                    setlect.clear();
                                    layoutLoading.setVisibility(View.GONE);
                                    if (moreSelect) {
                                        moreSelect = false;
                                        txtSelect.setText(getString(R.string.btn_more_select));
                                        conversationAdapter.notifyDataSetChanged();
                                    }
                                    Toast.makeText(getApplicationContext(), R.string.toast_forward_error, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
        } else if (id == R.id.txt_revoke_new_chat) {
            Intent intent = new Intent();
            // The has_two_panes resource chooses the next screen. The same extras are copied over,
            // so it receives the same messages, type and title. This screen stays on the back
            // stack.
            intent.setClass(this, getResources().getBoolean(R.bool.has_two_panes) ? CreateGroupRevokeActivity.class : ChatForwardChooseActivity.class);
            intent.putExtras(getIntent().getExtras());
            startActivity(intent);
        }
    }

    /**
     * Builds the confirmation panel: one 42dp avatar with an 11dp right margin per selected
     * conversation, then the label. An empty selection only shows a toast and returns before the
     * old avatars are removed.
     */
    private void addView() {
        if (setlect.size() == 0) {
            Toast.makeText(this, getString(R.string.toast_choose_forward_object), Toast.LENGTH_SHORT).show();
            return;
        }
        linSenderImgs.removeAllViews();
        for (int i = 0; i < setlect.size(); i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 42), DensityUtil.dip2px(this, 42));
            linearParams.rightMargin = DensityUtil.dip2px(this, 11);
            imageView.setLayoutParams(linearParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtils.getInstance().showUrl(setlect.get(i).getAvatar(), R.drawable.def_user_avatar, R.drawable.def_user_avatar, imageView);
            linSenderImgs.addView(imageView);
        }
        String label = "";
        // Examples: RELAY_ITEM with one text message shows that text; RELAY_ITEM with three
        // messages shows "[逐条转发]共3条消息"; any other type shows "[聊天记录]" followed by forWardTitle.
        if (forwoardType == ForwardType.RELAY_ITEM) {
            if (imMessages.size() == 1) {
                //是单条消息转发
                IMSdkMessage messageEntity = imMessages.get(0);
                MessageType messageType = MessageType.getType(messageEntity.getType());
                switch (messageType) {
                    case MESSAGE_TYPE_TXT:
                        label = messageEntity.getMsg();
                        break;
                    case MESSAGE_TYPE_IMG:
                        label = getString(R.string.label_message_img);
                        break;
                    case MESSAGE_TYPE_VIDEO:
                        label = getString(R.string.label_message_vedio);
                        break;
                    case MESSAGE_TYPE_AUDIO:
                        label = getString(R.string.label_message_audio);
                        break;
                    case MESSAGE_TYPE_FILE:
                        label = getString(R.string.label_message_file);
                        break;
                    case MESSAGE_TYPE_MERGE:
                        label = getString(R.string.label_message_merge);
                        break;
                    default:
                        label = "[未知类型消息]";
                        break;
                }
            } else {
                //是逐条转发
                label = "[逐条转发]" + "共" + imMessages.size() + "条消息";
            }
        } else {
            //是合并转发
            label = "[聊天记录]" + forWardTitle;
        }
        forwardTitle.setText(label);
    }

    /**
     * Reads the outer moreSelect and setlect directly, so a mode switch or a selection change
     * needs notifyDataSetChanged to redraw the checkboxes.
     */
    public class ConversationAdapter extends BaseAdapter {

        private List<IMConversation> list;

        public ConversationAdapter(List<IMConversation> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            // An index at or past the end returns null instead of throwing.
            if (i < list.size()) {
                return list.get(i);
            }
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.im_item_user_choose_revoke, viewGroup, false);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // The check state is recomputed on every bind because row views are recycled and may
            // still show a previous row's state.
            if (moreSelect) {   //多选
                viewHolder.chosen.setVisibility(View.VISIBLE);
                if (setlect.contains(list.get(i))) {  //已选项判断该item是否已选
                    viewHolder.chosen.setChecked(true);
                } else {
                    viewHolder.chosen.setChecked(false);
                }
            } else {            //单选
                viewHolder.chosen.setVisibility(View.GONE);
                viewHolder.chosen.setChecked(false);
            }

            //头像
            ImageUtils.getInstance().showUrl(list.get(i).getAvatar(), R.drawable.def_user_avatar, R.drawable.def_user_avatar, viewHolder.avatar);
            //用户名
            viewHolder.name.setText(list.get(i).getName());

            // A new listener is attached on each bind for this position. The isPressed check
            // ignores the setChecked calls above, so only real taps by the user add to or remove
            // from setlect.
            viewHolder.chosen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (compoundButton.isPressed()) {
                        if (b) {
                            setlect.add(list.get(i));
                        } else {
                            setlect.remove(list.get(i));
                        }
                    }
                }
            });

            return view;
        }

        /**
         * Caches the row's avatar, name and checkbox so recycled rows skip findViewById.
         */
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
