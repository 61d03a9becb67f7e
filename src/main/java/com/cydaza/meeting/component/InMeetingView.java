/*
 * A RelativeLayout that shows one remote participant's stream in a large LiveView, the local
 * camera preview in a small LiveView, and an avatar image that covers the large view when the
 * remote video should not be seen. Callers must call setLiveManager before any preview or playback
 * method, since those methods call liveManager directly. streamInfo holds the current remote
 * stream, and its extraInfo holds a status string; handleMaxStream and handleStatusChange compare
 * incoming data with it and route to startPlaying, stopPlaying, openAvatar or closeAvatar.
 * isPlaying and isOpenPreView record what has been started so repeated calls do not restart it.
 */
package com.cydaza.meeting.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.cydaza.imsdk.moudule.interactive.zego.LiveView;
import com.cydaza.imsdk.moudule.interactive.zego.zego_interface.ILiveManager;
import com.cydaza.meeting.R;
import com.cydaza.meeting.utils.StringUtils;

public class InMeetingView extends RelativeLayout {
    String TAG=getClass().getSimpleName();
    private View rootView;
    private LiveView big_liveView,samll_liveView;
    private ImageView img_large_avatar;
    public ZegoStreamInfo streamInfo;
    private Context context;
    private ILiveManager liveManager;
    public boolean isOpenPreView=false;
    public boolean isPlaying=false;

    public InMeetingView(Context context) {
        super(context);
        this.context=context;
        init();
    }

    public InMeetingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public InMeetingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init();
    }

    /**
     * Inflating with this as the attached root puts the layout's children inside this view, so
     * findViewById on this finds them.
     */
    public void init(){
        rootView= LayoutInflater.from(context).inflate(R.layout.view_in_meeting,this);
        big_liveView=findViewById(R.id.big_liveView);
        samll_liveView=findViewById(R.id.samll_liveView);
        img_large_avatar=findViewById(R.id.img_large_avatar);
    }

    public void setLiveManager(ILiveManager liveManager) {
        this.liveManager = liveManager;
    }

    public void setStreamInfo(ZegoStreamInfo streamInfo) {
        this.streamInfo=streamInfo;
    }

    /**
     * The engine preview starts only on the first call after a close, but the small view is made
     * visible on every call.
     */
    public void openPreView(){
        if (!isOpenPreView){
            liveManager.startPreview(samll_liveView);
            isOpenPreView=true;
        }
        samll_liveView.setVisibility(VISIBLE);
        Log.e(TAG, "openPreView: =====预览界面已打开" );
    }

    /**
     * The flag is cleared first, so the next openPreView starts the preview again. Hiding is
     * posted to the view's queue so it runs on the UI thread. stopPreview is called even if no
     * preview was open.
     */
    public void closePreView(){
        isOpenPreView=false;
        if (samll_liveView.getVisibility()==VISIBLE){
            samll_liveView.post(new Runnable() {
                @Override
                public void run() {
                    samll_liveView.setVisibility(GONE);
                }
            });
        }

        liveManager.stopPreview();
    }

    /**
     * Does nothing when there is no stream or its status is exactly "000". Any earlier playback of
     * the same stream ID is stopped before it is started again in the big view. The status entries
     * then decide whether the avatar covers the video.
     */
    public void startPlaying(){
        if (streamInfo!=null && !"000".equals(streamInfo.extraInfo)){
            if (streamInfo!=null){
                liveManager.stopPlayingStream(streamInfo.streamID);
                liveManager.startPlayingStream(streamInfo.streamID, big_liveView);
                isPlaying=true;
            }
            String[] setting = StringUtils.toArray(streamInfo.extraInfo);
            // Entry 1 or 2 equal to "1" hides the avatar; a two-entry status (mic, camera) has no
            // entry 2.
            if (setting[1].equals("1") || (setting.length > 2 && setting[2].equals("1"))){
                closeAvatar();
            }else {
                openAvatar();
            }
        }
    }

    /**
     * The avatar is shown and isPlaying is cleared even when streamInfo is null and no stream was
     * stopped.
     */
    public void stopPlaying(){
        if (streamInfo!=null){
            boolean success = liveManager.stopPlayingStream(streamInfo.streamID);
            Log.e(TAG, "inMeetingView====stopPlaying: "+success);
        }
        openAvatar();
        isPlaying=false;
    }

    /**
     * Visibility changes are posted to the view's message queue so they apply on the UI thread,
     * whatever thread calls this.
     */
    public void openAvatar(){
        img_large_avatar.post(new Runnable() {
            @Override
            public void run() {
                img_large_avatar.setVisibility(VISIBLE);
            }
        });
    }

    public void closeAvatar(){
        img_large_avatar.post(new Runnable() {
            @Override
            public void run() {
                img_large_avatar.setVisibility(GONE);
            }
        });
    }


    /**
     * Three cases. With no previous stream, the new one is played. When the user differs, the old
     * playback is stopped and the new stream starts. For the same user, the info is replaced and
     * either playback starts or only the avatar or stop state is re-evaluated. Example: same user,
     * already playing, new extraInfo "000" leads to stopPlaying, which shows the avatar and clears
     * isPlaying.
     */
    public void handleMaxStream(ZegoStreamInfo oldStreamInfo,ZegoStreamInfo newStreamInfo){
        if (oldStreamInfo==null){
            setStreamInfo(newStreamInfo);
            startPlaying();
        }else if (!oldStreamInfo.userID.equals(newStreamInfo.userID)){
            if (isPlaying){
                stopPlaying();
            }
            setStreamInfo(newStreamInfo);
            startPlaying();
        }else {
            setStreamInfo(newStreamInfo);
            if (!isPlaying){
                startPlaying();
            }else {
                // streamInfo already refers to newStreamInfo, because setStreamInfo ran just
                // above.
                String[] setting = StringUtils.toArray(streamInfo.extraInfo);
                if (streamInfo.extraInfo.equals("000")){
                    stopPlaying();
                }else if (setting[1].equals("1") || (setting.length > 2 && setting[2].equals("1"))){
                    closeAvatar();
                }else {
                    openAvatar();
                }
            }
        }
    }

    /**
     * The status is written into the current streamInfo in place, so later startPlaying calls read
     * it. Nothing happens when no stream is set. When nothing is playing, any status other than
     * "000" starts playback.
     */
    public void handleStatusChange(String status){
        if (streamInfo!=null){
            streamInfo.extraInfo=status;
            String[] setting = StringUtils.toArray(streamInfo.extraInfo);
            if (isPlaying){
                if (streamInfo.extraInfo.equals("000")){
                    stopPlaying();
                }else if (setting[1].equals("1") || (setting.length > 2 && setting[2].equals("1"))){
                    closeAvatar();
                }else {
                    openAvatar();
                }
            }else if (!streamInfo.extraInfo.equals("000")){
                startPlaying();
            }
        }
    }

    /**
     * Only resets the fields. It makes no liveManager call, so no stream or preview is stopped
     * here.
     */
    public void setNull(){
        streamInfo=null;
        isPlaying=false;
        isOpenPreView=false;
    }

}
