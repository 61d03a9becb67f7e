/*
 * Renders a chat conversation in a RecyclerView: getItemViewType sorts each message by its retract
 * flag, the "push" type, whether the sender is the logged-in account, and its MessageType.
 * onCreateViewHolder then inflates the matching row layout, and onBindViewHolder hands each holder
 * to a handle method that fills avatar, name, timestamp, send status and selection box. The
 * adapter shares two lists with its creator: messageList, which it displays and indexes by
 * position, and listMsg, which holds the messages ticked in multi-select mode and feeds
 * forwarding. Listeners installed while binding open viewers and screens, play audio through the
 * shared MyPlayer, and drive a long-press menu for copy, revoke, collect, forward and entering the
 * multi-select mode that isShow tracks.
 */
package com.cydaza.im_component.adapter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ci123.ciimageloader.CIImageLoader;
import com.ci123.ciimageloader.ISimpleTarget;
import com.ci123.cinetwork.CiNetworkClient;
import com.ci123.cinetwork.listener.OnDownloadListener;
import com.ci123.ciphotoview.CiPhotoView;
import com.ci123.ciphotoview.ImageEngine;
import com.ci123.ciphotoview.listeners.OnClickListener;
import com.ci123.ciphotoview.model.ShowImageEntity;
import com.cydaza.im_component.R;
import com.cydaza.im_component.UI.FileDownloadActivity;
import com.cydaza.im_component.UI.LocalImageListActivity;
import com.cydaza.im_component.UI.MergeMsgActivity;
import com.cydaza.im_component.UI.UserChooseRevokeActivity;
import com.cydaza.im_component.UI.UserInfoActivity;
import com.cydaza.im_component.UI.VideoActivity;
import com.cydaza.im_component.UI.group.activity.GroupChatActivity;
import com.cydaza.im_component.UI.singelChat.activity.ChatActivity;
import com.cydaza.im_component.entity.MergeInfo;
import com.cydaza.im_component.entity.event_bus.EventBusChatMessage;
import com.cydaza.im_component.entity.event_bus.EventBusGroupMessage;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.MapDataUtils;
import com.cydaza.im_component.utils.MyPlayer;
import com.cydaza.im_component.utils.TimeUtils;
import com.cydaza.im_component.utils.ait.AitManager;
import com.cydaza.im_component.widgets.IMAvatarImage;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMSendMessageListener;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMConversation;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.im.utils.FileUtils;
import com.cydaza.imsdk.moudule.message.utils.MessageType;
import com.cydaza.imsdk.moudule.ws.utils.ChatType;
import com.cydaza.imsdk.utils.DataUtils;
import com.cydaza.imsdk.utils.HandlerUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.kareluo.ui.OptionMenu;
import me.kareluo.ui.OptionMenuView;
import me.kareluo.ui.PopupMenuView;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View types are small int constants spread through the class: own messages use 0 to 4 and others'
 * messages 5 to 9 for text, image, audio, video and file, with 10 for retracted rows, 11 and 12
 * for merged records, 13 for signals, 14 to 17 for call records and 18 for official pushes.
 */
