/*
 * A screen fragment that inflates the calendar layout and looks up its back and done controls.
 * onCreateView runs initView before initListener so that the view fields are already set when
 * listeners would be attached.
 */
package com.ci123.meeting.activity.arrangement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ci123.meeting.R;

public class CalendarFragment extends Fragment {
    private ImageView calendar_back;
    private TextView calendar_done;
    private View view;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment manager, which adds the returned view to
        // the container itself.
        view=inflater.inflate(R.layout.activity_calender,container,false);
        initView(view);
        initListener();
        return view;
    }

    public void initView(View view){
        calendar_back = (ImageView) view.findViewById(R.id.btn_calendar_back);
        calendar_done = (TextView) view.findViewById(R.id.btn_calendar_done);
    }
    public void initListener(){

    }
}
