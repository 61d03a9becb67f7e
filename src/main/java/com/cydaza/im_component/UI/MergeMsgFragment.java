/*
 * Shows the messages bundled inside one merged chat-record message as a scrolling list, with a
 * title-bar menu to forward or collect that merged message. Fragment arguments supply the title,
 * the merged message object and a JSON array string of the bundled messages. initData parses that
 * string into msgList, which the inner adapter reads for every row count, view type and bind.
 * Sender nicknames and avatars come from two friend maps loaded once and looked up by each entry's
 * FromUserid. Going back and opening a nested chat record both leave this fragment by posting
 * EventBus messages rather than changing fragments itself.
 */
package com.cydaza.im_component.UI;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.cydaza.im_component.R;
import com.cydaza.im_component.entity.MergeInfo;
import com.cydaza.im_component.entity.event_bus.EventBusMessage;
import com.cydaza.im_component.utils.ImageUtils;
import com.cydaza.im_component.utils.MapDataUtils;
import com.cydaza.im_component.utils.TimeUtils;
import com.cydaza.im_component.widgets.IMAvatarImage;
import com.cydaza.imsdk.moudule.im.client.IMSdkClient;
import com.cydaza.imsdk.moudule.im.listener.IMSdkMessageListListener;
import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.im.model.IMSdkMessage;
import com.cydaza.imsdk.moudule.im.utils.FileUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: MergeMsgFragment
 * @Description: 合并消息列表页平板适配
 */
public class MergeMsgFragment extends Fragment {
    private RecyclerView recyclerView;
    private PopupWindow popupWindow, popupCollectWindow;

