/*
 * Renders a chat conversation in a ListView, turning each IMSdkMessage into one of eighteen row
 * kinds. The kind depends on whether the message was retracted, whether its sender is the
 * logged-in user, and its type string. getView sends each position to a per-kind handler, which
 * reuses or inflates the row, keeps a view holder in the tag, and binds avatar, timestamp, body,
 * send status and selection checkbox. Rows also wire interactions: image, video and merged-record
 * bubbles open viewer activities, audio bubbles drive one shared player, failed sends can be
 * retried, and a long press opens a menu of message actions. The selected-message list belongs to
 * the caller and is changed here by checkbox presses and menu actions, while isShow switches every
 * row into selection mode.
 */
package com.cydaza.im_component.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.cydaza.im_component.R;
import com.cydaza.im_component.activity.ChatActivity;
import com.cydaza.im_component.activity.GroupChatActivity;
import com.cydaza.im_component.activity.ImageViewActivity;
import com.cydaza.im_component.activity.LongImageViewActivity;
import com.cydaza.im_component.activity.MergeMsgActivity;
import com.cydaza.im_component.activity.UserChooseRevokeActivity;
import com.cydaza.im_component.activity.VideoActivity;
import com.cydaza.im_component.utils.DensityUtil;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.MapDataUtils;
import com.cydaza.im_component.utils.MyPlayer;
import com.cydaza.im_component.utils.TimeUtils;
import com.cydaza.imsdk.callback.IMSendMessageCallback;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMSdkMessage;
import com.cydaza.imsdk.utils.DataUtils;
import com.cydaza.imsdk.utils.FileUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.kareluo.ui.OptionMenu;
import me.kareluo.ui.OptionMenuView;
import me.kareluo.ui.PopupMenuView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageAdapter extends BaseAdapter {
    private Context context;
    /**
     * Messages shown, in display order. Every position handed to getView, handleTime, collect and
     * withdraw indexes into this list. The adapter changes fields of its messages but never adds
     * or removes entries.
     */
    private List<IMSdkMessage> messageList;
    /**
     * Currently selected messages, shared with the caller by reference. Checkbox presses add and
     * remove entries, the forward and more menu actions clear it, and revoke sends it to the
     * forwarding screen. Each row's checkbox state comes from contains, so it relies on
     * IMSdkMessage equality.
     */
    private List<IMSdkMessage> listMsg;
    private LayoutInflater inflater;
    private MyPlayer myPlayer;
    private Activity activity;
    /**
     * Selection mode flag. While it is true every row shows its checkbox and a long press opens no
     * menu. The more menu action sets it to true, and setShow can set it from outside.
     */
    boolean isShow = false;
    /**
     * Text size in sp, read once at construction. Zero means the layout's own size is kept; see
     * setFontSize.
     */
    private int fontSize;
    /**
     * Playback state shared by all audio bubbles: the id of the message last started here, plus
     * the icon and animation of its bubble. These let a second tap on the same clip pause it, and
     * a tap on another clip stop the previous bubble's animation first.
     */
    private long lastPlayId;
    private ImageView lastImg;
    private AnimationDrawable lastAniDrawable = null;

    /**
     * Row kinds returned by getItemViewType. They must stay within 0 to getViewTypeCount() - 1,
     * because ListView uses them as indexes into its recycle pools.
     */
    private static final int MESSAGE_TYPE_SEND_TEXT = 0;
    private static final int MESSAGE_TYPE_SEND_IMAGE = 1;
    private static final int MESSAGE_TYPE_SEND_AUDIO = 2;
    private static final int MESSAGE_TYPE_SEND_VIDEO = 3;
    private static final int MESSAGE_TYPE_SEND_FILE = 4;
    private static final int MESSAGE_TYPE_REC_TEXT = 5;
    private static final int MESSAGE_TYPE_REC_IMAGE = 6;
    private static final int MESSAGE_TYPE_REC_AUDIO = 7;
    private static final int MESSAGE_TYPE_REC_VIDEO = 8;
    private static final int MESSAGE_TYPE_REC_FILE = 9;
    private static final int MESSAGE_TYPE_RETRACT = 10;
    private static final int MESSAGE_TYPE_SEND_MERGE = 11;
    private static final int MESSAGE_TYPE_REC_MERGE = 12;
    private static final int MESSAGE_TYPE_SIGNAL = 13;
    private static final int MESSAGE_TYPE_SEND_LIVE_AUDIO = 14;
    private static final int MESSAGE_TYPE_SEND_LIVE_VIDEO = 15;
    private static final int MESSAGE_TYPE_REC_LIVE_AUDIO = 16;
    private static final int MESSAGE_TYPE_REC_LIVE_VIDEO = 17;

    /**
     * activity is used for UI-thread posts, scene transitions and the selection-mode callback;
     * context is used for inflation, resources and starting activities. Both lists are kept by
     * reference, so changes made here are visible to the caller and the reverse.
     */
    public MessageAdapter(Activity activity, Context context, List<IMSdkMessage> messageList, MyPlayer myPlayer,
                          List<IMSdkMessage> listMsg) {
        this.context = context;
        this.activity = activity;
        this.messageList = messageList;
        this.myPlayer = myPlayer;
        this.listMsg = listMsg;
        inflater = LayoutInflater.from(context);
        // Sampled only here; holders apply it when they are created, so a different value later
        // only reaches rows through a new adapter.
        this.fontSize = DensityUtil.getFontSize(context);
    }

    /**
     * Only stores the flag and redraws nothing; rows already on screen keep their checkbox
     * visibility until the adapter is refreshed.
     */
    public void setShow(boolean show) {
        isShow = show;
    }

    @Override
    public int getViewTypeCount() {
        // Eighteen kinds, matching constants 0 to 17. ListView only gives getView a recycled view
        // of the same kind as the position, which is why each handler can cast the tag to its own
        // holder class.
        return 18;
    }

    @Override
    public int getCount() {
        return messageList.size();
    }

    @Override
    public Object getItem(int position) {
        return messageList != null ? messageList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemViewType(int position) {

        // The logged-in user's chat id is fetched on every call and decides which side a message
        // belongs to. It must be available whenever the list is laid out.
        IMSdkMessage messageBean = messageList.get(position);
        String userid = IMSdkClient.getInstance().getImLoginClient().getUserInfo().getChat_id();
        int type = -1;

        // Retraction is checked before sender and type, so a retracted message of any type, sent
        // or received, uses the single retract row.
        if (messageBean.getRetract() == 1) {
            type = MESSAGE_TYPE_RETRACT;
        } else if (messageBean.getFrom().equals(userid)) {
            messageBean.getType();
            switch (messageBean.getType()) {
                case "img":
                    type = MESSAGE_TYPE_SEND_IMAGE;
                    break;
                case "txt":
                    type = MESSAGE_TYPE_SEND_TEXT;
                    break;
                case "file":
                    type = MESSAGE_TYPE_SEND_FILE;
                    break;
                case "audio":
                    type = MESSAGE_TYPE_SEND_AUDIO;
                    break;
                case "merge":
                    type = MESSAGE_TYPE_SEND_MERGE;
                    break;
                case "video":
                    type = MESSAGE_TYPE_SEND_VIDEO;
                    break;
                case "live_audio":
                    type = MESSAGE_TYPE_SEND_LIVE_AUDIO;
                    break;
                case "live_video":
                    type = MESSAGE_TYPE_SEND_LIVE_VIDEO;
                    break;
                // Signal messages use one shared row for both directions, so this constant appears
                // in both switches.
                case "signal":
                    type = MESSAGE_TYPE_SIGNAL;
                    break;
                default:
                    // unknown types fall back to the sent text row
                    type = MESSAGE_TYPE_SEND_TEXT;
                    break;
            }
        } else {
            switch (messageBean.getType()) {
                case "img":
                    type = MESSAGE_TYPE_REC_IMAGE;
                    break;
                case "txt":
                    type = MESSAGE_TYPE_REC_TEXT;
                    break;
                case "file":
                    type = MESSAGE_TYPE_REC_FILE;
                    break;
                case "audio":
                    type = MESSAGE_TYPE_REC_AUDIO;
                    break;
                case "merge":
                    type = MESSAGE_TYPE_REC_MERGE;
                    break;
                case "video":
                    type = MESSAGE_TYPE_REC_VIDEO;
                    break;
                case "live_audio":
                    type = MESSAGE_TYPE_REC_LIVE_AUDIO;
                    break;
                case "live_video":
                    type = MESSAGE_TYPE_REC_LIVE_VIDEO;
                    break;
                case "signal":
                    type = MESSAGE_TYPE_SIGNAL;
                    break;
                default:
                    // unknown types fall back to the sent text row
                    type = MESSAGE_TYPE_SEND_TEXT;
                    break;
            }
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;

        // Every path in getItemViewType ends in one of the listed constants, so each position
        // reaches exactly one handler and view is never left null.
        switch (getItemViewType(position)) {
            case MESSAGE_TYPE_SEND_TEXT:
                view = handleSendText(position, convertView, parent);
                break;
            case MESSAGE_TYPE_SEND_IMAGE:
                view = handleSendImage(position, convertView, parent);
                break;
            case MESSAGE_TYPE_SEND_AUDIO:
                view = handleSendAudio(position, convertView, parent);
                break;
            case MESSAGE_TYPE_SEND_VIDEO:
                view = handleSendVideo(position, convertView, parent);
                break;
            case MESSAGE_TYPE_SEND_FILE:
                view = handleSendFile(position, convertView, parent);
                break;
            case MESSAGE_TYPE_REC_TEXT:
                view = handleRecText(position, convertView, parent);
                break;
            case MESSAGE_TYPE_REC_IMAGE:
                view = handleRecImage(position, convertView, parent);
                break;
            case MESSAGE_TYPE_REC_AUDIO:
                view = handleRecAudio(position, convertView,parent);
                break;
            case MESSAGE_TYPE_REC_VIDEO:
                view = handleRecVideo(position, convertView,parent);
                break;
            case MESSAGE_TYPE_REC_FILE:
                view = handleRecFile(position, convertView, parent);
                break;
            case MESSAGE_TYPE_RETRACT:
                view = handleRetract(position, convertView,parent);
                break;
            case MESSAGE_TYPE_SEND_MERGE:
                view = handleSentMerge(position, convertView, parent);
                break;
            case MESSAGE_TYPE_REC_MERGE:
                view = handleRecMerge(position, convertView, parent);
                break;
            case MESSAGE_TYPE_SIGNAL:
                view = handleSignal(position, convertView,parent);
                break;
            case MESSAGE_TYPE_SEND_LIVE_AUDIO:
                view = handleSendLiveVoice(position, convertView,parent);
                break;
            case MESSAGE_TYPE_SEND_LIVE_VIDEO:
                view = handleSendLiveVideo(position, convertView,parent);
                break;
            case MESSAGE_TYPE_REC_LIVE_AUDIO:
                view = handleReceiverLiveVoice(position, convertView,parent);
                break;
            case MESSAGE_TYPE_REC_LIVE_VIDEO:
                view = handleReceiverLiveVedio(position, convertView,parent);
                break;
        }
        return view;
    }


    /**
     * 实时通话 音频
     */
    private View handleSendLiveVoice(int position, View convertView, ViewGroup parent) {
        // Call rows show only avatar, time and text. They have no checkbox, status or long-press
        // menu, so they cannot be selected, forwarded or retracted from here.
        SendVoiceCallHolder holder;
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.ease_row_sent_voice_call,parent,false);
            holder = new SendVoiceCallHolder(view);
            view.setTag(holder);
        } else {
            holder = (SendVoiceCallHolder) view.getTag();
        }

        final IMSdkMessage messageBean = (IMSdkMessage) getItem(position);

        ImageUtils.getInstance().showUrl(messageBean.getFromAvatar(), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar, holder.avatar);
        handleTime(messageBean, position, holder.timestampTv);
        // 设置内容
        String content = messageBean.getMsg();
        // A null body becomes empty text, so a recycled row never keeps the previous message's
        // call text.
        if (content == null) {
            content = "";
        }
        holder.contentTv.setText(content);

        return view;
    }

    /**
     * 实时通话 视频
     */
    private View handleSendLiveVideo(int position, View convertView, ViewGroup parent) {
        SendVideoCallHolder holder;
        View view = convertView;
        if (view == null) {
            // Video calls sent by this user inflate the same layout as voice calls; only the
            // holder class differs, and this holder applies no custom font size.
            view = inflater.inflate(R.layout.ease_row_sent_voice_call,parent,false);
            holder = new SendVideoCallHolder(view);
            view.setTag(holder);
        } else {
            holder = (SendVideoCallHolder) view.getTag();
        }

        final IMSdkMessage msgData = (IMSdkMessage) getItem(position);

        ImageUtils.getInstance().showUrl(msgData.getFromAvatar(), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar, holder.avatar);
        handleTime(msgData, position, holder.timestampTv);

        // 设置内容
        String content = msgData.getMsg();
        if (content == null) {
            content = "";
        }
        holder.contentTv.setText(content);

        return view;
    }


    /**
     * 实时通话 音频接收
     */
    private View handleReceiverLiveVoice(int position, View convertView, ViewGroup parent) {
        ReceiverVoiceCallHolder holder;
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.ease_row_received_voice_call,parent,false);
            holder = new ReceiverVoiceCallHolder(view);
            view.setTag(holder);
        } else {
            holder = (ReceiverVoiceCallHolder) view.getTag();
        }


        final IMSdkMessage messageBean = (IMSdkMessage) getItem(position);

        ImageUtils.getInstance().showUrl(messageBean.getFromAvatar(), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar, holder.avatar);

        handleTime(messageBean, position, holder.timestampTv);
        // 设置内容
        String content = messageBean.getMsg();
        if (content == null) {
            content = "";
        }
        holder.contentTv.setText(content);

        return view;
    }


    /**
     * 实时通话 视频接收
     */
    private View handleReceiverLiveVedio(int position, View convertView, ViewGroup parent) {
        ReceiverVideoCallHolder holder;
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.ease_row_received_video_call,parent,false);
            holder = new ReceiverVideoCallHolder(view);
            view.setTag(holder);
        } else {
            holder = (ReceiverVideoCallHolder) view.getTag();
        }

        final IMSdkMessage messageBean = (IMSdkMessage) getItem(position);

        ImageUtils.getInstance().showUrl(messageBean.getFromAvatar(), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar, holder.avatar);
        handleTime(messageBean, position, holder.timestampTv);
        // 设置内容
        String content = messageBean.getMsg();
        if (content == null) {
            content = "";
        }
        holder.contentTv.setText(content);

        return view;
    }


    /**
     * 文字的发送
     */
    private View handleSendText(final int position, View convertView, ViewGroup parent) {
        // Unlike the call rows, the holder is read from the tag even right after a fresh inflate
        // and created when missing, so new and recycled views go through one path.
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.ease_row_sent_message, parent, false);
        }
        TextSendHolder holder = (TextSendHolder) view.getTag();
        if (holder == null) {
            holder = new TextSendHolder(view);
            view.setTag(holder);
        }

        IMSdkMessage messageBean = (IMSdkMessage) getItem(position);

        ImageUtils.getInstance().showUrl(
                messageBean.getFromAvatar(), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar,
                holder.avatar
        );

        holder.content.setVisibility(View.VISIBLE);
        // The text is converted into a Spannable by EaseSmileUtils before it is set, so the view
        // shows whatever spans that utility adds to the raw message.
        Spannable span = EaseSmileUtils.getSmiledText(context, messageBean.getMsg());
        holder.content.setText(span);

        holder.name.setText(messageBean.getFromNickName());

        handleTime(messageBean, position, holder.time);

        // The send status drives the spinner and the retry icon; see changeMessageStatus for the
        // three states.
        changeMessageStatus(messageBean, holder.llLoading, holder.msg_status);

        // The listener is attached before setChecked below. Its isPressed guard keeps this
        // programmatic check from touching listMsg, so a recycled row only mirrors the selection
        // and never changes it.
        setCheckClick(holder.checkBox, messageBean);
        holder.checkBox.setChecked(listMsg.contains(messageBean));
        holder.checkBox.setVisibility(isShow ? View.VISIBLE : View.GONE);

        // A long press on the bubble opens the message menu, unless selection mode is on.
        setMsgClick(holder.bubble, messageBean, position);
        return view;
    }

    private View handleSendImage(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.ease_row_sent_picture, parent, false);
        }
        ImageSendHolder holder = (ImageSendHolder) view.getTag();
        if (holder == null) {
            holder = new ImageSendHolder(view);
            view.setTag(holder);
        }
        IMSdkMessage messageBean = messageList.get(position);

        handleTime(messageBean, position, holder.time);

        ImageUtils.getInstance().showUrl(
                messageBean.getFromAvatar(), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar,
                holder.avatar
        );

        // Sizes the bubble and picture from the message's pixel dimensions, then loads the image.
        // The tap-to-view handler is attached only after loading succeeds.
        setChatPic(holder.picture, messageBean, holder.bubble);
        holder.checkBox.setVisibility(isShow ? View.VISIBLE : View.GONE);
        holder.name.setText(messageBean.getFromNickName());
        changeMessageStatus(messageBean, holder.llLoading, holder.msg_status);
        setCheckClick(holder.checkBox, messageBean);
        holder.checkBox.setChecked(listMsg.contains(messageBean));
        // For pictures the long-press menu goes on the picture view instead of the bubble, the
        // same view that setChatPic gives its tap handler.
        setMsgClick(holder.picture, messageBean, position);
        return view;
    }

    private View handleSendAudio(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.ease_row_sent_voice, parent, false);
        }
        AudioSendHolder holder = (AudioSendHolder) view.getTag();
        if (holder == null) {
            holder = new AudioSendHolder(view);
            view.setTag(holder);
        }
        IMSdkMessage messageBean = (IMSdkMessage) getItem(position);

        ImageUtils.getInstance().showUrl(
                messageBean.getFromAvatar(), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar,
                holder.avatar
        );
        handleTime(messageBean, position, holder.time);
        // The duration label is the raw length plus an s suffix; for example, 12 shows as 12s.
        holder.length.setText(messageBean.getLength() + "s");

        // Bubble width grows by two dp per unit of length from a 60 dp base, with no upper bound.
        // Length 10 gives 80 dp and length 30 gives 120 dp.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtil.dip2px(context, 60 + messageBean.getLength() * 2), ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.relativeLayout.setLayoutParams(params);

        holder.checkBox.setVisibility(isShow ? View.VISIBLE : View.GONE);
        holder.name.setText(messageBean.getFromNickName());
        changeMessageStatus(messageBean, holder.llLoading, holder.msg_status);
        // The click plays or pauses audio, and setMsgClick below adds only a long-click listener
        // to the same bubble, so the two coexist.
        setAudioClick(holder.bubble, messageBean);

        setCheckClick(holder.checkBox, messageBean);
        holder.checkBox.setChecked(listMsg.contains(messageBean));
        setMsgClick(holder.bubble, messageBean, position);
        return view;
    }

    private View handleSendVideo(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.ease_row_sent_video, parent, false);
        }
        VideoSendHolder holder = (VideoSendHolder) view.getTag();
        if (holder == null) {
            holder = new VideoSendHolder(view);
            view.setTag(holder);
        }
        IMSdkMessage messageBean = (IMSdkMessage) getItem(position);

        ImageUtils.getInstance().showUrl(
                messageBean.getFromAvatar(), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar,
                holder.avatar
        );
        handleTime(messageBean, position, holder.time);
        holder.checkBox.setVisibility(isShow ? View.VISIBLE : View.GONE);
        holder.name.setText(messageBean.getFromNickName());
        changeMessageStatus(messageBean, holder.llLoading, holder.msg_status);
        // Tapping the play button, not the bubble, opens the video player; the bubble keeps the
        // long-press menu.
        setVideoClick(holder.play, messageBean);

        setCheckClick(holder.checkBox, messageBean);
        holder.checkBox.setChecked(listMsg.contains(messageBean));
        setMsgClick(holder.bubble, messageBean, position);
        return view;
    }

    private View handleSendFile(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.ease_row_sent_file, parent, false);
        }
        FileSendHolder holder = (FileSendHolder) view.getTag();
        if (holder == null) {
            holder = new FileSendHolder(view);
            view.setTag(holder);
        }
        IMSdkMessage messageBean = (IMSdkMessage) getItem(position);

        ImageUtils.getInstance().showUrl(
                messageBean.getFromAvatar(), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar,
                holder.avatar
        );
        holder.checkBox.setVisibility(isShow ? View.VISIBLE : View.GONE);
        holder.name.setText(messageBean.getFromNickName());
        handleTime(messageBean, position, holder.time);
        holder.filename.setText(messageBean.getFile_name());
        holder.fileSize.setText(FileUtils.getFormatSize(messageBean.getFileSize()));
        changeMessageStatus(messageBean, holder.llLoading, holder.msg_status);

        setCheckClick(holder.checkBox, messageBean);
        holder.checkBox.setChecked(listMsg.contains(messageBean));
        setMsgClick(holder.bubble, messageBean, position);
        return view;
    }

    private View handleSentMerge(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.ease_row_sent_merge, parent, false);
        }
        MergeSendHolder holder = (MergeSendHolder) view.getTag();
        if (holder == null) {
            holder = new MergeSendHolder(view);
            view.setTag(holder);
        }
        final IMSdkMessage messageBean = (IMSdkMessage) getItem(position);
        ImageUtils.getInstance().showUrl(
                messageBean.getFromAvatar(), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar,
                holder.avatar
        );
        holder.checkBox.setVisibility(isShow ? View.VISIBLE : View.GONE);
        holder.name.setText(messageBean.getFromNickName());
        handleTime(messageBean, position, holder.time);
        changeMessageStatus(messageBean, holder.llLoading, holder.msg_status);
        setCheckClick(holder.checkBox, messageBean);
        holder.checkBox.setChecked(listMsg.contains(messageBean));
        // setMsgClick installs only a long-click listener. The click listener set a few lines
        // below opens the merged record, so tap and long press both stay active on the bubble.
        setMsgClick(holder.bubble, messageBean, position);
        //转发内容展示
        final String mergeTitle = getMergeTitle(messageBean);
        holder.tvMergeTitle.setText(mergeTitle);

        holder.tvMergeContent.setText(getMergeContent(messageBean));
        holder.bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MergeMsgActivity.class);
                intent.putExtra("mergeTitle", mergeTitle);
                // The viewer receives the full raw JSON body, not the shortened four-line preview
                // shown in the bubble.
                intent.putExtra("mergeContent", messageBean.getMsg());
                context.startActivity(intent);
            }
        });

        return view;
    }

    private View handleRecText(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.ease_row_received_message, parent, false);
        }
        TextRecHolder holder = (TextRecHolder) view.getTag();
        if (holder == null) {
            holder = new TextRecHolder(view);
            view.setTag(holder);
        }
        IMSdkMessage messageBean = messageList.get(position);

        ImageUtils.getInstance().showUrl(
                messageBean.getFromAvatar(), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar,
                holder.avatar
        );
        // For chat_type 1 the sender name is hidden. Other chat types leave the name's visibility
        // as the row already has it.
        if (messageBean.getChat_type() == 1) {
            holder.name.setVisibility(View.GONE);
        }
        holder.content.setVisibility(View.VISIBLE);
        Spannable span = EaseSmileUtils.getSmiledText(context, messageBean.getMsg());
        holder.content.setText(span);
        holder.checkBox.setVisibility(isShow ? View.VISIBLE : View.GONE);
        handleTime(messageBean, position, holder.time);
        holder.name.setText(messageBean.getFromNickName());
        setMsgClick(holder.bubble, messageBean, position);
        setCheckClick(holder.checkBox, messageBean);
        holder.checkBox.setChecked(listMsg.contains(messageBean));

        holder.checkBox.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return view;
    }

    private View handleRecImage(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.ease_row_received_picture, parent, false);
        }
        ImageRecHolder holder = (ImageRecHolder) view.getTag();
        if (holder == null) {
            holder = new ImageRecHolder(view);
            view.setTag(holder);
        }
        IMSdkMessage messageBean = (IMSdkMessage) getItem(position);

        ImageUtils.getInstance().showUrl(
                messageBean.getFromAvatar(), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar,
                holder.avatar
        );
        if (messageBean.getChat_type() == 1) {
            holder.name.setVisibility(View.GONE);
        }
        setChatPic(holder.picture, messageBean, holder.bubble);

        handleTime(messageBean, position, holder.time);
        holder.checkBox.setVisibility(isShow ? View.VISIBLE : View.GONE);
        holder.name.setText(messageBean.getFromNickName());

        setCheckClick(holder.checkBox, messageBean);
        holder.checkBox.setChecked(listMsg.contains(messageBean));
        setMsgClick(holder.picture, messageBean, position);

        return view;
    }


    private View handleRecAudio(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.ease_row_received_voice, parent, false);
        }
        AudioRecHolder holder = (AudioRecHolder) view.getTag();
        if (holder == null) {
            holder = new AudioRecHolder(view);
            view.setTag(holder);
        }
        IMSdkMessage messageBean = messageList.get(position);

        ImageUtils.getInstance().showUrl(
                messageBean.getFromAvatar(), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar,
                holder.avatar
        );
        if (messageBean.getChat_type() == 1) {
            holder.name.setVisibility(View.GONE);
        }

        // Received audio uses the same shared player and playback state as sent audio, so starting
        // any clip stops the animation of whichever bubble played last.
        setAudioClick(holder.bubble, messageBean);
        holder.length.setText(messageBean.getLength() + "s");
        holder.checkBox.setVisibility(isShow ? View.VISIBLE : View.GONE);

        // Same width rule as sent audio: 60 dp plus two dp per unit of length.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtil.dip2px(context, 60 + messageBean.getLength() * 2), ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.relativeLayout.setLayoutParams(params);

        handleTime(messageBean, position, holder.time);
        holder.name.setText(messageBean.getFromNickName());

        setCheckClick(holder.checkBox, messageBean);
        holder.checkBox.setChecked(listMsg.contains(messageBean));
        setMsgClick(holder.bubble, messageBean, position);
        return view;
    }

    private View handleRecVideo(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.ease_row_received_video, parent, false);
        }
        VideoRecHolder holder = (VideoRecHolder) view.getTag();
        if (holder == null) {
            holder = new VideoRecHolder(view);
            view.setTag(holder);
        }
        IMSdkMessage messageBean = messageList.get(position);

        ImageUtils.getInstance().showUrl(
                messageBean.getFromAvatar(), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar,
                holder.avatar
        );
        if (messageBean.getChat_type() == 1) {
            holder.name.setVisibility(View.GONE);
        }

        holder.checkBox.setVisibility(isShow ? View.VISIBLE : View.GONE);
        handleTime(messageBean, position, holder.time);
        holder.name.setText(messageBean.getFromNickName());
        setVideoClick(holder.play, messageBean);

        setCheckClick(holder.checkBox, messageBean);
        holder.checkBox.setChecked(listMsg.contains(messageBean));
        setMsgClick(holder.bubble, messageBean, position);
        return view;
    }

    private View handleRecFile(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.ease_row_received_file, parent, false);
        }
        FileRecHolder holder = (FileRecHolder) view.getTag();
        if (holder == null) {
            holder = new FileRecHolder(view);
            view.setTag(holder);
        }
        IMSdkMessage messageBean = messageList.get(position);

        ImageUtils.getInstance().showUrl(
                messageBean.getFromAvatar(), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar,
                holder.avatar
        );
        if (messageBean.getChat_type() == 1) {
            holder.name.setVisibility(View.GONE);
        }

        handleTime(messageBean, position, holder.time);
        holder.name.setText(messageBean.getFromNickName());
        holder.filename.setText(messageBean.getFile_name());
        holder.fileSize.setText(FileUtils.getFormatSize(messageBean.getFileSize()));
        holder.checkBox.setVisibility(isShow ? View.VISIBLE : View.GONE);
        setCheckClick(holder.checkBox, messageBean);
        holder.checkBox.setChecked(listMsg.contains(messageBean));
        setMsgClick(holder.bubble, messageBean, position);
        return view;
    }

    /**
     * Received merged records bind like sent ones, minus the send status, because received holders
     * have no loading or status views.
     */
    private View handleRecMerge(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.ease_row_received_merge, parent, false);
        }
        MergeRecHolder holder = (MergeRecHolder) view.getTag();
        if (holder == null) {
            holder = new MergeRecHolder(view);
            view.setTag(holder);
        }
        final IMSdkMessage messageBean = messageList.get(position);

        ImageUtils.getInstance().showUrl(
                messageBean.getFromAvatar(), R.drawable.ease_default_avatar, R.drawable.ease_default_avatar,
                holder.avatar
        );
        if (messageBean.getChat_type() == 1) {
            holder.name.setVisibility(View.GONE);
        }

        handleTime(messageBean, position, holder.time);
        holder.name.setText(messageBean.getFromNickName());
        holder.checkBox.setVisibility(isShow ? View.VISIBLE : View.GONE);
        setCheckClick(holder.checkBox, messageBean);
        holder.checkBox.setChecked(listMsg.contains(messageBean));
        setMsgClick(holder.bubble, messageBean, position);
        //转发内容展示
        final String mergeTitle = getMergeTitle(messageBean);
        holder.tvMergeTitle.setText(mergeTitle);

        holder.tvMergeContent.setText(getMergeContent(messageBean));
        holder.bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MergeMsgActivity.class);
                intent.putExtra("mergeTitle", mergeTitle);
                intent.putExtra("mergeContent", messageBean.getMsg());
                context.startActivity(intent);
            }
        });

        return view;
    }


    /**
     * Used for every message whose retract flag is 1. Only a notice line is shown, without
     * content, avatar or checkbox.
     */
    private View handleRetract(final int position, View convertView,ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.ease_row_receiced_retract, parent, false);
        }
        MessageRetract holder = (MessageRetract) view.getTag();
        if (holder == null) {
            holder = new MessageRetract(view);
            view.setTag(holder);
        }
        IMSdkMessage messageBean = messageList.get(position);

        // The current user's own retraction gets a first-person notice; anyone else's is
        // introduced by nickname.
        if (messageBean.getFrom().equals(IMSdkClient.getInstance().getImLoginClient().getUserInfo().getChat_id())) {
            holder.retract.setText("您撤回了一条消息");
        } else {
            // An empty or null nickname falls back to the raw sender id, shown alone without the
            // retraction suffix.
            holder.retract.setText(!"".equals(messageBean.getFromNickName()) && messageBean.getFromNickName() != null ? messageBean.getFromNickName() + "撤回了一条消息" : messageBean.getFrom());
        }
        return view;
    }


    /**
     * Signal messages reuse the retract layout and holder and show the message body as is, as a
     * notice line.
     */
    private View handleSignal(int position, View convertView,ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.ease_row_receiced_retract, parent, false);
        }
        MessageRetract holder = (MessageRetract) view.getTag();
        if (holder == null) {
            holder = new MessageRetract(view);
            view.setTag(holder);
        }
        IMSdkMessage messageBean = messageList.get(position);

        holder.retract.setText(messageBean.getMsg());

        return view;
    }


    /**
     * Decides whether a row shows a timestamp. The first row always shows the label, with empty
     * text when its create time is 0. Later rows show it only when more than three minutes passed
     * since the previous message, and a zero create time on either message hides it.
     */
    private void handleTime(IMSdkMessage currentMsg, int position, TextView view) {
        int index = position - 1;
        String text = "";
        if (index >= 0) {
            IMSdkMessage preMessage = (IMSdkMessage) getItem(index);
            if (currentMsg.getCreate() == 0 || preMessage == null || preMessage.getCreate() == 0) {
                view.setVisibility(View.GONE);
                return;
            }
            // 3 * 60 * 1000 is 180000 ms. For example, a previous create time of 1,000,000 and a
            // current one of 1,200,000 differ by 200,000, so the time shows. A 100,000 gap, or a
            // negative gap from an out-of-order list, hides it.
            if (currentMsg.getCreate() - preMessage.getCreate() > 3 * 60 * 1000) {
                view.setVisibility(View.VISIBLE);
                text = currentMsg.getCreate() != 0 ? TimeUtils.QQFormatTime(currentMsg.getCreate()) : text;
                view.setText(text);
            } else {
                view.setVisibility(View.GONE);
            }
        } else {
            view.setVisibility(View.VISIBLE);
            text = currentMsg.getCreate() != 0 ? TimeUtils.QQFormatTime(currentMsg.getCreate()) : text;
            view.setText(text);
        }
    }


    /**
     * type 0 opens the normal image viewer and any other value opens the long-image viewer;
     * setChatPic passes 1 for images taller than 2000 px.
     */
    private void setImageClick(ImageView view, IMSdkMessage messageBean, final int type) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (type == 0) {
                    intent = new Intent(context, ImageViewActivity.class);
                } else {
                    intent = new Intent(context, LongImageViewActivity.class);
                }
                intent.putExtra("curUrl", messageBean.getUrl());
                // From Lollipop on, the tapped view is shared with the new screen under the
                // transition name imageView, and the viewer needs a view with that same name for
                // the animation to connect. Older versions start the activity without a
                // transition.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Pair pair = new Pair(view, "imageView");
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity, pair);
                    context.startActivity(intent, options.toBundle());
                } else {
                    context.startActivity(intent);
                }


            }
        });
    }

    private void setVideoClick(ImageView view, final IMSdkMessage messageBean) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoActivity.class);
                intent.putExtra("videoUrl", messageBean.getUrl());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Plays or pauses one audio message through the shared MyPlayer and animates its bubble icon.
     * The icon is looked up inside the tapped bubble, so the bubble layout must contain iv_voice.
     */
    private void setAudioClick(View view, final IMSdkMessage message) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ImageView imageView = v.findViewById(R.id.iv_voice);
                // The animated resource is set on every tap and its drawable cast to
                // AnimationDrawable, so animation_voice_play must be an animation-list drawable or
                // the cast fails.
                imageView.setImageResource(R.drawable.animation_voice_play);
                final AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
                // Same message as last time: a playing clip is paused and its icon set back to the
                // still frame. Otherwise the player is reset, given the url again and started.
                if (lastPlayId == message.getMsgid()) {
                    if (myPlayer.isPlaying()) {
                        animationDrawable.stop();
                        imageView.setImageResource(R.drawable.ic_ani_voice_3);
                        myPlayer.pause();
                    } else {
                        animationDrawable.start();
                        myPlayer.reset();
                        myPlayer.setDataSrc(message.getUrl());
                        myPlayer.play();
                    }
                } else {
                    // A different message: the previous bubble's animation is stopped and its
                    // still icon restored, then this bubble becomes the tracked one. lastImg and
                    // lastAniDrawable are always assigned together, so lastImg is set whenever
                    // this check passes.
                    if (lastAniDrawable != null) {
                        lastAniDrawable.stop();
                        lastImg.setImageResource(R.drawable.ic_ani_voice_3);
                    }
                    lastAniDrawable = animationDrawable;
                    lastImg = imageView;
                    animationDrawable.start();
                    lastPlayId = message.getMsgid();
                    myPlayer.reset();
                    myPlayer.setDataSrc(message.getUrl());
                    myPlayer.play();
                }
                // The listener is replaced on every tap, so only the most recently tapped bubble
                // resets its icon on completion. onError does nothing, so an error leaves the
                // animation running.
                myPlayer.setPlayerListener(new MyPlayer.PlayerListener() {
                    @Override
                    public void onComplete() {
                        animationDrawable.stop();
                        imageView.setImageResource(R.drawable.ic_ani_voice_3);
                    }

                    @Override
                    public void onError() {
                    }
                });
            }
        });
    }

    /**
     * Sizes a picture bubble from the image's stored pixel width and height. Images wider than 2:1
     * become 160x90 dp, and images taller than 1:2 become 90x160 dp. Other landscape or portrait
     * images shrink so their longer side is at most 200 dp, keeping the ratio. Example: 1000x400
     * has rate 2.5 and gets 160x90 dp; 800x600 at density 2 is over 400 px wide, so it becomes
     * 400x300 px.
     */
    private void setChatPic(final ImageView imageView, final IMSdkMessage messageBean, View view1) {
        final float actualWidth = messageBean.getWidth();
        final float actualHeight = messageBean.getHeight();

        // Both values are floats. A zero height gives Infinity, which takes the wide branch; zero
        // for both gives NaN, which fails every ratio test and ends in the last branch with a 0x0
        // size.
        float rate = actualWidth / actualHeight;
        float setWidth = actualWidth;
        float setHeight = actualHeight;
        if (rate > 2) {
            setWidth = DensityUtil.dip2px(context, 160);
            setHeight = DensityUtil.dip2px(context, 90);
        } else if (actualHeight / actualWidth > 2) {
            setWidth = DensityUtil.dip2px(context, 90);
            setHeight = DensityUtil.dip2px(context, 160);
        } else if (rate > 1) {
            if (actualWidth > DensityUtil.dip2px(context, 200)) {
                setWidth = DensityUtil.dip2px(context, 200);
                setHeight = actualHeight * setWidth / actualWidth;
            }
        } else if (actualHeight / actualWidth > 1) {
            if (actualHeight > DensityUtil.dip2px(context, 200)) {
                setHeight = DensityUtil.dip2px(context, 200);
                setWidth = actualWidth * setHeight / actualHeight;
            }
        } else {
            if (actualWidth == actualHeight) {
                if (actualWidth > DensityUtil.dip2px(context, 200)) {
                    setWidth = DensityUtil.dip2px(context, 200);
                }
                if (actualHeight > DensityUtil.dip2px(context, 200)) {
                    setHeight = DensityUtil.dip2px(context, 200);
                }
            }
        }

        // The bubble gets the computed size with 11 dp margins on each side, and the picture
        // inside gets the same size, so the two line up.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) setWidth, (int) setHeight);
        layoutParams.setMarginStart(DensityUtil.dip2px(context, 11));
        layoutParams.setMarginEnd(DensityUtil.dip2px(context, 11));
        view1.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) setWidth, (int) setHeight);

        imageView.setLayoutParams(params);
        // CENTER_CROP fills the fixed box and crops whichever side overflows when the picture's
        // ratio differs from the box, as it does with the fixed 160x90 and 90x160 sizes.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The viewer choice on success uses the stored height, so images taller than 2000 px open
        // in the long-image viewer. A failed load attaches no tap handler from this call.
        Picasso.get().load(messageBean.getUrl()).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                if (actualHeight > 2000) {
                    setImageClick(imageView, messageBean, 1);
                } else {
                    setImageClick(imageView, messageBean, 0);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Keeps listMsg in step with user taps only. isPressed is true only while the user is touching
     * the box, so setChecked calls made from getView neither add nor remove entries. add does not
     * check for duplicates.
     */
    private void setCheckClick(CheckBox checkBox, final IMSdkMessage msgData) {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        listMsg.add(msgData);
                    } else {
                        listMsg.remove(msgData);
                    }
                }
            }
        });
    }

    /**
     * Attaches the long-press menu to a row view. Which items appear depends on sender, age, send
     * status and type, and a chosen item is matched back to its action by comparing its title with
     * string resources.
     */
    private void setMsgClick(View layout, final IMSdkMessage messageBean, final int pos) {

        layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // In selection mode the long press is not consumed: returning false leaves it to
                // other handlers.
                if (!isShow) {
                    PopupMenuView menuView = new PopupMenuView(context);
                    // Retract is offered only for the user's own messages that have a non-zero
                    // create time which DataUtils.is2Minute accepts.
                    if (messageBean.getCreate() != 0 && DataUtils.is2Minute(messageBean.getCreate()) && TextUtils.equals(messageBean.getFrom(), IMSdkClient.getInstance().getImLoginClient().getUserInfo().getChat_id())) {
                        // Items are set only when the send status is 2, the state in which
                        // changeMessageStatus hides both the spinner and the retry icon.
                        if (messageBean.getSendStatus() == 2) {
                            if (TextUtils.equals(messageBean.getType(), "txt")) {
                                menuView.setMenuItems(Arrays.asList(new OptionMenu(context.getString(R.string.popup_msg_revoke))
                                        , new OptionMenu(context.getString(R.string.copy))
                                        , new OptionMenu(context.getString(R.string.popup_msg_collect))
                                        , new OptionMenu(context.getString(R.string.popup_msg_convey))
                                        , new OptionMenu(context.getString(R.string.popup_msg_more))));
                            } else if (TextUtils.equals(messageBean.getType(), "audio")) {
                                menuView.setMenuItems(Arrays.asList(new OptionMenu(context.getString(R.string.popup_msg_revoke))
                                        , new OptionMenu(context.getString(R.string.popup_msg_collect))
                                        , new OptionMenu(context.getString(R.string.popup_msg_more))));
                            } else {
                                menuView.setMenuItems(Arrays.asList(new OptionMenu(context.getString(R.string.popup_msg_revoke))
                                        , new OptionMenu(context.getString(R.string.popup_msg_collect))
                                        , new OptionMenu(context.getString(R.string.popup_msg_convey))
                                        , new OptionMenu(context.getString(R.string.popup_msg_more))));
                            }
                        }
                    } else {
                        // Other senders' messages, and own messages outside the retract window,
                        // get the same actions without retract; audio offers only collect and
                        // more.
                        if (TextUtils.equals(messageBean.getType(), "txt")) {
                            menuView.setMenuItems(Arrays.asList(new OptionMenu(context.getString(R.string.popup_msg_copy))
                                    , new OptionMenu(context.getString(R.string.popup_msg_collect))
                                    , new OptionMenu(context.getString(R.string.popup_msg_convey))
                                    , new OptionMenu(context.getString(R.string.popup_msg_more))));
                        } else if (TextUtils.equals(messageBean.getType(), "audio")) {
                            menuView.setMenuItems(Arrays.asList(new OptionMenu(context.getString(R.string.popup_msg_collect))
                                    , new OptionMenu(context.getString(R.string.popup_msg_more))));
                        } else {
                            menuView.setMenuItems(Arrays.asList(new OptionMenu(context.getString(R.string.popup_msg_convey))
                                    , new OptionMenu(context.getString(R.string.popup_msg_more))
                                    , new OptionMenu(context.getString(R.string.popup_msg_collect))));
                        }
                    }
                    menuView.setOnMenuClickListener(new OptionMenuView.OnOptionMenuClickListener() {
                        @Override
                        public boolean onOptionMenuClick(int position, OptionMenu menu) {
                            // Titles are compared against freshly loaded resource strings, so a
                            // menu text must equal one of these resources for its action to run.
                            // An unmatched title does nothing but still returns true.
                            if (context.getString(R.string.popup_msg_copy).equals(menu.getTitle())) {
                                copyTxt(messageBean.getMsg());
                            } else if (context.getString(R.string.popup_msg_revoke).equals(menu.getTitle())) {
                                withdraw(pos);
                            } else if (context.getString(R.string.popup_msg_convey).equals(menu.getTitle())) {
                                // Forwarding one message clears any earlier selection first, so
                                // revoke sends a list holding only this message.
                                listMsg.clear();
                                revoke(messageBean);
                            } else if (context.getString(R.string.popup_msg_more).equals(menu.getTitle())) {
                                if(activity!=null) {
                                    // The host screen is told to enter selection mode. When its
                                    // local class name equals this string it is treated as
                                    // ChatActivity, otherwise it is cast to GroupChatActivity, so
                                    // the adapter must be hosted by one of these two classes.
                                    if (activity.getLocalClassName().equals("com.cydaza.im_component.activity.ChatActivity")) {
                                        ((ChatActivity) activity).onChange();
                                    } else {
                                        ((GroupChatActivity) activity).onChange();
                                    }
                                }
                                listMsg.clear();
                                // Selection starts empty, every row is redrawn with its checkbox
                                // visible, and long presses stop opening menus until isShow is set
                                // back to false.
                                isShow = true;
                                notifyDataSetChanged();
                            } else if (context.getString(R.string.popup_msg_collect).equals(menu.getTitle())) {
                                collect(pos);
                            }
                            return true;
                        }
                    });
                    // The popup is anchored to the long-pressed view, and the press is consumed by
                    // returning true.
                    menuView.show(v);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Collects the message at position through the SDK with flag 1, then shows the returned
     * success text or the error message. Both callbacks post to the UI thread, because a Toast
     * needs a Looper thread and the SDK's callback thread is not known here.
     */
    private void collect(int position) {
        IMSdkMessage messageBean = messageList.get(position);
        IMSdkClient.getInstance().getImMessageClient().collect(messageBean, 1, new ResCallBack() {
            @Override
            public void onSuccess(final String data) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context,data,Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onError(int code,final String msg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Puts the given text on the system clipboard as plain text, replacing what was there.
     */
    public void copyTxt(String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(text);
    }

    /**
     * Asks the SDK to retract the message at position, passing sender, receiver, message id and
     * chat type. On success the same index is marked retracted and the list redrawn, which turns
     * the row into the retract notice. The index is read again in the callback, so the list must
     * not shift between request and reply.
     */
    public void withdraw(final int position) {
        int chatType = messageList.get(position).getChat_type();
        IMSdkClient.getInstance().getImMessageClient().retractMsg(messageList.get(position).getFrom(), messageList.get(position).getTo(),
                messageList.get(position).getMsgid(), chatType, new ResCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                messageList.get(position).setRetract(1);
                                notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onError(int code, final String msg) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }

    /**
     * Shows a row's send state: 0 shows the spinner, 1 shows a tappable retry icon, 2 hides both.
     * Any other value leaves both views as the row already had them, and rows without a spinner
     * view return at once.
     */
    private void changeMessageStatus(final IMSdkMessage imSdkMessage, final View progressBar, final ImageView msgStatusImg) {
        int msgStatus = imSdkMessage.getSendStatus();
        if(progressBar == null) {
            return;
        }
        if (msgStatus == 0) {
            progressBar.setVisibility(View.VISIBLE);
            msgStatusImg.setVisibility(View.GONE);
        } else if (msgStatus == 1) {
            progressBar.setVisibility(View.GONE);
            msgStatusImg.setVisibility(View.VISIBLE);

            // Retrying reuses the same message object: its create time is set to now and its
            // status to 0 before sending. After a redraw, handleTime places its timestamp by that
            // new time.
            msgStatusImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // resend the failed message
                    progressBar.setVisibility(View.VISIBLE);
                    msgStatusImg.setVisibility(View.GONE);
                    imSdkMessage.setCreate(System.currentTimeMillis());
                    imSdkMessage.setSendStatus(0);
                    // Both outcomes re-run this method with the same views, which re-reads the
                    // message's status so the row shows whatever state the message now holds.
                    IMSdkClient.getInstance().getImMessageClient().sendMessage(imSdkMessage, new IMSendMessageCallback() {
                        @Override
                        public void onSuccess(IMSdkMessage message) {
                            changeMessageStatus(imSdkMessage, progressBar, msgStatusImg);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            changeMessageStatus(imSdkMessage, progressBar, msgStatusImg);
                        }
                    });
                }
            });
        } else if (msgStatus == 2) {
            progressBar.setVisibility(View.GONE);
            msgStatusImg.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the merged-record title from the first forwarded entry. If both its FromUserid and
     * its Receiver have names in the myFriendData map, the title names the two people; otherwise
     * the group-chat title is used. An empty array, or a parse error such as a missing key in
     * getString, returns an empty string.
     */
    private String getMergeTitle(IMSdkMessage messageBean) {
        StringBuilder title = new StringBuilder();
        try {
            JSONArray objects = new JSONArray(messageBean.getMsg());
            if (objects.length() > 0) {
                JSONObject object = objects.getJSONObject(0);
                String fromUserid = object.getString("FromUserid");
                String receiver = object.getString("Receiver");
                // Ids not found in the friend map give null names, which selects the group title
                // below.
                Map<String, String> myFriendData = MapDataUtils.getHashMapData(context, "myFriendData");
                String fromNickName = myFriendData.get(fromUserid);
                String receiverName = myFriendData.get(receiver);
                if(fromNickName!=null&&receiverName!=null){
                    title.append(fromNickName);
                    title.append("和");
                    title.append(receiverName);
                    title.append("的聊天记录");
                }else{
                    title.append("群聊的聊天记录");
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return title.toString();
    }

    /**
     * Builds a preview of at most four forwarded entries, one per line. Each line is the nickname,
     * a full-width colon, then either the text or a bracketed type label.
     */
    private String getMergeContent(IMSdkMessage messageBean) {
        StringBuilder content = new StringBuilder();
        try {
            JSONArray objects = new JSONArray(messageBean.getMsg());
            // The i < 4 cap limits the preview to four lines however many entries the array holds.
            for (int i = 0; i < objects.length() && i < 4; i++) {
                JSONObject object = (JSONObject) objects.get(i);
                // Each entry's Content is itself a JSON object stored as a string. A missing
                // Content makes optString return an empty string, whose parse throws and ends the
                // loop, keeping the lines already built.
                JSONObject contentStr = new JSONObject(object.optString("Content"));
                String fromUserid = object.getString("FromUserid");
                // A sender missing from the friend map gives null, which StringBuilder appends as
                // the text null. The map is loaded again for every entry.
                String nickName = MapDataUtils.getHashMapData(context, "myFriendData").get(fromUserid);
                String type = contentStr.optString("type");
                // Unknown types, audio among them, add nothing for the entry, though the line
                // break below is still added.
                switch (type) {
                    case "txt":
                        content.append(nickName);
                        content.append("：");
                        content.append(contentStr.optString("msg"));
                        break;
                    case "img":
                        content.append(nickName);
                        content.append("：");
                        content.append("[图片]");
                        break;
                    case "video":
                        content.append(nickName);
                        content.append("：");
                        content.append("[视频]");
                        break;
                    case "file":
                        content.append(nickName);
                        content.append("：");
                        content.append("[文件]");
                        break;
                    case "merge":
                        content.append(nickName);
                        content.append("：");
                        content.append("[聊天记录]");
                        break;
                }
                // A newline follows every shown entry except the last. With six entries, breaks
                // come after entries 0, 1 and 2 but not after 3; with two entries, only after
                // entry 0.
                if (i < objects.length() - 1 && i < 3) {
                    content.append("\n");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content.toString();
    }


    /**
     * 转发消息
     */
    public void revoke(IMSdkMessage messageBean) {
        // The message is appended to the shared selection and the whole list is sent; when called
        // from the menu, the clear there leaves exactly this one message. The Serializable cast
        // needs the caller's list object to be serializable, such as an ArrayList, or it throws
        // ClassCastException. The list goes under the key forward_mssage, spelled as written,
        // together with forward_type 0.
        listMsg.add(messageBean);
        Intent intent = new Intent(context, UserChooseRevokeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("forward_type", 0);
        bundle.putSerializable("forward_mssage", (Serializable) listMsg);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }


    /**
     * Applies the stored size in sp and keeps the layout's size when it is zero. It is called from
     * holder constructors, so it runs once per inflated row, not on every bind.
     */
    public void setFontSize(TextView holder) {
        if (this.fontSize != 0) {
            holder.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.fontSize);
        }
    }


    /**
     * Fields shared by selectable rows: sender name, selection checkbox and bubble. Each subclass
     * constructor fills them from its own layout.
     */
    private class fatherClass {
        TextView name;
        CheckBox checkBox;
        View bubble;
    }


    /**
     * Holder for sent text. llLoading is the progress bar that changeMessageStatus toggles, and
     * content gets the custom font size.
     */
    private class TextSendHolder extends fatherClass {
        TextView time;
        ImageView avatar;
        ProgressBar llLoading;
        TextView content;
        ImageView msg_status;

        TextSendHolder(View view) {
            name = view.findViewById(R.id.tv_user_name);
            time = view.findViewById(R.id.timestamp);
            avatar = view.findViewById(R.id.iv_userhead);
            llLoading = view.findViewById(R.id.progress_bar);
            content = view.findViewById(R.id.tv_chatcontent);
            // Sent rows look up their checkbox as msg_send_choose, while received rows use
            // msg_rec_choose.
            checkBox = view.findViewById(R.id.msg_send_choose);
            bubble = view.findViewById(R.id.bubble);
            msg_status = view.findViewById(R.id.msg_status);
            setFontSize(content);
        }
    }

    /**
     * Sent image, video, file and merge holders use a LinearLayout as the loading view, while text
     * and audio use a ProgressBar. changeMessageStatus accepts any View, so both kinds work.
     */
    private class ImageSendHolder extends fatherClass {
        TextView time;
        ImageView avatar;
        LinearLayout llLoading;
        ImageView picture;
        ImageView msg_status;

        ImageSendHolder(View view) {
            name = view.findViewById(R.id.tv_user_name);
            time = view.findViewById(R.id.timestamp);
            avatar = view.findViewById(R.id.iv_userhead);
            llLoading = view.findViewById(R.id.ll_loading);
            picture = view.findViewById(R.id.image);
            checkBox = view.findViewById(R.id.msg_send_choose);
            bubble = view.findViewById(R.id.bubble);
            msg_status = view.findViewById(R.id.msg_status);
        }
    }

    private class AudioSendHolder extends fatherClass {
        TextView time;
        ImageView avatar;
        ProgressBar llLoading;
        TextView length;
        ImageView unreadIcon;
        ImageView msg_status;
        RelativeLayout relativeLayout;

        AudioSendHolder(View view) {
            name = view.findViewById(R.id.tv_user_name);
            time = view.findViewById(R.id.timestamp);
            avatar = view.findViewById(R.id.iv_userhead);
            llLoading = view.findViewById(R.id.progress_bar);
            length = view.findViewById(R.id.tv_length);
            unreadIcon = view.findViewById(R.id.iv_unread_voice);
            checkBox = view.findViewById(R.id.msg_send_choose);
            bubble = view.findViewById(R.id.bubble);
            msg_status = view.findViewById(R.id.msg_status);
            // rl_voice_length is the view the audio handlers resize to match clip length. They
            // give it FrameLayout params, which fit only if its parent in the layout is a
            // FrameLayout.
            relativeLayout = view.findViewById(R.id.rl_voice_length);
        }
    }

    private class VideoSendHolder extends fatherClass {
        TextView time;
        ImageView avatar;
        LinearLayout llLoading;
        TextView length;
        ImageView play;
        ImageView msg_status;

        VideoSendHolder(View view) {
            name = view.findViewById(R.id.tv_user_name);
            time = view.findViewById(R.id.timestamp);
            avatar = view.findViewById(R.id.iv_userhead);
            llLoading = view.findViewById(R.id.ll_loading);
            length = view.findViewById(R.id.chatting_length_iv);
            play = view.findViewById(R.id.chatting_status_btn);
            checkBox = view.findViewById(R.id.msg_send_choose);
            msg_status = view.findViewById(R.id.msg_status);
            bubble = view.findViewById(R.id.bubble);
        }
    }

    private class FileSendHolder extends fatherClass {
        TextView time;
        ImageView avatar;
        TextView filename;
        TextView fileSize;
        ImageView msg_status;
        LinearLayout llLoading;

        FileSendHolder(View view) {
            name = view.findViewById(R.id.tv_user_name);
            time = view.findViewById(R.id.timestamp);
            avatar = view.findViewById(R.id.iv_userhead);
            filename = view.findViewById(R.id.tv_file_name);
            fileSize = view.findViewById(R.id.tv_file_size);
            checkBox = view.findViewById(R.id.msg_send_choose);
            bubble = view.findViewById(R.id.bubble);
            msg_status = view.findViewById(R.id.msg_status);
            llLoading = view.findViewById(R.id.ll_loading);
        }
    }

    private class MergeSendHolder extends fatherClass {
        TextView time;
        ImageView avatar;
        ImageView msg_status;
        LinearLayout llLoading;
        TextView tvMergeTitle, tvMergeContent;
        /**
         * Declares its own checkBox, which hides the inherited field. The constructor and
         * handleSentMerge both reach this field through a MergeSendHolder reference, so the
         * fatherClass field stays null for this holder.
         */
        CheckBox checkBox;

        MergeSendHolder(View view) {
            name = view.findViewById(R.id.tv_user_name);
            time = view.findViewById(R.id.timestamp);
            avatar = view.findViewById(R.id.iv_userhead);
            msg_status = view.findViewById(R.id.msg_status);
            llLoading = view.findViewById(R.id.ll_loading);
            tvMergeTitle = view.findViewById(R.id.tv_merge_title);
            tvMergeContent = view.findViewById(R.id.tv_merge_content);
            checkBox = view.findViewById(R.id.msg_send_choose);
            bubble = view.findViewById(R.id.bubble);
        }
    }


    /**
     * Received holders carry no loading or status views, and the received handlers never call
     * changeMessageStatus.
     */
    private class TextRecHolder extends fatherClass {
        TextView time;
        ImageView avatar;
        TextView content;

        TextRecHolder(View view) {
            name = view.findViewById(R.id.tv_user_name);
            time = view.findViewById(R.id.timestamp);
            avatar = view.findViewById(R.id.iv_userhead);
            content = view.findViewById(R.id.tv_chatcontent);
            checkBox = view.findViewById(R.id.msg_rec_choose);
            bubble = view.findViewById(R.id.bubble);

            setFontSize(content);
        }
    }

    private class ImageRecHolder extends fatherClass {
        TextView time;
        ImageView avatar;
        ImageView picture;


        ImageRecHolder(View view) {
            name = view.findViewById(R.id.tv_user_name);
            time = view.findViewById(R.id.timestamp);
            avatar = view.findViewById(R.id.iv_userhead);
            picture = view.findViewById(R.id.image);
            checkBox = view.findViewById(R.id.msg_rec_choose);
            bubble = view.findViewById(R.id.bubble);
        }
    }

    private class AudioRecHolder extends fatherClass {
        TextView time;
        ImageView avatar;
        TextView length;
        ImageView unreadIcon;
        RelativeLayout relativeLayout;

        AudioRecHolder(View view) {
            name = view.findViewById(R.id.tv_user_name);
            time = view.findViewById(R.id.timestamp);
            avatar = view.findViewById(R.id.iv_userhead);
            length = view.findViewById(R.id.tv_length);
            unreadIcon = view.findViewById(R.id.iv_unread_voice);
            checkBox = view.findViewById(R.id.msg_rec_choose);
            bubble = view.findViewById(R.id.bubble);
            relativeLayout = view.findViewById(R.id.rl_voice_length);
        }
    }

    private class VideoRecHolder extends fatherClass {
        TextView time;
        ImageView avatar;
        TextView length;
        ImageView play;

        VideoRecHolder(View view) {
            name = view.findViewById(R.id.tv_user_name);
            time = view.findViewById(R.id.timestamp);
            avatar = view.findViewById(R.id.iv_userhead);
            length = view.findViewById(R.id.chatting_length_iv);
            play = view.findViewById(R.id.chatting_status_btn);
            checkBox = view.findViewById(R.id.msg_rec_choose);
            bubble = view.findViewById(R.id.bubble);
        }
    }

    private class FileRecHolder extends fatherClass {
        TextView time;
        ImageView avatar;
        TextView filename;
        TextView fileSize;

        FileRecHolder(View view) {
            name = view.findViewById(R.id.tv_user_name);
            time = view.findViewById(R.id.timestamp);
            avatar = view.findViewById(R.id.iv_userhead);
            filename = view.findViewById(R.id.tv_file_name);
            fileSize = view.findViewById(R.id.tv_file_size);
            checkBox = view.findViewById(R.id.msg_rec_choose);
            bubble = view.findViewById(R.id.bubble);
        }
    }

    private class MergeRecHolder extends fatherClass {
        TextView time;
        ImageView avatar;
        TextView tvMergeTitle, tvMergeContent;

        MergeRecHolder(View view) {
            name = view.findViewById(R.id.tv_user_name);
            time = view.findViewById(R.id.timestamp);
            avatar = view.findViewById(R.id.iv_userhead);
            checkBox = view.findViewById(R.id.msg_rec_choose);
            bubble = view.findViewById(R.id.bubble);
            tvMergeTitle = view.findViewById(R.id.tv_merge_title);
            tvMergeContent = view.findViewById(R.id.tv_merge_content);
        }
    }


    /**
     * Single-text holder shared by the retract and signal rows.
     */
    private class MessageRetract {
        TextView retract;

        MessageRetract(View view) {
            retract = view.findViewById(R.id.retract_tv);
        }
    }


    /**
     * Call holders do not extend fatherClass. They have no name, checkbox or bubble, which is why
     * call rows get no selection or long-press handling.
     */
    private class SendVoiceCallHolder {
        TextView contentTv;
        ImageView avatar;
        TextView timestampTv;

        public SendVoiceCallHolder(View view) {
            contentTv = view.findViewById(R.id.tv_chatcontent);
            avatar = view.findViewById(R.id.iv_userhead);
            timestampTv = view.findViewById(R.id.timestamp);
            setFontSize(contentTv);
        }
    }

    /**
     * Unlike SendVoiceCallHolder, this holder and the received call holders never call
     * setFontSize, so their text stays at the layout's size.
     */
    private class SendVideoCallHolder {
        TextView contentTv;
        ImageView avatar;
        TextView timestampTv;

        public SendVideoCallHolder(View view) {
            contentTv = view.findViewById(R.id.tv_chatcontent);
            avatar = view.findViewById(R.id.iv_userhead);
            timestampTv = view.findViewById(R.id.timestamp);
        }
    }

    private class ReceiverVoiceCallHolder {
        TextView contentTv;
        ImageView avatar;
        TextView timestampTv;

        public ReceiverVoiceCallHolder(View view) {
            contentTv = view.findViewById(R.id.tv_chatcontent);
            avatar = view.findViewById(R.id.iv_userhead);
            timestampTv = view.findViewById(R.id.timestamp);
        }
    }

    private class ReceiverVideoCallHolder {
        TextView contentTv;
        ImageView avatar;
        TextView timestampTv;

        public ReceiverVideoCallHolder(View view) {
            contentTv = view.findViewById(R.id.tv_chatcontent);
            avatar = view.findViewById(R.id.iv_userhead);
            timestampTv = view.findViewById(R.id.timestamp);
        }
    }
}
