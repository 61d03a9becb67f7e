/*
 * Join-a-meeting screen. The stored meeting history is loaded asynchronously from the local
 * database into a drop-down panel. Tapping a history row fills in the room id and the user's
 * display name. The join button passes the typed room id, screen name and microphone/camera
 * choices to LoadingActivity and closes this screen. The clear button deletes every stored
 * MeetingObject row and reloads the list through initData. The type toggle changes only the hint
 * and button text; join always sends the text of meeting_id.
 */
package com.ci123.meeting.activity.meeting;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ci123.dbmodule.litepalmannager.DbManager;
import com.ci123.dbmodule.litepalmannager.listener.DeleteListener;
import com.ci123.dbmodule.litepalmannager.listener.QueryListener;
import com.ci123.meeting.R;
import com.ci123.meeting.adater.HistoryAdater;
import com.cydaza.meeting.beans.MeetingObject;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.model.IMUser;

import java.util.ArrayList;
import java.util.List;

public class JoinMeetingActivity extends AppCompatActivity {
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
    /**
     * Backing list of the history adapter; changed only in place so the adapter keeps seeing it.
     */
    private List<MeetingObject> histories=new ArrayList<>();
    private MeetingObject selectMeetingObject;
    /**
     * 0 is the initial "meeting name" mode and 1 the "meeting id" mode; here it only decides which
     * hint and button label are shown.
     */
    private  int type=0;
    private TextView btn_calendar_back;
    /**
     * Read once when the activity is constructed; used to prefill the screen name from a history
     * tap.
     */
    private IMUser imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_join_meeting);
        // initView creates the adapter before initData's callback tries to refresh it.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        meeting_id = (EditText) findViewById(R.id.join_meeting_id);
        meeting_drop = (ImageView) findViewById(R.id.join_meeting_drop);
        meeting_type = (Button) findViewById(R.id.join_meeting_type);
        meeting_screen_name = (EditText) findViewById(R.id.join_meeting_screen_name);
        join_meeting = (Button) findViewById(R.id.join_meeting);
        is_use_voice = (Switch) findViewById(R.id.is_use_voice);
        is_use_video = (Switch) findViewById(R.id.is_use_video);
        drop_dialog = (RelativeLayout) findViewById(R.id.drop_dialog);
        history_clean = (TextView) findViewById(R.id.history_clean);
        history_done = (TextView) findViewById(R.id.history_done);
        history_list = (ListView) findViewById(R.id.history_list);
        btn_calendar_back=findViewById(R.id.btn_calendar_back);
        historyAdater=new HistoryAdater(this,histories);
        history_list.setAdapter(historyAdater);
    }

    private void initData() {


        DbManager.getInstance().getDbQuery().findAllAsync(MeetingObject.class, new QueryListener() {
            @Override
            public <T> void Result(List<T> List) {
                // The list is cleared before any result is checked, so a null or empty query
                // result leaves an empty history list; only the adapter refresh is posted to the
                // UI thread.
                histories.clear();
               if (List==null||List.size()==0){

               }else {
                   histories.addAll((List<MeetingObject>)List);

               }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        historyAdater.notifyDataSetChanged();
                    }
                });
            }
        });

    }

    private void initListener() {
        history_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the in-memory list, so nothing is deleted when no history is shown.
                if (histories.size()==0){
                    Toast.makeText(getBaseContext(),"暂无会议记录",Toast.LENGTH_SHORT).show();
                    return;
                }
                DbManager.getInstance().getDelete().deleteAllAsync(MeetingObject.class, new DeleteListener() {
                    @Override
                    public void result(int i) {
                        // Only a positive deleted-row count shows success and reloads; initData
                        // then clears histories, which empties the panel.
                        if (i>0){
                            Toast.makeText(getBaseContext(),"清除历史记录成功",Toast.LENGTH_SHORT).show();
                            initData();
                        }
                        }
                    });

            }
        });
        history_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drop_dialog.setVisibility(View.GONE);
            }
        });
        btn_calendar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        meeting_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between the two modes, swapping the input hint and the button label each
                // time.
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

        drop_dialog.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch on the open panel, so taps on it never reach
                // the views underneath.
                return true;
            }
        });
        join_meeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overridePendingTransition(0, 0);
                Intent intent = new Intent(JoinMeetingActivity.this, LoadingActivity.class);
                intent.putExtra( "zego_room_id",meeting_id.getText().toString());
                intent.putExtra("meetingUserName",meeting_screen_name.getText().toString());
                // Both flags use "1" for on and "2" for off; with the video switch off, !false is
                // true, which yields "2".
                intent.putExtra("whether_microphone",is_use_voice.isChecked()?"1":"2");
                intent.putExtra("whether_camera",!is_use_video.isChecked()?"2":"1");
                startActivity(intent);
                finish();
            }
        });
        history_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes histories directly; the panel stays open after a pick.
                selectMeetingObject=histories.get(position);
                meeting_id.setText(selectMeetingObject.getZego_room_id());
                // The display name prefers the user's name and falls back to the nickname when the
                // name is null or empty.
                meeting_screen_name.setText(imUser.getName()!=null&& imUser.getName().length()!=0?imUser.getName():imUser.getNickname());
            }
        });
    }
}
