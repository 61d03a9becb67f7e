/*
 * Home screen with two pages in a NoScrollViewPager driven by a bottom bar. The pages are created
 * only after the live client returns the user's info. That JSON is parsed with Gson into
 * UserMeetingInfo, saved under "meetingUser", and then the fragment list is rebuilt and attached.
 * A reconnect check is sent at the same time, and on success it opens InMeetingActivity with the
 * returned meeting and a re-enter flag. Both success callbacks switch to the main thread through
 * HandlerUtils.post before touching views or starting activities.
 */
package com.cydaza.meeting.phone.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.chaychan.library.BottomBarLayout;
import com.ci123.cifilemodule.CISpManager;
import com.google.gson.Gson;
import com.ci123.meeting.activity.meeting.InMeetingActivity;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.interactive.live.client.LiveClient;
import com.cydaza.imsdk.utils.HandlerUtils;
import com.cydaza.meeting.R;
import com.cydaza.meeting.beans.MeetingObject;
import com.cydaza.meeting.beans.UserMeetingInfo;
import com.cydaza.im_component.utils.NoScrollViewPager;
import com.cydaza.meeting.phone.fragment.HomeFragment;
import com.cydaza.meeting.phone.fragment.MeetingListFragment;
import com.cydaza.im_component.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class HomePageActivity extends AppCompatActivity {
    private BottomBarLayout bottomBar;
    private NoScrollViewPager fragment;
    /**
     * The adapter reads this list directly, so it must be filled before setAdapter is called.
     */
    private List<Fragment> FragmentList = new ArrayList<>();
    private Fragment homeFragment;
    private Fragment meetingListFragment;


    private LiveClient liveClient= LiveClient.getInstance();


    public static void openActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, HomePageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar colour is set before the content view is inflated.
        StatusBarUtil.setStatusBar(getResources().getColor(R.color.bg_normal_activity),this);

        setContentView(R.layout.activity_home);
        initView();
        // initView must run before initData, because the callbacks use fragment and bottomBar.
        initData();
        initListener();
    }

    private void initView() {
        fragment = findViewById(R.id.fragmentList);
        bottomBar = findViewById(R.id.bottomBar);
    }

    private void initData() {

        // Until this succeeds, the pager has no adapter and shows no page.
        liveClient.getUserInfo(new ResultListener() {
            @Override
            public void onSuccess(final String data) {
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        UserMeetingInfo userMeetingInfo = new Gson().fromJson(data, UserMeetingInfo.class);
                        CISpManager.getInstance().saveObject("meetingUser",userMeetingInfo);

                        // Clearing first means a repeated success rebuilds the list rather than
                        // appending to it, so the count stays at two.
                        FragmentList.clear();
                        homeFragment = new HomeFragment();
                        FragmentList.add(homeFragment);
                        meetingListFragment = new MeetingListFragment();
                        FragmentList.add(meetingListFragment);
                        fragment.setAdapter(new MyAdapter(getSupportFragmentManager()));
                        bottomBar.setViewPager(fragment);
                        if (FragmentList.size() > 0) {
                            // Marks the first tab as selected so the bar matches the pager's
                            // initial page.
                            bottomBar.onPageSelected(0);
                        }
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        // On failure, a short toast is shown and the pager stays without an
                        // adapter.
                        Toast.makeText(getBaseContext(), "获取PMI失败", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });

        liveClient.reconnectCheck("1",new ResultListener() {
            @Override
            public void onSuccess(String data) {
                // The JSON is parsed on the callback's thread, and only the activity start is
                // posted to the main thread.
                MeetingObject meetingObject = new Gson().fromJson(data, MeetingObject.class);
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(getBaseContext(), InMeetingActivity.class);
                        intent.putExtra("meetingObject",meetingObject);
                        intent.putExtra("isReEnterMeeting",true);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(int i, String s) {

            }
        });

    }

    private void initListener() {

    }

    /**
     * A pager adapter backed by FragmentList. getCount follows the list's size, so an empty list
     * gives an empty pager. setPrimaryItem records the latest primary position before passing it
     * to the base class.
     */
    class MyAdapter extends FragmentStatePagerAdapter {
        int currentPrimaryIndex = 0;

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return FragmentList.get(i);
        }

        @Override
        public int getCount() {
            return FragmentList.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (position != currentPrimaryIndex) {
                currentPrimaryIndex = position;
            }
            super.setPrimaryItem(container, position, object);
        }
    }

}
