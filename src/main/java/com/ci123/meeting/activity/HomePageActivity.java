/*
 * Home screen holding two tabs in a NoScrollViewPager driven by a bottom bar. onCreate inflates
 * the layout and then starts two independent asynchronous server calls whose completion order is
 * not fixed. A successful getPMI saves the user's meeting info under "meetingUser" and only then
 * builds the pages and attaches the adapter. If it fails, a toast is shown and the pager never
 * gets an adapter. A successful reconnectCheck opens InMeetingActivity in re-enter mode on top of
 * this screen.
 */
package com.ci123.meeting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.chaychan.library.BottomBarLayout;
import com.ci123.interactive_live.InterRactiveLiverSdk;
import com.ci123.interactive_live.callback.ResultCallBack;
import com.ci123.interactive_live.client.MeetingClient;
import com.ci123.meeting.R;
import com.ci123.meeting.activity.meeting.HomeFragment;
import com.ci123.meeting.activity.meeting.InMeetingActivity;
import com.ci123.meeting.activity.meeting.MeetingListFragment;
import com.ci123.meeting.beans.MeetingObject;
import com.ci123.meeting.beans.UserMeetingInfo;
import com.ci123.meeting.component.NoScrollViewPager;
import com.ci123.meeting.utils.CISpManager;
import com.ci123.meeting.utils.StatusBarUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class HomePageActivity extends AppCompatActivity {
    private Fragment homeFragment;
    private Fragment meetingListFragment;

    private BottomBarLayout bottomBar;
    private NoScrollViewPager fragment;
    /**
     * Backing list read live by MyAdapter, so it must be filled before the adapter is attached.
     */
    private List<Fragment> FragmentList = new ArrayList<>();

    /**
     * Runs when the activity object is constructed, before onCreate, so the SDK singleton must
     * already be set up.
     */
    private MeetingClient meetingClient = InterRactiveLiverSdk.getInstance().getMeetingClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBar(getResources().getColor(R.color.activity_bg), HomePageActivity.this);
        setContentView(R.layout.activity_home);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        fragment = findViewById(R.id.fragmentList);
        bottomBar = findViewById(R.id.bottomBar);


    }

    private void initData(){
        // The preferences manager must be initialised before the getPMI success handler calls
        // saveObject.
        CISpManager.getInstance().init(getApplicationContext());
        meetingClient.getPMI(new ResultCallBack() {
            @Override
            public void onSuccess(final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing happens on the UI thread because the whole block is posted
                        // there; the raw data string comes from the "data" field of the server
                        // envelope.
                        UserMeetingInfo userMeetingInfo = new Gson().fromJson(data, UserMeetingInfo.class);
                        CISpManager.getInstance().saveObject("meetingUser", userMeetingInfo);
                        // Clearing keeps the list at exactly the two pages even if this handler
                        // runs more than once.
                        FragmentList.clear();
                        homeFragment = new HomeFragment();
                        FragmentList.add(homeFragment);
                        meetingListFragment = new MeetingListFragment();
                        FragmentList.add(meetingListFragment);
                        // Pages are created only after getPMI succeeds, so tabs stay empty until
                        // then.
                        fragment.setAdapter(new MyAdapter(getSupportFragmentManager()));
                        bottomBar.setViewPager(fragment);
                        if (FragmentList.size() > 0) {
                            // Marks the first tab as selected so the bar's highlight matches page
                            // 0.
                            bottomBar.onPageSelected(0);
                        }
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getBaseContext(), "获取PMI失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        meetingClient.reconnectCheck(new ResultCallBack() {
            @Override
            public void onSuccess(String data) {
                // Parsed on the callback's thread; the object is final so that the posted Runnable
                // can capture it.
                final MeetingObject meetingObject = new Gson().fromJson(data, MeetingObject.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.setClass(getBaseContext(), InMeetingActivity.class);
                        intent.putExtra("meetingObject", meetingObject);
                        // Tells InMeetingActivity that this is a re-entry into an existing meeting
                        // rather than a fresh join.
                        intent.putExtra("isReEnterMeeting", true);
                        startActivity(intent);
                    }
                });


            }

            // A failed check is ignored, so the user simply stays on the home screen.
            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });
    }

    private void initListener() {

    }


    /**
     * Inner class, so it reads the activity's FragmentList directly rather than keeping a copy.
     */
    class MyAdapter extends FragmentStatePagerAdapter {

        int currentPrimaryIndex = 0;

        public MyAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // position ranges from 0 to getCount() - 1; here 0 is the home page and 1 is the
            // meeting list.
            return FragmentList.get(position);
        }


        @Override
        public int getCount() {
            return FragmentList.size();
        }


        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Records the index of the page the pager last made primary before the default
            // handling runs.
            if (position != currentPrimaryIndex) {
                currentPrimaryIndex = position;
            }
            super.setPrimaryItem(container, position, object);
        }

    }
}
