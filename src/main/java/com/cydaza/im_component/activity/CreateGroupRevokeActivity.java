/*
 * Lets the user pick friends from a searchable, letter-indexed list, then creates a new group with
 * them and forwards the messages passed in the intent to that group. onCreate builds the views and
 * the adapter over resultList, then initData reads the intent extras and replaces the friend list
 * from the server. It computes head words, sorts, and refills resultList in place. The selected
 * list is shared state: adapter rows toggle it, setBottomLayout and addView draw avatars from it,
 * and the OK button turns it into group members. Network callbacks return to the main thread
 * through handler or runOnUiThread before touching views or lists.
 */
package com.cydaza.im_component.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.ci123.dbmodule.litepalmannager.DbManager;
import com.ci123.meeting.activity.base.BaseActivity;
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.MapDataUtils;
import com.cydaza.im_component.utils.PinYinUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.SoftKeyboardUtil;
import com.cydaza.im_component.utils.WordsNavigation;
import com.cydaza.imsdk.callback.ForwardMessageCallBack;
import com.cydaza.imsdk.callback.IMFriendCallback;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMForward;
import com.cydaza.imsdk.model.IMFriend;
import com.cydaza.imsdk.model.IMSdkMessage;
import com.cydaza.imsdk.utils.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateGroupRevokeActivity extends BaseActivity implements View.OnClickListener {

    private ListView list_contact;
    private EditText query;
    /**
     * Filled at construction from the local database so the list has content before the server
     * reply; initData later clears and refills this same list.
     */
    private List<IMFriend> dataList = DbManager.getInstance().getDbQuery().findAll(IMFriend.class);
    /**
     * Holds the checked friends in tap order; contains and remove go through IMFriend equality,
     * and every bound row reads its checkbox state from here.
     */
    private List<IMFriend> selected = new ArrayList<IMFriend>();
    private Button btn_cancel, btn_ok;
    private LinearLayout lay_choosen, lin_sender_imgs;
    private TextView cancle, done, forward_title;
    private EditText edit_leave_msg;
    private String headWord;
    private ContactSelectAdapter contactSelectAdapter;
    /**
     * Starts as a copy of dataList and is the list actually shown: the search filter and the
     * server refresh rebuild it from dataList.
     */
    private List<IMFriend> resultList = new ArrayList<>(dataList);
    private WordsNavigation mWordsNavigation;
    private TextView mTvCenter;
    private Handler handler;
    private RelativeLayout alert;
    private String forWardTitle = "";
    /**
     * Forward targets, rebuilt on each confirm so it only ever holds the group just created.
     */
    List<IMForward> imForwardList = new ArrayList<>();

    //消息数据
    private List<IMSdkMessage> imMessages;
    /**
     * Any non-zero value makes addView use the chat-record title built from the intent's title
     * extra.
     */
    private int forwoardType;//转发模式 0=逐条转发


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.activity_create_group_revoke_twopanes);
        // Created on the main thread, so everything posted to it runs on the UI thread; it must
        // exist before initView and initData, whose callbacks post to it.
        handler = new Handler();
        // initView must run first because initData's callback notifies contactSelectAdapter, which
        // initView creates.
        initView();
        initData();
    }

    private void initView() {
        cancle = findViewById(R.id.tv_close);
        query = findViewById(R.id.query);
        list_contact = findViewById(R.id.list_contact);
        lay_choosen = findViewById(R.id.chosen_add);
        done = findViewById(R.id.btn_done);
        alert = findViewById(R.id.rel_alert);
        lin_sender_imgs = findViewById(R.id.lin_sender_imgs);
        forward_title = findViewById(R.id.forward_title);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_ok = findViewById(R.id.btn_ok);
        edit_leave_msg = findViewById(R.id.edit_leave_msg);
        mWordsNavigation = findViewById(R.id.WordsNavigation);
        mTvCenter = findViewById(R.id.tv_center);
        // Touching a letter on the index bar both flashes that letter in the centre and scrolls
        // the list to the first friend with that head word.
        mWordsNavigation.setOnWordsChangeListener(new WordsNavigation.onWordsChangeListener() {
            @Override
            public void wordsChange(String words) {
                updateWord(words);
                updateListView(words);
            }
        });
        cancle.setOnClickListener(this);
        query.setOnClickListener(this);
        done.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        // The adapter keeps this exact list object, so refreshes must clear and refill resultList in
        // place rather than assign a new list.
        contactSelectAdapter = new ContactSelectAdapter(CreateGroupRevokeActivity.this, resultList);
        list_contact.setAdapter(contactSelectAdapter);
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Each keystroke rebuilds the shown list from the full dataList, so deleting
                // characters widens the result again. The match is a case-sensitive substring of
                // the nickname: typing "an" keeps "Dan" but not "ANN". Empty text restores every
                // friend.
                resultList.clear();
                if (sequence.length() == 0) {
                    resultList.addAll(dataList);
                } else {
                    for (IMFriend friend : dataList) {
                        if (friend.getNickname().contains(sequence)) {
                            resultList.add(friend);
                        }
                    }
                }
                contactSelectAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //搜索框失去焦点时隐藏软键盘
        query.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    SoftKeyboardUtil.hideSoftKeyboard(CreateGroupRevokeActivity.this);
                }
            }
        });
    }

    private void initData() {
        // Starts with no selection on each load, because the server refresh replaces the friend
        // objects the rows compare against.
        selected.clear();
        //获取IM消息数据
        Bundle msgData = getIntent().getExtras();
        // Reads the forward mode, the message list and the chat-record title under the keys the
        // caller used; the mode defaults to 0 and the title to an empty string.
        forwoardType = msgData.getInt("forward_type", 0);
        imMessages = (List<IMSdkMessage>) msgData.getSerializable("forward_mssage");
        forWardTitle = msgData.getString("title", "");
        //获取好友列表
        IMSdkClient.getInstance().getImFriendClient().getFriendList(1, new IMFriendCallback() {
            @Override
            public void onSuccess(final List<IMFriend> friendList) {
                // The result is handled through handler so that dataList and resultList are only
                // mutated and redrawn on the UI thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dataList.clear();
                        // Both maps are keyed by chat id; a chat id that appears twice keeps the
                        // later friend's nickname and avatar.
                        Map<String, String> userNameData = new HashMap<>();
                        Map<String, String> userHeadData = new HashMap<>();
                        for (int i = 0; i < friendList.size(); i++) {
                            userNameData.put(friendList.get(i).getChat_id(), friendList.get(i).getNickname());
                            userHeadData.put(friendList.get(i).getChat_id(), friendList.get(i).getAvatar());
                            try {
                                dataList.add(friendList.get(i));
                                // The head word is the first character of the pinyin of the
                                // nickname, or of the account id when the nickname is empty.
                                // Because dataList was cleared and the friend was just appended,
                                // index i points at that friend.
                                headWord = PinYinUtils.getPinyin(TextUtils.isEmpty(dataList.get(i).getNickname()) ? dataList.get(i).getAccount_id() : dataList.get(i).getNickname()).substring(0, 1);
                                Pattern pattern = Pattern.compile("[0-9]*");
                                Matcher isNum = pattern.matcher(headWord);
                                // The pattern matches a single digit, so names whose pinyin starts
                                // with a digit are grouped under "#"; for example account id "007"
                                // gives "0" and then "#". If anything in this block throws, the
                                // friend is already added but keeps no head word.
                                dataList.get(i).setHeadWord(isNum.matches() ? "#" : headWord);
                            } catch (Exception e) {
                            }
                        }
                        //保存当前好友列表至本地
                        MapDataUtils.putHashMapData(CreateGroupRevokeActivity.this, "myFriendData", userNameData);
                        MapDataUtils.putHashMapData(CreateGroupRevokeActivity.this, "myFriendAvatar", userHeadData);
                        // Sorting groups friends by head word, which both the section headers in
                        // getView and the jump in updateListView rely on. "#" sorts before
                        // letters, and a friend with no head word sorts after all others.
                        Collections.sort(dataList, new Comparator<IMFriend>() {
                            @Override
                            public int compare(IMFriend imFriend, IMFriend t1) {
                                if (imFriend.getHeadWord() == null || t1.getHeadWord() == null) {
                                    return (imFriend.getHeadWord() == null ? 1 : 0) - (t1.getHeadWord() == null ? 1 : 0);
                                }
                                return imFriend.getHeadWord().compareTo(t1.getHeadWord());
                            }
                        });
                        // Refilled in place, so the adapter, which holds resultList itself, sees
                        // the sorted full list.
                        resultList.clear();
                        resultList.addAll(dataList);
                        contactSelectAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // All the activity's buttons share this listener and are told apart by view id.
        int id = v.getId();
        if (id == R.id.tv_close) {
            finish();
        } else if (id == R.id.query) {
        } else if (id == R.id.btn_done) {
            // addView fills the confirmation panel with the chosen avatars and the message title
            // before the panel is shown.
            addView();
            alert.setVisibility(View.VISIBLE);
        } else if (id == R.id.btn_cancel) {
            // Cancelling the panel drops the whole selection, then redraws the checkboxes and the
            // bottom strip so they match the now-empty list.
            alert.setVisibility(View.GONE);
            selected.clear();
            contactSelectAdapter.notifyDataSetChanged();
            setBottomLayout();
        } else if (id == R.id.btn_ok) {
            alert.setVisibility(View.GONE);
            // Cleared so that a second confirm does not also forward to a group made on an earlier
            // attempt.
            imForwardList.clear();
            List<String> json = new ArrayList<>();
            // Group members are passed by account id, one for each selected friend, in selection
            // order.
            for (int i = 0; i < selected.size(); i++) {
                json.add(selected.get(i).getAccount_id());
            }
            IMSdkClient.getInstance().getImGroupClient().createGroup("", "", "", 200, false, false, json, new ResCallBack() {
                @Override
                public void onSuccess(String s) {
                    try {
                        JSONObject j = new JSONObject(s);
                        // The new group's id is read from the "gid" field of the JSON reply;
                        // optString gives an empty string when the field is absent.
                        IMForward imForward = new IMForward(j.optString("gid"), 2);
                        imForwardList.add(imForward);
                        // The forward is started on the UI thread, which is also where the
                        // leave-message text is read from edit_leave_msg.
                        CreateGroupRevokeActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                IMSdkClient.getInstance().getImMessageClient().forwarding(imMessages,
                                        imForwardList,
                                        forwoardType,
                                        edit_leave_msg.getText().toString(),
                                        new ForwardMessageCallBack() {
                                            @Override
                                            public void onSuccess(List<IMSdkMessage> list) {
                                                // The shared handler posts to the main thread; the
                                                // toast and finish run 2000 ms later.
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
                                                // On a forwarding error no message is shown; the
                                                // selection is reset so the user can choose again.
                                                CreateGroupRevokeActivity.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        selected.clear();
                                                        contactSelectAdapter.notifyDataSetChanged();
                                                        setBottomLayout();
                                                    }
                                                });
                                            }
                                        });
                                // The success toast uses the application context rather than
                                // this activity.

                            }
                        });
                    } catch (JSONException e) {
                        // A reply that is not valid JSON is treated like a failed group creation.
                        e.printStackTrace();
                        showCreateGroupFailed();
                    }

                }

                @Override
                public void onError(int i, String s) {
                    showCreateGroupFailed();
                }
            });
        }
    }

    /**
     * Posts its toast through runOnUiThread, so it can be called from a network callback on any
     * thread.
     */
    private void showCreateGroupFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(CreateGroupRevokeActivity.this, "创建群组失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The centre letter stays visible for 500 ms after each touch; bringToFront keeps the index
     * bar drawn above the overlay.
     */
    private void updateWord(String word) {
        mTvCenter.setText(word);
        mTvCenter.setVisibility(View.VISIBLE);
        mWordsNavigation.bringToFront();
        mWordsNavigation.setTouchIndex(word);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTvCenter.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * Scans the shown list for the first friend whose head word equals the touched letter; for "C"
     * it jumps to the first "C" row. This works only because the list is sorted by head word, and
     * nothing scrolls when no friend has that letter.
     */
    private void updateListView(String headWord) {
        for (int i = 0; i < resultList.size(); i++) {
            if (headWord.equals(resultList.get(i).getHeadWord())) {
                list_contact.setSelection(i);
                return;
            }
        }
    }

    /**
     * Reads the list it was given directly and never copies it, so changes to that list appear
     * after notifyDataSetChanged.
     */
    public class ContactSelectAdapter extends BaseAdapter {
        private Context context;
        private List<IMFriend> list;
        private LayoutInflater inflater;

        public ContactSelectAdapter(Context context, List<IMFriend> list) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The id is just the position, so it changes whenever the search filter changes the
            // list.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // A recycled row is reused; only a brand-new row is inflated.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_contact_choose, viewGroup, false);
            }
            // The holder is cached in the view's tag so that the child lookups run once per row
            // view.
            holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            final ViewHolder finalHolder = holder;
            final IMFriend imFriend = list.get(i);
            // The toggle does not take touches itself; the whole row's click listener flips it, so
            // tapping anywhere on the row selects.
            finalHolder.btn_select.setClickable(false);
            // Set from selected on every bind because a recycled row would otherwise keep the
            // check state of the friend it showed before.
            finalHolder.btn_select.setChecked(selected.contains(imFriend));
            if (!TextUtils.isEmpty(imFriend.getAvatar())) {
                ImageUtils.getInstance().showUrl(imFriend.getAvatar(), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar, finalHolder.tv_image);
            } else {
                ImageUtils.getInstance().showDrawable(R.drawable.ease_default_avatar, finalHolder.tv_image);
            }
            String headWord = imFriend.getHeadWord();
            finalHolder.tv_word.setText(headWord);
            finalHolder.tv_name.setText(TextUtils.isEmpty(imFriend.getNickname()) ? imFriend.getAccount_id() : imFriend.getNickname());
            // A section header appears on the first row and wherever the head word differs from
            // the row above: rows A, A, B show headers at positions 0 and 2.
            if (i == 0) {
                finalHolder.tv_word.setVisibility(View.VISIBLE);
            } else {
                String prevWord = list.get(i - 1).getHeadWord();
                try {
                    if (headWord.equals(prevWord)) {
                        finalHolder.tv_word.setVisibility(View.GONE);
                    } else {
                        finalHolder.tv_word.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
            }
            // A fresh listener is attached on each bind so it refers to this row's friend and
            // holder and not to the friend the recycled view showed earlier.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toggle's current state decides whether the friend is added or removed,
                    // and the bottom strip is redrawn either way.
                    if (finalHolder.btn_select.isChecked()) {
                        finalHolder.btn_select.setChecked(false);
                        selected.remove(imFriend);
                        setBottomLayout();
                    } else {
                        finalHolder.btn_select.setChecked(true);
                        selected.add(imFriend);
                        setBottomLayout();
                    }
                }
            });
            return convertView;
        }

        private class ViewHolder {
            private TextView tv_word, tv_name, tv_position;
            private ImageView tv_image;
            private ToggleButton btn_select;

            ViewHolder(View convertView) {
                tv_word = convertView.findViewById(R.id.tv_word);
                tv_image = convertView.findViewById(R.id.contact_avatar);
                tv_name = convertView.findViewById(R.id.contact_name);
                tv_position = convertView.findViewById(R.id.contact_position);
                btn_select = convertView.findViewById(R.id.contact_select);
            }
        }
    }

    /**
     * Rebuilds the selected-avatar strip from scratch on every call, so it always matches
     * selected. All icons share one 42 dp square layout object with a 12 dp right margin.
     */
    private void setBottomLayout() {
        LinearLayout lin = lay_choosen;
        lin.removeViews(0, lin.getChildCount());
        int width = DensityUtil.dip2px(CreateGroupRevokeActivity.this, 42);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        params.rightMargin = DensityUtil.dip2px(CreateGroupRevokeActivity.this, 12);
        for (int i = 0; i < selected.size(); i++) {
            final ImageView iv = new ImageView(CreateGroupRevokeActivity.this);
            iv.setImageResource(R.drawable.ease_default_avatar);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setLayoutParams(params);
            IMFriend sender = selected.get(i);
            // A friend with no avatar URL keeps the default avatar image set just above.
            if (sender.getAvatar() != null && !sender.getAvatar().isEmpty()) {
                ImageUtils.getInstance().showUrl(sender.getAvatar(), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar, iv);
            }
            lay_choosen.addView(iv, lay_choosen.getChildCount());
        }
        // The button label carries the selection count, for example three friends give "完成(3)".
        done.setText("完成(" + selected.size() + ")");
    }

    private void addView() {
        // With nothing selected the user only gets a toast, and the avatar row and title are left
        // as they were.
        if (selected.size() == 0) {
            Toast.makeText(CreateGroupRevokeActivity.this, getString(R.string.choose_forward_object), Toast.LENGTH_SHORT).show();
            return;
        }
        //设置头像
        lin_sender_imgs.removeAllViews();
        for (int i = 0; i < selected.size(); i++) {
            ImageView imageView = new ImageView(CreateGroupRevokeActivity.this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(CreateGroupRevokeActivity.this, 42), DensityUtil.dip2px(CreateGroupRevokeActivity.this, 42));
            params.rightMargin = DensityUtil.dip2px(CreateGroupRevokeActivity.this, 11);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtils.getInstance().showUrl(selected.get(i).getAvatar(), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar, imageView);
            lin_sender_imgs.addView(imageView);
        }
        //设置消息标题
        String title = "";
        // In mode 0 a single message is titled by its type: a text message shows its own text, and
        // other known types show a fixed label. Several messages show a prefix plus the count, so
        // three give "共3条消息". Any other mode shows the chat-record prefix followed by the title
        // extra.
        if (forwoardType == 0) {
            if (imMessages.size() == 1) {
                IMSdkMessage forWordmsg = imMessages.get(0);
                int urlCode = 0;
                // The type string is first mapped to a code, and the second switch maps that code
                // to a title; an unknown type gets -1, matches no case, and leaves the title
                // empty.
                switch (forWordmsg.getType()) {
                    case "txt":
                        urlCode = 0;
                        break;
                    case "img":
                        urlCode = 1;
                        break;
                    case "merge":
                        urlCode = 2;
                        break;
                    case "file":
                        urlCode = 3;
                        break;
                    case "video":
                        urlCode = 4;
                        break;
                    case "audio":
                        urlCode = 5;
                        break;
                    default:
                        urlCode = -1;
                        break;
                }
                switch (urlCode) {
                    case 0:
                        title = imMessages.get(0).getMsg();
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
                }
            } else {
                title = "[逐条转发]" + "共" + imMessages.size() + "条消息";
            }
        } else {
            title = "[聊天记录]" + forWardTitle;
        }
        forward_title.setText(title);
    }


}
