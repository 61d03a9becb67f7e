/*
 * Lets the user pick contacts from a letter-indexed list, then creates a group from them and
 * forwards the messages passed in the intent to that new group. onCreate builds the views and the
 * filter, then initData reads the intent extras and fetches the contact list. That fetch refills
 * dataList in place, assigns head letters, caches three lookup maps and sorts by head letter. Row
 * taps toggle membership in `selected`, which the bottom avatar strip and the done count mirror.
 * The done button fills a confirmation panel through addView, and its ok button creates the group
 * and forwards the messages.
 */
package com.cydaza.im_component.UI;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.MapDataUtils;
import com.cydaza.im_component.utils.PinYinUtils;
import com.cydaza.im_component.utils.ScreenUtils;
import com.cydaza.im_component.utils.SoftKeyboardUtil;
import com.cydaza.im_component.utils.WordsNavigation;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.ForwardMessageListener;
import com.cydaza.imsdk.moudule.im.listener.IMFriendCallback;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMFriend;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.im.model.RelayUser;
import com.cydaza.imsdk.moudule.im.utils.ForwardType;
import com.cydaza.imsdk.moudule.message.utils.MessageType;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick serves the close, query, done, cancel and ok views and dispatches on the clicked
 * view's id.
 */
public class CreateGroupRevokeActivity extends Activity implements View.OnClickListener {
    private TextView cancle;
    private EditText query;
    private ListView listContact;
    private ContactSelectAdapter contactSelectAdapter;
    private LinearLayout layChoosen;
    private TextView done;
    private RelativeLayout alert;
    /**
     * Filled from the local database when the activity is constructed, so the list has rows before
     * the network reply arrives. The adapter holds this same instance, so later updates clear and
     * refill it rather than replace it.
     */
    private List<IMFriend> dataList = DbManager.getInstance().getDbQuery().findAll(IMFriend.class);
    /**
     * Shared by the adapter, which derives each row's checked state from it, and by the click
     * handlers. Membership is tested with contains and remove, so it follows IMFriend.equals.
     */
    private List<IMFriend> selected = new ArrayList<IMFriend>();
    /**
     * Reusable buffer for query matches; the adapter points at it only while the query is
     * non-empty.
     */
    private List<IMFriend> resultList = new ArrayList<IMFriend>();
    /**
     * Used for the contact-list callback and for hiding the centre letter, so both run on the
     * thread that created it in onCreate.
     */
    private Handler handler;
    private String headWord;
    private LinearLayout linSenderImgs;
    private TextView forwardTitle;
    private Button btnCancel;
    private Button btnOk;
    private EditText editLeaveMsg;
    private ForwardType forwoardType;
    private List<IMSdkMessage> imMessages;
    private WordsNavigation mWordsNavigation;
    private TextView mTvCenter;
    /**
     * Taken from the intent's "title" extra and shown after the "[聊天记录]" prefix when the forward
     * type is not 0.
     */
    private String forWardTitle = "";
    /**
     * Forward targets; holds the single group built from the createGroup reply.
     */
    private List<RelayUser> imForwardList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setScreenDirection(this);
        setContentView(R.layout.fragment_create_group_revoke_twopanes);
        // A no-argument Handler binds to the current thread's looper, which is the main thread
        // inside onCreate. It must exist before initData, whose callback posts to it.
        handler = new Handler();
        // initView must run first: it creates contactSelectAdapter, which the friend-list callback
        // in initData notifies.
        initView();
        initData();
    }

    private void initView() {
        cancle = findViewById(R.id.txt_close);
        query = findViewById(R.id.query);
        listContact = findViewById(R.id.list_contact);
        layChoosen = findViewById(R.id.chosen_add);
        done = findViewById(R.id.btn_done);
        alert = findViewById(R.id.rlayout_alert);
        linSenderImgs = findViewById(R.id.llayout_sender_imgs);
        forwardTitle = findViewById(R.id.txt_forward_title);
        btnCancel = findViewById(R.id.txt_cancel);
        btnOk = findViewById(R.id.btn_ok);
        editLeaveMsg = findViewById(R.id.edt_leave_msg);
        mWordsNavigation = (WordsNavigation) findViewById(R.id.WordsNavigation);
        mTvCenter = (TextView) findViewById(R.id.txt_center);

        // A letter touched on the side index both flashes the letter in the centre and scrolls the
        // list to that letter's first row.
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
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        // Receives the dataList reference itself, so in-place refills show up after
        // notifyDataSetChanged.
        contactSelectAdapter = new ContactSelectAdapter(this, dataList);
        listContact.setAdapter(contactSelectAdapter);

        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Matching is a case-sensitive substring test on the name only. Contacts with a
                // null name drop out of any non-empty search, even though their rows show the
                // account id. For example, typing "an" keeps a contact named "Zhang" but not one
                // named "ZHANG".
                resultList.clear();
                if(s.length() == 0){
                    resultList.addAll(dataList);
                    // The adapter's private list field is reachable here because the adapter is an
                    // inner class. Swapping it is what switches the rows between all contacts and
                    // the matches.
                    contactSelectAdapter.list = dataList;
                }else{
                    for(IMFriend user : dataList){
                        if(user.getName() != null && user.getName().contains(s))
                            resultList.add(user);
                    }
                    contactSelectAdapter.list = resultList;
                }
                contactSelectAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        query.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Closes the soft keyboard once the search box loses focus.
                if (!hasFocus) {
                    SoftKeyboardUtil.hideSoftKeyboard(CreateGroupRevokeActivity.this);
                }
            }
        });
    }

    private void initData() {
        selected.clear();
        Bundle bundle = this.getIntent().getExtras();
        // Without the extra the value defaults to 1. addView treats a type value of 0 as
        // forwarding messages one by one and any other value as a chat-record forward.
        forwoardType = ForwardType.getType(bundle.getInt("forward_type", 1));
        // Unchecked cast of the serialized message list stored under the "forward_mssage" key.
        imMessages = (List<IMSdkMessage>)bundle.getSerializable("forward_mssage");
        forWardTitle = bundle.getString("title", "");
        IMSdkClient.getInstance().getImFriendClient().getFriendList(1, new IMFriendCallback() {
            @Override
            public void onSuccess(final List<IMFriend> imFriends) {
                // The reply is posted to the handler because it changes the list the adapter is
                // showing.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared in place so the adapter's reference stays valid. After this,
                        // each pass adds exactly one entry, which keeps dataList.get(i) aligned
                        // with imFriends.get(i).
                        dataList.clear();
                        Map<String, String> myFriendData = new HashMap<String, String>();
                        Map<String, String> myFriendAvatarData = new HashMap<String, String>();
                        Map<String, String> myFriendChatIDData = new HashMap<String, String>();
                        for (int i = 0; i < imFriends.size(); i++) {
                            // Three maps are built per contact: account id to name, chat id to
                            // name, and account id to avatar.
                            myFriendData.put(imFriends.get(i).getAccount_id(), imFriends.get(i).getName());
                            myFriendChatIDData.put(imFriends.get(i).getChat_id(), imFriends.get(i).getName()); //chatID--->name
                            myFriendAvatarData.put(imFriends.get(i).getAccount_id(), imFriends.get(i).getAvatar());
                            try {
                                dataList.add(imFriends.get(i));
                                // The head letter is the first character of the pinyin of the
                                // name, or of the account id when the name is empty. If that
                                // string is empty, substring throws; the catch below then leaves
                                // the contact in the list with no newly set head word.
                                headWord = PinYinUtils.getPinyin(TextUtils.isEmpty(dataList.get(i).getName()) ? dataList.get(i).getAccount_id() : dataList.get(i).getName()).substring(0, 1);
                                // The regex has to match the whole one-character string, so a
                                // digit such as "7" becomes "#" while a letter is kept as it is.
                                dataList.get(i).setHeadWord(Pattern.compile("[0-9]*").matcher(headWord).matches() ? "#" : headWord);
                            } catch (Exception e) {
                            }
                        }
                        // The maps are saved under fixed keys so other screens can look up names
                        // and avatars by account id or chat id.
                        MapDataUtils.putHashMapData(CreateGroupRevokeActivity.this, "myFriendData", myFriendData);
                        MapDataUtils.putHashMapData(CreateGroupRevokeActivity.this, "myFriendChatData", myFriendChatIDData); //chatID--->name
                        MapDataUtils.putHashMapData(CreateGroupRevokeActivity.this, "myFriendAvatar", myFriendAvatarData);
                        Collections.sort(dataList, new Comparator<IMFriend>() { //根据首字母排序（正序）
                            @Override
                            public int compare(IMFriend lhs, IMFriend rhs) {
                                // Friends without a head word sort after all others.
                                if(lhs.getHeadWord() == null || rhs.getHeadWord() == null){

                                    return lhs.getHeadWord() == null ? (rhs.getHeadWord() == null ? 0 : 1) : -1;
                                }else {
                                    // Plain String ordering, so "#" (0x23) sorts before "A", and
                                    // upper-case letters sort before lower-case ones.
                                    return lhs.getHeadWord().compareTo(rhs.getHeadWord());
                                }
                            }
                        });
                        // Notified only after sorting, so the rows and their section headers are
                        // computed from the final order.
                        contactSelectAdapter.notifyDataSetChanged();

                    }
                });
            }

            @Override
            public void onError(int errorCode, String msg) {
                // A failed fetch changes nothing, so the list keeps the rows loaded from the
                // database.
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
        int id = v.getId();
        if (id == R.id.txt_close) {
            finish();
        } else if (id == R.id.query) {
        } else if (id == R.id.btn_done) {
            // addView shows a toast and returns early when nothing is selected, so the panel only
            // opens for a non-empty selection.
            addView();
            if (selected.size() > 0) {
                alert.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.txt_cancel) {
            alert.setVisibility(View.GONE);
            // Cancelling drops the whole selection, then refreshes the check marks, the avatar
            // strip and the done count.
            selected.clear();
            contactSelectAdapter.notifyDataSetChanged();
            setBottomLayout();
        } else if (id == R.id.btn_ok) {
            alert.setVisibility(View.GONE);
            // Cleared on each confirm so targets do not pile up across repeated attempts.
            imForwardList.clear();
            List<String> membersList= new ArrayList<>();
            for (int i=0;i<selected.size();i++){
                // Members are identified by account id.
                membersList.add(selected.get(i).getAccount_id());
            }
            IMSdkClient.getInstance().getImGroupClient().createGroup("","","",200,false,false,membersList, new ResultListener() {
                @Override
                public void onSuccess(String s) {
                    JSONObject resJson= null;
                    try {
                        // optString returns "" for a missing key, so an incomplete reply still
                        // builds a RelayUser, with empty fields.
                        resJson = new JSONObject(s);
                        RelayUser imForwardUser=new RelayUser(resJson.optString("gid"), ChatType.GROUP_CHAT,resJson.optString("appkey"),resJson.optString("channel"));
                        imForwardList.add(imForwardUser);
                        // Forwards the intent's messages to the new group, together with the text
                        // typed into the leave-message box.
                        IMSdkClient.getInstance().getImMessageClient().forwardMessage(imMessages, imForwardList,forwoardType,editLeaveMsg.getText().toString(), new ForwardMessageListener() {
                            @Override
                            public void onSuccess(List<IMSdkMessage> list) {
                                // The success toast, setResult and finish are posted to the main
                                // thread, 2000 ms after the forward reports success on the socket's.
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.postDelayed(new Runnable() {
                                    public void run() {
                                        Toast.makeText(getApplicationContext(), getString(R.string.toast_forwad_success), Toast.LENGTH_SHORT).show();
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                }, 2000);

                            }

                            @Override
                            public void onError(int i, String s) {

                                // Forward errors arrive off the main thread; the selection is
                                // cleared on the UI thread.
                                CreateGroupRevokeActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        selected.clear();
                                    }
                                });
                            }
                        });
                        // The activity finishes as soon as the forward request is issued, without
                        // waiting for its outcome.
                        finish();
                    } catch (JSONException e) {
                        // If the reply is not valid JSON, the stack trace is printed and no
                        // forward is attempted.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int i, String s) {
                }
            });
        }
    }


    /**
     * Rows come from `list`, which the search watcher switches between dataList and resultList.
     * Check state and toggling go through the outer activity's `selected` list.
     */
    public class ContactSelectAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<IMFriend> list;
        private Context context;

        public ContactSelectAdapter(Context context, List<IMFriend> list) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they change whenever filtering or sorting reorders
            // the list.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_contact_choose, parent, false);
            }
            // The ViewHolder is kept in the row's tag, so each recycled row looks up its child
            // views only once.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            final IMFriend imFriend = list.get(position);
            // Taps on the toggle itself are disabled, so only the row click below can change it
            // and keep it in step with `selected`.
            holder.btn_select.setClickable(false);
            // Recomputed on every bind, because a recycled row still carries the check state of
            // the contact it showed before.
            holder.btn_select.setChecked(selected.contains(imFriend) ? true : false);

            if (!TextUtils.isEmpty(imFriend.getAvatar())) {
                // The default avatar serves as both the placeholder and the error image.
                ImageUtils.getInstance().showUrl(imFriend.getAvatar(), R.drawable.def_user_avatar, R.drawable.def_user_avatar, holder.tv_image);
            } else {
                ImageUtils.getInstance().showDrawable(R.drawable.def_user_avatar, holder.tv_image);
            }

            holder.tv_word.setText(imFriend.getHeadWord());
            // Falls back to the account id when the name is empty, the same fallback used to
            // derive the head word.
            holder.tv_name.setText(TextUtils.isEmpty(imFriend.getName()) ? imFriend.getAccount_id() : imFriend.getName());

            // A letter header appears on the first row and wherever the head word differs from the
            // row above. Head words A, A, B put headers on rows 0 and 2. A null head word throws
            // here, and the catch leaves whatever visibility the recycled row already had.
            if (position == 0) {
                holder.tv_word.setVisibility(View.VISIBLE);
            } else {
                String lastCatalog = list.get(position - 1).getHeadWord();
                try {
                    if (imFriend.getHeadWord().equals(lastCatalog)) {
                        holder.tv_word.setVisibility(View.GONE);
                    } else {
                        holder.tv_word.setVisibility(View.VISIBLE);
                    }
                }catch(Exception e){

                }
            }

            final ViewHolder finalHolder = holder;
            // The listener is replaced on every bind, so it always acts on the contact now in this
            // row.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the displayed check state to decide between removing and adding. Each
                    // toggle then rebuilds the bottom strip and its count.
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

        /**
         * Caches one row's child views so getView avoids repeated findViewById calls.
         */
        private class ViewHolder {
            private TextView tv_word;
            private ImageView tv_image;
            private TextView tv_name;
            private TextView tv_position;
            private ToggleButton btn_select;

            ViewHolder(View view) {
                tv_word = (TextView) view.findViewById(R.id.tv_word);
                tv_image = (ImageView) view.findViewById(R.id.contact_avatar);
                tv_name = (TextView) view.findViewById(R.id.contact_name);
                tv_position = (TextView) view.findViewById(R.id.contact_position);
                btn_select = (ToggleButton) view.findViewById(R.id.contact_select);
            }
        }
    }

    private void updateWord(String words) {
        mTvCenter.setText(words);
        mTvCenter.setVisibility(View.VISIBLE);
        // Raised above the list so the index stays touchable and visible; setTouchIndex marks the
        // touched letter.
        mWordsNavigation.bringToFront();
        mWordsNavigation.setTouchIndex(words);

        // Each letter change schedules its own hide, so the centre letter disappears 500 ms after
        // it is shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTvCenter.setVisibility(View.GONE);
            }
        }, 500);
    }

    private void updateListView(String words) {
        // Jumps to the first row with the matching head word and does nothing when no row matches.
        // The indices come from dataList, so they are the adapter's rows only while the search
        // query is empty.
        for (int i = 0; i < dataList.size(); i++) {
            if (words.equals(dataList.get(i).getHeadWord())) {
                listContact.setSelection(i);
                return;
            }
        }
    }

    /**
     * 底部选中联系人布局
     */
    private void setBottomLayout() {
        int count = layChoosen.getChildCount();
        // The strip is rebuilt from scratch on each change rather than patched, so it always
        // matches `selected` in order.
        layChoosen.removeViews(0, count);
        // Each avatar is 42 dp square with a 12 dp gap; a single params object is shared by all of
        // them.
        int imageSize = DensityUtil.dip2px(this, 42);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);
        params.rightMargin = DensityUtil.dip2px(this, 12);
        for (int i = 0; i < selected.size(); i++) {
            ImageView image = new ImageView(this);
            image.setImageResource(R.drawable.def_user_avatar);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setLayoutParams(params);
            IMFriend user = selected.get(i);
            // Remote loading is skipped for a null or empty avatar, and the default image set
            // above remains.
            if (user.getAvatar() != null && !user.getAvatar().isEmpty()) {
                ImageUtils.getInstance().showUrl(user.getAvatar(), R.drawable.def_user_avatar, R.drawable.def_user_avatar, image);
            }
            layChoosen.addView(image, layChoosen.getChildCount());
        }
        // The label carries the selection size; three selected contacts give "完成(3)".
        done.setText("完成(" + selected.size() + ")");
    }

    private void addView(){
        if(selected.size() == 0){
            Toast.makeText(this, getString(R.string.toast_choose_forward_object), Toast.LENGTH_SHORT).show();
            return;
        }
        // Cleared first, so opening the panel again does not append a second set of avatars.
        linSenderImgs.removeAllViews();
        for(int i = 0; i < selected.size(); i++){
            ImageView image = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 42), DensityUtil.dip2px(this, 42));
            params.rightMargin = DensityUtil.dip2px(this, 11);
            image.setLayoutParams(params);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtils.getInstance().showUrl(selected.get(i).getAvatar(),R.drawable.def_user_avatar, R.drawable.def_user_avatar, image);
            linSenderImgs.addView(image);
        }
        String title="";
        // Type value 0 with a single message uses a label for that message's kind, or the message
        // text itself for a text message. With several messages it uses a count: three messages
        // give "[逐条转发]共3条消息". Any other type shows "[聊天记录]" followed by the intent's title.
        if(forwoardType.getValue()==0){
            if(imMessages.size() == 1){
                IMSdkMessage imSDKMessage = imMessages.get(0);
                    MessageType type = MessageType.getType(imSDKMessage.getType());
                    switch (type){
                        case MESSAGE_TYPE_TXT:
                            title= imSDKMessage.getMsg();
                            break;
                        case MESSAGE_TYPE_IMG:
                            title=getString(R.string.label_message_img);
                            break;
                        case MESSAGE_TYPE_VIDEO:
                            title=getString(R.string.label_message_vedio);
                            break;
                        case MESSAGE_TYPE_AUDIO:
                            title=getString(R.string.label_message_audio);
                            break;
                        case MESSAGE_TYPE_FILE:
                            title=getString(R.string.label_message_file);
                            break;
                        case MESSAGE_TYPE_MERGE:
                            title=getString(R.string.label_message_merge);
                            break;
                        default:
                            title="[未知类型]";
                            break;
                    }
            }else {
                title = "[逐条转发]"+"共"+imMessages.size()+"条消息";
            }
        }else{
            title= "[聊天记录]"+forWardTitle;
        }
        forwardTitle.setText(title);
    }

}
