/*
 * Lets the user pick joined groups as targets for forwarding chat messages, following the same
 * flow as the friend chooser. initData reads the forward type, messages and title from the intent
 * extras and loads the joined groups from the IM SDK into dataList, which GroupAdapter shares;
 * load errors appear as a toast. Checkbox taps fill select, the select control builds the
 * confirmation panel through addView, and OK sends the messages to each ticked group. There is no
 * letter index or sorting here, and a successful send sets RESULT_OK before finishing.
 */
package com.cydaza.im_component.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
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

import com.ci123.meeting.activity.base.BaseActivity;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.imsdk.callback.ForwardMessageCallBack;
import com.cydaza.imsdk.callback.IMGroupListCallback;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMForward;
import com.cydaza.imsdk.model.IMGroup;
import com.cydaza.imsdk.model.IMSdkMessage;
import com.cydaza.imsdk.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息转发时,选择群组
 */
public class ChatGroupForwardChooseActivity extends BaseActivity implements View.OnClickListener {
    private TextView                        mTvClose;
    private TextView                        mTvSelect;
    private ListView                        mListFriend;
    private GroupAdapter                    adapter;
    private TextView                        mTvCenter;
    private RelativeLayout                  rel_alert;
    private Button                          btn_cancel;
    private Button                          btn_ok;
    private LinearLayout                    lin_sender_imgs;
    private TextView                        forward_title;
    private EditText                        edit_leave_msg;
    /**
     * From the "forward_type" extra, default 0; picks the title branch in addView and is passed
     * unchanged to forwarding.
     */
    private int                             forwoardType;
    private List<IMSdkMessage>              imMessages;
    private String                          forWardTitle = "";
    /**
     * Groups currently ticked; shared between the adapter's checkbox listener and onClick, and
     * cleared on cancel or a failed send.
     */
    private List<IMGroup>                   select = new ArrayList<>();
    /**
     * The adapter wraps this same list, so adding groups and calling notifyDataSetChanged
     * refreshes the rows.
     */
    private List<IMGroup>                   dataList = new ArrayList<>();
    /**
     * Created with the activity, so its posts run on the main thread.
     */
    private Handler                         handler = new Handler();
    private RelativeLayout                  layout_loading;
    /**
     * Rebuilt from select on each OK press, after being cleared.
     */
    List<IMForward>                         imForwardList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_chat_group_forward_choose);
        initView();
        initData();
    }

    private void initView() {
        mListFriend = (ListView) findViewById(R.id.list_friend);
        adapter = new GroupAdapter(dataList);
        mListFriend.setAdapter(adapter);
        mTvCenter = (TextView) findViewById(R.id.tv_center);
        mTvClose = (TextView) findViewById(R.id.tv_close);
        mTvClose.setOnClickListener(this);
        mTvSelect = (TextView) findViewById(R.id.tv_select);
        mTvSelect.setOnClickListener(this);
        rel_alert = (RelativeLayout) findViewById(R.id.rel_alert);
        lin_sender_imgs = (LinearLayout) findViewById(R.id.lin_sender_imgs);
        forward_title = (TextView) findViewById(R.id.forward_title);
        edit_leave_msg = (EditText) findViewById(R.id.edit_leave_msg);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        layout_loading = (RelativeLayout) findViewById(R.id.layout_loading);
        // The click listener lets the loading overlay swallow taps on the list while sending;
        // onClick has no branch for its id.
        layout_loading.setOnClickListener(this);
    }

    private void initData() {
        // Expects the launching intent to carry extras, including the message list; getExtras()
        // returns null otherwise.
        Bundle bundle = getIntent().getExtras();
        forwoardType = bundle.getInt("forward_type", 0);
        imMessages = (List)bundle.getSerializable("forward_mssage");
        forWardTitle = bundle.getString("title", "");
        IMSdkClient.getInstance().getImGroupClient().getJoinList(new IMGroupListCallback() {
            @Override
            public void onSuccess(final List<IMGroup> groupList) {
                // Groups are appended on the main thread because dataList backs the ListView; they
                // keep the order the SDK returned.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dataList.addAll(groupList);
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(int code, final String message) {
                // The SDK's failure message is shown as is, also from the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_close) {
            finish();
        } else if (id == R.id.tv_select) {
            // The panel opens only when at least one group is ticked; otherwise a toast asks the
            // user to choose.
            if (select.size() > 0) {
                addView();
                rel_alert.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(getBaseContext(), getString(R.string.choose_forward_object), Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.btn_cancel) {
            // Cancelling clears the whole selection and the refresh unticks every visible box.
            rel_alert.setVisibility(View.GONE);
            select.clear();
            layout_loading.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else if (id == R.id.btn_ok) {
            rel_alert.setVisibility(View.GONE);
            // The loading overlay stays up until the send succeeds and the screen closes, or
            // fails.
            layout_loading.setVisibility(View.VISIBLE);
            imForwardList.clear();
            for (IMGroup group:select) {
                // Each ticked group becomes one target: its group id with the type value 2, where
                // the friend chooser uses 1 with a chat id.
                IMForward imForward = new IMForward(group.getGid(),2);
                imForwardList.add(imForward);
            }
            // Forwards every message to every target, passing the forward type and the text from
            // the message box.
            IMSdkClient.getInstance().getImMessageClient().forwarding(imMessages, imForwardList, forwoardType, edit_leave_msg.getText().toString(), new ForwardMessageCallBack() {
                @Override
                public void onSuccess(List<IMSdkMessage> imSdkMessages) {
                    // The Handler binds to the looper of the thread calling onSuccess; two seconds
                    // later it toasts, reports RESULT_OK and closes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), getString(R.string.forwad_success), Toast.LENGTH_SHORT).show();
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }, 2000);
                }

                @Override
                public void onError(int code, String errorMsg) {
                    // A failed send clears the selection and hides the overlay on the main thread;
                    // the error text is not shown.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            select.clear();
                            layout_loading.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        }
                    });

                }
            });
        }
    }

    /**
     * Builds the confirmation panel: a row of avatars for the ticked groups and a summary title.
     */
    private void addView(){
        if (select.size() == 0) {
            Toast.makeText(this, getString(R.string.choose_forward_object), Toast.LENGTH_SHORT).show();
            return;
        }
        // Old avatars are removed so reopening the panel shows only the current selection.
        lin_sender_imgs.removeAllViews();
        for (int i = 0; i<select.size(); i++) {
            ImageView imageView = new ImageView(this);
            // Each avatar is 42 dp square with an 11 dp right gap, converted to pixels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(this,42),DensityUtil.dip2px(this,42));
            layoutParams.rightMargin = DensityUtil.dip2px(this,11);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtils.getInstance().showUrl(select.get(i).getAvatar(),R.drawable.ease_default_avatar,R.drawable.ease_default_avatar,imageView);
            lin_sender_imgs.addView(imageView);
        }
        String tittle = "";
        // Type 0 with one message describes it by type, a txt message showing its own text and an
        // unlisted type leaving the title empty; any other count gives a total such as
        // "[逐条转发]共2条消息" for two messages.
        if (forwoardType == 0) {
            if (imMessages.size() == 1) {
                IMSdkMessage chatMessage = imMessages.get(0);
                switch (chatMessage.getType()) {
                    case "txt":
                        tittle = chatMessage.getMsg();
                        break;
                    case "img":
                        tittle = getString(R.string.message_img);
                        break;
                    case "merge":
                        tittle = getString(R.string.message_merge);
                        break;
                    case "file":
                        tittle = getString(R.string.message_file);
                        break;
                    case "video":
                        tittle = getString(R.string.message_vedio);
                        break;
                    case "audio":
                        tittle = getString(R.string.message_audio);
                        break;
                }
            } else {
                tittle = "[逐条转发]" + "共" + imMessages.size() + "条消息";
            }
        } else {
            // Non-zero types show the chat-record label and the title extra.
            tittle = "[聊天记录]" + forWardTitle;
        }
        forward_title.setText(tittle);
    }

    /**
     * Row adapter over the shared group list, showing avatar, group name and a checkbox tied to
     * select.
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
        public Object getItem(int i) {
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
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_chat_forwar_choose, viewGroup, false);
                holder = new ViewHolder(view);
                view.setTag(holder);

            } else {
                holder = (ViewHolder) view.getTag();

            }

            // State is restored from select on each bind because rows are recycled; membership
            // uses IMGroup's equals through List.contains.
            if (select.contains(list.get(position))) {
                holder.chosen.setChecked(true);
            } else {
                holder.chosen.setChecked(false);
            }

            //显示填充item具体内容
            ImageUtils.getInstance().showUrl(list.get(position).getAvatar(),R.drawable.ease_default_avatar,R.drawable.ease_default_avatar,holder.avatar);
            holder.name.setText(list.get(position).getName());
            // The listener is replaced on each bind to capture this position; isPressed limits it
            // to user taps, so the setChecked calls above cannot change select through the row's
            // previous listener.
            holder.chosen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView.isPressed()) {
                        if (isChecked) {
                            select.add(list.get(position));
                        } else {
                            select.remove(list.get(position));
                        }
                    }
                }
            });
            return view;
        }

        /**
         * Holds the row's child views, looked up once per inflated row.
         */
        private class ViewHolder {
            private ImageView avatar;
            private TextView name;
            private CheckBox chosen;
            private TextView tv_word;

            ViewHolder(View view) {
                this.avatar = (ImageView) view.findViewById(R.id.group_avatar);
                this.name = (TextView) view.findViewById(R.id.group_name);
                this.chosen = (CheckBox) view.findViewById(R.id.cb_choose);
                this.tv_word = (TextView) view.findViewById(R.id.tv_word);
            }
        }

    }
}
