/*
 * Translates Zego publishing events into ILivePublisherCallback calls. Most events pass straight
 * through, and quality reports are copied into the library's StreamQuality bean. The
 * auxiliary-audio hook works in the other direction: it asks the listener for a library AuxData
 * and repacks it into Zego's AuxData as the return value. The two first-frame capture events are
 * accepted but not forwarded.
 */
package com.ci123.ilivesdk.zego.adapter;

import com.ci123.ilivesdk.bean.StreamQuality;
import com.ci123.ilivesdk.callback.ILivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.entity.AuxData;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;

import java.util.HashMap;

public class ZegoLivePublisherCallbackAdapter implements IZegoLivePublisherCallback {

    ILivePublisherCallback publisherCallback;
    public ZegoLivePublisherCallbackAdapter(ILivePublisherCallback publisherCallback) {

        this.publisherCallback = publisherCallback;
    }

    @Override
    public void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> streamInfo) {

        publisherCallback.onPublishStateUpdate(stateCode, streamID, streamInfo);
    }

    @Override
    public void onJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID) {

        // As on the player side, the requester's user name is dropped, and only seq, the user ID
        // and the room ID reach the listener.
        publisherCallback.onJoinLiveRequest(seq, fromUserID, roomID);
    }

    @Override
    public void onPublishQualityUpdate(String streamID, ZegoPublishStreamQuality zegoPlayStreamQuality) {
        // Only packet loss rate, quality and rtt are carried over into the library bean.
        StreamQuality streamQuality = new StreamQuality();

        streamQuality.pktLostRate = zegoPlayStreamQuality.pktLostRate;
        streamQuality.quality = zegoPlayStreamQuality.quality;
        streamQuality.rtt = zegoPlayStreamQuality.rtt;

        publisherCallback.onPublishQualityUpdate(streamID, streamQuality);
    }

    @Override
    public AuxData onAuxCallback(int dataLen) {
        AuxData auxData = new AuxData();
       com.ci123.ilivesdk.bean.AuxData data1 = publisherCallback.onAuxCallback(dataLen);
       auxData.channelCount = data1.channelCount;
       auxData.dataBuf = data1.dataBuf;
        auxData.sampleRate = data1.sampleRate;

        return auxData;
    }

    @Override
    public void onCaptureVideoFirstFrame() {

    }

    @Override
    public void onCaptureVideoSizeChangedTo(int width, int height) {
        publisherCallback.onCaptureVideoSizeChangedTo(width, height);
    }

    @Override
    public void onCaptureAudioFirstFrame() {

    }

    @Override
    public void onMixStreamConfigUpdate(int i, String s, HashMap<String, Object> hashMap) {

        publisherCallback.onMixStreamConfigUpdate(i, s, hashMap);
    }
}
