/*
 * Declares the live-room operations a manager offers: device switches, preview, publishing and
 * playing streams, entering and leaving rooms, and join-live requests and invitations between host
 * and audience. Most calls report their result as a boolean. Room entry, join-live requests and
 * invitations, ending a join and custom commands report later through callbacks. Views are passed
 * as ILiveView, and scaling, beauty, publish and role choices use enum types instead of raw ints.
 * getZegoRoom exposes the underlying ZegoLiveRoom engine.
 */
package com.cydaza.imsdk.moudule.interactive.zego.zego_interface;

import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoCustomCommandCallback;
import com.zego.zegoliveroom.callback.IZegoEndJoinLiveCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoResponseCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.cydaza.imsdk.moudule.interactive.zego.paramasEnum.StreamPlayMode;
import com.cydaza.imsdk.moudule.interactive.zego.paramasEnum.ZegoBeautyParama;
import com.cydaza.imsdk.moudule.interactive.zego.paramasEnum.ZegoPublishFlag;
import com.cydaza.imsdk.moudule.interactive.zego.paramasEnum.ZegoRoomType;

public interface ILiveManager {

    boolean setCamera(boolean enable);//设置摄像头

    boolean setMic(boolean enable);//设置麦克风

    boolean setSpeaker(boolean enable);

    boolean setPreViewMode(StreamPlayMode mode);

    void setenableAEC(boolean enable);

    boolean setFrontCamera(boolean front);

    boolean setBuiltInSpeakerOn(boolean enable);

    /**
     * 开始预览
     *
     * @param view
     */
    boolean startPreview(ILiveView view);

    boolean stopPreview();


    /**
     *
     * @param videoMute 视频是否静音
     * @return 是否成功开启静音
     */
    int muteVideoPublish(boolean videoMute);
    /**
     * 停止串流
     *
     * @param streamID
     */
    boolean stopPlayingStream(String streamID);

    boolean leaveRoom();

    /**
     * Four overloads let the title and the publish flag each be left out independently.
     */
    boolean startPublishStream(String publishStream);

    boolean startPublishStream(String publishStream, String publishTitle);

    boolean startPublishStream(String publishStream, String publishTitle, ZegoPublishFlag publishFlag);

    boolean startPublishStream(String publishStream, ZegoPublishFlag publishFlag);

    boolean stopPublishStream();

    /**
     * @param streanID
     * @param view
     */
    boolean startPlayingStream(String streanID, ILiveView view);

    ZegoLiveRoom getZegoRoom();

    boolean enableBeautifying(ZegoBeautyParama beautyParama);

    boolean updatePlayView(String playStream, ILiveView view);

    //================

    boolean updateStreamExtraInfo(String info);//更新额外信息

    /**
     * Registers the callback that receives room events, separate from the publish and player
     * listeners.
     */
    void setRoomListener(IZegoRoomCallback iZegoRoomCallback);//设置房间监听callback

    /**
     * 设置推流监听
     */
    void setPublishListener(IZegoLivePublisherCallback iZegoLivePublisherCallback);

    //开始视频串流
    boolean startPlayingStream(String streanID, ILiveView view, StreamPlayMode mode);

    public void setPlayerListener(IZegoLivePlayerCallback iZegoLivePlayerCallback);//设置播放监听


    /**
     * The result of entering the room is delivered through the listener, not returned.
     */
    void enterRoom(String roomId, ZegoRoomType role, final ZegoEnterRoomListener zegoEnterRoomListener);

    //房间相关================================================================

    /**
     * 观众发送连麦申请
     *
     * @param zegoResponseCallback 观众请求发送连麦时，使用 Zego 信息互动功能与主播连麦
     */
    void requestJoinLive(IZegoResponseCallback zegoResponseCallback);


    /**
     * 主播回应连麦
     *
     * @param requestID 请求ID
     * @param status    申请状态
     */
    boolean respondJoinLiveReq(int requestID, int status);

    //连麦

    /**
     * 主播发起连麦
     *
     * @param audienceID            参与连麦的用户 ID
     */
    public void inviteJoinLive(String audienceID, IZegoResponseCallback zegoResponseCallback);

    /**
     * 回应连麦邀请
     *
     * @param requestID 请求ID
     * @param status    申请状态
     */
    boolean respondInviteJoinLiveReq(int requestID, int status);


    /**
     * Ends an existing join with the given audience member; the outcome is reported through the
     * callback.
     */
    public void endJoinLive(String audienceID, IZegoEndJoinLiveCallback zegoEndJoinLiveCallback);

    /**
     * Sends the content to the user IDs in users; the result is reported through the callback.
     */
    public void sendCustomCommand(String users[], String content, IZegoCustomCommandCallback customCommandCallback);
}
