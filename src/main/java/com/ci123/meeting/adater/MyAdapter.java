/*
 * Binds the meeting's video streams into RecyclerView cells, each with a user name, a mic icon and
 * either an avatar or a live view. The two-character extraInfo of a stream drives the cell's look.
 * A first character of '0' picks the closed-mic icon, and a second character of '1' hides the
 * avatar. Binding records each stream id's position in a static map and restarts playback of
 * remote streams through ILiveManager. Items are appended with addDataAtEnd and removed with
 * removeDate, which also stops that stream's playback.
 */
package com.ci123.meeting.adater;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydaza.imsdk.moudule.interactive.zego.zego_interface.ILiveManager;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.cydaza.imsdk.moudule.interactive.zego.LiveView;
import com.ci123.meeting.R;
import com.ci123.meeting.activity.meeting.InMeetingActivity;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.model.IMUser;

import java.util.HashMap;
import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.PageHolderView> {
    private List<ZegoStreamInfo> handleList;
    private Activity activity;
    private ILiveManager liveManager;
    /**
     * Static, so the map is shared by every instance of this adapter; it is keyed by stream id,
     * and the latest bind of a stream overwrites its position.
     */
    public static HashMap<String, Integer> postionHashMap = new HashMap<>();
    private IMUser imUser= IMSdkClient.getInstance().getImLoginClient().getUserInfo();
    public int isOpenCamera = 2;
    public int recyclerViewPage = 0;

    public MyAdapter(List<ZegoStreamInfo> handleList, Activity activity, ILiveManager liveManager
    ) {
        this.handleList = handleList;
        this.activity = activity;
        this.liveManager = liveManager;
    }
    @Override
    public MyAdapter.PageHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = activity.getLayoutInflater().inflate(R.layout.pager_in_meeting_item, parent, false);
        return new PageHolderView(v);
    }

    @Override
    public void onBindViewHolder(PageHolderView holder, int position) {
        ZegoStreamInfo streamInfo = handleList.get(position);
        postionHashMap.put(streamInfo.streamID,position);
        holder.tv_name_1.setText(handleList.get(position).userName);
        if ("00".equals(streamInfo.extraInfo) || "01".equals(streamInfo.extraInfo)) {
            holder.tv_name_1.setCompoundDrawablesWithIntrinsicBounds(activity.getDrawable(R.drawable.ic_person_micro_close),null,null,null);
        } else {
            holder.tv_name_1.setCompoundDrawablesWithIntrinsicBounds(activity.getDrawable(R.drawable.ic_person_micro_open),null,null,null);
        }
        if ("01".equals(streamInfo.extraInfo) || "11".equals(streamInfo.extraInfo)) {
            holder.avatar_1.setVisibility(View.GONE);
            // Local preview starts only in the cell at position recyclerViewPage * 4, and only
            // when InMeetingActivity.currentPage is not 0; for example, with recyclerViewPage 2
            // that is position 8.
            if (recyclerViewPage * 4 == position && InMeetingActivity.currentPage != 0) {
                liveManager.startPreview(holder.liveView_1);
            }
        } else {
            holder.avatar_1.setVisibility(View.VISIBLE);
        }

        // Streams of other users are stopped first and then replayed into this holder's view.
        // Playback is skipped when extraInfo is "00", or when mslStream is set to a different
        // stream.
        if (!imUser.getChat_id().equals(streamInfo.userID)) {
            liveManager.stopPlayingStream(streamInfo.streamID);
            if(!"00".equals(streamInfo.extraInfo)
             &&(InMeetingActivity.mslStream==null
               ||InMeetingActivity.mslStream.streamID.equals(streamInfo.streamID))){
                boolean b = liveManager.startPlayingStream(streamInfo.streamID, holder.liveView_1);
                Log.e("Myadapter", "onBindViewHolder: =="+streamInfo.userName+"====="+b );
            }
        }
    }

    @Override
    public int getItemCount() {
        return handleList.size();
    }
    public void addDataAtEnd(ZegoStreamInfo streamInfo) {
        if (handleList != null) {
            handleList.add(streamInfo);
            // The new item sits at the last index, so only that one insertion is announced.
            notifyItemInserted(handleList.size() - 1);
        }
    }
    public void removeDate(int position) {
        if (handleList != null) {
            ZegoStreamInfo streamInfo=handleList.get(position);
            // Playback stops before the row is removed, so the stream does not keep playing after
            // its cell is gone; position must be in range.
            liveManager.stopPlayingStream(streamInfo.streamID);
            handleList.remove(position);
            notifyItemRemoved(position);
        }
    }
    public class PageHolderView extends RecyclerView.ViewHolder {
        public ImageView avatar_1;
        public TextView tv_name_1;
        public LiveView liveView_1;

        public PageHolderView(View view) {
            super(view);
            avatar_1 = view.findViewById(R.id.avatar_1);
            tv_name_1 = view.findViewById(R.id.tv_name_1);
            liveView_1 = view.findViewById(R.id.liveView_1);
        }
    }
}
