/*
 * Lists the host's current, upcoming and past meetings and offers quick actions for the personal
 * meeting. Each onResume reloads stored user info, shows its PMI and fetches the meeting list. The
 * fetch callback drops quick-start and ended meetings, then meetingClassify splits the rest into
 * today, later and earlier buckets, sorts each one and refills the list the adapter holds. The
 * adapter groups rows under date headers, shows a start or in-progress button only for today's
 * meetings, and opens the detail or meeting screen on click. The start button creates an instant
 * meeting and enters it directly.
 */
package com.ci123.meeting.activity.meeting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ci123.interactive_live.InterRactiveLiverSdk;
import com.ci123.interactive_live.callback.ResultCallBack;
import com.ci123.meeting.R;
import com.ci123.meeting.activity.arrangement.MeetingInfoActivity;
import com.ci123.meeting.beans.MeetingObject;
import com.ci123.meeting.beans.UserMeetingInfo;
import com.ci123.meeting.component.TitleBar;
import com.ci123.meeting.utils.CISpManager;
import com.ci123.meeting.utils.DateUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MeetingListFragment extends Fragment {

    private View view;
    private TitleBar titleBar;
    private TextView tvPersonalMeetingId;
    private TextView btnStart;
    private TextView btnSendInvitation;
    private TextView btnEdit;
    private ListView lvMeeting;
    private MyAdapter adapter;

    /**
     * Loaded from shared storage on each resume and may be null, so every use falls back to a
     * default value.
     */
    UserMeetingInfo info = null;
    /**
     * Replaced wholesale on each successful fetch; it holds the filtered but unsorted meetings.
     */
    private List<MeetingObject> dataList = new ArrayList<>();
    private List<MeetingObject> todayMeeting = new ArrayList<>();
    private List<MeetingObject> beforeMeeting = new ArrayList<>();
    private List<MeetingObject> afterMeeting = new ArrayList<>();
    /**
     * The adapter keeps this exact list, so meetingClassify clears and refills it instead of
     * reassigning it.
     */
    List<MeetingObject> meetingObjectList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_meeting_list, container, false);
        initView(view);
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from editing or from a meeting refreshes both the PMI
        // and the list.
        initData();

    }

    private void initView(View view) {
        titleBar = view.findViewById(R.id.title_bar);
        tvPersonalMeetingId = view.findViewById(R.id.tv_personal_meeting_id);
        btnStart = view.findViewById(R.id.btn_start);
        btnSendInvitation = view.findViewById(R.id.btn_send_invitation);
        btnEdit = view.findViewById(R.id.btn_edit);
        lvMeeting = view.findViewById(R.id.lv_meeting);
        adapter = new MyAdapter(meetingObjectList);
        lvMeeting.setAdapter(adapter);
    }

    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();

            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right title button reloads the list without re-reading the stored user info.
                getMeetingHistory();
            }
        });
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays disabled until either callback runs, so repeated taps cannot create
                // several meetings; both paths re-enable it on the UI thread.
                btnStart.setClickable(false);
                // The host camera setting comes from stored info, or "1" when none is stored.
                InterRactiveLiverSdk.getInstance().getMeetingClient().createMeeting("1", "2", info != null ? info.getHost_camera() : "1", null, null, null, null, null, null, null, null, null, null, new ResultCallBack() {
                    @Override
                    public void onSuccess(final String s) {
                        btnStart.post(new Runnable() {
                            @Override
                            public void run() {
                                btnStart.setClickable(true);
                                //创建成功后进入会议
                                MeetingObject meetingObject = new Gson().fromJson(s, MeetingObject.class);
                                Intent intent = new Intent();
                                intent.setClass(getContext(), InMeetingActivity.class);
                                intent.putExtra("role", 0);
                                intent.putExtra("meetingObject", meetingObject);
                                startActivity(intent);
                            }
                        });
                    }

                    @Override
                    public void onError(int i, String s) {

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                //创建失败
                                Toast.makeText(getContext(), getString(R.string.create_meeting_error), Toast.LENGTH_SHORT).show();
                                btnStart.setClickable(true);
                            }
                        });

                    }
                });

            }
        });
        btnSendInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the PMI, or an empty string when no user info is stored.
                cmb.setPrimaryClip(ClipData.newPlainText("Label", info != null ? info.getPMI() : ""));
                Toast.makeText(getContext(), "复制链接成功", Toast.LENGTH_SHORT).show();
            }
        });
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), EditMeetingInfoActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        info = CISpManager.getInstance().readObject("meetingUser", UserMeetingInfo.class);
        tvPersonalMeetingId.setText(info != null ? info.getPMI() : "");
        getMeetingHistory();

    }

    private void getMeetingHistory() {
        InterRactiveLiverSdk.getInstance().getMeetingClient().getMeetingList("3", new ResultCallBack() {
            @Override
            public void onSuccess(String s) {
                final List<MeetingObject> newList = new Gson().fromJson(s, new TypeToken<List<MeetingObject>>() {
                }.getType());
                // Removing inside the loop needs i-- so the element that slides into the freed
                // slot is still checked. For example, with [quick-start, ended, normal], index 0
                // is removed twice, and the normal meeting is then kept at index 0.
                for (int i = 0; i < newList.size(); i++) {
                    MeetingObject meetingObject = newList.get(i);
                    //status：0，未开始，1:会议中，2已结束
                    if ("1".equals(meetingObject.getQuick_start())) {
                        newList.remove(meetingObject);
                        i--;
                    } else if ("2".equals(meetingObject.getStatus())) {
                        newList.remove(meetingObject);
                        i--;
                    }
                }


                // The list fields and the adapter are touched only on the main looper. todayDate
                // is refreshed here so that a reload after midnight compares rows against the new
                // day.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        dataList = newList;
                        meetingClassify();
                        adapter.todayDate = DateUtils.getDate("yyyy-MM-dd");

                        adapter.notifyDataSetChanged();

                    }
                });


            }

            @Override
            public void onError(int i, final String s) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may already be detached when the error arrives, and
                        // getContext then returns null.
                        if (getContext() != null) {
                            Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

    }

    /**
     * Buckets meetings by start_time against today's start and end boundaries: earlier than the
     * start goes to past, at or after the end goes to future, and anything else is today. Every
     * meeting is also marked with role "host". The final order is today ascending, later
     * ascending, then earlier descending. A non-numeric start_time throws from Long.parseLong.
     */
    private void meetingClassify() {
        long todayTimeStamp = DateUtils.getTodayTimeStamp();
        long todayEndTimestamp = DateUtils.getTodayEndTimestamp();

        todayMeeting.clear();
        afterMeeting.clear();
        beforeMeeting.clear();
        meetingObjectList.clear();


        for (MeetingObject meetingObject : dataList) {
            //role 角色  host -主持人
            meetingObject.setRole("host");
            if (Long.parseLong(meetingObject.getStart_time()) < todayTimeStamp) {//今天之前的数据
                beforeMeeting.add(meetingObject);
            } else if (Long.parseLong(meetingObject.getStart_time()) >= todayEndTimestamp) {
                afterMeeting.add(meetingObject);
            } else {
                todayMeeting.add(meetingObject);
            }
        }

        handleDataList(todayMeeting, 0);
        handleDataList(afterMeeting, 0);
        handleDataList(beforeMeeting, 1);

        meetingObjectList.addAll(todayMeeting);
        meetingObjectList.addAll(afterMeeting);
        meetingObjectList.addAll(beforeMeeting);
    }

    //正序arr =0    倒序arr =1
    private void handleDataList(List<MeetingObject> meetingObjectList, int arr) {
        // Sorts in place by numeric start_time, and any arr other than 0 also sorts descending.
        // For example, start times 300, 100, 200 become 100, 200, 300 with arr 0 and 300, 200, 100
        // with arr 1.
        Collections.sort(meetingObjectList, new Comparator<MeetingObject>() {
            @Override
            public int compare(MeetingObject meetingObject1, MeetingObject meetingObject2) {
                if (arr == 0) {
                    return new Long(meetingObject1.getStart_time()).compareTo(new Long(Long.parseLong(meetingObject2.getStart_time())));
                } else {
                    return new Long(meetingObject2.getStart_time()).compareTo(new Long(Long.parseLong(meetingObject1.getStart_time())));
                }
            }
        });

    }

    private class MyAdapter extends BaseAdapter {

        private List<MeetingObject> list;
        /**
         * This is captured when the adapter is built and refreshed on each list reload, and
         * every row's date is compared against it.
         */
        private String todayDate = DateUtils.getDate("yyyy-MM-dd");

        public MyAdapter(List<MeetingObject> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses recycled rows, and the holder is cached in the view tag so findViewById runs
            // only once per inflated row.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_meeting_list, parent, false);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            MeetingObject meetingObject = list.get(position);
            // start_time is multiplied by 1000, so it is treated as seconds and turned into
            // milliseconds; the formatted text is then split on the space into its date and time
            // parts.
            String s = DateUtils.getDateByTimestamp(Long.parseLong(meetingObject.getStart_time()) * 1000, "yyyy-MM-dd HH:mm:ss");
            final String startDate = s.split(" ")[0];
            String startTime = s.split(" ")[1];
            // The date header shows only on the first row or where the day differs from the
            // previous row, so consecutive meetings on the same day share one header.
            if (position == 0) {
                holder.tvDate.setVisibility(View.VISIBLE);
            } else {
                String s1 = list.get(position - 1).getStart_time();
                String lastData = DateUtils.getDateByTimestamp(Long.parseLong(s1) * 1000, "yyyy-MM-dd");
                if (lastData.equals(startDate)) {
                    holder.tvDate.setVisibility(View.GONE);
                } else {
                    holder.tvDate.setVisibility(View.VISIBLE);
                }
            }
            // Only today's rows get the action button: status "0" shows start, "1" shows
            // in-meeting, and any other status shows the arrow instead. Today's header uses the
            // today string resource instead of the date.
            if (startDate.equals(todayDate)) {
                if ("0".equals(meetingObject.getStatus())) {//status：0，未开始|||1:会议中|||2已结束
                    holder.btnStart.setText("开始");
                    holder.btnStart.setVisibility(View.VISIBLE);
                    holder.next_img.setVisibility(View.GONE);
                } else if ("1".equals(meetingObject.getStatus())) {
                    holder.btnStart.setText("正在会议中");
                    holder.btnStart.setVisibility(View.VISIBLE);
                    holder.next_img.setVisibility(View.GONE);
                } else {
                    holder.btnStart.setVisibility(View.GONE);
                    holder.next_img.setVisibility(View.VISIBLE);
                }
                holder.tvDate.setText(getString(R.string.meeting_today));
            } else {
                holder.btnStart.setVisibility(View.GONE);
                holder.next_img.setVisibility(View.VISIBLE);
                holder.tvDate.setText(startDate);
            }
            holder.tvTime.setText(startTime);
            holder.tvTitle.setText(meetingObject.getTitle());
            holder.tvId.setText(meetingObject.getZego_room_id());

            // The listener is set again on every bind so that a recycled row launches the meeting
            // it currently shows; role 0 is passed, as for a newly created meeting.
            holder.btnStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), InMeetingActivity.class);
                    intent.putExtra("role", 0);
                    intent.putExtra("meetingObject", meetingObject);
                    startActivity(intent);
                }
            });


            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens details for any day other than today, and for today only when the
                    // status is not "2".
                    if (!startDate.equals(todayDate) ||
                            (startDate.equals(todayDate) && !"2".equals(meetingObject.getStatus()))) {
                        Intent intent = new Intent(getContext(), MeetingInfoActivity.class);
                        intent.putExtra("meetingobject", meetingObject);
                        startActivity(intent);
                    }
                }
            });

            return convertView;
        }

        /**
         * Holds one row's child views so they are looked up once per inflated row.
         */
        private class ViewHolder {
            TextView tvDate;
            TextView tvTime;
            TextView tvTitle;
            TextView tvId;
            TextView btnStart;
            ImageView next_img;

            ViewHolder(View convertView) {
                tvDate = convertView.findViewById(R.id.tv_meeting_date);
                tvTime = convertView.findViewById(R.id.tv_meeting_time);
                tvTitle = convertView.findViewById(R.id.tv_meeting_title);
                tvId = convertView.findViewById(R.id.tv_meeting_id);
                btnStart = convertView.findViewById(R.id.btn_start);
                next_img = convertView.findViewById(R.id.next_img);
            }
        }
    }

}
