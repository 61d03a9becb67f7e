/*
 * Translates Zego playback events into ILivePlayerCallback calls. State updates, video size
 * changes and invite or end-join notifications pass straight through, with the sender's user name
 * left out. Quality reports are first copied into the library's own StreamQuality bean, so
 * listeners never receive Zego entity types.
 */
package com.ci123.ilivesdk.zego.adapter;

import com.ci123.ilivesdk.bean.StreamQuality;
import com.ci123.ilivesdk.callback.ILivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;

public class ZegoLivePlayerCallbackAdapter implements IZegoLivePlayerCallback {

    ILivePlayerCallback livePlayerCallback;
    public ZegoLivePlayerCallbackAdapter(ILivePlayerCallback livePlayerCallback) {

        this.livePlayerCallback = livePlayerCallback;
    }

    @Override
    public void onPlayStateUpdate(int stateCode, String streamID) {

        livePlayerCallback.onPlayStateUpdate(stateCode, streamID);
    }

    @Override
    public void onPlayQualityUpdate(String streamID, ZegoPlayStreamQuality zegoPlayStreamQuality) {

        // A new StreamQuality is built for each report, and only packet loss rate, quality level
        // and round-trip time are copied into it.
        StreamQuality streamQuality = new StreamQuality();

        streamQuality.pktLostRate = zegoPlayStreamQuality.pktLostRate;
        streamQuality.quality = zegoPlayStreamQuality.quality;
        streamQuality.rtt = zegoPlayStreamQuality.rtt;

        livePlayerCallback.onPlayQualityUpdate(streamID, streamQuality);
    }

    @Override
    public void onInviteJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID) {

        // fromUserName is not forwarded, so the listener receives only seq, the user ID and the
        // room ID.
        livePlayerCallback.onInviteJoinLiveRequest(seq, fromUserID, roomID);
    }

    @Override
    public void onRecvEndJoinLiveCommand(String fromUserID, String fromUserName, String roomID) {

        livePlayerCallback.onRecvEndJoinLiveCommand(fromUserID, roomID);
    }

    @Override
    public void onVideoSizeChangedTo(String streamID, int width, int height) {

        livePlayerCallback.onVideoSizeChangedTo(streamID, width, height);
    }


}
