/*
 * A tile for one participant in a meeting. It shows the name with a microphone icon, an avatar
 * placeholder and a LiveView for video. The two-character extraInfo code drives it: the first
 * digit selects the microphone icon ("0" closed, "1" open), and a second digit of "1" hides the
 * avatar so video shows. setStreamInfo must run first because it supplies the stream and the live
 * manager. After that, startPlaying and changeStatus start or stop playback, and isPlaying records
 * whether this tile has already started playback or preview. The signed-in user's own stream is
 * shown as a local preview instead of being played.
 */
package com.cydaza.meeting.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.model.IMUser;
import com.cydaza.imsdk.moudule.interactive.zego.LiveView;
import com.cydaza.imsdk.moudule.interactive.zego.zego_interface.ILiveManager;
import com.cydaza.meeting.R;

public class InMeetingItemView extends RelativeLayout {
    private LiveView liveView_1;
    private ImageView avatar_1;
    private TextView tv_name_1;
    private Context context;
    private View rootView;
    private ILiveManager liveManager;
    public ZegoStreamInfo streamInfo;
    private boolean isPlaying = false;
    /**
     * The signed-in user is read once, when the view is constructed, and compared with stream user
     * ids to tell the own tile from remote ones.
     */
    private IMUser imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();

    public InMeetingItemView(Context context) {
        super(context);
        init(context);
    }

    public InMeetingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InMeetingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        // Passing this as root attaches the inflated layout as a child of this RelativeLayout.
        rootView = LayoutInflater.from(context).inflate(R.layout.pager_in_meeting_item, this);
        liveView_1 = rootView.findViewById(R.id.liveView_1);
        avatar_1 = rootView.findViewById(R.id.avatar_1);
        tv_name_1 = rootView.findViewById(R.id.tv_name_1);
    }

    /**
     * startPlaying, changeStatus and stopPlay all use streamInfo and liveManager, so this has to
     * run before them.
     */
    public void setStreamInfo(ZegoStreamInfo info, ILiveManager manager) {
        liveManager = manager;
        streamInfo = info;
        tv_name_1.setText(info.userName);
        // Example: "10" gives the open-microphone icon with the avatar visible, and "01" gives the
        // closed icon with the avatar hidden.
        if ("00".equals(info.extraInfo) || "01".equals(info.extraInfo)) {
            Drawable imgMicroClose = context.getDrawable(R.drawable.ic_person_micro_close);
            tv_name_1.setCompoundDrawablesWithIntrinsicBounds(imgMicroClose, null, null, null);
        } else {
            Drawable imgMicroOpen = context.getDrawable(R.drawable.ic_person_micro_open);
            tv_name_1.setCompoundDrawablesWithIntrinsicBounds(imgMicroOpen, null, null, null);
        }
        if ("01".equals(info.extraInfo) || "11".equals(info.extraInfo)) {
            avatar_1.setVisibility(View.GONE);
        } else {
            avatar_1.setVisibility(View.VISIBLE);
        }
    }

    public void startPlaying() {
        // Remote streams are played unless the code is "00". For example, "10" starts playback
        // while the avatar still covers the view.
        if (streamInfo != null && !"00".equals(streamInfo.extraInfo) && !streamInfo.userID.equals(imUser.getAccount_id())) {
            isPlaying = true;
            liveManager.startPlayingStream(streamInfo.streamID, liveView_1);
        }
        // The own stream is never played remotely. It is previewed only when the second digit is
        // "1", that is "01" or "11".
        if (streamInfo.userID.equals(imUser.getAccount_id())) {
            if ("01".equals(streamInfo.extraInfo) || "11".equals(streamInfo.extraInfo)) {
                startPreView();
            }
        }
    }

    /**
     * Showing the avatar again covers the LiveView once playback stops.
     */
    public void stopPlay() {
        isPlaying = false;
        avatar_1.setVisibility(View.VISIBLE);
        liveManager.stopPlayingStream(streamInfo.streamID);
    }

    public void startPreView() {
        isPlaying = true;
        avatar_1.setVisibility(View.GONE);
        liveManager.startPreview(liveView_1);
    }

    /**
     * This clears the flag and shows the avatar, and makes no liveManager call.
     */
    public void stopPreView() {
        isPlaying = false;
        avatar_1.setVisibility(View.VISIBLE);
    }

    /**
     * A null code becomes "", which matches no case, so the tile stays unchanged, and so does any
     * unknown code.
     */
    public void changeStatus(String extra) {
        switch (extra == null ? "" : extra) {
            // "00" means both off. Playback is stopped only if this tile had started it, which
            // keeps repeated "00" updates harmless.
            case "00":
                Drawable imgMicroClose = context.getDrawable(R.drawable.ic_person_micro_close);
                tv_name_1.setCompoundDrawablesWithIntrinsicBounds(imgMicroClose, null, null, null);
                avatar_1.setVisibility(View.VISIBLE);
                if (isPlaying) {
                    isPlaying = false;
                    liveManager.stopPlayingStream(streamInfo.streamID);
                }
                break;
            // "01" hides the avatar and starts video only if nothing is running yet. Example: a
            // remote tile going from "00" to "01" has isPlaying false, so it starts playing the
            // stream.
            case "01":
                avatar_1.setVisibility(View.GONE);
                Drawable imgCameraMicroClose = context.getDrawable(R.drawable.ic_person_micro_close);
                tv_name_1.setCompoundDrawablesWithIntrinsicBounds(imgCameraMicroClose, null, null, null);
                if (!isPlaying) {
                    if (streamInfo.userID.equals(imUser.getAccount_id())) {
                        startPreView();
                    } else {
                        isPlaying = true;
                        liveManager.startPlayingStream(streamInfo.streamID, liveView_1);
                    }
                }
                break;
            // "10" keeps the avatar visible in both branches and starts playback only when nothing
            // is running, so audio can be heard behind the avatar.
            case "10":
                Drawable imgMicroOpen = context.getDrawable(R.drawable.ic_person_micro_open);
                tv_name_1.setCompoundDrawablesWithIntrinsicBounds(imgMicroOpen, null, null, null);
                if (isPlaying) {
                    avatar_1.setVisibility(View.VISIBLE);
                } else {
                    avatar_1.setVisibility(View.VISIBLE);
                    isPlaying = true;
                    liveManager.startPlayingStream(streamInfo.streamID, liveView_1);
                }
                break;
            // "11" does the same as "01" but shows the open-microphone icon.
            case "11":
                avatar_1.setVisibility(View.GONE);
                Drawable imgCameraopen = context.getDrawable(R.drawable.ic_person_micro_open);
                tv_name_1.setCompoundDrawablesWithIntrinsicBounds(imgCameraopen, null, null, null);
                if (!isPlaying) {
                    if (streamInfo.userID.equals(imUser.getAccount_id())) {
                        startPreView();
                    } else {
                        isPlaying = true;
                        liveManager.startPlayingStream(streamInfo.streamID, liveView_1);
                    }
                }
                break;
        }
    }
}
