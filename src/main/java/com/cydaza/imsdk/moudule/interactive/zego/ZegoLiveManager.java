/*
 * Wraps the shared ZegoLiveRoom from ZegoSDK behind ILiveManager. It covers room login and logout,
 * device switches, preview, publishing and playing streams, co-host requests and custom commands.
 * The room instance is read once when the manager is constructed. Forwarding methods first run
 * check, and when the instance is null they log and return false or do nothing instead of calling
 * the SDK. Login results arrive later through the listener given to enterRoom, while most other
 * methods return the SDK's boolean directly.
 */
package com.cydaza.imsdk.moudule.interactive.zego;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoCustomCommandCallback;
import com.zego.zegoliveroom.callback.IZegoEndJoinLiveCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoResponseCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUser;
import com.cydaza.imsdk.moudule.interactive.zego.paramasEnum.StreamPlayMode;
import com.cydaza.imsdk.moudule.interactive.zego.paramasEnum.ZegoBeautyParama;
import com.cydaza.imsdk.moudule.interactive.zego.paramasEnum.ZegoPublishFlag;
import com.cydaza.imsdk.moudule.interactive.zego.paramasEnum.ZegoRoomType;
import com.cydaza.imsdk.moudule.interactive.zego.zego_interface.ILiveManager;
import com.cydaza.imsdk.moudule.interactive.zego.zego_interface.ILiveView;
import com.cydaza.imsdk.moudule.interactive.zego.zego_interface.ZegoEnterRoomListener;
import com.cydaza.imsdk.utils.SdkError;

/**
 * 即构管理类
 * 包含直播、语音聊天、视频聊天、会议中Room管理，观看者和发布者管理等功能
 * */
public class ZegoLiveManager implements ILiveManager{
    /**
     * Captured once at construction, so a later change to ZegoSDK's instance is not seen here. A
     * manager built while the instance was null stays inert.
     */
    private final ZegoLiveRoom zegoLiveRoom=ZegoSDK.getInstance().getmZegoLiveRoom();

    @Override
    public boolean enableBeautifying(ZegoBeautyParama beautyParama) {
        if (!check()){
            return false;
        }
        return zegoLiveRoom.enableBeautifying(beautyParama.getVale());
    }

    @Override
    public boolean setFrontCamera(boolean enable) {
        if (!check()){
            return false;
        }
        return zegoLiveRoom.setFrontCam(enable);
    }

    @Override
    public boolean setCamera(boolean enable) {
        if (!check()){
            return false;
        }
        return zegoLiveRoom.enableCamera(enable);
    }

    @Override
    public boolean setSpeaker(boolean enable) {
        if (!check()){
            return false;
        }
        return zegoLiveRoom.enableSpeaker(enable);
    }

    @Override
    public boolean setMic(boolean enable) {
        if (!check()){
            return false;
        }
        return zegoLiveRoom.enableMic(enable);
    }

