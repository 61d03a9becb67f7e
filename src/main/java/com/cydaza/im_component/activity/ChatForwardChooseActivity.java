/*
 * Lets the user pick friends as targets for forwarding chat messages, then confirm and send.
 * initData reads the forward type, message list and title from the launching intent's extras. It
 * then loads the friend list from the IM SDK, tags each friend with the first letter of its pinyin
 * name, sorts by that letter and refreshes FriendAdapter, which shares dataList and the select
 * list with the activity. Ticking checkboxes fills select; the select control builds a
 * confirmation panel through addView, and OK turns select into IMForward targets for the SDK's
 * forwarding call. The letter index bar scrolls the list to the first friend under a tapped
 * letter.
 */
package com.cydaza.im_component.activity;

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

import com.ci123.meeting.activity.base.BaseActivity;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.PinYinUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.WordsNavigation;
import com.cydaza.imsdk.callback.ForwardMessageCallBack;
import com.cydaza.imsdk.callback.IMFriendCallback;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMForward;
import com.cydaza.imsdk.model.IMFriend;
import com.cydaza.imsdk.model.IMSdkMessage;
import com.cydaza.imsdk.utils.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 消息转发时，选择好友
 */
public class ChatForwardChooseActivity extends BaseActivity implements View.OnClickListener {
    private TextView                        mTvClose;
    private TextView                        mTvSelect;
    private ListView                        mListFriend;
    private FriendAdapter                   adapter;
    private WordsNavigation                 mWordsNavigation;
    private TextView                        mTvCenter;
    private TextView                        mTvGroup;
    private RelativeLayout                  rel_alert;
    private Button                          btn_cancel;
    private Button                          btn_ok;
    private LinearLayout                    lin_sender_imgs;
    private TextView                        forward_title;
    private EditText                        edit_leave_msg;
    /**
     * Read from the "forward_type" extra, default 0; addView uses 0 for the per-message title and
     * any other value for the chat-record title, and the value is passed unchanged to forwarding.
     */
    private int                             forwoardType;
    /**
     * Messages to forward, taken from the "forward_mssage" extra; addView and the OK branch read
     * it without a null check.
     */
    private List<IMSdkMessage>              imMessages;
    private String                          forWardTitle = "";
    /**
     * Friends currently ticked; written by the adapter's checkbox listener, read when building the
     * panel and the forward targets, and cleared on cancel and on a failed send.
     */
    private List<IMFriend>                  select = new ArrayList<>();
    /**
     * The adapter wraps this same list instance, so filling it and calling notifyDataSetChanged is
     * enough to refresh the rows; it is sorted by head letter once loaded.
     */
    private List<IMFriend>                  dataList = new ArrayList<>();
    /**
     * Created with the activity, so its posts run on the main thread; used to apply the loaded
     * friends and to hide the letter overlay.
     */
    private Handler                         handler = new Handler();
    private RelativeLayout                  layout_loading;
    /**
     * Rebuilt from select on every OK press; cleared first so targets from an earlier attempt are
     * not sent again.
     */
    List<IMForward>                         imForwardList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_forward_choose);
        // Views and the adapter are set up before initData starts loading, because the load
        // callback refreshes that adapter.
        initView();
        initData();
    }

    private void initView() {
        mTvGroup = (TextView) findViewById(R.id.tv_group);
        mTvGroup.setOnClickListener(this);
        mListFriend = (ListView) findViewById(R.id.list_friend);
        mWordsNavigation = (WordsNavigation) findViewById(R.id.WordsNavigation);
        adapter = new FriendAdapter(dataList);
        mListFriend.setAdapter(adapter);
        mTvCenter = (TextView) findViewById(R.id.tv_center);

        // Each letter change shows the letter overlay and jumps the list to that letter's first
        // friend.
        mWordsNavigation.setOnWordsChangeListener(new WordsNavigation.onWordsChangeListener() {
            @Override
            public void wordsChange(String words) {
                updateWord(words);
                updateListView(words);
            }
        });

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
        // The loading overlay gets a click listener so it consumes taps on the list beneath while
        // a send is running; onClick has no branch for its id, so those taps do nothing.
        layout_loading = (RelativeLayout) findViewById(R.id.layout_loading);
        layout_loading.setOnClickListener(this);
    }

    private void initData() {
        // Requires the intent to carry extras; getExtras() returns null otherwise and the next
        // line would throw.
        Bundle bundle = getIntent().getExtras();
        forwoardType = bundle.getInt("forward_type", 0);
        imMessages = (List)bundle.getSerializable("forward_mssage");
        forWardTitle = bundle.getString("title", "");
        IMSdkClient.getInstance().getImFriendClient().getFriendList(1, new IMFriendCallback() {
            @Override
            public void onSuccess(final List<IMFriend> friendList) {
                // The rows are updated through the handler so dataList and the adapter change on
                // the main thread, which the ListView requires.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dataList.addAll(friendList);
                        for (int i = 0; i < dataList.size(); i++) {
                            // The head letter is the first character of the pinyin of the
                            // nickname, or of the account id when the nickname is empty;
                            // substring(0, 1) needs that pinyin to be non-empty.
                            dataList.get(i).setHeadWord(PinYinUtils.getPinyin(TextUtils.isEmpty(dataList.get(i).getNickname()) ? dataList.get(i).getAccount_id() : dataList.get(i).getNickname()).substring(0, 1));
                        }
                        // Sorting puts friends with the same head letter next to each other, which
                        // the adapter's section headers and updateListView's first-match search
                        // depend on; Collections.sort is stable, so friends sharing a letter keep
                        // the SDK's order, and a pair with a null letter compares as equal.
                        Collections.sort(dataList, new Comparator<IMFriend>() {
                            @Override
                            public int compare(IMFriend imFriend, IMFriend t1) {
                                if (imFriend.getHeadWord() != null && t1.getHeadWord() != null) {
                                    return imFriend.getHeadWord().compareTo(t1.getHeadWord());
                                } else {
                                    return 0;
                                }
                            }
                        });
                        adapter.notifyDataSetChanged();

                    }
                });
            }

            // Load failures are not reported; the list simply stays empty.
            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * Shows the tapped letter in the centre overlay, marks it on the index bar and hides the
     * overlay 500 ms later; bringToFront keeps the bar above sibling views.
     */
    private void updateWord(String words) {
        mTvCenter.setText(words);
        mTvCenter.setVisibility(View.VISIBLE);
        mWordsNavigation.bringToFront();
        mWordsNavigation.setTouchIndex(words);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTvCenter.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * Scrolls to the first friend whose head letter equals words, relying on the sort; with
     * letters A, A, C, tapping C selects index 2, while tapping B matches nothing and leaves the
     * list where it is.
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
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_close) {
            finish();
        } else if (id == R.id.tv_select) {
            // The confirmation panel opens only with at least one friend ticked; otherwise a toast
            // asks the user to choose.
            if (select.size() > 0) {
                addView();
                rel_alert.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(getBaseContext(), getString(R.string.choose_forward_object), Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.btn_cancel) {
            // Cancelling drops the whole selection, not just the panel, and the refresh unticks
            // every visible checkbox.
            rel_alert.setVisibility(View.GONE);
            select.clear();
            layout_loading.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else if (id == R.id.btn_ok) {
            // The panel is hidden and the loading overlay shown before the asynchronous send
            // starts.
            rel_alert.setVisibility(View.GONE);
            layout_loading.setVisibility(View.VISIBLE);
            imForwardList.clear();
            for (IMFriend  friend:select) {
                // Each ticked friend becomes one target: its chat id paired with the type value 1,
                // where the group chooser uses 2 with a group id.
                IMForward imForward = new IMForward(friend.getChat_id(),1);
                imForwardList.add(imForward);
            }
            // Sends every message in imMessages to every target, with forwoardType and the text
            // typed in the panel's message box.
            IMSdkClient.getInstance().getImMessageClient().forwarding(imMessages, imForwardList, forwoardType, edit_leave_msg.getText().toString(), new ForwardMessageCallBack() {
                @Override
                public void onSuccess(List<IMSdkMessage> imSdkMessages) {
                    // The new Handler binds to the looper of the thread calling onSuccess; the
                    // success toast and finish run 2 seconds later, and the loading overlay stays
                    // up until then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), getString(R.string.forwad_success), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }, 2000);
                }

                @Override
                public void onError(int code, String errorMsg) {
                    // On failure the selection is cleared and the overlay removed on the main
                    // thread, so the user picks again; errorMsg is not shown.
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
        } else if (id == R.id.tv_group) {
            // Reuses this activity's own intent, so the forward type, messages and title extras
            // reach the group chooser unchanged; this screen stays open beneath it.
            Intent intent = getIntent();
            intent.setClass(this, ChatGroupForwardChooseActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Fills the confirmation panel with one avatar per ticked friend, then a summary of what is
     * being forwarded.
     */
    private void addView(){
        if (select.size() == 0) {
            Toast.makeText(this, getString(R.string.choose_forward_object), Toast.LENGTH_SHORT).show();
            return;
        }
        // Cleared first so reopening the panel after changing the selection does not stack old
        // avatars.
        lin_sender_imgs.removeAllViews();
        for (int i = 0; i<select.size(); i++) {
            ImageView imageView = new ImageView(this);
            // Each avatar is 42 dp square with an 11 dp gap on its right, converted to pixels for
            // this screen.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(this,42),DensityUtil.dip2px(this,42));
            layoutParams.rightMargin = DensityUtil.dip2px(this,11);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtils.getInstance().showUrl(select.get(i).getAvatar(),R.drawable.ease_default_avatar,R.drawable.ease_default_avatar,imageView);
            lin_sender_imgs.addView(imageView);
        }

        String tittle = "";
        // With type 0 and exactly one message the title describes that message; a message type not
        // listed below leaves the title empty.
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
                // Any count other than one, including zero, shows the number, e.g. three messages
                // give "[逐条转发]共3条消息".
                tittle = "[逐条转发]" + "共" + imMessages.size() + "条消息";
            }
        } else {
            // Any non-zero type shows the chat-record label followed by the title extra, which
            // defaults to empty.
            tittle = "[聊天记录]" + forWardTitle;
        }
        forward_title.setText(tittle);
    }

    /**
     * Row adapter over the shared friend list; each row shows avatar, nickname, a checkbox tied to
     * select, and a letter header at the start of each letter group.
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
        public Object getItem(int i) {
            // Out-of-range positions give null instead of throwing.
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
            // Rows are inflated once and then recycled; the ViewHolder kept in the tag saves
            // repeated view lookups.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_chat_forwar_choose, viewGroup, false);
                holder = new ViewHolder(view);
                view.setTag(holder);

            } else {
                holder = (ViewHolder) view.getTag();
            }

            // The checkbox state is restored from select on every bind, since a recycled row still
            // shows the previous friend's state; membership uses List.contains, so it depends on
            // IMFriend's equals.
            if (select.contains(list.get(position))) {
                holder.chosen.setChecked(true);
            } else {
                holder.chosen.setChecked(false);
            }
            String headWord = list.get(position).getHeadWord();

            // A header letter appears on the first row and wherever the letter differs from the
            // row above; for letters A, A, C, rows 0 and 2 show a header and row 1 hides it.
            if (position == 0) {
                holder.tv_word.setVisibility(View.VISIBLE);
            } else {
                //获取上一个实体类ABCDE等
                String lastCatalog = list.get(position - 1).getHeadWord();
                // A null head letter makes equals throw; the catch then leaves whatever header
                // visibility the recycled row already had.
                try {
                    //当前ABCD等和上个item的是否相同
                    if (headWord.equals(lastCatalog)) {
                        //相同隐藏
                        holder.tv_word.setVisibility(View.GONE);
                    } else {
                        //不相同就显示
                        holder.tv_word.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }

            }
            //显示实体类ABCDE
            holder.tv_word.setText(headWord);
            //显示填充item具体内容
            ImageUtils.getInstance().showUrl(list.get(position).getAvatar(),R.drawable.ease_default_avatar,R.drawable.ease_default_avatar,holder.avatar);
            holder.name.setText(list.get(position).getNickname());
            // A fresh listener is attached on every bind so it captures this row's position; the
            // isPressed check lets only a user's tap change select, not the setChecked calls
            // above, which run while the row's previous listener is still attached.
            holder.chosen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (compoundButton.isPressed()) {
                        if (b) {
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
         * Caches the row's child views, looked up once when the row is inflated.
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
