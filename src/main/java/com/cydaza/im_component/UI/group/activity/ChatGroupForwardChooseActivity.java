/*
 * Lets the user pick one or more joined groups and forwards the messages handed over in the
 * launching Intent to them. initData reads the forward type, the message list and the title from
 * the extras, then asks the group client for the joined groups and fills dataList on the main
 * thread. Ticking rows in GroupAdapter adds groups to, or removes them from, select. The select
 * action opens a confirmation panel built by addView. The OK button turns select into RelayUser
 * targets and calls forwardMessage. The shared select list ties the adapter, the panel and the
 * send step together.
 */
package com.cydaza.im_component.UI.group.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ForwardMessageListener;
import com.cydaza.imsdk.moudule.im.model.IMGroup;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.im.model.RelayUser;
import com.cydaza.imsdk.moudule.im.service.IMGroupListCallback;
import com.cydaza.imsdk.moudule.im.utils.ForwardType;
import com.cydaza.imsdk.moudule.message.utils.MessageType;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: Forward to Current Group selected Activity
 */
public class ChatGroupForwardChooseActivity extends BaseActivity implements View.OnClickListener {

    //forward title and type
    private String forWardTitle = "";
    /**
     * Resolved from the extra "forward_type". Its value 0 picks the per-message summary in
     * addView, and any other value picks the title-based one.
     */
    private ForwardType forwoardType;
    //view
    private List<IMGroup> select = new ArrayList<>();
    private GroupAdapter adapter;
    /**
     * Held by reference by the adapter, so adding to it and then calling notifyDataSetChanged
     * redraws the list.
     */
    private List<IMGroup> dataList = new ArrayList<>();
    private List<IMSdkMessage> imMessages;
    private EditText editLeaveMsg;
    private ListView mListFriend;
    private TextView mTvClose, mTvSelect, mTvCenter; //title bar
    //forward
    private Button btnCancel, btnOk;
    private RelativeLayout relAlert;
    private TextView forwardTitle; //forward title
    private LinearLayout linSenderImgs;
    //send to..
    List<RelayUser> imForwardList = new ArrayList<>();
    private RelativeLayout layoutLoading; //loading widget
    /**
     * Built during field initialisation, which runs on the main thread, so it posts to the main
     * looper. It moves the group-list callbacks onto the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_chat_group_forward_choose);
        // initView must run before initData, because the load callbacks use adapter.
        initView();
        initData();
    }

    private void initView() {
        mListFriend = findViewById(R.id.list_friend);
        adapter = new GroupAdapter(dataList);
        mListFriend.setAdapter(adapter);
        mTvCenter = findViewById(R.id.txt_center);
        mTvClose = findViewById(R.id.txt_close);
        mTvClose.setOnClickListener(this);
        mTvSelect = findViewById(R.id.txt_select);
        mTvSelect.setOnClickListener(this);
        relAlert = findViewById(R.id.rlayout_alert);
        linSenderImgs = findViewById(R.id.llayout_sender_imgs);
        forwardTitle = findViewById(R.id.txt_forward_title);
        editLeaveMsg = findViewById(R.id.edt_leave_msg);
        btnCancel = findViewById(R.id.txt_cancel);
        btnCancel.setOnClickListener(this);
        btnOk = findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(this);
        layoutLoading = findViewById(R.id.layout_loading);
        layoutLoading.setOnClickListener(this);
    }

    private void initData() {
        Bundle b = getIntent().getExtras();
        // A missing forward_type key defaults to 1 before ForwardType.getType converts it.
        forwoardType = ForwardType.getType(b.getInt("forward_type", 1));
        // The extra is expected to hold a serialized List of IMSdkMessage; the cast is not checked
        // element by element.
        imMessages = (List<IMSdkMessage>) b.getSerializable("forward_mssage");
        forWardTitle = b.getString("title", "");
        // The request completes asynchronously, so both callbacks post to handler before touching
        // dataList or views.
        IMSdkClient.getInstance().getImGroupClient().getJoinList(new IMGroupListCallback() {
            @Override
            public void onSuccess(final List<IMGroup> groupList) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Appends without clearing; initData runs once per onCreate, so the list
                        // starts empty.
                        dataList.addAll(groupList);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
            @Override
            public void onError(int errorCode, final String errorMsg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.txt_close) {
            finish();
        } else if (i == R.id.txt_select) {
            // The confirmation panel opens only when at least one group is ticked; otherwise a
            // toast asks the user to choose.
            if (select.size() > 0) {
                addView();
                relAlert.setVisibility(View.VISIBLE);
            } else
                Toast.makeText(getBaseContext(),getString(R.string.toast_choose_forward_object), Toast.LENGTH_SHORT).show();
        } else if (i == R.id.txt_cancel) {
            relAlert.setVisibility(View.GONE);
            // Cancelling drops every choice, so the redraw triggered just below unticks all
            // checkboxes.
            select.clear();
            layoutLoading.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else if (i == R.id.btn_ok) {
            relAlert.setVisibility(View.GONE);
            // The overlay has a click listener whose id matches no branch here, so it takes taps
            // while the forward is running.
            layoutLoading.setVisibility(View.VISIBLE);
            //put data to send
            imForwardList.clear();
            for (IMGroup group : select) {
                // Each chosen group becomes a group-chat target carrying its gid, appkey and
                // channel.
                RelayUser user = new RelayUser(group.getGid(), ChatType.GROUP_CHAT, group.getAppkey(), group.getChannel());
                imForwardList.add(user);
            }
            // The leave-message text is sent as typed and may be empty.
            IMSdkClient.getInstance().getImMessageClient().forwardMessage(imMessages, imForwardList, forwoardType, editLeaveMsg.getText().toString(), new ForwardMessageListener() {
                @Override
                public void onSuccess(List<IMSdkMessage> lists) {
                    // On success it waits 2000 ms on the main looper, then toasts, returns
                    // RESULT_OK to the caller and closes, so the loading overlay stays up for that
                    // delay.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), getString(R.string.toast_forwad_success), Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK);
                            finish();
                        }
                    }, 2000);
                }
                @Override
                public void onError(int code, String msg) {
                    // On failure the selection is reset and the overlay hidden, so the user can
                    // choose targets again.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            select.clear();
                            layoutLoading.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            });
        }
    }

    private void addView() {
        // Returns before touching the panel when nothing is selected.
        if (select.size() == 0) {
            Toast.makeText(this, getString(R.string.toast_choose_forward_object), Toast.LENGTH_SHORT).show();
            return;
        }
        // Cleared first, so reopening the panel after a cancel does not stack avatars from earlier
        // openings.
        linSenderImgs.removeAllViews();
        for (int i = 0; i < select.size(); i++) {
            ImageView imageView = new ImageView(this);
            // Each avatar is a 42dp square with an 11dp right margin, converted to pixels by
            // DensityUtil.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 42), DensityUtil.dip2px(this, 42));
            lp.rightMargin = DensityUtil.dip2px(this, 11);
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtils.getInstance().showUrl(select.get(i).getAvatar(), R.drawable.def_user_avatar, R.drawable.def_user_avatar, imageView);
            linSenderImgs.addView(imageView);
        }
        String msg = "";
        // For value 0, a single message is described by its type, and a text message shows its own
        // text. Several messages show a count; for example, five messages give the fixed prefix,
        // then 5, then the fixed suffix.
        if (forwoardType.getValue() == 0) {//逐条转发
            if (imMessages.size() == 1) {
                switch (MessageType.getType(imMessages.get(0).getType())) {
                    case MESSAGE_TYPE_TXT:
                        msg = imMessages.get(0).getMsg();
                        break;
                    case MESSAGE_TYPE_IMG:
                        msg = getString(R.string.label_message_img);
                        break;
                    case MESSAGE_TYPE_MERGE:
                        msg = getString(R.string.label_message_merge);
                        break;
                    case MESSAGE_TYPE_FILE:
                        msg = getString(R.string.label_message_file);
                        break;
                    case MESSAGE_TYPE_VIDEO:
                        msg = getString(R.string.label_message_vedio);
                        break;
                    case MESSAGE_TYPE_AUDIO:
                        msg = getString(R.string.label_message_audio);
                        break;
                    default:
                        msg = "[未知类型]";
                        break;
                }
            } else {
                msg = "[逐条转发]共" + imMessages.size() + "条消息";
            }
        } else {//合并转发
            // Any other type value shows the fixed prefix followed by the title from the extras,
            // without looking at the messages.
            msg = "[聊天记录]" + forWardTitle;
        }
        forwardTitle.setText(msg);
    }

    /**
     * Binds the groups to rows with avatar, name and checkbox. Check state is not kept per row; it
     * is rebuilt from the activity's select list on every bind.
     */
    public class GroupAdapter extends BaseAdapter {

