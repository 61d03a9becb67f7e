/*
 * Inflates the time zone layout and collects a TimeZone for every ID the platform reports into
 * zoneList. Each onCreateView call runs initData again and appends to zoneList, which is kept for
 * the fragment's lifetime.
 */
package com.ci123.meeting.activity.arrangement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ci123.meeting.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class TimeZoneFragment extends Fragment {
    private View view;
    private List<TimeZone> zoneList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_time_zone, container, false);
        initData();
        return view;
    }

    private void initData() {
        //通过此方法获取时区标识符
        String[] ids = TimeZone.getAvailableIDs();
        for (String id : ids) {
            // Each ID comes from getAvailableIDs, so the lookup returns that zone rather than the
            // GMT fallback.
            TimeZone tz = TimeZone.getTimeZone(id);
            String tzName = tz.getDisplayName();
            int tzdStart = tz.getDSTSavings();
            int tzOffset = tz.getRawOffset();
            zoneList.add(tz);
        }
    }
}