    @Override
    public void enterRoom(String roomId, ZegoRoomType zegoRoomType, final ZegoEnterRoomListener zegoEnterRoomListener) {
        if (!check()){
            return;
        }
        // Only errorCode 0 counts as success, and it is passed on with the stream list. Any other
        // code is replaced by SdkError.ZEGO_LOGIN_ERROR, so the SDK's own code does not reach the
        // caller. The listener must be non-null, and it is never called when check fails.
        zegoLiveRoom.loginRoom(roomId, zegoRoomType.getType(), new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int  errorCode, ZegoStreamInfo[] zegoStreamInfos) {
                if (errorCode==0){
                    zegoEnterRoomListener.success(errorCode,zegoStreamInfos);
                }else {
                    Logger.d("登录zego房间错误，");
                    zegoEnterRoomListener.fail(SdkError.ZEGO_LOGIN_ERROR);
                }
            }
        });
    }

    @Override
    public boolean leaveRoom() {
        // Returns false when there is no instance. The leave log line is written either way.
        boolean isSucess=false;
        if(check()){
            isSucess=zegoLiveRoom.logoutRoom();
        }
        Logger.d("离开zego房间");
        return isSucess;
    }

    @Override
    public boolean startPublishStream(String streamId) {
        return startPublishStream(streamId,"",ZegoPublishFlag.JoinPublish);
    }

    @Override
    public boolean startPublishStream(String streamId, ZegoPublishFlag flag) {
        return startPublishStream(streamId,"",flag);
    }

    @Override
    public boolean startPublishStream(String streamId, String streamParams) {
        return startPublishStream(streamId,streamParams,ZegoPublishFlag.JoinPublish);
    }

    @Override
    public boolean startPublishStream(String streamId, String streamParams, ZegoPublishFlag flag) {
        // The shorter overloads end here with empty stream params and JoinPublish filled in. A
        // null or empty stream ID is rejected before the instance check.
        if (TextUtils.isEmpty(streamId)){
            Logger.d("推流Id不能为空");
            return false;
        }
        if (!check()){
            return false;
        }
        // The title argument is always an empty string, and the flag's type selects the publish
        // mode.
        return zegoLiveRoom.startPublishing(streamId,"",flag.getType(),streamParams);
    }

    @Override
    public boolean stopPublishStream() {
        if (!check()){
            return false;
        }
        return zegoLiveRoom.stopPublishing();
    }

    @Override
    public boolean startPlayingStream(String streamId, ILiveView ziveView) {
        if (!check()){
            return false;
        }
        return zegoLiveRoom.startPlayingStream(streamId,ziveView);
    }

    @Override
    public boolean startPreview(ILiveView iLiveView) {
        if (!check()){
            return false;
        }
        // The view mode is fixed at 1 and is set, along with the view, before startPreview is
        // called. setPreViewMode can change the mode later.
        zegoLiveRoom.setPreviewViewMode(1);
        zegoLiveRoom.setPreviewView(iLiveView);
        return zegoLiveRoom.startPreview();
    }

    @Override
    public boolean setPreViewMode(StreamPlayMode mode) {
        // The result reflects only the instance check, not any SDK outcome.
        if (check()) {
            zegoLiveRoom.setPreviewViewMode(mode.getMode());
            return true;
        }
        return false;
    }

    @Override
    public boolean startPlayingStream(String streamId, ILiveView iLiveView, StreamPlayMode filFull) {
        if (!check()){
            return false;
        }
        // The view mode is applied after playback starts, even when startPlayingStream returned
        // false. The value returned is only the start result.
        boolean isSucess =zegoLiveRoom.startPlayingStream(streamId,iLiveView);
        zegoLiveRoom.setViewMode(filFull.getMode(),streamId);
        return isSucess;
    }

    @Override
    public boolean stopPlayingStream(String streamId) {
        if (!check()){
            return false;
        }
        return zegoLiveRoom.stopPlayingStream(streamId);
    }
    @Override
    public boolean stopPreview() {
        return false;
    }
    @Override
    public boolean updatePlayView(String streamId, ILiveView iLiveView) {
        if (!check()){
            return false;
        }
        return zegoLiveRoom.updatePlayView(streamId,iLiveView);
    }

    @Override
    public void setPublishListener(IZegoLivePublisherCallback publisherCallback) {
        // Without an instance, the listener is not registered and no error is returned, so later
        // SDK events are not reported to it.
        if (!check()){
            return ;
        }
        zegoLiveRoom.setZegoLivePublisherCallback(publisherCallback);
    }

    @Override
    public void setPlayerListener(IZegoLivePlayerCallback iZegoLivePlayerCallback) {
        if (!check()){
            return ;
        }
        zegoLiveRoom.setZegoLivePlayerCallback(iZegoLivePlayerCallback);
    }

    @Override
    public void setRoomListener(IZegoRoomCallback iZegoRoomCallback) {
        if (!check()){
            return ;
        }
        zegoLiveRoom.setZegoRoomCallback(iZegoRoomCallback);
    }

    @Override
    public void sendCustomCommand(String[] memberList, String content, IZegoCustomCommandCallback callback) {
        if(!check()){
            return;
        }
        // Any null argument makes the call return silently without invoking callback. An empty
        // memberList sends with an empty user array.
        if (memberList==null||content==null||callback==null){
            return;
        }
        int len=memberList.length;
        // Each member string becomes a ZegoUser whose ID and name are both that string, so
        // {"a","b"} gives users a/a and b/b.
        ZegoUser[] users=new ZegoUser[len];
        for (int i=0;i<len;i++){
            users[i]=new ZegoUser();
            users[i].userID=memberList[i];
            users[i].userName=memberList[i];
        }
        zegoLiveRoom.sendCustomCommand(users,content,callback);
    }

    @Override
    public void requestJoinLive(IZegoResponseCallback callback) {
        // The co-host calls forward to the SDK and report through the given callback. When check
        // fails, that callback is never invoked.
        if (!check()){
            return ;
        }
        zegoLiveRoom.requestJoinLive(callback);
    }

    @Override
    public void inviteJoinLive(String userId, IZegoResponseCallback callback) {
        if (!check()){
            return ;
        }
        zegoLiveRoom.inviteJoinLive(userId,callback);
    }

    @Override
    public void endJoinLive(String userId, IZegoEndJoinLiveCallback callback) {
        if (!check()){
            return ;
        }
        zegoLiveRoom.endJoinLive(userId,callback);
    }

    @Override
    public boolean respondJoinLiveReq(int seq, int rspResult) {
        if (!check()){
            return false ;
        }
        return zegoLiveRoom.respondJoinLiveReq(seq,rspResult);
    }

    @Override
    public boolean updateStreamExtraInfo(String info) {
        if (!check()){
            return false ;
        }
        return zegoLiveRoom.updateStreamExtraInfo(info);
    }

    @Override
    public void setenableAEC(boolean enable) {
        if (!check()){
            return ;
        }
         zegoLiveRoom.enableAEC(enable);
    }

    @Override
    public boolean setBuiltInSpeakerOn(boolean enable) {
        if (!check()){
            return false ;
        }
        return zegoLiveRoom.setBuiltInSpeakerOn(enable);
    }

    /**
     * Shared guard for the SDK calls. It logs and returns false when the captured ZegoLiveRoom is
     * null.
     */
    private boolean check(){
        if (zegoLiveRoom == null) {
            Logger.d("sdk检查zego的zegoiveRoom实例失败");
            return false;
        }else {
            return true;
        }
    }

    @Override
    public ZegoLiveRoom getZegoRoom() {
        return null;
    }

    @Override
    public int muteVideoPublish(boolean bMute) {
        return 0;
    }

    @Override
    public boolean respondInviteJoinLiveReq(int seq, int rspResult) {
        return false;
    }
}
