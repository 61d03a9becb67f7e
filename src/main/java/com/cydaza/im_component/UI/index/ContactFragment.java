/*
 * Shows the user's friends as a letter-indexed ListView with a header row, starting from friends
 * stored in the local database. Each resume fetches friends and joined groups from the IM SDK. The
 * friend rebuild runs in a posted Runnable: it tags each friend with a head letter, sorts the list
 * in place and saves name, chat and avatar maps through MapDataUtils. Row taps and the search
 * button post an EventBus message in two-pane layouts and otherwise start an activity. The side
 * letter bar scrolls to the first friend with the touched letter and briefly shows that letter.
 */
package com.cydaza.im_component.UI.index;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.ci123.dbmodule.litepalmannager.DbManager;
import com.orhanobut.logger.Logger;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.UserInfoActivity;
import com.cydaza.im_component.UI.search.GlobalSearchActivity;
import com.cydaza.im_component.UI.view.ConstactHeadView;
import com.cydaza.im_component.adapter.FriendInfoListAdapter;
import com.cydaza.im_component.databinding.FragmentContactBinding;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;
import com.cydaza.im_component.utils.MapDataUtils;
import com.cydaza.im_component.utils.PinYinUtils;
import com.cydaza.im_component.utils.WordsNavigation;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMFriendCallback;
import com.cydaza.imsdk.moudule.im.model.IMFriend;
import com.cydaza.imsdk.moudule.im.model.IMGroup;
import com.cydaza.imsdk.moudule.im.service.IMGroupListCallback;
import com.cydaza.imsdk.moudule.im.utils.IMEntityUtils;
import com.cydaza.imsdk.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class ContactFragment extends Fragment implements View.OnClickListener {
    FragmentContactBinding binding;
    /**
     * The same list object is handed to the adapter in initView, so initData refills it with clear
     * and add and then notifies the adapter rather than creating a new list; a null query result
     * is replaced there with an empty list.
     */
    List<IMFriend> dataList = DbManager.getInstance().getDbQuery().findAll(IMFriend.class);
    FriendInfoListAdapter friendInfoListAdapter;
    private View headView;
    String headWord;
    Boolean isTwoPanes = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentContactBinding.inflate(inflater, container, false);
        initView();
        // Read after initView has set the listeners; they only check this flag when a click
        // happens, so the order does not matter.
        isTwoPanes = getResources().getBoolean(R.bool.has_two_panes);
        initListener();
        return binding.getRoot();
    }

    private void initView() {
        ConstactHeadView constactHeadView = new ConstactHeadView(getActivity());
        headView = constactHeadView.getView();
        // The header is added before setAdapter, which older ListView versions require, and it
        // occupies position 0 of the list.
        binding.listFriend.addHeaderView(headView);
        binding.contactTitleBar.setTitleTextColor(getResources().getColor(R.color.text_color));

        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        friendInfoListAdapter = new FriendInfoListAdapter(getActivity(), dataList);
        binding.listFriend.setAdapter(friendInfoListAdapter);
        binding.listFriend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions below the header count belong to the header view, which has no friend
                // behind it.
                if (i < binding.listFriend.getHeaderViewsCount()) {
                    return;
                }
                if (isTwoPanes) {
                    // Subtracts the one header added in initView, so list position 3 maps to
                    // dataList index 2.
                    EventBus.getDefault().post(new EventBusMessage("contactFragment", "contact_friend", dataList.get(i - 1)));
                } else {
                    IMFriend imFriend = dataList.get(i - 1);
                    UserInfoActivity.startActivty(getActivity(), IMEntityUtils.FriendToConversation(imFriend));
                }

            }
        });

        binding.WordsNavigation.setOnWordsChangeListener(new WordsNavigation.onWordsChangeListener() {
            @Override
            public void wordsChange(String words) {
                updateWord(words);
                updateListView(words);
            }
        });

    }

    private void initListener() {
        binding.btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isTwoPanes) {
                    // The search request carries empty content and the extra value "left" for
                    // whichever pane receives it.
                    EventBus.getDefault().post(new EventBusMessage("ContactFragment", "contact_search", "", "left"));
                } else {
                    Intent intent = new Intent(getActivity(), GlobalSearchActivity.class);
                    startActivity(intent);
                }

            }
        });
    }

    private void initData() {
        IMSdkClient.getInstance().getImFriendClient().getFriendList(1, new IMFriendCallback() {
            @Override
            public void onSuccess(final List<IMFriend> friendList) {
                // Clearing, refilling, sorting and notifying all happen inside this one posted
                // Runnable.
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            dataList.clear();
                            Map<String, String> map = new HashMap<>();
                            Map<String, String> mapAvatar = new HashMap<>();
                            Map<String, String> mapChat = new HashMap<>();
                            int length = friendList.size();
                            IMFriend imFriend;
                            for (int i = 0; i < length; ++i) {
                                imFriend = friendList.get(i);
                                // Maps are keyed by account id or chat id; a repeated key keeps
                                // the last friend's value.
                                map.put(imFriend.getAccount_id(), imFriend.getName());
                                mapChat.put(imFriend.getChat_id(), imFriend.getName());
                                mapAvatar.put(imFriend.getAccount_id(), imFriend.getAvatar());
                                // Uses the first character of the name's pinyin, or of the account
                                // id when the name is empty; an empty pinyin result makes
                                // substring throw, which ends the rebuild in the catch below
                                // without notifying the adapter.
                                headWord = PinYinUtils.getPinyin(TextUtils.isEmpty(imFriend.getName()) ? imFriend.getAccount_id() : imFriend.getName()).substring(0, 1);
                                //判断输入的是不是数字
                                Pattern pattern = Pattern.compile("[0-9]*");
                                Matcher isNum = pattern.matcher(headWord);
                                // The pattern accepts only digits (including the empty string), so
                                // "7" becomes "#" while "z" is kept as is.
                                imFriend.setHeadWord(isNum.matches() ? "#" : headWord);
                                dataList.add(imFriend);
                            }
                            MapDataUtils.putHashMapData(getActivity(), "myFriendData", map);
                            MapDataUtils.putHashMapData(getActivity(), "myFriendChatData", mapChat);
                            MapDataUtils.putHashMapData(getActivity(), "myFriendAvatar", mapAvatar);
                            /**
                             * 排序
                             */
                            Collections.sort(dataList, new Comparator<IMFriend>() {
                                @Override
                                public int compare(IMFriend imFriend, IMFriend t1) {
                                    // Friends with a null head word compare as equal to everyone;
                                    // the rest follow String.compareTo, so "#" sorts before
                                    // letters and uppercase before lowercase.
                                    if (imFriend.getHeadWord() != null && t1.getHeadWord() != null) {
                                        return imFriend.getHeadWord().compareTo(t1.getHeadWord());
                                    } else {
                                        return 0;
                                    }
                                }
                            });
                            // Notified only after sorting, so updateListView's scan for the first
                            // friend with a letter finds the start of that letter's group.
                            friendInfoListAdapter.notifyDataSetChanged();
                        } catch (Exception exception) {
                            Logger.d("获取好友列表异常错误");
                        }
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });

        // Group names and avatars are fetched independently of the friend list and are only saved
        // through MapDataUtils, not shown in this list; the two callbacks can finish in either
        // order.
        IMSdkClient.getInstance().getImGroupClient().getJoinList(new IMGroupListCallback() {
            @Override
            public void onSuccess(final List<IMGroup> groupList) {
                Map<String, String> map = new HashMap<>();
                Map<String, String> mapAvatar = new HashMap<>();
                for (IMGroup group : groupList) {
                    map.put(group.getGid(), group.getName());
                    mapAvatar.put(group.getGid(), group.getAvatar());
                }
                MapDataUtils.putHashMapData(getActivity(), "myGroupName", map);
                MapDataUtils.putHashMapData(getActivity(), "myGroupAvatar", mapAvatar);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * Shows the touched letter in the center overlay and marks it on the navigation bar.
     */
    void updateWord(final String words) {
        binding.txtCenter.setText(words);
        binding.txtCenter.setVisibility(View.VISIBLE);
        binding.txtCenter.bringToFront();
        binding.WordsNavigation.setTouchIndex(words);
        // Each call posts its own hide after 500 ms, so an earlier touch's hide can clear the
        // overlay before a later letter's full half second is up.
        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.txtCenter.setVisibility(View.GONE);
            }

        }, 500);
    }

    /**
     * Linear scan from the top; if no friend has the letter, the list stays where it is.
     */
    private void updateListView(String word) {

        //从头开始遍历，找到首字母与所选字母相同的第一项，把listView定位到该位置
        for (int i = 0; i < dataList.size(); i++) {
            if (word.equals(dataList.get(i).getHeadWord())) {
                // Adds the header count because ListView positions include the header row.
                binding.listFriend.setSelection(i + binding.listFriend.getHeaderViewsCount());//position为选中的position点
                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the SDK on every resume, so changes made in other screens appear when the
        // user returns.
        initData();
    }
}
