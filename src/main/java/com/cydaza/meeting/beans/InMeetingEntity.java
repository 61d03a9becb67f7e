/*
 * Pairs a Zego stream description with the View that shows it. The no-argument constructor leaves
 * both null until the setters fill them.
 */
package com.cydaza.meeting.beans;

import android.view.View;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public class InMeetingEntity {
    private ZegoStreamInfo streamInfo;
    private View view;

    public ZegoStreamInfo getStreamInfo() {
        return streamInfo;
    }

    public void setStreamInfo(ZegoStreamInfo streamInfo) {
        this.streamInfo = streamInfo;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public InMeetingEntity() {
    }
}
