/*
 * Fragment version of the convene form. It inflates the same layout as ConveneMeetingActivity,
 * fills the PMI label with a fixed text, and opens InMeetingActivity from the button. Unlike the
 * activity, its switches record nothing and no room is released or created, so InMeetingActivity
 * starts with no extras.
 */
package com.ci123.meeting.activity.meeting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ci123.meeting.R;

public class ConveneMeetingFragment extends Fragment {

    private View view;
    private Switch is_open_video;
    private Switch is_use_pmi;
    private TextView pmi_id;
    private Button convene_meeting;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_convene_meeting,container,false);
        initView(view);
        initData();
        initListener();
        return view;
    }

    private void initView(View view){
        is_open_video = view.findViewById(R.id.is_use_video);
        is_use_pmi = view.findViewById(R.id.is_use_pmi);
        pmi_id = view.findViewById(R.id.pmi_id);
        convene_meeting = view.findViewById(R.id.convene_meeting);
    }

    private void initData(){
        // The label shows this constant rather than a stored PMI.
        pmi_id.setText("1111");
    }

    private void initListener(){
        // Both switch listeners have empty bodies, so toggling has no effect on the intent built
        // below.
        is_open_video.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

        is_use_pmi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

        convene_meeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getActivity() supplies the context; the intent carries no meetingObject extra.
                Intent intent = new Intent(getActivity(),InMeetingActivity.class );
                startActivity(intent);
            }
        });
    }
}
