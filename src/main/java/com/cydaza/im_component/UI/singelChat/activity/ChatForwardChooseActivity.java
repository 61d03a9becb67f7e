/*
 * Lets the user pick friends to forward chat messages to, where the messages, forward mode and
 * title come from the launching intent's extras. onCreate binds the views, then initData loads
 * friends asynchronously, gives each a one-letter heading from the pinyin of its display name,
 * sorts by it and refreshes the adapter. The adapter draws letter headings and checkboxes that add
 * friends to or remove them from the shared select list, and the letter side bar scrolls to a
 * group. Select fills a confirmation panel from select and the messages, and OK turns each chosen
 * friend into a RelayUser and forwards through the SDK.
 */
package com.cydaza.im_component.UI.singelChat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.cydaza.im_component.UI.group.activity.ChatGroupForwardChooseActivity;
import com.cydaza.im_component.base.BaseActivity;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.PinYinUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.WordsNavigation;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ForwardMessageListener;
import com.cydaza.imsdk.moudule.im.listener.IMFriendCallback;
import com.cydaza.imsdk.moudule.im.model.IMFriend;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.im.model.RelayUser;
import com.cydaza.imsdk.moudule.im.utils.ForwardType;
import com.cydaza.imsdk.moudule.message.utils.MessageType;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;
import com.cydaza.imsdk.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChatForwardChooseActivity extends BaseActivity implements View.OnClickListener {
    private ListView mListFriend;
    private FriendAdapter adapter;
    private WordsNavigation mWordsNavigation;
    private TextView mTvCenter;
    private TextView mTvClose;
    private TextView mTvGroup;
    private TextView mTvSelect;
    private RelativeLayout relAlert;
    private LinearLayout linSenderImgs;
    private TextView forward_title;
    private EditText editLeaveMsg;
    private Button btnCancel;
    private Button btnOk;
    private RelativeLayout layoutLoading;
    /**
     * Messages to forward, read from the "forward_mssage" extra; addView uses them for the panel
     * title and the OK branch passes them to forwardMessage.
     */
    private List<IMSdkMessage> imMessages;

    /**
     * Mode from the "forward_type" extra; addView treats getValue() == 0 as item-by-item
     * forwarding and any other value as a chat record.
     */
    private ForwardType forwoardType;

    /**
     * Appended after the chat-record prefix in the confirmation title when the mode is not 0.
     */
    private String forWardTitle = "";
    /**
     * Friends the user has ticked, in tick order. contains and remove rely on IMFriend equality,
     * and the list is cleared on cancel and on a forward error.
     */
    private List<IMFriend> select = new ArrayList<>();
    /**
     * The same list object is handed to the adapter, so appending to it and calling
     * notifyDataSetChanged refreshes rows without a new adapter.
     */
    private List<IMFriend> dataList = new ArrayList<IMFriend>();
    /**
     * Created while the activity is constructed, so posted work runs on that thread's looper; it
     * refreshes the adapter and hides the floating letter.
     */
    private Handler handler = new Handler();
    /**
     * Hides the big letter overlay that updateWord shows while the side bar is touched.
     */
    private final Runnable hideCenterRunnable = new Runnable() {
        @Override
        public void run() {
            mTvCenter.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must exist before initView looks them up, and initView must create the adapter
        // before initData's callback notifies it.
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_forward_choose);
        initView();
        initData();
    }

    private void initView() {
        mTvGroup = (TextView) findViewById(R.id.txt_group);
        mTvGroup.setOnClickListener(this);
        mListFriend = (ListView) findViewById(R.id.list_friend);
        mWordsNavigation = (WordsNavigation) findViewById(R.id.WordsNavigation);
        // The adapter starts on the still-empty dataList and fills in when the friend list
        // arrives.
        adapter = new FriendAdapter(dataList);
        mListFriend.setAdapter(adapter);
        mTvCenter = (TextView) findViewById(R.id.txt_center);
        // Each letter change both flashes the letter in the centre and scrolls the list to that
        // letter's first friend.
        mWordsNavigation.setOnWordsChangeListener(new WordsNavigation.onWordsChangeListener() {
            @Override
            public void wordsChange(String words) {
                updateWord(words);
                updateListView(words);
            }
        });

        mTvClose = (TextView) findViewById(R.id.txt_close);
        mTvClose.setOnClickListener(this);
        mTvSelect = (TextView) findViewById(R.id.txt_select);
        mTvSelect.setOnClickListener(this);
        relAlert = (RelativeLayout) findViewById(R.id.rlayout_alert);
        linSenderImgs = (LinearLayout) findViewById(R.id.llayout_sender_imgs);
        forward_title = (TextView) findViewById(R.id.txt_forward_title);
        editLeaveMsg = (EditText) findViewById(R.id.edt_leave_msg);
        btnCancel = (Button) findViewById(R.id.txt_cancel);
        btnCancel.setOnClickListener(this);
        btnOk = (Button) findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(this);
        layoutLoading = (RelativeLayout) findViewById(R.id.layout_loading);
        // Registering a listener makes the loading overlay clickable, so it takes taps while
        // shown; onClick has no branch for its id.
        layoutLoading.setOnClickListener(this);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        //0 为逐条转发，其他为聊天记录
        forwoardType = ForwardType.getType(bundle.getInt("forward_type", 1));
        // Unchecked cast of the serialized extra to a message list.
        imMessages = (List<IMSdkMessage>) bundle.getSerializable("forward_mssage");
        forWardTitle = bundle.getString("title", "");
        IMSdkClient.getInstance().getImFriendClient().getFriendList(1, new IMFriendCallback() {
            @Override
            public void onSuccess(final List<IMFriend> friendList) {
                // Friends are appended to the adapter's list, and the refresh is posted to the
                // handler so the adapter is notified on the handler's thread.
                dataList.addAll(friendList);
                for (int i = 0; i < dataList.size(); i++) {
                    // The heading source is the name, falling back to the account id when the name
                    // is empty; the heading is the first character of that text's pinyin.
                    String name = null;
                    if (TextUtils.isEmpty(dataList.get(i).getName())) {
                        name = dataList.get(i).getAccount_id();
                    } else {
                        name = dataList.get(i).getName();
                    }
                    dataList.get(i).setHeadWord(PinYinUtils.getPinyin(name).substring(0, 1));
                }
                // Orders friends by heading with String.compareTo. If either heading is null the
                // pair compares equal, and because Collections.sort is stable, equal friends keep
                // their load order.
                Collections.sort(dataList, new Comparator<IMFriend>() {
                    @Override
                    public int compare(IMFriend o1, IMFriend o2) {
                        if (o1.getHeadWord() != null && o2.getHeadWord() != null) {
                            return o1.getHeadWord().compareTo(o2.getHeadWord());
                        }
                        return 0;
                    }
                });

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            // Errors are ignored, so the list stays empty.
            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Binds friends to rows with a letter heading, avatar, name and checkbox; the checkbox state
     * is mirrored in the activity's select list.
     */
    public class FriendAdapter extends BaseAdapter {
        private List<IMFriend> list;

        public FriendAdapter(List<IMFriend> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions past the end give null instead of throwing.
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
            // Recycled rows reuse the holder stored in the tag, so findViewById runs only once per
            // inflated row.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_chat_forwar_choose, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // A recycled row keeps its old checkbox state, so the state is reset from select on
            // every bind.
            if (select.contains(list.get(position))) {
                holder.chosen.setChecked(true);
            } else {
                holder.chosen.setChecked(false);
            }
            String headWord = list.get(position).getHeadWord();
            // A heading shows on the first row and wherever a row's heading differs from the
            // previous row's, giving one heading per group in the sorted list. Heads A, A, B show
            // headings on rows 0 and 2 only. A null heading makes equals throw, and the catch
            // leaves the visibility unchanged.
            if (position == 0) {
                holder.tv_word.setVisibility(View.VISIBLE);
            } else {
                String headWord2 = list.get(position - 1).getHeadWord();
                try {
                    if (headWord.equals(headWord2)) {
                        holder.tv_word.setVisibility(View.GONE);
                    } else {
                        holder.tv_word.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
            }

            holder.tv_word.setText(headWord);


            ImageUtils.getInstance().showUrl(list.get(position).getAvatar(), R.drawable.def_user_avatar,
                    R.drawable.def_user_avatar, holder.avatar);

            holder.name.setText(list.get(position).getName());

            // The listener is replaced on every bind. The isPressed check ignores changes made by
            // setChecked during binding, so only user taps change select.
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
            return convertView;
        }

        /**
         * Caches the four child views of one row so binding avoids repeated lookups.
         */
        private class ViewHolder {
            private ImageView avatar;
            private TextView name;
            private CheckBox chosen;
            private TextView tv_word;

            ViewHolder(View convertView) {
                avatar = (ImageView) convertView.findViewById(R.id.group_avatar);
                name = (TextView) convertView.findViewById(R.id.txt_name);
                chosen = (CheckBox) convertView.findViewById(R.id.cb_choose);
                tv_word = (TextView) convertView.findViewById(R.id.tv_word);
            }
        }

    }

    /**
     * Shows the touched letter in large text over the list and marks it on the side bar.
     */
    private void updateWord(String words) {
        mTvCenter.setText(words);
        mTvCenter.setVisibility(View.VISIBLE);
        mWordsNavigation.bringToFront();
        mWordsNavigation.setTouchIndex(words);
        // Each letter change replaces the pending hide, so the letter hides 500 ms after the last
        // change.
        handler.removeCallbacks(hideCenterRunnable);
        handler.postDelayed(hideCenterRunnable, 500);
    }

    /**
     * Scrolls to the first friend with the given heading; because the list is sorted, that friend
     * starts the letter's group. A letter with no friends leaves the scroll position as it is.
     */
    private void updateListView(String words) {
        for (int i = 0; i < dataList.size(); i++) {
            if (words.equals(dataList.get(i).getHeadWord())) {
                mListFriend.setSelection(i);
                return;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_close) {
            finish();
        } else if (id == R.id.txt_select) {
            // The confirmation panel only opens when at least one friend is ticked; otherwise a
            // toast asks for a choice.
            if (select.size() > 0) {
                addView();
                relAlert.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(getBaseContext(), getString(R.string.toast_choose_forward_object), Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.txt_cancel) {
            // Cancelling drops the whole selection, and the refresh clears every checkbox.
            relAlert.setVisibility(View.GONE);
            select.clear();
            layoutLoading.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else if (id == R.id.btn_ok) {
            // The panel hides and the loading overlay covers the screen until the forward call
            // reports back.
            relAlert.setVisibility(View.GONE);
            layoutLoading.setVisibility(View.VISIBLE);
            // The recipient list is a reused field, so it is emptied first; otherwise recipients
            // from an earlier OK would be sent again.
            imForwardList.clear();
            for (IMFriend itemForwad : select) {
                // Each chosen friend becomes a single-chat recipient carrying its account id,
                // appkey and channel.
                RelayUser imForward = new RelayUser(itemForwad.getAccount_id(), ChatType.SINGLE_CHAT, itemForwad.getAppkey(), itemForwad.getChannel());
                imForwardList.add(imForward);
            }



            // The text typed in the panel is sent as the leave message along with the messages,
            // recipients and mode.
            IMSdkClient.getInstance().getImMessageClient().forwardMessage(imMessages, imForwardList, forwoardType, editLeaveMsg.getText().toString(), new ForwardMessageListener() {
                @Override
                public void onSuccess(List<IMSdkMessage> lists) {
                    // On success, a toast shows and the activity finishes 2000 ms later.
                    HandlerUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), getString(R.string.toast_forwad_success), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }, 2000);

                }

                @Override
                public void onError(int code, String msg) {
                    // On failure the selection is cleared, the overlay hidden and the rows
                    // unchecked on the UI thread, so the user starts choosing again.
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



        } else if (id == R.id.txt_group) {
            // The launching intent is reused, so the group chooser receives the same forward_type,
            // forward_mssage and title extras.
            Intent intent = getIntent();
            intent.setClass(this, ChatGroupForwardChooseActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Recipients built from select when OK is pressed.
     */
    List<RelayUser> imForwardList = new ArrayList<>();

    /**
     * Fills the confirmation panel with the chosen friends' avatars and a summary title.
     */
    private void addView() {
        if (select.size() == 0) {
            Toast.makeText(this, getString(R.string.toast_choose_forward_object), Toast.LENGTH_SHORT).show();
        } else {
            // Old avatars are removed first, so reopening the panel does not duplicate them.
            linSenderImgs.removeAllViews();
            for (int i = 0; i < select.size(); i++) {
                ImageView img = new ImageView(ChatForwardChooseActivity.this);
                // Each avatar is a 42 dp square with an 11 dp right margin, converted to pixels
                // for the current screen density.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(ChatForwardChooseActivity.this, 42),
                        DensityUtil.dip2px(ChatForwardChooseActivity.this, 42));
                layoutParams.rightMargin = DensityUtil.dip2px(ChatForwardChooseActivity.this, 11);
                img.setLayoutParams(layoutParams);
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageUtils.getInstance().showUrl(select.get(i).getAvatar(), R.drawable.def_user_avatar,
                        R.drawable.def_user_avatar, img);
                linSenderImgs.addView(img);
            }

            String titile = "";
            // In mode 0 a single message shows its text or a label for its type, and types not
            // listed leave the title empty. Several messages show a count, for example 3 gives
            // "[逐条转发]共3条消息". Other modes show the chat-record prefix followed by forWardTitle.
            if (forwoardType.getValue() == 0) {
                if (imMessages.size() == 1) {
                    IMSdkMessage message = imMessages.get(0);
                    MessageType messageType = MessageType.getType(message.getType());
                    switch (messageType) {
                        case MESSAGE_TYPE_TXT:
                            titile = message.getMsg();
                            break;
                        case MESSAGE_TYPE_IMG:
                            titile = getString(R.string.label_message_img);
                            break;
                        case MESSAGE_TYPE_FILE:
                            titile = getString(R.string.label_message_file);
                            break;
                        case MESSAGE_TYPE_AUDIO:
                            titile = getString(R.string.label_message_audio);
                            break;
                        case MESSAGE_TYPE_VIDEO:
                            titile = getString(R.string.label_message_vedio);
                            break;
                        case MESSAGE_TYPE_MERGE:
                            titile = getString(R.string.label_message_merge);
                            break;
                    }
                } else {
                    titile = "[逐条转发]共" + imMessages.size() + "条消息";
                }
            } else {
                titile = "[聊天记录]" + forWardTitle;
            }
            forward_title.setText(titile);

        }
    }

}
