/*
 * Pairs a live stream's StreamInfo with the Android View tied to it; both stay null until their
 * setters run, and nothing checks that they match.
 */
package com.ci123.meeting.beans;

import android.view.View;

import com.ci123.ilivesdk.bean.StreamInfo;

public class InMeetingEntity {
    private StreamInfo streamInfo;
    private View view;

    public StreamInfo getStreamInfo() {
        return streamInfo;
    }

    public void setStreamInfo(StreamInfo streamInfo) {
        this.streamInfo = streamInfo;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
