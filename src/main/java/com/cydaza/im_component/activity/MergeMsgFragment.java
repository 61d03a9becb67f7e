/*
 * Shows the messages inside a merged chat record as a scrollable list and lets the user forward or
 * collect the whole record. The fragment reads a title, a JSON array of inner messages and the
 * record's own message object from its arguments. It then loads stored sender nickname and avatar
 * maps and binds a private adapter. The adapter picks one of three row layouts from the type
 * inside each entry's Content JSON. A nested merged record is shown as a preview card; tapping it
 * fetches the full message and hands it to the host over EventBus. Going back and the result of
 * collecting are also reported through EventBus messages rather than handled here.
 */
package com.cydaza.im_component.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ci123.meeting.beans.EventBusMessage;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.entity.MergeInfo;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.MapDataUtils;
import com.cydaza.im_component.utils.TimeUtils;
import com.cydaza.imsdk.callback.IMSdkMessageListCallback;
import com.cydaza.imsdk.callback.ResCallBack;
import com.cydaza.imsdk.client.IMSdkClient;
import com.cydaza.imsdk.model.IMSdkMessage;
import com.cydaza.imsdk.utils.FileUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MergeMsgFragment extends Fragment {

    /**
     * Inner messages, one JSON object per row. It stays an empty array when the argument cannot be
     * parsed, so the list then has no rows.
     */
    private JSONArray msgList = new JSONArray();
    //发送者nick
    private Map<String, String> mapNickname = new HashMap<>();
    //对应的avatar
    private Map<String, String> mapAvatar = new HashMap<>();
    private PopupWindow popupCollectWindow;
    /**
     * Full-screen action sheet with send, collect and cancel. It is built in initPopView and
     * opened from the title bar's right button.
     */
    private PopupWindow popupWindow;

    /**
     * The merged message itself, taken from the msgInfo argument. The send action forwards it and
     * the collect action saves it.
     */
    private IMSdkMessage imSdkMessage;

    private EaseTitleBar titleBar;
    private RecyclerView recyclerView;

    /**
     * Order matters here. initView binds the title bar and list before initData configures them,
     * and the popup is built afterwards so popupWindow exists before its button can be tapped.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_merge_list_twopanes, null);
        initView(view);
        initData();
        initPopView();
        return view;
    }

    /**
     * Requires arguments carrying mergeTitle, mergeContent (a JSON array string) and msgInfo.
     * Without an arguments bundle the first getString call throws.
     */
    private void initData() {
        String mergeTitle = getArguments().getString("mergeTitle");
        String strJson = getArguments().getString("mergeContent");
        imSdkMessage = (IMSdkMessage) getArguments().getSerializable("msgInfo");

        titleBar.setTitle(mergeTitle);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment does not pop itself; it posts a last event from mergeMsgFragment
                // and leaves navigation to the host.
                EventBus.getDefault().post(new EventBusMessage("mergeMsgFragment", "last"));
            }
        });
        titleBar.setRightImageResource(R.drawable.ic_more_black);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopView();
            }
        });
        Log.d("LGL", "strImsg:--- " + strJson);
        try {
            msgList = new JSONArray(strJson);
            // On an empty array this get(0) throws JSONException, which is caught below. msgList
            // still keeps the parsed empty array because it was assigned first.
            Log.d("LGL", "msgList:--- " + msgList.get(0));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both maps are keyed by sender id. A sender missing from them gets a null name and a null
        // avatar URL.
        mapNickname = MapDataUtils.getHashMapData(getContext(), "myFriendData");
        mapAvatar = MapDataUtils.getHashMapData(getContext(), "myFriendAvatar");

        // The adapter reads msgList and both maps directly, so they must be loaded before
        // setAdapter.
        MergeListAdapter adapter = new MergeListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initView(View view) {
        titleBar = view.findViewById(R.id.title_bar);
        recyclerView = view.findViewById(R.id.recycler_merge);
    }

    /**
     * The sheet fills the screen. A tap on its backdrop or on cancel dismisses it, while send and
     * collect act on imSdkMessage.
     */
    private void initPopView() {
        View popView = getLayoutInflater().inflate(R.layout.pop_merge_msg_twopanes, null, false);
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView tvSend = popView.findViewById(R.id.pop_merge_send);
        TextView tvCollect = popView.findViewById(R.id.pop_merge_collect);
        TextView tvCancel = popView.findViewById(R.id.pop_merge_cancel);

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the whole merged record as a one-item list with forward_type 0. The
                // user chooser is started for a result under REQUEST_SEND_REVOKE, and the sheet
                // closes straight away.
                Intent intent = new Intent(MergeMsgFragment.this.getContext(), UserChooseRevokeActivity.class);
                List<IMSdkMessage> messageList = new ArrayList<>();
                messageList.add(imSdkMessage);
                Bundle bundle = new Bundle();
                bundle.putInt("forward_type", 0);
                bundle.putSerializable("forward_mssage", (Serializable) messageList);
                intent.putExtras(bundle);
                MergeMsgFragment.this.startActivityForResult(intent, UserChooseRevokeActivity.REQUEST_SEND_REVOKE);

                popupWindow.dismiss();
            }
        });
        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collect();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // A background drawable is set together with outside-touchable so the window reacts to
        // touches outside its content.
        popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
    }

    private void showPopView() {
        // The sheet is centred on screen; the title bar only supplies the window it attaches to.
        popupWindow.showAtLocation(titleBar, Gravity.CENTER, 0, 0);
    }

    private void collect() {
        // Collects the merged message with flag 1. On success the response is posted as
        // chat_collected and the sheet closes. On error the message is shown as a toast, made
        // through runOnUiThread so it runs on the main thread.
        IMSdkClient.getInstance().getImMessageClient().collect(imSdkMessage, 1, new ResCallBack() {
            @Override
            public void onSuccess(String res) {
                EventBus.getDefault().post(new EventBusMessage("mergeMsgFragment", "chat_collected", res, ""));
                popupWindow.dismiss();
            }

            @Override
            public void onError(int code, String msg) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Maps each entry of msgList to a row. getItemViewType chooses the layout, and
     * onBindViewHolder resolves the sender and passes the row to one handler per layout.
     */
    private class MergeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
         */
        private final int MSG_TYPE_TXT = 0;
        private final int MSG_TYPE_IMG = 1;
        private final int MSG_TYPE_MERGE = 2;
        /**
         * Holds the sender of the row above the one being bound; it is set at the start of each
         * bind, so avatar hiding does not depend on bind order.
         */
        private String lastChatId = "";

        /**
         * An unexpected view type falls back to the text layout, so a holder is always returned.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case MSG_TYPE_TXT:
                    view = getLayoutInflater().inflate(R.layout.item_merge_txt, parent, false);
                    return new MergeTxtHolder(view);
                case MSG_TYPE_IMG:
                    view = getLayoutInflater().inflate(R.layout.item_merge_image, parent, false);
                    return new MergeImgHolder(view);
                case MSG_TYPE_MERGE:
                    view = getLayoutInflater().inflate(R.layout.item_merge_merge, parent, false);
                    return new MergeMergeHolder(view);
            }
            view = getLayoutInflater().inflate(R.layout.item_merge_txt, parent, false);
            return new MergeTxtHolder(view);
        }

        /**
         * Content is a JSON string nested in each entry and is parsed again here. If parsing
         * fails, the error is logged and the row is left unbound.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            try {
                JSONObject msgObj = (JSONObject) msgList.get(position);
                JSONObject msg = new JSONObject(msgObj.optString("Content"));
                // Avatar grouping works by comparing each row with the row above. For senders A,
                // A, B, row 0 shows the avatar, row 1 hides it because its sender matches row 0,
                // and row 2 shows it again.
                lastChatId = position > 0 ? ((JSONObject) msgList.get(position - 1)).optString("FromUserid") : "";
                String senderId = msgObj.optString("FromUserid");
                String nickName = mapNickname.get(senderId);
                String avatarUrl = mapAvatar.get(senderId);
                if (holder instanceof MergeTxtHolder) {
                    handleMergeTxt((MergeTxtHolder) holder, msgObj, msg, senderId, avatarUrl, nickName);
                } else if (holder instanceof MergeImgHolder) {
                    handleMergeImage((MergeImgHolder) holder, msgObj, msg, senderId, avatarUrl, nickName);
                } else if (holder instanceof MergeMergeHolder) {
                    handleMergeMerge((MergeMergeHolder) holder, msgObj, msg, senderId, avatarUrl, nickName);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return msgList.length();
        }

        /**
         * img, file and video share the image layout, and merge gets the card layout. Every other
         * type, including txt, and any Content that fails to parse use the text layout.
         */
        @Override
        public int getItemViewType(int position) {
            try {
                JSONObject msgObj = (JSONObject) msgList.get(position);
                JSONObject msg = new JSONObject(msgObj.optString("Content"));
                switch (msg.optString("type")) {
                    case "img":
                    case "file":
                    case "video":
                        return MSG_TYPE_IMG;
                    case "merge":
                        return MSG_TYPE_MERGE;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return MSG_TYPE_TXT;
        }

        /**
         * A repeated sender gets INVISIBLE rather than GONE, so the avatar keeps its space and the
         * row stays aligned with the ones above it. Name, time and text are always set.
         */
        private void handleMergeTxt(MergeTxtHolder holder, JSONObject msgObj, JSONObject msg, String senderId, String avatarUrl, String nickName) {
            if (lastChatId.equals(msgObj.optString("FromUserid"))) {
                holder.imgAvatar.setVisibility(View.INVISIBLE);
            } else {
                lastChatId = senderId;
                holder.imgAvatar.setVisibility(View.VISIBLE);
                ImageUtils.getInstance().showUrl(avatarUrl, R.drawable.ease_default_avatar, R.drawable.ease_default_avatar, holder.imgAvatar);
            }
            holder.tvUserName.setText(nickName);
            // Timestamp is read as a long and becomes 0 when it is missing.
            holder.tvMsgTime.setText(TimeUtils.QQFormatTime(msgObj.optLong("Timestamp")));
            holder.tvMsgContent.setText(msg.optString("msg"));
        }

        /**
         * The same avatar grouping applies here. Images, videos and files share this row, which
         * shows a type icon, a name and a size line.
         */
        private void handleMergeImage(MergeImgHolder holder, JSONObject msgObj, JSONObject msg, String senderId, String avatarUrl, String nickName) {
            if (lastChatId.equals(msgObj.optString("FromUserid"))) {
                holder.imgAvatar.setVisibility(View.INVISIBLE);
            } else {
                lastChatId = senderId;
                holder.imgAvatar.setVisibility(View.VISIBLE);
                ImageUtils.getInstance().showUrl(avatarUrl, R.drawable.ease_default_avatar, R.drawable.ease_default_avatar, holder.imgAvatar);
            }
            holder.tvUserName.setText(nickName);
            holder.tvMsgTime.setText(TimeUtils.QQFormatTime(msgObj.optLong("Timestamp")));
            String fileType = msg.optString("type");
            // Holders are recycled. Clearing the listener first stops a video or file row from
            // keeping the image-open action of a row that used this holder before.
            holder.relContent.setOnClickListener(null);
            switch (fileType) {
                case "img":
                    ImageUtils.getInstance().showDrawable(R.drawable.ic_merge_pic, holder.imgContentType);
                    holder.relContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent;
                            // Images taller than 2000 px open in the long-image viewer. For
                            // example, height 2400 opens LongImageViewActivity and height 1080
                            // opens ImageViewActivity. Only the url is passed.
                            if (msg.optJSONObject("size").optInt("height") > 2000) {
                                intent = new Intent(MergeMsgFragment.this.getActivity().getBaseContext(), LongImageViewActivity.class);
                            } else {
                                intent = new Intent(MergeMsgFragment.this.getActivity().getBaseContext(), ImageViewActivity.class);
                            }
                            intent.putExtra("curUrl", msg.optString("url"));
                            startActivity(intent);
                        }
                    });
                    break;
                case "video":
                    ImageUtils.getInstance().showDrawable(R.drawable.ic_merge_video, holder.imgContentType);
                    break;
                case "file":
                    ImageUtils.getInstance().showDrawable(R.drawable.ic_merge_file, holder.imgContentType);
                    break;
            }
            holder.tvFilename.setText(msg.optString("file_name"));
            // For files and videos, size is a number formatted by FileUtils.getFormatSize. For
            // images, size is an object shown as width * height, e.g. {"width":800,"height":600}
            // gives "800 * 600".
            if (!fileType.equals("img")) {
                holder.tvFileSize.setText(FileUtils.getFormatSize(msg.optDouble("size")));
            } else {
                JSONObject size = msg.optJSONObject("size");
                holder.tvFileSize.setText(size.optInt("width") + " * " + size.optInt("height"));
            }
        }

        /**
         * Renders a merged record nested inside this one as a card. The card shows a title built
         * from its first message and a preview of up to four lines.
         */
        private void handleMergeMerge(MergeMergeHolder holder, JSONObject msgObj, JSONObject msg, String senderId, String avatarUrl, String nickName) {
            if (lastChatId.equals(msgObj.optString("FromUserid"))) {
                holder.imgAvatar.setVisibility(View.INVISIBLE);
            } else {
                lastChatId = senderId;
                holder.imgAvatar.setVisibility(View.VISIBLE);
                ImageUtils.getInstance().showUrl(avatarUrl, R.drawable.ease_default_avatar, R.drawable.ease_default_avatar, holder.imgAvatar);
            }

            holder.tvUserName.setText(nickName);
            holder.tvMsgTime.setText(TimeUtils.QQFormatTime(msgObj.optLong("Timestamp")));
            String mergeTitle = getMergeTitle(msg);
            holder.tvMergeTitle.setText(mergeTitle);
            holder.tvMergeContent.setText(getMergeContent(msg));

            holder.layoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the card fetches the full message by MsgId. It then posts the first
                    // result with a MergeInfo of the card title and the nested msg string, so the
                    // host can open that record. A failure is only logged.
                    IMSdkClient.getInstance().getImMessageClient().getMsgDetail(msgObj.optString("MsgId") + "", new IMSdkMessageListCallback() {
                        @Override
                        public void onSuccess(List<IMSdkMessage> res) {
                            MergeInfo mergeInfo = new MergeInfo(mergeTitle, msg.optString("msg"));
                            EventBus.getDefault().post(new EventBusMessage("xMessageAdapter", "message_merge", mergeInfo, "right", res.get(0)));
                        }

                        @Override
                        public void onError(int code, String msg) {
                            Log.d("getMsgDetail_fail", "===code==:" + code + "===msg==:" + msg);
                        }
                    });
                }
            });
        }

        /**
         * Reads the first inner message's sender and receiver and looks both up in the stored
         * friend nicknames. If either is unknown, the fixed group-chat title is used; otherwise
         * the title joins both names. A parse error returns an empty string.
         */
        private String getMergeTitle(JSONObject merge) {
            StringBuilder title = new StringBuilder();
            try {
                JSONArray msgArr = new JSONArray(merge.optString("msg"));
                JSONObject msgObject = (JSONObject) msgArr.get(0);
                String fromUser = msgObject.getString("FromUserid");
                String receiver = msgObject.getString("Receiver");
                Map<String, String> mapNickname = MapDataUtils.getHashMapData(getContext(), "myFriendData");
                String fromUserName = mapNickname.get(fromUser);
                String receiverName = mapNickname.get(receiver);
                if (fromUserName == null || receiverName == null) {
                    title.append("群聊的聊天记录");
                } else {
                    title.append(fromUserName).append("和").append(receiverName).append("的聊天记录");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return title.toString();
        }

        /**
         * Builds a preview of at most four inner messages, one "nickname：label" line each. Text
         * messages show their text, and the other known types show a bracketed label.
         */
        private String getMergeContent(JSONObject merge) {
            StringBuilder content = new StringBuilder();
            try {
                JSONArray msgArr = new JSONArray(merge.optString("msg"));
                for (int i = 0; i < msgArr.length(); i++) {
                    // Caps the preview at entries 0 to 3.
                    if (i >= 4) {
                        break;
                    }
                    JSONObject object = (JSONObject) msgArr.get(i);
                    JSONObject msg = new JSONObject(object.optString("Content"));
                    String fromUser = object.getString("FromUserid");
                    Map<String, String> mapNickname = MapDataUtils.getHashMapData(getContext(), "myFriendData");
                    String fromUserName = mapNickname.get(fromUser);
                    // An unknown type adds nothing for that entry, but the newline check below
                    // still runs.
                    switch (msg.optString("type")) {
                        case "txt":
                            content.append(fromUserName).append("：").append(msg.optString("msg"));
                            break;
                        case "img":
                            content.append(fromUserName).append("：").append("[图片]");
                            break;
                        case "video":
                            content.append(fromUserName).append("：").append("[视频]");
                            break;
                        case "file":
                            content.append(fromUserName).append("：").append("[文件]");
                            break;
                        case "merge":
                            content.append(fromUserName).append("：").append("[聊天记录]");
                            break;
                    }
                    // A newline follows each shown line except the last. With 6 entries, newlines
                    // come after i = 0, 1 and 2; with 2 entries, only after i = 0.
                    if (i < msgArr.length() - 1 && i < 3) {
                        content.append("\n");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return content.toString();
        }
    }

    /**
     * Views for a plain text row.
     */
    private class MergeTxtHolder extends RecyclerView.ViewHolder {
        private ImageView imgAvatar;
        private TextView tvUserName;
        private TextView tvMsgContent;
        private TextView tvMsgTime;

        MergeTxtHolder(@NonNull View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.img_user_avatar);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvMsgContent = itemView.findViewById(R.id.tv_msg_content);
            tvMsgTime = itemView.findViewById(R.id.tv_msg_time);
        }
    }

    /**
     * Views for an image, video or file row. relContent is the tappable area that opens an image.
     */
    private class MergeImgHolder extends RecyclerView.ViewHolder {
        private ImageView imgAvatar;
        private TextView tvUserName;
        private ImageView imgContentType;
        private TextView tvFilename;
        private TextView tvFileSize;
        private TextView tvMsgTime;
        private RelativeLayout relContent;

        MergeImgHolder(@NonNull View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.img_user_avatar);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            imgContentType = itemView.findViewById(R.id.img_msg_picture);
            tvFilename = itemView.findViewById(R.id.tv_file_name);
            tvFileSize = itemView.findViewById(R.id.tv_file_size);
            tvMsgTime = itemView.findViewById(R.id.tv_msg_time);
            relContent = itemView.findViewById(R.id.layout_not_txt);
        }
    }

    /**
     * Views for a nested merged-record card. layoutContent is the tappable area that opens the
     * record.
     */
    private class MergeMergeHolder extends RecyclerView.ViewHolder {
        private ImageView imgAvatar;
        private TextView tvUserName;
        private TextView tvMergeTitle;
        private TextView tvMergeContent;
        private TextView tvMsgTime;
        private RelativeLayout layoutContent;

        MergeMergeHolder(@NonNull View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.img_user_avatar);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvMergeTitle = itemView.findViewById(R.id.tv_merge_title);
            tvMergeContent = itemView.findViewById(R.id.tv_merge_content);
            tvMsgTime = itemView.findViewById(R.id.tv_msg_time);
            layoutContent = itemView.findViewById(R.id.layout_not_txt);
        }
    }
}
