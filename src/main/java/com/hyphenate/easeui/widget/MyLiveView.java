/*
 * A compound view that inflates its layout into itself and holds a video surface, a user avatar
 * image and a loading placeholder. Callers switch the avatar and placeholder on or off through
 * setters, and store a stream id and a playing flag that this class only keeps and returns.
 * getLiveView hands out the inner LiveView rather than this view, so stream rendering targets that
 * child.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.imsdk.moudule.interactive.zego.LiveView;
import com.cydaza.imsdk.moudule.interactive.zego.zego_interface.ILiveView;

public class MyLiveView extends RelativeLayout implements ILiveView {

    // 视频画面
    LiveView liveView;
    private ImageView imgUserAvatar;

    // 占位图画面
    private RelativeLayout layoutLoading;

    private View rootView;

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    String streamId;

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    /**
     * Starts false and changes only through setPlaying; nothing here updates it from playback.
     */
    boolean isPlaying = false;

    // 摄像头/麦克风 状态
    boolean cameraOpen = true;
    boolean speakerOpen = true;
    OnCameraChangeListener cameraChangeListener;


    /**
     * Like the other constructors, this one calls init, so liveView, imgUserAvatar and
     * layoutLoading are set before the setters below are used.
     */
    public MyLiveView(Context context) {
        super(context);
        init(context);
    }

    public MyLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MyLiveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        // With this as root, the layout's children are attached to this view, so the lookups below
        // search this view's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_myliveview, this);

        // The casts throw if the layout gives these ids other view types.
        this.liveView = (LiveView) view.findViewById(R.id.liveView);
        this.imgUserAvatar = (ImageView) view.findViewById(R.id.img_user_avatar);
        this.layoutLoading = (RelativeLayout) view.findViewById(R.id.layout_loading);
    }



    /* 摄像头开关回调 */
    public interface OnCameraChangeListener{
        void onCameraOpened();

        void onCameraClosed();
    }

    public void setOnCameraChangeListener(OnCameraChangeListener cameraChangeListener) {
        this.cameraChangeListener = cameraChangeListener;
        // A null listener hides the avatar with INVISIBLE, which keeps its space in the layout;
        // setAvatarShow(false) uses GONE instead, and whichever runs last decides.
        if(this.cameraChangeListener == null){
            imgUserAvatar.setVisibility(INVISIBLE);
        }else {
            imgUserAvatar.setVisibility(VISIBLE);
        }
    }

    //麦克风开关回调
    public interface OnMicChangeListener{
        void onMicOpened();

        void onMicClosed();
    }
    OnMicChangeListener micChangeListener;





    public void setAvatar(String avatar){
        // def_user_avatar is passed for both drawable arguments.
        ImageUtils.getInstance().showUrl(avatar, R.drawable.def_user_avatar, R.drawable.def_user_avatar, this.imgUserAvatar);
    }

    public void setAvatarShow(boolean show) {
        this.imgUserAvatar.setVisibility(show ? VISIBLE : GONE);
    }


    public void setLoading(boolean loading) {
        layoutLoading.setVisibility(loading ? VISIBLE : GONE);
    }


    @Override
    public ILiveView getLiveView() {
        // The inner LiveView must itself implement ILiveView for this return to compile.
        return this.liveView;
    }
}
