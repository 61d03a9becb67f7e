/*
 * Lets the user pick friends who are not yet in a meeting room and sends them an invitation to
 * join it. The friend list arrives asynchronously from the IM friend client. Anyone whose chat id
 * appears in the "users" intent extra is dropped. Each remaining friend gets a pinyin initial as
 * head word, and the list is sorted by it. `list` keeps that sorted master copy, while `allList`
 * is the filtered copy the adapter shows, rebuilt by the search box. `add`/`remove` keep
 * `selectList` and the bottom avatar bar in step. The done button sends one order message carrying
 * the selected chat ids and the room id.
 */
package com.ci123.meeting.activity.meeting;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ci123.ciimageloader.CIImageLoader;
import com.cydaza.imsdk.moudule.interactive.live.bean.RoomUserEntity;
import com.ci123.meeting.R;
import com.ci123.meeting.adater.InviteListAdapter;
import com.cydaza.im_component.utils.PinYinUtils;
import com.cydaza.im_component.utils.StatusBarUtil;
import com.cydaza.im_component.utils.WordsNavigation;
import com.cydaza.imsdk.moudule.im.listener.IMFriendCallback;
import com.cydaza.imsdk.moudule.ws.callback_listener.WsSendMessageListener;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.model.IMFriend;
import com.cydaza.imsdk.moudule.im.model.IMUser;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.imsdk.MessageProtocol.OrderCommand;
import com.cydaza.imsdk.moudule.im.utils.OrderCmdType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class InviteActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView mTvLeft;
    private TextView mTvTitle;
    private TextView mTvRight;
    private EditText mBtnSearch;
    private TextView mTvCenter;
    private ListView mListFriend;
    private WordsNavigation mWordsNavigation;
    /**
     * Master list of invitable friends, filled once in initDate and sorted by head word; never
     * shown directly, only copied or filtered into allList.
     */
    private List<IMFriend> list= new ArrayList<>();
    /**
     * Current selection in the order picked; add and remove keep it free of duplicates by equals.
     */
    public List<IMFriend> selectList= new ArrayList<>();
    private InviteListAdapter adapter;
    /**
     * The adapter holds this exact list reference, so it must only be changed in place
     * (clear/add/addAll) followed by notifyDataSetChanged; assigning a new list would leave the
     * adapter showing the old one.
     */
    private List<IMFriend> allList = new ArrayList<>();
    private LinearLayout mChosenAdd;
    private TextView mBtnDone;
    private IMUser imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
    private RelativeLayout invite_rel;
    /**
     * Replaced in initDate by the "zego_room_id" extra, which getStringExtra returns as null when
     * the extra is absent.
     */
    private String zego_room_id="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBar(getResources().getColor(R.color.activity_bg),this);
        setContentView(R.layout.activity_invate);
        // initView must run first because initListener and the friend-list callback use the views
        // and the adapter it creates.
        initView();
        initListener();
        initDate();
    }

    private void initView() {
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mBtnSearch = (EditText) findViewById(R.id.btn_search);
        mTvCenter = (TextView) findViewById(R.id.tv_center);
        mListFriend = (ListView) findViewById(R.id.list_friend);
        mWordsNavigation = (WordsNavigation) findViewById(R.id.WordsNavigation);
        invite_rel=findViewById(R.id.invite_rel);
        mTvRight.setVisibility(View.GONE);
        mTvTitle.setText(R.string.choose_constract);

        // The adapter is handed this activity and the allList reference that every later filter
        // and load mutates.
        adapter = new InviteListAdapter(this,allList);
        mListFriend.setAdapter(adapter);
        mChosenAdd = (LinearLayout) findViewById(R.id.chosen_add);
        mBtnDone = (TextView) findViewById(R.id.btn_done);

    }

    private void initListener() {
        mTvLeft.setOnClickListener(this);
        mBtnDone.setOnClickListener(this);
        mWordsNavigation.setOnWordsChangeListener(new WordsNavigation.onWordsChangeListener() {
            @Override
            public void wordsChange(String words) {
                // Shows the touched letter as a large overlay, then scrolls the list to the first
                // friend with that head word.
                updateWord(words);
                updateListView(words);
            }
        });
        mBtnSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit of the search text discards the current selection and hides the bottom
                // bar, so picks never carry over from one filter to the next.
                invite_rel.setVisibility(View.GONE);
                selectList.clear();
                setBottomLayout();
                allList.clear();
                if ("".equals(s)){
                    allList.addAll(list);
                }else {
                    for (IMFriend user:list) {
                        // Case-sensitive substring match on the nickname: a query "an" matches a
                        // nickname containing "an" but not one containing only "AN".
                        if (user.getNickname().contains(s)){
                            allList.add(user);
                        }
                    }

                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }
    /**
     * Created on the UI thread when the activity is constructed, so its delayed runnables run
     * there; used only to hide the letter overlay.
     */
    private Handler handler=new Handler();
    private void initDate() {
        zego_room_id=getIntent().getStringExtra("zego_room_id");
        // Participants already in the room, used below to exclude them from the invite list.
        List<RoomUserEntity> hasList = (List<RoomUserEntity>) getIntent().getSerializableExtra("users");
        IMSdkClient.getInstance().getImFriendClient().getFriendList(1, new IMFriendCallback() {
            @Override
            public void onSuccess(List<IMFriend> data) {
                // The list is filled directly in this callback, while sorting and the adapter
                // refresh are posted to the UI thread below.
                for (int i = 0; i < data.size(); i++) {
                    IMFriend entity = data.get(i);
                    String headWord = entity.getNickname();
                    String head = PinYinUtils.getPinyin(headWord);
                    // The head word is the first character of the nickname's pinyin, so a nickname
                    // whose pinyin starts with "wang" is grouped under "w".
                    entity.setHeadWord(head.substring(0, 1));
                    boolean inRoom=false;
                    // Linear scan by chat id: a friend found among the room's users is skipped, so
                    // each friend costs up to hasList.size() comparisons.
                    for (int j = 0; j <hasList.size() ; j++) {
                        if (hasList.get(j).getChat_id().equals(entity.getChat_id())){
                           inRoom=true;
                            break;
                        }
                    }
                    if (!inRoom){
                        list.add(entity);

                    }


                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Collections.sort(list, new Comparator<IMFriend>() {
                            @Override
                            public int compare(IMFriend o1, IMFriend o2) {
                                // Entries missing a head word compare as equal to anything, so the
                                // sort does not dereference null.
                                if (o1.getHeadWord() == null || o2.getHeadWord() == null) {
                                    return 0;
                                }
                                return o1.getHeadWord().compareTo(o2.getHeadWord());
                            }
                        });
                        // Copied after sorting so the shown list, and the letter jumps in
                        // updateListView, follow head-word order.
                        allList.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                });



            }

            @Override
            public void onError(int errorCode, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure only a toast appears; list and allList stay empty.
                        Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * 设置底部已选中的布局
     */
    private void setBottomLayout() {
        // The bar is rebuilt from scratch on every call: all thumbnails are removed, then one is
        // added per entry of selectList.
        mChosenAdd.removeViews(0,mChosenAdd.getChildCount());
        int w = DensityUtil.dip2px(this, 42);
        // One 42 dp square LayoutParams with a 12 dp right margin is shared by every thumbnail in
        // this pass.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, w);
        layoutParams.rightMargin = DensityUtil.dip2px(this, 12);
        for (int i = 0; i < selectList.size(); i++) {
            ImageView view = new ImageView(this);
            // The default avatar is set first, so it stays visible when the friend has no avatar
            // URL or while the image loads.
            view.setImageResource(R.drawable.defult_avatar);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(layoutParams);
            IMFriend item = selectList.get(i);
            if (item.getAvatar()!=null&&!item.getAvatar().isEmpty()){
                CIImageLoader.with(view)
                        .load(item.getAvatar())
                        .into(view);
            }
            mChosenAdd.addView(view,mChosenAdd.getChildCount());
        }
        // The done label is rebuilt with the selection size, so three picks end the label in
        // "(3)".
        mBtnDone.setText("邀请("+selectList.size()+")");
    }

    public void add(IMFriend itemBean){
        // contains relies on IMFriend equality, so adding an already selected friend changes
        // nothing but still refreshes the bar.
        if (!selectList.contains(itemBean))
            selectList.add(itemBean);
        // After an add the selection is never empty, so this branch always shows the bar.
        if (selectList.size()>0){
            invite_rel.setVisibility(View.VISIBLE);
        }else {
            invite_rel.setVisibility(View.GONE);
        }
        setBottomLayout();
    }
    public void remove(IMFriend itemBean){
        if (selectList.contains(itemBean))
            selectList.remove(itemBean);
        if (selectList.size()>0){
            invite_rel.setVisibility(View.VISIBLE);
        }else {
            invite_rel.setVisibility(View.GONE);
        }
        setBottomLayout();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_left) {
            finish();
        } else if (id == R.id.btn_done) {
            // Disabled until the send callback returns, so repeated taps cannot send the
            // invitation twice.
            mBtnDone.setClickable(false);
            // The same chat-id list is used both as the message recipients and as the call-user
            // list inside the command.
            List<String> idlist=new ArrayList<>();
            for (IMFriend user:selectList) {
                idlist.add(user.getChat_id());
            }

            OrderCommand.Builder command = OrderCommand.newBuilder();
            command.addAllCallUser(idlist);
            command.setRoom(zego_room_id);

            // Sent as an order message of the INVITE_USER_ENTER_MEETING kind; the listener may
            // fire off the UI thread, hence runOnUiThread in both branches.
            IMSdkClient.getInstance().getImMessageClient().sendOrderMessage(idlist, InMeetingActivity.INVITE_USER_ENTER_MEETING,
                    command.build(), OrderCmdType.SENDET_CMD, new WsSendMessageListener() {
                        @Override
                        public <T> void onSuccess(T messageId) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mBtnDone.setClickable(true);

                                    Toast.makeText(getApplicationContext(),"邀请成功，等待对方加入",Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            });
                        }

                        @Override
                        public void onfail(int errorCode, String msg) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mBtnDone.setClickable(true);

                                    Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_SHORT).show();
                                    // A failed send also closes the screen after showing the error
                                    // text, so the user must reopen it to retry.
                                    finish();
                                }
                            });
                        }
                    });
        }
    }

    /**
     * 更新中间显示的word
     * @param words
     */
    private void updateWord(final String words) {
        mTvCenter.setText(words);
        mTvCenter.setVisibility(View.VISIBLE);
        mTvCenter.bringToFront();
        // Highlights the letter on the sidebar as well as in the centre overlay.
        mWordsNavigation.setTouchIndex(words);

        // Dropping pending hides first means a quick drag across letters keeps the overlay up
        // until 500 ms after the last change.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTvCenter.setVisibility(View.GONE);
            }
        },500);
    }

    /**
     * 将ListView的位置移动到指定word开始的位置
     * @param word
     */
    private void updateListView(String word) {
        // Positions index allList, the filtered copy the adapter shows.
        for (int i = 0; i < allList.size(); i++) {
            // Only the first match is used; because allList keeps the head-word sort order, that
            // is the start of the letter's group. If no entry has this head word, the list does
            // not move.
            if (word.equals(allList.get(i).getHeadWord())) {
                mListFriend.setSelection(i);
                return;
            }
        }
    }
}
