/*
 * RelativeLayout that inflates one LiveView and a user avatar image and hands out that LiveView
 * through ILiveView.getLiveView so the live SDK can render into it. Callers keep the stream id and
 * the playing flag on it with plain setters. The avatar's visibility changes in two ways:
 * setAvatar switches it from a type code, and registering or clearing a camera listener shows or
 * hides it.
 */
package com.ci123.meeting.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ci123.ilivesdk.base.ILiveView;
import com.ci123.ilivesdk.zego.LiveView;
import com.ci123.meeting.R;

public class MyLiveView extends RelativeLayout implements ILiveView {
    LiveView liveView;
    private ImageView imgUserAvatar;
    boolean isPlaying = false;
    String streamId;
    /**
     * Starts true, but no shown member reads or changes it; the same holds for speakerOpen.
     */
    boolean cameraOpen = true;
    boolean speakerOpen = true;

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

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


    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_my_liveview, this);
        liveView = (LiveView) view.findViewById(R.id.liveView);
        imgUserAvatar = (ImageView) view.findViewById(R.id.img_user_avatar);

    }

    OnCameraChangeListener cameraChangeListener;

    /**
     * Only stores the listener; nothing shown calls it back. A null listener hides the avatar with
     * INVISIBLE, which keeps its layout space, unlike the GONE used by setAvatar.
     */
    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
        if (listener == null) {
            imgUserAvatar.setVisibility(INVISIBLE);
        } else {
            imgUserAvatar.setVisibility(View.VISIBLE);
        }
    }

    OnMicChangeListener micChangeListener;

    @Override
    public ILiveView getLiveView() {

        // Returns the inner LiveView, not this wrapper, so rendering targets the inflated child.
        return liveView;
    }


    public void setAvatar(int type) {
        // Only 1 hides the avatar; every other value, including 0 and negatives, shows it.
        if (type == 1) {//打开摄像头
            imgUserAvatar.setVisibility(View.GONE);
        } else {
            imgUserAvatar.setVisibility(VISIBLE);
        }

    }


    public interface OnCameraChangeListener {
        void onCameraOpened();

        void onCameraClosed();
    }

    public interface OnMicChangeListener {
        void onMicOpened();

        void onMicClosed();
    }
}
