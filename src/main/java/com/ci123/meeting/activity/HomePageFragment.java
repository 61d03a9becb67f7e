/*
 * Fragment version of the two-tab home screen, showing the home page and the meeting list. All
 * pages are built synchronously in onCreateView, with no server call first. They are paged through
 * a NoScrollViewPager that the bottom bar controls. Both pages come from the cydaza phone fragment
 * package.
 */
package com.ci123.meeting.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.chaychan.library.BottomBarLayout;
import com.ci123.meeting.R;
import com.cydaza.meeting.phone.fragment.HomeFragment;
import com.cydaza.meeting.phone.fragment.MeetingListFragment;
import com.cydaza.im_component.utils.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class HomePageFragment extends Fragment {
    private Fragment homeFragment;
    private Fragment meetingListFragment;

    private BottomBarLayout bottomBar;
    private NoScrollViewPager fragment;
    private List<Fragment> FragmentList = new ArrayList<>();
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.home, container, false);
        initView(view);
        initListener();
        initData();
        return view;
    }

    private void initView(View view) {
        fragment = view.findViewById(R.id.fragmentList);
        bottomBar = view.findViewById(R.id.bottomBar);
    }

    private void initData
            () {
        // onCreateView can run again when the view is recreated. Clearing keeps the list at two
        // pages instead of letting it grow to four.
        FragmentList.clear();
        homeFragment = new HomeFragment();
        FragmentList.add(homeFragment);
        meetingListFragment = new MeetingListFragment();
        FragmentList.add(meetingListFragment);
        // The pages are managed by this fragment's child manager, not by the host activity's
        // fragment manager.
        fragment.setAdapter(new HomePageFragment.MyAdapter(getChildFragmentManager()));
        // Links the bottom bar's tabs to the pager so that tapping a tab switches the page.
        bottomBar.setViewPager(fragment);
        if (FragmentList.size() > 0) {
            // Highlights the first tab to match the pager's initial page 0.
            bottomBar.onPageSelected(0);
        }
    }

    private void initListener() {

    }


    class MyAdapter extends FragmentStatePagerAdapter {

        int currentPrimaryIndex = 0;

        public MyAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Reads the enclosing fragment's list: position 0 is HomeFragment and position 1 is
            // MeetingListFragment.
            return FragmentList.get(position);
        }


        @Override
        public int getCount() {
            return FragmentList.size();
        }


        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Stores the newly primary page index before the default handling runs.
            if (position != currentPrimaryIndex) {
                currentPrimaryIndex = position;
            }
            super.setPrimaryItem(container, position, object);
        }

    }
}
