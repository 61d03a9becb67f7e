/*
 * Lists the user's meetings and offers quick start, PMI copy and edit actions. On every resume,
 * initData reads the cached UserMeetingInfo, shows its PMI and fetches the room list from
 * LiveClient. The callback drops quick-start and status "2" entries. Then, on the UI thread,
 * meetingClassify splits the rest into today, upcoming and past, sorts each group and refills
 * meetingObjectList, the same list object the adapter holds. Rows show a date header only where
 * the day changes, and a start button only for today's meetings. In two-pane mode the back, edit
 * and row taps become EventBus messages tagged "meetingListFragment".
 */
package com.cydaza.meeting.phone.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ci123.cifilemodule.CISpManager;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.ci123.meeting.activity.meeting.InMeetingActivity;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.interactive.live.client.LiveClient;
import com.cydaza.imsdk.utils.HandlerUtils;
import com.cydaza.meeting.R;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;
import com.cydaza.meeting.beans.MeetingObject;
import com.cydaza.meeting.beans.UserMeetingInfo;
import com.cydaza.im_component.widgets.TitleBar;
import com.cydaza.meeting.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MeetingListFragment extends Fragment {

    private View view;
    private TitleBar titleBar;
    private TextView tvPersonalMeetingId, btnStart, btnSendInvitation, btnEdit;
    private ListView lvMeeting;
    private MyAdapter adapter;

    /**
     * Cached user profile; it stays null when nothing is stored under "meetingUser", and then the
     * PMI is shown and copied as an empty string.
     */
    UserMeetingInfo info = null;
    /**
     * Last filtered server result; each fetch replaces it whole rather than editing it in place.
     */
    private List<MeetingObject> dataList = new ArrayList<>();
    /**
     * Scratch buckets that every meetingClassify call clears and refills.
     */
    private List<MeetingObject> todayMeeting = new ArrayList<>();
    private List<MeetingObject> beforeMeeting = new ArrayList<>();
    private List<MeetingObject> afterMeeting = new ArrayList<>();
    /**
     * The adapter's backing list: it must only be cleared and refilled, never reassigned, or the
     * adapter keeps drawing the old instance.
     */
    List<MeetingObject> meetingObjectList = new ArrayList<>();

    /**
     * Set from has_two_panes in onCreateView; it decides whether the back, edit and row taps post
     * EventBus messages.
     */
    private Boolean isTwoPanes = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_meeting_list, container, false);

        isTwoPanes = getResources().getBoolean(R.bool.has_two_panes);

        initView(view);
        initListener();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than in onCreateView refreshes the PMI and the list each time the
        // fragment returns to the foreground.
        initData();
    }

    private void initView(View view) {
        titleBar = (TitleBar) view.findViewById(R.id.title_bar);
        tvPersonalMeetingId = (TextView) view.findViewById(R.id.tv_personal_meeting_id);
        btnStart = (TextView) view.findViewById(R.id.btn_start);
        btnSendInvitation = (TextView) view.findViewById(R.id.btn_send_invitation);
        btnEdit = view.findViewById(R.id.btn_edit);
        lvMeeting = (ListView) view.findViewById(R.id.lv_meeting);
        // The adapter keeps a reference to meetingObjectList, so later refills appear once
        // notifyDataSetChanged is called.
        adapter = new MyAdapter(meetingObjectList);
        lvMeeting.setAdapter(adapter);
    }

    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTwoPanes) {
                    // In two-pane mode, back is handed off as a "back" event instead of closing
                    // the activity.
                    EventBus.getDefault().post(new EventBusMessage("meetingListFragment", "back"));
                } else {
                    getActivity().finish();
                }
            }
        });

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right title button forces a fresh fetch of the meeting list.
                getMeetingHistory();
            }
        });

        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled until a callback arrives, so repeated taps cannot start several quick
                // meetings; both success and error re-enable it.
                btnStart.setClickable(false);
                LiveClient.getInstance().createQuickStartMeeting("2", "", "0", "1",
                        "1", new ResultListener() {
                            @Override
                            public void onSuccess(String data) {
                                HandlerUtils.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        btnStart.setClickable(true);
                                        Gson gson = new Gson();
                                        // The response body is parsed straight into a
                                        // MeetingObject and passed to InMeetingActivity with role
                                        // 0, the same extras a row's start button sends.
                                        MeetingObject meetingObject = gson.fromJson(data, MeetingObject.class);
                                        Intent intent = new Intent(getContext(), InMeetingActivity.class);
                                        intent.putExtra("role", 0);
                                        intent.putExtra("meetingObject", meetingObject);
                                        startActivity(intent);
                                    }
                                });
                            }

                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                HandlerUtils.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getContext(), getString(R.string.create_meeting_error), Toast.LENGTH_SHORT).show();
                                        btnStart.setClickable(true);
                                    }
                                });
                            }
                        });
            }
        });

        //复制个人会议号到剪贴板
        btnSendInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                String personalMeetingId = "";
                // With no cached profile the copied text is an empty string.
                if (info != null) {
                    //个人会议号
                    personalMeetingId = info.getPMI();

                }
                ClipData clipData = ClipData.newPlainText("Label", personalMeetingId);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(getContext(), "复制链接成功", Toast.LENGTH_SHORT).show();
            }
        });

        //编辑PMI
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTwoPanes) {
                    // Edit reacts only in two-pane mode; in single-pane mode the tap does nothing.
                    EventBus.getDefault().post(new EventBusMessage("meetingListFragment", "edit_meeting_info"));
                }
            }
        });

    }

    private void initData() {
        // A null result here leaves the PMI label blank and makes the invitation button copy an
        // empty string.
        info = CISpManager.getInstance().readObject("meetingUser", UserMeetingInfo.class);
        tvPersonalMeetingId.setText(info != null ? info.getPMI() : "");
        getMeetingHistory();
    }


    private void getMeetingHistory() {
        // Runs on every resume and on each title-bar refresh; both callbacks do their UI work
        // through HandlerUtils.post.
        LiveClient.getInstance().getRoomList("1", "1", "1", "", new ResultListener() {
            @Override
            public void onSuccess(String res) {
                // The fresh list is filtered here and handed to dataList on the UI thread, where
                // meetingClassify reads it.
                Gson gson = new Gson();
                List<MeetingObject> newList = gson.fromJson(res, new TypeToken<List<MeetingObject>>() {
                }.getType());
                // Removing in place shifts later items left, so i steps back to recheck the same
                // index. For example, with quick_start values "1","0", index 0 is removed, i drops
                // to -1 and then rises to 0, so the former second item is examined next.
                for (int i = 0; i < newList.size(); i++) {
                    MeetingObject object = newList.get(i);
                    if ("1".equals(object.getQuick_start())) {
                        newList.remove(object);
                        i--;
                    } else if ("2".equals(object.getStatus())) {
                        newList.remove(object);
                        i--;
                    }
                }

                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        dataList = newList;
                        meetingClassify();
                        // todayDate is refreshed so rows compare against the current day even if
                        // the day has changed since the adapter was built.
                        adapter.todayDate = DateUtils.getDate("yyyy-MM-dd");
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may be detached by the time the error arrives; getContext
                        // then returns null and the toast is skipped.
                        if (getContext() != null) {
                            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }


    /**
     * Buckets each meeting by its start_time against today's start and end stamps. With bounds T0
     * and T1, a meeting at T0-1 is past, one at T0 is today, and one at T1 is upcoming. Every
     * object is marked as host on the way through.
     */
    private void meetingClassify(){
        long today_time = DateUtils.getTodayTimeStamp();
        long tomorrow_time = DateUtils.getTodayEndTimestamp();

        todayMeeting.clear();
        afterMeeting.clear();
        beforeMeeting.clear();
        meetingObjectList.clear();

        for (MeetingObject object : dataList) {
            object.setRole("host");
            if (Long.parseLong(object.getStart_time()) < today_time) {
                beforeMeeting.add(object);

            } else if (Long.parseLong(object.getStart_time()) >= tomorrow_time) {
                afterMeeting.add(object);
            } else {
                todayMeeting.add(object);
            }
        }

        // Today and upcoming sort earliest first and past sorts latest first; concatenated in this
        // order, the list runs today, then the future, then the most recent past.
        handleDataList(todayMeeting, 0);
        handleDataList(afterMeeting, 0);
        handleDataList(beforeMeeting, 1);

        meetingObjectList.addAll(todayMeeting);
        meetingObjectList.addAll(afterMeeting);
        meetingObjectList.addAll(beforeMeeting);
    }

    /**
     * Sorts in place by start_time parsed as a long, ascending for type 0 and descending for any
     * other type; a non-numeric start_time throws NumberFormatException.
     */
    private void handleDataList(List<MeetingObject> list, int type) {
        Collections.sort(list, new Comparator<MeetingObject>() {
            @Override
            public int compare(MeetingObject o1, MeetingObject o2) {
                if (type == 0) {
                    return new Long(o1.getStart_time()).compareTo(Long.parseLong(o2.getStart_time()));
                } else {
                    return new Long(o2.getStart_time()).compareTo(Long.parseLong(o1.getStart_time()));
                }
            }
        });
    }

    private class MyAdapter extends BaseAdapter {

        /**
         * Same instance as meetingObjectList, so the fragment's refills change what this adapter
         * shows.
         */
        private List<MeetingObject> list;
        /**
         * This is captured when the adapter is built, in onCreateView, and refreshed on each list
         * reload.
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
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_meeting_list, viewGroup, false);
            }

            // A recycled view reuses the ViewHolder stored in its tag; a new view gets one built
            // and attached.
            ViewHolder holder = (ViewHolder) view.getTag();

            if (holder == null) {
                holder = new ViewHolder(view);
                view.setTag(holder);
            }

            MeetingObject meetingObject = list.get(i);

            // start_time is multiplied by 1000 before formatting, so it is read as seconds; the
            // result is split at the space into a date part and a time part.
            String meetingTime = DateUtils.getDateByTimestamp(Long.parseLong(meetingObject.getStart_time()) * 1000, "yyyy-MM-dd HH:mm:ss");

            String meetingDate = meetingTime.split(" ")[0];
            String meetingTimeStr = meetingTime.split(" ")[1];

            // Rows on the same day sit next to each other, so only the first of them shows a
            // header. For example, if rows 3 and 4 share a day, row 4 matches row 3's date and
            // hides its header.
            if (i == 0) {//如果当前日期是第一个日期，则不再判断，直接显示
                holder.tvDate.setVisibility(View.VISIBLE);
            } else if (DateUtils.getDateByTimestamp(Long.parseLong(list.get(i - 1).getStart_time()) * 1000, "yyyy-MM-dd").equals(meetingDate)) {//此日期和上一个日期比较，一样则不显示
                holder.tvDate.setVisibility(View.GONE);
            } else {//如果当前位置，和前一个日期不一样，是下一个日期，则显示
                holder.tvDate.setVisibility(View.VISIBLE);
            }

            // Only today's rows can show the start button, labelled by status "0" or "1"; any
            // other status, and every other day, shows the arrow instead. Today's header reads
            // meeting_today in place of the date.
            if (meetingDate.equals(todayDate)) {//如果是今天
                if ("0".equals(meetingObject.getStatus())) {//状态为0时显示开始按钮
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
                holder.tvDate.setText(getString(R.string.meeting_today));//设置日期
            } else {
                holder.btnStart.setVisibility(View.GONE);
                holder.next_img.setVisibility(View.VISIBLE);
                holder.tvDate.setText(meetingDate);//设置日期
            }

            holder.tvTime.setText(meetingTimeStr);//设置时间
            holder.tvTitle.setText(meetingObject.getTitle());//设置会议标题
            holder.tvId.setText(meetingObject.getZego_room_id());//设置会议号

            // Reset on every bind, so a recycled view starts the meeting of its current row; the
            // button can only be tapped while visible, which means today's rows with status "0" or
            // "1".
            holder.btnStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), InMeetingActivity.class);
                    intent.putExtra("role", 0);
                    intent.putExtra("meetingObject", meetingObject);
                    startActivity(intent);
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row for today with status "2" ignores taps; otherwise two-pane mode posts
                    // the row's MeetingObject and single-pane mode does nothing.
                    if (meetingDate.equals(todayDate) && "2".equals(meetingObject.getStatus())) {
                        return;
                    }
                    if (isTwoPanes) {//两栏模式下发送会议信息
                        EventBus.getDefault().post(new EventBusMessage("meetingListFragment", "arrange_meeting_info", meetingObject));
                    }
                }
            });

            return view;
        }

        /**
         * Caches the six child views of one row so that rebinding skips repeated findViewById
         * lookups.
         */
        private class ViewHolder {
            TextView tvDate;
            TextView tvTime;
            TextView tvTitle;
            TextView tvId;
            TextView btnStart;
            ImageView next_img;//箭头

            ViewHolder(View view) {
                tvDate = view.findViewById(R.id.tv_meeting_date);
                tvTime = view.findViewById(R.id.tv_meeting_time);
                tvTitle = view.findViewById(R.id.tv_meeting_title);
                tvId = view.findViewById(R.id.tv_meeting_id);
                btnStart = view.findViewById(R.id.btn_start);
                next_img = view.findViewById(R.id.next_img);
            }
        }
    }

}
