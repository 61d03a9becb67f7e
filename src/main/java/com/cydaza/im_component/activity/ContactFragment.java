/*
 * Shows the user's friends in a ListView grouped by first letter, with a header row on top and a
 * side letter index. The list starts from the local database copy and is rebuilt from the IM SDK
 * on every resume. Each friend gets a head letter ('#' for a digit), the list is sorted by it, and
 * chat-id maps are saved locally. Handler is created in onCreateView before onResume runs, and SDK
 * callbacks post their work through it so the UI and dataList are changed on the main thread. A
 * tap or the search button either posts an EventBus message (two-pane layout) or starts an
 * activity.
 */
package com.cydaza.im_component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ci123.dbmodule.litepalmannager.DbManager;
import com.ci123.meeting.beans.EventBusMessage;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.activity.search.GlobalSearchActivity;
import com.cydaza.im_component.activity.view.ConstactHeadView;
import com.cydaza.im_component.adapter.FriendInfoListAdapter;
import com.cydaza.im_component.utils.MapDataUtils;
import com.cydaza.im_component.utils.PinYinUtils;
import com.cydaza.im_component.utils.WordsNavigation;
import com.cydaza.imsdk.callback.IMFriendCallback;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMFriend;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactFragment extends Fragment implements View.OnClickListener {
    /**
     * Filled from the local database when the fragment object is built, so cached friends can
     * appear before the network refresh. This same list object is handed to the adapter in
     * initView and is later cleared and refilled in place, never replaced.
     */
    private List<IMFriend> dataList = DbManager.getInstance().getDbQuery().findAll(IMFriend.class);
    private ListView listFriend;
    private EaseTitleBar titleBar;
    private View headView;
    private TextView tvCenter;
    private TextView unreadNoticeNum;
    private WordsNavigation word;
    private FriendInfoListAdapter friendInfoListAdapter;
    private Handler handler;
    /**
     * Friend notification count taken from the "total" field of the getFriendNotifyNum response;
     * it stays unchanged when that field is missing or not an integer.
     */
    private int num;
    private TextView search;
    /**
     * Scratch value holding the current friend's head letter inside the refresh loop in initData.
     */
    private String headWord;
    /**
     * Read from the has_two_panes boolean resource; when true, friend taps and search are posted
     * on the default EventBus instead of starting activities.
     */
    private Boolean isTwoPanes=false;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_contact,container,false);
        initView(view);
        isTwoPanes = getResources().getBoolean(R.bool.has_two_panes);
        // Built on the main thread with its looper, and before onResume calls initData, because
        // both SDK callbacks and the letter-hiding timer in updateWord post through it.
        handler = new Handler();
        initListener();
        return view;
    }
    private void initView(View view) {
        headView = new ConstactHeadView(getActivity()).getView();
        titleBar=view.findViewById(R.id.contact_title_bar);
        tvCenter = view.findViewById(R.id.tv_center);
        word = view.findViewById(R.id.WordsNavigation);
        search = view.findViewById(R.id.btn_search);
        listFriend = view.findViewById(R.id.list_friend);
        titleBar.setTitleTextColor(getResources().getColor(R.color.font_color));
        friendInfoListAdapter = new FriendInfoListAdapter(getActivity(), dataList);
        listFriend.setAdapter(friendInfoListAdapter);
        // The header takes list position 0, so friend rows start at position 1 and map to dataList
        // index position - 1.
        listFriend.addHeaderView(headView);
        listFriend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on the header are ignored; e.g. position 3 opens dataList.get(2).
                if (position < 1) {
                    return;
                }
                if (isTwoPanes) {
                    // Posts the whole IMFriend under the contact_friend tag for listeners on the
                    // default EventBus.
                    EventBus.getDefault().post(new EventBusMessage("contactFragment","contact_friend",dataList.get(position-1)));
                } else {
                    // Single pane: the tapped friend's chat id, nickname, account id and avatar go
                    // to UserInfoActivity as extras.
                    Intent intent=new Intent(getActivity(), UserInfoActivity.class);
                    intent.putExtra("chat_id",dataList.get(position-1).getChat_id());
                    intent.putExtra("username", dataList.get(position - 1).getNickname());
                    intent.putExtra("accountId", dataList.get(position-1).getAccount_id());
                    intent.putExtra("chat_avatar", dataList.get(position-1).getAvatar());
                    getActivity().startActivity(intent);
                }
            }
        });
        //右侧字母导航监听
        word.setOnWordsChangeListener(new WordsNavigation.onWordsChangeListener() {
            @Override
            public void wordsChange(String words) {
                // Shows the touched letter in the centre first, then jumps the list to the first
                // friend with that letter.
                updateWord(words);
                updateListView(words);
            }
        });

    }

    private void initListener() {
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isTwoPanes) {
                    EventBus.getDefault().post(new EventBusMessage("ContactFragment","contact_search", "", "left"));
                } else {
                    Intent intent = new Intent(getActivity(), GlobalSearchActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Two independent SDK requests, the notification count and the friend list; neither waits for
     * the other, and each hands its result to handler.
     */
    private void initData() {
        IMSdkClient.getInstance().getImFriendClient().getFriendNotifyNum(new ResCallBack() {
            @Override
            public void onSuccess(String data) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject object = null;
                        try {
                            object = new JSONObject(data);
                            num = Integer.parseInt(object.optString("total"));
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        IMSdkClient.getInstance().getImFriendClient().getFriendList(1, new IMFriendCallback() {
            @Override
            public void onSuccess(List<IMFriend> data) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The server list replaces the database copy entirely. Friends are
                        // appended in server order, so dataList.get(i) below is the same object as
                        // data.get(i).
                        dataList.clear();
                        // Both maps are keyed by chat id; a repeated chat id keeps the last
                        // friend's nickname and avatar.
                        Map<String, String> oldMap = new HashMap<>();
                        Map<String, String> avatarMap = new HashMap<>();
                        for (int i = 0; i < data.size(); i++) {
                            oldMap.put(data.get(i).getChat_id(), data.get(i).getNickname());
                            avatarMap.put(data.get(i).getChat_id(), data.get(i).getAvatar());
                            try {
                                dataList.add(data.get(i));
                                //按字母添加导航分类
                                headWord = PinYinUtils.getPinyin(TextUtils.isEmpty(dataList.get(i).getNickname()) ? dataList.get(i).getAccount_id() : dataList.get(i).getNickname()).substring(0, 1);
                                // headWord is the first character returned by
                                // PinYinUtils.getPinyin for the nickname, or for the account id
                                // when the nickname is empty. Being one character, it matches the
                                // pattern only when it is a digit, which is grouped under '#';
                                // e.g. a result starting with '7' gives '#'. Any exception, such
                                // as substring on an empty result, skips setHeadWord, but the
                                // friend stays in the list.
                                Pattern pattern = Pattern.compile("[0-9]*");
                                Matcher isNum = pattern.matcher(headWord);
                                //判断是否有数字开头
                                dataList.get(i).setHeadWord(isNum.matches() ? "#" : headWord);
                            } catch (Exception e) {

                            }
                        }
                        //储存聊天联系人到本地
                        MapDataUtils.putHashMapData(getActivity(), "myFriendData", oldMap);
                        // Saved before sorting; the maps are keyed by chat id, so list order does
                        // not affect them.
                        MapDataUtils.putHashMapData(getActivity(), "myFriendAvatar", avatarMap);
                        //按字母排序
                        Collections.sort(dataList, new Comparator<IMFriend>() {
                            @Override
                            public int compare(IMFriend o1, IMFriend o2) {
                                // Friends with a head letter sort by plain String comparison, so
                                // '#' precedes 'A'. Friends without one sort after all others, and
                                // two such friends compare equal.
                                if (o1.getHeadWord() != null && o2.getHeadWord() != null) {
                                    return o1.getHeadWord().compareTo(o2.getHeadWord());
                                }
                                return o1.getHeadWord() == null ? (o2.getHeadWord() == null ? 0 : 1) : -1;
                            }
                        });
                        friendInfoListAdapter.notifyDataSetChanged();
                    }
                });

            }

            @Override
            public void onError(int code, String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    //滚动改变字母区域
    private void updateWord(String title) {
        // Shows the letter large in the centre, above the list, and marks it on the side index.
        tvCenter.setText(title);
        tvCenter.setVisibility(View.VISIBLE);
        //改变层级
        tvCenter.bringToFront();
        //滚动改变文字
        word.setTouchIndex(title);
        //隐藏文字
        handler.removeCallbacksAndMessages(tvCenter);
        // removeCallbacksAndMessages with the tvCenter token cancels the earlier hide, so while
        // the letter keeps changing the overlay stays visible, disappearing 500 ms after the last
        // change.
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                tvCenter.setVisibility(View.GONE);
            }
        }, tvCenter, SystemClock.uptimeMillis() + 500);
    }

    //滚动改变名单滚动位置
    private void updateListView(String title) {
        // Finds the first friend whose head letter equals the touched letter and adds the header
        // count to turn the data index into a list position; e.g. the first 'C' at index 4 selects
        // position 5. No match leaves the scroll where it is.
        for (int i = 0; i < dataList.size(); i++) {
            if (title.equals(dataList.get(i).getHeadWord())) {
                listFriend.setSelection(i + listFriend.getHeaderViewsCount());
                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called here rather than once at creation, so the friend list and count reload each time
        // the fragment comes back to the foreground.
        initData();
    }

}
