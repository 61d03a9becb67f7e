/*
 * A RelativeLayout wrapping a LiveView and an avatar image that is shown over the video when the
 * camera is reported off. It stores a stream ID and a playing flag that callers set and read to
 * track this tile. It implements ILiveView, but getLiveView returns the inner LiveView for
 * rendering. Camera and microphone listener interfaces are declared here, and only the camera
 * listener has a setter, which also sets the avatar's visibility.
 */
package com.cydaza.meeting.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cydaza.imsdk.moudule.interactive.zego.LiveView;
import com.cydaza.imsdk.moudule.interactive.zego.zego_interface.ILiveView;
import com.cydaza.meeting.R;

public class MyLiveView extends RelativeLayout implements ILiveView {
    private ImageView imgUserAvatar;
    LiveView liveView;
    String streamId;

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    boolean isPlaying=false;

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public interface OnCameraChangeListener{
        void onCameraOpened();
        void onCameraClosed();
    }

    public interface OnMicChangeListener{
        void onMicOpened();
        void onMicClosed();
    }

    OnCameraChangeListener cameraChangeListener;
    OnMicChangeListener micChangeListener;
    boolean cameraOpen=true;
    boolean speakerOpen=true;

    public MyLiveView(Context context) {
        super(context);
        init(context);
    }

    public MyLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.view_my_liveview, this);
        liveView=view.findViewById(R.id.liveView);
        imgUserAvatar=view.findViewById(R.id.img_user_avatar);
    }

    /**
     * A null listener makes the avatar INVISIBLE, so it keeps its layout space. A non-null
     * listener shows it.
     */
    public void setOnCameraChangeListener(OnCameraChangeListener Listener) {
        this.cameraChangeListener = Listener;
        if (Listener==null){
            imgUserAvatar.setVisibility(INVISIBLE);
        }else {
            imgUserAvatar.setVisibility(VISIBLE);
        }
    }

    public ILiveView getLiveView() {
        return liveView;
    }

    /**
     * Only the value 1 hides the avatar, using GONE; any other value, such as 0 or 2, shows it.
     */
    public void setAvatar(int openCamera) {
        if (openCamera==1){
            imgUserAvatar.setVisibility(GONE);
        }else {
            imgUserAvatar.setVisibility(VISIBLE);
        }
    }
}