        private List<IMGroup> list;

        public GroupAdapter(List<IMGroup> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions at or past the end return null instead of throwing.
            if (position < list.size())
                return list.get(position);
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated only when there is no recycled view; otherwise the holder
            // stored in its tag is reused.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_chat_forwar_choose, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Membership is tested with contains, so it depends on IMGroup equality.
            if (select.contains(list.get(position))) {
                holder.chosen.setChecked(true);
            } else {
                holder.chosen.setChecked(false);
            }
            ImageUtils.getInstance().showUrl(list.get(position).getAvatar(), R.drawable.def_user_avatar, R.drawable.def_user_avatar, holder.avatar);
            holder.name.setText(list.get(position).getName());
            holder.chosen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only user-driven changes edit select. setChecked during binding fires
                    // whatever listener the recycled view still holds, but the button is not
                    // pressed then, so select is left alone.
                    if (buttonView.isPressed()) {
                        if (isChecked) {
                            select.add(list.get(position));
                        } else {
                            // remove(Object) drops the first element equal to this group.
                            select.remove(list.get(position));
                        }
                    }
                }
            });
            return convertView;
        }

        private class ViewHolder {
            private ImageView avatar;
            private TextView name, tv_word;
            private CheckBox chosen;

            ViewHolder(View view) {
                avatar = view.findViewById(R.id.group_avatar);
                name = view.findViewById(R.id.txt_name);
                chosen = view.findViewById(R.id.cb_choose);
                tv_word = view.findViewById(R.id.tv_word);
            }
        }
    }
}