    private JSONArray msgList = new JSONArray(); // 合并消息json数据
    private Map<String, String> mapNickname = new HashMap<>(); // 好友昵称数据
    private Map<String, String> mapAvatar = new HashMap<>(); // 好友头像数据
    private EaseTitleBar titleBar;
    /**
     * The merged message read from the arguments; the forward and collect menu actions both act on
     * this object.
     */
    private IMSdkMessage imSdkMessage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merge_list_twopanes, null);
        // initView must run first because initData configures titleBar and recyclerView, which are
        // only found there; the popup is built last and is shown only when the title bar's right
        // button is tapped.
        initView(view);
        initData();
        initPopView();
        return view;
    }

    private void initData() {
        // Requires an arguments bundle carrying mergeTitle, msgInfo and mergeContent.
        String title = getArguments().getString("mergeTitle");
        imSdkMessage = (IMSdkMessage) getArguments().getSerializable("msgInfo");
        titleBar.setTitle(title);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back does not pop the fragment itself; it posts a "last" event tagged
                // mergeMsgFragment for whichever subscriber handles navigation.
                EventBus.getDefault().post(new EventBusMessage("mergeMsgFragment", "last"));
            }
        });
        titleBar.setRightImageResource(R.drawable.ic_more_black);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopView();
            }
        });
        String mergeContent = getArguments().getString("mergeContent");
        try {
            // If mergeContent is not a valid JSON array the exception is only printed and msgList
            // keeps its initial empty array, so the list shows no rows.
            msgList = new JSONArray(mergeContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both maps are keyed by user id; a sender missing from them yields a null nickname and
        // avatar at bind time.
        mapNickname = MapDataUtils.getHashMapData(getContext(), "myFriendData");
        mapAvatar = MapDataUtils.getHashMapData(getContext(), "myFriendAvatar");

        // The adapter reads msgList, mapNickname and mapAvatar straight from the fragment, so they
        // are filled before it is attached.
        MergeListAdapter adapterM = new MergeListAdapter();
        LinearLayoutManager layoutManagerM = new LinearLayoutManager(getContext());
        layoutManagerM.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManagerM);
        recyclerView.setAdapter(adapterM);
    }

    private void initView(View view) {
        titleBar = view.findViewById(R.id.title_bar);
        recyclerView = view.findViewById(R.id.recycler_merge);
    }

    /**
     * @Method: initPopView
     * @Description: 合并消息转发菜单弹框
     * @Param: []
     * @Return: void
     */
    private void initPopView() {
        // The popup content fills the whole window, and a tap on its root outside the three
        // buttons dismisses it.
        View view = getLayoutInflater().inflate(R.layout.pop_merge_msg_twopanes, null, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView sendTxt = view.findViewById(R.id.pop_merge_send);
        TextView collectTxt = view.findViewById(R.id.pop_merge_collect);
        TextView cancelTxt = view.findViewById(R.id.pop_merge_cancel);
        sendTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwarding hands the chooser a one-element list holding the merged message, with
                // forward_type 0.
                Intent intent = new Intent(getContext(), UserChooseRevokeActivity.class);
                List<IMSdkMessage> list = new ArrayList<>();
                list.add(imSdkMessage);
                Bundle bundle = new Bundle();
                bundle.putInt("forward_type", 0);
                bundle.putSerializable("forward_mssage", (Serializable) list);
                intent.putExtras(bundle);
                // The popup is dismissed after the chooser is started, and REQUEST_SEND_REVOKE
                // identifies this request in any result callback.
                startActivityForResult(intent, UserChooseRevokeActivity.REQUEST_SEND_REVOKE);
                popupWindow.dismiss();
            }
        });
        collectTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collect();
            }
        });

        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set along with outside-touchable so touches outside the popup
        // content reach the window and can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
    }

    private void showPopView() {
        View rootview = titleBar;
        // The title bar only supplies the window to show in; with CENTER gravity and zero offsets
        // the full-screen popup covers the window.
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    private void collect() {
        // On success the returned data is posted as a chat_collected event and the menu closes; on
        // failure the menu stays open and the error text is toasted.
        IMSdkClient.getInstance().getImMessageClient().collect(imSdkMessage, 1, new ResultListener() {
            @Override
            public void onSuccess(String data) {
                EventBus.getDefault().post(new EventBusMessage("mergeMsgFragment", "chat_collected", data, ""));
                popupWindow.dismiss();
            }

            @Override
            public void onError(int code, final String msg) {
                // The toast goes through runOnUiThread so it is shown on the main thread whichever
                // thread delivers the error.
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
     * @ClassName MergeListAdapter
     * @Description: 消息列表展示 适配器
     */
    private class MergeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View type codes returned by getItemViewType and switched on in onCreateViewHolder;
         * image, video and file messages share one layout.
         */
        private final int MSG_TYPE_TXT = 0; // 消息类型：文本
        private final int MSG_TYPE_IMG = 1; // 消息类型：图片、文件、视频
        private final int MSG_TYPE_MERGE = 2; // 消息类型：聊天记录

        /**
         * Sender id of the row just before the one being bound. A row hides its avatar when its
         * sender matches this, so consecutive messages from one sender show the avatar only on the
         * first. The empty string used for the first row ensures it always shows its avatar.
         */
        private String lastChatId = "";

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case MSG_TYPE_TXT: { // 文字类型消息
                    view = getLayoutInflater().inflate(R.layout.item_merge_txt, parent, false);
                    return new MergeTxtHolder(view);
                }
                case MSG_TYPE_IMG: { // 图片、文件、视频类型消息
                    view = getLayoutInflater().inflate(R.layout.item_merge_image, parent, false);
                    return new MergeImgHolder(view);
                }
                case MSG_TYPE_MERGE: { // 聊天记录类型消息
                    view = getLayoutInflater().inflate(R.layout.item_merge_merge, parent, false);
                    return new MergeMergeHolder(view);
                }
            }

            // Any viewType not matched above falls back to the text row layout.
            view = getLayoutInflater().inflate(R.layout.item_merge_txt, parent, false);
            return new MergeTxtHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            try {
                // Each entry carries FromUserid, Timestamp, MsgId and a Content field that is
                // itself a JSON string, so Content is parsed a second time to reach the message
                // type and body.
                JSONObject json = (JSONObject) msgList.get(position);
                JSONObject msg = new JSONObject(json.optString("Content"));
                String fromUser = json.optString("FromUserid");
                // Lookups return null for senders not in the friend maps; those nulls are passed
                // on to the row handlers unchanged.
                String fromNickName = mapNickname.get(fromUser);
                String fromAvatar = mapAvatar.get(fromUser);
                // Set from the previous entry before each handler compares it with the current
                // sender, so avatar visibility depends only on list order, not on which rows were
                // bound earlier. Example: senders A, A, B give lastChatId "", A, A, so row 1 hides
                // its avatar while rows 0 and 2 show it.
                lastChatId = position > 0 ? ((JSONObject) msgList.get(position - 1)).optString("FromUserid") : "";

                if (holder instanceof MergeTxtHolder) { // 文字消息
                    handleMergeTxt((MergeTxtHolder) holder, json, msg, fromUser, fromAvatar, fromNickName);

                } else if (holder instanceof MergeImgHolder) { // 图片、文件、视频消息
                    handleMergeImage((MergeImgHolder) holder, json, msg, fromUser, fromAvatar, fromNickName);

                } else if (holder instanceof MergeMergeHolder) {
                    handleMergeMerge((MergeMergeHolder) holder, json, msg, fromUser, fromAvatar, fromNickName);
                }

            } catch (JSONException e) {
                // A malformed entry is only logged and its row is not filled.
                e.printStackTrace();
            }
        }
        @Override
        public int getItemCount() {
            return msgList.length();
        }

        @Override
        public int getItemViewType(int position) {
            try {
                JSONObject json = (JSONObject) msgList.get(position);
                JSONObject msg = new JSONObject(json.optString("Content"));
                // The type string inside the parsed Content decides which of the three layouts the
                // row uses.
                switch (msg.optString("type")) {
                    case "txt": // 文字类型消息
                        return MSG_TYPE_TXT;

                    case "img": // 图片类型消息
                    case "video": // 视频类型消息
                    case "file": // 文件类型消息
                        return MSG_TYPE_IMG;

                    case "merge": // 聊天记录消息
                        return MSG_TYPE_MERGE;

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Unknown types and parse failures fall to the default adapter view type, 0, which
            // equals MSG_TYPE_TXT, so such rows use the text layout.
            return super.getItemViewType(position);
        }

        /**
         * @Method: handleMergeTxt
         * @Description: 处理合并消息 文本 消息
         * @Param: [mergeTxtHolder, json, msg, fromUser, fromAvatar, fromNickName]
         * @Return: void
         */
        private void handleMergeTxt(MergeTxtHolder mergeTxtHolder, JSONObject json, JSONObject msg, String fromUser, String fromAvatar, String fromNickName) {
            // INVISIBLE rather than GONE keeps the avatar's space, so follow-up rows from the same
            // sender stay aligned with the first one.
            if (lastChatId.equals(json.optString("FromUserid"))) {
                mergeTxtHolder.imgAvatar.setVisibility(View.INVISIBLE);
            } else {
                lastChatId = fromUser;
                mergeTxtHolder.imgAvatar.setVisibility(View.VISIBLE);
                // Avatar drawing is delegated to ImageUtils with the nickname passed along; the
                // cast requires the layout's avatar view to be an IMAvatarImage.
                ImageUtils.getInstance().setUserAvatar(getActivity(), fromAvatar, fromNickName, 12, ((IMAvatarImage) mergeTxtHolder.imgAvatar));
            }

            mergeTxtHolder.tvUserName.setText(fromNickName);
            // Timestamp is read with optLong, so a missing value is formatted as 0.
            mergeTxtHolder.tvMsgTime.setText(TimeUtils.QQFormatTime( json.optLong("Timestamp")));

            String content = msg.optString("msg");
            mergeTxtHolder.tvMsgContent.setText(content);
        }

        /**
         * @Method: handleMergeImage
         * @Description: 处理合并消息 图片、文件、视频 消息
         * @Param: [mergeImgHolder, json, msg, fromUser, fromAvatar, fromNickName]
         * @Return: void
         */
        private void handleMergeImage(MergeImgHolder mergeImgHolder, JSONObject json, JSONObject msg, String fromUser, String fromAvatar, String fromNickName) {
            if (lastChatId.equals(json.optString("FromUserid"))) {
                mergeImgHolder.imgAvatar.setVisibility(View.INVISIBLE);
            } else {
                lastChatId = fromUser;
                mergeImgHolder.imgAvatar.setVisibility(View.VISIBLE);
                ImageUtils.getInstance().setUserAvatar(getActivity(), fromAvatar, fromNickName, 12, ((IMAvatarImage) mergeImgHolder.imgAvatar));
            }

            mergeImgHolder.tvUserName.setText(fromNickName);
            mergeImgHolder.tvMsgTime.setText(TimeUtils.QQFormatTime( json.optLong("Timestamp")));

            String msgType = msg.optString("type");
            // The click listener is cleared first because holders are recycled: a video or file
            // row reusing a holder from an image row would otherwise still open that image.
            mergeImgHolder.relContent.setOnClickListener(null);
            switch (msgType) {
                case "img":
                    ImageUtils.getInstance().showDrawable(R.drawable.ic_merge_pic, mergeImgHolder.imgContentType);
                    mergeImgHolder.relContent.setOnClickListener(new View.OnClickListener() { // 查看图片
                        @Override
                        public void onClick(View v) {
                            Intent intent = null;
                            // The viewer is chosen by the height inside the size object: a height
                            // of 3500 opens LongImageViewActivity, while 1200 opens
                            // ImageViewActivity.
                            if (msg.optJSONObject("size").optInt("height") > 2000) { // 处理奇形怪状的长图
                                intent = new Intent(getActivity().getBaseContext(), LongImageViewActivity.class);
                            } else {
                                intent = new Intent(getActivity().getBaseContext(), ImageViewActivity.class);
                            }
                            // Both viewers receive the image address under the curUrl extra.
                            intent.putExtra("curUrl", msg.optString("url"));
                            startActivity(intent);
                        }
                    });
                    break;

                case "video":
                    ImageUtils.getInstance().showDrawable(R.drawable.ic_merge_video, mergeImgHolder.imgContentType);
                    break;

                case "file":
                    ImageUtils.getInstance().showDrawable(R.drawable.ic_merge_file, mergeImgHolder.imgContentType);
                    break;
            }

            mergeImgHolder.tvFilename.setText(msg.optString("file_name"));
            // For img messages size is an object and for video and file it is a number, so the
            // size line is built two ways: width 1080 and height 1920 show as "1080 * 1920", while
            // a number goes through FileUtils.getFormatSize.
            if (!msgType.equals("img")) { // 不是图片类型
                mergeImgHolder.tvFileSize.setText(FileUtils.getFormatSize(msg.optDouble("size")));
            } else {
                JSONObject imageSize = msg.optJSONObject("size");
                mergeImgHolder.tvFileSize.setText(imageSize.optInt("width") + " * " + imageSize.optInt("height"));
            }

        }

        /**
         * @Method: handleMergeMerge
         * @Description: 合并消息 聊天记录 处理
         * @Param: [mergeMergeHolder, json, msg, fromUser, fromAvatar, fromNickName]
         * @Return: void
         */
        private void handleMergeMerge(MergeMergeHolder mergeMergeHolder, JSONObject json, JSONObject msg, String fromUser, String fromAvatar, String fromNickName) {
            if (lastChatId.equals(json.optString("FromUserid"))) {
                mergeMergeHolder.imgAvatar.setVisibility(View.INVISIBLE);
            } else {
                lastChatId = fromUser;
                mergeMergeHolder.imgAvatar.setVisibility(View.VISIBLE);
                ImageUtils.getInstance().setUserAvatar(getActivity(), fromAvatar, fromNickName, 12, ((IMAvatarImage) mergeMergeHolder.imgAvatar));
            }

            mergeMergeHolder.tvUserName.setText(fromNickName);
            mergeMergeHolder.tvMsgTime.setText(TimeUtils.QQFormatTime( json.optLong("Timestamp")));

            // The title is computed once per bind and captured by the click listener below, which
            // forwards it with the nested record.
            String mergeTitle = getMergeTitle(msg);
            mergeMergeHolder.tvMergeTitle.setText(mergeTitle);
            mergeMergeHolder.tvMergeContent.setText(getMergeContent(msg));
            mergeMergeHolder.layoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Opening a nested record first fetches the full message by this entry's
                    // MsgId, then posts a message_merge event tagged xMessageAdapter with the
                    // title, the nested JSON array string and the first returned message, so the
                    // success list needs at least one element.
                    IMSdkClient.getInstance().getImMessageClient().getMsgDetail(json.optString("MsgId") + "", new IMSdkMessageListListener() {
                        @Override
                        public void onSuccess(List<IMSdkMessage> list) {
                            MergeInfo info = new MergeInfo(mergeTitle, msg.optString("msg"));
                            EventBus.getDefault().post(new EventBusMessage("xMessageAdapter", "message_merge", info, "right",list.get(0)));

                        }

                        @Override
                        public void onError(int code, String msg) {
                            // A failed lookup is only logged; nothing is posted, so the tap has no
                            // visible effect.
                            Log.d("getMsgDetail_fail","===code==:"+code+"===msg==:"+msg);

                        }
                    });
                }
            });
        }

        /**
         * @Method: getMergeTitle
         * @Description: 根据聊天记录内容拼凑出标题
         */
        private String getMergeTitle(JSONObject msg) {
            // 拼凑标题
            StringBuilder title = new StringBuilder();
            try {
                // The nested msg field is itself a JSON array string of inner messages; only the
                // first one decides the title.
                JSONArray arrays = new JSONArray(msg.optString("msg"));
                JSONObject msgObj = (JSONObject) arrays.get(0);
                String fromUser = msgObj.getString("FromUserid");
                String fromChatId = msgObj.getString("Receiver");
                // The friend nickname map is reloaded here on every call instead of reusing
                // mapNickname.
                Map<String, String> nickname = MapDataUtils.getHashMapData(getContext(), "myFriendData");
                String fromUserNick = nickname.get(fromUser), fromChatIdNick = nickname.get(fromChatId);

                // The one-to-one form needs both the sender and the receiver to be in the friend
                // map: friends named X and Y give "X和Y的聊天记录"; if either is missing, the group
                // label is used.
                if (fromUserNick == null || fromChatIdNick == null) { // 群聊的聊天记录
                    title.append("群聊的聊天记录");
                } else { // 单聊的聊天记录
                    title.append(fromUserNick).append("和").append(fromChatIdNick).append("的聊天记录");
                }
            } catch (JSONException e) {
                // Any parse failure, including an empty inner array whose get(0) throws, leaves
                // the builder empty and returns an empty title.
                e.printStackTrace();
            }

            return title.toString();
        }

        /**
         * @Method: getMergeContent
         * @Description: 根据聊天记录内容拼凑出消息体
         */
        private String getMergeContent(JSONObject msg) {
            // 拼凑消息体
            StringBuilder contentBuf = new StringBuilder();
            try {
                JSONArray mergeMsgList = new JSONArray(msg.optString("msg"));
                // At most the first four inner messages are summarised, one per line.
                for (int i = 0; i < mergeMsgList.length() && i < 4; i++) {
                    JSONObject json = (JSONObject) mergeMsgList.get(i);
                    JSONObject msgContent = new JSONObject(json.optString("Content"));
                    String chatId = json.getString("FromUserid");
                    Map<String, String> nickname = MapDataUtils.getHashMapData(getContext(), "myFriendData");
                    // Senders not in the friend map are shown by their raw id.
                    String fromNickName = nickname.get(chatId);
                    if (fromNickName == null) {
                        fromNickName = chatId;
                    }
                    // Only text shows its body; other known types show a bracketed placeholder,
                    // and an unknown type appends nothing for that entry.
                    switch (msgContent.optString("type")) {
                        case "txt": // 文字类型消息
                            contentBuf.append(fromNickName).append("：").append(msgContent.optString("msg"));
                            break;

                        case "img": // 图片类型消息
                            contentBuf.append(fromNickName).append("：[图片]");
                            break;

                        case "video": // 视频类型消息
                            contentBuf.append(fromNickName).append("：[视频]");
                            break;

                        case "file": // 文件类型消息
                            contentBuf.append(fromNickName).append("：[文件]");
                            break;

                        case "merge": // 聊天记录
                            contentBuf.append(fromNickName).append("：[聊天记录]");
                            break;
                    }

                    // A newline separates entries but is not added after the last one shown: with
                    // six inner messages, newlines follow entries 0, 1 and 2 but not 3; with two,
                    // only entry 0 gets one.
                    if (i < mergeMsgList.length() - 1 && i < 3) {
                        contentBuf.append("\n");
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return contentBuf.toString();
        }

    }

    /**
     * @Description: 列表项 holder
     */
    private static class MergeTxtHolder extends RecyclerView.ViewHolder {
        private ImageView imgAvatar;
        private TextView tvUserName, tvMsgContent, tvMsgTime;

        /**
         * Each holder looks up its row's views once so binding does not repeat findViewById.
         */
        MergeTxtHolder(View view) {
            super(view);
            imgAvatar = view.findViewById(R.id.img_user_avatar);
            tvUserName = view.findViewById(R.id.txt_user_name);
            tvMsgContent = view.findViewById(R.id.txt_msg_content);
            tvMsgTime = view.findViewById(R.id.txt_msg_time);
        }
    }

    private static class MergeImgHolder extends RecyclerView.ViewHolder {
        private ImageView imgAvatar, imgContentType;
        private TextView tvUserName, tvFilename, tvFileSize, tvMsgTime;
        private RelativeLayout relContent;

        MergeImgHolder(View view) {
            super(view);
            imgAvatar = view.findViewById(R.id.img_user_avatar);
            tvUserName = view.findViewById(R.id.txt_user_name);
            imgContentType = view.findViewById(R.id.img_msg_picture);
            tvFilename = view.findViewById(R.id.txt_file_name);
            tvFileSize = view.findViewById(R.id.txt_file_size);
            tvMsgTime = view.findViewById(R.id.txt_msg_time);
            // This content area is the click target that opens images in the image row.
            relContent = view.findViewById(R.id.rlayout_not_txt);
        }
    }

    private static class MergeMergeHolder extends RecyclerView.ViewHolder {
        private ImageView imgAvatar;
        private TextView tvUserName, tvMergeTitle, tvMergeContent, tvMsgTime;
        private RelativeLayout layoutContent;

        MergeMergeHolder(View view) {
            super(view);
            imgAvatar = view.findViewById(R.id.img_user_avatar);
            tvUserName = view.findViewById(R.id.txt_user_name);
            tvMergeTitle = view.findViewById(R.id.txt_merge_title);
            tvMergeContent = view.findViewById(R.id.txt_merge_content);
            tvMsgTime = view.findViewById(R.id.txt_msg_time);
            // Merge rows use the same rlayout_not_txt id as image rows for their clickable content
            // area.
            layoutContent = view.findViewById(R.id.rlayout_not_txt);
        }
    }
}
