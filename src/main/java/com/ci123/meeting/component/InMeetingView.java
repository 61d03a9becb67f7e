/*
 * Custom RelativeLayout for the meeting screen that inflates a layout holding a large LiveView for
 * a remote stream, a small LiveView for the local camera preview, and a large avatar image.
 * Callers inject an ILiveManager and a StreamInfo through the setters before any preview or play
 * call, because every one of those calls goes to the manager. Preview and playback delegate to the
 * manager with the matching LiveView and record their state in the public flags isOpenPreView and
 * isPlaying. Visibility changes go through View.post, so they run on the UI thread even when
 * called from elsewhere.
 */
package com.ci123.meeting.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ci123.ilivesdk.base.ILiveManager;
import com.ci123.ilivesdk.bean.StreamInfo;
import com.ci123.ilivesdk.zego.LiveView;
import com.ci123.meeting.R;

/**
 * 会议中的 view
 */

public class InMeetingView extends RelativeLayout {
    private Context context;
    private ImageView img_large_avatar;
    private View rootView;
    private LiveView big_liveView;
    private LiveView samll_liveView;
    String TAG = getClass().getSimpleName();
    private ILiveManager liveManager;

    /**
     * Guards openPreView so startPreview runs once until closePreView clears it.
     */
    public boolean isOpenPreView = false;
    public boolean isPlaying = false;



    /**
     * Read by startPlaying and stopPlaying; while it is null both skip every manager call.
     */
    public StreamInfo streamInfo;


    public InMeetingView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public InMeetingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public InMeetingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * 初始化组件
     */
    public void init() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_in_meeting, this);
        big_liveView = (LiveView) findViewById(R.id.big_liveView);
        samll_liveView = (LiveView) findViewById(R.id.samll_liveView);
        img_large_avatar = (ImageView) findViewById(R.id.img_large_avatar);
    }


    public void setLiveManager(ILiveManager liveManager) {
        this.liveManager = liveManager;
    }

    public void setSreamInfo(StreamInfo streamInfo) {
        this.streamInfo = streamInfo;
    }

    /**
     * 打开预览
     */
    public void openPreView() {
        // A second call while the flag is true does nothing, so the preview is not started twice
        // on the same view.
        if (!isOpenPreView) {
            if (samll_liveView.getVisibility() == View.GONE) {
                samll_liveView.setVisibility(View.VISIBLE);
            }
            liveManager.startPreview(samll_liveView);
            isOpenPreView = true;
        }
    }

    /**
     * 关闭预览
     */
    public void closePreView() {
        // The flag is cleared before the manager call, so a later openPreView restarts the preview
        // even if stopPreview fails.
        isOpenPreView = false;
        if (samll_liveView.getVisibility() == View.VISIBLE) {
            samll_liveView.post(new Runnable() {
                @Override
                public void run() {
                    samll_liveView.setVisibility(GONE);
                }
            });
        }
        // Runs whether or not the small view was visible.
        liveManager.stopPreview();
    }


    /**
     * 开始拉流
     */
    public void startPlaying() {
        if (streamInfo != null) {
            // Stopping the same stream id first means repeated calls restart playback instead of
            // adding a second player on that id.
            liveManager.stopPlayingStream(streamInfo.streamID);
            boolean b = liveManager.startPlayingStream(streamInfo.streamID, big_liveView);
            // Set to true whatever startPlayingStream returned in b.
            isPlaying = true;
            Log.e(TAG, "inMeetingView======startPlaying: " + b);
            img_large_avatar.post(new Runnable() {
                @Override
                public void run() {
                    // The runnable reads streamInfo when it runs, not when it is posted, so a
                    // setSreamInfo in between changes the outcome. The avatar stays visible unless
                    // extraInfo is exactly "01" or "11", and a null extraInfo shows it.
                    if (!"01".equals(streamInfo.extraInfo) &&
                            !"11".equals(streamInfo.extraInfo)) {
                        img_large_avatar.setVisibility(VISIBLE);
                    } else {
                        img_large_avatar.setVisibility(GONE);
                    }
                }
            });

        }
    }

    /**
     * 停止拉流
     */
    public void stopPlaying() {
        if (streamInfo != null) {
            boolean b = liveManager.stopPlayingStream(streamInfo.streamID);
            Log.e(TAG, "inMeetingView====stopPlaying: " + b);
        }
        // The avatar is shown and isPlaying is cleared even when streamInfo is null and no stream
        // was stopped.
        img_large_avatar.post(new Runnable() {
            @Override
            public void run() {
                img_large_avatar.setVisibility(VISIBLE);
            }
        });
        isPlaying = false;
    }


    /**
     * 打开头像
     */
    public void openAvatar() {
        // Posted, so it queues behind earlier posted visibility changes rather than overriding
        // them right away.
        img_large_avatar.post(new Runnable() {
            @Override
            public void run() {
                img_large_avatar.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * 关闭头像
     */
    public void closeAvatar() {
        img_large_avatar.post(new Runnable() {
            @Override
            public void run() {
                img_large_avatar.setVisibility(GONE);
            }
        });
    }
}
