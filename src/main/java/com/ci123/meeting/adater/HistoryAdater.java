/*
 * Binds a list of meeting objects to list rows, each showing the meeting's title and its room id.
 */
package com.ci123.meeting.adater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ci123.meeting.R;
import com.cydaza.meeting.beans.MeetingObject;

import java.util.List;

public class HistoryAdater extends BaseAdapter {
    private Context context;
    private List<MeetingObject> meetingHistoryList;
    public HistoryAdater(Context context,List<MeetingObject> meetingHistoryList) {
        this.context = context;
        this.meetingHistoryList = meetingHistoryList;
    }

    @Override
    public int getCount() {
        return meetingHistoryList.size();
    }
    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list; otherwise it indexes directly, so an out-of-range
        // position throws.
        if(meetingHistoryList != null && meetingHistoryList.size() != 0){
            return meetingHistoryList.get(position);
        }else{
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView ==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_meeting_history,parent,false);
        }
        // The holder is cached in the row's tag, so findViewById runs once per inflated row and
        // recycled rows reuse the cached lookups.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if(holder==null){
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.name.setText(meetingHistoryList.get(position).getTitle());
        holder.id.setText( meetingHistoryList.get(position).getZego_room_id());
        return convertView;
    }

    private class ViewHolder{
       TextView name;
       TextView id;
       ViewHolder(View itemView){
            name = itemView.findViewById(R.id.item_name);
            id =itemView.findViewById(R.id.item_id);
        }
    }
}
