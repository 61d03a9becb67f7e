/*
 * Fragment version of the join screen, showing the same history panel, type toggle and audio/video
 * switches. History loads asynchronously from the local database, and a tap on a row only records
 * it as the selection. Unlike the activity, the type mode decides which room id is sent. In the
 * initial mode (0), joining needs a selected history row and uses that row's room id. In mode 1,
 * the typed text is used. Joining starts LoadingActivity and finishes the host activity.
 */
package com.ci123.meeting.activity.meeting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ci123.dbmodule.litepalmannager.DbManager;
import com.ci123.dbmodule.litepalmannager.listener.QueryListener;
import com.ci123.meeting.R;
import com.ci123.meeting.adater.HistoryAdater;
import com.cydaza.meeting.beans.MeetingObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment form of the join screen on the same layout; it wires no clear or back buttons.
 */
public class JoinMeetingFragment extends Fragment {
    private EditText meeting_id;
    private ImageView meeting_drop;
    private Button meeting_type;
    private EditText meeting_screen_name;
    private Button join_meeting;
    private Switch is_use_voice;
    private Switch is_use_video;
    private RelativeLayout drop_dialog;
    private TextView history_clean;
    private TextView history_done;
    private ListView history_list;
    private HistoryAdater historyAdater;
    private List<MeetingObject> histories=new ArrayList<>();
    private MeetingObject selectMeetingObject;
    private  int type=0;
    /**
     * Root view inflated in onCreateView; all widget lookups are done against it.
     */
    private View view;


    public JoinMeetingFragment() {
        // Required empty public constructor

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.activity_join_meeting, container, false);
        initView(view);
        initData();
        initListener();
        return view;
    }

    private void initView(View view) {
        meeting_id = (EditText) view.findViewById(R.id.join_meeting_id);
        meeting_drop = (ImageView) view.findViewById(R.id.join_meeting_drop);
        meeting_type = (Button) view.findViewById(R.id.join_meeting_type);
        meeting_screen_name = (EditText) view.findViewById(R.id.join_meeting_screen_name);
        join_meeting = (Button) view.findViewById(R.id.join_meeting);
        is_use_voice = (Switch) view.findViewById(R.id.is_use_voice);
        is_use_video = (Switch) view.findViewById(R.id.is_use_video);
        drop_dialog = (RelativeLayout) view.findViewById(R.id.drop_dialog);
        history_clean = (TextView) view.findViewById(R.id.history_clean);
        history_done = (TextView) view.findViewById(R.id.history_done);
        history_list = (ListView) view.findViewById(R.id.history_list);
        historyAdater=new HistoryAdater(getActivity(),histories);
        history_list.setAdapter(historyAdater);
    }

    private void initData() {


        DbManager.getInstance().getDbQuery().findAllAsync(MeetingObject.class, new QueryListener() {
            @Override
            public <T> void Result(List<T> List) {
               // A null or empty result leaves histories and the adapter untouched; the list is
               // replaced only when rows arrive.
               if (List==null||List.size()==0){

               }else {
                   histories.clear();
                   histories.addAll((List<MeetingObject>)List);
                   // Only the adapter refresh goes through the host activity's UI thread.
                   getActivity().runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           historyAdater.notifyDataSetChanged();
                       }
                   });
               }
            }
        });

    }

    private void initListener() {

        meeting_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches modes; unlike the activity, this also changes which room id the join
                // button sends.
                if (type==0){
                    type=1;
                    meeting_id.setHint(R.string.meeting_id);
                    meeting_type.setText(R.string.use_meeting_id);

                }else {
                    type=0;
                    meeting_id.setHint(R.string.meeting_name);
                    meeting_type.setText(R.string.use_meeting_name);

                }
            }
        });
        meeting_drop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drop_dialog.setVisibility(View.VISIBLE);
            }
        });
        history_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drop_dialog.setVisibility(View.GONE);
            }
        });

        drop_dialog.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        join_meeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In mode 0 a tap does nothing until a history row is picked; for example, on a
                // fresh fragment type is 0 and the selection is null, so the method returns.
                if (type==0&&selectMeetingObject==null){
                    return;
                }
                getActivity().overridePendingTransition(0, 0);
                Intent intent = new Intent(getActivity(), LoadingActivity.class);
                // Mode 0 sends the selected history row's room id and ignores the typed text; mode
                // 1 sends the typed text.
                intent.putExtra( "zego_room_id",type==0?selectMeetingObject.getZego_room_id():meeting_id.getText().toString());
                intent.putExtra("meetingUserName",meeting_screen_name.getText().toString());
                // Same flag encoding as the activity: "1" when the switch is on, "2" when it is
                // off.
                intent.putExtra("whether_microphone",is_use_voice.isChecked()?"1":"2");
                    intent.putExtra("whether_camera",!is_use_video.isChecked()?"2":"1");
                    startActivity(intent);
                    // Finishes the hosting activity, not just this fragment.
                    getActivity().finish();
                }
            });
            history_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only stores the pick; the input fields stay as typed and the panel stays
                    // open.
                    selectMeetingObject=histories.get(position);
                }
            });
    }
}
