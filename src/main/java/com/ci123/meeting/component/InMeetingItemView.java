/*
 * Renders one participant tile in a meeting: a LiveView for video, an avatar image and a name
 * label whose left icon shows microphone state. State comes from a two-character code in
 * StreamInfo.extraInfo, the first character for microphone and the second for camera, with 1
 * meaning on. setStreamInfo must run first, since it stores the StreamInfo and ILiveManager that
 * startPlaying, stopPlay and changeStatus use, and the isPlaying flag keeps changeStatus from
 * starting or stopping a stream twice. The signed-in IM user, read in each constructor, lets
 * startPlaying show a local preview for the user's own stream instead of pulling it.
 */
package com.ci123.meeting.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ci123.ilivesdk.base.ILiveManager;
import com.ci123.ilivesdk.bean.StreamInfo;
import com.ci123.ilivesdk.zego.LiveView;
import com.ci123.meeting.R;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMUser;

public class InMeetingItemView extends RelativeLayout {

    private ImageView avatar_1;
    private TextView tv_name_1;
    private Context context;

    private View rootView;

    private LiveView liveView_1;

    private ILiveManager liveManager;
    private boolean isPlaying = false;

    public StreamInfo streamInfo;

    private IMUser imUser;

    public InMeetingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The IM user is read once at construction, so the IM client must already hold user info
        // when the view is created, and a later change of user is not seen.
        imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
        init(context);
    }

    public InMeetingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
        init(context);
    }

    public InMeetingItemView(Context context) {
        super(context);
        imUser = IMSdkClient.getInstance().getImLoginClient().getUserInfo();
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        // Inflates with this view as parent and attaches, so the layout's children become children
        // of this RelativeLayout.
        rootView = LayoutInflater.from(context).inflate(R.layout.pager_in_meeting_item, this);
        liveView_1 = rootView.findViewById(R.id.liveView_1);
        avatar_1 = rootView.findViewById(R.id.avatar_1);
        tv_name_1 = rootView.findViewById(R.id.tv_name_1);
    }

    /**
     * 设置基本信息
     */
    public void setStreamInfo(StreamInfo streamInfo, ILiveManager liveManager) {
        this.liveManager = liveManager;
        this.streamInfo = streamInfo;
        // Only updates the label and avatar; no stream starts here, that is left to startPlaying.
        tv_name_1.setText(streamInfo.userName);

        //设置是否静音状态
        Drawable drawable;
        // The microphone counts as closed only for "00" and "01"; every other value, null
        // included, shows the open icon.
        if ("00".equals(streamInfo.extraInfo) || "01".equals(streamInfo.extraInfo)) {
            drawable = context.getDrawable(R.drawable.ic_person_micro_close);
            tv_name_1.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            drawable = context.getDrawable(R.drawable.ic_person_micro_open);
            tv_name_1.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        //是否打开摄像头 摄像头状态记录在 extraInfo 的第二位 0标识关闭 1标识打开
        if ("01".equals(streamInfo.extraInfo) || "11".equals(streamInfo.extraInfo)) {
            // Camera on means "01" or "11"; hiding the avatar lets the video show, and any other
            // value keeps the avatar visible.
            avatar_1.setVisibility(GONE);
        } else {
            avatar_1.setVisibility(VISIBLE);
        }
    }

    public void startPlaying() {
        //状态为00时不需要开启流，当前用户自己的流也不在这里拉取
        if (streamInfo != null && !"00".equals(streamInfo.extraInfo)
                && !streamInfo.userID.equals(imUser.getChat_id())) {
            // Example: another user's stream with "10" starts playing here while the avatar stays
            // visible, whereas "00" pulls nothing.
            isPlaying = true;
            liveManager.startPlayingStream(streamInfo.streamID, liveView_1);
        }
        //如果是当前用户的流 且摄像头打开 直接开启 预览
        if (streamInfo != null && streamInfo.userID.equals(imUser.getChat_id()) &&
                ("01".equals(streamInfo.extraInfo) || "11".equals(streamInfo.extraInfo))
        ) {
            // The user's own stream with "00" or "10" matches neither branch, so nothing starts
            // for it.
            startPreView();
        }
    }

    /**
     * Stops the remote stream by its ID; setStreamInfo must have run, since streamInfo and
     * liveManager are read without a null check.
     */
    public void stopPlay() {
        isPlaying = false;
        avatar_1.setVisibility(VISIBLE);
        liveManager.stopPlayingStream(streamInfo.streamID);
    }

    /**
     * Shows the local camera in liveView_1 and hides the avatar.
     */
    public void startPreView() {
        isPlaying = true;
        avatar_1.setVisibility(GONE);
        liveManager.startPreview(liveView_1);
    }

    /**
     * Only resets the flag and shows the avatar again; it makes no liveManager call.
     */
    public void stopPreView() {
        isPlaying = false;
        avatar_1.setVisibility(VISIBLE);
    }


    /**
     * Applies a new status code whether or not the tile is playing; unlike startPlaying, it does
     * not check whether the stream belongs to the signed-in user.
     */
    public void changeStatus(String status) {
        Drawable drawable;
        // A switch on a String throws NullPointerException when status is null, and codes outside
        // the four cases change nothing.
        switch (status) {
            case "00":  //静音未开摄像头
                drawable = context.getDrawable(R.drawable.ic_person_micro_close);
                tv_name_1.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                avatar_1.setVisibility(VISIBLE);
                //停止拉流
                if (isPlaying) {
                    isPlaying = false;
                    liveManager.stopPlayingStream(streamInfo.streamID);
                }
                break;
            case "01":  //静音开摄像头
                drawable = context.getDrawable(R.drawable.ic_person_micro_close);
                tv_name_1.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                avatar_1.setVisibility(GONE);
                if (!isPlaying) {
                    isPlaying = true;
                    liveManager.startPlayingStream(streamInfo.streamID, liveView_1);
                }
                break;
            // Audio only: the stream is kept or started while the avatar stays visible. For
            // example, going from "00" to "10" starts playing, and a later "11" then only hides
            // the avatar, because isPlaying is already true.
            case "10":  //开麦未开摄像头
                drawable = context.getDrawable(R.drawable.ic_person_micro_open);
                tv_name_1.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                if (isPlaying) {
                    avatar_1.setVisibility(VISIBLE);
                } else {
                    avatar_1.setVisibility(VISIBLE);
                    isPlaying = true;
                    liveManager.startPlayingStream(streamInfo.streamID, liveView_1);
                }
                break;
            case "11":  //开麦开摄像头
                drawable = context.getDrawable(R.drawable.ic_person_micro_open);
                tv_name_1.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                avatar_1.setVisibility(GONE);
                if (!isPlaying) {
                    isPlaying = true;
                    liveManager.startPlayingStream(streamInfo.streamID, liveView_1);
                }
                break;
        }
    }
}