public class XMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate, start activities and show toasts; forward and the image download callbacks
     * cast it to Activity, so those paths require an Activity context, and the avatar long press
     * checks it for GroupChatActivity.
     */
    Context context;
    /**
     * Directory under external storage where the image viewer's download button saves files; the
     * file name comes from baseFileName.
     */
    private final String appDir = Environment.getExternalStorageDirectory() + "/ci123/im_img/";
    /**
     * Entries for the image viewer, rebuilt from messageList on each picture tap; the view-origin
     * callback reads it by viewer position, so it has to stay in the order the viewer was given.
     */
    private ArrayList<ShowImageEntity> imageEntityList = new ArrayList<>();
    /**
     * Returned for any non-retracted message whose type string is "push", regardless of who sent
     * it.
     */
    private static final int MESSAGE_TYPE_OFFICIAL_PUSH = 18;
    private static final int MESSAGE_TYPE_SEND_LIVE_VIDEO = 15;

    /**
     * Animation and icon of the audio bubble that last started playing, kept so a tap on a
     * different audio bubble can stop the old animation and restore its static icon; lastIsSender
     * picks the white or normal icon for that restore.
     */
    private AnimationDrawable lastAniDrawable = null;
    private ImageView lastImg = null;
    private boolean lastIsSender;

    /**
     * Message id of the audio last started by switching tracks; a tap on a message with the same
     * id toggles pause and play, any other id switches tracks. Starts at 0 before any tap.
     */
    long lastPlayId;
    /**
     * Multi-select mode: when true each row with a checkbox shows it, and long presses return
     * false without opening the popup menu.
     */
    private boolean isShow = false;
    /**
     * Displayed messages, held by reference rather than copied, so changes the caller makes need a
     * notify call; every handle method indexes it by adapter position.
     */
    private List<IMSdkMessage> messageList;

    /**
     * Stores the caller's list references and player, then reads the font size and the logged-in
     * chat id once; the login client must already hold user info, and a later account change is
     * not seen by getItemViewType or handleRetract.
     */
    public XMessageAdapter(Activity activity, Context context, List<IMSdkMessage> messageList,
                           MyPlayer myPlayer, List<IMSdkMessage> listm) {

        this.context = context;
        this.activity = activity;
        this.messageList = messageList;
        this.myPlayer = myPlayer;
        this.listMsg = listm;
        this.inflater = LayoutInflater.from(context);

        // A value of 0 means setFontSize leaves the layout's text size alone.
        fontSize = DensityUtil.getFontSize(context);
        myAccountId = IMSdkClient.getInstance().getImLoginClient().getUserInfo().getChat_id();
    }

    /**
     * Only flips the flag; nothing is refreshed here, so checkbox visibility changes on the next
     * bind and callers notify the adapter themselves.
     */
    public void setShow(boolean show) {
        isShow = show;

    }

    private LayoutInflater inflater;
    private int fontSize;
    private static final int MESSAGE_TYPE_SEND_MERGE = 11;
    private static final int MESSAGE_TYPE_REC_MERGE = 12;
    /**
     * Signals use one value for both directions because handleSignal shows only the message text,
     * with no sender-specific views.
     */
    private static final int MESSAGE_TYPE_SIGNAL = 13;

    private static final int MESSAGE_TYPE_SEND_LIVE_AUDIO = 14;

    private static final int MESSAGE_TYPE_REC_LIVE_AUDIO = 16;
    private static final int MESSAGE_TYPE_REC_LIVE_VIDEO = 17;
    /**
     * Chat id of the logged-in user, compared with each message's sender chat id to choose sent or
     * received layouts.
     */
    private String myAccountId;

    /**
     * Checks run in a fixed order: a retracted message becomes a retract row whatever its type or
     * sender, then a "push" type becomes an official push row, and only then do sender and
     * MessageType pick the layout. The type string must be non-null, since equals is called on it.
     * For example, an own "img" message with retract 1 yields 10, while the same message with
     * retract 0 yields 1.
     */
    @Override
    public int getItemViewType(int position) {
        IMSdkMessage message = messageList.get(position);
        if (message.getRetract() == 1) {
            return MESSAGE_TYPE_RETRACT;
        } else if (message.getType().equals("push")){
            return MESSAGE_TYPE_OFFICIAL_PUSH;
        } else {
            // Messages whose sender chat id equals the logged-in id use the sent layouts; all
            // others, including those with a null sender id, use received layouts.
            if (myAccountId.equals(message.getSenderChatID())) {
                // Call, merge and signal types each map to their own value; MESSAGE_TYPE_SIGNAL
                // returns the same constant on both sides.
                switch (MessageType.getType(message.getType())) {
                    case MESSAGE_TYPE_TXT:
                        return MESSAGE_TYPE_SEND_TEXT;

                    case MESSAGE_TYPE_IMG:
                        return MESSAGE_TYPE_SEND_IMAGE;

                    case MESSAGE_TYPE_AUDIO:
                        return MESSAGE_TYPE_SEND_AUDIO;

                    case MESSAGE_TYPE_VIDEO:
                        return MESSAGE_TYPE_SEND_VIDEO;

                    case MESSAGE_TYPE_FILE:
                        return MESSAGE_TYPE_SEND_FILE;

                    case MESSAGE_TYPE_MERGE:
                        return MESSAGE_TYPE_SEND_MERGE;

                    case MESSAGE_TYPE_LIVE_AUDIO:
                        return MESSAGE_TYPE_SEND_LIVE_AUDIO;

                    case MESSAGE_TYPE_LIVE_VIDEO:
                        return MESSAGE_TYPE_SEND_LIVE_VIDEO;

                    case MESSAGE_TYPE_SIGNAL:
                        return MESSAGE_TYPE_SIGNAL;

                    default:
                        // An unrecognised type overwrites the message text with a placeholder and
                        // falls through to the final return, so the row is drawn with the
                        // sent-text layout showing that placeholder, even for a message from
                        // someone else.
                        message.setMsg("未知类型消息");

                }
            } else {
                switch (MessageType.getType(message.getType())) { // 判断消息类型
                    case MESSAGE_TYPE_TXT:
                        return MESSAGE_TYPE_REC_TEXT;

                    case MESSAGE_TYPE_IMG:
                        return MESSAGE_TYPE_REC_IMAGE;

                    case MESSAGE_TYPE_AUDIO:
                        return MESSAGE_TYPE_REC_AUDIO;

                    case MESSAGE_TYPE_VIDEO:
                        return MESSAGE_TYPE_REC_VIDEO;

                    case MESSAGE_TYPE_FILE:
                        return MESSAGE_TYPE_REC_FILE;

                    case MESSAGE_TYPE_MERGE:
                        return MESSAGE_TYPE_REC_MERGE;

                        case MESSAGE_TYPE_LIVE_AUDIO:
                        return MESSAGE_TYPE_REC_LIVE_AUDIO;

                    case MESSAGE_TYPE_LIVE_VIDEO:
                        return MESSAGE_TYPE_REC_LIVE_VIDEO;

                    case MESSAGE_TYPE_SIGNAL:
                        return MESSAGE_TYPE_SIGNAL;

                    default:
                        message.setMsg("未知类型消息");
                }
            }

        }

        // 0 equals MESSAGE_TYPE_SEND_TEXT, and this line is reached only from the two default
        // branches.
        return 0;
    }

    /**
     * Inflates one layout per view type with attachToRoot false, because RecyclerView adds the row
     * itself. Every value getItemViewType can return has a case here, so the null default is not
     * reached from this adapter's own view types.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            // Signals reuse the retract row layout but get their own holder class, so
            // onBindViewHolder can route them to handleSignal instead of handleRetract.
            case MESSAGE_TYPE_SIGNAL:
                view = inflater.inflate(R.layout.ease_row_receiced_retract, parent, false);
                return new MessageSignal(view);

            case MESSAGE_TYPE_SEND_TEXT:
                view = inflater.inflate(R.layout.ease_row_sent_message, parent, false);
                return new TextSendHolder(view);

            case MESSAGE_TYPE_SEND_IMAGE:
                view = inflater.inflate(R.layout.ease_row_sent_picture, parent, false);
                return new ImageSendHolder(view);

            case MESSAGE_TYPE_SEND_AUDIO:
                view = inflater.inflate(R.layout.ease_row_sent_voice, parent, false);
                return new AudioSendHolder(view);

            case MESSAGE_TYPE_SEND_VIDEO:
                view = inflater.inflate(R.layout.ease_row_sent_video, parent, false);
                return new VideoSendHolder(view);

            case MESSAGE_TYPE_SEND_FILE:
                view = inflater.inflate(R.layout.ease_row_sent_file, parent, false);
                return new FileSendHolder(view);

            case MESSAGE_TYPE_SEND_MERGE:
                view = inflater.inflate(R.layout.ease_row_sent_merge, parent, false);
                return new MergeSendHolder(view);

            case MESSAGE_TYPE_REC_TEXT:
                view = inflater.inflate(R.layout.ease_row_received_message, parent, false);
                return new TextRecHolder(view);

            case MESSAGE_TYPE_REC_IMAGE:
                view = inflater.inflate(R.layout.ease_row_received_picture, parent, false);
                return new ImageRecHolder(view);

            case MESSAGE_TYPE_REC_AUDIO:
                view = inflater.inflate(R.layout.ease_row_received_voice, parent, false);
                return new AudioRecHolder(view);

            case MESSAGE_TYPE_REC_VIDEO:
                view = inflater.inflate(R.layout.ease_row_received_video, parent, false);
                return new VideoRecHolder(view);

            case MESSAGE_TYPE_REC_FILE:
                view = inflater.inflate(R.layout.ease_row_received_file, parent, false);
                return new FileRecHolder(view);

            case MESSAGE_TYPE_REC_MERGE:
                view = inflater.inflate(R.layout.ease_row_received_merge, parent, false);
                return new MergeRecHolder(view);

            case MESSAGE_TYPE_RETRACT:
                view = inflater.inflate(R.layout.ease_row_receiced_retract, parent, false);
                return new MessageRetract(view);

            case MESSAGE_TYPE_OFFICIAL_PUSH:
                view = inflater.inflate(R.layout.item_official_article, parent, false);
                return new OfficialPushHolder(view);
            //语音
            case MESSAGE_TYPE_SEND_LIVE_AUDIO:
                view = inflater.inflate(R.layout.ease_row_sent_voice_call, parent, false);
                return new  SendVoiceCallHolder(view);
                //视频
            case MESSAGE_TYPE_SEND_LIVE_VIDEO:
                view = inflater.inflate(R.layout.ease_row_sent_video_call, parent, false);
                return new SendVideoCallHolder(view);
            //接收语音
            case MESSAGE_TYPE_REC_LIVE_AUDIO:
                view = inflater.inflate(R.layout.ease_row_received_voice_call, parent, false);
                return new ReceiverVoiceCallHolder(view);

            //接收视频
            case MESSAGE_TYPE_REC_LIVE_VIDEO:
                view = inflater.inflate(R.layout.ease_row_received_video_call, parent, false);
                return new ReceiverVideoCallHolder(view);

                default:
                    return null;
        }
    }

    /**
     * Partial refresh entry point: an empty payload list means a full bind, while any payload only
     * reloads the picture of an own image message. Other message types get no extra work for a
     * payload.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The base implementation itself calls the two-argument onBindViewHolder, so by the time
        // the branch below runs the row has already been fully bound.
        super.onBindViewHolder(holder, position, payloads);

        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // 此处进行增量刷新
            IMSdkMessage message = messageList.get(position);
            String messageType = message.getType();
            //只处理图片的发送增量刷新
            if (messageType.equals("img") && message.getSenderChatID().equals(myAccountId)) {

                // The cast relies on getItemViewType giving a non-retracted own "img" message
                // MESSAGE_TYPE_SEND_IMAGE and therefore an ImageSendHolder.
                ImageSendHolder holder1 = (ImageSendHolder) holder;
                ImageUtils imageUtils = ImageUtils.getInstance();
                // Reloads only the picture from the message's current URL, with chat_img_default
                // passed for both drawable arguments, leaving the sizing done by setChatPic in
                // place.
                imageUtils.showUrl(
                        message.getUrl(),
                        R.drawable.chat_img_default,
                        R.drawable.chat_img_default,
                        holder1.picture);

            }
        }
    }

    /**
     * Dispatches on the holder's runtime class rather than the view type; each holder class is
     * created for a single view type, and signal and retract rows share a layout but not a class.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TextSendHolder) {
            handleSendText((TextSendHolder) holder, position);
        } else if (holder instanceof ImageSendHolder) {
            handleSendImage((ImageSendHolder) holder, position);
        } else if (holder instanceof AudioSendHolder) {
            handleSendAudio((AudioSendHolder) holder, position);
        } else if (holder instanceof VideoSendHolder) {
            handleSendVideo((VideoSendHolder) holder, position);
        } else if (holder instanceof FileSendHolder) {
            handleSendFile((FileSendHolder) holder, position);
        } else if (holder instanceof MergeSendHolder) {
            handleSentMerge((MergeSendHolder) holder, position);
        } else if (holder instanceof TextRecHolder) {
            handleRecText((TextRecHolder) holder, position);
        } else if (holder instanceof ImageRecHolder) {
            handleRecImage((ImageRecHolder) holder, position);
        } else if (holder instanceof AudioRecHolder) {
            handleRecAudio((AudioRecHolder) holder, position);
        } else if (holder instanceof VideoRecHolder) {
            handleRecVideo((VideoRecHolder) holder, position);
        } else if (holder instanceof FileRecHolder) {
            handleRecFile((FileRecHolder) holder, position);
        } else if (holder instanceof MergeRecHolder) {
            handleRecMerge((MergeRecHolder) holder, position);
        }
        else if(holder instanceof SendVideoCallHolder){
            handleSendLiveVideo((SendVideoCallHolder)holder,position);
        }
        else if(holder instanceof SendVoiceCallHolder){
            handleSendLiveVoice((SendVoiceCallHolder)holder,position);
        }else if(holder instanceof ReceiverVideoCallHolder){
            handleReceiverLiveVedio((ReceiverVideoCallHolder)holder,position);
        }
        else if(holder instanceof ReceiverVoiceCallHolder){
            handleReceiverLiveVoice((ReceiverVoiceCallHolder)holder,position);
        }
        else if (holder instanceof MessageRetract) {
            handleRetract((MessageRetract) holder, position);
        } else if(holder instanceof MessageSignal) {
            handleSignal((MessageSignal)holder, position);
        } else if (holder instanceof OfficialPushHolder) {
            handleOfficialPush((OfficialPushHolder) holder, position);

        }
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    /**
     * Host screen: its has_two_panes resource decides between EventBus events and new activities,
     * its runOnUiThread carries SDK callback results to the UI, and its class picks which screen
     * is told to enter multi-select mode.
     */
    private Activity activity;

    /**
     * Call records show only avatar, timestamp and text, with a null text shown as empty; they get
     * no send status, checkbox or long-press menu.
     */
    private void handleSendLiveVoice(SendVoiceCallHolder holder, int position){
        IMSdkMessage message = messageList.get(position);
        ImageUtils imageUtils = ImageUtils.getInstance();
        // The cast requires the layout's iv_userhead view to be an IMAvatarImage; the same holds
        // for every row that calls setUserAvatar.
        imageUtils.setUserAvatar(context, message.getSenderAvatar(), message.getSenderNickName(), 14, (IMAvatarImage) holder.avatar);
      handleTime(message, position, holder.timestampTv);
      holder.contentTv.setText(message.getMsg() != null ? message.getMsg() : "");

    }

    /**
     * Same binding as the sent voice call record, for the video call layout.
     */
    private void handleSendLiveVideo(SendVideoCallHolder holder, int position){
        IMSdkMessage message = messageList.get(position);
        ImageUtils imageUtils = ImageUtils.getInstance();
        imageUtils.setUserAvatar(context, message.getSenderAvatar(), message.getSenderNickName(), 14, (IMAvatarImage) holder.avatar);
        handleTime(message, position, holder.timestampTv);
        holder.contentTv.setText(message.getMsg() != null ? message.getMsg() : "");
    }
    /**
     * Same as the sent call records; received call rows get no avatar click handler either.
     */
    private void handleReceiverLiveVoice(ReceiverVoiceCallHolder holder, int position){
        IMSdkMessage message = messageList.get(position);
        ImageUtils imageUtils = ImageUtils.getInstance();
        imageUtils.setUserAvatar(context, message.getSenderAvatar(), message.getSenderNickName(), 14, (IMAvatarImage) holder.avatar);
        handleTime(message, position, holder.timestampTv);
        holder.contentTv.setText(message.getMsg() != null ? message.getMsg() : "");

    }
    /**
     * Same binding again, for the received video call layout.
     */
    private void handleReceiverLiveVedio(ReceiverVideoCallHolder holder, int position){
        IMSdkMessage message = messageList.get(position);
        ImageUtils imageUtils = ImageUtils.getInstance();
        imageUtils.setUserAvatar(context, message.getSenderAvatar(), message.getSenderNickName(), 14, (IMAvatarImage) holder.avatar);
        handleTime(message, position, holder.timestampTv);
        holder.contentTv.setText(message.getMsg() != null ? message.getMsg() : "");
    }

    /**
     * Sent rows start with changeMessageStatus so the progress and failure indicators match
     * getSendStatus before anything else is drawn; the rest fills avatar, text, name and
     * timestamp, then wires selection and the long-press menu on the bubble.
     */
    private void handleSendText(TextSendHolder holder, int position) {
        IMSdkMessage message = messageList.get(position);
        changeMessageStatus(message, holder.llLoading, holder.msg_status);
        ImageUtils imageUtils = ImageUtils.getInstance();
        imageUtils.setUserAvatar(context, message.getSenderAvatar(), message.getSenderNickName(), 14, (IMAvatarImage) holder.avatar);

        holder.content.setVisibility(View.VISIBLE);

        holder.content.setText(message.getMsg());
        holder.name.setText(message.getSenderNickName());
        handleTime(message, position, holder.time);
         // The listener is attached before setChecked, and it ignores changes made while the box
         // is not pressed, so restoring the checked state from listMsg here does not add or remove
         // the message again.
         setCheckClick(holder.checkBox, message);
        holder.checkBox.setChecked(listMsg.contains(message));
        // Visibility follows isShow on every bind, so recycled rows pick up a mode change after
        // the next refresh.
        holder.checkBox.setVisibility(isShow ? View.VISIBLE : View.GONE);
        setMsgClick(holder.bubble, message);
    }

    /**
     * setChatPic sizes bubble and picture and also installs the tap-to-view handler on the
     * picture, so the long-press menu is attached to the picture too rather than to the bubble.
     */
    private void handleSendImage(ImageSendHolder holder, int position) {
        IMSdkMessage message = messageList.get(position);
        changeMessageStatus(message, holder.llLoading, holder.msg_status);
        handleTime(message, position, holder.time);
        ImageUtils imageUtils = ImageUtils.getInstance();
        imageUtils.setUserAvatar(context, message.getSenderAvatar(), message.getSenderNickName(), 14, (IMAvatarImage) holder.avatar);
        setChatPic(holder.picture, message, holder.bubble);
        holder.checkBox.setVisibility(isShow ? View.VISIBLE : View.GONE);
        holder.name.setText(message.getSenderNickName());
        setCheckClick(holder.checkBox, message);
        holder.checkBox.setChecked(listMsg.contains(message));
        setMsgClick(holder.picture, message);
    }

    /**
     * The bubble tap plays audio through setAudioClick with isSender true, which selects the white
     * animation and icons; the long press on the same bubble opens the menu.
     */
    private void handleSendAudio(AudioSendHolder holder, int position) {
        IMSdkMessage message = messageList.get(position);
        changeMessageStatus(message, holder.llLoading, holder.msg_status);
        ImageUtils imageUtils = ImageUtils.getInstance();
        imageUtils.setUserAvatar(context, message.getSenderAvatar(), message.getSenderNickName(), 14, (IMAvatarImage) holder.avatar);
        handleTime(message, position, holder.time);
        holder.length.setText(message.getLength() + "s");
        // Width grows with duration as dip2px(60 + length * 2): a 10 s clip gets 80 dp and a 45 s
        // clip 150 dp, and the shown code sets no upper limit.
        holder.relativeLayout.setLayoutParams(new FrameLayout.LayoutParams(DensityUtil.dip2px(context, 60 + message.getLength() * 2), ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.checkBox.setVisibility(isShow ? View.VISIBLE : View.GONE);
        holder.name.setText(message.getSenderNickName());
        setAudioClick(holder.bubble, message, true);
        setCheckClick(holder.checkBox, message);
        holder.checkBox.setChecked(listMsg.contains(message));
        setMsgClick(holder.bubble, message);
    }

    /**
     * Tapping the play icon opens VideoActivity; the bubble carries only the long-press menu.
     */
    private void handleSendVideo(VideoSendHolder holder, int position) {
        IMSdkMessage message = messageList.get(position);
        changeMessageStatus(message, holder.llLoading, holder.msg_status);
        ImageUtils imageUtils = ImageUtils.getInstance();
        imageUtils.setUserAvatar(context, message.getSenderAvatar(), message.getSenderNickName(), 14, (IMAvatarImage) holder.avatar);
        handleTime(message, position, holder.time);
        holder.checkBox.setVisibility(isShow ? View.VISIBLE : View.GONE);
        holder.name.setText(message.getSenderNickName());
        setVideoClick(holder.play, message);
        setCheckClick(holder.checkBox, message);
        holder.checkBox.setChecked(listMsg.contains(message));
        setMsgClick(holder.bubble, message);
    }

    /**
     * The file name drives both the label and the type icon chosen by
     * FileDownloadActivity.handleFileType, and getFormatSize turns getFileSize into the size
     * label.
     */
    private void handleSendFile(FileSendHolder holder, int position) {
        IMSdkMessage message = messageList.get(position);
        changeMessageStatus(message, holder.llLoading, holder.msg_status);
        ImageUtils imageUtils = ImageUtils.getInstance();
        imageUtils.setUserAvatar(context, message.getSenderAvatar(), message.getSenderNickName(), 14, (IMAvatarImage) holder.avatar);
        holder.checkBox.setVisibility(isShow ? View.VISIBLE : View.GONE);
        holder.name.setText(message.getSenderNickName());
        handleTime(message, position, holder.time);
        holder.filename.setText(message.getFile_name());
        holder.fileSize.setText(FileUtils.getFormatSize(message.getFileSize()));
        setCheckClick(holder.checkBox, message);
        holder.checkBox.setChecked(listMsg.contains(message));
        FileDownloadActivity.handleFileType(holder.imgFileType, message.getFile_name());
        setMsgClick(holder.bubble, message);

        // setMsgClick sets the long-click listener and setFileClick the click listener on the same
        // bubble, so neither replaces the other.
        setFileClick(holder.bubble, message);
    }

    /**
     * Merged-record bubbles show a title and up to four preview lines parsed from the JSON array
     * in getMsg; tapping the bubble opens the full record.
     */
    private void handleSentMerge(MergeSendHolder holder, int position) {
        IMSdkMessage message = messageList.get(position);
        changeMessageStatus(message, holder.llLoading, holder.msg_status);
        ImageUtils imageUtils = ImageUtils.getInstance();
        imageUtils.setUserAvatar(context, message.getSenderAvatar(), message.getSenderNickName(), 14, (IMAvatarImage) holder.avatar);
        holder.checkBox.setVisibility(isShow ? View.VISIBLE : View.GONE);
        holder.name.setText(message.getSenderNickName());
        handleTime(message, position, holder.time);
        setCheckClick(holder.checkBox, message);
        holder.checkBox.setChecked(listMsg.contains(message));
        setMsgClick(holder.bubble, message);
        // The title is computed once at bind time and captured by the click listener below, so the
        // detail view receives the same title as the row.
        String mergeTitle = getMergeTitle(message);
        holder.tvMergeTitle.setText(mergeTitle);
        holder.tvMergeContent.setText(getMergeContent(message));
        holder.bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the has_two_panes resource is true, the record is posted on EventBus with a
                // MergeInfo so another pane can show it; otherwise MergeMsgActivity is started
                // with the title and the raw JSON.
                if (activity.getResources().getBoolean(R.bool.has_two_panes)) {
                    MergeInfo mergeInfo = new MergeInfo(mergeTitle, message.getMsg());
                    EventBus.getDefault().post(new EventBusMessage("xMessageAdapter", "message_merge", mergeInfo, "right", message));
                } else {
                    Intent intent = new Intent(context, MergeMsgActivity.class);

                    intent.putExtra("mergeTitle", mergeTitle);
                    intent.putExtra("mergeContent", message.getMsg());
                    context.startActivity(intent);
                }
            }
        });

    }

    /**
     * Received rows have no send status; compared with sent rows they add avatar handlers that
     * open the sender's profile and, in group chats, pass the sender to the AitManager.
     */
    private void handleRecText(TextRecHolder holder, int position) {
        IMSdkMessage message = messageList.get(position);
        ImageUtils imageUtils = ImageUtils.getInstance();

        imageUtils.setUserAvatar(context, message.getSenderAvatar(), message.getSenderNickName(), 14, (IMAvatarImage) holder.avatar);
        // The sender name is hidden in a single chat.
        if (message.getChat_type() == ChatType.SINGLE_CHAT.getValue()) {
            holder.name.setVisibility(View.GONE);
        }
        holder.content.setVisibility(View.VISIBLE);
        holder.content.setText(message.getMsg());
        holder.checkBox.setVisibility(isShow ? View.VISIBLE : View.GONE);
        handleTime(message, position, holder.time);
        holder.name.setText(message.getSenderNickName());
        setMsgClick(holder.bubble, message);
        setCheckClick(holder.checkBox, message);
        holder.checkBox.setChecked(listMsg.contains(message));
        holder.checkBox.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // Installed last on every bind, so a recycled avatar view always carries this message's
        // sender.
        setReceiveAvatarClick(holder.avatar, message);
    }

    /**
     * Same image handling as handleSendImage, with setMsgClick on the picture, plus the
     * received-side name and avatar handlers.
     */
    private void handleRecImage(ImageRecHolder holder, int position) {
        IMSdkMessage message = messageList.get(position);
        ImageUtils imageUtils = ImageUtils.getInstance();
        imageUtils.setUserAvatar(context, message.getSenderAvatar(), message.getSenderNickName(), 14, (IMAvatarImage) holder.avatar);
        if (message.getChat_type() == ChatType.SINGLE_CHAT.getValue()) {
            holder.name.setVisibility(View.GONE);
        }
        setChatPic(holder.picture, message, holder.bubble);
        handleTime(message, position, holder.time);
        holder.checkBox.setVisibility(isShow ? View.VISIBLE : View.GONE);
        holder.name.setText(message.getSenderNickName());
        setCheckClick(holder.checkBox, message);
        holder.checkBox.setChecked(listMsg.contains(message));
        setMsgClick(holder.picture, message);
        setReceiveAvatarClick(holder.avatar, message);
    }

    /**
     * Audio handling matches handleSendAudio, including the 60 + length * 2 dp width, but without
     * send status.
     */
    private void handleRecAudio(AudioRecHolder holder, int position) {
        IMSdkMessage message = messageList.get(position);
        ImageUtils imageUtils = ImageUtils.getInstance();
        imageUtils.setUserAvatar(context, message.getSenderAvatar(), message.getSenderNickName(), 14, (IMAvatarImage) holder.avatar);
        if (message.getChat_type() == ChatType.SINGLE_CHAT.getValue()) {
            holder.name.setVisibility(View.GONE);
        }
        // isSender false selects the non-white animation and static icon used on received bubbles.
        setAudioClick(holder.bubble, message, false);
        holder.length.setText(message.getLength() + "s");
        holder.checkBox.setVisibility(isShow ? View.VISIBLE : View.GONE);
        holder.relativeLayout.setLayoutParams(new FrameLayout.LayoutParams(DensityUtil.dip2px(context, 60 + message.getLength() * 2), ViewGroup.LayoutParams.WRAP_CONTENT));
        handleTime(message, position, holder.time);
        holder.name.setText(message.getSenderNickName());
        setCheckClick(holder.checkBox, message);
        holder.checkBox.setChecked(listMsg.contains(message));
        setMsgClick(holder.bubble, message);
        setReceiveAvatarClick(holder.avatar, message);
    }

    /**
     * Like handleSendVideo without send status: the play icon opens VideoActivity with the message
     * URL.
     */
    private void handleRecVideo(VideoRecHolder holder, int position) {
        IMSdkMessage message = messageList.get(position);
        ImageUtils imageUtils = ImageUtils.getInstance();
        imageUtils.setUserAvatar(context, message.getSenderAvatar(), message.getSenderNickName(), 14, (IMAvatarImage) holder.avatar);
        if (message.getChat_type() == ChatType.SINGLE_CHAT.getValue()) {
            holder.name.setVisibility(View.GONE);
        }
        holder.checkBox.setVisibility(isShow ? View.VISIBLE : View.GONE);
        handleTime(message, position, holder.time);
        holder.name.setText(message.getSenderNickName());
        setVideoClick(holder.play, message);
        setCheckClick(holder.checkBox, message);
        holder.checkBox.setChecked(listMsg.contains(message));
        setMsgClick(holder.bubble, message);
        setReceiveAvatarClick(holder.avatar, message);
    }

    /**
     * File rows open the download view on tap and the menu on long press, as in handleSendFile.
     */
    private void handleRecFile(FileRecHolder holder, int position) {
        IMSdkMessage message = messageList.get(position);
        ImageUtils imageUtils = ImageUtils.getInstance();
        imageUtils.setUserAvatar(context, message.getSenderAvatar(), message.getSenderNickName(), 14, (IMAvatarImage) holder.avatar);
        if (message.getChat_type() == ChatType.SINGLE_CHAT.getValue()) {
            holder.name.setVisibility(View.GONE);
        }
        handleTime(message, position, holder.time);
        holder.name.setText(message.getSenderNickName());
        holder.filename.setText(message.getFile_name());
        holder.fileSize.setText(FileUtils.getFormatSize(message.getFileSize()));
        holder.checkBox.setVisibility(isShow ? View.VISIBLE : View.GONE);
        setCheckClick(holder.checkBox, message);
        holder.checkBox.setChecked(listMsg.contains(message));
        setMsgClick(holder.bubble, message);
        FileDownloadActivity.handleFileType(holder.imgFileType, message.getFile_name());
        setReceiveAvatarClick(holder.avatar, message);
        setFileClick(holder.bubble, message);
    }

    /**
     * Title, preview and tap behaviour match handleSentMerge, built from the same JSON message
     * body.
     */
    private void handleRecMerge(MergeRecHolder holder, int position) {
        IMSdkMessage message = messageList.get(position);
        ImageUtils imageUtils = ImageUtils.getInstance();
        imageUtils.setUserAvatar(context, message.getSenderAvatar(), message.getSenderNickName(), 14, (IMAvatarImage) holder.avatar);
        if (message.getChat_type() == ChatType.SINGLE_CHAT.getValue()) {
            holder.name.setVisibility(View.GONE);
        }
        handleTime(message, position, holder.time);
        holder.name.setText(message.getSenderNickName());
        holder.checkBox.setVisibility(isShow ? View.VISIBLE : View.GONE);
        setCheckClick(holder.checkBox, message);
        holder.checkBox.setChecked(listMsg.contains(message));
        setMsgClick(holder.bubble, message);
        String mergeTitle = getMergeTitle(message);
        holder.tvMergeTitle.setText(mergeTitle);
        holder.tvMergeContent.setText(getMergeContent(message));
        holder.bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity.getResources().getBoolean(R.bool.has_two_panes)) {
                    MergeInfo mergeInfo = new MergeInfo(mergeTitle, message.getMsg());
                    EventBus.getDefault().post(new EventBusMessage("xMessageAdapter", "message_merge", mergeInfo, "right", message));
                } else {
                    Intent intent = new Intent(context, MergeMsgActivity.class);

                    intent.putExtra("mergeTitle", mergeTitle);
                    intent.putExtra("mergeContent", message.getMsg());
                    context.startActivity(intent);
                }
            }
        });
        setReceiveAvatarClick(holder.avatar, message);
    }

    /**
     * Retracted rows show one line of text: own retractions use a fixed first-person message,
     * others use the sender nickname followed by the retract suffix. The sender chat id must be
     * non-null for the first test.
     */
    private void handleRetract(MessageRetract holder, int position) {
        IMSdkMessage message = messageList.get(position);
        if (message.getSenderChatID().equals(myAccountId)) {
            holder.retract.setText("您撤回了一条消息");
        } else if ("".equals(message.getSenderNickName()) || message.getSenderNickName() == null) {
            // A null or empty nickname falls back to the bare sender chat id, with no retract
            // suffix appended.
            holder.retract.setText(message.getSenderChatID());
        } else {
            holder.retract.setText(message.getSenderNickName() + "撤回了一条消息");
        }
    }

    /**
     * Signal rows display the message text as it is, in the retract layout's text view.
     */
    private void handleSignal(MessageSignal holder, int position) {
        IMSdkMessage message = messageList.get(position);
        holder.retract.setText(message.getMsg());
    }

    //设置消息时间显示
    private void handleTime(IMSdkMessage message, int position, TextView time) {
        // A timestamp always appears on the first row, and on later rows only when both this and
        // the previous message have a non-zero create time and they are more than 3 * 60 * 1000
        // apart, that is 180000, treating create as milliseconds.
        if (position - 1 >= 0) {

            IMSdkMessage message2 = messageList.get(position - 1);
            // If either create time is 0 the label is hidden, so an unknown time never opens a new
            // timestamp in the middle of the list.
            if (message.getCreate() != 0 && message2 != null && message2.getCreate() != 0) {
                // For example, create times 1000000 and 1180000 differ by exactly 180000 and hide
                // the label, while 1000000 and 1200000 differ by 200000 and show it.
                if (message.getCreate() - message2.getCreate() > 3 * 60 * 1000) {
                    time.setVisibility(View.VISIBLE);
                    time.setText(message.getCreate() != 0 ? TimeUtils.QQFormatTime(message.getCreate()) : "");
                } else {
                    time.setVisibility(View.GONE);
                }
            } else {
                time.setVisibility(View.GONE);
            }


        } else {
            // The first row always shows the label, but with empty text when its create time is 0.
            time.setVisibility(View.VISIBLE);
            time.setText(message.getCreate() != 0 ? TimeUtils.QQFormatTime(message.getCreate()) : "");

        }
    }

    /**
     * 查看图片总列表
     */
    private void setImageClick(final ImageView imageView, final IMSdkMessage message, final int type) {
        // Each tap rebuilds the viewer list from scratch, so images added or retracted since the
        // last tap are reflected. imageEntityList and imageMsgList are filled in step, which lets
        // the download callback map a viewer position back to its message.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Cleared here because the field is shared by every picture's listener.
                imageEntityList.clear();

                // Stays -1 if no image message in the list has the tapped message's id.
                int position = -1;
                final List<IMSdkMessage> imageMsgList = new ArrayList<>();

                // Scans messageList in display order, skipping non-"img" and retracted messages.
                // With rows [txt, img A, img B retracted, img C], tapping C yields entities [A, C]
                // and position 1.
                for (IMSdkMessage msg: messageList) {
                    if (!msg.getType().equals("img")) {
                        continue;
                    }

                    if (msg.getRetract() == 1) {
                        continue;
                    }

                    ShowImageEntity entity = new ShowImageEntity();
                    entity.setUrl(msg.getUrl());
                    entity.setSize(msg.getFileSize());
                    entity.setOriginUrl(msg.getOriginalUrl());
                    // The view-original option is offered only for messages that carry a non-empty
                    // original URL.
                    entity.setShowOrigin(!TextUtils.isEmpty(msg.getOriginalUrl()));

                    imageEntityList.add(entity);
                    imageMsgList.add(msg);

                    if (message.getMsgid() == msg.getMsgid()) {
                        position = imageEntityList.size() - 1;
                    }
                }

                // Opens the viewer at the tapped image with the download, album and view-original
                // buttons shown and the more button and indicator hidden.
                CiPhotoView.with(context)
                        .setImageList(imageEntityList)
                        .setCurrentPosition(position)
                        .setDownloadVisibility(View.VISIBLE)
                        .setAlbumVisibility(View.VISIBLE)
                        .setMoreVisibility(View.GONE)
                        .setViewOriginVisibility(View.VISIBLE)
                        .setImageEngine(new ImageEngine() {
                            @Override
                            public void loadImage(Context context, String url, ImageView imageView, View placeHolderView) {
                                // Each page is loaded by Glide, bound to that page's ImageView.
                                Glide.with(imageView).load(url).into(imageView);
                            }
                        })
                        .setAlbumClick(new OnClickListener() {
                            @Override
                            public void onClick(FragmentActivity activity, ImageView imageView, int position, String url) {
                                // The album button lists local images for the tapped message's
                                // conversation, whichever page is on screen.
                                Intent intent = new Intent(activity, LocalImageListActivity.class);
                                intent.putExtra("conversation_id", message.getConversionId());
                                activity.startActivity(intent);
                            }
                        })
                        .setViewOriginClick(new OnClickListener() {
                            @Override
                            public void onClick(FragmentActivity activity, ImageView imageView, int position, String url) {
                                // Loads the original URL of the entry at the viewer's current
                                // position into the page's ImageView; the position indexes
                                // imageEntityList as built at tap time.
                                CIImageLoader.with(context).load(imageEntityList.get(position).getOriginUrl()).into(imageView);
                            }
                        })
                        .setDownloadClick(new OnClickListener() {
                            @Override
                            public void onClick(final FragmentActivity activity, ImageView imageView, int position, String url) {
                                // Downloads the shown message's original URL when it has one and
                                // its regular URL otherwise.
                                IMSdkMessage shown = imageMsgList.get(position);
                                String oriUrl = shown.getUrl();
                                String originalUrl = oriUrl;
                                if (!TextUtils.isEmpty(shown.getOriginalUrl())){
                                    originalUrl = shown.getOriginalUrl();
                                }

                                // The file goes into appDir under the last path segment of the
                                // message's file name, as returned by baseFileName. Success and
                                // failure toasts go through runOnUiThread, which needs context to
                                // be an Activity; the progress and total callbacks are ignored.
                                CiNetworkClient.download().url(originalUrl).path(appDir).fileName(baseFileName(shown.getFile_name())).build().enqueue(new OnDownloadListener() {
                                    @Override
                                    public void onDownloadSuccess(Response response, File file) {
                                        ((Activity)context).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(context, "图片保存成功", Toast.LENGTH_SHORT).show();
                                            }
                                        });

                                    }

                                    @Override
                                    public void onDownloading(int progress) {

                                    }

                                    @Override
                                    public void onDownLoadTotal(long total) {

                                    }

                                    @Override
                                    public void onDownloadFailed(Exception e) {
                                        ((Activity)context).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                });



                            }
                        })
                        .setIndicatorHide(true)
                        .show(imageView);
            }
        });
    }


    /**
     * 视频路径点击
     */
    private void setVideoClick(ImageView play, final IMSdkMessage message) {
        // Passes only the message URL to VideoActivity, under the "videoUrl" extra.
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, VideoActivity.class);
                intent.putExtra("videoUrl", message.getUrl());
                context.startActivity(intent);
            }
        });
    }

    /**
     * 文件点击
     */
    private void setFileClick(View bubble, final IMSdkMessage message) {
        // Two-pane layouts post a "chat_file" EventBus event carrying the whole message; otherwise
        // FileDownloadActivity is started with name, size, conversation id, URL and message id.
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity.getResources().getBoolean(R.bool.has_two_panes)) {
                    EventBus.getDefault().post(new EventBusMessage("xmessageAdapter", "chat_file", message));
                } else {
                    FileDownloadActivity.start(context, message.getFile_name(), message.getFileSize(), message.getConversionId(), message.getUrl(), message.getMsgid());
                }
            }
        });
    }

    /**
     * 播放语音点击
     */
    private void setAudioClick(View bubble, final IMSdkMessage message, final boolean isSender) {
        // Playback toggles per bubble. Tapping the bubble whose id is lastPlayId pauses it if the
        // player is playing and otherwise starts it again; tapping any other audio bubble stops
        // the previous bubble's animation, records this bubble as the last one and plays its URL.
        // Both start paths reset the player and set the URL before play.
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The animated drawable is set again on every tap, so getDrawable returns a fresh
                // AnimationDrawable for this bubble; the clicked view is the bubble, which must
                // contain iv_voice.
                ImageView img = view.findViewById(R.id.iv_voice);
                img.setImageResource(isSender ? R.drawable.animation_voice_play_white : R.drawable.animation_voice_play);
                AnimationDrawable aniDrawable = (AnimationDrawable) img.getDrawable();

                if (lastPlayId == message.getMsgid()) {
                    // While playing, a tap stops the animation, puts back the static icon and
                    // pauses the player.
                    if (myPlayer.isPlaying()) {
                        aniDrawable.stop();
                        img.setImageResource(isSender ? R.drawable.ic_ani_voice_white_3 : R.drawable.ic_ani_voice_3);
                        myPlayer.pause();
                    } else {
                        aniDrawable.start();
                        myPlayer.reset();
                        myPlayer.setDataSrc(message.getUrl());
                        myPlayer.play();
                    }
                } else {
                    // Null until some audio bubble has been started through this branch.
                    if (lastAniDrawable != null) {
                        lastAniDrawable.stop();
                        lastImg.setImageResource(lastIsSender ? R.drawable.ic_ani_voice_white_3 : R.drawable.ic_ani_voice_3);
                    }
                    // Recording the bubble here lets the next tap on another bubble reset this
                    // one's icon.
                    lastAniDrawable = aniDrawable;
                    lastImg = img;
                    lastIsSender = isSender;
                    aniDrawable.start();
                    lastPlayId = message.getMsgid();
                    myPlayer.reset();
                    myPlayer.setDataSrc(message.getUrl());
                    myPlayer.play();
                }

                // The listener is replaced on every tap, so on completion it stops the animation
                // of the bubble tapped last and restores that bubble's static icon.
                myPlayer.setPlayerListener(new MyPlayer.PlayerListener() {
                    @Override
                    public void onComplete() {
                        aniDrawable.stop();
                        img.setImageResource(isSender ? R.drawable.ic_ani_voice_white_3 : R.drawable.ic_ani_voice_3);
                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        });
    }

    /**
     * Each received constant is its sent counterpart plus 5, in the same text, image, audio,
     * video, file order; 0 also serves as the value getItemViewType returns for unknown types.
     */
    private static final int MESSAGE_TYPE_RETRACT = 10;
    private static final int MESSAGE_TYPE_SEND_TEXT = 0;
    private static final int MESSAGE_TYPE_REC_TEXT = 5;
    private static final int MESSAGE_TYPE_SEND_IMAGE = 1;
    private static final int MESSAGE_TYPE_REC_IMAGE = 6;
    // 语音消息
    private static final int MESSAGE_TYPE_SEND_AUDIO = 2;
    private static final int MESSAGE_TYPE_REC_AUDIO = 7;
    // 视频消息
    private static final int MESSAGE_TYPE_SEND_VIDEO = 3;
    private static final int MESSAGE_TYPE_REC_VIDEO = 8;
    // 文件消息
    private static final int MESSAGE_TYPE_SEND_FILE = 4;
    private static final int MESSAGE_TYPE_REC_FILE = 9;

    /**
     * Player shared by every audio bubble and passed in by the caller.
     */
    private MyPlayer myPlayer;
    /**
     * Selected messages, shared with the caller. Checkbox presses add and remove entries, the
     * forward and more menu items clear it, and forward then adds the pressed message and sends
     * the list in an Intent, so it must be Serializable.
     */
    private List<IMSdkMessage> listMsg;


    /**
     * 图片加载
     */
    private void setChatPic(final ImageView pic, final IMSdkMessage message, View bubble) {

        // Bubble size comes from the message's stored width and height. GIF URLs wrap content;
        // ratios above 2 in either direction get a fixed 160 by 90 dp or 90 by 160 dp box;
        // otherwise the longer side is capped at 200 dp with the other scaled to keep the ratio,
        // and small images keep their raw pixel size.
        int width = message.getWidth();
        int height = message.getHeight();
        //设置聊天氣泡ImageView的宽高值
        int ImageViewWidth;
        int ImageViewHeight;

        //gif按原始大小显示
        if (message.getUrl().contains("gif")) {
            // Sizing tests for "gif" anywhere in the URL, while the loader choice below tests for
            // ".gif".
            ImageViewWidth = RelativeLayout.LayoutParams.WRAP_CONTENT;
            ImageViewHeight = RelativeLayout.LayoutParams.WRAP_CONTENT;
        } else if ((float) width / height > 2) {
            // Zero sizes also land here or in the next branch: width 100 and height 0 gives an
            // infinite ratio and the 160 by 90 dp box, while width 0 and height 100 gives 90 by
            // 160 dp.
            ImageViewWidth = DensityUtil.dip2px(context, 160);
            ImageViewHeight = DensityUtil.dip2px(context, 90);
        } else if ((float) height / width > 2) {
            ImageViewWidth = DensityUtil.dip2px(context, 90);
            ImageViewHeight = DensityUtil.dip2px(context, 160);
        } else {
            if ((float) width / height > 1) {

                // For example, if 200 dp converts to 600 px, a 1200 by 800 image (ratio 1.5)
                // becomes 600 by 400 px, while a 500 by 400 image stays 500 by 400.
                if (width > DensityUtil.dip2px(context, 200)) {
                    //先定最长的边
                    ImageViewWidth = DensityUtil.dip2px(context, 200);
                    //计算另一边的长度
                    ImageViewHeight = (int) (DensityUtil.dip2px(context, 200) * (float) height / width);
                } else {
                    ImageViewWidth = width;
                    ImageViewHeight = height;
                }
            } else if ((float) height / width > 1) {

                // Portrait images mirror the landscape rule: height capped at 200 dp and width
                // scaled by width / height.
                if (height > DensityUtil.dip2px(context, 200)) {
                    ImageViewHeight = DensityUtil.dip2px(context, 200);
                    ImageViewWidth = (int) (DensityUtil.dip2px(context, 200) * (float) width / height);
                } else {
                    ImageViewWidth = width;
                    ImageViewHeight = height;
                }
            } else {
                // Square images cap each side at 200 dp independently. When width and height are
                // both 0, every ratio test above compares NaN and fails, so this branch yields a 0
                // by 0 box.
                if (width == height) {
                    if (width > DensityUtil.dip2px(context, 200)) {
                        ImageViewWidth = DensityUtil.dip2px(context, 200);
                    } else {
                        ImageViewWidth = width;
                    }
                    if (height > DensityUtil.dip2px(context, 200)) {
                        ImageViewHeight = DensityUtil.dip2px(context, 200);
                    } else {
                        ImageViewHeight = height;
                    }

                } else {
                    // Reached only when neither side exceeds the other and they still differ,
                    // which takes a negative dimension; the raw values are then used.
                    ImageViewWidth = width;
                    ImageViewHeight = height;
                }
            }
        }
        // These parameter types assume the bubble sits in a LinearLayout and the picture in a
        // RelativeLayout; the bubble also gets a 2 dp top and 11 dp right margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ImageViewWidth, ImageViewHeight);
        layoutParams.setMargins(0, DensityUtil.dip2px(context, 2), DensityUtil.dip2px(context, 11), 0);
        bubble.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ImageViewWidth, ImageViewHeight);
        pic.setLayoutParams(lp);
        // CENTER_INSIDE keeps the placeholder uncropped; non-GIF images switch to CENTER_CROP once
        // loaded so the picture fills the box.
        pic.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // GIFs are loaded straight into the view as animations, with the default image as
        // placeholder and error drawable.
        if (message.getUrl().contains(".gif")) {
            CIImageLoader.with(context)
                    .asGif()
                    .load(message.getUrl())
                    .placeholder(R.drawable.ic_default_image)
                    .error(R.drawable.ic_default_image)
                    .into(pic);

        } else {
            // Other images go through a target callback so the scale type can change at the moment
            // the drawable arrives.
            CIImageLoader.with(context)
                    .load(message.getUrl())
                    .placeholder(R.drawable.ic_default_image)
                    .error(R.drawable.ic_default_image)
                    .into(new ISimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource) {
                            pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            pic.setImageDrawable(resource);
                        }
                    });
        }

        // Heights up to 2000 pass 0 and taller images pass 1; the tap handler is attached to the
        // picture.
        setImageClick(pic, message, !(height > 2000) ? 0 : 1);

    }

    /**
     * 设置多选框点击
     */
    private void setCheckClick(CheckBox checkBox, final IMSdkMessage message) {
        // Rebinding replaces any earlier listener, so a recycled checkbox edits the selection only
        // for the message bound to it now.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                // Changes made while the button is not pressed, such as the setChecked call during
                // binding, are ignored.
                if (compoundButton.isPressed()) {
                    if (isCheck) {
                        listMsg.add(message);
                    } else {
                        listMsg.remove(message);
                    }
                }
            }
        });
    }

    private void setReceiveAvatarClick(ImageView avatar, final IMSdkMessage message) {
        // Tapping a received avatar opens UserInfoActivity for a single-chat conversation built
        // from the sender's nickname, avatar and chat id.
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IMConversation conversation = new IMConversation();
                conversation.setName(message.getSenderNickName());
                conversation.setAvatar(message.getSenderAvatar());
                conversation.setConversationId(message.getSenderChatID());
                conversation.setChat_type(ChatType.SINGLE_CHAT.getValue());
                UserInfoActivity.startActivty(context, conversation);
            }
        });

        // Inside GroupChatActivity, a long press hands the sender's nickname and account id to
        // that screen's AitManager through onActivityResult with request code 202 and RESULT_OK.
        avatar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (context instanceof GroupChatActivity) {
                    AitManager aitManager = ((GroupChatActivity) context).getAitManager();
                    if (aitManager != null) {
                        Intent intent = new Intent();
                        Log.i("11111", message.toString());
                        intent.putExtra("nickname", message.getSenderNickName());
                        intent.putExtra("account_id", message.getSenderAccountId());
                        aitManager.onActivityResult(202, Activity.RESULT_OK, true, intent);
                    }
                    // In a group chat the long press is consumed even when no AitManager exists;
                    // elsewhere returning false leaves the event to other handlers.
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * 消息长按
     */
    private void setMsgClick(final View view, final IMSdkMessage message) {
        // Builds a popup whose items depend on whether the message can still be revoked and on its
        // type, then acts on the chosen item by matching its title against string resources.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // In multi-select mode the long press is not consumed and no menu appears.
                if (!isShow) {
                    PopupMenuView popupMenuView = new PopupMenuView(context);
                    // Revoke is offered only for the user's own messages with a non-zero create
                    // time that DataUtils.is2Minute accepts, and then only when getSendStatus is
                    // 2; such a message in any other send status gets no items set.
                    if (message.getCreate() != 0 && DataUtils.is2Minute(message.getCreate())
                            && TextUtils.equals(message.getSenderChatID(),
                            IMSdkClient.getInstance().getImLoginClient().getUserInfo().getChat_id())) {
                        if (message.getSendStatus() == 2) {//发送成功
                            if (TextUtils.equals(message.getType(), "txt")) {
                                popupMenuView.setMenuItems(Arrays.asList(
                                        new OptionMenu(context.getString(R.string.popup_msg_revoke)),
                                        new OptionMenu(context.getString(R.string.copy)),
                                        new OptionMenu(context.getString(R.string.popup_msg_collect)),
                                        new OptionMenu(context.getString(R.string.popup_msg_convey)),
                                        new OptionMenu(context.getString(R.string.popup_msg_more))
                                ));

                            } else if (TextUtils.equals(message.getType(), MessageType.MESSAGE_TYPE_AUDIO.getValue())) {
                                popupMenuView.setMenuItems(Arrays.asList(
                                        new OptionMenu(context.getString(R.string.popup_msg_revoke)),
                                        new OptionMenu(context.getString(R.string.popup_msg_collect)),
                                        new OptionMenu(context.getString(R.string.popup_msg_more))
                                ));

                            } else {
                                popupMenuView.setMenuItems(Arrays.asList(
                                        new OptionMenu(context.getString(R.string.popup_msg_revoke)),
                                        new OptionMenu(context.getString(R.string.popup_msg_collect)),
                                        new OptionMenu(context.getString(R.string.popup_msg_convey)),
                                        new OptionMenu(context.getString(R.string.popup_msg_more))
                                ));
                            }
                        }
                    } else {
                        // Other messages get the same kinds of choices without revoke; audio
                        // messages are offered neither copy nor forward in either branch.
                        if (TextUtils.equals(message.getType(), "txt")) {
                            popupMenuView.setMenuItems(Arrays.asList(
                                    new OptionMenu(context.getString(R.string.popup_msg_copy)),
                                    new OptionMenu(context.getString(R.string.popup_msg_collect)),
                                    new OptionMenu(context.getString(R.string.popup_msg_convey)),
                                    new OptionMenu(context.getString(R.string.popup_msg_more))
                            ));
                        } else if (TextUtils.equals(message.getType(), MessageType.MESSAGE_TYPE_AUDIO.getValue())) {
                            popupMenuView.setMenuItems(Arrays.asList(
                                    new OptionMenu(context.getString(R.string.popup_msg_collect)),
                                    new OptionMenu(context.getString(R.string.popup_msg_more))
                            ));
                        } else {
                            popupMenuView.setMenuItems(Arrays.asList(
                                    new OptionMenu(context.getString(R.string.popup_msg_convey)),
                                    new OptionMenu(context.getString(R.string.popup_msg_more)),
                                    new OptionMenu(context.getString(R.string.popup_msg_collect))
                            ));
                        }
                    }
                    // Titles are compared with string resources, so each menu label must be a
                    // distinct string for the right branch to run.
                    popupMenuView.setOnMenuClickListener(new OptionMenuView.OnOptionMenuClickListener() {
                        @Override
                        public boolean onOptionMenuClick(int position, OptionMenu menu) {
                            if (context.getString(R.string.popup_msg_copy).contentEquals(menu.getTitle())) {
                                copyTxt(message.getMsg());
                            } else if (context.getString(R.string.popup_msg_revoke).contentEquals(menu.getTitle())) {
                                // withdraw and collect look the message up again by its current
                                // position in the list.
                                withdraw(messageList.indexOf(message));
                            } else if (context.getString(R.string.popup_msg_convey).contentEquals(menu.getTitle())) {
                                // Clearing first makes forward send only this message, even if
                                // boxes were ticked earlier.
                                listMsg.clear();
                                forward(message);
                            } else if (context.getString(R.string.popup_msg_more).contentEquals(menu.getTitle())) {
                                // The host screen is told to switch into selection mode: chat and
                                // group activities get onChange directly, and any other host gets
                                // an EventBus event chosen by the message's chat type. A null
                                // activity skips this step but still enters the mode below.
                                if (activity != null) {
                                    if (activity instanceof ChatActivity) {
                                        ((ChatActivity) activity).onChange();
                                    } else if (activity instanceof GroupChatActivity) {
                                        ((GroupChatActivity) activity).onChange();
                                    } else {
                                        if (message.getChat_type() == ChatType.SINGLE_CHAT.getValue()) {
                                            EventBus.getDefault().post(new EventBusChatMessage("xMessageAdapter", "change_left_click"));
                                        } else {
                                            EventBus.getDefault().post(new EventBusGroupMessage("xMessageAdapter", "change_left_click"));
                                        }
                                    }
                                }
                                // Starts multi-select with an empty selection and rebinds every
                                // row so the checkboxes appear.
                                listMsg.clear();
                                isShow = true;
                                notifyDataSetChanged();
                            } else if (context.getString(R.string.popup_msg_collect)
                                    .contentEquals(menu.getTitle())) {
                                collect(messageList.indexOf(message));
                            }

                            return true;
                        }
                    });
                    popupMenuView.show(view);
                    return true;
                }
                return false;
            }
        });
    }

    private void collect(int position) {
        // Asks the SDK to collect the message at the given position, passing 1 as the second
        // argument. Success shows the returned data in a toast and posts a "chat_collected"
        // EventBus event with it; failure toasts the error text. The toasts go through
        // runOnUiThread, while the event is posted directly from the callback.
        IMSdkMessage message = messageList.get(position);
        IMSdkClient
                .getInstance()
                .getImMessageClient()
                .collect(message, 1, new ResultListener() {
                    @Override
                    public void onSuccess(final String data) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, data, Toast.LENGTH_SHORT).show();
                            }
                        });
                        EventBus.getDefault().post(new EventBusMessage("xMessageAdapter", "chat_collected", data, ""));
                    }

                    @Override
                    public void onError(int code, final String msg) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }

    /**
     * 复制
     */
    private void copyTxt(String txt) {
        // Puts the text on the clipboard through the platform ClipboardManager.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(txt);
    }

    /**
     * 撤回消息
     */
    private void withdraw(final int position) {
        // Sends a retract request with the receiver chat id, message id and chat type. On success
        // the message is flagged as retracted and the list refreshed, after which getItemViewType
        // turns the row into a retract row; on failure the error is toasted. The message object is
        // captured before the call, so the success path updates that object even if positions
        // change meanwhile.
        final IMSdkMessage message = messageList.get(position);
        IMSdkClient
                .getInstance()
                .getImMessageClient()
                .retractMsg(
                        message.getReceiverChatID(),
                        message.getMsgid(),
                        ChatType.getType(message.getChat_type()),
                        new ResultListener() {
                            @Override
                            public void onSuccess(String data) {
                                // The flag change and refresh run through HandlerUtils.post rather
                                // than inside the callback itself.
                                HandlerUtils.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        message.setRetract(1);
                                        notifyDataSetChanged();
                                    }
                                });
                            }

                            @Override
                            public void onError(int code, final String msg) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
    }

    /**
     * 发送的消息状态改变
     */
    private void changeMessageStatus(final IMSdkMessage imSdkMessage, final View progressBar, final ImageView msgStatusImg) {
        // Holders without a progress view skip status handling; every sent holder here looks one
        // up, so null means its layout lacks that id.
        if (progressBar == null) {
            return;
        }
        // 0: 发送中, 1: 发送失败, 2: 发送成功
        switch (imSdkMessage.getSendStatus()) {
            // While sending, the progress is shown and the status icon hidden. The status is checked
            // once more after 500 ms, and both indicators are hidden only if it has become 2 by then.
            // Status values other than 0, 1 and 2 leave the indicators untouched.
            case 0:
                progressBar.setVisibility(View.VISIBLE);
                msgStatusImg.setVisibility(View.GONE);
                HandlerUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (imSdkMessage.getSendStatus() == 2) {
                            progressBar.setVisibility(View.GONE);
                            msgStatusImg.setVisibility(View.GONE);
                        }
                    }
                }, 500);
                break;
            case 1:
                // A failed send shows the status icon and turns it into a retry button.
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        msgStatusImg.setVisibility(View.VISIBLE);
                        // Retry shows progress at once, stamps a new create time so the row's
                        // timestamp reflects the retry, sets the status back to 0 and resends the
                        // same message object.
                        msgStatusImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                progressBar.setVisibility(View.VISIBLE);
                                msgStatusImg.setVisibility(View.GONE);
                                imSdkMessage.setCreate(System.currentTimeMillis());
                                imSdkMessage.setSendStatus(0);
                                IMSdkClient.getInstance().getImMessageClient().sendMessage(imSdkMessage, new IMSendMessageListener() {
                                    @Override
                                    public void onSuccess(IMSdkMessage imMessage) {
                                        // Both outcomes rerun this method with the same views,
                                        // which read the message's status at that time and update
                                        // the indicators.
                                        changeMessageStatus(imSdkMessage, progressBar, msgStatusImg);
                                    }

                                    @Override
                                    public void onFail(int code, String msg) {
                                        changeMessageStatus(imSdkMessage, progressBar, msgStatusImg);
                                    }
                                });
                            }
                        });
                    }
                });
                break;
            case 2:
                // Success hides both indicators; as in case 1 the change is posted rather than
                // applied immediately.
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        msgStatusImg.setVisibility(View.GONE);
                    }
                });
                break;
        }
    }

    /**
     * Views are looked up once per holder. Video rows use a LinearLayout as the loading view,
     * while text and audio rows use a ProgressBar; changeMessageStatus accepts any View, so both
     * kinds work.
     */
    private static class VideoSendHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView time;
        ImageView avatar;
        LinearLayout llLoading;
        TextView length;
        ImageView play;
        CheckBox checkBox;
        ImageView msg_status;
        View bubble;

        VideoSendHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.txt_user_name);
            time = (TextView) itemView.findViewById(R.id.timestamp);
            avatar = (ImageView) itemView.findViewById(R.id.iv_userhead);
            llLoading = (LinearLayout) itemView.findViewById(R.id.ll_loading);
            length = (TextView) itemView.findViewById(R.id.chatting_length_iv);
            play = (ImageView) itemView.findViewById(R.id.chatting_status_btn);
            checkBox = (CheckBox) itemView.findViewById(R.id.msg_send_choose);
            msg_status = (ImageView) itemView.findViewById(R.id.msg_status);
            bubble = itemView.findViewById(R.id.bubble);
        }
    }

    /**
     * relativeLayout is the voice-length box that handleSendAudio resizes by duration.
     */
    private static class AudioSendHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView time;
        ImageView avatar;
        ProgressBar llLoading;
        TextView length;
        ImageView unreadIcon;
        CheckBox checkBox;
        View bubble;
        ImageView msg_status;
        RelativeLayout relativeLayout;

        AudioSendHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.txt_user_name);
            time = (TextView) itemView.findViewById(R.id.timestamp);
            avatar = (ImageView) itemView.findViewById(R.id.iv_userhead);
            llLoading = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            length = (TextView) itemView.findViewById(R.id.tv_length);
            unreadIcon = (ImageView) itemView.findViewById(R.id.iv_unread_voice);
            checkBox = (CheckBox) itemView.findViewById(R.id.msg_send_choose);
            bubble = itemView.findViewById(R.id.bubble);
            msg_status = (ImageView) itemView.findViewById(R.id.msg_status);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_voice_length);
        }
    }

    /**
     * Call-record holders keep only the text, avatar and timestamp views that the call handlers
     * fill.
     */
    private static class ReceiverVoiceCallHolder extends RecyclerView.ViewHolder {

        TextView contentTv;
        ImageView avatar;
        TextView timestampTv;
         ReceiverVoiceCallHolder(View itemView) {
            super(itemView);
            contentTv = (TextView) itemView.findViewById(R.id.tv_chatcontent);
            avatar = (ImageView) itemView.findViewById(R.id.iv_userhead);
             timestampTv = itemView.findViewById(R.id.timestamp);
        }
    }
    /**
     * Shares the retract layout; its retract_tv shows the signal text.
     */
    private static class MessageSignal extends RecyclerView.ViewHolder {
        TextView retract;
        MessageSignal(View itemView) {
            super(itemView);
            retract = (TextView) itemView.findViewById(R.id.retract_tv);
        }
    }
    private static class ReceiverVideoCallHolder extends RecyclerView.ViewHolder {

        TextView contentTv;
        ImageView avatar;
        TextView timestampTv;
        ReceiverVideoCallHolder(View itemView) {
            super(itemView);
            contentTv = (TextView) itemView.findViewById(R.id.tv_chatcontent);
            avatar = (ImageView) itemView.findViewById(R.id.iv_userhead);
            timestampTv = itemView.findViewById(R.id.timestamp);
        }
    }
    private static class SendVideoCallHolder extends RecyclerView.ViewHolder {

        TextView contentTv;
        ImageView avatar;
        TextView timestampTv;
        SendVideoCallHolder(View itemView) {
            super(itemView);
            contentTv = (TextView) itemView.findViewById(R.id.tv_chatcontent);
            avatar = (ImageView) itemView.findViewById(R.id.iv_userhead);
            timestampTv = itemView.findViewById(R.id.timestamp);
        }
    }
    /**
     * Declared as an inner class rather than static because its constructor calls the instance
     * method setFontSize, which reads fontSize.
     */
    private class SendVoiceCallHolder extends RecyclerView.ViewHolder {

        TextView contentTv;
        ImageView avatar;
        TextView timestampTv;
        SendVoiceCallHolder(View itemView) {
            super(itemView);
            contentTv = (TextView) itemView.findViewById(R.id.tv_chatcontent);
            avatar = (ImageView) itemView.findViewById(R.id.iv_userhead);
            timestampTv = itemView.findViewById(R.id.timestamp);
            setFontSize(contentTv);
        }
    }

    /**
     * Received merge rows have no status or loading views, only the title and preview views
     * besides the common ones.
     */
    private static class MergeRecHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView time;
        ImageView avatar;
        CheckBox checkBox;
        View bubble;
        TextView tvMergeTitle;
        TextView tvMergeContent;

        MergeRecHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.txt_user_name);
            time = (TextView) itemView.findViewById(R.id.timestamp);
            avatar = (ImageView) itemView.findViewById(R.id.iv_userhead);
            checkBox = (CheckBox) itemView.findViewById(R.id.msg_rec_choose);
            bubble = itemView.findViewById(R.id.bubble);
            tvMergeTitle = (TextView) itemView.findViewById(R.id.txt_merge_title);
            tvMergeContent = (TextView) itemView.findViewById(R.id.txt_merge_content);
        }
    }

    /**
     * imgFileType shows the icon picked from the file name at bind time.
     */
    private static class FileRecHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView time;
        ImageView avatar;
        TextView filename;
        TextView fileSize;
        CheckBox checkBox;
        View bubble;
        ImageView imgFileType;

        FileRecHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.txt_user_name);
            time = (TextView) itemView.findViewById(R.id.timestamp);
            avatar = (ImageView) itemView.findViewById(R.id.iv_userhead);
            filename = (TextView) itemView.findViewById(R.id.txt_file_name);
            fileSize = (TextView) itemView.findViewById(R.id.txt_file_size);
            checkBox = (CheckBox) itemView.findViewById(R.id.msg_rec_choose);
            bubble = itemView.findViewById(R.id.bubble);
            imgFileType = (ImageView) itemView.findViewById(R.id.img_file_type);
        }
    }

    /**
     * The play icon is the tap target that opens the video.
     */
    private static class VideoRecHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView time;
        ImageView avatar;
        TextView length;
        ImageView play;
        CheckBox checkBox;
        View bubble;

        VideoRecHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.txt_user_name);
            time = (TextView) itemView.findViewById(R.id.timestamp);
            avatar = (ImageView) itemView.findViewById(R.id.iv_userhead);
            length = (TextView) itemView.findViewById(R.id.chatting_length_iv);
            play = (ImageView) itemView.findViewById(R.id.chatting_status_btn);
            checkBox = (CheckBox) itemView.findViewById(R.id.msg_rec_choose);
            bubble = itemView.findViewById(R.id.bubble);
        }
    }

    /**
     * Received audio rows lack the status views of AudioSendHolder; relativeLayout is resized by
     * duration.
     */
    private static class AudioRecHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView time;
        ImageView avatar;
        TextView length;
        ImageView unreadIcon;
        CheckBox checkBox;
        View bubble;
        RelativeLayout relativeLayout;

        AudioRecHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.txt_user_name);
            time = (TextView) itemView.findViewById(R.id.timestamp);
            avatar = (ImageView) itemView.findViewById(R.id.iv_userhead);
            length = (TextView) itemView.findViewById(R.id.tv_length);
            unreadIcon = (ImageView) itemView.findViewById(R.id.iv_unread_voice);
            checkBox = (CheckBox) itemView.findViewById(R.id.msg_rec_choose);
            bubble = itemView.findViewById(R.id.bubble);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_voice_length);
        }
    }

    /**
     * picture is resized and loaded by setChatPic, while bubble receives the LinearLayout params.
     */
    private static class ImageRecHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView time;
        ImageView avatar;
        ImageView picture;
        CheckBox checkBox;
        View bubble;

        ImageRecHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.txt_user_name);
            time = (TextView) itemView.findViewById(R.id.timestamp);
            avatar = (ImageView) itemView.findViewById(R.id.iv_userhead);
            picture = (ImageView) itemView.findViewById(R.id.image);
            checkBox = (CheckBox) itemView.findViewById(R.id.msg_rec_choose);
            bubble = itemView.findViewById(R.id.bubble);
        }
    }

    /**
     * Inner for the same reason as SendVoiceCallHolder: setFontSize needs the adapter's fontSize.
     */
    private class TextRecHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView time;
        ImageView avatar;
        TextView content;
        CheckBox checkBox;
        View bubble;

        TextRecHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.txt_user_name);
            time = (TextView) itemView.findViewById(R.id.timestamp);
            avatar = (ImageView) itemView.findViewById(R.id.iv_userhead);
            content = (TextView) itemView.findViewById(R.id.tv_chatcontent);
            checkBox = (CheckBox) itemView.findViewById(R.id.msg_rec_choose);
            bubble = itemView.findViewById(R.id.bubble);
            setFontSize(content);
        }
    }

    /**
     * msg_status and llLoading feed changeMessageStatus for merged records sent by the user.
     */
    private static class MergeSendHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView time;
        ImageView avatar;
        ImageView msg_status;
        LinearLayout llLoading;
        TextView tvMergeTitle;
        TextView tvMergeContent;
        CheckBox checkBox;
        View bubble;

        MergeSendHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.txt_user_name);
            time = (TextView) itemView.findViewById(R.id.timestamp);
            avatar = (ImageView) itemView.findViewById(R.id.iv_userhead);
            msg_status = (ImageView) itemView.findViewById(R.id.msg_status);
            llLoading = (LinearLayout) itemView.findViewById(R.id.ll_loading);
            tvMergeTitle = (TextView) itemView.findViewById(R.id.txt_merge_title);
            tvMergeContent = (TextView) itemView.findViewById(R.id.txt_merge_content);
            checkBox = (CheckBox) itemView.findViewById(R.id.msg_send_choose);
            bubble = itemView.findViewById(R.id.bubble);
        }
    }


    /**
     * Adds the status and loading views to the fields of the received file holder.
     */
    private static class FileSendHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView time;
        ImageView avatar;
        TextView filename;
        TextView fileSize;
        CheckBox checkBox;
        View bubble;
        ImageView msg_status;
        LinearLayout llLoading;
        ImageView imgFileType;

        FileSendHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.txt_user_name);
            time = (TextView) itemView.findViewById(R.id.timestamp);
            avatar = (ImageView) itemView.findViewById(R.id.iv_userhead);
            filename = (TextView) itemView.findViewById(R.id.txt_file_name);
            fileSize = (TextView) itemView.findViewById(R.id.txt_file_size);
            checkBox = (CheckBox) itemView.findViewById(R.id.msg_send_choose);
            bubble = itemView.findViewById(R.id.bubble);
            msg_status = (ImageView) itemView.findViewById(R.id.msg_status);
            llLoading = (LinearLayout) itemView.findViewById(R.id.ll_loading);
            imgFileType = (ImageView) itemView.findViewById(R.id.img_file_type);
        }
    }

    /**
     * picture is also the view the payload refresh in onBindViewHolder reloads.
     */
    private static class ImageSendHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView time;
        ImageView avatar;
        LinearLayout llLoading;
        ImageView picture;
        CheckBox checkBox;
        View bubble;
        ImageView msg_status;

        ImageSendHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.txt_user_name);
            time = (TextView) itemView.findViewById(R.id.timestamp);
            avatar = (ImageView) itemView.findViewById(R.id.iv_userhead);
            llLoading = (LinearLayout) itemView.findViewById(R.id.ll_loading);
            picture = (ImageView) itemView.findViewById(R.id.image);
            checkBox = (CheckBox) itemView.findViewById(R.id.msg_send_choose);
            bubble = itemView.findViewById(R.id.bubble);
            msg_status = (ImageView) itemView.findViewById(R.id.msg_status);
        }
    }

    /**
     * Inner so its constructor can call setFontSize on the message text.
     */
    private class TextSendHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView time;
        ImageView avatar;
        ProgressBar llLoading;
        TextView content;
        CheckBox checkBox;
        View bubble;
        ImageView msg_status;

        TextSendHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.txt_user_name);
            time = (TextView) itemView.findViewById(R.id.timestamp);
            avatar = (ImageView) itemView.findViewById(R.id.iv_userhead);
            llLoading = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            content = (TextView) itemView.findViewById(R.id.tv_chatcontent);
            checkBox = (CheckBox) itemView.findViewById(R.id.msg_send_choose);
            bubble = itemView.findViewById(R.id.bubble);
            msg_status = (ImageView) itemView.findViewById(R.id.msg_status);
            setFontSize(content);
        }
    }

    /**
     * Holds the single text view filled by handleRetract.
     */
    private static class MessageRetract extends RecyclerView.ViewHolder {
        TextView retract;

        MessageRetract(View itemView) {
            super(itemView);
            retract = (TextView) itemView.findViewById(R.id.retract_tv);
        }
    }

    /**
     * Looks up the single-article and multi-article views of the official push layout.
     */
    private static class OfficialPushHolder extends RecyclerView.ViewHolder {
        private TextView txtTime;
        private LinearLayout lLayoutSingle;
        private ImageView imgSingleCover;
        private TextView txtSingleTitle;
        private TextView txtSingleDesc;
        private LinearLayout lLayoutMulti;
        private ImageView imgFirstCover;
        private TextView txtFirstTitle;
        public OfficialPushHolder(View itemView) {
            super(itemView);
            txtTime = itemView.findViewById(R.id.txt_article_time);
            lLayoutSingle = itemView.findViewById(R.id.llayout_single_article);
            imgSingleCover = itemView.findViewById(R.id.img_single_article_cover);
            txtSingleTitle = itemView.findViewById(R.id.txt_single_article_title);
            txtSingleDesc = itemView.findViewById(R.id.txt_single_article_desc);
            lLayoutMulti = itemView.findViewById(R.id.llayout_multi_article);
            imgFirstCover = itemView.findViewById(R.id.img_multi_first_article_cover);
            txtFirstTitle = itemView.findViewById(R.id.txt_multi_first_article_title);


        }
    }

    private void handleOfficialPush(OfficialPushHolder holder, int position) {

    }

    /**
     * Reduces a name to its last path segment so the name passed to the download holds no
     * directory parts: backslashes become slashes and File.getName keeps the part after the last
     * slash. Null stays null.
     */
    private static String baseFileName(String name) {
        if (name == null) {
            return null;
        }
        // For example, a\b/c.jpg becomes c.jpg and photos/../x.png becomes x.png.
        String base = new File(name.replace('\\', '/')).getName();
        // A last segment of "." or ".." would name a directory rather than a file, so it is
        // replaced by an empty string.
        if (".".equals(base) || "..".equals(base)) {
            return "";
        }
        return base;
    }

    /**
     * A size of 0 keeps the layout's own text size; any other value is applied in sp.
     */
    private void setFontSize(TextView view) {
        if (fontSize != 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        }

    }

    /**
     * This sends the whole selection list; the menu path clears the list before calling, so it
     * holds only this message. The cast requires listMsg to be a Serializable list such as
     * ArrayList, and startActivityForResult with REQUEST_SEND_REVOKE requires context to be an
     * Activity.
     */
    private void forward(IMSdkMessage message) {
        listMsg.add(message);
        Intent intent = new Intent(context, UserChooseRevokeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("forward_type", 0);
        bundle.putSerializable("forward_mssage", (Serializable) listMsg);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, UserChooseRevokeActivity.REQUEST_SEND_REVOKE);
    }

    /**
     * Builds the merged-record title from the first entry's Sender and Receiver ids, looked up in
     * the name map stored under "myFriendChatData". If ids u1 and u2 map to A and B, the title is
     * "A和B的聊天记录"; if either name is missing, the group-chat title is used.
     */
    private String getMergeTitle(IMSdkMessage message) {
        StringBuilder mergeTitle = new StringBuilder();
        try {
            JSONArray array = new JSONArray(message.getMsg());
            if (array.length() > 0) {
                JSONObject jsonObject = array.getJSONObject(0);
                String sender = jsonObject.getString("Sender");
                String receiver = jsonObject.getString("Receiver");
                String dataKey = "myFriendChatData";
                Map<String, String> hashMapData = MapDataUtils.getHashMapData(context, dataKey);
                String senderName = hashMapData.get(sender);
                String receiverName = hashMapData.get(receiver);
                if (senderName != null && receiverName != null) {
                    mergeTitle.append(senderName).append("和").append(receiverName).append("的聊天记录");
                } else {
                    mergeTitle.append("群聊的聊天记录");
                }
            }
        } catch (JSONException e) {
            // An empty array, a missing Sender or Receiver key, or malformed JSON leaves the title
            // empty.
            e.printStackTrace();
        }
        return mergeTitle.toString();
    }

    /**
     * Builds up to four preview lines, one per array entry, each as a name, a colon and a label,
     * where the name is the mapped sender name or else the raw sender id. Each entry's Content is
     * itself a JSON string, parsed separately to read its type.
     */
    private String getMergeContent(IMSdkMessage message) {
        StringBuilder mergeContent = new StringBuilder();
        try {
            JSONArray array = new JSONArray(message.getMsg());
            // Entries past the fourth are ignored.
            for (int i = 0; i < array.length() && i < 4; i++) {
                JSONObject jsonObject = (JSONObject) array.get(i);
                // A missing Content yields an empty string, which fails to parse and ends the loop
                // through the catch below.
                JSONObject content = new JSONObject(jsonObject.optString("Content"));
                String sender = jsonObject.getString("Sender");
                String dataKey = "myFriendChatData";
                Map<String, String> hashMapData = MapDataUtils.getHashMapData(context, dataKey);
                String senderName = hashMapData.get(sender);
                if (senderName == null) {
                    senderName = sender;
                }
                String type = content.optString("type");
                // Text shows its msg; image, video, file and merge show a bracketed label; any
                // other type appends nothing for that entry, though the line break below is still
                // added.
                switch (type) {
                    case "txt":
                        mergeContent.append(senderName).append("：").append(content.optString("msg"));
                        break;
                    case "img":
                        mergeContent.append(senderName).append("：").append("[图片]");
                        break;
                    case "video":
                        mergeContent.append(senderName).append("：").append("[视频]");
                        break;
                    case "file":
                        mergeContent.append(senderName).append("：").append("[文件]");
                        break;
                    case "merge":
                        mergeContent.append(senderName).append("：").append("[聊天记录]");
                        break;
                }
                // Line breaks go only between entries: with 6 entries, breaks follow entries 0 to
                // 2, giving four lines and no trailing newline; with 2 entries there is one break.
                if (i < array.length() - 1 && i < 3) {
                    mergeContent.append("\n");
                }
            }
        } catch (JSONException e) {
            // On a parse error the lines built so far are returned.
            e.printStackTrace();
        }
        return mergeContent.toString();
    }
}
